/*
 * Fills each row of a bargain-price list and, while an item has status 1, runs a countdown to its
 * invalid time. convert sets each row's texts and visibility. For status 1 it parses the invalid
 * time, subtracts the current clock plus the cTime offset from setTime, and passes the remainder
 * to handleData. handleData starts a one-second CountDownTimer that writes the remaining time into
 * tvTime. Each timer is stored both as the tvTime view's tag and in a shared list; recycling a row
 * cancels its tagged timer, while detaching or any timer finishing cancels everything in the list.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.graphics.Paint;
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
import sales.guma.yx.goomasales.bean.BargainPriceBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class BargainWaitConfirmAdapter extends BaseQuickAdapter<BargainPriceBean, BaseViewHolder> {
    /**
     * Every timer started since the last clear, so they can all be cancelled together; timers
     * cancelled on recycling stay here until then.
     */
    private List<CountDownTimer> list = new ArrayList<>();
    private OnTimeFinishListener mOnTimerFinishListener;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Millisecond offset added to the device clock before the remaining time is computed; 0 until
     * setTime is called.
     */
    private long cTime;

    public BargainWaitConfirmAdapter(int layoutResId, List<BargainPriceBean> data) {
        super(layoutResId, data);
    }

    public void setTime(long cTime) {
        this.cTime = cTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainPriceBean item) {
        helper.setText(R.id.tvStatusStr, item.getStatusstr());
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvPhoneName, item.getModelname());

        // Hidden first so a row reused from a status 1 item stops showing the old countdown;
        // status 1 shows them again.
        helper.setGone(R.id.tvTitle,false);
        helper.setGone(R.id.tvTime,false);


        String price = item.getPrice();
        String firstprice=item.getFirstprice();
        helper.setText(R.id.tvUserPrice, "¥" + item.getMaxprice()); //最高议价
        helper.setText(R.id.tvFixedPrice, "¥" + price); //定价
        helper.setText(R.id.tvFirstPrice, "¥" + firstprice); //原价



        int status = item.getStatus();
        if (1 == status) {//等待确认成交，可修改售价、确认成交
            helper.setText(R.id.tvTitle, "有效时间");
            helper.setText(R.id.tvPriceName, "当前最高议价：");
            helper.setText(R.id.tvCancel, "修改售价");
            helper.setText(R.id.tvModify, "确认成交");
            helper.setVisible(R.id.llButton, true);
            helper.setVisible(R.id.tvTitle,true);
            helper.setVisible(R.id.tvTime,true);
            try {
                long endTimeL = format.parse(item.getInvalidtime()).getTime();
                long currentTime = System.currentTimeMillis();
                long cTime = this.cTime;
                // Example: with currentTime 10000, cTime 2000 and endTimeL 15000, the timer runs
                // for 3000 ms; once currentTime plus cTime reaches endTimeL, the row shows zeros
                // and no timer starts.
                if (currentTime + cTime < endTimeL)
                    handleData(helper, endTimeL - currentTime - cTime);
                else
                    helper.setText(R.id.tvTime, "00:00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.tvPriceName, "成交价：");
            helper.setGone(R.id.llButton, false);
            helper.setText(R.id.tvUserPrice, "¥" + item.getMaxprice()); //最高议价
        }

        String skuName= item.getSkuname();
        if(StringUtils.isNullOrEmpty(skuName))
            helper.setGone(R.id.tvSkuName,false);
        else {
            // Commas in the SKU name become double spaces for display.
            skuName=skuName.replace(",","  ");
            helper.setText(R.id.tvSkuName,skuName);
            helper.setVisible(R.id.tvSkuName,true);
        }

        TextView tvFirstPrice=helper.getView(R.id.tvFirstPrice);
        // The original price is shown, struck through, only when it is present and differs from
        // the current price.
        if(StringUtils.isNullOrEmpty(firstprice)||price.equals(firstprice)) {
            tvFirstPrice.setVisibility(View.GONE);
        }else {
            tvFirstPrice.getPaint().setFlags(tvFirstPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间画线
            tvFirstPrice.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.llContent, R.id.tvCancel, R.id.tvModify);
    }

    private void handleData(final BaseViewHolder helper, long time) {
        // The tag holds the timer from this holder's previous binding, so rebinding cancels it and
        // two timers never write into one tvTime.
        CountDownTimer oldTimer = (CountDownTimer) helper.getView(R.id.tvTime).getTag();
        if (oldTimer != null) oldTimer.cancel();
        CountDownTimer timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] times = getDatePoor(millisUntilFinished);
                StringBuilder sb = new StringBuilder();
                // Days fold into the hour figure: for 90061000 ms, getDatePoor gives 1, 1, 1, 1
                // and the text reads 25:01:01; values up to 9 get a leading zero.
                long totalHour = times[0] * 24 + times[1];
                if (totalHour <= 9) {
                    sb.append("0" + totalHour);
                } else {
                    sb.append(totalHour);
                }
                sb.append(":");
                if (times[2] <= 9)
                    sb.append("0" + times[2]);
                else
                    sb.append(times[2]);
                sb.append(":");
                if (times[3] <= 9)
                    sb.append("0" + times[3]);
                else
                    sb.append(times[3]);
                helper.setText(R.id.tvTime, sb.toString());
            }

            @Override
            public void onFinish() {
                // Cancels every timer in the list, not only this one, before notifying the
                // listener.
                clear();
                if (mOnTimerFinishListener != null) {
                    mOnTimerFinishListener.onTimerFinish();
                }
            }
        };
        timer.start();
        list.add(timer);
        helper.getView(R.id.tvTime).setTag(timer);
    }

    /**
     * Splits milliseconds into whole days, hours, minutes and seconds and drops the leftover
     * milliseconds.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        // 计算差多少天
        long day = diffTime / nd;
        // 计算差多少小时
        long hour = diffTime % nd / nh;
        // 计算差多少分钟
        long min = diffTime % nd % nh / nm;
        // 计算差多少秒
        long sec = diffTime % nd % nh % nm / ns;
        Long[] times = new Long[]{day, hour, min, sec};
        return times;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the countdown of a row leaving the screen so it no longer writes into a view that
        // will be rebound.
        CountDownTimer timer = (CountDownTimer) holder.getView(R.id.tvTime).getTag();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels all listed timers so none keeps running after the list view lets go of this
        // adapter.
        clear();
    }

    private void clear() {
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CountDownTimer timer = list.get(i);
                if (timer != null)
                    timer.cancel();
            }
        }
        list.clear();
    }

    public void setOnTimerFinishListener(OnTimeFinishListener onTimerFinishListener) {
        mOnTimerFinishListener = onTimerFinishListener;
    }

    public interface OnTimeFinishListener {
        void onTimerFinish();
    }
}
