/*
 * Runs the confirm-return screen for one or more sold items. The user picks one reason from a
 * resource string array, may type a description, and chooses express return or self handling from
 * a bottom sheet. The express path shows a warning dialog and then posts the batch return request.
 * The self path fetches the return address and opens the return-mode screen with the current
 * selection. Abnormal orders are locked to the last reason from creation onward. The shared fields
 * reason, content and curPosition must be set before these requests run. Other helpers cover
 * prepayment, recharge, bill payment and price-appeal dialogs using the balance, amount and
 * billInfo fields.
 */
package sales.guma.yx.goomasales.ui.order.batchreturn;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageView;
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
import sales.guma.yx.goomasales.bean.BatchReturnBean;
import sales.guma.yx.goomasales.bean.BillInfo;
import sales.guma.yx.goomasales.bean.ReturnReason;
import sales.guma.yx.goomasales.bean.SelfAddressBean;
import sales.guma.yx.goomasales.bean.SelfParamBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 批量申请退货界面
 */
public class BatchApplyReturnGoodActivity extends BaseActivity {

    /**
     * The view fields below are injected by ButterKnife.bind in onCreate, so they stay null until
     * that call has run.
     */
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * This is the same list instance the adapter renders. The click listener flips checked flags
     * on its elements in place and then notifies the adapter, so the list must be mutated rather
     * than replaced.
     */
    private List<ReturnReason> returnReasonList;
    private BatchReturnReasonAdapter mAdapter;
    /**
     * showPayDialog, showPayPopWindow and pay dereference this directly, so it must be non-null
     * before any of them runs.
     */
    private BillInfo billInfo;  // 支付弹框的订单信息
    private PopupWindow popupWindow;
    /**
     * This is set either in onCreate, for an abnormal order, or by a row click. Confirm refuses to
     * continue while it is null or empty, and the value is sent as memo.
     */
    private String reason;   // 退货原因
    /**
     * This holds the trimmed description, captured from etContent only when confirm is pressed.
     * Requests send it as desc or remark only when it is non-empty, while the self-return bean
     * receives it as is.
     */
    private String content = ""; //填写的内容
    private boolean isAbnormal;   // 是否是异常订单
    private boolean isAppealable;// 订单是否可申诉
    private boolean isMailFeeFree;// 是否是包邮商品
    private String itemId; // 订单id
    /**
     * A value of -1 means the user has not picked a row yet. It stays -1 for abnormal orders
     * because their click path returns before assigning it.
     */
    private int curPosition = -1;  //当前点击position
    /**
     * This is kept as a decimal string and parsed with Double.parseDouble at comparison time, so
     * it must always hold a numeric text. getBalance resets an empty server value to "0".
     */
    private String balance = "0"; //用户余额
    /**
     * This is the prepayment to be clawed back, as a decimal string from getReturnFee. It is shown
     * in the fee dialogs and compared against balance.
     */
    private String amount = "0";  //退货扣减金额
    private int passnumber;
    /**
     * This is only set through setPrice. It is forwarded to the self-return parameters and the
     * price feedback request, while the batch return request sends a fixed "0" instead.
     */
    private String price;
    private SelfAddressBean mAddressBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, otherwise the bound views cannot be
        // found.
        setContentView(R.layout.activity_batch_apply_return_good);
        ButterKnife.bind(this);
        tvTitle.setText("确认退货");
        Intent intent = getIntent();
        // This value is forwarded unchanged as itemids or itemid to every request and to the
        // appeal screen.
        itemId = intent.getStringExtra("order_id");
        isAbnormal = intent.getBooleanExtra("isAbnormal", false);
        isAppealable = intent.getBooleanExtra("isAppealable", false);
        isMailFeeFree = intent.getBooleanExtra("isMailFeeFree", false);
        passnumber = intent.getIntExtra("passnumber", 0);
        // One ReturnReason is built per string in array order, and the list position is what the
        // click rules test. For an abnormal order the last entry is pre-checked and reason is
        // fixed; for example, with five strings only index 4 starts checked.
        String[] returnGoodsArray = getResources().getStringArray(R.array.return_goods_reason); // 取退货原因
        returnReasonList = new ArrayList<>();
        for (int i = 0; i < returnGoodsArray.length; i++) {
            ReturnReason returnReason = new ReturnReason();
            returnReason.setReturnReason(returnGoodsArray[i]);
            returnReason.setFirstClicked(false);
            if (isAbnormal && i == returnGoodsArray.length - 1) {
                returnReason.setChecked(true);
                reason = "验机异常";
            } else {
                returnReason.setChecked(false);
            }
            returnReasonList.add(returnReason);
        }
        // The adapter is given isAbnormal as well as the list, and its row clicks arrive in the
        // listener set up by initListener.
        mAdapter = new BatchReturnReasonAdapter(this, returnReasonList, isAbnormal);
        listview.setAdapter(mAdapter);
        initListener();
    }

    /**
     * This wires the single-choice rules for reason rows. It must run after mAdapter is created,
     * since it registers on that instance.
     */
    private void initListener() {
        mAdapter.setOnItemIdClickListener(new BatchReturnReasonAdapter.OnItemIdClickListener() {
            @Override
            public void OnItemIdClick(int position) {
                int size = returnReasonList.size();
                if (isAbnormal) { // 如果是异常订单
                    reason = "验机异常";
                    if (position != size - 1) { // 异常订单只能选择最后一个
                        ToastUtil.showToastMessage(getApplicationContext(), "验机异常订单，请选择‘验机异常’选项！");
                    }
                    return;
                }
                if (position == size - 1) {   // 非异常订单不能选择最后一个
                    ToastUtil.showToastMessage(getApplicationContext(), "非验机异常订单，请选择其他选项！");
                    return;
                }
                // Every row is cleared first, so the toggle that follows always ends true and a
                // tapped row can never be deselected. For example, tapping position 2 of 5 leaves
                // only row 2 checked, copies its text into reason and sets curPosition to 2.
                for (int i = 0; i < size; i++) {
                    ReturnReason bean = returnReasonList.get(i);
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                    }
                    if (i == position) {
                        bean.setChecked(!bean.isChecked());
                        reason = bean.getReturnReason();
                        curPosition = position;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The cancel-side button opens the quality appeal screen for itemId. The OK button only closes
     * the dialog and leaves the user on this screen to continue the return.
     */
    private void showAppealDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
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
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goSaleAppealQualityActy(BatchApplyReturnGoodActivity.this, itemId);
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Back simply finishes. Confirm validates in order: a reason must exist, then a description is
     * required only when curPosition is 3.
     */
    @OnClick({R.id.backRl, R.id.tvConfirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvConfirm:   // 提交申请
                if (StringUtils.isNullOrEmpty(reason)) {
                    ToastUtil.showToastMessage(this, "请选择退货原因");
                    return;
                }
                // The text is captured here so that both the express request and the self-return
                // bean see what was typed at confirm time.
                content = etContent.getText().toString().trim();
                // Only the row at index 3 makes the description mandatory. For other rows an empty
                // description is accepted, and the requests omit the desc and remark keys.
                if (curPosition == 3 && StringUtils.isNullOrEmpty(content)) {
                    ToastUtil.showToastMessage(this, "请填写问题描述");
                    return;
                }
                showReturnDialog();
                break;
        }
    }

    /**
     * Shows the prepayment amount. When isCharge is true, the tip ends in a tappable recharge
     * link; otherwise it shows the same sentence without the link.
     */
    private void showReturnFeeDialog(boolean isCharge) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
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
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));    //设置文字颜色
                    ds.setUnderlineText(true);      //设置下划线
                }

                @Override
                public void onClick(View widget) {
                    dlg.dismiss();
                    UIHelper.goRechargeActy(BatchApplyReturnGoodActivity.this);
                }
            };
            // The span covers exactly the last three characters of text, the link words at its
            // end. Changing the sentence requires keeping those trailing words three characters
            // long or adjusting the start offset.
            spannableString.setSpan(clickableSpan, text.length() - 3, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTip.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
            // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod. The
            // transparent highlight set just above stops the pressed span from staying tinted.
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
            tvTip.setText(spannableString);
        } else {
            tvTip.setText("若物品退货，平台将扣回预付款，请保证账户余额充足。");
        }
        tvTip.setVisibility(View.VISIBLE);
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
                // Both strings must parse as numbers, or parseDouble throws. For example, with
                // balance "50" and amount "80.5", 50 < 80.5 leads to the recharge prompt instead
                // of the return options.
                if (Double.parseDouble(balance) < Double.parseDouble(amount)) {
                    showChargeDialog();
                    return;
                }
                showReturnDialog();
            }
        });
        dlg.show();
    }

    /**
     * Shown when the balance cannot cover the prepayment. The only forward action opens the
     * recharge screen.
     */
    private void showChargeDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvTitle = dlg.getTvTitle();
        tvTitle.setText("余额不足");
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
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                UIHelper.goRechargeActy(BatchApplyReturnGoodActivity.this);
            }
        });
        dlg.show();
    }

    /**
     * A bottom sheet offers three choices: express return, self handling, or cancel. Each option
     * dismisses the sheet before moving on, so only one follow-up can run per opening.
     */
    private void showReturnDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.apply_return_select, null, false);
        final TextView tvExpress = (TextView) view.findViewById(R.id.tvExpress);
        final TextView tvSelf = (TextView) view.findViewById(R.id.tvSelf);
        final TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        final CustomDialog dialog = new CustomDialog(this, view);
        tvExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String msg;
                // The first matching flag wins: abnormal, then free shipping, then the default
                // text. An abnormal free-shipping order therefore gets the abnormal wording.
                if (isAbnormal) {
                    msg = "您发布的物品不属于平台交易范围内，请确认退货，平台将以快递到付退回";
                } else if (isMailFeeFree) {
                    msg = "您的物品暂时没有卖出，可以尝试再次上拍，如您申请退货，平台将以快递到付退回";
                } else {
                    msg = "您发布的物品平台已提供质检仓储服务，如您申请退货，平台将以快递到付退回";
                }
                // Every message here ends with the same four characters, which
                // showBeforePayHintDialog cuts off and re-appends in red.
                showBeforePayHintDialog(msg);
            }
        });
        tvSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The self path skips the warning dialog and goes straight to the address lookup
                // with the current reason and content.
                checkSeleMailAddress();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A scale of 1.0 makes the sheet span the full screen width before it is shown at the
        // bottom.
        dialog.setWidthSacle(1.0f);
        dialog.showAtBottom(true);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Posts the return for itemId with the chosen reason, an optional description, price "0" and
     * type "1". The response model is a list with one result per item.
     */
    private void applyReturnGoods() {
        // The same progress dialog field is reused across requests, and every callback path below
        // dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // The inherited request map is replaced for each call. A TreeMap keeps the keys in sorted
        // order.
        requestMap = new TreeMap<String, String>();
        requestMap.put("itemids", itemId);
        requestMap.put("memo", reason);
        if (!StringUtils.isNullOrEmpty(content)) {
            requestMap.put("desc", content);
        }
        requestMap.put("price", "0");
        requestMap.put("type", "1");
        GoomaHttpApi.httpRequest(this, URLs.BATCH_RETURN_GOODS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<BatchReturnBean>> responseData = ProcessNetData.disposeResponseList(BatchReturnBean.class, resultStr);
                List<BatchReturnBean> list = responseData.model;
                // A null list means the call failed, so the server message is shown and the screen
                // stays open. Any non-null list, even an empty one, finishes the screen.
                if (list != null) {
                    boolean flag = true;
                    // The loop stops at the first item whose issuccess is not 1 and names it in a
                    // toast. For example, results 1, 1, 0 toast the third item, skip navigation
                    // and still finish.
                    for (int i = 0; i < list.size(); i++) {
                        BatchReturnBean bean = list.get(i);
                        if (bean.getIssuccess() != 1) {
                            flag = false;
                            ToastUtil.showToastMessage(BatchApplyReturnGoodActivity.this, "订单编号：" + bean.getItemid() + "申请失败");
                            break;
                        }
                    }
                    if (flag) {
                        // The return manager screen on tab 1 opens only when every item succeeded.
                        UIHelper.goReturnManagerActy(BatchApplyReturnGoodActivity.this, 1);
                    }
                    finish();
                } else {
                    ToastUtil.showToastMessage(BatchApplyReturnGoodActivity.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BatchApplyReturnGoodActivity.this, msg);
            }

            @Override
            public void doFailureNext(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * Shows the prepayment amount with the server's error text as the tip. The forward action
     * opens recharge.
     */
    private void showPayFailDialog(String errmsg) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        TextView tvTitle = dlg.getTvTitle();
        tvTitle.setText("预付款扣回失败");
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
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                UIHelper.goRechargeActy(BatchApplyReturnGoodActivity.this);
            }
        });
        dlg.show();
    }

    /**
     * Shows a full-screen popup (-1 meaning match parent) with the bill amount, bill name and,
     * when known, the balance as the payment source.
     */
    private void showPayPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        popupWindow = new PopupWindow(contentView, -1, -1);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = (TextView) contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);
        tvMoney.setText(billInfo.getAmount());
        tvOrderType.setText(billInfo.getBillname());
        if (!StringUtils.isNullOrEmpty(balance)) {
            tvPayType.setText("我的余额 (¥" + balance + ")");
        }
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // A bill id of "0" means no bill was created, so the screen reports success and
                // closes without any payment call.
                if ("0".equals(billInfo.getBillid())) { // 没有账单id直接申请成功
                    ToastUtil.showToastMessage(BatchApplyReturnGoodActivity.this, "成功");
                    finish();
                    return;
                }
                // Both values must be numeric strings. For example, balance "100" and amount "30"
                // give 100 >= 30, so pay() runs, whereas a balance of "20" would open the recharge
                // dialog.
                double allMoney = Double.parseDouble(balance);
                double payMoney = Double.parseDouble(billInfo.getAmount());
                if (allMoney >= payMoney) {
                    pay();
                } else {
                    showRechargeDialog();
                }
            }
        });
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A non-null background lets outside touches dismiss the popup. Because the drawable is
        // fully transparent, only the layout's own viewBg dims the screen.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置一个透明背景
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // tvConfirm serves only as the anchor whose window hosts the popup; the gravity and zero
        // offsets pin the popup to the bottom edge.
        popupWindow.showAtLocation(tvConfirm, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 支付申请账单
     */
    private void pay() {
        // Pays the bill identified by billInfo's id. Only errcode 0 leads on to the toast and
        // navigation.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("billid", billInfo.getBillid());
        GoomaHttpApi.httpRequest(this, URLs.BILL_PAY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String msg;
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(BatchApplyReturnGoodActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    // For a positive amount the server's message is shown; for an amount of 0 or
                    // less a fixed success text is used. Either way the screen opens return
                    // manager on tab 2 and finishes.
                    if (Double.parseDouble(billInfo.getAmount()) > 0) {
                        msg = responseData.getErrmsg();
                    } else {
                        msg = "操作成功";
                    }
                    ToastUtil.showToastMessage(BatchApplyReturnGoodActivity.this, msg);
                    UIHelper.goReturnManagerActy(BatchApplyReturnGoodActivity.this, 2);
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BatchApplyReturnGoodActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Shows the inspection fee from billInfo and offers paying now, which opens the payment popup,
     * or later, which just closes the dialog.
     */
    private void showPayDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvCancel("稍后支付");
        dlg.setTvOk("去支付");
        dlg.setTvContent("若确认退回，您需支付¥" + billInfo.getAmount() + "元质检费");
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
                showPayPopWindow();
            }
        });
    }

    /**
     * 发货前申请提示框
     */
    private void showBeforePayHintDialog(String msg) {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvTitle("确认退货");
        dlg.setTvCancel("取消");
        dlg.setTvOk("确定");
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        // The last four characters of msg are dropped and replaced by a fixed phrase in red, so
        // msg must be at least four characters long, or substring throws. With the texts from
        // showReturnDialog, the visible sentence is unchanged and only its ending is coloured.
        SpanUtils.with(tvContent)
                .append(msg.substring(0, msg.length() - 4)).append("到付退回").setForegroundColor(getResources().getColor(R.color.red))
                .create();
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
                applyReturnGoods();
            }
        });
    }

    /**
     * Fetches the user balance into the balance field, using the response key "blance". On
     * failure, or a non-zero errcode, the previous value is kept, "0" at first.
     */
    private void getBalance() {
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keyArray = new String[]{"blance"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(BatchApplyReturnGoodActivity.this, resultStr, keyArray);
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null && map.containsKey(keyArray[0])) {
                        balance = map.get(keyArray[0]);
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
     * Fetches the prepayment to deduct for itemId into amount. Unlike getBalance, it does not
     * check errcode and copies the value whenever the key is present.
     */
    private void getReturnFee() {
        requestMap = new TreeMap<String, String>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_GOODS_RETURN_DEDUCT_AMOUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                String[] keyArray = new String[]{"amount"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(BatchApplyReturnGoodActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null && map.containsKey(keyArray[0])) {
                    amount = map.get(keyArray[0]);
                }
            }

            @Override
            public void doFailure(String msg) {

            }
        });
    }

    /**
     * Tells the user the payment failed, with a forward action that opens the recharge screen.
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
                UIHelper.goRechargeActy(BatchApplyReturnGoodActivity.this);
            }
        });
    }

    /**
     * 申请评估反馈
     */
    private void comitPriceAppel() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("source", "5");
        requestMap.put("itemid", itemId);
        requestMap.put("price", price);
        requestMap.put("checkid", "0");
        if (!StringUtils.isNullOrEmpty(content)) {
            requestMap.put("remark", content);
        }
        GoomaHttpApi.httpRequest(this, URLs.QUOTE_FEEDBACK_SUBMIT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Every doSuccess call shows the server message and then the success dialog;
                // errcode is not consulted here.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(BatchApplyReturnGoodActivity.this, resultStr);
                ToastUtil.showToastMessage(BatchApplyReturnGoodActivity.this, responseData.getErrmsg());
                showAppealSucesDialog();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BatchApplyReturnGoodActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Both buttons finish this screen. OK goes on to the wait-confirm list on tab 2, and cancel
     * returns to the main screen on tab 1.
     */
    private void showAppealSucesDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("价格申诉已成功，请您耐心等待");
        dialogSureCancel.setTvCancel("返回首页");
        dialogSureCancel.setTvOk("继续确认下一个");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goWaitConfirmSaleActy(BatchApplyReturnGoodActivity.this, 2);
                dialogSureCancel.dismiss();
                finish();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goMainActy(BatchApplyReturnGoodActivity.this, 1);
                dialogSureCancel.dismiss();
                finish();
            }
        });
    }

    /**
     * Asks whether itemId may receive feedback and reads the isfeedback flag when the response map
     * contains it. The progress dialog is closed on every outcome.
     */
    private void checkAbleFeedBack() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("itemid", itemId);
        GoomaHttpApi.httpRequest(this, URLs.CHECK_ABLE_FEEDBACK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[]{"isfeedback"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(BatchApplyReturnGoodActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null && map.containsKey(keyArray[0])) {
                    String status = map.get(keyArray[0]);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BatchApplyReturnGoodActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Looks up the return address for itemId and then opens the batch return-mode screen. The
     * address model is passed on as the parser returns it.
     */
    private void checkSeleMailAddress() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("itemids", itemId);
        GoomaHttpApi.httpRequest(this, URLs.GET_V2_RETURN_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<SelfAddressBean> responseData = ProcessNetData.procesSelfAddressBean(resultStr);
                SelfAddressBean addressBean = responseData.model;
                // The bean snapshots the current selection (item, description, reason, price,
                // abnormal flag), so the next screen can submit the return without reading this
                // activity.
                SelfParamBean selfParamBean = new SelfParamBean();
                selfParamBean.itemid = itemId;
                selfParamBean.desc = content;
                selfParamBean.memo = reason;
                selfParamBean.price = price;
                selfParamBean.isAbnormal = isAbnormal;
                UIHelper.goBatchReturnModeActy(BatchApplyReturnGoodActivity.this, selfParamBean, addressBean);
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // On failure the server text is shown in the inherited message dialog, and no
                // navigation happens.
                showCommonMsgDialog(msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

}
