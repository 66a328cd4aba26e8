/*
 * Lets a seller confirm the sale mode and price of one item and submit it. onCreate reads the
 * item, IMEI, item id and flag from the launching Intent. getReferprice then fills mFlowPrice,
 * which the price layouts and checks read afterwards. A confirm tap validates the chosen mode,
 * shows a summary, may show a change-price hint, and runs a deposit check in checkHasRechargeOrder
 * before requestStreamPrice submits. On success getNextData fetches the next pending item, and
 * showNextDialog can rerun the same screen for it through continuePublish. choosePriceType,
 * isbidd/isSwitchChecked and continueJoin hold the user's choices between these calls.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import sales.guma.yx.goomasales.bean.FlowPrice;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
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
import sales.guma.yx.goomasales.ui.order.dialog.YsChangePriceHintDialog;
import sales.guma.yx.goomasales.ui.publish.ExactAddActivity;
import sales.guma.yx.goomasales.ui.publish.ExactAddSearchActivity;
import sales.guma.yx.goomasales.ui.publish.ExactAddTestActivity;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class JointConfirmPriceActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvImeiHint)
    TextView tvImeiHint;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.tvSourceHint)
    TextView tvSourceHint;
    @BindView(R.id.continueLayout)
    LinearLayout continueLayout;
    @BindView(R.id.ivConfinueTips)
    ImageView ivConfinueTips;
    @BindView(R.id.ivContinueSwitch)
    ImageView ivContinueSwitch;
    @BindView(R.id.tvFixedPriceHint)
    TextView tvFixedPriceHint;
    @BindView(R.id.ivFixedPriceCheckBox)
    ImageView ivFixedPriceCheckBox;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.rlPricePhoto)
    LinearLayout rlPricePhoto;
    @BindView(R.id.tvPriceFeedBack)
    TextView tvPriceFeedBack;
    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(R.id.etStartPrice)
    EditText etStartPrice;
    @BindView(R.id.tvNowReference)
    TextView tvNowReference;
    @BindView(R.id.tvReferenceTitle)
    TextView tvReferenceTitle;
    @BindView(R.id.tvEditPriceTitle)
    TextView tvEditPriceTitle;
    @BindView(R.id.referencePriceLayout)
    LinearLayout referencePriceLayout;
    @BindView(R.id.tvHighPriceTitle)
    TextView tvHighPriceTitle;
    @BindView(R.id.tvHighPriceTitleTip)
    TextView tvHighPriceTitleTip;
    @BindView(R.id.tvFastPriceTitle)
    TextView tvFastPriceTitle;

    @BindView(R.id.editPriceLabelLayout)
    FrameLayout editPriceLabelLayout;
    @BindView(R.id.startPriceLayout)
    LinearLayout startPriceLayout;
    @BindView(R.id.ivAskTip)
    ImageView ivAskTip;
    /**
     * Created by initTipsPop rather than bound, so they stay null until the first tips popup is
     * shown.
     */
    private TextView tvMsg;
    private ImageView ivArrow;
    @BindView(R.id.etBasePrice)
    EditText etBasePrice;
    @BindView(R.id.rangePriceLayout)
    LinearLayout rangePriceLayout;
    @BindView(R.id.priceContentLayout)
    LinearLayout priceContentLayout;
    /**
     * Null until getReferprice succeeds; the custom-price tab, the continue switch and confirm all
     * return early while it is null.
     */
    private FlowPrice mFlowPrice;

    /**
     * "0", "1" and "3" pick where the back action goes; "2" is forced by continuePublish and turns
     * the confirm button into an edit label.
     */
    private String flag;
    private JointBasePhoneInfo mJointBasePhoneInfo;

    /**
     * When true, bidding stays on and isbidd is "1"; the only-fixed-price checkbox tap flips it
     * together with isbidd, so the two stay paired.
     */
    private boolean isSwitchChecked;
    private boolean isInputChecked;
    private String itemId;//物品编码
    /**
     * Set on confirm: the typed or reference start price when bidding is on, else "0".
     */
    private String startPrice;
    private String bidprice;
    private String maxreferenceprice;
    private String memo;
    private String imeiId;
    private String userprice;
    private String pricetype;
    /**
     * Kept as integer text because confirm, the layouts and the feedback page all run
     * Integer.parseInt on it.
     */
    private String referenceprice = "0";// 参考价
    private PopupWindow tipsPopupWindow;
    /**
     * 1 or 0, sent as "isprotect"; its start value comes from the server in getReferprice.
     */
    private int continueJoin;//是否续上拍
    private int isrisk; //风控类型
    private PopupWindow tipsBottomWindow;
    private String desc = "";
    private int choosedPrice;
    /**
     * Suggested price shown to the user, derived in getReferprice from the reference, suggest and
     * limit prices.
     */
    private String mAdvicePrice;
    @BindView(R.id.tvSuggestPrice)
    TextView tvSuggestPrice;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    private int limitprice1Int;
    /**
     * "1" means the item also joins bidding, "0" means only the fixed-price sale; sent as the
     * "isbidd" request field.
     */
    private String isbidd="1";
    /**
     * Which custom sub-mode is active: true for fast price, false for high price; confirm picks
     * its start-price range from it.
     */
    private boolean isSelectFastPrice;
    /**
     * 1 is reference-price mode and 2 is custom price; requestStreamPrice maps these to
     * userpricetype 1 and 3.
     */
    private int choosePriceType = 1;

    /**
     * Binding must run before initDataAndView, which writes to the views. getReferprice comes last
     * because it posts the itemId that initDataAndView reads from the Intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_confirm_price);
        ButterKnife.bind(this);
        initDataAndView(null);
        getReferprice();
    }

    /**
     * A null bean means a first open, so the item data and flag come from the Intent. A non-null
     * bean comes from continuePublish, which has already set itemId and imeiId. Each call resets
     * bidding to on, the continue switch to 0 and the price mode to reference.
     */
    private void initDataAndView(JointBasePhoneInfo bean) {
        tvTitle.setText("确认销售模式及价格");
        isSwitchChecked = true;
        isbidd="1";
        continueJoin = 0;
        tvFixedPriceHint.setText("仅参加一口价");
        // With isSwitchChecked true the "only fixed price" box shows unchecked, which means
        // bidding is on.
        ivFixedPriceCheckBox.setImageResource(isSwitchChecked ? R.mipmap.check_no : R.mipmap.check);
        //获取publish界面传递的数据
        Intent intent = getIntent();
        if (bean == null) {
            mJointBasePhoneInfo = (JointBasePhoneInfo) intent.getSerializableExtra("JointBasePhoneInfo");
            imeiId = intent.getStringExtra("imeiId");
            itemId = intent.getStringExtra("itemId");
            flag = intent.getStringExtra("flag");
        } else {
            mJointBasePhoneInfo = bean;
            flag = "2";
        }
        if ("2".equals(flag)) {
            tvConfirm.setText("确认修改");
        } else {
            tvConfirm.setText("确认发布");
        }
        if (mJointBasePhoneInfo != null) {
            tvLevel.setText(mJointBasePhoneInfo.levelcode);
            tvModelName.setText(mJointBasePhoneInfo.modelname);
            if (!StringUtils.isNullOrEmpty(mJointBasePhoneInfo.skuname)) {
                // The spaced text is written back into the bean, so the feedback page later gets
                // the spaced form too.
                mJointBasePhoneInfo.skuname = mJointBasePhoneInfo.skuname.replace(",", "  ");
                tvSkuName.setText(mJointBasePhoneInfo.skuname);
            }
            tvImeiHint.setText(getImeiTitleHint(mJointBasePhoneInfo.categoryid));

            bidprice = mJointBasePhoneInfo.bidprice;
            if (StringUtils.isNullOrEmpty(mJointBasePhoneInfo.onebiteprice)) {
            } else {
                if (!"0".equals(mJointBasePhoneInfo.onebiteprice)) {
                }
            }
        }


        // imeiId may be empty here; getReferprice fills it from the server when it is.
        tvImei.setText(imeiId);
        tvItemId.setText(itemId);
        choosePriceType = 1;
        // Reference mode is safe before mFlowPrice loads, because only the custom branch of
        // dealPriceLayoutStyle reads it.
        dealPriceLayoutStyle(1);



    }
    /**
     * Clears both tab selections and hides all four price sections, then shows only the sections
     * for the chosen type. Any type other than 1 is treated as custom, which reads mFlowPrice
     * through dealEditPriceStype, so callers must have it loaded.
     */
    private void dealPriceLayoutStyle(int type) {
        tvReferenceTitle.setSelected(false);
        tvEditPriceTitle.setSelected(false);
        referencePriceLayout.setVisibility(View.GONE);
        editPriceLabelLayout.setVisibility(View.GONE);
        rangePriceLayout.setVisibility(View.GONE);
        startPriceLayout.setVisibility(View.GONE);
        if (type == 1) {
            tvReferenceTitle.setSelected(true);
            priceContentLayout.setBackgroundResource(R.drawable.shape_white_right_bottom);
            referencePriceLayout.setVisibility(View.VISIBLE);
            tvTip.setText("参考价是经大数据分析，得出的市场行情价");
        } else {
            tvEditPriceTitle.setSelected(true);
            priceContentLayout.setBackgroundResource(R.drawable.shape_white_left_bottom);
            editPriceLabelLayout.setVisibility(View.VISIBLE);
            startPriceLayout.setVisibility(View.VISIBLE);
            // Matches confirm, which asks for a start price only when isbidd is not "0".
            if ("0".equals(isbidd)) {
                rangePriceLayout.setVisibility(View.GONE);
            } else {
                rangePriceLayout.setVisibility(View.VISIBLE);
            }
            // Entering custom mode always starts in the fast-price sub-mode with empty inputs.
            dealEditPriceStype(true);
        }
        choosePriceType = type;
    }
    /**
     * Clears both price inputs on every call, so switching sub-mode throws away typed values. It
     * then rewrites the hints from mFlowPrice.
     */
    private void dealEditPriceStype(boolean isSelectFastPrice) {
        tvHighPriceTitle.setSelected(false);
        tvFastPriceTitle.setSelected(false);
        etBasePrice.setText("");
        etStartPrice.setText("");
        // The usable high-price count is the server count minus one. For example, a server count
        // of 3 shows "可用2次", while a count of 1 or 0 gives 0 and greys the tab.
        int maxPriceNumber = mFlowPrice.getMaxpricenumber();
        if (maxPriceNumber>= 1) {
            maxPriceNumber = maxPriceNumber - 1;
        }
        tvHighPriceTitleTip.setText("可用" + maxPriceNumber + "次");
        if (maxPriceNumber == 0) {
            tvHighPriceTitle.setBackgroundResource(R.drawable.shape_solid_grey_c30);
            tvHighPriceTitle.setTextColor(getResources().getColor(R.color.tc999));
        }
        if (isSelectFastPrice) {
            tvFastPriceTitle.setSelected(true);
            // The fast-price start range runs from quickminprice to the reference price.
            etBasePrice.setHint("可设置出价范围" + mFlowPrice.getQuickminprice() + "---" + mFlowPrice.getReferenceprice());
            tvTip.setText("按速卖价上拍，可大幅提高中拍率");
        } else {
            // With no uses left, neither tab is selected, but isSelectFastPrice still becomes
            // false.
            if (maxPriceNumber > 0) {
                tvHighPriceTitle.setSelected(true);
                // The high-price start range begins one above the reference price. For example, a
                // reference of 800 and a max of 900 shows 801---900.
                etBasePrice.setHint("可设置出价范围" + (Integer.parseInt(mFlowPrice.getReferenceprice()) + 1) + "---" + mFlowPrice.getMaxreferenceprice());
                tvTip.setText("需加收成交价1%服务费，最高20元>");
            }
        }
        // The fixed-price input range is the same in both sub-modes.
        etStartPrice.setHint("可设置出价范围" + mFlowPrice.getQuickminprice() + "---" + mFlowPrice.getMaxonebiteprice());
        this.isSelectFastPrice = isSelectFastPrice;
    }
    /**
     * Risk type 1 shows the recent-trade text; every other type shows the low-credit text. Either
     * way the dialog only informs and then dismisses.
     */
    private void showRiskDialog() {
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        String contentStr = "经系统监测您的信用等级偏低，将在买家确认后结算。";
        if (1 == mFlowPrice.getRisktype()){
            contentStr = "当前上拍物品近一个月存在交易记录，须待买家确认成交之后再进行结算（如有售后，则待售后完结后结算）。";
        }
        tvContent.setText(Html.fromHtml(contentStr));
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
     * Loads the reference price data for itemId into mFlowPrice and copies its values into fields
     * and views. mJointBasePhoneInfo must already be set, because its price and passnumber are
     * used here.
     */
    private void getReferprice() {
        pressDialogFragment = sales.guma.yx.goomasales.tools.dialogs.DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_REFERENPRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FlowPrice> responseData = ProcessNetData.processFlowPriceInfo(JointConfirmPriceActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    mFlowPrice = responseData.getDatainfo();
                    if (mFlowPrice != null) {
                        referenceprice = mFlowPrice.getReferenceprice();
                        pricetype = mFlowPrice.getPricetype();
                        memo = mFlowPrice.getMemo();
                        userprice = referenceprice;
                        // The reference price also becomes the default user price and the bean's
                        // price.
                        mJointBasePhoneInfo.price = referenceprice;
                        desc = mFlowPrice.getLeveldesc();
                        maxreferenceprice = mFlowPrice.getMaxreferenceprice();
                        // A server IMEI is used only when none arrived from the Intent or the list
                        // item.
                        if (StringUtils.isNullOrEmpty(imeiId)) {
                            imeiId = mFlowPrice.getImei();
                            tvImei.setText(imeiId);
                        }
                        // For yushiuser 1 the continue row is hidden. Otherwise it is shown only
                        // when passnumber is 0, and the switch starts from isprotect.
                        if (1 == mFlowPrice.getYushiuser()){
                            continueLayout.setVisibility(View.GONE);
                        }else {
                            int passNumber = mJointBasePhoneInfo.passnumber;
                            if (passNumber == 0) {
                                continueLayout.setVisibility(View.VISIBLE);
                                continueJoin = mFlowPrice.getIsprotect();
                                if (1 == continueJoin){
                                    ivContinueSwitch.setImageResource(R.mipmap.icon_switch_on);
                                }else {
                                    ivContinueSwitch.setImageResource(R.mipmap.icon_switch_off);
                                }
                                // Source 1 forces the continue switch on and shows the source
                                // hint; the switch tap handler also refuses to turn it off in this
                                // case.
                                if (1 == mFlowPrice.getSource()){
                                    continueJoin = 1;
                                    ivContinueSwitch.setImageResource(R.mipmap.icon_switch_on);
                                    tvSourceHint.setVisibility(View.VISIBLE);
                                }
                            } else {
                                continueLayout.setVisibility(View.GONE);
                            }
                        }

                        String referencePriceStr = referenceprice;
                        // Only the displayed text becomes "暂无" when the price is 0 or less; the
                        // referenceprice field keeps the numeric string.
                        int referencePriceD = Integer.parseInt(referencePriceStr);
                        if (referencePriceD <= 0){
                            referencePriceStr = "暂无";
                            rlPricePhoto.setVisibility(View.GONE);
                        }else {
                            rlPricePhoto.setVisibility(View.VISIBLE);
                        }
                        int suggestPriceD = Integer.parseInt(mFlowPrice.getSuggestprice());
                        // When suggest is 0 or not below the reference, the advice is the
                        // reference minus limitprice1. For example, reference 1000 and limitprice1
                        // 50 give 950. A suggest of 900 against 1000 is used as it stands.
                        if (!(suggestPriceD < referencePriceD) || suggestPriceD == 0){
                            String limitprice1 = mFlowPrice.getLimitprice1();
                            limitprice1Int = Integer.parseInt(limitprice1);
                            mAdvicePrice = String.valueOf(referencePriceD - limitprice1Int) ;
                        } else {
                            choosedPrice = 0;
                            limitprice1Int = 0;
                            mAdvicePrice = String.valueOf(suggestPriceD);
                        }
                        tvSuggestPrice.setText(mAdvicePrice);
                        tvReferPrice.setText(referencePriceStr);
                        tvPriceFeedBack.setVisibility(View.VISIBLE);
                        String showPriceTxt = "¥" + referencePriceStr;
                        tvNowReference.setText(showPriceTxt);
                        isrisk = mFlowPrice.getIsrisk();
                        int risktype = mFlowPrice.getRisktype();
                        // The risk dialog appears only when isrisk is 1 and the risk type is not
                        // 4.
                        if (4 != risktype){
                           if (isrisk == 1){
                               showRiskDialog();
                           }
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * ButterKnife routes taps on every listed id to this one handler, which branches on the view
     * id.
     */
    @OnClick({R.id.ivAskTip, R.id.backRl, R.id.ivFixedPriceCheckBox, R.id.ivContinueSwitch, R.id.tvPriceFeedBack,
            R.id.tvConfirm, R.id.ivConfinueTips, R.id.tvFastPriceTitle, R.id.tvHighPriceTitle,
            R.id.tvEditPriceTitle, R.id.tvReferenceTitle, R.id.ivImeiCopy, R.id.ivGoodNumCopy,
            R.id.tvTip})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // The same flag-to-destination mapping is used by onKeyDown, so the back button
                // and the title back act alike.
                if ("0".equals(flag)) {
                    UIHelper.goPublishActy(this);
                } else if ("1".equals(flag)) {
                    UIHelper.goDraftActy(this);
                } else if ("3".equals(flag)) {
                    finishExactActivity();
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.ivAskTip:
                // Aligns the popup arrow with the icon's horizontal centre, less 9dp, in the
                // popup's own coordinates.
                int arrowLeftMargin = ivAskTip.getLeft() - DensityUtils.dp2px(this, 9) + ivAskTip.getWidth() / 2;
                showTipsWindow(view, arrowLeftMargin,"物品确认上拍后，场次未开始前将在一口价专区定价售卖，默认起拍价为最终成交价，一口价全天开放。");
                break;
            case R.id.ivConfinueTips:
                showTipsBottomWindow(view,
                        "若机器首次上拍流拍后，系统将在次日自动上拍该机器（期间，卖家仅可进行改价，不可下架机器；两天后若机器仍流拍，系统将自动下架机器，需卖家确认后，方可再次进行上拍）。");
                break;
            case R.id.tvTip:
                // Opens the explanation page only in custom high-price mode, where the tip text is
                // about the service fee.
                if (choosePriceType == 2 && !isSelectFastPrice) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("title", "自主定价调整说明");
                    mBundle.putString("url", "https://mp.weixin.qq.com/s/TfogDBASJyIGmmsQN5Bd1A");
                    UIHelper.goBannerWebActy(JointConfirmPriceActy.this, mBundle);
                }
                break;
            case R.id.ivContinueSwitch:
                if (mFlowPrice == null) {
                    return;
                }
                // For source-1 items the switch stays on, and a toast explains why.
                if (1 == mFlowPrice.getSource()){
                    ToastUtil.showToastMessage(this,"同意非拆质检机器上拍期间不下架");
                    return;
                }
                if (1 == continueJoin) {
                    ivContinueSwitch.setImageResource(R.mipmap.icon_switch_off);
                    continueJoin = 0;
                } else {
                    ivContinueSwitch.setImageResource(R.mipmap.icon_switch_on);
                    continueJoin = 1;
                }

                break;
            case R.id.ivFixedPriceCheckBox:
                // Reads the value before it is flipped below. True means the user is opting into
                // fixed price only, so a warning is shown and bidding is turned off.
                if (isSwitchChecked) {
                    showCommonMsgDialog("若仅参加一口价，物品将不进入热门场次售卖，影响物品正常售卖！");
                    ivFixedPriceCheckBox.setImageResource(R.mipmap.check);
                    isbidd = "0";
                } else {
                    ivFixedPriceCheckBox.setImageResource(R.mipmap.check_no);
                    isbidd = "1";
                }
                // In custom mode the start-price range row follows the new bidding state, hidden
                // when bidding turns off.
                if (choosePriceType == 2) {
                    if (isSwitchChecked) {
                        rangePriceLayout.setVisibility(View.GONE);
                    } else {
                        rangePriceLayout.setVisibility(View.VISIBLE);
                    }
                }
                isSwitchChecked = !isSwitchChecked;
                break;
            case R.id.ivImeiCopy:
                copyText(imeiId);
                break;
            case R.id.ivGoodNumCopy:
                copyText(itemId);
                break;
            case R.id.tvConfirm:
                // When isNeedReContract returns true, the flow stops after showing that dialog,
                // before any price check.
                if (isNeedReContract()){
                    showReContractDialog(getReContractDialogType());
                    return;
                }
                if (mJointBasePhoneInfo == null || mFlowPrice == null){
                    return;
                }
                // Holds the fixed-price (onebiteprice) string that is sent on, not an Android
                // Intent.
                String intent;
                String zuidiPriceStr = "0";
                int referencceInt = Integer.parseInt(referenceprice);
                // In reference mode both prices come from the reference. For example, a reference
                // of 1000 with bidding on gives a fixed price of 1000 and a start price of 1000;
                // with bidding off the start price is "0".
                if (choosePriceType == 1) {
                    intent = String.valueOf(referencceInt);
                    startPrice = isSwitchChecked ? String.valueOf(referencceInt) : zuidiPriceStr;
                } else {
                    String editPrice = etBasePrice.getText().toString();
                    String ykouPrice = etStartPrice.getText().toString();
                    // A fixed price is always required; a start price is required only while
                    // bidding is on.
                    if (StringUtils.isNullOrEmpty(ykouPrice)) {
                        ToastUtil.showToastMessage(JointConfirmPriceActy.this, "请设置一口价");
                        return;
                    }
                    if (!"0".equals(isbidd)){
                        if (StringUtils.isNullOrEmpty(editPrice)) {
                            ToastUtil.showToastMessage(JointConfirmPriceActy.this, "请设置起拍价");
                            return;
                        }
                    }
                    // Bounds are inclusive. For example, with quickminprice 700 and
                    // maxonebiteprice 1100, 650 is rejected and 700 passes.
                    int yikouPriceInt = Integer.parseInt(ykouPrice);
                    if (yikouPriceInt < Double.parseDouble(mFlowPrice.getQuickminprice()) || yikouPriceInt > Double.parseDouble(mFlowPrice.getMaxonebiteprice())) {
                        ToastUtil.showToastMessage(JointConfirmPriceActy.this, "一口价可设置出价范围" + mFlowPrice.getQuickminprice() + "--" + mFlowPrice.getMaxonebiteprice());
                        return;
                    }
                    if ("1".equals(isbidd)){
                        int editPriceInt = Integer.parseInt(editPrice);
                        // With a reference of 1000, fast mode accepts a start price from
                        // quickminprice to 1000, and high mode accepts 1001 up to
                        // maxreferenceprice. These are the same ranges shown in the input hints.
                        if (isSelectFastPrice) {
                            if (editPriceInt < Double.parseDouble(mFlowPrice.getQuickminprice())
                                    || editPriceInt > referencceInt) {
                                ToastUtil.showToastMessage(JointConfirmPriceActy.this, "起拍价可设置出价范围" + mFlowPrice.getQuickminprice() + "--" + referencceInt);
                                return;
                            }
                        } else {
                            if (editPriceInt < referencceInt + 1
                                    || editPriceInt > Integer.parseInt(mFlowPrice.getMaxreferenceprice())) {
                                ToastUtil.showToastMessage(JointConfirmPriceActy.this, "起拍价可设置出价范围" + (referencceInt + 1) + "--" + mFlowPrice.getMaxreferenceprice());
                                return;
                            }
                        }
                    }
                    intent = ykouPrice;
                    startPrice = isSwitchChecked ? editPrice : zuidiPriceStr;
                }

                // Tagged items with bidding on get a notice instead of the summary. That dialog
                // only dismisses, so nothing is submitted on this path. Brand ids "1", "15" and
                // "4" pick a title; any other id leaves it empty.
                if (isSwitchChecked && mJointBasePhoneInfo.isTag) {
                    String title = "";
                    String brandId = mJointBasePhoneInfo.brandid;
                    if ("1".equals(brandId)) {
                        title = "苹果 BS";
                    } else if ("15".equals(brandId)) {
                        title = "OPPO DH";
                    } else if ("4".equals(brandId)) {
                        title = "小米官方刻字";
                    }
                    showTagTipsDialog(title);
                } else {
                    showPriceTipsDialog(intent);
                }
                break;
            case R.id.tvPriceFeedBack:
                checkAbleFeedBack();
                break;
            case R.id.tvReferenceTitle:
                // Tapping the tab that is already active does nothing, so typed prices are not
                // cleared.
                if (choosePriceType != 1) {
                    dealPriceLayoutStyle(1);
                }
                break;
            case R.id.tvEditPriceTitle:
                // The custom tab needs mFlowPrice loaded for its ranges, so it is ignored until
                // getReferprice succeeds.
                if (choosePriceType != 2 && mFlowPrice != null) {
                    dealPriceLayoutStyle(2);
                }
                break;
            case R.id.tvHighPriceTitle:
                int maxpricenumber = mFlowPrice.getMaxpricenumber();
                // A server count of 0 or 1 leaves no usable high-price tries, which matches the 0
                // shown by dealEditPriceStype.
                if (maxpricenumber == 0 ||
                        (maxpricenumber >= 1 && maxpricenumber - 1 == 0) ) {
                    ToastUtil.showToastMessage(JointConfirmPriceActy.this, "已流拍7次，定高价不可使用");
                    return;
                }
                dealEditPriceStype(false);
                break;
            case R.id.tvFastPriceTitle:
                // The fast sub-mode has no usage limit, but every tap still clears both inputs.
                dealEditPriceStype(true);
                break;
        }
    }

    /**
     * The notice only informs; its OK button closes it without going on to submit.
     */
    private void showTagTipsDialog(String title)  {
        final GumaDialogSure dlg = new GumaDialogSure(this);
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(title+"机器，仅在一口价场次展示，无法进入竞拍专场。");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Builds the shared tips popup once. Outside-touchable plus a background drawable lets a tap
     * outside close it.
     */
    private void initTipsPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.ask_tips, null, false);
        tvMsg = view.findViewById(R.id.tvMsg);
        ivArrow = view.findViewById(R.id.ivArrow);

        tipsPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());

    }
    /**
     * Acts as a toggle: a second tap dismisses the popup. Otherwise the message and arrow margin
     * are set fresh each time, so one popup serves several icons.
     */
    private void showTipsWindow(View view, int arrowLeftMargin, String message){
        if (tipsPopupWindow == null) {
            initTipsPop();
        }
        if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
        } else {
            tvMsg.setText(message);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = arrowLeftMargin;
            ivArrow.setLayoutParams(layoutParams);
            tipsPopupWindow.showAsDropDown(view);
        }
    }
    /**
     * Built on first use with its message and arrow margin fixed; later calls reuse that view
     * unchanged. It is placed above continueLayout: measure(0, 0) gives the popup's natural height
     * before it shows.
     */
    private void showTipsBottomWindow(View view, String message) {
        if (tipsBottomWindow == null) {
            View tipsView = LayoutInflater.from(this).inflate(R.layout.ask_tips_1, null, false);
            TextView tvMsg = tipsView.findViewById(R.id.tvMsg);
            tvMsg.setText(message);
            ImageView ivBottomArrow = tipsView.findViewById(R.id.ivArrow);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin =  ivConfinueTips.getLeft() - DensityUtils.dp2px(this, 9) + ivConfinueTips.getWidth() / 2;
            ivBottomArrow.setLayoutParams(layoutParams);

            tipsBottomWindow = new PopupWindow(tipsView,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tipsBottomWindow.setFocusable(true);
            tipsBottomWindow.setOutsideTouchable(true);
            tipsBottomWindow.setBackgroundDrawable(new ColorDrawable());
        }
        if (tipsBottomWindow != null && tipsBottomWindow.isShowing()) {
            tipsBottomWindow.dismiss();
        } else {
            View customView = tipsBottomWindow.getContentView();
            customView.measure(0, 0);
            int measuredHeight = customView.getMeasuredHeight();
            int[] location = new int[2];
            continueLayout.getLocationOnScreen(location);
            // The y position is the row's screen top minus the popup height minus 36dp. For
            // example, a 1200px top, a 300px popup and 36dp at 3x density give 792.
            tipsBottomWindow.showAtLocation(view, Gravity.NO_GRAVITY,0, location[1] - measuredHeight - DensityUtils.dp2px(this,36));
        }
    }

    /**
     * Confirming goes straight to submission with the given fixed price, skipping the summary and
     * deposit steps; cancelling only closes the dialog.
     */
    public void showIsYfDialog(final String onebiteprice) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvContent = dlg.getTvContent();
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
     * Its only button leads to the settlement-quota screen.
     */
    public void showQuotaDialog(String errmsg) {
        final GumaDialogSure dlg = new GumaDialogSure(this);
        int color = getResources().getColor(R.color.red);
        dlg.setTvContent(errmsg);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(color);
        tvOk.setText("查看详情");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                UIHelper.goJointSettleQuotaActy(JointConfirmPriceActy.this);
            }
        });
        dlg.show();
    }
    /**
     * Title, text and button are all shown in red; the button only dismisses.
     */
    public void showOneBiddMsgDialog(String msg) {
        final GumaDialogSure dlg = new GumaDialogSure(this);
        int color = getResources().getColor(R.color.red);
        TextView tvContent = dlg.getTvContent();
        tvContent.setTextColor(color);
        tvContent.setText(msg);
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
     * Shows the fixed and start prices for a final check. OK continues toward submission, and
     * cancel restores userprice to the reference price. startPrice must already be set by the
     * confirm handler.
     */
    private void showPriceTipsDialog(final String onebiteprice){
        View view = View.inflate(this, R.layout.sale_price_tips, null);
        TextView tvOneBitPrice = view.findViewById(R.id.tvOneBitPrice);
        TextView tvCommonPrice = view.findViewById(R.id.tvCommonPrice);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvOk = view.findViewById(R.id.tvOk);
        TextView tvOptimHint = view.findViewById(R.id.optimHint);
        TextView tvMatchPrice = view.findViewById(R.id.tvMatchPrice);
        // The optimisation hint shows only when the server sent non-empty labels.
        if (StringUtils.isNullOrEmpty(mFlowPrice.getLabels())) {
            tvOptimHint.setVisibility(View.GONE);
        } else {
            tvOptimHint.setVisibility(View.VISIBLE);
        }
        tvOneBitPrice.setText("一口价场售价：¥" + onebiteprice);
        if ("1".equals(isbidd)) {
            tvCommonPrice.setText("竞拍专场起拍价：¥" + startPrice);
        } else {
            tvCommonPrice.setText("竞拍专场起拍价：关闭");
        }
        tvMatchPrice.setVisibility(View.GONE);//个性价格匹配提示
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.showAtCenter();
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String sPrice = "0";
                // The start price used for the comparison is "0" when bidding is off.
                if ("1".equals(isbidd)) {
                    sPrice = startPrice;
                }
                // When isyushistreamed is 1 and the start price is at or above lastyushiprice, the
                // change-price hint appears first. For example, 950 against 900 shows the hint.
                // Its confirm still leads to the same deposit check.
                if (1 == mFlowPrice.getIsyushistreamed() &&
                        Double.parseDouble(sPrice) >= Double.parseDouble(mFlowPrice.getLastyushiprice())) {
                    showYsChnagePriceDialog(onebiteprice);
                } else  {
                    checkHasRechargeOrder(onebiteprice);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userprice = referenceprice;
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads back the clipboard's first item and shows it, so the user sees exactly what was
     * copied.
     */
    private void copyText(String text) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);

        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
        String pasteData = item.getText().toString();
        showCommonMsgDialog("复制的内容： " + pasteData);
    }

    /**
     * Confirming sets isbidd from isSwitchChecked; isClose only picks the wording and whether to
     * scroll.
     */
    private void showBiddingDialog(final boolean isClose) {

        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        String content;
        if (isClose) {
            content = "您确定不参与竞价销售吗？";
        } else {
            content = "您确定参与竞价销售吗？";
        }
        dialogSureCancel.setTvContent(content);

        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSwitchChecked) {
                    isbidd = "0";
                } else {
                    isbidd = "1";
                    if (!isClose) {
                        // The scroll is posted so it runs after pending layout, when the bottom of
                        // the content is known.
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
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Submits the price settings for itemId. userprice is startPrice only while bidding is on,
     * otherwise "0"; floatprice is always "0".
     */
    private void requestStreamPrice(String onebiteprice) {
        pressDialogFragment = sales.guma.yx.goomasales.tools.dialogs.DialogUtil.showProgressDialog(JointConfirmPriceActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        requestMap.put("onebiteprice", onebiteprice);
        requestMap.put("isbidd", isbidd);
        if ("1".equals(isbidd)){
            requestMap.put("userprice", startPrice);
            requestMap.put("floatprice", "0");
        } else{
            requestMap.put("floatprice", "0");
            requestMap.put("userprice", "0");
        }
        requestMap.put("referenceprice", referenceprice);
        requestMap.put("memo", memo);
        requestMap.put("pricetype", pricetype);
        requestMap.put("isprotect", String.valueOf(continueJoin));
        int userpricetype ;
        if (choosePriceType != 1) {
            userpricetype = 3;
        } else {
            userpricetype = 1;
        }
        requestMap.put("userpricetype", String.valueOf(userpricetype));
        GoomaHttpApi.httpRequest(JointConfirmPriceActy.this, URLs.SET_JOINT_IMAGE_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(JointConfirmPriceActy.this, resultStr);
                // On success the next pending item is looked up; flag "3" also closes the
                // exact-add screens behind this one.
                if (responseData.getErrcode() == 0) {
                    getNextData();
                    if ("3".equals(flag)) {
                        finishExactActivity();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            // Server rejections arrive here. A data "flag" of "0" shows a toast, any other value
            // opens the quota dialog, and no data falls back to a toast. The local flag shadows
            // the field of the same name.
            @Override
            public void doFailureNext(String resultStr) {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keys = {"flag"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(JointConfirmPriceActy.this, resultStr, keys);
                HashMap<String, String> hashMap = responseData.getDatainfo();
                String errmsg = responseData.getErrmsg();
                if (hashMap != null) {
                    String flag = hashMap.get(keys[0]);
                    if ("0".equals(flag)) {
                        ToastUtil.showToastMessage(getApplicationContext(), errmsg);
                    } else {
                        showQuotaDialog(errmsg);
                    }
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), errmsg);
                }
            }
        });
    }

    /**
     * Closes the three exact-add screens through AppManager, by class.
     */
    private void finishExactActivity() {
        AppManager appManager = AppManager.getAppManager();
        appManager.finishActivity(ExactAddActivity.class);
        appManager.finishActivity(ExactAddSearchActivity.class);
        appManager.finishActivity(ExactAddTestActivity.class);
    }

    /**
     * Asks the server whether a price feedback is allowed. source is "2" when passnumber is 0 and
     * "3" otherwise, the same rule goFeedBackPage uses.
     */
    private void checkAbleFeedBack() {
        pressDialogFragment = sales.guma.yx.goomasales.tools.dialogs.DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("itemid", itemId);
        requestMap.put("source", mJointBasePhoneInfo.passnumber == 0 ? "2" : "3");
        GoomaHttpApi.httpRequest(this, URLs.CHECK_ABLE_FEEDBACK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keys = {"isfeedback"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(JointConfirmPriceActy.this, resultStr, keys);
                HashMap<String, String> hashMap = responseData.getDatainfo();
                if (hashMap != null && hashMap.containsKey(keys[0])) {
                    String status = hashMap.get(keys[0]);
                    // An isfeedback of "1" blocks feedback and shows the server message; any other
                    // value opens the form; a missing key does nothing.
                    if ("1".equals(status)) {
                        ToastUtil.showToastMessage(JointConfirmPriceActy.this, responseData.getErrmsg());
                    } else {
                        goFeedBackPage();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointConfirmPriceActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Fills the feedback form from the current item. referenceprice must be integer text, since it
     * is parsed into price.
     */
    private void goFeedBackPage() {
        if (mJointBasePhoneInfo == null) {
            return;
        }

        PriceFeedBackBean mPriceFeedBackBean = new PriceFeedBackBean();
        mPriceFeedBackBean.modelname = mJointBasePhoneInfo.modelname;
        mPriceFeedBackBean.skuname = mJointBasePhoneInfo.skuname;
        mPriceFeedBackBean.levelcode = mJointBasePhoneInfo.levelcode;
        mPriceFeedBackBean.desc = desc;
        mPriceFeedBackBean.itemid = itemId;
        mPriceFeedBackBean.checkid = "";
        mPriceFeedBackBean.price = Integer.parseInt(referenceprice);
        if (mJointBasePhoneInfo.passnumber == 0) {
            mPriceFeedBackBean.source = "2";
        } else {
            mPriceFeedBackBean.source = "3";
        }
        UIHelper.goPriceFeedBackActivityActy(JointConfirmPriceActy.this, mPriceFeedBackBean);
    }
    /**
     * Checks for unpaid amounts before submitting; the request sends no parameters.
     */
    private void checkHasRechargeOrder(final String price) {
        pressDialogFragment = sales.guma.yx.goomasales.tools.dialogs.DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(JointConfirmPriceActy.this, resultStr);
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo mWithdrawCheckInfo  = responseData.getDatainfo();
                    if (mWithdrawCheckInfo != null) {
                        int returnamount = mWithdrawCheckInfo.getReturnamount();
                        int marginamount = mWithdrawCheckInfo.getMarginamount();
                        // When both amounts are positive their sum is asked for; for example, 200
                        // plus 300 shows ¥500. A positive margin alone shows just the margin. Any
                        // other case, including a positive return amount with zero margin,
                        // submits.
                        if (returnamount > 0 && marginamount >0){
                            String   msg = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(msg,"需补充金额",String.valueOf(returnamount + marginamount));
                        }else if (marginamount > 0){
                            String msg = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(msg,"需补充金额",String.valueOf(marginamount));
                        }else {
                            requestStreamPrice(price);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(JointConfirmPriceActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * The needed amount is highlighted through the HTML font tag. OK opens the recharge screen,
     * and a tap outside cancels.
     */
    private void showChargeDialog(String msg, String text, String price) {
        final GumaDialogSureClose dialogSureClose = new GumaDialogSureClose(this);
        TextView tvContent = dialogSureClose.getTvContent();
        TextView tvTip = dialogSureClose.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(msg+"<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(text+"："+"<font color='#ff003c'>¥"+price+"</font>"));
        dialogSureClose.setTvOk("去充值");
        dialogSureClose.setCanCancelOutSide(true);
        dialogSureClose.show();
        dialogSureClose.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureClose.dismiss();
                UIHelper.goRechargeActy(JointConfirmPriceActy.this);
            }
        });
    }

    /**
     * Only the confirm callback goes on to the deposit check; if that callback never fires,
     * nothing is submitted.
     */
    private void showYsChnagePriceDialog(final String onebiteprice) {
        YsChangePriceHintDialog changePriceHintDialog = new YsChangePriceHintDialog();
        changePriceHintDialog.setConfirmListener(new YsChangePriceHintDialog.ConfirmListener() {
            @Override
            public void confirmed() {
                checkHasRechargeOrder(onebiteprice);
            }
        });
        String msg = "当前物品鱼市已流拍，建议下调起拍价！";
        changePriceHintDialog.showChangePriceHintDialog(msg, this);
    }

    /**
     * Requests a one-row page of the goods list with fixed filters, so at most one next item comes
     * back.
     */
    private void getNextData() {
        pressDialogFragment = sales.guma.yx.goomasales.tools.dialogs.DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("affirm", "1");
        requestMap.put("status", "5");
        requestMap.put("page", "1");
        requestMap.put("pagesize", "1");
        requestMap.put("isbidd", "1");
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_GOODS_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<JointGoodsListBean>> response = ProcessNetData.disposeJointGoodsList(JointConfirmPriceActy.this, resultStr);
                if (response.getErrcode() == 0) {
                    List<JointGoodsListBean> goodsList = response.getDatainfo();
                    JointGoodsListBean goodsListItem = null;
                    // Relies on the list being non-null whenever errcode is 0; an empty list
                    // passes null to the dialog.
                    int size = goodsList.size();
                    if (size > 0) {
                        goodsListItem = goodsList.get(0);
                    }
                    showNextDialog(goodsListItem);
                }
            }

            @Override
            public void doFailure(String msg) {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                sales.guma.yx.goomasales.tools.dialogs.DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Back returns RESULT_OK and closes the screen. Next resets scroll and focus, then either
     * reloads this screen for the next item or, when none is left, shows a toast and finishes
     * after 1000 ms.
     */
    private void showNextDialog(final JointGoodsListBean goodsListItem) {
        View view = View.inflate(this, R.layout.item_set_price_success, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvBack = view.findViewById(R.id.tvBack);
        TextView tvNext = view.findViewById(R.id.tvNext);
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.setWidthSacle(0.8f);
        String modelname = mJointBasePhoneInfo.modelname;
        tvContent.setText(modelname + "上拍成功");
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
                etBasePrice.clearFocus();
                scrollView.scrollTo(0,0);
                if (goodsListItem == null) {
                    ToastUtil.showToastMessage(getApplicationContext(), "没有待确认物品");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    continuePublish(goodsListItem);
                }
            }
        });
        dialog.showAtCenter();
    }

    /**
     * itemId and imeiId must be set before initDataAndView, which shows them, and before
     * getReferprice, which posts itemId. The bean's price is replaced by the reference price once
     * getReferprice succeeds.
     */
    private void continuePublish(JointGoodsListBean goodsListItem) {
        JointBasePhoneInfo bean = new JointBasePhoneInfo();
        bean.levelcode = goodsListItem.getLevelcode();
        bean.modelname = goodsListItem.getModelname();
        bean.skuname = goodsListItem.getSkuname();
        bean.categoryid = goodsListItem.getCategoryid();
        bean.price = goodsListItem.getBidprice();
        bean.bidprice = goodsListItem.getBidprice();
        bean.passnumber = goodsListItem.getPassnumber();
        bean.onebiteprice = goodsListItem.getOnebiteprice();
        bean.isbidd = goodsListItem.getIsbidd();
        itemId = goodsListItem.getItemid();
        imeiId = goodsListItem.getImei();
        initDataAndView(bean);
        getReferprice();
    }


    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Uses the same flag mapping as the title back button before passing the key on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("0".equals(flag)) {
                UIHelper.goPublishActy(this);
            } else if ("1".equals(flag)) {
                UIHelper.goDraftActy(this);
            } else if ("3".equals(flag)) {
                finishExactActivity();
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
