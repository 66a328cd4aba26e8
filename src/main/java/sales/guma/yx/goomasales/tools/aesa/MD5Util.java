package sales.guma.yx.goomasales.tools.aesa;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MD5Util {

    /**
     * The fields a request sends: the base fields (sessionid, version, channelid, platform,
     * timestamp), then the caller's params over them, then sign over all of these.
     */
    public static TreeMap<String, String> handleNeedSendMap(AppContext context, TreeMap<String, String> paramsMap) throws Exception {
        TreeMap<String, String> info = new TreeMap<String, String>();
        info.put("sessionid", context.getProperty("sessionid"));
        info.put("version", context.getVersion());
        info.put("channelid", "1019");
        info.put("platform", "Android");
        info.put("timestamp", System.currentTimeMillis() + "");
        if (paramsMap != null)
            info.putAll(paramsMap);
        info.put("sign", md5(getParamsByMap(info)));
        return info;
    }

    /**
     * The string a sign covers: "k1=v1&k2=v2" in map order, null or empty values skipped, then
     * "&key=" and URLs.APP_KEY.
     */
    public static String getParamsByMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (StringUtils.isNullOrEmpty(entry.getValue()))
                    continue;
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        return sb.append("key=").append(URLs.APP_KEY).toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String md5(String str) {
        if (str == null)
            return "";
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes)
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String MD5(String str) {
        return md5(str);
    }
}
