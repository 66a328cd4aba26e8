/*
 * Lets a seller confirm how an item is listed: a required fixed price, plus an optional auction
 * with a start price. On create, the item data comes from the intent and the reference-price
 * request runs; its reply fills in the suggested and reference prices and picks a start-price
 * mode. The confirm tap checks the fixed price against the reference price, and the start price
 * too when bidding is on. It then shows a notice or a summary dialog, runs a balance check, and
 * submits, opening the success screen. Fields such as referenceprice, selectFlag, isbidd,
 * choosedPrice and startPrice carry state from the fetch and the user's choices into the submit
 * request. The intent's flag picks the button text and where back navigation goes.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.FlowPrice;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.PriceFeedBackBean;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.ExactAddActivity;
import sales.guma.yx.goomasales.ui.publish.ExactAddSearchActivity;
import sales.guma.yx.goomasales.ui.publish.ExactAddTestActivity;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * Fields bound by ButterKnife are valid only after ButterKnife.bind in onCreate, so no view may be
 * touched before that call.
 */
public class JointConfirmPriceActy1 extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.tvInput)
    TextView tvInput;
    @BindView(R.id.tvImeiHint)
    TextView tvImeiHint;
    @BindView(R.id.etFixedPrice)
    EditText etFixedPrice;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.ivFixedPriceTips)
    ImageView ivFixedPriceTips;
    @BindView(R.id.etBasePrice)
    EditText etBasePrice;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Item id and IMEI come from the intent, are shown read-only, and can be copied; itemId also
     * keys every request this screen sends.
     */
    private String itemId;
    private String imeiId;
    private JointBasePhoneInfo mJointBasePhoneInfo;
    private PopupWindow tipsPopupWindow;
    private TextView tvMsg;
    /**
     * Entry-mode string from the intent: "2" only changes the confirm button text, while "0", "1"
     * and "3" pick special back-navigation targets in click and onKeyDown.
     */
    private String flag;
    /**
     * Tracks the bidding switch; it starts true to match the switch-on image and the visible price
     * tips set in initDataAndView.
     */
    private boolean isSwitchChecked;
    private FlowPrice mFlowPrice;
    /**
     * Kept as a decimal string because it is parsed with Integer.parseInt in several places and
     * sent as-is in the submit request; "0" is the value before the fetch reply arrives.
     */
    private String referenceprice = "0";
    /**
     * True only in manual start-price mode (changeStatus(2)); confirm then reads and range-checks
     * etBasePrice instead of tvStartPrice.
     */
    private boolean isInputChecked;
    private String pricetype;
    private String memo;
    @BindView(R.id.tvPriceTips)
    TextView tvPriceTips;
    @BindView(R.id.tvSuggest)
    TextView tvSuggest;
    @BindView(R.id.tvRefre)
    TextView tvRefre;
    @BindView(R.id.tvSuggestPrice)
    TextView tvSuggestPrice;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.tvLastStartPrice)
    TextView tvLastStartPrice;
    @BindView(R.id.llPriceTips)
    LinearLayout llPriceTips;
    @BindView(R.id.tvStartPrice)
    TextView tvStartPrice;
    @BindView(R.id.llSelectBtn)
    LinearLayout llSelectBtn;
    @BindView(R.id.llBasePrice)
    LinearLayout llBasePrice;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private ImageView ivArrow;
    @BindView(R.id.ivChosePriceTips)
    ImageView ivChosePriceTips;
    @BindView(R.id.tvFixedTitleHint)
    TextView tvFixedTitleHint;
    @BindView(R.id.tvChoseTitleHint)
    TextView tvChoseTitleHint;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.tvPriceFeedBack)
    TextView tvPriceFeedBack;
    @BindView(R.id.rlPricePhoto)
    LinearLayout rlPricePhoto;
    private String userprice;
    /**
     * "1" means the item also enters the auction, "0" means fixed price only; it starts at "1" to
     * match the switch, and only the OK button of showBiddingDialog changes it.
     */
    private String isbidd = "1";
    /**
     * The start price that is finally submitted; confirm sets it from etBasePrice in manual mode,
     * otherwise from the text in tvStartPrice.
     */
    private String startPrice;
    private String maxreferenceprice;
    /**
     * Offset that turns the reference price into the suggested price; it is zero when the server's
     * own suggestion is used, and it becomes the submitted floatprice only in suggested mode.
     */
    private int limitprice1Int;
    private String bidprice;
    /**
     * Suggested start price string shown in tvSuggestPrice and copied into tvStartPrice by
     * changeStatus(0).
     */
    private String mAdvicePrice;
    private String desc = "";
    private int isrisk;
    private int selectFlag;//0 建议售价 1 当前参考 2 输入起拍价

    /**
     * The layout is set and the views are bound before initDataAndView fills them, and only then
     * does the network fetch start, so its callback can safely update those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_confirm_price1);
        ButterKnife.bind(this);
        initDataAndView();
        getReferprice();
    }

    /**
     * Fills static item info from the intent; the price-dependent views are filled later by
     * getReferprice's success callback.
     */
    private void initDataAndView() {
        tvTitle.setText("确认销售模式及价格");
        isSwitchChecked = true;
        llPriceTips.setVisibility(View.VISIBLE);
        ivSwitch.setImageResource(R.mipmap.icon_switch_on);
        Intent intent = getIntent();
        imeiId = intent.getStringExtra("imeiId");
        itemId = intent.getStringExtra("itemId");
        // May be null; the item info rows are then left empty, but several later steps dereference
        // it without a null check.
        mJointBasePhoneInfo = (JointBasePhoneInfo) intent.getSerializableExtra("JointBasePhoneInfo");
        flag = intent.getStringExtra("flag");
        // Flag "2" means an existing listing is being edited, so the button reads as
        // confirm-modify instead of confirm-publish.
        if ("2".equals(flag)) {
            tvConfirm.setText("确认修改");
        } else {
            tvConfirm.setText("确认发布");
        }
        if (mJointBasePhoneInfo != null) {
            tvLevel.setText(mJointBasePhoneInfo.levelcode);
            tvModelName.setText(mJointBasePhoneInfo.modelname);
            if (!StringUtils.isNullOrEmpty(mJointBasePhoneInfo.skuname)) {
                // Comma separators in the SKU name are swapped for double spaces for display, and
                // the change is written back into the shared info object, so the feedback page
                // later gets the spaced form too.
                mJointBasePhoneInfo.skuname = mJointBasePhoneInfo.skuname.replace(",", "  ");
                tvSkuName.setText(mJointBasePhoneInfo.skuname);
            }
            tvImeiHint.setText(getImeiTitleHint(mJointBasePhoneInfo.categoryid));
            bidprice = mJointBasePhoneInfo.bidprice;

            // Prefills a previously saved fixed price, treating "0" the same as absent, and puts
            // the cursor at the end of the text.
            if (!StringUtils.isNullOrEmpty(mJointBasePhoneInfo.onebiteprice) && !"0".equals(mJointBasePhoneInfo.onebiteprice)) {
                etFixedPrice.setText(mJointBasePhoneInfo.onebiteprice);
                etFixedPrice.setSelection(mJointBasePhoneInfo.onebiteprice.length());
            }

        }
        tvImei.setText(imeiId);
        tvItemId.setText(itemId);


    }

    /**
     * Needs mFlowPrice to be non-null; it is called only from the fetch callback after that check.
     * Risk type 1 picks the recent-trade wording, and any other type picks the high-risk wording;
     * both say settlement waits for the buyer.
     */
    private void showRiskDialog() {
        GumaDialogSure dialogSure = new GumaDialogSure(this);

        TextView tvContent = dialogSure.getTvContent();

        tvContent.setText(Html.fromHtml(1 == mFlowPrice.getRisktype() ? "当前上拍物品近一个月存在交易记录，" +
                "须待买家确认成交之后再进行结算（如有售后，则待售后完结后结算）。" : "当前上拍物品属于高风险物品，须待买家确认" +
                "成交之后再进行结算（如有售后，则待售后完结后结算）。"));

        tvContent.setGravity(Gravity.LEFT);

        dialogSure.getTvOk().setText("我知道了");
        dialogSure.show();

        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
    }

    /**
     * Loads the reference, suggested and limit prices for itemId and sets the initial start-price
     * mode. A reply with a non-zero errcode or null datainfo leaves every price view untouched.
     */
    private void getReferprice() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();

        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_REFERENPRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String info) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FlowPrice> mData;
                mData = ProcessNetData.processFlowPriceInfo(JointConfirmPriceActy1.this, info);
                if (mData.getErrcode() == 0) {
                    mFlowPrice = mData.getDatainfo();
                    if (mFlowPrice != null) {
                        // The server supplies each price as a numeric string; Integer.parseInt
                        // below turns them into ints, so a non-numeric value would throw
                        // NumberFormatException inside this callback.
                        referenceprice = mFlowPrice.getReferenceprice();
                        pricetype = mFlowPrice.getPricetype();
                        memo = mFlowPrice.getMemo();

                        // The reference price becomes the base for the fixed-price range check in
                        // click, because the confirm handler parses mJointBasePhoneInfo.price.
                        userprice = referenceprice;
                        mJointBasePhoneInfo.price = referenceprice;

                        desc = mFlowPrice.getLeveldesc();
                        maxreferenceprice = mFlowPrice.getMaxreferenceprice();
                        String referencePrice;
                        // A reference price of zero or below shows a placeholder instead of a
                        // currency amount and hides the price photo row.
                        int referPriceInt=Integer.parseInt(referenceprice);
                        if (referPriceInt<=0) {
                            referencePrice="暂无";
                            rlPricePhoto.setVisibility(View.GONE);
                        } else {
                            referencePrice = "¥" + referenceprice;
                            rlPricePhoto.setVisibility(View.VISIBLE);
                        }
                        int suggestprice = Integer.parseInt(mFlowPrice.getSuggestprice());


                        llSelectBtn.setVisibility(View.VISIBLE);
                        llBasePrice.setVisibility(View.VISIBLE);

                        // When the server suggestion is at least the reference price, or is zero,
                        // the suggested price is derived as reference minus limitprice1. For
                        // example, reference 1000, suggestion 1200 and limitprice1 50 give a
                        // suggestion of 950 and an offset of 50. If instead the suggestion is 800,
                        // it is used directly and the offset is 0.
                        if (suggestprice >= referPriceInt || suggestprice == 0) {
                            String limitprice1Str = mFlowPrice.getLimitprice1();

                            limitprice1Int = Integer.parseInt(limitprice1Str);
                            mAdvicePrice = String.valueOf(referPriceInt - limitprice1Int);

                        } else {
                            // In this branch no float offset applies, so choosedPrice and
                            // limitprice1Int are both reset to zero.
                            choosedPrice = 0;
                            limitprice1Int = 0;
                            mAdvicePrice = String.valueOf(suggestprice);

                        }
                        tvSuggestPrice.setText(mAdvicePrice);
                        tvReferPrice.setText(referencePrice);

                        tvPriceFeedBack.setVisibility(View.VISIBLE);
                        String userprice = mFlowPrice.getUserprice();
                        // This local userprice shadows the field. An empty or "0" previous start
                        // price shows dashes and opens suggested mode; any other value is
                        // prefilled into the edit box and opens manual mode.
                        if (StringUtils.isNullOrEmpty(userprice) || "0".equals(userprice)) {
                            tvLastStartPrice.setText("--");
                            changeStatus(0);
                        } else {
                            tvLastStartPrice.setText(userprice);
                            etBasePrice.setText(userprice);
                            changeStatus(2);
                        }


                        isrisk = mFlowPrice.getIsrisk();

                        // The risk notice is shown only when isrisk is 1 and the risk type is not
                        // 4.
                        if (4 != mFlowPrice.getRisktype()&&isrisk == 1)
                            showRiskDialog();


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
     * A single handler for every clickable view; the switch on the view id decides the action, and
     * several branches return early so the confirm flow stops at the first failed check.
     */
    @OnClick({R.id.backRl, R.id.tvConfirm, R.id.ivTips, R.id.ivGoodNumCopy, R.id.ivImeiCopy, R.id.ivSwitch,
            R.id.ivFixedPriceTips, R.id.ivChosePriceTips, R.id.tvSuggest, R.id.tvRefre, R.id.tvInput, R.id.tvPriceFeedBack})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivTips: {
                // The tips popup is created lazily and shared by all three tip icons; tapping any
                // icon while the popup is showing dismisses it instead of moving it.
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                } else {
                    tvMsg.setText(getResources().getString(R.string.price_tips));

                    LinearLayout.LayoutParams paramsa = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The popup arrow's left margin is the icon's left edge plus half its width
                    // plus 5dp. For example, left 100px, width 40px and 5dp = 15px give a margin
                    // of 135px.
                    paramsa.leftMargin = ivTips.getLeft() + DensityUtils.dp2px(this, 5) + ivTips.getWidth() / 2;
                    ivArrow.setLayoutParams(paramsa);
                    tipsPopupWindow.showAsDropDown(ivTips);
                }
            }

            break;
            case R.id.ivChosePriceTips: {
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                } else {
                    tvMsg.setText("指该商品参加竞拍场次竞价，商家可根据建议售价选择竞价销售，物品进入竞拍场次之后将不支持修改价格，场次时间为20：00-次日04：00。");

                    LinearLayout.LayoutParams paramsa = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Same centring as above, but shifted 9dp to the left for this icon.
                    paramsa.leftMargin = ivChosePriceTips.getLeft() - DensityUtils.dp2px(this, 9) + ivChosePriceTips.getWidth() / 2;
                    ivArrow.setLayoutParams(paramsa);
                    tipsPopupWindow.showAsDropDown(ivChosePriceTips);
                }
            }

            break;

            case R.id.ivFixedPriceTips: {
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                } else {
                    tvMsg.setText("该机器在一口价场的最终成交价。平台将在场次中向买家展示详细的质检报告和质检说明，一口价场次全天开放。");

                    LinearLayout.LayoutParams paramsa = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsa.leftMargin = ivFixedPriceTips.getLeft() - DensityUtils.dp2px(this, 9) + ivFixedPriceTips.getWidth() / 2;
                    ivArrow.setLayoutParams(paramsa);
                    tipsPopupWindow.showAsDropDown(ivFixedPriceTips);
                }
            }

            break;
            // Flag "0" returns to the main screen with argument 2, and flag "1" to drafts. Flag
            // "3" also closes the three exact-add activities; any other flag simply finishes this
            // screen.
            case R.id.backRl:
                if ("0".equals(flag)) {
                    UIHelper.goMainActy(this, 2);
                } else if ("1".equals(flag)) {
                    UIHelper.goDraftActy(this);
                } else if ("3".equals(flag)) {
                    finishExactActivity();
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tvConfirm:
                // The contract check runs before any price validation, so an expired contract
                // blocks the whole confirm flow.
                if (isNeedReContract()) {
                    showRenewContractDialog();
                    return;
                }
                if (mJointBasePhoneInfo == null)
                    return;

                String onebiteprice = etFixedPrice.getText().toString().trim();

                if (StringUtils.isNullOrEmpty(onebiteprice)) {
                    ToastUtil.showToastMessage(this.getApplicationContext(), "请输入一口价");
                    return;
                }
                int onebitepriceInt = Integer.parseInt(onebiteprice);
                if (onebitepriceInt <= 0) {
                    ToastUtil.showToastMessage(this, "一口价价格不能为0");
                    return;
                }
                // mJointBasePhoneInfo.price holds the reference price once the fetch has
                // succeeded; before that it holds whatever value came in the intent.
                int bidpriceInt = Integer.parseInt(mJointBasePhoneInfo.price);


                // The fixed price must be at least half the reference price. When the reference
                // price is 500 or less, the cap is 1000; above 500, the cap is twice the
                // reference. For example, reference 1000 and fixed 400 give 800 < 1000, which is
                // too low; reference 400 and fixed 1200 exceed 1000; reference 1000 and fixed 2100
                // exceed 2000.
                if (onebitepriceInt * 2 < bidpriceInt) {
                    showOneBiddMsgDialog("您的一口价价格设置较低\n请您重新设置！");
                    return;
                } else if (bidpriceInt <= 500 && onebitepriceInt > 1000) {
                    ToastUtil.showToastMessage(this, "一口价价格超出范围");
                    return;
                } else if (bidpriceInt > 500 && onebitepriceInt > bidpriceInt * 2) {
                    ToastUtil.showToastMessage(this, "一口价价格超出范围");
                    return;
                }

                // Manual mode checks the typed start price only when bidding is on; in the other
                // modes the shown price is taken as-is.
                if (isInputChecked) {
                    String bidPriceStr = etBasePrice.getText().toString().trim();
                    if ("1".equals(isbidd)) {
                        if (StringUtils.isNullOrEmpty(bidPriceStr)) {
                            ToastUtil.showToastMessage(this.getApplicationContext(), "请输入起拍价");
                            return;
                        }
                        int bidPrice = Integer.parseInt(bidPriceStr);
                        startPrice = bidPriceStr;
                        if (bidPrice == 0) {
                            ToastUtil.showToastMessage(this.getApplicationContext(), "请输入正确的起拍价");
                            return;
                        }
                        // The lower bound is 60 percent of the reference price, truncated by the
                        // int cast: reference 1000 gives 600, and reference 999 gives 599.4, which
                        // becomes 599. The upper bound is maxreferenceprice from the fetch.
                        int minbitprice = (int) (Integer.parseInt(referenceprice) * 0.6);
                        if (bidPrice > Integer.parseInt(maxreferenceprice) || bidPrice < minbitprice) {
                            ToastUtil.showToastMessage(this.getApplicationContext(), "起拍价范围为¥" + minbitprice + "～¥" + maxreferenceprice);
                            return;
                        }
                        userprice = String.valueOf(bidPrice);
                    }

                } else {
                    // Only suggested mode carries the float offset into the request; reference
                    // mode sends zero.
                    if ("1".equals(isbidd)) {
                        if (selectFlag == 0) {
                            choosedPrice = limitprice1Int;
                        } else {
                            choosedPrice = 0;
                        }
                    }

                    // tvStartPrice shows the suggested or reference price set by changeStatus, so
                    // its text becomes the submitted start price.
                    startPrice = tvStartPrice.getText().toString().trim();
                }

                // A tagged item with bidding on gets a brand notice only, and the submit flow is
                // not started from this branch. Brand ids "1", "15" and "4" map to labels; any
                // other id gives an empty label.
                if (isSwitchChecked && mJointBasePhoneInfo.isTag) {
                    String brandName = "";
                    if ("1".equals(mJointBasePhoneInfo.brandid)) {
                        brandName = "苹果 BS";
                    } else if ("15".equals(mJointBasePhoneInfo.brandid)) {
                        brandName = "OPPO DH";
                    } else if ("4".equals(mJointBasePhoneInfo.brandid)) {
                        brandName = "小米官方刻字";
                    }
                    showTagTipsDialog(brandName);
                } else {
                    showPriceTipsDialog(onebiteprice);
                }
                break;

            case R.id.ivGoodNumCopy:
                copyText(itemId);
                break;
            case R.id.ivImeiCopy:
                copyText(imeiId);
                break;
            case R.id.ivSwitch:
                if (!isSwitchChecked) {
                    ivSwitch.setImageResource(R.mipmap.icon_switch_on);
                    isSwitchChecked = true;
                } else {
                    ivSwitch.setImageResource(R.mipmap.icon_switch_off);
                    isSwitchChecked = false;
                }
                // The switch has already been flipped here, so the dialog asks about the new
                // state; cancelling it flips the switch back.
                showBiddingDialog(!isSwitchChecked);

                break;
            case R.id.tvSuggest:
                // Re-tapping the current mode is ignored, so a typed start price is not reset.
                if (selectFlag != 0) {
                    changeStatus(0);
                }
                break;
            case R.id.tvRefre:
                if (selectFlag != 1) {
                    changeStatus(1);
                }
                break;
            case R.id.tvInput:
                if (selectFlag != 2) {
                    changeStatus(2);
                }
                break;
            case R.id.tvPriceFeedBack:
                checkAbleFeedBack();
                break;

        }
    }

    /**
     * A one-button notice that only dismisses itself.
     */
    private void showTagTipsDialog(String brnadName) {
        final GumaDialogSure dlg = new GumaDialogSure(this);
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(brnadName + "机器，仅在一口价场次展示，无法进入竞拍专场。");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Builds the shared tips popup and keeps references to its message text and arrow, which the
     * three tip-icon branches set before each show. The focusable, outside-touchable settings and
     * the background drawable let a tap outside close it.
     */
    private void initTipsPop() {
        View view = LayoutInflater.from(JointConfirmPriceActy1.this).inflate(
                R.layout.ask_tips, null, false);
        tvMsg = ((TextView) view.findViewById(R.id.tvMsg));
        ivArrow = ((ImageView) view.findViewById(R.id.ivArrow));
        tipsPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Warns that settlement is delayed; OK continues with the submit request for the given fixed
     * price, and cancel only closes.
     */
    public void showIsYfDialog(final String onebiteprice) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(JointConfirmPriceActy1.this);
        final TextView tvContent = dlg.getTvContent();
        tvContent.setText("当前已发货未完结额度已达上限，订单需买家待确认成交之后再进行结算（如有售后，则待售后完结后结算）。");
        tvContent.setGravity(Gravity.LEFT);
        dlg.setTvCancel("取消");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dlg.dismiss();

                requestStreamPrice(onebiteprice);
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
     * Shown when the submit fails with a flag other than "0". The red OK button opens the
     * settlement quota screen.
     */
    public void showQuotaDialog(String msg) {
        final GumaDialogSure dlg = new GumaDialogSure(JointConfirmPriceActy1.this);
        int colorId = getResources().getColor(R.color.red);
        dlg.setTvContent(msg);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(colorId);
        tvOk.setText("查看详情");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                UIHelper.goJointSettleQuotaActy(JointConfirmPriceActy1.this);
            }
        });
        dlg.show();
    }

    /**
     * Red-styled notice used for the too-low fixed price; it only dismisses.
     */
    public void showOneBiddMsgDialog(String msg) {
        final GumaDialogSure dlg = new GumaDialogSure(JointConfirmPriceActy1.this);
        int colorId = getResources().getColor(R.color.red);
        TextView tvContent = dlg.getTvContent();


        tvContent.setTextColor(colorId);
        tvContent.setText(msg);

        TextView tvTitle = dlg.getTvTitle();

        tvTitle.setTextColor(colorId);
        tvTitle.setText("提示");

        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(colorId);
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
     * Float offset sent as floatprice in suggested mode; it is set from limitprice1Int at confirm
     * time, or zeroed.
     */
    private int choosedPrice;

    private void changeStatus(int flag) {
        //0 建议售价 1 当前价 2 手动输入
        tvSuggest.setSelected(false);
        // First every mode button and the tip icon are cleared and the default view state is
        // restored, so each mode below only turns on what it needs.
        tvRefre.setSelected(false);
        tvInput.setSelected(false);
        ivTips.setVisibility(View.GONE);
        etBasePrice.setVisibility(View.GONE);
        tvStartPrice.setVisibility(View.VISIBLE);


        // Mode 0 shows the suggested price and the tip icon, mode 1 shows the reference price, and
        // any other value is treated as mode 2, which swaps the fixed text for the editable start
        // price.
        if (flag == 0) {
            isInputChecked = false;
            tvSuggest.setSelected(true);
            tvPriceTips.setText("按建议售价上拍，可大幅提高中拍率");
            tvStartPrice.setText(mAdvicePrice);
            ivTips.setVisibility(View.VISIBLE);
            selectFlag = 0;
        } else if (flag == 1) {
            isInputChecked = false;
            tvRefre.setSelected(true);
            tvPriceTips.setText("参考价是经大数据分析，得出的市场行情价");
            tvStartPrice.setText(referenceprice);
            selectFlag = 1;
        } else {
            isInputChecked = true;
            tvInput.setSelected(true);
            tvPriceTips.setText("卖家可在一定范围内自主设置起拍价");
            etBasePrice.setVisibility(View.VISIBLE);
            tvStartPrice.setVisibility(View.GONE);
            selectFlag = 2;
        }

    }

    /**
     * Final summary before submitting. It shows the fixed price and, when bidding is on, the start
     * price; OK continues to the balance check.
     */
    private void showPriceTipsDialog(final String onebiteprice) {

        View view = View.inflate(this, R.layout.sale_price_tips, null);
        final TextView tvOneBitPrice = (TextView) view.findViewById(R.id.tvOneBitPrice);
        final TextView tvCommonPrice = (TextView) view.findViewById(R.id.tvCommonPrice);
        final TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        final TextView tvOk = (TextView) view.findViewById(R.id.tvOk);
        final TextView tvOptimHint = (TextView) view.findViewById(R.id.optimHint);

        // The optimisation hint is shown only when the fetched price data has non-empty labels.
        if(mFlowPrice == null || StringUtils.isNullOrEmpty(mFlowPrice.getLabels())){
            tvOptimHint.setVisibility(View.GONE);
        }else{
            tvOptimHint.setVisibility(View.VISIBLE);
        }

        tvOneBitPrice.setText("一口价场售价：¥" + onebiteprice);
        if ("1".equals(isbidd)) {
            tvCommonPrice.setText("竞拍专场起拍价：¥" + startPrice);
        } else {
            tvCommonPrice.setText("竞拍专场起拍价：关闭");
        }
        final CustomDialog dialog = new CustomDialog(JointConfirmPriceActy1.this, view);
        dialog.showAtCenter();
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                checkHasRechargeOrder(onebiteprice);

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling restores userprice to the reference price, undoing the value set by
                // manual-mode validation at confirm.
                userprice = referenceprice;
                dialog.dismiss();
            }
        });
    }

    /**
     * Copies the text as plain text, then reads the clip back and shows it in a message dialog to
     * confirm what was copied.
     */
    private void copyText(String text) {

        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        myClip = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(myClip);
        String msg = "复制的内容：" + " ";
        ClipData data = cm.getPrimaryClip();
        ClipData.Item item = data.getItemAt(0);
        msg += item.getText().toString();

        showCommonMsgDialog(msg);

    }

    /**
     * isClose is the negation of the switch state after the flip. OK applies that state by setting
     * isbidd and showing or hiding the price sections, and cancel reverts the flip, so isbidd
     * changes only when OK is tapped.
     */
    private void showBiddingDialog(final boolean isClose) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent(isClose ? "您确定不参与竞价销售吗？" : "您确定参与竞价销售吗？");

        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK listener reads the field again rather than isClose; both agree, because
                // the switch cannot change while the dialog is open.
                if (!isSwitchChecked) {
                    isbidd = "0";
                    llBasePrice.setVisibility(View.GONE);
                    llSelectBtn.setVisibility(View.GONE);
                    llPriceTips.setVisibility(View.GONE);
                } else {
                    isbidd = "1";
                    llBasePrice.setVisibility(View.VISIBLE);
                    llSelectBtn.setVisibility(View.VISIBLE);
                    llPriceTips.setVisibility(View.VISIBLE);
                    // Restores whichever start-price view matches the current mode, because the
                    // section was hidden while bidding was off.
                    if (isInputChecked) {
                        etBasePrice.setVisibility(View.VISIBLE);
                        tvStartPrice.setVisibility(View.GONE);
                    } else {
                        etBasePrice.setVisibility(View.GONE);
                        tvStartPrice.setVisibility(View.VISIBLE);
                    }
                    // On turning bidding on, the scroll is posted so that it runs after the layout
                    // shows the sections again, which brings them into view.
                    if (!isClose) {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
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

                // Undoes the flip done in click so the switch matches isbidd again.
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

    /**
     * Submits the listing. Without bidding, userprice and floatprice are both "0". On success the
     * saved prices are copied into the info object, the success screen opens, and this screen
     * closes.
     */
    private void requestStreamPrice(final String onebiteprice) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        requestMap.put("onebiteprice", onebiteprice);
        requestMap.put("isbidd", isbidd);
        if ("1".equals(isbidd)) {
            requestMap.put("userprice", startPrice);
            // floatprice is choosedPrice only in suggested mode; in every other case it is "0".
            requestMap.put("floatprice", selectFlag == 0 ? String.valueOf(choosedPrice) : String.valueOf("0"));

        } else {
            requestMap.put("floatprice", String.valueOf("0"));
            requestMap.put("userprice", "0");
        }

        // Reference price, memo and pricetype are echoed back exactly as the fetch returned them.
        requestMap.put("referenceprice", referenceprice);

        requestMap.put("memo", memo);
        requestMap.put("pricetype", pricetype);
        GoomaHttpApi.httpRequest(this, URLs.SET_JOINT_IMAGE_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String info) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (ProcessNetData.disposeCommonResponseData(JointConfirmPriceActy1.this, info).getErrcode() == 0) {
                    mJointBasePhoneInfo.onebiteprice = onebiteprice;
                    mJointBasePhoneInfo.isbidd = isbidd;
                    mJointBasePhoneInfo.bidprice = startPrice;
                    UIHelper.goJointPublishSuccessActy(JointConfirmPriceActy1.this, imeiId, itemId, mJointBasePhoneInfo, flag);
                    // Flag "3" also closes the exact-add screens so that going back from the
                    // success page does not return to them.
                    if ("3".equals(flag)) {
                        finishExactActivity();
                    }
                    finish();
                }
            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            // A failure reply is parsed for a flag value: "0" gets a toast of the server message,
            // any other value (including a missing key) opens the quota dialog, and a null map
            // gets a toast.
            @Override
            public void doFailureNext(String info) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                String[] keys = new String[]{"flag"};
                ResponseData<HashMap<String, String>> mData = ProcessNetData.processHashMap(JointConfirmPriceActy1.this, info, keys);
                HashMap<String, String> mapInfo = mData.getDatainfo();
                String errmsg = mData.getErrmsg();
                if (mapInfo != null) {
                    if ("0".equals(mapInfo.get(keys[0]))) {
                        ToastUtil.showToastMessage(getApplicationContext(), errmsg);
                    } else {
                        showQuotaDialog(errmsg);//额度不足
                    }
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), errmsg);
                }
            }
        });
    }

    /**
     * Closes the three exact-add activities through the shared activity manager.
     */
    private void finishExactActivity() {
        AppManager appManager = AppManager.getAppManager();
        appManager.finishActivity(ExactAddActivity.class);
        appManager.finishActivity(ExactAddSearchActivity.class);
        appManager.finishActivity(ExactAddTestActivity.class);
    }

    /**
     * Asks the server whether price feedback is allowed for this item. An isfeedback value of "1"
     * shows the server message, any other value opens the feedback page, and a missing key does
     * nothing.
     */
    private void checkAbleFeedBack() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");

        requestMap = new TreeMap<String, String>();
        requestMap.put("itemid", itemId);
        // Source is "2" when passnumber is 0 and "3" otherwise; goFeedBackPage applies the same
        // rule.
        requestMap.put("source", mJointBasePhoneInfo.passnumber == 0 ? "2" : "3");//物品来源

        GoomaHttpApi.httpRequest(this, URLs.CHECK_ABLE_FEEDBACK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String info) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keys = new String[]{"isfeedback"};
                ResponseData<HashMap<String, String>> mData = ProcessNetData.processHashMap(JointConfirmPriceActy1.this, info, keys);
                HashMap<String, String> mapInfo = mData.getDatainfo();

                if (mapInfo != null && mapInfo.containsKey(keys[0])) {
                    if ("1".equals(mapInfo.get(keys[0]))) {

                        ToastUtil.showToastMessage(JointConfirmPriceActy1.this, mData.getErrmsg());
                    } else {
                        goFeedBackPage();
                    }
                }

            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                ToastUtil.showToastMessage(JointConfirmPriceActy1.this, error);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Builds the feedback bean from the item info and the fetched level description. checkid is
     * empty and price is the parsed reference price.
     */
    private void goFeedBackPage() {
        if (mJointBasePhoneInfo == null)
            return;
        PriceFeedBackBean priceFeedBackBean = new PriceFeedBackBean();
        priceFeedBackBean.modelname = mJointBasePhoneInfo.modelname;
        priceFeedBackBean.skuname = mJointBasePhoneInfo.skuname;
        priceFeedBackBean.levelcode = mJointBasePhoneInfo.levelcode;
        priceFeedBackBean.desc = desc;
        priceFeedBackBean.itemid = itemId;
        priceFeedBackBean.checkid = "";
        priceFeedBackBean.price = Integer.parseInt(referenceprice);
        if (mJointBasePhoneInfo.passnumber == 0) {
            priceFeedBackBean.source = "2";
        } else {
            priceFeedBackBean.source = "3";
        }
        UIHelper.goPriceFeedBackActivityActy(JointConfirmPriceActy1.this, priceFeedBackBean);

    }


    /**
     * Runs before submitting and asks for outstanding amounts with an empty request map. If the
     * reply has an error or null data, nothing further happens.
     */
    private void checkHasRechargeOrder(final String onebiteprice) {

        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String info) {
                ResponseData<WithdrawCheckInfo> mData = ProcessNetData.processWithdrawCheckInfo(JointConfirmPriceActy1.this,
                        info);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (mData.getErrcode() == 0) {
                    WithdrawCheckInfo withDrawCheckInfo = mData.getDatainfo();
                    if (withDrawCheckInfo != null) {
                        int amount = withDrawCheckInfo.getReturnamount();
                        int marginamount = withDrawCheckInfo.getMarginamount();
                        // With both amounts positive, the dialog shows their sum: return amount
                        // 100 and margin 200 give 300. With only the margin positive, the margin
                        // alone is shown. Otherwise, including a positive return amount with no
                        // margin due, the submit goes ahead.
                        if (amount > 0 && marginamount > 0) {
                            showChargeDialog("由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。", "需补充金额", String.valueOf(amount + marginamount));
                        } else if (marginamount > 0) {
                            showChargeDialog("由于您的保证金余额不足，您已无法上架、无法提现、无法出价。", "需补充金额", String.valueOf(marginamount));
                        } else {
                            requestStreamPrice(onebiteprice);
                        }

                    }
                }

            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointConfirmPriceActy1.this, error);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * A recharge prompt: the content gets a fixed wait-and-retry line, the tip shows the amount in
     * red, and OK opens the recharge screen.
     */
    private void showChargeDialog(String content, String tips, String amount) {
        final GumaDialogSureClose dialogSureClose = new GumaDialogSureClose(JointConfirmPriceActy1.this);

        TextView tvContent = dialogSureClose.getTvContent();
        TextView tvTip = dialogSureClose.getTvTip();


        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(content + "<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(tips + "：" + "<font color='#ff003c'>¥" + amount + "</font>"));

        dialogSureClose.setTvOk("去充值");
        dialogSureClose.setCanCancelOutSide(true);
        dialogSureClose.show();
        dialogSureClose.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureClose.dismiss();
                UIHelper.goRechargeActy(JointConfirmPriceActy1.this);
            }
        });


    }

    /**
     * The hardware back key follows the same flag routing as the back button in the title bar.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("0".equals(flag)) {
                UIHelper.goMainActy(this, 2);
            } else if ("1".equals(flag)) {
                UIHelper.goDraftActy(this);
            } else if ("3".equals(flag)) {
                finishExactActivity();
                finish();
            } else {
                finish();
            }
        }
        // The event is passed to the superclass for every key, including back after the routing
        // above.
        return super.onKeyDown(keyCode, event);
    }
}
