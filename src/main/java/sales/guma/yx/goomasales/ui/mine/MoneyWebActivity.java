/*
 * Hosts a web fragment inside this screen and passes the page addresses to it through public
 * fields read from the intent extras "url" and "redirectUrl". Back presses and the back text first
 * step back through the web view's history. On four payment-related pages, the back key skips web
 * history and uses the default activity handling instead.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.ui.web.MoneyWebFragment;
import sales.guma.yx.goomasales.utils.LogUtils;

public class MoneyWebActivity extends BaseActivity {


    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    @BindView(R.id.tvBack)
    public TextView tvBack;
    /**
     * Created and attached in onCreate; its web view can still be null before the fragment has
     * built its view, so both back paths check for null.
     */
    private MoneyWebFragment webFragment;
    public String rootUrl;
    public String redirectUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_web);
        ButterKnife.bind(this);
        initData();
        webFragment = new MoneyWebFragment();
        // Extras are read before the fragment is attached, so the fields are already set by the
        // time the fragment is created.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentLl,webFragment).commit();
    }

    private void initData() {
        Intent intent = getIntent();
        rootUrl = intent.getStringExtra("url");
        redirectUrl = intent.getStringExtra("redirectUrl");
    }

    @OnClick(R.id.tvBack)
    public void click(View view){
        // Steps back one page and hides the back text; it does nothing when there is no history.
        if ((webFragment.webview != null) && webFragment.webview.canGoBack()) {
            webFragment.webview.goBack();
            tvBack.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebView webView = webFragment.webview;
        // Only consumes the back key when the web view has history; otherwise the default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            tvBack.setVisibility(View.GONE);
            // On these pages the key goes to the default handling even though web history exists.
            // The last check only matches when the query "?fromtype=app" follows that path
            // directly.
            if (webView.getUrl().contains("/Recharge/Recharge")
                    || webView.getUrl().contains("/onePay/Withdrawals")
                    || webView.getUrl().contains("/Recharge/GainsWithdraw")
                    || webView.getUrl().contains("/Recharge/GainsRechargeList"+"?fromtype=app")) {
                return super.onKeyDown(keyCode, event);
            }
            webView.goBack();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy activity");
    }

}
