/*
 * Sends, registers and unregisters broadcasts through two separate channels. The first three
 * methods use LocalBroadcastManager, so their intents stay within the app process. The methods
 * ending in 2 go through the Context's system broadcast, carrying a string under the key "args". A
 * receiver has to be unregistered through the same family that registered it, because each channel
 * only knows its own receivers.
 */
package sales.guma.yx.goomasales.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastUtils {

    /**
     * 发送一个无附加数据的广播
     *
     * @param context
     * @param action
     */
    public static void sendBroadcast(Context context, String action) {
        // The manager is looked up on every call rather than cached.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        Intent intent = new Intent(action);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 发送一个有附加数据的广播
     *
     * @param context
     * @param action
     * @param extras
     */
    public static void sendBroadcast(Context context, String action,
                                     Bundle extras) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        Intent intent = new Intent(action);
        // A null bundle sends the bare action.
        if (extras != null) {
            intent.putExtras(extras);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 注册广播
     *
     * @param context
     * @param action
     */
    public static void registerBroadcastReceiver(Context context,
                                                 String action, BroadcastReceiver localReceiver) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        // Each filter matches exactly one action, so a receiver that handles several actions needs
        // one registration per action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * 取消注册广播
     *
     * @param context
     */
    public static void unregisterReceiver(Context context,
                                          BroadcastReceiver localReceiver) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    /**
     * 发送一个有附加数据的广播
     *
     * @param content
     * @param action
     */
    public static void sendBroadcast2(Context content, String action,
                                     String info) {
        Intent intent = new Intent(action);
        // Receivers read the payload under "args".
        intent.putExtra("args", info);
        content.sendBroadcast(intent);
    }

    /**
     * 注册广播
     *
     * @param content
     * @param action
     */
    public static void registerBroadcastReceiver2(Context content,
                                                 String action, BroadcastReceiver localReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        content.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * 取消注册广播
     *
     * @param content
     */
    public static void unregisterReceiver2(Context content,
                                          BroadcastReceiver localReceiver) {
        // Context throws IllegalArgumentException when the receiver is not registered with it,
        // unlike the local variant.
        content.unregisterReceiver(localReceiver);

    }


}
