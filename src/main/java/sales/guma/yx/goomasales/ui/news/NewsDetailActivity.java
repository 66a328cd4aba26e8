/*
 * Shows one notice's detail: an id from the launching intent is sent to the server, and the reply
 * is shown either as a page in a WebView (when it carries a URL) or as plain text in a scrolling
 * view. onCreate binds the views and sets up the WebView and its client before requesting data, so
 * both are ready when the reply arrives. A progress dialog is shown before the request and
 * dismissed on success, on failure and on the hide-loading callback. onDestroy clears the
 * WebView's cache and destroys it.
 */
package sales.guma.yx.goomasales.ui.news;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.NewsDetailBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        init();
        initWebView();
        // The client is attached before getData so that a URL loaded from the reply already runs
        // under it.
        setWebClient();
        getData();
    }

    private void init() {
        tvTitle.setText("消息详情");
        // The id is read from the "order_id" extra and later sent as "noticeid"; it is null if the
        // extra is absent.
        id=getIntent().getStringExtra("order_id");

    }

    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webview.setHorizontalScrollBarEnabled(true);
        webview.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        // Saving of passwords and form data is off, while JavaScript and DOM storage are on so
        // that loaded pages can run scripts and use local storage.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("noticeid",id);
        GoomaHttpApi.httpRequest(this, URLs.GET_NEWS_DETAIL,requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<NewsDetailBean> responseData = ProcessNetData.processNewsDetailInfo(NewsDetailActivity.this,resultStr);
                // Views are only filled when errcode is 0 and datainfo is non-null; in any other
                // case the screen stays as laid out, with the dialog already dismissed.
                if(responseData.getErrcode()==0 ){
                    NewsDetailBean newsDetailBean = responseData.getDatainfo();
                    if(newsDetailBean!=null){
                        tvName.setText(newsDetailBean.getName());
                        tvTime.setText(newsDetailBean.getCreatetime());
                        String url = newsDetailBean.getUrl();
                        String detailText = newsDetailBean.getText();
                        // A non-empty URL takes priority, and the text field is then ignored; the
                        // two views are toggled so only one is ever visible.
                        if(!TextUtils.isEmpty(url)){
                            nestedScrollView.setVisibility(View.GONE);
                            webview.setVisibility(View.VISIBLE);
                            webview.loadUrl(url);
                        }else {
                            nestedScrollView.setVisibility(View.VISIBLE);
                            webview.setVisibility(View.GONE);

                            // Html.fromHtml followed by toString turns the markup into plain text
                            // without styling, and a null text becomes an empty string.
                            tvContent.setText(Html.fromHtml(detailText == null ? "" : detailText).toString());
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Only ivLeft is bound here, and it closes the screen.
     */
    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null keep a second pass from calling destroy on an
        // already destroyed WebView; clearCache(true) also removes cached files on disk.
        if (webview != null) {
            webview.clearCache(true);
            webview.destroy();
            webview=null;
        }
    }

    /**
     * 设置WebViewClient监听
     */
    protected void setWebClient() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate fails validation, rather
                // than proceeding.
                handler.cancel();
            }


        });
    }
}
