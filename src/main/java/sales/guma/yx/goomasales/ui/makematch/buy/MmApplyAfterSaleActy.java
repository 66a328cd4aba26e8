/*
 * Activity where a buyer files an after-sale request for a matched order. The request can carry up
 * to six evidence photos uploaded to OSS, an unboxing video, a problem video and a third teardown
 * or unbagging video uploaded through the VOD upload client, a reason and, for price-difference
 * claims, a refund amount. onCreate reads the JointQuoteBean from the intent, asks the server for
 * a return id and, unless the bean requests the success layout, wires the photo grid and prefills
 * evidence from an earlier return. Photo results pass through onActivityResult, upLoadPic,
 * disposeImeiBitmap and mImgHandler into the list beans. Video results pass through
 * getAuthAndAddress into mUploader, whose callbacks set isVideoSucceed and mFailedVideos, which
 * the submit button checks before submit runs.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyReturnGoodDetailBean;
import sales.guma.yx.goomasales.bean.BuyReturnObjection;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.bean.MmBuyReturnDetail;
import sales.guma.yx.goomasales.bean.OssBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.CompressSuccess;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.makematch.MmBuyAfterSaleImageAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.DownloadUtil;
import sales.guma.yx.goomasales.utils.GridSpacingItemDecoration;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PathUtils;
import sales.guma.yx.goomasales.utils.PicturesUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StorageUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * pressDialogFragment, requestMap, globalContext, showCommonMsgDialog, copyTextStr and
 * getImeiTitleHint are not declared in this class, so they come from BaseActivity or its
 * ancestors. requestMap is reassigned by each request method before it is filled.
 */
