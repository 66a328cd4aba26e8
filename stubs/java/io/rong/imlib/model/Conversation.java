// Stand-in for the chat service SDK (not available here): only what this app calls; connects to nothing.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE
    }
}
