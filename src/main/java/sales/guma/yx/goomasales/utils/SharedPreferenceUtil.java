/*
 * Stores string and int values in one private preferences file named by FILE_NAME, and every
 * method opens it through sp, so renaming FILE_NAME leaves values saved under the old name unread.
 */
package sales.guma.yx.goomasales.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, kept across restarts.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "goomasales";

    /**
     * Goes through the application context, so any Context a caller passes, activity or service,
     * reaches the same file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply saves in the background, but a read made right after already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * All keys are removed through one editor and committed in one apply; an empty key list
     * changes nothing.
     */
    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