public class MmApplyAfterSaleActy
        extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    /**
     * Order id read from the "order_id" extra. submit sends it as "orderid", and the custom video
     * recorder receives it; the video auth and delete requests use mReturnId instead.
     */
    private String orderid;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvImeiTitle)
    TextView tvImeiTitle;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvAuctionPrice)
    TextView tvAuctionPrice;
    @BindView(R.id.tvPriceFeedBack)
    TextView tvPriceFeedBack;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.dismantleLayout)
    RelativeLayout dismantleLayout;
    @BindView(R.id.tvReturnMoneyHint)
    TextView tvReturnMoneyHint;
    @BindView(R.id.etReturnMoney)
    EditText etReturnMoney;
    @BindView(R.id.tvEditReturnMoney)
    TextView tvEditReturnMoney;
    @BindView(R.id.returnMoneyLayout)
    RelativeLayout returnMoneyLayout;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvCheckDesc)
    TextView tvCheckDesc;
    @BindView(R.id.ivCheckYes)
    ImageView ivCheckYes;
    @BindView(R.id.ivCheckNo)
    ImageView ivCheckNo;
    @BindView(R.id.llCheck)
    LinearLayout llCheck;
    @BindView(R.id.imagesRv)
    RecyclerView imagesRv;
    @BindView(R.id.ivVideoImg)
    ImageView ivVideoImg;
    @BindView(R.id.ivCloseBgLeft)
    ImageView ivCloseBgLeft;
    @BindView(R.id.ivCloseLeft)
    ImageView ivCloseLeft;
    @BindView(R.id.tvResetVideo)
    TextView tvResetVideo;
    @BindView(R.id.ivVideoPlay)
    ImageView ivVideoPlay;
    @BindView(R.id.ivVideoIcon)
    ImageView ivVideoIcon;
    @BindView(R.id.ivVideoImg2)
    ImageView ivVideoImg2;
    @BindView(R.id.ivCloseBgCenter)
    ImageView ivCloseBgCenter;
    @BindView(R.id.ivCloseCenter)
    ImageView ivCloseCenter;
    @BindView(R.id.tvResetVideo2)
    TextView tvResetVideo2;
    @BindView(R.id.ivVideoPlay2)
    ImageView ivVideoPlay2;
    @BindView(R.id.ivVideoIcon2)
    ImageView ivVideoIcon2;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.llSuccess)
    LinearLayout llSuccess;
    @BindView(R.id.tvVideoTitleHint)
    TextView tvVideoTitleHint;
    @BindView(R.id.tvVideo3Hint)
    TextView tvVideo3Hint;
    @BindView(R.id.tvAuctionPriceHint)
    TextView tvAuctionPriceHint;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.tvVideoOpenHint)
    TextView tvVideoOpenHint;
    @BindView(R.id.tvVideo2Hint)
    TextView tvVideo2Hint;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvAgreeStatus)
    TextView tvAgreeStatus;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.rlOpenVideo)
    RelativeLayout rlOpenVideo;
    @BindView(R.id.rlProblemVideo)
    RelativeLayout rlProblemVideo;
    @BindView(R.id.ivCloseRight)
    ImageView ivCloseRight;
    @BindView(R.id.ivVideoImg3)
    ImageView ivVideoImg3;
    @BindView(R.id.ivVideoIcon3)
    ImageView ivVideoIcon3;
    @BindView(R.id.tvResetVideo3)
    TextView tvResetVideo3;
    @BindView(R.id.ivVideoPlay3)
    ImageView ivVideoPlay3;
    @BindView(R.id.ivCloseBgRight)
    ImageView ivCloseBgRight;
    /**
     * returnType starts as the "afterSaleType" extra and init may override it; submit sends it as
     * "returntype", and showVideoDilog checks it for 2. curPosition is the grid slot tapped last;
     * upload completion, deletion and mImgHandler all write to the bean at this index.
     */
    private int returnType, curPosition;
    private MmBuyAfterSaleImageAdapter adapter;
    /**
     * Holds exactly six placeholder beans once initImagesRv has run, one per grid cell; a slot
     * counts as filled at submit when its ossPath is non-empty.
     */
    private List<BuyReturnObjection> list = new ArrayList<>();
    /**
     * images is the comma-joined evidence URL list built by the submit button. url is the local
     * path of the last picked or captured photo. mUploadAuth and mUploadAddress hold the most
     * recently fetched video credentials. sign holds the last OSS signature returned by the
     * server.
     */
    private String images = "", url, mUploadAuth, mUploadAddress, videoPath, sign,timeStamp;
    /**
     * type is "takePicture" or "openPicture" according to the choice in the photo dialog and tells
     * onActivityResult where to find the file. ossPath is the object key, a date folder followed
     * by a uuid and ".jpg".
     */
    private String mCurrentPhotoPath, type, ossPath;
    private File photoFile;
    /**
     * Created by initOSS and used by upLoadPic; initOSS is skipped in success-layout mode.
     */
    private OSSClient oss;
    @BindView(R.id.rlOpenMachineVideo)
    RelativeLayout rlOpenMachineVideo;
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 444;
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 555;
    /**
     * Created lazily by initUpload when the first video result arrives or a prefilled video
     * finishes downloading, so every path that queues a file checks it for null first.
     */
    private VODUploadClient mUploader;
    //每个排队视频文件对应的上传凭证和地址
    private final Map<String, String[]> mVideoAuthMap = Collections.synchronizedMap(new HashMap<String, String[]>());
    /**
     * Cleared whenever a new video is chosen or recorded. The upload callbacks set it, and
     * mHandler sets it to true for videos prefilled from an earlier return.
     */
    private boolean isVideoSucceed;
    //上传失败的视频文件，重新上传成功后移除
    private final Set<String> mFailedVideos = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Also the type that onUploadTokenExpired re-requests credentials for, so it reflects the file
     * queued most recently rather than the file currently uploading.
     */
    private int mCurrentVideoType = 1;//最近一次上传视频的类型,1开箱，4问题视频，5拆机，8拆袋
    private static final int REQUEST_VIDEO_PICK = 999;//相册选择视频
    private static final int REQUEST_VIDEO_PICK2 = 998;//相册选择问题视频
    private static final int REQUEST_VIDEO_PICK3 = 997;//相册选择拆机视频
    public static final int REQUEST_VIDEO_RECORD = 1000;//自定义录制
    public static final int REQUEST_VIDEO_RECORD2 = 1001;//自定义录制
    public static final int REQUEST_VIDEO_RECORD3 = 1002;//自定义录制
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private JointQuoteBean jointQuoteBean;
    //问题视频
    private String videoPath2;
    //拆机或拆袋视频
    private String videoPath3;
    /**
     * mReturnId is filled asynchronously by getReturnId and sent as "orderid" in the video auth
     * and delete requests and as "returnid" in submit.
     */
    private String isvip = "0", mReturnId;
    private boolean showMfd = false;
    /**
     * Durations are in milliseconds. 0 means not known yet, which makes the submit button measure
     * the local file again.
     */
    private int during1, during2, during3;//视频时间长度
    private MmBuyReturnDetail mReturnGoodDetail;
    private boolean isProblemVideoNeed = false;//问题视频是否必须上传

    /**
     * Views are bound before init because init shows and hides them. getReturnId runs before the
     * early return because success-layout mode depends on its callback to submit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_apply_after_sale);
        ButterKnife.bind(this);
        verifyStoragePermissions(this);
        init();
        getReturnId();
        // In success-layout mode the grid listener and the prefill request are skipped; the form
        // is already hidden by init, and getReturnId's callback submits with an empty reason.
        if (jointQuoteBean.isShowSucessLayout()) return;
        initListener();
        getDetail();
    }

    private void init() {
        Intent intent = getIntent();
        // The jointQuoteBean extra is dereferenced straight away, so callers must supply it.
        orderid = intent.getStringExtra("order_id");
        //售后类型
        returnType = intent.getIntExtra("afterSaleType", 0);
        //申请售后类型 2补差价申请售后，3未收到货申请售后，其余为正常申请售后
        jointQuoteBean = (JointQuoteBean) intent.getSerializableExtra("jointQuoteBean");
        int applyReturnType = jointQuoteBean.getApplyReturnType();
        String typeName = "我要补差";
        // Returning here also skips initImagesRv and initOSS, so list stays empty and images stays
        // "" when submit runs in this mode.
        if (jointQuoteBean.isShowSucessLayout()) {
            scrollView.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            return;
        } else {
            returnMoneyLayout.setVisibility(View.GONE);
        }
        // applyReturnType 2 forces returnType 6 and shows the refund field with the bean price as
        // its upper bound; 3 forces returnType 3. Any other value keeps the intent's returnType
        // and labels it 1 as wrong grade, 2 as wrong model, otherwise not received.
        if (applyReturnType == 2) {
            typeName = "我要补差";
            returnType = 6;
            tvReturnMoneyHint.setText(Html.fromHtml("退款金额<font color='#ff003c'>*</font>"));
            returnMoneyLayout.setVisibility(View.VISIBLE);
            tvEditReturnMoney.setText("可修改，必须小于¥" + jointQuoteBean.getPrice() + "，不含服务费");
        } else if (applyReturnType == 3) {
            typeName = "未收到货";
            returnType = 3;
        } else {
            if (returnType == 1) {
                typeName = "等级不符，质检有误";
            } else if (returnType == 2) {
                typeName = "机型不符";
            } else {
                typeName = "未收到货";
            }
        }
        tvTitle.setText("申请售后");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.custom_black);
        //上传路径中的日期目录
        timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
        tvType.setText(Html.fromHtml("售后类型：<font color='#FF4444'>" + typeName + "</font>"));
        // Source 1 makes the problem video mandatory and labels the third slot as a teardown video
        // uploaded with type 5; any other source labels it as unbagging with type 8.
        isProblemVideoNeed = jointQuoteBean.getSource() == 1;
        tvVideo3Hint.setText(isProblemVideoNeed ? "拆机视频" : "拆袋视频");
        tvVideo2Hint.setText(isProblemVideoNeed ? "问题视频*" : "问题视频");
        initImagesRv();
        initOSS();
    }

    //初始化需要上传的图片列表
    private void initImagesRv() {
        // Six empty beans are created up front, so positions 0 to 5 exist before any photo is
        // added and fillData can index them directly.
        for (int i = 0; i < 6; i++) {
            BuyReturnObjection bean = new BuyReturnObjection();
            list.add(bean);
        }
        int dp268 = DensityUtils.dp2px(this, 268);
        int dp10 = DensityUtils.dp2px(this, 10);
        // Horizontal gap between the three columns. Example: a 1080 px screen at density 3 gives
        // dp268 = 804, so hSpace = (1080 - 804) / 2 = 138 px.
        int hSpace = (int) ((AppContext.screenWidth - dp268) / 2F);//列间距
        int vSpace = dp10;//行间距
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        imagesRv.setLayoutManager(manager);
        imagesRv.addItemDecoration(new GridSpacingItemDecoration(3, hSpace, vSpace, false));
        int dp80 = DensityUtils.dp2px(this, 80);
        // The adapter receives the 80 dp cell size in pixels to size each image tile.
        adapter = new MmBuyAfterSaleImageAdapter(R.layout.item_mm_grid_image, list, dp80);
        imagesRv.setAdapter(adapter);
    }


    // OSS web签名（签名由服务器计算）
    private void initOSS() {
        OSSLog.enableLog();//打开OSS SDK的Log
        // The server computes the OSS signature. Each signContent call posts the content to
        // GET_OSS_SIGN, doSuccess stores the signature in the sign field, and the method returns
        // whatever sign holds once httpRequestExecute has returned. A failed request leaves sign
        // at its previous value.
        OSSCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                TreeMap<String, String> signMap = new TreeMap<>();
                signMap.put("signcontent", content);
                GoomaHttpApi.httpRequestExecute(MmApplyAfterSaleActy.this, URLs.GET_OSS_SIGN, signMap, new AbsResponsHandler() {

                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<OssBean> responseData = ProcessNetData.processOssBean(resultStr);
                        OssBean bean = responseData.model;
                        sign = bean.getSign();

                    }

                    @Override
                    public void doFailure(String msg) {


                    }
                });
                return sign;
            }
        };
        // The OSS client uses the application context, and every photo upload in upLoadPic goes
        // through it.
        oss = new OSSClient(getApplicationContext(), "https://oss-accelerate.aliyuncs.com", credentialProvider);
    }

    //oss上传图片
    public void upLoadPic(int requestCode, String url, String picturePath) {
        // url is the local file to send and picturePath is the object key, so PutObjectRequest
        // receives bucket "pxp", key picturePath and file url in that order. The progress dialog
        // stays open after success until mImgHandler dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "图片上传中...");
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("pxp", picturePath, url);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // The completion callbacks may arrive off the main thread, which is why the toasts are
        // posted through runOnUiThread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(MmApplyAfterSaleActy.this, "图片上传成功");
                    }
                });
                // The public URL, a fixed host plus the key, is written to the slot in curPosition
                // at completion time, both as the base64 field and as ossPath, which submit
                // collects. disposeImeiBitmap then compresses the file in the url field, not the
                // url parameter, to build the local thumbnail.
                BuyReturnObjection bean = list.get(curPosition);
                String imgs = "https://oss.marketplace.example/" + picturePath;
                bean.setImglefturlBase64(imgs);
                bean.setOssPath(bean.getImglefturlBase64());//用于提交
                disposeImeiBitmap(MmApplyAfterSaleActy.this.url, requestCode);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(MmApplyAfterSaleActy.this, "图片上传失败，请重新上传");
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
                // A client exception means a local or network problem and a service exception
                // means an OSS error response; either may be null, so each is logged only when
                // present.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    LogUtils.e("uploadImage--clientException: " + clientExcepion.getMessage());
                    clientExcepion.printStackTrace();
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
     * After confirmation the video is deleted on the server by type, using the same type that was
     * used for its upload.
     */
    private void showDeleteVideoDialog(int videoType) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.getTvContent().setText("您确定要删除这段视频吗？");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                deleteVideo(videoType);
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
     * The server deletes the video by mReturnId and type. Only after success is the local path
     * cleared and the tile reset. Type 1 clears the first slot, 4 the second, and any other value
     * (5 or 8) the third. An empty videoPath then fails the submit check for a required video.
     */
    private void deleteVideo(int videoType) {
        pressDialogFragment = DialogUtil.showProgressDialog(MmApplyAfterSaleActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mReturnId);
        requestMap.put("videotype", String.valueOf(videoType));
        GoomaHttpApi.httpRequest(this, URLs.DELETE_VIDEO, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), "删除成功");
                if (videoType == 1) {
                    videoPath = "";
                    ivVideoImg.setVisibility(View.GONE);
                    ivVideoIcon.setVisibility(View.VISIBLE);
                    tvResetVideo.setVisibility(View.GONE);
                    ivVideoPlay.setVisibility(View.GONE);
                    ivCloseBgLeft.setVisibility(View.GONE);
                    ivCloseLeft.setVisibility(View.GONE);
                } else if (videoType == 4) {
                    videoPath2 = "";
                    ivVideoImg2.setVisibility(View.GONE);
                    ivVideoIcon2.setVisibility(View.VISIBLE);
                    tvResetVideo2.setVisibility(View.GONE);
                    ivVideoPlay2.setVisibility(View.GONE);
                    ivCloseBgCenter.setVisibility(View.GONE);
                    ivCloseCenter.setVisibility(View.GONE);
                } else {
                    videoPath3 = "";
                    ivVideoImg3.setVisibility(View.GONE);
                    ivVideoIcon3.setVisibility(View.VISIBLE);
                    tvResetVideo3.setVisibility(View.GONE);
                    ivVideoPlay3.setVisibility(View.GONE);
                    ivCloseBgRight.setVisibility(View.GONE);
                    ivCloseRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void initListener() {
        // Only child views of a grid cell react. The photo area and the reset text open the
        // chooser with request code 1, the close background asks to delete, and tapping an
        // existing photo opens the viewer.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //记录当前位置，供删除图片和上传后回填使用
                curPosition = position;
                // curPosition is stored before the switch so the asynchronous upload and the
                // delete dialog can find the slot later.
                BuyReturnObjection bean = list.get(curPosition);
                switch (view.getId()) {
                    case R.id.rlPhotoLeft:
                    case R.id.tvResetLeft:
                        showPhotoDilog(1);
                        break;
                    case R.id.ivCloseBgLeft:
                        showDeleteDialog(1);
                        break;
                    case R.id.ivPhotoLeft:
                        viewPicture(bean.getImglefturl(), bean.getAccname(), bean.getSalelevelname());
                        break;
                }
            }
        });
    }

    /**
     * The viewer takes parallel single-element lists for URL, accessory name and level, opened at
     * index 0.
     */
    private void viewPicture(String imgurl, String accname, String salelevelname) {
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(imgurl);
        ArrayList<String> accNameList = new ArrayList<>();
        accNameList.add(accname);
        ArrayList<String> levelList = new ArrayList<>();
        levelList.add(salelevelname);
        UIHelper.goJointScanImgActy(this, urlList, accNameList, levelList, 0);
    }

    /**
     * childPosition is the cell child index, passed as the adapter payload so only that part of
     * the cell is redrawn.
     */
    private void showDeleteDialog(int childPosition) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.getTvContent().setText("您确定要删除这张图片吗？");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // All three URL fields are cleared, so the slot disappears from the grid and is
                // skipped when the submit button collects ossPath values.
                BuyReturnObjection bean = list.get(curPosition);
                bean.setImglefturl("");
                bean.setImglefturlBase64("");
                bean.setOssPath("");
                adapter.notifyItemChanged(curPosition, childPosition);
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
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    //6.0动态权限处理
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    private void showPhotoDilog(final int position) {
        // type is reset before the dialog opens, so closing it without a choice leaves no stale
        // source for onActivityResult. position becomes the request code of the launched activity.
        type = "";
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = (TextView) view.findViewById(R.id.photo_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView) view.findViewById(R.id.photo_cancel);
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1);
        dialog.showAtBottom(true);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "takePicture";
                //点击拍照按钮的拍照方法
                dispatchTakePictureIntent(position);
                dialog.dismiss();
            }


        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果不添加type进行判断，拍照时候点击相册的时候图片路径又变成相册图片路径，这时候去拍照保存图片时候闪退！
                //因为代码都是在点击拍照的时候执行的，实际上点击了相册
                type = "openPicture";
                //点击相册的相册打开方法
                setOpenPic(position);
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
     * Both CAMERA and READ_EXTERNAL_STORAGE must be granted. Otherwise the three permissions are
     * requested and nothing is launched, so the user has to tap again after granting.
     */
    private void dispatchTakePictureIntent(int position) {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int readPermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if ((permissionCheck == PackageManager.PERMISSION_GRANTED) && (readPermissionCheck == PackageManager.PERMISSION_GRANTED)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Capture proceeds when some activity handles ACTION_IMAGE_CAPTURE, or when the device
            // reports any camera even if nothing resolved.
            boolean safeToTakePicture = takePictureIntent.resolveActivity(getPackageManager()) != null || getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            // Create the File where the photo should go
            // Continue only if the File was successfully created
            if (safeToTakePicture) {
                try {
                    // createImageFile also sets ossPath and mCurrentPhotoPath, which
                    // onActivityResult reads for a camera result. An IOException here is swallowed
                    // and no camera is launched.
                    photoFile = createImageFile();
                    if (photoFile != null) {
                        Uri photoURI = FileProvider.getUriForFile(this,
                                "sales.guma.yx.goomasales.fileprovider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // The FileProvider URI is granted read and write access for every app that
                        // can handle the capture intent, so the camera app can write the photo
                        // into this app's storage.
                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivityForResult(takePictureIntent, position);
                    }
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }
            }
        } else {
            // The toast appears only after the user has denied the camera once; the permission
            // request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                Toast.makeText(this, "您已经拒绝过一次", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission
                    .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE); //自定义的code
        }
    }

    /**
     * 拍照的方法
     * 创建image的文件名称
     * <p>
     * Uuid：是一个全局唯一的标识符，所以用他来声明图片的名称应该是比较好的选择方法。
     *
     * @throws IOException
     */
    private File createImageFile() throws IOException {
        // The uuid without dashes is 32 hex characters, which meets the three-character minimum
        // prefix of createTempFile.
        String fileName = UUID.randomUUID().toString().replace("-", "");
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds its own random digits between prefix and suffix, so the local file
        // name differs from the OSS key, which uses only the uuid.
        File image = File.createTempFile(
                fileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The OSS key becomes the date folder from init, a separator and uuid.jpg, e.g.
        // "<yyyyMMdd>/<32 hex>.jpg".
        ossPath = timeStamp + File.separator + fileName + ".jpg";
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * 点击相册的方法
     */
    private void setOpenPic(int taskId) {
        // Without read permission the permission is requested and the gallery is not opened; the
        // user must choose again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE); //自定义的code
        } else {
            // Create intent to Open Image applications like Gallery, Google Photos
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);//ACTION_PICK= "android.intent.action.PICK"
            galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Start the Intent
            startActivityForResult(galleryIntent, taskId);
        }
    }

    /**
     * The thumbnail is read synchronously from the local file on the calling thread. Type 1 fills
     * the first tile, 4 the second, and any other type the third.
     */
    private void showVideoImg(int videoType) {
        if (videoType == 1) {
            Bitmap videoThumb = getVideoThumb(videoPath);
            ivVideoImg.setImageBitmap(videoThumb);
            ivVideoImg.setVisibility(View.VISIBLE);
            ivVideoIcon.setVisibility(View.GONE);
            tvResetVideo.setVisibility(View.VISIBLE);
            ivVideoPlay.setVisibility(View.VISIBLE);
            ivCloseBgLeft.setVisibility(View.VISIBLE);
            ivCloseLeft.setVisibility(View.VISIBLE);
        } else if (videoType == 4) {
            Bitmap videoThumb = getVideoThumb(videoPath2);
            ivVideoImg2.setImageBitmap(videoThumb);
            ivVideoImg2.setVisibility(View.VISIBLE);
            ivVideoIcon2.setVisibility(View.GONE);
            tvResetVideo2.setVisibility(View.VISIBLE);
            ivVideoPlay2.setVisibility(View.VISIBLE);
            ivCloseBgCenter.setVisibility(View.VISIBLE);
            ivCloseCenter.setVisibility(View.VISIBLE);

        } else {
            Bitmap videoThumb = getVideoThumb(videoPath3);
            ivVideoImg3.setImageBitmap(videoThumb);
            ivVideoImg3.setVisibility(View.VISIBLE);
            ivVideoIcon3.setVisibility(View.GONE);
            tvResetVideo3.setVisibility(View.VISIBLE);
            ivVideoPlay3.setVisibility(View.VISIBLE);
            ivCloseBgRight.setVisibility(View.VISIBLE);
            ivCloseRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_VIDEO_RECORD
                    || requestCode == REQUEST_VIDEO_RECORD2 || requestCode == REQUEST_VIDEO_RECORD3) {
                // Clearing the flag blocks submit until the upload callback reports this file.
                isVideoSucceed = false;
                String path = data.getStringExtra("path");
                // The default of 5 is replaced in every branch; the third slot uses 5 or 8
                // depending on isProblemVideoNeed, matching the delete button.
                int videoType = 5;//视频类型,1开箱，4问题视频，5拆机，8拆袋
                if (requestCode == REQUEST_VIDEO_RECORD) {
                    videoPath = path;
                    videoType = 1;
                    during1 = 0;
                } else if (requestCode == REQUEST_VIDEO_RECORD2) {
                    videoPath2 = path;
                    videoType = 4;
                    during2 = 0;
                } else {
                    videoPath3 = path;
                    during3 = 0;
                    videoType = isProblemVideoNeed ? 5 : 8;
                }
                // The uploader must exist before getAuthAndAddress succeeds, because its success
                // handler calls mUploader.addFile.
                if (mUploader == null) {
                    initUpload();
                }
                // false means a new file is queued, not a credential refresh. The thumbnail is
                // shown right away, before the upload finishes.
                getAuthAndAddress(false, videoType);
                showVideoImg(videoType);
            } else if (requestCode == REQUEST_VIDEO_PICK || requestCode == REQUEST_VIDEO_PICK2 || requestCode == REQUEST_VIDEO_PICK3) {
                String path;
                Uri videoUri = data.getData();
                // On KitKat and later the content URI is resolved with PathUtils, which handles
                // document URIs; older versions use the real-path helper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    path = PathUtils.getPath(this, videoUri);
                } else {
                    path = RealPathFromUriUtils.getRealPathFromUri(this, videoUri);
                }
                //视频时长，以毫秒为单位
                int during = getVideoDuration(path);
                // 180999 ms is 180 s plus 999 ms, so a 3:00.5 clip passes and a 3:01 clip is
                // rejected. A rejected pick returns before any path or flag changes, so the
                // previous video stays in place. Recorded videos are not checked here; the submit
                // button checks them.
                if (during > 180999) {
                    showVideoLongDialog();
                    return;
                }
                isVideoSucceed = false;
                int videoType = 5;
                if (requestCode == REQUEST_VIDEO_PICK) {
                    videoPath = path;
                    videoType = 1;
                    during1 = 0;

                } else if (requestCode == REQUEST_VIDEO_PICK2) {
                    videoPath2 = path;
                    videoType = 4;
                    during2 = 0;
                } else {
                    videoPath3 = path;
                    during3 = 0;
                    videoType = isProblemVideoNeed ? 5 : 8;
                }
                if (mUploader == null) {
                    initUpload();
                }
                getAuthAndAddress(false, videoType);
                showVideoImg(videoType);
            } else {
                //拍照或选择相册后回调
                if ("takePicture".equals(type)) {
                    // A camera result uses the file and key prepared by createImageFile; a gallery
                    // result resolves the real path and builds a new uuid key in the same date
                    // folder.
                    url = mCurrentPhotoPath;
                } else {
                    Uri uri = data.getData();
                    url = RealPathFromUriUtils.getRealPathFromUri(this, uri);
                    String uuid = UUID.randomUUID().toString().replace("-", "");
                    ossPath = timeStamp + File.separator + uuid + ".jpg";

                }
                //大于10M的图片先压缩再上传
                try {
                    long fileSize = StorageUtil.getFileSize(url);
                    // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. Larger files are
                    // compressed toward that size and the compressed path is uploaded. Any
                    // exception, such as failing to read the size, is only printed, and nothing is
                    // uploaded.
                    if (fileSize > 10 * 1024 * 1024) {
                        ImageUtilsXY.compressBmpToFile(url, 10L * 1024 * 1024, new CompressSuccess() {
                            @Override
                            public void success(String path) {
                                upLoadPic(requestCode, path, ossPath);

                            }
                        });
                    } else {
                        // Files at or below the limit are uploaded as they are. requestCode is
                        // passed along as the adapter payload used later by mImgHandler.
                        upLoadPic(requestCode, url, ossPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    //压缩图片
    private void disposeImeiBitmap(final String filePath, final int position) {
        String status = Environment.getExternalStorageState();
        // Without mounted external storage, message -1 is sent straight away, and mImgHandler
        // shows an error and dismisses the progress dialog.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            final String imgPath;
            // An empty path falls back to the PicturesUtil default location.
            if (StringUtils.isNullOrEmpty(filePath)) {
                imgPath = PicturesUtil.PATH + "/" + PicturesUtil.name;
            } else {
                imgPath = filePath;
            }
            // Luban compresses into getPath(), skipping files under about 10 KB. Its result is
            // handed to mImgHandler as message 1 so the grid is updated on the main thread;
            // onError shows the message and closes the progress dialog.
            Luban.with(this)
                    .load(imgPath)                     //传入要压缩的图片
                    .ignoreBy(10)                                  //忽略不压缩图片的大小
                    .setTargetDir(getPath())                        //设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            String imgPath = file.getAbsolutePath();
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putString("imgPath", imgPath);
                            bundle.putInt("position", position);
                            message.setData(bundle);
                            message.what = 1;
                            mImgHandler.sendMessage(message);

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToastMessage(getApplicationContext(), e.getMessage());
                            DialogUtil.dismissProgressDialog(pressDialogFragment);
                        }
                    }).launch();    //启动压缩
        } else {
            mImgHandler.sendEmptyMessage(-1);

        }
    }

    /**
     * A Handler created with no looper argument binds to the looper of the thread that constructs
     * it, here the thread building the Activity, so handleMessage runs where views can be touched.
     */
    private Handler mImgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the Activity is destroyed are dropped, so no dialog or
            // adapter is touched.
            if (isDestroyed()) return;
            DialogUtil.dismissProgressDialog(pressDialogFragment);
            if (msg.what == -1) {
                ToastUtil.showToastMessage(MmApplyAfterSaleActy.this, "图片处理异常");
                return;
            }
            Bundle bundle = msg.getData();
            String imgPath = bundle.getString("imgPath");
            int position = bundle.getInt("position");
            // The compressed local file becomes the displayed image of slot curPosition. ossPath,
            // set earlier by the upload callback, is left unchanged, so submit still sends the
            // remote URL.
            BuyReturnObjection bean = list.get(curPosition);
            bean.setImgurl(imgPath);
            bean.setImglefturl(imgPath);
            adapter.notifyItemChanged(curPosition, position);
        }
    };

    //设置压缩图片存储路径
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/pxp/image/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;

    }


    /**
     * One ButterKnife click handler for the title bar, the three video tiles, the copy icons and
     * the bottom buttons.
     */
    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.tvSure, R.id.tvBack, R.id.tvDetail, R.id.ivGoodNumCopy, R.id.ivImeiCopy, R.id.ivVideoIcon, R.id.tvResetVideo, R.id.ivVideoImg, R.id.tvVideoTitleHint, R.id.ivVideoIcon2, R.id.tvResetVideo2, R.id.ivVideoImg2, R.id.ivVideoIcon3, R.id.ivCloseBgLeft, R.id.ivCloseBgCenter, R.id.ivCloseBgRight, R.id.tvResetVideo3, R.id.ivVideoImg3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                UIHelper.goCustomServiceActy(this);//在线客服
                break;
            case R.id.tvVideoTitleHint:
                showVideoUploadHintDialog(false, 0);
                break;
            case R.id.ivVideoImg:
                //查看视频
                if (!StringUtils.isNullOrEmpty(videoPath)) {
                    UIHelper.goVideoPlayActy(this, videoPath);
                }
                break;
            case R.id.ivVideoImg2:
                //查看视频
                if (!StringUtils.isNullOrEmpty(videoPath2)) {
                    UIHelper.goVideoPlayActy(this, videoPath2);
                }
                break;
            case R.id.ivVideoImg3:
                //查看视频
                if (!StringUtils.isNullOrEmpty(videoPath3)) {
                    UIHelper.goVideoPlayActy(this, videoPath3);
                }
                break;
            // The slots map to types 1, 4 and 5. For the third slot, 5 only selects the
            // REQUEST_VIDEO_RECORD3 or REQUEST_VIDEO_PICK3 code, and onActivityResult picks 5 or 8
            // when it uploads.
            case R.id.ivVideoIcon:
            case R.id.tvResetVideo:
                showVideoDilog(1);

                break;
            case R.id.ivVideoIcon2:
            case R.id.tvResetVideo2:
                showVideoDilog(4);
                break;
            case R.id.ivVideoIcon3:
            case R.id.tvResetVideo3:
                showVideoDilog(5);
                break;
            case R.id.tvBack:
            case R.id.ivLeft:
                finish();
                break;
            // Opens the detail screen for the return id from getReturnId and closes this screen.
            case R.id.tvDetail:
                UIHelper.goMmAfterSaleDetailActy(this,mReturnId);
                finish();
                break;
            case R.id.ivCloseBgCenter:
                showDeleteVideoDialog(4);
                break;
            case R.id.ivCloseBgLeft:
                showDeleteVideoDialog(1);
                break;
            // The third slot is deleted with the same 5 or 8 type that onActivityResult used to
            // upload it.
            case R.id.ivCloseBgRight:
                showDeleteVideoDialog(isProblemVideoNeed ? 5 : 8);
                break;
            // Checks run in order: tap throttle, at least one photo, unboxing video present and
            // short enough, problem video when mandatory, lengths of the optional videos, upload
            // status, refund amount for price-difference claims, non-empty reason. Only then does
            // the confirmation dialog appear.
            case R.id.tvSure://提交
                hideKeyboard();
                long currentTimeMillis = System.currentTimeMillis();
                // lastClickTime starts at 0, so the first tap passes, and it is updated only on
                // accepted taps. Example: taps at 10000, 12000 and 13500 ms are accepted, rejected
                // and accepted (13500 - 10000 = 3500 > 3000).
                double DELAY = 3000.0;
                if (currentTimeMillis - lastClickTime > DELAY) {
                    lastClickTime = currentTimeMillis;
                } else {
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                    ToastUtil.showToastMessage(getApplicationContext(), "操作过于频繁，请稍后重试");
                    return;
                }
                // Despite its name, the flag becomes true as soon as any slot has an ossPath. The
                // missing-image toast appears only when all six slots are empty.
                boolean isAllTakePicture = false;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    BuyReturnObjection bean = list.get(i);
                    String imgurl = bean.getOssPath();
                    if (!StringUtils.isNullOrEmpty(imgurl)) {
                        sb.append(imgurl).append(",");
                        isAllTakePicture = true;
                    }
                }
                // Example: slots 0 and 2 filled give "a,b,", and dropping the final character
                // leaves "a,b".
                if (isAllTakePicture) {
                    String string = sb.toString();
                    if (string.length() > 1) {
                        images = string.substring(0, string.length() - 1);
                    }
                } else {
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                    ToastUtil.showToastMessage(getApplicationContext(), "您还有图片未上传，请继续上传");
                    return;
                }
                if (StringUtils.isNullOrEmpty(videoPath)) {
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                    ToastUtil.showToastMessage(getApplicationContext(), "您还有视频未拍摄，请先拍摄上传");
                    return;
                }

                // during1 is the duration read from a prefilled remote video in mHandler;
                // otherwise the local file is measured. A duration of 0 passes the 180999 ms
                // limit.
                int duration = during1 > 0 ? during1 : getVideoDuration(videoPath);
                if (duration > 180999) {
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                    showVideoLongDialog();
                    return;
                }
                // This check applies only when init set isProblemVideoNeed (source 1).
                if (isProblemVideoNeed  && StringUtils.isNullOrEmpty(videoPath2)) {
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                    ToastUtil.showToastMessage(getApplicationContext(), "您还有视频未拍摄，请先拍摄上传");
                    return;
                }
                if (!StringUtils.isNullOrEmpty(videoPath2)) {
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                    int duration2 = during2 > 0 ? during2 : getVideoDuration(videoPath2);
                    if (duration2 > 180999) {
                        showVideoLongDialog();
                        return;
                    }
                }
                if (!StringUtils.isNullOrEmpty(videoPath3)) {
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                    int duration3 = during3 > 0 ? during3 : getVideoDuration(videoPath3);
                    if (duration3 > 180999) {
                        showVideoLongDialog();
                        return;
                    }
                }
                boolean noVideo = StringUtils.isNullOrEmpty(videoPath) && StringUtils.isNullOrEmpty(videoPath2)
                        && StringUtils.isNullOrEmpty(videoPath3);
                // When any video path is set, the last upload must have succeeded and no slot may
                // hold a file whose upload failed.
                if (!noVideo && (!isVideoSucceed || mFailedVideos.contains(videoPath)
                        || mFailedVideos.contains(videoPath2) || mFailedVideos.contains(videoPath3))) {
                    ToastUtil.showToastMessage(getApplicationContext(), "视频没有上传成功，请重新操作");
                    return;
                }
                // Only price-difference claims (applyReturnType 2) need the refund amount. It must
                // be strictly below the bean price: with price 500, 499.99 passes and 500 is
                // rejected.
                if (jointQuoteBean.getApplyReturnType() == 2) {
                    //补差
                    String price = etReturnMoney.getText().toString();
                    if (StringUtils.isNullOrEmpty(price)) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请填写退款金额");
                        return;
                    }
                    if (Double.parseDouble(price) >= Double.parseDouble(jointQuoteBean.getPrice())) {
                        ToastUtil.showToastMessage(getApplicationContext(), "补差金额必须小于" + jointQuoteBean.getPrice() + "元，否则请申请退货");
                        return;
                    }

                }
                // The reason is trimmed, so whitespace-only input counts as empty.
                String content = etContent.getText().toString().trim();
                if (!StringUtils.isNullOrEmpty(content)) {

                    showTipsDialog(content);

                } else {
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                    ToastUtil.showToastMessage(getApplicationContext(), "售后原因不能为空，请重新填写");
                    return;
                }
                break;
        }
    }

    /**
     * Confirming shows the progress dialog and calls submit; the submit handlers dismiss it
     * whether the request succeeds or fails.
     */
    private void showTipsDialog(String content) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvCancel("取消");
        dlg.setTvContent("您的售后订单平台将在24小时内给予处理结果，提交后请多关注售后订单或在消息-售后消息中查看。");
        dlg.getTvContent().setGravity(Gravity.LEFT);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red));
        tvOk.setText("确认提交");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressDialogFragment = DialogUtil
                        .showProgressDialog(MmApplyAfterSaleActy.this, pressDialogFragment, "");
                submit(content);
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
     * Time of the last accepted submit tap, used by the three-second throttle in onViewClicked.
     */
    private long lastClickTime;

    /**
     * Places the text on the clipboard, then reads back the first clip item and shows it in a
     * message dialog.
     */
    private void showCopyDialog(String str) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        ClipData myClip;
        myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);


    }

    /**
     * Called from the confirm dialog with the typed reason, or from getReturnId with an empty
     * reason in success-layout mode, where images is still "".
     */
    private void submit(String reason) {
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("returnid", mReturnId);
        requestMap.put("reason", StringUtils.angleBracket(reason));
        requestMap.put("evidence", images);
        requestMap.put("returntype", String.valueOf(returnType));
        int applyReturnType = jointQuoteBean.getApplyReturnType();
        // Only applyReturnType 1 sends applytype 1; every other value, including 2 and 3, sends 2.
        int applytype = applyReturnType == 1 ? 1 : applyReturnType == 2 ? 2 : 2;
        requestMap.put("applytype", String.valueOf(applytype));
        String price = etReturnMoney.getText().toString();
        boolean nullOrEmpty = StringUtils.isNullOrEmpty(price);
        // An empty refund field sends the full bean price, which is what happens for every claim
        // type that hides the field.
        String applyprice = nullOrEmpty ? jointQuoteBean.getPrice() : price;
        requestMap.put("applyprice", applyprice);
        // The request map is logged as JSON before sending.
        String gsonStr = new Gson().toJson(requestMap);
        LogUtils.e("gsonStr: " + gsonStr);
        GoomaHttpApi.httpRequest(this, URLs.ADD_V4_AFTER_SALE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MmApplyAfterSaleActy.this, resultStr);
                // The success layout appears only for error code 0; other codes go no further than
                // disposeCommonResponseData.
                if (responseData.getErrcode() == 0) {

                    showSucessLayout();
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

    /**
     * Uses the decor view's window token, so the keyboard closes whichever field has focus.
     */
    private void hideKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    /**
     * Exceptions from setDataSource propagate to the caller; the retriever is released in finally
     * either way, and a failure during release is only printed.
     */
    private Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 获取单个视频的时长
     */
    private int getVideoDuration(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // On Android N and later the file is opened through this app's FileProvider URI;
            // earlier versions open the raw path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri newUri = FileProvider.getUriForFile(this, "sales.guma.yx.goomasales.fileprovider", new File(path));
                media.setDataSource(this, newUri);
                LogUtils.e("newUri:" + newUri.getPath());
            } else {
                //7.0以下
                media.setDataSource(path);
            }
            String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return StringUtils.isNullOrEmpty(duration) ? 0 : Integer.parseInt(duration);
        } finally {
            try {
                media.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Called with false when a new file should be queued and with true from onUploadTokenExpired.
     * Credentials are requested for mReturnId and the video type; a failure only dismisses the
     * dialog and shows a toast, and nothing is queued.
     */
    private void getAuthAndAddress(boolean tokenExpired, int videoType) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "视频上传中");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", mReturnId);
        requestMap.put("videotype", String.valueOf(videoType));
        GoomaHttpApi.httpRequest(this, URLs.GET_VIDEO_AUTH, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"uploadauth", "uploadaddress"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(MmApplyAfterSaleActy.this, resultStr, keyArray);
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null) {
                        mUploadAuth = map.get("uploadauth");
                        mUploadAddress = map.get("uploadaddress");
                        // For a new file, type 1 queues videoPath, 4 queues videoPath2 and any
                        // other type (5 or 8) queues videoPath3. The credentials are stored under
                        // that path so onUploadStarted can apply them even if a later fetch has
                        // overwritten the shared fields.
                        if (!tokenExpired) {
                            VodInfo vodInfo = addFileInfo();
                            if (1 == videoType) {
                                mUploader.addFile(videoPath, vodInfo);
                                mVideoAuthMap.put(videoPath, new String[]{mUploadAuth, mUploadAddress});
                            } else if (4 == videoType) {//问题视频
                                mUploader.addFile(videoPath2, vodInfo);
                                mVideoAuthMap.put(videoPath2, new String[]{mUploadAuth, mUploadAddress});
                            } else {
                                mUploader.addFile(videoPath3, vodInfo);
                                mVideoAuthMap.put(videoPath3, new String[]{mUploadAuth, mUploadAddress});
                            }
                            // Recorded before start so a later token refresh asks for credentials
                            // of this type.
                            mCurrentVideoType = videoType;
                            mUploader.start();
                        } else {
                            // On token expiry only the new auth is passed to resume; the address
                            // from the response is stored in the field but not applied here.
                            mUploader.resumeWithAuth(mUploadAuth);
                        }

                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MmApplyAfterSaleActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * The title includes the current day of the month; the priority of 7 and the processing flag
     * are sent with every queued file.
     */
    private VodInfo addFileInfo() {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题测试:" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        vodInfo.setDesc("描述");
        vodInfo.setIsProcess(true);
        vodInfo.setPriority(7);
        return vodInfo;
    }

    private void showVideoDilog(final int videoType) {
        String isFirstRecord = globalContext.getProperty("first_record");
        // Before "first_record" is set, choosing the unboxing or problem video first shows the
        // upload hint, which sets the flag and reopens this method.
        if (StringUtils.isNullOrEmpty(isFirstRecord) && 1 == videoType) {
            showVideoUploadHintDialog(true, videoType);
            return;
        }
        String isProblemRecord = globalContext.getProperty("problem_record");
        // For the problem video with returnType 2, the anti-tamper notice appears once until
        // "problem_record" is stored; other return types skip it.
        if (4 == videoType) {
            if (StringUtils.isNullOrEmpty(isFirstRecord)) {
                showVideoUploadHintDialog(true, videoType);
                return;
            } else {
                if (2 == returnType
                        && StringUtils.isNullOrEmpty(isProblemRecord)) {
                    //加判断，避免不必要的弹出框
                    showProblemDialog(videoType);
                    return;
                }
            }
        }
        // The photo chooser layout is reused with video labels; the third slot reaches this point
        // directly, because only types 1 and 4 are gated.
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = (TextView) view.findViewById(R.id.photo_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView) view.findViewById(R.id.photo_cancel);
        tvPic.setText("拍摄视频");
        tvGallery.setText("从视频库选择");
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1);
        dialog.showAtBottom(true);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拍摄视频
                int requestCode = REQUEST_VIDEO_RECORD;
                // The record code tells onActivityResult which slot the returned path belongs to;
                // every type other than 1 and 4 uses the third slot's code.
                if (1 == videoType) {
                    requestCode = REQUEST_VIDEO_RECORD;
                } else if (4 == videoType) {
                    requestCode = REQUEST_VIDEO_RECORD2;
                } else {
                    requestCode = REQUEST_VIDEO_RECORD3;
                }
                //自定义录制
                UIHelper.goRecordVideoActy(MmApplyAfterSaleActy.this, orderid, videoType, requestCode);
                dialog.dismiss();
            }

        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The initial 1000 is replaced in every branch below, so a gallery pick never
                // returns with a record code.
                int requestCode = 1000;
                if (1 == videoType) {
                    requestCode = REQUEST_VIDEO_PICK;
                } else if (4 == videoType) {
                    requestCode = REQUEST_VIDEO_PICK2;
                } else {
                    requestCode = REQUEST_VIDEO_PICK3;
                }
                // Create intent to open video chooser
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
                galleryIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                // Start the intent
                startActivityForResult(galleryIntent, requestCode);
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
     * Builds the single upload client used for all videos, so files queued later go through the
     * same callback.
     */
    private void initUpload() {

        mUploader = new VODUploadClientImpl(getApplicationContext());
        // Uploads go to the cn-shanghai region with resumable progress recording enabled.
        mUploader.setRegion("cn-shanghai");
        mUploader.setRecordUploadProgressEnabled(true);
        VODUploadCallback callback = new VODUploadCallback() {
            // onUploadSucceed removes the file from mFailedVideos and onUploadFailed adds it, so a
            // file that fails and then succeeds on retry no longer blocks submit.
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // Success and failure each set isVideoSucceed, which holds the last upload only.
                // A failed file stays in mFailedVideos until it uploads, so each slot is checked.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                isVideoSucceed = true;
                mFailedVideos.remove(info.getFilePath());
                MmApplyAfterSaleActy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(MmApplyAfterSaleActy.this, "视频上传成功");
                    }
                });


            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                isVideoSucceed = false;
                mFailedVideos.add(info.getFilePath());
                MmApplyAfterSaleActy.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(MmApplyAfterSaleActy.this, "视频上传失败");
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {

            }

            // Credentials are requested again for mCurrentVideoType, the type of the file queued
            // most recently.
            @Override
            public void onUploadTokenExpired() {
                getAuthAndAddress(true, mCurrentVideoType);
            }

            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }

            // When a queued file starts, it receives the credentials stored for its path; a path
            // without stored credentials falls back to the most recently fetched pair.
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                String[] auth = mVideoAuthMap.get(uploadFileInfo.getFilePath());
                if (auth != null) {
                    mUploader.setUploadAuthAndAddress(uploadFileInfo, auth[0], auth[1]);
                } else {
                    mUploader.setUploadAuthAndAddress(uploadFileInfo, mUploadAuth, mUploadAddress);
                }

            }
        };
        mUploader.init(callback);
        // Uploads use parts of 1 × 1024 × 1024 = 1,048,576 bytes; this is set after init.
        mUploader.setPartSize(1 * 1024 * 1024);
    }

    /**
     * Opened from the title hint with isTakeVideo false, it only informs and closes. From
     * showVideoDilog with true, confirming leads to the problem notice or straight back into the
     * chooser.
     */
    private void showVideoUploadHintDialog(boolean isTakeVideo, int videoType) {
        View view = View.inflate(this, R.layout.video_upload_tips, null);
        TextView tvOpen = view.findViewById(R.id.tvOpen);
        TextView tvWrong = view.findViewById(R.id.tvWrong);
        TextView tvBag = view.findViewById(R.id.tvBag);
        tvOpen.setText(Html.fromHtml("<font color='#FF4444'>开箱视频：</font>" + getResources().getString(R.string.upload_video_open_tips)));
        tvWrong.setText(Html.fromHtml("<font color='#FF4444'>问题视频（内容不可与开箱视频重复）：</font>" + getResources().getString(R.string.upload_video_wrong_tips)));
        tvBag.setText(Html.fromHtml("<font color='#FF4444'>拆袋视频：</font>" + getResources().getString(R.string.upload_video_bag_tips)));
        TextView tvSure = view.findViewById(R.id.tvSure);
        CustomDialog dialog = new CustomDialog(this, view, false);
        dialog.showAtCenter();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isTakeVideo) {
                    // Problem videos on orders of type 2 go through the anti-tamper notice
                    // instead, and that notice sets both flags itself.
                    if (4 == videoType && 2 == jointQuoteBean.getOrderType()) {
                        showProblemDialog(videoType);
                    } else {
                        //去拍摄视频
                        globalContext.setProperty("first_record", "true");
                        showVideoDilog(videoType);
                    }
                }
            }
        });
    }

    //问题视频提示框,开箱视频不提醒
    private void showProblemDialog(int videoType) {
        GumaDialogSure dlg = new GumaDialogSure(this);
        TextView tvTitle = dlg.getTvTitle();
        int color = getResources().getColor(R.color.red);
        tvTitle.setTextColor(color);
        tvTitle.setText("更新防拆标须知：");
        tvTitle.setPadding(DensityUtils.dp2px(this, 10), 0, 0, 0);
        tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DensityUtils.dp2px(this, 10));
        tvContent.setLayoutParams(params);
        tvContent.setText(getResources().getString(R.string.upload_video_problem_tips));
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(color);
        tvOk.setText("我知道了");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                globalContext.setProperty("first_record", "true");
                globalContext.setProperty("problem_record", "true");
                showVideoDilog(videoType);
            }
        });
        dlg.show();
    }



    /**
     * The request has no parameters. On success the returned id becomes mReturnId. On failure only
     * a toast is shown, so mReturnId stays unset for the requests that read it.
     */
    private void getReturnId() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_RETURN_ID, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keyArray = {"returnid"};
                ResponseData<HashMap<String, String>> ret = ProcessNetData.processHashMap(MmApplyAfterSaleActy.this, resultStr, keyArray);
                HashMap<String, String> map = ret.getDatainfo();
                if (map != null && map.size() > 0) {
                    mReturnId = map.get(keyArray[0]);
                    // In success-layout mode this callback is the only place submit is called.
                    if (jointQuoteBean.isShowSucessLayout()) {
                        submit("");
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);

            }

            @Override
            public void hideLoadingDialog() {

            }
        });
    }

    /**
     * The dialog shows when a video is over the 180999 ms limit. Its copy button passes the
     * support contact to copyTextStr, and both other buttons only dismiss it.
     */
    private void showVideoLongDialog() {
        View view = View.inflate(this, R.layout.dialog_mm_videolong, null);
        CustomDialog dialog = new CustomDialog(this, view);
        dialog.showAtCenter();
        TextView tvCopy = view.findViewById(R.id.tvCopy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyTextStr("service@support.example");
            }
        });
        TextView tvOk = view.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void getDetail() {
        String oldReturnId = jointQuoteBean.getOldReturnId();
        // Prefilling runs only when the earlier return id is present and numerically positive; "0"
        // or "-1" skips it.
        if (StringUtils.isNullOrEmpty(oldReturnId) ||Double.parseDouble(oldReturnId) <=0) return;
        requestMap = new TreeMap<>();
        requestMap.put("returnid", oldReturnId);
        GoomaHttpApi.httpRequest(MmApplyAfterSaleActy.this, URLs.GET_MM_BUY_RETURN_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<MmBuyReturnDetail> responseData = ProcessNetData.disposeResponseBean(MmBuyReturnDetail.class, resultStr);
                if (0 == responseData.getErrcode()) {
                    mReturnGoodDetail = responseData.model;
                    fillData();
                }
            }

            @Override
            public void doFailure(String msg) {

            }

        });


    }

    /**
     * Evidence URLs fill slots from index 0 in order, and all four URL fields are set, so each
     * restored image shows and also counts at submit without being uploaded again.
     */
    private void fillData() {
        String imgs = mReturnGoodDetail.getBuyvidence();
        if (!StringUtils.isNullOrEmpty(imgs)) {
            String[] split = imgs.split(",");
            for (int i = 0; i < split.length; i++) {
                BuyReturnObjection bean = list.get(i);
                bean.setImglefturl(split[i]);
                bean.setImglefturlBase64(split[i]);
                bean.setImgurl(split[i]);
                bean.setOssPath(split[i]);
            }
            adapter.notifyDataSetChanged();
        }
        //开箱视频
        MmBuyReturnDetail.VideoBean video = mReturnGoodDetail.getVideo();
        // Each remote URL is stored as the slot's path at once, so the submit checks see a video,
        // and is then handed to getVideoThumbnailNet with its upload type.
        if (video != null) {
            String videoUrl = video.getPayurl();
            if (!StringUtils.isNullOrEmpty(videoUrl)) {
                videoPath = videoUrl;
                getVideoThumbnailNet(videoUrl, 1);
            }
        }
        //问题视频
        MmBuyReturnDetail.VideoBean video2 = mReturnGoodDetail.getVideo1();
        if (video2 != null) {
            String videoUrl2 = video2.getPayurl();
            if (!StringUtils.isNullOrEmpty(videoUrl2)) {
                videoPath2 = videoUrl2;
                getVideoThumbnailNet(videoUrl2, 4);
            }
        }
        //拆机视频
        MmBuyReturnDetail.VideoBean video3 = mReturnGoodDetail.getVideo2();
        if (video3 != null) {
            String videoUrl3 = video3.getPayurl();
            if (!StringUtils.isNullOrEmpty(videoUrl3)) {
                videoPath3 = videoUrl3;
                getVideoThumbnailNet(videoUrl3, 5);
            }
        }
        //拆袋视频
        MmBuyReturnDetail.VideoBean video4 = mReturnGoodDetail.getVideo3();
        // The unbagging video shares the third slot with the teardown video, so when both exist it
        // overwrites videoPath3.
        if (video4 != null) {
            String videoUrl4 = video4.getPayurl();
            if (!StringUtils.isNullOrEmpty(videoUrl4)) {
                videoPath3 = videoUrl4;
                getVideoThumbnailNet(videoUrl4, 8);
            }
        }
    }

    /**
     * Frame and duration are read from the network on a separate thread. position is sent back as
     * the message's what and later reused as the video type for the re-upload.
     */
    private void getVideoThumbnailNet(final String payurl, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap bitmap;
                Message message = new Message();

                try {
                    if (!StringUtils.isNullOrEmpty(payurl)) {
                        // An empty header map is passed because this overload takes headers along
                        // with the URL.
                        retriever.setDataSource(payurl, new HashMap());
                        // 获取第一帧
                        bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);

                        String duringStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        BuyReturnGoodDetailBean.VideoBean videoBean = new BuyReturnGoodDetailBean.VideoBean();
                        videoBean.setBitmap(bitmap);
                        videoBean.setDuring(duringStr);
                        videoBean.setPayurl(payurl);
                        message.obj = videoBean;
                    }
                    // With an empty URL the message is still sent, with a null obj. If
                    // setDataSource or frame extraction throws, the catch blocks skip sendMessage
                    // and the tile stays empty.
                    message.what = position;
                    mHandler.sendMessage(message);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }).start();

    }

    // 显示网络视频缩略图，并下载到本地后重新上传
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Runs on the looper of the thread that created the Activity. what is 1, 4, 5 or 8, and
        // both 5 and 8 land in the third slot.
        @Override
        public boolean handleMessage(Message msg) {
            BuyReturnGoodDetailBean.VideoBean videoBean = (BuyReturnGoodDetailBean.VideoBean) msg.obj;
            if (videoBean == null) {
                videoBean = new BuyReturnGoodDetailBean.VideoBean();
            }
            String during = videoBean.getDuring();
            // Prefilled remote videos count as uploaded until the re-upload below reports its own
            // result.
            isVideoSucceed = true;
            final int msgWhat = msg.what;
            if (msg.what == 1) {
                if (!StringUtils.isNullOrEmpty(during)) {
                    // The duration string is in milliseconds and caches the length the submit
                    // button checks, so a remote video is not measured again.
                    during1 = Integer.parseInt(during);

                }
                ivVideoImg.setImageBitmap(videoBean.getBitmap());
                ivVideoImg.setVisibility(View.VISIBLE);
                ivVideoIcon.setVisibility(View.GONE);
                tvResetVideo.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                ivCloseBgLeft.setVisibility(View.VISIBLE);
                ivCloseLeft.setVisibility(View.VISIBLE);
            } else if (msg.what == 4) {
                if (!StringUtils.isNullOrEmpty(during)) {
                    during2 = Integer.parseInt(during);

                }
                ivVideoImg2.setImageBitmap(videoBean.getBitmap());
                ivVideoImg2.setVisibility(View.VISIBLE);
                ivVideoIcon2.setVisibility(View.GONE);
                tvResetVideo2.setVisibility(View.VISIBLE);
                ivVideoPlay2.setVisibility(View.VISIBLE);
                ivCloseBgCenter.setVisibility(View.VISIBLE);
                ivCloseCenter.setVisibility(View.VISIBLE);

            } else {
                if (!StringUtils.isNullOrEmpty(during)) {
                    during3 = Integer.parseInt(during);

                }
                ivVideoImg3.setImageBitmap(videoBean.getBitmap());
                ivVideoImg3.setVisibility(View.VISIBLE);
                ivVideoIcon3.setVisibility(View.GONE);
                tvResetVideo3.setVisibility(View.VISIBLE);
                ivVideoPlay3.setVisibility(View.VISIBLE);
                ivCloseBgRight.setVisibility(View.VISIBLE);
                ivCloseRight.setVisibility(View.VISIBLE);
            }
            //保存在app专属文件夹中，软件卸载则删除
            DownloadUtil downloadUtil = DownloadUtil.get();
            // Files go to the app-specific downloads folder, named by the current milliseconds
            // plus ".mp4".
            String videoSavePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "video";
            LogUtils.e("videoSavePath: " + videoSavePath);
            String fileName = System.currentTimeMillis() + ".mp4";
            // After download, the local file replaces the remote URL as the slot's path and is
            // re-uploaded with the same type. If the download fails, the remote URL stays as the
            // path and nothing is re-uploaded.
            downloadUtil.download(videoBean.getPayurl(), videoSavePath, fileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {

                    if (msgWhat == 1) {
                        videoPath = file.getPath();
                    } else if (msgWhat == 4) {
                        videoPath2 = file.getPath();
                    } else {
                        videoPath3 = file.getPath();
                    }

                    if (mUploader == null) {
                        initUpload();
                    }
                    getAuthAndAddress(false, msgWhat);
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed(Exception e) {

                }
            });

            // Returning false also lets the Handler's own handleMessage run, which adds nothing
            // here.
            return false;
        }
    });

    /**
     * Shown after a successful submit, and in success-layout mode once the automatic submit
     * succeeds. The form is hidden and the order summary comes from jointQuoteBean.
     */
    private void showSucessLayout() {
        scrollView.setVisibility(View.GONE);
        llSuccess.setVisibility(View.VISIBLE);
        //隐藏底价
        tvBasePriceHint.setVisibility(View.GONE);
        tvBasePrice.setVisibility(View.GONE);
        tvTitle.setText("申请成功");
        tvLevel.setText(jointQuoteBean.getLevelcode());
        tvModelName.setText(jointQuoteBean.getModelname());
        String skuname = jointQuoteBean.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuname)) {
            // Commas become two spaces, e.g. "8GB,256GB" is shown as "8GB  256GB".
            skuname = skuname.replace(",", "  ");
            tvSkuName.setText(skuname);
        } else {
            tvSkuName.setText("");
        }
        // The label text comes from getImeiTitleHint for the bean's category.
        tvImeiTitle.setText(getImeiTitleHint(jointQuoteBean.getCategoryid()));
        tvItemId.setText(jointQuoteBean.getItemid());
        tvImei.setText(jointQuoteBean.getImei());
    }
}
