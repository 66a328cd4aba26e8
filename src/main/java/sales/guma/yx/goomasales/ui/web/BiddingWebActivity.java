/*
 * Reads the "url" and "redirecturl" extras into public fields and shows a BiddWebFragment, which
 * reads those fields to build its page URL; the hardware back key walks that fragment's web
 * history.
 */
package sales.guma.yx.goomasales.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.utils.LogUtils;

public class BiddingWebActivity extends BaseActivity {


	public String rootUrl;
	public String redirectUrl;
	private BiddWebFragment biddWebFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		LogUtils.e("onCreate===");
		Intent intent = getIntent();
		rootUrl = intent.getStringExtra("url");
		redirectUrl = intent.getStringExtra("redirecturl");
		biddWebFragment = new BiddWebFragment();
		// Both fields are set before this commit, so they are ready when the fragment builds its
		// view.
		getSupportFragmentManager().beginTransaction().replace(R.id.contentLl, biddWebFragment).commit();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.e("onNewIntent===");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		WebView webview = biddWebFragment.webview;
		// A null WebView or an empty history falls through to default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
			String url = webview.getUrl();
			if (url.contains("/Help/FeedbackDetails?id=") || url.contains("/Home/Zdqy") || url.contains("/Home/Cd_468") || url.contains("/Activity2022/Ch_1730")) {//这些页面回退时直接关闭
				return super.onKeyDown(keyCode, event);
			}
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
