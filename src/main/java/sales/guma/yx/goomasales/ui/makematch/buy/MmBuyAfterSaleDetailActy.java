/*
 * Loads one after-sale record for a buyer through the detail request, keyed by the returnId passed
 * in the Intent, and renders its status, item identity, videos, evidence images, timestamps and
 * the action entries that status allows. Every server action on the page (close the after-sale,
 * cancel a pickup, return from the shipping or pickup screen) ends by calling getData again, so
 * the whole page is rebuilt from a fresh mReturnGoodDetail. Re-applying is a chain of dialogs: a
 * confirmation, then a type dialog driven by newSelectPosition, and for one choice a 无忧退 info
 * request followed by a second type dialog driven by selectPosition. That chain ends by building a
 * JointQuoteBean for the apply screen. The click handlers read mReturnGoodDetail, so they assume
 * the first load has succeeded, and a single mTimer drives the shipping countdown.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyReturnObjection;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.bean.MmBuyReturnDetail;
import sales.guma.yx.goomasales.bean.WytInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogWytHint;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.BuyReturnGoodDetailAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 买目 买货的售后详情
 */
public class MmBuyAfterSaleDetailActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvBigStatus)
    TextView tvBigStatus;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;

    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvSellAttitude)
    TextView tvSellAttitude;
    @BindView(R.id.tvPersonLiable)
    TextView tvPersonLiable;
    @BindView(R.id.tvDismantleValue)
    TextView tvDismantleValue;
    @BindView(R.id.tvPhotosTitle)
    TextView tvPhotosTitle;

    @BindView(R.id.tvBagId)
    TextView tvBagId;
    @BindView(R.id.dismantleLayout)
    RelativeLayout dismantleLayout;
    @BindView(R.id.refundReasonLayout)
    LinearLayout refundReasonLayout;
    @BindView(R.id.tvRefundReasonTitle)
    TextView tvRefundReasonTitle;
    @BindView(R.id.tvRefundReason)
    TextView tvRefundReason;
    @BindView(R.id.tvRefundTitle)
    TextView tvRefundTitle;
    @BindView(R.id.tvFailReason)
    TextView tvFailReason;
    @BindView(R.id.auditLayout)
    LinearLayout auditLayout;
    @BindView(R.id.tvAuditDetail)
    TextView tvAuditDetail;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvHeadCountDownTime)
    TextView tvHeadCountDownTime;
    @BindView(R.id.tvHeadCountHint)
    TextView tvHeadCountHint;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.tvCloseApply)
    TextView tvCloseApply;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.applyLayout)
    LinearLayout applyLayout;
    @BindView(R.id.closeReturnLayout)
    LinearLayout closeReturnLayout;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;

    @BindView(R.id.ivCopyImei)
    ImageView ivCopyImei;
    @BindView(R.id.ivCopyBag)
    ImageView ivCopyBag;
    @BindView(R.id.bagIdLayout)
    LinearLayout bagIdLayout;
    @BindView(R.id.tvApplyPrice)
    TextView tvApplyPrice;
    @BindView(R.id.tvRealPrice)
    TextView tvRealPrice;
    @BindView(R.id.tvSourceLabel)
    TextView tvSourceLabel;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.tvAuditPrice)
    TextView tvAuditPrice;
    @BindView(R.id.tvVideoOpenPlay)
    TextView tvVideoOpenPlay;
    @BindView(R.id.tvVideoWrongPlay)
    TextView tvVideoWrongPlay;
    @BindView(R.id.tvOtherHint)
    TextView tvOtherHint;
    @BindView(R.id.tvVideoOpenModelPlay)
    TextView tvVideoOpenModelPlay;
    @BindView(R.id.tvVideoBagModelPlay)
    TextView tvVideoBagModelPlay;
    @BindView(R.id.tvVideoTitleHint)
    TextView tvVideoTitleHint;
    @BindView(R.id.llVideo)
    LinearLayout llVideo;
    @BindView(R.id.imagesLayout)
    LinearLayout imagesLayout;
    @BindView(R.id.tvImagesTitleHint)
    TextView tvImagesTitleHint;
    @BindView(R.id.shipperLayout)
    LinearLayout shipperLayout;
    @BindView(R.id.tvExpress)
    TextView tvExpress;
    @BindView(R.id.tvFailCountTime)
    TextView tvFailCountTime;
    @BindView(R.id.tvWaitPick)
    TextView tvWaitPick;
    @BindView(R.id.auditTimeLayout)
    LinearLayout auditTimeLayout;
    @BindView(R.id.tvAuditTime)
    TextView tvAuditTime;
    @BindView(R.id.reApplyReturnLayout)
    LinearLayout reApplyReturnLayout;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.finishLayout)
    LinearLayout finishLayout;
    @BindView(R.id.applyReturnMoneyLayout)
    LinearLayout applyReturnMoneyLayout;
    @BindView(R.id.tvApplyReturnMoney)
    TextView tvApplyReturnMoney;
    @BindView(R.id.tvApplyReturnCountTime)
    TextView tvApplyReturnCountTime;
    @BindView(R.id.resetTimeLayout)
    LinearLayout resetTimeLayout;
    @BindView(R.id.tvResetTime)
    TextView tvResetTime;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.tvRule)
    TextView tvRule;

    @BindView(R.id.pickMailLayout)
    LinearLayout pickMailLayout;
    @BindView(R.id.tvCancelPick)
    TextView tvCancelPick;

    /**
     * List handed to the adapter in initData; onDestroy clears it and then sets it to null.
     */
    private List<BuyReturnObjection> checklist = new ArrayList<>();

    /**
     * Read from the "returnId" Intent extra. It is sent as the "returnid" parameter of the detail,
     * close and cancel-pickup requests and passed on to the shipping screens.
     */
    private String returnId;
    private BuyReturnGoodDetailAdapter adapter;
    /**
     * Stays null until the first detail response with errcode 0 arrives. fillData returns early
     * while it is null, but the click handlers and dialogs dereference it directly.
     */
    private MmBuyReturnDetail mReturnGoodDetail;
    /**
     * When this extra is non-empty, both the back button and the hardware back key go to the main
     * activity at tab 0 instead of finishing.
     */
    private String flag;
    /**
     * Copied into JointQuoteBean when the apply screen is launched.
     */
    private int categoryid;

    /**
     * Holds at most one running countdown. countDownTime cancels the previous one before creating
     * another, and onDestroy cancels it so the tick and finish callbacks stop touching views.
     */
    private CountDownTimer mTimer;
    /**
     * Second type dialog, rebuilt each time showSelectDialog runs.
     */
    private CustomDialog modifyDialog;

    /**
     * Check icons of the second type dialog. They are reassigned on every inflate in
     * showSelectDialog, so setCheckReturnType only works once that dialog has been shown.
     */
    private ImageView ivLevel, ivModel, ivNotReceiveGood, ivWyhCheck;
    /**
     * Choice in the second type dialog; 0 means nothing is chosen and blocks the confirm button.
     */
    private int selectPosition;  //1 分级模式   2 拆机模式   3 未收到货   5 无忧退
    /**
     * Result of getWytDataInfo. It can be null if the response carries no model, and then the 无忧退
     * row cannot be selected.
     */
    private WytInfo wytBean;
    /**
     * Request code for the pickup screen. onActivityResult does not check which code returned, so
     * either code with RESULT_OK triggers a reload.
     */
    private static final int REQUEST_CODE_APPOINT = 10;
    private static final int REQUEST_CODE_DELIEVERY = 11;
    /**
     * Handles every click in the second type dialog: rows choose a type, the tip icon opens an
     * explanation page, cancel clears the choice, and OK acts on it.
     */
    private View.OnClickListener modifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llLevel:   //分级模式
                    setCheckReturnType(1);
                    break;
                case R.id.llModel:   //拆机模式
                    setCheckReturnType(2);
                    break;
                case R.id.wyhLayout:  //无忧退
                    // The 无忧退 row ignores taps when no info was loaded or isuse is 0, so an
                    // unusable option can never become selectPosition 5.
                    if (wytBean == null || wytBean.getIsuse() == 0) return;
                    setCheckReturnType(5);
                    break;
                case R.id.ivWyhTip:
                    // Opens the 无忧退 explanation page in the banner web screen, passing the title
                    // and the page address in a Bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "\"无忧退\"权益说明");
                    bundle.putString("url", "https://mp.weixin.qq.com/s/_FGmhMjB6mbvuBiqSyVR2A");
                    UIHelper.goBannerWebActy(MmBuyAfterSaleDetailActy.this, bundle);
                    break;
                case R.id.llNotReceiveGood:
                    setCheckReturnType(3);
                    break;
                case R.id.tvCancel:
                    // Resets the choice so the next time the dialog opens it starts with nothing
                    // selected.
                    selectPosition = 0;
                    modifyDialog.dismiss();
                    break;
                case R.id.tvOk:
                    // Only a positive selectPosition proceeds. A value of 5 first shows
                    // wytCommitDialog; any other value launches the apply screen with
                    // applyReturnType 1, reading selectPosition as returnType.
                    if (selectPosition > 0) {
                        modifyDialog.dismiss();
                        if(selectPosition==5) {
                            wytCommitDialog();
                        }else {
                            // Must run before selectPosition is reset below, because
                            // goMmApplyAfterSaleActy copies selectPosition into returnType when
                            // showSucessLayout is false.
                            goMmApplyAfterSaleActy(1, false);
                        }
                        // For choice 5 this reset happens while the confirmation dialog is still
                        // open. That causes no harm, because its OK path passes showSucessLayout
                        // true, which fixes returnType at 5.
                        selectPosition = 0;
                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(), "请选择您要售后的类型");
                    }
                    break;
            }
        }
    };
    /**
     * Check icons of the first type dialog, reassigned each time showNewSelectDialog inflates it.
     */
    private ImageView ivCheck1, ivCheck2, ivCheck3;
    private CustomDialog newReturnDialog;
    /**
     * Choice in the first type dialog: 1, 2 or 3, with 0 meaning nothing is chosen.
     */
    private int newSelectPosition;
    /**
     * Handles the first type dialog that opens after the re-apply confirmation. Choices 1 and 3 go
     * straight to the apply screen, while choice 2 fetches 无忧退 info and opens the second dialog.
     */
    private View.OnClickListener newReturnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout1:
                    setNewCheckReturnType(1);
                    break;
                case R.id.layout2:
                    setNewCheckReturnType(2);
                    break;
                case R.id.layout3:
                    setNewCheckReturnType(3);
                    break;
                case R.id.tvCancel:    //取消
                    newSelectPosition = 0;
                    newReturnDialog.dismiss();
                    break;
                case R.id.tvOk:   //确认
                    if (newSelectPosition == 0) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请选择您要售后的类型");
                        return;
                    }
                    newReturnDialog.dismiss();
                    // Maps the dialog choice to applyReturnType: choice 1 sends 2 and choice 3
                    // sends 3. For example, picking layout1 calls goMmApplyAfterSaleActy(2,
                    // false).
                    if (newSelectPosition == 3 || newSelectPosition==1) {
                        goMmApplyAfterSaleActy(newSelectPosition==1?2:3, false);
                    } else {
                        // Choice 2 does not launch anything yet. The second dialog opens only
                        // after the info request succeeds.
                        getWytDataInfo(mReturnGoodDetail.getOrderid());
                    }
                    // Cleared after acting, so reopening the dialog starts with no selection.
                    newSelectPosition = 0;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. ButterKnife must bind before initStatusBar touches llStatus, and
        // initData must set returnId before getData sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_buy_after_sale_detail);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        getData();
    }

    /**
     * 动态设置状态栏高度
     */
    private void initStatusBar() {
        // Sizes the llStatus spacer to AppContext.statusBarHeight so the content starts below the
        // transparent status bar set up in setStatusBar.
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sp_params.height= AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    @Override
    protected void setStatusBar(int color) {
        // Ignores the requested color and makes the status bar transparent over the page instead.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initData() {
        Intent intent = getIntent();
        returnId = intent.getStringExtra("returnId");
        flag = intent.getStringExtra("flag");
        // The adapter wraps checklist.
        adapter = new BuyReturnGoodDetailAdapter(this, checklist);
    }

    @OnClick({R.id.backRl, R.id.closeReturnLayout, R.id.ivCopy,
            R.id.ivCopyImei, R.id.tvRule, R.id.tvExpress, R.id.ivCopyBag, R.id.ivService,
            R.id.reApplyReturnLayout, R.id.shipperLayout, R.id.tvVideoOpenPlay,
            R.id.tvVideoWrongPlay, R.id.tvVideoOpenModelPlay,R.id.tvVideoBagModelPlay,R.id.tvCancelPick})
    public void click(View view) {
        // Central handler for the views bound through @OnClick; most cases read mReturnGoodDetail,
        // so they depend on a completed load.
        switch (view.getId()) {
            case R.id.backRl:
                // An empty or missing flag means the page was opened normally, so it just
                // finishes; otherwise it returns to the main activity.
                if (TextUtils.isEmpty(flag)) {
                    finish();
                } else {
                    UIHelper.goMainActy(this, 0);
                }
                break;
            case R.id.shipperLayout:
                // Source 1 opens the delivery screen and any other source opens the pickup
                // appointment screen. Each is started for a result so a successful return reloads
                // this page.
                if (1 == mReturnGoodDetail.getSource()) {
                    goShipperActyForResult(MmBuyDelieveryActy.class, returnId, REQUEST_CODE_DELIEVERY);
                } else {
                    goShipperActyForResult(MmAppointPickUpActy.class, returnId, REQUEST_CODE_APPOINT);
                }
                break;
            case R.id.tvRule:
                // Opens the after-sale rules page built from URLs.h5BaseUrl3 with the title 售后规则.
                goWebUrl("售后规则", URLs.h5BaseUrl3 + "/Home/wxjump?tag=10");
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            // The three copy icons copy the item id, IMEI and sealed bag id; copyData does nothing
            // when the value is empty.
            case R.id.ivCopy:  //复制物品编号
                copyData(mReturnGoodDetail.getItemid());
                break;
            case R.id.ivCopyImei:  //复制imei
                copyData(mReturnGoodDetail.getImei());
                break;
            case R.id.ivCopyBag:
                copyData(mReturnGoodDetail.getSealdbagid());
                break;
            case R.id.reApplyReturnLayout:
                showPostSaleAgainDialog();
                break;
            case R.id.closeReturnLayout:
                showCloseReturnDialogHint();
                break;
            case R.id.tvExpress:
                UIHelper.goMmViewLogisticActy(this, mReturnGoodDetail);
                break;
            case R.id.tvVideoOpenPlay:
                // The four play buttons share one pattern: skip when the video has no payurl,
                // otherwise append the current time in milliseconds as a timestamp parameter so
                // each launch passes a different URL string to the player.
                MmBuyReturnDetail.VideoBean video = mReturnGoodDetail.getVideo();
                if (StringUtils.isNullOrEmpty(video.getPayurl())) break;
                String url = video.getPayurl() + "?timestamp=" + System.currentTimeMillis();
                UIHelper.goVideoPlayActy(this,url);
                break;
            case R.id.tvVideoWrongPlay:
                MmBuyReturnDetail.VideoBean video1 = mReturnGoodDetail.getVideo1();
                if (StringUtils.isNullOrEmpty(video1.getPayurl())) break;
                String url1 = video1.getPayurl() + "?timestamp=" + System.currentTimeMillis();
                UIHelper.goVideoPlayActy(this,url1);
                break;
            case R.id.tvVideoOpenModelPlay:
                MmBuyReturnDetail.VideoBean video2 = mReturnGoodDetail.getVideo2();
                if (StringUtils.isNullOrEmpty(video2.getPayurl())) break;
                String openModelUrl = video2.getPayurl() + "?timestamp=" + System.currentTimeMillis();
                UIHelper.goVideoPlayActy(this,openModelUrl);
                break;
            case R.id.tvVideoBagModelPlay:
                MmBuyReturnDetail.VideoBean video3 = mReturnGoodDetail.getVideo3();
                if (StringUtils.isNullOrEmpty(video3.getPayurl())) break;
                String bagModelUrl = video3.getPayurl() + "?timestamp=" + System.currentTimeMillis();
                UIHelper.goVideoPlayActy(this,bagModelUrl);
                break;
            case R.id.tvCancelPick:
                showCancleDialog();
                break;
        }
    }


    /**
     * 关闭售后
     */
    private void showCloseReturnDialogHint() {
        // Sets the hours quoted in the warning: 24 by default and 72 when the source is 2. The
        // number is inserted into the message text, for example 72 for source 2.
        int time=24;
        if(mReturnGoodDetail.getSource()==2){
            time=72;
        }
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent =dialogSureCancel.getTvContent();
        tvContent.setText("您确认要关闭售后？确认收货"+time+"后将无法申请售后，您可能无法再发起售后。");
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the close request before dismissing; the request itself reloads the page
                // once it succeeds.
                closeBuyReturn();
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }


    /**
     * Shows a progress dialog, then requests the detail for returnId. On errcode 0 it replaces
     * mReturnGoodDetail and rebuilds the page with fillData.
     */
    private void getData() {
        //首先拉取数据
        pressDialogFragment = DialogUtil.showProgressDialog(MmBuyAfterSaleDetailActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", returnId);
        GoomaHttpApi.httpRequest(this, URLs.GET_MM_BUY_RETURN_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<MmBuyReturnDetail> responseData = ProcessNetData.disposeResponseBean(MmBuyReturnDetail.class, resultStr);
                //根据errcode来判断
                if (responseData.getErrcode() == 0) {
                    mReturnGoodDetail = responseData.model;
                    fillData();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // On a transport failure the page keeps its previous content and shows the message
                // as a toast.
                ToastUtil.showToastMessage(MmBuyAfterSaleDetailActy.this, msg);
            }


            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * Rebuilds every section from mReturnGoodDetail. It is safe to call again after each reload
     * because each section sets its own visibility both ways and the image list is cleared first.
     */
    private void fillData() {
        if (mReturnGoodDetail == null) {
            return;
        }
        //拆质检提示
        if (mReturnGoodDetail.getSource() == 2) {
            tvSourceLabel.setText("【非拆质检】");
            tvSourceLabel.setVisibility(View.VISIBLE);
        } else {
            tvSourceLabel.setVisibility(View.GONE);
        }
        String statusStr = mReturnGoodDetail.getStatusstr();
        tvBigStatus.setText(statusStr);
        tvStatusStr.setText(statusStr);
        tvLevel.setText(mReturnGoodDetail.getLevel());
        //规格名称
        String skuName = mReturnGoodDetail.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Commas in the spec name are shown as two spaces, so "128G,Black" becomes "128G
            // Black". An empty name leaves the previous text in place.
            skuName = skuName.replace(",", "  ");
            tvSkuName.setText(skuName);
        }
        tvPhoneName.setText(mReturnGoodDetail.getModelname());
        tvImei.setText("IMEI：" + mReturnGoodDetail.getImei());
        tvOrderId.setText("物品编号：" + mReturnGoodDetail.getItemid());
        // Renders the after-sale type in red through HTML font markup.
        tvPhotosTitle.setText(Html.fromHtml("售后类型：<font color='#FF4444'>" + mReturnGoodDetail.getType() + "</font>"));
        String reason = mReturnGoodDetail.getReason();
        // The reason title and body are hidden together when the reason is empty.
        if (StringUtils.isNullOrEmpty(reason)) {
            tvRefundReasonTitle.setVisibility(View.GONE);
            tvRefundReason.setVisibility(View.GONE);
        } else {
            tvRefundReasonTitle.setVisibility(View.VISIBLE);
            tvRefundReason.setVisibility(View.VISIBLE);
        }
        tvRefundReason.setText(reason);
        String bagId = mReturnGoodDetail.getSealdbagid();
        // The bag row, text and copy icon are shown or hidden together, keyed on whether a sealed
        // bag id exists.
        if (StringUtils.isNullOrEmpty(bagId)) {
            bagIdLayout.setVisibility(View.GONE);
            tvBagId.setVisibility(View.GONE);
            ivCopyBag.setVisibility(View.GONE);
        } else {
            bagIdLayout.setVisibility(View.VISIBLE);
            tvBagId.setVisibility(View.VISIBLE);
            ivCopyBag.setVisibility(View.VISIBLE);
            tvBagId.setText("密封袋编号：" + bagId);
        }
        //审核备注
        String failReason = mReturnGoodDetail.getRemark();
        if (StringUtils.isNullOrEmpty(failReason)) {
            tvFailReason.setVisibility(View.GONE);
        } else {
            tvFailReason.setVisibility(View.VISIBLE);
            tvFailReason.setText(failReason);
        }

        //审核说明
        String auditMemo = mReturnGoodDetail.getAuditremark();
        if (StringUtils.isNullOrEmpty(auditMemo)) {
            auditLayout.setVisibility(View.GONE);
        } else {
            auditLayout.setVisibility(View.VISIBLE);
            tvAuditDetail.setText(auditMemo);
        }

        //开箱视频
        MmBuyReturnDetail.VideoBean videoBean = mReturnGoodDetail.getVideo();
        if (videoBean != null) {
            tvVideoOpenPlay.setVisibility(View.VISIBLE);
            String payurl = videoBean.getPayurl();
            if (StringUtils.isNullOrEmpty(payurl)) {
                tvVideoOpenPlay.setText("视频审核中");
            } else {
                tvVideoOpenPlay.setText("点击播放开箱视频");
                tvVideoOpenPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        } else {
            tvVideoOpenPlay.setVisibility(View.GONE);
        }
        //问题视频
        MmBuyReturnDetail.VideoBean video1 = mReturnGoodDetail.getVideo1();
        if (video1 == null) {
            tvVideoWrongPlay.setVisibility(View.GONE);
        } else {
            tvVideoWrongPlay.setVisibility(View.VISIBLE);
            String wrongUrl = video1.getPayurl();
            if (StringUtils.isNullOrEmpty(wrongUrl)) {
                tvVideoWrongPlay.setText("视频审核中");
            } else {
                tvVideoWrongPlay.setText("点击播放问题视频");
                tvVideoWrongPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }

        //拆机视频
        MmBuyReturnDetail.VideoBean video2 = mReturnGoodDetail.getVideo2();
        if (video2 == null) {
            tvVideoOpenModelPlay.setVisibility(View.GONE);
        } else {
            tvVideoOpenModelPlay.setVisibility(View.VISIBLE);
            String openModelUrl = video2.getPayurl();
            if (StringUtils.isNullOrEmpty(openModelUrl)) {
                tvVideoOpenModelPlay.setText("视频审核中");
            } else {
                tvVideoOpenModelPlay.setText("点击播放拆机视频");
                tvVideoOpenModelPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }

        //拆袋视频
        MmBuyReturnDetail.VideoBean video3 = mReturnGoodDetail.getVideo3();
        if (video3 == null) {
            tvVideoBagModelPlay.setVisibility(View.GONE);
        } else {
            tvVideoBagModelPlay.setVisibility(View.VISIBLE);
            String openModelUrl = video3.getPayurl();
            if (StringUtils.isNullOrEmpty(openModelUrl)) {
                tvVideoBagModelPlay.setText("视频审核中");
            } else {
                tvVideoBagModelPlay.setText("点击播放拆袋视频");
                tvVideoBagModelPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }



        // The video section title shows when at least one of the four video beans is non-null,
        // even if that video is still under review.
        if (videoBean == null && video1 == null && video2 == null && video3 == null) {  //一个视频都没有
            tvVideoTitleHint.setVisibility(View.GONE);
        } else {
            tvVideoTitleHint.setVisibility(View.VISIBLE);
        }

        // First hides the close, shipping and cancel-pickup entries so a reload that changes
        // status leaves none of them behind; only the branches below turn them back on.
        int status = mReturnGoodDetail.getStatus();
        closeReturnLayout.setVisibility(View.GONE);
        shipperLayout.setVisibility(View.GONE);
        pickMailLayout.setVisibility(View.GONE);
        if (status == 1) {
            // Status 1 is the only status that offers closing the after-sale.
            closeReturnLayout.setVisibility(View.VISIBLE);
        } else if (status == 4) {
            // At status 4, a mail number means a pickup is already booked, so the cancel-pickup
            // entry shows. Otherwise the shipping entry shows with a countdown.
            if (!StringUtils.isNullOrEmpty(mReturnGoodDetail.getMailno())) {
                pickMailLayout.setVisibility(View.VISIBLE);
            } else {   // 审核通过后48小时内显示发货入口
                // 172800000 ms = 48 × 3600 × 1000, so the shipping entry stays for 48 hours after
                // audittime and hides once that has passed.
                showCountDownTimeLayout(mReturnGoodDetail.getAudittime(), 172800000L, tvFailCountTime, shipperLayout);
            }
        }
        int returnType = mReturnGoodDetail.getReturntype();
        // The logistics link shows only at status 9 or 10, and even then not for return type 6 or
        // 3.
        if (status == 9 || status == 10) {
            if (returnType == 6 || returnType==3) {
                tvExpress.setVisibility(View.GONE);
            } else {
                tvExpress.setVisibility(View.VISIBLE);
            }
        } else {
            tvExpress.setVisibility(View.GONE);
        }
        String imgs = mReturnGoodDetail.getBuyvidence();
        if (!StringUtils.isNullOrEmpty(imgs)) {
            tvImagesTitleHint.setVisibility(View.VISIBLE);
            // Clears the links left by an earlier fillData so a reload does not add a second set.
            if (imagesLayout.getChildCount() > 0) {
                imagesLayout.removeAllViews();
            }
            // Evidence is a comma-separated string of image addresses, and each one becomes a
            // numbered underlined link. For example, "a,b" yields 图片1 and 图片2, and tapping 图片2
            // opens the viewer at index 1.
            String[] imgArray = imgs.split(",");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One LayoutParams object, with margins converted from dp, is shared by all the links.
            params.rightMargin = DensityUtils.dp2px(this, 14);
            params.topMargin = DensityUtils.dp2px(this, 10);
            List<String> imgUrlList = Arrays.asList(imgArray);
            // A single ArrayList copy is shared by every link's listener so the image viewer
            // receives the full list.
            ArrayList<String> arrayList = new ArrayList<>(imgUrlList);
            for (int i = 0; i < imgArray.length; i++) {
                TextView tvImg = new TextView(this);
                tvImg.setText("图片" + (i + 1));
                tvImg.setTextColor(getResources().getColor(R.color.blue));
                tvImg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvImg.setLayoutParams(params);
                imagesLayout.addView(tvImg);
                // The copy into finalI exists because the anonymous listener can capture only
                // effectively final locals.
                int finalI = i;
                tvImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.goImageActy(MmBuyAfterSaleDetailActy.this, arrayList, finalI, "");
                    }
                });
            }
        } else {
            tvImagesTitleHint.setVisibility(View.GONE);
        }

        // The audit, finish, apply and send time rows are each shown only when their string is
        // non-empty.
        String auditTime = mReturnGoodDetail.getAudittime();
        if (!StringUtils.isNullOrEmpty(auditTime)) {
            auditTimeLayout.setVisibility(View.VISIBLE);
            tvAuditTime.setText(auditTime);
        } else {
            auditTimeLayout.setVisibility(View.GONE);
        }
        String finishTime = mReturnGoodDetail.getFinishtime();
        if (!StringUtils.isNullOrEmpty(finishTime)) {
            finishLayout.setVisibility(View.VISIBLE);
            tvFinishTime.setText(finishTime);
        } else {
            finishLayout.setVisibility(View.GONE);
        }
        String createTime = mReturnGoodDetail.getCreatetime();
        if (!StringUtils.isNullOrEmpty(createTime)) {
            applyLayout.setVisibility(View.VISIBLE);
            tvCreateTime.setText(createTime);
        } else {
            applyLayout.setVisibility(View.GONE);
        }

        String sendTime = mReturnGoodDetail.getSendtime();
        if (!StringUtils.isNullOrEmpty(sendTime)) {
            resetTimeLayout.setVisibility(View.VISIBLE);
            tvResetTime.setText(sendTime);
        } else {
            resetTimeLayout.setVisibility(View.GONE);
        }


        // The apply price string is parsed as a double. The refund row shows only for return type
        // 6 with an amount above 0, formatted by DoubleUtil after a ¥ sign.
        double applyPriceInt = Double.parseDouble(mReturnGoodDetail.getApplyprice());
        if (returnType == 6 && applyPriceInt > 0) {  //退款的金额大于0
            applyReturnMoneyLayout.setVisibility(View.VISIBLE);
            tvApplyReturnMoney.setText("¥" + DoubleUtil.getDoubleStr(applyPriceInt));
        } else {
            applyReturnMoneyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param applyTime     开始时间 （截止时间=开始时间+持续时间）
     * @param duringTime    持续时间
     * @param textView      显示倒计时
     * @param countdownTime 倒计时显示的布局
     */
    private void showCountDownTimeLayout(String applyTime, long duringTime, TextView textView, LinearLayout countdownTime) {
        // Computes the deadline as the start time plus duringTime. If it has passed, the layout is
        // hidden; if not, a countdown of the remaining time starts and the layout shows. For
        // example, with a 48-hour duration and 47 hours elapsed, leftTime is 3600000 ms. A missing
        // start time hides the layout.
        if (!StringUtils.isNullOrEmpty(applyTime)) {
            long payTimeLong = getTimeLong(applyTime);
            long dueTimeL = payTimeLong + duringTime;
            long currentTime = System.currentTimeMillis();
            if (currentTime >= dueTimeL) {
                countdownTime.setVisibility(View.GONE);
            } else {
                countDownTime(dueTimeL - currentTime, textView, 1);
                countdownTime.setVisibility(View.VISIBLE);
            }
        } else {
            countdownTime.setVisibility(View.GONE);
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone into epoch milliseconds. On a
     * parse failure it returns 0, which puts the deadline far in the past, so the caller hides the
     * countdown.
     */
    private long getTimeLong(String payTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            Date date = format.parse(payTime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * 倒计时
     *
     * @param leftTime
     * @param countDownTimeTv
     * @param type            1 结束后刷新数据  3 结束后显示已超时  4 结束后刷新数据
     */
    private void countDownTime(final long leftTime, final TextView countDownTimeTv, final int type) {
        // Cancels any running timer first, since only one countdown is kept. A leftTime of zero or
        // less starts nothing, which leaves mTimer cancelled.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (leftTime > 0) {
            // Ticks once per second and writes the remaining time to the given TextView.
            mTimer = new CountDownTimer(leftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Long[] array = getDatePoor(millisUntilFinished);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Builds "N天HH:MM:SS", adding the day part only when it is above 0 and
                    // zero-padding single digits. For example, 90061000 ms gives "1天01:01:01".
                    if (array[0] > 0) {
                        stringBuilder.append(array[0] + "天");
                    }
                    if (array[1] <= 9) {
                        stringBuilder.append("0" + array[1]);
                    } else {
                        stringBuilder.append(String.valueOf(array[1]));
                    }
                    stringBuilder.append(":");
                    if (array[2] <= 9) {
                        stringBuilder.append("0" + array[2]);
                    } else {
                        stringBuilder.append(String.valueOf(array[2]));
                    }
                    stringBuilder.append(":");
                    if (array[3] <= 9) {
                        stringBuilder.append("0" + array[3]);
                    } else {
                        stringBuilder.append(String.valueOf(array[3]));
                    }
                    countDownTimeTv.setText("倒计时：" + stringBuilder.toString());
                    // Types 1 and 3 also mirror the text into the header countdown view.
                    if (type == 3 || type == 1) {
                        tvHeadCountDownTime.setText("倒计时：" + stringBuilder.toString());
                    }
                }

                @Override
                public void onFinish() {
                    // Type 1, the only type this file passes, shows zeros and then reloads. The
                    // reload runs fillData again, which hides the shipping entry once the 48 hours
                    // are over.
                    if (type == 1) {
                        countDownTimeTv.setText("倒计时：00:00:00");
                        getData();
                    } else if (type == 3) {
                        countDownTimeTv.setText("已超时");
                        tvHeadCountDownTime.setVisibility(View.GONE);
                        tvHeadCountHint.setVisibility(View.GONE);
                    } else if (type == 4) {
                        getData();
                    }
                }
            };
            mTimer.start();
        }

    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds by successive remainders. For
     * example, 3661000 gives {0, 1, 1, 1}; leftover milliseconds below one second are dropped.
     */
    private Long[] getDatePoor(long diffTime) {
        final long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        final long nh = 1000 * 60 * 60;//一小时的毫秒数
        final long nm = 1000 * 60;//一分钟的毫秒数
        final long ns = 1000;//一秒钟的毫秒数

        long day = diffTime / nd;//计算差多少天
        long hour = diffTime % nd / nh;//计算差多少小时
        long min = diffTime % nd % nh / nm;//计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;//计算差多少秒
        return new Long[]{day, hour, min, sec};
    }


    private void copyData(String msg) {
        // Empty or null input does nothing. Otherwise the text is put on the clipboard as plain
        // text, read back from the first item of the primary clip, and shown in a message dialog.
        if (StringUtils.isNullOrEmpty(msg)) return;
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", msg);
        myClipboard.setPrimaryClip(clipData);
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String text = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }


    /**
     * Confirms before cancelling the booked pickup. The cancel request starts only from the OK
     * button, after the dialog is dismissed.
     */
    private void showCancleDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        String msg = "您确认要关闭上门取件？48h内未完成发货，您可能无法再预约上门取件。";
        dialogSureCancel.setTvContent(msg);
        dialogSureCancel.getTvContent().setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                cancelAppointPickUp();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Builds an HTML warning with the counts 1 and 24 in red. Confirming runs the same
     * cancel-pickup request as showCancleDialog.
     */
    private void showFirstCanclePickDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("您仅有");
        stringBuilder.append("<font color='#FF4444'>" + 1);
        stringBuilder.append("</font>次取消上门机会，请在取消后");
        stringBuilder.append("<font color='#FF4444'>" + 24 + "小时");
        stringBuilder.append("</font>内寄出，超时将默认售后失败，请确认是否取消？");
        tvContent.setText(Html.fromHtml(stringBuilder.toString()));
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                cancelAppointPickUp();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * The cancel button is relabelled to contact support and opens online service. OK opens the
     * first type dialog, with its first row shown only when the source is 1.
     */
    private void showPostSaleAgainDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("这是您最后一次提交售后，遂提交前请务必联系客服，核实您的售后问题。");
        dialogSureCancel.show();
        dialogSureCancel.setTvCancel("联系客服");
        dialogSureCancel.setTvOk("已核实");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                showNewSelectDialog(mReturnGoodDetail.getSource() == 1);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goOnlineServiceActy(MmBuyAfterSaleDetailActy.this);
            }
        });
    }

    /**
     * 取消预约上门
     */
    private void cancelAppointPickUp() {
        // Posts the cancel-pickup request for returnId. On success it reloads the page and then
        // toasts the server message returned by disposeCommonResponseData.
        pressDialogFragment = DialogUtil.showProgressDialog(MmBuyAfterSaleDetailActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", returnId);
        GoomaHttpApi.httpRequest(this, URLs.MM_SALE_RETURN_CANCEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MmBuyAfterSaleDetailActy.this, resultStr);
                getData();
                ToastUtil.showToastMessage(MmBuyAfterSaleDetailActy.this, responseData.getErrmsg());
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MmBuyAfterSaleDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Posts the close request for returnId. On success it toasts the server message and reloads
     * the page so the status and action entries update.
     */
    private void closeBuyReturn() {
        pressDialogFragment = DialogUtil.showProgressDialog(MmBuyAfterSaleDetailActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("returnid", returnId);
        GoomaHttpApi.httpRequest(this, URLs.CLOSE_MM_BUY_RETURN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MmBuyAfterSaleDetailActy.this, resultStr);
                ToastUtil.showToastMessage(MmBuyAfterSaleDetailActy.this, responseData.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(MmBuyAfterSaleDetailActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 售后类型
     *
     * @param showLastLine
     */
    private void showSelectDialog(boolean showLastLine) {
        // Inflates a fresh dialog view on each call, replacing the icon fields that
        // setCheckReturnType updates. showLastLine decides whether the 未收到货 row appears; the only
        // call here passes false.
        View view = LayoutInflater.from(this).inflate(R.layout.return_select_type, null, false);
        LinearLayout llLevel = view.findViewById(R.id.llLevel);
        ivLevel = view.findViewById(R.id.ivLevel);
        LinearLayout llModel = view.findViewById(R.id.llModel);
        ivModel = view.findViewById(R.id.ivModel);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvOk = view.findViewById(R.id.tvOk);
        LinearLayout llNotReceiveGood = view.findViewById(R.id.llNotReceiveGood);
        ivNotReceiveGood = view.findViewById(R.id.ivNotReceiveGood);
        llNotReceiveGood.setVisibility(showLastLine ? View.VISIBLE : View.GONE);

        LinearLayout wyhLayout = view.findViewById(R.id.wyhLayout);  //无忧退
        ivWyhCheck = view.findViewById(R.id.ivWyhCheck);  //无忧退
        TextView tvWyhCount = view.findViewById(R.id.tvWyhCount);  //无忧退
        ImageView ivWyhTip = view.findViewById(R.id.ivWyhTip);  //无忧退
        TextView tvWyhTipMsg = view.findViewById(R.id.tvWyhTipMsg);  //无忧退
        // With info loaded, isshow decides whether the 无忧退 row appears. isuse 1 shows a normal
        // empty check, and anything else shows a grey one.
        if (wytBean != null) {
            wyhLayout.setVisibility(wytBean.getIsshow() == 1 ? View.VISIBLE : View.GONE);
            if (wytBean.getIsuse() == 1) {
                ivWyhCheck.setImageResource(R.mipmap.check_no);
            } else {  //不可用
                ivWyhCheck.setImageResource(R.mipmap.check_no_grey);
                ivWyhCheck.setEnabled(false);
            }
            // Shows the server message under the 无忧退 row when it has one.
            String msg = wytBean.getMsg();
            if (!StringUtils.isNullOrEmpty(msg)) {
                tvWyhTipMsg.setText(msg);
                tvWyhTipMsg.setVisibility(View.VISIBLE);
            } else {
                tvWyhTipMsg.setVisibility(View.GONE);
            }
            // Shows used over total uses, where total is left plus used. For example, 1 used and 2
            // left gives "(1/3)".
            tvWyhCount.setText("(" + wytBean.getUsedcount() + "/" + (wytBean.getLeftcount() + wytBean.getUsedcount()) + ")");
        }
        // All rows and both buttons share modifyClickListener, which dispatches on the view id.
        wyhLayout.setOnClickListener(modifyClickListener);
        ivWyhTip.setOnClickListener(modifyClickListener);
        llLevel.setOnClickListener(modifyClickListener);
        llModel.setOnClickListener(modifyClickListener);
        tvOk.setOnClickListener(modifyClickListener);
        tvCancel.setOnClickListener(modifyClickListener);
        llNotReceiveGood.setOnClickListener(modifyClickListener);
        modifyDialog = new CustomDialog(this, view);
        // The dialog takes 90% of the width and is centred.
        modifyDialog.setWidthSacle(0.90f);
        modifyDialog.showAtCenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button: with a flag present, the back key goes to the main activity and
        // consumes the event; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(flag)) {
            UIHelper.goMainActy(this, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 跳转发货或预约上门取件页面
     *
     * @param targetClass
     * @param returnId
     * @param requestCode
     */
    private void goShipperActyForResult(Class targetClass, String returnId, int requestCode) {
        // Passes returnId under the same "returnId" key this page reads. The request code only
        // distinguishes the target screen, because onActivityResult reloads for either one.
        Intent intent = new Intent(this, targetClass);
        intent.putExtra("returnId", returnId);
        startActivityForResult(intent, requestCode);
    }


    /**
     * 1 分级模式  2 拆机模式  3 未收到货  5 无忧退
     *
     * @param checkPosition
     */
    private void setCheckReturnType(int checkPosition) {
        // Tapping the current choice again does nothing. Otherwise all four icons are reset before
        // the new one is checked, and the 无忧退 icon is reset to grey when isuse is 0.
        if (checkPosition == selectPosition) return;
        ivModel.setImageResource(R.mipmap.check_no);
        ivNotReceiveGood.setImageResource(R.mipmap.check_no);
        ivWyhCheck.setImageResource(wytBean != null && wytBean.getIsuse() == 0 ? R.mipmap.check_no_grey : R.mipmap.check_no);
        ivLevel.setImageResource(R.mipmap.check_no);
        switch (checkPosition) {
            case 1:
                selectPosition = 1;
                ivLevel.setImageResource(R.mipmap.check);
                break;
            case 2:
                selectPosition = 2;
                ivModel.setImageResource(R.mipmap.check);
                break;
            case 3:
                selectPosition = 3;
                ivNotReceiveGood.setImageResource(R.mipmap.check);
                break;
            // Choosing 无忧退 also pops DialogWytHint on top of the type dialog.
            case 5:
                selectPosition = 5;
                ivWyhCheck.setImageResource(R.mipmap.check);
                new DialogWytHint(this).show();
                break;
        }
    }

    /**
     * showBc controls whether layout1 (choice 1) is offered; showPostSaleAgainDialog passes true
     * only for source 1.
     */
    private void showNewSelectDialog(boolean showBc) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_return_select_type_new, null, false);
        LinearLayout layout1 = view.findViewById(R.id.layout1);
        layout1.setVisibility(!showBc ? View.GONE : View.VISIBLE);
        ivCheck1 = view.findViewById(R.id.ivCheck1);
        LinearLayout layout2 = view.findViewById(R.id.layout2);
        ivCheck2 = view.findViewById(R.id.ivCheck2);
        LinearLayout layout3 = view.findViewById(R.id.layout3);
        ivCheck3 = view.findViewById(R.id.ivCheck3);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvOk = view.findViewById(R.id.tvOk);
        layout1.setOnClickListener(newReturnOnClickListener);
        layout2.setOnClickListener(newReturnOnClickListener);
        layout3.setOnClickListener(newReturnOnClickListener);
        tvOk.setOnClickListener(newReturnOnClickListener);
        tvCancel.setOnClickListener(newReturnOnClickListener);
        newReturnDialog = new CustomDialog(this, view);
        newReturnDialog.setWidthSacle(0.90f);
        newReturnDialog.showAtCenter();
    }

    private void setNewCheckReturnType(int checkPosition) {
        // Works like setCheckReturnType for the first dialog: a repeated choice is ignored, and
        // all three icons are cleared before the chosen one is checked.
        if (checkPosition == newSelectPosition) return;
        ivCheck1.setImageResource(R.mipmap.check_no);
        ivCheck2.setImageResource(R.mipmap.check_no);
        ivCheck3.setImageResource(R.mipmap.check_no);
        switch (checkPosition) {
            case 1:
                newSelectPosition = 1;
                ivCheck1.setImageResource(R.mipmap.check);
                break;
            case 2:
                newSelectPosition = 2;
                ivCheck2.setImageResource(R.mipmap.check);
                break;
            case 3:
                newSelectPosition = 3;
                ivCheck3.setImageResource(R.mipmap.check);
                break;

        }
    }

    /**
     * 重新申请售后
     */
    private void goMmApplyAfterSaleActy(int applyReturnType,boolean showSucessLayout) {
        // Copies identity and price fields from the loaded detail into a JointQuoteBean and opens
        // the apply screen with the order id.
        JointQuoteBean jointQuoteBean = new JointQuoteBean();
        jointQuoteBean.setItemid(mReturnGoodDetail.getItemid());
        jointQuoteBean.setImei(mReturnGoodDetail.getImei());
        jointQuoteBean.setCategoryid(categoryid);
        jointQuoteBean.setLevelcode(mReturnGoodDetail.getLevel());
        jointQuoteBean.setSkuname(mReturnGoodDetail.getSkuname());
        jointQuoteBean.setModelname(mReturnGoodDetail.getModelname());
        // Inverts the source: a detail with source 1 is sent as 2, and every other source is sent
        // as 1.
        jointQuoteBean.setSource(mReturnGoodDetail.getSource() == 1 ? 2 : 1);  //买货的是2  卖货的是1
        jointQuoteBean.setApplyReturnType(applyReturnType);
        jointQuoteBean.setPrice(String.valueOf(mReturnGoodDetail.getPrice()));
        jointQuoteBean.setOldReturnId(mReturnGoodDetail.getReturnid());
        jointQuoteBean.setShowSucessLayout(showSucessLayout);
        int returnType ;
        // On the 无忧退 path (showSucessLayout true), returnType is fixed at 5, which is why
        // wytCommitDialog can clear selectPosition before calling here. On every other path,
        // returnType is the current selectPosition; from the first dialog that is 0.
        if(showSucessLayout){
            returnType=5;
        }else {
            returnType=selectPosition;
        }
        UIHelper.goMmApplyAfterSaleActy(this, returnType, mReturnGoodDetail.getOrderid(), jointQuoteBean);
    }

    /**
     * 发货或预约上门取件页面返回后刷新
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the shipping screens leave the page as it is. Only
        // RESULT_OK refreshes it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or finish callback updates views or reloads after the
        // activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (checklist != null) {
            checklist.clear();
            checklist = null;
        }
    }


    /**
     * @param orderid
     */
    private void getWytDataInfo(String orderid) {
        //首先拉取数据
        pressDialogFragment = DialogUtil.showProgressDialog(MmBuyAfterSaleDetailActy.this, pressDialogFragment, "");
        // Requests 无忧退 info for the order. On success it stores the model, which may be null, and
        // opens the second type dialog without the 未收到货 row. A failure only dismisses the progress
        // dialog, with no toast and no dialog.
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.CHECK_WYT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<WytInfo> responseData = ProcessNetData.disposeResponseBean(WytInfo.class, resultStr);
                wytBean = responseData.model;
                showSelectDialog(false);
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

    /**
     * Final confirmation for 无忧退, showing the processing notice and a tip line about the logistics
     * fee.
     */
    private void wytCommitDialog(){
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您的售后订单平台将在24小时内给予处理结果，提交后请多关注售后订单或在消息-售后消息中查看。");
        dialogSureCancel.getTvContent().setGravity(Gravity.LEFT);
        dialogSureCancel.getTvTip().setText("注意：无忧退订单需支付13元/台物流费");
        dialogSureCancel.getTvTip().setVisibility(View.VISIBLE);
        dialogSureCancel.setTvOk("确认提交");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Clears the choice before launching; the call below passes showSucessLayout true,
                // so returnType comes out as 5 regardless of selectPosition.
                selectPosition=0;
                goMmApplyAfterSaleActy(1, true);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }
}
