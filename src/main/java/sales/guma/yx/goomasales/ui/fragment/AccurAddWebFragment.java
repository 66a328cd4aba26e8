/*
 * Shows an embedded web page and turns navigations to custom links into jumps between native
 * screens. onCreateView first reads the order id from the hosting WebActivity's redirect URL when
 * it was opened from SaleOrderDetailActivity. It then loads the root URL plus the processed
 * redirect URL and installs the intercepting client. shouldOverrideUrlLoading tests each URL
 * against several markers, and the first match wins, so the "backapp" test runs before the
 * checkNum test. The orderId field links the two steps: the creation step or the publish branch
 * sets it, and the "backapp" branch later reads it.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sales.guma.yx.goomasales.base.BaseWebFragment;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.web.WebActivity;
import sales.guma.yx.goomasales.utils.LogUtils;

/**
 * 处理h5页面
 */
@Deprecated
public class AccurAddWebFragment extends BaseWebFragment {
    public String orderId;
    public String innerUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        WebActivity activity= (WebActivity) getActivity();
        if("SaleOrderDetailActivity".equals(activity.fromClasName) && activity.redirectUrl.contains("?orderid=")){
                // Takes the text between "?orderid=" and "&num=", e.g. "detail?orderid=123&num=2"
                // splits to "123&num=2" and then to "123".
                orderId=activity.redirectUrl.split("\\?orderid=")[1].split("&num=")[0];
        }
        String url = activity.rootUrl+dealRequestParams(activity.redirectUrl);
        webview.loadUrl(url);
        setWebClient();
        return view;
    }

    @Override
    protected void setWebClient() {
        super.setWebClient();
        // Replaces whatever client super.setWebClient installed, so only the checks below handle
        // navigation.
        webview.setWebViewClient(new WebViewClient(){
            /**
             * 证书校验失败时停止加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                innerUrl = url;
                LogUtils.e("WebViewClient-url : "+url);

                if (url.contains("gumamas://toapppublish?orderid=")) {
                    WebActivity activity = (WebActivity) getActivity();
                      orderId = url.replace("gumamas://toapppublish?orderid=", "");
                        view.stopLoading();
                        UIHelper.goSaleOrderDetailActy(getActivity(),orderId,1);
                        getActivity().finish();
                    return false;
                }else if(url.contains("gumamas://toappindex")){
                    view.stopLoading();
                    getActivity().finish();
                    return false;
                } else if(url.contains("gumamas://toapplogin")){
                    view.stopLoading();
                    // Clears the stored login, closes every open activity and then opens the login
                    // screen.
                    globalContext.cleanLoginInfo();
                    AppManager.getAppManager().finishAllActivity();
                    UIHelper.goLoginActy(getActivity());
                    getActivity().finish();
                    return false;
                }else if (url.contains("backapp")){
                    WebActivity activity = (WebActivity) getActivity();
                    // The hosting screen decides where "back" goes; if fromClasName matches none
                    // of the three names, the page keeps loading and nothing else happens.
                    if("SaleOrderTypeListFragment".equals(activity.fromClasName)){
                        view.stopLoading();
                        UIHelper.goSaleOrdersListActy(activity,1);
                        activity.finish();
                    }else if("SaleOrderDetailActivity".equals(activity.fromClasName)){
                        view.stopLoading();
                        LogUtils.e("orderId: "+orderId);
                        // Relies on orderId having been set in onCreateView or by the publish
                        // branch; otherwise it is still null.
                        UIHelper.goSaleOrderDetailActy(activity,orderId,0);
                        activity.finish();
                    }else if("PublishNewsFragment".equals(activity.fromClasName)){
                        view.stopLoading();
                        UIHelper.goMainActy(activity,2);
                        activity.finish();
                    }

                    return  false;
                }
                else if(url.contains("gumamas://toapppublish?checkNum=")){
                    view.stopLoading();
                    String checkIds=getUrlParams(url,"?checkNum=");
                    String modelId = getUrlParams(url, "&modelid=");
                    // This local orderId shadows the field, so the "backapp" branch never sees it.
                    String orderId = getUrlParams(url, "&orderid=");
                    LogUtils.e("checkIds: "+checkIds+" modelId:"+modelId
                            +" orderId: "+orderId);
                    UIHelper.goPublishAddProcesActy(getActivity(),checkIds
                            ,modelId,orderId,null);
                    // Unlike the other branches, this one returns true and keeps the web activity
                    // open beneath the publish screen.
                    return  true;
                }
                // Any unmatched URL is loaded again in this same view, so plain links stay inside
                // the fragment.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected String getUrlParams(String url, String key) {
       // Takes the text after the key up to the next '&', e.g. key "&modelid=" on
       // "…?checkNum=5,6&modelid=9&orderid=7" gives tail "9&orderid=7" and then "9".
       String tail= url.substring(url.indexOf(key)+key.length(),url.length());
        String finalValue = tail.split("&")[0];
        return finalValue;
    }
}
