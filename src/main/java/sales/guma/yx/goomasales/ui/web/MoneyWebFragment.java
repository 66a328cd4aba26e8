package sales.guma.yx.goomasales.ui.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import sales.guma.yx.goomasales.base.BaseWebFragment;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.mine.MoneyWebActivity;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class MoneyWebFragment extends BaseWebFragment {

    public String innerUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires the fragment to be hosted by MoneyWebActivity; any other host throws
        // ClassCastException here.
        MoneyWebActivity activity = (MoneyWebActivity) getActivity();
        String url = activity.rootUrl+dealRequestParams(activity.redirectUrl);
        webview.loadUrl(url);
        // The client is installed after loadUrl is issued; setWebClient lets the base class
        // configure the view first and then replaces its WebViewClient with the one below.
        setWebClient();
        return view;
    }

    @Override
    protected void setWebClient() {
        super.setWebClient();
        webview.setWebViewClient(new WebViewClient() {
            //在加载每个url前都会执行
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                innerUrl = url;
                LogUtils.e("url: " + url);
                // Matching uses contains, so the scheme text anywhere in the URL triggers a
                // branch, and the first match in this order wins.
                if (url.contains("gumamas://toappindex")) {
                    view.stopLoading();
                    getActivity().finish();
                    return false;
                } else if (url.contains("gumamas://toapplogin")) {
                    view.stopLoading();
                    // Login data is cleared and every activity tracked by AppManager is finished
                    // before the login screen opens.
                    globalContext.cleanLoginInfo();
                    AppManager.getAppManager().finishAllActivity();
                    UIHelper.goLoginActy(getActivity());
                    getActivity().finish();
                    return false;
                } else if (url.contains("gumamas://tolxkf")) {
                    view.stopLoading();
                    UIHelper.goCustomServiceActy(getActivity());
                    return false;
                } else if (url.contains("gumamas://toappWithdrawList")) {
                    view.stopLoading();
                    UIHelper.goMyBillActy(getActivity());
                    getActivity().finish();
                    return false;
                } else if (url.contains("gumamas://charge_copy_account")) {
                    view.stopLoading();
                    // Takes the piece between the first text= and any following one, so the URL
                    // must carry text=. This value is copied as is, while the bank branch below is
                    // URL-decoded first.
                    String regex = url.split("text=")[1];
                    copyText(regex, "\u8d26\u53f7\u5df2\u590d\u5236");
                    return false;
                } else if (url.contains("gumamas://charge_copy_bank")) {
                    view.stopLoading();
                    String regex = url.split("text=")[1];
                    try {
                        // Decoding turns escapes back into characters; for example %20 becomes a
                        // space. If the charset were not supported, the raw text would be copied.
                        regex = URLDecoder.decode(regex, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    copyText(regex, "\u5f00\u6237\u652f\u884c\u5df2\u590d\u5236");
                    return false;
                }
                // Any other URL is loaded in this same view, and returning true tells the WebView
                // that the host handled it, so links stay inside this fragment.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书校验失败时中止加载
            }
        });
    }

    /**
     * 复制开户支行和账号功能
     *
     * @param copyValue 要复制的内容
     * @param hintMsg   复制后的提示
     */
    private void copyText(String copyValue, String hintMsg) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", copyValue);
        myClipboard.setPrimaryClip(clipData);
        ToastUtil.showToastMessage(getActivity(), hintMsg, 1000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy fragment");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("onDestroyView fragment");
        // The view is emptied and destroyed here rather than in onDestroy, then set to null so
        // later null checks see that it is gone.
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
    }


}
