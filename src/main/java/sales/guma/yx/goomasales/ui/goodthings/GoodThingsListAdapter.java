/*
 * Binds BidGoods rows and, for rows with status 2, runs one CountDownTimer per row that writes the
 * remaining time as hours:minutes:seconds into the status view. Each timer is kept both in a
 * shared list and as the status view's tag. Rebinding or recycling a row cancels only its tagged
 * timer, while detaching from the RecyclerView or any timer finishing cancels every timer in the
 * list. setTime supplies an offset that is added to the device clock before it is compared with
 * start and end times.
 */
package sales.guma.yx.goomasales.ui.goodthings;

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
import sales.guma.yx.goomasales.bean.BidGoods;

public class GoodThingsListAdapter extends BaseQuickAdapter<BidGoods, BaseViewHolder> {
    /**
     * Called from a timer's onFinish after all timers have been cancelled; may be null.
     */
    private OnTimeFinishListener mOnTimerFinishListener;

    /**
     * Every running timer, so all of them can be cancelled together by clear.
     */
    private List<CountDownTimer> list = new ArrayList<>();

    public GoodThingsListAdapter(int layoutResId, List<BidGoods> data) {
        super(layoutResId, data);
    }

    public OnTimeFinishListener getmOnTimerFinishListener() {
        return mOnTimerFinishListener;
    }

    public void setmOnTimerFinishListener(OnTimeFinishListener mOnTimerFinishListener) {
        this.mOnTimerFinishListener = mOnTimerFinishListener;
    }

    /**
     * Milliseconds added to System.currentTimeMillis(); stays 0 until setTime is called.
     */
    private long cTime;

    public void setTime(long cTime) {
        this.cTime = cTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, BidGoods item) {
        helper.setText(R.id.tv_name, item.getPackname());
        helper.setText(R.id.tv_end_time, "结束时间：" + item.getEndtime());
        helper.setVisible(R.id.line, true);
        helper.setVisible(R.id.llBottom, true);
        helper.setText(R.id.tv_count, "共" + item.getNumber() + "个物品，");
        TextView tvAmount = helper.getView(R.id.tv_amount);
        tvAmount.setText("¥" + item.getOpenprice());
        // A reused holder may still carry the timer of the row it showed before; cancelling it
        // keeps two timers from writing into the same view.
        CountDownTimer oldTimer = (CountDownTimer) helper.getView(R.id.tv_status).getTag();
        if (oldTimer != null) {
            oldTimer.cancel();
            list.remove(oldTimer);
            helper.getView(R.id.tv_status).setTag(null);
        }
        int status = item.getStatus();
        if (2 == status) {//进行中
            helper.setVisible(R.id.tvBuy, true);
            helper.addOnClickListener(R.id.tvBuy);
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_frame_black_radis8_topright);

            // Start and end times must use this pattern; a string in any other form throws
            // ParseException, which is only printed, so the status view keeps its earlier text.
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            try {
                long startTimeL = dateFormat.parse(item.getStarttime()).getTime();
                long endTimeL = dateFormat.parse(item.getEndtime()).getTime();
                long cTimenew = System.currentTimeMillis();
                // Example: with cTime 5000 and device time T, a row counts down once its start
                // time is at or before T+5000; before that the status text is blank.
                if (cTimenew + cTime >= startTimeL) {
                    // Remaining time measured from the offset clock; for end at T+65000 and cTime
                    // 5000 this is 60000 ms.
                    long time = endTimeL - cTimenew - cTime;
                    handleData(helper, time);//倒计时
                } else {
                    helper.setText(R.id.tv_status, "");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {//已售出
            // setGone with false hides the buy button with GONE, so it takes no space in sold
            // rows.
            helper.setGone(R.id.tvBuy, false);
            helper.setText(R.id.tv_status, "已售出");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_frame_grey_radis8_topright);
            int color333 = mContext.getResources().getColor(R.color.tc333);
            tvAmount.setTextColor(color333);
        }
        helper.addOnClickListener(R.id.contentLl);
    }

    private void handleData(BaseViewHolder helper, long time) {
        // Ticks every 1000 ms for the given duration.
        CountDownTimer timer = new CountDownTimer(time, 1000) {//计时器
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] dateArr = getDatePoor(millisUntilFinished);
                StringBuilder sb = new StringBuilder();
                //将天数加入小时位上
                long totalHour = dateArr[0] * 24 + dateArr[1];
                // Pads to two digits; 7 becomes 07, while 10 and above are written as they are.
                if (totalHour <= 9) {
                    sb.append("0" + totalHour);
                } else {
                    sb.append(String.valueOf(totalHour));
                }
                sb.append(":");
                if (dateArr[2] <= 9) {
                    sb.append("0" + dateArr[2]);
                } else {
                    sb.append(String.valueOf(dateArr[2]));
                }
                sb.append(":");
                if (dateArr[3] <= 9) {
                    sb.append("0" + dateArr[3]);
                } else {
                    sb.append(String.valueOf(dateArr[3]));
                }
                helper.setText(R.id.tv_status, "距结束" + sb.toString());
            }

            @Override
            public void onFinish() {
                // Stops every timer in the list, not only this one, before telling the listener.
                clear();//终止定时器timer
                if (mOnTimerFinishListener != null) {
                    mOnTimerFinishListener.onTimerFinish();
                }
            }
        };
        timer.start();
        list.add(timer);
        // Tagged on the status view so a later rebind or recycle of this holder can find and
        // cancel it.
        helper.getView(R.id.tv_status).setTag(timer);
    }

    /**
     * 将毫秒时间差拆分为天，时，分，秒
     *
     * @return 0 天，1小时，2分，3秒
     */
    private Long[] getDatePoor(long diffTime) {

        // Milliseconds in a day (86400000), hour, minute and second; each later field takes the
        // remainder of the larger units before dividing.
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        long day = diffTime / nd;// 计算差多少天
        long hour = diffTime % nd / nh;// 计算差多少小时
        long min = diffTime % nd % nh / nm;// 计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;// 计算差多少秒
        Long[] result = {day, hour, min, sec};
        return result;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels the row's timer when its view is recycled, so it stops updating a holder that
        // may show another item.
        CountDownTimer tag = (CountDownTimer) holder.getView(R.id.tv_status).getTag();
        if (tag != null) {
            tag.cancel();
            list.remove(tag);
            holder.getView(R.id.tv_status).setTag(null);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        clear();
    }

    /**
     * Cancels every tracked timer and empties the list; safe on an empty list, where it only calls
     * clear.
     */
    private void clear() {
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {//全部停止倒计时
                CountDownTimer timer = list.get(i);
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
        list.clear();
    }

    public interface OnTimeFinishListener {

        void onTimerFinish();

    }


}
