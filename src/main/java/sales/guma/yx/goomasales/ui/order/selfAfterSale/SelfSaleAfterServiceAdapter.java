/*
 * Binds after-sale request rows into a list item: create and finish times, grade, model, options,
 * price, item number, device id, status text and an agree button. Each optional field is hidden
 * when its value is empty. Taps on the row body, the two copy icons and the agree button go to the
 * adapter's child-click listener. A set of countdown helpers can show the time left until 48 hours
 * after a payment time, ticking once a second. Each timer is stored both on its TextView's tag and
 * in countDownTimerList, so onViewRecycled cancels the timer of a reused row and
 * onDetachedFromRecyclerView cancels them all.
 */
package sales.guma.yx.goomasales.ui.order.selfAfterSale;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SelfSaleJudgeBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class SelfSaleAfterServiceAdapter extends BaseQuickAdapter<SelfSaleJudgeBean, BaseViewHolder> {
    /**
     * Holds every timer that countDownTime starts, so all of them can be cancelled when the
     * adapter leaves its RecyclerView.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();

    public SelfSaleAfterServiceAdapter(int layoutResId, List<SelfSaleJudgeBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SelfSaleJudgeBean item) {

        helper.setText(R.id.tvCreateTime, "创建时间：" + item.getCreatetime());

        String finishTime = item.getFinishtime();
        // A null or empty finish time hides the line instead of showing the bare label.
        if (!StringUtils.isNullOrEmpty(finishTime)) {
            helper.setVisible(R.id.tvFinishTime, true);
            helper.setText(R.id.tvFinishTime, "完结时间：" + item.getFinishtime());
        } else {
            helper.setGone(R.id.tvFinishTime, false);
        }
        helper.setText(R.id.tvLevel, item.getLevelcode());


        helper.setText(R.id.tvPhoneName, item.getModelname());
        String skuName = item.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Commas between option values become two spaces, so "128G,Black" shows as "128G
            // Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        } else {
            helper.setGone(R.id.tvSkuName, false);
        }
        helper.setText(R.id.tvPrice, "¥" + item.getPrice());
        helper.setText(R.id.tvItemId, "物品编号：" + item.getItemid());


        String imeiStr = item.getImei();
        // Without a device id the copy icon is hidden as well, since there is nothing to copy.
        if (StringUtils.isNullOrEmpty(imeiStr)) {
            helper.setGone(R.id.tvOrderImei, false);
            helper.setGone(R.id.ivCopy, false);
        } else {
            helper.setVisible(R.id.tvOrderImei, true);
            helper.setVisible(R.id.ivCopy, true);
            helper.setText(R.id.tvOrderImei, getImeiTitleHint(item.getCategoryid()) + imeiStr);
        }
        // Only an isshow of exactly 1 shows the agree button; every other value hides it.
        if (1 == item.getIsshow()) {
            helper.setVisible(R.id.tvAgreeSale, true);
        } else {
            helper.setGone(R.id.tvAgreeSale, false);
        }
        helper.setText(R.id.tvStatusStr, item.getStatusstr());

        // These ids must exist in the item layout. The host tells which one was tapped by the view
        // id it receives.
        helper.addOnClickListener(R.id.contentLayout, R.id.ivCopy, R.id.ivOrderCopy,R.id.tvAgreeSale);

    }

    /**
     * Starts a countdown only when payTime is present and less than 48 hours old; otherwise,
     * including an empty payTime, the line is hidden. For a payTime 47 hours ago, dueTimeL minus
     * currentTime is about one hour, so the timer runs for that hour.
     */
    private void showCountDownTimeLayout(String payTime, BaseViewHolder helper) {
        if (!StringUtils.isNullOrEmpty(payTime)) {
            long payTimeLong = getTimeLong(payTime);
            // 48小时后到期
            long dueTimeL = 172800000L + payTimeLong;
            long currentTime = System.currentTimeMillis();
            if (currentTime >= dueTimeL) {
                helper.setGone(R.id.tvCountDownTime, false);
            } else {
                countDownTime(dueTimeL - currentTime, helper);
                helper.setVisible(R.id.tvCountDownTime, true);
            }
        } else {
            helper.setGone(R.id.tvCountDownTime, false);
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone. An unparseable string logs
     * the error and returns 0, which puts the due time 48 hours after the epoch, already past, so
     * the countdown stays hidden.
     */
    private long getTimeLong(String payTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0L;
        try {
            time = format.parse(payTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 倒计时
     */
    private void countDownTime(long leftTime, final BaseViewHolder helper) {
        // Ticks every 1000 ms until leftTime runs out. Each tick rewrites the text with days and
        // hh:mm:ss, and any part of 9 or less gets a leading zero.
        CountDownTimer countDownTimer = new CountDownTimer(leftTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Long[] longs = getDatePoor(millisUntilFinished);
                StringBuilder stringBuilder = new StringBuilder();
                if (longs[0] <= 9) {
                    stringBuilder.append("0" + longs[0]);
                } else {
                    stringBuilder.append(String.valueOf(longs[0]));
                }
                stringBuilder.append("天");

                if (longs[1] <= 9) {
                    stringBuilder.append("0" + longs[1]);
                } else {
                    stringBuilder.append(String.valueOf(longs[1]));
                }
                stringBuilder.append(":");
                if (longs[2] <= 9) {
                    stringBuilder.append("0" + longs[2]);
                } else {
                    stringBuilder.append(String.valueOf(longs[2]));
                }
                stringBuilder.append(":");
                if (longs[3] <= 9) {
                    stringBuilder.append("0" + longs[3]);
                } else {
                    stringBuilder.append(String.valueOf(longs[3]));
                }
                helper.setText(R.id.tvCountDownTime, "倒计时：" + stringBuilder.toString());

            }

            @Override
            public void onFinish() {
                helper.setText(R.id.tvCountDownTime, "00:00:00");

            }
        };
        countDownTimer.start();
        // The timer is tagged on the view so that onViewRecycled can find and cancel the one bound
        // to a recycled row.
        View view = helper.getView(R.id.tvCountDownTime);
        view.setTag(countDownTimer);
        countDownTimerList.add(countDownTimer);
    }

    /**
     * Splits milliseconds into whole days, hours, minutes and seconds and drops leftover
     * milliseconds. For example, 90061500 gives {1, 1, 1, 1}, which onTick shows as 01天01:01:01.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数

        // 计算差多少天
        long day = diffTime / nd;
        // 计算差多少小时
        long hour = diffTime % nd / nh;
        // 计算差多少分钟
        long min = diffTime % nd % nh / nm;
        // 计算差多少秒
        long sec = diffTime % nd % nh % nm / ns;
        Long[] longs = {day, hour, min, sec};
        return longs;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        TextView tvCountDow = holder.getView(R.id.tvCountDownTime);
        if (tvCountDow != null) {
            // Cancelling here stops an old timer from writing into a view that is now bound to
            // another item.
            CountDownTimer countDownTimer = (CountDownTimer) tvCountDow.getTag();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        //防止内存泄露
        int size = countDownTimerList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CountDownTimer countDownTimer = countDownTimerList.get(i);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }


    /**
     * Category 0 maps to the IMEI label, 1 to the serial-number label, and any other value to the
     * SN label.
     */
    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg;
        if (categoryid == 0) {
            imeiTitleMsg = "IMEI：";
        } else if (categoryid == 1) {
            imeiTitleMsg = "序列号：";
        } else {
            imeiTitleMsg = "SN码：";
        }
        return imeiTitleMsg;
    }
}
