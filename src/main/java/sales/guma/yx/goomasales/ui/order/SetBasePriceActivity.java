/*
 * Lets a seller set the listing prices for one goods item. onCreate takes the item from the
 * launching intent, initData fills the header and resets all per-item state, and getReferprice
 * loads a FlowPrice whose reference, quick-minimum and maximum prices drive two pricing modes:
 * reference price, or self-set price with quick-sale and high-price sub-modes. tvConfirm checks
 * the entered prices against those FlowPrice bounds and shows a confirmation dialog, and
 * requestStreamPrice then posts the prices. After a new listing succeeds, getNextData and
 * showNextDialog can reload the same screen for the next pending item by calling initData and
 * getReferprice again.
 */
package sales.guma.yx.goomasales.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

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
import sales.guma.yx.goomasales.ui.order.dialog.YsChangePriceHintDialog;
import sales.guma.yx.goomasales.utils.CenterAlignImageSpan;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 设置流拍价
 */
public class SetBasePriceActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPhoneName)
    TextView tvPhoneName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.ivAskTip)
    ImageView ivAskTip;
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
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.tvSuggestPrice)
    TextView tvSuggestPrice;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.etStartPrice)
    EditText etStartPrice;
    @BindView(R.id.startPriceLayout)
    LinearLayout startPriceLayout;
    @BindView(R.id.etBasePrice)
    EditText etBasePrice;
    @BindView(R.id.tvPriceFeedBack)
    TextView tvPriceFeedBack;
    @BindView(R.id.goodThingsCheckLayout)
    LinearLayout goodThingsCheckLayout;
    @BindView(R.id.rangePriceLayout)
    LinearLayout rangePriceLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvReturn)
    TextView tvReturn;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.ivCheckBox)
    ImageView ivCheckBox;
    @BindView(R.id.ivConfinueTips)
    ImageView ivConfinueTips;
    @BindView(R.id.continueLayout)
    LinearLayout continueLayout;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.ivFixedPriceCheckBox)
    ImageView ivFixedPriceCheckBox;
    @BindView(R.id.tvNowReference)
    TextView tvNowReference;
    @BindView(R.id.tvGoodThingPrice)
    TextView tvGoodThingPrice;
    @BindView(R.id.ivContinueSwitch)
    ImageView ivContinueSwitch;
    @BindView(R.id.competePriceTitleRl)
    RelativeLayout competePriceTitleRl;
    @BindView(R.id.editPriceLabelLayout)
    FrameLayout editPriceLabelLayout;
    @BindView(R.id.priceContentLayout)
    LinearLayout priceContentLayout;
    @BindView(R.id.tvReferenceTitle)
    TextView tvReferenceTitle;
    @BindView(R.id.tvEditPriceTitle)
    TextView tvEditPriceTitle;
    @BindView(R.id.referencePriceLayout)
    LinearLayout referencePriceLayout;
    @BindView(R.id.tvFastPriceTitle)
    TextView tvFastPriceTitle;
    @BindView(R.id.tvHighPriceTitle)
    TextView tvHighPriceTitle;
    @BindView(R.id.tvHighPriceTitleTip)
    TextView tvHighPriceTitleTip;
    @BindView(R.id.ivChosePriceTips)
    ImageView ivChosePriceTips;
    @BindView(R.id.tvChoseTitleHint)
    TextView tvChoseTitleHint;
    @BindView(R.id.tvGoodThingPriceHint)
    TextView tvGoodThingPriceHint;
    /**
     * Reset to "0" in initData along with the other per-item fields.
     */
    private String balance = "0";
    private GoodsListItem itemBean;
    /**
     * Copied from the item's pass number. Zero marks a first listing, which shows the
     * continue-listing switch and sends feedback source "2" instead of "3".
     */
    private int mFlowPatCount;
    private String userPriceTemp = "";
    private String checkid = "";
    private String desc = "";
    private String memo;
    /**
     * Reset to 0 for each item; judgeFeedBackPrice and goFeedBackPage read these three values.
     */
    private int lowPrice;
    private int referPriceInt;
    private int highPrice;
    /**
     * Only read by the ivCheckBox click, which shows a toast while this is false and changes no
     * state.
     */
    private boolean ableGoodThingJoin;
    private boolean isInputChecked;
    /**
     * Shown as the one-bite amount in showRecycleDialog.
     */
    private String price;
    /**
     * Server pricing data for the current item. dealEditPriceStype, getFinalSuggestPrice, the
     * confirm path and showConfirmDialog all read it, so those paths depend on getReferprice
     * having succeeded.
     */
    private FlowPrice mFlowPrice;
    /**
     * Built lazily by initTipsPop and shared by every tip icon; tvMsg and ivArrow below are views
     * inside its content.
     */
    private PopupWindow tipsPopupWindow;
    private ImageView ivArrow;
    private TextView tvMsg;
    /**
     * Reference price string exactly as the server returned it; it is sent back unchanged as
     * "referenceprice" in requestStreamPrice.
     */
    private String requestRefrePrice;
    /**
     * Continue-listing flag, 0 or 1. It is seeded from the server's isprotect, flipped by
     * ivContinueSwitch and sent as "isprotect".
     */
    private int continueJoin;
    /**
     * Tracks whether the extra explanation text in the current confirm dialog is expanded. It is
     * reset each time showConfirmDialog opens.
     */
    private boolean isShowBottomTv = false;
    /**
     * Never null after a successful fetch, because showConfirmDialog calls contains() on it.
     */
    private String labels = "";

    /**
     * Created on the first call to showTipsBottomWindow. Its text and arrow position are fixed at
     * that moment and reused on every later call.
     */
    private PopupWindow tipsBottomWindow;
    /**
     * Used by judgeFeedBackPrice on items that have already been listed before.
     */
    private int protectprice;
    /**
     * Opaque price type from the server, passed back as-is in requestStreamPrice.
     */
    private String pricetype;
    /**
     * 是否参与一口价
     */
    private boolean isJoinFixedPrice = true;
    /**
     * 1、参考价销售；2、自主定价销售
     */
    private int choosePriceType = 1;// 选取哪类报价方式,默认参考价销售
    /**
     * 是否选取了快速销售
     */
    private boolean isSelectFastPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView so the @BindView fields find their views.
        setContentView(R.layout.activity_set_base_price);
        ButterKnife.bind(this);

        // A null argument makes initData read the item from the intent. getReferprice needs that
        // item's id, so it has to come after.
        initData(null);
        getReferprice();
    }

    /**
     * Serves both the first item from the intent and each next item passed in from showNextDialog.
     * For that reason it clears every per-item field instead of relying on field initialisers.
     */
    private void initData(GoodsListItem itemBean) {
        Intent intent = getIntent();
        // A non-null argument is a next item fetched by getNextData, and it replaces the intent's
        // item.
        if (itemBean == null) {
            this.itemBean = (GoodsListItem) intent.getSerializableExtra("GoodsListItem");
        } else {
            this.itemBean = itemBean;
        }
        tvTitle.setText("设置起拍价");
        if (this.itemBean != null) {
            mFlowPatCount = this.itemBean.getPassnumber();
            tvPhoneName.setText(this.itemBean.getModelname());
            tvLevel.setText(this.itemBean.getLevelcode());
            String skuName = this.itemBean.getSkuname();
            if (!StringUtils.isNullOrEmpty(skuName)) {
                // Commas become two spaces for display, for example "A,B" shows as "A  B".
                skuName = skuName.replace(",", "  ");
                tvSkuName.setText(skuName);
            } else {
                tvSkuName.setText("");
            }
            tvItemId.setText("物品编号：" + this.itemBean.getItemid());
            String imei = this.itemBean.getImei();
            // With no IMEI, both the text and its copy icon are hidden so ivImeiCopy cannot copy
            // an empty value.
            if (StringUtils.isNullOrEmpty(imei)) {
                tvImei.setVisibility(View.GONE);
                ivImeiCopy.setVisibility(View.GONE);
            } else {
                tvImei.setVisibility(View.VISIBLE);
                ivImeiCopy.setVisibility(View.VISIBLE);
                tvImei.setText(getImeiTitleHint(this.itemBean.getCategoryid()) + imei);
            }

        }
        // These fields have to be cleared because the activity instance is reused for the next
        // item. Leftover values such as continueJoin would otherwise be sent with the next
        // request.
        referPriceInt = 0;
        lowPrice = 0;
        highPrice = 0;
        balance = "0";
        isInputChecked = false;
        mFlowPrice = null;
        tipsPopupWindow = null;
        requestRefrePrice = "";
        userPriceTemp = "";
        checkid = "";
        desc = "";
        memo = null;
        continueJoin = 0;

        choosePriceType = 1;
        isJoinFixedPrice = true;
        // The fixed-price checkbox and the reference-price layout go back to their defaults. Mode
        // 1 of dealPriceLayoutStyle does not read mFlowPrice, so this can run before the fetch
        // returns.
        ivFixedPriceCheckBox.setImageResource(R.mipmap.check);
        dealPriceLayoutStyle(choosePriceType);
    }

    private void getReferprice() {
        // The progress dialog is dismissed on success, on failure and in hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // requestMap is a shared field that each request replaces with a new map, so earlier
        // requests keep their own map.
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemBean.getItemid());
        GoomaHttpApi.httpRequest(this, URLs.GET_REFERENPRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FlowPrice> responseData = ProcessNetData.processFlowPriceInfo(SetBasePriceActivity.this, resultStr);
                // The screen is only filled when errcode is 0. On any other code mFlowPrice stays
                // null from initData.
                if (responseData.getErrcode() == 0) {
                    mFlowPrice = responseData.getDatainfo();

                    if (mFlowPrice != null) {
                        requestRefrePrice = mFlowPrice.getReferenceprice();
                        protectprice = mFlowPrice.getProtectprice();
                        pricetype = mFlowPrice.getPricetype();
                        labels = mFlowPrice.getLabels();
                        // Normalised to an empty string so showConfirmDialog can call
                        // labels.contains without a null check.
                        if (StringUtils.isNullOrEmpty(labels)) {
                            labels = "";
                        }
                        desc = mFlowPrice.getLeveldesc();
                        memo = mFlowPrice.getMemo();

                        // Integer.parseInt requires suggest, reference and limit prices that parse
                        // as integers.
                        tvSuggestPrice.setText(getFinalSuggestPrice());
                        tvReferPrice.setText(requestRefrePrice);
                        tvNowReference.setText("¥" + requestRefrePrice);
                        // A yushiuser value of 1 always hides the continue-listing row. Otherwise
                        // the row appears only on a first listing, where the switch starts from
                        // the server's isprotect value.
                        if (1 == mFlowPrice.getYushiuser()) {
                            continueLayout.setVisibility(View.GONE);
                        } else {
                            if (0 == mFlowPatCount) {
                                continueLayout.setVisibility(View.VISIBLE);//参与续拍，0：否，1：是
                                continueJoin = mFlowPrice.getIsprotect();
                                if (1 == continueJoin) {
                                    ivContinueSwitch.setImageResource(R.mipmap.icon_switch_on);
                                } else {
                                    ivContinueSwitch.setImageResource(R.mipmap.icon_switch_off);
                                }
                            } else {
                                continueLayout.setVisibility(View.GONE);
                            }
                        }

                        // 风控弹窗
                        String riskTips = "";
                        int risktype = mFlowPrice.getRisktype();
                        // Risk types 2 and 4 show the credit dialog no matter what isrisk is.
                        // Types 3, 6 and 1 show a dialog only when isrisk is 1, and any other type
                        // shows nothing.
                        if (risktype == 2 || risktype == 4) {
                            riskTips = "经系统监测您的信用等级偏低，将在买家确认后结算。";
                            showRiskDialog(riskTips);
                        } else if (mFlowPrice.getIsrisk() == 1) {
                            if (risktype == 3 || risktype == 6) {
                                riskTips = "经系统监测您的信用等级偏低，将在买家确认后结算。";
                                showRiskDialog(riskTips);
                            } else if (risktype == 1) {
                                riskTips = "当前上拍物品近一个月存在交易记录，须待买家确认成交之后再进行结算（如有售后，则待售后完结后结算）。";
                                showRiskDialog(riskTips);
                            }
                        }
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
     * 选取哪类销售方式
     */
    private void dealPriceLayoutStyle(int pricestype) {

        // Everything is cleared and hidden first, so each mode only has to turn on its own views.
        tvReferenceTitle.setSelected(false);
        tvEditPriceTitle.setSelected(false);
        referencePriceLayout.setVisibility(View.GONE);
        editPriceLabelLayout.setVisibility(View.GONE);
        rangePriceLayout.setVisibility(View.GONE);
        startPriceLayout.setVisibility(View.GONE);
        // Mode 1 is reference-price selling. Any other value gives the self-set layout, whose
        // start-price row appears only while the fixed price is joined.
        if (pricestype == 1) {
            tvReferenceTitle.setSelected(true);
            priceContentLayout.setBackgroundResource(R.drawable.shape_white_right_bottom);
            referencePriceLayout.setVisibility(View.VISIBLE);
            tvTip.setText("参考价是经大数据分析，得出的市场行情价");
        } else {
            tvEditPriceTitle.setSelected(true);
            priceContentLayout.setBackgroundResource(R.drawable.shape_white_left_bottom);
            editPriceLabelLayout.setVisibility(View.VISIBLE);
            rangePriceLayout.setVisibility(View.VISIBLE);
            if (isJoinFixedPrice) {
                startPriceLayout.setVisibility(View.VISIBLE);
            } else {
                startPriceLayout.setVisibility(View.GONE);
            }
            // Entering self-set mode always starts in quick-sale with empty inputs. This reads
            // mFlowPrice, which is why the tvEditPriceTitle click checks it for null first.
            dealEditPriceStype(true);
        }
        // The new mode is stored last, so click handlers compare against the previous mode until
        // the switch finishes.
        this.choosePriceType = pricestype;
    }

    private void dealEditPriceStype(boolean isQuickSale) {
        tvHighPriceTitle.setSelected(false);
        tvFastPriceTitle.setSelected(false);
        // The displayed number of remaining uses is maxpricenumber minus one, never below zero.
        // For example 3 shows 2 uses, and both 1 and 0 show 0 and grey the high-price button.
        int maxPriceNumber = mFlowPrice.getMaxpricenumber();
        if (maxPriceNumber >= 1) {
            maxPriceNumber = maxPriceNumber - 1;
        }
        tvHighPriceTitleTip.setText("可用" + maxPriceNumber + "次");
        if (maxPriceNumber == 0) {
            tvHighPriceTitle.setBackgroundResource(R.drawable.shape_solid_grey_c30);
            tvHighPriceTitle.setTextColor(getResources().getColor(R.color.tc999));
        }
        // Both inputs are cleared on every sub-mode switch, so a value typed for one range never
        // carries over to the other.
        etStartPrice.setText("");
        etBasePrice.setText("");
        if (isQuickSale) {
            tvFastPriceTitle.setSelected(true);
            etBasePrice.setHint("可设置出价范围" + mFlowPrice.getQuickminprice() + "---" + mFlowPrice.getReferenceprice());
            etStartPrice.setHint("可设置出价范围" + mFlowPrice.getQuickminprice() + "---" + mFlowPrice.getReferenceprice());
            tvTip.setText("按速卖价上拍，可大幅提高中拍率");
        } else {
            if (maxPriceNumber > 0) {
                tvHighPriceTitle.setSelected(true);
                // The high-price range starts one above the reference, for example from 1001 when
                // the reference is 1000, and ends at maxreferenceprice. This matches the check in
                // the confirm handler.
                etBasePrice.setHint("可设置出价范围" + (Integer.parseInt(mFlowPrice.getReferenceprice()) + 1)+"---" + mFlowPrice.getMaxreferenceprice());
                tvTip.setText("需加收成交价1%服务费，最高20元>");
            } else {
                tvHighPriceTitle.setBackgroundResource(R.drawable.shape_solid_grey_c30);
                tvHighPriceTitle.setTextColor(getResources().getColor(R.color.tc999));
            }
        }
        // This overrides the start-price hint set above in both sub-modes. The fixed-price range
        // is always quickminprice to maxonebiteprice.
        etStartPrice.setHint("可设置出价范围" + mFlowPrice.getQuickminprice() + "---" + mFlowPrice.getMaxonebiteprice());
        isSelectFastPrice = isQuickSale;
    }

    /**
     * 返回最终建议价格
     */
    private String getFinalSuggestPrice() {
        // The suggestion is the server's value only when it is non-zero and below the reference
        // price; otherwise it is reference minus limitprice1. For example, suggest 0 with
        // reference 1000 and limit 50 gives "950", while suggest 900 gives "900".
        String suggestprice = mFlowPrice.getSuggestprice();
        String referencePrice = mFlowPrice.getReferenceprice();
        String limitPriceStr1 = mFlowPrice.getLimitprice1();
        int suggestPriceInt = Integer.parseInt(suggestprice);
        int referencePriceInt = Integer.parseInt(referencePrice);
        int limitPriceInt = Integer.parseInt(limitPriceStr1);
        String finalSuggestPrice = "";
        if (suggestPriceInt < referencePriceInt && suggestPriceInt != 0) {
            finalSuggestPrice = suggestprice;
        } else {
            finalSuggestPrice = String.valueOf(referencePriceInt-limitPriceInt);
        }
        return finalSuggestPrice;
    }

    /**
     * 设置是否参与一口价
     */
    private void setJoinFixedPriceStatus() {
        // Reads the flag before the click handler flips it, so the image matches the new state:
        // joined becomes check_no and not joined becomes check.
        int imgResId;
        imgResId = isJoinFixedPrice ? R.mipmap.check_no : R.mipmap.check;
        ivFixedPriceCheckBox.setImageResource(imgResId);
    }

    @OnClick({R.id.backRl, R.id.tvHighPriceTitle, R.id.tvReferenceTitle, R.id.tvFastPriceTitle, R.id.tvEditPriceTitle,
            R.id.tvReturn, R.id.tvTip, R.id.ivAskTip, R.id.ivCheckBox, R.id.ivConfinueTips, R.id.tvConfirm,
            R.id.ivFixedPriceCheckBox, R.id.ivContinueSwitch, R.id.ivGoodNumCopy, R.id.ivImeiCopy,
            R.id.ivChosePriceTips})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivAskTip:
                // The arrow's left margin is the icon's left edge minus 9dp plus half its width.
                // For example, left 300px, 27px for 9dp and width 40px give 293px.
                int left = ivAskTip.getLeft();
                int leftMargin = left - DensityUtils.dp2px(this, 9) + ivAskTip.getWidth() / 2;
                showTipsWindow(ivAskTip, leftMargin, "物品确认上拍后，场次未开始前将在一口价专区定价售卖，默认起拍价为最终成交价，一口价全天开放。");
                break;
            case R.id.ivCheckBox:
                if (!ableGoodThingJoin) {
                    ToastUtil.showToastMessage(this, "今日精选专场机器已达上限");
                }
                break;
            case R.id.ivGoodNumCopy:
                copyText(itemBean.getItemid());
                break;
            case R.id.ivImeiCopy:
                copyText(itemBean.getImei());
                break;
            case R.id.tvFastPriceTitle:
                dealEditPriceStype(true);
                break;
            case R.id.tvEditPriceTitle:
                // A null mFlowPrice blocks self-set mode, because dealEditPriceStype would read
                // it.
                if (choosePriceType != 2 && mFlowPrice != null) {
                    dealPriceLayoutStyle(2);
                }
                break;
            case R.id.tvReferenceTitle:
                if (choosePriceType != 1) {
                    dealPriceLayoutStyle(1);
                }
                break;
            case R.id.ivChosePriceTips:
                int chosePriceMargin = ivChosePriceTips.getLeft() - DensityUtils.dp2px(this, 9) + ivChosePriceTips
                        .getWidth() / 2;
                showTipsWindow(ivChosePriceTips, chosePriceMargin, "指机器参与竞拍专场竞价，商家可根据建议售价设置竞拍底价，由买家竞价，出价高于竞拍底价且价高者得。机器进入竞拍专场后将不支持修改价格。");
                break;
            case R.id.tvHighPriceTitle:
                // A maxpricenumber of 0 or 1 means no high-price uses remain, the same count
                // dealEditPriceStype shows as zero, so the switch is refused.
                int maxNum = mFlowPrice.getMaxpricenumber();
                if (maxNum == 0 || (maxNum >= 1 && maxNum - 1 == 0)) {
                    ToastUtil.showToastMessage(this, "已流拍7次，定高价不可使用");
                    return;
                }
                dealEditPriceStype(false);
                break;
            case R.id.tvConfirm:
                // While a re-contract is needed, its dialog replaces the whole flow and nothing is
                // checked or sent.
                if (isNeedReContract()) {
                    showReContractDialog(getReContractDialogType());
                    return;
                }
                String basePrice = "0", oneBitprice = "0";
                int baseInt = 0;
                if (mFlowPrice == null) {
                    return;
                }
                int referenceInt = Integer.parseInt(mFlowPrice.getReferenceprice());
                // In reference mode the start price is the reference price. The one-bite price is
                // the same value when joined and "0" otherwise.
                if (choosePriceType == 1) {
                    basePrice = String.valueOf(referenceInt);
                    if (isJoinFixedPrice) {
                        oneBitprice = String.valueOf(referenceInt);
                    }
                    showConfirmDialog(basePrice, oneBitprice);
                } else {
                    basePrice = etBasePrice.getText().toString();
                    String etStartPriceStr = etStartPrice.getText().toString();
                    // The fixed-price field is required only while the fixed price is joined, and
                    // it is checked before the start price.
                    if (isJoinFixedPrice && StringUtils.isNullOrEmpty(etStartPriceStr)) {
                        ToastUtil.showToastMessage(this, "请设置一口价");
                        return;
                    }
                    if (StringUtils.isNullOrEmpty(basePrice)) {//未输入价格
                        ToastUtil.showToastMessage(this, "请设置起拍价");
                        return;
                    } else {
                        if (isJoinFixedPrice) {
                            // An integer is compared with the parsed bounds, and both ends are
                            // inclusive. For example, with a range of 500 to 1200, 1200 passes and
                            // 1201 is rejected.
                            int fixedPriceInt = Integer.parseInt(etStartPriceStr);
                            if (fixedPriceInt < Double.parseDouble(mFlowPrice.getQuickminprice())
                                    || fixedPriceInt > Double.parseDouble(mFlowPrice.getMaxonebiteprice())) {
                                ToastUtil.showToastMessage(this, "一口价可设置出价范围" + mFlowPrice.getQuickminprice() + "--" + mFlowPrice.getMaxonebiteprice());
                                return;
                            }
                        }

                        baseInt = Integer.parseInt(basePrice);

                        // Quick-sale accepts quickminprice up to the reference price, both
                        // inclusive.
                        if (isSelectFastPrice) {//快速销售<参考价
                            if (baseInt < Double.parseDouble(mFlowPrice.getQuickminprice()) || baseInt > referenceInt) {
                                ToastUtil.showToastMessage(this, "起拍价可设置出价范围" + mFlowPrice.getQuickminprice()+"--" +referenceInt);
                                return;
                            }
                        } else {//自定义价格上拍
                            // High-price accepts reference+1 up to maxreferenceprice. For example,
                            // with a reference of 1000 and a maximum of 1100, 1000 is rejected and
                            // 1001 to 1100 pass.
                            if (baseInt < referenceInt + 1 || baseInt > Integer.parseInt(mFlowPrice.getMaxreferenceprice())) {
                                ToastUtil.showToastMessage(this, "起拍价可设置出价范围" + (referenceInt + 1)+"--"+mFlowPrice.getMaxreferenceprice());
                                return;
                            }
                        }

                        if (isJoinFixedPrice) {
                            oneBitprice = etStartPriceStr;
                        } else {
                            oneBitprice = "0";
                        }
                        showConfirmDialog(basePrice, oneBitprice);
                    }
                }
                break;
            case R.id.tvTip:
                // The tip opens its explanation page only in self-set high-price mode, the only
                // mode whose tip text points to further details.
                if (choosePriceType == 2 && !isSelectFastPrice) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "自主定价调整说明");
                    bundle.putString("url", "https://mp.weixin.qq.com/s/TfogDBASJyIGmmsQN5Bd1A");
                    UIHelper.goBannerWebActy(this, bundle);
                }
                break;
            case R.id.ivFixedPriceCheckBox:
                // The image is set before the flag flips because setJoinFixedPriceStatus derives
                // the new image from the old value.
                setJoinFixedPriceStatus();
                isJoinFixedPrice = !isJoinFixedPrice;
                // The start-price row is only toggled in self-set mode. In reference mode it stays
                // hidden, and the flag only changes what is sent.
                if (choosePriceType == 2) {
                    if (isJoinFixedPrice) {
                        startPriceLayout.setVisibility(View.VISIBLE);
                    } else {
                        startPriceLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tvReturn:
                int status = itemBean.getStatus();
                String appealstatusstr = itemBean.getAppealstatusstr();
                boolean isAppealable = false;
                // The item counts as appealable only when its status is 3 and it has no appeal
                // status text yet.
                if (status == 3 && StringUtils.isNullOrEmpty(appealstatusstr)) {
                    isAppealable = true;
                }
                UIHelper.goApplyReturnGoodActy(this, itemBean.getItemid(), itemBean.getAbnormal() == 1, itemBean
                        .getPassnumber(), isAppealable);
                break;
            case R.id.ivContinueSwitch:
                if (1 == continueJoin) {
                    ivContinueSwitch.setImageResource(R.mipmap.icon_switch_off);
                    continueJoin = 0;
                } else {
                    ivContinueSwitch.setImageResource(R.mipmap.icon_switch_on);
                    continueJoin = 1;
                }
                break;
            case R.id.ivConfinueTips:
                showTipsBottomWindow(view, "若机器首次上拍流拍后，系统将在次日自动上拍该机器（期间，卖家仅可进行改价，不可下架机器；两天后若机器仍流拍，系统将自动下架机器，需卖家确认后，方可再次进行上拍）。");
                break;
        }
    }

    /**
     * The popup is focusable and touchable outside, and the empty ColorDrawable background lets a
     * touch outside close it.
     */
    private void initTipsPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.ask_tips, null);
        tvMsg = (TextView) contentView.findViewById(R.id.tvMsg);
        ivArrow = (ImageView) contentView.findViewById(R.id.ivArrow);
        tipsPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    private void showTipsBottomWindow(View parent, String msg) {
        // The window is built only on the first call, so msg and the arrow offset from that call
        // are kept for later calls.
        if (tipsBottomWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.ask_tips_1, null);

            TextView tvMsg = (TextView) contentView.findViewById(R.id.tvMsg);
            tvMsg.setText(msg);
            ImageView ivArrow = (ImageView) contentView.findViewById(R.id.ivArrow);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int left = ivConfinueTips.getLeft();
            int leftMargin = left - DensityUtils.dp2px(this, 9) + ivConfinueTips.getWidth() / 2;
            layoutParams.leftMargin = leftMargin;
            ivArrow.setLayoutParams(layoutParams);
            tipsBottomWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsBottomWindow.setFocusable(true);
            tipsBottomWindow.setOutsideTouchable(true);
            tipsBottomWindow.setBackgroundDrawable(new ColorDrawable());


        }
        // A second tap while the window is showing closes it instead of showing it again.
        if (tipsBottomWindow != null && tipsBottomWindow.isShowing()) {
            tipsBottomWindow.dismiss();
        } else {
            View contentView = tipsBottomWindow.getContentView();
            //测量View的宽高（未显示时）
            contentView.measure(0, 0);
            //获得控件的高度
            int mPopWindowHeight = contentView.getMeasuredHeight();
            int[] location = new int[2];
            continueLayout.getLocationOnScreen(location);
            // The y position is the continue row's top on screen minus the popup height minus
            // 36dp, which places the popup above that row.
            tipsBottomWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1] - mPopWindowHeight - DensityUtils.dp2px(this, 36));
        }
    }

    private void showTipsWindow(View parent, int margin, String msg) {
        if (tipsPopupWindow == null) {
            initTipsPop();
        }
        // Tapping while the popup is showing only dismisses it. Otherwise the shared popup gets
        // the new message and arrow margin, then drops below the tapped view.
        if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
        } else {
            tvMsg.setText(msg);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = margin;
            ivArrow.setLayoutParams(layoutParams);
            tipsPopupWindow.showAsDropDown(parent);
        }
    }

    /**
     * Confirming only closes the dialog. Cancelling closes it and flips isJoinFixedPrice without
     * touching the checkbox image.
     */
    private void showBiddingDialog(boolean isCancel) {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        String msg = "";
        if (isCancel) {
            msg = "您确定不参与一口价销售吗？";
        } else {
            msg = "您确定参与一口价销售吗？";
        }
        dialogSureCancel.setTvContent(msg);
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                isJoinFixedPrice = !isJoinFixedPrice;
            }
        });
        dialogSureCancel.show();
    }

    @Override
    public void showCommonMsgDialog(String errorMsg) {
        final GumaDialogSure dlg = new GumaDialogSure(this);
        int colorRed = getResources().getColor(R.color.red);
        TextView tvErrorMsg = dlg.getTvContent();
        tvErrorMsg.setTextColor(colorRed);
        tvErrorMsg.setText(errorMsg);
        TextView tvTitle = dlg.getTvTitle();
        tvTitle.setTextColor(colorRed);
        tvTitle.setText("提示");

        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(colorRed);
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
     * Warns that the start price is low. Confirming passes the price as a string into the normal
     * confirmation dialog.
     */
    private void showMsgDialog(int basePriceI, String oneBitprice) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvCancel("取消");
        dlg.setTvOk("确认");
        String errorMsg = "您设置的起拍价过低，确认出售？";
        dlg.setTvContent(errorMsg);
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
                String tipsPrice = "" + basePriceI;
                showConfirmDialog(tipsPrice, oneBitprice);
            }
        });

    }

    /**
     * 二次确认提示
     *
     * @param price 流拍底价
     */
    private void showConfirmDialog(String price, String oneBitprice) {
        // The dialog is shown before its views are filled in, and every text is set on that
        // already visible dialog.
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvTitle("请您确认");
        dlg.getTvCancel().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        dlg.getTvCancel().setText("再考虑下");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvOk.setText("价格无误，同意上拍");

        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);

        String content = "";

        String xuntuiTips = "";

        // Items whose labels contain that marker never show a one-bite line. Other items show the
        // one-bite price, or the closed notice when not joined.
        if (!labels.contains("备件库")) {
            if (isJoinFixedPrice) {
                // xuntuiTips is still empty when it is joined into itself here, so the red line
                // holds only the warning text.
                xuntuiTips = "<font color='#FF4444'>注意：一旦确认上拍，将无法取消！" + xuntuiTips + "</font><br/>" +
                        "请核对您设置的价格：<br/><br/>" +
                        "一口价为：¥" + oneBitprice + "<br/>" +
                        "竞拍底价为：¥" + price;
            } else {
                xuntuiTips = "<font color='#FF4444'>注意：一旦确认上拍，将无法取消！" + xuntuiTips + "</font><br/>" +
                        "请核对您设置的价格：<br/><br/>" +
                        "一口价为：关闭<br/>" +
                        "竞拍底价为：¥" + price;
            }
            content = xuntuiTips;
        } else {
            content = "<font color='#FF4444'>注意：一旦确认上拍，将无法取消！" + xuntuiTips + "</font><br/>" +
                    "请核对您设置的价格：<br/><br/>" +
                    "竞拍底价为：¥" + price;
        }
        // Html.fromHtml turns the font and br tags into coloured text and line breaks.
        tvContent.setText(Html.fromHtml(content));
        final TextView tvBottomHideView = new TextView(this);


        isShowBottomTv = false;
        final TextView tvTip = dlg.getTvTip();
        if (mFlowPrice.getIsyushitips() == 1) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        // The trailing four characters "icon" are a placeholder that the image span draws over.
        // The same range is made clickable to expand the extra text.
        String msg = "您的机器有可能进入拍闲品专属鱼市。  icon";
        SpannableString spannableString = new SpannableString(msg);
        Drawable drawable = getResources().getDrawable(R.mipmap.ask_tips);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        int colorPrice = getResources().getColor(R.color.bg_money);
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(colorPrice);
        // Colours the first 17 characters of the message.
        spannableString.setSpan(redColorSpan, 0, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imageSpan, msg.length() - 4, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (isShowBottomTv) {
                    tvBottomHideView.setVisibility(View.GONE);
                } else {
                    tvBottomHideView.setVisibility(View.VISIBLE);
                }
                isShowBottomTv = !isShowBottomTv;
            }
        };
        spannableString.setSpan(clickableSpan, msg.length() - 4, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTip.setHighlightColor(Color.TRANSPARENT);
        tvTip.setText(spannableString);
        // LinkMovementMethod is what passes taps to the ClickableSpan, and the transparent
        // highlight set above hides the press colour.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setGravity(Gravity.LEFT);

        tvBottomHideView.setTextColor(getResources().getColor(R.color.tc999));
        tvBottomHideView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvBottomHideView.setText("您的机器有机会进入拍闲品专属鱼市，如被选中，平台将自动为您推送至该拍场上拍。该拍场为平台最新合作销售渠道，售价高、流速快，具有一定的准入门槛；由于该拍场开场时间、付款时效与平台不同，如机器中拍，货款将于平台截止付款时间12小时内打至您的账户。");
        tvBottomHideView.setGravity(Gravity.LEFT);
        tvBottomHideView.setVisibility(View.GONE);
        LinearLayout llContent = dlg.getLlContent();
        // The explanation view is added to the dialog hidden, and the icon span toggles it.
        llContent.addView(tvBottomHideView);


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

                // When the item already failed to sell there and the new start price is at least
                // the last price there, a suggestion to lower the price comes first. For example,
                // 800 against 750 shows the hint, and 700 posts directly.
                if (1 == mFlowPrice.getIsyushistreamed()) {
                    double userPriceDouble = Double.parseDouble(price);
                    double lastYuShiPrice = Double.parseDouble(mFlowPrice.getLastyushiprice());
                    if (userPriceDouble >= lastYuShiPrice) {
                        showYsChnagePriceDialog(price, oneBitprice);
                        return;
                    }
                }
                requestStreamPrice(price, oneBitprice);

            }
        });

    }

    private void showRiskDialog(String msg) {
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setText(msg);
        tvContent.setGravity(Gravity.LEFT);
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

    private void copyText(String txt) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String text;
        text = txt;
        ClipData myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
        ClipData clipData = myClipboard.getPrimaryClip();
        ClipData.Item citem = clipData.getItemAt(0);
        text = citem.getText().toString();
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
     * Sends the chosen prices. floatprice and choiceprice are always "0", and this request shows
     * no progress dialog of its own.
     */
    private void requestStreamPrice( final String userPrice, final String oneBitPrice) {

        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemBean.getItemid());
        requestMap.put("userprice", userPrice);
        requestMap.put("floatprice", "0");
        requestMap.put("referenceprice", requestRefrePrice);
        requestMap.put("memo", memo);
        requestMap.put("isonebitebidd", isJoinFixedPrice ? "1" : "0");// 是否参与一口价 0:不参与,1参与一口价
        requestMap.put("onebiteprice", oneBitPrice);//一口价，如果不参与一口价，传0
        requestMap.put("pricetype", pricetype);
        requestMap.put("choiceprice", "0");
        requestMap.put("isprotect", String.valueOf(continueJoin));
        // Mode 1 is sent as price type 1 and self-set mode as 3.
        requestMap.put("userpricetype", String.valueOf(choosePriceType == 1 ? 1 : 3));//定价类型 （1、参考价 3、手动编辑价）
        // Items flagged with affirmaftersetprice 1 go to the change-price endpoint; all others go
        // to the first-listing endpoint.
        final String url = itemBean.getAffirmaftersetprice() == 1 ? URLs.CHANGE_PRICE : URLs.SET_STREAM_PRICE;
        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {

                ResponseData<BillInfo> responseData = ProcessNetData.processBillInfo(SetBasePriceActivity.this,
                        resultStr);
                if (responseData.getErrcode() == 0) {
                    // A price change closes the screen with the server message. A new listing goes
                    // on to look for the next pending item.
                    if (url.equals(URLs.CHANGE_PRICE)) {
                        ToastUtil.showToastMessage(SetBasePriceActivity.this, responseData.getErrmsg());
                        finish();
                    } else {
                        getNextData();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(SetBasePriceActivity.this, msg);
            }
        });
    }

    /**
     * Asks for the first page with page size 1 of items still pending confirmation, so at most one
     * next item comes back.
     */
    private void getNextData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("affirm", "1");
        requestMap.put("status", "0");
        requestMap.put("page", "1");
        requestMap.put("pagesize", "1");
        requestMap.put("abnormal", "0");
        GoomaHttpApi.httpRequest(this, URLs.GET_GOODS_LIST, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<GoodsListItem>> responseData = ProcessNetData.disposeGoodsListData
                        (SetBasePriceActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    List<GoodsListItem> result = responseData.getDatainfo();
                    GoodsListItem goodsListItem = null;
                    // An empty list passes null, which showNextDialog treats as nothing left to
                    // list.
                    if (result.size() > 0) {
                        goodsListItem = result.get(0);
                    }
                    showNextDialog(goodsListItem);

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
     * Back ends the screen with RESULT_OK. Next either reloads the screen for the fetched item or,
     * when there is none, shows a toast and closes one second later.
     */
    private void showNextDialog(final GoodsListItem goodsListItem) {
        View view = View.inflate(this, R.layout.item_set_price_success, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        TextView tvBack = (TextView) view.findViewById(R.id.tvBack);
        TextView tvNext = (TextView) view.findViewById(R.id.tvNext);
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(0.8f);
        tvContent.setText(itemBean.getModelname() + "上拍成功");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Focus is cleared and the view scrolled to the top before reloading, so the next
                // item starts at the top of the form.
                etBasePrice.clearFocus();
                scrollView.scrollTo(0, 0);
                if (goodsListItem == null) {
                    ToastUtil.showToastMessage(getApplicationContext(), "没有待确认物品");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    // Running initData and then getReferprice reloads the screen in the same order
                    // as onCreate.
                    initData(goodsListItem);
                    getReferprice();
                }

            }
        });
        dialog.showAtCenter();
    }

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
                UIHelper.goRechargeActy(SetBasePriceActivity.this);
            }
        });

    }

    private void showRecycleDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        TextView tvContent = dlg.getTvContent();
        // The amount shown comes from the price field.
        tvContent.setText(Html.fromHtml("确认以一口价<font color='#FF4444'>¥" + price + "</font>出售吗？<br/> <br/>注：一旦确认，则无法退回！"));
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.bg_money));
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
     * Sends the item id together with checkid, which initData resets to an empty string.
     */
    private void recyclePay() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemBean.getItemid());
        requestMap.put("checkid", checkid);
        GoomaHttpApi.httpRequest(this, URLs.RECYCLE_PRICE_SALE, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SetBasePriceActivity
                        .this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ToastUtil.showToastMessage(SetBasePriceActivity.this, responseData.getErrmsg());
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(SetBasePriceActivity.this, msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 请求判断是否可以反馈流拍价
     */
    private void checkAbleFeedBack() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemBean.getItemid());
        // Source "2" marks a first listing and "3" a later one, the same rule goFeedBackPage uses.
        requestMap.put("source", mFlowPatCount == 0 ? "2" : "3");
        GoomaHttpApi.httpRequest(this, URLs.CHECK_ABLE_FEEDBACK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"isfeedback"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap
                        (SetBasePriceActivity.this, resultStr, keyArray);
                HashMap<String, String> dataMap = responseData.getDatainfo();
                // An isfeedback value of "1" only shows the server message; any other value opens
                // the feedback page. A missing map or key does nothing.
                if (dataMap != null && dataMap.containsKey(keyArray[0])) {
                    String statusStr = dataMap.get(keyArray[0]);
                    if ("1".equals(statusStr)) {
                        ToastUtil.showToastMessage(SetBasePriceActivity.this, responseData.getErrmsg());
                    } else {
                        goFeedBackPage();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(SetBasePriceActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 进入反馈页面
     */
    private void goFeedBackPage() {
        PriceFeedBackBean priceFeedBackBean = new PriceFeedBackBean();
        priceFeedBackBean.modelname = itemBean.getModelname();
        priceFeedBackBean.skuname = itemBean.getSkuname();
        priceFeedBackBean.levelcode = itemBean.getLevelcode();
        priceFeedBackBean.desc = desc;
        priceFeedBackBean.itemid = itemBean.getItemid();
        priceFeedBackBean.checkid = checkid;
        // The feedback price is referPriceInt, which initData sets to 0.
        priceFeedBackBean.price = referPriceInt;
        if (mFlowPatCount == 0) {
            priceFeedBackBean.source = "2";
        } else {
            priceFeedBackBean.source = "3";
        }
        UIHelper.goPriceFeedBackActivityActy(this, priceFeedBackBean);
    }

    /**
     * 判断是否可以加价
     */
    private int judgeFeedBackPrice() {
        // On a first listing, highPrice gets a step added by reference-price band, for example +60
        // for a reference of 500 and +320 above 5000. A reference of 0 or less adds nothing. On
        // later listings, protectprice replaces it only when protectprice exceeds referPriceInt.
        int price = highPrice;
        if (mFlowPatCount == 0) {
            if (referPriceInt > 0 && referPriceInt <= 200) {
                price += 25;
            } else if (referPriceInt > 200 && referPriceInt <= 400) {
                price += 40;
            } else if (referPriceInt > 400 && referPriceInt <= 600) {
                price += 60;
            } else if (referPriceInt > 600 && referPriceInt <= 1000) {
                price += 80;
            } else if (referPriceInt > 1000 && referPriceInt <= 1500) {
                price += 110;
            } else if (referPriceInt > 1500 && referPriceInt <= 2000) {
                price += 150;
            } else if (referPriceInt > 2000 && referPriceInt <= 3000) {
                price += 200;
            } else if (referPriceInt > 3000 && referPriceInt <= 5000) {
                price += 250;
            } else if (referPriceInt > 5000) {
                price += 320;
            }
        } else {
            if (protectprice > referPriceInt) {
                price = protectprice;
            }
        }
        return price;
    }

    /**
     * 弹框提示可加价上拍，引导加价
     */
    private void showPriceFeedBackDialog(final int maxPrice) {

        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);

        dialogSureCancel.setTvTitle("该物品符合加价上拍条件");
        dialogSureCancel.setTvOk("设置价格");
        dialogSureCancel.setTvCancel("继续反馈");

        String str = "该物品可手动设置起拍价，最高价格为<font color='#ff003c'>¥" + maxPrice + "</font>";
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(Html.fromHtml(str));
        tvContent.setGravity(Gravity.LEFT);

        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The scroll is posted so it runs after the current layout pass and reaches the
                // real bottom of the content.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                dialogSureCancel.dismiss();
            }
        });

        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Continue-feedback opens the feedback page directly without the server check in
                // checkAbleFeedBack.
                goFeedBackPage();
                dialogSureCancel.dismiss();
            }
        });

    }

    /**
     * 精选专场确认上拍
     */
    private void showGoodThingConfirmDialog(final String mUserPrice) {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        String msg = "确认后，机器将以当前参考价进入精选专场；入场时间同竞拍场一致，在该场次停牌24小时。  icon";
        SpannableString spannableString = new SpannableString(msg);
        Drawable drawable = getResources().getDrawable(R.mipmap.ask_tips);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        int colorBlack = getResources().getColor(R.color.tc333);
        ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(colorBlack);
        int colorPrice = getResources().getColor(R.color.bg_money);
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(colorPrice);
        // Characters 8 to 12 are coloured with the money colour. The trailing "icon" placeholder
        // becomes a clickable image that opens an explanation page.
        spannableString.setSpan(redColorSpan, 8, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imageSpan, msg.length() - 4, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "精选专场说明");
                bundle.putString("url", "https://t.1yb.co/Ge1L");
                UIHelper.goBannerWebActy(SetBasePriceActivity.this, bundle);
            }
        };
        spannableString.setSpan(clickableSpan, msg.length() - 4, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogSureCancel.dismiss();
                // Confirming lists at the given price with the one-bite price fixed at "0".
                requestStreamPrice(mUserPrice, "0");
            }
        });

        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Only confirmation sends the request with the same prices. Closing the hint any other way
     * sends nothing.
     */
    private void showYsChnagePriceDialog(final String mUserPrice, final String oneBitPrice) {
        YsChangePriceHintDialog dialog = new YsChangePriceHintDialog();
        dialog.setConfirmListener(new YsChangePriceHintDialog.ConfirmListener() {
            @Override
            public void confirmed() {
                requestStreamPrice(mUserPrice, oneBitPrice);
            }
        });
        String content = "";

        content = "当前物品鱼市已流拍，建议下调起拍价！";

        dialog.showChangePriceHintDialog(content, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 closes this screen as well.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }


}
