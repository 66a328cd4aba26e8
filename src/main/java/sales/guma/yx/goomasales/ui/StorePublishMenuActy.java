/*
 * Screen with two publish entries: the store entry opens the store publish screen, and the C-side
 * entry runs a margin-payment chain before reaching the C publish home. getMarginItem asks the
 * server whether the margin is paid. If not, showCDialog requires agreement, then submitMagin
 * creates a bill, getBalance compares the balance with the bill amount, and either
 * showPayPopWindow followed by pay or showRechargeDialog follows. The bill in mBillInfo is shared
 * by every step after submitMagin, so those steps run only after it is set non-null. requestMap
 * and pressDialogFragment are inherited fields that each request overwrites.
 */
package sales.guma.yx.goomasales.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BillInfo;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * 门店标题页面
 */
public class StorePublishMenuActy extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.storeLayout)
    RelativeLayout storeLayout;
    @BindView(R.id.storeCLayout)
    RelativeLayout storeCLayout;

    /**
     * Read once in onCreate from globalContext; a null user or any iscbid other than 1 keeps the
     * C-side entry from starting the margin chain.
     */
    private UserInfo mUserInfo; //用户信息
    /**
     * Margin bill returned by submitMagin; getBalance, showPayPopWindow, pay and
     * showRechargeDialog all dereference it, and they are reached only after submitMagin found it
     * non-null.
     */
    private BillInfo mBillInfo;
    /**
     * Kept as a field so the pay, background and close listeners can dismiss the same popup.
     */
    private PopupWindow popupWindow;


    /**
     * Account balance as text, set by getBalance; an empty server value is replaced by "0" there,
     * so the later parseDouble and the pay label get a number.
     */
    private String balance = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_publish_menu);
        ButterKnife.bind(this);
        mUserInfo = globalContext.getmUserInfo();

        LogUtils.e("Store Menu showCpack : "+ globalContext.isShowCPack());
        // Visibility of the C-side entry follows globalContext.isShowCPack(): VISIBLE when true,
        // GONE otherwise.
        if (globalContext.isShowCPack()) {
            storeCLayout.setVisibility(View.VISIBLE);
        } else {
            storeCLayout.setVisibility(View.GONE);
        }

        if (globalContext.isShowCPack()) {
            storeCLayout.setVisibility(View.VISIBLE);
        } else {
            storeCLayout.setVisibility(View.GONE);
        }
    }


    /**
     * One handler for the back button and both entries, dispatched by view id.
     */
    @OnClick({R.id.storeLayout, R.id.storeCLayout, R.id.backRl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.storeLayout:
                UIHelper.goStorePublishActy(this, null);
                break;
            case R.id.storeCLayout:
                // Only invited users (iscbid equal to 1) go on to the margin check; everyone else,
                // including a null user, gets the invitation notice with a single button.
                if(mUserInfo!=null && mUserInfo.getIscbid()==1){
                    //发布Ｃ端
                    getMarginItem();
                }else{
                    showCommonMsgDialog("C端直供为邀约制，仅对邀约名单内的用户开放，邀约用户可享受特定权益；详情可咨询在线客服或区域经理。 ","我知道了");
                }
                break;
        }
    }


    /**
     * Agreement checkbox state for the dialog in showCDialog; it is reset to false each time the
     * dialog is built, so consent from an earlier dialog does not carry over.
     */
    private boolean isDialogChecked = false;

    private void showCDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_open_cshop_publish, null, false);

        final CustomDialog dialog = new CustomDialog(this, dialogView);
        TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        TextView tvPolicy = (TextView) dialogView.findViewById(R.id.tvPolicy);
        final ImageView ivCheck = (ImageView) dialogView.findViewById(R.id.ivCheck);
        isDialogChecked = false;

        // The image is picked from the state before flipping: checked shows check_no, unchecked
        // shows check, and then the flag is inverted.
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDialogChecked) { //已同意
                    ivCheck.setImageResource(R.mipmap.check_no);
                } else {
                    ivCheck.setImageResource(R.mipmap.check);
                }
                isDialogChecked = !isDialogChecked;
            }
        });

        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page, h5BaseUrl plus a fixed path, in the web screen; the
                // dialog stays open underneath.
                UIHelper.goBiddingWebActy(StorePublishMenuActy.this,URLs.h5BaseUrl,"/Home/Cd_468");
            }
        });


        dialog.showAtCenter();

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without consent only a toast is shown and the dialog stays open; with consent
                // the bill request starts and the dialog closes without waiting for the reply.
                if (!isDialogChecked) {
                    ToastUtil.showToastMessage(StorePublishMenuActy.this, "请阅读并同意协议");
                    return;
                }
                submitMagin();
                dialog.dismiss();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 获取C保证金
     */
    private void getMarginItem(){
        // Progress dialog shown for the margin query; doSuccess, doFailure and hideLoadingDialog
        // each dismiss it.
        pressDialogFragment =
                DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // Same usertype value that submitMagin sends when it creates the bill.
        requestMap.put("usertype","2");
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_ITEM_MARGIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only the "ispay" key is pulled out of the reply into the map.
                String[] keyArray = {"ispay"};
                ResponseData<HashMap<String,String>> responseData = ProcessNetData.processHashMap(StorePublishMenuActy.this, resultStr,keyArray);

                HashMap<String,String> map = responseData.getDatainfo();

                // A null or empty map ends the flow with no message once the progress dialog is
                // gone.
                if(map!=null && map.size() >0){
                    // "1" means the margin is already paid and leads straight to the C publish
                    // home; any other value, including a missing key, opens the agreement dialog.
                    if("1".equals(map.get(keyArray[0]))){ //已提交

                        UIHelper.goCPublishHomeActy(StorePublishMenuActy.this);
                    }else{
                        showCDialog();
                    }
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog( pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Creates the margin bill; a non-null BillInfo in the reply starts getBalance, which decides
     * between paying and recharging.
     */
    private void submitMagin(){
        requestMap = new TreeMap<>();
        requestMap.put("usertype","2");
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_SHOP_ITEM_MARGIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {

                ResponseData<BillInfo> responseData = ProcessNetData.processBillInfo(StorePublishMenuActy.this, resultStr);

                mBillInfo = responseData.getDatainfo();


                // A null bill ends the chain here without a message.
                if (mBillInfo != null) {
                    getBalance();
                }
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog( pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {

                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 向上弹出dialog
     */
    private void showPayPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null);
        // Full-screen popup; the viewBg view covers the area outside the panel, and tapping it
        // dismisses the popup.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bg_iv = contentView.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) contentView.findViewById(R.id.tvPayType);
        TextView tvOrderType = (TextView) contentView.findViewById(R.id.tvOrderType);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tvMoney);

        // The bill amount string is shown as returned by the server.
        tvMoney.setText(mBillInfo.getAmount());
        tvOrderType.setText("保证金");

        // Reached only from getBalance, which has already replaced an empty balance with "0", so
        // the label is set on every call.
        if (!StringUtils.isNullOrEmpty(balance)) {
            tvPayType.setText("我的余额 (¥" + balance + ")");
        }

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed first, then pay sends the payment request for the current
                // bill.
                popupWindow.dismiss();
                pay();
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


        // A non-null background together with outsideTouchable and focusable lets touches outside
        // the popup dismiss it; focusable also lets the popup take key events.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // storeLayout only supplies the window to attach to; the popup is placed at the bottom
        // with no offset.
        popupWindow.showAtLocation(storeLayout, Gravity.BOTTOM, 0, 0);
    }

    /***
     * 获取用户余额
     */
    private void getBalance() {

        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // The key is spelled "blance" to match the reply field, and it is read below with
                // the same spelling.
                ResponseData<HashMap<String,String>> responseData = ProcessNetData.processHashMap(StorePublishMenuActy.this, resultStr, new String[]{"blance"});

                // A non-zero errcode or a missing "blance" key ends the chain with no dialog and
                // no message.
                if (responseData.getErrcode() == 0) {
                    HashMap<String,String> map = responseData.getDatainfo();
                    if (map != null && map.containsKey("blance")) {
                        balance = map.get("blance");
                        if (StringUtils.isNullOrEmpty(balance)) {
                            balance = "0";
                        }
                        // For example, balance "150.00" and amount "100" give 150 >= 100, so the
                        // pay popup opens; balance "50" opens the recharge dialog. An equal
                        // balance counts as enough.
                        double allMoney = Double.parseDouble(balance);
                        double payMoney = Double.parseDouble(mBillInfo.getAmount());
                        if (allMoney >= payMoney) { //支付，显示popwindow

                            showPayPopWindow();

                        } else { //充值弹框

                            showRechargeDialog();
                        }
                    }
                }

            }

            @Override
            public void doFailure(String msg) {
                // Failure only shows the server message; no progress dialog is open in this
                // request.
                ToastUtil.showToastMessage(StorePublishMenuActy.this, msg);
            }
        });
    }

    /**
     * 使用余额支付
     */
    private void pay() {
        pressDialogFragment =
                DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // Pays the bill created by submitMagin, identified by its billid.
        requestMap.put("billid", mBillInfo.getBillid());
        GoomaHttpApi.httpRequest(this, URLs.BILL_PAY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                ResponseData responseData = ProcessNetData.disposeCommonResponseData(StorePublishMenuActy.this, resultStr);

                // Only errcode 0 opens the C publish home; any other code leaves the user on this
                // screen.
                if (responseData.getErrcode() == 0) {
                    UIHelper.goCPublishHomeActy(StorePublishMenuActy.this);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(StorePublishMenuActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 余额不足时弹框
     */
    private void showRechargeDialog() {

        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);

        // With amount "100" this gives "（保证金¥100）", which is appended in red after the string
        // resource through Html.fromHtml.
        String hintText = "（保证金¥" + mBillInfo.getAmount() + "）";
            String startText = getResources().getString(R.string.money_not_enough_hint);

        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(Html.fromHtml(startText+"<font color='#ff003c'>"+hintText+"</font>"));
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Opens the recharge screen; nothing in this class resumes the payment when the
                // user returns, so the C-side entry must be tapped again.
                UIHelper.goRechargeActy(StorePublishMenuActy.this);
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
}
