/*
 * Sends form-encoded POST requests through a shared OkHttp client and feeds the outcome into an
 * AbsResponsHandler. httpRequest checks connectivity and then enqueues the call asynchronously,
 * while httpRequestExecute blocks on the calling thread. Both ask MD5Util.handleNeedSendMap for
 * the final parameter map and add every non-empty value to the form in key order. They log the
 * assembled query string and report HTTP errors and exceptions through AppExceptionHelper, whose
 * returned message reaches onFailure on the UI thread.
 */
package sales.guma.yx.goomasales.net;

import android.app.Activity;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.tools.aesa.MD5Util;
import sales.guma.yx.goomasales.tools.exception.AppExceptionHelper;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class GoomaHttpApi {

    public static void httpRequest(Activity activity,
                                   String url,
                                   TreeMap<String, String> requestMap,
                                   AbsResponsHandler postResult) {
        AppContext globelContext = ((AppContext) ( activity.getApplicationContext()));
        // When offline, a toast is shown and the handler's loading dialog is hidden; no request is
        // made and no callback fires.
        if (globelContext.isConnectInternet() == false && activity != null) {
            ToastUtil.showToastMessage(activity,  "网络连接失败，请连接网络");
            postResult.hideLoadingDialog();
            return;
        }
        GoomaHttpApi goomaHttpApi = new GoomaHttpApi();
        goomaHttpApi.httpRequestApi(activity, url, requestMap, postResult);
    }

    public static void httpRequestExecute(Activity activity,
                                          String url,
                                          TreeMap<String, String> requestMap,
                                          AbsResponsHandler postResult) {
        AppContext globelContext = ((AppContext) ( activity.getApplicationContext()));
        // Unlike httpRequest, the offline path here does not call hideLoadingDialog.
        if (globelContext.isConnectInternet() == false && activity != null) {
            ToastUtil.showToastMessage(activity,  "网络连接失败，请连接网络");
            return;
        }
        GoomaHttpApi goomaHttpApi = new GoomaHttpApi();
        goomaHttpApi.httpRequestApiExecute(activity, url, requestMap, postResult);
    }

    private void httpRequestApi(final Activity activity,
                                String url,
                                TreeMap<String, String> requestMap,
                                AbsResponsHandler postResult) {

        if (activity == null) {
            return;
        }

        // A null map is replaced by an empty one, so handleNeedSendMap always receives a map.
        if (requestMap == null)
            requestMap = new TreeMap<>();

        AppContext globelContext = AppContext.getInstance();

        TreeMap<String, String> sendMap = new TreeMap<>();
        FormBody.Builder builder = new FormBody.Builder();

        try {
            // TreeMap iterates in ascending key order and empty values are skipped, so for {b=2,
            // a=1, c=""} the form holds a then b and the log reads url?a=1&b=2&.
            TreeMap<String, String> paramsMap = MD5Util.handleNeedSendMap(globelContext, requestMap);
            StringBuffer sb = new StringBuffer();
            sb.append(url);
            sb.append("?");
            for (String key : paramsMap.keySet()) {
                String value = paramsMap.get(key);
                if (StringUtils.isNullOrEmpty(value))
                    continue;
                // The form builder encodes each value itself, "+" included.
                builder.add(key, value);
                sb.append(key + "=" + value);
                sb.append("&");
            }
            LogUtils.e("requestUrl: " + sb.toString());
        } catch (Exception e) {
            // After an exception here, the request is still built below and sent with whatever
            // fields were added before the failure.
            AppExceptionHelper.handleCustomExcption(activity, 0, e);
        }

        RequestBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        // 异步发送请求，回调在非UI线程中执行
        Call call = OkHttpUtil.getInstance().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String errorMsg = AppExceptionHelper.handleCustomExcption(activity, 0, e);
                activity.runOnUiThread(() -> postResult.onFailure(errorMsg));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (activity == null)
                    return;
                try {
                    // The body is read here on the network thread because string() blocks and can
                    // be consumed only once; the status code is captured before switching threads.
                    String resultStr = response.body().string();
                    LogUtils.e("onResponse: " + resultStr);
                    int code = response.code();
                    activity.runOnUiThread(() -> {
                        // An HTTP error status is reported together with its code, and only a 2xx
                        // body reaches errcode parsing in onSuccess.
                        if (!response.isSuccessful()) {
                            String errorMsg = AppExceptionHelper.handleCustomExcption(activity, code, new Exception(response.message()));
                            postResult.onFailure(errorMsg);
                        } else {
                            postResult.onSuccess(resultStr, activity);
                        }

                    });
                } catch (Exception e) {
                    // Covers errors while reading the body, which are reported with code 0 like a
                    // transport failure.
                    String errorMsg = AppExceptionHelper.handleCustomExcption(activity, 0, e);
                    LogUtils.e("GoomaHttpApi", errorMsg + " === Exception:" + e.getMessage()+"url:"+url);
                    activity.runOnUiThread(() -> postResult.onFailure(errorMsg));
                }
            }
        });
    }

    /**
     * 同步请求，一定要在线程里面开启
     */
    private void httpRequestApiExecute(final Activity activity,
                                       String url,
                                       TreeMap<String, String> requestMap,
                                       AbsResponsHandler postResult) {

        if (activity == null) {
            return;
        }

        if (requestMap == null)
            requestMap = new TreeMap<>();

        AppContext globelContext = AppContext.getInstance();
        FormBody.Builder builder = new FormBody.Builder();

        // Unlike the async path, building and sending both sit inside the try, so a failure in
        // handleNeedSendMap sends nothing and goes to onFailure.
        try {
            TreeMap<String, String> paramsMap = MD5Util.handleNeedSendMap(globelContext, requestMap);
            StringBuffer sb = new StringBuffer();
            sb.append(url);
            sb.append("?");
            for (String key : paramsMap.keySet()) {
                String value = paramsMap.get(key);
                if (StringUtils.isNullOrEmpty(value))
                    continue;
                builder.add(key, value);
                sb.append(key + "=" + value);
                sb.append("&");
            }
            LogUtils.e("requestUrl: " + sb.toString());

            RequestBody formBody = builder.build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();

            Call call = OkHttpUtil.getInstance().newCall(request);
            Response response = call.execute();
            // Non-2xx statuses and exceptions go to onFailure on the UI thread; 2xx bodies go to
            // onSuccess, which checks errcode.
            String resultStr = response.body().string();
            if (!response.isSuccessful()) {
                String errorMsg = AppExceptionHelper.handleCustomExcption(activity, response.code(), new Exception(response.message()));
                activity.runOnUiThread(() -> postResult.onFailure(errorMsg));
            } else {
                // Success is delivered on the calling background thread rather than posted to the
                // UI thread as failures are, so onSuccess and doSuccess must not touch views
                // directly here.
                postResult.onSuccess(resultStr, activity);
            }
        } catch (Exception e) {
            String errorMsg = AppExceptionHelper.handleCustomExcption(activity, 0, e);
            activity.runOnUiThread(() -> postResult.onFailure(errorMsg));
        }
    }
}
