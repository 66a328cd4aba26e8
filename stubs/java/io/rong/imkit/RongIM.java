// Stand-in for the chat service SDK (not available here): only what this app calls; connects to nothing.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
    }

    /** Not connected: the message is attached, then reported failed on the main thread. */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
                callback.onError(message, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
    }
}
