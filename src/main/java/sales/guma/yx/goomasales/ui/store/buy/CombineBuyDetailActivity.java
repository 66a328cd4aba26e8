/*
 * Shows one shop purchase order, fetched by the order id passed in the launching intent, and runs
 * the buyer-side actions on it. onCreate binds the views, reads the id and calls getData.
 * getData's success handler stores the parsed CombineBuyOrder in order and calls setViewData,
 * which redraws every section. Each action (cancel or refund, pay from balance, delay or confirm
 * receipt, confirm inspection) goes through a confirmation dialog or the pay popup, posts the
 * order id, shows the server message and calls getData again, so the page is rebuilt from fresh
 * data after every change. A single CountDownTimer field shows the deadline for the current
 * status; it is cancelled before each redraw and in onDestroy.
 */
package sales.guma.yx.goomasales.ui.store.buy;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.google.android.flexbox.FlexboxLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.CombineBuyOrder;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineShopBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.videodemo.DensityUtils;

/**
 * Most click handlers and every action request read order, which stays null until the first detail
 * response arrives, so onViewClicked filters clicks until then.
 */
public class CombineBuyDetailActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvTopStatus)
    TextView tvTopStatus;
    @BindView(R.id.tvTopDesc)
    TextView tvTopDesc;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSendRefund)
    TextView tvSendRefund;
    @BindView(R.id.tvSendAfterSaleStatus)
    TextView tvSendAfterSaleStatus;
    @BindView(R.id.llWaitSend)
    LinearLayout llWaitSend;
    @BindView(R.id.tvConfirmReceive)
    TextView tvConfirmReceive;
    @BindView(R.id.tvDelay)
    TextView tvDelay;
    @BindView(R.id.llWaitReceive)
    LinearLayout llWaitReceive;
    @BindView(R.id.tvCheckAfterSale)
    TextView tvCheckAfterSale;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvAfterSaleStatus)
    TextView tvAfterSaleStatus;
    @BindView(R.id.llWaitCheck)
    LinearLayout llWaitCheck;
    @BindView(R.id.tvJudge)
    TextView tvJudge;
    @BindView(R.id.llWaitPay)
    LinearLayout llWaitPay;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;
    @BindView(R.id.tvGoodName)
    TextView tvGoodName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.statusLayout)
    LinearLayout statusLayout;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvTalk)
    TextView tvTalk;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvAmountDesc)
    TextView tvAmountDesc;
    @BindView(R.id.tvAllAmount)
    TextView tvAllAmount;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.llPayTime)
    LinearLayout llPayTime;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.llShipperTime)
    LinearLayout llShipperTime;
    @BindView(R.id.tvShipperTime)
    TextView tvShipperTime;
    @BindView(R.id.llReceiveTime)
    LinearLayout llReceiveTime;
    @BindView(R.id.tvReceiveTime)
    TextView tvReceiveTime;
    @BindView(R.id.llDealTime)
    LinearLayout llDealTime;
    @BindView(R.id.tvDealTime)
    TextView tvDealTime;
    @BindView(R.id.llOrderNumber)
    RelativeLayout llOrderNumber;
    @BindView(R.id.tvLogisticName)
    TextView tvLogisticName;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ivTalk)
    ImageView ivTalk;
    @BindView(R.id.tvExpressName)
    TextView tvExpressName;
    @BindView(R.id.tvExpressNo)
    TextView tvExpressNo;
    @BindView(R.id.tvFinishAfterSaleStatus)
    TextView tvFinishAfterSaleStatus;
    @BindView(R.id.imeiLayout)
    LinearLayout imeiLayout;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;

    /**
     * Read from the launching intent's orderid extra. It is the key sent by the detail, cancel,
     * receipt, inspection and pay requests, and it is also the text copied by ivCopy, which works
     * even before order is loaded.
     */
    private String orderid; //订单号
    /**
     * Parsed detail from the last successful getData. It is null until the first response and is
     * replaced as a whole on each refetch, never edited locally.
     */
    private CombineBuyOrder order;
    /**
     * The running deadline countdown, if any. At most one is kept because setViewData cancels the
     * old one before it may start a new one, and onDestroy cancels it as well.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_buy_detail);
        // Binding must come before init, which writes to tvTitle and ivRight, and before any
        // response reaches setViewData.
        ButterKnife.bind(this);
        init();
        // getData runs after init so that orderid has already been read from the intent when the
        // request map is built.
        getData();
    }

    /**
     * Sets the fixed title and the customer-service icon in the top bar (ivRight, whose click
     * opens customer service) and reads the order id from the intent.
     */
    private void init() {
        tvTitle.setText("订单详情");
        ivRight.setImageResource(R.mipmap.custom_black);
        ivRight.setVisibility(View.VISIBLE);
        orderid = getIntent().getStringExtra("orderid");
    }

    private void getData() {
        // pressDialogFragment and requestMap are fields shared with BaseActivity. Every request in
        // this class replaces the map with a new TreeMap, and each handler dismisses the same
        // progress dialog on success, on failure and in hideLoadingDialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_BUY_ORDER_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The parsed model replaces order as a whole, then setViewData redraws from it.
                // Because every action ends by calling getData, this is the single path through
                // which the screen learns a new status.
                ResponseData<CombineBuyOrder> responseData = ProcessNetData.processCombineBuyDetailData(resultStr);
                order = responseData.model;
                setViewData();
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
     * Rebuilds every section from order. It runs after each fetch, so it first hides all status
     * panels and stops any old timer. It then reveals only what the current status and order type
     * call for, and finally fills the product, amount, address and timeline rows.
     */
    private void setViewData() {
        CombineBuyOrder.OrderBean orderBean = order.getOrder();
        CombineProductBean productDetail = order.getProduct();
        CombineShopBean shopBean = order.getShop();
        tvTopStatus.setText(orderBean.getStatusstr());
        tvLogisticName.setText(orderid);
        // Resetting to GONE matters because the same activity is redrawn after each action.
        // Without it, a panel shown for a previous status, such as the pay panel before payment,
        // would stay visible next to the new one.
        tvTopDesc.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        llWaitPay.setVisibility(View.GONE);
        llWaitSend.setVisibility(View.GONE);
        llWaitCheck.setVisibility(View.GONE);
        llWaitReceive.setVisibility(View.GONE);
        tvJudge.setVisibility(View.GONE);
        // Cancel the previous countdown so it cannot keep writing an outdated deadline into tvTime
        // after the status changes or a new timer is started.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        tvFinishAfterSaleStatus.setVisibility(View.GONE);//售后已完成
        ivStatus.setImageResource(R.mipmap.order_wait);
        // timeStr stays empty unless the status case sets a deadline. allPriceTitle defaults to
        // the paid title, and only statuses -100 and 1 switch it to the unpaid title.
        String timeStr = "";
        String allPriceTitle = "实付款：";
        switch (orderBean.getStatus()) {  // 订单状态
            // Statuses -101 and 6 both show the finished after-sale label, and only when the
            // return status is 2 or -100. Any other return status leaves the label hidden, as
            // reset above.
            case -101:
                int returnstatus = orderBean.getReturnstatus();
                if (returnstatus == 2 || returnstatus == -100){
                    tvFinishAfterSaleStatus.setText(orderBean.getReturnstatusstr());
                    tvFinishAfterSaleStatus.setVisibility(View.VISIBLE);
                }
                break;
            case -100:
                allPriceTitle = "待付款：";
                break;
            // Status 1 takes its deadline from payendtime, status 3 from receiveendtime and status
            // 4 from finishendtime. No other status sets timeStr, so no other status starts a
            // countdown.
            case 1:  // 待支付
                timeStr = orderBean.getPayendtime();
                llWaitPay.setVisibility(View.VISIBLE); // 待支付
                allPriceTitle = "待付款：";
                break;
            case 2: // 待发货
                llWaitSend.setVisibility(View.VISIBLE); // 待发货
                // A return status of 0 offers the refund button. Any other value swaps it for the
                // after-sale status label, which opens the return detail when tapped.
                int returnstatus1 = orderBean.getReturnstatus();
                if (returnstatus1 == 0) {
                    tvSendRefund.setVisibility(View.VISIBLE);
                    tvSendAfterSaleStatus.setVisibility(View.GONE);
                } else {
                    tvSendRefund.setVisibility(View.GONE);
                    tvSendAfterSaleStatus.setVisibility(View.VISIBLE);
                    tvSendAfterSaleStatus.setText(orderBean.getReturnstatusstr());
                }
                break;
            case 3: // 待收货
                timeStr = orderBean.getReceiveendtime();
                tvTopDesc.setVisibility(View.VISIBLE);
                llWaitReceive.setVisibility(View.VISIBLE); //待收货
                break;
            case 4: // 待验收
                // Two independent checks follow. First, isaddreturn 1 offers the after-sale entry,
                // and any other value shows the current return status text instead. Second, return
                // status 1 hides the inspection-confirm button, while every other return status
                // shows it.
                timeStr = orderBean.getFinishendtime();
                int returnstatus5 = orderBean.getReturnstatus();
                if (orderBean.getIsaddreturn() == 1) { // 0 否   1是
                    tvCheckAfterSale.setVisibility(View.VISIBLE);
                    tvAfterSaleStatus.setVisibility(View.GONE);
                } else {
                    tvAfterSaleStatus.setText(orderBean.getReturnstatusstr());
                    tvCheckAfterSale.setVisibility(View.GONE);
                    tvAfterSaleStatus.setVisibility(View.VISIBLE);
                }
                if (returnstatus5 == 1) {
                    tvCheck.setVisibility(View.GONE);
                } else {
                    tvCheck.setVisibility(View.VISIBLE);
                }
                llWaitCheck.setVisibility(View.VISIBLE); //待验收
                break;
            case 6: // 交易完成
                ivStatus.setImageResource(R.mipmap.order_finish);
                int returnstatus6 = orderBean.getReturnstatus();
                if (returnstatus6 == 2 || returnstatus6 == -100){
                    tvFinishAfterSaleStatus.setText(orderBean.getReturnstatusstr());
                    tvFinishAfterSaleStatus.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        // Only a non-empty deadline is parsed. tvTime was hidden above and is shown again by
        // countDownTime only when the deadline is still in the future.
        if (!StringUtils.isNullOrEmpty(timeStr))
            dealCountDownTime(timeStr);

        // Order type 1 shows labels1 as the grade, along with the quantity, the tag chips and the
        // amount note. Every other type shows levelcode instead, hides those three, and adds an
        // IMEI row only when an IMEI string is present.
        if (orderBean.getType() == 1) {
            tvLevel.setText(productDetail.getLables1());
            tvNum.setVisibility(View.VISIBLE);
            flexboxlayout.setVisibility(View.VISIBLE);
            tvAmountDesc.setVisibility(View.VISIBLE);
        } else {
            tvLevel.setText(productDetail.getLevelcode());
            tvNum.setVisibility(View.GONE);
            flexboxlayout.setVisibility(View.GONE);
            tvAmountDesc.setVisibility(View.GONE);
            String imei = orderBean.getImei();
            if (!StringUtils.isNullOrEmpty(imei)) {
                imeiLayout.setVisibility(View.VISIBLE);
                tvImei.setText("IMEI：" + imei);
            } else {
                imeiLayout.setVisibility(View.GONE);
            }
        }

        // The service-fee row is shown for every status and type, with the order's serviceamount.
        serviceFeeLayout.setVisibility(View.VISIBLE);
        tvServiceFee.setText("¥" + orderBean.getServiceamount());

        tvStatusStr.setText(orderBean.getStatusstr());

        GlideUtils.showRoundCornerImgNoCache(this, productDetail.getImg(), ivPhone, 5, false);
        tvPrice.setText("¥" + productDetail.getAmount());
        // The quantity text is set for every type, but it is visible only for type 1, where tvNum
        // was shown above.
        tvNum.setText("x" + orderBean.getNumber());
        tvGoodName.setText(productDetail.getModelname());
        String skuname = productDetail.getSkuname();
        if (StringUtils.isNullOrEmpty(skuname)) {
            tvSkuName.setVisibility(View.GONE);
        } else {
            // Commas in the SKU name become two spaces, so for example "128G,Black" displays as
            // "128G  Black".
            skuname = skuname.replace(",", "  ");
            tvSkuName.setText(skuname);
            tvSkuName.setVisibility(View.VISIBLE);
        }
        tvArea.setText(shopBean.getShopname());
        // Labels are comma separated, so "A,B,C" yields three chips. The chips are built for every
        // type, even though the flexbox is only visible when the type is 1.
        String lables = productDetail.getLables();
        String[] strArray = lables.split(",");
        addView(Arrays.asList(strArray));
        tvAmount.setText("¥" + orderBean.getAmount());
        tvFee.setText("¥" + orderBean.getDeliveryamount());
        // Joins the status-dependent title with payamount. For example, status 1 with payamount
        // 100 shows the unpaid title followed by ¥100, while status 6 shows the paid title.
        tvAllAmount.setText(allPriceTitle + "¥" + orderBean.getPayamount());
        tvName.setText(orderBean.getRecipientname());
        tvPhone.setText(orderBean.getRecipientphone());
        tvAddress.setText(orderBean.getRecipientaddress());
        tvCreateTime.setText(orderBean.getCreatetime());

        // Each timeline row below follows one rule: it is hidden when its time string is empty,
        // and otherwise filled and shown.
        String paytime = orderBean.getPaytime();
        if (StringUtils.isNullOrEmpty(paytime)) {
            llPayTime.setVisibility(View.GONE);
        } else {
            tvPayTime.setText(paytime);
            llPayTime.setVisibility(View.VISIBLE);
        }

        String sendtime = orderBean.getSendtime();
        if (StringUtils.isNullOrEmpty(sendtime)) {
            llShipperTime.setVisibility(View.GONE);
        } else {
            tvShipperTime.setText(sendtime);
            llShipperTime.setVisibility(View.VISIBLE);
        }

        // The express block is keyed on the mail number alone. The carrier name is filled in
        // without its own empty check.
        String mailno = orderBean.getMailno();
        if (StringUtils.isNullOrEmpty(mailno)) {
            llExpress.setVisibility(View.GONE);
        } else {
            tvExpressName.setText(orderBean.getMailname());
            tvExpressNo.setText(orderBean.getMailno());
            llExpress.setVisibility(View.VISIBLE);
        }

        String receivetime = orderBean.getReceivetime();
        if (StringUtils.isNullOrEmpty(receivetime)) {
            llReceiveTime.setVisibility(View.GONE);
        } else {
            tvReceiveTime.setText(receivetime);
            llReceiveTime.setVisibility(View.VISIBLE);
        }
        String finishtime = orderBean.getFinishtime();
        if (StringUtils.isNullOrEmpty(finishtime)) {
            llDealTime.setVisibility(View.GONE);
        } else {
            tvDealTime.setText(finishtime);
            llDealTime.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Parses a server time of the form yyyy-MM-dd HH:mm:ss, read in the device's default time
     * zone, and starts the countdown to it. A string in any other form is only logged, so no timer
     * starts and tvTime stays hidden.
     */
    private void dealCountDownTime(String sourceTime) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endData = df.parse(sourceTime);
            long endTime = endData.getTime();
            countDownTime(endTime);
        } catch (ParseException e) {
            e.printStackTrace();

        }
    }

    /**
     * @param timeMillis 截止时间
     */
    private void countDownTime(long timeMillis) {
        // The milliseconds left until the deadline. For example, a deadline one minute away gives
        // 60000, which counts down with a tick about once a second. A deadline already passed
        // gives zero or less, so no timer is created and tvTime stays hidden.
        Calendar cal = Calendar.getInstance();
        long time = cal.getTime().getTime();
        long countdown = timeMillis - time;
        if (countdown > 0) {
            tvTime.setVisibility(View.VISIBLE);
            // The new timer is stored in the field so that setViewData and onDestroy can cancel it
            // later.
            timer = new CountDownTimer(countdown, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick splits the remaining time into days, hours, minutes and seconds,
                    // padding values up to 9 with a leading zero. For example, 90061000 ms left
                    // renders as 01天01:01:01. A day count of 100 or more prints all its digits.
                    Long[] datePoor = getDatePoor(millisUntilFinished);
                    StringBuilder sb = new StringBuilder();

                    if (datePoor[0] <= 9) {
                        sb.append("0" + datePoor[0]);
                    } else {
                        sb.append(datePoor[0]);
                    }
                    sb.append("天");

                    //再判断是否大于9  小于10前面就补0
                    if (datePoor[1] <= 9) {
                        sb.append("0" + datePoor[1]);
                    } else {
                        sb.append(datePoor[1]);
                    }
                    sb.append(":");

                    if (datePoor[2] <= 9) {
                        sb.append("0" + datePoor[2]);
                    } else {
                        sb.append(datePoor[2]);
                    }
                    sb.append(":");
                    if (datePoor[3] <= 9) {
                        sb.append("0" + datePoor[3]);
                    } else {
                        sb.append(datePoor[3]);
                    }

                    tvTime.setText("倒计时：" + sb.toString());
                }

                @Override
                public void onFinish() {
                    // When the deadline is reached the countdown line disappears. No refetch
                    // happens here, so the status text stays as last loaded.
                    tvTime.setVisibility(View.GONE);
                }
            };
            timer.start();
        }

    }


    /**
     * 根据时间毫秒级转换出天、时、分、秒
     */
    private Long[] getDatePoor(long diffTime) {
        // Splits a span by successive remainders: days come from the whole span, hours from what
        // is left after whole days, and so on. Example: 90061000 gives 1 day (86400000); the
        // 3661000 left gives 1 hour; the 61000 left gives 1 minute; and the final 1000 gives 1
        // second. The int products stay well below the int limit.
        long dayMillis = 24 * 60 * 60 * 1000;
        long hourMillis = 60 * 60 * 1000;
        long minutes = 60 * 1000;
        long second = 1000;

        long day = diffTime / dayMillis;
        long hour = (diffTime % dayMillis) / hourMillis;
        long min = ((diffTime % dayMillis) % hourMillis) / minutes;
        long s = ((diffTime % dayMillis) % hourMillis) % minutes / second;
        return new Long[]{day, hour, min, s};
    }

    private void addView(List<String> proList) {
        // Clear the previous chips first, because setViewData runs after every refresh and would
        // otherwise append a duplicate set each time.
        flexboxlayout.removeAllViews();
        int size = proList.size();
        for (int i = 0; i < size; i++) {
            // Inflated without a parent, so the chip's layout parameters come from flParam below
            // rather than from the item layout's root.
            View inflate = LayoutInflater.from(CombineBuyDetailActivity.this).inflate(R.layout.combine_tag_item, null, false);
            TextView tvTagName = (TextView) inflate.findViewById(R.id.tvTagName);
            tvTagName.setText(proList.get(i));
            // Each chip gets a 4dp bottom and right margin, converted to pixels for the device
            // density, so wrapped rows stay spaced apart.
            int dip4 = DensityUtils.dip2px(CombineBuyDetailActivity.this, 4);
            FlexboxLayout.LayoutParams flParam = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flParam.bottomMargin = dip4;
            flParam.rightMargin = dip4;
            flexboxlayout.addView(inflate, flParam);
        }
    }

    /**
     * One handler for the top bar, the copy icons, the status panel buttons, the product rows and
     * the chat entries. Each case maps one view id to one action.
     */
    @OnClick({R.id.backRl, R.id.ivCopy, R.id.ivExpressCopy, R.id.tvSendRefund, R.id.tvCancel,
            R.id.tvPay, R.id.tvConfirmReceive, R.id.tvCheck, R.id.tvJudge, R.id.tvArea, R.id.ivRight, R.id.tvDelay,
            R.id.tvCheckAfterSale, R.id.tvAfterSaleStatus, R.id.statusLayout, R.id.phoneLayout, R.id.ivImeiCopy,
            R.id.tvSendAfterSaleStatus,  R.id.tvFinishAfterSaleStatus, R.id.ivTalk, R.id.tvTalk})
    public void onViewClicked(View view) {
        // Before the first response, order is null. Only back, copying the order id and customer
        // service, none of which read order, are allowed then; every other click is dropped.
        if (order == null && view.getId() != R.id.backRl && view.getId() != R.id.ivCopy && view.getId() != R.id.ivRight) {
            return;
        }
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivCopy:  // 复制订单号
                copyTextStr(orderid);
                break;
            case R.id.ivExpressCopy: // 复制物流单号
                copyTextStr(order.getOrder().getMailno());
                break;
            case R.id.tvSendRefund: // 申请退款
                showCancelDialog("您确定要申请退款吗？");
                break;
            case R.id.tvCancel: // 取消订单
                showCancelDialog("您确定要取消订单吗？");
                break;
            case R.id.tvPay: // 付款
                // Payment starts with a balance request; getBalance then decides between the pay
                // popup and the recharge prompt.
                getBalance(orderid, order);
                break;
            case R.id.tvConfirmReceive: // 确认已收货
                // Flag 1 makes the shared dialog confirm receipt. tvDelay below passes 0 to ask
                // for the receipt extension instead.
                showConfirmDialog("确认已收到货？", 1);
                break;
            case R.id.tvCheck: // 验收
                showConfirmBuyOrdeDialog("确认机器验收通过？");
                break;
            case R.id.tvJudge: // 评价
                UIHelper.goCombineBuyScoreActivity(this, order);
                break;
            case R.id.tvArea: // 门店
                UIHelper.goStoreDetailActy(this, order.getShop().getShopid());
                break;
            case R.id.ivRight: // 客服
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.tvDelay: // 延期收货
                showConfirmDialog("确认延长3天收货时间？\n每笔订单只能延迟一次哦", 0);
                break;
            case R.id.tvCheckAfterSale: // 去售后
                UIHelper.goStoreBuyAfterSaleChoseTypeActy(this, order);
                break;
            case R.id.statusLayout: //跳转到商品详情
                // Both the status row and the product row open the product detail page, and only
                // for order type 2. Clicks on them for other types do nothing.
                if (2 == order.getOrder().getType())
                    UIHelper.goCPublishGoodDetailActy(this, null, orderid);
                break;
            case R.id.phoneLayout: //跳转到商品详情
                if (2 == order.getOrder().getType())
                    UIHelper.goCPublishGoodDetailActy(this, null, orderid);
                break;
            case R.id.ivImeiCopy: // 复制IMEI号
                copyTextStr(order.getOrder().getImei());
                break;
            case R.id.ivTalk: // 私聊
            case R.id.tvTalk:
                // Chat is refused when ismyshop is 1. Otherwise it opens a conversation with the
                // shop's openid, titled with the shop name, and attaches the product card only for
                // type 1 orders.
                if (1 == order.getShop().getIsmyshop()) {
                    ToastUtil.showToastMessage(getApplicationContext(), "您不能与自己私聊");
                    break;
                }
                String targetId = order.getShop().getOpenid();
                String title = order.getShop().getShopname();
                if (order.getOrder().getType() == 1) {
                    UIHelper.goPrivateConversation(this, targetId, title, order.getProduct());
                    break;
                }
                UIHelper.goPrivateConversation(this, targetId, title, null);
                break;
            case R.id.tvSendAfterSaleStatus:  //待发货 的 售后状态
            case R.id.tvFinishAfterSaleStatus:
            case R.id.tvAfterSaleStatus:
                // All three after-sale labels open the same return detail, chosen by the order's
                // returnid.
                UIHelper.goStoreBuyAfterSaleDetailActy(this, order.getOrder().getReturnid());
                break;
        }
    }



    /**
     * 取消订单
     * 退款
     */
    private void showCancelDialog(String msg) {
        // Shared by cancel and refund. The text differs, but OK always calls cancelOrder, which
        // picks the request from the current status. Messages of 20 characters or more are left
        // aligned; the two messages passed from this file are shorter and keep the dialog's
        // default gravity.
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(msg);
        if (msg.length() >= 20)
            tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                cancelOrder();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Status 1 cancels the unpaid order through the cancel endpoint. Status 2 files a return
     * request with returntype 1, a fixed reason, the whole quantity and the full payamount as the
     * amount asked back. For example, 2 items paid ¥300 send number 2 and applyprice 300.
     */
    private void cancelOrder() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        CombineBuyOrder.OrderBean orderBean = order.getOrder();
        requestMap.put("orderid", orderid);
        String url = "";
        switch (orderBean.getStatus()) {  // 订单状态
            case 1:  // 待支付
                url = URLs.CANCEL_SHOP_ORDER;
                break;
            case 2: // 待发货
                url = URLs.COMBINE_BUY_APPLY_RETURN;
                requestMap.put("returntype", "1");
                requestMap.put("reason", "取消订单");
                requestMap.put("number", String.valueOf(orderBean.getNumber()));
                requestMap.put("applyprice", String.valueOf(orderBean.getPayamount()));
                break;
        }
        GoomaHttpApi.httpRequest(this, url, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only the returnid key is extracted. This handler uses just the message text,
                // then refetches so the panels follow the server's new state.
                String[] keyArray = new String[]{"returnid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(CombineBuyDetailActivity.this, resultStr, keyArray);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                getData();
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
     * 延迟收货
     * 确认收货
     */
    private void showConfirmDialog(String msg, int flag) {
        // One confirmation dialog for two receipt actions, chosen by flag: 0 extends the receipt
        // deadline and 1 confirms receipt. Any other flag only closes the dialog.
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(msg);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                if (flag == 0) {//延期
                    delayReceiptOrder();
                } else if (1 == flag) {//收货
                    confirmReceiptOrder();
                }
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Posts only the order id. On success it shows the server message and refetches, so a changed
     * receiveendtime restarts the countdown through setViewData.
     */
    private void delayReceiptOrder() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();

        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.DELAY_SHOP_RECEIPT_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CombineBuyDetailActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                getData();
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
     * Same flow as delayReceiptOrder but against the confirm-receipt endpoint. Failure only closes
     * the progress dialog, with no toast.
     */
    private void confirmReceiptOrder() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();

        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.CONFIRM_SHOP_RECEIPT_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CombineBuyDetailActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                getData();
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
     * Confirmation shown before the inspection pass; only OK goes on to confirmBuyOrder.
     */
    private void showConfirmBuyOrdeDialog(String msg) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(msg);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                confirmBuyOrder();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * Posts the order id to the inspection-confirm endpoint and refetches on success. Unlike the
     * receipt requests, a failure here also shows the failure message.
     */
    private void confirmBuyOrder() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();

        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.CONFIRM_SHOP_BUY_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CombineBuyDetailActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(CombineBuyDetailActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 请求余额
     */
    private void getBalance(final String orderid, final CombineBuyOrder combineBuyOrder) {
        // The balance request sends an empty map. The order id and order passed in are only
        // carried through to the pay popup.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(CombineBuyDetailActivity.this, resultStr);
                // A non-zero errcode shows the server message. A zero errcode with no datainfo
                // does nothing further.
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        // An empty balance string counts as 0. Example: a balance of "120.50"
                        // against a payamount of "100" gives 120.5 >= 100 and opens the pay popup,
                        // while a balance of "80" opens the recharge prompt. An equal balance is
                        // enough to pay.
                        double balanceD = 0;
                        String balance = datainfo.getBlance();
                        if (!StringUtils.isNullOrEmpty(balance)) {
                            balanceD = Double.parseDouble(balance);
                        }
                        if (balanceD >= Double.parseDouble(combineBuyOrder.getOrder().getPayamount())) {
                            showPop(balance, combineBuyOrder, orderid);
                        } else {
                            showRechargeDialog();
                        }
                    }
                } else {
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
     * OK leaves for the recharge screen. The pay popup is not reopened afterwards; a later pay tap
     * repeats the balance check.
     */
    private void showRechargeDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent(getResources().getString(R.string.money_not_enough_hint));
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goRechargeActy(CombineBuyDetailActivity.this);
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
     * Declared here but bound by ButterKnife.bind in onCreate like the fields above, so
     * setViewData can already use them on the first redraw.
     */
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.serviceFeeLayout)
    RelativeLayout serviceFeeLayout;

    /**
     * 选择支付的弹窗
     */
    private void showPop(String balance, CombineBuyOrder order, String orderid) {
        //弹出选择框
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_pay_combine, null);
        // Full-screen popup summarising the phone, delivery and service amounts and the total
        // payamount, to be paid from the balance shown in tvPayType. The parameters shadow the
        // fields of the same names, so it shows the order handed over by getBalance.
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View viewBg = view.findViewById(R.id.viewBg);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        // This tvPay is the popup's own button, separate from the bound tvPay field of the
        // activity.
        TextView tvPay = (TextView) view.findViewById(R.id.tvPay);
        TextView tvPayType = (TextView) view.findViewById(R.id.tvPayType);
        TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
        TextView tvServicePrice = (TextView) view.findViewById(R.id.tvServicePrice);
        TextView tvPhonePrice = (TextView) view.findViewById(R.id.tvPhonePrice);
        TextView tvLogisticPrice = (TextView) view.findViewById(R.id.tvLogisticPrice);
        TextView tvTotalPrice = (TextView) view.findViewById(R.id.tvTotalPrice);
        CombineBuyOrder.OrderBean orderBean = order.getOrder();
        tvPhonePrice.setText("¥" + orderBean.getAmount());
        tvLogisticPrice.setText("¥" + orderBean.getDeliveryamount());
        String payamount = orderBean.getPayamount();
        tvTotalPrice.setText("¥" + payamount);
        tvServicePrice.setText("¥" + orderBean.getServiceamount());

        tvPayType.setText("我的余额 (¥" + balance + ")");
        tvMoney.setText(String.valueOf(payamount));
        //支付
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request starts. pay then shows the server message
                // and refetches on success.
                popupWindow.dismiss();
                pay(orderid);
            }
        });
        //选择框背景
        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //关闭选择框
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //点击空白处 消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(000000));
        // With a background drawable set, outside touches and focus let an outside tap or the back
        // key dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //设置popwindow显示位置
        popupWindow.showAtLocation(tvTalk, Gravity.BOTTOM, 0, 0);

    }

    //=======余额支付订单开始======//
    private void pay(String orderId) {
        // Pays the order from the balance by id. On success it shows the server message and calls
        // getData, so setViewData redraws from the new server state. On failure it shows the
        // failure message.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();

        requestMap.put("orderid", orderId);

        GoomaHttpApi.httpRequest(this, URLs.PAY_SHOP_ORDER_BUY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CombineBuyDetailActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                getData();//刷新页面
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

    // ======= 余额支付订单结束 //

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer write to the views of a destroyed activity.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
