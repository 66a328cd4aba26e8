/*
 * Runs the form for an after-sale claim on a joint-guarantee order, or only its success summary
 * when the passed-in quote says the claim already succeeded. init builds one BuyReturnObjection
 * row per objection (or one model-mismatch row) and a footer holding video slots, refund price,
 * tamper-label and seal-bag choices and the VIP box. Each photo slot (1–6) goes picker or camera,
 * then onActivityResult, upLoadPic to OSS, disposeImeiBitmap and mImgHandler, which writes into
 * the row at curPosition. Video slots 1, 4 and 5 go through getAuthAndAddress and the VOD
 * uploader. The tvSure case validates every field, confirms in showTipsDialog and posts through
 * submit.
 */
package sales.guma.yx.goomasales.ui.order.jointBuyReturn;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyReturnGoodDetailBean.VideoBean;
import sales.guma.yx.goomasales.bean.BuyReturnObjection;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.bean.OssBean;
import sales.guma.yx.goomasales.bean.VideoCheckBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.PermissionOpenSettingDialog;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.CompressSuccess;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.adapter.JointBuyApplyReturnDetailAdapter;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyAfterSaleDetailActivity;
import sales.guma.yx.goomasales.ui.publish.ExactAddActivity;
import sales.guma.yx.goomasales.ui.publish.ExactAddSearchActivity;
import sales.guma.yx.goomasales.utils.DensityUtils;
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

import static sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog;
import static sales.guma.yx.goomasales.tools.dialogs.DialogUtil.showProgressDialog;
import static sales.guma.yx.goomasales.utils.StringUtils.isNullOrEmpty;

/**
 * 联保申请售后详情
 */
