/*
 * Builds the signed parameter map for outgoing requests. handleNeedSendMap starts from fixed base
 * fields, merges in the caller's parameters, and joins the non-empty entries in key order into a
 * query-style string. It then encrypts that string with an RSA public key and stores the Base64
 * result under "sign". The public key is read from the public_key.pem asset once and cached in a
 * static field shared by every call.
 */
package sales.guma.yx.goomasales.tools.aesa;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.utils.StringUtils;

public class RSAOperateUtil {
    private static RSAOperateUtil rsaAOperateUtil = null;
    /**
     * Static cache of the public key string. When it is null or empty, the next getCipherkeyInfo
     * call reloads it from the asset.
     */
    private static String publicKeyStr;

    private RSAOperateUtil() {
    }

    /**
     * Lazily creates the single instance on the first call and returns that same instance
     * afterwards.
     */
    public static RSAOperateUtil getInstance() {
        if (rsaAOperateUtil == null) {
            rsaAOperateUtil = new RSAOperateUtil();
        }
        return rsaAOperateUtil;
    }

    private TreeMap<String, String> initMap(AppContext context, String packageName) throws Exception {
        TreeMap<String, String> initMap = new TreeMap<String, String>();
        initMap.put("sessionid", "");
        initMap.put("version", context.getVersion());
        initMap.put("channelid", "1019");
        initMap.put("platform", "Android");
        initMap.put("timestamp", System.currentTimeMillis() + "");
        return initMap;
    }

    /**
     * Base fields for every request. The timestamp is the current epoch milliseconds as a decimal
     * string. The empty sessionid is dropped when the string is joined, unless the caller
     * overrides it.
     */
    private TreeMap<String, String> initMap(AppContext context) throws Exception {
        TreeMap<String, String> initMap = new TreeMap<String, String>();
        initMap.put("sessionid", "");
        initMap.put("version", context.getVersion());
        initMap.put("channelid", "1019");
        initMap.put("platform", "Android");
        initMap.put("timestamp", System.currentTimeMillis() + "");
        return initMap;
    }

    /**
     * get cipher key
     * **/
    private String getCipherkeyInfo(AppContext context, String info) throws Exception{
        InputStream inputStream = null;
        String cipherkey = "";
        try {
            // The asset stream is opened only when no key is cached, so inputStream stays null
            // otherwise and the finally block skips closing it.
            if (publicKeyStr == null || publicKeyStr.equals("")) {
                inputStream = context.getResources().getAssets().open("public_key.pem");

                //初始化公钥
                publicKeyStr = RSACoder.initKey(inputStream);
            }

            byte[] paramdata = info.getBytes("UTF-8");
            byte[] data = RSACoder.encryptByPublicKey(paramdata, publicKeyStr);
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so the
            // sign value may contain them.
            cipherkey = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure (asset read, key init or encryption) is rethrown wrapped, with the
            // original exception as its cause.
            throw new Exception(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cipherkey;
    }

    /**
     * Caller entries overwrite base fields with the same key. The sign is computed before "sign"
     * is added, so it covers only the other entries. Example: base fields plus {id=5} join as
     * "channelid=1019&id=5&platform=Android&timestamp=…&version=…".
     */
    public TreeMap<String, String> handleNeedSendMap(AppContext context, TreeMap<String, String> paramsMap) throws Exception {
        TreeMap<String, String> info = initMap(context);
        try {
            info.putAll(paramsMap);
            String param = getUrlParamsByMap(info);
            String value  = getCipherkeyInfo(context, param);
            info.put("sign", value);
        } catch (Exception e) {
            throw new Exception(e);
        }
        return info;
    }

    /**
     * 将map集合中的数据解析成拼接的字符串
     *
     * @param map 例如: name=zs&age=3
     * @return
     */
    private static String getUrlParamsByMap(Map<String, String> map) {
        // A null map gives "". Entries whose value StringUtils.isNullOrEmpty accepts are skipped,
        // and order follows the map's iteration, which is ascending key order for a TreeMap.
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String signString = entry.getValue();
                if (StringUtils.isNullOrEmpty(signString)) {
                    continue;
                }
                sb.append(entry.getKey() + "=" + entry.getValue());
                sb.append("&");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = sb.toString();
        // Removes the single trailing "&". When every entry was skipped, s is already "".
        if (s.endsWith("&")) {
            int pos = s.lastIndexOf("&");
            s = s.substring(0, pos);
        }
        return s;
    }

}
