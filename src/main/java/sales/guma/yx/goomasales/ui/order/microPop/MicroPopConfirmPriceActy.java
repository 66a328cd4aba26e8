/*
 * Lets a seller confirm or change a fixed price for one item. It reads the item id, a
 * JointBasePhoneInfo and a flag from the launching intent and fills the header. It then asks the
 * server for reference-price data and shows the reference and suggested prices. On confirm, the
 * entered price is checked against the reference price and any earlier fixed price. Next, the
 * account's outstanding amounts are checked, and only without a shortfall is the price posted. The
 * reference price and price type from the first request are kept in fields and sent again with the
 * price, and the reference price also replaces mJointBasePhoneInfo.price, which the confirm checks
 * read.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import sales.guma.yx.goomasales.bean.FlowPrice;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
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

public class MicroPopConfirmPriceActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivGoodNumCopy)
    ImageView ivGoodNumCopy;
    @BindView(R.id.tvItemId)
    TextView tvItemId;
    @BindView(R.id.itemIdLl)
    LinearLayout itemIdLl;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.imeiLl)
    LinearLayout imeiLl;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvImeiHint)
    TextView tvImeiHint;
    @BindView(R.id.historyPriceLayout)
    LinearLayout historyPriceLayout;
    @BindView(R.id.etFixedPrice)
    EditText etFixedPrice;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.tvSuggestPrice)
    TextView tvSuggestPrice;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvFixedTitleHint)
    TextView tvFixedTitleHint;
    @BindView(R.id.ivFixedPriceTips)
    ImageView ivFixedPriceTips;
    @BindView(R.id.tvHistoryPrice)
    TextView tvHistoryPrice;
    /**
     * Item id from the intent; it is sent with both item requests and can be copied by the user.
     */
    private String itemId;
    /**
     * IMEI from the reference-price response; it stays null until that response arrives, so
     * copying before then does nothing.
     */
    private String imeiId;
    private JointBasePhoneInfo mJointBasePhoneInfo;
    private PopupWindow tipsPopupWindow;
    private TextView tvMsg;
    private ImageView ivArrow;
    /**
     * Launch mode from the intent: "2" labels the button as a change instead of a publish, and "3"
     * also closes the ExactAdd screens after a successful submit.
     */
    private String flag;
    @BindView(R.id.tvRule)
    TextView tvRule;
    /**
     * Starts as "0" and is replaced by the server value; it is sent back unchanged as the
     * referenceprice parameter of the price submission.
     */
    private String referenceprice = "0";
    private int limitprice1Int;
    private String isbidd = "1";
    private String userprice, mAdvicePrice, desc = "", pricetype;
    private int isrisk;
    private int selectFlag;
    private int choosedPrice;
    private FlowPrice mFlowPrice;
    @BindView(R.id.rlPricePhoto)
    LinearLayout rlPricePhoto;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    private String maxreferenceprice;

    /**
     * initDataAndView must run first because getReferprice sends the itemId that it reads from the
     * intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_pop_confirm_price);
        ButterKnife.bind(this);
        initDataAndView();
        getReferprice();
    }

    @OnClick({R.id.backRl, R.id.ivGoodNumCopy, R.id.ivImeiCopy, R.id.ivFixedPriceTips, R.id.tvConfirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivGoodNumCopy:
                copyText(itemId);
                break;
            case R.id.ivImeiCopy:
                copyText(imeiId);
                break;
            case R.id.tvConfirm:
                // When isNeedReContract() holds, only the dialog of the type from
                // getReContractDialogType() is shown, and no price is checked or sent.
                if (this.isNeedReContract()) {
                    this.showReContractDialog(this.getReContractDialogType());
                } else {
                    if (mJointBasePhoneInfo == null) {
                        return;
                    }
                    String onebiteprice = etFixedPrice.getText().toString().trim();
                    if (StringUtils.isNullOrEmpty(onebiteprice)) {
                        ToastUtil.showToastMessage(getApplicationContext(), "请输入一口价");
                        return;
                    }
                    // The field is expected to hold digits only, since it is parsed straight to an
                    // int.
                    int inputPrice = Integer.parseInt(onebiteprice);
                    if (inputPrice <= 0) {
                        ToastUtil.showToastMessage(this, "一口价价格不能为0");
                        return;
                    }
                    // priceD is the reference price written by getReferprice; before that response
                    // arrives it is whatever price the intent's object carried.
                    int priceD = Integer.parseInt(mJointBasePhoneInfo.price);
                    // Rejects prices under half the reference: with priceD 300, an input of 149
                    // gives 298 < 300 and shows the low-price dialog, while 150 passes.
                    if (inputPrice * 2 < priceD) {
                        String msg = "您的一口价价格设置较低\n请您重新设置！";
                        showOneBiddMsgDialog(msg);
                        return;
                    }
                    //参考价<=500时区间【0~1000】，>500时不超过参考价两倍
                    if (priceD <= 500 && inputPrice > 1000) {
                        ToastUtil.showToastMessage(this, "一口价价格超出范围");
                        return;
                    }
                    if (priceD > 500 && inputPrice > priceD * 2) {
                        ToastUtil.showToastMessage(this, "一口价价格超出范围");
                        return;
                    }

                    // An existing fixed price caps the new one: if 900 was set before, 950 is
                    // refused and 900 or less continues. An empty or "0" earlier price sets no
                    // cap.
                    if (!StringUtils.isNullOrEmpty(mJointBasePhoneInfo.onebiteprice) && !"0".equals(mJointBasePhoneInfo.onebiteprice) &&  inputPrice >  Integer.parseInt(mJointBasePhoneInfo.onebiteprice)){
                        ToastUtil.showToastMessage(this, "设置的价格不能高于当前一口价");
                        return;
                    }

                    // Passing validation does not submit directly; the outstanding-amount check
                    // decides whether requestStreamPrice runs.
                    checkHasRechargeOrder(onebiteprice);

                }
                break;
            case R.id.ivFixedPriceTips:
                // The popup is built lazily on the first tap, and later taps reuse it, toggling
                // between dismissing and showing.
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                    tipsPopupWindow.dismiss();
                } else {
                    tvMsg.setText("卖家将机器上架至“讨价还价”，买家可进行议价，由卖家选择接受或拒绝。若卖家接受，则以买家出价成交；同时，卖家可选择修改价格，若买家接受，则订单撮合成功（注意：买家议价、卖家修改价格，需在6小时内确认，若未在规定时间内确认，则默认撮合失败）。");
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Places the arrow under the icon's centre, 9dp to the left. For example, a
                    // left edge of 300px, a width of 40px and 9dp = 27px gives 300 - 27 + 20 =
                    // 293px.
                    params.leftMargin = ivFixedPriceTips.getLeft() - DensityUtils.dp2px(this, 9) + ivFixedPriceTips.getWidth() / 2;
                    ivArrow.setLayoutParams(params);
                    tipsPopupWindow.showAsDropDown(ivFixedPriceTips);
                }
                break;
        }
    }

    /**
     * Fills the header from the intent data. The item fields stay empty when no JointBasePhoneInfo
     * was passed, but the item id is always shown.
     */
    private void initDataAndView() {
        tvTitle.setText("确认销售模式及价格");
        Intent intent = getIntent();
        itemId = intent.getStringExtra("itemId");
        mJointBasePhoneInfo = (JointBasePhoneInfo) intent.getSerializableExtra("JointBasePhoneInfo");
        flag = intent.getStringExtra("flag");
        if ("2".equals(flag)) {
            tvConfirm.setText("确认修改");
        } else {
            tvConfirm.setText("确认发布");
        }
        if (mJointBasePhoneInfo != null) {
            tvLevel.setText(mJointBasePhoneInfo.levelcode);
            tvModelName.setText(mJointBasePhoneInfo.modelname);
            if (!StringUtils.isNullOrEmpty(mJointBasePhoneInfo.skuname)) {
                // Rewrites skuname in the shared object itself, replacing each comma with two
                // spaces, so later readers of mJointBasePhoneInfo see the spaced form.
                mJointBasePhoneInfo.skuname = mJointBasePhoneInfo.skuname.replace(",", "  ");
                tvSkuName.setText(mJointBasePhoneInfo.skuname);
            }
            tvImeiHint.setText(getImeiTitleHint(mJointBasePhoneInfo.categoryid));
            // The earlier fixed-price row appears only when that price is non-empty and not "0".
            if (!StringUtils.isNullOrEmpty(mJointBasePhoneInfo.onebiteprice) && !"0".equals(mJointBasePhoneInfo.onebiteprice)) {//一口价
                historyPriceLayout.setVisibility(View.VISIBLE);
                tvHistoryPrice.setText("¥" + mJointBasePhoneInfo.onebiteprice);
            } else {
                historyPriceLayout.setVisibility(View.GONE);
            }
        }
        tvItemId.setText(itemId);
    }

    /**
     * Loads reference-price data for itemId under a progress dialog held in the inherited
     * pressDialogFragment. Every callback dismisses it, so it never stays open after the call
     * ends.
     */
    private void getReferprice() {
        pressDialogFragment = DialogUtil.showProgressDialog(MicroPopConfirmPriceActy.this, pressDialogFragment, "");
        // requestMap is an inherited field, and each request replaces it with a new map.
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_REFERENPRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FlowPrice> responseData = ProcessNetData.processFlowPriceInfo(MicroPopConfirmPriceActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    mFlowPrice = responseData.getDatainfo();
                    if (mFlowPrice != null) {
                        imeiId = mFlowPrice.getImei();
                        tvImei.setText(imeiId);
                        referenceprice = mFlowPrice.getReferenceprice();
                        pricetype = mFlowPrice.getPricetype();
                        // The reference price is copied into userprice and into
                        // mJointBasePhoneInfo.price, which is the value the confirm checks read.
                        userprice = referenceprice;
                        if (mJointBasePhoneInfo != null) {
                            mJointBasePhoneInfo.price = referenceprice;
                        }
                        desc = mFlowPrice.getLeveldesc();
                        maxreferenceprice = mFlowPrice.getMaxreferenceprice();
                        //price<=0没有参考价，>0有参考价
                        int referencePriceD = Integer.parseInt(referenceprice);
                        String priceMsg = "";
                        if (referencePriceD <= 0) {
                            priceMsg = "暂无";
                            rlPricePhoto.setVisibility(View.GONE);
                        } else {
                            priceMsg = "¥" + referenceprice;
                            rlPricePhoto.setVisibility(View.VISIBLE);
                        }
                        int suggestPriceD = Integer.parseInt(mFlowPrice.getSuggestprice());
                        // Uses the server suggestion only when it is non-zero and below the
                        // reference price: reference 1000 and suggestion 900 give 900 with
                        // limitprice1Int at 0. Otherwise the advice is the reference minus
                        // limitprice1, so 1000 and 50 give 950.
                        if (suggestPriceD < referencePriceD && suggestPriceD != 0) {
                            choosedPrice = 0;
                            limitprice1Int = 0;
                            mAdvicePrice = String.valueOf(suggestPriceD);
                        } else {
                            String limitprice1 = mFlowPrice.getLimitprice1();
                            limitprice1Int = Integer.parseInt(limitprice1);
                            mAdvicePrice = String.valueOf(referencePriceD - limitprice1Int);
                        }
                        tvSuggestPrice.setText(mAdvicePrice);
                        tvReferPrice.setText(priceMsg);
                        // isrisk is stored here, but this activity does not read it again.
                        isrisk = mFlowPrice.getIsrisk();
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
     * Inflates the tips layout and keeps its message view and arrow in fields for click() to fill
     * and place. The focusable, outside-touchable window with a background drawable closes when
     * touched outside.
     */
    private void initTipsPop() {
        final View tipsView = LayoutInflater.from(this).inflate(R.layout.ask_tips, null, false);
        tvMsg = (TextView) tipsView.findViewById(R.id.tvMsg);
        ivArrow = (ImageView) tipsView.findViewById(R.id.ivArrow);
        tipsPopupWindow = new PopupWindow(tipsView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Fills the header from mFlowPrice instead of the intent, also taking itemId and imeiId from
     * it. It needs both mFlowPrice and mJointBasePhoneInfo to be non-null.
     */
    private void setView() {
        imeiId = mFlowPrice.getImei();
        itemId = mFlowPrice.getItemid();
        tvImei.setText(imeiId);
        tvItemId.setText(itemId);
        tvLevel.setText(mFlowPrice.getLevelcode());
        tvModelName.setText(mFlowPrice.getModelname());
        if (!StringUtils.isNullOrEmpty(mJointBasePhoneInfo.skuname)) {
            // Running this again after initDataAndView changes nothing, because the commas were
            // already replaced.
            mJointBasePhoneInfo.skuname = mJointBasePhoneInfo.skuname.replace(",", "  ");
            tvSkuName.setText(mJointBasePhoneInfo.skuname);
        }
        tvImeiHint.setText(getImeiTitleHint(mJointBasePhoneInfo.categoryid));
        if (!StringUtils.isNullOrEmpty(mJointBasePhoneInfo.onebiteprice) && !"0".equals(mJointBasePhoneInfo.onebiteprice)) {//一口价
            historyPriceLayout.setVisibility(View.VISIBLE);
            tvHistoryPrice.setText("¥" + mJointBasePhoneInfo.onebiteprice);
        } else {
            historyPriceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Null content, such as an IMEI not yet loaded, is ignored.
     */
    private void copyText(String content) {
        if (content == null) {
            return;
        }
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context
                .CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(clipData);

        // Reads the first clip back from the clipboard and shows that text in a dialog to confirm
        // what was copied.
        ClipData.Item clipItem = myClipboard.getPrimaryClip().getItemAt(0);
        String text = clipItem.getText().toString();
        this.showCommonMsgDialog("复制的内容： " + text);
    }

    /**
     * Shows a settlement-delay notice with a default text. When the risk type is 1, an
     * item-specific text about recent trades replaces it. The content is parsed as HTML and the OK
     * button only closes the dialog.
     */
    private void showRiskDialog() {
        final GumaDialogSure dialogSure = new GumaDialogSure(MicroPopConfirmPriceActy.this);
        TextView tvContent = dialogSure.getTvContent();
        String contentStr = "经系统监测您的信用等级偏低，将在买家确认后结算。";
        if (1 == mFlowPrice.getRisktype()) {//风控类型 1:上拍物品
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

    //价格设偏低的提示
    public void showOneBiddMsgDialog(String msg) {
        // Uses red for the title, message and button, and the button only closes the dialog.
        final GumaDialogSure dlg = new GumaDialogSure(MicroPopConfirmPriceActy.this);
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
     * Posts the fixed price with the item id and the stored reference price and price type. It
     * runs only after checkHasRechargeOrder finds no margin shortfall.
     */
    private void requestStreamPrice(final String onebiteprice) {
        pressDialogFragment = DialogUtil.showProgressDialog(MicroPopConfirmPriceActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        requestMap.put("onebiteprice", onebiteprice);
        requestMap.put("referenceprice", referenceprice);
        requestMap.put("pricetype", pricetype);
        GoomaHttpApi.httpRequest(this, URLs.SET_MICRO_POP_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(MicroPopConfirmPriceActy.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // The new price is stored in the shared info object before it is handed to the
                    // success screen, so that screen gets the new value.
                    mJointBasePhoneInfo.onebiteprice = onebiteprice;
                    UIHelper.goMicroPublishSuccessActy(MicroPopConfirmPriceActy.this, imeiId, itemId, mJointBasePhoneInfo, flag);
                    // In mode "3", the ExactAdd screens are closed as well.
                    if ("3".equals(flag)) {
                        finishExactActivity();
                    }
                    // A Message with what = 1 is posted on the default EventBus after success and
                    // also after failure.
                    EventBus.getDefault().post(Message.obtain(null, 1));
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The same event is posted on failure, and the server message is shown as a toast.
                // The activity stays open so the user can try again.
                EventBus.getDefault().post(Message.obtain(null, 1));
                ToastUtil.showToastMessage(MicroPopConfirmPriceActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //检查保证金余额及售后待扣款，无欠款时再提交一口价
    private void checkHasRechargeOrder(final String onebiteprice) {
        pressDialogFragment = DialogUtil.showProgressDialog(MicroPopConfirmPriceActy.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // Sends an empty parameter map; the check applies to the account rather than to this item.
        GoomaHttpApi.httpRequest(this, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(MicroPopConfirmPriceActy.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    if (checkInfo != null) {
                        int amount = checkInfo.getReturnamount();
                        int margin = checkInfo.getMarginamount();
                        String text;
                        // Both amounts over zero ask for their sum, so 200 pending and 500 margin
                        // shortfall show 700. A margin shortfall alone shows only the margin.
                        if (amount > 0 && margin > 0) {//保证金余额不足且有售后待扣款未处理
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
                ToastUtil.showToastMessage(MicroPopConfirmPriceActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //弹出充值的弹框
    private void showChargeDialog(String text, String moneyHintMsg, String money) {
        // Builds a closable dialog that states the reason and adds a line asking users who already
        // paid to retry after 30 minutes. The required amount is shown in red through an HTML font
        // tag.
        final GumaDialogSureClose dialogSureClose = new GumaDialogSureClose(MicroPopConfirmPriceActy.this);
        TextView tvContent = dialogSureClose.getTvContent();
        TextView tvTip = dialogSureClose.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(text + "<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：<font color='#ff003c'>¥" + money + "</font>"));

        dialogSureClose.setTvOk("去充值");
        // Tapping outside closes the dialog without going to the recharge screen.
        dialogSureClose.setCanCancelOutSide(true);
        dialogSureClose.show();
        dialogSureClose.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureClose.dismiss();
                UIHelper.goRechargeActy(MicroPopConfirmPriceActy.this);
            }
        });
    }

    /**
     * Uses AppManager to close these three activity classes, which returns the user past the
     * adding flow that led here.
     */
    private void finishExactActivity() {
        AppManager appManager = AppManager.getAppManager();
        appManager.finishActivity(ExactAddActivity.class);
        appManager.finishActivity(ExactAddSearchActivity.class);
        appManager.finishActivity(ExactAddTestActivity.class);
    }
}