public class JointBuyApplyReturnDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Container shown only by showSuccessLayout, which also hides the type label, divider and
     * list.
     */
    @BindView(R.id.llSuccess)
    LinearLayout llSuccess;
    @BindView(R.id.tvBasePriceHint)
    TextView tvBasePriceHint;
    @BindView(R.id.tvBasePrice)
    TextView tvBasePrice;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvImeiTitle)
    TextView tvImeiTitle;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Rows of the photo list, one per objection being claimed. The adapter is built over this same
     * list instance, so setters called on a row become visible after notifyItemChanged without
     * rebuilding the adapter.
     */
    private List<BuyReturnObjection> list = new ArrayList<>();
    /**
     * Order id sent with every request this screen makes: video check, video auth, video delete
     * and the final submit.
     */
    private String orderid;
    private JointBuyApplyReturnDetailAdapter adapter;
    /**
     * Set to "takePicture" or "openPicture" when a photo source is picked and reset to "" each
     * time the photo sheet opens; onActivityResult uses it to read the local path either from
     * mCurrentPhotoPath or from the returned Uri.
     */
    private String type;
    /**
     * Index of the row whose child view was last tapped. The upload, compression and delete
     * callbacks read it when they run rather than capturing it, so they write into whatever row it
     * names at that moment.
     */
    private int curPosition;
    /**
     * Time of the last submit tap that passed the throttle check; 0 until the first one, so the
     * very first tap is never throttled.
     */
    private long lastClickTime;

    /**
     * OSS client built once in initOSS and used by upLoadPic for every photo.
     */
    private OSSClient oss;
    /**
     * Holds the signature fetched in the signer callback of initOSS.
     */
    private String sign;

    /**
     * Video request codes live at 997–1002 so they never clash with photo request codes, which are
     * the slot numbers 1–6 and fall into the last branch of onActivityResult.
     */
    public static final int REQUEST_VIDEO_RECORD = 1000;//拍摄视频
    public static final int REQUEST_VIDEO_RECORD2 = 1001;//拍摄问题视频
    public static final int REQUEST_VIDEO_RECORD3 = 1002;//拍摄视频
    private static final int REQUEST_VIDEO_PICK = 999;//从视频库选择视频
    private static final int REQUEST_VIDEO_PICK2 = 998;//从视频库选择视频
    private static final int REQUEST_VIDEO_PICK3 = 997;//从视频库选择视频

    /**
     * Handles clicks on the footer views only; row views go through initListener. Video slots are
     * numbered 1 (left), 4 (centre) and 5 (right), the same numbers used as videotype on the
     * server and as msg.what in mHandler.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Falls through on purpose: the empty-slot icon and the reset text both open the
                // same record-or-pick chooser for the slot.
                case R.id.ivVideoIcon://上传左边视频

                case R.id.tvResetVideo:
                    showVideoDilog(1);
                    break;
                case R.id.ivCloseBgLeft://删除左边视频
                    showDeleteVideoDialog(1);
                    break;

                case R.id.ivVideoIcon2://上传中间视频

                case R.id.tvResetVideo2:
                    showVideoDilog(4);
                    break;
                case R.id.ivCloseBgCenter://删除中间视频
                    showDeleteVideoDialog(4);
                    break;

                case R.id.ivVideoIcon3://上传右边视频

                case R.id.tvResetVideo3:
                    showVideoDilog(5);
                    break;
                case R.id.ivCloseBgRight://删除右边视频
                    showDeleteVideoDialog(5);
                    break;

                // Playback opens only when the slot has a path, whether a restored remote URL or a
                // newly chosen local file.
                case R.id.ivVideoImg://播放左边视频

                    if (!StringUtils.isNullOrEmpty(videoPath))
                        UIHelper.goVideoPlayActy(JointBuyApplyReturnDetailActivity.this, videoPath);

                    break;
                case R.id.ivVideoImg2:
                    if (!StringUtils.isNullOrEmpty(videoPath2))
                        UIHelper.goVideoPlayActy(JointBuyApplyReturnDetailActivity.this, videoPath2);

                    break;

                case R.id.ivVideoImg3:
                    if (!StringUtils.isNullOrEmpty(videoPath3))
                        UIHelper.goVideoPlayActy(JointBuyApplyReturnDetailActivity.this, videoPath3);

                    break;

                // Toggles the opening-video exemption. Unchecking always succeeds and sets
                // isnovideo back to "0". Checking needs remainNumber > 0 and weekmax equal to "0".
                // For example, total 3 and number 3 give remainNumber 0, so the monthly-exhausted
                // toast appears and nothing changes.
                case R.id.ivCheck://开箱视频勾选
                    if (isChecked) {
                        isChecked = false;
                        ivCheck.setImageResource(R.mipmap.check_no);
                        tvVideoOpenHint.setText("开箱视频*");
                        isnovideo = "0";
                    } else {
                        //还有剩余次数
                        if (remainNumber > 0) {
                            // Any weekmax other than "0", including null, blocks use for the week;
                            // the same test is repeated in showCheckDialog.
                            if ("0".equals(weekmax)) {
                                //使用
                                isChecked = true;
                                isnovideo = "1";
                                tvVideoOpenHint.setText("开箱视频");
                                ivCheck.setImageResource(R.mipmap.check);
                            } else {
                                ToastUtil.showToastMessage(getApplicationContext(), "您本周使用该权益次数已达上限，暂不可用");
                            }
                        } else {
                            ToastUtil.showToastMessage(getApplicationContext(), "您本月的等级特权次数已用尽");
                        }
                    }
                    break;
                case R.id.tvQuota:
                    UIHelper.goCommonWebActy(JointBuyApplyReturnDetailActivity.this, URLs.h5BaseUrl, "/Home/Vip_buyer");
                    break;
                // isvip1 "0" means the order cannot use the VIP exemption, so the tap is refused.
                // Otherwise the tap flips isvip between "0" and "1", and submit sends that string.
                case R.id.llVip:
                    if ("0".equals(isvip1)) {
                        ToastUtil.showToastMessage(getApplicationContext(), "此订单不能享受vip豁免哦");
                        return;
                    }
                    if (isvipcheck) {
                        isvip = "0";
                        ivVipCheck.setImageResource(R.mipmap.check_no);
                        isvipcheck = false;
                    } else {
                        isvip = "1";
                        ivVipCheck.setImageResource(R.mipmap.check);
                        isvipcheck = true;
                    }
                    break;
                // Opens the video tips in read-only mode; with isRecord false the dialog's confirm
                // button only closes it.
                case R.id.tvVideoTitleHint:
                    showVideoUploadHintDialog(false, 0);
                    break;
                // The two tamper-label boxes act as a radio pair; fcbFlagStr is required at submit
                // and becomes the first half of tamperlabelmemo.
                case R.id.ivCheck1://防拆标完好
                    fcbFlagStr = "完好";
                    ivCheck1.setImageResource(R.mipmap.check);
                    ivCheck2.setImageResource(R.mipmap.check_no);
                    break;
                case R.id.ivCheck2://防拆标异常
                    fcbFlagStr = "异常";
                    ivCheck2.setImageResource(R.mipmap.check);
                    ivCheck1.setImageResource(R.mipmap.check_no);
                    break;

                // Seal-bag radio pair, checked at submit only when showMfd is true.
                case R.id.ivCheckBag1://密封袋完好
                    bagFlagStr = "完好";
                    ivCheckBag1.setImageResource(R.mipmap.check);
                    ivCheckBag2.setImageResource(R.mipmap.check_no);
                    break;
                case R.id.ivCheckBag2://密封袋异常
                    bagFlagStr = "异常";
                    ivCheckBag1.setImageResource(R.mipmap.check_no);
                    ivCheckBag2.setImageResource(R.mipmap.check);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Exemption uses left this month, computed in checkVideoType as total − number.
     */
    private int remainNumber;//剩余次数
    /**
     * Weekly-limit flag from the server; only "0" lets the exemption be used.
     */
    private String weekmax;
    /**
     * True once the opening-video exemption is in use, either picked by the user or forced by
     * isordernone "1".
     */
    private boolean isChecked;
    private boolean isvipcheck;
    /**
     * Sent as isnovideo: "1" when the opening video is waived, otherwise "0".
     */
    private String isnovideo = "0";
    //提交的图片地址(oss路径)
    private String images = "";
    /**
     * Quote passed in by the caller; init reads it before any null check, so the extra must be
     * present.
     */
    private JointQuoteBean jointQuoteBean;
    private String modelname;
    private String objection;
    private String checkids;
    /**
     * Starts true and stays true unless checkVideoType receives an isvideo1 other than "1". When
     * true, submit demands an opening video whatever the exemption box shows.
     */
    private boolean isOpenVideoNeed = true;

    /**
     * Runs on the main thread and receives the thumbnails produced by getVideoThumbnail. msg.what
     * picks the slot: 1 is left, 4 is centre, and any other value is treated as slot 5.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A null obj arrives when the slot's URL was empty; an empty bean keeps the code below
            // from failing and leaves the image without a bitmap.
            VideoBean videoOrImg = (VideoBean) msg.obj;
            if (videoOrImg == null) videoOrImg = new VideoBean();
            String duration = videoOrImg.getDuring();
            // A thumbnail here comes from a video already stored on the server, so it counts as
            // uploaded and submit does not ask for it again.
            isVideoSucceed = true;
            // Duration text is milliseconds from the retriever; it is kept so submit can skip
            // measuring the file. It stays 0 when missing.
            if (msg.what == 1) {
                if (!isNullOrEmpty(duration)) {
                    during1 = Integer.parseInt(duration);
                }
                ivVideoImg.setImageBitmap(videoOrImg.getBitmap());
                ivVideoImg.setVisibility(View.VISIBLE);
                ivVideoIcon.setVisibility(View.GONE);
                tvResetVideo.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                ivCloseBgLeft.setVisibility(View.VISIBLE);
                ivCloseLeft.setVisibility(View.VISIBLE);
            } else if (msg.what == 4) {
                if (!isNullOrEmpty(duration)) {
                    during2 = Integer.parseInt(duration);
                }
                ivVideoImg2.setImageBitmap(videoOrImg.getBitmap());
                ivVideoImg2.setVisibility(View.VISIBLE);
                ivVideoIcon2.setVisibility(View.GONE);
                tvResetVideo2.setVisibility(View.VISIBLE);
                ivVideoPlay2.setVisibility(View.VISIBLE);
                ivCloseBgCenter.setVisibility(View.VISIBLE);
                ivCloseCenter.setVisibility(View.VISIBLE);
            } else {
                if (!isNullOrEmpty(duration)) {
                    during3 = Integer.parseInt(duration);
                }
                ivVideoImg3.setImageBitmap(videoOrImg.getBitmap());
                ivVideoImg3.setVisibility(View.VISIBLE);
                ivVideoIcon3.setVisibility(View.GONE);
                tvResetVideo3.setVisibility(View.VISIBLE);
                ivVideoPlay3.setVisibility(View.VISIBLE);
                ivCloseBgRight.setVisibility(View.VISIBLE);
                ivCloseRight.setVisibility(View.VISIBLE);
            }

            // Returning false lets the Handler's own handleMessage run as well; that method does
            // nothing in a plain Handler.
            return false;
        }
    });

    /**
     * Local file path or remote URL per video slot; "" or null means the slot is empty, which both
     * submit and the play clicks check.
     */
    private String videoPath;
    private String videoPath2;
    private String videoPath3;
    /**
     * Durations in milliseconds per slot. They are reset to 0 when a new file is chosen, and 0
     * makes submit read the duration from the file.
     */
    private int during1;
    private int during2;
    private int during3;
    /**
     * One flag shared by all three slots. It is false from the moment a new video is chosen until
     * the VOD callback reports success, so it reflects the latest upload or restore.
     */
    private boolean isVideoSucceed;
    /**
     * Finishes a photo upload on the main thread once the local copy is compressed. what −1
     * reports failure. Otherwise it stores the compressed local path as the slot's display image;
     * upLoadPic has already stored the remote reference.
     */
    private Handler mImgHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A compression result can arrive after the screen closed; touching views or dialogs
            // then would fail.
            if (isDestroyed()) return;
            dismissProgressDialog(pressDialogFragment);
            if (msg.what == -1) {
                ToastUtil.showToastMessage(JointBuyApplyReturnDetailActivity.this, "图片处理异常");
            } else {
                Bundle bundle = msg.getData();
                String imgPath = bundle.getString("imgPath");
                int position = bundle.getInt("position");
                // The row comes from curPosition at the time this runs, the same row upLoadPic
                // wrote the remote reference into.
                BuyReturnObjection returnObjection = list.get(curPosition);
                if (1 == position) {
                    returnObjection.setImglefturl(imgPath);
                } else if (2 == position) {
                    returnObjection.setImgcenterurl(imgPath);
                } else if (3 == position) {
                    returnObjection.setImgrighturl(imgPath);
                } else if (4 == position) {
                    returnObjection.setImglefturl2(imgPath);
                } else if (5 == position) {
                    returnObjection.setImgcenterurl2(imgPath);
                } else {
                    returnObjection.setImgrighturl2(imgPath);
                }
                // Passing the slot number as payload lets the adapter refresh just that slot
                // instead of rebinding the whole row.
                adapter.notifyItemChanged(curPosition, position);
            }
        }
    };
    /**
     * Footer views are not bound by ButterKnife; initRecylerView looks them up in the inflated
     * footer, so they stay null when the success layout is shown.
     */
    TextView tvTotalPrice;
    ImageView ivVideoImg;
    ImageView ivVideoIcon;
    TextView tvResetVideo;
    ImageView ivVideoPlay;
    TextView tvVideoTitleHint;
    EditText etContent;
    EditText etVideoDesc;
    TextView tvVideoOpenHint;
    LinearLayout llCheck;
    ImageView ivCheck;
    TextView tvCheckDesc;
    /**
     * Permission requested before opening the camera for a photo.
     */
    private String[] permissionArray = {Manifest.permission.CAMERA};

    ImageView ivVideoImg2;
    ImageView ivVideoIcon2;
    TextView tvResetVideo2;
    ImageView ivVideoPlay2;

    ImageView ivVideoImg3;
    ImageView ivVideoIcon3;
    TextView tvResetVideo3;
    ImageView ivVideoPlay3;
    ImageView ivCloseLeft;
    ImageView ivCloseBgLeft;
    ImageView ivCloseCenter;
    ImageView ivCloseBgCenter;
    ImageView ivCloseRight;
    ImageView ivCloseBgRight;
    LinearLayout llVip;
    ImageView ivVipCheck;
    TextView tvVip;
    /**
     * VIP eligibility from checkVideoType: "-1" hides the VIP row, "0" shows it greyed and refuses
     * taps, "1" lets the user toggle it.
     */
    private String isvip1;
    /**
     * Value sent as isvip; "1" only after the user ticks the VIP box.
     */
    private String isvip = "0";
    TextView tvQuota;
    EditText etFcb;
    ImageView ivCheck1;
    ImageView ivCheck2;
    ImageView ivCheckBag1;
    ImageView ivCheckBag2;
    /**
     * Either "完好" or "异常" once chosen or restored from tamperlabelmemo; null means nothing chosen,
     * which blocks submit.
     */
    private String fcbFlagStr;
    private String bagFlagStr;
    private EditText etPrice;
    EditText etBagRemark;
    /**
     * True when the quote carries a sealed-bag id; it decides whether the seal-bag section is
     * shown, validated and sent.
     */
    private boolean showMfd;

    /**
     * init must run first: it creates the adapter and footer views that checkVideoType and
     * initListener use. In the success case those were never built, so both calls are skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joint_buy_apply_return_detail);
        ButterKnife.bind(this);

        init();
        if (!jointQuoteBean.isShowSucessLayout()) {
            checkVideoType();
            initListener();
        }
    }

    private void init() {
        Intent intent = getIntent();
        // The quote must be present; the next branch reads it without a null check.
        jointQuoteBean = (JointQuoteBean) intent.getSerializableExtra("jointQuoteBean");
        orderid = intent.getStringExtra("order_id");
        checkids = intent.getStringExtra("checkids");
        objection = intent.getStringExtra("objection");
        modelname = intent.getStringExtra("modelname");
        // An already-successful claim skips all form setup, including OSS, list and footer.
        if (jointQuoteBean.isShowSucessLayout()) {
            showSuccessLayout();
        } else {
            tvTitle.setText("申请售后");
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.custom_black);
            // yyyyMMdd folder prefix for every OSS photo key made on this screen, used by
            // createImageFile and by the gallery branch of onActivityResult.
            timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
            // An objection JSON means a claim about grade or inspection: each objection becomes
            // its own row, and images already on the server are loaded into its slots.
            if (!isNullOrEmpty(objection)) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<BuyReturnObjection>>() {
                }.getType();
                List<BuyReturnObjection> objectionList = gson.fromJson(objection, type);

                modelname = jointQuoteBean.getModelname();
                tvType.setText(Html.fromHtml("售后类型：<font color='#FF4444'>等级不符，质检有误</font>"));
                for (int i = 0; i < objectionList.size(); i++) {
                    BuyReturnObjection returnObjection = objectionList.get(i);
                    // imgurl is a comma list of up to six URLs, filled into slots in order. Each
                    // slot gets the URL for display and a reference "levelid；path；n" whose path
                    // has the processing suffix removed. For "a.jpg?x-oss-process=s,b.jpg", slot 1
                    // shows the full first URL with reference path a.jpg, slot 2 gets b.jpg, and
                    // slots 3–6 stay unset.
                    String imgurl = returnObjection.getImgurl();
                    if (!isNullOrEmpty(imgurl)) {
                        String[] urls = imgurl.split(",");
                        if (urls.length > 0) {
                            returnObjection.setImglefturl(urls[0]);
                            // The separator is the full-width semicolon, the same one upLoadPic
                            // writes, so restored and new references share one format.
                            returnObjection.setImglefturlBase64(returnObjection.getLevelid() + "；" + getOssPath(urls[0]) + "；1");

                        }
                        if (urls.length > 1) {
                            returnObjection.setImgcenterurl(urls[1]);
                            returnObjection.setImgcenterurlBase64(returnObjection.getLevelid() + "；" + getOssPath(urls[1]) + "；2");
                        }
                        if (urls.length > 2) {
                            returnObjection.setImgrighturl(urls[2]);
                            returnObjection.setImgrighturlBase64(returnObjection.getLevelid() + "；" + getOssPath(urls[2]) + "；3");
                        }
                        if (urls.length > 3) {
                            returnObjection.setImglefturl2(urls[3]);
                            returnObjection.setImglefturl2Base64(returnObjection.getLevelid() + "；" + getOssPath(urls[3]) + "；4");
                        }
                        if (urls.length > 4) {
                            returnObjection.setImgcenterurl2(urls[4]);
                            returnObjection.setImgcenterurl2Base64(returnObjection.getLevelid() + "；" + getOssPath(urls[4]) + "；5");
                        }
                        if (urls.length > 5) {
                            returnObjection.setImgrighturl2(urls[5]);
                            returnObjection.setImgrighturl2Base64(returnObjection.getLevelid() + "；" + getOssPath(urls[5]) + "；6");
                        }
                    }
                    // The row's submit value is its six slot references joined by "|" in slot
                    // order, the same layout upLoadPic and showDeleteDialog rebuild after each
                    // change.
                    returnObjection.setOssPath(returnObjection.getImglefturlBase64() + "|" + returnObjection.getImgcenterurlBase64() + "|" + returnObjection.getImgrighturlBase64() + "|"
                            + returnObjection.getImglefturl2Base64() + "|" + returnObjection.getImgcenterurl2Base64() + "|" + returnObjection.getImgrighturl2Base64());
                    list.add(returnObjection);
                }

            } else {
                // Without objections the label comes from returnType: 3 and 6 have their own
                // labels, and every other value reads as model mismatch.
                int returnType = jointQuoteBean.getReturnType();
                String returnTypeStr = "机型不符";
                if (returnType == 3) {
                    returnTypeStr = "未收到货";
                } else if (returnType == 6) {
                    returnTypeStr = "无理由退货";
                }
                tvType.setText(Html.fromHtml("售后类型：<font color='#FF4444'>" + returnTypeStr + "</font>"));

                // A single made-up row stands for the mismatched device: its labels compare the
                // model from the intent with the quote's model.
                BuyReturnObjection returnObjection = new BuyReturnObjection();
                returnObjection.setAccname("机型不符");
                returnObjection.setLevelname(modelname);
                returnObjection.setSalelevelname(jointQuoteBean.getModelname());
                list.add(returnObjection);
            }

            // initRecylerView must come before the restore steps below, because etVideoDesc,
            // etPrice, etFcb and the tamper boxes are created from the footer there.
            initOSS();
            initRecylerView();

            // Restores the videos already on the server; each thumbnail is fetched off the main
            // thread and lands in mHandler.
            VideoBean video = jointQuoteBean.getVideoUrl();
            if (video != null) {
                videoPath = video.getPayurl();
                getVideoThumbnail(videoPath, 1);
                String memo = video.getMemo();
                if (!isNullOrEmpty(memo)) {
                    etVideoDesc.setText(memo);
                    etVideoDesc.setSelection(memo.length());
                }
            }

            VideoBean video2 = jointQuoteBean.getVideoUrl1();
            if (video2 != null) {
                videoPath2 = video2.getPayurl();
                getVideoThumbnail(videoPath2, 4);


                // All three slots write to the same description box, so the last non-empty memo
                // wins, in the order slot 1, then 4, then 5.
                String memo = video2.getMemo();
                if (!isNullOrEmpty(memo)) {
                    etVideoDesc.setText(memo);
                    etVideoDesc.setSelection(memo.length());
                }
            }

            VideoBean video5 = jointQuoteBean.getVideoUrl5();
            if (video5 != null) {
                videoPath3 = video5.getPayurl();
                getVideoThumbnail(videoPath3, 5);

                String memo = video5.getMemo();
                if (!isNullOrEmpty(memo)) {
                    etVideoDesc.setText(memo);
                    etVideoDesc.setSelection(memo.length());
                }
            }

            // An applied price of "0" is treated as no value, so the field stays empty.
            String applyprcie = jointQuoteBean.getApplyprice();
            if (!isNullOrEmpty(applyprcie) && !"0".equals(applyprcie)) {
                etPrice.setText(applyprcie);
                etPrice.setSelection(applyprcie.length());
            }

            // The stored memo has the form "state。note", the same form submit sends. "异常。x"
            // selects the second box and puts "x" into etFcb; any first part other than "完好" also
            // selects the second box.
            String tamperlabelmemo = jointQuoteBean.getTamperlabelmemo();
            if (!isNullOrEmpty(tamperlabelmemo)) {
                String[] split = tamperlabelmemo.split("。");
                fcbFlagStr = split[0];
                if ("完好".equals(split[0])) {
                    ivCheck1.setImageResource(R.mipmap.check);
                } else {
                    ivCheck2.setImageResource(R.mipmap.check);
                }

                // A memo with no "。" sets only the state and leaves the note empty.
                if (split.length > 1) {
                    etFcb.setText(split[1]);
                }
            }
            // Restores the claim reason typed earlier.
            String memo = jointQuoteBean.getMemo();
            if (!isNullOrEmpty(memo)) {
                etContent.setText(memo);
                etContent.setSelection(memo.length());
            }
        }
    }

    /**
     * OSS requests are signed by the app server: for each content the SDK asks to sign, the
     * callback posts it to GET_OSS_SIGN and returns the sign field.
     */
    private void initOSS() {
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), "https://oss-accelerate.aliyuncs.com", new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                // requestMap is shared with every other request on this screen, so a fresh map is
                // made per call instead of reusing it.
                requestMap = new TreeMap<>();
                requestMap.put("signcontent", content);
                // Cleared before the request so that an earlier content's signature is not
                // returned for this one.
                sign = null;
                GoomaHttpApi.httpRequestExecute(JointBuyApplyReturnDetailActivity.this, URLs.GET_OSS_SIGN, requestMap, new AbsResponsHandler() {

                    @Override
                    public void doSuccess(String resultStr) {
                        ResponseData<OssBean> responseData = ProcessNetData.processOssBean(resultStr);
                        OssBean ossBean = responseData.model;
                        sign = ossBean.getSign();
                    }

                    @Override
                    public void doFailure(String msg) {
                        // A failure also leaves the signature null.
                        sign = null;
                        LogUtils.e("signContent--doFailure: " + msg);
                    }
                });
                return sign;
            }
        });
    }

    /**
     * Uploads one local photo to the "pxp" bucket under ossPath. position is the slot number 1–6,
     * taken from the request code. The progress dialog opened here is closed by mImgHandler, by a
     * compression error or by the failure callback.
     */
    public void upLoadPic(final int position, String originalPath, String ossPath) {
        pressDialogFragment = showProgressDialog(JointBuyApplyReturnDetailActivity.this, pressDialogFragment, "图片上传中...");
        // The key is the ossPath read at call time, so it has to be set before this call: by
        // createImageFile for camera photos, or in onActivityResult for gallery photos.
        PutObjectRequest put = new PutObjectRequest("pxp", ossPath, originalPath);
        put.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {

                // Toasts need the main thread, so the SDK completion callback posts them with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(JointBuyApplyReturnDetailActivity.this, "图片上传成功");
                    }
                });

                // The reference format depends on the flow. Without checkids (model mismatch) it
                // is "position；host/key". Otherwise it is "levelid；host/key；position". For levelid
                // 12, slot 2 and key "<yyyyMMdd>/abc.jpg" the second form gives
                // "12；host/<yyyyMMdd>/abc.jpg；2".
                BuyReturnObjection returnObjection = list.get(curPosition);
                String uploadGoodStatus;
                if (isNullOrEmpty(checkids)) {
                    uploadGoodStatus = position + "；https://oss.shop.example/" + ossPath;
                } else {
                    uploadGoodStatus = returnObjection.getLevelid() + "；https://oss.shop.example/" + ossPath + "；" + position;
                }
                // Slots 1–3 are the first row of pictures and 4–6 the second; any value outside
                // 1–5 lands in slot 6.
                if (1 == position) {
                    returnObjection.setImglefturlBase64(uploadGoodStatus);
                } else if (2 == position) {
                    returnObjection.setImgcenterurlBase64(uploadGoodStatus);
                } else if (3 == position) {
                    returnObjection.setImgrighturlBase64(uploadGoodStatus);
                } else if (4 == position) {
                    returnObjection.setImglefturl2Base64(uploadGoodStatus);
                } else if (5 == position) {
                    returnObjection.setImgcenterurl2Base64(uploadGoodStatus);
                } else {
                    returnObjection.setImgrighturl2Base64(uploadGoodStatus);
                }

                // The joined value is rebuilt at once so submit sees the new photo even before the
                // local preview is ready.
                returnObjection.setOssPath(returnObjection.getImglefturlBase64() + "|" + returnObjection.getImgcenterurlBase64() + "|" + returnObjection.getImgrighturlBase64()
                        + "|" + returnObjection.getImglefturl2Base64() + "|" + returnObjection.getImgcenterurl2Base64() + "|" + returnObjection.getImgrighturl2Base64());
                //压缩本地图片后刷新列表
                disposeImeiBitmap(url, position);
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(JointBuyApplyReturnDetailActivity.this, "图片上传失败，请重新上传");
                        dismissProgressDialog(pressDialogFragment);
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
                    LogUtils.e("uploadImage--ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("uploadImage--RequestId", serviceException.getRequestId());
                    LogUtils.e("uploadImage--HostId", serviceException.getHostId());
                    LogUtils.e("uploadImage--RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Sets up the objection list and builds the footer with every per-claim control; the footer's
     * views are kept in fields because the click handlers, restore code and submit read them
     * later.
     */
    private void initRecylerView() {
        int lineColor = getResources().getColor(R.color.cLine);
        // A 0.4 dp divider line, converted to pixels for the current screen.
        int line = DensityUtils.dp2px(this, 0.4f);
        rv.addItemDecoration(new LinerItemDecoration(this, LinearLayoutManager.VERTICAL, line, lineColor));
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        int dp2px = DensityUtils.dp2px(this, 80);
        adapter = new JointBuyApplyReturnDetailAdapter(R.layout.joint_buy_return_item, list, dp2px);
        // Inflating with a null parent means the footer's root layout params are not applied from
        // a parent; the adapter adds it as a footer view.
        View footer = LayoutInflater.from(this).inflate(R.layout.joint_buy_return_item_footer, null);
        //订单类型为2时不显示金额
        LinearLayout priceLayout = (LinearLayout) footer.findViewById(R.id.priceLayout);

        TextView tvAfterSale = (TextView) footer.findViewById(R.id.tvAfterSale);
        tvTotalPrice = (TextView) footer.findViewById(R.id.tvTotalPrice);
        ivCheck1 = (ImageView) footer.findViewById(R.id.ivCheck1);
        ivCheck2 = (ImageView) footer.findViewById(R.id.ivCheck2);
        etFcb = (EditText) footer.findViewById(R.id.etFcb);

        // Order type 2 hides the price block, and submit then sends applyprice "0" without reading
        // the field.
        if (jointQuoteBean.getOrderType() == 2) {
            priceLayout.setVisibility(View.GONE);
            tvTotalPrice.setVisibility(View.GONE);
        } else {
            priceLayout.setVisibility(View.VISIBLE);
            tvTotalPrice.setVisibility(View.VISIBLE);
            tvTotalPrice.setText("物品金额：" + jointQuoteBean.getPrice() + "元。若退货成功，物流费用会一并返还");
        }

        ivVideoImg = (ImageView) footer.findViewById(R.id.ivVideoImg);
        ivVideoIcon = (ImageView) footer.findViewById(R.id.ivVideoIcon);
        tvResetVideo = (TextView) footer.findViewById(R.id.tvResetVideo);
        ivVideoPlay = (ImageView) footer.findViewById(R.id.ivVideoPlay);
        ivVideoImg2 = (ImageView) footer.findViewById(R.id.ivVideoImg2);
        ivVideoIcon2 = (ImageView) footer.findViewById(R.id.ivVideoIcon2);
        tvResetVideo2 = (TextView) footer.findViewById(R.id.tvResetVideo2);
        ivVideoPlay2 = (ImageView) footer.findViewById(R.id.ivVideoPlay2);
        ivVideoImg3 = (ImageView) footer.findViewById(R.id.ivVideoImg3);
        ivVideoIcon3 = (ImageView) footer.findViewById(R.id.ivVideoIcon3);
        tvResetVideo3 = (TextView) footer.findViewById(R.id.tvResetVideo3);
        ivVideoPlay3 = (ImageView) footer.findViewById(R.id.ivVideoPlay3);

        tvVideoTitleHint = (TextView) footer.findViewById(R.id.tvVideoTitleHint);
        etContent = (EditText) footer.findViewById(R.id.etContent);
        etVideoDesc = (EditText) footer.findViewById(R.id.etVideoDesc);
        etPrice = (EditText) footer.findViewById(R.id.etPrice);
        tvVideoOpenHint = (TextView) footer.findViewById(R.id.tvVideoOpenHint);
        llCheck = (LinearLayout) footer.findViewById(R.id.llCheck);
        ivCheck = (ImageView) footer.findViewById(R.id.ivCheck);
        tvCheckDesc = (TextView) footer.findViewById(R.id.tvCheckDesc);

        ivCloseBgLeft = (ImageView) footer.findViewById(R.id.ivCloseBgLeft);
        ivCloseLeft = (ImageView) footer.findViewById(R.id.ivCloseLeft);
        ivCloseBgCenter = (ImageView) footer.findViewById(R.id.ivCloseBgCenter);
        ivCloseCenter = (ImageView) footer.findViewById(R.id.ivCloseCenter);
        ivCloseBgRight = (ImageView) footer.findViewById(R.id.ivCloseBgRight);
        ivCloseRight = (ImageView) footer.findViewById(R.id.ivCloseRight);
        llVip = (LinearLayout) footer.findViewById(R.id.llVip);
        ivVipCheck = (ImageView) footer.findViewById(R.id.ivVipCheck);
        tvVip = (TextView) footer.findViewById(R.id.tvVip);
        tvQuota = (TextView) footer.findViewById(R.id.tvQuota);
        tvQuota.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ivCheckBag1 = (ImageView) footer.findViewById(R.id.ivCheckBag1);
        ivCheckBag2 = (ImageView) footer.findViewById(R.id.ivCheckBag2);
        etBagRemark = (EditText) footer.findViewById(R.id.etBagRemark);

        // The seal-bag section and its remark field appear only when the quote has a sealed-bag
        // id; the same flag gates validation and the sealedBagIdRemark field in submit.
        showMfd = !isNullOrEmpty(jointQuoteBean.getSealedbagid());
        if (showMfd) {
            footer.findViewById(R.id.sealBagLayout).setVisibility(View.VISIBLE);
            etBagRemark.setVisibility(View.VISIBLE);
        } else {
            footer.findViewById(R.id.sealBagLayout).setVisibility(View.GONE);
            etBagRemark.setVisibility(View.GONE);
        }
        ivCheckBag1.setOnClickListener(onClickListener);
        ivCheckBag2.setOnClickListener(onClickListener);
        ivCheck1.setOnClickListener(onClickListener);
        ivCheck2.setOnClickListener(onClickListener);
        ivVideoIcon.setOnClickListener(onClickListener);
        tvResetVideo.setOnClickListener(onClickListener);
        ivVideoImg.setOnClickListener(onClickListener);
        tvVideoTitleHint.setOnClickListener(onClickListener);

        ivVideoIcon2.setOnClickListener(onClickListener);
        tvResetVideo2.setOnClickListener(onClickListener);
        ivVideoImg2.setOnClickListener(onClickListener);

        ivVideoIcon3.setOnClickListener(onClickListener);
        tvResetVideo3.setOnClickListener(onClickListener);
        ivVideoImg3.setOnClickListener(onClickListener);

        ivCheck.setOnClickListener(onClickListener);

        ivCloseBgLeft.setOnClickListener(onClickListener);
        ivCloseBgCenter.setOnClickListener(onClickListener);
        ivCloseBgRight.setOnClickListener(onClickListener);
        llVip.setOnClickListener(onClickListener);
        tvQuota.setOnClickListener(onClickListener);

        // The footer is added before setAdapter, so the first layout pass already includes it.
        adapter.addFooterView(footer);

        rv.setAdapter(adapter);
    }

    /**
     * Reads the first sync frame and the duration of a video, usually a remote URL, on a new
     * thread so networking stays off the main thread. It then hands the result to mHandler with
     * what set to the slot number.
     */
    private void getVideoThumbnail(final String payurl, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap bitmap;
                Message message = new Message();
                try {
                    //  根据视频路径获取缩略图
                    if (!isNullOrEmpty(payurl)) {
                        // An empty header map is passed because this overload of setDataSource is
                        // the one that accepts a network URL.
                        retriever.setDataSource(payurl, new HashMap());
                        //获得第一帧图片
                        bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        VideoBean videoBean = new VideoBean();
                        videoBean.setBitmap(bitmap);
                        videoBean.setDuring(duration);
                        message.obj = videoBean;
                    }
                    // The message is sent even when payurl is empty, with a null obj; mHandler
                    // then only marks the slot as shown.
                    message.what = type;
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

    /**
     * 删除视频选项
     */
    private void showDeleteVideoDialog(int videoType) {
        // Asks for confirmation before deleteVideo removes the slot's video on the server.
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.getTvContent().setText("您确定要删除这段视频吗？");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                deleteVideo(videoType);
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * 删除视频
     */
    private void deleteVideo(final int videoType) {
        // Removes the slot's video on the server first; the slot is cleared locally only after the
        // server reports success, so a failed delete leaves the thumbnail in place.
        pressDialogFragment = showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("videotype", String.valueOf(videoType));
        GoomaHttpApi.httpRequest(this, URLs.DELETE_VIDEO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String dataStr) {
                dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), "删除成功");
                // Slot numbers match the click handler: 1 left, 4 centre, anything else right.
                // Clearing the path makes submit treat the slot as empty.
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
            public void doFailure(String error) {
                dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), error);
            }

            @Override
            public void hideLoadingDialog() {
                dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Offered once by checkVideoType when exemption uses remain. Accepting applies the same
     * weekly-limit test as the checkbox, then marks the opening video as waived.
     */
    private void showCheckDialog() {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvCancel("下次再用");
        dlg.setTvContent("您还有" + remainNumber + "台机器可使用售后免开箱视频特权，是否现在使用？");
        dlg.getTvOk().setText("立即使用");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // The weekly limit is checked only after the dialog closes, so a refusal here is
                // shown as a toast.
                if (!"0".equals(weekmax)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "您本周使用该权益次数已达上限，暂不可用");
                    return;
                }
                //使用
                isChecked = true;
                isnovideo = "1";
                tvVideoOpenHint.setText("开箱视频");
                ivCheck.setImageResource(R.mipmap.check);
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
     * Handles taps inside the objection rows: frames and reset texts open the photo chooser,
     * images open the viewer, and close icons delete one photo, each for slots 1–6.
     */
    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded first so that the upload, compression and delete callbacks that run
                // later target this row.
                curPosition = position;
                BuyReturnObjection bean = list.get(curPosition);
                switch (view.getId()) {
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
                    case R.id.rlPhotoLeft2:
                    case R.id.tvResetLeft2:
                        showPhotoDilog(4);
                        break;
                    case R.id.rlPhotoCenter2:
                    case R.id.tvResetCenter2:
                        showPhotoDilog(5);
                        break;
                    case R.id.rlPhotoRight2:
                    case R.id.tvResetRight2:
                        showPhotoDilog(6);
                        break;

                    // The viewer gets the slot's display URL, either a server URL or the
                    // compressed local path stored by mImgHandler.
                    case R.id.ivPhotoLeft:
                        viewPicture(bean.getImglefturl(), bean.getAccname(), bean.getSalelevelname());
                        break;
                    case R.id.ivPhotoCenter:
                        viewPicture(bean.getImgcenterurl(), bean.getAccname(), bean.getSalelevelname());
                        break;
                    case R.id.ivPhotoRight:
                        viewPicture(bean.getImgrighturl(), bean.getAccname(), bean.getSalelevelname());
                        break;

                    case R.id.ivPhotoLeft2:
                        viewPicture(bean.getImglefturl2(), bean.getAccname(), bean.getSalelevelname());
                        break;
                    case R.id.ivPhotoCenter2:
                        viewPicture(bean.getImgcenterurl2(), bean.getAccname(), bean.getSalelevelname());
                        break;
                    case R.id.ivPhotoRight2:
                        viewPicture(bean.getImgrighturl2(), bean.getAccname(), bean.getSalelevelname());
                        break;

                    // Row close icons reuse the footer's video close ids; they reach only this
                    // listener because the footer ones get their own click listener.
                    case R.id.ivCloseBgLeft:
                        showDeleteDialog(1);
                        break;
                    case R.id.ivCloseBgCenter:
                        showDeleteDialog(2);
                        break;
                    case R.id.ivCloseBgRight:
                        showDeleteDialog(3);
                        break;
                    case R.id.ivCloseBgLeft2:
                        showDeleteDialog(4);
                        break;
                    case R.id.ivCloseBgCenter2:
                        showDeleteDialog(5);
                        break;
                    case R.id.ivCloseBgRight2:
                        showDeleteDialog(6);
                        break;
                }
            }
        });
    }

    /**
     * 查看照片
     */
    private void viewPicture(String url, String accname, String salelevelname) {
        // The viewer takes parallel lists; with one element each, index 0 opens that single photo.
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(url);
        ArrayList<String> accnameList = new ArrayList<>();
        accnameList.add(accname);
        ArrayList<String> salelevelnameList = new ArrayList<>();
        salelevelnameList.add(salelevelname);

        UIHelper.goJointScanImgActy(JointBuyApplyReturnDetailActivity.this, urlList, accnameList, salelevelnameList, 0);
    }

    //删除某一张照片
    private void showDeleteDialog(final int childPosition) {
        // Deletes a photo only on the device; nothing is sent to the server until submit posts the
        // rebuilt references.
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.getTvContent().setText("您确定要删除这张图片吗？");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                // The row is read from curPosition when OK is tapped, which initListener set when
                // the close icon was tapped.
                BuyReturnObjection bean = list.get(curPosition);
                if (1 == childPosition) {
                    bean.setImglefturl("");
                    bean.setImglefturlBase64("");
                } else if (2 == childPosition) {
                    bean.setImgcenterurl("");
                    bean.setImgcenterurlBase64("");
                } else if (3 == childPosition) {
                    bean.setImgrighturl("");
                    bean.setImgrighturlBase64("");
                } else if (4 == childPosition) {
                    bean.setImglefturl2("");
                    bean.setImglefturl2Base64("");
                } else if (5 == childPosition) {
                    bean.setImgcenterurl2("");
                    bean.setImgcenterurl2Base64("");
                } else {
                    bean.setImgrighturl2("");
                    bean.setImgrighturl2Base64("");
                }
                // Clearing all six slots yields "|||||", which the submit check rejects as a row
                // with no pictures.
                bean.setOssPath(bean.getImglefturlBase64() + "|" + bean.getImgcenterurlBase64() + "|" + bean.getImgrighturlBase64() + "|"
                        + bean.getImglefturl2Base64() + "|" + bean.getImgcenterurl2Base64() + "|" + bean.getImgrighturl2Base64());
                adapter.notifyItemChanged(curPosition, childPosition);
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Local path of the photo chosen last; onActivityResult uploads it and upLoadPic passes it to
     * disposeImeiBitmap for the preview.
     */
    private String url;
    /**
     * Request codes for the runtime permission dialogs, checked in onRequestPermissionsResult.
     */
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 555;
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 444;

    /**
     * Bottom sheet asking camera or album for photo slot position; the chosen slot becomes the
     * request code of the launched activity.
     */
    private void showPhotoDilog(final int position) {
        // Cleared so that dismissing the sheet leaves no stale source, which onActivityResult
        // would then read as album.
        type = "";
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView iv = (ImageView) view.findViewById(R.id.common_photo_bg);
        iv.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tv_pic = (TextView) view.findViewById(R.id.photo_camera);
        TextView tv_album = (TextView) view.findViewById(R.id.photo_album);
        TextView tv_cancel = (TextView) view.findViewById(R.id.photo_cancel);

        // A width scale of 1 makes the sheet span the full screen width.
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1f);
        dialog.showAtBottom(true);

        tv_pic.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          type = "takePicture";
                                          dispatchTakePictureIntent(position);
                                          dialog.dismiss();
                                      }
                                  }
        );
        tv_album.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            type = "openPicture";
                                            setOpenPic(position);
                                            dialog.dismiss();
                                        }
                                    }
        );
        iv.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      dialog.dismiss();
                                  }
                              }
        );

        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             dialog.dismiss();
                                         }
                                     }
        );
    }

    /**
     * Local file the camera writes into; created fresh for each capture.
     */
    private File photoFile;
    /**
     * Absolute path of that file; onActivityResult reads it as the photo path when type is
     * "takePicture".
     */
    private String mCurrentPhotoPath;
    /**
     * OSS key for the next upload, assigned just before the upload starts.
     */
    private String ossPath;
    private String timeStamp;
    /**
     * Slot number kept across the permission dialog so the grant callback can launch the camera or
     * picker for the same slot.
     */
    private int takePhotoPosition;

    /**
     * Launches the camera for the slot, or first asks for the camera permission. When a request is
     * needed, onRequestPermissionsResult continues through goTakePic.
     */
    private void dispatchTakePictureIntent(int position) {
        // Stored before any permission request, because the grant callback reads it.
        takePhotoPosition = position;
        // A rationale toast shows only after an earlier refusal; the permission is requested
        // either way.
        if (ContextCompat.checkSelfPermission(JointBuyApplyReturnDetailActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 权限尚未授权 如果用户已经拒绝过一次权限申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(JointBuyApplyReturnDetailActivity.this,
                    Manifest.permission.CAMERA)) {
                Toast.makeText(JointBuyApplyReturnDetailActivity.this,
                        "如果不同意使用相机权限，将无法正常使用应用，请允许使用相机权限", Toast.LENGTH_LONG)
                        .show();
            }

            // 申请相机权限
            ActivityCompat.requestPermissions(JointBuyApplyReturnDetailActivity.this, permissionArray,
                    CAMERA_PERMISSIONS_REQUEST_CODE);

        } else {
            // 若已经获取权限
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            boolean hasCamera = takePictureIntent.resolveActivity(this.getPackageManager()) != null
                    || this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            // The camera is launched when an app resolves ACTION_IMAGE_CAPTURE or when the device
            // reports any camera.
            if (hasCamera) {
                try {
                    photoFile = createImageFile();
                    if (photoFile != null) {
                        // A FileProvider URI is passed because the camera app cannot write to a
                        // raw file path in this app's private storage on newer Android.
                        Uri photoURI = FileProvider.getUriForFile(this, "sales.guma.yx.goomasales.fileprovider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        List<ResolveInfo> resInfoList =
                                getPackageManager()
                                        .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        // Every app that can handle the capture intent gets read and write access
                        // to the URI, since it is not known in advance which one the system picks.
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, photoURI,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        }
                        // The slot number doubles as the request code, and onActivityResult uses
                        // it as the upload position.
                        startActivityForResult(takePictureIntent, position);
                    }
                } catch (IOException e) {
                    return;
                }
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = UUID.randomUUID().toString().replace("-", "");
        // App-specific pictures directory, so no storage permission is needed to write there.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a random number between prefix and suffix, so the local file name
        // differs from the OSS key, which uses the UUID alone.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Key form "<yyyyMMdd>/<32 hex chars>.jpg". It is set here because the camera branch of
        // onActivityResult does not create a new one.
        ossPath = timeStamp + File.separator + imageFileName + ".jpg";
        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Opens the gallery picker for photo slot requestCode, asking first for read access when it
     * has not been granted.
     */
    private void setOpenPic(int requestCode) {
        takePhotoPosition = requestCode;


        LogUtils.e(Build.VERSION.SDK_INT + " ,Build.VERSION.SDK_INT");
        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean isAllreay = true;
        // API 33 and later split media access, so images need READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            permission = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        // Only the first entry of the array is checked, and it is the only entry.
        if (ContextCompat.checkSelfPermission(JointBuyApplyReturnDetailActivity.this, permission[0])
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(JointBuyApplyReturnDetailActivity.this, permission,
                    STORAGE_PERMISSIONS_REQUEST_CODE);
            isAllreay = false;
        }

        // When a permission request went out, the picker is opened later by
        // onRequestPermissionsResult using takePhotoPosition.
        if (isAllreay) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, requestCode);
        }

    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes the action that was waiting for a permission, using the slot stored in
        // takePhotoPosition.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // A camera refusal opens a dialog pointing to the system settings; an empty result
            // array counts as refused.
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // 拒绝时, 弹窗提示用户可以去设置页面自己打开权限
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    goTakePic(takePhotoPosition);
                } else {
                    new PermissionOpenSettingDialog(this, PermisssionTextUtil.getPermissionName(2)).show();
                }
                break;

            // A storage refusal is not reported; the picker just does not open.
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, takePhotoPosition);
                }
                break;


            default:
                break;
        }
    }

    /**
     * The camera launch of dispatchTakePictureIntent without the permission check, called once the
     * grant arrives.
     */
    private void goTakePic(int position) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        boolean hasCamera = takePictureIntent.resolveActivity(this.getPackageManager()) != null
                || this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        // An IOException from createImageFile below ends the method without launching anything.
        if (hasCamera) {
            try {
                photoFile = createImageFile();
                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(this, "sales.guma.yx.goomasales.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    List<ResolveInfo> resInfoList =
                            getPackageManager()
                                    .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    }
                    startActivityForResult(takePictureIntent, position);
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Shows a newly chosen local video in its slot at once, using a frame read on the main thread,
     * while the upload runs in the background.
     */
    private void showVideoImg(int type) {
        if (type == 1) {
            Bitmap bitmap = getVideoThumb(videoPath);
            ivVideoImg.setImageBitmap(bitmap);
            ivVideoImg.setVisibility(View.VISIBLE);
            ivVideoIcon.setVisibility(View.GONE);
            tvResetVideo.setVisibility(View.VISIBLE);
            ivVideoPlay.setVisibility(View.VISIBLE);
            ivCloseBgLeft.setVisibility(View.VISIBLE);
            ivCloseLeft.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            Bitmap bitmap = getVideoThumb(videoPath2);
            ivVideoImg2.setImageBitmap(bitmap);
            ivVideoImg2.setVisibility(View.VISIBLE);
            ivVideoIcon2.setVisibility(View.GONE);
            tvResetVideo2.setVisibility(View.VISIBLE);
            ivVideoPlay2.setVisibility(View.VISIBLE);
            ivCloseBgCenter.setVisibility(View.VISIBLE);
            ivCloseCenter.setVisibility(View.VISIBLE);
        } else {
            Bitmap bitmap = getVideoThumb(videoPath3);
            ivVideoImg3.setImageBitmap(bitmap);
            ivVideoImg3.setVisibility(View.VISIBLE);
            ivVideoIcon3.setVisibility(View.GONE);
            tvResetVideo3.setVisibility(View.VISIBLE);
            ivVideoPlay3.setVisibility(View.VISIBLE);
            ivCloseBgRight.setVisibility(View.VISIBLE);
            ivCloseRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the results of three kinds of launch, told apart by request code: recorded videos,
     * picked videos, and photos for slots 1–6. Cancelled or failed results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera, does nothing.
        if (resultCode == RESULT_OK) {
            // The recorder activity returns its file in the "path" extra.
            if (requestCode == REQUEST_VIDEO_RECORD || requestCode == REQUEST_VIDEO_RECORD2 || requestCode == REQUEST_VIDEO_RECORD3) {
                // Submit treats the video as not uploaded until the VOD callback sets this back to
                // true.
                isVideoSucceed = false;
                String path = data.getStringExtra("path");
                int videoType;

                if (requestCode == REQUEST_VIDEO_RECORD) {
                    videoPath = path;
                    during1 = 0;
                    videoType = 1;
                } else if (requestCode == REQUEST_VIDEO_RECORD2) {
                    videoPath2 = path;
                    during2 = 0;
                    videoType = 4;
                } else {
                    videoPath3 = path;
                    during3 = 0;
                    videoType = 5;
                }

                // The uploader is created on first use; getAuthAndAddress queues the file only
                // after the server returns credentials.
                if (mUploader == null) initUpload();
                getAuthAndAddress(false, videoType);
                // The thumbnail is shown before the upload finishes; only isVideoSucceed shows
                // whether it went through.
                showVideoImg(videoType);

            } else if (requestCode == REQUEST_VIDEO_PICK || requestCode == REQUEST_VIDEO_PICK2 || requestCode == REQUEST_VIDEO_PICK3) {
                // The picker returns a content Uri, which is turned into a file path because both
                // the duration check and the uploader take a path.
                Uri uri = data.getData();
                String path = "";
                // API 19 introduced document URIs, so newer devices need PathUtils to resolve
                // them.
                if (Build.VERSION.SDK_INT >= 19) {
                    path = PathUtils.getPath(this, uri);
                } else {
                    path = RealPathFromUriUtils.getRealPathFromUri(this, uri);//4.4以下获取绝对路径
                }
                // 180999 ms allows 3 minutes (180000 ms) plus any part of a second; a clip of
                // 181000 ms is refused before anything changes.
                if (getVideoDuration(path) > 180999) {
                    ToastUtil.showToastMessage(JointBuyApplyReturnDetailActivity.this, getString(R.string.video_upload_time_hint));
                    return;
                }
                isVideoSucceed = false;
                int videoType;
                if (requestCode == REQUEST_VIDEO_PICK) {
                    videoPath = path;
                    during1 = 0;
                    videoType = 1;
                } else if (requestCode == REQUEST_VIDEO_PICK2) {
                    videoPath2 = path;
                    during2 = 0;
                    videoType = 4;
                } else {
                    videoPath3 = path;
                    during3 = 0;
                    videoType = 5;
                }

                if (mUploader == null) initUpload();
                getAuthAndAddress(false, videoType);
                showVideoImg(videoType);
            } else {
                // Any other request code is a photo slot 1–6 from showPhotoDilog or the permission
                // callback.
                if ("takePicture".equals(type)) {
                    //拍照
                    url = mCurrentPhotoPath;
                } else {
                    //相册
                    Uri uri = data.getData();
                    url = RealPathFromUriUtils.getRealPathFromUri(this, uri);
                    // Album photos get a new key here; camera photos keep the key made in
                    // createImageFile.
                    ossPath = timeStamp + File.separator + UUID.randomUUID().toString().replace("-", "") + ".jpg";
                }
                try {
                    // 1024 × 1024 × 10 = 10,485,760 bytes. Larger files are shrunk first and the
                    // smaller copy is uploaded; anything at or below the limit is uploaded as it
                    // is.
                    if (StorageUtil.getFileSize(url) > 1024 * 1024 * 10) {
                        ImageUtilsXY.compressBmpToFile(url, 1024 * 1024 * 10, new CompressSuccess() {
                            @Override
                            public void success(String path) {
                                upLoadPic(requestCode, path, ossPath); 
                            }
                        });

                    } else {
                        upLoadPic(requestCode, url, ossPath); 
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToastMessage(JointBuyApplyReturnDetailActivity.this, "图片上传失败，请重新上传");
                }
            }
        }

    }

    /**
     * Makes a compressed local copy of the photo for the slot preview and hands its path to
     * mImgHandler; upLoadPic calls it after a successful upload.
     */
    private void disposeImeiBitmap(final String imgPath, final int position) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // An empty path falls back to the shared picture location in PicturesUtil.
            final String filePath = !isNullOrEmpty(imgPath) ? imgPath : (PicturesUtil.PATH + "/" + PicturesUtil.name);
            //图片压缩
            Luban.with(this)
                    .load(filePath)                     //传入要压缩的图片
                    .ignoreBy(10)                                  //忽略不压缩图片的大小
                    .setTargetDir(getPath())                        //设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Luban's success callback carries the compressed file; its path goes
                            // to mImgHandler with what 1, so the row is updated on the main
                            // thread.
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
                            dismissProgressDialog(pressDialogFragment);
                        }
                    }).launch();    //启动压缩
        } else {
            // Without mounted external storage no preview is made, and mImgHandler reports an
            // image-processing error.
            mImgHandler.sendEmptyMessage(-1);
        }

    }

    /**
     * 压缩图片存储目录
     */
    private String getPath() {
        // Folder "shopapp" inside the app pictures directory, created on first use; Luban writes
        // its output here.
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/shopapp";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Handles the ButterKnife-bound header, bottom-bar and copy buttons; tvSure runs the submit
     * validation.
     */
    @OnClick({R.id.ivLeft, R.id.tvDetail, R.id.tvBack, R.id.tvSure, R.id.ivRight, R.id.ivGoodNumCopy, R.id.ivImeiCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGoodNumCopy:
                showCopyDialog(jointQuoteBean.getItemid());
                break;
            case R.id.ivImeiCopy:
                showCopyDialog(jointQuoteBean.getImei());
                break;
            case R.id.ivLeft:
                finish();
                break;
            // Opens the after-sale detail for this order and closes this screen.
            case R.id.tvDetail:
                //跳转到详情
                UIHelper.goBuyAfterSaleDetatilActy(JointBuyApplyReturnDetailActivity.this, orderid);
                finish();
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.ivRight:
                UIHelper.goCustomServiceActy(JointBuyApplyReturnDetailActivity.this);
                break;

            //提交
            case R.id.tvSure:
                // Checks run in a fixed order and stop at the first failure: throttle, photos,
                // opening video, other videos, video text, price, tamper label, seal bag, VIP,
                // reason. Only when all pass does the confirm dialog open.
                hideKeyboard();
                long curTime = System.currentTimeMillis();
                // A second tap within 3000 ms is refused. lastClickTime is stored before
                // validation, so a tap that then fails validation still starts a new 3-second
                // window.
                final double DELAY = 3000.0;
                if ((curTime - lastClickTime) <= DELAY) {//防止短时间内多次点击
                    dismissProgressDialog(pressDialogFragment);
                    ToastUtil.showToastMessage(getApplicationContext(), "操作过于频繁，请稍后重试");
                    return;
                }
                lastClickTime = curTime;

                // Rows are joined with "|" in list order, so two rows give twelve "|"-separated
                // references that the server splits again by position.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    BuyReturnObjection bean = list.get(i);
                    String imgUrl = bean.getOssPath();
                    // A row with no references at all, or with all six slots cleared, blocks
                    // submit.
                    if (isNullOrEmpty(imgUrl) || "|||||".equals(imgUrl)) {
                        dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getApplicationContext(), "您还有图片未上传，请继续上传");
                        return;
                    }
                    builder.append(imgUrl);
                    builder.append("|");
                }
                String imgurl = builder.toString();
                // Drops the trailing "|" left by the loop.
                if (imgurl.length() - 1 > 0) {
                    images = imgurl.substring(0, imgurl.length() - 1);
                }

                //开箱视频
                if (isOpenVideoNeed) {//需要开箱视频
                    // When the server requires an opening video, the exemption box is ignored and
                    // a video must exist.
                    if (isNullOrEmpty(videoPath)) {
                        dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getApplicationContext(), "您还有视频未拍摄，请先拍摄上传");
                        return;
                    }

                    //视频时长判断
                    int totalTime;
                    // The stored duration is used when known; otherwise the file is measured, and
                    // a result of 0 means it could not be read.
                    if (during1 > 0) {
                        totalTime = during1;
                    } else {
                        totalTime = getVideoDuration(videoPath);
                    }

                    if (totalTime == 0) {
                        dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getApplicationContext(), "请确认视频已经上传");
                        return;
                    }

                    if (totalTime > 180999) {
                        dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getApplicationContext(), getString(R.string.video_upload_time_hint));
                        return;
                    }
                } else {//无需

                    // When the opening video is not required but the exemption is not used, a
                    // video is still needed; here a duration of 0 does not block submit.
                    if (!isChecked) {//用户没用选择使用免拍摄
                        if (isNullOrEmpty(videoPath)) {
                            dismissProgressDialog(pressDialogFragment);
                            ToastUtil.showToastMessage(getApplicationContext(), "您还有视频未拍摄，请先拍摄上传");
                            return;
                        }

                        //视频时长判断
                        int totalTime;
                        if (during1 > 0) {
                            totalTime = during1;
                        } else {
                            totalTime = getVideoDuration(videoPath);
                        }

                        if (totalTime > 180999) {
                            dismissProgressDialog(pressDialogFragment);
                            ToastUtil.showToastMessage(getApplicationContext(), getString(R.string.video_upload_time_hint));
                            return;
                        }
                    }
                }
                //视频2
                if (!isNullOrEmpty(videoPath2)) {
                    // Problem video (slot 4) is optional and checked only for length.
                    dismissProgressDialog(pressDialogFragment);
                    int totalTime;
                    if (during2 > 0) {
                        totalTime = during2;
                    } else {
                        totalTime = getVideoDuration(videoPath2);
                    }

                    // Same limit of 180999 ms as the opening video.
                    if (totalTime > 180999) {
                        ToastUtil.showToastMessage(getApplicationContext(), "上传的问题视频不能超过3分钟，请重新上传");
                        return;
                    }
                }

                //视频3
                if (!isNullOrEmpty(videoPath3)) {
                    dismissProgressDialog(pressDialogFragment);
                    int totalTime;
                    if (during3 > 0) {
                        totalTime = during3;
                    } else {
                        totalTime = getVideoDuration(videoPath3);
                    }

                    if (totalTime > 180999) {
                        ToastUtil.showToastMessage(getApplicationContext(), "上传的拆机视频不能超过3分钟，请重新上传");
                        return;
                    }
                }

                String videoDesc;
                // With no video in any slot the description must stay empty. With any video, the
                // last upload must have succeeded and a description is required.
                if (isNullOrEmpty(videoPath) && isNullOrEmpty(videoPath2) && isNullOrEmpty(videoPath3)) {
                    //用户没用上传视频
                    videoDesc = etVideoDesc.getText().toString().trim();
                    if (!isNullOrEmpty(videoDesc)) {
                        dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getApplicationContext(), "检测到“视频说明”栏位含有内容，请先上传视频！");
                        return;
                    }
                } else {
                    // isVideoSucceed reflects only the most recent upload or restore across all
                    // three slots.
                    if (!isVideoSucceed) {
                        ToastUtil.showToastMessage(getApplicationContext(), "视频没有上传成功，请重新操作");
                        return;
                    }
                    videoDesc = etVideoDesc.getText().toString().trim();
                    if (isNullOrEmpty(videoDesc)) {
                        dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(getApplicationContext(), "上传视频说明不能为空，请填写");
                        return;
                    }
                }
                // Order type 2 always sends "0". Otherwise the entered amount must not exceed the
                // quote price, so with price "100", "120" is refused and "80" passes; an empty
                // field becomes "0".
                String applyprice = "0";
                if (2 != jointQuoteBean.getOrderType()) {
                    applyprice = etPrice.getText().toString();
                    if (!isNullOrEmpty(applyprice)) {
                        if (Double.parseDouble(applyprice) > Double.parseDouble(jointQuoteBean.getPrice())) {
                            ToastUtil.showToastMessage(getApplicationContext(), "请填写正确的退款金额");
                            return;
                        }
                    } else {
                        applyprice = "0";
                    }
                }
                // Not-received and no-reason returns always claim the full quote price, overriding
                // anything typed.
                if (jointQuoteBean.getReturnType() == 3 || jointQuoteBean.getReturnType() == 6) {
                    applyprice = jointQuoteBean.getPrice();
                }

                // A tamper-label state is required; the state "异常" also needs a written note.
                if (isNullOrEmpty(fcbFlagStr)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择一项收货时防拆标情况");
                    return;
                }

                String fcb = etFcb.getText().toString().trim();
                if ("异常".equals(fcbFlagStr)) {
                    if (isNullOrEmpty(fcb)) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请填写防拆标异常情况说明");
                        return;
                    }
                }
                // Seal-bag rules apply only when the section is shown: a state is required, and
                // "异常" needs a remark.
                if (showMfd) {
                    if (isNullOrEmpty(bagFlagStr)) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请选择一项收货时密封袋情况");
                        return;
                    }
                    String etBagRemark = this.etBagRemark.getText().toString().trim();
                    if ("异常".equals(bagFlagStr)) {
                        if (isNullOrEmpty(etBagRemark)) {
                            ToastUtil.showToastMessage(getApplicationContext(), "请填写密封袋异常情况说明");
                            return;
                        }
                    }
                }

                // The VIP exemption cannot be combined with a typed refund amount; it is allowed
                // only when the price field is empty.
                if ("1".equals(isvip) && !isNullOrEmpty(etPrice.getText().toString())) {
                    ToastUtil.showToastMessage(getApplicationContext(), "只能在退货的时候享受vip豁免哦");
                    return;
                }

                //问题描述
                String reason = etContent.getText().toString().trim();
                // The reason is required last; the validated values are then passed on to the
                // confirm dialog.
                if (!isNullOrEmpty(reason)) {
                    showTipsDialog(reason, videoDesc, applyprice,fcb);

                } else {
                    dismissProgressDialog(pressDialogFragment);
                    ToastUtil.showToastMessage(getApplicationContext(), "售后原因不能为空，请重新填写");
                    return;
                }
                break;
        }
    }

    /**
     * Final confirmation before submit; for no-reason returns it also shows the service fee from
     * the quote.
     */
    private void showTipsDialog(final String reason, final String videoDesc, final String applyprice,final String fcb) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvCancel("取消");
        dlg.setTvContent("您的售后订单平台将在24小时内给予处理结果，提交后请多关注售后订单或在消息-售后消息中查看。");
        dlg.getTvContent().setGravity(Gravity.LEFT);

        TextView tvTip = dlg.getTvTip();
        // Only returnType 6 shows the fee line; every other type hides it.
        if (jointQuoteBean.getReturnType() == 6) {
            tvTip.setText("注：无理由退货订单，需支付" + jointQuoteBean.getNoReasonFee() + "元无理由退货服务费！");
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }

        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red));
        tvOk.setText("确认提交");
        // The progress dialog opened here is closed by submit's response handlers.
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressDialogFragment = showProgressDialog(JointBuyApplyReturnDetailActivity.this, pressDialogFragment, "");
                submit(reason, videoDesc, applyprice,fcb);
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }


    /**
     * 显示复制对话框
     */
    private void showCopyDialog(String message) {
        // Copies the text to the clipboard and then shows what the clipboard holds, read back from
        // its first item.
        ClipboardManager myClipboard;
        ClipData myClip;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        myClip = ClipData.newPlainText("text", message);
        myClipboard.setPrimaryClip(myClip);
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String content = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + content);
    }

    /**
     * 提交
     */
    private void submit(String reason, String videoDesc, String price,String fcb) {

        // Posts the claim. Without checkids it goes to the model-mismatch endpoint with the model
        // id; with checkids it goes to the grade endpoint with the check ids, grade code and SKU.
        String levelcode = jointQuoteBean.getLevelcode();
        String url;
        requestMap = new TreeMap<>();
        // checkids also decides the reference format upLoadPic writes, so endpoint and image
        // format always change together.
        if (isNullOrEmpty(checkids)) {
            url = URLs.JOINT_RETURN_MODEL_SUBMIT;
            requestMap.put("modelid", jointQuoteBean.getModelid());
        } else {
            url = URLs.JOINT_RETURN_SUBMIT;
            requestMap.put("checkids", checkids);
            requestMap.put("levelcode", levelcode);//型号等级编码
            requestMap.put("skuid", jointQuoteBean.getSkuid());//机器skuid
            requestMap.put("skuname", jointQuoteBean.getSkuname());//机器skuname
        }
        requestMap.put("orderid", orderid);//订单id
        // Free-text fields go through StringUtils.angleBracket before sending.
        requestMap.put("memo", StringUtils.angleBracket(reason));//售后原因描述
        requestMap.put("images", images);//图片地址
        requestMap.put("videomemo", StringUtils.angleBracket(videoDesc));//视频说明
        requestMap.put("applyprice", price);//申请价格
        requestMap.put("isnovideo", isnovideo);//0需拍摄视频 1无需拍摄视频
        // Sent as "state。note", the same form init splits when restoring; an empty note still
        // leaves the "。".
        requestMap.put("tamperlabelmemo", fcbFlagStr + "。" + fcb);//防拆标情况描述
        requestMap.put("isvip", isvip);
        // The seal-bag field is added only when the section was shown, using the same
        // "state。remark" form.
        if(showMfd){
            requestMap.put("sealedBagIdRemark", bagFlagStr + "。" + etBagRemark.getText().toString().trim());//密封袋情况及备注
        }
        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(JointBuyApplyReturnDetailActivity.this, resultStr);

                // On success the form turns into the success summary and earlier screens of the
                // same flow are closed, so going back skips them.
                if (responseData.getErrcode() == 0) {
                    showSuccessLayout();
                    AppManager appManager = AppManager.getAppManager();
                    // Which screens close depends on the flow: the model-mismatch flow closes the
                    // model search screens, the grade flow closes JointBuyApplyReturnActivity.
                    appManager.finishActivity(BuyAfterSaleDetailActivity.class);
                    if (isNullOrEmpty(checkids)) {
                        appManager.finishActivity(ExactAddActivity.class);
                        appManager.finishActivity(ExactAddSearchActivity.class);
                    } else {
                        appManager.finishActivity(JointBuyApplyReturnActivity.class);
                    }
                }
            }

            @Override
            public void doFailure(String error) {
                ToastUtil.showToastMessage(getApplicationContext(), error);
                dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Hides the soft keyboard using the decor view's window token, so it works whichever field has
     * focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Keeps the text before the x-oss-process parameter minus its last character. For example
     * "a.jpg?x-oss-process=style" gives "a.jpg", so the reference names the stored object without
     * processing options. A URL without the parameter is kept whole.
     */
    private String getOssPath(String path) {
        // Splits on the literal "x-oss-process"; the last character before it, usually "?", is
        // dropped by the substring below.
        String[] url = path.split("x-oss-process");
        return url.length > 1 ? url[0].substring(0, url[0].length() - 1) : url[0];
    }

    /**
     * Reads a frame synchronously on the calling thread; the retriever is released even if reading
     * throws.
     */
    private Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            releaseRetriever(media);
        }
    }

    /**
     * Release failures are only logged, so cleanup cannot throw to the caller.
     */
    private void releaseRetriever(MediaMetadataRetriever media) {
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a video's length in milliseconds, or 0 when the file cannot be opened or has no
     * duration.
     */
    private int getVideoDuration(String path) {

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // From Android 7.0 the file is opened through the app's FileProvider URI instead of
            // the raw path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //7.0
                Uri uri = FileProvider.getUriForFile(this, "sales.guma.yx.goomasales.fileprovider", new File(path));
                media.setDataSource(this, uri);
                LogUtils.e("newUri:" + uri.getPath());
            } else {
                //7.0以前的使用
                media.setDataSource(path);
            }
        } catch (Exception e) {
            // Any failure to open the source is reported as duration 0, which callers read as
            // unknown.
            releaseRetriever(media);
            return 0;
        }

        //媒体文件的播放时间,单位为毫秒
        String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        releaseRetriever(media);
        // A non-empty duration is parsed as an int number of milliseconds.
        if (!isNullOrEmpty(duration)) {
            return Integer.parseInt(duration);
        } else {
            return 0;
        }
    }

    /**
     * Asks the server for VOD upload credentials for this order and slot. For a new upload it
     * queues the slot's file and starts. After expiry it resumes the running upload with the new
     * auth.
     */
    private void getAuthAndAddress(final boolean isTokenExpired, final int videoType) {
        pressDialogFragment = showProgressDialog(this, pressDialogFragment, "视频上传中");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("videotype", String.valueOf(videoType));

        final Activity activity = this;
        GoomaHttpApi.httpRequest(this, URLs.GET_VIDEO_AUTH, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Only the "uploadauth" and "uploadaddress" keys are pulled from the response.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(activity, resultStr, new String[]{"uploadauth", "uploadaddress"});

                if (responseData.getErrcode() == 0) {

                    HashMap<String, String> hashMap = responseData.getDatainfo();
                    if (hashMap != null) {
                        mUploadAuth = hashMap.get("uploadauth");
                        mUploadAddress = hashMap.get("uploadaddress");

                        // The uploader's onUploadStarted callback reads mUploadAuth and
                        // mUploadAddress, so both are set before start.
                        if (!isTokenExpired) {
                            VodInfo vodInfo = addFileInfo();
                            if (1 == videoType) {
                                mUploader.addFile(videoPath, vodInfo);
                            } else if (4 == videoType) {
                                mUploader.addFile(videoPath2, vodInfo);
                            } else {
                                mUploader.addFile(videoPath3, vodInfo);
                            }
                            // Kept so that onUploadTokenExpired can ask for new credentials for
                            // the same slot.
                            mCurrentVideoType = videoType;
                            mUploader.start();

                        } else {
                            // The expiry path only passes the new auth; the upload address stays
                            // the one already set on the file.
                            mUploader.resumeWithAuth(mUploadAuth);
                        }

                    }
                }
            }

            // On failure the video stays queued nowhere, and isVideoSucceed stays false, so submit
            // will ask for another upload.
            @Override
            public void doFailure(String error) {
                dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, error);
            }

            @Override
            public void hideLoadingDialog() {
                dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * VOD upload client; created lazily by initUpload and reused for later videos.
     */
    private VODUploadClient mUploader;
    /**
     * Metadata attached to each queued video.
     */
    private VodInfo addFileInfo() {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题测试:" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        vodInfo.setDesc("描述");
        vodInfo.setIsProcess(true);
        vodInfo.setPriority(7);
        return vodInfo;
    }


    /**
     * Credentials from GET_VIDEO_AUTH, handed to the uploader in onUploadStarted.
     */
    private String mUploadAuth;
    private String mUploadAddress;

    /**
     * Slot of the video being uploaded: 1, 4 or 5.
     */
    private int mCurrentVideoType = 1;//1-4-5
    /**
     * Opens the record-or-pick chooser for a video slot, but first shows one-time notices stored
     * in global properties. Slots 1 and 4 need "first_record"; slot 4 on order type 2 also needs
     * "problem_record". Slot 5 goes straight to the chooser.
     */
    private void showVideoDilog(final int videoType) {
        // An empty value means the video tips were never confirmed on this device.
        final String isFistContent = globalContext.getProperty("first_record");
        if (isNullOrEmpty(isFistContent) && 1 == videoType) {
            showVideoUploadHintDialog(true, videoType);
            return;
        }

        // Read once here and used only for slot 4.
        String problemProperty = globalContext.getProperty("problem_record");
        if (4 == videoType) {
            if (isNullOrEmpty(isFistContent)) {
                showVideoUploadHintDialog(true, videoType);
                return;
            }

            // The problem notice sets both properties when closed, so each notice appears only
            // until it is confirmed once.
            if (2 == jointQuoteBean.getOrderType() && isNullOrEmpty(problemProperty)) {
                showProblemDialog(videoType);
                return;
            }
        }

        // Reuses the photo chooser layout with its labels changed for video.
        View view = LayoutInflater.from(this).inflate(R.layout.common_photo_select, null, false);
        ImageView iv = (ImageView) view.findViewById(R.id.common_photo_bg);
        iv.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tv_pic = (TextView) view.findViewById(R.id.photo_camera);
        TextView tv_album = (TextView) view.findViewById(R.id.photo_album);
        TextView tv_cancel = (TextView) view.findViewById(R.id.photo_cancel);
        tv_pic.setText("拍摄视频");
        tv_album.setText("从视频库选择");
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(1f);
        dialog.showAtBottom(true);

        tv_pic.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Request codes are chosen per slot so onActivityResult
                                          // can tell which slot the video belongs to.
                                          int requestCode;
                                          if (1 == videoType) {
                                              requestCode = REQUEST_VIDEO_RECORD;
                                          } else if (4 == videoType) {
                                              requestCode = REQUEST_VIDEO_RECORD2;
                                          } else {
                                              requestCode = REQUEST_VIDEO_RECORD3;
                                          }
                                          UIHelper.goRecordVideoActy(JointBuyApplyReturnDetailActivity.this, orderid, videoType, requestCode);
                                          dialog.dismiss();
                                      }
                                  }
        );
        tv_album.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Picked videos use the 997–999 codes, which
                                            // onActivityResult also checks for the 3-minute limit.
                                            int requestCode;
                                            if (1 == videoType) {
                                                requestCode = REQUEST_VIDEO_PICK;
                                            } else if (4 == videoType) {
                                                requestCode = REQUEST_VIDEO_PICK2;
                                            } else {
                                                requestCode = REQUEST_VIDEO_PICK3;
                                            }
                                            // Opens the system picker over the external video
                                            // collection.
                                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                                            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                                            startActivityForResult(intent, requestCode);
                                            dialog.dismiss();
                                        }
                                    }
        );
        iv.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      dialog.dismiss();
                                  }
                              }
        );

        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             dialog.dismiss();
                                         }
                                     }
        );
    }

    /**
     * Creates the VOD uploader once: fixed region, progress recording, 1 MB parts, and callbacks
     * that set isVideoSucceed and close the progress dialog.
     */
    private void initUpload() {
        mUploader = new VODUploadClientImpl(getApplicationContext());
        mUploader.setRegion("cn-shanghai"); //上传区域
        // With progress recording on, the SDK can keep track of how far an upload got.
        mUploader.setRecordUploadProgressEnabled(true);

        VODUploadCallback mCallback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(final UploadFileInfo info) {
                // These callbacks are not assumed to run on the main thread; the toast is posted
                // with runOnUiThread.
                dismissProgressDialog(pressDialogFragment);
                isVideoSucceed = true;
                JointBuyApplyReturnDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(JointBuyApplyReturnDetailActivity.this, "视频上传成功");
                    }
                });
            }

            // A failure clears isVideoSucceed, so submit refuses until another upload of a video
            // succeeds.
            @Override
            public void onUploadFailed(final UploadFileInfo info, String code, String message) {
                dismissProgressDialog(pressDialogFragment);
                isVideoSucceed = false;
                JointBuyApplyReturnDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastMessage(JointBuyApplyReturnDetailActivity.this, "视频上传失败");
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
            }

            // getAuthAndAddress(true, …) fetches new credentials and calls resumeWithAuth instead
            // of queuing the file again.
            @Override
            public void onUploadTokenExpired() {
                //凭证过期后重新获取
                getAuthAndAddress(true, mCurrentVideoType);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                //StartUpload操作 收到来自于vod上传服务端的可重试错误时回调
            }

            @Override
            public void onUploadRetryResume() {
                //StartUpload操作 在上述操作回调OnUploadRetry之后，重试成功，回调该方法
            }

            // Each file gets the auth and address that getAuthAndAddress stored before calling
            // start.
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                //上传地址和凭证
                mUploader.setUploadAuthAndAddress(uploadFileInfo, mUploadAuth, mUploadAddress);
            }

        };
        // Callbacks are registered before any file is added, so the first onUploadStarted is not
        // missed.
        mUploader.init(mCallback);
        // 1024 × 1024 = 1,048,576 bytes per part.
        mUploader.setPartSize(1024 * 1024);
    }

    /**
     * Shows the video tips. With isRecord false it only informs; with isRecord true, closing it
     * continues to the chooser or, for slot 4 on order type 2, to the problem notice.
     */
    private void showVideoUploadHintDialog(final boolean isRecord, final int videoType) {
        View view = View.inflate(this, R.layout.video_upload_tips, null);
        TextView tvOpen = (TextView) view.findViewById(R.id.tvOpen);
        TextView tvWrong = (TextView) view.findViewById(R.id.tvWrong);
        TextView tvBag = (TextView) view.findViewById(R.id.tvBag);


        tvOpen.setText(Html.fromHtml("<font color='#FF4444'>开箱视频：</font>" + getResources().getString(R.string.upload_video_open_tips)));
        tvWrong.setText(Html.fromHtml("<font color='#FF4444'>问题视频（内容不可与开箱视频重复）：</font>" + getResources().getString(R.string.upload_video_wrong_tips)));
        tvBag.setText(Html.fromHtml("<font color='#FF4444'>拆袋视频：</font>" + getResources().getString(R.string.upload_video_bag_tips)));

        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        final CustomDialog dialog = new CustomDialog(this, view, false);
        dialog.showAtCenter();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Marking "first_record" before calling showVideoDilog again is what lets that
                // second call get past its first check instead of showing these tips again.
                if (isRecord) {
                    // This path leaves "first_record" unset; showProblemDialog sets it together
                    // with "problem_record".
                    if (4 == videoType && 2 == jointQuoteBean.getOrderType()) {
                        showProblemDialog(videoType);
                    } else {
                        globalContext.setProperty("first_record", "true");
                        showVideoDilog(videoType);
                    }
                }
            }
        });
    }

    //防拆标须知弹窗
    private void showProblemDialog(final int videoType) {
        // One-time tamper-label notice shown before recording a problem video on order type 2.
        GumaDialogSure dlg = new GumaDialogSure(this);
        TextView title = dlg.getTvTitle();

        Resources resources = getResources();
        int color = resources.getColor(R.color.red);
        title.setTextColor(color);
        title.setText("更新防拆标须知：");
        title.setPadding(DensityUtils.dp2px(this, 10), 0, 0, 0);
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DensityUtils.dp2px(this, 10));
        tvContent.setLayoutParams(params);

        tvContent.setText(resources.getString(R.string.upload_video_problem_tips));
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(color);
        tvOk.setText("我知道了");
        // Confirming stores both properties, so later taps on slot 4 go directly to the chooser.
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
     * Fetches the video rules for this order and adjusts the footer: whether an opening video is
     * required, whether and how often the exemption can be used, and whether the VIP option is
     * shown.
     */
    private void checkVideoType() {
        pressDialogFragment = showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);

        GoomaHttpApi.httpRequest(this, URLs.CHECK_BUY_RETURN_VIDEO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                dismissProgressDialog(pressDialogFragment);
                ResponseData<VideoCheckBean> responseData = ProcessNetData.processVideoCheckBean(resultStr);
                VideoCheckBean bean = responseData.model;
                if (bean != null) {
                    //是否需要开箱视频 1-需要
                    String isVideo1 = bean.getIsvideo1();
                    // Only "1" keeps the opening video required; any other value, null included,
                    // turns the requirement off.
                    isOpenVideoNeed = "1".equals(isVideo1);
                    if ("0".equals(isVideo1)) {
                        //免开箱相关
                        llCheck.setVisibility(View.VISIBLE);
                        // isordernone "1" means the exemption is already applied to this item, so
                        // it is forced on and the checkbox is hidden.
                        if ("1".equals(bean.getIsordernone())) {
                            isnovideo = "1";
                            isChecked = true;
                            ivCheck.setVisibility(View.GONE);
                            tvVideoOpenHint.setText("开箱视频");
                            tvCheckDesc.setText(Html.fromHtml("<font color='#ff003c'>*</font>该物品已使用免开箱视频权益，无需上传开箱视频。"));
                        } else {
                            ivCheck.setVisibility(View.VISIBLE);
                            //等级权限特权次数
                            int number = bean.getNumber();
                            // With total 5 and number 2, the label reads "(2/5)" and 3 uses
                            // remain, which opens showCheckDialog; with none left the box is shown
                            // greyed.
                            int total = bean.getTotal();

                            remainNumber = total - number;
                            weekmax = bean.getWeekmax();
                            tvCheckDesc.setText("等级特权:免开箱视频（" + number + "/" + total + "）");

                            if (remainNumber > 0) {
                                showCheckDialog();
                            } else {
                                ivCheck.setImageResource(R.mipmap.check_no_grey);
                            }
                        }
                    }

                    // The VIP row is shown for "0" and "1", hidden for "-1", and left as it was
                    // for any other value.
                    isvip1 = bean.getIsvip();
                    if ("-1".equals(isvip1)) {//不显示vip
                        llVip.setVisibility(View.GONE);
                    } else {
                        if ("0".equals(isvip1)) {
                            llVip.setVisibility(View.VISIBLE);
                            ivVipCheck.setImageResource(R.mipmap.check_no_grey);
                            tvVip.setTextColor(getResources().getColor(R.color.tc999));
                        } else if ("1".equals(isvip1)) {
                            llVip.setVisibility(View.VISIBLE);
                            ivVipCheck.setImageResource(R.mipmap.check_no);
                            tvVip.setTextColor(getResources().getColor(R.color.tc333));
                        }
                    }

                }
            }

            @Override
            public void doFailure(String error) {
                dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * 显示申请详情
     */
    private void showSuccessLayout() {
        // Turns the screen into the read-only success summary, filled from the quote; it is used
        // at open and after a successful submit.
        tvType.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        rv.setVisibility(View.GONE);
        llSuccess.setVisibility(View.VISIBLE);
        tvBasePriceHint.setVisibility(View.GONE);
        tvBasePrice.setVisibility(View.GONE);

        // Only the title changes here; the header's right icon set by init stays as it was.
        tvTitle.setText("申请成功");

        tvLevel.setText(jointQuoteBean.getLevelcode());
        tvModelName.setText(modelname);
        String skuname = jointQuoteBean.getSkuname();
        if (!isNullOrEmpty(skuname)) {
            // Commas between SKU attributes become two spaces for display.
            skuname = skuname.replace(",", "  ");
            tvSkuName.setText(skuname);
        } else {
            tvSkuName.setText("");
        }
        // The IMEI label text comes from getImeiTitleHint, given the quote's category id.
        tvImeiTitle.setText(getImeiTitleHint(jointQuoteBean.getCategoryid()));

        tvItemId.setText(jointQuoteBean.getItemid());
        tvImei.setText(jointQuoteBean.getImei());


    }
}
