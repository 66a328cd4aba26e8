/*
 * Writes error-level logs. String.valueOf turns a null tag or message into "null", so Log.e never
 * receives null.
 */
package sales.guma.yx.goomasales.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "goomasales";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
