/*
 * Lets a seller set the start price for one item and list it for auction, with an optional fixed
 * price for when the auction gets no sale. onCreate loads the item from the launching Intent and
 * calls getReferprice. That request fills the price fields, and dealReferPrice draws the three
 * start-price tabs (suggested, reference, own input). On confirm, the click handler checks the
 * inputs and passes through showMsgDialog or showConfirmDialog to requestStreamPrice. After a
 * first-time listing, getNextData offers the next item waiting for confirmation, and
 * showNextDialog can reload this same screen through initData and getReferprice.
 */
package sales.guma.yx.goomasales.ui.order;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BillInfo;
import sales.guma.yx.goomasales.bean.FlowPrice;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.bean.PriceFeedBackBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 设置起拍价
 */
public class SetBasePriceActivity1 extends BaseActivity {

    /**
     * Input bounds and thresholds used by the confirm checks: 1 to 99999 is the start-price range
     * for items labelled 备件库, and 2, 500 and 1000 are the multipliers and cut-offs for the
     * fixed-price range.
     */
    private static final int MIN_INPUT_PRICE = 1;
    private static final int MAX_INPUT_PRICE = 99999;
    private static final int DEFAULT_PRICE = 0;
    private static final int DEFAULT_VALUE_TWO = 2;
    private static final int DEFAULT_VALUE_500 = 500;
    private static final int DEFAULT_VALUE_1000 = 1000;

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so no method
     * here may touch them before it.
     */
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.competePriceTitleRl)
    RelativeLayout competePriceTitleRl;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.tvSuggestPrice)
    TextView tvSuggestPrice;
    @BindView(R.id.tvSuggest)
    TextView tvSuggest;
    @BindView(R.id.tvRefre)
    TextView tvRefre;
    @BindView(R.id.tvInput)
    TextView tvInput;
    @BindView(R.id.tvStartPrice)
    TextView tvStartPrice;
    @BindView(R.id.tvLastStartPrice)
    TextView tvLastStartPrice;
    @BindView(R.id.etBasePrice)
    EditText etBasePrice;
    @BindView(R.id.tvPriceTips)
    TextView tvPriceTips;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvPriceFeedBack)
    TextView tvPriceFeedBack;
    @BindView(R.id.oneBitLl)
    LinearLayout oneBitLayout;
    @BindView(R.id.tvFixedTitleHint)
    TextView tvFixedTitleHint;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvChoseTitleHint)
    TextView tvChoseTitleHint;
    @BindView(R.id.etFixedPrice)
    EditText etFixedPrice;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.llFixedPrice)
    LinearLayout llFixedPrice;
    @BindView(R.id.ivChosePriceTips)
    ImageView ivChosePriceTips;
    @BindView(R.id.llPriceTips)
    LinearLayout llPriceTips;
    @BindView(R.id.ivFixedPriceTips)
    ImageView ivFixedPriceTips;
    @BindView(R.id.llSelectBtn)
    LinearLayout llSelectBtn;
    @BindView(R.id.llBasePrice)
    LinearLayout llBasePrice;


    /**
     * 记录状态
     */
    private int titleFlag;
    /**
     * 是否是自己输入的起拍价格
     */
    private boolean isInputChecked;

    /**
     * 一口价闪拍按钮是否被选中
     */
    private boolean isSwitchChecked = true;
    /**
     * 参考价格
     */
    private int referPriceInt;
    /**
     * 起拍价可输入的最低价
     */
    private int lowPrice;
    /**
     * 起拍价可输入的最高价（未加价）
     */
    private int highPrice;
    /**
     * Last reference-price payload from getReferprice; stays null until the request succeeds, and
     * initData clears it before each reload, so changeStatus guards its read against null.
     */
    private FlowPrice mFlowPrice;
    /**
     * 参考价
     */
    private String requestRefrePrice;

    /**
     * Price shown on the suggested tab. dealReferPrice sets it either to the server's suggested
     * price or to the reference price minus the float amount, and changeStatus(0) displays it.
     */
    private String userPriceTemp = "";
    /**
     * Server suggested price parsed as a double; 0 both when none was sent and when the server
     * sent zero, and both cases take the reference-minus-float path.
     */
    private double suggestPriceD;

    /**
     * Check id sent with recyclePay and the feedback bean; initData resets it to empty and nothing
     * shown assigns it another value.
     */
    private String checkid = "";
    /**
     * 严重等级描述
     */
    private String desc = "";

    /**
     * 保护价
     */
    private int protectprice;
    /**
     * Price type from the reference payload, passed back unchanged in the listing request.
     */
    private String pricetype;
    /**
     * Comma-free label text from the server; never null after getReferprice, so the contains
     * checks for 备件库 and 优选 can run without a null test.
     */
    private String labels = "";
    /**
     * Item id of the current item, used as the key in every request this screen makes.
     */
    private String itemid;
    private GoodsListItem itemBean;
    private String price;
    private PopupWindow tipsPopupWindow;
    private TextView tvMsg;
    private ImageView ivArrow;
    /**
     * Float amount sent as floatprice on submit; non-zero only while the suggested tab applies the
     * reference-minus-float rule, and 0 for the reference and input tabs.
     */
    private int choosedPrice;
    private String balance = "0";
    /**
     * Sent with the listing request; toggled by the fixed-price switch dialog and forced to "0"
     * for 备件库 items.
     */
    private String isonebitebidd = "1";// isonebitebidd 是否闪拍标志 是 传1 , 否 传0
    private String memo;
    /**
     * Item pass count from the list bean; 0 marks a first listing and selects the feedback source
     * "2" and the banded price cap, and any other value selects source "3" and the protect-price
     * cap.
     */
    private int mFlowPatCount;

    /**
     * Binding must run before initData, because initData writes to the bound views; the reference
     * request then fills in the prices.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_base_price_1);
        ButterKnife.bind(this);
        initData(null);
        getReferprice();
    }

    /**
     * Loads the item either from the Intent extra "GoodsListItem" (when the argument is null) or
     * from the given bean, fills the header views, and resets all per-item state. It runs again
     * for each next item, so every field that dealReferPrice or the click handler sets must be
     * reset here, or values from the previous item would carry over.
     */
    @SuppressLint("SetTextI18n")
    private void initData(GoodsListItem itemBean) {
        Intent extras = getIntent();
        if (itemBean == null) {
            this.itemBean = (GoodsListItem) extras.getSerializableExtra("GoodsListItem");
        } else {
            this.itemBean = itemBean;
        }


        // The fixed-price switch starts on, with its input row visible, matching isSwitchChecked
        // and isonebitebidd = "1" set below.
        ivSwitch.setImageResource(R.mipmap.icon_switch_on);
        llFixedPrice.setVisibility(View.VISIBLE);
        // The id is read before the null check that follows, so the item bean must be present
        // here.
        itemid = this.itemBean.getItemid();
        tvTitle.setText("设置起拍价");
        if (this.itemBean != null) {
            mFlowPatCount = this.itemBean.getPassnumber();
            String modelName = this.itemBean.getModelname();
            tvPhoneName.setText(modelName);
            String flowLevel = this.itemBean.getLevelcode();
            tvLevel.setText(flowLevel);
            String skuname = this.itemBean.getSkuname();
            // The SKU string is comma-separated; each comma becomes two spaces for display, e.g.
            // "128G,Black" shows as "128G  Black".
            if (!StringUtils.isNullOrEmpty(skuname)) {
                String skuStr = skuname.replace(",", "  ");
                tvSkuName.setText(skuStr);
            } else {
                tvSkuName.setText("");
            }
            tvItemId.setText("物品编号：" + itemid);

            String imei = this.itemBean.getImei();
            // IMEI row and its copy button are hidden together when the item has no IMEI, so the
            // copy action never runs on an empty value.
            if (StringUtils.isNullOrEmpty(imei)) {
                tvImei.setVisibility(View.GONE);
                ivImeiCopy.setVisibility(View.GONE);
            } else {
                tvImei.setVisibility(View.VISIBLE);
                ivImeiCopy.setVisibility(View.VISIBLE);
                tvImei.setText(getImeiTitleHint(this.itemBean.getCategoryid()) + imei);
            }
        }

        // Prices and tab state go back to defaults until the reference request answers; the price
        // inputs are cleared so a previous item's numbers are not resubmitted.
        referPriceInt = 0;
        lowPrice = 0;
        highPrice = 0;
        choosedPrice = 0;
        titleFlag = 0;
        balance = "0";
        isInputChecked = false;
        isSwitchChecked = true;

        mFlowPrice = null;
        tipsPopupWindow = null;
        requestRefrePrice = "";
        userPriceTemp = "";
        checkid = "";
        desc = "";
        isonebitebidd = "1";
        memo = null;
        etBasePrice.setText("");
        etFixedPrice.setText("");
    }

    /**
     * 请求参考价
     */
    private void getReferprice() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(this, URLs.GET_REFERENPRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FlowPrice> flowPriceInfo = ProcessNetData.processFlowPriceInfo(SetBasePriceActivity1.this, response);
                if (flowPriceInfo.getErrcode() == 0) {
                    mFlowPrice = flowPriceInfo.getDatainfo();
                    if (mFlowPrice != null) {
                        // 获取参考价等信息
                        requestRefrePrice = mFlowPrice.getReferenceprice();
                        protectprice = mFlowPrice.getProtectprice();
                        pricetype = mFlowPrice.getPricetype();
                        labels = mFlowPrice.getLabels();
                        // Normalising to "" lets later labels.contains calls run without null
                        // checks.
                        if (StringUtils.isNullOrEmpty(labels)) {
                            labels = "";
                        }
                        desc = mFlowPrice.getLeveldesc();
                        memo = mFlowPrice.getMemo();
                        dealReferPrice();
                        // Risk types 2 and 4 always show the high-risk notice. Types 3 and 6 show
                        // it, and type 1 shows the recent-trade notice, only when isrisk is 1; any
                        // other combination shows nothing.
                        int risktype = mFlowPrice.getRisktype();
                        if (risktype == 2 || risktype == 4) {
                            showRiskDialog("当前上拍物品属于高风险物品，须待买家确认成交之后再进行结算（如有售后，则待售后完结后结算）。");
                        } else if (mFlowPrice.getIsrisk() == 1) {
                            if (risktype == 3 || risktype == 6) {
                                showRiskDialog("当前上拍物品属于高风险物品，须待买家确认成交之后再进行结算（如有售后，则待售后完结后结算）。");
                            } else if (risktype == 1) {
                                showRiskDialog("当前上拍物品近一个月存在交易记录，须待买家确认成交之后再进行结算（如有售后，则待售后完结后结算）。");
                            }
                        }
                    }
                }
            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * 处理参考价
     */
    @SuppressLint("SetTextI18n")
    private void dealReferPrice() {
        // Without a reference price the method returns early, leaving the tabs and confirm button
        // hidden and referPriceInt at 0.
        if (StringUtils.isNullOrEmpty(requestRefrePrice)) {
            return;
        }
        // The reference and float strings must be plain integers, or parseInt throws
        // NumberFormatException; the suggested price may carry decimals because it goes through
        // parseDouble.
        referPriceInt = Integer.parseInt(requestRefrePrice);
        // 当建议价格大于参考价时,默认sugprice为参考价减参考波动范围的值
        String suggestprice = mFlowPrice.getSuggestprice();
        suggestPriceD = 0;
        if (!StringUtils.isNullOrEmpty(suggestprice)) {
            suggestPriceD = Double.parseDouble(suggestprice);
        }

        // 浮动金额
        String limitprice1 = mFlowPrice.getLimitprice1();
        // choosedPrice keeps its earlier value (0 after initData) when no float amount was sent,
        // so the subtraction below then yields the reference price itself.
        if (!StringUtils.isNullOrEmpty(limitprice1)) {
            choosedPrice = Integer.parseInt(limitprice1);
        }
        if (suggestPriceD >= referPriceInt || suggestPriceD == 0) {
            userPriceTemp = String.valueOf(referPriceInt - choosedPrice);
        } else {
            userPriceTemp = suggestprice;
            choosedPrice = 0;
        }
        tvSuggestPrice.setText(userPriceTemp);
        tvReferPrice.setText(requestRefrePrice);

        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText("确认出售");
        competePriceTitleRl.setVisibility(View.VISIBLE);
        llSelectBtn.setVisibility(View.VISIBLE);
        llBasePrice.setVisibility(View.VISIBLE);
        llPriceTips.setVisibility(View.VISIBLE);
        highPrice = referPriceInt;
        // Truncating cast: a reference of 999 gives 599.4, stored as 599.
        lowPrice = (int) (highPrice * 0.6);

        // A previous user price other than "0" preselects the input tab with that value prefilled;
        // otherwise the suggested tab is selected and the previous price shows as "--".
        String userprice = mFlowPrice.getUserprice();
        if (StringUtils.isNullOrEmpty(userprice) || "0".equals(userprice)) {
            isInputChecked = false;
            tvLastStartPrice.setText("--");
            titleFlag = 0;
            changeStatus(0);
        } else {
            isInputChecked = true;
            tvLastStartPrice.setText(userprice);
            etBasePrice.setText(userprice);
            titleFlag = 2;
            changeStatus(2);
        }
        // Items labelled 备件库 cannot join the fixed-price sale, so the flag is forced to "0" and
        // the fixed-price and feedback controls are hidden; the other branch only shows the views
        // and leaves isonebitebidd as it is.
        if (labels.contains("备件库")) {
            isonebitebidd = "0";
            oneBitLayout.setVisibility(View.GONE);
            tvPriceFeedBack.setVisibility(View.GONE);
        } else {
            oneBitLayout.setVisibility(View.VISIBLE);
            tvPriceFeedBack.setVisibility(View.VISIBLE);
        }
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.backRl, R.id.tvSuggest, R.id.tvRefre, R.id.tvInput, R.id.ivTips, R.id.tvConfirm, R.id.tvReturn,
            R.id.ivGoodNumCopy, R.id.ivImeiCopy, R.id.ivSwitch, R.id.ivChosePriceTips, R.id.ivFixedPriceTips, R.id.tvPriceFeedBack})
    public void click(View v) {
        // The defaults survive into the tvReturn case, which reads inputPriceValue, so there it is
        // always 0.
        String inputPrice = "0";
        int inputPriceValue = DEFAULT_PRICE;
        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvPriceFeedBack:
                checkAbleFeedBack();
                break;
            //确认出售按钮
            case R.id.tvConfirm:
                if (isNeedReContract()) {
                    showRenewContractDialog();
                    return;
                }
                // Only the input tab needs a typed value; the suggested and reference tabs submit
                // the text shown in tvStartPrice.
                if (isInputChecked) {
                    inputPrice = etBasePrice.getText().toString();
                    if (StringUtils.isNullOrEmpty(inputPrice)) {
                        ToastUtil.showToastMessage(this, "请输入起拍价");
                        return;
                    }
                    inputPriceValue = Integer.parseInt(inputPrice);

                    if (labels.contains("备件库")) {
                        if (inputPriceValue > MAX_INPUT_PRICE || inputPriceValue < MIN_INPUT_PRICE) {
                            ToastUtil.showToastMessage(this, "起拍价可输入范围为 1～99999");
                            return;
                        }
                    } else {
                        // For ordinary items the upper bound is the feedback-adjusted cap, not
                        // highPrice itself. Example: a first listing with reference 1000 allows
                        // 600 to 1080.
                        int highPrice = judgeFeedBackPrice();
                        if (inputPriceValue > highPrice || inputPriceValue < lowPrice) {
                            ToastUtil.showToastMessage(this, "起拍价可输入范围为 ¥" + lowPrice + "～¥" + highPrice);
                            return;
                        }
                    }

                }
                String fixedPrice = "0";
                // The fixed price is checked only when the switch is on and the item is not 备件库;
                // otherwise "0" is submitted.
                if (!labels.contains("备件库") && isSwitchChecked) {
                    fixedPrice = etFixedPrice.getText().toString();
                    if (StringUtils.isNullOrEmpty(fixedPrice)) {
                        ToastUtil.showToastMessage(this, "请输入一口价");
                        return;
                    }
                    int fixedInt = Integer.parseInt(fixedPrice);
                    if (fixedInt <= 0) {
                        ToastUtil.showToastMessage(this, "一口价价格不能为0");
                        return;
                    } else if (fixedInt * DEFAULT_VALUE_TWO < referPriceInt) {
                        showCommonMsgDialog("您的一口价价格设置较低\n请您重新设置！");
                        return;
                    } else if (referPriceInt <= DEFAULT_VALUE_500 && fixedInt > DEFAULT_VALUE_1000) {
                        ToastUtil.showToastMessage(this, "一口价价格超出范围");
                        return;
                    } else if (referPriceInt > DEFAULT_VALUE_500 && fixedInt > referPriceInt * DEFAULT_VALUE_TWO) {
                        ToastUtil.showToastMessage(this, "一口价价格超出范围");
                        return;
                    }
                }
                if (isInputChecked) {
                    if (!labels.contains("备件库")) {
                        // 参考价的一半向上取整
                        int minprice = (int) Math.ceil(referPriceInt * 0.5);
                        if (inputPriceValue < minprice) {
                            showMsgDialog(inputPriceValue, fixedPrice);
                        } else {
                            showConfirmDialog(String.valueOf(inputPriceValue), fixedPrice);
                        }
                    } else {
                        showConfirmDialog(String.valueOf(inputPriceValue), fixedPrice);
                    }
                } else {
                    showConfirmDialog(tvStartPrice.getText().toString().trim(), fixedPrice);
                }
                break;
            case R.id.ivSwitch:
                // The switch flips at once and the dialog then asks for confirmation; cancelling
                // there flips it back, so isSwitchChecked always matches the icon.
                if (!isSwitchChecked) {
                    ivSwitch.setImageResource(R.mipmap.icon_switch_on);
                    isSwitchChecked = true;
                } else {
                    ivSwitch.setImageResource(R.mipmap.icon_switch_off);
                    isSwitchChecked = false;
                }
                // The argument is true when the switch was just turned off, which selects the "not
                // join" wording.
                showBiddingDialog(!isSwitchChecked);
                break;
            case R.id.ivChosePriceTips:
                // The three tip icons share one popup, created lazily. Tapping while it is showing
                // dismisses it; otherwise the text is replaced and the arrow moved before it is
                // shown.
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();//dismiss
                } else {
                    String tips = "指机器参与竞拍专场竞价，商家可根据建议售价设置竞拍底价，由买家竞价，出价高于竞拍底价且价高者得。机器进入竞拍专场后将不支持修改价格。";
                    tvMsg.setText(tips);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Arrow margin is the icon's left edge minus 9dp plus half the icon width,
                    // using the icon's position inside its parent.
                    layoutParams.leftMargin = ivChosePriceTips.getLeft() - DensityUtils.dp2px(this, 9)
                            + ivChosePriceTips.getWidth() / 2;
                    ivArrow.setLayoutParams(layoutParams);
                    tipsPopupWindow.showAsDropDown(ivChosePriceTips);//show
                }
                break;
            case R.id.ivFixedPriceTips:
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();//dismiss
                } else {
                    String tips = "指机器在一口价场的最终成交价。竞拍场流拍后，机器将以此价格自动进入一口价场销售。当确认发布后，上拍价格将在场次中锁定，待一口价场次结束后方可重新确认上拍价格。";
                    tvMsg.setText(tips);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = ivFixedPriceTips.getLeft() - DensityUtils.dp2px(this, 9)
                            + ivFixedPriceTips.getWidth() / 2;
                    ivArrow.setLayoutParams(layoutParams);
                    tipsPopupWindow.showAsDropDown(ivFixedPriceTips);//show
                }
                break;
            case R.id.tvReturn:
                // The logistics section is shown only for status 3 items with no appeal status
                // text. Abnormal items always pass true; otherwise the flag comes from
                // inputPriceValue, which is 0 in this branch.
                int status = itemBean.getStatus();
                String appealstatusstr = itemBean.getAppealstatusstr();
                boolean isShowLogistic = (status == 3) && StringUtils.isNullOrEmpty(appealstatusstr);
                UIHelper.goApplyReturnGoodActy(this, itemid, itemBean.getAbnormal() == 1 ? true : inputPriceValue != 0, itemBean.getPassnumber(), isShowLogistic);
                break;
            case R.id.ivGoodNumCopy:
                show(itemid);
                break;
            case R.id.ivImeiCopy:
                show(itemBean.getImei());
                break;
            case R.id.ivTips:
                //建议售价tips
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();//dismiss
                } else {
                    tvMsg.setText(getResources().getString(R.string.price_tips));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = ivTips.getLeft() + DensityUtils.dp2px(this, 5) + ivTips.getWidth() / 2;
                    ivArrow.setLayoutParams(layoutParams);
                    tipsPopupWindow.showAsDropDown(ivTips);//show
                }
                break;
            //tvSuggest
            case R.id.tvSuggest:
                // Each tab switch happens only when the tab changes; titleFlag mirrors the
                // selected tab (0 suggested, 1 reference, 2 input), and isInputChecked is true
                // only for tab 2.
                if (titleFlag != 0) {
                    isInputChecked = false;
                    changeStatus(0);
                    titleFlag = 0;
                }
                break;
            case R.id.tvRefre:
                if (titleFlag != 1) {
                    isInputChecked = false;
                    changeStatus(1);
                    titleFlag = 1;
                }
                break;
            case R.id.tvInput:
                if (titleFlag != 2) {
                    isInputChecked = true;
                    changeStatus(2);
                    titleFlag = 2;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the shared tip popup from ask_tips and keeps its message and arrow views in fields
     * for the click handler. Focusable, touchable outside and a background drawable let a touch
     * outside close it.
     */
    private void initTipsPop() {
        View popupView = LayoutInflater.from(SetBasePriceActivity1.this).inflate(R.layout.ask_tips, null, false);
        tvMsg = popupView.findViewById(R.id.tvMsg);
        ivArrow = popupView.findViewById(R.id.ivArrow);
        tipsPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        // 设置允许在外点击消失
        tipsPopupWindow.setOutsideTouchable(true);
        // 设置背景色
        ColorDrawable cd = new ColorDrawable();
        tipsPopupWindow.setBackgroundDrawable(cd);
    }


    /**
     * Confirms a change of the fixed-price switch. OK applies the current switch state to
     * isonebitebidd and the fixed-price row, and scrolls to the bottom when the switch was turned
     * on. Cancel restores the previous switch state.
     */
    private void showBiddingDialog(final boolean isClose) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        String content = isClose ? "您确定不参与一口价销售吗？" : "您确定参与一口价销售吗？";
        dialogSureCancel.setTvContent(content);
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSwitchChecked) {
                    isonebitebidd = "0";
                    llFixedPrice.setVisibility(View.GONE);
                } else {
                    isonebitebidd = "1";
                    llFixedPrice.setVisibility(View.VISIBLE);
                    if (!isClose) {
                        // The scroll is posted so it runs after the newly visible row has been
                        // laid out; scrolling at once would miss the added height.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                }
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                if (!isSwitchChecked) {
                    ivSwitch.setImageResource(R.mipmap.icon_switch_on);
                    isSwitchChecked = true;
                } else {
                    ivSwitch.setImageResource(R.mipmap.icon_switch_off);
                    isSwitchChecked = false;
                }
            }
        });
        dialogSureCancel.show();
    }

    @Override
    public void showCommonMsgDialog(String content) {
        final GumaDialogSure dlg = new GumaDialogSure(this);
        int color = getResources().getColor(R.color.red);
        TextView tvContent = dlg.getTvContent();
        tvContent.setTextColor(color);
        tvContent.setText(content);
        TextView tvTitle = dlg.getTvTitle();
        tvTitle.setTextColor(color);
        tvTitle.setText("提示");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(color);
        tvOk.setText("我知道了");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Second step for start prices below half the reference: OK dismisses and continues to the
     * normal confirmation with the same values; cancel drops the submission.
     */
    private void showMsgDialog(final int basePriceI, final String oneBitprice) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvCancel("取消");
        dlg.setTvOk("确认");
        dlg.setTvContent("您设置的起拍价过低，确认出售？");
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
                showConfirmDialog(String.valueOf(basePriceI), oneBitprice);
            }
        });
    }


    /**
     * 输入金额后，提示金额
     */
    private void showConfirmDialog(final String price, final String oneBitprice) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvTitle("请您确认");
        TextView tvCancel = dlg.getTvCancel();
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvCancel.setText("再考虑下");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvOk.setText("价格无误，同意上拍");

        String firstTips = "该物品可能会进入优选场竞价销售。<br/>";

        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        // Items already labelled 优选 skip the sentence about possibly entering that session.
        if (labels.contains("优选")) {
            firstTips = "";
        }
        if (!labels.contains("备件库")) {
            if (isSwitchChecked) {
                tvContent.setText(Html.fromHtml("<font color='#FF4444'>注意：一旦确认上拍，将无法取消！" + firstTips + "</font>" + "<br/>" +
                        "请核对您设置的价格：" + "<br/><br/>" +
                        "一口价为：¥" + oneBitprice + "<br/>" +
                        "竞拍底价为：¥" + price));
            } else {
                tvContent.setText(Html.fromHtml("<font color='#FF4444'>注意：一旦确认上拍，将无法取消！" + firstTips + "</font>" + "<br/>" +
                        "请核对您设置的价格：" + "<br/><br/>" +
                        "一口价为：关闭" + "<br/>" +
                        "竞拍底价为：¥" + price));
            }
        } else {
            tvContent.setText(Html.fromHtml("<font color='#FF4444'>注意：一旦确认上拍，将无法取消！" + firstTips + "</font>" + "<br/>" +
                    "请核对您设置的价格：" + "<br/><br/>" +
                    "竞拍底价为：¥" + price));
        }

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
                requestStreamPrice(price, oneBitprice);

            }
        });
    }

    /**
     * 高风险品弹框
     *
     * @param message
     */
    private void showRiskDialog(String message) {
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tv = dialogSure.getTvContent();
        tv.setText(message);
        tv.setGravity(Gravity.LEFT);
        TextView tvOk = dialogSure.getTvOk();
        tvOk.setText("我知道了");
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
    }

    /**
     * 复制功能
     */
    private void show(String copyStr) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", copyStr));
        String text = cmb.getPrimaryClip().getItemAt(0).getText().toString();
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
     * 上拍提交操作
     */
    private void requestStreamPrice(final String userPrice, String oneBitPrice) {
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        requestMap.put("userprice", userPrice);
        // floatprice is the float amount that applies to the selected tab, so it is 0 unless the
        // suggested tab used the reference-minus-float rule.
        requestMap.put("floatprice", String.valueOf(choosedPrice));
        requestMap.put("referenceprice", requestRefrePrice);
        requestMap.put("memo", memo);
        requestMap.put("isonebitebidd", isonebitebidd);
        requestMap.put("onebiteprice", oneBitPrice);
        requestMap.put("pricetype", pricetype);
        String url;
        if (itemBean.getAffirmaftersetprice() == 1) {
            url = URLs.CHANGE_PRICE;
        } else {
            url = URLs.SET_STREAM_PRICE;
        }
        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                ResponseData<BillInfo> billRespData = ProcessNetData.processBillInfo(SetBasePriceActivity1.this, response);
                if (billRespData.getErrcode() == 0) {
                    if (url.equals(URLs.CHANGE_PRICE)) {
                        ToastUtil.showToastMessage(SetBasePriceActivity1.this, billRespData.getErrmsg());
                        SetBasePriceActivity1.this.finish();
                    } else {
                        getNextData();
                    }
                }
            }

            @Override
            public void doFailure(String error) {
                ToastUtil.showToastMessage(SetBasePriceActivity1.this, error);
            }
        });
    }

    /**
     * 获取待确认物品的下一个物品
     */
    private void getNextData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("affirm", "1");
        requestMap.put("status", "0");
        requestMap.put("page", "1");
        requestMap.put("pagesize", "1");// 每页数量
        requestMap.put("abnormal", "0");
        GoomaHttpApi.httpRequest(this, URLs.GET_GOODS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<GoodsListItem>> goodsListData = ProcessNetData.disposeGoodsListData(SetBasePriceActivity1.this, response);
                if (goodsListData.getErrcode() == 0) {
                    List<GoodsListItem> datainfo = goodsListData.getDatainfo();
                    final GoodsListItem goodsListItem = datainfo.size() > 0 ? datainfo.get(0) : null;
                    showNextDialog(goodsListItem);
                }
            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Success dialog after a first-time listing. Back returns RESULT_OK and closes. Next either
     * reloads this screen for the fetched item or, when there is none, shows a toast and closes
     * after 1000 ms.
     */
    private void showNextDialog(final GoodsListItem goodsListItem) {
        View view = View.inflate(this, R.layout.item_set_price_success, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvBack = view.findViewById(R.id.tvBack);
        TextView tvNext = view.findViewById(R.id.tvNext);

        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(0.8f);
        tvContent.setText(itemBean.getModelname() + "上拍成功");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(RESULT_OK);
                SetBasePriceActivity1.this.finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Focus and scroll are reset first so the reloaded item starts at the top with no
                // field being edited.
                etBasePrice.clearFocus();
                etFixedPrice.clearFocus();
                scrollView.scrollTo(0, 0);
                if (goodsListItem == null) {
                    ToastUtil.showToastMessage(getApplicationContext(), "没有待确认物品");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SetBasePriceActivity1.this.finish();
                        }
                    }, 1000);
                } else {
                    // initData must run before getReferprice, because the request reads the new
                    // itemid and the response overwrites the freshly reset fields.
                    initData(goodsListItem);
                    getReferprice();
                }
            }
        });
        dialog.showAtCenter();
    }


    /**
     * Offers a recharge: OK opens the recharge screen and cancel only dismisses.
     */
    private void showRechargeDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvContent("支付失败，请尽快去充值");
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
                UIHelper.goRechargeActy(SetBasePriceActivity1.this);
            }
        });
    }

    /**
     * Asks for confirmation of a sale at the fixed price, with the amount in red; only OK calls
     * recyclePay.
     */
    @SuppressLint("SetTextI18n")
    private void showRecycleDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        TextView textView = dlg.getTvContent();
        textView.setText(Html.fromHtml("确认以一口价<font color='#FF4444'>¥" + price + "</font>出售吗？" + "<br/> " + "<br/>" + "注：一旦确认，则无法退回！"));
        TextView tvOk = dlg.getTvOk();
        int color = getResources().getColor(R.color.bg_money);
        tvOk.setTextColor(color);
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
                recyclePay();

            }
        });
    }

    /**
     * Sends the recycle sale for itemid with checkid; on errcode 0 it shows the server message and
     * closes this screen.
     */
    private void recyclePay() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        requestMap.put("checkid", checkid);

        GoomaHttpApi.httpRequest(this, URLs.RECYCLE_PRICE_SALE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String response) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SetBasePriceActivity1.this, response);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(SetBasePriceActivity1.this, responseData.getErrmsg());
                    finish();
                }
            }

            @Override
            public void doFailure(String error) {
                ToastUtil.showToastMessage(SetBasePriceActivity1.this, error);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * 改变状态
     */
    private void changeStatus(int status) {
        tvSuggest.setSelected(false);
        tvRefre.setSelected(false);
        tvInput.setSelected(false);
        ivTips.setVisibility(View.GONE);

        // The input field and the read-only price swap visibility; only the input tab shows the
        // editable field.
        etBasePrice.setVisibility(View.GONE);
        tvStartPrice.setVisibility(View.VISIBLE);
        if (status == 0) {
            tvSuggest.setSelected(true);
            tvPriceTips.setText("按建议售价上拍，可大幅提高中拍率");
            tvStartPrice.setText(userPriceTemp);
            ivTips.setVisibility(View.VISIBLE);
            String limitprice1 = mFlowPrice == null ? null : mFlowPrice.getLimitprice1();
            // Repeats the rule from dealReferPrice, so returning to the suggested tab restores the
            // float amount that was cleared when another tab was chosen. Example: limitprice1 "50"
            // with no suggested price brings back 50.
            if ((suggestPriceD >= referPriceInt || suggestPriceD == 0) && !StringUtils.isNullOrEmpty(limitprice1)) {
                choosedPrice = Integer.parseInt(limitprice1);
            } else {
                choosedPrice = 0;
            }
        } else if (status == 1) {
            tvRefre.setSelected(true);
            tvPriceTips.setText("参考价是经大数据分析，得出的市场行情价");
            tvStartPrice.setText(requestRefrePrice);
            choosedPrice = 0;
        } else {
            tvInput.setSelected(true);
            tvPriceTips.setText("卖家可在一定范围内自主设置起拍价");
            etBasePrice.setVisibility(View.VISIBLE);
            tvStartPrice.setVisibility(View.GONE);
            choosedPrice = 0;
        }

    }

    /**
     * 判断能不能进行反馈
     */
    private void checkAbleFeedBack() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemid);
        String source;
        if (mFlowPatCount == 0) {
            source = "2";
        } else {
            source = "3";
        }
        requestMap.put("source", source);
        GoomaHttpApi.httpRequest(this, URLs.CHECK_ABLE_FEEDBACK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String responses) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keys = {"isfeedback"};
                ResponseData<HashMap<String, String>> baseDatas = ProcessNetData.processHashMap(SetBasePriceActivity1.this,
                        responses, keys);
                HashMap<String, String> datainfo = baseDatas.getDatainfo();

                if (datainfo != null && datainfo.containsKey(keys[0])) {
                    String isFeedback = datainfo.get(keys[0]);
                    if ("1".equals(isFeedback)) {
                        ToastUtil.showToastMessage(SetBasePriceActivity1.this, baseDatas.getErrmsg());
                    } else {
                        int feedBackPrice = judgeFeedBackPrice();
                        showPriceFeedBackDialog(feedBackPrice);
                    }
                }
            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(SetBasePriceActivity1.this, error);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 去进行反馈
     */
    private void goFeedBackPage() {
        PriceFeedBackBean priceFeedBackBean = new PriceFeedBackBean();
        priceFeedBackBean.modelname = itemBean.getModelname();
        priceFeedBackBean.skuname = itemBean.getSkuname();
        priceFeedBackBean.levelcode = itemBean.getLevelcode();
        priceFeedBackBean.desc = desc;
        priceFeedBackBean.itemid = itemid;
        priceFeedBackBean.checkid = checkid;
        priceFeedBackBean.price = referPriceInt;
        if (mFlowPatCount == 0) {
            priceFeedBackBean.source = "2";
        } else {
            priceFeedBackBean.source = "3";
        }
        UIHelper.goPriceFeedBackActivityActy(this, priceFeedBackBean);
    }

    /**
     * Upper bound for a typed start price. For first listings (pass count 0) a band markup is
     * added to the reference: up to 200 adds 25, up to 400 adds 40, up to 600 adds 60, up to 1000
     * adds 80, up to 1500 adds 110, up to 2000 adds 150, up to 3000 adds 200, up to 5000 adds 250,
     * and above that adds 320. Example: 1000 gives 1080; a reference of 0 gets no markup. For
     * items listed before, the cap becomes the protect price when that is higher, e.g. reference
     * 1000 with protect price 1100 gives 1100.
     */
    private int judgeFeedBackPrice() {
        // The local copy shadows the field, so the markup never changes the stored highPrice;
        // repeated calls return the same value.
        int highPrice = this.highPrice;
        //准入品
        if (mFlowPatCount == 0) {
            if (referPriceInt > 0 && referPriceInt <= 200) {
                highPrice = highPrice + 25;
            } else if (referPriceInt > 200 && referPriceInt <= 400) {
                highPrice = highPrice + 40;
            } else if (referPriceInt > 400 && referPriceInt <= 600) {
                highPrice = highPrice + 60;
            } else if (referPriceInt > 600 && referPriceInt <= 1000) {
                highPrice = highPrice + 80;
            } else if (referPriceInt > 1000 && referPriceInt <= 1500) {
                highPrice = highPrice + 110;
            } else if (referPriceInt > 1500 && referPriceInt <= 2000) {
                highPrice = highPrice + 150;
            } else if (referPriceInt > 2000 && referPriceInt <= 3000) {
                highPrice = highPrice + 200;
            } else if (referPriceInt > 3000 && referPriceInt <= 5000) {
                highPrice = highPrice + 250;
            } else if (referPriceInt > 5000) {
                highPrice = highPrice + 320;
            }
        } else {
            //流拍品
            if (protectprice > referPriceInt) {
                highPrice = protectprice;
            }
        }
        return highPrice;
    }

    /**
     * 展示反馈弹框
     */
    private void showPriceFeedBackDialog(int feedBackPrice) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvTitle("该物品符合加价上拍条件");
        dialogSureCancel.setTvOk("设置价格");
        dialogSureCancel.setTvCancel("继续反馈");
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(Html.fromHtml("该物品可手动设置起拍价，最高价格为" + "<font color='#ff003c'>¥" + feedBackPrice + "</font>"));
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab switch and scroll are posted so they run after the dialog's dismiss has
                // been queued and the input field has become visible before the scroll.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        isInputChecked = true;
                        changeStatus(2);
                        titleFlag = 2;
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFeedBackPage();
                dialogSureCancel.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 2 closes this screen as well; other results are ignored.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }


}
