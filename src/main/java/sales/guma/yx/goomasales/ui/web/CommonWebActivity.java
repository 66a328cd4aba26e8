/*
 * Hosts a CommonWebFragment fed by the "url" and "redirecturl" extras, maps the back key onto the
 * fragment's web history, and completes or cancels the fragment's file-chooser flow once the
 * permission request for code 444 returns.
 */
package sales.guma.yx.goomasales.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.ui.mine.setting.PermissionsManager;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;

public class CommonWebActivity extends BaseActivity {

	public String rootUrl;
	public String redirectUrl;
	/**
	 * Created in onCreate; onKeyDown and the permission callback both reach into it, so they rely
	 * on onCreate having run.
	 */
	private CommonWebFragment webFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		Intent intent = getIntent();
		rootUrl = intent.getStringExtra("url");
		redirectUrl = intent.getStringExtra("redirecturl");
		webFragment = new CommonWebFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.contentLl, webFragment).commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		WebView webview = webFragment.webview;
		// The URL is read before the key check; it is null only when the WebView is null, and that
		// case never reaches the contains calls below.
		String url = webview != null ? webview.getUrl() : null;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogUtils.e("11111 url: "+url);
			// With no web history, back falls through to default handling.
			if (webview != null && webview.canGoBack()){
				if (url.contains("Join/Index") || url.contains("Join/cheStatus") || url.contains("onePay/Index") //这些页面回退时直接关闭
						|| url.contains("Home/instructions") || url.contains("Home/Vip_buyer") || url.contains("/help/feedback?type=2")|| url.contains("/Material")) {
					return super.onKeyDown(keyCode, event);
				}
				if (webFragment.tvBack != null && webFragment.tvBack.getVisibility()==View.VISIBLE){//回退时隐藏H5页面的头部返回
					webFragment.tvBack.setVisibility(View.GONE);
				}
				webview.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 444 is handled: permission type 0 opens the image chooser and records
		// storage permission through PermissionsManager, and any other type cancels the pending
		// chooser.
		if (requestCode == 444){
			int permissionType = PermisssionTextUtil.getPermissionType(permissions, grantResults);
			if (permissionType == 0){
				webFragment.openImageChooserActivity();
				PermissionsManager.getInstance().addStoragePermissions();
			} else {
				webFragment.cancelFileChooser();
			}
		}
	}
}
