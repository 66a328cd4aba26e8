// Stand-in for the chat service SDK (not available here): only what this app calls; connects to nothing.
package io.rong.imlib;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void disconnect(boolean receivePush) {
    }
}
