/*
 * Binds after-sale return records into list rows and runs a live countdown for rows that are still
 * awaiting the seller's handling. convert fills each row's text and chooses a hint from the
 * record's status. For status 1 it calls showCountDownTimeLayout, which parses the creation time
 * and starts a per-row CountDownTimer through countDownTime if the 48-hour window is still open.
 * Each timer is stored both as the tag of its row's tvCountDownTime view and in
 * countDownTimerList. The tag lets a rebind or recycle cancel the timer tied to that view, and the
 * list lets detaching from the RecyclerView cancel every timer still tracked.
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
import sales.guma.yx.goomasales.bean.JointSaleReturnListBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class JointSaleReturnListAdapter extends BaseQuickAdapter<JointSaleReturnListBean, BaseViewHolder> {
    /**
     * Holds the timers started by countDownTime so onDetachedFromRecyclerView can cancel them.
     * Entries leave the list when the tagged view is rebound or recycled, or when the timer
     * finishes.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();

    public JointSaleReturnListAdapter(int layoutResId, List<JointSaleReturnListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JointSaleReturnListBean item) {
        helper.setText(R.id.tvCreateTime, "创建时间：" + item.getCreatetime());

        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvPhoneName, item.getModelname());
        String skuName = item.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Commas in the SKU string become two spaces, so "64G,Black" displays as "64G  Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        } else {
            // In this adapter library, setGone(id, false) sets the view to GONE and setVisible(id,
            // true) sets it to VISIBLE. The empty-SKU row therefore takes no space.
            helper.setGone(R.id.tvSkuName, false);
        }

        helper.setText(R.id.tvItemId, "物品编号：" + item.getItemid());
        String imeiStr = item.getImei();
        if (StringUtils.isNullOrEmpty(imeiStr)) {
            helper.setGone(R.id.tvOrderImei, false);
            helper.setGone(R.id.ivCopy, false);
        } else {
            helper.setVisible(R.id.tvOrderImei, true);
            helper.setVisible(R.id.ivCopy, true);
            // The prefix depends on the category: 0 gives "IMEI：", 1 gives "序列号：", and any other
            // value gives "SN码：".
            helper.setText(R.id.tvOrderImei, getImeiTitleHint(item.getCategoryid()) + imeiStr);
        }

        helper.setText(R.id.tvStatusStr, item.getStatusstr());

        String saleApplyReason = item.getAppealmemo();

        String hint = "";

        // Each branch below sets the hint and, for every status except 1, hides the countdown. A
        // status outside 1–7 leaves the hint empty and does not change tvCountDownTime's
        // visibility from its previous binding. For statuses 3, 4 and 6, an empty appeal memo
        // selects the "no appeal" wording and a non-empty one selects the "appeal failed" wording.
        int status = item.getStatus();
        switch (status) {
            case 1:
                hint = "请在倒计时结束前进行处理";
                // The creation time is passed as the start of the 48-hour handling window.
                showCountDownTimeLayout(item.getCreatetime(), helper);
                break;
            case 2:
                hint = "已提交申诉中，将在24小时内审核完毕";
                helper.setGone(R.id.tvCountDownTime, false);
                break;

            case 4:
                String hintStr = "此次售后无申诉，将在扣款成功后24小时内退货";
                hint = StringUtils.isNullOrEmpty(saleApplyReason) ? hintStr : "申诉失败，将在扣款成功后24小时内退货";
                helper.setGone(R.id.tvCountDownTime, false);
                break;
            case 5:
                hint = "售后申诉成功，已通知买家";
                helper.setGone(R.id.tvCountDownTime, false);
                break;
            case 6:
                hint = StringUtils.isNullOrEmpty(saleApplyReason) ? "此次售后无申诉，平台已退货" : "申诉失败，平台已退货";
                helper.setGone(R.id.tvCountDownTime, false);
                break;
            case 7:
                hint = "售后终止";
                helper.setGone(R.id.tvCountDownTime, false);
                break;
            case 3:
                hint = StringUtils.isNullOrEmpty(saleApplyReason) ? "此次售后无申诉，将在扣款成功后24小时内退货" : "申诉失败，将在扣款成功后24小时内退货";
                helper.setGone(R.id.tvCountDownTime, false);
                break;
        }
        helper.setText(R.id.tvHint, hint);
        // These child clicks reach the adapter's item-child click listener, which is set by the
        // code that owns the adapter.
        helper.addOnClickListener(R.id.contentLayout, R.id.ivCopy, R.id.ivOrderCopy);

    }

    /**
     * Due time is the parsed time plus 48 h (172,800,000 ms). For example, a record created 47 h
     * ago gets a 1 h countdown, while one created 49 h ago gets its countdown hidden. A null or
     * empty time also hides the countdown.
     */
    private void showCountDownTimeLayout(String payTime, BaseViewHolder helper) {
        if (!StringUtils.isNullOrEmpty(payTime)) {
            // If parsing fails, getTimeLong returns 0, so the due time falls in 1970 and the
            // countdown is hidden.
            long payTimeLong = getTimeLong(payTime);
            long dueTimeL = payTimeLong + 48 * 3600 * 1000;
            long currentTime = System.currentTimeMillis();
            if (currentTime >= dueTimeL) {
                //已经到了时间
                helper.setGone(R.id.tvCountDownTime, false);
            } else {
                long leftTime = dueTimeL - currentTime;
                countDownTime(leftTime, helper);
                helper.setVisible(R.id.tvCountDownTime, true);
            }

        } else {
            helper.setGone(R.id.tvCountDownTime, false);
        }

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds, or 0 when the string doesn't match the pattern.
     */
    private long getTimeLong(String payTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0L;
        try {
            time = sdf.parse(payTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Before starting a new timer, this cancels the one tagged on this row's view. Without that
     * step, a rebound row would have two timers writing to the same TextView, one of them for an
     * earlier record.
     */
    private void countDownTime(long leftTime, final BaseViewHolder helper) {
        CountDownTimer oldTimer = (CountDownTimer) helper.getView(R.id.tvCountDownTime).getTag();
        if (oldTimer != null) {
            oldTimer.cancel();
            countDownTimerList.remove(oldTimer);
        }
        // Ticks once per second until leftTime elapses. Each tick formats the remaining time as
        // days and hh:mm:ss.
        CountDownTimer timer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] time = getDatePoor(millisUntilFinished);
                StringBuilder sb = new StringBuilder();
                // Each unit below 10 gets a leading zero. For example, 90,061,000 ms splits to
                // {1,1,1,1} and displays as "倒计时：01天01:01:01".
                if (time[0] <= 9) {
                    sb.append("0" + time[0]);
                } else {
                    sb.append(String.valueOf(time[0]));
                }
                sb.append("天");


                if (time[1] <= 9) {
                    sb.append("0" + time[1]);
                } else {
                    sb.append(String.valueOf(time[1]));
                }

                sb.append(":");

                if (time[2] <= 9) {
                    sb.append("0" + time[2]);
                } else {
                    sb.append(String.valueOf(time[2]));

                }
                sb.append(":");
                if (time[3] <= 9) {
                    sb.append("0" + time[3]);
                } else {
                    sb.append(String.valueOf(time[3]));
                }
                helper.setText(R.id.tvCountDownTime, "倒计时：" + sb.toString());
            }

            @Override
            public void onFinish() {

                // The finish text has no "倒计时：" prefix or day part, unlike the tick text.
                helper.setText(R.id.tvCountDownTime, "00:00:00");
                countDownTimerList.remove(this);
            }
        };
        timer.start();
        // Tagging the view ties the timer to the view rather than to the data item, which is what
        // countDownTime and onViewRecycled look up.
        helper.getView(R.id.tvCountDownTime).setTag(timer);
        countDownTimerList.add(timer);
    }

    /**
     * 获取单位时间差（天、时、分、秒）
     */
    private Long[] getDatePoor(long diff) {
        // Splits the value by successive division and remainder: whole days first, then hours,
        // minutes and seconds of what is left. Any leftover milliseconds are dropped.
        long day = 24 * 60 * 60 * 1000;
        long hour = 60 * 60 * 1000;
        long min = 60 * 1000;
        long s = 1000;
        long ndiff = diff / day;
        diff = diff % day;
        long nhour = diff / hour;
        diff = diff % hour;
        long nmin = diff / min;
        diff = diff % min;
        long ns = diff / s;
        return new Long[]{ndiff, nhour, nmin, ns};
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels the recycled row's timer so it stops updating a view that may be reused for
        // another record.
        TextView tvCountDow = holder.getView(R.id.tvCountDownTime);
        if (tvCountDow != null) {
            CountDownTimer timer = (CountDownTimer) tvCountDow.getTag();
            if (timer != null) {
                timer.cancel();
                countDownTimerList.remove(timer);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels every timer still in the list without clearing the list.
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

    /**
     * Chooses the label placed before the device identifier. This helper also appears in
     * JointShipperDetailAdapter.
     */
    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg = "SN码：";
        if (categoryid == 0) {
            imeiTitleMsg = "IMEI：";
        } else if (categoryid == 1) {
            imeiTitleMsg = "序列号：";
        }
        return imeiTitleMsg;
    }

}
