/*
 * Binds auction pack rows in a list, choosing each row's background, status label and colour from
 * the item's status: 1 is not started, 2 is in progress, and any other value is ended. One
 * CountDownTimer is shared by the whole adapter. The first in-progress row bound while no timer
 * exists starts it, and timerHolder and timerItem track which holder currently shows that pack, so
 * ticks land on the right row as holders are recycled. When the countdown ends, the row is
 * switched to ended and OnPackEndListener is notified; detaching from the RecyclerView cancels the
 * timer.
 */
package sales.guma.yx.goomasales.ui.optimization;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.OptimPackItem;
import sales.guma.yx.goomasales.utils.LogUtils;

public class OptimItemPackAdapter extends BaseQuickAdapter<OptimPackItem, BaseViewHolder> {

    private CountDownTimer timer;
    /**
     * Holder currently showing the counted-down pack; null while that pack's row is off screen or
     * its holder is bound to another item.
     */
    private BaseViewHolder timerHolder;
    private OptimPackItem timerItem;
    /**
     * Reference time in epoch milliseconds subtracted from a pack's end time; this class never
     * advances it, so it should be set before the first in-progress row binds, or leftTime becomes
     * the whole end timestamp.
     */
    private long mCurrentTime;

    public void setmCurrentTime(long mCurrentTime) {
        this.mCurrentTime = mCurrentTime;
    }

    private OnPackEndListener mPackEndListener;

    public void setmPackEndListener(OnPackEndListener mPackEndListener) {
        this.mPackEndListener = mPackEndListener;
    }

    public OptimItemPackAdapter(int layoutResId, List<OptimPackItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptimPackItem item) {
        // A recycled holder that was showing the countdown is released before rebinding, so ticks
        // don't overwrite another item's time; it is reattached below if it still shows the same
        // pack.
        if (timerHolder == helper) timerHolder = null;
        int tcPink = mContext.getResources().getColor(R.color.optim_red2);
        int tc333 = mContext.getResources().getColor(R.color.tc333);
        int bgResource;
        String statusStr;
        int tvStatusColor = tc333;
        String startTime;
        if (item.status == 1) {
            bgResource = R.drawable.shape_grey_stroke_4;
            statusStr = "未开始";
            // In a "yyyy-MM-dd HH:mm:ss" string, substring(11, 16) is the HH:mm part; a shorter
            // string throws StringIndexOutOfBoundsException.
            startTime = item.starttime.substring(11, 16);
            helper.setText(R.id.tvTime, startTime);
        } else if (item.status == 2) {
            bgResource = item.isChecked ? R.drawable.shape_frame_pink2_stroke_4 : R.drawable.shape_pink2_stroke_4;
            statusStr = "暗拍中";
            tvStatusColor = tcPink;
            // Parsed in the device's default time zone; on ParseException the status and colours
            // are still set but tvTime is not updated for this row.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String endTime = item.endtime;
            Date date = null;
            try {
                date = sDateFormat.parse(endTime);
                long endTimeL = date.getTime();
                // Only the first in-progress row bound while no timer is running gets a countdown.
                // Other in-progress rows show their start time, as the other statuses do.
                if (timer == null) countDownTime(endTimeL, helper, item);
                else if (TextUtils.equals(timerItem.packid, item.packid)) timerHolder = helper;
                else helper.setText(R.id.tvTime, item.starttime.substring(11, 16));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            bgResource = item.isChecked ? R.drawable.shape_frame_grey2_stroke_4 : R.drawable.shape_grey2_stroke_4;
            statusStr = "已结束";
            startTime = item.starttime.substring(11, 16);
            helper.setText(R.id.tvTime, startTime);
        }
        helper.setBackgroundRes(R.id.contentLayout, bgResource);
        helper.setText(R.id.tvStatus, statusStr);
        helper.setTextColor(R.id.tvStatus, tvStatusColor);
        helper.addOnClickListener(R.id.contentLayout);
    }

    private void countDownTime(long endTimeL, BaseViewHolder helper, OptimPackItem item) {
        // If leftTime is zero or negative, CountDownTimer.start() calls onFinish at once, so an
        // already-expired pack is immediately marked ended.
        long leftTime = endTimeL - mCurrentTime;
        timerHolder = helper;
        timerItem = item;
        timer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each field is zero-padded to two digits; hours include whole days, so they can
                // exceed two digits.
                Long[] time = getDatePoor(millisUntilFinished);
                StringBuilder builder = new StringBuilder();
                if (time[0] <= 9) {
                    builder.append("0" + time[0]);
                } else {
                    builder.append(time[0]);
                }
                builder.append(":");
                if (time[1] <= 9) {
                    builder.append("0" + time[1]);
                } else {
                    builder.append(time[1]);
                }
                builder.append(":");
                if (time[2] <= 9) {
                    builder.append("0" + time[2]);
                } else {
                    builder.append(time[2]);
                }
                if (timerHolder != null) timerHolder.setText(R.id.tvTime, builder.toString());
            }

            @Override
            public void onFinish() {
                String startTime = item.starttime.substring(11, 16);
                // Setting status to 99 makes a later rebind of this item take the ended branch in
                // convert.
                item.status = 99;
                LogUtils.e("startTime: " + startTime);
                if (timerHolder != null) {
                    timerHolder.setText(R.id.tvTime, startTime);
                    timerHolder.setText(R.id.tvStatus, "已结束");
                    timerHolder.setBackgroundRes(R.id.contentLayout, R.drawable.shape_grey2_stroke_4);
                    timerHolder.setTextColor(R.id.tvStatus, mContext.getResources().getColor(R.color.tc333));
                }
                if (mPackEndListener != null) mPackEndListener.onPackEnd();
                // Clearing all three fields lets the next bound in-progress row start a fresh
                // countdown.
                timer = null;
                timerHolder = null;
                timerItem = null;
            }
        };
        timer.start();
    }

    /**
     * @param ms 剩余毫秒数
     * @return Long[3] 时（含天数折算）、分、秒
     */
    private Long[] getDatePoor(long ms) {
        // 定义取模分母
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        //取模求
        long day = ms / nd;
        long hour = ms % nd / nh;
        long min = ms % nd % nh / nm;
        long sec = ms % nd % nh % nm / ns;
        Long[] result = new Long[3];
        result[0] = hour + 24 * day;
        result[1] = min;
        result[2] = sec;
        return result;
    }


    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancelling stops ticks from writing into views after the list is gone; nulling timer
        // lets a reattached list start a new countdown on its next bind.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called once each time the shared countdown reaches zero, after the row has been switched to
     * ended.
     */
    interface OnPackEndListener {
        void onPackEnd();
    }
}
