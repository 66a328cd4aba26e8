/*
 * Lets a seller set a starting auction price for one product and submit it. onCreate reads
 * productId and flag from the Intent, then getReferprice loads the product's level, model, SKU and
 * reference price into the header views. Pressing confirm runs a chain. The input is validated,
 * showPriceTipsDialog asks the seller to confirm, checkHasRechargeOrder asks the server whether
 * the deposit is short, and only when it is not does requestStreamPrice submit the price. Each
 * request overwrites the shared requestMap and pressDialogFragment fields before sending.
 */
package sales.guma.yx.goomasales.ui.c;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.CFlowPrice;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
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

public class CConfirmPriceActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @BindView(R.id.tvModelName)
    TextView tvModelName;

    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.refrePriceLayout)
    LinearLayout refrePriceLayout;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;

    @BindView(R.id.tvFixedTitleHint)
    TextView tvFixedTitleHint;

    @BindView(R.id.ivFixedPriceTips)
    ImageView ivFixedPriceTips;

    @BindView(R.id.etFixedPrice)
    EditText etFixedPrice;

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;


    /**
     * Last reference model from the server; stays null until getReferprice gets errcode 0 with a
     * non-null model.
     */
    private CFlowPrice mFlowPrice;
    private int choosedPrice;
    private String mAdvicePrice;
    private int limitprice1Int;
    private String maxreferenceprice;
    private int isrisk;
    private String productId;
    /**
     * Reference price string sent with the submission; it starts as "0" so a submit made before
     * the reference response still sends a number.
     */
    private String referenceprice = "0";
    /**
     * Price type copied from the reference response and echoed to SET_SHOP_PRICE; 0 until that
     * response arrives.
     */
    private int pricetype;
    private String isbidd = "1";
    /**
     * Set to referenceprice when the reference loads and reset to it when the seller cancels the
     * confirmation dialog.
     */
    private String userprice;
    /**
     * Intent extra; the value "2" switches the confirm button to the edit label.
     */
    private String flag;
    private int selectFlag;
    private String desc = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_confirm_price);
        ButterKnife.bind(this);
        initDataAndView();
        getReferprice();
    }

    /**
     * Single handler for the three clickable views wired by the view binding.
     */
    @OnClick({R.id.backRl, R.id.tvConfirm, R.id.ivFixedPriceTips})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivFixedPriceTips:
                // The popup is built on the first tap, so tvMsg and ivArrow are non-null only
                // after this call.
                if (tipsPopupWindow == null) initTipsPop();
                // A second tap on the icon while the popup is showing closes it instead of
                // reopening it.
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                    return;
                }
                tvMsg.setText("全天三场竞价销售，价高者得。\n平台精选品质货源，出价自由随心挑。\n商品纯原、支持48小时内无理由退货。\n（注：本场次支持与卖家在线协商售后）");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // position the arrow under the centre of the tips icon
                params.leftMargin = ivFixedPriceTips.getLeft() - DensityUtils.dp2px(this, 9) + ivFixedPriceTips.getWidth() / 2;
                // With the margin computed above, e.g. icon left 300 px, width 60 px and 9 dp = 27
                // px at density 3, the arrow gets 300 - 27 + 30 = 303 px; it is set before
                // showAsDropDown so the popup opens with the arrow already placed.
                ivArrow.setLayoutParams(params);
                tipsPopupWindow.showAsDropDown(ivFixedPriceTips);
                break;
            case R.id.tvConfirm:
                // When isNeedReContract() is true the contract dialog is shown and no price is
                // read or sent.
                if (isNeedReContract()) {
                    showReContractDialog(getReContractDialogType());
                    return;
                }
                String onebiteprice = etFixedPrice.getText().toString().trim();
                // Empty or whitespace-only input stops here with a toast asking for the starting
                // price.
                if (StringUtils.isNullOrEmpty(onebiteprice)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入竞拍底价");
                    return;
                }
                // The text is parsed as a whole number; zero and negative values are rejected
                // next, so only a positive price reaches the confirmation dialog.
                int inputPrice = Integer.parseInt(onebiteprice);
                if (inputPrice <= 0) {
                    ToastUtil.showToastMessage(this, "竞拍底价不能为0");
                    return;
                }
                // Submission continues only from that dialog's OK button.
                showPriceTipsDialog(onebiteprice);
                break;

        }
    }


    /**
     * Reads productId here, which getReferprice needs, so this must run before the reference
     * request.
     */
    private void initDataAndView() {
        tvTitle.setText("确认上拍");
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        flag = intent.getStringExtra("flag");
        // "2".equals also copes with a missing extra: flag "2" gives the edit label, any other
        // value including null gives the listing label.
        if ("2".equals(flag)) tvConfirm.setText("确认修改");
        else tvConfirm.setText("确认上拍");
    }

    /**
     * Fetches reference data for productId from GET_SHOP_REFERENCE; the progress dialog is
     * dismissed on success, failure and hideLoadingDialog alike.
     */
    private void getReferprice() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("productid", productId);
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_REFERENCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<CFlowPrice> responseData = ProcessNetData.processCFlowPrice(resultStr);
                // A nonzero errcode leaves every view and field unchanged.
                if (0 == responseData.getErrcode()) {
                    mFlowPrice = responseData.model;
                    // A null model returns before any update, so referenceprice keeps its previous
                    // value ("0" on first load).
                    if (mFlowPrice == null) return;
                    setView();
                    referenceprice = mFlowPrice.getReferenceprice();
                    pricetype = mFlowPrice.getPricetype();
                    userprice = referenceprice;
                    String priceMsg;
                    // Zero or negative shows the "none" text; e.g. "1200" shows "¥1200".
                    // referenceprice must parse as a decimal number here.
                    if (Double.parseDouble(referenceprice) <= 0) {
                        priceMsg = "暂无";
                    } else {
                        priceMsg = "¥" + referenceprice;
                    }
                    // The reference row is visible only when isshow is 1; any other value hides
                    // it.
                    if (1 == mFlowPrice.getIsshow()) {
                        refrePriceLayout.setVisibility(View.VISIBLE);
                    } else {
                        refrePriceLayout.setVisibility(View.GONE);
                    }
                    choosedPrice = 0;
                    limitprice1Int = 0;
                    tvReferPrice.setText(priceMsg);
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
     * Tips popup and its two child views, all created together by initTipsPop.
     */
    private PopupWindow tipsPopupWindow;
    private TextView tvMsg;
    private ImageView ivArrow;

    private void initTipsPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.ask_tips, null, false);
        tvMsg = (TextView) contentView.findViewById(R.id.tvMsg);
        ivArrow = (ImageView) contentView.findViewById(R.id.ivArrow);

        // Popup spans the full width and is as tall as its content.
        tipsPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable, so a tap outside the popup
        // or Back dismisses it.
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }


    /**
     * Needs mFlowPrice non-null; getReferprice calls it only after that check.
     */
    private void setView() {
        tvLevel.setText(mFlowPrice.getLevelcode());
        tvModelName.setText(mFlowPrice.getModelname());
        // Commas between SKU attributes become two spaces, e.g. "128G,Black" becomes "128G
        // Black".
        String skuName = mFlowPrice.getSkuname().replace(",", "  ");
        tvSkuName.setText(skuName);
    }

    /**
     * Puts content on the clipboard as plain text, then reads back the first item of the primary
     * clip, so the dialog shows what the clipboard actually holds.
     */
    private void copyText(String content) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        ClipData clipData = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(clipData);

        ClipData.Item citem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = citem.getText().toString();
        showCommonMsgDialog("复制的内容： " + text);
    }

    /**
     * One-button notice that low credit delays settlement until the buyer confirms; the button
     * only dismisses.
     */
    private void showRiskDialog() {
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        String contentStr = "经系统监测您的信用等级偏低，将在买家确认后结算。";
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
     * Same one-button dialog, but title, message and button all use the red colour resource.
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
     * Sends productid, the reference price and price type from getReferprice, and the entered
     * amount to SET_SHOP_PRICE; reached only after checkHasRechargeOrder finds no deposit
     * shortfall.
     */
    private void requestStreamPrice(String onebiteprice) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("productid", productId);
        requestMap.put("referenceprice", referenceprice);
        requestMap.put("pricetype", String.valueOf(pricetype));
        requestMap.put("amount", onebiteprice);
        GoomaHttpApi.httpRequest(this, URLs.SET_SHOP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CConfirmPriceActy.this, resultStr);
                // On success it opens the publish-success screen, posts an EventBus Message with
                // what = 1, and closes this screen.
                if (0 == responseData.getErrcode()) {
                    UIHelper.goCPublishSucesActy(CConfirmPriceActy.this, productId);
                    EventBus.getDefault().post(Message.obtain(null, 1));
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The same what = 1 event is posted on failure too, so subscribers hear of the
                // attempt whether or not the price was saved; the server message is toasted.
                EventBus.getDefault().post(Message.obtain(null, 1));
                ToastUtil.showToastMessage(CConfirmPriceActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Queries GET_NOPAY_MONEY with an empty parameter map; onebiteprice is only carried through to
     * requestStreamPrice.
     */
    private void checkHasRechargeOrder(final String onebiteprice) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(CConfirmPriceActy.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (0 == responseData.getErrcode()) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    // A nonzero errcode or null datainfo ends the chain with no dialog and no
                    // submission.
                    if (checkInfo != null) {
                        int amount = checkInfo.getReturnamount();
                        int margin = checkInfo.getMarginamount();
                        String text;
                        // Only margin > 0 blocks: return 50 and margin 100 show a required 150,
                        // margin 100 alone shows 100, while return 50 with margin 0 falls to the
                        // else and submits.
                        if (amount > 0 && margin > 0) {
                            text = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(text, "需补充金额", String.valueOf(amount + margin));
                        } else if (margin > 0) {
                            text = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                            showChargeDialog(text, "需补充金额", String.valueOf(margin));
                        } else {
                            requestStreamPrice(onebiteprice);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(CConfirmPriceActy.this, msg) ;
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Shows text plus a note to wait 30 minutes after recharging, and the amount in red via an
     * HTML font tag; OK dismisses and opens the recharge screen, tapping outside closes with no
     * action.
     */
    private void showChargeDialog(String text, String moneyHintMsg, final String money) {
        final GumaDialogSureClose dialogSureClose = new GumaDialogSureClose(this);
        TextView tvContent = dialogSureClose.getTvContent();
        TextView tvTip = dialogSureClose.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(text + "<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：<font color='#ff003c'>¥" + money + "</font>"));
        dialogSureClose.setTvOk("去充值");
        dialogSureClose.setCanCancelOutSide(true);
        dialogSureClose.show();
        dialogSureClose.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureClose.dismiss();
                UIHelper.goRechargeActy(CConfirmPriceActy.this);
            }
        });
    }

    /**
     * Confirmation dialog for the starting price: only the common price row is filled, the
     * one-bite and match-price rows are hidden.
     */
    private void showPriceTipsDialog(final String onebiteprice) {
        View view = View.inflate(this, R.layout.sale_price_tips, null);
        TextView tvOneBitPrice = (TextView) view.findViewById(R.id.tvOneBitPrice);
        TextView tvCommonPrice = (TextView) view.findViewById(R.id.tvCommonPrice);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tvOk);
        TextView tvOptimHint = (TextView) view.findViewById(R.id.optimHint);
        TextView tvMatchPrice = (TextView) view.findViewById(R.id.tvMatchPrice);

        tvCommonPrice.setText("竞拍底价：¥" + onebiteprice);
        tvOneBitPrice.setVisibility(View.GONE);
        tvMatchPrice.setVisibility(View.GONE);
        final CustomDialog dialog = new CustomDialog(this, view);
        dialog.showAtCenter();
        // OK starts the deposit check, which leads to submission.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkHasRechargeOrder(onebiteprice);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets userprice to the reference price and sends nothing.
                userprice = referenceprice;
                dialog.dismiss();
            }
        });
    }

}
