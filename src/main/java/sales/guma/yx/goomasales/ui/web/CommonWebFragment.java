/*
 * Builds the page URL in onCreateView, then installs a chrome client that hides the loading view
 * and takes file-chooser requests. One pending ValueCallback is kept in filePathCallback. It is
 * answered by onActivityResult after the image picker returns, or by cancelFileChooser. A request
 * made while storage may not be read stays pending until one of those answers it.
 */
package sales.guma.yx.goomasales.ui.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import sales.guma.yx.goomasales.base.BaseWebFragment;

/**
 * The web page of CommonWebActivity and of the screens that mirror it: loads the intent's "url"
 * with the signed "redirecturl" (or "redirectUrl") query, keeps links inside the WebView and
 * lets the page pick an image from the gallery once storage may be read (request 444).
 */
public class CommonWebFragment extends BaseWebFragment {
    private static final int REQUEST_CHOOSE_FILE = 100;
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Intent intent = getActivity().getIntent();
        String rootUrl = intent.getStringExtra("url");
        String redirectUrl = intent.getStringExtra("redirecturl");
        // The lowercase key is tried first and the camel-case key is the fallback.
        if (redirectUrl == null) {
            redirectUrl = intent.getStringExtra("redirectUrl");
        }
        setWebClient();
        // The root URL gets dealRequestParams' result appended; a missing root leaves just that
        // result.
        webview.loadUrl((rootUrl == null ? "" : rootUrl) + dealRequestParams(redirectUrl));
        return view;
    }

    @Override
    protected void setWebClient() {
        super.setWebClient();
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // llLodding is checked for null before it is hidden once loading reaches 100.
                if (newProgress == 100 && llLodding != null) {
                    llLodding.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Each WebView chooser callback must be answered. An older pending one gets null,
                // meaning no file, before it is replaced.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openImageChooserActivity();
                } else {
                    // Without permission the callback stays pending; cancelFileChooser can answer
                    // it with no file.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 444);
                }
                // Returning true tells the WebView that this client shows the chooser and will
                // answer the callback.
                return true;
            }
        });
    }

    public void openImageChooserActivity() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CHOOSE_FILE);
    }

    /** Answers the pending chooser with no file, as when storage may not be read. */
    public void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            // Cleared so a later answer is not sent to a callback already used.
            filePathCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_FILE && filePathCallback != null) {
            // Cancel or missing data yields null, which the WebView takes as no file chosen.
            Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Cleared after the one answer each callback may get.
            filePathCallback = null;
        }
    }
}
