/*
 * Shows an image URL, passed as the "url" extra, inside a zoomable WebView on a dark background,
 * and offers a right-hand button to open the original image. After every page load, the
 * WebViewClient injects JavaScript that scales each img to the view width. Before the URL is
 * handed to the original-image screen, the button strips the x-oss-process processing part from
 * it. Nothing is loaded, and the button is not made visible, unless the extra is non-empty.
 */
package sales.guma.yx.goomasales.ui.store;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.StringUtils;

/*
* 长图
* */
public class CombineStoreImgActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Replaced by the intent extra in initData; the click handler may shorten it in place, so
     * later clicks reuse the stripped value.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_store_img);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("查看大图");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setText("查看原图");
        url = getIntent().getStringExtra("url");
        if (!StringUtils.isNullOrEmpty(url)) {
            webview.setBackgroundColor(getResources().getColor(R.color.theme_black));
            // An alpha of 255 keeps the theme background fully opaque behind the page.
            webview.getBackground().setAlpha(255);
            WebSettings settings = webview.getSettings();
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);//设置是否隐藏缩放控件
            // SINGLE_COLUMN lays content out in one column fitted to the view width.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Needed for the javascript: URL run by imgReset to execute.
            settings.setJavaScriptEnabled(true);
            settings.setSavePassword(false);
            webview.setWebViewClient(new MyWebViewClient());
            webview.loadUrl(url);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.backRl, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                if (url.contains("x-oss-process")) {
                    String[] split = url.split("x-oss-process");
                    if (split.length > 0) {
                        url = split[0].substring(0, split[0].length() - 1);
                    }
                }
                UIHelper.goCombineStoreOriginalImgActy(this, url);
                break;
            default:
                break;
        }
    }

    /**
     * Caps each image at 100% width with automatic height, so wide images shrink to the view while
     * keeping their aspect ratio.
     */
    private void imgReset() {
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, including links followed through
            // shouldOverrideUrlLoading, so every page gets its images rescaled.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same WebView; returning true marks the navigation as handled
            // by the app.
            view.loadUrl(url);
            return true;
        }
    }
}
