package sales.guma.yx.goomasales.ui.web;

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
import sales.guma.yx.goomasales.utils.LogUtils;

public class BiddWebFragment extends BaseWebFragment {

	private BiddingWebActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Must be hosted by BiddingWebActivity; any other host makes this cast throw
		// ClassCastException.
		activity = (BiddingWebActivity) getActivity();
		String url = activity.rootUrl+dealRequestParams(activity.redirectUrl);
		LogUtils.e("url:"+url);
		webview.loadUrl(url);
		setWebClient();
		return view;
	}

	@Override
	protected void setWebClient() {
		super.setWebClient();
		webview.setWebViewClient(new WebViewClient() {
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the request, so that page does not load.
				handler.cancel();
			};

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.e("url ===: "+url);
				// Index and order-buy links only close the host activity; login, certification and
				// open-user links start their native screen before closing it. Unmatched URLs load
				// in this WebView.
				if (url.contains("gumamas://toappindex")) {
					view.stopLoading();
					activity.finish();
					return false;
				} else if (url.contains("gumamas://toapporderbuy")) {
					view.stopLoading();
					activity.finish();
					return false;
				}else if (url.contains("gumamas://toapplogin")) {
					view.stopLoading();
					// Stored login is cleared and the other activities are closed before the login
					// screen starts, and the host then finishes.
					globalContext.cleanLoginInfo();
					AppManager.getAppManager().finishAllActivity();
					UIHelper.goLoginActy(activity);
					activity.finish();
					return false;
				} else if (url.contains("gumamas://tocirtifitation")) {
					view.stopLoading();
					UIHelper.goSignContractActy1(activity,"1");
					activity.finish();
					return false;
				} else if (url.contains("gumamas://toopenuser")) {
					view.stopLoading();
					UIHelper.goUserCertificationActy(activity);
					activity.finish();
					return false;
				} else {
					view.loadUrl(url);
				}
				return true;
			};
		});
	}

}
