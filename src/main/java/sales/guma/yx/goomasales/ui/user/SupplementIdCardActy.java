/*
 * Collects photos of the front and back of an ID card and submits them. Each slot (0 for the
 * front, 1 for the back) is filled from the camera or the gallery after a permission check. The
 * chosen file is compressed with Luban and handed through a Handler, which stores its path in
 * uriHashMap and its encoded string in baseimg10 or baseimg11. Upload runs in two steps: the front
 * image is sent for verification to get the name and ID number, and only then are both images and
 * that number uploaded. The shared field position carries the slot through the dialog, the
 * permission callbacks, the request code and the handler message.
 */
package sales.guma.yx.goomasales.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SpanUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.IdCardInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.dialog.PermissionSubHintDialog;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.setting.PermissionsManager;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * pressDialogFragment, requestMap, globalContext and showCommonMsgDialog are not declared here, so
 * they come from BaseActivity.
 */
public class SupplementIdCardActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.imageRl2)
    RelativeLayout imageRl2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.imageRl3)
    RelativeLayout imageRl3;
    @BindView(R.id.tvTip1)
    TextView tvTip1;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvTip2)
    TextView tvTip2;

    /**
     * Holds the binding returned by ButterKnife.bind in onCreate.
     */
    private Unbinder unbinder;
    public int index;
    /**
     * Slot being filled: 0 is the front, 1 is the back. It doubles as the request code of
     * startActivityForResult, so onActivityResult gets it back as requestCode.
     */
    public int position; //当前拍摄图片的位置
    /**
     * Set in the photo dialog before any permission or activity call, and read in onActivityResult
     * to choose between mCurrentPhotoPath and the returned data Uri.
     */
    private String type; //openPicture:打开相册上传 takePicture：相机上传
    /**
     * Written by createImageFile just before the camera starts; read back once the camera returns
     * RESULT_OK.
     */
    private String mCurrentPhotoPath;//拍照图片绝对路径
    /**
     * FileProvider content Uri passed as EXTRA_OUTPUT, so the camera writes the full image into
     * photoFile instead of returning it in the Intent.
     */
    private Uri mCameraUri;//拍照图片地址
    private File photoFile; //拍照文件
    /**
     * Local path of the most recently chosen image; disposeImeiBitmap compresses whatever this
     * holds.
     */
    private String url; //保存图片的地址
    /**
     * Number of images required before upload; changeView sets it to 2, and the tvUpload check
     * compares uriHashMap's size against it.
     */
    private int realSize;
    public int userType;

    /**
     * Maps slot index to the compressed image path. Picking a slot again overwrites its entry, so
     * the size counts distinct slots rather than picks.
     */
    private HashMap<Integer, String> uriHashMap; //保存用户上传图片路径
    /**
     * Encoded front image; sent as "img" for verification and as "img10" for upload. It stays
     * empty until the front slot has been processed.
     */
    private String baseimg10 = "";
    private String baseimg11 = "";

    /**
     * Checked in beforeTakePicture before the camera is opened.
     */
    private final String[] permissinArray = {"android.permission.CAMERA"};
    /**
     * Replaced with READ_MEDIA_IMAGES on API 33 and above in requestPhotoAlbumPermission. The
     * field is reassigned, so the change persists for later picks.
     */
    private String[] permissionArray2 = {"android.permission.READ_EXTERNAL_STORAGE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement_id_card);
        // Binding must happen before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        scrollView.setNestedScrollingEnabled(false);
        tvTitle.setText("上传认证资料");
        uriHashMap = new HashMap<>();
        //上传照片控制
        changeView();
        setTipContent();
    }

    /**
     * 上传照片控制
     */
    private void changeView() {
        imageRl2.setVisibility(View.VISIBLE);
        imageRl3.setVisibility(View.VISIBLE);
        iv2.setImageResource(R.mipmap.upload_idcard_person);
        iv3.setImageResource(R.mipmap.upload_idcard_emblem);
        // Both slots are shown and both are required, so upload needs exactly two entries in
        // uriHashMap.
        realSize = 2;
    }

    /**
     * 设置提示文字内容
     */
    private void setTipContent() {
        // Red is applied only to the middle phrase of the first tip.
        int cRed = getResources().getColor(R.color.bg_money);
        String msg1 = "依据最新相关法律政策规定要求，拍闲品相关用户都需要完成与第三方支付机构(中金支付有限公司)的签署协议并上传";
        String msg2 = "身份证正反面照片";
        String msg3 = "，才可正常使用相关的资金账户功能。";
        // SpanUtils builds a single spannable from three parts; setForegroundColor styles only the
        // part appended just before it.
        SpanUtils.with(tvTip1)
                .append(msg1)
                .append(msg2).setForegroundColor(cRed)
                .append(msg3)
                .create();
        String msg21 = "注意：请使用";
        String msg22 = "本人/商户法人的手机号码";
        String msg23 = "完成在中金商户自助入网页面的登录签约。";
        // Here the middle part is bold and underlined instead of coloured.
        SpanUtils.with(tvTip2)
                .append(msg21)
                .append(msg22).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)).setUnderline()
                .append(msg23)
                .create();
    }

    /**
     * One handler serves all four views; the back row closes the screen and each image row opens
     * the picker for its slot.
     */
    @OnClick({R.id.backRl, R.id.imageRl2, R.id.imageRl3, R.id.tvUpload})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl://返回
                finish();
                break;
            case R.id.imageRl2://上传身份证正面照
                showPhotoDilog(0);
                break;
            case R.id.imageRl3://上传身份证反面照
                showPhotoDilog(1);
                break;
            case R.id.tvUpload://上传
                // With only the front chosen, size is 1, which is not equal to realSize 2, so a
                // toast is shown and nothing is sent.
                int size = uriHashMap.size();
                LogUtils.e("size: " + size + "   realSize: " + realSize);
                if (size != realSize || size == 0) {//已选图片数量
                    ToastUtil.showToastMessage(this, "请拍完照后再上传");
                } else {
                    // Disabled to stop repeat submits; doSuccess or doFailure of verification
                    // turns it back on, and so does the catch if verifyIdCardImg throws before the
                    // request goes out.
                    tvUpload.setEnabled(false);
                    try {
                        verifyIdCardImg();
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvUpload.setEnabled(true);
                    }
                }
                break;
        }
    }

    /**
     * 上传照片弹框
     *
     * @param postion： 需要上传照片的位置
     */
    private void showPhotoDilog(int postion) {
        // Stored on the activity because the camera, gallery and permission-result paths read
        // position later, not this parameter.
        this.position = postion;
        // Cleared so a dismissed dialog does not leave the previous source choice behind.
        type = "";
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));//设置背景透明
        TextView tvPic = view.findViewById(R.id.photo_camera);
        TextView tvGallery = view.findViewById(R.id.photo_album);
        TextView tvCancel = view.findViewById(R.id.photo_cancel);
        CustomDialog dialog = new CustomDialog(this, view);
        // Full-width sheet anchored at the bottom of the screen.
        dialog.setWidthSacle(1f);
        dialog.showAtBottom(true);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type must be set before the permission flow, since onActivityResult branches on
                // it.
                type = "takePicture"; //拍照
                beforeTakePicture();
                dialog.dismiss();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "openPicture";//打开相册
                requestPhotoAlbumPermission();
                dialog.dismiss();
            }
        });
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 拍照前先请求照相权限
     */
    private void beforeTakePicture() {
        // The callback is chosen by PermissionUtils: onHasPermission when CAMERA is already
        // granted, otherwise one of the two turned-down callbacks.
        PermissionUtils.checkMorePermissions(this, permissinArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                //请求拍照
                if (PermissionsManager.getInstance().getCameraPermissionInPage("UploadIdCardImageFragment")) {
                    takePicture();
                } else {
                    PermissionSubHintDialog dialog = new PermissionSubHintDialog(SupplementIdCardActy.this);
                    dialog.setTvHintText("申请获取相机权限");
                    dialog.setTvHint2Text(getResources().getString(R.string.permissionHint22));
                    dialog.show();
                    dialog.setmListener(new PermissionSubHintDialog.PermissionConfirmListener() {
                        @Override
                        public void agreeOpenPermission() {
                            takePicture();
                            PermissionsManager.getInstance().modifyCameraPermission("UploadIdCardImageFragment", true);
                        }
                    });
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(SupplementIdCardActy.this, 444, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint21));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint22));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(SupplementIdCardActy.this, 444, permission);
            }
        });
    }


    /**
     * 请求相册权限
     */
    private void requestPhotoAlbumPermission() {
        // Android 13 and above grant gallery access through READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionArray2 = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }
        PermissionUtils.checkMorePermissions(this, permissionArray2, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                //打开相册
                if (PermissionsManager.getInstance().getCameraPermissionInPage("UploadIdCardImageFragment")) {
                    setOpenPic();
                } else {
                    PermissionSubHintDialog dialog = new PermissionSubHintDialog(SupplementIdCardActy.this);
                    dialog.setTvHintText("申请获取存储权限");
                    dialog.setTvHint2Text(getResources().getString(R.string.permissionHint22));
                    dialog.show();
                    dialog.setmListener(new PermissionSubHintDialog.PermissionConfirmListener() {
                        @Override
                        public void agreeOpenPermission() {
                            setOpenPic();
                            PermissionsManager.getInstance().modifyStoragePermission("UploadIdCardImageFragment", true);
                        }
                    });
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint31));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint32));
                // Request code 555 sends the permission result to the gallery branch of
                // onRequestPermissionsResult.
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(SupplementIdCardActy.this, 555, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint31));
                PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint32));
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(SupplementIdCardActy.this, 555, permission);
            }
        });
    }


    /**
     * 相机拍照
     */
    public void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Counts as available if some activity handles ACTION_IMAGE_CAPTURE or the device reports
        // any camera; otherwise nothing happens.
        boolean hasCamera = takePictureIntent.resolveActivity(getPackageManager()) != null || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        // 保证有相机才能拍照。
        if (hasCamera) {
            // 创建一个文件保存照片
            try {
                // Creating the file also sets mCurrentPhotoPath, which onActivityResult reads once
                // the camera returns.
                photoFile = createImageFile();
                // 如果文件创建成功，继续拍照
                if (photoFile != null) {
                    // 获取照片的保存地址URI
                    mCameraUri = FileProvider.getUriForFile(this, "sales.guma.yx.goomasales.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    // The request code is the slot index, so the result is routed back to the same
                    // slot.
                    startActivityForResult(takePictureIntent, position);
                }
            } catch (IOException e) { // 如果创建文件发生异常
                // The IOException message is toasted and no camera activity is started.
                ToastUtil.showToastMessage(this, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开相册
     */
    public void setOpenPic() {
        // ACTION_PICK on the external images collection returns the chosen item as a content Uri
        // in the result Intent's data.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, position);
    }

    /**
     * 创建照片保存地址
     *
     * @return
     * @throws IOException
     */
    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // 创建照片的文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix is "JPEG_" plus a yyyyMMdd_HHmmss stamp and "_". createTempFile adds
        // generated characters before ".jpg", so two shots in the same second still get different
        // names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific pictures folder. If it is null, File.createTempFile falls back to the
        // system temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir      /* directory */
        );

        // 保存文件路径
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Filled from the verification response; userIdCard is later sent as "idcardno".
     */
    private String userName;
    private String userIdCard;

    /**
     * First of the two upload steps: only the front image goes to VERIFY_ID_CARD, with "uploads"
     * set to "1".
     */
    private void verifyIdCardImg() {
        pressDialogFragment = DialogUtil.showProgressDialog(SupplementIdCardActy.this, pressDialogFragment, "");
        // A fresh map per request, so parameters from an earlier call are not carried over.
        requestMap = new TreeMap<>();
        requestMap.put("uploads", "1");
        requestMap.put("img", baseimg10);
        GoomaHttpApi.httpRequest(this, URLs.VERIFY_ID_CARD, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                // Re-enabled as soon as any response arrives, so every later branch leaves the
                // button usable.
                tvUpload.setEnabled(true);
                ResponseData<IdCardInfo> responseData = ProcessNetData.processIdCardInfo(SupplementIdCardActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    IdCardInfo idCardInfo = responseData.getDatainfo();
                    // A missing datainfo counts as failed recognition: the progress dialog closes,
                    // a retry message is shown and the upload step is skipped.
                    if (idCardInfo == null) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        showCommonMsgDialog("身份信息识别失败，请重试");
                        return;
                    }
                    userName = idCardInfo.name;
                    userIdCard = idCardInfo.idnum;
                    // Both name and ID number must be non-empty before the images are uploaded
                    // with the number.
                    if (StringUtils.isNullOrEmpty(userIdCard) || StringUtils.isNullOrEmpty(userName)) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        showCommonMsgDialog("身份信息识别失败，请重试");
                        return;
                    }
                    // Second step; it replaces the progress dialog with a new one and sends both
                    // images.
                    uploadImgs();
                }
            }

            @Override
            public void doFailure(String msg) {
                // Network or server failure: the message is shown in a dialog, and the button
                // comes back so the user can retry.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(msg);
                tvUpload.setEnabled(true);
            }


            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

        });
    }

    /**
     * 上传照片接口
     */
    private void uploadImgs() {
        // Runs only after successful verification, so userIdCard is non-empty here.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("img10", baseimg10);
        requestMap.put("img11", baseimg11);
        requestMap.put("idcardno", userIdCard);
        //调用上传接口
        GoomaHttpApi.httpRequest(this, URLs.REPLENISH_UPLOAD_FILE, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Marks the supplementary upload as done in the shared global properties.
                globalContext.setProperty("isReplementFile", "0");
                //判断是否签署协议
                if ("0".equals(globalContext.getProperty("isCPCNContract"))) {
                    UIHelper.goZjInputInfoActy(SupplementIdCardActy.this);
                }
                finish();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // On failure the screen stays open; the upload button was already re-enabled by
                // the verification step.
                ToastUtil.showToastMessage(SupplementIdCardActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery result leaves the slot unchanged.
        if (resultCode == RESULT_OK) {
            String imgPath;
            if ("takePicture".equals(type)) {
                // For the camera the image is already at the path created before launch, so data
                // is not read.
                imgPath = mCurrentPhotoPath; // 已经保存在变量中了
                url = imgPath;
            } else {
                Uri originalUri = data.getData();
                // Converts the gallery content Uri into a file path that Luban can load.
                imgPath = RealPathFromUriUtils.getRealPathFromUri(this, originalUri);
                url = imgPath;
            }
            LogUtils.e("imgPath:" + imgPath);
            // requestCode equals the position used at launch, so it names the slot being filled.
            disposeImeiBitmap(requestCode);
        }
    }

    /**
     * Compresses the image at url asynchronously and reports the resulting path for the given slot
     * through mImgHandler.
     */
    public void disposeImeiBitmap(final int position) {
        String imgPath = url;
        //调节图片大小,重命名图片并压缩
        Luban.with(this)
                .load(imgPath)
                .ignoreBy(10)                                  // 不压缩的阈值，单位为K
                .setTargetDir(getPath())                        // 缓存压缩图片路径
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，启动 loading UI
                        pressDialogFragment = DialogUtil.showProgressDialog(SupplementIdCardActy.this, pressDialogFragment, "图片处理中...");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        String newPath = null;
                        String imgPath = file.getAbsolutePath();
                        LogUtils.e("onSuccess: imgPath:" + imgPath);
                        // Example: ".../123.jpeg" becomes ".../123.jpg" and the file is renamed to
                        // match. A path without ".jpeg" stays the same.
                        newPath = imgPath.replace(".jpeg", ".jpg");
                        renameFile(imgPath, newPath);
                        LogUtils.e("onSuccess: newPath:" + newPath);
                        // The path and slot travel in a Bundle with what 1, so the map, the
                        // encoded string and the preview are updated inside the handler.
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString("imgPath", newPath);
                        bundle.putInt("position", position);
                        message.setData(bundle);
                        message.what = 1;
                        mImgHandler.sendMessage(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On compression failure the dialog closes and the error text is toasted;
                        // uriHashMap and the encoded strings keep their earlier values.
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(SupplementIdCardActy.this, e.getMessage());
                    }
                }).launch();
    }

    /*图片地址*/
    private String getPath() {
        // Compressed copies go into a "paixianpin" subfolder of the app's pictures directory.
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/paixianpin";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    private void renameFile(String oldPathName, String newPathName) {
        File oldFile = new File(oldPathName);
        File newFile = new File(newPathName);
        // Only an existing regular file is renamed; anything else leaves the disk unchanged.
        if (oldFile.exists() && oldFile.isFile()) {
            oldFile.renameTo(newFile);
        }
    }


    /**
     * 图片压缩完成后的操作
     */
    private Handler mImgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the activity is destroyed are dropped, so no views or
            // fields of a dead screen are touched.
            if (isDestroyed()) {
                return;
            }
            DialogUtil.dismissProgressDialog(pressDialogFragment);
            // A what of -1 shows a processing-error toast instead of storing anything.
            if (msg.what == -1) {
                ToastUtil.showToastMessage(SupplementIdCardActy.this, "图片处理异常");
                return;
            }
            Bundle bundle = msg.getData();
            String imgPath = bundle.getString("imgPath");
            int position = bundle.getInt("position");
            // Overwrites any earlier image for this slot, keeping at most one entry per slot.
            uriHashMap.put(position, imgPath);
            // Slot 0 fills baseimg10 and the front preview iv2; slot 1 fills baseimg11 and the
            // back preview iv3.
            if (position == 0) {
                //拿到post上传的图片文件保存下来
                baseimg10 = ImageUtilsXY.readObjectImagesStream(imgPath);
                GlideUtils.showImage(SupplementIdCardActy.this, imgPath, iv2);
            } else if (1 == position) {
                //拿到post上传的图片文件保存下来
                baseimg11 = ImageUtilsXY.readObjectImagesStream(imgPath);
                GlideUtils.showImage(SupplementIdCardActy.this, imgPath, iv3);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the result to a permission type, whose name labels the open-settings dialog.
        int type = PermisssionTextUtil.getPermissionType(permissions, grantResults);
        switch (requestCode) {
            case 444:
                // Only the first result is checked; each request here asks for a single
                // permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//点击允许时
                    takePicture();//拍照
                    PermissionsManager.getInstance().modifyCameraPermission("UploadIdCardImageFragment", true);
                } else {
                    // On refusal, a dialog names the permission so the user can enable it in
                    // settings.
                    PermissionOpenSettingDialog dialog = new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type));
                    dialog.show();
                }
                break;
            case 555:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//点击允许时
                    setOpenPic();
                    // A granted gallery permission opens the picker at once and records the
                    // storage flag for this page.
                    PermissionsManager.getInstance().modifyStoragePermission("UploadIdCardImageFragment", true);
                } else {
                    PermissionOpenSettingDialog dialog = new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(type));
                    dialog.show();
                }
                break;
        }
    }

}
