/*
 * Runs a photo-upload screen for one product. It loads the product's summary and inspection
 * checklist from the server, turns the checklist into rows of camera slots, uploads each captured
 * picture to OSS storage, and at the end submits the IMEI, an optional external order number and a
 * remark. The static mCheckImgList carries the shared state: each row holds a slot total, a
 * required count, its image entries and an upload-finished flag. A tapped slot's "row:slot" tag is
 * parsed into mCurrentParentPosition and mCurrentChildPosition before CCameraActivity opens.
 * Captured pictures come back through the ITakePhoto commitImg callback, which uploads them and,
 * once a row has enough, posts the row's URL list and updates its flag and the confirm button. The
 * IMEI can be typed, or read from a photo by a server recognition request.
 */
package sales.guma.yx.goomasales.ui.c;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CCheckImages;
import sales.guma.yx.goomasales.bean.ImeiBean;
import sales.guma.yx.goomasales.bean.OssBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.CompressSuccess;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.ui.publish.adapter.ImeiAdapter;
import sales.guma.yx.goomasales.ui.publish.joint.ITakePhoto;
import sales.guma.yx.goomasales.ui.publish.joint.TakePhotoCameraManager;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.MobileBaseInfo;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.PopWindowUtil;
import sales.guma.yx.goomasales.utils.StorageUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * C端拍照界面
 */
public class CTakePhotoActy extends BaseActivity implements ITakePhoto {

