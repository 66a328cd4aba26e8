/*
 * Turns an HTTP status code or a thrown error into a message string for the user. A non-zero code
 * is mapped by value to a string resource. A code of 0 makes the error itself the input: substring
 * checks on its toString() pick a resource, and the raw text is returned when nothing matches.
 */
package sales.guma.yx.goomasales.tools.exception;

import android.content.Context;

import sales.guma.yx.goomasales.R;

public class AppExceptionHelper {
    /**
     * 此类用于处理自定义异常(网络及Http异常处理)
     *
     * @param responseCode 表示HTTP异常code值
     * @param error        error information, printed to logcat
     */
    public static String handleCustomExcption(Context context, int responseCode, Throwable error) {
        try {
            if (error != null)
                error.printStackTrace();
            // For example, 404 returns the not-found resource, while 403 falls through to the last
            // branch and is formatted into the error_http_state string.
            if (responseCode != 0) {
                if (responseCode == 500)
                    return context.getResources().getString(R.string.service_exception);
                else if (responseCode == 200) {
                    // For 200, the error's own message is appended to a fixed prefix.
                    return ("程序异常：") + error.getMessage();
                } else if (responseCode == 404) {
                    return context.getResources().getString(R.string.source_not_fund);
                } else if (responseCode == 401) {
                    return context.getResources().getString(R.string.error_unauthorized);
                } else {
                    return context.getString(R.string.error_http_state, responseCode);
                }
            } else {
                if (error == null)
                    return "unkown error";
                // toString() includes the exception class name, which the checks below rely on.
                // They run in order, so "java.net.SocketTimeoutException: failed to connect to
                // host" matches "failed to connect" first and yields connection_error, not the
                // socket-timeout message.
                String errorMsg = error.toString();
                if (errorMsg.contains("failed to connect"))
                    return context.getResources().getString(R.string.connection_error);
                else if (errorMsg.contains("UnknownHostException") || errorMsg.contains("ConnectException"))
                    return context.getResources().getString(R.string.error_network_connect);
                else if (errorMsg.contains("ClientProtocolException"))
                    return context.getResources().getString(R.string.error_http_protocol);
                else if (errorMsg.contains("ConnectTimeoutException"))
                    return context.getResources().getString(R.string.error_scoket_connect);
                else if (errorMsg.contains("SocketTimeoutException"))
                    return context.getResources().getString(R.string.error_socket_socket);
                else if (errorMsg.contains("timed out") || errorMsg.toUpperCase().contains("TIMEOUT"))
                    return context.getResources().getString(R.string.error_scoket_connect);
                else if (errorMsg.contains("JSONException"))
                    return context.getResources().getString(R.string.error_json_parser);
                else if (errorMsg.contains("NullPointerException"))
                    return context.getResources().getString(R.string.error_null);
                else if (errorMsg.contains("IOException"))
                    return context.getResources().getString(R.string.error_io);
                // Unmatched errors return their raw toString() text, for example
                // "java.lang.IllegalStateException: bad state".
                return errorMsg;
            }
        } catch (Exception e) {
            // Any exception thrown while building the message, such as from a missing resource or
            // a null context, is logged and replaced by the generic unknown-error text.
            e.printStackTrace();
            return "unkown error";
        }
    }
}
