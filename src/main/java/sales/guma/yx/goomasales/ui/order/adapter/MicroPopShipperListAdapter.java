/*
 * Binds shipment orders into list rows whose buttons, hints and countdown depend on the order's
 * status code, and keeps a live countdown in each row that runs until 36 hours after payment.
 * convert picks a branch by status. Statuses 1 and 2 pass the pay time to showCountDownTimeLayout,
 * which parses it with getTimeLong and calls countDownTime only if the deadline is still ahead.
 * countDownTime stores each timer both as the tag of the row's tvCountDownTime view and in
 * countDownTimerList, and each tick formats the remaining milliseconds through getDatePoor.
 * onViewRecycled and onDetachedFromRecyclerView cancel those timers so they stop writing into
 * rows.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointShipperOrderBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MicroPopShipperListAdapter extends BaseQuickAdapter<JointShipperOrderBean, BaseViewHolder> {

    /**
     * Every timer started by countDownTime and not yet cancelled is kept here, so
     * onDetachedFromRecyclerView can cancel them all.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();

    public MicroPopShipperListAdapter(int layoutResId, List<JointShipperOrderBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each status branch sets the visibility of all eight toggled views, because a recycled holder
     * keeps whatever the previous item left. For statuses 1 and 2, countDownTimeLl is set through
     * showCountDownTimeLayout.
     */
    @Override
    protected void convert(BaseViewHolder helper, JointShipperOrderBean item) {
        helper.setText(R.id.tvOrderId, item.getSaleid());
        helper.setText(R.id.tvAllPrice, "¥" + item.getPrice());
        helper.setText(R.id.tvStatusStr, item.getStatusstr());
        helper.setText(R.id.tvTime, item.getCreatetime());
        helper.setText(R.id.tvGoodsNumber, String.valueOf(item.getNumber()));
        helper.setText(R.id.tvMail, "预约上门取件");
        int statusInt = item.getStatus();
        // Status 1 shows the pick button and hides scan detail; status 2 below has the same layout
        // with those two swapped. In both, a non-empty mail number shows tvCancelMail instead of
        // tvMail.
        if (statusInt == 1) {
            helper.setGone(R.id.hintLayout, false);
            String payTime = item.getPaytime();
            showCountDownTimeLayout(payTime, helper);
            String mailNo = item.getMailno();
            if (!StringUtils.isNullOrEmpty(mailNo)) {
                helper.setVisible(R.id.tvCancelMail, true);
                helper.setGone(R.id.tvMail, false);
            } else {
                helper.setVisible(R.id.tvMail, true);
                helper.setGone(R.id.tvCancelMail, false);
            }
            helper.setVisible(R.id.tvPick, true);
            helper.setGone(R.id.tvScanDetail, false);
            helper.setGone(R.id.cancelTimeLl, false);
            helper.setGone(R.id.goodsSendNumLl, false);
        } else if (statusInt == 2) {
            helper.setGone(R.id.hintLayout, false);
            String payTime = item.getPaytime();
            showCountDownTimeLayout(payTime, helper);
            String mailNo = item.getMailno();
            if (StringUtils.isNullOrEmpty(mailNo)) {
                helper.setVisible(R.id.tvMail, true);
                helper.setGone(R.id.tvCancelMail, false);
            } else {
                helper.setVisible(R.id.tvCancelMail, true);
                helper.setGone(R.id.tvMail, false);
            }
            helper.setVisible(R.id.tvScanDetail, true);
            helper.setGone(R.id.tvPick, false);
            helper.setGone(R.id.cancelTimeLl, false);
            helper.setGone(R.id.goodsSendNumLl, false);
        } else if (statusInt == 3) {
            helper.setGone(R.id.countDownTimeLl, false);
            helper.setVisible(R.id.hintLayout, true);
            String appointmenttime = item.getAppointmenttime();
            if (StringUtils.isNullOrEmpty(appointmenttime)) {
                helper.setGone(R.id.hintLayout, false);
                helper.setText(R.id.tvStatusStr, "待自行寄出");
            } else {
                helper.setText(R.id.tvHint, "上门取件时间：" + appointmenttime);
                helper.setVisible(R.id.hintLayout, true);
            }
            String mailNo = item.getMailno();
            if (StringUtils.isNullOrEmpty(mailNo)) {
                helper.setGone(R.id.tvCancelMail, false);
            } else {
                helper.setVisible(R.id.tvCancelMail, true);
            }
            helper.setVisible(R.id.tvScanDetail, true);
            helper.setGone(R.id.tvPick, false);
            helper.setGone(R.id.tvMail, false);
            helper.setGone(R.id.cancelTimeLl, false);
            helper.setGone(R.id.goodsSendNumLl, false);
        } else if (statusInt == 4) {
            helper.setVisible(R.id.hintLayout, true);
            helper.setText(R.id.tvHint, "物流信息：" + item.getMailname() + "-" + item.getMailno());
            helper.setGone(R.id.countDownTimeLl, false);
            helper.setVisible(R.id.tvScanDetail, true);
            helper.setVisible(R.id.goodsSendNumLl, true);
            helper.setGone(R.id.tvPick, false);
            helper.setGone(R.id.tvCancelMail, false);
            helper.setGone(R.id.tvMail, false);
            helper.setGone(R.id.cancelTimeLl, false);
            helper.setText(R.id.tvGoodsSendNumber, String.valueOf(item.getSendnumber()));
        } else {
            helper.setGone(R.id.countDownTimeLl, false);
            helper.setGone(R.id.hintLayout, false);
            helper.setVisible(R.id.tvScanDetail, true);
            helper.setGone(R.id.tvPick, false);
            helper.setGone(R.id.tvCancelMail, false);
            helper.setGone(R.id.tvMail, false);
            helper.setVisible(R.id.cancelTimeLl, true);
            helper.setText(R.id.tvCancelTime, item.getFinishtime());
            helper.setGone(R.id.goodsSendNumLl, false);
        }
        // Clicks on these child views are reported through the adapter's item-child click
        // listener, which the caller registers.
        helper.addOnClickListener(R.id.ivOrderIdCopy, R.id.rootLayout);
        helper.addOnClickListener(R.id.tvScanDetail, R.id.tvPick, R.id.tvCancelMail, R.id.tvMail);
    }

    /**
     * The countdown appears only when a pay time exists and the deadline is still ahead; otherwise
     * countDownTimeLl is hidden and no timer starts.
     */
    private void showCountDownTimeLayout(String payTime, BaseViewHolder helper) {
        if (!StringUtils.isNullOrEmpty(payTime)) {
            long payTimeLong = getTimeLong(payTime);
            // 36 hours after payment
            long dueTimeL = 36 * 60 * 60 * 1000 + payTimeLong;
            long currentTime = System.currentTimeMillis();
            // The 36-hour span is computed in int as 129,600,000 ms, well under Integer.MAX_VALUE,
            // before it is added to a long. Example: paid 10 hours ago leaves 26 h, so the timer
            // gets 93,600,000 ms.
            if (currentTime >= dueTimeL) {
                helper.setGone(R.id.countDownTimeLl, false);
            } else {
                countDownTime(dueTimeL - currentTime, helper);
                helper.setVisible(R.id.countDownTimeLl, true);
            }
        } else {
            helper.setGone(R.id.countDownTimeLl, false);
        }
    }

    /**
     * Parses in the device's default time zone. On a ParseException it returns 0, so the deadline
     * falls 36 hours after the epoch and showCountDownTimeLayout hides the countdown.
     */
    private long getTimeLong(String payTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            time = format.parse(payTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * leftTime is positive here, because the caller only gets this far when currentTime is below
     * dueTimeL.
     */
    private void countDownTime(long leftTime, BaseViewHolder helper) {
        // A holder may be rebound to another order. The earlier timer, found in the view tag, is
        // cancelled first; otherwise it would keep writing its own countdown into this row.
        CountDownTimer oldTimer = (CountDownTimer) helper.getView(R.id.tvCountDownTime).getTag();
        if (oldTimer != null) {
            oldTimer.cancel();
            countDownTimerList.remove(oldTimer);
        }
        // Ticks once a second and shows days, hours, minutes and seconds, each padded to at least
        // two digits. Example: 93,784,000 ms left renders as 01天02:03:04.
        CountDownTimer timer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] array = getDatePoor(millisUntilFinished);
                StringBuilder stringBuilder = new StringBuilder();
                if (array[0] <= 9) {
                    stringBuilder.append("0" + array[0]);
                } else {
                    stringBuilder.append(String.valueOf(array[0]));
                }
                stringBuilder.append("天");
                if (array[1] <= 9) {
                    stringBuilder.append("0" + array[1]);
                } else {
                    stringBuilder.append(String.valueOf(array[1]));
                }
                stringBuilder.append(":");
                if (array[2] <= 9) {
                    stringBuilder.append("0" + array[2]);
                } else {
                    stringBuilder.append(String.valueOf(array[2]));
                }
                stringBuilder.append(":");
                if (array[3] <= 9) {
                    stringBuilder.append("0" + array[3]);
                } else {
                    stringBuilder.append(String.valueOf(array[3]));
                }
                helper.setText(R.id.tvCountDownTime, stringBuilder.toString());
            }

            @Override
            public void onFinish() {
                // When the time runs out this writes the all-zero text; the row stays visible.
                helper.setText(R.id.tvCountDownTime, "00天 00:00:00");
            }
        };
        timer.start();
        // Later binds and onViewRecycled find the running timer through this tag.
        helper.getView(R.id.tvCountDownTime).setTag(timer);
        countDownTimerList.add(timer);
    }

    /**
     * Splits a millisecond span into whole days, hours, minutes and seconds and drops the leftover
     * milliseconds, so 1,999 ms gives 0, 0, 0, 1. Days are not capped.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数

        long day = diffTime / nd;// 计算差多少天
        long hour = diffTime % nd / nh;// 计算差多少小时
        long min = diffTime % nd % nh / nm;// 计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;
        Long[] longArray = {day, hour, min, sec};
        return longArray;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        TextView tvCountDow = holder.getView(R.id.tvCountDownTime);
        if (tvCountDow != null) {
            CountDownTimer countDownTimer = (CountDownTimer) tvCountDow.getTag();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimerList.remove(countDownTimer);
                tvCountDow.setTag(null);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        int size = countDownTimerList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CountDownTimer timer = countDownTimerList.get(i);
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }
}
