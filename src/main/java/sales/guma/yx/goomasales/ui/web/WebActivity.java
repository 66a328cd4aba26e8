/*
 * Deprecated screen that shows a web page through an AccurAddWebFragment placed in contentLl.
 * onCreate reads the url, redirectUrl and fromClasName extras into public fields before it adds
 * the fragment, so they are set by the time the fragment can read them from its host. The back key
 * walks the web view's history, and onDestroy destroys the fragment's web view.
 */
package sales.guma.yx.goomasales.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Stack;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.ui.fragment.AccurAddWebFragment;

@Deprecated
public class WebActivity extends BaseActivity {

    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    private AccurAddWebFragment webFragment;
    public String rootUrl;
    public String redirectUrl;
    public String fromClasName; //作为判断从哪个界面过来
    // 声明一个集合用于保存打开的Activity，方便关闭
    public static Stack<Activity> activityStack;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initData();
        webFragment = new AccurAddWebFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.contentLl,webFragment).commit();
    }


    private void initData() {
        Intent intent = getIntent();
        rootUrl = intent.getStringExtra("url");
        redirectUrl = intent.getStringExtra("redirectUrl");
        fromClasName = intent.getStringExtra("fromClasName");
        // A new stack is created on every onCreate, so the static field holds only the latest
        // instance, and any earlier WebActivity is dropped from it.
        activityStack = new Stack<Activity>();
        activityStack.add(this);
    }


    //在手机中返回按钮被按下的时候执行的方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebView webView = webFragment.webview;
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView!=null && webView.canGoBack()){
            // When the URL contains /Model/Product, the history is skipped and the default back
            // handling applies, even if the web view could go back.
            if(webView.getUrl().contains("/Model/Product")){
                return super.onKeyDown(keyCode, event);
            }
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityStack.remove(this);
        // Reads the fragment's webview field directly; the view is destroyed here but the field is
        // not set to null.
        WebView webView = webFragment.webview;
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
