/*
 * Hosts a WebView: onCreateView inflates the layout, binds views, applies settings and installs a
 * progress client that swaps the loading panel for the page at 100 percent. setWebClient, which
 * cancels pages with certificate errors, is left for callers to invoke. dealRequestParams builds a
 * signed query string from a redirect URL, the session id and a timestamp. The static helpers
 * split a URL query into a lowercase map, and onDestroyView dismantles the WebView before
 * unbinding.
 */
package sales.guma.yx.goomasales.base;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.tools.aesa.MD5Util;
import sales.guma.yx.goomasales.utils.StringUtils;

public class BaseWebFragment extends BaseV4Fragment {
    /**
     * Kept from onCreateView so onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;
    public @BindView(R.id.webview)
    WebView webview;
    public @BindView(R.id.tvBack)
    TextView tvBack;

    @BindView(R.id.llLodding)
    protected LinearLayout llLodding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_web, container, false);
        // Must come first: the next two calls dereference webview, which stays null until
        // ButterKnife sets it.
        unbinder = ButterKnife.bind(this,view);
        initWebSetting();
        setProgressWebClient();
        return view;
    }

    protected void initWebSetting() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadsImagesAutomatically(true); //显示网络图片
        //设置滚动条
        webview.setHorizontalScrollBarEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);

    }

    private void setProgressWebClient() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Guards against callbacks that arrive after the fragment detaches or after
                // onDestroyView has nulled webview.
                if (newProgress == 100 && getActivity() != null && llLodding != null && webview != null) { // 网页加载完
                    llLodding.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Not called from onCreateView; call it once the view exists, since it dereferences webview.
     */
    protected void setWebClient() {
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });
    }

    @Override
    protected String dealRequestParams(String redirectUrl) {
        // Null or empty input gives an empty string, as does any exception below, because params
        // is only assigned at the end of the try.
        if (StringUtils.isNullOrEmpty(redirectUrl))
            return "";
        String params = "";
        try {
            // TreeMap keeps keys sorted, so the query always reads
            // redirecturl=..&sessionid=..&sign=..&timestamp=.. in that order.
            TreeMap<String, String> paramMap = new TreeMap<>();
            String encodeRedirectUrl = URLEncoder.encode(redirectUrl, "UTF-8");
            paramMap.put("redirecturl", encodeRedirectUrl);
            paramMap.put("sessionid", globalContext.getProperty("sessionid"));
            paramMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // Signed before the sign entry is added, so the signature never covers itself.
            String requestParams = MD5Util.getParamsByMap(paramMap);
            String signValue = MD5Util.md5(requestParams);
            paramMap.put("sign", signValue);
            StringBuffer sb = new StringBuffer();
            for (String key : paramMap.keySet()) {
                String value = paramMap.get(key);
                // Empty values, such as a missing session id, are left out of the query.
                if (StringUtils.isNullOrEmpty(value))
                    continue;
                // The URL is encoded a second time on output: /p?a=1 is stored as %2Fp%3Fa%3D1 and
                // written as %252Fp%253Fa%253D1.
                if (key.equals("redirecturl"))
                    sb.append(key).append("=").append(URLEncoder.encode(value, "UTF-8"));
                else
                    sb.append(key).append("=").append(value);
                sb.append("&");
            }
            int length = sb.toString().length();
            // Drops the trailing ampersand; the buffer is never empty, since redirecturl and
            // timestamp always have values.
            params = sb.toString().substring(0, length - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @OnClick({R.id.tvBack})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                webview.goBack();
                tvBack.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    public void onDestroyView() {
        // The blank page, cleared history and removal from the parent all come before destroy;
        // nulling the field makes the progress callback skip it, and unbinding comes last.
        if (webview != null) {
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 用来截取URL请求报文中的参数
     */
    public static Map<String, String> urlSplit(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;
        String strUrlParam = truncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // Only the part before a second equals sign is kept, so a=1=2 stores 1; empty pieces
            // are skipped, and a repeated key keeps its last value.
            arrSplitEqual = strSplit.split("[=]");
            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else if (!arrSplitEqual[0].isEmpty()){
                //只有参数没有值，值置为空
                mapRequest.put(arrSplitEqual[0], "");
            }
        }
        return mapRequest;
    }
    /**
     * 去掉URL中的路径，留下请求参数部分
     */
    private static String truncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;
        // The URL must be non-null, and it is lowercased before splitting.
        strURL = strURL.trim().toLowerCase();
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                // Each pass overwrites, so only the text after the last question mark is returned;
                // a URL with nothing after its question mark yields null.
                for (int i = 1; i < arrSplit.length; i++) {
                    strAllParam = arrSplit[i];
                }
            }
        }
        return strAllParam;
    }
    protected String getUrlParams(String url, String key) {
        // Returns the text after the first occurrence of key, up to the next ampersand, so key
        // should include the equals sign: a?id=5&n=2 with key id= gives 5.
        int start = url.indexOf(key) + key.length();
        String substring = url.substring(start, url.length());
        String[] s = substring.split("&");
        return s[0];
    }
}
