/*
 * Shows the detail of one materials order and moves it forward through payment or receipt
 * confirmation. onCreate reads the order id and user settings, then loads the order from the
 * server and fills the screen from the result. The single action button depends on the order
 * status: status 1 starts a chain that creates a bill, checks the user's balance and then either
 * opens a payment popup or a recharge prompt; status 3 asks for confirmation before confirming
 * receipt. A successful payment or confirmation reloads the order, so the displayed status and
 * button always come from the server.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.BillInfo;
import sales.guma.yx.goomasales.bean.MaterialDetailInfo;
import sales.guma.yx.goomasales.bean.UserInfo;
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

/**
 * Holds the loaded order in materialDetailInfo and keeps mOrderId for every request; most view
 * fields are bound by ButterKnife in onCreate and must not be touched before that call.
 */
public class ApplyMaterialDetailActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCodePrice)
    TextView tvCodePrice;
    @BindView(R.id.tvCodeNum)
    TextView tvCodeNum;
    @BindView(R.id.tvMarkPrice)
    TextView tvMarkPrice;
    @BindView(R.id.tvMarkNum)
    TextView tvMarkNum;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvShipperTime)
    TextView tvShipperTime;
    @BindView(R.id.tvLogisticNum)
    TextView tvLogisticNum;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.itemIdLayout)
    LinearLayout itemIdLayout;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvBagNum)
    TextView tvBagNum;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvItemHint)
    TextView tvItemHint;
    @BindView(R.id.tvLogisticName)
    TextView tvLogisticName;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.logisticLl)
    LinearLayout logisticLl;
    @BindView(R.id.bottomLl)
    LinearLayout bottomLl;
    @BindView(R.id.tvSealBag)
    TextView tvSealBag;
    @BindView(R.id.tvYsFcbPrice)
    TextView tvYsFcbPrice;
    @BindView(R.id.tvYsFcbNum)
    TextView tvYsFcbNum;
    @BindView(R.id.tvYsCodePrice)
    TextView tvYsCodePrice;
    @BindView(R.id.tvYsCodeNum)
    TextView tvYsCodeNum;
    @BindView(R.id.mfdLayout)
    LinearLayout mfdLayout;
    @BindView(R.id.yscodeLayout)
    LinearLayout yscodeLayout;
    @BindView(R.id.ysfcbLayout)
    LinearLayout ysfcbLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.ivLogisticCopy)
    ImageView ivLogisticCopy;
    @BindView(R.id.mfdView)
    View mfdView;
    @BindView(R.id.ysCodeView)
    View ysCodeView;
    @BindView(R.id.ysFcbView)
    View ysFcbView;

    /**
     * Null until the first successful getData response; every click handler that reads it depends
     * on the detail having loaded.
     */
    private MaterialDetailInfo materialDetailInfo;
    /**
     * Taken from the "order_id" intent extra; a missing extra leaves it null, and that null is
     * still sent as orderid by getData and confirm.
     */
    private String mOrderId;
    /**
     * Always overwritten in init before use, so the true default only matters if init is skipped.
     */
    private boolean isShowYsLayout = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_material_detail);
        ButterKnife.bind(this);
        // init must run before getData, since getData sends mOrderId, which init reads from the
        // intent.
        init();
        getData();
    }

    private void init() {
        mOrderId = getIntent().getStringExtra("order_id");
        tvTitle.setText("物料申请详情");
        ivRight.setImageResource(R.mipmap.custom_black);
        ivRight.setVisibility(View.VISIBLE);

        // The stored user data is a JSON string; when it is absent the extra rows are hidden and
        // tvItemHint keeps its layout text.
        String userInfoStr = globalContext.getProperty("userinfo_data");
        if(StringUtils.isNullOrEmpty(userInfoStr)){
            isShowYsLayout = false;
        }else {
            UserInfo userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
            // Only a value of exactly 1 turns the extra rows on; 0 or any other value hides them.
            isShowYsLayout = (userInfo.getIspoptoyushi()==1)?true:false;
            // Issaas 0 gets one label for the item code row, any other value gets the blank-code
            // label.
            if(userInfo.getIssaas()==0){
                tvItemHint.setText("物品编码");
            }else {
                tvItemHint.setText("空白物品编码");
            }
        }

        // These visibilities are only the state shown before data arrives; setViewData later sets
        // the same rows again from the item counts, whatever this flag says.
        if(isShowYsLayout){
            yscodeLayout.setVisibility(View.VISIBLE);
            ysfcbLayout.setVisibility(View.VISIBLE);
            tvYsFcbNum.setVisibility(View.VISIBLE);
            tvYsCodeNum.setVisibility(View.VISIBLE);
            mfdView.setVisibility(View.VISIBLE);
            ysCodeView.setVisibility(View.VISIBLE);
        }else {
            yscodeLayout.setVisibility(View.GONE);
            ysfcbLayout.setVisibility(View.GONE);
            tvYsFcbNum.setVisibility(View.GONE);
            tvYsCodeNum.setVisibility(View.GONE);
            mfdView.setVisibility(View.GONE);
            ysCodeView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the order detail and renders it; it is also the refresh step after pay and confirm
     * succeed.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // Adds orderid to whichever requestMap is current; confirm, getBill, getBalance and pay
        // each replace requestMap with a new TreeMap, so after one of them this map is that newer
        // one.
        requestMap.put("orderid", mOrderId);
        GoomaHttpApi.httpRequest(this, URLs.GET_MATERIALS_ORDER_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A response without datainfo leaves the screen and materialDetailInfo as they
                // were, so an earlier render stays visible.
                ResponseData<MaterialDetailInfo> responseData = ProcessNetData.processMateriaDetail(ApplyMaterialDetailActivity.this, resultStr);
                MaterialDetailInfo datainfo = responseData.getDatainfo();
                // Only assigning materialDetailInfo here, before setViewData, keeps the click
                // handlers and the renderer on the same object.
                if (datainfo != null) {
                    materialDetailInfo = datainfo;
                    setViewData();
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
     * Writes every field of materialDetailInfo into the views; prices get a ¥ prefix and counts an
     * x prefix, and rows for optional items or missing times are hidden rather than shown empty.
     */
    private void setViewData() {
        tvStatus.setText(materialDetailInfo.getStatusstr());
        tvName.setText(materialDetailInfo.getName());
        tvPhone.setText(materialDetailInfo.getPhone());
        tvAddress.setText(materialDetailInfo.getAddress());
        // Amounts are concatenated as returned by the getters, with no formatting, so the text
        // shows whatever form the server sent.
        tvCodePrice.setText("¥" + materialDetailInfo.getItemamount());
        tvCodeNum.setText("x" + materialDetailInfo.getItemnumber());
        tvMarkPrice.setText("¥" + materialDetailInfo.getTamperamount());
        tvMarkNum.setText("x" + materialDetailInfo.getTampernumber());
        tvSealBag.setText("¥" + materialDetailInfo.getSealedbagamount());
        tvBagNum.setText("x" + materialDetailInfo.getSealedbagnumber());
        tvYsFcbPrice.setText("¥"+materialDetailInfo.getXytamperlabelamount());
        tvYsFcbNum.setText("x"+materialDetailInfo.getXytamperlabelnumber());
        tvYsCodeNum.setText("x"+materialDetailInfo.getXybarcodepapernumber());
        tvYsCodePrice.setText("¥"+materialDetailInfo.getXybarcodepaperamount());
        // The sealed bag row, its count and its separator appear only for a count above zero; a
        // count of 0 hides all three.
        if(materialDetailInfo.getSealedbagnumber() > 0){
            mfdLayout.setVisibility(View.VISIBLE);
            tvBagNum.setVisibility(View.VISIBLE);
            mfdView.setVisibility(View.VISIBLE);
        }else {
            mfdLayout.setVisibility(View.GONE);
            tvBagNum.setVisibility(View.GONE);
            mfdView.setVisibility(View.GONE);
        }
        // Same rule for the extra barcode paper row: for example xybarcodepapernumber 2 shows the
        // row with x2, while 0 hides it even if the user setting enabled it in init.
        if(materialDetailInfo.getXybarcodepapernumber() > 0){
            yscodeLayout.setVisibility(View.VISIBLE);
            tvYsCodeNum.setVisibility(View.VISIBLE);
            ysCodeView.setVisibility(View.VISIBLE);
        }else {
            yscodeLayout.setVisibility(View.GONE);
            tvYsCodeNum.setVisibility(View.GONE);
            ysCodeView.setVisibility(View.GONE);
        }
        if(materialDetailInfo.getXytamperlabelnumber() > 0){
            ysfcbLayout.setVisibility(View.VISIBLE);
            tvYsFcbNum.setVisibility(View.VISIBLE);
            ysFcbView.setVisibility(View.VISIBLE);
        }else {
            ysfcbLayout.setVisibility(View.GONE);
            tvYsFcbNum.setVisibility(View.GONE);
            ysFcbView.setVisibility(View.GONE);
        }
        tvFee.setText("¥" + materialDetailInfo.getFreight());
        tvAll.setText("¥" + materialDetailInfo.getPayamount());

        // The order number comes from mOrderId, the id this screen was opened with, not from the
        // loaded detail.
        tvOrderId.setText("订单编号：" + mOrderId);
        tvCreateTime.setText("创建时间：" + materialDetailInfo.getCreatetime());

        // Each timeline time is shown only when the server returned a non-empty string; null and
        // "" both hide the line.
        String paytime = materialDetailInfo.getPaytime();
        if (StringUtils.isNullOrEmpty(paytime)) {
            tvPayTime.setVisibility(View.GONE);
        } else {
            tvPayTime.setText("付款时间：" + paytime);
            tvPayTime.setVisibility(View.VISIBLE);
        }

        String sendtime = materialDetailInfo.getSendtime();
        if (StringUtils.isNullOrEmpty(sendtime)) {
            tvShipperTime.setVisibility(View.GONE);
        } else {
            tvShipperTime.setText("发货时间：" + sendtime);
            tvShipperTime.setVisibility(View.VISIBLE);
        }

        // The courier block depends only on the tracking number; a courier name with no number is
        // never shown.
        String mailno = materialDetailInfo.getMailno();
        if(StringUtils.isNullOrEmpty(mailno)){
            logisticLl.setVisibility(View.GONE);
        }else {
            tvLogisticName.setText(materialDetailInfo.getMailname());
            tvLogisticNum.setText(mailno);
            logisticLl.setVisibility(View.VISIBLE);
        }

        String finishtime = materialDetailInfo.getFinishtime();
        if (StringUtils.isNullOrEmpty(finishtime)) {
            tvFinishTime.setVisibility(View.GONE);
        } else {
            tvFinishTime.setText("完结时间：" + finishtime);
            tvFinishTime.setVisibility(View.VISIBLE);
        }

        // Only statuses 1 and 3 have a user action; every other status hides tvSure, so
        // onViewClicked's tvSure case only runs for those two.
        int status = materialDetailInfo.getStatus();
        if(1 == status){ // 待支付状态
            tvSure.setText("去支付");
            tvSure.setVisibility(View.VISIBLE);
        }else if(3 == status){
            tvSure.setText("确认收货");
            tvSure.setVisibility(View.VISIBLE);
        }else {// 其它都隐藏确认
            tvSure.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for all bound clicks, dispatched on view id.
     */
    @OnClick({R.id.backRl, R.id.ivCopy, R.id.tvSure, R.id.tvLogisticNum, R.id.ivRight,R.id.ivLogisticCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Copies the tracking number read from materialDetailInfo at click time, so it needs
            // the detail to have loaded.
            case R.id.ivLogisticCopy:
                String mailno2 = materialDetailInfo.getMailno();
                copyTextStr(mailno2);
                break;
            case R.id.backRl:
                finish();
                break;
            // Opens the tracking screen with number, courier name and courier id from the loaded
            // detail.
            case R.id.tvLogisticNum:
                UIHelper.goLogisticInfoActy(this,materialDetailInfo.getMailno(),
                        materialDetailInfo.getMailname(),
                        materialDetailInfo.getMailid(),true);
                break;
            case R.id.ivRight:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.ivCopy:
                copyTextStr(mOrderId);
                break;
            // Reads the status again at click time, so the button follows the latest render after
            // a refresh; a status other than 1 or 3 does nothing.
            case R.id.tvSure:
                int status = materialDetailInfo.getStatus(); // 待支付
                if(1 == status){
                    getBill();
                }else if(3 == status){ // 确认收货
                    showMsgDialog();
                }
                break;
        }
    }

    /**
     * Asks before confirming receipt; only the OK button calls confirm, cancel just closes the
     * dialog.
     */
    private void showMsgDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.setTvCancel("取消");
        dlg.setTvContent("您确定收货吗？");
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // The dialog is dismissed before the request starts so it does not stay over the
                // progress dialog.
                confirm();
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
     * Confirms receipt for mOrderId and reloads on an errcode of 0; a nonzero errcode or a failure
     * leaves the screen unchanged apart from the closed progress dialog.
     */
    private void confirm() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // A fresh map so only orderid is sent with this request.
        requestMap = new TreeMap<>();
        requestMap.put("orderid",mOrderId);
        GoomaHttpApi.httpRequest(this, URLs.CONFIRM_MATERIALS_ORDER_RECEIPT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ApplyMaterialDetailActivity.this, resultStr);
                // The reload is what updates the status text and removes the confirm button;
                // without it the old status would stay on screen.
                if(responseData.getErrcode() == 0){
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
     * First step of payment: asks the server to create a bill for the order, then hands the bill
     * amount, id, name and order id to getBalance.
     */
    private void getBill() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid",mOrderId);
        GoomaHttpApi.httpRequest(this, URLs.CREATE_MATERIALS_ORDER_BILL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BillInfo> responseData = ProcessNetData.processBillInfo(ApplyMaterialDetailActivity.this, resultStr);
                BillInfo datainfo = responseData.getDatainfo();
                if(datainfo != null){
                    String amount = datainfo.getAmount();
                    // An empty or missing amount counts as 0; a non-numeric string would make
                    // Double.parseDouble throw NumberFormatException inside this callback.
                    double amountD = 0;
                    if(!StringUtils.isNullOrEmpty(amount)){
                        amountD = Double.parseDouble(amount);
                    }
                    String billid = datainfo.getBillid();
                    String billname = datainfo.getBillname();
                    String orderid = datainfo.getOrderid();
                    // A zero or negative amount ends the chain here, with no popup and no message.
                    if(amountD>0) {
                        getBalance(amountD , billid,billname,orderid);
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
     * Second payment step: fetches the user's balance and chooses between the payment popup and
     * the recharge prompt; the bill data is only passed through to showPop.
     */
    private void getBalance(final double amountD, final String billid, final String billname, final String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // Sent with an empty map; the balance request takes no order parameters here.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(ApplyMaterialDetailActivity.this, resultStr);
                // A nonzero errcode shows the server's message as a toast; errcode 0 with no
                // datainfo shows nothing.
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean datainfo = responseData.getDatainfo();
                    if(datainfo != null){
                        String balance = datainfo.getBlance();
                        double balanceD = 0;
                        if(!StringUtils.isNullOrEmpty(balance)){
                            balanceD = Double.parseDouble(balance);
                        }
                        // Equal counts as enough: balance 20 and amount 15.5 opens the popup,
                        // balance 10 opens the recharge prompt, and an empty balance is read as 0,
                        // so any positive amount leads to recharge.
                        if(balanceD >= amountD){
                            showPop(balance , amountD, billid,billname, orderid);
                        }else {
                            showRechargeDialog();
                        }
                    }
                } else {
                    ToastUtil.showToastMessage(ApplyMaterialDetailActivity.this,responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ApplyMaterialDetailActivity.this,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    /**
     * Tells the user the balance is too low; OK closes the dialog and opens the recharge screen,
     * cancel only closes it.
     */
    private void showRechargeDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent(getResources().getString(R.string.money_not_enough_hint));
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // After recharging, the user must press the pay button again; nothing here retries
                // the payment.
                UIHelper.goRechargeActy(ApplyMaterialDetailActivity.this);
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
     * Shows a full-screen payment sheet with the bill name, the balance as the server sent it, and
     * the amount; only tvPay goes on to pay, the background and close icon just dismiss.
     */
    private void showPop(String balance,double amountD,final String billid,String billname,final String orderid) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        // MATCH_PARENT in both directions makes viewBg cover the whole window, which is what lets
        // a tap outside the sheet reach its dismiss listener.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View ivBg = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = (TextView) contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);

        tvOrderType.setText(billname);
        tvPayType.setText("我的余额 (¥"+balance+")");
        // BigDecimal removes trailing zeros from the double's string form: 12.50 becomes "12.5",
        // and 10.0 becomes 1E+1 after stripping, which toPlainString prints as "10".
        tvMoney.setText(new BigDecimal(String.valueOf(amountD)).stripTrailingZeros().toPlainString());

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Dismissing first means a second tap cannot reach tvPay while the pay request
                // runs.
                pay(billid,orderid);
            }
        });

        // Tapping the dim background cancels without paying; the bill created by getBill is left
        // as is.
        ivBg.setOnClickListener(new View.OnClickListener() {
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

        // A non-null background together with outside touch and focus lets the popup also close on
        // outside taps and the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));// 透明背景
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // 以 tvSure 所在窗口为容器，显示在底部
        popupWindow.showAtLocation(tvSure
                , Gravity.BOTTOM, 0, 0);
    }

    /**
     * Pays the bill from the balance using only billid; orderid is accepted but not sent.
     */
    private void pay(String billid,String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // The server identifies the payment by the bill id created in getBill, not by the order
        // id.
        requestMap.put("billid",billid);
        GoomaHttpApi.httpRequest(this, URLs.BILL_PAY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ApplyMaterialDetailActivity.this,resultStr);
                // On success the order is reloaded so the status moves past pending and the pay
                // button is hidden or relabeled by setViewData.
                if(responseData.getErrcode() == 0){
                    getData();
                }
            }

            @Override
            public void doFailure(String msg) {
                // Unlike confirm, a failed payment shows the failure message, so the user knows
                // the balance was not charged through this screen.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ApplyMaterialDetailActivity.this,msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
