/*
 * Maps server status strings to user-facing Chinese messages. Each status constant pairs with a
 * matching *_MSG constant, and getResultDataMsg translates one into the other.
 */
package sales.guma.yx.goomasales.tools;

public class ResponseStatusUtil {

    /**
     * getResultDataMsg compares these status strings exactly, so the input must match in case and
     * spelling.
     */
    public static final String RESPONSE_SUCCESS = "ResponseSuccess";
    public static final String CONFIG_ERR = "ConfigErr";

    public static final String REGISTER_ERR = "RegisterErr";

    public static final String LOGIN_ERR = "LoginErr";

    public static final String PARAMS_ERR = "ParamsErr";

    public static final String PATH_ERR = "PathErr";

    public static final String SESSION_ERR = "SessionErr";

    public static final String SIGNATURE_ERR = "SignatureErr";

    public static final String UNKNOW_ERR = "UnknownErr";

    /**
     * Lowercase unlike the other codes, so callers must pass "default" exactly.
     */
    public static final String DEFAULT_ERR = "default";

    public static final String RESPONSE_SUCCESS_MSG = "操作成功";

    public static final String CONFIG_ERR_MSG = "配置错误";

    public static final String REGISTER_ERR_MSG = "注册错误";

    public static final String LOGIN_ERR_MSG = "登录失败";

    public static final String PARAMS_ERR_MSG = "参数错误";

    public static final String PATH_ERR_MSG = "请求路径错误";

    public static final String SESSION_ERR_MSG = "未登录或登录失效";

    public static final String SIGNATURE_ERR_MSG = "签名错误";

    public static final String UNKNOW_ERR_MSG = "未知错误";

    public static final String DEFAULT_ERR_MSG = "程序运行错误";

    public static String getResultDataMsg(String result) {
        // A null result throws NullPointerException because equals is called on it. Comparison is
        // case-sensitive, so "responsesuccess" matches nothing.
        if (result.equals(RESPONSE_SUCCESS)) {
            return RESPONSE_SUCCESS_MSG;
        } else if (result.equals(CONFIG_ERR)) {
            return CONFIG_ERR_MSG;
        } else if (result.equals(REGISTER_ERR)) {
            return REGISTER_ERR_MSG;
        } else if (result.equals(LOGIN_ERR)) {
            return LOGIN_ERR_MSG;
        } else if (result.equals(PARAMS_ERR)) {
            return PARAMS_ERR_MSG;
        } else if (result.equals(PATH_ERR)) {
            return PATH_ERR_MSG;
        } else if (result.equals(SESSION_ERR)) {
            return SESSION_ERR_MSG;
        } else if (result.equals(SIGNATURE_ERR)) {
            return SIGNATURE_ERR_MSG;
        } else if (result.equals(UNKNOW_ERR)) {
            return UNKNOW_ERR_MSG;
        } else if (result.equals(DEFAULT_ERR)) {
            return DEFAULT_ERR_MSG;
        }
        // Any string not listed above falls through to this generic unknown-result message.
        return "未知结果";
    }
}
