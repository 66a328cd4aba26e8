/*
 * Lets the seller pick a return reason for an item, settle any advance payment that the platform
 * claws back, and choose between a platform courier return and a self-arranged return. onCreate
 * reads the item id and flags from the launching Intent, starts requests for balance, item details
 * and advance amount, and builds the reason list whose selection rules live in the adapter
 * callback set in initListener. A tap on confirm checks reason, description and price, then goes
 * through the advance-payment dialog (when amount is above zero) to showReturnDialog. The courier
 * branch of that dialog ends in applyReturnGoods; the self branch hands a SelfParamBean to another
 * screen. The fields balance, amount, reason, content, price and curPosition are written by
 * callbacks and read at confirm time, and a separate path submits a price appeal through
 * comitPriceAppel.
 */
package sales.guma.yx.goomasales.ui.order;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BaseGoodsInfo;
import sales.guma.yx.goomasales.bean.BillInfo;
import sales.guma.yx.goomasales.bean.ReturnReason;
import sales.guma.yx.goomasales.bean.SelfParamBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.ReturnReasonAdapter;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * The annotated views below are injected by ButterKnife.bind in onCreate and must not be touched
 * before that call; requestMap and pressDialogFragment come from BaseActivity and are reassigned
 * by every request method in this class.
 */
