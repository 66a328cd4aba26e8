/*
 * Shows one store sale order. onCreate reads the order id from the intent, and getData posts it to
 * the order-detail endpoint; on success it stores the parsed order and calls setViewData, which
 * fills the progress bar, action buttons, product, prices, recipient and timeline rows. When the
 * status is 2, a CountDownTimer counts down to the shipping deadline; any earlier timer is
 * cancelled when a new one starts and again in onDestroy. Until an order has loaded, onViewClicked
 * ignores every click except back and copying the order id. Cancelling first fetches a fee, then
 * asks for confirmation, cancels and reloads; any RESULT_OK activity result also reloads.
 */
package sales.guma.yx.goomasales.ui.store.sale;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineSaleOrder;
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
 * Each bound view comes from activity_combine_sale_detail and is null until ButterKnife.bind runs
 * in onCreate.
 */
public class CombineSaleDetailActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvTopStatus)
    TextView tvTopStatus;
    @BindView(R.id.tvTopDesc)
    TextView tvTopDesc;
    @BindView(R.id.ivTalk)
    ImageView ivTalk;
    @BindView(R.id.tvTalk)
    TextView tvTalk;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvDelivery)
    TextView tvDelivery;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvGoodName)
    TextView tvGoodName;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;
    @BindView(R.id.statusLayout)
    LinearLayout statusLayout;
    @BindView(R.id.tvAfterSale)
    TextView tvAfterSale;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLogisticName)
    TextView tvLogisticName;
    @BindView(R.id.llOrderNumber)
    RelativeLayout llOrderNumber;
    @BindView(R.id.serviceFeeLayout)
    RelativeLayout serviceFeeLayout;
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.afterSaleFeeLayout)
    RelativeLayout afterSaleFeeLayout;
    @BindView(R.id.tvAfterSaleFee)
    TextView tvAfterSaleFee;
    @BindView(R.id.tvStatusStr)
    TextView tvStatusStr;
    @BindView(R.id.tvAfterSaleHint)
    TextView tvAfterSaleHint;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvPriceHint)
    TextView tvPriceHint;
    @BindView(R.id.tvPayAmount)
    TextView tvPayAmount;
    @BindView(R.id.tvPayAmountTitle)
    TextView tvPayAmountTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.tvAddressTitle)
    TextView tvAddressTitle;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCopyAddress)
    TextView tvCopyAddress;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.llPayTime)
    LinearLayout llPayTime;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.llShipperTime)
    LinearLayout llShipperTime;
    @BindView(R.id.tvShipperTime)
    TextView tvShipperTime;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;
    @BindView(R.id.tvExpressName)
    TextView tvExpressName;
    @BindView(R.id.tvExpressNo)
    TextView tvExpressNo;
    @BindView(R.id.llReceiveTime)
    LinearLayout llReceiveTime;
    @BindView(R.id.tvReceiveTime)
    TextView tvReceiveTime;
    @BindView(R.id.llDealTime)
    LinearLayout llDealTime;
    @BindView(R.id.tvDealTime)
    TextView tvDealTime;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.imeiLayout)
    LinearLayout imeiLayout;
    @BindView(R.id.tvImei)
    TextView tvImei;
    @BindView(R.id.ivImeiCopy)
    ImageView ivImeiCopy;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    /**
     * Order id from the "orderid" intent extra, or null when the extra is absent; it is sent with
     * every request and can be copied before the detail arrives.
     */
    private String orderid;
    /**
     * Detail from the latest successful getData; it stays null until then, which is why
     * onViewClicked returns early for most buttons.
     */
    private CombineSaleOrder order;
    /**
     * The single running countdown, kept so that a restart or onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before init writes tvTitle; getData then starts the
        // asynchronous load.
        setContentView(R.layout.activity_combine_sale_detail);
        ButterKnife.bind(this);
        init();
        getData();
    }

    private void init() {
        tvTitle.setText("订单详情");
        orderid = getIntent().getStringExtra("orderid");
    }

    /**
     * Each call builds a fresh request map and shows the shared progress dialog, and each callback
     * dismisses it. Success replaces order and redraws the whole screen, so calling this again
     * after a cancel or an OK result refreshes everything. Failure leaves the previous order and
     * views as they were.
     */
    private void getData() {
        // pressDialogFragment and requestMap are not declared here, so they are inherited from
        // BaseActivity and shared with cancelOrder and getCancelFee.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_SALE_ORDER_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<CombineSaleOrder> responseData = ProcessNetData.processCombineSaleDetailData(resultStr);
                // The model is stored without a check, and setViewData dereferences it and its
                // order and product beans straight away.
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
     * Hides every optional element first, then shows only what the status and type call for. This
     * reset matters because the method runs again after each reload and would otherwise leave
     * stale buttons visible.
     */
    private void setViewData() {
        CombineSaleOrder.OrderBean orderBean = order.getOrder();
        CombineSaleOrder.ProductBean productDetail = order.getProduct();
        addTopView(orderBean.getStatus());
        tvTopStatus.setText(orderBean.getStatusstr());
        tvTopDesc.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvDelivery.setVisibility(View.GONE);
        tvAfterSale.setVisibility(View.GONE);
        tvPriceHint.setVisibility(View.VISIBLE);
        tvLogisticName.setText(orderid);
        int status = orderBean.getStatus();
        String statusstr = orderBean.getReturnstatusstr();
        String sourceTime = "";
        // The payment row is titled as pending by default and switches to received only for the
        // completed status 6.
        String realPriceTitle = "待收款";
        // Status 6 hides the price hint and shows the after-sale entry, with the return status
        // text, only when that text exists.
        if (status == 6) {
            realPriceTitle = "实收款";
            tvPriceHint.setVisibility(View.GONE);
            if (!StringUtils.isNullOrEmpty(statusstr)) {
                tvAfterSale.setText(statusstr);
                tvAfterSale.setVisibility(View.VISIBLE);
            }

        } else if (status == 2) {
            sourceTime = orderBean.getSendendtime();
            tvTopStatus.setText("等待卖家发货");
            tvTopDesc.setVisibility(View.VISIBLE);
            if (orderBean.getReturnstatus() == 1) {
                tvAfterSale.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvDelivery.setVisibility(View.VISIBLE);
            }

        } else if (status == -101) {
            if (!StringUtils.isNullOrEmpty(statusstr)) {
                tvAfterSale.setText(statusstr);
                tvAfterSale.setVisibility(View.VISIBLE);
            }

        }

        // Only the status 2 branch sets sourceTime, so the countdown runs for no other status and
        // tvTime stays hidden.
        if (!StringUtils.isNullOrEmpty(sourceTime)) {
            dealCountDownTime(sourceTime);
        }

        // Type 1 shows lables1 as the level, plus the quantity and the tag row, and hides
        // copy-address. Any other type shows the level code and copy-address, and shows the IMEI
        // row only when an IMEI exists.
        if (orderBean.getType() == 1) {
            tvLevel.setText(productDetail.getLables1());
            tvNum.setVisibility(View.VISIBLE);
            flexboxlayout.setVisibility(View.VISIBLE);
            tvCopyAddress.setVisibility(View.GONE);
        } else {
            tvLevel.setText(productDetail.getLevelcode());
            tvNum.setVisibility(View.GONE);
            flexboxlayout.setVisibility(View.GONE);
            tvCopyAddress.setVisibility(View.VISIBLE);
            String imei = orderBean.getImei();
            if (!StringUtils.isNullOrEmpty(imei)) {
                imeiLayout.setVisibility(View.VISIBLE);
                tvImei.setText("IMEI：" + imei);
            } else {
                imeiLayout.setVisibility(View.GONE);
            }
        }
        tvServiceFee.setText("-¥" + orderBean.getServiceamount());
        tvStatusStr.setText(orderBean.getStatusstr());
        String refundPrice = orderBean.getRefundprice();
        // The refund row appears only when refundprice parses to more than zero; for example,
        // "0.00" keeps it hidden.
        if (!StringUtils.isNullOrEmpty(refundPrice) && Double.parseDouble(refundPrice) > 0) {
            afterSaleFeeLayout.setVisibility(View.VISIBLE);
            tvAfterSaleFee.setText("-¥" + refundPrice);
        } else {
            afterSaleFeeLayout.setVisibility(View.GONE);
        }
        GlideUtils.showRoundCornerImgNoCache(this, productDetail.getImg(), ivPhone, 5, false);

        tvPrice.setText("¥" + productDetail.getAmount());
        tvNum.setText("x" + orderBean.getNumber());
        tvGoodName.setText(productDetail.getModelname());
        String skuName = productDetail.getSkuname();
        if (StringUtils.isNullOrEmpty(skuName)) {
            tvSkuName.setVisibility(View.GONE);
        } else {
            // Commas become two spaces, so "128G,Black" is shown as "128G  Black".
            skuName = skuName.replace(",", "  ");
            tvSkuName.setText(skuName);
            tvSkuName.setVisibility(View.VISIBLE);
        }
        // The tag row is rebuilt for every type, even when it is hidden; "a,b" gives two tags.
        String[] labels = productDetail.getLables().split(",");
        addView(Arrays.asList(labels));

        tvAmount.setText("¥" + orderBean.getAmount());
        tvFee.setText("-¥" + orderBean.getDeliveryamount());
        tvPayAmountTitle.setText(realPriceTitle);
        tvPayAmount.setText("¥" + orderBean.getPayamount());

        tvName.setText(orderBean.getRecipientname());
        tvPhone.setText(orderBean.getRecipientphone());
        tvAddress.setText(orderBean.getRecipientaddress());
        tvCreateTime.setText(orderBean.getCreatetime());
        // Each timeline row (pay, ship, express, receive, finish) appears only when its value is
        // non-empty, so the visible rows show how far the order has progressed.
        String payTime = orderBean.getPaytime();
        if (StringUtils.isNullOrEmpty(payTime)) {
            llPayTime.setVisibility(View.GONE);
        } else {
            tvPayTime.setText(payTime);
            llPayTime.setVisibility(View.VISIBLE);
        }
        String sendTime = orderBean.getSendtime();
        if (StringUtils.isNullOrEmpty(sendTime)) {
            llShipperTime.setVisibility(View.GONE);
        } else {
            tvShipperTime.setText(sendTime);
            llShipperTime.setVisibility(View.VISIBLE);
        }
        String mailNo = orderBean.getMailno();
        if (StringUtils.isNullOrEmpty(mailNo)) {
            llExpress.setVisibility(View.GONE);
        } else {
            tvExpressName.setText(orderBean.getMailname());
            tvExpressNo.setText(orderBean.getMailno());
            llExpress.setVisibility(View.VISIBLE);
        }
        String receiveTime = orderBean.getReceivetime();
        if (StringUtils.isNullOrEmpty(receiveTime)) {
            llReceiveTime.setVisibility(View.GONE);
        } else {
            tvReceiveTime.setText(receiveTime);
            llReceiveTime.setVisibility(View.VISIBLE);
        }

        String dealTime = orderBean.getFinishtime();
        if (StringUtils.isNullOrEmpty(dealTime)) {
            llDealTime.setVisibility(View.GONE);
        } else {
            tvDealTime.setText(dealTime);
            llDealTime.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Rebuilds a five-step progress bar. Step i counts as done when status is at least
     * statusIntArray[i]. For example, status 3 marks steps 0, 2 and 3 done and steps 4 and 6 not
     * done, while -101 marks every step not done.
     */
    private void addTopView(int status) {
        llContent.removeAllViews();
        String[] statusArray = {"已付款", "待发货", "待收货", "待验货", "已完成"};
        int[] statusIntArray = {0, 2, 3, 4, 6};
        for (int i = 0; i < statusIntArray.length; i++) {
            View view = View.inflate(this, R.layout.combine_sale_detail_top_item, null);
            ImageView ivStatus = view.findViewById(R.id.ivStatus);
            TextView tvStatus = view.findViewById(R.id.tvStatus);
            ImageView ivLine = view.findViewById(R.id.ivLine);
            // Only the last step has no connector line after it.
            if (i == statusIntArray.length - 1) {
                ivLine.setVisibility(View.GONE);
            } else {
                ivLine.setVisibility(View.VISIBLE);
            }
            // The connector after a step takes the same done or not-done style as the step itself.
            if (status < statusIntArray[i]) {
                ivStatus.setImageResource(R.mipmap.unfinish);
                ivLine.setImageResource(R.drawable.shape_dotted_light_white_line);
            } else {
                ivStatus.setImageResource(R.mipmap.finish);
                ivLine.setImageResource(R.drawable.shape_dotted_white_line);
            }

            tvStatus.setText(statusArray[i]);
            llContent.addView(view);
        }

    }

    /**
     * Parses the deadline in the device's default time zone. If parsing fails, the error is only
     * printed, no timer starts and tvTime stays hidden.
     */
    private void dealCountDownTime(String sourceTime) {
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sDateFormat.parse(sourceTime);
            long endTimeL = date.getTime();
            countDownTime(endTimeL);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration is the deadline minus the current time. If the deadline has passed, the
     * duration is not positive, so the timer finishes at once and onFinish hides tvTime again.
     */
    private void countDownTime(long lastDayOfMonthL) {
        Calendar currentCalendar = Calendar.getInstance();
        long currentDayL = currentCalendar.getTime().getTime();
        long leftTime = lastDayOfMonthL - currentDayL;
        tvTime.setVisibility(View.VISIBLE);
        // Cancelling the old timer keeps a reload from leaving two timers writing to tvTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks once a second until the remaining time runs out.
        countDownTimer = new CountDownTimer(leftTime, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as DD天HH:MM:SS with each part zero-padded to two
                // digits. For example, 90061000 ms shows as 01天01:01:01; a day count above 99 is
                // printed in full.
                Long[] array = getDatePoor(millisUntilFinished);
                StringBuilder stringBuilder = new StringBuilder();
                if (array[0] <= 9) {
                    stringBuilder.append("0" + array[0]);
                } else {
                    stringBuilder.append(array[0]);
                }
                stringBuilder.append("天");

                if (array[1] <= 9) {
                    stringBuilder.append("0" + array[1]);
                } else {
                    stringBuilder.append(array[1]);
                }
                stringBuilder.append(":");
                if (array[2] <= 9) {
                    stringBuilder.append("0" + array[2]);
                } else {
                    stringBuilder.append(array[2]);
                }
                stringBuilder.append(":");
                if (array[3] <= 9) {
                    stringBuilder.append("0" + array[3]);
                } else {
                    stringBuilder.append(array[3]);
                }
                tvTime.setText("倒计时：" + stringBuilder.toString());

            }

            @Override
            public void onFinish() {
                tvTime.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();

    }

    /**
     * Splits a millisecond span by repeated remainders into days, hours, minutes and seconds,
     * dropping any partial second. For example, 3725500 gives 0, 1, 2, 5.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数
        long day = diffTime / nd;//计算差多少天
        long hour = diffTime % nd / nh;//计算差多少小时
        long min = diffTime % nd % nh / nm;//计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;//计算差多少秒
        return new Long[]{day, hour, min, sec};
    }

    /**
     * Clears the tag row, then inflates one tag per entry with a 4dp right and bottom margin
     * converted to pixels. An entry that is an empty string still gets a tag.
     */
    private void addView(List<String> propList) {
        flexboxlayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.combine_tag_item, null, false);
            TextView tvName = view.findViewById(R.id.tvTagName);
            tvName.setText(propList.get(i));

            int margin = DensityUtils.dip2px(this, 4.0f);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = margin;
            layoutParams.rightMargin = margin;
            flexboxlayout.addView(view, layoutParams);
        }

    }

    @OnClick({R.id.ivCopy, R.id.tvTalk, R.id.ivTalk, R.id.ivImeiCopy, R.id.ivExpressCopy, R.id.statusLayout,
            R.id.tvAfterSale, R.id.tvCopyAddress, R.id.phoneLayout, R.id.backRl, R.id.tvCancel, R.id.tvDelivery})
    public void onViewClicked(View view) {
        // Until a detail has loaded, only back and copying the order id work, because every other
        // case reads order.
        if (order == null && view.getId() != R.id.backRl && view.getId() != R.id.ivCopy) {
            return;
        }
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.phoneLayout:
            case R.id.statusLayout:
                // The product and status rows open the published-goods page only for type 2
                // orders.
                if (2 == order.getOrder().getType()) {
                    UIHelper.goCPublishGoodDetailActy(CombineSaleDetailActivity.this, order.getProduct().getProductid(),null);
                }
                break;
            case R.id.ivCopy:
                copyTextStr(orderid);
                break;
            case R.id.ivImeiCopy:
                copyTextStr(order.getOrder().getImei());
                break;
            case R.id.ivExpressCopy:
                copyTextStr(order.getOrder().getMailno());
                break;
            case R.id.tvAfterSale:
                UIHelper.goStoreSaleAfterSaleDetailActy(this, order.getOrder().getReturnid());
                break;
            case R.id.ivTalk:
            case R.id.tvTalk:
                String targetId = order.getOrder().getOpenid();
                // The chat always uses a fixed anonymous nickname. Type 1 also sends a product
                // card whose amount is cut to an int, so "1999.90" becomes 1999.
                String nickName = "匿名用户";
                if (order.getOrder().getType() == 1) {
                    CombineSaleOrder.ProductBean productBean = order.getProduct();
                    CombineProductBean combineProductBean = new CombineProductBean();
                    double price = Double.parseDouble(productBean.getAmount());
                    int amount = (int) (price);
                    combineProductBean.setAmount(amount);
                    combineProductBean.setImg(productBean.getImg());
                    combineProductBean.setModelname(productBean.getModelname());
                    combineProductBean.setProductid(productBean.getProductid());
                    UIHelper.goPrivateConversation(this, targetId, nickName, combineProductBean);
                } else {
                    UIHelper.goPrivateConversation(this, targetId, nickName, null);
                }
                break;
            case R.id.tvCopyAddress: {//复制地址
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                CombineSaleOrder.OrderBean orderBean = order.getOrder();
                ClipData myClip;
                // The copied text is the name and phone on one line and the address on the next;
                // it is then read back from the clipboard and shown in a dialog.
                String text = orderBean.getRecipientname() + "  " + orderBean.getRecipientphone() + "\n" + orderBean.getRecipientaddress();
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
                String pasteData = item.getText().toString();
                showCommonMsgDialog("复制的内容： " + pasteData);
            }
            break;
            case R.id.tvCancel://取消订单
                // Cancelling starts with the fee request; the confirmation dialog appears only
                // after the fee arrives.
                getCancelFee();
                break;
            case R.id.tvDelivery://确认发货
                showDeliveryDialog();
                break;
        }
    }

    /**
     * OK dismisses the dialog and then calls cancelOrder; the cancel button only dismisses it.
     */
    private void showCancelDialog(String content) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(content);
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
     * Success shows the server's message and reloads the detail, whatever that message says.
     * Failure shows the failure message in a toast.
     */
    private void cancelOrder() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.CANCEL_SHOP_SALE_ORDER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(CombineSaleDetailActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                getData();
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
     * Builds an HTML summary, with <br/> line breaks, of the model, sku, unit price and quantity.
     * OK passes the whole order on to the shipping screen.
     */
    private void showDeliveryDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        CombineSaleOrder.ProductBean productBean = order.getProduct();
        TextView tvContent = dialogSureCancel.getTvContent();
        tvContent.setText(Html.fromHtml("请核对订单信息<br/>机型：" + productBean.getModelname() + "<br/>" + productBean.getSkuname() +
                "<br/>单价：¥" + productBean.getAmount() + " 数量：" + productBean.getNumber() + "台"));
        tvContent.setGravity(Gravity.LEFT);
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goCombineSaleShipperActivity(CombineSaleDetailActivity.this, order);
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
     * Sends type "1" with the order id and reads only the "fee" key from the response. If the
     * returned map is null or empty, the progress dialog closes and nothing else happens.
     */
    private void getCancelFee() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        requestMap.put("type", "1");
        GoomaHttpApi.httpRequest(this, URLs.GET_SHOP_CANCEL_FEE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keys = {"fee"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(CombineSaleDetailActivity.this, resultStr, keys);
                HashMap<String, String> mapData = responseData.getDatainfo();
                if (mapData != null && mapData.size() > 0) {
                    String fee = mapData.get(keys[0]);
                    showCancelDialog("取消订单后，将扣除" + fee + "元违约金赔付买家，确认取消订单吗？");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads the detail; every other result code is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        getData();

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no later tick writes to views of the
        // destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
