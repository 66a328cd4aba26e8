/*
 * Shows bid goods rows in a RecyclerView and runs a live countdown in each row's tv_status view.
 * convert fills in the name, count and price, cancels any timer left on the reused status view,
 * then picks a label from the status and the parsed start and end times. Each running timer is
 * tracked twice: as the tag of its status view, so a rebind or recycle cancels the right one, and
 * in list, so clear can cancel all of them. When any timer finishes, clear cancels every timer and
 * the optional listener is notified.
 */
package sales.guma.yx.goomasales.ui.fragment.adapter;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BidGoods;

public class HomeAdapter extends BaseQuickAdapter<BidGoods, BaseViewHolder> {

    /**
     * Timers are removed from this list by clear() or when their row is bound again. Until then it
     * keeps timers from recycled rows too.
     */
    private List<CountDownTimer> list = new ArrayList<>();
    /**
     * Optional and may stay null; in that case a finished countdown only cancels the timers.
     */
    private OnTimeFinishListener onTimerFinishListener;

    public HomeAdapter(int layoutResId, @Nullable List<BidGoods> data) {
        super(layoutResId, data);
    }

    public HomeAdapter.OnTimeFinishListener getOnTimerFinishListener() {
        return onTimerFinishListener;
    }

    public void setOnTimerFinishListener(HomeAdapter.OnTimeFinishListener onTimerFinishListener) {
        this.onTimerFinishListener = onTimerFinishListener;
    }

    /**
     * Runs each time a row is bound, including for reused holders, so the old timer on tv_status
     * has to be stopped before a new one starts.
     */
    @Override
    protected void convert(BaseViewHolder helper, BidGoods item) {
        helper.setText(R.id.tvRecycleName, item.getPackname());
        helper.setText(R.id.tvRecycleNum, "共" + item.getNumber() + "件物品");
        helper.setText(R.id.tvRecyclePrice, "¥" + item.getOpenprice() + "起");

        int status = item.getStatus();

        // The tag is the only link from a reused view to its timer; if it were not cancelled, the
        // old timer would keep writing another item's countdown into this row.
        Object oldTimer = helper.getView(R.id.tv_status).getTag();
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            list.remove(oldTimer);
        }
        // Cleared so that the tag holds a timer only if handleData starts one below.
        helper.getView(R.id.tv_status).setTag(null);

        // Status 2 and status 99 set tv_status here; any other status clears it.
        if (status == 2) {
            helper.setText(R.id.tv_status, "开抢中");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_frame_black_topleft);
            // If either time fails to parse, the exception is caught and logged, and tv_status
            // keeps 开抢中 with no timer.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                long start = format.parse(item.getStarttime()).getTime();
                long end = format.parse(item.getEndtime()).getTime();
                long mCur = System.currentTimeMillis();

                // When end parses to 0 ms, only the wait until start is counted down; once start
                // has passed, the row shows 已结束.
                if (end == 0) {
                    if (mCur > start) {
                        helper.setText(R.id.tv_status, "已结束");
                    } else {
                        handleData(helper, start - mCur, 1);
                    }
                } else {
                    // Before start, it counts down to start (flag 1); from start until end, it
                    // counts down to end (flag 2); at or after end, it shows 已结束. For example, a
                    // start 10 s away gives a 10000 ms timer.
                    if (mCur < start) {
                        handleData(helper, start - mCur, 1);
                    } else if (mCur >= start && mCur < end) {
                        handleData(helper, end - mCur, 2);
                    } else {
                        helper.setText(R.id.tv_status, "已结束");
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (status == 99) {
            helper.setText(R.id.tv_status, "已结束");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_frame_grey_topleft);
        } else {
            helper.setText(R.id.tv_status, "");
            helper.setBackgroundRes(R.id.tv_status, 0);
        }
    }

    /**
     * start is the countdown length in ms, not a time of day. flag 1 or 2 picks the label prefix;
     * any other flag starts the timer but never updates the text.
     */
    private void handleData(BaseViewHolder helper, long start, final int flag) {
        if (flag == 1) {
            helper.setText(R.id.tv_status, "距开始");
        } else if (flag == 2) {
            helper.setText(R.id.tv_status, "距结束");
        }

        // Ticks every second, and the first onTick comes right after start, so the label switches
        // to its full form almost at once.
        CountDownTimer timer = new CountDownTimer(start, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] times = getDatePoor(millisUntilFinished);
                StringBuilder builder = new StringBuilder();
                // Days are folded into hours, so a countdown longer than a day does not wrap. For
                // example, 90061000 ms splits into 1 d, 1 h, 1 min and 1 s and shows as 25:01:01.
                long hour = times[0] * 24 + times[1];

                // Each part is zero-padded to at least two digits; hours can grow past two digits.
                if (hour <= 9) {
                    builder.append("0" + hour);
                } else {
                    builder.append(String.valueOf(hour));
                }

                builder.append(":");
                if (times[2] <= 9) {
                    builder.append("0" + times[2]);
                } else {
                    builder.append(String.valueOf(times[2]));
                }

                builder.append(":");
                if (times[3] <= 9) {
                    builder.append("0" + times[3]);
                } else {
                    builder.append(String.valueOf(times[3]));
                }

                if (flag == 1) {
                    helper.setText(R.id.tv_status, "距开始" + builder.toString());
                } else if (flag == 2) {
                    helper.setText(R.id.tv_status, "距结束" + builder.toString());
                }
            }

            @Override
            public void onFinish() {
                // Cancels all tracked timers, not only this one, before notifying the listener.
                HomeAdapter.this.clear();
                if (onTimerFinishListener != null) {
                    onTimerFinishListener.onTimerFinish();
                }
            }
        };
        timer.start();
        // Tracked both in list and as the view's tag, so either clear or the next bind of this
        // view can cancel it.
        list.add(timer);
        helper.getView(R.id.tv_status).setTag(timer);
    }

    /**
     * 将毫秒数拆分为天、时、分、秒
     */
    private Long[] getDatePoor(long milliseconds) {
        // Integer division peels off whole days, then hours, minutes and seconds from what
        // remains; any remainder under one second is dropped.
        long days = milliseconds / (1000 * 60 * 60 * 24);
        long hours = (milliseconds - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (milliseconds - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))
                / (1000 * 60);
        long seconds = (milliseconds - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes
                * (1000 * 60)) / (1000);

        Long[] times = {days, hours, minutes, seconds};
        return times;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);

        // Stops the timer of a row leaving the screen; the timer stays in list until clear runs or
        // the view is bound again.
        TextView view = holder.getView(R.id.tv_status);
        CountDownTimer timer = (CountDownTimer) view.getTag();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Cancels every timer once the adapter leaves its RecyclerView, so none keep ticking
        // against detached views.
        super.onDetachedFromRecyclerView(recyclerView);
        clear();
    }

    /**
     * Cancels each tracked timer, skipping nulls, then empties the list; an empty list just stays
     * empty.
     */
    private void clear() {
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CountDownTimer timer = list.get(i);
                if (timer != null) {
                    timer.cancel();
                }
            }
        }

        list.clear();
    }

    /**
     * Implemented by the owner to react when any row's countdown reaches zero; it is called from
     * onFinish after all timers are cancelled.
     */
    public interface OnTimeFinishListener {
        void onTimerFinish();
    }
}
