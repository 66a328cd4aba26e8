/*
 * Shows one seller-side after-sale return and lets the seller act on it. getData posts the return
 * id taken from the launching intent and fills the layout from the MmBuyReturnDetail it gets back.
 * Each seller action (confirm receipt, agree, disagree, inspection pass) sends its own request and
 * calls getData again on success, so the screen is redrawn from the new server state. The requests
 * share mDetailBean, the id fields, and requestMap and pressDialogFragment from BaseActivity. One
 * CountDownTimer field drives whichever countdown label is active. Picked videos go through a VOD
 * upload client whose auth is fetched for each video type.
 */
package sales.guma.yx.goomasales.ui.makematch.sale;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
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
import sales.guma.yx.goomasales.bean.JointSaleReturnDetailBean;
import sales.guma.yx.goomasales.bean.MmBuyReturnDetail;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogOrderYhtg;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.CompressSuccess;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.ImageUtilsXY;
import sales.guma.yx.goomasales.utils.PathUtils;
import sales.guma.yx.goomasales.utils.RealPathFromUriUtils;
import sales.guma.yx.goomasales.utils.StorageUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * Views are bound by ButterKnife. getData only changes the views a given branch reaches, so a view
 * that a branch skips keeps whatever text or visibility the previous load gave it.
 */
public class MmSaleAfterSaleDetailActy extends BaseActivity {

