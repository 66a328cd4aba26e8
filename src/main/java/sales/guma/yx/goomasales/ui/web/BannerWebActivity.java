package sales.guma.yx.goomasales.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.LogUtils;

public class BannerWebActivity extends BaseActivity {

	@BindView(R.id.backRl)
	RelativeLayout backRl;

	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvRight)
	TextView tvRight;

	@BindView(R.id.ivLeft)
	ImageView ivLeft;

	@BindView(R.id.webview)
	WebView webview;

	@BindView(R.id.llLodding)
	LinearLayout llLodding;

	@BindView(R.id.titleLayout)
	RelativeLayout titleLayout;

	@BindView(R.id.flVideoView)
	FrameLayout flVideoView;
	
	@BindView(R.id.rlWebView)
	RelativeLayout rlWebView;

	/**
	 * Tag id parsed from the loaded URL and sent as updateid when the right-hand button is tapped;
	 * stays 0 when the URL has no tag or has tag=9.
	 */
	private int tagId;

	/**
	 * Starting URL from the bundle; it is reloaded when full-screen video ends and checked by the
	 * title-bar back button.
	 */
	private String  url;

	private Boolean hideTitle;

	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_web);
		ButterKnife.bind(this);
		initWebSetting();
		setProgressWebClient();
		setWebClient();
		initData();
	}

	/**
	 * Without the bundle extra nothing is loaded, leaving an empty page and the layout's default
	 * title.
	 */
	private void initData() {
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			title = bundle.getString("title");
			url = bundle.getString("url");
			hideTitle = bundle.getBoolean("hideTitle", false);
			LogUtils.e("url: "+url);
			webview.loadUrl(url);
			tvTitle.setText(title);
			if (hideTitle) {
				titleLayout.setVisibility(View.GONE);
			}
			// The tag=9 page is the update-record page itself, so its button stays hidden; any
			// other tag shows the button.
			if (url.contains("Home/wxjump?tag")) {
				if (url.contains("/wxjump?tag=9")) {
					tvRight.setVisibility(View.GONE);
				} else {
					tvRight.setVisibility(View.VISIBLE);
					tvRight.setText("更新记录");
					tvRight.setTextColor(getResources().getColor(R.color.blue));
					// Takes the text between "tag=" and the next "&": for
					// ".../Home/wxjump?tag=5&x=1" the first split gives "5&x=1", the second gives
					// "5", so tagId is 5.
					String tagIdStr = url.split("tag=")[1].split("&")[0];
					tagId = Integer.parseInt(tagIdStr);
				}
			}
		}
	}

	@OnClick({R.id.backRl, R.id.tvRight})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.backRl:
				// Tests the starting URL, not the current page: a Join/Course start steps back
				// through history while it has any, every other start closes at once.
				if(url.contains("Join/Course") && webview.canGoBack()){
					webview.goBack();
				}else {
					finish();
				}
				break;
			case R.id.tvRight:
				// Opens the update-record page for the parsed id; tagId 5 gives
				// ".../Home/wxjump?tag=9&updateid=5".
				goWebUrl("更新记录", URLs.h5BaseUrl3 + "/Home/wxjump?tag=9&updateid="+tagId);
				break;
		}
	}
	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebSetting() {
		// 获得设置属性
		WebSettings webSettings = webview.getSettings();
		webSettings.setLoadsImagesAutomatically(true);
		webview.setHorizontalScrollBarEnabled(true);
		// 不显示垂直滚动条
		webview.setVerticalScrollBarEnabled(false);

		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		// JavaScript, DOM storage and database storage are enabled, pages may open windows from
		// script, and media may play without a tap.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setMediaPlaybackRequiresUserGesture(false);
		// The mixed content setting exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		}

	}

	private void setProgressWebClient() {
	}

	protected void setWebClient() {
		webview.setWebViewClient(new WebViewClient() {
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the request, so that page does not load.
				handler.cancel();
			};

			// Links are matched by substring in the order below; a URL matching none is loaded in
			// this same WebView, and returning true keeps it out of any other app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("gumamas://toapplogin")) {
					view.stopLoading();
					// Stored login is cleared and the other activities are closed before the login
					// screen starts; this page then finishes as well.
					globalContext.cleanLoginInfo();
					AppManager.getAppManager().finishAllActivity();
					UIHelper.goLoginActy(BannerWebActivity.this);
					finish();
					return false;
				} else if (url.contains("gumamas://toappdeliver")) {
					view.stopLoading();
					// Certified users get either the re-sign contract dialog or the batch quote
					// publishing screen with argument 0; uncertified users get the sign-contract
					// dialog, and in each case this page stays open.
					if (isUserCertified()) {// 判断是否是已认证用户
						if (isNeedReContract()) {// 判断是否需要重签合同
							showReContractDialog(getReContractDialogType());
						} else {// 不需要跳转到发布批量报价页面
							UIHelper.goPublishBatchAddActy(BannerWebActivity.this,0);
						}
					} else {
						showSignContractDialog();
					}
					return true;
				} else if (url.contains("gumamas://tocirtifitation")) {
					view.stopLoading();
					UIHelper.goSignContractActy1(BannerWebActivity.this, "1");
					finish();
					return false;
				} else if (url.contains("gumamas://toopenuser")) {
					view.stopLoading();
					UIHelper.goUserCertificationActy(BannerWebActivity.this);
					finish();
					return false;
				} else if (url.contains("gumamas://complete")) {
					view.stopLoading();
					finish();
					return false;
				} else {
					view.loadUrl(url);
				}
				return true;
			};
		});

		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The loading overlay is hidden only once progress reaches 100.
				if (newProgress == 100) {
					if (llLodding != null) {
						llLodding.setVisibility(View.GONE);
					}
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// The page's full-screen player goes into flVideoView while the web container and
				// title bar are hidden.
				flVideoView.addView(view);
				flVideoView.setVisibility(View.VISIBLE);
				rlWebView.setVisibility(View.GONE);
				titleLayout.setVisibility(View.GONE);

				super.onShowCustomView(view, callback);

			}
			
			@Override
			public void onHideCustomView() {
				Log.i("TAG", "onHideCustomView: ");
				// Reloads the starting URL rather than the page that played the video, and shows
				// the title bar again even if hideTitle had hidden it.
				webview.loadUrl(url);
				flVideoView.removeAllViews();
				flVideoView.setVisibility(View.GONE);
				rlWebView.setVisibility(View.VISIBLE);
				titleLayout.setVisibility(View.VISIBLE);
				super.onHideCustomView();
			
			
			}

		});
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing the WebView together with the activity holds back its extra processing, such as
		// scripts and media, while the screen is hidden.
		webview.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		webview.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webview.resumeTimers();
		webview.destroy();

	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back steps through web history, except on a Join/Course page, where default
		// handling runs; with no history or no WebView it also falls to the default.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
			if(webview.getUrl().contains("Join/Course")){
				return super.onKeyDown(keyCode, event);
			}

			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
