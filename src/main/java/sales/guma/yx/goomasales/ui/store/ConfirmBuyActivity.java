/*
 * Shows a purchase confirmation for the store pack passed in the intent, computes the order total,
 * and takes the user through order creation and payment from their account balance. init fills the
 * product and price views and stores number, totalService and amount, which every later step
 * reuses instead of recomputing. getAddress then loads the delivery address asynchronously.
 * Tapping buy runs createOrder, whose success triggers getBalance. A large enough balance opens
 * the payment popup; otherwise a recharge dialog appears. Paying calls pay, and the success dialog
 * opens the order list and closes this screen.
 */
package sales.guma.yx.goomasales.ui.store;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.CombineGoodsBuyBean;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineShopBean;
import sales.guma.yx.goomasales.bean.StorePackListInfo;
import sales.guma.yx.goomasales.bean.UserAddressInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class ConfirmBuyActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvServicePrice)
    TextView tvServicePrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvAmountDesc)
    TextView tvAmountDesc;
    @BindView(R.id.tvAllAmount)
    TextView tvAllAmount;
    @BindView(R.id.tvBottomAmount)
    TextView tvBottomAmount;
    @BindView(R.id.tvBuy)
    TextView tvBuy;

    /**
     * Quantity taken from the product's needNumber in init; it multiplies the unit price and the
     * per-unit service price, and is sent as "number" when the order is created.
     */
    private int number;
    /**
     * Deserialized from the "storePackListInfo" intent extra; when it is null, init leaves every
     * product view and every price field at its default.
     */
    private StorePackListInfo storePackListInfo;
    /**
     * Formatted total service charge (per-unit service price times number), kept as text so the
     * payment popup can show the same string as the screen.
     */
    private String totalService;
    /**
     * Grand total computed once in init; it is sent with the order, compared against the balance,
     * and shown in the payment popup.
     */
    private double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_buy);
        ButterKnife.bind(this);
        // init must run before anything reads number, amount or totalService, because those fields
        // are set only there.
        init();
        getAddress();
    }

    private void init() {
        tvTitle.setText("订单详情");
        ivRight.setImageResource(R.mipmap.custom_black);
        ivRight.setVisibility(View.VISIBLE);

        storePackListInfo = (StorePackListInfo) getIntent().getSerializableExtra("storePackListInfo");
        if (storePackListInfo != null) {
            final CombineShopBean shopBean = storePackListInfo.getShop();
            final CombineProductBean productBean = storePackListInfo.getProduct();

            tvShopName.setText(shopBean.getShopname());

            GlideUtils.showRoundCornerImgNoCache(this, productBean.getImg(), ivPhone, 5, false);
            tvModelName.setText(productBean.getModelname());
            String skuName = productBean.getSkuname();
            if (StringUtils.isNullOrEmpty(skuName)) {
                tvSkuName.setVisibility(View.GONE);
            } else {
                // Commas between SKU attributes become two spaces for display, e.g. "128G,Black"
                // becomes "128G  Black".
                skuName = skuName.replace(",", "  ");
                tvSkuName.setText(skuName);
                tvSkuName.setVisibility(View.VISIBLE);
            }
            number = productBean.needNumber;
            tvPrice.setText("¥" + productBean.getAmount());
            // Line subtotal is unit price times quantity, e.g. 100 x 2 shows "¥200".
            tvAmount.setText("¥" + (productBean.getAmount() * number));
            tvNum.setText("x" + number);
            tvFee.setText("¥" + productBean.getDeliveryfee());

            // serviceprice is a String parsed per request; with number 2 and serviceprice "5.5"
            // this gives 11.0.
            double totalServiceD = number * Double.parseDouble(productBean.serviceprice);
            totalService = DoubleUtil.getDoubleStr(totalServiceD);
            tvServicePrice.setText("¥" + totalService);
            // Total is goods plus delivery fee plus service, e.g. 2 x 100 + 10 + 11.0 = 221.0; the
            // same value feeds the summary, the bottom bar, the order request and the balance
            // check.
            amount = (number * productBean.getAmount()) + productBean.getDeliveryfee() + totalServiceD;
            tvAmountDesc.setText("共" + number + "件，合计：");
            tvAllAmount.setText("¥" + DoubleUtil.getDoubleStr(amount));
            tvBottomAmount.setText(DoubleUtil.getDoubleStr(amount));
        }
    }

    private void getAddress() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // The inherited requestMap is replaced with a new TreeMap for each request, so parameters
        // from an earlier call are not resent.
        requestMap = new TreeMap<>();
        requestMap.put("addresstype", 2 + "");
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_ADDRESS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only errcode 0 fills the address views; any other code shows the server's
                // message in a dialog and the address fields stay empty.
                ResponseData<UserAddressInfo> responseData = ProcessNetData.processAddressInfo(ConfirmBuyActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    UserAddressInfo userAddressInfo = responseData.getDatainfo();
                    tvName.setText(userAddressInfo.getUsername());
                    tvPhone.setText(userAddressInfo.getUserphone());
                    // Area name and street address are joined with a single space into one line.
                    tvAddress.setText(userAddressInfo.getAreaname() + " " + userAddressInfo.getAddress());
                } else {
                    showCommonMsgDialog(responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showCommonMsgDialog(msg);
            }

            // Callback hook used by the HTTP layer to hide loading; it dismisses the same progress
            // dialog as the success and failure paths.
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    @OnClick({R.id.backRl, R.id.ivRight, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivRight:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.tvBuy:
                // Ordering uses the product from the intent extra together with the number and
                // amount that init stored.
                createOrder(storePackListInfo.getProduct());
                break;
        }
    }

    private void createOrder(final CombineProductBean productBean) {
        requestMap = new TreeMap<>();
        requestMap.put("productid", productBean.getProductid());
        requestMap.put("number", String.valueOf(number));
        // amount is sent as Double.toString output, e.g. "221.0", not the two-decimal display
        // form.
        requestMap.put("amount", String.valueOf(amount));
        GoomaHttpApi.httpRequest(this, URLs.CREATE_SHOP_ORDER_BUY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // No progress dialog is shown for this request; the one for the balance lookup
                // starts only after the order exists.
                ResponseData<CombineGoodsBuyBean> responseData = ProcessNetData.processCombineGoodsBuyBean(resultStr);
                CombineGoodsBuyBean combineGoodsBuyBean = responseData.model;
                // Only a non-null parsed model continues the flow; otherwise nothing further
                // happens on this screen.
                if (combineGoodsBuyBean != null) {
                    // The balance lookup gets the new order id so that a later payment can target
                    // this exact order.
                    getBalance(combineGoodsBuyBean.getOrderid(), productBean);
                    // A Message whose what is 2 is posted on the default EventBus for any
                    // subscribers outside this screen.
                    EventBus.getDefault().post(Message.obtain(null, 2));
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }
        });
    }

    private void getBalance(final String orderid, final CombineProductBean productBean) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(ConfirmBuyActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean bean = responseData.getDatainfo();
                    if (bean != null) {
                        String money = bean.getBlance();
                        // A missing or empty balance string counts as 0, so any positive amount
                        // leads to the recharge dialog.
                        double moneyD = 0;
                        if (!StringUtils.isNullOrEmpty(money)) {
                            moneyD = Double.parseDouble(money);
                        }
                        // Equal balance is enough, e.g. balance "221.00" against amount 221.0
                        // opens the payment popup, while "220.99" leads to recharge.
                        if (moneyD >= amount) {
                            showPop(money, productBean, orderid);
                        } else {
                            showRechargeDialog();
                        }
                    }
                } else {
                    // Errors here only show a toast; the order already created is left unpaid.
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Offers two choices: confirm dismisses the dialog and opens the recharge screen, and cancel
     * only dismisses it, leaving the user on this screen.
     */
    private void showRechargeDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent(getResources().getString(R.string.money_not_enough_hint));
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(ConfirmBuyActivity.this);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * Builds a full-screen payment popup from the stored totals; balance is shown as the raw
     * string the server returned.
     */
    private void showPop(String balance, final CombineProductBean productBean, final String orderid) {
        View popWindow_view = LayoutInflater.from(this).inflate(R.layout.popwindow_pay_combine, null);
        final PopupWindow popupWindow = new PopupWindow(popWindow_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        View bg_iv = popWindow_view.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) popWindow_view.findViewById(R.id.ivClose);
        TextView tvPay = (TextView) popWindow_view.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) popWindow_view.findViewById(R.id.tvPayType);
        TextView tvMoney = (TextView) popWindow_view.findViewById(R.id.tvMoney);
        TextView tvServiceMoney = (TextView) popWindow_view.findViewById(R.id.tvServicePrice);
        TextView tvPhonePrice = (TextView) popWindow_view.findViewById(R.id.tvPhonePrice);
        TextView tvLogisticPrice = (TextView) popWindow_view.findViewById(R.id.tvLogisticPrice);
        TextView tvTotalPrice = (TextView) popWindow_view.findViewById(R.id.tvTotalPrice);

        // Int arithmetic because getAmount is multiplied into an int here, e.g. 2 x 100 = 200.
        int totalGoodsPrice = number * productBean.getAmount();
        tvPhonePrice.setText("¥" + totalGoodsPrice);
        tvLogisticPrice.setText("¥" + productBean.getDeliveryfee());
        // The total here is printed as the raw double (e.g. "¥221.0"), unlike the formatted string
        // used on the main screen.
        tvTotalPrice.setText("¥" + amount);


        tvServiceMoney.setText("¥" + totalService);
        tvPayType.setText("我的余额 (¥" + balance + ")");
        tvMoney.setText(String.valueOf(amount));

        // Paying closes the popup before the request so it cannot be tapped twice while the
        // payment runs.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                pay(orderid);
            }
        });
        // Tapping the dimmed background leaves the order unpaid, opens the order list with
        // argument 1 and closes this screen.
        bg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                UIHelper.goCombineBuyAllOrderListActy(ConfirmBuyActivity.this, 1);
                finish();
            }
        });
        // The close icon behaves the same as tapping the background.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                UIHelper.goCombineBuyAllOrderListActy(ConfirmBuyActivity.this, 1);
                finish();
            }
        });
        // A non-null background combined with outside touch and focus lets the popup receive
        // touches and key events such as back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Anchored to the buy button only to obtain a window token; gravity BOTTOM with zero
        // offsets places it at the screen bottom.
        popupWindow.showAtLocation(tvBuy, Gravity.BOTTOM, 0, 0);
    }

    private void pay(String orderid) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // Only the order id is sent; the server charges the order created earlier, not the locally
        // stored amount.
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.PAY_SHOP_ORDER_BUY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The shared response handler processes the result first, and the success dialog
                // is then shown.
                ProcessNetData.disposeCommonResponseData(ConfirmBuyActivity.this, resultStr);
                showPaySuccessDialog();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * The single button opens the order list with argument 0 and finishes this screen, so going
     * back does not return to the confirmation.
     */
    private void showPaySuccessDialog() {
        final GumaDialogSure dlg = new GumaDialogSure(this);
        dlg.setTvContent("付款成功");
        dlg.setTvOk("查看订单");
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                UIHelper.goCombineBuyAllOrderListActy(ConfirmBuyActivity.this, 0);
                finish();
            }
        });
        dlg.show();
    }
}