    /**
     * Request code for the storage prompt in verifyStoragePermissions. Its value equals
     * REQUEST_TAKE_PHOTO, but permission results and activity results come back through different
     * callbacks.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are asked for together, although only the write permission is
     * checked before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {

            "android.permission.READ_EXTERNAL_STORAGE",

            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Fields stay null until ButterKnife.bind runs in onCreate, so no method may touch them before
     * that call.
     */
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.buyerLine)
    View buyerLine;
    @BindView(R.id.auditLayout)
    LinearLayout auditLayout;
    @BindView(R.id.tvApplyReturnMoney)
    TextView tvApplyReturnMoney;
    @BindView(R.id.applyReturnMoneyLayout)
    LinearLayout applyReturnMoneyLayout;
    @BindView(R.id.checkLine)
    View checkLine;
    /**
     * Label for the auto-completion countdown. showCountDownTimeLayout sets it only when the
     * detail reports issuccess equal to 1.
     */
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;

    @BindView(R.id.ivAskTip)
    ImageView ivAskTip;
    @BindView(R.id.tvOrderId1)
    TextView tvOrderId1;
    @BindView(R.id.tvTopImei)
    TextView tvTopImei;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvExpressNumHint)
    TextView tvExpressNumHint;
    @BindView(R.id.tvExpressNum)
    TextView tvExpressNum;
    @BindView(R.id.ivCopyExpress)
    ImageView ivCopyExpress;
    @BindView(R.id.expressNumLayout)
    LinearLayout expressNumLayout;
    @BindView(R.id.tvExpressName)
    TextView tvExpressName;
    @BindView(R.id.expressNameLayout)
    LinearLayout expressNameLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.tvObjectHint)
    TextView tvObjectHint;
    @BindView(R.id.tvPersonLiable)
    TextView tvPersonLiable;
    @BindView(R.id.tvObjectDetail)
    TextView tvObjectDetail;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvAuditTime)
    TextView tvAuditTime;
    @BindView(R.id.tvBagId)
    TextView tvBagId;
    @BindView(R.id.tvLogisticNum)
    TextView tvLogisticNum;
    @BindView(R.id.ivLogisticNumCopy)
    ImageView ivLogisticNumCopy;
    @BindView(R.id.tvLogisticName)
    TextView tvLogisticName;
    @BindView(R.id.logisticLl)
    LinearLayout logisticLl;
    @BindView(R.id.tvImagesTitleHint)
    TextView tvImagesTitleHint;
    @BindView(R.id.imagesLayout)
    LinearLayout imagesLayout;
    @BindView(R.id.tvPhotosTitle)
    TextView tvPhotosTitle;
    /**
     * Label for the countdown in the agree/disagree bar, started only for status 3. Because
     * countDownTime checks this id, the label gets the platform-intervention wording instead of
     * the auto-completion wording.
     */
    @BindView(R.id.tvAgreeCountDownTime)
    TextView tvAgreeCountDownTime;
    @BindView(R.id.tvBottomAgree)
    TextView tvBottomAgree;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvReceiveTime)
    TextView tvReceiveTime;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.tvAuditDetail)
    TextView tvAuditDetail;
    @BindView(R.id.tvAuditHint)
    TextView tvAuditHint;
    @BindView(R.id.tvDisAgreeBottomHint)
    TextView tvDisAgreeBottomHint;
    @BindView(R.id.tvDisAgree)
    TextView tvDisAgree;
    @BindView(R.id.agreeLayout)
    LinearLayout agreeLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.ivOrderCopy)
    ImageView ivOrderCopy;
    @BindView(R.id.bagIdLayout)
    LinearLayout bagIdLayout;
    @BindView(R.id.ivCopyBag)
    ImageView ivCopyBag;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvBuyerVideo)
    TextView tvBuyerVideo;
    @BindView(R.id.tvVideoOpenPlay)
    TextView tvVideoOpenPlay;
    @BindView(R.id.tvVideoWrongPlay)
    TextView tvVideoWrongPlay;
    @BindView(R.id.tvVideoOpenModelPlay)
    TextView tvVideoOpenModelPlay;
    @BindView(R.id.tvVideoBagModelPlay)
    TextView tvVideoBagModelPlay;
    /**
     * Shown only when issuccess is 1; tapping it opens showYhPassDialog.
     */
    @BindView(R.id.yhtgLayout)
    LinearLayout yhtgLayout;
    @BindView(R.id.tvSourceLabel)
    TextView tvSourceLabel;
    @BindView(R.id.tvRule)
    TextView tvRule;
    /**
     * Last detail loaded by getData, or null until the first successful load. Click handlers and
     * dialogs read it without a null check, so they assume a load has finished.
     */
    private MmBuyReturnDetail mDetailBean;
    /**
     * Status from the last load. It picks which bottom-bar branch getData runs and whether the
     * receipt button and the tip icon appear.
     */
    private int status;
    /**
     * Id read from the "returnId" intent extra. getData, receiveGoods, handleSaleReturn and
     * passOrder send it under the key "returnid".
     */
    private String mReturnId;
    private List<JointSaleReturnDetailBean.ChecklistBean> list;
    private String mailId;
    private String skuname;
    /**
     * When non-empty, back (key or arrow) opens the main activity instead of finishing this one.
     */
    private String flag;
    /**
     * Request codes for camera capture and gallery image pick, matched in onActivityResult.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_TAKE_PIC = 2;

    /**
     * Permission request codes passed to requestPermissions by the camera and gallery helpers.
     */
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 444;
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 555;
    /**
     * Absolute path of the temp file made by createImageFile; copied into url when the camera
     * returns RESULT_OK.
     */
    private String mCurrentPhotoPath;
    private File photoFile;
    private String imei;
    private String itemid;
    private String levelcode;
    private ImageView ivArrow;
    /**
     * Date as yyyyMMdd, captured once in init. It becomes the folder prefix of ossPath, giving
     * "<yyyyMMdd>/<32 hex chars>.jpg".
     */
    private String timeStamp;
    private String url;
    /**
     * Created lazily on the first tap of ivAskTip, then reused, so its text is the remark at
     * creation time.
     */
    private PopupWindow tipsPopupWindow;
    private TextView tvTipsMsg;
    private String orderid;
    private int curPosition;


    /**
     * Created on the first video pick and reused for later uploads.
     */
    private VODUploadClient mUploader;
    /**
     * Auth and address returned by GET_VIDEO_AUTH. onUploadStarted attaches both to each file, so
     * they must be set before mUploader.start or resumeWithAuth runs.
     */
    private String mUploadAuth;
    private String mUploadAddress;
    private boolean isVideoSucceed;
    private boolean successFlag;
    private String images = "";
    private String ossPath;
    /**
     * Decides what back does when flag is empty: true finishes; false sets it back to true and
     * restores the title instead.
     */
    private boolean finishFlag = true;
    private long lastClickTime;
    private int type;
    /**
     * Two codes per video source: the ones without a suffix serve video type 2, the "1" variants
     * serve any other type.
     */
    private static final int REQUEST_VIDEO_PICK1 = 998;//相册
    private static final int REQUEST_VIDEO_PICK = 999;//相册
    private static final int REQUEST_VIDEO_RECORD1 = 887;//拍摄
    private static final int REQUEST_VIDEO_RECORD = 888;//拍摄

    /**
     * Path for video type 2. mVideoPath1 holds the other type, and mCurrentVideoType records the
     * type last started, so a token refresh fetches auth for the same type.
     */
    private String mVideoPath; //视频
    private String mVideoPath1;
    private int mCurrentVideoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bind must run before init, because init writes tvTitle and ivRight. init must run before
        // getData, because it reads the return id that getData sends.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_sale_after_sale_detail);
        ButterKnife.bind(this);
        // The permission prompt is asynchronous; loading continues without waiting for the user's
        // answer.
        verifyStoragePermissions(this);
        init();
        getData();
    }


    private void init() {
        // Fixed when the screen is created, so a screen left open across midnight keeps the
        // earlier date in ossPath.
        timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
        Intent intent = getIntent();
        mReturnId = intent.getStringExtra("returnId");
        // Any non-empty value makes back open the main activity; see onKeyDown.
        flag = intent.getStringExtra("flag");
        tvTitle.setText("退货详情");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.custom_black);
        list = new ArrayList<>();
    }

    /**
     * Splits the comma-separated URLs and builds two lists of the same length that repeat accname
     * and salelevelname, one entry per image. For example "a,b" gives picList [a, b] and
     * accnameList [x, x]. The viewer opens at index 0. An empty string splits into one empty
     * entry.
     */
    private void viewSellerPicture(String saleimgurl, String accname, String salelevelname) {
        String[] saleimgurlSplit = saleimgurl.split(",");
        List<String> list = Arrays.asList(saleimgurlSplit);
        ArrayList<String> picList = new ArrayList<>(list);
        ArrayList<String> accnameList = new ArrayList<>();
        ArrayList<String> salelevelnameList = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            accnameList.add(accname);
            salelevelnameList.add(salelevelname);
        }
        UIHelper.goJointScanImgActy(this, picList, accnameList, salelevelnameList, 0);
    }

    /**
     * Same construction as viewSellerPicture, applied to the check image URLs.
     */
    private void viewCheckPicture(String pxpimgurl, String accname, String salelevelname) {
        String[] pxpimgurlSplit = pxpimgurl.split(",");
        List<String> list = Arrays.asList(pxpimgurlSplit);
        ArrayList<String> picList = new ArrayList<>(list);
        ArrayList<String> accnameList = new ArrayList<>();
        ArrayList<String> salelevelnameList = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            accnameList.add(accname);
            salelevelnameList.add(salelevelname);
        }
        UIHelper.goJointScanImgActy(this, picList, accnameList, salelevelnameList, 0);
    }

    private void getData() {
        // Shows the progress dialog and posts the return id to GET_MM_SALE_RETURN_DETAIL. The UI
        // changes only when errcode is 0 and the model is non-null; any other reply just dismisses
        // the dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        GoomaHttpApi.httpRequest(this, URLs.GET_MM_SALE_RETURN_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MmBuyReturnDetail> responseData = ProcessNetData.disposeResponseBean(MmBuyReturnDetail.class, resultStr);
                if (responseData.getErrcode() == 0) {
                    mDetailBean = responseData.model;
                    if (mDetailBean != null) {
                        // Each of the four video links appears only when its bean exists and has a
                        // payurl. The play handlers in onViewClicked read the same getters, so a
                        // hidden link keeps a missing video from being opened.
                        MmBuyReturnDetail.VideoBean video = mDetailBean.getVideo();//购买开箱视频
                        if (video != null && !StringUtils.isNullOrEmpty(video.getPayurl())) {
                            tvVideoOpenPlay.setVisibility(View.VISIBLE);
                            tvVideoOpenPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        } else {
                            tvVideoOpenPlay.setVisibility(View.GONE);
                        }
                        MmBuyReturnDetail.VideoBean video1 = mDetailBean.getVideo1();//寄出串号视频
                        if (video1 != null && !StringUtils.isNullOrEmpty(video1.getPayurl())) {
                            tvVideoWrongPlay.setVisibility(View.VISIBLE);
                            tvVideoWrongPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        } else {
                            tvVideoWrongPlay.setVisibility(View.GONE);
                        }
                        MmBuyReturnDetail.VideoBean video2 = mDetailBean.getVideo2();//开机串号视频
                        if (video2 != null && !StringUtils.isNullOrEmpty(video2.getPayurl())) {
                            tvVideoOpenModelPlay.setVisibility(View.VISIBLE);
                            tvVideoOpenModelPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        } else {
                            tvVideoOpenModelPlay.setVisibility(View.GONE);
                        }
                        MmBuyReturnDetail.VideoBean video3 = mDetailBean.getVideo3();//密封袋视频
                        if (video3 != null && !StringUtils.isNullOrEmpty(video3.getPayurl())) {
                            tvVideoBagModelPlay.setVisibility(View.VISIBLE);
                            tvVideoBagModelPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        } else {
                            tvVideoBagModelPlay.setVisibility(View.GONE);
                        }
                        // Html.fromHtml renders the after-sale type in red after the prefix.
                        tvPhotosTitle.setText(Html.fromHtml("售后类型：<font color='#FF4444'>" + mDetailBean.getType() + "</font>"));

                        // The video header is hidden only when all four beans are null. A bean
                        // with an empty payurl still shows the header while its own link stays
                        // hidden.
                        if (video == null && video1 == null && video2 == null && video3 == null) {
                            tvBuyerVideo.setVisibility(View.GONE);
                        } else {
                            tvBuyerVideo.setVisibility(View.VISIBLE);

                        }

                        status = mDetailBean.getStatus();
                        levelcode = mDetailBean.getLevel();

                        tvTitle.setText("退货详情");
                        tvStatusStr.setText(mDetailBean.getStatusstr());
                        tvLevel.setText(levelcode);
                        tvName.setText(mDetailBean.getModelname());
                        skuname = mDetailBean.getSkuname();
                        // Status 2 shows tvReturn, which leads to showReturnDialog and then
                        // receiveGoods.
                        if (2 == status) {
                            tvReturn.setVisibility(View.VISIBLE);
                        } else {
                            tvReturn.setVisibility(View.GONE);
                        }
                        // Status -100 shows the tip icon; its popup displays getRemark from the
                        // detail.
                        if (-100 == status) {
                            ivAskTip.setVisibility(View.VISIBLE);
                        } else {
                            ivAskTip.setVisibility(View.GONE);
                        }
                        // Commas become two spaces, so "128G,Black" shows as "128G  Black". When
                        // skuname is empty, tvDesc keeps its previous text.
                        if (!StringUtils.isNullOrEmpty(skuname)) {
                            skuname = skuname.replace(",", "  ");
                            tvDesc.setText(skuname);
                        }
                        int source = mDetailBean.getSource();
                        // Source 2 also raises the refund delay quoted in showReturnDialog from 48
                        // to 72 hours.
                        if (source == 2) {
                            tvSourceLabel.setVisibility(View.VISIBLE);
                            tvSourceLabel.setText("【非拆质检】");
                        } else {
                            tvSourceLabel.setVisibility(View.GONE);
                        }

                        itemid = mDetailBean.getItemid();
                        mailId = mDetailBean.getMailid();
                        orderid = mDetailBean.getOrderid();
                        tvOrderId1.setText("物品编号：" + itemid);
                        imei = mDetailBean.getImei();
                        // The prefix comes from getImeiTitleHint for the detail's category id, and
                        // the IMEI follows it. ivCopy copies this same imei.
                        tvTopImei.setText(getImeiTitleHint(mDetailBean.getCategoryid()) + imei);

                        String bagId = mDetailBean.getSealdbagid();
                        if (StringUtils.isNullOrEmpty(bagId)) {
                            bagIdLayout.setVisibility(View.GONE);
                        } else {
                            bagIdLayout.setVisibility(View.VISIBLE);
                            tvBagId.setText("密封袋编号：" + bagId);
                        }

                        String expressName = mDetailBean.getMailname();

                        tvPrice.setText("¥" + mDetailBean.getPrice());
                        String auditRemark = mDetailBean.getAuditremark();
                        if (!StringUtils.isNullOrEmpty(auditRemark)) {
                            auditLayout.setVisibility(View.VISIBLE);
                            tvAuditDetail.setText(auditRemark);
                            String personLiable = mDetailBean.getPersonliable();
                            if (!StringUtils.isNullOrEmpty(personLiable)) {
                                tvPersonLiable.setText("（" + personLiable + "）");
                                tvPersonLiable.setVisibility(View.VISIBLE);
                            } else {
                                tvPersonLiable.setVisibility(View.GONE);
                            }
                        } else {
                            auditLayout.setVisibility(View.GONE);
                        }

                        String reason = mDetailBean.getReason();
                        if (!StringUtils.isNullOrEmpty(reason)) {
                            tvObjectHint.setVisibility(View.VISIBLE);
                            tvContent.setVisibility(View.VISIBLE);
                            tvContent.setText(reason);
                        } else {
                            tvObjectHint.setVisibility(View.GONE);
                            tvContent.setVisibility(View.GONE);
                        }

                        // The logistics row is only considered when a send time exists. With a
                        // send time but no mail name it is hidden; with no send time, logisticLl
                        // is left as it was.
                        String sendTime = mDetailBean.getSendtime();
                        if (!StringUtils.isNullOrEmpty(sendTime)) {
                            tvSendTime.setText("发货时间：" + sendTime);
                            tvSendTime.setVisibility(View.VISIBLE);
                            if (!StringUtils.isNullOrEmpty(expressName)) {
                                tvLogisticNum.setText(mDetailBean.getMailno());
                                tvLogisticName.setText(expressName);
                                logisticLl.setVisibility(View.VISIBLE);
                            } else {
                                logisticLl.setVisibility(View.GONE);
                            }
                        } else {
                            tvSendTime.setVisibility(View.GONE);
                        }
                        String auditTime = mDetailBean.getAudittime();
                        if (!StringUtils.isNullOrEmpty(auditTime)) {
                            tvAuditTime.setText("审核时间：" + auditTime);
                            tvAuditTime.setVisibility(View.VISIBLE);
                        } else {
                            tvAuditTime.setVisibility(View.GONE);
                        }
                        String createTime = mDetailBean.getCreatetime();
                        if (!StringUtils.isNullOrEmpty(createTime)) {
                            tvCreateTime.setText("创建时间：" + createTime);
                            tvCreateTime.setVisibility(View.VISIBLE);
                        } else {
                            tvCreateTime.setVisibility(View.GONE);
                        }
                        String receiveTime = mDetailBean.getReceivetime();
                        if (!StringUtils.isNullOrEmpty(receiveTime)) {
                            tvReceiveTime.setText("收货时间：" + receiveTime);
                            tvReceiveTime.setVisibility(View.VISIBLE);
                        } else {
                            tvReceiveTime.setVisibility(View.GONE);
                        }
                        String finishTime = mDetailBean.getFinishtime();
                        if (!StringUtils.isNullOrEmpty(finishTime)) {
                            tvFinishTime.setText("完结时间：" + finishTime);
                            tvFinishTime.setVisibility(View.VISIBLE);
                        } else {
                            tvFinishTime.setVisibility(View.GONE);
                        }

                        int returnType = mDetailBean.getReturntype();

                        // Status 3 shows agree and disagree with a countdown to autoendtime. If
                        // that moment has passed or cannot be parsed (getTimeLong returns 0), the
                        // whole bar is hidden. For example, autoendtime two hours ahead starts
                        // countDownTime(7,200,000, tvAgreeCountDownTime).
                        if (3 == status) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            tvDisAgreeBottomHint.setVisibility(View.GONE);
                            tvDisAgree.setVisibility(View.VISIBLE);
                            agreeLayout.setVisibility(View.VISIBLE);
                            long currentTime = System.currentTimeMillis();
                            long endTime = getTimeLong(mDetailBean.getAutoendtime());
                            if (endTime > currentTime) {
                                countDownTime(endTime - currentTime, tvAgreeCountDownTime);
                            } else {
                                bottomLayout.setVisibility(View.GONE);
                            }
                            // The agree button label depends on the return type; any other type
                            // keeps the label from the previous load.
                            if (returnType == 1 || returnType == 2) {  //退货退款
                                tvBottomAgree.setText("同意退货");
                            } else if (returnType == 6) { //补差
                                tvBottomAgree.setText("同意补差");
                            } else if (returnType == 3) { //全额退款
                                tvBottomAgree.setText("同意全额退款");
                            }
                        } else if (4 == status) {
                            // Status 4 replaces both buttons with a hint line whose wording
                            // depends on whether the return type is 6.
                            bottomLayout.setVisibility(View.VISIBLE);
                            if (returnType == 6) {
                                tvDisAgreeBottomHint.setText("您不同意买家补差，待平台介入");
                            } else {
                                tvDisAgreeBottomHint.setText("您不同意买家退货，待平台介入");
                            }
                            tvDisAgreeBottomHint.setVisibility(View.VISIBLE);
                            tvDisAgree.setVisibility(View.GONE);
                            agreeLayout.setVisibility(View.GONE);
                        } else {
                            bottomLayout.setVisibility(View.GONE);
                        }
                        // Runs after the status branches, so it can show bottomLayout again even
                        // when they hid it. The deadline is receivetime plus 259,200,000 ms.
                        // Starting this timer cancels any agree countdown started above, because
                        // both share mTimer.
                        if (1 == mDetailBean.getIssuccess()) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            yhtgLayout.setVisibility(View.VISIBLE);
                            // 收货后 3 天自动完结
                            long afterSaleExpiredTime = 3 * 24 * 3600 * 1000L;
                            showCountDownTimeLayout(getTimeLong(receiveTime), afterSaleExpiredTime);
                        }

                        // parseDouble runs for every return type, so the server must send
                        // applyprice as a numeric string. The amount row appears only for type 6
                        // with a value above zero; for example 12.5 shows "¥" followed by
                        // DoubleUtil's formatting.
                        double applyPriceInt = Double.parseDouble(mDetailBean.getApplyprice());
                        if (mDetailBean.getReturntype() == 6 && applyPriceInt > 0) {  // 补差体现
                            applyReturnMoneyLayout.setVisibility(View.VISIBLE);
                            tvApplyReturnMoney.setText("¥" + DoubleUtil.getDoubleStr(applyPriceInt));
                        } else {
                            applyReturnMoneyLayout.setVisibility(View.GONE);
                        }

                        // Checked last so it overrides every earlier branch that showed the bottom
                        // bar.
                        if (mDetailBean.getIstongshou() == 1) { //平台介入
                            bottomLayout.setVisibility(View.GONE);
                        }

                        // Evidence links are rebuilt on each load. Removing the old children first
                        // keeps a refresh from adding duplicates.
                        final String imgs = mDetailBean.getBuyvidence();
                        if (!StringUtils.isNullOrEmpty(imgs)) {
                            tvImagesTitleHint.setVisibility(View.VISIBLE);

                            if (imagesLayout.getChildCount() > 0) {
                                imagesLayout.removeAllViews();
                            }
                            // Creates one underlined link per URL, labelled by its 1-based
                            // position. All links share one params object for their margins, and
                            // each opens the image viewer over the full list at its own index.
                            final String[] imgArray = imgs.split(",");
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = DensityUtils.dp2px(MmSaleAfterSaleDetailActy.this, 14);
                            params.topMargin = DensityUtils.dp2px(MmSaleAfterSaleDetailActy.this, 10);
                            List<String> imgUrlList = Arrays.asList(imgArray);
                            final ArrayList<String> arrayList = new ArrayList<>(imgUrlList);
                            for (int i = 0; i < imgArray.length; i++) {
                                TextView tvImg = new TextView(MmSaleAfterSaleDetailActy.this);
                                tvImg.setText("图片" + (i + 1));
                                tvImg.setTextColor(getResources().getColor(R.color.blue));
                                tvImg.setLayoutParams(params);

                                tvImg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                imagesLayout.addView(tvImg);
                                // Copies the loop index into a final variable so the anonymous
                                // click listener can capture it.
                                final int finalI = i;
                                tvImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.goImageActy(MmSaleAfterSaleDetailActy.this, arrayList, finalI, "");
                                    }
                                });
                            }
                        } else {
                            tvImagesTitleHint.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // A failed request only dismisses the dialog and toasts the message; the previous
                // content stays on screen.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MmSaleAfterSaleDetailActy.this, msg);

            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * 判断是否有存储的权限
     */
    public void verifyStoragePermissions(Activity activity) {
        // Only the write permission decides whether to prompt; when it is granted, the read
        // permission is not checked separately.
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 拍照或从相册选择
     */
    private void showPhotoDilog() {
        // Bottom sheet: the first option calls dispatchTakePictureIntent, the second calls
        // setOpenPic, and the background or cancel only dismiss it.
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = (TextView) view.findViewById(R.id.photo_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView) view.findViewById(R.id.photo_cancel);

        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1f);
        dialog.showAtBottom(true);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


    private void dispatchTakePictureIntent() {
        // If the camera or read-storage permission is missing, the method asks for camera, read
        // and write under CAMERA_PERMISSIONS_REQUEST_CODE and does not launch the camera on that
        // call.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // shouldShowRequestPermissionRationale returns true only after an earlier denial, so
            // the toast appears only from the second attempt on.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //是否应该显示权限的介绍，第一次询问或者是权限的问题，权限允许了就不显示了
                ToastUtil.showToastMessage(this, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Capture is attempted when some activity resolves the intent or the device reports
            // any camera.
            boolean canTakePhoto = takePictureIntent.resolveActivity(getPackageManager()) != null ||
                    getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            if (canTakePhoto) {
                try {
                    photoFile = createImageFile();
                    if (photoFile != null) {
                        // The authority string must match the FileProvider declared in the
                        // manifest. A content URI is needed so the camera app can write into this
                        // app's files directory.
                        Uri photoURI = FileProvider.getUriForFile(this,
                                "sales.guma.yx.goomasales.fileprovider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        List<ResolveInfo> resInfoList =
                                getPackageManager().queryIntentActivities(takePictureIntent,
                                        PackageManager.MATCH_DEFAULT_ONLY);
                        // Grants read and write on the URI to each app that can handle the capture
                        // intent, because a FileProvider URI is otherwise closed to other apps.
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, photoURI,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // The result comes back in onActivityResult as REQUEST_TAKE_PHOTO. If
                        // createImageFile throws, nothing is launched and no message is shown.
                        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    private String getPath() {
        // Builds "<external storage root>/pxp/image/" with a trailing slash and creates the folder
        // on first use.
        String path = Environment.getExternalStorageDirectory() + "/pxp/image/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    private File createImageFile() throws IOException {
        // The UUID without dashes is 32 hex characters, which satisfies createTempFile's minimum
        // prefix length of three.
        String imageFileName = UUID.randomUUID().toString().replace("-", "");
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile appends random digits before ".jpg", so the file on disk is named
        // differently from the name written into ossPath.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        ossPath = timeStamp + File.separator + imageFileName + ".jpg";
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void setOpenPic() {
        // Without read permission, this call only asks for it under
        // STORAGE_PERMISSIONS_REQUEST_CODE; the gallery opens on a later tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_TAKE_PIC);
        }
    }

    /**
     * 获取视频的时长
     *
     * @param path
     * @return 视频时长 毫秒
     */
    private int getVideoDuration(String path) {
        // Returns the duration in milliseconds, or 0 when the metadata is absent. The retriever is
        // released in finally even when setDataSource throws, and that exception still reaches the
        // caller.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int totalDuration;
            if (StringUtils.isNullOrEmpty(duration)) {
                totalDuration = 0;
            } else {
                totalDuration = Integer.parseInt(duration);
            }
            return totalDuration;
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // The camera writes into the file passed as EXTRA_OUTPUT, so data is not read; the
                // path comes from createImageFile.
                url = mCurrentPhotoPath;
                break;
            // Both gallery video codes share videoPick, which receives type 6 for the "1" code and
            // type 2 for the other.
            case REQUEST_VIDEO_PICK1:
                videoPick(data, 6);
                break;
            case REQUEST_VIDEO_PICK:
                videoPick(data, 2);
                break;
            case REQUEST_TAKE_PIC:  //照片
                // Resolves the picked image to a file path and gives it a fresh random name under
                // today's prefix in ossPath.
                Uri uri = data.getData();
                url = RealPathFromUriUtils.getRealPathFromUri(this, uri);
                ossPath = timeStamp + File.separator + UUID.randomUUID().toString().replace("-", "") + ".jpg";

                try {
                    // Files above 10 MiB (10,485,760 bytes) go to compressBmpToFile with that size
                    // as the target. Exceptions are printed and otherwise ignored.
                    if (StorageUtil.getFileSize(url) > 10 * 1024 * 1024) {
                        ImageUtilsXY.compressBmpToFile(url, 10 * 1024 * 1024, new CompressSuccess() {
                            @Override
                            public void success(String path) {
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    private void videoPick(Intent data, int videoType) {
        // On KitKat and later the path goes through PathUtils, which handles document URIs; older
        // versions use RealPathFromUriUtils.
        Uri videoUri = data.getData();
        String newVideoPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newVideoPath = PathUtils.getPath(this, videoUri);
        } else {
            newVideoPath = RealPathFromUriUtils.getRealPathFromUri(this, videoUri);
        }

        //检验视频的时长小于3分钟
        int duration = getVideoDuration(newVideoPath);
        // The limit is 180,999 ms, allowing up to three minutes plus the sub-second part. For
        // example, 181,000 is rejected with a toast and 180,500 is accepted.
        if (duration > 3 * 60 * 1000 + 999) {
            ToastUtil.showToastMessage(this, getString(R.string.video_upload_time_hint));
            return;
        }
        if (videoType == 2) {
            mVideoPath = newVideoPath;
        } else {
            mVideoPath1 = newVideoPath;
        }
        // The uploader is created on first use. Auth is then fetched with isTokenExpired false,
        // which adds the file and starts the upload.
        if (mUploader == null) {
            initUpload();
        }
        getAuthAndAddress(false, videoType);
    }


    private Bitmap getVideoThumb(String path) {
        // getFrameAtTime with no argument returns the frame the retriever picks as representative.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    @OnClick({R.id.tvReturn,
            R.id.ivCopyBag,
            R.id.ivLeft,
            R.id.ivRight,
            R.id.ivAskTip,
            R.id.ivCopy,
            R.id.ivOrderCopy,
            R.id.tvDisAgree,
            R.id.tvExpressNum,
            R.id.ivLogisticNumCopy,
            R.id.tvLogisticNum,
            R.id.agreeLayout,
            R.id.tvObjectDetail,
            R.id.tvVideoOpenPlay,
            R.id.tvVideoWrongPlay,
            R.id.tvVideoBagModelPlay,
            R.id.tvVideoOpenModelPlay,
            R.id.yhtgLayout})
    public void onViewClicked(View view) {
        // One handler serves every bound id, and several branches read mDetailBean directly.
        switch (view.getId()) {
            // Both the express number and its copy icon copy the mail number through copyTextStr,
            // without the confirmation dialog that ivCopy and ivOrderCopy show.
            case R.id.tvExpressNum:
            case R.id.ivLogisticNumCopy:
                copyTextStr(mDetailBean.getMailno());
                break;

            case R.id.tvLogisticNum:
                // Opens the logistics screen with the mail number, mail name and mail id of the
                // current detail.
                UIHelper.goLogisticInfoActy(this, mDetailBean.getMailno(), mDetailBean.getMailname(), mailId, false);
                break;

            case R.id.agreeLayout:
                showAgreeDialog();
                break;
            case R.id.tvDisAgree:
                showDisAgreeDialog();
                break;

            case R.id.ivCopyBag:
                copyTextStr(mDetailBean.getSealdbagid());
                break;
            case R.id.ivRight:
                UIHelper.goCustomServiceActy(MmSaleAfterSaleDetailActy.this);
                break;
            case R.id.ivOrderCopy:
                showCopyDialog(itemid);
                break;
            case R.id.ivCopy:
                showCopyDialog(imei);
                break;
            case R.id.ivAskTip:
                // The popup is built on the first tap; later taps toggle it below the icon.
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                } else {
                    tipsPopupWindow.showAsDropDown(view);
                }
                break;
            case R.id.ivLeft:
                // Same logic as onKeyDown for the back key, so the arrow and the hardware key
                // behave the same.
                if (TextUtils.isEmpty(flag)) {
                    if (finishFlag) {
                        finish();
                    } else {
                        finishFlag = true;
                        tvTitle.setText("退货详情");
                    }
                } else {
                    UIHelper.goMainActy(MmSaleAfterSaleDetailActy.this, 0);
                }
                break;
            case R.id.tvReturn:
                showReturnDialog();
                break;
            case R.id.tvObjectDetail:
                UIHelper.goJointSaleObjectReportActy(MmSaleAfterSaleDetailActy.this, orderid, mailId, tvObjectDetail.getText().toString());
                break;
            case R.id.tvVideoOpenPlay:  //购买开箱视频
                // Reachable only while the link is visible, which getData allows only when that
                // video has a payurl.
                UIHelper.goVideoPlayActy(this, mDetailBean.getVideo().getPayurl());
                break;
            case R.id.tvVideoWrongPlay: //寄出串号视频
                UIHelper.goVideoPlayActy(this, mDetailBean.getVideo1().getPayurl());
                break;
            case R.id.tvVideoBagModelPlay: //密封袋视频
                UIHelper.goVideoPlayActy(this, mDetailBean.getVideo3().getPayurl());
                break;
            case R.id.tvVideoOpenModelPlay://开机串号视频
                UIHelper.goVideoPlayActy(this, mDetailBean.getVideo2().getPayurl());
                break;

            case R.id.yhtgLayout:
                showYhPassDialog();
                break;

            default:
                break;
        }
    }

    private void initTipsPop() {
        View tipsView = LayoutInflater.from(this).inflate(R.layout.ask_tips, null, false);
        tvTipsMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        // The text is read once here; later refreshes do not update it because the popup is
        // reused.
        tvTipsMsg.setText(mDetailBean.getRemark());
        ImageView ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Puts the arrow under the center of the tip icon. For example, left 300 px and width 40
        // px give a 320 px margin.
        params.leftMargin = ivAskTip.getLeft() + ivAskTip.getWidth() / 2;
        ivArrow.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Indents the message to the status text plus 5 dp so it lines up under the status.
        params2.leftMargin = tvStatusStr.getLeft() + DensityUtils.dp2px(this, 5);
        tvTipsMsg.setLayoutParams(params2);
        tipsPopupWindow = new PopupWindow(tipsView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable plus a background drawable lets a touch outside dismiss
        // the popup.
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    private void showCopyDialog(String str) {
        ClipboardManager myClipboard;
        // Puts the string on the clipboard, reads the first clip item back and shows it in a
        // message dialog, so the dialog reflects what the clipboard now holds.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip;
        myClip = ClipData.newPlainText("text", str);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String pasteData = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + pasteData);
    }

    private void showReturnDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();

        // The quoted refund delay is 48 hours, or 72 when the detail's source is 2.
        int time = 48;
        if (mDetailBean.getSource()==2) { //非拆质检
            time = 72;
        }
        dlg.setTvContent("您确认已收到退货物品？确认后无法再进行其他操作，系统将在" + time + "小时后退款给买家。");
        dlg.getTvContent().setGravity(Gravity.LEFT);
        dlg.getTvTip().setVisibility(View.VISIBLE);
        dlg.getTvTip().setText("如对订单有疑问，请联系客服。");
        TextView tvOk = dlg.getTvOk();
        tvOk.setText("确定");
        tvOk.setTextColor(getResources().getColor(R.color.red));
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // The dialog closes before receiveGoods starts, so only the progress dialog shows during
        // the request.
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                receiveGoods();
            }
        });
    }

    private void receiveGoods() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        // Toasts the server's errmsg whatever errcode it carries, then reloads the detail.
        GoomaHttpApi.httpRequest(this, URLs.SALE_RETURN_RECEIPT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData data = ProcessNetData.disposeCommonResponseData(MmSaleAfterSaleDetailActy.this, resultStr);
                ToastUtil.showToastMessage(MmSaleAfterSaleDetailActy.this, data.getErrmsg());
                getData();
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

    private void showVideoDilog(final int videoType) {
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.common_photo_bg);
        ivBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvPic = (TextView) view.findViewById(R.id.photo_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.photo_album);
        TextView tvCancel = (TextView) view.findViewById(R.id.photo_cancel);

        // Reuses the photo picker layout with its two options relabelled for video recording and
        // video library.
        tvPic.setText("拍摄视频");
        tvGallery.setText("从视频库选择");
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1f);
        dialog.showAtBottom(true);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 uses REQUEST_VIDEO_RECORD; every other type uses REQUEST_VIDEO_RECORD1.
                // Recording runs in the screen opened by UIHelper.goRecordVideoActy with the order
                // id.
                int requestCode;
                if (2 == videoType) {
                    requestCode = REQUEST_VIDEO_RECORD;
                } else {
                    requestCode = REQUEST_VIDEO_RECORD1;
                }
                UIHelper.goRecordVideoActy(MmSaleAfterSaleDetailActy.this, orderid, videoType, requestCode);
                dialog.dismiss();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 uses REQUEST_VIDEO_PICK and others use REQUEST_VIDEO_PICK1, which
                // onActivityResult maps to video types 2 and 6.
                int requestCode;
                if (2 == videoType) {
                    requestCode = REQUEST_VIDEO_PICK;
                } else {
                    requestCode = REQUEST_VIDEO_PICK1;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(intent, requestCode);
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


    private void initUpload() {
        // Creates the client for the cn-shanghai region with progress recording on. Callbacks may
        // arrive off the UI thread, which is why the toasts are posted through runOnUiThread.
        mUploader = new VODUploadClientImpl(getApplicationContext());
        mUploader.setRegion("cn-shanghai");
        // 文件进度上报
        mUploader.setRecordUploadProgressEnabled(true);

        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Sets the success flag and clears the progress dialog opened by
                // getAuthAndAddress; the doSuccess there leaves that dialog open.
                isVideoSucceed = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.showToastMessage(MmSaleAfterSaleDetailActy.this, "视频上传成功");

                    }
                });
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                isVideoSucceed = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.showToastMessage(MmSaleAfterSaleDetailActy.this, "视频上传失败");

                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {

            }

            @Override
            public void onUploadTokenExpired() {
                // Fetches fresh auth for the type last started. The true flag makes
                // getAuthAndAddress resume with the new auth instead of adding the file a second
                // time.
                getAuthAndAddress(true, mCurrentVideoType);
            }

            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // Attaches the stored auth and address to the file as its upload begins.
                mUploader.setUploadAuthAndAddress(uploadFileInfo, mUploadAuth, mUploadAddress);
            }
        };

        mUploader.init(callback);
        // Each part is 1,048,576 bytes (1 MiB).
        mUploader.setPartSize(1024 * 1024L);
    }

    private void getAuthAndAddress(final boolean isTokenExpired, final int videoType) {
        // The progress dialog opened here stays up through the upload and is closed by the upload
        // callbacks or the failure handlers.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "视频上传中");
        requestMap = new TreeMap<>();

        requestMap.put("orderid", orderid);
        requestMap.put("videotype", String.valueOf(videoType));
        final MmSaleAfterSaleDetailActy acty = this;
        GoomaHttpApi.httpRequest(this, URLs.GET_VIDEO_AUTH, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Expects the keys "uploadauth" and "uploadaddress". A non-zero errcode or null
                // map starts nothing.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(acty, resultStr, new String[]{"uploadauth", "uploadaddress"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null) {
                        mUploadAuth = map.get("uploadauth");
                        mUploadAddress = map.get("uploadaddress");
                        if (!isTokenExpired) {
                            VodInfo vodInfo = addFileInfo();
                            if (2 == videoType) {
                                mUploader.addFile(mVideoPath, vodInfo);
                            } else {
                                mUploader.addFile(mVideoPath1, vodInfo);
                            }
                            // Recorded before start so that a token-expiry callback during this
                            // upload asks for auth of the same type.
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
                ToastUtil.showToastMessage(acty, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });


    }

    private VodInfo addFileInfo() {
        VodInfo vodInfo = new VodInfo();
        // The title ends with the current day of the month, for example 5 on the fifth. Processing
        // is enabled and the priority is 7.
        vodInfo.setTitle("标题测试:" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        vodInfo.setDesc("描述");
        vodInfo.setIsProcess(true);
        vodInfo.setPriority(7);
        return vodInfo;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it hides the keyboard for whichever view in this
        // window holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Shared by both countdown labels. Starting a countdown on one label cancels any countdown
     * running on the other.
     */
    private CountDownTimer mTimer;

    private void showCountDownTimeLayout(long applyTimeL, long duringTime) {
        // A start time of 0 means getTimeLong could not parse the time, and the label is hidden.
        // Otherwise the label shows the rest of start plus duration; for example, 200,000 ms left
        // shows as 00:03:20.
        if (applyTimeL > 0) {
            long dueTimeL = applyTimeL + duringTime;
            long currentTime = System.currentTimeMillis();
            if (currentTime >= dueTimeL) {
                tvCountDownTime.setVisibility(View.GONE);
            } else {
                countDownTime((dueTimeL - currentTime), tvCountDownTime);
                tvCountDownTime.setVisibility(View.VISIBLE);
            }
        } else {
            tvCountDownTime.setVisibility(View.GONE);
        }
    }

    private long getTimeLong(String payTime) {
        // Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone. Null or unparseable
        // input is caught and yields 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            time = sdf.parse(payTime).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return time;
    }

    private void countDownTime(long leftTime, final TextView countDownTimeTv) {
        // Cancels any running timer first. When leftTime is zero or less nothing starts, and the
        // label keeps its earlier text.
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (leftTime > 0) {
            mTimer = new CountDownTimer(leftTime, 1000) {
                @Override
                public void onTick(long l) {
                    Long[] datePoor = getDatePoor(l);
                    StringBuilder stringBuilder = new StringBuilder();

                    // Days appear only when at least one remains, and hours, minutes and seconds
                    // are zero-padded. For example, 90,061,000 ms shows as "1天01:01:01".
                    if (datePoor[0] > 0) {
                        stringBuilder.append(datePoor[0] + "天");
                    }

                    if (datePoor[1] <= 9) {
                        stringBuilder.append("0" + datePoor[1]);
                    } else {
                        stringBuilder.append(String.valueOf(datePoor[1]));
                    }

                    stringBuilder.append(":");

                    if (datePoor[2] <= 9) {
                        stringBuilder.append("0" + datePoor[2]);
                    } else {
                        stringBuilder.append(String.valueOf(datePoor[2]));
                    }
                    stringBuilder.append(":");
                    if (datePoor[3] <= 9) {
                        stringBuilder.append("0" + datePoor[3]);
                    } else {
                        stringBuilder.append(String.valueOf(datePoor[3]));
                    }
                    // The label id decides the wording: the agree countdown gets the
                    // platform-intervention text, and any other label gets the auto-completion
                    // text.
                    if (countDownTimeTv.getId() == R.id.tvAgreeCountDownTime) {
                        int returnType = mDetailBean.getReturntype();
                        if (returnType == 1 || returnType == 2) {
                            countDownTimeTv.setText("倒计时：" + stringBuilder.toString() + "后将平台介入");
                        } else {
                            countDownTimeTv.setText("倒计时：" + stringBuilder.toString() + "后将平台介入");
                        }
                    } else {
                        countDownTimeTv.setText("还剩" + stringBuilder.toString() + "自动完结");
                    }
                }

                @Override
                public void onFinish() {
                    // At zero the label is reset and the detail is reloaded, so the screen shows
                    // whatever state the server moved the return to.
                    countDownTimeTv.setText("倒计时：" + "00:00:00");
                    getData();
                }
            };
            mTimer.start();

        }
    }

    /**
     * 转换天时分秒
     */
    private Long[] getDatePoor(long diffTime) {
        // Returns [days, hours, minutes, seconds] by successive remainders, dropping milliseconds.
        // For example, 3,725,000 ms gives [0, 1, 2, 5].
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        // 计算差多少天
        long day = diffTime / nd;
        // 计算差多少小时
        long hour = diffTime % nd / nh;
        // 计算差多少分钟
        long min = diffTime % nd % nh / nm;
        // 计算差多少秒
        long sec = diffTime % nd % nh % nm / ns;

        return new Long[]{day, hour, min, sec};
    }

    /***
     * 不同意对方申请
     */
    private void showDisAgreeDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        // The message depends on the return type, and unknown types fall back to the return
        // wording. OK sends status "0" with an empty remark, which handleSaleReturn leaves out of
        // the request.
        int returnType = mDetailBean.getReturntype();
        if (returnType == 1 || returnType == 2) {
            dialogSureCancel.setTvContent("您若不同意买家退货，平台将按照售后规则介入处理。");
        } else if (returnType == 6) {
            dialogSureCancel.setTvContent("您若不同意买家补差，平台将按照售后规则介入处理。");
        } else if (returnType == 3) {
            dialogSureCancel.setTvContent("您若不同意买家全额退款，平台将按照售后规则介入处理。");
        } else {
            dialogSureCancel.setTvContent("您若不同意买家退货，平台将按照售后规则介入处理。");
        }
        dialogSureCancel.getTvContent().setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                handleSaleReturn(false, "");
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    private void showAgreeDialog() {
        // The remark box is optional. Its text, possibly empty, goes to handleSaleReturn with
        // agree set to true.
        View view = View.inflate(this, R.layout.dialog_dismantle_action, null);
        TextView tvHint = (TextView) view.findViewById(R.id.tvHint);
        final EditText etRemark = (EditText) view.findViewById(R.id.etRemark);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tvOk);
        TextView tvHintRed = (TextView) view.findViewById(R.id.tvHintRed);
        tvHintRed.setVisibility(View.GONE);
        int returnType = mDetailBean.getReturntype();
        if (returnType == 1 || returnType == 2) {  //退货退款
            tvHint.setText("您确定同意买家的退货申请吗？");
        } else if (returnType == 6) { //补差
            tvHint.setText("您确定同意买家的补差申请吗？");
        } else if (returnType == 3) { // 全额退款
            tvHint.setText("您确定同意买家的全额退款吗？");
        } else {
            tvHint.setText("您确定同意买家的退货申请吗？");
        }
        final CustomDialog dialog = new CustomDialog(this, view);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText inside the
        // dialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanCancelOutSide(false);
        dialog.showAtCenter();
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                String remark = etRemark.getText().toString();
                handleSaleReturn(true, remark);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    private void handleSaleReturn(boolean isAgree, String remark) {
        // Posts status "1" for agree or "0" for disagree to HANDLE_SALE_RETURN, adds the remark
        // only when it is non-empty, toasts the server message and reloads.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        requestMap.put("status", isAgree ? "1" : "0");
        if (!StringUtils.isNullOrEmpty(remark)) {
            requestMap.put("remark", remark);
        }
        GoomaHttpApi.httpRequest(this, URLs.HANDLE_SALE_RETURN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData data = ProcessNetData.disposeCommonResponseData(MmSaleAfterSaleDetailActy.this, resultStr);
                ToastUtil.showToastMessage(MmSaleAfterSaleDetailActy.this, data.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MmSaleAfterSaleDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    private void showYhPassDialog() {
        // Confirmation dialog; its OK closes it and calls passOrder.
        final DialogOrderYhtg dialogOrderYhtg = new DialogOrderYhtg(this);
        String content = "您确认已验货通过吗？通过后系统将自动完结并返还买家货款。";
        dialogOrderYhtg.showYhPassDialog(content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOrderYhtg.dismiss();
                passOrder();
            }
        });
        dialogOrderYhtg.show();
    }

    private void passOrder() {
        // Posts the return id to SALE_RETURN_SUCCESS, toasts the server message and reloads the
        // detail.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", mReturnId);
        GoomaHttpApi.httpRequest(this, URLs.SALE_RETURN_SUCCESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData data = ProcessNetData.disposeCommonResponseData(MmSaleAfterSaleDetailActy.this, resultStr);
                ToastUtil.showToastMessage(MmSaleAfterSaleDetailActy.this, data.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MmSaleAfterSaleDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the shared timer stops ticks from writing to views or calling getData after
        // the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no flag, back finishes the screen, or, when finishFlag is false, resets it and
        // restores the title. With a flag it opens the main activity with argument 0. Every key
        // returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(flag)) {
                if (finishFlag) {
                    finish();
                } else {
                    finishFlag = true;
                    tvTitle.setText("退货详情");
                }
            } else {
                UIHelper.goMainActy(MmSaleAfterSaleDetailActy.this, 0);
            }
        }
        return false;
    }
}