public class ApplyReturnGoodActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tvReferPrice)
    TextView tvReferPrice;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Item id taken from the "order_id" Intent extra; it is sent as "itemid" in every request and
     * passed on to the appeal and return-mode screens.
     */
    private String itemId;
    /**
     * One entry per string in R.array.return_goods_reason, in array order, so list positions match
     * the positions tested in initListener and in the confirm checks.
     */
    private List<ReturnReason> returnReasonList;
    private ReturnReasonAdapter mAdapter;
    private boolean isAbnormal;//是否是验机异常

    private boolean isAppealable;//是否可以申诉
    /**
     * Bill returned by a successful return request; only applyReturnGoods assigns it, and
     * showPayPopWindow, pay and showPayDialog dereference it.
     */
    private BillInfo billInfo;
    private PopupWindow popupWindow = null;
    /**
     * Kept as a string and parsed with Double.parseDouble when compared; the request callbacks
     * replace an empty server value with "0" so the parse has a number to read.
     */
    private String balance = "0";
    /**
     * Advance payment that the platform deducts on return, filled by getReturnFee; it stays "0" if
     * that request fails, and then confirm skips the fee dialog.
     */
    private String amount = "0";
    /**
     * Expected price, stored only through setPrice; null until then, and applyReturnGoods turns
     * null or empty into "0" before sending.
     */
    private String price;
    /**
     * Label of the chosen reason; an empty or null value blocks confirm, and for
     * abnormal-inspection items it is forced to the fixed abnormal label instead of the array
     * text.
     */
    private String reason;
    /**
     * Trimmed description text, captured from etContent on the confirm or appeal tap and read
     * later by the request and by the self-return bean.
     */
    private String content = "";
    /**
     * Created lazily on the first tips tap, then reused so later taps only toggle it.
     */
    private PopupWindow tipsPopupWindow;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.tvAppeal)
    TextView tvAppeal;
    /**
     * Index of the last reason accepted by the list callback, or -1 when none has been; the
     * preselected abnormal entry in onCreate does not set it, so confirm checks for positions 0
     * and 3 do not fire in that case.
     */
    private int curPosition = -1;
    private boolean isShowPriceAppeal;//是否展示价格申诉
    /**
     * From the "passnumber" extra, defaulting to 0; zero blocks the second-to-last reason,
     * combines with position 0 to require a price, and picks the courier message.
     */
    private int passnumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_return_good);
        ButterKnife.bind(this);

        // Intent extras must be read before the three requests and the list build below, since
        // those read itemId, isAbnormal and passnumber.
        tvTitle.setText("确认退货");
        Intent intent = getIntent();
        itemId = intent.getStringExtra("order_id");
        isAbnormal = intent.getBooleanExtra("isAbnormal", false);
        isAppealable = intent.getBooleanExtra("isAppealable", false);
        passnumber = intent.getIntExtra("passnumber", 0);
        // Three requests start here; each one writes its own field (balance, the item views,
        // amount) when its callback runs, so the confirm tap reads whatever has arrived by then.
        getBalance();
        getSkuData();
        getReturnFee();
        String[] returnGoodsArray = getResources().getStringArray(R.array.return_goods_reason);
        returnReasonList = new ArrayList<>();
        for (int i = 0; i < returnGoodsArray.length; i++) {
            ReturnReason returnReason = new ReturnReason();
            returnReason.setReturnReason(returnGoodsArray[i]);
            returnReason.setFirstClicked(false);
            // For abnormal-inspection items the last array entry is preselected and reason is set
            // to the abnormal label, so confirm passes the reason check with no tap on the list.
            if (isAbnormal && i == returnGoodsArray.length - 1) {
                returnReason.setChecked(true);
                reason = "验机异常";
            } else {
                returnReason.setChecked(false);
            }
            returnReasonList.add(returnReason);
        }

        // The adapter also receives isAbnormal and passnumber, and it shares returnReasonList with
        // this activity, so the checked flags changed in the callback appear after
        // notifyDataSetChanged.
        mAdapter = new ReturnReasonAdapter(this, returnReasonList,isAbnormal,passnumber);
        listview.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemIdClickListener(new ReturnReasonAdapter.OnItemIdClickListener() {
            @Override
            public void OnItemIdClick(int position) {
                // Positions count from 0; with six reasons, the last is index 5 (abnormal only)
                // and index 4 is refused while passnumber is 0.
                int size = returnReasonList.size();
                // This branch returns before the loop, so the preselected last entry stays checked
                // whatever the user taps; a tap on another row only shows a toast.
                if (isAbnormal) {//如果是验机异常的情况，只能选择验机异常的选项
                    reason = "验机异常";
                    if (position != size - 1) {
                        ToastUtil.showToastMessage(getApplicationContext(), "验机异常订单，请选择‘验机异常’选项！");
                    }
                    return;
                }
                if (position==size-1){
                    ToastUtil.showToastMessage(getApplicationContext(), "非验机异常订单，请选择其他选项！");
                    return;
                }
                if (passnumber==0&&position==size-2){
                    ToastUtil.showToastMessage(getApplicationContext(), "该物品还未上拍过哦！");
                    return;
                }

                tvAppeal.setVisibility(View.GONE);
                // Index 1 with an appealable item opens a prompt that offers the quality appeal
                // screen, but the selection below still goes ahead whether or not the user
                // appeals.
                if (position == 1 && isAppealable) {//选中第二项且可申诉时，提醒一下是否需要申诉
                    showAppealDialog();
                }

                // Every checked entry is cleared first, so at i == position the toggle always
                // lands on true and exactly one entry ends up checked.
                for (int i = 0; i < size; i++) {
                    ReturnReason bean = returnReasonList.get(i);
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                    }
                    if (i == position) {
                        bean.setChecked(!bean.isChecked());
                        reason = bean.getReturnReason();
                        curPosition = position;
                        // firstClicked is true only on entry 0 and only while it is the current
                        // choice; picking any other row resets entry 0 so the adapter stops
                        // showing that state.
                        if (position == 0) {
                            bean.setFirstClicked(true);
                        } else {
                            ReturnReason returnReason = returnReasonList.get(0);
                            returnReason.setFirstClicked(false);
                            bean.setFirstClicked(false);
                        }
                    }

                }
                // Needed because the flags were changed in place on the shared list; without it
                // the rows keep their old checked look.
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Cancel is relabelled as the appeal action and opens the quality appeal screen for itemId,
     * while OK is relabelled to continue the return and only closes the dialog.
     */
    private void showAppealDialog() {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvTitle("温馨提示");
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText("亲，平台为您提供了申诉通道，可以对质检结果进行申诉啦，有疑问可咨询在线客服，客服小姐姐会帮您核实解决的。");
        dlg.setTvCancel("去申诉");
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red));
        tvOk.setText("继续退货");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goSaleAppealQualityActy(ApplyReturnGoodActivity.this, itemId);
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    @OnClick({R.id.backRl, R.id.tvConfirm,R.id.ivTips,R.id.tvAppeal})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvConfirm:
                // Checks run in order: reason, then a description for index 3, then a price for
                // index 0 on an item with passnumber 0; the first failure shows a toast and stops.
                if (StringUtils.isNullOrEmpty(reason)) {
                    ToastUtil.showToastMessage(this, "请选择退货原因");
                    return;
                }
                String contentStr = etContent.getText().toString().trim();
                content = contentStr;
                if (curPosition == 3 && StringUtils.isNullOrEmpty(contentStr)) {//选中第四项时必须填写问题描述
                    ToastUtil.showToastMessage(this, "请填写问题描述");
                    return;
                }

                // Price counts as missing when null, empty or exactly "0"; any other string, such
                // as "0.0", passes this check.
                if (StringUtils.isNullOrEmpty(price) || "0".equals(price)) {//没有填写价格、选中第一项且没有上拍过时，不能退货
                    if (curPosition == 0 && passnumber == 0) {
                        ToastUtil.showToastMessage(this, "请输入您期望的价格");
                        return;
                    }
                }
                // A non-numeric amount or balance string would make parseDouble throw here; the
                // callbacks only guard against empty values.
                double amountInt = Double.parseDouble(amount);
                // Starts a new balance request; the comparison below uses balance as it stands
                // now, with "0" if no request has succeeded yet.
                getBalance();
                double allMoney = Double.parseDouble(balance);
                if (amountInt > 0) {//预付款需要大于0，才需要扣款
                    // Example: amount "150" and balance "100" give isCharge true, so the fee
                    // dialog adds a recharge link; amount "0" skips straight to the return-method
                    // sheet.
                    showReturnFeeDialog(allMoney < amountInt ? true : false);
                } else {
                    showReturnDialog();
                }

                break;
            case R.id.ivTips:
                // The popup is built on first use, after layout, because initTipsPop reads the
                // position and width of ivTips.
                if (tipsPopupWindow == null) {
                    initTipsPop();
                }
                if (tipsPopupWindow != null) {
                    if (tipsPopupWindow.isShowing()) {
                        tipsPopupWindow.dismiss();
                    } else {
                        tipsPopupWindow.showAsDropDown(ivTips);
                    }
                }
                break;
            case R.id.tvAppeal:
                // Same price rule as confirm, but no reason or description is required before
                // submitting an appeal.
                if (StringUtils.isNullOrEmpty(price) || "0".equals(price)) {
                    if (curPosition == 0 && passnumber == 0) {
                        ToastUtil.showToastMessage(this, "请输入您期望的价格");
                        return;
                    }
                }
                content = etContent.getText().toString().trim();
                comitPriceAppel();

                break;
        }
    }

    /**
     * isCharge only changes the tip text; the OK button compares balance and amount again when
     * tapped and sends the user to the charge dialog or the return-method sheet.
     */
    private void showReturnFeeDialog(boolean isCharge) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red_money));
        tvOk.setText("继续退货");
        TextView tvContent = dlg.getTvContent();
        TextView tvTip = dlg.getTvTip();
        tvContent.setText(Html.fromHtml("该物品已享受预付款：<font color='#FF4444'>¥" + amount + "</font>"));
        tvTip.setTextColor(getResources().getColor(R.color.tc666));
        if (isCharge) {
            String text = "若物品退货，平台将扣回预付款，请保证账户余额充足。去充值";
            SpannableString spannableString = new SpannableString(text);
            // The span covers the last three characters of the text, the recharge words, so only
            // they are clickable; changing the text means changing that offset.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                    UIHelper.goRechargeActy(ApplyReturnGoodActivity.this);
                }
            }, text.length() - 3, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps, and a highlight
            // colour of 0 removes the tint drawn while the link is pressed.
            tvTip.setHighlightColor(0);
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
            tvTip.setText(spannableString);
        } else {
            tvTip.setText("若物品退货，平台将扣回预付款，请保证账户余额充足。");
        }
        tvTip.setVisibility(View.VISIBLE);
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                if (Double.parseDouble(balance) < Double.parseDouble(amount)) {//余额不足
                    showChargeDialog();
                } else {
                    showReturnDialog();
                }
            }
        });
        dlg.show();
    }

    /**
     * 余额不足时显示对话框
     */
    private void showChargeDialog() {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.getTvTitle().setText("余额不足");
        TextView tvContent = dlg.getTvContent();
        tvContent.setText(Html.fromHtml("该物品已享受预付款：<font color='#FF4444'>¥" + amount + "</font>"));
        TextView tvTip = dlg.getTvTip();
        tvTip.setTextColor(getResources().getColor(R.color.tc666));
        tvTip.setText("请及时充值，保证账户余额充足后再发起退货");
        tvTip.setVisibility(View.VISIBLE);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red_money));
        tvOk.setText("去充值");
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                UIHelper.goRechargeActy(ApplyReturnGoodActivity.this);
            }
        });
        dlg.show();
    }

    /**
     * 显示退货方式选择
     */
    private void showReturnDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.apply_return_select, null, false);
        TextView tvExpress = view.findViewById(R.id.tvExpress);
        TextView tvSelf = view.findViewById(R.id.tvSelf);
        TextView tvCancel = view.findViewById(R.id.tvCancel);

        // Bottom sheet at full width: the courier option goes to a confirmation dialog and then
        // applyReturnGoods, while the self option leaves this screen without sending a return
        // request from here.
        CustomDialog dialog = new CustomDialog(this, view);
        tvExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String msg;
                // Every message ends in the same four characters, which showBeforePayHintDialog
                // splits off and colours red; a new message must keep that ending.
                if (isAbnormal) {
                    msg = "您发布的物品不属于平台交易范围内，请确认退货，平台将以快递到付退回";
                }else if (passnumber>0){
                    msg = "您的物品暂时没有卖出，可以尝试再次上拍，如您申请退货，平台将以快递到付退回";
                }
                else {
                    msg = "您发布的物品平台已提供质检仓储服务，如您申请退货，平台将以快递到付退回";
                }
                showBeforePayHintDialog(msg);

            }
        });
        tvSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // The bean carries reason as memo and content as desc, the same mapping
                // applyReturnGoods uses in its request, so the next screen can submit the return
                // itself.
                SelfParamBean selfParamBean = new SelfParamBean();
                selfParamBean.itemid = itemId;
                selfParamBean.desc = content;
                selfParamBean.memo = reason;
                selfParamBean.price = price;
                selfParamBean.isAbnormal = isAbnormal;
                UIHelper.goReturnModeActy(ApplyReturnGoodActivity.this, selfParamBean);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
    }

    /**
     * The only writer of price in this class; its callers are outside this file.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 申请退货
     */
    private void applyReturnGoods() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A fresh TreeMap is built on each call; "type" "1" marks the platform courier-collect
        // return, the only kind this method sends.
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        requestMap.put("memo", reason);
        requestMap.put("desc", content);
        // Writes "0" back into the field, so later checks in this activity also see "0" instead of
        // empty.
        if (StringUtils.isNullOrEmpty(price)) {
            price = "0";
        }
        requestMap.put("price", price);
        requestMap.put("type", "1");//平台快递到付

        GoomaHttpApi.httpRequest(this, URLs.APPLY_RETURN_GOOD, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BillInfo> responseData = ProcessNetData.processBillInfo(ApplyReturnGoodActivity.this, resultStr);
                // billInfo is stored before the activity finishes; the return manager screen is
                // opened on tab index 1.
                billInfo = responseData.getDatainfo();
                ToastUtil.showToastMessage(ApplyReturnGoodActivity.this,"操作成功");
                UIHelper.goReturnManagerActy(ApplyReturnGoodActivity.this, 1);
                finish();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ApplyReturnGoodActivity.this, msg);
            }

            @Override
            public void doFailureNext(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The failure body is parsed for "ispay": when the map exists and ispay is "1" the
                // pay-fail dialog is shown; when the map exists with any other value nothing is
                // shown; with no map the server message is shown as a toast.
                String[] resultArray = new String[]{"ispay"};
                ResponseData<HashMap<String, String>> responseData =
                        ProcessNetData.processHashMap(ApplyReturnGoodActivity.this, resultStr, resultArray);
                HashMap<String, String> map = responseData.getDatainfo();
                String errmsg = responseData.getErrmsg();
                if (map != null) {
                    String ispay = map.get(resultArray[0]);
                    if ("1".equals(ispay)) {
                        showPayFailDialog(responseData.getErrmsg());
                    }
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), errmsg);
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * Shows the advance amount with the server's error text and offers the recharge screen; it
     * does not retry the return.
     */
    private void showPayFailDialog(String errmsg) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.getTvTitle().setText("预付款扣回失败");
        TextView tvContent = dlg.getTvContent();
        tvContent.setText(Html.fromHtml("该物品已享受预付款：<font color='#FF4444'>¥" + amount + "</font>"));
        TextView tvTip = dlg.getTvTip();
        tvTip.setTextColor(getResources().getColor(R.color.tc666));
        tvTip.setText(errmsg);
        tvTip.setVisibility(View.VISIBLE);
        TextView tvOk = dlg.getTvOk();
        tvOk.setTextColor(getResources().getColor(R.color.red_money));
        tvOk.setText("去充值");
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                UIHelper.goRechargeActy(ApplyReturnGoodActivity.this);
            }
        });
        dlg.show();
    }

    private void showPayPopWindow() {


        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        // A full-screen popup whose transparent background view closes it on tap, as does the
        // close icon; focusable and outside-touchable let the back key and outside taps dismiss
        // it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvPay = contentView.findViewById(R.id.tvPay);
        TextView tvPayType = contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = contentView.findViewById(R.id.tvMoney);
        tvMoney.setText(billInfo.getAmount());
        tvOrderType.setText(billInfo.getBillname());
        if (!StringUtils.isNullOrEmpty(balance)) {
            tvPayType.setText("我的余额 (¥" + balance + ")");
        }
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // A bill id of "0" is treated as nothing to pay, so the screen reports success and
                // closes without calling pay.
                if ("0".equals(billInfo.getBillid())){
                    ToastUtil.showToastMessage(ApplyReturnGoodActivity.this,"成功");
                    finish();
                    return;
                }
                double allMoney = Double.parseDouble(balance);
                double payMoney = Double.parseDouble(billInfo.getAmount());
                // Example: balance "80" against a bill of "30" calls pay, while balance "20" shows
                // the recharge dialog; both values are parsed as doubles.
                if (allMoney >= payMoney) {//余额大于质检费
                    pay();
                } else {//余额不足
                    showRechargeDialog();
                }
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(tvConfirm,
                Gravity.BOTTOM, 0, 0);
    }


    /**
     * 支付
     */
    private void pay() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("billid", billInfo.getBillid());
        GoomaHttpApi.httpRequest(this, URLs.BILL_PAY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ApplyReturnGoodActivity.this, resultStr);
                // Only errcode 0 is handled; any other code closes the progress dialog and leaves
                // the screen as it was, with no message.
                if (responseData.getErrcode() == 0) {
                    String msg;
                    // A bill amount above zero shows the server's message, otherwise a fixed
                    // success text; both then open the return manager on tab index 2 and close
                    // this screen.
                    if (Double.parseDouble( billInfo.getAmount())>0){
                        msg = responseData.getErrmsg();
                    }else {
                        msg = "操作成功";
                    }
                    ToastUtil.showToastMessage(ApplyReturnGoodActivity.this, msg);
                    UIHelper.goReturnManagerActy(ApplyReturnGoodActivity.this, 2);
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ApplyReturnGoodActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * The dialog is shown before its texts and listeners are set, so it updates in place; OK hands
     * off to showPayPopWindow, which needs billInfo already set.
     */
    private void showPayDialog() {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvCancel("稍后支付");
        dlg.setTvOk("去支付");
        dlg.setTvContent("若确认退回，您需支付¥" + billInfo.getAmount() + "元质检费");
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                showPayPopWindow();
            }
        });

    }

    private void showBeforePayHintDialog(String msg) {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvTitle("确认退货");
        dlg.setTvCancel("取消");
        dlg.setTvOk("确定");
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        // Example: for a message ending in the courier-collect phrase, the last four characters
        // are removed and appended again in red; a message shorter than four characters would make
        // substring throw.
        SpanUtils.with(tvContent)
                .append(msg.substring(0,msg.length()-4))
                .append("到付退回")
                .setForegroundColor(getResources().getColor(R.color.red))
                .create();
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                applyReturnGoods();
            }
        });
    }

    /**
     * 获取用户余额
     */
    private void getBalance() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The response key is spelled "blance", and balance changes only on errcode 0 with
                // that key present; on failure it keeps its previous value, "0" at first.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(ApplyReturnGoodActivity.this, resultStr, new String[]{"blance"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null && map.containsKey("blance")) {
                        balance = map.get("blance");
                        if (StringUtils.isNullOrEmpty(balance)) {
                            balance = "0";
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }


    /**
     * 获取物品的预付款
     */
    private void getReturnFee() {
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);

        GoomaHttpApi.httpRequest(this, URLs.GET_GOODS_RETURN_DEDUCT_AMOUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Unlike getBalance this does not check errcode; any map with an "amount" key
                // overwrites the field, and an empty value becomes "0".
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(ApplyReturnGoodActivity.this, resultStr, new String[]{"amount"});
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null) {
                    if (map.containsKey("amount")) {
                        amount = map.get("amount");
                        if (StringUtils.isNullOrEmpty(amount)) {
                            amount = "0";
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }


    /**
     * Shown when the balance is below the bill amount; OK opens the recharge screen and the bill
     * stays unpaid.
     */
    private void showRechargeDialog() {
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvContent("支付失败，请尽快去充值");
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                UIHelper.goRechargeActy(ApplyReturnGoodActivity.this);
            }
        });
    }
    /**
     * 获取商品信息，包括规格参数，参考价格等信息
     */
    private void getSkuData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);

        GoomaHttpApi.httpRequest(this, URLs.GET_BASE_GOODS_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The parsed model is passed straight to initSkuView; a failed request only closes
                // the progress dialog and leaves the item views empty.
                ResponseData<BaseGoodsInfo> responseData = ProcessNetData.procesBaseGoodsInfo(resultStr);
                BaseGoodsInfo goodsInfo = responseData.model;
                initSkuView(goodsInfo);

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


    private void initSkuView(BaseGoodsInfo goodsInfo) {
        tvLevel.setText(goodsInfo.levelcode);
        tvName.setText(goodsInfo.modelname);
        String modelNameStr = goodsInfo.skuname;
        if (!StringUtils.isNullOrEmpty(modelNameStr)) {
            // Example: a sku name "128G,Black" is shown as "128G  Black"; when the name is empty,
            // tvDesc keeps its layout text.
            modelNameStr = modelNameStr.replaceAll(",", "  ");//逗号替换为两个空格
            tvDesc.setText(modelNameStr);
        }
        tvReferPrice.setText("¥" + goodsInfo.referprice);//参考价

        // True only when the server reports isquotefeedback as 0; this refreshes each time
        // getSkuData succeeds, including after an appeal.
        isShowPriceAppeal=goodsInfo.isquotefeedback==0;
    }

    /**
     * 提交申诉的价格
     */
    private void comitPriceAppel() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // Sends fixed source "5" and checkid "0" along with the price; remark is added only when
        // the description is not empty.
        requestMap.put("source", "5");
        requestMap.put("itemid", itemId);
        requestMap.put("price", price);
        requestMap.put("checkid", "0");
        if (!StringUtils.isNullOrEmpty(content)) {
            requestMap.put("remark", content);
        }

        GoomaHttpApi.httpRequest(ApplyReturnGoodActivity.this, URLs.QUOTE_FEEDBACK_SUBMIT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ApplyReturnGoodActivity.this, resultStr);
                // On success the appeal button is hidden, item data is fetched again, and the user
                // picks between the next confirmation and the home screen.
                ToastUtil.showToastMessage(ApplyReturnGoodActivity.this, responseData.getErrmsg());
                tvAppeal.setVisibility(View.GONE);
                getSkuData();
                showAppealSucesDialog();

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ApplyReturnGoodActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    private void initTipsPop() {
        View tipsView = LayoutInflater.from(this).inflate(R.layout.ask_tips, null, false);
        TextView tvMsg = tipsView.findViewById(R.id.tvMsg);
        ImageView ivArrow = tipsView.findViewById(R.id.ivArrow);
        tvMsg.setText(getResources().getString(R.string.price_tips));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Puts the arrow under the centre of ivTips: its left edge plus 5dp plus half its width,
        // e.g. 300px + 15px (at 3x density) + 24px = 339px; getLeft is relative to the icon's
        // parent.
        params.leftMargin = ivTips.getLeft() + DensityUtils.dp2px(this, 5) + ivTips.getWidth() / 2;
        ivArrow.setLayoutParams(params);
        tipsPopupWindow = new PopupWindow
                (tipsView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setFocusable(true);
        tipsPopupWindow.setOutsideTouchable(true);
        // A non-null background is set together with focusable and outside-touchable so a tap
        // outside the tip closes it.
        tipsPopupWindow.setBackgroundDrawable(new ColorDrawable());

    }

    /**
     * Both choices finish this activity: OK opens the waiting-for-confirmation screen with
     * argument 2, Cancel opens the main screen with argument 1.
     */
    private void showAppealSucesDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("价格申诉已成功，请您耐心等待");
        dialogSureCancel.setTvCancel("返回首页");
        dialogSureCancel.setTvOk("继续确认下一个");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.goWaitConfirmSaleActy(ApplyReturnGoodActivity.this,2);
                dialogSureCancel.dismiss();
                finish();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goMainActy(ApplyReturnGoodActivity.this,1);
                dialogSureCancel.dismiss();
                finish();
            }
        });
    }

    /**
     * 查询是否可以提交价格申诉
     */
    private void checkAbleFeedBack() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.CHECK_ABLE_FEEDBACK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[]{"isfeedback"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(ApplyReturnGoodActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // Only an "isfeedback" value of "1" hides the appeal button; this method never
                // shows it, and a failure shows the server message as a toast.
                if (map != null && map.containsKey(keyArray[0])) {
                    String status = map.get(keyArray[0]);
                    if ("1".equals(status)) {
                        tvAppeal.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ApplyReturnGoodActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

}
