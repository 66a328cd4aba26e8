/*
 * Shows one after-sale return order and lets the seller either accept the return or file an appeal
 * with photos, up to two videos and text. getData loads the detail by the intent's order id and
 * fills one list that both recycler adapters share. It then picks the problem-list or photo layout
 * and computes the price breakdown. Photos go from camera or gallery through onActivityResult to
 * upLoadPic, which stores an OSS path on the current row and then a compressed local copy through
 * mImgHandler. Videos get credentials in getAuthAndAddress and go through the VOD uploader, whose
 * callback sets isVideoSucceed before the submit button is allowed to send.
 */
package sales.guma.yx.goomasales.ui.order.selfAfterSale;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.OssBean;
import sales.guma.yx.goomasales.bean.SelfSaleJudgeDetailBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.CompressSuccess;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DateUtils;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.LinerItemDecoration;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PathUtils;
import sales.guma.yx.goomasales.utils.PermisssionTextUtil;
import sales.guma.yx.goomasales.utils.PicturesUtil;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StorageUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 自营商品售后申诉
 */
public class SelfSaleAfterServiceDetailActy extends BaseActivity{
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    /**
     * Header area: getData fills the status text, level, model name, price, item number and IMEI
     * from the order. The two copy icons put the IMEI and item id on the clipboard.
     */
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.tv_level)
    TextView tvTopLevel;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOrderId1)
    TextView tvOrderId1;
    @BindView(R.id.tvTopImei)
    TextView tvTopImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    /**
     * Each of the two time rows is shown only when its time string is non-empty and is hidden
     * otherwise.
     */
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.tvRule)
    TextView tvRule;
    /**
     * The logistics name and number rows are shown only when the detail carries a deliver bean.
     * Tapping the number opens the tracking screen for that bean.
     */
    @BindView(R.id.tvLogisticName)
    TextView tvLogisticName;
    /**
     * Problem list. Its adapter is built in reason mode over the same list object as rvPhoto, so
     * any change to that list shows in both recyclers.
     */
    @BindView(R.id.rvReason)
    RecyclerView rvReason;
    /**
     * Photo upload list. Its row clicks set curPosition, and that index tells the upload callbacks
     * which row receives the result.
     */
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    /**
     * Appeal video input area. It is hidden in both detail layouts and shown only when tvObject
     * opens the appeal form.
     */
    @BindView(R.id.llVideo)
    LinearLayout llVideo;
    @BindView(R.id.llVideoDesc)
    LinearLayout llVideoDesc;
    /**
     * Views for the first video slot (videoType 2). showVideoImg swaps the add icon for a
     * thumbnail and shows the reset and play controls.
     */
    @BindView(R.id.ivVideoImg)
    ImageView ivVideoImg;
    @BindView(R.id.ivVideoIcon)
    ImageView ivVideoIcon;
    @BindView(R.id.tvResetVideo)
    TextView tvResetVideo;
    @BindView(R.id.etVideoDesc)
    EditText etVideoDesc;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ivVideoPlay)
    ImageView ivVideoPlay;
    @BindView(R.id.tvVideoPlay)
    TextView tvVideoPlay;
    /**
     * Views for the second video slot (videoType 6), which mirror the first slot and write to
     * mVideoPath1.
     */
    @BindView(R.id.ivVideoImg1)
    ImageView ivVideoImg1;
    @BindView(R.id.ivVideoIcon1)
    ImageView ivVideoIcon1;
    @BindView(R.id.tvResetVideo1)
    TextView tvResetVideo1;
    @BindView(R.id.ivVideoPlay1)
    ImageView ivVideoPlay1;
    @BindView(R.id.tvVideoPlay1)
    TextView tvVideoPlay1;
    @BindView(R.id.tvPhotoHint)
    TextView tvPhotoHint;
    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.tvObject)
    TextView tvObject;
    /**
     * Submit appears only in the photo layout, while the return and appeal buttons appear only in
     * the problem-list layout.
     */
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llBottomButton)
    LinearLayout llBottomButton;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    /**
     * Success panel shown after an appeal is submitted. On back, its visibility decides whether
     * result code 2 is set before finishing.
     */
    @BindView(R.id.llSuccess)
    LinearLayout llSuccess;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvDealPrice)
    TextView tvDealPrice;
    @BindView(R.id.tvAuctionPrice)
    TextView tvAuctionPrice;
    @BindView(R.id.tvAuctionPriceHint)
    TextView tvAuctionPriceHint;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.ivOrderCopy)
    ImageView ivOrderCopy;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.tvImeiTitle)
    TextView tvImeiTitle;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvVideoTitle)
    TextView tvVideoTitle;
    /**
     * Price breakdown rows. Row 2 appears only when a return check fee exists, and rows 3 and 4
     * with their divider are hidden when status is 10 or 11.
     */
    @BindView(R.id.morePriceLayout2)
    RelativeLayout morePriceLayout2;
    @BindView(R.id.morePriceLayout3)
    RelativeLayout morePriceLayout3;
    @BindView(R.id.morePriceLayout4)
    RelativeLayout morePriceLayout4;
    @BindView(R.id.morePriceView)
    View morePriceView;
    @BindView(R.id.price5Layout)
    RelativeLayout price5Layout;
    @BindView(R.id.tvVideoDesc)
    TextView tvVideoDesc;
    @BindView(R.id.tvVideoDescTitle)
    TextView tvVideoDescTitle;
    @BindView(R.id.checkLine)
    View checkLine;
    @BindView(R.id.tvLogisticNum)
    TextView tvLogisticNum;
    @BindView(R.id.llLogisticNum)
    LinearLayout llLogisticNum;
    /**
     * Price values. Row 1 is the order price, 2 the return check fee, 3 the second price, 4 the
     * difference fee and 5 the service fee. Each shows a placeholder when it has no data.
     */
    @BindView(R.id.tvMorePrice1)
    TextView tvMorePrice1;
    @BindView(R.id.tvMorePrice2)
    TextView tvMorePrice2;
    @BindView(R.id.tvMorePrice3)
    TextView tvMorePrice3;
    @BindView(R.id.tvMorePrice4Hint)
    TextView tvMorePrice4Hint;
    @BindView(R.id.tvMorePrice4)
    TextView tvMorePrice4;
    @BindView(R.id.tvMorePrice5)
    TextView tvMorePrice5;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * This field binds R.id.ivArrow under another name, so it stays separate from the ivArrow
     * field that initTipsPop takes from the popup layout.
     */
    @BindView(R.id.ivArrow)
    ImageView ivMoreArrow;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.ivCloseVideo)
    ImageView ivCloseVideo;
    @BindView(R.id.llCloseVideo)
    LinearLayout llCloseVideo;
    @BindView(R.id.rlCloseVideo)
    RelativeLayout rlCloseVideo;
    /**
     * Buyer video section. setViewVisibility shows it when any of video1, video2 or video5 is
     * present, and the appeal form hides it.
     */
    @BindView(R.id.tvBuyerVideo)
    TextView tvBuyerVideo;
    @BindView(R.id.buyerLine)
    View buyerLine;
    @BindView(R.id.ivAppealVideo)
    ImageView ivAppealVideo;
    @BindView(R.id.tvVideoOpenPlay)
    TextView tvVideoOpenPlay;
    @BindView(R.id.tvVideoWrongPlay)
    TextView tvVideoWrongPlay;
    @BindView(R.id.tvVideoOpenModelPlay)
    TextView tvVideoOpenModelPlay;
    /**
     * Checker memo rows, filled from pxpmemo by setViewVisibility and hidden when that memo is
     * empty.
     */
    @BindView(R.id.tvCheckDescTitle)
    TextView tvCheckDescTitle;
    @BindView(R.id.tvCheckDesc)
    TextView tvCheckDesc;
    @BindView(R.id.tvBuyerVideoDescTitle)
    TextView tvBuyerVideoDescTitle;
    @BindView(R.id.tvBuyerVideoDesc)
    TextView tvBuyerVideoDesc;

    /**
     * Order id from the "order_id" intent extra. It is sent with the detail, appeal,
     * return-confirm and video-credential requests.
     */
    private String orderid;
    /**
     * Model name from the order. It is used in the header, in the return confirmation text, in the
     * synthesized mismatch row and on the success panel.
     */
    private String salemodelname;
    private String skuname;
    private String imei;
    private String itemid;
    private String mailId;
    /**
     * Checker memo. getData assigns it before calling setViewVisibility, which reads it, so that
     * order must be kept.
     */
    private String pxpmemo;
    private String levelcode;
    /**
     * Single row list shared by reasonAdapter and photoAdapter. getData clears and refills it, and
     * the upload path writes ossPath and imgurl into its rows by curPosition.
     */
    private List<SelfSaleJudgeDetailBean.ChecklistBean> list;
    /**
     * url holds the last local image path. timeStamp is the current day as yyyyMMdd, fixed once in
     * init and used as the folder part of every OSS key, as in yyyyMMdd/<uuid>.jpg.
     */
    private String url,timeStamp;
    /**
     * Intent extra. When it is non-empty, back navigation opens the main screen instead of
     * finishing or leaving the appeal form.
     */
    private String flag;
    /**
     * Both come from the order. status picks the layout and the price rows. type 1 uses the server
     * checklist and prefixes each uploaded path with the row's level id, while other types use one
     * synthesized mismatch row with a 0 prefix.
     */
    private int status,type;
    private SelfSaleJudgeAdapter reasonAdapter,photoAdapter;
    /**
     * Pipe-joined OSS paths built on submit. When the joined text has one character or fewer, it
     * keeps its previous value, which starts out empty.
     */
    private String images = "";
    /**
     * Created lazily by initTipsPop and shared by the appeal-video and sealed-box tip icons, which
     * only swap its text and arrow offset.
     */
    private PopupWindow tipsPopupWindow;
    /**
     * Row index from the last photo-list click. The OSS callback and mImgHandler read it when they
     * fire, so it must still point at the row being uploaded at that time.
     */
    private int curPosition;
    /**
     * Time of the last accepted submit tap, used to ignore any further tap that comes within 3000
     * ms of it.
     */
    private long lastClickTime;
    /**
     * successFlag is set by tvDetail so that back still returns result 2. isVideoSucceed holds the
     * outcome of the most recent VOD upload callback. finishFlag is true in the detail view and
     * false while the appeal form is open.
     */
    private boolean successFlag,isVideoSucceed,finishFlag = true;
    /**
     * VOD upload client, built on first use by initUpload when a video is recorded or picked.
     */
    private VODUploadClient mUploader;
    /**
     * Videos from the detail. video and video6 feed the seller video links, and video1, video2 and
     * video5 feed the buyer video links. A null value hides the matching link.
     */
    private SelfSaleJudgeDetailBean.VideoBean video,video1,video2,video5,video6;
    /**
     * Expanded state of the price detail. Each tap on the arrow or text flips it after the layout
     * has been updated.
     */
    private boolean isOpen = true;
    /**
     * Last successful detail response, kept so that the logistics click handlers can read the
     * deliver bean. It is null until getData succeeds.
     */
    private SelfSaleJudgeDetailBean mDetailBean;

    /**
     * Upload auth and address from the credential endpoint, consumed by the VOD callbacks.
     * mVideoPath holds the local file for slot 2 and mVideoPath1 the file for slot 6.
     */
    private String mUploadAddress,mUploadAuth,mVideoPath,mVideoPath1;

    /**
     * Slot type of the last upload started, reused when the upload token expires so that fresh
     * credentials are requested for the same slot.
     */
    private int mCurrentVideoType;
    private TextView tvTipsMsg;
    private ImageView ivArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_sale_after_service_detail);
        // bind must come before init, because init configures the bound recyclers and title views.
        ButterKnife.bind(this);
        // The permission request is asynchronous, so init and getData go ahead whether or not it
        // is granted.
        verifyStoragePermissions(this);
        init();
        initOSS();
        initListener();
        // The request runs last because its callback fills the list and the adapters that init
        // creates.
        getData();
    }

    private void init() {
        // Uses the device's local date, so every photo taken on the same day shares one OSS folder
        // prefix.
        timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
        Intent intent = getIntent();
        orderid = intent.getStringExtra("order_id");
        flag = intent.getStringExtra("flag");
        tvTitle.setText("退货详情");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.custom_black);

        // The list must exist before the adapters below, since both keep this same reference.
        list = new ArrayList<>();

        int lineColor = getResources().getColor(R.color.cLine);
        // Divider height is 0.4 dp converted to pixels for the item decoration of both lists.
        int lineHeight = DensityUtils.dp2px(this,0.4f);
        // Nested scrolling is turned off so that each list scrolls with the outer NestedScrollView
        // instead of on its own.
        rvReason.setNestedScrollingEnabled(false);
        rvReason.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvReason.setFocusableInTouchMode(false);
        rvReason.addItemDecoration(new LinerItemDecoration(this,LinearLayoutManager.VERTICAL,lineHeight,lineColor));
        // The third argument sets the adapter mode. This one is "reason", and the photo adapter
        // below uses "photo" over the same data.
        reasonAdapter = new SelfSaleJudgeAdapter(R.layout.joint_sale_return_item,list,"reason");
        rvReason.setAdapter(reasonAdapter);

        rvPhoto.setNestedScrollingEnabled(false);
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPhoto.setFocusableInTouchMode(false);
        rvPhoto.addItemDecoration(new LinerItemDecoration(this,LinearLayoutManager.VERTICAL,lineHeight,lineColor));
        photoAdapter = new SelfSaleJudgeAdapter(R.layout.joint_sale_return_item,list,"photo");
        rvPhoto.setAdapter(photoAdapter);
    }

    /**
     * 初始化OSS上传
     */
    private OSSClient oss;
    /**
     * Builds the OSS client with a custom signer. Each request's string to sign is sent to the app
     * server instead of being signed with keys held on the device.
     */
    private void initOSS() {
        OSSLog.enableLog();
        // Accelerated OSS endpoint that all photo uploads go through.
        String endpoint =  "https://oss-accelerate.aliyuncs.com";
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                // The content to sign is sent under the "signcontent" key. The success callback
                // stores the server's signature in the sign field.
                TreeMap<String, String> signMap = new TreeMap<>();
                signMap.put("signcontent",content);
                GoomaHttpApi.httpRequestExecute(SelfSaleAfterServiceDetailActy.this, URLs.GET_OSS_SIGN,signMap , new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<OssBean> responseData = ProcessNetData.processOssBean(resultStr);
                        OssBean ossBean = responseData.model;
                        sign = ossBean.getSign();
                    }

                    @Override
                    public void doFailure(String msg) {

                    }
                });
                // Returns whatever value the sign field holds at this moment. The callback above
                // is the only code that writes that field.
                return sign;
            }
        };
        // The application context is passed so that the client does not hold a reference to this
        // activity.
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);

    }

    /**
     * Signature most recently returned by the sign endpoint, shared between signContent's callback
     * and its return statement.
     */
    private String sign;
    /**
     * uploadImage 后 显示 图片url
     */
    public void upLoadPic(String originalPath,String ossPath){
        // The progress dialog stays open after a successful upload until mImgHandler dismisses it
        // once local compression is done. On failure it is dismissed right away.
        pressDialogFragment = DialogUtil.showProgressDialog(SelfSaleAfterServiceDetailActy.this,pressDialogFragment,"图片上传中...");

        // Uploads the local file at originalPath to the "pxp" bucket under the key ossPath, which
        // has the form yyyyMMdd/<uuid>.jpg.
        PutObjectRequest object = new PutObjectRequest("pxp",ossPath, originalPath);
        object.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
            }
        });
        //获取异步返回结果
        oss.asyncPutObject(object, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(getApplicationContext(),"图片上传成功");
                    }
                });
                // Stores the remote path on the row selected at click time, using a full-width
                // semicolon as the separator. For example, with type 1 and level id 12 it stores
                // "12；" plus the public host and the key. Other types store "0；" in front of the
                // same value.
                SelfSaleJudgeDetailBean.ChecklistBean checklistBean = list.get(curPosition);
                if(1 == type){
                    checklistBean.setOssPath(checklistBean.getSalelevelid()+"；"+"https://oss.shop.example/"+ossPath);
                }else{
                    checklistBean.setOssPath("0；"+"https://oss.shop.example/"+ossPath);
                }

                // After the remote path is saved, the local file is compressed for the row
                // preview. That step ends in mImgHandler, which closes the dialog.
                disposeImeiBitmap(originalPath);
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                // On failure ossPath is not set, so the submit check later reports that a picture
                // is still missing until that row is uploaded again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(getApplicationContext(),"图片上传失败，请重新上传");
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    LogUtils.e("uploadImage--clientException: " + clientException.getMessage());
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("uploadImage--ErrorCode" , serviceException.getErrorCode());
                    LogUtils.e("uploadImage--RequestId" , serviceException.getRequestId());
                    LogUtils.e("uploadImage--HostId" , serviceException.getHostId());
                    LogUtils.e("uploadImage--RawMessage" , serviceException.getRawMessage());
                }
            }
        });
    }


    private void initListener() {
        // Rows in the problem list only open image viewers. ivCheck shows the checker's images and
        // ivSale shows the seller's images.
        reasonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelfSaleJudgeDetailBean.ChecklistBean checklistBean = list.get(position);
                String accname = checklistBean.getAccname();
                switch (view.getId()){
                    case R.id.ivCheck:
                        String pxpimgurl = checklistBean.getPxpimgurl();
                        viewCheckPicture(pxpimgurl,accname,checklistBean.getSalelevelname());
                        break;
                    case R.id.ivSale:
                        String saleimgurl = checklistBean.getSaleimgurl();
                        viewSellerPicture(saleimgurl,accname,checklistBean.getSalelevelname());
                        break;

                }
            }
        });

        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // curPosition is recorded before the switch, so a chooser opened from this row
                // sends its upload result back to this row.
                curPosition = position;
                SelfSaleJudgeDetailBean.ChecklistBean checklistBean = list.get(position);
                String accname = checklistBean.getAccname();
                switch (view.getId()){
                    case R.id.ivCheck:
                        String pxpimgurl = checklistBean.getPxpimgurl();
                        viewCheckPicture(pxpimgurl,accname,checklistBean.getSalelevelname());
                        break;
                    case R.id.ivSale:
                        String saleimgurl = checklistBean.getSaleimgurl();
                        viewSellerPicture(saleimgurl,accname,checklistBean.getSalelevelname());
                        break;
                    // The photo area and the reset text both open the camera or gallery chooser. A
                    // new upload replaces the row's ossPath.
                    case R.id.rlPhoto:
                        showPhotoDilog();
                        break;

                    case R.id.ivPhoto:
                        String imgurl = "";
                        // With status 1 the preview uses imgurl, the local compressed path that
                        // mImgHandler set. Other statuses use appealimgurl from the server.
                        if(1 == status){
                            imgurl = checklistBean.getImgurl();
                        }else{
                            imgurl = checklistBean.getAppealimgurl();
                        }

                        // Nothing opens when there is no image. Otherwise the viewer gets
                        // single-element lists for url, name and level, starting at index 0.
                        if(!StringUtils.isNullOrEmpty(imgurl)){
                            ArrayList<String> urlList = new ArrayList<>();
                            urlList.add(imgurl);
                            ArrayList<String> accNameList = new ArrayList<>();
                            accNameList.add(accname);
                            ArrayList<String> levelList = new ArrayList<>();
                            levelList.add(checklistBean.getSalelevelname());
                            UIHelper.goJointScanImgActy(SelfSaleAfterServiceDetailActy.this,urlList,accNameList,levelList,0);
                        }
                        break;
                    case R.id.tvReset:
                        showPhotoDilog();
                        break;
                }
            }
        });
    }

    /**
     * 查看卖家上传的图片
     * @param saleimgurl
     * @param accname
     * @param salelevelname
     */
    private void viewSellerPicture(String saleimgurl,String accname,String salelevelname){

        // Expects a non-null, comma-separated URL string. It repeats the row name and level once
        // per URL so the three lists line up. For example "a,b" gives two URLs, two names and two
        // levels, and the viewer opens at index 0.
        String[] saleimgurlSplit = saleimgurl.split(",");
        List<String> list = Arrays.asList(saleimgurlSplit);
        ArrayList<String> urlList = new ArrayList(list);
        ArrayList<String> accNameList = new ArrayList<>();
        ArrayList<String> levelList = new ArrayList<>();
        for(int i=0;i<urlList.size();i++){
            accNameList.add(accname);
            levelList.add(salelevelname);
        }
        UIHelper.goJointScanImgActy(this,urlList,accNameList,levelList,0);
    }

    /**
     * 查看质检图片
     * @param pxpimgurl
     */
    private void viewCheckPicture(String pxpimgurl,String accname,String salelevelname){
        // Same steps as viewSellerPicture, applied to the checker's comma-separated image URLs.
        String[] pxpimgurlSplit = pxpimgurl.split(",");
        List<String> list = Arrays.asList(pxpimgurlSplit);
        ArrayList<String> urlList = new ArrayList(list);
        ArrayList<String> accNameList = new ArrayList<>();
        ArrayList<String> levelList = new ArrayList<>();
        for(int i=0;i<urlList.size();i++){
            accNameList.add(accname);
            levelList.add(salelevelname);
        }
        UIHelper.goJointScanImgActy(this,urlList,accNameList,levelList,0);
    }


    private void getData(){
        // The dialog is closed on success, on failure and when the handler asks to hide loading.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("orderid",orderid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_RETURN_JUDGE_DETAIL,requestMap , new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<SelfSaleJudgeDetailBean> responseData = ProcessNetData.processSelfSaleJudgeDetail(resultStr);
                // Only an error code of 0 with a non-null model updates the screen. Any other
                // response leaves the current views as they are.
                if(responseData.getErrcode() == 0){
                    SelfSaleJudgeDetailBean detailBean = responseData.model;
                    if(detailBean != null){
                        SelfSaleJudgeDetailBean.OrderBean order = detailBean.getOrder();
                        mDetailBean = detailBean;
                        List<SelfSaleJudgeDetailBean.ChecklistBean> checklist = detailBean.getChecklist();

                        // These video fields must be set before setViewVisibility runs further
                        // down, because it reads video1, video2 and video5.
                        video = detailBean.getVideo();
                        video6 = detailBean.getVideo6();
                        video1 = detailBean.getVideo1();
                        video2 = detailBean.getVideo2();
                        video5 = detailBean.getVideo5();

                        status = order.getStatus();
                        levelcode = order.getLevelcode();
                        tvTitle.setText("退货详情");
                        tvStatusStr.setText(order.getStatusstr());
                        tvTopLevel.setText(levelcode);
                        salemodelname = order.getSalemodelname();
                        tvName.setText(salemodelname);
                        skuname = order.getSkuname();
                        if(!StringUtils.isNullOrEmpty(skuname)){
                            // Commas in the SKU become two spaces for display, so "128G,Black"
                            // shows as "128G  Black". The edited value is also shown later on the
                            // success panel.
                            skuname = skuname.replace(",","  ");
                            tvDesc.setText(skuname);
                        }
                        tvPrice.setText("¥"+order.getPrice());
                        itemid = order.getItemid();
                        mailId = order.getMailid();
                        tvOrderId1.setText("物品编号："+itemid);
                        imei = order.getImei();
                        // The IMEI line starts with a title chosen from the order's category id.
                        tvTopImei.setText(getImeiTitleHint(order.getCategoryid())+imei);
                        type = order.getType();

                        // Clearing first means a repeat call, such as the one from tvDetail, does
                        // not add the rows a second time.
                        list.clear();
                        SelfSaleJudgeDetailBean.MailBean mailBean = detailBean.getDeliver();
                        // Both logistics rows depend only on whether the detail has a deliver
                        // bean.
                        llLogisticNum.setVisibility(mailBean == null?View.GONE:View.VISIBLE);
                        tvLogisticName.setVisibility(mailBean == null?View.GONE:View.VISIBLE);
                        String createTime = order.getCreatetime();
                        String finishTime = order.getFinishtime();

                        if(!StringUtils.isNullOrEmpty(createTime)){
                            tvCreateTime.setVisibility(View.VISIBLE);
                            tvCreateTime.setText("创建时间："+createTime);
                        }else{
                            tvCreateTime.setVisibility(View.GONE);
                        }

                        if(!StringUtils.isNullOrEmpty(finishTime)){
                            tvFinishTime.setVisibility(View.VISIBLE);
                            tvFinishTime.setText("完结时间："+finishTime);
                        }else{
                            tvFinishTime.setVisibility(View.GONE);
                        }

                        if(mailBean != null){
                            tvLogisticName.setText("快递公司："+mailBean.getMailName());
                            // The mail number is rendered through Html.fromHtml so that only the
                            // number appears in blue.
                            tvLogisticNum.setText(Html.fromHtml("快递单号：<font color='#0000ff'>"+mailBean.getMailno()+"</font>"));
                        }


                        // Type 1 shows every server checklist row. Other types get one synthesized
                        // row that sets the seller model, checker model and appeal model images
                        // side by side.
                        if(1 == type){
                            list.addAll(checklist);
                        }else{
                            SelfSaleJudgeDetailBean.ChecklistBean errorBean = new SelfSaleJudgeDetailBean.ChecklistBean();
                            errorBean.setAccname("机型不符");
                            errorBean.setSalelevelname(salemodelname);
                            errorBean.setSaleimgurl(order.getSalemodelimage());
                            errorBean.setPxplevelname(order.getPxpmodelname());
                            errorBean.setPxpimgurl(order.getPxpmodelimage());
                            errorBean.setAppealimgurl(order.getSaleapppealmodelimage());
                            list.add(errorBean);

                        }

                        pxpmemo = order.getPxpmemo();
                        // Hides the success panel and shows the scroll view again, so reloading
                        // after a submit returns to the detail layout.
                        llSuccess.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0,0);
                        // Status 1 shows the problem list with return and appeal buttons. The
                        // bottom bar is hidden when there are no rows.
                        if(1 == status){
                            setViewVisibility(false);
                            if(list.size() == 0){
                                llBottomButton.setVisibility(View.GONE);
                            }else{
                                llBottomButton.setVisibility(View.VISIBLE);
                            }
                            tvPhotoHint.setText("上传售后图片");
                            reasonAdapter.setStatus(status);
                            reasonAdapter.notifyDataSetChanged();
                        }else{
                            // Every other status shows the read-only photo layout with no bottom
                            // bar. When there is no appeal memo it switches back to the problem
                            // list in place of the photos.
                            setViewVisibility(true);
                            llBottomButton.setVisibility(View.GONE);

                            String apppealmemo = order.getApppealmemo();
                            if(StringUtils.isNullOrEmpty(apppealmemo)){
                                tvPhotoHint.setVisibility(View.GONE);
                                rvReason.setVisibility(View.VISIBLE);
                                rvPhoto.setVisibility(View.GONE);
                                reasonAdapter.setStatus(status);
                                reasonAdapter.notifyDataSetChanged();
                            }else{
                                tvPhotoHint.setText("售后图片");
                            }

                            // With neither seller video present, the whole seller video block is
                            // hidden.
                            if(video == null && video6 == null){
                                tvVideoTitle.setVisibility(View.GONE);
                                llVideo.setVisibility(View.GONE);
                                llVideoDesc.setVisibility(View.GONE);
                                etVideoDesc.setVisibility(View.GONE);
                                tvVideoPlay.setVisibility(View.GONE);
                                tvVideoPlay1.setVisibility(View.GONE);
                                tvVideoDescTitle.setVisibility(View.GONE);
                                tvVideoDesc.setVisibility(View.GONE);
                                checkLine.setVisibility(View.GONE);
                            }else{
                                // When both seller videos exist, video6's memo replaces video's
                                // memo, so only one description is shown.
                                String memo = "";
                                tvVideoTitle.setText("卖家视频");//查看的全部都是卖家视频
                                tvVideoTitle.setVisibility(View.VISIBLE);
                                checkLine.setVisibility(View.VISIBLE);
                                llVideo.setVisibility(View.GONE);
                                llVideoDesc.setVisibility(View.GONE);
                                etVideoDesc.setVisibility(View.GONE);
                                if(video != null){
                                    String payurl = video.getPayurl();
                                    // An empty play URL shows a pending-review label without
                                    // underline. The click handler also ignores that link until a
                                    // URL exists.
                                    if(StringUtils.isNullOrEmpty(payurl)){
                                        tvVideoPlay.setText("视频审核中");
                                    }else{
                                        tvVideoPlay.setText("点击播放申诉视频");
                                        tvVideoPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    }
                                    tvVideoPlay.setVisibility(View.VISIBLE);
                                    memo = video.getMemo();
                                }

                                if(video6 != null){
                                    String payurl = video6.getPayurl();
                                    if(StringUtils.isNullOrEmpty(payurl)){
                                        tvVideoPlay1.setText("视频审核中");
                                    }else{
                                        tvVideoPlay1.setText("点击播放封箱视频");
                                        tvVideoPlay1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    }
                                    tvVideoPlay1.setVisibility(View.VISIBLE);
                                    memo = video6.getMemo();
                                }

                                tvVideoDesc.setText(memo);
                                tvVideoDesc.setVisibility(View.VISIBLE);
                                tvVideoDescTitle.setVisibility(View.VISIBLE);
                            }
                        }

                        // The photo adapter gets the status on every path, because the ivPhoto
                        // preview and row rendering depend on it.
                        photoAdapter.setStatus(status);
                        photoAdapter.notifyDataSetChanged();
                        SelfSaleJudgeDetailBean.Fee fee = detailBean.getFee();
                        // The fee bean must be non-null here, since its members are read without a
                        // check.
                        SelfSaleJudgeDetailBean.Servicefee servicefee = fee.getServicefee();//售后服务费
                        SelfSaleJudgeDetailBean.ReturnCheckFee returnCheckFee = fee.getReturncheckfee();//售中返回质检费
                        SelfSaleJudgeDetailBean.ReturnCheckFee chaFee = fee.getChafee();//补差

                        // Deal price is the order price plus the return check fee minus the
                        // service fee. For example, 1000 + 20 - 50 gives 970. Each amount must
                        // parse as a number.
                        double totalPrice = Double.parseDouble(order.getPrice());

                        if(returnCheckFee != null){
                            totalPrice = totalPrice + Double.parseDouble(returnCheckFee.getAmount());
                        }

                        if(servicefee != null){
                            totalPrice = totalPrice - Double.parseDouble(servicefee.getAmount());
                        }

                        tvDealPrice.setText(DoubleUtil.getDoubleStr(totalPrice));
                        // Row 1 always shows the order price as a deduction.
                        tvMorePrice1.setText("- ¥"+ DoubleUtil.getDoubleStr(order.getPrice()));

                        String price2Str = "¥--";
                        if(returnCheckFee != null){
                            morePriceLayout2.setVisibility(View.VISIBLE);
                            price2Str = "- ¥"+DoubleUtil.getDoubleStr(returnCheckFee.getAmount());
                        }else{
                            morePriceLayout2.setVisibility(View.GONE);
                        }
                        tvMorePrice2.setText(price2Str);//售中返回质检费

                        String price5Str = "¥--";
                        if(servicefee != null){
                            // Service fee row shows the amount with a refunded or not-refunded
                            // marker. It is always paired with the recharge hint.
                            price5Str = "+¥"+DoubleUtil.getDoubleStr(servicefee.getAmount())+"("+ (servicefee.getIsrefund() == 1?"已退":"未退")+")";
                            price5Layout.setVisibility(View.VISIBLE);
                            tvHint.setText("账户余额不足，无法完成售后扣款，请充值，超15天平台将统一处理，损失由您承担。");
                            tvHint.setVisibility(View.VISIBLE);
                        }else{
                            price5Layout.setVisibility(View.GONE);
                            // With no service fee and status 10, only the shorter recharge hint is
                            // shown.
                            if(status == 10){
                                tvHint.setText("账户余额不足，无法完成售后扣款，请充值");
                                tvHint.setVisibility(View.VISIBLE);
                            }
                        }
                        tvMorePrice5.setText(price5Str);


                        // Statuses 10 and 11 hide the second-price and difference rows. Status 11
                        // also hides the hint whichever branch above showed it.
                        if(status == 10 || status == 11){
                            morePriceLayout3.setVisibility(View.GONE);
                            morePriceView.setVisibility(View.GONE);
                            morePriceLayout4.setVisibility(View.GONE);
                            if(status == 11){
                                tvHint.setVisibility(View.GONE);
                            }

                        }else{

                            String hintMsg = "";

                            morePriceLayout3.setVisibility(View.VISIBLE);
                            morePriceView.setVisibility(View.VISIBLE);
                            morePriceLayout4.setVisibility(View.VISIBLE);

                            // Status 12 hides the hint here, but the hintMsg check further down
                            // decides its final visibility. A negative unpaid difference fee still
                            // shows it.
                            if(status == 12){
                                tvHint.setVisibility(View.GONE);
                            }else if(status == 15){
                                // For status 15 the message depends on whether the sale refund fee
                                // is marked paid. A missing refund fee leaves the message empty.
                                SelfSaleJudgeDetailBean.ReturnCheckFee saleRefundFee = fee.getSalerefund();
                                if(saleRefundFee != null){
                                    if(saleRefundFee.getIspay() == 1){
                                        hintMsg = "物品平台代拍中，代拍销售成功后，货款将退还到账户中";
                                    }else{
                                        hintMsg = "账户余额不足，无法完成售后扣款，请充值，已超出15天，平台代拍销售中";
                                    }
                                }
                            }

                            String secondPrice = order.getSecondprice();
                            // An empty second price or exactly "0" shows the placeholder. Any
                            // other value is shown as an addition.
                            if(StringUtils.isNullOrEmpty(secondPrice) || "0".equals(secondPrice)){
                                secondPrice = "¥--";
                            }else{
                                secondPrice = "+ ¥"+ DoubleUtil.getDoubleStr(secondPrice);
                            }
                            tvMorePrice3.setText(secondPrice);

                            String price4Str = "¥--";//补差
                            if(chaFee != null){
                                // The sign of the difference fee picks the title. Zero or more is
                                // a refund. A negative value drops its first character before
                                // formatting, so "-35.5" is shown as "- ¥35.5" with a deducted or
                                // pending marker.
                                double priceD = Double.parseDouble(chaFee.getAmount());
                                String titleMsg = "";
                                if(priceD >= 0){
                                   titleMsg = "货款扣回退款";
                                   price4Str = "+ ¥"+ DoubleUtil.getDoubleStr(priceD)+"("+(chaFee.getIspay() == 1?"已退":"待退")+")";
                                }else{
                                    titleMsg = "货款扣回差额";
                                    String moneyStr = DoubleUtil.getDoubleStr(chaFee.getAmount().substring(1));
                                    price4Str = "- ¥"+moneyStr+"("+(chaFee.getIspay() == 1?"已扣":"待扣")+")";
                                    // An unpaid negative difference sets the recharge hint, which
                                    // replaces any status 15 message set above.
                                    if(chaFee.getIspay() == 0){
                                        hintMsg = "账户余额不足，无法完成售后扣款，请充值";
                                    }
                                }
                                tvMorePrice4Hint.setText(titleMsg);
                            }
                            tvMorePrice4.setText(price4Str);

                            // The final hint visibility in this branch follows hintMsg alone.
                            if(StringUtils.isNullOrEmpty(hintMsg)){
                                tvHint.setVisibility(View.GONE);
                            }else{
                                tvHint.setVisibility(View.VISIBLE);
                                tvHint.setText(hintMsg);
                            }

                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // The dialog is dismissed on every exit path of the request so it cannot stay on
                // screen.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(SelfSaleAfterServiceDetailActy.this,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * true gives the photo or appeal layout with Submit. false gives the problem list with return
     * and appeal buttons and hides the seller video and appeal input views. The buyer video and
     * checker memo sections below are refreshed in both cases.
     */
    private void setViewVisibility(boolean flag){
        if(flag){//上传售后图片
            tvPhotoHint.setVisibility(View.VISIBLE);
            rvReason.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.VISIBLE);
            tvReturn.setVisibility(View.GONE);
            tvObject.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.VISIBLE);

        }else{//展示售后问题
            tvPhotoHint.setVisibility(View.GONE);
            etContent.setVisibility(View.GONE);
            rvReason.setVisibility(View.VISIBLE);
            tvVideoTitle.setVisibility(View.GONE);
            llVideo.setVisibility(View.GONE);
            llVideoDesc.setVisibility(View.GONE);
            etVideoDesc.setVisibility(View.GONE);
            tvVideoPlay.setVisibility(View.GONE);
            tvVideoPlay1.setVisibility(View.GONE);
            tvVideoDescTitle.setVisibility(View.GONE);
            tvVideoDesc.setVisibility(View.GONE);
            checkLine.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.GONE);
            tvReturn.setVisibility(View.VISIBLE);
            tvObject.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
        }

        // The buyer section header and divider appear when at least one of the three buyer videos
        // exists.
        tvBuyerVideo.setVisibility(video1 == null && video2 == null && video5 == null?View.GONE:View.VISIBLE);
        buyerLine.setVisibility(video1 == null && video2 == null && video5 == null?View.GONE:View.VISIBLE);
        if(video1 == null){
            tvVideoOpenPlay.setVisibility(View.GONE);
        }else{
            tvVideoOpenPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvVideoOpenPlay.setVisibility(View.VISIBLE);
            // Only video1's memo feeds the buyer description. video2 and video5 add play links
            // only.
            String memo = video1.getMemo();
            if(StringUtils.isNullOrEmpty(memo)){
                tvBuyerVideoDescTitle.setVisibility(View.GONE);
                tvBuyerVideoDesc.setVisibility(View.GONE);
            }else{
                tvBuyerVideoDesc.setText(memo);
                tvBuyerVideoDescTitle.setVisibility(View.VISIBLE);
                tvBuyerVideoDesc.setVisibility(View.VISIBLE);
            }
        }

        if(video2 == null){
            tvVideoWrongPlay.setVisibility(View.GONE);
        }else{
            tvVideoWrongPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvVideoWrongPlay.setVisibility(View.VISIBLE);
        }

        if(video5 == null){
            tvVideoOpenModelPlay.setVisibility(View.GONE);
        }else{
            tvVideoOpenModelPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvVideoOpenModelPlay.setVisibility(View.VISIBLE);
        }

        // Checker memo rows follow pxpmemo, which getData must have set before this call.
        if(StringUtils.isNullOrEmpty(pxpmemo)){
            tvCheckDescTitle.setVisibility(View.GONE);
            tvCheckDesc.setVisibility(View.GONE);
        }else{
            tvCheckDesc.setText(pxpmemo);
            tvCheckDescTitle.setVisibility(View.VISIBLE);
            tvCheckDesc.setVisibility(View.VISIBLE);
        }
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together from onCreate whenever write permission is missing. The result arrives in
     * onRequestPermissionsResult, where this request code has no branch.
     */
    private static String[] PERMISSIONS_STORAGE ={"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Checks if the app has permission to write to device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     * @param activity
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(permission != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Bottom sheet with camera, gallery and cancel actions. Tapping the transparent background
     * also dismisses it.
     */
    private void showPhotoDilog() {
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView)view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = (TextView)view.findViewById(R.id.photo_camera);
        TextView tvGallery = (TextView)view.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView)view.findViewById(R.id.photo_cancel);
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each action starts its flow first and then dismisses the sheet.
                dispatchTakePictureIntent();
                dialog.dismiss();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    /**
     * Activity-result codes for camera and gallery images. They are read in onActivityResult, a
     * separate channel from the permission request codes.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_TAKE_PIC = 2;
    /**
     * Both are set by createImageFile. The camera result uploads mCurrentPhotoPath under ossPath,
     * while the gallery result makes a new ossPath.
     */
    private String mCurrentPhotoPath,ossPath;
    private File photoFile;

    /**
     * Only the camera permission is requested here, even though dispatchTakePictureIntent also
     * checks read storage.
     */
    private String[] permissionArray = { Manifest.permission.CAMERA};
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 444;

    /**
     * 查看相机权限
     */
    private void dispatchTakePictureIntent() {
        // Opens the camera only when camera and read-storage permissions are both granted.
        // Otherwise it requests camera permission, and goTakePic continues on grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//有权限
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            boolean isAvalible =false;
            // The camera counts as available if some activity resolves the capture intent or the
            // device reports any camera feature.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                isAvalible = true;
            }
            if(isAvalible){
                try {
                    photoFile = createImageFile();
                    if(photoFile != null){
                        // Wraps the private file in a content URI from the app's FileProvider so
                        // that the camera app can write to it.
                        Uri photoURI = FileProvider.getUriForFile(this,
                                "sales.guma.yx.goomasales.fileprovider",
                                photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Each activity that can handle the capture intent gets read and write
                        // access to the URI before launch.
                        List<ResolveInfo> resInfoList =getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, photoURI,  takePictureIntent.FLAG_GRANT_WRITE_URI_PERMISSION | takePictureIntent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                    }
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }
            }
        } else {//申请权限
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){
                ToastUtil.showToastMessage(this,"您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, permissionArray, CAMERA_PERMISSIONS_REQUEST_CODE);//申请相机权限
        }
    }

    /**
     * Creates the camera target in the app's external pictures folder and sets ossPath to the
     * matching OSS key.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = UUID.randomUUID().toString().replace("-","");
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds its own characters to the prefix, so the local file name differs
        // from the OSS key. The key uses only the bare UUID.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // The key has the form yyyyMMdd/<uuid>.jpg, combining the day stamp from init with the
        // 32-character UUID.
        ossPath = timeStamp +File.separator+imageFileName+".jpg";
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 选择开图库
     */
    private void setOpenPic() {
        String[] permissionArray = { Manifest.permission.READ_EXTERNAL_STORAGE};
        // From API 33 the gallery needs READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
        if(Build.VERSION.SDK_INT>=33){
            permissionArray[0] = Manifest.permission.READ_MEDIA_IMAGES;
        }
        if (ContextCompat.checkSelfPermission(this,permissionArray[0]) != PackageManager.PERMISSION_GRANTED) {
            // When permission is granted later, onRequestPermissionsResult opens the same image
            // picker.
            ActivityCompat.requestPermissions(this, permissionArray, STORAGE_PERMISSIONS_REQUEST_CODE);//申请读取图片权限
        } else {
            Intent picture = new Intent(Intent.ACTION_PICK, null);
            picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(picture, REQUEST_TAKE_PIC);
        }
    }


    /**
     * Returns the duration in milliseconds, or 0 when no duration is reported. The retriever is
     * released in finally even if setDataSource throws.
     */
    private int getVideoDuration(String path){
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int totalDuration = StringUtils.isNullOrEmpty(duration)?0:Integer.parseInt(duration);
            return totalDuration;
        } finally {
            releaseRetriever(media);
        }
    }

    /**
     * Exceptions from release are printed and swallowed, so cleanup cannot replace the caller's
     * result or exception.
     */
    private void releaseRetriever(MediaMetadataRetriever media){
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_TAKE_PHOTO:
                    url = mCurrentPhotoPath;
                    try {
                        long fileSize = StorageUtil.getFileSize(url);
                        // Files over 10 MB (10,485,760 bytes) are first compressed to that size,
                        // and the upload starts from the compression callback. Smaller files
                        // upload directly.
                        if(fileSize > 10*1024*1024){
                            ImageUtilsXY.compressBmpToFile(url, 10 * 1024 * 1024, new CompressSuccess() {
                                @Override
                                public void success(String compressedPath) {
                                    upLoadPic(compressedPath,ossPath);
                                }
                            });
                        }else{
                            upLoadPic(url,ossPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_TAKE_PIC:
                    Uri uri = data.getData();
                    // Resolves the picked content URI to a file path and makes a fresh OSS key,
                    // since no temp file was created for the gallery.
                    url = RealPathFromUriUtils.getRealPathFromUri(this, uri);
                    String imageFileName = UUID.randomUUID().toString().replace("-","");
                    ossPath = timeStamp+File.separator+imageFileName+".jpg";
                    try {
                        long fileSize = StorageUtil.getFileSize(url);
                        if(fileSize > 10*1024*1024){
                            ImageUtilsXY.compressBmpToFile(url, 10 * 1024 * 1024, new CompressSuccess() {
                                @Override
                                public void success(String compressedPath) {
                                    upLoadPic(compressedPath,ossPath);
                                }
                            });
                        }else{
                            upLoadPic(url,ossPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case REQUEST_VIDEO_RECORD:
                    // The recorder returns the file in the "path" extra. The duration limit is
                    // checked at submit rather than here.
                    mVideoPath = data.getStringExtra("path");
                    if(mUploader ==null) {
                        initUpload();
                    }
                    // Fetches credentials and starts the upload for slot 2, then shows a thumbnail
                    // of the local file.
                    getAuthAndAddress(false,2);
                    showVideoImg(mVideoPath,2);
                    break;

                case REQUEST_VIDEO_RECORD1:
                    mVideoPath1 = data.getStringExtra("path");
                    if(mUploader ==null) {
                        initUpload();
                    }
                    getAuthAndAddress(false,6);
                    showVideoImg(mVideoPath1,6);
                    break;

                // Picked videos go through videoPick, which checks length before uploading.
                case REQUEST_VIDEO_PICK:
                    videoPick(data,2);
                    break;

                case REQUEST_VIDEO_PICK1:
                    videoPick(data,6);
                    break;
            }
        }
    }

    private void videoPick(Intent data,int videoType){
        Uri videoUri = data.getData();
        String newVideoPath;
        // From KitKat the document-aware path helper is used. Older versions fall back to the
        // plain URI resolver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newVideoPath = PathUtils.getPath(this, videoUri);
        } else {
            newVideoPath = RealPathFromUriUtils.getRealPathFromUri(this, videoUri);
        }

        // The limit is 181*1000-1 = 180999 ms. A video of 180999 ms is accepted, and 181000 ms or
        // longer is rejected without changing any path.
        if(getVideoDuration(newVideoPath) > 181*1000-1){
            ToastUtil.showToastMessage(this,getString(R.string.video_upload_time_hint));
            return;
        }

        // Slot 2 writes mVideoPath and every other type writes mVideoPath1. getAuthAndAddress
        // reads the same field when it adds the file.
        if(videoType == 2){
            mVideoPath = newVideoPath;
        }else{
            mVideoPath1 = newVideoPath;
        }
        if(mUploader ==null) {
            initUpload();
        }
        // The uploader must exist before the credential callback calls addFile and start on it.
        getAuthAndAddress(false,videoType);
        showVideoImg(newVideoPath,videoType);
    }

    /**
     * 获取视频文件截图
     *
     * @param path 视频文件的路径
     * @return Bitmap 返回获取的Bitmap
     */
    private Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            // Returns a frame chosen by the retriever's default frame lookup, and releases the
            // retriever in finally.
            return media.getFrameAtTime();
        } finally {
            releaseRetriever(media);
        }
    }


    private void showVideoImg(String videoPath,int videoType){
        // Slot 2 updates the first set of video views and any other type updates the second set.
        // Both hide the add icon and show the thumbnail, reset and play controls.
        if(videoType == 2){
            Bitmap videoBitmap = getVideoThumb(videoPath);
            ivVideoImg.setVisibility(View.VISIBLE);
            ivVideoIcon.setVisibility(View.GONE);
            tvResetVideo.setVisibility(View.VISIBLE);
            ivVideoImg.setImageBitmap(videoBitmap);
            ivVideoPlay.setVisibility(View.VISIBLE);
        }else{
            Bitmap videoBitmap = getVideoThumb(videoPath);
            ivVideoImg1.setVisibility(View.VISIBLE);
            ivVideoIcon1.setVisibility(View.GONE);
            tvResetVideo1.setVisibility(View.VISIBLE);
            ivVideoImg1.setImageBitmap(videoBitmap);
            ivVideoPlay1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 压缩已上传的图片并刷新列表
     * @param filePath 图片路径
     */
    private void disposeImeiBitmap(String filePath) {
        // When external storage is not mounted, message -1 makes the handler close the dialog and
        // show an error.
        String state = Environment.getExternalStorageState();
        if(!Environment.MEDIA_MOUNTED.equals(state)){
            mImgHandler.sendEmptyMessage(-1);
            return;
        }
        String imgPath = "";
        // An empty path falls back to PicturesUtil's default image location.
        if(StringUtils.isNullOrEmpty(filePath)){
            imgPath = PicturesUtil.PATH + "/" + PicturesUtil.name;
        }else{
            imgPath = filePath;
        }
        // Compresses into the shopimages folder. Luban's ignoreBy(100) leaves files of about 100
        // KB or less uncompressed.
        Luban.with(this).load(imgPath).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                String imgPath = file.getAbsolutePath();
                // The compressed path is passed to the handler with what 1, so the row is updated
                // on the handler's thread.
                Message message = Message.obtain();
                message.obj = imgPath;
                message.what = 1;
                mImgHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                ToastUtil.showToastMessage(getApplicationContext(),e.getMessage());
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        }).launch();    //启动压缩

    }

    /**
     * Final step of a photo upload. It closes the dialog, shows the compressed image on the
     * current row and stores it as that row's imgurl.
     */
    private Handler mImgHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is destroyed are dropped before any view is
            // touched.
            if (isDestroyed())
                return;
            DialogUtil.dismissProgressDialog(pressDialogFragment);
            if (msg.what == -1) {
                ToastUtil.showToastMessage(getApplicationContext(), "图片处理异常");
                return;
            }
            String imgPath = (String) msg.obj;
            photoAdapter.setUrl(imgPath);
            // Only the row at curPosition is refreshed. The adapter's url is set first so that
            // this row renders the new image.
            photoAdapter.notifyItemChanged(curPosition);
            SelfSaleJudgeDetailBean.ChecklistBean checklistBean = list.get(curPosition);
            checklistBean.setImgurl(imgPath);
        }
    };

    /**
     * Builds the shopimages folder path under the app's external pictures folder and creates it if
     * needed.
     */
    private String getPath() {
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/shopimages";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    @OnClick({R.id.ivLeft, R.id.ivCopy, R.id.ivImeiCopy, R.id.ivVideoImg, R.id.ivVideoIcon, R.id.tvResetVideo,
            R.id.tvReturn, R.id.tvObject, R.id.ivVideoImg1, R.id.ivVideoIcon1, R.id.tvResetVideo1,
            R.id.ivRight, R.id.tvSubmit,R.id.tvLogisticNum, R.id.tvBack, R.id.tvDetail,
            R.id.ivGoodNumCopy,R.id.ivLogisticCopy,R.id.ivOrderCopy,R.id.ivArrow,R.id.tvMore,R.id.tvVideoPlay,R.id.tvVideoPlay1,R.id.ivCloseVideo,
            R.id.ivAppealVideo,R.id.tvVideoOpenPlay,R.id.tvVideoWrongPlay,R.id.tvVideoOpenModelPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each play link opens the player only when its video exists and has a non-empty play
            // URL. Otherwise the tap does nothing.
            case R.id.tvVideoOpenModelPlay:
                if(video5 != null){
                    String payurl = video5.getPayurl();
                    if(!StringUtils.isNullOrEmpty(payurl)){
                        UIHelper.goVideoPlayActy(this, payurl);
                    }
                }
                break;
            case R.id.tvVideoPlay1:
                if(video6 != null){
                    String payurl = video6.getPayurl();
                    if(!StringUtils.isNullOrEmpty(payurl)){
                        UIHelper.goVideoPlayActy(this, payurl);
                    }
                }
                break;
            case R.id.tvVideoWrongPlay:
                if(video2 != null){
                    String payurl = video2.getPayurl();
                    if(!StringUtils.isNullOrEmpty(payurl)){
                        UIHelper.goVideoPlayActy(this, payurl);
                    }
                }
                break;
            case R.id.tvVideoOpenPlay:
                if(video1 != null){
                    String payurl = video1.getPayurl();
                    if(!StringUtils.isNullOrEmpty(payurl)){
                        UIHelper.goVideoPlayActy(this, payurl);
                    }
                }
                break;
            case R.id.tvVideoPlay:
                if(video != null){
                    String payurl = video.getPayurl();
                    if(!StringUtils.isNullOrEmpty(payurl)){
                        UIHelper.goVideoPlayActy(this, payurl);
                    }
                }
                break;
            case R.id.ivAppealVideo:
                // The popup is created on first use. A tap while it is showing closes it,
                // otherwise it sets the text and arrow offset and opens below the icon.
                if(tipsPopupWindow == null){
                    initTipsPop();
                }
                if(tipsPopupWindow != null && tipsPopupWindow.isShowing()){
                    tipsPopupWindow.dismiss();
                }else{
                    tvTipsMsg.setText("申诉视频：需提供质检视频机器功能或外观完好的举证。");

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The arrow's left margin is the icon's left edge plus 12 dp, so it points at
                    // the icon.
                    params.leftMargin = ivAppealVideo.getLeft()+DensityUtils.dp2px(this,12);
                    ivArrow.setLayoutParams(params);
                    tipsPopupWindow.showAsDropDown(ivAppealVideo);
                }
                break;

            case R.id.ivArrow:
            // Both the arrow and the text toggle the price detail. isOpen is flipped after the
            // views are updated.
            case R.id.tvMore:
                if(isOpen){
                    ivMoreArrow.setImageResource(R.mipmap.arrow_down_blue);
                    tvMore.setText("查看明细");
                    llDetail.setVisibility(View.GONE);
                }else{
                    tvMore.setText("收起明细");
                    ivMoreArrow.setImageResource(R.mipmap.arrow_up_blue);
                    llDetail.setVisibility(View.VISIBLE);
                }
                isOpen = !isOpen;

                break;
            case R.id.ivLogisticCopy:
                // Reads the mail number from the stored detail's deliver bean.
                showCopyDialog( mDetailBean.getDeliver().getMailno());
                break;
            case R.id.ivCloseVideo:
                if(tipsPopupWindow == null){
                    initTipsPop();
                }
                if(tipsPopupWindow != null && tipsPopupWindow.isShowing()){
                    tipsPopupWindow.dismiss();
                }else{
                    tvTipsMsg.setText("封箱视频：可提供机器发货时有保留机器发货时封箱状态视频，且可证明机器最后与质检时状态一致的举证。");

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The icon sits inside llCloseVideo, so both left offsets are added to place
                    // the arrow under it.
                    params.leftMargin = llCloseVideo.getLeft()+ivCloseVideo.getLeft()+DensityUtils.dp2px(this,12);
                    ivArrow.setLayoutParams(params);
                    tipsPopupWindow.showAsDropDown(ivCloseVideo);
                }
                break;
            case R.id.tvDetail:
                // Sets successFlag so that a later back press still returns result 2, then reloads
                // the detail, which hides the success panel.
                successFlag = true;
                getData();
                break;
            case R.id.tvReturn:
                showReturnDialog();
                break;
            case R.id.tvObject:
                // Opens the appeal form. finishFlag false makes back return to the detail view,
                // and setViewVisibility(true) runs before the overrides below show the inputs.
                finishFlag = false;
                tvTitle.setText("我要申诉");
                setViewVisibility(true);
                etContent.setVisibility(View.VISIBLE);
                tvVideoTitle.setText("上传视频(非必传)");
                tvVideoTitle.setVisibility(View.VISIBLE);
                llVideo.setVisibility(View.VISIBLE);
                llVideoDesc.setVisibility(View.VISIBLE);
                etVideoDesc.setVisibility(View.VISIBLE);
                tvVideoPlay.setVisibility(View.GONE);
                tvVideoDesc.setVisibility(View.GONE);
                tvVideoDescTitle.setVisibility(View.VISIBLE);
                checkLine.setVisibility(View.GONE);
                tvBuyerVideo.setVisibility(View.GONE);
                tvVideoOpenPlay.setVisibility(View.GONE);
                tvVideoWrongPlay.setVisibility(View.GONE);
                tvVideoOpenModelPlay.setVisibility(View.GONE);
                tvBuyerVideoDescTitle.setVisibility(View.GONE);
                tvBuyerVideoDesc.setVisibility(View.GONE);
                buyerLine.setVisibility(View.GONE);
                tvCheckDescTitle.setVisibility(View.GONE);
                tvCheckDesc.setVisibility(View.GONE);
                // Shows the holiday notice only while the current time is inside the fixed range
                // given here.
                if(DateUtils.isTimeRange("2021-02-06 00:00:00","2021-02-18 00:00:00")){
                    showSpringFestivalNoticeDialog();
                }
                break;

            case R.id.ivGoodNumCopy:
                showCopyDialog(itemid);
                break;
            case R.id.ivOrderCopy:
                showCopyDialog(itemid);
                break;
            case R.id.tvSubmit:
                hideKeyboard();
                long currentTime = System.currentTimeMillis();
                // Throttle: a tap within 3000 ms of the last accepted one is ignored. For example,
                // taps at t and t+2000 run only once. The time is recorded before validation, so a
                // rejected tap also starts the wait.
                double DELAY = 3000;
                if (currentTime - lastClickTime > DELAY) {
                    lastClickTime = currentTime;
                } else {
                    break;
                }

                String reason = etContent.getText().toString().trim();
                // An empty appeal text returns before the progress dialog opens, so there is
                // nothing to dismiss.
                if(StringUtils.isNullOrEmpty(reason)){
                    ToastUtil.showToastMessage(getApplicationContext(),"申诉内容不能为空，请重新填写");
                    return;
                }

                pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");

                StringBuilder stringBuilder = new StringBuilder();
                boolean isAllTakePicture = true; //是否拍照完成
                // Stops at the first row without an ossPath. Every row must have an upload before
                // anything is sent.
                for(int i=0;i<list.size();i++){
                    SelfSaleJudgeDetailBean.ChecklistBean bean = list.get(i);
                    final String imgurl = bean.getOssPath();
                    if (StringUtils.isNullOrEmpty(imgurl)) {
                        isAllTakePicture = false;
                        break;
                    } else {
                        stringBuilder.append(imgurl);
                        stringBuilder.append("|");
                    }
                }
                if(isAllTakePicture){
                    String joinedImages = stringBuilder.toString();
                    // Removes the trailing pipe, so "a|b|" becomes "a|b".
                    if (joinedImages.length() > 1) {
                        images = joinedImages.substring(0, joinedImages.length() - 1);
                    }

                    if(!StringUtils.isNullOrEmpty(mVideoPath)){
                        if(getVideoDuration(mVideoPath) > 181*1000-1){
                            DialogUtil.dismissProgressDialog(pressDialogFragment);
                            ToastUtil.showToastMessage(getApplicationContext(),getString(R.string.video_upload_time_hint));
                            return;
                        }
                    }

                    if(!StringUtils.isNullOrEmpty(mVideoPath1)){
                        if(getVideoDuration(mVideoPath1) > 181*1000-1){
                            DialogUtil.dismissProgressDialog(pressDialogFragment);
                            ToastUtil.showToastMessage(getApplicationContext(),"上传的拆机视频不能超过3分钟，请重新上传");
                            return;
                        }
                    }

                    String videoDesc = "";

                    // With no videos, the video description must be empty. With any video, the
                    // latest upload must have succeeded and the description must be non-empty.
                    if(StringUtils.isNullOrEmpty(mVideoPath) && StringUtils.isNullOrEmpty(mVideoPath1)){
                        videoDesc = etVideoDesc.getText().toString().trim();
                        if(!StringUtils.isNullOrEmpty(videoDesc)){
                            DialogUtil.dismissProgressDialog(pressDialogFragment);
                            ToastUtil.showToastMessage(getApplicationContext(),"检测到“视频说明”栏位含有内容，请先上传视频！");
                            return;
                        }
                    }else{
                        if(!isVideoSucceed){
                            DialogUtil.dismissProgressDialog(pressDialogFragment);
                            ToastUtil.showToastMessage(getApplicationContext(),"视频没有上传成功，请重新操作");
                            return;
                        }

                        videoDesc = etVideoDesc.getText().toString();
                        if(StringUtils.isNullOrEmpty(videoDesc)){
                            DialogUtil.dismissProgressDialog(pressDialogFragment);
                            ToastUtil.showToastMessage(getApplicationContext(),"请描述视频中机器存在的问题");
                            return;
                        }
                    }

                    // The progress dialog opened above stays open until submit's callbacks dismiss
                    // it.
                    submit(reason,videoDesc);

                }else{
                    DialogUtil.dismissProgressDialog(pressDialogFragment);
                    ToastUtil.showToastMessage(getApplicationContext(),"您还有图片未上传，请继续上传");
                }

                break;
            case R.id.ivImeiCopy:
                showCopyDialog(imei);
                break;
            case R.id.ivLeft:
                // Shares this rule with the back key. With no flag, either it finishes (setting
                // result 2 after a success) or it leaves the appeal form for the detail view. With
                // a flag, it goes to the main screen.
                if(TextUtils.isEmpty(flag)){
                    if(finishFlag){
                        if(llSuccess.getVisibility() == View.VISIBLE || successFlag){
                            setResult(2);
                        }
                        finish();
                    }else{
                        finishFlag = true;
                        tvTitle.setText("退货详情");
                        setViewVisibility(false);
                    }
                }else{
                    UIHelper.goMainActy(this,0);
                }
                break;
            case R.id.tvBack:
                // Always returns result 2 before closing.
                setResult(2);
                finish();
                break;

            case R.id.tvLogisticNum:
                SelfSaleJudgeDetailBean.MailBean mailBean = mDetailBean.getDeliver();
                // Opens tracking with the mail number, the carrier name plus a suffix, and the
                // mail id from the stored deliver bean.
                UIHelper.goLogisticInfoActy(this,mailBean.getMailno(),mailBean.getMailName()+"快递",mailBean.getMailid(),true);
                break;

            case R.id.ivCopy:
                showCopyDialog(imei);
                break;
            case R.id.ivVideoImg:
                // Plays the local file for slot 2. ivVideoImg1 below does the same for slot 6.
                UIHelper.goVideoPlayActy(this, mVideoPath);
                break;
            case R.id.ivVideoIcon:
            case R.id.tvResetVideo:
                // The add icon and the reset text for a slot open the same chooser, with that
                // slot's type.
                showVideoDilog(2);
                break;
            case R.id.ivVideoImg1:
                UIHelper.goVideoPlayActy(this, mVideoPath1);
                break;
            case R.id.ivVideoIcon1:
            case R.id.tvResetVideo1:
                showVideoDilog(6);
                break;
            case R.id.ivRight:
                UIHelper.goCustomServiceActy(this);
                break;
        }
    }

    private void initTipsPop() {
        View tipsView = LayoutInflater.from(this).inflate(R.layout.ask_tips,null,false);
        tvTipsMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        // Full width and wrapped height. Being focusable and touchable outside with a background
        // drawable lets a tap outside close it.
        tipsPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Copies the text as plain clip data, then reads back the first clip item and shows it in a
     * message dialog.
     */
    private void showCopyDialog(String str){
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        ClipData myClip;
        myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);

        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String text = item.getText().toString();
        showCommonMsgDialog("复制的内容： "+text);
    }




    /**
     * One-button notice whose OK button only dismisses it.
     */
    private void showSpringFestivalNoticeDialog() {
        GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setText("由于春节放假原因，2月7日之后的售后申诉，都将延后至2月18日开始受理");
        tvContent.setGravity(Gravity.LEFT);
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
    }

    /**
     * Confirmation dialog. The OK button, restyled red, dismisses it and calls returnGoods, and
     * cancel only dismisses.
     */
    private void showReturnDialog() {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvContent("请确定"+salemodelname+"需要退货吗？");
        TextView tvOk = dlg.getTvOk();
        tvOk.setText("确认退货");
        tvOk.setTextColor(getResources().getColor(R.color.red));
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                returnGoods();
            }
        });
    }

    /**
     * Sends the appeal. The memo and video memo go through angleBracket, and videomemo is added
     * only when non-empty. images must already be built by the submit click.
     */
    private void submit(String reason,String videoDesc){
        requestMap = new TreeMap<>();
        requestMap.put("orderid",orderid);
        requestMap.put("memo",StringUtils.angleBracket(reason));
        requestMap.put("images",images);
        if(!StringUtils.isNullOrEmpty(videoDesc)){
            requestMap.put("videomemo",StringUtils.angleBracket(videoDesc));
        }
        GoomaHttpApi.httpRequest(this, URLs.SALE_RETURN_OBJECT_SUBMIT,requestMap , new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SelfSaleAfterServiceDetailActy.this,resultStr);
                // On success it swaps to the success panel and sets finishFlag. Back then finishes
                // with result 2, because llSuccess is visible.
                if (responseData.getErrcode() == 0) {
                    finishFlag = true;
                    nestedScrollView.setVisibility(View.GONE);
                    llBottomButton.setVisibility(View.GONE);
                    llSuccess.setVisibility(View.VISIBLE);
                    tvTitle.setText("提交申诉成功");
                    tvLevel.setText(levelcode);
                    tvModelName.setText(salemodelname);
                    tvSkuName.setText(skuname);

                    tvBasePriceHint.setVisibility(View.GONE);
                    tvBasePrice.setVisibility(View.GONE);

                    tvItemId.setText(itemid);
                    tvImei.setText(imei);

                }
            }
            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(),msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Confirms the return for the order and on success finishes with result 2. Failures only show
     * a toast.
     */
    private void returnGoods(){
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("orderid",orderid);
        GoomaHttpApi.httpRequest(this, URLs.SALE_RETURN_CONFIRM,requestMap , new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SelfSaleAfterServiceDetailActy.this,resultStr);
                if (responseData.getErrcode() == 0) {
                    setResult(2);
                    finish();
                }
            }
            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(),msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Bottom sheet like showPhotoDilog, relabelled for videos. Slot 2 uses the first request codes
     * and any other type uses the second ones.
     */
    private void showVideoDilog(int videoType) {
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView)view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = (TextView)view.findViewById(R.id.photo_camera);
        TextView tvGallery = (TextView)view.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView)view.findViewById(R.id.photo_cancel);
        tvPic.setText("拍摄视频");
        tvGallery.setText("从视频库选择");
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int requestCode = REQUEST_VIDEO_RECORD1;

                if(2 == videoType){
                    requestCode = REQUEST_VIDEO_RECORD;
                }
                // The recorder gets the order id, the slot type and the request code, and returns
                // the file path in the "path" extra.
                UIHelper.goRecordVideoActy(SelfSaleAfterServiceDetailActy.this,orderid,videoType,requestCode);
                dialog.dismiss();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int requestCode = REQUEST_VIDEO_PICK1;
                if(2 == videoType){
                    requestCode = REQUEST_VIDEO_PICK;
                }
                Intent vintent = new Intent(Intent.ACTION_PICK, null);
                vintent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(vintent, requestCode);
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
     * 初始化上传
     */
    private void initUpload() {
        // Creates the VOD client for the "cn-shanghai" region. init must run before the credential
        // flow calls addFile and start.
        mUploader = new VODUploadClientImpl(getApplicationContext());
        mUploader.setRegion("cn-shanghai");
        mUploader.setRecordUploadProgressEnabled(true);

        VODUploadCallback callback =  new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // The callbacks close the dialog opened by getAuthAndAddress and set
                // isVideoSucceed, which the submit click checks.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                isVideoSucceed = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(SelfSaleAfterServiceDetailActy.this,"视频上传成功");
                    }
                });

            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code,String message) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                isVideoSucceed = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(SelfSaleAfterServiceDetailActy.this,"视频上传失败");
                    }
                });

            }
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
            }
            @Override
            public void onUploadTokenExpired() {
                // When the token expires, credentials are fetched again with isTokenExpired true
                // and the same slot, which resumes instead of adding the file again.
                getAuthAndAddress(true,mCurrentVideoType);
            }
            @Override
            public void onUploadRetry(String code, String message) {
            }
            @Override
            public void onUploadRetryResume() {
            }
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // When each file starts, the auth and address saved by getAuthAndAddress are
                // applied to it.
                mUploader.setUploadAuthAndAddress(uploadFileInfo, mUploadAuth, mUploadAddress);
            }
        };
        mUploader.init(callback);
        // Uploads in 1 MB parts (1,048,576 bytes).
        mUploader.setPartSize(1024*1024L);
    }

    /**
     * 获取认证信息
     * @param isTokenExpired
     */
    private void getAuthAndAddress(final boolean isTokenExpired, final int videoType){
        // The "uploading video" dialog stays open after this request succeeds, until a VOD success
        // or failure callback dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(this,pressDialogFragment,"视频上传中");
        requestMap = new TreeMap<>();
        requestMap.put("orderid",orderid);
        requestMap.put("videotype",String.valueOf(videoType));
        GoomaHttpApi.httpRequest(SelfSaleAfterServiceDetailActy.this, URLs.GET_VIDEO_AUTH, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Reads only the uploadauth and uploadaddress keys from the response. A non-zero
                // error code or a null map starts nothing.
                ResponseData<HashMap<String,String>> responseData = ProcessNetData.processHashMap(SelfSaleAfterServiceDetailActy.this, resultStr, new String[]{"uploadauth","uploadaddress"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String,String> map = responseData.getDatainfo();
                    if(map != null){
                        mUploadAuth = map.get("uploadauth");
                        mUploadAddress = map.get("uploadaddress");
                        // For a fresh upload it adds the file for the slot, remembers the slot for
                        // a later token expiry and starts. For an expired token it resumes with
                        // the new auth.
                        if(!isTokenExpired) {
                            VodInfo vodInfo = addFileInfo();
                            if(2 == videoType){
                                mUploader.addFile(mVideoPath, vodInfo);
                            }else{
                                mUploader.addFile(mVideoPath1, vodInfo);
                            }
                            mCurrentVideoType = videoType;

                            mUploader.start();
                        } else {
                            mUploader.resumeWithAuth(mUploadAuth);
                        }
                    }
                }
            }
            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(SelfSaleAfterServiceDetailActy.this, msg);
            }
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * Builds the VOD metadata: a title ending in the day of the month, a fixed description,
     * processing enabled and priority 7.
     */
    private VodInfo addFileInfo() {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题测试:"+ Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        vodInfo.setDesc("描述");
        vodInfo.setIsProcess(true);
        vodInfo.setPriority(7);
        return vodInfo;
    }


    /**
     * Hides the soft keyboard using the decor view's window token, so it works whichever field has
     * focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 发现点击返回健时会进入这个方法
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back rule as the ivLeft click. The method returns false for every key without
        // calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(TextUtils.isEmpty(flag)){
                if(finishFlag){
                    if(llSuccess.getVisibility() == View.VISIBLE || successFlag){
                        setResult(2);
                    }
                    finish();
                }else{
                    finishFlag = true;
                    tvTitle.setText("退货详情");
                    setViewVisibility(false);
                }
            }else{
                UIHelper.goMainActy(this,0);
            }
        }
        return false;
    }

    /**
     * Request codes for storage permission and for the two video slots' record and pick results.
     * Each value differs from the others so onActivityResult can route them.
     */
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 555;
    private static final int REQUEST_VIDEO_RECORD = 888;
    private static final int REQUEST_VIDEO_PICK = 999;
    private static final int REQUEST_VIDEO_RECORD1 = 887;
    private static final int REQUEST_VIDEO_PICK1 = 998;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When camera permission is granted, the camera opens through goTakePic. When denied, a
        // dialog points the user to the settings screen.
        if(requestCode == CAMERA_PERMISSIONS_REQUEST_CODE){//处理拍照
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                goTakePic();
            }else {//不在提示时，点击直接跳转到设置界面手动开启权限
                PermissionOpenSettingDialog mDialog = new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(2));
                mDialog.show();
            }
        }else if(requestCode == STORAGE_PERMISSIONS_REQUEST_CODE){//读取存储
            // Granted storage permission opens the image picker. A denial does nothing.
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Intent picture = new Intent(Intent.ACTION_PICK, null);
                picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(picture, REQUEST_TAKE_PIC);
            }
        }
    }

    /**
     * Same camera launch as dispatchTakePictureIntent, without the permission check, for use after
     * camera permission has just been granted.
     */
    private void goTakePic(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        boolean isAvalible =false;
        if (takePictureIntent.resolveActivity(getPackageManager()) != null || getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            isAvalible = true;
        }
        if(isAvalible){
            try {
                photoFile = createImageFile();
                if(photoFile != null){
                    Uri photoURI = FileProvider.getUriForFile(this, "sales.guma.yx.goomasales.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    List<ResolveInfo> resInfoList =getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI,  takePictureIntent.FLAG_GRANT_WRITE_URI_PERMISSION | takePictureIntent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                }
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
        }
    }
}
