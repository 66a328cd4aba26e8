/*
 * Shows one item of a buy order and drives the buyer's actions on it. onResume calls getData,
 * which loads the item into mOrder using the intent's order id. It then fills the header, prices,
 * labels and countdown, splits the converted checklist between fault and normal adapters, and
 * rebuilds three parallel gallery lists that image and video taps index into. Taps either start
 * server calls (give up payment, confirm receipt, inspection pass, apply dismantle) that reload
 * the page, or the after-sale chain: fetch wyt info, show upload tips, then an old or new type
 * dialog whose choice picks the next page. Most handlers read mOrder, so they need a finished
 * load.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ExpandReportBean;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean;
import sales.guma.yx.goomasales.bean.GoodsInfoDetailBean;
import sales.guma.yx.goomasales.bean.JointOrderFee;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.bean.WytInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.DialogOrderYhtg;
import sales.guma.yx.goomasales.dialog.DialogWytHint;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.fixedprice.adapter.FixedPriceReportAdapter;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.SubmitApplyReturnOrder;
import sales.guma.yx.goomasales.utils.CenterAlignImageSpan;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.videodemo.DensityUtils;
import sales.guma.yx.goomasales.view.CustomDialog;

public class GoodsDetailActivity1 extends BaseActivity {

    @BindView(R.id.tvRefundResult)
    TextView tvRefundResult;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.errorChildRv)
    RecyclerView errorChildRv;
    @BindView(R.id.rightChildRv)
    RecyclerView rightChildRv;
    @BindView(R.id.bagIdLayout)
    LinearLayout bagIdLayout;
    @BindView(R.id.tvBagId)
    TextView tvBagId;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tvAllAmount)
    TextView tvAllAmount;
    @BindView(R.id.tvExpress)
    TextView tvExpress;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRefund)
    TextView tvRefund;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.tvDismatleCountDownTime)
    TextView tvDismatleCountDownTime;
    @BindView(R.id.tvDismatleStatus)
    TextView tvDismatleStatus;
    @BindView(R.id.tsReturnTipsLayout)
    LinearLayout tsReturnTipsLayout;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvTehui)
    TextView tvTehui;
    @BindView(R.id.tvTechnologyServiceFee)
    TextView tvTechnologyServiceFee;
    @BindView(R.id.dismantleLayout)
    LinearLayout dismantleLayout;
    @BindView(R.id.ivBagIdCopy)
    ImageView ivBagIdCopy;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.tvAfterSaleRestart)
    TextView tvAfterSaleRestart;
    @BindView(R.id.tvParentErrorCount)
    TextView tvParentErrorCount;
    @BindView(R.id.tvParentRightCount)
    TextView tvParentRightCount;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.tvYhPass)
    TextView tvYhPass;

    /**
     * Pack sale id copied from the pack in getData; getFee sends it and the detail link opens with
     * it, so both rely on a finished load and see null before one.
     */
    private String saleid;
    private int categoryid;
    private String itemId;
    /**
     * Integer price from mOrder turned into text, so it can be passed to the after-sale beans that
     * take the price as a string.
     */
    private String unitPrice;

    /**
     * imgUrlList, imgAccNameList and imgLevelList are parallel: entry i of each describes the same
     * gallery slot, and all three are passed together with a start index to the scan page. Video
     * entries carry the prefix "视频" in the url list, so indexOf can find them. dealExpandData
     * clears and refills all three on every load, so they must always be changed together to keep
     * the sizes equal.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> imgAccNameList = new ArrayList<>();
    private ArrayList<String> imgLevelList = new ArrayList<>();
    private String orderid;
    private String itemDeliveryPrice;
    private String phoneUrl;
    private String phoneOtherUrl;
    private List<List<GoodsInfoDetailBean.ChecklistBean>> list = new ArrayList<>();
    private String imeiId;
    private String modelname;
    private String skuname;
    private String levelcode;
    /**
     * Order part of the last successful detail response; stays null until the first load, and
     * handlers such as the copy, video hint, refund result and tvOk branches dereference it
     * without a check.
     */
    private GoodsInfoDetailBean.OrderBean mOrder;
    /**
     * The old after-sale type dialog. showSelectDialog replaces it on every call, and the tvOk
     * branches, getNoSendInfo and wytCommitDialog dismiss it once a choice has been handled.
     */
    private CustomDialog dialog;
    /**
     * Check icons inside the old type dialog, looked up again each time showSelectDialog inflates
     * it; setCheckReturnType writes to all of them, so it may only run while that dialog's views
     * exist.
     */
    private ImageView ivLevel;
    private ImageView ivWly;
    private ImageView ivModel;
    private ImageView ivNotReceiveGood;
    private int type;
    private ImageView ivWyhCheck;
    private GoodsInfoDetailBean.DismantleBean dismantleBean;
    /**
     * Pack type from the detail response: 3 hides the give-up-payment button while status is 1,
     * and 20 becomes source 1 (otherwise 2) in goMmApplyAfterSaleActy.
     */
    private int packType;
    /**
     * Result of the CHECK_WYT call, replaced on every refund tap. It may be null when the response
     * has no model; showSelectDialog, setCheckReturnType, the wyhLayout tap and getNoSendInfo all
     * check for that.
     */
    private WytInfo wytBean;
    private CountDownTimer countDownTimer;
    /**
     * Shared by every row and button of the old type dialog. The rows store a code in
     * selectPosition through setCheckReturnType: llLevel 1, llModel 2, llNotReceiveGood 3,
     * wyhLayout 5, wly_return_layout 6. tvOk then acts on the stored code, and tvCancel clears it.
     * Code 0 means nothing is chosen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivWlyTip:
                    goH5Page(URLs.h5BaseUrl3 + "/Home/wxjump?tag=17");
                    break;
                case R.id.ivWyhTip:
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "\"无忧退\"权益说明");
                    bundle.putString("url", "https://mp.weixin.qq.com/s/_FGmhMjB6mbvuBiqSyVR2A");
                    UIHelper.goBannerWebActy(GoodsDetailActivity1.this, bundle);
                    break;
                case R.id.wyhLayout:
                    // Taps are ignored when the wyt benefit is missing or cannot be used (isuse 0);
                    // the row stays visible but grey.
                    if (wytBean == null || wytBean.getIsuse() == 0) {
                        return;
                    }
                    setCheckReturnType(5);
                    break;
                case R.id.wly_return_layout:
                    setCheckReturnType(6);
                    break;
                case R.id.llModel:
                    //机器型号不一致申请退款
                    setCheckReturnType(2);
                    break;

                case R.id.llLevel:
                    //重新定级申请退款
                    setCheckReturnType(1);
                    break;

                case R.id.tvCancel:
                    selectPosition = 0;
                    dialog.dismiss();
                    break;

                // For new-return orders every code except 5 opens the new after-sale page with
                // apply type 1. The reset to 0 comes after that call, because
                // goMmApplyAfterSaleActy uses selectPosition as the return type; for example,
                // choosing llModel sends return type 2. Codes 3 and 6 leave both the code and the
                // dialog in place, because getNoSendInfo reads selectPosition when its response
                // arrives and only resets it on success.
                case R.id.tvOk:
                    if (selectPosition == 0) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请选择您要售后的类型");
                        return;
                    }

                    if (1 == mOrder.getIsnewreturn()) {
                        dialog.dismiss();
                        if (selectPosition == 5) {
                            wytCommitDialog();
                        } else {
                            goMmApplyAfterSaleActy(1, false);
                        }
                        selectPosition = 0;
                        return;
                    }

                    // Code 1 carries the category id, price, delivery fee and bag id to the joint
                    // apply page; the dialog is dismissed and the code cleared before the new page
                    // starts.
                    if (selectPosition == 1) {
                        selectPosition = 0;
                        dialog.dismiss();
                        //已定级确认申请退款
                        JointQuoteBean jointQuoteBean = new JointQuoteBean();
                        jointQuoteBean.setItemid(itemId);
                        jointQuoteBean.setImei(imeiId);
                        jointQuoteBean.setCategoryid(categoryid);
                        jointQuoteBean.setPrice(unitPrice);
                        jointQuoteBean.setOrderType(type);
                        jointQuoteBean.setDelieveryFee(itemDeliveryPrice);
                        jointQuoteBean.setSealedbagid(mOrder.getSealedbagid());
                        UIHelper.goJointApplyReturnActy(GoodsDetailActivity1.this, jointQuoteBean, orderid);
                    } else if (selectPosition == 2) {
                        //跳到重新定级
                        JointQuoteBean jointQuoteBean = new JointQuoteBean();
                        // Code 2 carries the sku name and level code instead of the category id,
                        // and opens the publish page with the current model name and empty extra
                        // arguments.
                        jointQuoteBean.setSkuname(skuname);
                        jointQuoteBean.setLevelcode(levelcode);
                        jointQuoteBean.setItemid(itemId);
                        jointQuoteBean.setImei(imeiId);
                        jointQuoteBean.setPrice(unitPrice);
                        jointQuoteBean.setOrderType(type);
                        jointQuoteBean.setDelieveryFee(itemDeliveryPrice);
                        jointQuoteBean.setSealedbagid(mOrder.getSealedbagid());
                        selectPosition = 0;
                        dialog.dismiss();
                        UIHelper.goPublishExactAddActy(GoodsDetailActivity1.this, orderid, "",
                                modelname, jointQuoteBean, "", 0);
                    } else if (selectPosition == 3 || selectPosition == 6) {
                        //没收到货退货
                        getNoSendInfo();
                    } else if (selectPosition == 5) {
                        // Code 5 keeps the type dialog open behind the confirmation;
                        // wytCommitDialog's OK button dismisses it and clears the code.
                        wytCommitDialog();
                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(), "请选择您要售后的类型");
                    }
                    break;

                case R.id.llNotReceiveGood:
                    setCheckReturnType(3);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Choice in the old type dialog, as set by setCheckReturnType; 0 means none. It outlives the
     * dialog until a branch resets it, so it must be cleared whenever a choice is used up.
     */
    private int selectPosition;
    private CustomDialog newReturnDialog;
    /**
     * Listener for the new type dialog. Rows set newSelectPosition to 1, 2 or 3. On OK, 1 opens
     * the new after-sale page with apply type 2 and 3 with apply type 3. Choice 2 instead falls
     * back to the old type dialog without its not-received row. The return type passed along still
     * comes from selectPosition, not from newSelectPosition.
     */
    private View.OnClickListener newReturnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvCancel:
                    newSelectPosition = 0;
                    newReturnDialog.dismiss();
                    break;
                case R.id.tvOk:
                    if (newSelectPosition == 0) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请选择您要售后的类型");
                        return;
                    }
                    newReturnDialog.dismiss();
                    if (newSelectPosition == 3 || newSelectPosition == 1) {
                        goMmApplyAfterSaleActy(newSelectPosition == 1 ? 2 : 3, false);
                    } else {
                        showSelectDialog(false);
                    }
                    newSelectPosition = 0;
                    break;
                case R.id.layout1:
                    setNewCheckReturnType(1);
                    break;
                case R.id.layout2:
                    setNewCheckReturnType(2);
                    break;
                case R.id.layout3:
                    setNewCheckReturnType(3);
                    break;
                default:
                    break;
            }
        }
    };
    @BindView(R.id.ivVideoHint)
    ImageView ivVideoHint;
    private int newSelectPosition;
    private ImageView ivCheck1;
    private ImageView ivCheck2;
    private ImageView ivCheck3;

    /**
     * The order matters: bind fills the views that init and initStatusBar use, and init creates
     * the adapters that initListener attaches to. Data is not loaded here, because onResume runs
     * right after and calls getData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_1);
        ButterKnife.bind(this);
        initStatusBar();
        init();
        initListener();
    }

    /**
     * The order id from the "order_id" extra is the key for every request on this page. Both
     * adapters start with empty lists and the same item layout; getData later swaps in the grouped
     * rows through setNewData.
     */
    private void init() {
        tvTitle.setText("物品详情");
        orderid = getIntent().getStringExtra("order_id");

        mErrorList = new ArrayList<>();
        mRightList = new ArrayList<>();

        mErrorAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mErrorList);
        errorChildRv.setLayoutManager(new LinearLayoutManager(this));
        errorChildRv.setAdapter(mErrorAdapter);

        mRightAdapter = new FixedPriceReportAdapter(R.layout.item_child_report_contain_img, mRightList);
        rightChildRv.setLayoutManager(new LinearLayoutManager(this));
        rightChildRv.setAdapter(mRightAdapter);

        //嵌套recyclerview性能优化
        errorChildRv.setNestedScrollingEnabled(false);
        rightChildRv.setNestedScrollingEnabled(false);
    }

    /**
     * Gives the llStatus spacer the height of the status bar, which setStatusBar makes
     * transparent, so the content below starts under the bar instead of behind it.
     */
    private void initStatusBar() {
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    private void initListener() {
        initReportItemListener(mErrorAdapter);
        initReportItemListener(mRightAdapter);
    }

    /**
     * Child taps open the scan page at a gallery index. For a picture, the index is the first slot
     * whose name equals the item's accname, which may also belong to an earlier item with the same
     * name. For the video icon, the key is "视频" plus the first comma-separated video url, matching
     * how dealImgsAndVideo stores videos. indexOf returns -1 when no slot matches.
     */
    private void initReportItemListener(final FixedPriceReportAdapter adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<FixedPriceDetailBean.ReportListBean> list = adapter.getData();
                FixedPriceDetailBean.ReportListBean reportListBean = list.get(i);
                String accName = reportListBean.getAccname();
                switch (view.getId()) {
                    case R.id.ivImg:
                        UIHelper.goJointScanImgActy(GoodsDetailActivity1.this,
                                imgUrlList,
                                imgAccNameList, imgLevelList,
                                imgAccNameList.indexOf(accName));
                        break;
                    case R.id.ivVideoImg:
                        String[] videoArray = TextUtils.split(reportListBean.getVideourl(), ",");
                        String firstVideoUrlImgs = "视频" + videoArray[0];
                        int indexPosition = imgUrlList.indexOf(firstVideoUrlImgs);

                        UIHelper.goJointScanImgActy(GoodsDetailActivity1.this,
                                imgUrlList,
                                imgAccNameList, imgLevelList,
                                indexPosition);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Ignores the requested colour and makes the bar transparent for all content; initStatusBar's
     * spacer makes up the height.
     */
    @Override
    protected void setStatusBar(int color) {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @OnClick({R.id.tvCancel, R.id.ivImeiCopy, R.id.tvSure, R.id.tvAfterSaleRestart, R.id.tvRight,
            R.id.tvRefund, R.id.rightExpandLayout, R.id.ivLeft, R.id.tvApplyDismantle, R.id.ivDismtleRemark,
            R.id.tvDetail, R.id.iv, R.id.ivPhoneImgs, R.id.tsReturnTipsLayout, R.id.errorExpandLayout,
            R.id.ivService, R.id.ivBagIdCopy, R.id.ivVideoHint, R.id.tvRefundResult, R.id.tvYhPass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivService:
                UIHelper.goCustomServiceActy(GoodsDetailActivity1.this);
                break;
            case R.id.iv:
                copyText(itemId);
                break;
            case R.id.ivImeiCopy:
                copyText(imeiId);
                break;
            case R.id.ivBagIdCopy:
                copyText(mOrder.getSealedbagid());
                break;
            case R.id.errorExpandLayout:
                // The flag starts true, matching the list shown expanded; each tap hides or shows
                // the list, swaps the arrow and then flips the flag, so both always agree.
                if (isExpandError) {
                    errorChildRv.setVisibility(View.GONE);
                    ivParentErrorArrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    errorChildRv.setVisibility(View.VISIBLE);
                    ivParentErrorArrow.setImageResource(R.mipmap.arrow_up);
                }
                isExpandError = !isExpandError;
                break;
            case R.id.rightExpandLayout:
                if (isExpandRight) {
                    rightChildRv.setVisibility(View.GONE);
                    ivParentRightArrow.setImageResource(R.mipmap.arrow_down);
                } else {
                    rightChildRv.setVisibility(View.VISIBLE);
                    ivParentRightArrow.setImageResource(R.mipmap.arrow_up);
                }
                isExpandRight = !isExpandRight;
                break;

            //申请退款
            case R.id.tvRefund:
                // Starts the after-sale chain: getWytDataInfo stores wytBean and then opens the
                // upload tips, whose confirm button leads to the type dialogs.
                getWytDataInfo(orderid);
                break;

            //放弃支付
            case R.id.tvCancel:
                // Giving up payment takes two steps: fetch the penalty fee, then show it in a
                // confirmation whose OK closes the order.
                getFee();
                break;

            //无理由售后说明
            case R.id.tsReturnTipsLayout:
                goH5Page(URLs.h5BaseUrl3 + "/Home/report");
                break;

            // 售后
            case R.id.tvRight:
                goWebUrl("售后规则", URLs.h5BaseUrl3 + "/Home/wxjump?tag=10");
                break;

            //售后详情
            case R.id.tvRefundResult:
                // Orders with isnewreturn above 0 open the new after-sale detail by return id; the
                // rest open the older detail by order id.
                if (mOrder.getIsnewreturn() > 0) {
                    UIHelper.goMmAfterSaleDetailActy(this, mOrder.getReturnid());
                } else {
                    UIHelper.goBuyAfterSaleDetatilActy(this, orderid);
                }
                break;

            //确认收货
            case R.id.tvSure:
                showReceiptDialog();
                break;

            //申请售后
            case R.id.tvAfterSaleRestart:
                UIHelper.goCustomServiceActy(this, itemId);
                break;

            case R.id.ivLeft:
                finish();
                break;

            case R.id.ivPhoneImgs:
                UIHelper.goJointScanImgActy(GoodsDetailActivity1.this, imgUrlList,
                        imgAccNameList,
                        imgLevelList,
                        imgAccNameList.contains("视频") ? 1 : 0);
                break;

            //申请拆验
            case R.id.tvApplyDismantle:
                showDismantleApplyDialog();
                break;

            case R.id.tvDetail:
                UIHelper.goBuyOrderDetailActy(this, saleid);
                break;

            case R.id.ivVideoHint:
                // The payer url holds two parts around "|"; split with limit -1 keeps empty parts.
                // For "a|b" this plays "b". ivVideoHint is only visible when the url contains "|",
                // so part 1 exists whenever the icon can be tapped.
                UIHelper.goVideoPlayActy(this, mOrder.getPayerurl().split("\\|", -1)[1]);
                break;

            case R.id.ivDismtleRemark:
                showCommonMsgDialog("请在拆验前按照平台售后规则录制规范的验机视频，若因拆检过程中造成的机器损坏或故障问题，平台将有理由对售后申请进行驳回。");
                break;

            case R.id.tvYhPass:
                showYhPassDialog();
                break;

        }
    }

    /**
     * Sends the order and sale ids. The fee dialog appears only when errcode is 0 and data is
     * present; any other result or a failure just hides the progress dialog.
     */
    private void getFee() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("saleid", saleid);
        GoomaHttpApi.httpRequest(this, URLs.GET_PACK_ORDER_FEE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointOrderFee> responseData = ProcessNetData.processJointOrderFee(GoodsDetailActivity1.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    JointOrderFee datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        String fee = datainfo.getFee();
                        showFeeDialog(fee);
                    }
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

    /**
     * The span offsets depend on the literal text. 7 is the index of "支付" after "您确认要放弃 ", and
     * modelname.length() + 10 ends just past the space after the model name; with model "X1" the
     * colour covers 7 to 12. The text ends with fee plus "  icon" (6 chars), so the fee span
     * starts one char before the fee and includes "¥"; with fee "50" it colours "¥50". The last 4
     * chars "icon" become the tips image and a link to the buyer rules page. Any change to the
     * wording must update these numbers.
     */
    private void showFeeDialog(String fee) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
        String text = "您确认要放弃 支付" + modelname + " 这台机器吗？若放弃支付，则您将失去该台机器的中拍资格，并需要支付违约金¥" + fee + "  icon";
        SpannableString spannableString = new SpannableString(text);
        int color = getResources().getColor(R.color.bg_money);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color);
        Drawable drawable = getResources().getDrawable(R.mipmap.ask_tips);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);

        spannableString.setSpan(foregroundColorSpan, 7, modelname.length() + 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, (text.length() - fee.length() - 7), text.length() - 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imageSpan, text.length() - 4, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "买家规则");
                bundle.putString("url", "https://mp.weixin.qq.com/s/9VFe0LtBJ5vaRgVrbRX3_g");
                UIHelper.goBannerWebActy(GoodsDetailActivity1.this, bundle);
            }
        }, text.length() - 4, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps to the ClickableSpan; the transparent highlight
        // keeps the pressed text from being tinted.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setGravity(Gravity.LEFT);

        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(color);

        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOrder(orderid);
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
     * Shows the server message after every parsed response; only errcode 0 reloads the page, so
     * the status and buttons show the closed order.
     */
    private void closeOrder(String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.CLOSE_PACK_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(GoodsDetailActivity1.this, resultStr);
                if (responseData != null) {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    if (responseData.getErrcode() == 0) {
                        getData();
                    }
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

    /**
     * Asks for confirmation first; only OK reaches receipt, which posts the order id and reloads
     * the page when errcode is 0.
     */
    private void showReceiptDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您确认收货吗");
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                receipt();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    private void receipt() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SALE_ORDER_V2_RECEIPT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(GoodsDetailActivity1.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    //提交成功后都需刷新页面
                    getData();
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


    /**
     * Shows the video upload rules with red headings built from HTML. Its confirm button goes on
     * by order state: delayed orders (isdelayed 1) first pass through showYcjsDialog. New-return
     * orders get the new type dialog, with its first row only when source is 1. The rest get the
     * old dialog with the not-received row.
     */
    private void showTipsDialog() {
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
                if (mOrder.getIsdelayed() == 1) {
                    showYcjsDialog();
                    return;
                }
                if (1 == mOrder.getIsnewreturn()) {
                    showNewSelectDialog(mOrder.getSource() == 1);
                } else {
                    showSelectDialog(true);
                }
            }
        });
    }

    /**
     * Rebuilds the old type dialog each time, so the check icons start unticked while
     * selectPosition keeps whatever value it had. When wytBean exists, the wyt row shows only if
     * isshow is 1, and its icon is greyed and disabled unless isuse is 1. The wly row is hidden
     * unless isnoreason is 1, and only then gets its listener. When wytBean is null, these rows
     * keep their layout defaults.
     */
    private void showSelectDialog(boolean showLastLine) {
        View view = LayoutInflater.from(this).inflate(R.layout.return_select_type, null, false);
        LinearLayout llLevel = view.findViewById(R.id.llLevel);
        ivLevel = view.findViewById(R.id.ivLevel);

        LinearLayout llModel = view.findViewById(R.id.llModel);
        ivModel = view.findViewById(R.id.ivModel);

        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvOk = view.findViewById(R.id.tvOk);

        LinearLayout llNotReceiveGood = view.findViewById(R.id.llNotReceiveGood);
        ivNotReceiveGood = view.findViewById(R.id.ivNotReceiveGood);

        LinearLayout wyhLayout = view.findViewById(R.id.wyhLayout);
        ivWyhCheck = view.findViewById(R.id.ivWyhCheck);
        TextView tvWyhCount = view.findViewById(R.id.tvWyhCount);
        ImageView ivWyhTip = view.findViewById(R.id.ivWyhTip);
        TextView tvWyhTipMsg = view.findViewById(R.id.tvWyhTipMsg);

        // True from the tips and Ycjs paths, false when the new dialog falls back here for choice
        // 2.
        llNotReceiveGood.setVisibility(showLastLine ? View.VISIBLE : View.GONE);

        ivWly = view.findViewById(R.id.ivWly);

        if (wytBean != null) {
            wyhLayout.setVisibility(wytBean.getIsshow() == 1 ? View.VISIBLE : View.GONE);

            if (wytBean.getIsuse() == 1) {
                ivWyhCheck.setImageResource(R.mipmap.check_no);
            } else {
                ivWyhCheck.setImageResource(R.mipmap.check_no_grey);
                ivWyhCheck.setEnabled(false);
            }
            String msg = wytBean.getMsg();
            if (!StringUtils.isNullOrEmpty(msg)) {
                tvWyhTipMsg.setText(msg);
                tvWyhTipMsg.setVisibility(View.VISIBLE);
            } else {
                tvWyhTipMsg.setVisibility(View.GONE);
            }
            // Shown as used over total, where total is left plus used: with 1 used and 2 left the
            // text is "(1/3)".
            tvWyhCount.setText("(" + wytBean.getUsedcount() + "/" + (wytBean.getLeftcount() + wytBean.getUsedcount()) + ")");

            LinearLayout noReasonLayout = view.findViewById(R.id.wly_return_layout);

            noReasonLayout.setVisibility(View.GONE);
            //isnoreason  1、无理由退货权益开关（展示弹窗，否则不展示） 1：有 0：没有
            if (wytBean.getIsnoreason() == 1) {
                noReasonLayout.setVisibility(View.VISIBLE);
                noReasonLayout.setOnClickListener(onClickListener);
                view.findViewById(R.id.ivWlyTip).setOnClickListener(onClickListener);
            } else {
                noReasonLayout.setVisibility(View.GONE);
            }

        }

        // Attached even when wytBean is null; onClickListener then ignores the tap, because
        // wytBean is missing or not usable.
        wyhLayout.setOnClickListener(onClickListener);
        ivWyhTip.setOnClickListener(onClickListener);

        llLevel.setOnClickListener(onClickListener);
        llModel.setOnClickListener(onClickListener);
        llNotReceiveGood.setOnClickListener(onClickListener);
        tvOk.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);

        // The field is replaced without dismissing an earlier dialog, and onDestroy only dismisses
        // the one stored last.
        dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(0.9f);
        dialog.showAtCenter();
    }

    /**
     * Skips null or empty input. The clip is read back from the clipboard, so the message shows
     * what the clipboard now holds.
     */
    private void copyText(String id) {
        if (StringUtils.isNullOrEmpty(id)) {
            return;
        }
        //粘贴板
        ClipboardManager myClipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", id);
        myClipboard.setPrimaryClip(clipData);
        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from after-sale, payment or web pages shows the
        // new state. Each reload replaces the running countdown.
        getData();
    }

    /**
     * 获取物品详情数据
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.GET_GOOGS_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<GoodsInfoDetailBean> responseData = ProcessNetData.processGoodsInfoDetail(GoodsDetailActivity1.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    GoodsInfoDetailBean datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        List<GoodsInfoDetailBean.ChecklistBean> checklist = datainfo.getChecklist();
                        mOrder = datainfo.getOrder();

                        GoodsInfoDetailBean.PackBean pack = datainfo.getPack();
                        GoodsInfoDetailBean.FineBean fine = datainfo.getFine();
                        // Status drives the page: 1 shows the payment countdown and, unless
                        // packType is 3, the give-up button; 3 shows the receive countdown and
                        // confirm-receipt button; 4 shows the finish countdown and the
                        // inspection-pass button; 5 with refund status -101 also shows that
                        // button; -100 with a fine replaces the countdown text with the fine
                        // amount.
                        int status = mOrder.getStatus();

                        if (fine != null && -100 == status) {
                            tvCountDownTime.setText("因未付款取消交易，需付违约金" + fine.getAmount() + "元");
                        }

                        // The pack section has to be present; its type is needed by the cancel
                        // button logic and later by goMmApplyAfterSaleActy.
                        packType = pack.getPacktype();

                        if (1 == status) {
                            if (packType == 3) {
                                tvCancel.setVisibility(View.GONE);
                            } else {
                                tvCancel.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvCancel.setVisibility(View.GONE);
                        }

                        tvYhPass.setVisibility(View.GONE);

                        String sourceTime = "";
                        if (status == 1) {
                            sourceTime = pack.getPayendtime();
                        } else if (status == 3) {
                            sourceTime = pack.getReceiveendtime();
                        } else if (status == 4) {
                            sourceTime = pack.getFinishendtime();
                            tvYhPass.setVisibility(View.VISIBLE);
                        }

                        // The old timer is always cancelled before a new one may start, so a
                        // reload never leaves two timers writing the same text view; statuses
                        // without an end time get no timer.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        if (!StringUtils.isNullOrEmpty(sourceTime)) {
                            dealCountDownTime(sourceTime, false);
                        }

                        if (status == 5 && -101 == mOrder.getRefundstatus()) {
                            tvYhPass.setVisibility(View.VISIBLE);
                        }

                        if (mOrder.getTsitemsource() == 10 && mOrder.getTsaftersalesoption() == 2) {
                            tsReturnTipsLayout.setVisibility(View.VISIBLE);
                        }
                        phoneUrl = mOrder.getImgurl();
                        phoneOtherUrl = mOrder.getOtherimgurl();

                        levelcode = mOrder.getLevelcode();
                        tvLevel.setText(levelcode);

                        modelname = mOrder.getModelname();
                        tvName.setText(modelname);

                        itemId = mOrder.getItemid();
                        categoryid = mOrder.getCategoryid();
                        type = mOrder.getType();
                        tvItemId.setText("物品编号：" + mOrder.getItemid());
                        skuname = mOrder.getSkuname();
                        itemDeliveryPrice = mOrder.getDeliveryprice();

                        // The delivery price comes as text and has to parse as a number, because
                        // it is added into the total shown in tvAllAmount.
                        double deliveryprice = Double.parseDouble(itemDeliveryPrice);

                        // Commas in the sku name become two spaces, for example "128G,Black"
                        // becomes "128G  Black"; the after-sale beans later receive this changed
                        // form.
                        if (!StringUtils.isNullOrEmpty(skuname)) {
                            skuname = skuname.replace(",", "  ");
                        }
                        // For tehui items, the description's first line is indented by 44dp
                        // through getSpannableString while tvTehui is visible; otherwise the plain
                        // text is shown.
                        if (1 == mOrder.getIstehui()) {
                            tvTehui.setVisibility(View.VISIBLE);
                            tvDesc.setText(getSpannableString(skuname));
                        } else {
                            tvTehui.setVisibility(View.GONE);
                            tvDesc.setText(skuname);
                        }
                        imeiId = mOrder.getImei();
                        tvImei.setText(getImeiTitleHint(mOrder.getCategoryid()) + imeiId);

                        String lables = mOrder.getLabels();
                        if (!StringUtils.isNullOrEmpty(lables)) {
                            flexboxlayout.setVisibility(View.VISIBLE);
                            // Labels are separated by "|"; addLableView skips empty pieces. With
                            // no labels, the flexbox turns INVISIBLE rather than GONE, so it still
                            // takes up its space.
                            String[] split = lables.split("\\|");

                            addLableView(split);
                        } else {
                            flexboxlayout.setVisibility(View.INVISIBLE);
                        }

                        int price = mOrder.getPrice();
                        unitPrice = String.valueOf(price);
                        String techServiceFee = mOrder.getTechservicefee();
                        tvTechnologyServiceFee.setVisibility(View.VISIBLE);
                        tvTechnologyServiceFee.setText("含技术服务费：¥" + techServiceFee);
                        // SpanUtils draws "¥" at 9sp and the amount at 18sp. The total adds the
                        // integer price, the delivery fee and the tech service fee: with price
                        // 1000, delivery "10" and fee "5.5", getPrice receives 1015.5.
                        SpanUtils.with(tvPrice).append("¥").setFontSize(9, true).append(unitPrice).setFontSize(18, true).create();
                        SpanUtils.with(tvAllAmount).append("¥").setFontSize(9, true).append(AppContext.getPrice(price + deliveryprice + Double.parseDouble(techServiceFee)))
                                .setFontSize(18, true).create();
                        tvExpress.setText("含交易服务费：¥" + itemDeliveryPrice);

                        if (3 == status) {
                            tvSure.setVisibility(View.VISIBLE);
                        } else {
                            tvSure.setVisibility(View.GONE);
                        }

                        if (mOrder.getIsaftersale() == 1) {
                            tvRefund.setVisibility(View.VISIBLE);
                        } else {
                            tvRefund.setVisibility(View.GONE);
                        }


                        String refundstatusstr = mOrder.getRefundstatusstr();
                        if (StringUtils.isNullOrEmpty(refundstatusstr)) {
                            tvRefundResult.setVisibility(View.GONE);
                        } else {
                            tvRefundResult.setText(refundstatusstr);
                            tvRefundResult.setVisibility(View.VISIBLE);
                        }

                        tvStatus.setText(mOrder.getStatusstr());
                        saleid = pack.getSaleid();

                        if (1 == mOrder.getIsresetaftersale()) {
                            // 售后重启
                            tvAfterSaleRestart.setVisibility(View.VISIBLE);
                        } else {
                            tvAfterSaleRestart.setVisibility(View.GONE);
                        }

                        String bagId = mOrder.getSealedbagid();
                        if (!StringUtils.isNullOrEmpty(bagId)) {
                            bagIdLayout.setVisibility(View.VISIBLE);
                            tvBagId.setText("密封袋编号：" + bagId);
                        } else {
                            bagIdLayout.setVisibility(View.GONE);
                        }

                        dismantleBean = datainfo.getDismantle();


                        ivDismtleRemark.setVisibility(View.GONE);

                        // Runs last because dealExpandData reads mOrder, phoneUrl and
                        // phoneOtherUrl, which are set above; a null checklist gives null, which
                        // dealExpandData treats as empty.
                        dealExpandData(convertList(checklist));
                    }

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

    /**
     * Maps each checklist row to the report bean the adapters use; isnormal is copied as it is
     * into isfault, so 1 later means the fault list and 0 the normal list.
     */
    private List<FixedPriceDetailBean.ReportListBean> convertList(List<GoodsInfoDetailBean.ChecklistBean> reportlist) {
        if (reportlist == null) {
            return null;
        }
        List<FixedPriceDetailBean.ReportListBean> finalList = new ArrayList<>();
        GoodsInfoDetailBean.ChecklistBean reportlistBean = null;
        FixedPriceDetailBean.ReportListBean finalBean = null;
        int size = reportlist.size();
        for (int i = 0; i < size; i++) {
            finalBean = new FixedPriceDetailBean.ReportListBean();
            reportlistBean = reportlist.get(i);

            finalBean.setAccname(reportlistBean.getAccname());
            finalBean.setAccid(reportlistBean.getAccid());
            finalBean.setLevelname(reportlistBean.getLevelname());
            finalBean.setIsfault(reportlistBean.getIsnormal());
            finalBean.setVideourl(reportlistBean.getVideourl());
            finalBean.setImgurl(reportlistBean.getImgurl());
            finalBean.setClassname(reportlistBean.getClassname());
            finalList.add(finalBean);
        }
        return finalList;
    }

    /**
     * Rows with isfault 1 go to the fault section and rows with 0 to the normal section; any other
     * value is shown in neither. The gallery is rebuilt in screen order: payer video, main and
     * extra photos, then fault rows and then normal rows, each in grouped order.
     */
    private void dealExpandData(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        List<FixedPriceDetailBean.ReportListBean> errorList = new ArrayList<>();
        List<FixedPriceDetailBean.ReportListBean> rightList = new ArrayList<>();
        FixedPriceDetailBean.ReportListBean reportListBean = null;
        int size = reportlist == null ? 0 : reportlist.size();
        for (int i = 0; i < size; i++) {
            reportListBean = reportlist.get(i);
            int isFaultValue = reportListBean.getIsfault();
            if (isFaultValue == 1) {
                errorList.add(reportListBean);
            } else if (isFaultValue == 0) {
                rightList.add(reportListBean);
            }
        }

        // 每次刷新都重新收集图片和视频，避免重复
        imgUrlList.clear();
        imgAccNameList.clear();
        imgLevelList.clear();
        addPhoneAndAdditionalImgsUrl();

        int errCounts = errorList.size();
        if (errCounts > 0) {
            ExpandReportBean errorExpandBean = new ExpandReportBean();
            errorExpandBean.setParentName("异常项");
            errorExpandBean.setIsFault(1);
            errorExpandBean.setChildCounts(errCounts);
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(errorList);
            errorExpandBean.setChildReportList(childList);

            errorRootLayout.setVisibility(View.VISIBLE);
            // The adapter gets the grouped list, not errorList, so the header flags set by
            // dealExpandChildViews are there when rows are drawn.
            mErrorAdapter.setNewData(childList);
            tvParentErrorCount.setText(errCounts + "项");
            dealImgsAndVideo(childList);
        } else {
            // An empty section is only hidden; its adapter keeps the rows from an earlier load,
            // which stay out of view.
            errorRootLayout.setVisibility(View.GONE);
        }

        int rightCounts = rightList.size();
        if (rightCounts > 0) {
            ExpandReportBean rightExpandBean = new ExpandReportBean();
            rightExpandBean.setParentName("正常项");
            rightExpandBean.setIsFault(0);
            rightExpandBean.setChildCounts(rightCounts);
            List<FixedPriceDetailBean.ReportListBean> childList = dealExpandChildViews(rightList);
            rightExpandBean.setChildReportList(childList);

            rightRootLayout.setVisibility(View.VISIBLE);
            mRightAdapter.setNewData(childList);
            tvParentRightCount.setText(rightCounts + "项");
            dealImgsAndVideo(childList);
        } else {
            rightRootLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Sorts rows into one bucket per entry of AppContext.reportStrArray, matching classname to
     * entries 0 to 3, with everything else in bucket 4. It then flattens the buckets in order. The
     * first row of each non-empty bucket gets that entry as group title and the header flag, and
     * the rest get the flag cleared. Example: classes [e1, x, e0, e1] give e0, e1, e1, x with
     * headers on e0, the first e1 and x. The rows are changed in place, and the array needs at
     * least five entries.
     */
    private List<FixedPriceDetailBean.ReportListBean> dealExpandChildViews(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        List<FixedPriceDetailBean.ReportListBean> newList = new ArrayList<>();
        List<List<FixedPriceDetailBean.ReportListBean>> childList = getChildTotalList();
        FixedPriceDetailBean.ReportListBean reportBean = null;
        int size = reportlist.size();
        String className = null;
        for (int i = 0; i < size; i++) {
            reportBean = reportlist.get(i);
            className = reportBean.getClassname();
            if (AppContext.reportStrArray[0].equals(className)) {
                childList.get(0).add(reportBean);
            } else if (AppContext.reportStrArray[1].equals(className)) {
                childList.get(1).add(reportBean);
            } else if (AppContext.reportStrArray[2].equals(className)) {
                childList.get(2).add(reportBean);
            } else if (AppContext.reportStrArray[3].equals(className)) {
                childList.get(3).add(reportBean);
            } else {
                childList.get(4).add(reportBean);
            }
        }
        List<FixedPriceDetailBean.ReportListBean> subList = null;
        FixedPriceDetailBean.ReportListBean itemBean = null;
        for (int i = 0; i < childList.size(); i++) {
            subList = childList.get(i);
            if (subList != null && subList.size() > 0) {
                for (int j = 0; j < subList.size(); j++) {
                    itemBean = subList.get(j);
                    if (j == 0) {
                        //标题显示一个名字
                        itemBean.setGroupTitleName(AppContext.reportStrArray[i]);
                        itemBean.setShowHeaderAccname(true);
                    } else {
                        itemBean.setShowHeaderAccname(false);
                    }
                    newList.add(itemBean);
                }
            }
        }
        return newList;
    }

    private List<List<FixedPriceDetailBean.ReportListBean>> getChildTotalList() {
        List<List<FixedPriceDetailBean.ReportListBean>> childList = new ArrayList<>();
        for (int i = 0; i < AppContext.reportStrArray.length; i++) {
            List<FixedPriceDetailBean.ReportListBean> listBeans = new ArrayList<>();
            childList.add(listBeans);
        }
        return childList;
    }

    /**
     * Adds one gallery slot per non-empty comma-separated url, images first and then videos with
     * the "视频" prefix, each paired with the row's name and level. For example, imgurl "a,,b" adds
     * two slots, a and b.
     */
    private void dealImgsAndVideo(List<FixedPriceDetailBean.ReportListBean> reportlist) {
        int size = reportlist.size();
        String itemUrl = null;
        FixedPriceDetailBean.ReportListBean reportListBean = null;
        for (int i = 0; i < size; i++) {
            reportListBean = reportlist.get(i);
            String imgurlStrs = reportListBean.getImgurl();
            String accName = reportListBean.getAccname();
            String salelevelname = reportListBean.getLevelname();
            if (!StringUtils.isNullOrEmpty(imgurlStrs)) {
                String[] split = TextUtils.split(imgurlStrs, ",");
                for (int k = 0; k < split.length; k++) {
                    itemUrl = split[k];
                    if (!StringUtils.isNullOrEmpty(itemUrl)) {
                        imgUrlList.add(itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }
            }

            String videoUrl = reportListBean.getVideourl();
            if (!StringUtils.isNullOrEmpty(videoUrl)) {
                String[] videoArray = TextUtils.split(videoUrl, ",");
                for (int k = 0; k < videoArray.length; k++) {
                    itemUrl = videoArray[k];
                    if (!StringUtils.isNullOrEmpty(itemUrl)) {
                        imgUrlList.add("视频" + itemUrl);
                        imgAccNameList.add(accName);
                        imgLevelList.add(salelevelname);
                    }
                }
            }

        }
    }


    /**
     * Clears old tags first so reloads don't stack them. Each non-empty piece becomes a tag with
     * 13sp white text on a red rounded background, with 4dp top and right margins converted to
     * pixels.
     */
    private void addLableView(String[] split) {
        flexboxlayout.removeAllViews();

        for (int i = 0; i < split.length; i++) {
            if (!StringUtils.isNullOrEmpty(split[i])) {
                View view = LayoutInflater.from(this).inflate(R.layout.combine_tag_item, null, false);
                TextView tvName = view.findViewById(R.id.tvTagName);
                tvName.setText(split[i]);
                tvName.setBackgroundResource(R.drawable.shape_red_radis4);
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tvName.setTextColor(Color.WHITE);
                int margin = DensityUtils.dip2px(this, 4);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.topMargin = margin;
                layoutParams.rightMargin = margin;
                flexboxlayout.addView(view, layoutParams);
            }
        }
    }

    /**
     * Inserts at index 0 because the payer video must lead the gallery; the video entry stores url
     * part 0 in the url list and part 1 in the level list. The main photo gets the name "物品主图",
     * and each comma-separated extra photo gets "补充说明（选拍）", both with empty levels. ivPhoneImgs
     * shows only when either kind exists.
     */
    private void addPhoneAndAdditionalImgsUrl() {
        //看是否有视频
        String payerUrls = mOrder.getPayerurl();
        if (!StringUtils.isNullOrEmpty(payerUrls) && payerUrls.contains("|")) {
            String[] urlArray = payerUrls.split("\\|", -1);
            imgUrlList.add(0, urlArray[0]);
            imgAccNameList.add(0, "视频");
            imgLevelList.add(0, urlArray[1]);
            ivVideoHint.setVisibility(View.VISIBLE);
        } else {
            ivVideoHint.setVisibility(View.GONE);
        }

        boolean isShowMainImg = false;

        if (!StringUtils.isNullOrEmpty(phoneUrl)) {
            imgUrlList.add(phoneUrl);
            imgAccNameList.add("物品主图");
            imgLevelList.add("");
            isShowMainImg = true;
        }

        if (!StringUtils.isNullOrEmpty(phoneOtherUrl)) {
            isShowMainImg = true;
            String[] otherImgArray = phoneOtherUrl.split(",");
            for (int i = 0; i < otherImgArray.length; i++) {
                imgUrlList.add(otherImgArray[i]);
                imgAccNameList.add("补充说明（选拍）");
                imgLevelList.add("");
            }
        }

        ivPhoneImgs.setVisibility(isShowMainImg ? View.VISIBLE : View.GONE);

    }


    /**
     * Maps the category to a rules page: 0, 1 and 2 each have their own tag; 10 to 12 share one
     * article; 3 to 7 and 9 share another. Any other category, 8 included, gets an empty string.
     */
    private String getTypeUrl() {
        String url = "";
        switch (categoryid) {
            case 0:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=3";
                break;
            case 1:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=4";
                break;
            case 2:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=5";
                break;
            case 10:
            case 11:
            case 12:
                url = "https://mp.weixin.qq.com/s/LLQVE_WoDXyinhh3_TZcXg";
                break;
            case 7:
            case 5:
            case 3:
            case 4:
            case 6:
            case 9:
                url = "https://mp.weixin.qq.com/s/QDywCAoBjQJuPv89s309ug";
                break;
        }
        return url;
    }

    //选择无法提供时，获取信息
    private void getNoSendInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_NOSEND_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[]{
                        "modelid", "modelname", "categoryid",
                        "wlymodelid",
                        "wlymodelname",
                        "wlycategoryid"
                };
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(GoodsDetailActivity1.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    String newModelId = null;
                    String newModelName = null;
                    String newCategoryId = null;
                    if (selectPosition == 3) {
                        newModelId = map.get(keyArray[0]);
                        newModelName = map.get(keyArray[1]);
                        newCategoryId = map.get(keyArray[2]);
                    } else {
                        newModelId = map.get(keyArray[3]);
                        newModelName = map.get(keyArray[4]);
                        newCategoryId = map.get(keyArray[5]);
                    }

                    JointQuoteBean jointQuoteBean = new JointQuoteBean();
                    jointQuoteBean.setSkuname(skuname);
                    jointQuoteBean.setLevelcode(levelcode);
                    jointQuoteBean.setItemid(itemId);
                    jointQuoteBean.setImei(imeiId);
                    jointQuoteBean.setPrice(unitPrice);
                    jointQuoteBean.setOrderType(type);
                    jointQuoteBean.setModelname(newModelName);
                    jointQuoteBean.setModelid(newModelId);
                    // The chosen category id key must be present and hold integer text, because
                    // Integer.parseInt throws otherwise.
                    jointQuoteBean.setCategoryid(Integer.parseInt(newCategoryId));
                    jointQuoteBean.setReturnType(selectPosition == 3 ? 3 : 6);
                    jointQuoteBean.setDelieveryFee(itemDeliveryPrice);
                    jointQuoteBean.setSealedbagid(mOrder.getSealedbagid());
                    if (wytBean != null) {
                        jointQuoteBean.setNoReasonFee(String.valueOf(wytBean.getNoreasonfee()));
                    }

                    selectPosition = 0;
                    dialog.dismiss();

                    UIHelper.goJointApplyReturnDetailActy(GoodsDetailActivity1.this, jointQuoteBean, orderid, "", "", modelname);
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(GoodsDetailActivity1.this, msg);

            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Returns true while the current time is at or before finishTime plus three calendar days. The
     * time is parsed as "yyyy-MM-dd HH:mm:ss" in the device time zone; text that fails to parse
     * gives false.
     */
    private boolean isFinishTimeOut(String finishTime) {
        boolean showAfterSaleRestart = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(finishTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            Date after3days = calendar.getTime();
            long currentTimeMillis = Calendar.getInstance().getTime().getTime();

            if (currentTimeMillis <= after3days.getTime()) {
                showAfterSaleRestart = true;
            } else {
                showAfterSaleRestart = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return showAfterSaleRestart;
    }

    /**
     * Hides the icon when there is no video. Otherwise it appends each non-empty comma-separated
     * video to the gallery lists with the "视频" prefix, and the tap opens the gallery at the first
     * of them, found with indexOf.
     */
    private void showOrHideVideoIcon(ImageView ivVideoIcon, final String videoUrl, String accName, String salelevelname) {
        if (StringUtils.isNullOrEmpty(videoUrl)) {
            ivVideoIcon.setVisibility(View.GONE);
        } else {
            ivVideoIcon.setVisibility(View.VISIBLE);
            String itemUrl = null;
            String[] videoArray = TextUtils.split(videoUrl, ",");
            for (int k = 0; k < videoArray.length; k++) {
                itemUrl = videoArray[k];
                if (!StringUtils.isNullOrEmpty(itemUrl)) {
                    imgUrlList.add("视频" + itemUrl);
                    imgAccNameList.add(accName);
                    imgLevelList.add(salelevelname);
                }
            }
            ivVideoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] videoArray = TextUtils.split(videoUrl, ",");
                    String firstVideoUrlImgs = "视频" + videoArray[0];
                    int position = imgUrlList.indexOf(firstVideoUrlImgs);
                    UIHelper.goJointScanImgActy(GoodsDetailActivity1.this, imgUrlList, imgAccNameList, imgLevelList, position);
                }
            });
        }
    }


    /**
     * Parses the end time in the device time zone; text that fails to parse starts no timer and
     * leaves the previous text. isApplyDismantle only chooses which text view the ticks write to.
     */
    private void dealCountDownTime(String sourceTime, boolean isApplyDismantle) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sdf.parse(sourceTime);
            long endTimeL = date.getTime();
            countDownTime(endTimeL, isApplyDismantle);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a one-second countdown to the given epoch time. The remaining time is the end minus
     * the device clock, so a skewed clock shifts the display. If the end has already passed, the
     * remaining time is not positive and CountDownTimer finishes at once, which hides
     * tvCountDownTime. The timer is kept in a field so a reload or destroy can cancel it.
     */
    private void countDownTime(long lastDayOfMonthL, final boolean isApplyDismantle) {
        Calendar currentCalendar = Calendar.getInstance();
        long currentDayL = currentCalendar.getTime().getTime();

        long leftTime = lastDayOfMonthL - currentDayL;
        countDownTimer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each part is padded to two digits. 90061000 ms splits into 1 day, 1 hour, 1
                // minute and 1 second and shows "倒计时：01天01:01:01"; days above 99 print in full.
                Long[] array = getDatePoor(millisUntilFinished);
                StringBuilder stringBuilder = new StringBuilder();
                if (array[0] <= 9) {
                    stringBuilder.append("0" + array[0]);
                } else {
                    stringBuilder.append(array[0]);
                }
                stringBuilder.append("天");

                if (array[1] <= 9) {
                    stringBuilder.append("0" + array[1]);
                } else {
                    stringBuilder.append(array[1]);
                }
                stringBuilder.append(":");

                if (array[2] <= 9) {
                    stringBuilder.append("0" + array[2]);
                } else {
                    stringBuilder.append(array[2]);
                }
                stringBuilder.append(":");

                if (array[3] <= 9) {
                    stringBuilder.append("0" + array[3]);
                } else {
                    stringBuilder.append(array[3]);
                }
                if (isApplyDismantle) {
                    tvDismatleCountDownTime.setText("（剩余" + stringBuilder.toString() + "）");
                } else {
                    tvCountDownTime.setText("倒计时：" + stringBuilder.toString());
                }

            }

            @Override
            public void onFinish() {
                // Both modes hide only tvCountDownTime when time runs out.
                tvCountDownTime.setVisibility(View.GONE);
            }
        };

        countDownTimer.start();
    }

    /**
     * Integer division with remainders, so parts of a second are dropped: 1999 ms gives 0 days, 0
     * hours, 0 minutes and 1 second. The day count has no upper limit.
     */
    private Long[] getDatePoor(long diffTime) {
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

    /**
     * Tapping the current choice again returns early, so the hint dialogs for codes 5 and 6 open
     * only when the choice changes. All five icons are reset first, and the wyt icon goes back to
     * grey when its benefit is unusable. Then only the chosen icon is ticked.
     */
    private void setCheckReturnType(int checkPosition) {
        if (checkPosition == selectPosition) {
            return;
        }
        ivModel.setImageResource(R.mipmap.check_no);
        ivNotReceiveGood.setImageResource(R.mipmap.check_no);
        ivWyhCheck.setImageResource(wytBean != null && wytBean.getIsuse() == 0 ? R.mipmap.check_no_grey : R.mipmap.check_no);
        ivLevel.setImageResource(R.mipmap.check_no);
        ivWly.setImageResource(R.mipmap.check_no);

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
            case 5:
                selectPosition = 5;
                ivWyhCheck.setImageResource(R.mipmap.check);
                //无优退说明提示
                new DialogWytHint(this).show();
                break;
            case 6:
                selectPosition = 6;
                ivWly.setImageResource(R.mipmap.check);
                new NoReasonReturnDialog(this).show();
                break;
        }
    }

    /**
     * Shows the dismantle terms with a bold title and left-aligned text with 2dp extra line
     * spacing; only OK sends the request.
     */
    private void showDismantleApplyDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText("我认可并接受机器现有报告展示的已检测结果。仅对非拆项提出拆验申请，并保证审核未通过前不会私自拆验，若审核通过后因拆验造成的机器损坏或故障问题由本人自行承担。");
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setLineSpacing(DensityUtils.dip2px(this, 2), 1f);
        dialogSureCancel.setTvTitle("拆机申请");
        dialogSureCancel.getTvTitle().setTypeface(null, Typeface.BOLD);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                applyDismantle();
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
     * Any parsed response shows the server message and reloads the page whatever its errcode, so
     * the page shows the server's current state either way.
     */
    private void applyDismantle() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.APPLY_RETURN_DISMANTLE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(GoodsDetailActivity1.this, resultStr);
                ToastUtil.showToastMessage(GoodsDetailActivity1.this, responseData.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(GoodsDetailActivity1.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Builds a fresh dialog each time; layout1 is shown only when showBc is true, which callers
     * set when the order source is 1.
     */
    private void showNewSelectDialog(boolean showBc) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_return_select_type_new, null, false);
        LinearLayout layout1 = view.findViewById(R.id.layout1);
        layout1.setVisibility(showBc ? View.VISIBLE : View.GONE);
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
        newReturnDialog.setWidthSacle(0.9f);
        newReturnDialog.showAtCenter();
    }

    /**
     * The same single-choice pattern as setCheckReturnType for the new dialog's three rows:
     * repeated taps do nothing, otherwise all icons are reset and the chosen one is ticked.
     */
    private void setNewCheckReturnType(int checkPosition) {
        if (checkPosition == newSelectPosition) {
            return;
        }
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
     * Fills the bean for the new after-sale page from the loaded order: source 1 when packType is
     * 20, otherwise 2, plus the old return id and the price from mOrder. The return type is 5 when
     * showSucessLayout is true (the wyt confirm path) and selectPosition otherwise, so callers
     * must call this before clearing selectPosition.
     */
    private void goMmApplyAfterSaleActy(int applyType, boolean showSucessLayout) {
        JointQuoteBean jointQuoteBean = new JointQuoteBean();
        jointQuoteBean.setItemid(itemId);
        jointQuoteBean.setImei(imeiId);
        jointQuoteBean.setCategoryid(categoryid);
        jointQuoteBean.setLevelcode(levelcode);
        jointQuoteBean.setSkuname(skuname);
        jointQuoteBean.setModelname(modelname);
        jointQuoteBean.setSource(packType == 20 ? 1 : 2);
        jointQuoteBean.setApplyReturnType(applyType);
        jointQuoteBean.setOldReturnId(mOrder.getReturnid());
        jointQuoteBean.setPrice(String.valueOf(mOrder.getPrice()));
        jointQuoteBean.setShowSucessLayout(showSucessLayout);
        int returnType = showSucessLayout ? 5 : selectPosition;
        UIHelper.goMmApplyAfterSaleActy(this, returnType, orderid, jointQuoteBean);
    }

    /**
     * The old select dialog is dismissed and the countdown cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Whatever model a successful response holds, null included, replaces wytBean before the tips
     * dialog opens; on failure no dialog appears and the after-sale chain stops.
     */
    private void getWytDataInfo(String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.CHECK_WYT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<WytInfo> responseData = ProcessNetData.disposeResponseBean(WytInfo.class, resultStr);
                wytBean = responseData.model;
                showTipsDialog();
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
     * Confirms a wyt choice with a logistics-fee notice. OK closes both dialogs and clears the
     * choice. New-return orders then go to the new after-sale page with apply type 1 and return
     * type 5; the rest build the older return bean, with the success layout on, and send it
     * through SubmitApplyReturnOrder.
     */
    private void wytCommitDialog() {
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
                // This dialog is only reached from the old type dialog's OK button, so
                // showSelectDialog has already created the dialog being closed.
                dialog.dismiss();
                dialogSureCancel.dismiss();

                selectPosition = 0;

                if (mOrder.getIsnewreturn() == 1) {
                    goMmApplyAfterSaleActy(1, true);
                    return;
                }

                //提交无忧退
                JointQuoteBean jointQuoteBean = new JointQuoteBean();
                jointQuoteBean.setOrderId(mOrder.getOrderid());
                jointQuoteBean.setModelid("92712");
                jointQuoteBean.setModelname(mOrder.getModelname());
                jointQuoteBean.setSkuname(skuname);
                jointQuoteBean.setLevelcode(levelcode);
                jointQuoteBean.setCategoryid(categoryid);
                jointQuoteBean.setItemid(mOrder.getItemid());
                jointQuoteBean.setImei(mOrder.getImei());
                jointQuoteBean.setPrice(unitPrice);
                jointQuoteBean.setOrderType(type);
                jointQuoteBean.setDelieveryFee(itemDeliveryPrice);
                jointQuoteBean.setShowSucessLayout(true);
                jointQuoteBean.setSealedbagid(mOrder.getSealedbagid());
                new SubmitApplyReturnOrder().commitData(GoodsDetailActivity1.this, jointQuoteBean);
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
     * Confirms the inspection pass with a notice that after-sale requests end afterwards; only OK
     * sends the request.
     */
    private void showYhPassDialog() {
        DialogOrderYhtg dialogOrderYhtg = new DialogOrderYhtg(this);
        String content = "您确认已验货通过吗？通过后系统将自动交易成功，不再支持售后申请！";
        dialogOrderYhtg.showYhPassDialog(content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOrderYhtg.dismiss();
                passOrder();
            }
        });
        dialogOrderYhtg.show();
    }

    /**
     * Like applyDismantle, any parsed response shows the server message and reloads, so the pass
     * button and status follow the server's result.
     */
    private void passOrder() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.SALE_ORDER_SUCCESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(GoodsDetailActivity1.this, resultStr);
                ToastUtil.showToastMessage(GoodsDetailActivity1.this, responseData.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(GoodsDetailActivity1.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Its OK button leads to the same type dialog choice as showTipsDialog's confirm button, so
     * delayed orders reach the same dialogs one step later.
     */
    private void showYcjsDialog() {
        AfterSaleYcjsHintDialog ycjsDialog = new AfterSaleYcjsHintDialog(this);
        ycjsDialog.setmOnOkAction(new AfterSaleYcjsHintDialog.OnOkAction() {

            @Override
            public void clickOk() {
                if (1 == mOrder.getIsnewreturn()) {
                    showNewSelectDialog(mOrder.getSource() == 1);
                } else {
                    showSelectDialog(true);
                }
            }
        });
        ycjsDialog.show();
    }

    /**
     * LeadingMarginSpan.Standard(first, rest) indents only the first line: 44dp, which is 88px at
     * density 2; the following lines start at 0.
     */
    private SpannableString getSpannableString(String description) {
        SpannableString spannableString = new SpannableString(description);
        int marginSpanSize = DensityUtils.dip2px(this, 44);
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(marginSpanSize, 0);
        spannableString.setSpan(leadingMarginSpan, 0, description.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The page title is always "无理由售后规则", whatever url is passed.
     */
    private void goH5Page(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "无理由售后规则");
        bundle.putString("url", url);
        UIHelper.goBannerWebActy(this, bundle);
    }

    //-----------------------数据源-------------------------
    private List<FixedPriceDetailBean.ReportListBean> mErrorList;
    private List<FixedPriceDetailBean.ReportListBean> mRightList;
    private FixedPriceReportAdapter mErrorAdapter;
    private FixedPriceReportAdapter mRightAdapter;

    //-------------------关于适配器的列表展开折叠------------------------------
    private boolean isExpandRight = true;
    private boolean isExpandError = true;

    @BindView(R.id.rightExpandLayout)
    LinearLayout rightExpandLayout;
    @BindView(R.id.ivParentRightArrow)
    ImageView ivParentRightArrow;
    @BindView(R.id.rightRootLayout)
    LinearLayout rightRootLayout;

    @BindView(R.id.errorExpandLayout)
    LinearLayout errorExpandLayout;
    @BindView(R.id.ivParentErrorArrow)
    ImageView ivParentErrorArrow;
    @BindView(R.id.errorRootLayout)
    LinearLayout errorRootLayout;

    @BindView(R.id.ivPhoneImgs)
    ImageView ivPhoneImgs;

    @BindView(R.id.ivDismtleRemark)
    ImageView ivDismtleRemark;

    @BindView(R.id.tvApplyDismantle)
    TextView tvApplyDismantle;

}
