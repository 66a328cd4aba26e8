// Stand-in for the push service SDK (not available here): only what this app calls; connects to nothing, so no push arrives.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    /**
     * This stub's empty body dispatches nothing, so none of the callbacks below is ever called,
     * whereas the SDK's receiver passes each broadcast to the matching callback.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);

    public abstract void onMessage(Context context, CPushMessage cPushMessage);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationRemoved(Context context, String messageId);
}