    /**
     * Checklist rows, index-aligned with the row views added to photosLl and with the keys of
     * mImgCameraMap. Being public and static, it is reachable from outside this activity while the
     * screen lives. initDataAndView recreates it and onDestroy sets it to null.
     */
    public static List<CCheckImages.ChecklistBean> mCheckImgList;
    /**
     * Camera plus both storage permissions, requested together for the IMEI camera, the
     * external-ID scanner and the slot camera.
     */
    final String[] permissionArray = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private final static int PERMISSION_CODE_PICTURE = 102;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivScanImei)
    ImageView ivScanImei;
    @BindView(R.id.ivScanOutId)
    ImageView ivScanOutId;
    @BindView(R.id.etImei)
    EditText etImei;
    @BindView(R.id.viewImei)
    View viewImei;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.etOutId)
    EditText etOutId;
    @BindView(R.id.outIdLayout)
    LinearLayout outIdLayout;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.photoHint)
    TextView photoHint;
    @BindView(R.id.photosLl)
    LinearLayout photosLl;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.tvDescHint)
    TextView tvDescHint;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * A RESULT_OK for this request code reloads the whole checklist through getData.
     */
    private static final int REQUEST_CODE = 1;
    private String productId;
    private String flag;
    /**
     * Source of the IMEI picture. It holds the FileProvider URI of photoFile after a camera
     * capture, or the picked content URI after an album choice. showImeiInfo reads whichever was
     * stored last.
     */
    private Uri mIMEICameraUri;
    private File photoFile;
    /**
     * Maps a row index to that row's slot views in slot order, so list position j is slot j.
     * Hidden slots past the row's total are included. disposeImgView uses it to redraw slots after
     * the camera returns.
     */
    private Map<Integer, List<View>> mImgCameraMap;
    private static final int REQUEST_IMEI_TAKE_PICTURE = 1000;
    private static final int REQUEST_IMEI_PHOTO_ALBUM = 2000;
    private static final int PERMISSION_CODE_IMEI = 101;
    private PopupWindow mImeiPopWindow;
    /**
     * Last tapped camera or retake view. When permission request 444 is granted, this view's tag
     * is used to recover the row and slot.
     */
    private View view;
    private CCheckImages.ProductBean mGoodsBean;
    /**
     * IMEI text read from the field at confirm time and sent by commitCheckDesc.
     */
    private String imeiId;
    /**
     * Preview title set when a filled slot is tapped: accname, then the 1-based slot and the entry
     * count. For example, slot index 1 in a row of 6 entries gives "accname 【2/6】".
     * getmScanImgTitle exposes it.
     */
    private String mScanImgTitle;

    public String getmScanImgTitle() {
        return mScanImgTitle;
    }

    /**
     * Row and slot of the last tapped slot, parsed from its tag; go2TakePictures passes both to
     * the camera screen.
     */
    private int mCurrentParentPosition;
    private int mCurrentChildPosition;
    //跳转到自定义拍照
    private static final int REQUEST_SEFL_CAMERA = 3000;
    /**
     * Request code for the external-ID scanner. It is also used as the permission request code
     * when that scan needs permissions.
     */
    public static final int REQUEST_SCAN_OUTID = 4000;

    /**
     * Created on the first permitted slot tap, with this activity registered as its listener.
     */
    private TakePhotoCameraManager mTakePhotoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initDataAndView sets the title, and the
        // row list and slot map must exist before getData's response fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_take_photo);
        ButterKnife.bind(this);
        initDataAndView();
        getData();
    }

    /**
     * Starts a fresh row list and slot map, and reads productId from the intent; productId is sent
     * with every server request here. It also builds the OSS client so it exists before any upload
     * can start.
     */
    private void initDataAndView() {
        mCheckImgList = new ArrayList<>();
        mImgCameraMap = new HashMap<>();//每一项的图片控件集合
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        flag = intent.getStringExtra("flag");
        tvTitle.setText("上传照片");
        initOSS();
    }


    //上传使用到的参数
    private OSS oss;
    /**
     * Signature last returned by the signing endpoint; the request callback inside initOSS writes
     * it.
     */
    private String sign;

    /**
     * Builds the OSS client with a custom signer. For each piece of content the SDK needs signed,
     * signContent sends it to GET_OSS_SIGN as "signcontent" through httpRequestExecute. The
     * success handler stores the server's sign in the sign field, and signContent returns that
     * field.
     */
    private void initOSS() {
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), "https://oss-accelerate.aliyuncs.com", new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                TreeMap<String, String> signMap = new TreeMap<String, String>();
                signMap.put("signcontent", content);
                GoomaHttpApi.httpRequestExecute(CTakePhotoActy.this, URLs.GET_OSS_SIGN, signMap, new AbsResponsHandler() {

                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<OssBean> responseData = ProcessNetData.processOssBean(resultStr);
                        OssBean ossBean = responseData.model;
                        // Kept in a field rather than a local, because an anonymous handler cannot
                        // assign to a local variable of the enclosing method.
                        sign = ossBean.getSign();
                    }

                    @Override
                    public void doFailure(String msg) {

                    }
                });
                return sign;
            }
        });
    }

    /**
     * Uploads one local file to bucket "pxp" under the key ossPath. levelid, number,
     * parentPosition and imgPath are not used for the transfer itself. They are only handed on to
     * commitImgs or setCommitStatus once the transfer ends.
     */
    public void upLoadPic(final String levelid, final int number, final int parentPosition, final String originalPath, final String imgPath, final String ossPath) {
        //把数据提交上传oss
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("pxp", ossPath, originalPath);
        // The callback reads the list this upload was started for; onDestroy nulls the shared field.
        final List<CCheckImages.ChecklistBean> checkImgList = mCheckImgList;
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // parentPosition indexes the list captured when the upload started. The joined
                // string below is built only from ossImgUrl values already stored on the row's
                // entries; this method never writes one.
                CCheckImages.ChecklistBean itemBean = checkImgList.get(parentPosition);
                // The row is submitted either when this upload's number reaches the row's required
                // count, or when the row is already flagged finished. So a retake in a finished
                // row, or any upload in a row with none required, submits the row's full URL set.
                if (number >= itemBean.getMustUploadNum() || itemBean.isUploadFinish()) {
                    List<CCheckImages.SubImgsInfo> subImgList = itemBean.getImages();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Entries without an ossImgUrl, such as still-empty slots, are skipped. Only
                    // stored URLs reach the server.
                    for (CCheckImages.SubImgsInfo subImgsInfo : subImgList) {
                        String imgUrl = subImgsInfo.getOssImgUrl();
                        if (!StringUtils.isNullOrEmpty(imgUrl)) {
                            stringBuilder.append(imgUrl);
                            stringBuilder.append(",");
                        }
                    }
                    String itemAllImg = stringBuilder.toString();
                    // Each URL is followed by a comma, so the last character is cut. For example,
                    // entries "a", empty, "b" build "a,b," and become "a,b".
                    itemAllImg = itemAllImg.substring(0, itemAllImg.length() - 1);
                    // The row's whole URL set is posted under its levelid. imgPath and number
                    // travel along only to reach setCommitStatus afterwards.
                    commitImgs(levelid, number, parentPosition, imgPath, itemAllImg);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                // The row is flagged unfinished and the user told, on the UI thread, unless the
                // user has left the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        setCommitStatus(imgPath, false, number, parentPosition);
                        ToastUtil.showToastMessage(CTakePhotoActy.this, "图片上传失败，请重新上传");
                    }
                });
                // Either exception may be null, depending on whether the failure was local or from
                // the service, so each one is checked before logging.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    LogUtils.e("uploadImage--clientException: " + clientException.getMessage());
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("uploadImage--ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("uploadImage--RequestId", serviceException.getRequestId());
                    LogUtils.e("uploadImage--HostId", serviceException.getHostId());
                    LogUtils.e("uploadImage--RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Fetches the goods summary and checklist for productId and rebuilds every row view. It can
     * run more than once, after a RESULT_OK for REQUEST_CODE. The order addGoodsFistImg,
     * dealImsData, fillImagesView keeps the synthetic main-image row at index 0. Server rows
     * follow, so list index, view index and map key stay equal.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("productid", productId);
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_IMAGE_ITEM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<CCheckImages> responseData = ProcessNetData.processCCheckImages(resultStr);
                CCheckImages checkImages = responseData.model;
                // With a null model nothing is drawn and mGoodsBean stays null, so the tips and
                // confirm taps return early.
                if (checkImages != null) {
                    mGoodsBean = checkImages.getGoods();
                    //物品等级--比如成色A
                    tvLevel.setText(mGoodsBean.getLevelcode());
                    //是否显示外部订单号
                    if (1 == mGoodsBean.getIsshow()) {
                        // Showing the external-ID row also makes that field required in the
                        // confirm check (isshow 1).
                        viewImei.setVisibility(View.VISIBLE);
                        outIdLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewImei.setVisibility(View.GONE);
                        outIdLayout.setVisibility(View.GONE);
                    }
                    //标注的备注
                    String remark = mGoodsBean.getRemark();
                    if (!StringUtils.isNullOrEmpty(remark)) {
                        etDesc.setText(remark);
                    }
                    //物品标题--比如苹果5S 16G银色
                    String modelname = mGoodsBean.getModelname();
                    tvModelName.setText(modelname);
                    //配置信息--比如 保修期/运营商
                    String skuname = mGoodsBean.getSkuname();
                    if (!StringUtils.isNullOrEmpty(skuname)) {
                        // Commas in the SKU text become two spaces, so "a,b" is shown as "a  b".
                        skuname = skuname.replace(",", "  ");
                        tvSkuName.setText(skuname);
                        tvSkuName.setVisibility(View.VISIBLE);
                    } else {
                        tvSkuName.setVisibility(View.GONE);
                    }

                    // The old views and slot map are cleared together with the list, so a reload
                    // cannot leave stale views at indices the new rows reuse.
                    if (mCheckImgList != null && mCheckImgList.size() > 0) {
                        mCheckImgList.clear();
                        photosLl.removeAllViews();
                        mImgCameraMap.clear();
                    }
                    addGoodsFistImg();

                    List<CCheckImages.ChecklistBean> checkImgList = checkImages.getChecklist();
                    // Without server rows, only the main-image row is shown.
                    if (checkImgList != null && checkImgList.size() > 0) {
                        dealImsData(checkImgList);
                    }
                    //填充上传图片相关控件
                    fillImagesView();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }


    @OnClick({R.id.backRl, R.id.ivGoodNumCopy, R.id.ivScanImei, R.id.ivScanOutId, R.id.photoHint, R.id.tvConfirm, R.id.tvDescHint})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivGoodNumCopy:
                //点击复制物品编号
                copyText(productId);
                break;
            case R.id.ivScanImei:
                showImeiPopWindow(v);
                break;
            case R.id.ivScanOutId:
                // Opens the scanner directly when all three permissions are already held. After a
                // denial, PermisssionTextUtil gets the REQUEST_SCAN_OUTID code with custom hint
                // texts. A later grant for that code reaches onRequestPermissionsResult, which
                // opens the scanner.
                PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intentS = new Intent(CTakePhotoActy.this, MipcaActivity.class);
                        startActivityForResult(intentS, REQUEST_SCAN_OUTID);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint11));
                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint12));
                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(CTakePhotoActy.this, REQUEST_SCAN_OUTID, permission);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermisssionTextUtil.setDialogText(getResources().getString(R.string.permissionHint11));
                        PermisssionTextUtil.setDialogBottomText(getResources().getString(R.string.permissionHint12));
                        PermisssionTextUtil.onUserHasAlreadyTurnedDown(CTakePhotoActy.this, REQUEST_SCAN_OUTID, permission);
                    }
                });
                break;
            case R.id.photoHint:
                //点击拍照小贴士
                if (mGoodsBean == null) {
                    return;
                }
                Bundle photoBundle = new Bundle();
                photoBundle.putString("title", "拍照小贴士");
                // Categories 0 and 1 each get their own tips page; any other category id falls
                // through to the third page.
                int type = mGoodsBean.getCategoryid();
                if (type == 0) {
                    photoBundle.putString("url", "https://photo-tips.example/phone");
                } else if (type == 1) {
                    photoBundle.putString("url", "https://photo-tips.example/tablet");
                } else {
                    photoBundle.putString("url", "https://photo-tips.example/computer");
                }
                UIHelper.goBannerWebActy(CTakePhotoActy.this, photoBundle);
                break;
            case R.id.tvConfirm:
                // Checks run in this order and stop at the first failure: goods loaded, a
                // non-empty IMEI, every row finished, an external ID when isshow is 1, then a
                // non-empty remark. checkUploadImgFinish shows its own toast when a row is not
                // finished. Only after all pass is the final request sent.
                if (mGoodsBean == null) {
                    return;
                }
                // Stored in a field because commitCheckDesc sends it later without taking it as a
                // parameter.
                imeiId = etImei.getText().toString();
                if (StringUtils.isNullOrEmpty(imeiId)) {
                    ToastUtil.showToastMessage(this, "请填写正确的IMEI号");
                    return;
                }
                if (checkUploadImgFinish()) {
                    String outId = etOutId.getText().toString();
                    if (1 == mGoodsBean.getIsshow() && StringUtils.isNullOrEmpty(outId)) {
                        ToastUtil.showToastMessage(this, "请输入或扫描外部单号");
                        return;
                    }
                    String remark = etDesc.getText().toString();
                    if (!StringUtils.isNullOrEmpty(remark)) {
                        commitCheckDesc(remark, outId);
                    } else {
                        ToastUtil.showToastMessage(this, "请填写质检专家有话说");
                    }
                }
                break;
            case R.id.tvDescHint:
                //跳转到填写小贴士
                Bundle bundle = new Bundle();
                bundle.putString("title", "填写小贴士");
                //需要H5url-剪切
                String rootUrl = URLs.h5BaseUrl2.substring(0, URLs.h5BaseUrl2.length() - 1);
                bundle.putString("url", rootUrl + "Home/Fill_tips");
                UIHelper.goBannerWebActy(CTakePhotoActy.this, bundle);
                break;
        }
    }

    /**
     * IMEI拍照
     *
     * @param view
     */
    private void showImeiPopWindow(View view) {
        // Creates the popup on first use and reuses it afterwards; a tap while it is already
        // showing does nothing.
        if (mImeiPopWindow == null) {
            mImeiPopWindow = PopWindowUtil.showPhotoSelect(this, view, imeiWindowClickListener);
        } else if (!mImeiPopWindow.isShowing()) {
            mImeiPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    View.OnClickListener imeiWindowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_album:
                    // An album pick comes back as a content URI in onActivityResult and replaces
                    // mIMEICameraUri.
                    mImeiPopWindow.dismiss();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        startActivityForResult(intent, REQUEST_IMEI_PHOTO_ALBUM);
                    } else {
                        startActivityForResult(intent, REQUEST_IMEI_PHOTO_ALBUM);
                    }
                    break;
                case R.id.photo_camera:
                    mImeiPopWindow.dismiss();
                    // The system camera writes into a fresh temp file, and its result is handled
                    // under REQUEST_IMEI_TAKE_PICTURE.
                    dispatchTakePictureIntent(REQUEST_IMEI_TAKE_PICTURE);
                    break;
                case R.id.photo_cancel:
                    mImeiPopWindow.dismiss();
                    break;
            }
        }
    };

    private void showBackDialog() {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvContent("您确定要返回吗？返回后可在草稿箱继续发布");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goMainActy(CTakePhotoActy.this, 2);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Puts the text on the clipboard under the label "text", then reads the primary clip back. The
     * dialog shows the first item's text, which is what the clipboard now holds. Here it is only
     * called with productId.
     */
    private void copyText(String content) {
        //剪贴版
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText("text", content);
        //添加ClipData对象到剪切板中
        myClipboard.setPrimaryClip(clipData);
        //验证剪贴板是否有内容
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        final GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.show();
        dlg.setTvContent("复制的内容： " + text);
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Builds the synthetic main-image row with levelid "0" and a single slot, and adds it to the
     * list. If the goods already have an image URL, that slot's entry gets number "1", so
     * fillImagesView draws it. Otherwise the entry stays blank and shows the camera. Only phones
     * (category 0) get an example picture. It needs mGoodsBean, so it runs only after getData has
     * read the goods.
     */
    private void addGoodsFistImg() {
        int categoryType = mGoodsBean.getCategoryid();//0手机：1平板：其他电脑
        CCheckImages.ChecklistBean firstBean = new CCheckImages.ChecklistBean();
        firstBean.setLevelid("0");
        firstBean.setAccname("物品主图");
        firstBean.setLevelname("开机桌面");
        firstBean.setTips("必传1张");
        firstBean.setTotalNum(1);
        List<Integer> firstExmpImgList = new ArrayList<>();
        if (categoryType == 0) {
            firstExmpImgList.add(R.mipmap.examp_home);//添加图片
        }
        String imgUrl = mGoodsBean.getImgurl();
        List<CCheckImages.SubImgsInfo> firstSubImgList = new ArrayList<>();
        CCheckImages.SubImgsInfo firstsubImgsInfo = new CCheckImages.SubImgsInfo();
        // The number string is what fillImagesView matches against slot k+1; without it the URL
        // would be ignored.
        if (!StringUtils.isNullOrEmpty(imgUrl)) {
            firstsubImgsInfo.setImgurl(imgUrl);
            firstsubImgsInfo.setNumber("1");
        }
        firstSubImgList.add(firstsubImgsInfo);
        firstBean.setImages(firstSubImgList);
        firstBean.setExpImgsList(firstExmpImgList);
        mCheckImgList.add(firstBean);
    }

    /**
     * 按检测项设置示例图片、提示文字和上传数量
     *
     * @param checkImgList
     */
    private void dealImsData(List<CCheckImages.ChecklistBean> checkImgList) {
        // Filters and configures the server checklist. Each item starts with one required picture.
        // Its acccode, and for most codes its isnormal flag, then decide the tip text, the slot
        // total, the required count, the example images, and whether the item is added to
        // mCheckImgList at all. Items that are not added still have their images normalised at the
        // end of the loop, but they never appear on screen.
        int categoryType = mGoodsBean.getCategoryid();//0手机：1平板：其他电脑
        int size = checkImgList.size();
        for (int i = 0; i < size; i++) {
            CCheckImages.ChecklistBean subBean = checkImgList.get(i);
            List<Integer> exmpImgList = new ArrayList<>();

            String accCode = subBean.getAcccode();
            int isnormal = subBean.getIsnormal();//0正常，1异常
            // Default of one required picture. The branches below lower it to 0 for optional rows
            // or raise it for multi-slot rows.
            subBean.setMustUploadNum(1);//必须上传的图片数量
            if ("launch".equals(accCode)) {
                //开机图片
                subBean.setTips("必传1张");
                if (categoryType == 0) {
                    exmpImgList.add(R.mipmap.examp_launch);//添加图片
                } else if (categoryType != 1) {
                    exmpImgList.add(R.mipmap.examp_launch_computer);//添加图片
                }
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("call_func".equals(accCode)) {
                // A normal call-function item is left out. An abnormal one gets one optional slot.
                if (isnormal == 1) {
                    //通话功能--异常
                    subBean.setTips("非必传");
                    exmpImgList.add(R.mipmap.examp_call_func);//添加图片
                    subBean.setExpImgsList(exmpImgList);
                    subBean.setTotalNum(1);
                    subBean.setMustUploadNum(0);
                    mCheckImgList.add(subBean);
                }
            } else if ("screensurface".equals(accCode) || "laptop_screensurface".equals(accCode)) {
                //表面屏幕--全部
                if (categoryType == 0) {
                    // Phones take 2 required shots; tablets and other categories take 3. The tip
                    // is built from the total, so a total of 3 gives "必传3张".
                    subBean.setTotalNum(2);
                    subBean.setMustUploadNum(2);
                    exmpImgList.add(R.mipmap.examp_screensurface);//添加图片
                    exmpImgList.add(R.mipmap.examp_screensurface2);//添加图片
                } else if (categoryType == 1) {
                    subBean.setTotalNum(3);
                    subBean.setMustUploadNum(3);
                    exmpImgList.add(R.mipmap.examp_screensurface_tablet);//添加图片
                    exmpImgList.add(R.mipmap.examp_screensurface2_tablet);//添加图片
                    exmpImgList.add(R.mipmap.examp_screensurface2_tablet);//添加图片
                } else {
                    subBean.setTotalNum(3);
                    subBean.setMustUploadNum(3);
                    exmpImgList.add(R.mipmap.examp_screensurface_computer);//添加图片
                    exmpImgList.add(R.mipmap.examp_screensurface2_computer);//添加图片
                    exmpImgList.add(R.mipmap.examp_screensurface2_computer);//添加图片
                }
                subBean.setTips("必传" + subBean.getTotalNum() + "张");
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("backboard_new".equals(accCode) || "laptop_surface".equals(accCode)) {
                //背盖--全部
                int totalUpload = 5;
                // Phones need 5 shots, and an abnormal phone gets a sixth slot and example, giving
                // totalNum 6 with mustUploadNum still 5. Tablets and other categories need all 6.
                if (categoryType == 0) {
                    if (isnormal == 1) {
                        totalUpload = 6;//默认值为5，只有异常时需要加1变为6
                    }
                    subBean.setTotalNum(totalUpload);
                    subBean.setMustUploadNum(5);
                    exmpImgList.add(R.mipmap.examp_backboard_new_1);//添加图片
                    exmpImgList.add(R.mipmap.examp_backboard_new_2);//添加图片
                    exmpImgList.add(R.mipmap.examp_backboard_new_3);//添加图片
                    exmpImgList.add(R.mipmap.examp_backboard_new_4);
                    exmpImgList.add(R.mipmap.examp_backboard_new_5);
                    if (totalUpload == 6) {
                        exmpImgList.add(R.mipmap.examp_backboard_new_6);
                    }
                } else if (categoryType == 1) {
                    subBean.setTotalNum(6);
                    subBean.setMustUploadNum(6);
                    exmpImgList.add(R.mipmap.examp_backboard_new_1_tablet);//添加图片
                    exmpImgList.add(R.mipmap.examp_backboard_new_2_tablet);//添加图片
                    exmpImgList.add(R.mipmap.examp_backboard_new_2_tablet);//添加图片
                    exmpImgList.add(R.mipmap.examp_backboard_new_4_tablet);
                    exmpImgList.add(R.mipmap.examp_backboard_new_4_tablet);
                    exmpImgList.add(R.mipmap.examp_backboard_new_6_tablet);
                } else {
                    subBean.setTotalNum(6);
                    subBean.setMustUploadNum(6);
                    exmpImgList.add(R.mipmap.examp_backboard_new_1_computer);//添加图片
                    exmpImgList.add(R.mipmap.examp_backboard_new_2_computer);//添加图片
                    exmpImgList.add(R.mipmap.examp_backboard_new_3_computer);//添加图片
                    exmpImgList.add(R.mipmap.examp_backboard_new_4_computer);//添加图片
                    exmpImgList.add(R.mipmap.examp_backboard_new_5_computer);
                    exmpImgList.add(R.mipmap.examp_backboard_new_5_computer);
                }
                subBean.setTips("必传" + subBean.getTotalNum() + "张");
                subBean.setExpImgsList(exmpImgList);
                mCheckImgList.add(subBean);
            } else if ("fingerpnt".equals(accCode)) {
                // Only an abnormal fingerprint item is shown, with one slot and none required.
                if (isnormal == 1) {
                    //指纹--异常项
                    subBean.setTips("异常项必传1张");
                    subBean.setTotalNum(1);
                    subBean.setMustUploadNum(0);
                    exmpImgList.add(R.mipmap.examp_finger);//添加图片
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }
            } else if ("repair".equals(accCode) || "repair_pc".equals(accCode)) {
                // Shown only when abnormal. Phones get 1 optional slot, tablets 2 required, and
                // other categories 1 required. The tip shows the total, for example "异常项必传2张" for
                // a tablet.
                if (isnormal == 1) {
                    //维修情况--异常
                    int total = 2;
                    int mustTotal = total;
                    if (categoryType == 0) {
                        total = 1;
                        mustTotal = 0;
                        exmpImgList.add(R.mipmap.examp_repair1);//添加图片

                    } else if (categoryType == 1) {
                        total = 2;
                        mustTotal = total;
                        exmpImgList.add(R.mipmap.examp_repair1_tablet);//添加图片
                        exmpImgList.add(R.mipmap.examp_repair1_tablet);//添加图片
                    } else {
                        total = 1;
                        mustTotal = total;
                        exmpImgList.add(R.mipmap.examp_repair_computer);
                    }
                    subBean.setExpImgsList(exmpImgList);
                    subBean.setTips("异常项必传" + total + "张");
                    subBean.setTotalNum(total);
                    subBean.setMustUploadNum(mustTotal);
                    mCheckImgList.add(subBean);
                }
            } else if ("displayscreen".equals(accCode) || "laptop_displayscreen".equals(accCode)) {
                //显示和触控
                subBean.setTips("异常项必传1张");
                // Phones show this row only when abnormal, with one optional slot. Categories 1
                // and 2 show it whatever isnormal is, keeping the default one required slot. Any
                // other category id leaves it out.
                subBean.setTotalNum(1);
                if (categoryType == 0) {
                    if (isnormal == 1) {
                        subBean.setMustUploadNum(0);
                        exmpImgList.add(R.mipmap.examp_displayscreen);//添加图片
                        subBean.setExpImgsList(exmpImgList);
                        mCheckImgList.add(subBean);
                    }
                } else if (categoryType == 1) {
                    exmpImgList.add(R.mipmap.examp_displayscreen_tablet);//添加图片
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                } else if (categoryType == 2) {
                    exmpImgList.add(R.mipmap.examp_displayscreen_computer);//添加图片
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }

            } else if ("dampness".equals(accCode) || "soak_pc".equals(accCode)) {
                // Shown only when abnormal, with one slot: optional on phones, required on tablets
                // and other categories.
                if (isnormal == 1) {
                    //进水和污渍
                    subBean.setTips("异常项必传1张");
                    if (categoryType == 0) {
                        subBean.setMustUploadNum(0);//默认1,非必传更改为0

                        exmpImgList.add(R.mipmap.examp_dampness);//添加图片
                    } else if (categoryType == 1) {
                        exmpImgList.add(R.mipmap.examp_dampness_tablet);//添加图片
                    } else {
                        exmpImgList.add(R.mipmap.examp_dampness_computer);//添加图片
                    }
                    subBean.setTotalNum(1);
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }
            } else if ("bend".equals(accCode)) {
                // Shown only when abnormal, with one slot: optional on phones and required
                // elsewhere. Categories other than 0 and 1 get no example image.
                if (isnormal == 1) {
                    //弯曲
                    subBean.setTips("异常项必传1张");
                    if (categoryType == 0) {
                        subBean.setMustUploadNum(0);//默认1,非必传更改为0
                        exmpImgList.add(R.mipmap.examp_bend);//添加图片
                    } else if (categoryType == 1) {
                        exmpImgList.add(R.mipmap.examp_bend_tablet);//添加图片
                    }
                    subBean.setTotalNum(1);
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }
            } else if ("rotating_shaft".equals(accCode)) {
                //转轴--异常
                if (isnormal == 1) {
                    // Here and in the keyboard, battery, crevice and S/N branches below, the item
                    // appears only when abnormal. Each has one slot, the default one required
                    // picture, and a single example image.
                    subBean.setTips("异常项必传1张");
                    exmpImgList.add(R.mipmap.examp_axle_computer);
                    subBean.setTotalNum(1);
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }

            } else if ("appearance of k&t".equals(accCode)) {
                //键盘--异常
                if (isnormal == 1) {
                    subBean.setTips("异常项必传1张");
                    exmpImgList.add(R.mipmap.examp_finger_computer);
                    subBean.setTotalNum(1);
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }

            } else if ("laptop_battery".equals(accCode)) {
                //电池--异常
                if (isnormal == 1) {
                    subBean.setTips("异常项必传1张");
                    exmpImgList.add(R.mipmap.examp_battery_computer);
                    subBean.setTotalNum(1);
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }

            } else if ("crevice".equals(accCode)) {
                //裂缝--异常
                if (isnormal == 1) {
                    subBean.setTips("异常项必传1张");
                    exmpImgList.add(R.mipmap.examp_crack_computer);
                    subBean.setTotalNum(1);
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }

            } else if ("S/N".equals(accCode)) {
                //序列号S/N--异常
                if (isnormal == 1) {
                    subBean.setTips("异常项必传1张");
                    exmpImgList.add(R.mipmap.examp_sn_number_computer);
                    subBean.setTotalNum(1);
                    subBean.setExpImgsList(exmpImgList);
                    mCheckImgList.add(subBean);
                }

            } else if ("repair_new".equals(accCode)) {
                //维修情况2
                if (isnormal == 1) {
                    //维修情况--异常
                    int total = 1;
                    // Shown only when abnormal. Every category gets the same single optional slot
                    // and the same example image.
                    if (categoryType == 0) {
                        total = 1;
                        subBean.setMustUploadNum(0);//默认1,非必传更改为0
                        exmpImgList.add(R.mipmap.examp_repair_new);
                    } else if (categoryType == 1) {
                        subBean.setMustUploadNum(0);//默认1,非必传更改为0
                        total = 1;
                        exmpImgList.add(R.mipmap.examp_repair_new);
                    } else {
                        total = 1;
                        subBean.setMustUploadNum(0);//默认1,非必传更改为0
                        exmpImgList.add(R.mipmap.examp_repair_new);
                    }
                    subBean.setTips("非必传");
                    subBean.setExpImgsList(exmpImgList);
                    subBean.setTotalNum(total);
                    mCheckImgList.add(subBean);
                }
            }
            // Reshapes the row's images so that index n holds the entry whose number is n+1, or a
            // blank entry. For example, totalNum 3 with server numbers "3" and "1" gives [#1,
            // blank, #3]. Entries numbered above totalNum are dropped, and every existing entry's
            // number must parse as an int.
            List<CCheckImages.SubImgsInfo> subImgsInfoList = subBean.getImages();
            int subImgSize = subImgsInfoList.size();
            int totalNum = subBean.getTotalNum();
            // With no server images, totalNum blank entries are appended to the row's own list.
            // For a row with totalNum 0, nothing is added.
            if (subImgSize == 0) {
                for (int n = 0; n < totalNum; n++) {
                    CCheckImages.SubImgsInfo subImgsInfo = new CCheckImages.SubImgsInfo();
                    subImgsInfoList.add(subImgsInfo);
                }
            } else {
                List<CCheckImages.SubImgsInfo> newSubImgsInfoList = new ArrayList<>();
                for (int n = 0; n < totalNum; n++) {
                    boolean isContain = false;
                    for (int m = 0; m < subImgSize; m++) {
                        CCheckImages.SubImgsInfo subImgsInfo = subImgsInfoList.get(m);
                        int number = Integer.parseInt(subImgsInfo.getNumber());
                        if (n + 1 == number) {
                            isContain = true;
                            newSubImgsInfoList.add(subImgsInfo);
                            break;
                        }
                    }
                    if (!isContain) {
                        CCheckImages.SubImgsInfo newsubImgsInfo = new CCheckImages.SubImgsInfo();
                        newSubImgsInfoList.add(newsubImgsInfo);
                    }
                }
                subBean.setImages(newSubImgsInfoList);
            }
        }
    }

    private CCheckImages.ChecklistBean fillAndInitAdditionalImgItem(List<CCheckImages.SubImgsInfo> otherImgList) {
        //补充说明 默认6张，非必传
        CCheckImages.ChecklistBean subBean = new CCheckImages.ChecklistBean();
        subBean.setAccname("补充说明（选拍）");
        subBean.setTips("选拍");
        subBean.setMustUploadNum(0);
        subBean.setTotalNum(6);
        subBean.setLevelid("-1");
        subBean.setImages(otherImgList);
        List<Integer> exmpImgList = new ArrayList<>();
        subBean.setExpImgsList(exmpImgList);
        List<CCheckImages.SubImgsInfo> subImgsInfoList = otherImgList;
        int totalNum = subBean.getTotalNum();
        if (otherImgList == null || otherImgList.size() == 0) {
            for (int n = 0; n < totalNum; n++) {
                CCheckImages.SubImgsInfo subImgsInfo = new CCheckImages.SubImgsInfo();
                subImgsInfoList.add(subImgsInfo);
            }
        } else {
            List<CCheckImages.SubImgsInfo> newSubImgsInfoList = new ArrayList<>();
            for (int n = 0; n < totalNum; n++) {
                boolean isContain = false;
                for (int m = 0; m < otherImgList.size(); m++) {
                    CCheckImages.SubImgsInfo subImgsInfo = subImgsInfoList.get(m);
                    int number = Integer.parseInt(subImgsInfo.getNumber());
                    if (n + 1 == number) {
                        isContain = true;
                        newSubImgsInfoList.add(subImgsInfo);
                        break;
                    }
                }
                if (!isContain) {
                    CCheckImages.SubImgsInfo newsubImgsInfo = new CCheckImages.SubImgsInfo();
                    newSubImgsInfoList.add(newsubImgsInfo);
                }
            }
            subBean.setImages(newSubImgsInfoList);
        }
        return subBean;
    }

    /**
     * Inflates one row view per entry of mCheckImgList, in list order. Each row is laid out as
     * lines of three slots. Every slot's camera area, picture and retake view carry the tag
     * "row:slot", so clicks map back to the list. It also sets each row's upload-finished flag
     * from how many slots already hold a numbered image.
     */
    private void fillImagesView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        int imgListSize = mCheckImgList.size();
        for (int i = 0; i < imgListSize; i++) {
            int count = 0;//每一个大项中已有图片的数量
            CCheckImages.ChecklistBean subBean = mCheckImgList.get(i);
            View itemView = inflater.inflate(R.layout.item_joint_takepicture, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            // The main-image row ("0") and the supplement row ("-1") show only accname; checklist
            // rows show "accname：levelname".
            if (!"0".equals(subBean.getLevelid()) && !"-1".equals(subBean.getLevelid())) {
                tvTitle.setText(subBean.getAccname() + "：" + subBean.getLevelname());
            } else {
                tvTitle.setText(subBean.getAccname());
            }
            LinearLayout imagesLayout = itemView.findViewById(R.id.imagesLayout);
            int imagesTotalNum = subBean.getTotalNum();

            //填充图片数据
            List<CCheckImages.SubImgsInfo> subImgsInfoList = subBean.getImages();
            // A row with no entries skips the counting below and keeps whatever finished flag it
            // already had.
            boolean isUploadPics = false;
            if (subImgsInfoList != null && subImgsInfoList.size() > 0) {
                isUploadPics = true;
            }

            // Three slots per line: totals 1 to 3 give 1 line and 4 to 6 give 2. A total of 0, or
            // anything above 6, gives 3 lines (9 slots).
            int lines;
            if (imagesTotalNum > 0 && imagesTotalNum <= 3) {
                lines = 1;
            } else if (imagesTotalNum > 3 && imagesTotalNum <= 6) {
                lines = 2;
            } else {
                lines = 3;
            }
            List<View> allSubViewList = new ArrayList<>();
            for (int j = 0; j < lines; j++) {
                LinearLayout horizontLayout = new LinearLayout(this);
                horizontLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams horizonLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                horizonLp.setMargins(0, 0, 0, DensityUtils.dp2px(this, 10));
                horizontLayout.setLayoutParams(horizonLp);
                for (int k = j * 3; k < (j + 1) * 3; k++) {
                    View subItemView = inflater.inflate(R.layout.item_joint_sub_takepicture, null, false);
                    allSubViewList.add(subItemView);
                    LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(this, 120), 1);
                    if (k + 1 != (j + 1) * 3) {
                        subLayoutParams.setMargins(0, 0, DensityUtils.dp2px(this, 10), 0);
                    }

                    subItemView.setLayoutParams(subLayoutParams);
                    horizontLayout.addView(subItemView);
                    RelativeLayout cameraLayout = subItemView.findViewById(R.id.cameraLayout);
                    String tag = i + ":" + k;
                    cameraLayout.setTag(R.id.indexTag, tag);
                    cameraLayout.setOnClickListener(clickListener);

                    ImageView ivPicture = subItemView.findViewById(R.id.ivPicture);
                    TextView tvReTakePicture = subItemView.findViewById(R.id.tvReTakePicture);
                    ivPicture.setTag(R.id.indexTag, tag);
                    ivPicture.setOnClickListener(clickListener);
                    tvReTakePicture.setTag(R.id.indexTag, tag);
                    tvReTakePicture.setOnClickListener(clickListener);

                    ImageView ivCamera = subItemView.findViewById(R.id.ivCamera);
                    // Slots past the total are INVISIBLE rather than GONE, so each line keeps
                    // three equal columns.
                    if (k >= imagesTotalNum) {
                        subItemView.setVisibility(View.INVISIBLE);
                    } else {
                        subItemView.setVisibility(View.VISIBLE);
                        if (isUploadPics) {
                            // Matching uses the entry's 1-based number, not its list position.
                            // Blank entries have no number and are skipped.
                            for (int m = 0; m < subImgsInfoList.size(); m++) {
                                CCheckImages.SubImgsInfo subImgsInfo = subImgsInfoList.get(m);
                                String numberStr = subImgsInfo.getNumber();
                                if (!StringUtils.isNullOrEmpty(numberStr)) {
                                    int number = Integer.parseInt(numberStr);
                                    if (k + 1 == number) {
                                        count++;
                                        ivPicture.setVisibility(View.VISIBLE);
                                        ivCamera.setVisibility(View.GONE);
                                        tvReTakePicture.setVisibility(View.VISIBLE);
                                        String imgUrl = subImgsInfo.getImgurl();
                                        GlideUtils.showImage(CTakePhotoActy.this, imgUrl, ivPicture);
                                    }
                                }
                            }
                            //更新底部按钮点击状态
                            int mustUploadNum = subBean.getMustUploadNum();
                            // count adds up across the row's slots, so the flag is set again after
                            // each visible slot and the last visible one decides it. A row
                            // requiring 0 always ends finished. A row with mustUploadNum 5 and 4
                            // numbered images ends unfinished.
                            if (count >= mustUploadNum) {
                                subBean.setUploadFinish(true);
                            } else {
                                subBean.setUploadFinish(false);
                            }
                        }
                    }
                }
                imagesLayout.addView(horizontLayout);
            }
            // Runs once per row, so after the last row the button reflects every row's flag.
            changeBotomBtn();
            photosLl.addView(itemView);
            // Every created slot view goes in, hidden ones included, so list position equals slot
            // index k.
            mImgCameraMap.put(i, allSubViewList);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cameraLayout:
                case R.id.tvReTakePicture:
                    // The tapped view is saved for the permission-result path with code 444, which
                    // has no other way to know the slot.
                    view = v;
                    beforeTakePicture(v);
                    break;
                case R.id.ivPicture:
                    // The title field is updated on every picture tap. The preview screen opens
                    // only when the tapped entry has an imgurl.
                    getCurrentClickPosition(v);
                    CCheckImages.ChecklistBean itemBean = mCheckImgList.get(mCurrentParentPosition);
                    List<CCheckImages.SubImgsInfo> subBeanList = itemBean.getImages();
                    if (subBeanList != null) {
                        CCheckImages.SubImgsInfo subBean = subBeanList.get(mCurrentChildPosition);
                        String imgUrl = subBean.getImgurl();
                        mScanImgTitle = itemBean.getAccname() + " 【" + (mCurrentChildPosition + 1) + "/" + subBeanList.size() + "】";
                        if (!StringUtils.isNullOrEmpty(imgUrl)) {
                            ArrayList<String> urlList = new ArrayList<>();
                            urlList.add(imgUrl);
                            ArrayList<String> accNameList = new ArrayList<>();
                            accNameList.add(itemBean.getAccname());
                            ArrayList<String> levelList = new ArrayList<>();
                            levelList.add(itemBean.getLevelname());
                            UIHelper.goJointScanImgActy(CTakePhotoActy.this, urlList, accNameList, levelList, 0);
                        }
                    }
                    break;

            }
        }
    };

    /**
     * Splits the "row:slot" tag written in fillImagesView; for example, "2:4" selects row 2 and
     * slot 4. Every view passed here was tagged there under indexTag.
     */
    private void getCurrentClickPosition(View clickView) {
        String tagStr = (String) clickView.getTag(R.id.indexTag);
        String parentPosition = tagStr.split(":")[0];
        String childPosition = tagStr.split(":")[1];
        mCurrentParentPosition = Integer.parseInt(parentPosition);
        mCurrentChildPosition = Integer.parseInt(childPosition);
    }

    /**
     * Opens the custom camera for the tapped slot once all three permissions are held. The photo
     * manager is set up first, with this activity as its listener. On denial, PermisssionTextUtil
     * handles it with code 444, and onRequestPermissionsResult then repeats the granted path using
     * the saved view.
     */
    private void beforeTakePicture(final View v) {
        PermissionUtils.checkMorePermissions(this, permissionArray, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                if (mTakePhotoManager == null) {
                    mTakePhotoManager = TakePhotoCameraManager.getManager();
                    mTakePhotoManager.setmListener(CTakePhotoActy.this);
                }
                getCurrentClickPosition(v);
                go2TakePictures();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {

                // 444 is the request code that onRequestPermissionsResult matches for the slot
                // camera.
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(CTakePhotoActy.this, 444, permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermisssionTextUtil.onUserHasAlreadyTurnedDown(CTakePhotoActy.this, 444, permission);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the results of the IMEI camera request made by dispatchTakePictureIntent, which
        // repeats that method's launch steps, and of the scan and custom-camera requests, which
        // open the scanner or the custom camera once the permission is granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only grantResults[0] was checked above, which is the result for the first permission
            // in the requested array.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A device counts as having a camera if any activity handles the capture intent or the
            // system reports any camera feature; only the IMEI branch uses this.
            boolean hasCamera = takePictureIntent.resolveActivity(getPackageManager()) != null || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            if (requestCode == PERMISSION_CODE_IMEI && hasCamera) {
                try {
                    photoFile = createImageFile();
                    if (photoFile != null) {
                        mIMEICameraUri = FileProvider.getUriForFile(CTakePhotoActy.this, "sales.guma.yx.goomasales.fileprovider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mIMEICameraUri);
                        List<ResolveInfo> resInfoList = getPackageManager()
                                .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, mIMEICameraUri,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivityForResult(takePictureIntent, REQUEST_IMEI_TAKE_PICTURE);
                    }
                } catch (IOException e) {
                    ToastUtil.showToastMessage(this, e.getMessage());
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_SCAN_OUTID) {
                // Same launch as the click handler's granted path for the scanner.
                Intent intentS = new Intent(CTakePhotoActy.this, MipcaActivity.class);
                startActivityForResult(intentS, REQUEST_SCAN_OUTID);
            } else if (requestCode == 444) {
                // Same steps as the granted path in beforeTakePicture, except that the slot comes
                // from the view saved when it was tapped.
                if (mTakePhotoManager == null) {
                    mTakePhotoManager = TakePhotoCameraManager.getManager();
                    mTakePhotoManager.setmListener(this);
                }
                getCurrentClickPosition(view);
                go2TakePictures();
            }
        }
    }

    /**
     * Posts the row's comma-joined URL set under its levelid, and the server's answer decides the
     * row's finished flag. Responses that arrive after the activity starts finishing are ignored.
     * On a server error or a request failure, the user sees both a dialog and a toast with the
     * message.
     */
    private void commitImgs(final String levelid, final int number, final int parentPosition, final String imgPath, String itemAllImg) {
        // 提交该检测项全部图片地址
        requestMap = new TreeMap<>();
        requestMap.put("productid", productId);
        requestMap.put("levelid", levelid);
        requestMap.put("imgurl", itemAllImg);
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_IMAGE_ITEM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                if (isFinishing()) {
                    return;
                }
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CTakePhotoActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    setCommitStatus(imgPath, true, number, parentPosition);
                } else {
                    setCommitStatus(imgPath, false, number, parentPosition);
                    showCommonMsgDialog(responseData.getErrmsg() + " 上传失败");
                    ToastUtil.showToastMessage(CTakePhotoActy.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                if (isFinishing()) {
                    return;
                }
                setCommitStatus(imgPath, false, number, parentPosition);
                showCommonMsgDialog(msg + " 上传失败");
                ToastUtil.showToastMessage(CTakePhotoActy.this, msg);
            }
        });
    }

    /**
     * Sends the final remark, the IMEI and, when given, the external ID. The confirm view is
     * disabled while the request runs, which blocks repeat taps. Success, failure and
     * hideLoadingDialog all re-enable it after a null check. A zero errcode moves on to addBuried.
     */
    private void commitCheckDesc(String desc, String outId) {
        tvConfirm.setEnabled(false);
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");

        requestMap = new TreeMap<String, String>();
        requestMap.put("productid", productId);
        requestMap.put("remark", desc);
        requestMap.put("imei", imeiId);
        if (!StringUtils.isNullOrEmpty(outId)) {
            requestMap.put("outid", outId);
        }
        GoomaHttpApi.httpRequest(this, URLs.FINISH_IMAGE_ITEM, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                final ResponseData responseData = ProcessNetData.disposeCommonResponseData(CTakePhotoActy.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (tvConfirm != null) {
                    tvConfirm.setEnabled(true);
                }
                if (responseData.getErrcode() == 0) {
                    addBuried();
                } else {
                    ToastUtil.showToastMessage(CTakePhotoActy.this, responseData.getErrmsg());
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(CTakePhotoActy.this, msg);
                if (tvConfirm != null) {
                    tvConfirm.setEnabled(true);
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (tvConfirm != null) {
                    tvConfirm.setEnabled(true);
                }
            }
        });
    }

    //埋点
    public void addBuried() {
        // Adds a fixed event name and device info to requestMap and posts it to ADD_BURIED. The
        // map still holds productid, remark, imei and any outid from commitCheckDesc, so those are
        // sent too. The failure handler calls doSuccess, so the price confirmation screen opens
        // and this screen finishes either way.
        requestMap.put("name", "C端直供发布物品");
        String mobileInfo = MobileBaseInfo.getMobileInfoAndOrderid(this, "", productId);
        requestMap.put("content", mobileInfo);
        GoomaHttpApi.httpRequest(this, URLs.ADD_BURIED, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                UIHelper.goCConfirmPriceActy(CTakePhotoActy.this, productId, "1");
                finish();
            }

            @Override
            public void doFailure(String msg) {
                doSuccess(msg);
            }
        });
    }

    /**
     * Writes the outcome into the row's finished flag and recolours the confirm button. A failed
     * upload or save can therefore turn a row that was finished back to unfinished.
     */
    private void setCommitStatus(String imgPath, boolean isSuccess, int number, final int parentPosition) {
        CCheckImages.ChecklistBean itemBean = mCheckImgList.get(parentPosition);
        itemBean.setUploadFinish(isSuccess);
        changeBotomBtn();
    }

    /**
     * 每个大项对应几张图片,是否都已上传
     *
     * @return
     */
    private boolean checkUploadImgFinish() {
        // Returns true only when every row's finished flag is set, optional rows included. It
        // stops at the first unfinished row and shows a toast. If one of that row's entries lacks
        // a number or an imgurl, the toast names the first such slot, 1-based, so index 1 reads
        // "第2张". Otherwise the row-level message below is shown.
        boolean isFinish = true;
        int size = mCheckImgList.size();
        for (int i = 0; i < size; i++) {//外层循环所有图片
            CCheckImages.ChecklistBean itemBean = mCheckImgList.get(i);
            if (!itemBean.isUploadFinish()) {
                isFinish = false;
                List<CCheckImages.SubImgsInfo> subList = itemBean.getImages();
                boolean isAllSubUpload = true;
                for (int j = 0; j < subList.size(); j++) {
                    String number = subList.get(j).getNumber();
                    if (StringUtils.isNullOrEmpty(number) || StringUtils.isNullOrEmpty(subList.get(j).getImgurl())) {
                        isAllSubUpload = false;
                        ToastUtil.showToastMessage(this, itemBean.getAccname() + "项，第" + (j + 1) + "张上传未成功，请重新上传");
                        break;
                    }
                }
                if (!isAllSubUpload) {
                    return isFinish;
                } else {
                    // Every slot holds a picture, but the row's upload or save did not succeed.
                    ToastUtil.showToastMessage(this, itemBean.getAccname() + "项上传未成功，请重新上传");
                    return isFinish;
                }
            }
        }
        return isFinish;
    }

    /**
     * Colours the confirm view orange when every row is finished or requires no pictures, and grey
     * otherwise. It only changes the background. The click handler runs its own check through
     * checkUploadImgFinish, where optional rows count too.
     */
    private void changeBotomBtn() {
        int size = mCheckImgList.size();
        boolean isFinish = true;
        for (int i = 0; i < size; i++) {
            CCheckImages.ChecklistBean itemBean = mCheckImgList.get(i);
            if (!itemBean.isUploadFinish() && itemBean.getMustUploadNum() > 0) {
                isFinish = false;
                break;
            }
        }
        if (isFinish) {
            tvConfirm.setBackgroundResource(R.drawable.shape_orange_2);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
        }
    }

    @Override
    public void commitImg(final String levelid, int number, final int parentPosition, String originalPath, final String imgPath, final String ossPath) {
        try {
            // ITakePhoto callback for a captured picture. Files over 10 MiB (1024*1024*10 =
            // 10,485,760 bytes) go to compressBmpToFile with that limit, and the path it reports
            // is uploaded. Smaller files are uploaded as they are. Any exception here is only
            // printed, so the row's flag is left unchanged.
            if (StorageUtil.getFileSize(originalPath) > 1024 * 1024 * 10) {
                ImageUtilsXY.compressBmpToFile(originalPath, 1024 * 1024 * 10, new CompressSuccess() {
                    @Override
                    public void success(String path) {
                        upLoadPic(levelid, number, parentPosition, path, imgPath, ossPath);
                    }
                });
            } else {
                upLoadPic(levelid, number, parentPosition, originalPath, imgPath, ossPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens CCameraActivity for the current row and slot, naming this class as the caller. The
     * result arrives as REQUEST_SEFL_CAMERA and triggers disposeImgView.
     */
    private void go2TakePictures() {
        Intent cameraIntent = new Intent(CTakePhotoActy.this, CCameraActivity.class);
        cameraIntent.putExtra("currentParentPosition", mCurrentParentPosition);
        cameraIntent.putExtra("currentChildPosition", mCurrentChildPosition);
        cameraIntent.putExtra("className", "CTakePhotoActy");
        startActivityForResult(cameraIntent, REQUEST_SEFL_CAMERA);
    }

    /**
     * Checks only CAMERA and READ_EXTERNAL_STORAGE before launching, but requests all three
     * permissions when either is missing. Once they are held, the system camera writes into a temp
     * file exposed through the app's FileProvider. Every activity that can handle the intent gets
     * read and write access to that URI. If no camera is found, nothing happens, and an
     * IOException from creating the file is shown as a toast.
     */
    private void dispatchTakePictureIntent(int requestCode) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            boolean hasCamera = takePictureIntent.resolveActivity(getPackageManager()) != null || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            if (hasCamera) {
                try {
                    photoFile = createImageFile();
                    if (photoFile != null) {
                        mIMEICameraUri = FileProvider.getUriForFile(CTakePhotoActy.this, "sales.guma.yx.goomasales.fileprovider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mIMEICameraUri);
                        List<ResolveInfo> resInfoList = getPackageManager()
                                .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, mIMEICameraUri,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivityForResult(takePictureIntent, requestCode);
                    }

                } catch (IOException e) {
                    ToastUtil.showToastMessage(this, e.getMessage());
                    e.printStackTrace();
                }
            }
        } else {
            // The rationale toast only informs the user; the permission request below is made
            // either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(CTakePhotoActy.this,
                    Manifest.permission.CAMERA)) {
                // 提示用户开户权限
                Toast.makeText(this, "您已经拒绝过一次", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(CTakePhotoActy.this, permissionArray,
                    PERMISSION_CODE_IMEI);
        }
    }

    /**
     * Creates an empty file in the app's external Pictures folder. Its name is "JPEG_", a
     * yyyyMMdd_HHmmss timestamp, an underscore, a random part added by createTempFile, and ".jpg".
     * The random part keeps names unique even within the same second.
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
        return image;
    }


    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled capture, pick or scan changes nothing. The
        // album and scan branches need the returned data intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    getData();
                    break;
                case REQUEST_IMEI_TAKE_PICTURE:
                    showImeiInfo();
                    break;
                case REQUEST_IMEI_PHOTO_ALBUM:
                    // The picked content URI replaces the camera file URI as the source that
                    // showImeiInfo reads.
                    mIMEICameraUri = data.getData();
                    showImeiInfo();
                    break;
                case REQUEST_SEFL_CAMERA:
                    disposeImgView();
                    break;
                case REQUEST_SCAN_OUTID:
                    // The scanner returns its text under the "result" extra; an empty result
                    // leaves the field as it was.
                    String scanResult = data.getExtras().getString("result");
                    if (!StringUtils.isNullOrEmpty(scanResult)) {
                        etOutId.setText(scanResult);
                    }
                    break;
            }
        }
    }

    /**
     * Redraws each slot whose entry in mCheckImgList has an imgurl, reading the shared list after
     * the camera screen returns. Rows are counted from photosLl's children, so the list and the
     * views must stay aligned, and entry j uses slot view j from mImgCameraMap. Slots without a
     * URL are left as they were. Finished flags are not touched here; only commitImgs or an upload
     * failure changes them.
     */
    private void disposeImgView() {
        int count = photosLl.getChildCount();
        for (int i = 0; i < count; i++) {
            CCheckImages.ChecklistBean itemBean = mCheckImgList.get(i);
            List<CCheckImages.SubImgsInfo> subImgList = itemBean.getImages();
            List<View> subImgCameraViewList = mImgCameraMap.get(i);
            int size = subImgList.size();
            for (int j = 0; j < size; j++) {
                CCheckImages.SubImgsInfo subBean = subImgList.get(j);
                String imgUrl = subBean.getImgurl();
                if (!StringUtils.isNullOrEmpty(imgUrl)) {
                    View view = subImgCameraViewList.get(j);
                    RelativeLayout cameraLayout = view.findViewById(R.id.cameraLayout);
                    ImageView ivPicture = view.findViewById(R.id.ivPicture);
                    TextView tvAgain = view.findViewById(R.id.tvReTakePicture);
                    cameraLayout.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.VISIBLE);
                    ivPicture.setVisibility(View.VISIBLE);
                    GlideUtils.showImageWithFileCache(CTakePhotoActy.this, imgUrl, ivPicture, false);
                }
            }
        }
    }

    /**
     * Reads the IMEI picture from mIMEICameraUri and Base64-encodes it with DEFAULT flags, which
     * wrap the output into lines. It then prefixes a jpg data-URI header before sending it for
     * recognition. A read or encode failure is only printed.
     */
    private void showImeiInfo() {
        try {
            String verifyImgStr = Base64.encodeToString(ImageUtilsXY.getImgByteFromUri(this, mIMEICameraUri), Base64.DEFAULT);
            verifyImgStr = "data:image/jpg;base64," + verifyImgStr;
            serchImeiImg(etImei, verifyImgStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IMEI chosen in the multi-result dialog; it is reset to empty each time that dialog opens.
     */
    private String checkdImei;

    /**
     * Sends the image with fixed "uploads" and "ocrtype" values and the product id as "outid".
     * Exactly one result fills the field, several open a chooser, and an empty list shows a
     * failure dialog. A non-zero errcode or a null list ends here without further action.
     */
    private void serchImeiImg(final EditText etImei, String imgStr) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("img", imgStr);
        requestMap.put("uploads", "1");
        requestMap.put("ocrtype", "4");
        requestMap.put("outid", productId);

        final CTakePhotoActy acty = this;
        GoomaHttpApi.httpRequest(this, URLs.VERIFY_IEMI_IMAGE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

                ResponseData<List<ImeiBean>> responseData = ProcessNetData.procesImeiBeanListData(acty, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (responseData.getErrcode() == 0) {
                    List<ImeiBean> datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        int size = datainfo.size();
                        if (size > 0) {
                            if (size == 1) {
                                etImei.setText(datainfo.get(0).getImei());
                            } else {
                                showImeiDialog(etImei, datainfo);
                            }
                        } else {
                            showCommonMsgDialog("识别失败");
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Lists the recognised IMEIs for the user to pick from. The sure button fills the field only
     * once a row has been chosen. Cancel closes the dialog and opens the camera for a new IMEI
     * shot, while close only dismisses it.
     */
    private void showImeiDialog(final EditText etImei, final List<ImeiBean> imeiList) {

        checkdImei = "";
        View view = View.inflate(this, R.layout.imei_item, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        final ImeiAdapter imeiAdapter = new ImeiAdapter(R.layout.imei_item_view, imeiList);
        rv.setAdapter(imeiAdapter);
        imeiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkdImei = imeiList.get(position).getImei();
                // The adapter marks the chosen row; checkdImei keeps its value for the sure
                // button.
                imeiAdapter.changeSelected(position);
            }
        });
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
        tvNum.setText("已识别出多个IMEI号，请核对后选择");
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        final CustomDialog dialog = new CustomDialog(this, view, false);
        dialog.showAtCenter();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dispatchTakePictureIntent(REQUEST_IMEI_TAKE_PICTURE);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(checkdImei)) {
                    dialog.dismiss();
                    etImei.setText(checkdImei);
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择一个IMEI号");
                }
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly, and the key is then still passed to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the static list releases the rows once the screen is destroyed; any later read
        // of mCheckImgList sees null, while running uploads keep the list reference they captured.
        mCheckImgList = null;
    }
}
