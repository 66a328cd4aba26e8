package sales.guma.yx.goomasales.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class JSONUtils {

    /** The JSON object in the text, or null when the text is not one. */
    public static JSONObject getJsonObject(String json) {
        if (StringUtils.isNullOrEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The top-level fields of a JSON object as text; empty for text that is no object. */
    public static HashMap<String, String> json2Map(String json) {
        HashMap<String, String> map = new HashMap<>();
        JSONObject obj = getJsonObject(json);
        if (obj != null) {
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.isNull(key) ? "" : obj.opt(key).toString());
            }
        }
        return map;
    }
}
