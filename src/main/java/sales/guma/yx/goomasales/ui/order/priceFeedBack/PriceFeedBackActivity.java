/*
 * Collects a user's price feedback for one graded item. The screen shows the model, SKU, grade and
 * reference price from a PriceFeedBackBean passed in the launching intent, and the user may attach
 * up to three photos. Each photo slot, numbered 1 to 3, is passed as the request code when the
 * camera or gallery is launched, so onActivityResult knows which slot to fill. Picked images are
 * processed on a worker thread, and mImgHandler brings each result back to the main thread, where
 * it is stored in img and previewed. Submitting validates the price, joins the stored images with
 * '|' and calls commit, which closes the screen one second after the server reports success.
 */
package sales.guma.yx.goomasales.ui.order.priceFeedBack;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyReturnObjection;
import sales.guma.yx.goomasales.bean.PriceFeedBackBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.PicturesUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class PriceFeedBackActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvSmallLevel)
    TextView tvSmallLevel;
    @BindView(R.id.tvAccurPrice)
    TextView tvAccurPrice;
    @BindView(R.id.ivPhotoLeft)
    ImageView ivPhotoLeft;
    @BindView(R.id.tvResetLeft)
    TextView tvResetLeft;
    @BindView(R.id.ivPhotoCenter)
    ImageView ivPhotoCenter;
    @BindView(R.id.tvResetCenter)
    TextView tvResetCenter;
    @BindView(R.id.rlPhotoRight)
    RelativeLayout rlPhotoRight;
    @BindView(R.id.tvResetRight)
    TextView tvResetRight;
    @BindView(R.id.rlPhotoCenter)
    RelativeLayout rlPhotoCenter;
    @BindView(R.id.rlPhotoLeft)
    RelativeLayout rlPhotoLeft;
    @BindView(R.id.ivPhotoRight)
    ImageView ivPhotoRight;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    /**
     * Requested from onCreate; only WRITE_EXTERNAL_STORAGE is checked, but both storage
     * permissions are asked for together.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code used when the gallery read permission is asked for; the camera path uses 444
     * and onCreate uses REQUEST_EXTERNAL_STORAGE.
     */
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 555;

    private PriceFeedBackBean priceFeedBackBean;
    /**
     * Holds the local file path of each slot's photo, which is what a tap on that slot's preview
     * opens in the image viewer.
     */
    private BuyReturnObjection objection;
    /**
     * Encoded photo per slot, keyed by slot number minus one (0 left, 1 center, 2 right); picking
     * again for a slot overwrites its entry, so there are at most three.
     */
    private SparseArray<String> img;
    /**
     * Set by the photo dialog to "takePicture" or "openPicture" and read in onActivityResult to
     * decide whether the result is the saved camera file or a gallery URI.
     */
    private String type;
    /**
     * Path of the file created for the camera to write into; it must be set before the camera is
     * launched, because the path is read from here when the result comes back.
     */
    private String mCurrentPhotoPath;
    private String url;
    /**
     * Preview size in pixels, 80 dp converted for the screen density, passed to Glide as both the
     * width and the height.
     */
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_feed_back);
        ButterKnife.bind(this);
        // init reads the intent extra and creates img and objection before any click or result can
        // reach them.
        init();
        verifyStoragePermissions(this);
    }


    private void init() {
        tvTitle.setText("价格反馈");
        // The bean must be present in the intent, because every label below reads from it.
        priceFeedBackBean = (PriceFeedBackBean) getIntent().getSerializableExtra("priceFeedBackBean");
        tvModelName.setText(priceFeedBackBean.modelname);
        tvSkuName.setText(priceFeedBackBean.skuname);
        tvSmallLevel.setText(priceFeedBackBean.levelcode);
        // A price of zero or less counts as no reference price; a price of 1299, for example,
        // renders as the label followed by ¥1299 in red.
        if (priceFeedBackBean.price > 0) {
            tvAccurPrice.setText(Html.fromHtml("参考价" + "<font color='#FF4444'>¥" + priceFeedBackBean.price + "</font>"));
        } else {
            tvAccurPrice.setText("暂无参考价");
        }
        if (!StringUtils.isNullOrEmpty(priceFeedBackBean.desc)) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(priceFeedBackBean.desc);
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        img = new SparseArray<>();
        width = DensityUtils.dp2px(this, 80);
        objection = new BuyReturnObjection();
    }

    /**
     * 检测SD卡存储权限
     */
    public void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }


    @OnClick({R.id.backRl, R.id.rlPhotoLeft, R.id.tvResetLeft, R.id.rlPhotoCenter, R.id.tvResetCenter, R.id.rlPhotoRight, R.id.tvResetRight, R.id.ivPhotoLeft, R.id.ivPhotoCenter, R.id.ivPhotoRight, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // The empty photo area and the reset label of a slot open the same picker, so a slot's
        // photo can be replaced any number of times.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.rlPhotoLeft:
            case R.id.tvResetLeft:
                showPhotoDilog(1);
                break;
            case R.id.rlPhotoCenter:
            case R.id.tvResetCenter:
                showPhotoDilog(2);
                break;
            case R.id.rlPhotoRight:
            case R.id.tvResetRight:
                showPhotoDilog(3);
                break;
            case R.id.ivPhotoLeft:
                viewPicture(objection.getImglefturl());
                break;
            case R.id.ivPhotoCenter:
                viewPicture(objection.getImgcenterurl());
                break;
            case R.id.ivPhotoRight:
                viewPicture(objection.getImgrighturl());
                break;
            case R.id.tvConfirm:

                // The trimmed text, not the parsed number, is what commit later sends as the
                // price.
                String price = etPrice.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(price)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入市场价");
                    return;
                }
                // Worked cases: "500" parses and passes. "0" and "100001" fail the range check.
                // "12.5", "abc" and a value beyond the int range such as "9999999999" throw
                // NumberFormatException, become -1 and fail as well.
                int priceInt;
                try {
                    priceInt = Integer.parseInt(price);
                } catch (NumberFormatException e) {
                    // 无法解析的输入按超出范围处理
                    priceInt = -1;
                }
                if (priceInt <= 0 || priceInt > 100000) {
                    ToastUtil.showToastMessage(getApplicationContext(), "您输入的市场价不在范围内");
                    return;
                }

                // The progress dialog shown here is dismissed by each of the commit callbacks.
                pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
                // SparseArray.valueAt walks keys in ascending order, so images go out left,
                // center, right whatever order they were picked in. A left and a right photo give
                // "1；…|3；…", and no photos give an empty string.
                int size = img.size();
                String images = "";
                if (size > 0) {
                    //最后一个后面不加'|'
                    for (int i = 0; i < size; i++) {
                        images += img.valueAt(i) + "|";
                    }
                    // Drops the '|' that the loop appends after the last entry.
                    images = images.substring(0, images.length() - 1);
                }

                String content = etContent.getText().toString().trim();

                commit(price, content, images);

                break;
        }
    }

    /**
     * The image viewer takes parallel lists; a single entry with empty name and level text is
     * shown, starting at index 0.
     */
    private void viewPicture(String imgurl) {
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(imgurl);
        ArrayList<String> accNameList = new ArrayList<String>();
        accNameList.add("");
        ArrayList<String> levelList = new ArrayList<String>();
        levelList.add("");
        UIHelper.goJointScanImgActy(this, urlList, accNameList, levelList, 0);
    }

    /**
     * 选择上传照片的方式
     */
    private void showPhotoDilog(final int position) {
        // Cleared each time the dialog opens; it is set again only when the user chooses camera or
        // gallery.
        type = "";
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(this.getResources().getColor(R.color.transparent));
        final TextView tvPic = (TextView) view.findViewById(R.id.photo_camera);
        final TextView tvGallery = (TextView) view.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView) view.findViewById(R.id.photo_cancel);
        final CustomDialog dialog = new CustomDialog(this, view);
        // The dialog spans the full screen width and is anchored to the bottom.
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);

        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "takePicture";
                // The slot position is passed on so it becomes the request code for the launched
                // activity.
                dispatchTakePictureIntent(position);
                dialog.dismiss();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "openPicture";
                setOpenPic(position);
                dialog.dismiss();
            }
        });

        // Tapping the transparent background closes the dialog in the same way as Cancel.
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

    private void dispatchTakePictureIntent(int position) {
        //判断是否有拍照适配器，有则去拍照
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            boolean isCamera = (takePictureIntent.resolveActivity(getPackageManager()) != null) ||
                    getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            if (isCamera) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // Also records mCurrentPhotoPath; on IOException a toast is shown and the
                    // camera is not launched.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ToastUtil.showToastMessage(getApplicationContext(), "图片文件创建失败");
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // FileProvider.getUriForFile throws IllegalArgumentException when no provider
                    // with this authority covers the file's directory, so this authority string
                    // must match the app's provider declaration.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            "sales.guma.yx.goomasales.fileprovider",
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    // Every activity that can handle the capture intent is granted read and write
                    // access to the content URI, so whichever camera app runs can write the photo
                    // into it.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The request code is the slot number 1 to 3, which onActivityResult uses to
                    // pick the slot.
                    startActivityForResult(takePictureIntent, position);
                }
            }
        } else {
            //拒绝过数据权限的，弹出对话框提示申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(PriceFeedBackActivity.this,
                    Manifest.permission.CAMERA)) {
                Toast.makeText(PriceFeedBackActivity.this, "您已经拒绝过一次", Toast.LENGTH_SHORT).show();
            }
            //请求权限,包括数据
            ActivityCompat.requestPermissions(PriceFeedBackActivity.this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    444);
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external Pictures directory, which apps can write to without a storage
        // permission since API 19.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save the file path for use after the camera returns
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 打开图片库
     * 先申请权限
     */
    private void setOpenPic(int position) {
        // On API 33 and later gallery access needs READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE; only the first array element is checked.
        String[] permissionArray = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionArray = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (ContextCompat.checkSelfPermission(this, permissionArray[0]) != PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing, this tap only makes the request and does not open
            // the gallery.
            ActivityCompat.requestPermissions(this,
                    permissionArray,
                    STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            // ACTION_PICK over external images returns the chosen item's URI in the result data.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            if ("takePicture".equals(type)) {
                url = mCurrentPhotoPath;
            } else {
                Uri uri = data.getData();
                // Gallery results arrive as a content URI and are turned into a file path, because
                // the later steps work on paths.
                url = RealPathFromUriUtils.getRealPathFromUri(this, uri);
            }

            // Only request codes 1 to 3 are photo slots; any other code sets url but does nothing
            // further with it.
            if (requestCode == 1) {
                disposeImeiBitmap(url, 1);
            } else if (requestCode == 2) {
                disposeImeiBitmap(url, 2);
            } else if (requestCode == 3) {
                disposeImeiBitmap(url, 3);
            }

        }
    }

    /**
     * 图片处理压缩
     *
     * @param url 图片路径
     */
    private void disposeImeiBitmap(final String url, final int position) {
        // The dialog stays up until mImgHandler handles the message from the worker thread.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "图片处理中...");
        new Thread() {
            @Override
            public void run() {
                try {
                    //判断内存卡装备状态
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        String imgPath;
                        // An empty url falls back to PicturesUtil.PATH joined with
                        // PicturesUtil.name.
                        if (StringUtils.isNullOrEmpty(url)) {
                            imgPath = PicturesUtil.PATH + "/" + PicturesUtil.name;
                        } else {
                            imgPath = url;
                        }

                        // Runs on the worker thread, so image processing does not block the main
                        // thread.
                        ImageUtilsXY.compressBmpToFile(imgPath);
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString("imgPath", imgPath);
                        bundle.putInt("position", position);
                        message.setData(bundle);
                        // what 1 carries the path and the slot; -1 signals a failure.
                        message.what = 1;
                        mImgHandler.sendMessage(message);
                    } else {
                        mImgHandler.sendEmptyMessage(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mImgHandler.sendEmptyMessage(-1);
                }
            }
        }.start();
    }

    /**
     * Created on the main thread while the activity is constructed, so the no-argument Handler is
     * bound to the main looper and handleMessage runs where views may be touched.
     */
    private Handler mImgHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the activity is destroyed are dropped without touching
            // views or the dialog.
            if (isDestroyed()) return;
            DialogUtil.dismissProgressDialog(pressDialogFragment);
            if (msg.what == -1) {
                ToastUtil.showToastMessage(getApplicationContext(), "图片处理异常");
                return;
            }
            Bundle bundle = msg.getData();
            String imgPath = bundle.getString("imgPath");
            int position = bundle.getInt("position");
            // 格式：位置；图片数据
            String imgs = position + "；" + ImageUtilsXY.readObjectImagesStream(imgPath);
            img.put(position - 1, imgs);

            // Any position other than 1 or 2 lands in the right slot; only 1 to 3 reach this code.
            if (1 == position) {
                ivPhotoLeft.setVisibility(View.VISIBLE);
                tvResetLeft.setVisibility(View.VISIBLE);
                objection.setImglefturl(imgPath);
                GlideUtils.showImage(PriceFeedBackActivity.this, imgPath, ivPhotoLeft, false, width, width);
            } else if (2 == position) {
                ivPhotoCenter.setVisibility(View.VISIBLE);
                tvResetCenter.setVisibility(View.VISIBLE);
                objection.setImgcenterurl(imgPath);
                GlideUtils.showImage(PriceFeedBackActivity.this, imgPath, ivPhotoCenter, false, width, width);
            } else {
                ivPhotoRight.setVisibility(View.VISIBLE);
                tvResetRight.setVisibility(View.VISIBLE);
                objection.setImgrighturl(imgPath);
                GlideUtils.showImage(PriceFeedBackActivity.this, imgPath, ivPhotoRight, false, width, width);
            }
        }
    };


    private void commit(final String price, String content, String images) {
        // requestMap is inherited; a TreeMap keeps the parameters sorted by key.
        requestMap = new TreeMap<>();
        requestMap.put("source", priceFeedBackBean.source);
        // A missing item or check id is sent as "0" rather than left out.
        requestMap.put("itemid", StringUtils.isNullOrEmpty(priceFeedBackBean.itemid) ? "0" : priceFeedBackBean.itemid);
        requestMap.put("checkid", StringUtils.isNullOrEmpty(priceFeedBackBean.checkid) ? "0" : priceFeedBackBean.checkid);
        requestMap.put("price", price);
        // Sent even when empty, which happens when no photos are attached.
        requestMap.put("images", images);
        // The remark is sent only when the user typed something.
        if (!StringUtils.isNullOrEmpty(content)) {
            requestMap.put("remark", content);
        }

        GoomaHttpApi.httpRequest(this, URLs.QUOTE_FEEDBACK_SUBMIT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(PriceFeedBackActivity.this, resultStr);
                // Only errcode 0 shows the server's message and closes the screen; other results
                // leave it open.
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    finishDelay();
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void finishDelay() {
        // The Handler is created on the main thread, so finish runs there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
}
