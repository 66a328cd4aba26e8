// Stand-in for the chat service SDK (not available here): only what this app calls; connects to nothing.
package io.rong.imlib.model;

public class Message {
    private String targetId;
    private Conversation.ConversationType conversationType;
    private Object content;

    public static Message obtain(String targetId, Conversation.ConversationType type, Object content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public Object getContent() {
        return content;
    }
}
