// Stand-in for the forward androids utils library (not served): only what this app calls.
package cn.forward.androids.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
