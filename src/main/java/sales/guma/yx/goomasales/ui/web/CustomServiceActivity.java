/*
 * Hosts the customer-service web page in a WebView and connects the page's file inputs to native
 * photo capture, gallery picking and video recording. onCreate applies the WebView settings and
 * both clients, reads the after-sale flag and item id from the launching intent, builds the page
 * URL and records its host, so that onPageFinished passes the user's name and phone to the page's
 * JSnow function only on that host. When the page asks for a file, the chrome client stores its
 * callback in mUploadMessageArray or mUploadMessage, then selectImage or recordVideo runs a
 * permission check and starts a capture or pick activity. onActivityResult and
 * onRequestPermissionsResult later answer that stored callback. onReceiveValue answers it with
 * null on cancel or failure, so WebView is never left waiting on a request.
 */
package sales.guma.yx.goomasales.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.dialog.PermissionSubHintDialog;
import sales.guma.yx.goomasales.ui.mine.setting.PermissionsManager;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 客服页面
 */
public class CustomServiceActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.llLodding)
    LinearLayout llLodding;
    @BindView(R.id.tvBack)
    TextView tvBack;

    /**
     * Callback from onShowFileChooser (multi-Uri form). It is set when a request starts and set
     * back to null right after being answered, so a non-null value means a request is still
     * pending.
     */
    private ValueCallback<Uri[]> mUploadMessageArray;
    /**
     * Callback from the openFileChooser overloads (single-Uri form). It follows the same
     * pending-request rule as mUploadMessageArray.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Absolute path of the temp file made by createImageFile. The REQ_CAMERA branch of
     * onActivityResult reads the photo from this file, not from the result intent, because the
     * camera was told to write there through EXTRA_OUTPUT.
     */
    private String mCurrentPhotoPath;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to tell photo,
     * gallery and video results apart.
     */
    private final static int REQ_CAMERA = 1;
    private final static int REQ_CHOOSE = 2;
    private final static int VIDEO_REQUEST = 3;
    /**
     * Computed once in onCreate. It decides whether onPageFinished sends the stored user name or
     * the fixed label.
     */
    private boolean isUserCertified;
    private boolean isAfterSale;
    private String itemId;
    /**
     * Host of the URL loaded in onCreate. onPageFinished compares each finished page's host
     * against it before calling JSnow.
     */
    private String kefuHost;

    /**
     * Request code handed to PermisssionTextUtil by the video flow and matched in
     * onRequestPermissionsResult. The photo and gallery flows use 444 and 555 the same way.
     */
    private static final int VIDEO_PERMISSIONS_REQUEST_CODE = 10;
    /**
     * Permissions checked before both photo capture and video recording.
     */
    private static String[] permissinArray = {Manifest.permission.CAMERA};
    /**
     * Storage permissions checked before opening the gallery, but only below Android 11 (R).
     */
    private static String[] permissinArray2 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_service);
        // 通过ButterKnife绑定视图
        ButterKnife.bind(this);

        // Settings and both clients are installed before the loadUrl at the end, so the very first
        // load already runs with JavaScript enabled and reports progress and page-finish events to
        // the listeners.
        initWebSetting();
        isUserCertified = isUserCertified();
        // 设置WebView监听
        setProgressWebClient();
        setWebClient();
        // Must run before the URL is built, because isAfterSale and itemId are read right below.
        initData();
        String url = "https://static.shop.example/app/kefu.html";
        // Example: isAfterSale true with no itemid extra gives the base page URL followed by
        // "?aftersale=true".
        if (isAfterSale) {
            url = url + "?aftersale=true";
        }
        // Example: isAfterSale false and itemid "42" give a URL ending in
        // "kefu.html?aftersaleRestart=true&itemid=42".
        if (!StringUtils.isNullOrEmpty(itemId)) {
            url = url + "?aftersaleRestart=true&itemid="+itemId;
            LogUtils.e("url: "+url);
        }
        // Taken from the final URL. Query strings do not change the host, so every variant above
        // yields the same kefuHost.
        kefuHost = Uri.parse(url).getHost();
        webview.loadUrl(url);
    }

    /**
     * A missing "isAfterSale" extra defaults to false. A missing "itemid" extra leaves itemId
     * null.
     */
    private void initData() {
        Intent intent = getIntent();
        isAfterSale = intent.getBooleanExtra("isAfterSale",false);
        itemId = intent.getStringExtra("itemid");
    }

    // 设置状态栏
    @Override
    protected void setStatusBar(int color) {
        // The color argument is not used; the status bar is always set to R.color.yellow7.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.yellow7));
    }

    // 监听各种点击事件
    @OnClick({R.id.tvBack})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                // Removing every child of the decor view takes the whole content, the WebView
                // included, off the window before the activity finishes. The WebView itself is
                // destroyed later in onDestroy.
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                decorView.removeAllViews();
                finish();
                break;
        }
    }

    /**
     * 初始化WebView配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebSetting() {
        WebSettings webSettings = webview.getSettings();
        //图片能否自动加载
        webSettings.setLoadsImagesAutomatically(true);
        //webview设置支持水平滑动条
        webview.setHorizontalScrollBarEnabled(true);
        //隐藏滚动条
        webview.setVerticalScrollBarEnabled(false);
        //设置支持JS语言
        webSettings.setJavaScriptEnabled(true);
        //允许访问Content URL
        webSettings.setAllowContentAccess(true);
        //查询是否支持多窗口
        webSettings.supportMultipleWindows();
        //设置DOM 存储API是否可用
        webSettings.setDomStorageEnabled(true);
        //设置是否支持用户点击缩放
        webSettings.setSupportZoom(true);
        //是否支持缩放
        webSettings.setBuiltInZoomControls(false);
        //设置默认字体大小为18
        webSettings.setDefaultFontSize(18);
        //web 布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //缩放页面铺满这个屏幕
        webSettings.setLoadWithOverviewMode(true);
        //支持viewport标签
        webSettings.setUseWideViewPort(true);
        //禁止缩放
        webSettings.setSupportZoom(false);
        webSettings.setSupportZoom(false);
        //允许执行打开窗口的JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Mixed-content modes exist only from API 21. Compatibility mode lets a secure page load
        // some insecure subresources instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * WebView进度更新监听
     */
    private void setProgressWebClient() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading overlay is swapped for the WebView and back button only at 100.
                // Lower progress values leave the overlay showing.
                if (newProgress == 100) {
                    llLodding.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                    tvBack.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (acceptType.equals("image/*")) {
                    // If an earlier single-Uri request is still pending, it and this request are
                    // answered with null and this call returns without opening a picker.
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                        uploadMsg.onReceiveValue(null);
                        return;
                    }
                    // Stored before the dialog opens. onActivityResult, handleFile or
                    // onReceiveValue answers it later.
                    mUploadMessage = uploadMsg;
                    selectImage();
                } else if (acceptType.equals("video/*")) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                        uploadMsg.onReceiveValue(null);
                        return;

                    }
                    mUploadMessage = uploadMsg;
                    recordVideo();
                }else {
                    onReceiveValue();
                    uploadMsg.onReceiveValue(null);
                }
            }

            // The one-argument form has no accept type, so it is treated as an image request.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "image/*");
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // The capture hint is dropped; routing depends only on the accept type.
                openFileChooser(uploadMsg, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null &&
                        fileChooserParams.getAcceptTypes().length>0 &&fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                    // A new request replaces any callback still pending. The old one is answered
                    // with null first, so WebView is not left waiting on it.
                    if (mUploadMessageArray != null) {
                        mUploadMessageArray.onReceiveValue(null);
                    }
                    mUploadMessageArray = filePathCallback;
                    selectImage();
                }else if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null &&
                        fileChooserParams.getAcceptTypes().length>0 && fileChooserParams.getAcceptTypes()[0].equals("video/*")) {
                    if (mUploadMessageArray != null) {
                        mUploadMessageArray.onReceiveValue(null);
                    }
                    mUploadMessageArray = filePathCallback;
                    recordVideo();
                }else {
                    // onReceiveValue clears any pending callback for the current SDK path; then
                    // this request is refused with null.
                    onReceiveValue();
                    filePathCallback.onReceiveValue(null);
                }
                // Returning true tells WebView that the app has taken the request and will invoke
                // filePathCallback itself. Each branch above either stores that callback or
                // answers it.
                return true;
            }
        });
    }

    /**
     * WebView 访问过程监听
     */
    protected void setWebClient() {
        webview.setWebViewClient(new WebViewClient() {
            /**
             * SSL 证书错误时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page whose certificate fails; no page is shown for
                // it.
                handler.cancel();
            }

            /**
             * 重写链接地址,通过WebView加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView instead of leaving for an external
                // browser. onPageFinished then runs for each such page too, but JSnow is only
                // called on pages from the service page's host.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Uri.getHost gives null for URLs without a host, such as "about:blank", so those
                // never match kefuHost and JSnow is not called on them.
                if (kefuHost == null || !kefuHost.equals(Uri.parse(url).getHost())) {
                    return;
                }
                // String.valueOf turns a missing (null) property into the text "null", which is
                // then quoted like any other value. For example, a name containing a double quote
                // is sent with that quote escaped as backslash-quote.
                String name;
                // Uncertified users appear to the page as the fixed label instead of their stored
                // name.
                if (isUserCertified) {
                    name = globalContext.getProperty("user_name");
                }else {
                    name = "商户";
                }
                // The phone is sent whether or not the user is certified.
                String phone = globalContext.getProperty("user_phone");
                // 参数转义为JS字符串字面量
                webview.loadUrl("javascript:JSnow(" + JSONObject.quote(String.valueOf(name)) + ","
                        + JSONObject.quote(String.valueOf(phone)) + ")");
            }
       });
    }

    /**
     * Shows a two-item list: index 0 captures a photo and index 1 picks from the gallery.
     * Cancelling the dialog answers the pending callback with null. Tapping an item dismisses it
     * without a cancel, so the callback stays pending until the chosen flow answers it.
     */
    private void selectImage() {
        String[] selectPicTypeStr = {"拍摄", "从相册中选择"};
        new AlertDialog.Builder(this)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onReceiveValue();
                    }
                })
                .setItems(selectPicTypeStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Camera
                        switch (which) {
                            case 0:
                                // PermissionUtils reports one of three outcomes. When permission
                                // is already held, a per-page flag in PermissionsManager decides
                                // whether an explanation dialog comes first.
                                PermissionUtils.checkMorePermissions(CustomServiceActivity.this, permissinArray, new PermissionUtils.PermissionCheckCallBack() {
                                    @Override
                                    public void onHasPermission() {
                                        // When the flag is not set, the hint dialog is shown and
                                        // the camera opens only after the user agrees. The flag is
                                        // then set, so later requests on this page skip the
                                        // dialog.
                                        if (PermissionsManager.getInstance().getCameraPermissionInPage("CustomServiceActivity")){
                                            openCamera();
                                        }else {
                                            PermissionSubHintDialog dialog = new PermissionSubHintDialog(CustomServiceActivity.this);
                                            dialog.setTvHintText("申请获取相机权限");
                                            dialog.setTvHint2Text(getResources().getString(R.string.permissionHint22));
                                            dialog.show();
                                            dialog.setmListener(new PermissionSubHintDialog.PermissionConfirmListener() {
                                                @Override
                                                public void agreeOpenPermission() {
                                                    openCamera();
                                                    PermissionsManager.getInstance().modifyCameraPermission("CustomServiceActivity",true);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onUserHasAlreadyTurnedDown(String... permission) {
                                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                                        // Request code 444 is the one onRequestPermissionsResult
                                        // matches to retry openCamera when the grant comes back.
                                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(CustomServiceActivity.this, 444, permission);
                                    }

                                    @Override
                                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(CustomServiceActivity.this, 444, permission);
                                    }

                                });
                                break;
                            // From Album
                            case 1:
                                // From Android 11 (R) the gallery opens at once, with no storage
                                // check or hint dialog.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                    openAlbum();
                                    return;
                                }
                                PermissionUtils.checkMorePermissions(CustomServiceActivity.this, permissinArray2, new PermissionUtils.PermissionCheckCallBack() {
                                    @Override
                                    public void onHasPermission() {
                                        if (PermissionsManager.getInstance().getCameraPermissionInPage("CustomServiceActivity")){
                                            openAlbum();
                                        }else {
                                            PermissionSubHintDialog dialog = new PermissionSubHintDialog(CustomServiceActivity.this);
                                            dialog.setTvHintText("申请获取存储权限");
                                            dialog.setTvHint2Text(getResources().getString(R.string.permissionHint32));
                                            dialog.show();
                                            dialog.setmListener(new PermissionSubHintDialog.PermissionConfirmListener() {
                                                @Override
                                                public void agreeOpenPermission() {
                                                    openAlbum();
                                                    PermissionsManager.getInstance().modifyStoragePermission("CustomServiceActivity",true);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onUserHasAlreadyTurnedDown(String... permission) {
                                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint31));
                                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint32));
                                        // Request code 555 routes the permission result to the
                                        // openAlbum branch of onRequestPermissionsResult.
                                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(CustomServiceActivity.this, 555, permission);
                                    }

                                    @Override
                                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint31));
                                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint32));
                                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(CustomServiceActivity.this, 555, permission);
                                    }

                                });

                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Same permission flow as the photo branch of selectImage. It ends in startVideo and reports
     * results under VIDEO_PERMISSIONS_REQUEST_CODE.
     */
    private void recordVideo() {
        PermissionUtils.checkMorePermissions(CustomServiceActivity.this, permissinArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                if (PermissionsManager.getInstance().getCameraPermissionInPage("CustomServiceActivity")){
                    startVideo();
                }else {
                    PermissionSubHintDialog dialog = new PermissionSubHintDialog(CustomServiceActivity.this);
                    dialog.setTvHintText("申请获取相机权限");
                    dialog.setTvHint2Text(getResources().getString(R.string.permissionHint22));
                    dialog.show();
                    dialog.setmListener(new PermissionSubHintDialog.PermissionConfirmListener() {
                        @Override
                        public void agreeOpenPermission() {
                            startVideo();
                            PermissionsManager.getInstance().modifyCameraPermission("CustomServiceActivity",true);
                        }
                    });
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(CustomServiceActivity.this, VIDEO_PERMISSIONS_REQUEST_CODE, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(CustomServiceActivity.this, VIDEO_PERMISSIONS_REQUEST_CODE, permission);
            }
        });
    }

    /**
     * 录像
     */
    private void startVideo() {
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks the recorder for high quality, and EXTRA_DURATION_LIMIT caps recording at
        // 10 seconds.
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,10);
        // The recording returns through onActivityResult under VIDEO_REQUEST.
        startActivityForResult(videoIntent, VIDEO_REQUEST);
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // On the false path hasSDcard has already shown a toast and answered the callback with
        // null, so nothing more is needed here.
        if (hasSDcard()) {
            Intent intent = new Intent();
            // Show only images, no videos or anything else
            intent.setType("image/*");
            // ACTION_PICK on the external images collection returns the chosen item's content Uri
            // as the result intent's data.
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQ_CHOOSE);
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        if (hasSDcard()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Capture goes ahead if some activity can handle the intent or the device reports any
            // camera.
            boolean result = takePictureIntent.resolveActivity(getPackageManager()) != null ||
                    getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            if (result) {
                try {
                    // Create the File where the photo should go
                    File photoFile = createImageFile();
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // FileProvider turns the app-specific file into a content Uri that the
                        // camera app is allowed to write to. The authority string must match the
                        // provider declared for the app.
                        Uri photoURI = FileProvider.getUriForFile(this,
                                "sales.guma.yx.goomasales.fileprovider",
                                photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, REQ_CAMERA);
                    }
                } catch (IOException e) {
                    // If the temp file cannot be created, the pending callback is answered with
                    // null.
                    e.printStackTrace();
                    onReceiveValue();
                }
            }
        }
    }

    /**
     * Creates the temp file and records its path for the later camera result. Its name is "JPEG_"
     * plus a yyyyMMdd_HHmmss timestamp plus "_", and createTempFile adds a unique number and
     * ".jpg", so two photos in the same second still get different files in the app's external
     * Pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // 记录照片路径,供拍照返回后使用
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 判断是否有SD卡
     */
    private boolean hasSDcard() {
        // Only MEDIA_MOUNTED counts. A read-only mount is a separate state, so it returns false.
        boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Failing callers get a toast and a null answer here, so each caller only needs to return.
        if (!flag) {
            ToastUtil.showToastMessage(this, "请插入手机存储卡再使用本功能");
            onReceiveValue();
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than OK answers the pending callback with null before the switch, so
        // the branches below handle only successful results.
        if (resultCode != Activity.RESULT_OK) {
            onReceiveValue();
            return;
        }
        switch (requestCode) {
            case REQ_CAMERA:
                // The photo is read from the path saved by createImageFile, because EXTRA_OUTPUT
                // sent the image to that file.
                File fileCamera = new File(mCurrentPhotoPath);
                handleFile(fileCamera);
                break;

            case REQ_CHOOSE:
                Uri uri = intent.getData();
                // The gallery's content Uri is converted to a file path so that handleFile can
                // check the file exists and build a file Uri from it.
                String path = RealPathFromUriUtils.getRealPathFromUri(this, uri);
                File f = new File(path);
                handleFile(f);
                break;
            case VIDEO_REQUEST:
                Uri videoUri = null;
                if (intent != null && resultCode == RESULT_OK) {
                    videoUri = intent.getData();
                }
                // The recorder's Uri goes to whichever callback is pending, with the array form
                // checked first. Each callback is cleared to null after it is answered.
                if (mUploadMessageArray != null) {
                    if (resultCode == RESULT_OK) {
                        mUploadMessageArray.onReceiveValue(new Uri[]{videoUri});
                        mUploadMessageArray = null;
                    } else {
                        mUploadMessageArray.onReceiveValue(new Uri[]{});
                        mUploadMessageArray = null;

                    }
                } else if (mUploadMessage != null) {
                    if (resultCode == RESULT_OK) {
                        mUploadMessage.onReceiveValue(videoUri);
                        mUploadMessage = null;
                    } else {
                        mUploadMessage.onReceiveValue(Uri.EMPTY);
                        mUploadMessage = null;
                    }
                }
                break;

        }
    }

    /**
     * 处理文件
     */
    private void handleFile(File f) {
        // If the path is not an existing regular file, the callback gets null through
        // onReceiveValue. Otherwise, for example, a captured photo becomes a one-element array
        // holding its file Uri on Lollipop and up, or a single Uri below that.
        if (f.isFile()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadMessageArray == null)
                    return;
                Uri uri = Uri.fromFile(f); // 为这个文件生成URI
                Uri[] uris = new Uri[]{uri};
                mUploadMessageArray.onReceiveValue(uris);
                mUploadMessageArray = null;
            } else {
                if (mUploadMessage == null)
                    return;
                Uri uri = Uri.fromFile(f); // 为这个文件生成URI
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            }
        } else {
            onReceiveValue();
        }
    }

    /**
     * Answers the pending callback with null and clears it, choosing which callback by SDK level
     * just as handleFile does. With nothing pending it does nothing, so any failure path can call
     * it freely.
     */
    private void onReceiveValue() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMessageArray != null) {
                mUploadMessageArray.onReceiveValue(null);
                mUploadMessageArray = null;
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch treats type 0 as a grant: it retries the action and records the grant in
        // PermissionsManager. Any other type answers the pending callback with null and shows a
        // PermissionOpenSettingDialog named from that type.
        int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
        switch (requestCode) {
            case VIDEO_PERMISSIONS_REQUEST_CODE:
                if (type == 0) {
                    startVideo();
                    PermissionsManager.getInstance().addCameraPermissions();
                } else {
                    onReceiveValue();
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
                }
                break;
            case 444:
                if (type == 0) {
                    openCamera();
                    PermissionsManager.getInstance().addCameraPermissions();
                } else {
                    onReceiveValue();
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
                }
                break;
            case 555:
                if (type == 0) {
                    openAlbum();
                    PermissionsManager.getInstance().addStoragePermissions();
                } else {
                    onReceiveValue();
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type)).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // WebView.destroy releases the view's resources. Child views are removed first, and the
        // field is set to null afterwards so this block cannot run twice on a destroyed view.
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
    }
}
