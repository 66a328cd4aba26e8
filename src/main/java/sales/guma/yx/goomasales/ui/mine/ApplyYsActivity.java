/*
 * Lets the user take or pick one photo, compresses it, shows it as a preview and sends it to
 * URLs.APPLY_YS_ADD. A tap on the placeholder or the preview checks camera and storage permissions
 * first; a bottom dialog then sets type and starts either the camera or the gallery.
 * onActivityResult turns the result into a file path according to type. Luban compresses that file
 * into a private Pictures subfolder, and mImgHandler stores the result in baseimg10 and swaps the
 * placeholder for the preview. Submitting is refused until baseimg10 is non-empty, and the status
 * extra decides whether the screen reads as a first submission or a resubmission that shows the
 * rejection remark.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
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

public class ApplyYsActivity extends BaseActivity
{
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.cameraLayout)
    LinearLayout cameraLayout;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.tvMethodHint)
    TextView tvMethodHint;
    @BindView(R.id.tvFailMemo)
    TextView tvFailMemo;

    @BindView(R.id.tvReTakePicture)
    TextView tvReTakePicture;

    /**
     * Holds the string that ImageUtilsXY.readObjectImagesStream returns for the compressed image.
     * It stays null until a compression succeeds, and both the commit check and the request body
     * read it.
     */
    private String baseimg10;
    //权限申请
    private final String[] permissionArray = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code for the camera capture. onActivityResult never compares request codes; it picks
     * its branch from type instead.
     */
    private static final int REQUEST_CODE1 = 11;
    private static final int REQUEST_CODE2 = 22;
    /**
     * Set to takePicture or openPicture by the dialog just before the matching activity starts, so
     * onActivityResult knows whether to read mCurrentPhotoPath or the returned Uri. Any other
     * value, including null, falls into the gallery branch.
     */
    private String type;
    private Uri mCameraUri;
    private File photoFile;
    /**
     * Absolute path of the empty file made for the camera to write into; it is the image path used
     * when type is takePicture.
     */
    private String mCurrentPhotoPath;
    /**
     * Receives the compressed file's path from the Luban success callback and applies it on the
     * Looper the Handler was built with, the main thread here, since field initialisers run while
     * the activity is constructed. A what of -1 only shows an error toast, and the sender shown
     * here only posts what 1.
     */
    private Handler mImgHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            DialogUtil.dismissProgressDialog(pressDialogFragment);
            if (msg.what == -1)
            {
                ToastUtil.showToastMessage(ApplyYsActivity.this, "图片处理异常");
                return;
            }
            String imgPath = msg.getData().getString("imgPath");
            // The preview and the upload value both come from the compressed copy, not from the
            // original photo.
            baseimg10 = ImageUtilsXY.readObjectImagesStream(imgPath);
            ivPicture.setVisibility(View.VISIBLE);
            tvReTakePicture.setVisibility(View.VISIBLE);
            // Once the placeholder is hidden, tapping ivPicture is the way to replace the image.
            cameraLayout.setVisibility(View.GONE);
            GlideUtils.showImage(ApplyYsActivity.this,imgPath,ivPicture);

        }
    };

    /**
     * 0 means a first application; any other value is treated as a rejected application being
     * resubmitted.
     */
    private int status;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_ys);
        ButterKnife.bind(this);
        initView();
    }


    private void initView()
    {
        tvMethodHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A missing extra defaults to 0, so a plain launch shows the first-submission label and
        // hides the failure memo.
        status = getIntent().getIntExtra("status", 0);
        String remark = getIntent().getStringExtra("remark");
        if (status == 0)
        {
            tvCommit.setText("立即提交");
            tvFailMemo.setVisibility(View.GONE);
        }else{
            tvCommit.setText("重新提交");
            tvFailMemo.setVisibility(View.VISIBLE);
            tvFailMemo.setText("审核失败原因："+remark);
        }
    }


    @OnClick({R.id.tvCommit,R.id.cameraLayout,R.id.ivPicture,R.id.tvMethodHint,R.id.backRl})
    public void click(View view)
    {
        switch (view.getId())
        {
            // The placeholder and the preview lead to the same permission check and chooser, so
            // tapping a shown image replaces it.
            case R.id.ivPicture:
            case R.id.cameraLayout:
                beforeTakePicture();
                break;
            case R.id.tvCommit:
                // Blocks submission until a compressed image has been turned into baseimg10.
                if(StringUtils.isNullOrEmpty(baseimg10)){
                    ToastUtil.showToastMessage(this,"请先上传图片");
                    return;
                }
                commit();
                break;
            case R.id.tvMethodHint:
                Bundle bundle = new Bundle();
                bundle.putString("title", "联营学习中心");
                bundle.putString("url", "https://mp.weixin.qq.com/s?__biz=MzU2MTk5NzA5Nw==&mid=2247491671&idx=1&sn=6cf8793d87c3fd4cae5be29cd4f5ffde&chksm=fc729411cb051d07ccfa6bc438d70f03af5c9054e5dde07378d16e46bd76c770446a9946f895#rd");
                UIHelper.goBannerWebActy(this,bundle);
                break;
            case R.id.backRl:
                finish();
                break;
        }
    }

    /**
     *  拍照之前需要先检查下权限   3个权限 拍照 读SD卡 写SD卡
     */
    private void beforeTakePicture()
    {
        // When the helper reports the permissions as held, the chooser opens at once. Both denial
        // paths pass the permissions to PermisssionTextUtil with request code 444, which
        // onRequestPermissionsResult matches.
        PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack()
        {
            @Override
            public void onHasPermission()// 授权
            {
                showPhotoDilog();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission)// 拒绝授权
            {
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(ApplyYsActivity.this, 444, permission);

            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission)// 拒绝授权且不再询问
            {
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(ApplyYsActivity.this, 444, permission);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode ==444){

            // Only the first result is checked. If it was granted and a camera app or camera
            // feature exists, the chooser reopens without another tap.
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                boolean hasCamera = takePictureIntent.resolveActivity(getPackageManager()) != null || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
                if (hasCamera) {
                    showPhotoDilog();
                }
            }
        }
    }

    /**
     *  选择拍照或者打开图片的dialog
     */
    private void showPhotoDilog()
    {

        // Inflating with a null root and attachToRoot false gives a detached view for CustomDialog
        // to host.
        View view  =  LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg= view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = view.findViewById(R.id.photo_camera);
        TextView tvGallery = view.findViewById(R.id.photo_album);
        TextView tvCancel = view.findViewById(R.id.photo_cancel);
        final CustomDialog dialog = new CustomDialog(this,view);
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type must be set before the activity starts, because onActivityResult branches
                // on it.
                type = "takePicture";
                dispatchTakePictureIntent();
                dialog.dismiss();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "openPicture";
                setOpenPic();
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

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //向系统请求操作，是否支持相机
        boolean hasCamera = takePictureIntent.resolveActivity(getPackageManager()) != null
                || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (hasCamera) {
            try {
                // The file is created first so the camera has a destination. The camera writes
                // into it through EXTRA_OUTPUT, so the result Intent is not read for this branch.
                photoFile = createImageFile();
                if (photoFile != null) {
                    // The authority string must match a FileProvider declared in the manifest
                    // whose paths include the app's external Pictures directory, or getUriForFile
                    // throws.
                    mCameraUri = FileProvider.getUriForFile(this,
                            "sales.guma.yx.goomasales.fileprovider",
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    startActivityForResult(takePictureIntent, REQUEST_CODE1);
                }
            } catch (IOException e) {

            }
        }
    }

    private File createImageFile() throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // With the 15-character yyyyMMdd_HHmmss stamp the prefix is 5 + 15 + 1 = 21 characters.
        // createTempFile appends generated digits and .jpg, so two shots in the same second still
        // get distinct names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Stored so that onActivityResult can find the photo.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void setOpenPic()
    {
        // ACTION_PICK over the external images collection returns the chosen item's content Uri in
        // the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE2);
    }

    private void commit(){
        // The progress dialog stays up until one of the three callbacks below dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(ApplyYsActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // The request body has a single images entry holding the processed image string.
        requestMap.put("images",baseimg10);
        GoomaHttpApi.httpRequest(this, URLs.APPLY_YS_ADD, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The response is parsed for the status and bankid keys, but only errcode and
                // errmsg are used here. On errcode 0 the message is shown and the screen closes.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(ApplyYsActivity.this,resultStr, new String[]{"status", "bankid"});
                if (responseData.getErrcode() == 0)
                {
                    ToastUtil.showToastMessage(ApplyYsActivity.this, responseData.getErrmsg());
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ApplyYsActivity.this, msg);
            }

            // Hides the progress dialog when the HTTP layer asks for loading to end, independent
            // of success or failure.
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled or failed pick leaves the current image
        // untouched.
        if (resultCode !=-1)
        {
            return;
        }
        String imgPath;
        Uri uri;
        if ("takePicture".equals(type)) {
            imgPath = mCurrentPhotoPath;
        }
        else
        {
            // In the gallery branch the content Uri is converted to a file path, because Luban is
            // given a path here.
            uri = data.getData();
            imgPath = RealPathFromUriUtils.getRealPathFromUri(this, uri);
        }
        LogUtils.e("imgPath:"+imgPath);
        disposeImeiBitmap(imgPath);
    }

    /**
     * 将图片压缩到外部存储
     */
    public void disposeImeiBitmap(String imgPath) {
        // ignoreBy(10) tells Luban to leave files of 10 KB or less uncompressed. Output goes to
        // the folder from getPath, and results arrive through the listener once launch is called.
        Luban.with(this)
                .load(imgPath)                             //传人要压缩的图片
                .ignoreBy(10)
                .setTargetDir(getPath())                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，在方法内启动 loading UI
                        pressDialogFragment = DialogUtil.showProgressDialog(ApplyYsActivity.this, pressDialogFragment, "图片处理中...");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file's path goes to mImgHandler in a Message bundle under
                        // imgPath with what 1, so the UI update happens in handleMessage.
                        String imgPath = file.getAbsolutePath();
                        LogUtils.e("onSuccess: imgPath:"+imgPath );
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString("imgPath",imgPath);
                        message.setData(bundle);
                        message.what = 1;
                        mImgHandler.sendMessage(message);

                    }

                    // A failure never reaches the handler, so the progress dialog is dismissed
                    // here and the exception message is shown as is.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(ApplyYsActivity.this,e.getMessage());
                    }
                }).launch();    //启动压缩
    }

    /**
     * 获得图片存储路径
     */
    private String getPath() {
        // Compressed images go into a paixianpin subfolder of the app-specific external Pictures
        // directory, the same parent folder the camera files use.
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/paixianpin";
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders; its return value is not checked.
            file.mkdirs();
        }
        return path;
    }
}
