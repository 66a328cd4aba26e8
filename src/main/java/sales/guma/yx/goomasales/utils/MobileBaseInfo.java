/*
 * Builds a Gson JsonObject of device and app facts at call time and returns its JSON text. The
 * order and item ids can optionally be added.
 */
package sales.guma.yx.goomasales.utils;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The phone's base facts, as the JSON content of a usage event.
 */
public class MobileBaseInfo {

    public static String getMobileInfos(Context context) {
        return info(context).toString();
    }

    /** The base facts plus the order or item the event is about (either may be ""). */
    public static String getMobileInfoAndOrderid(Context context, String orderid, String itemid) {
        JsonObject object = info(context);
        // A null id is stored as JSON null; the key is still present.
        object.addProperty("orderid", orderid);
        object.addProperty("itemid", itemid);
        return object.toString();
    }

    private static JsonObject info(Context context) {
        JsonObject object = new JsonObject();
        // The local time of the call, in the device's default time zone.
        object.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        object.addProperty("brand", Build.BRAND);
        object.addProperty("model", Build.MODEL);
        object.addProperty("osversion", "Android " + Build.VERSION.RELEASE);
        object.addProperty("sdkint", Build.VERSION.SDK_INT);
        // The pixel size as width x height, for example "1080x2340"; it follows the current
        // orientation.
        object.addProperty("screen", context.getResources().getDisplayMetrics().widthPixels + "x"
                + context.getResources().getDisplayMetrics().heightPixels);
        // When the package info cannot be read, the field is still written as "", so the key is
        // always present.
        try {
            object.addProperty("appversion",
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            object.addProperty("appversion", "");
        }
        return object;
    }
}
