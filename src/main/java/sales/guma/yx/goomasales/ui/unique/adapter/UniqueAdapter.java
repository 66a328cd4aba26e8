/*
 * Lists bid packages with a live countdown to each package's end time. The convert method fills
 * the text and, for status 2 packages that have started, calls handleData to start a one-second
 * CountDownTimer that formats the remaining time through getDatePoor. Each timer is stored as a
 * tag on its status view and also kept in the list field. The tag lets the next bind or a recycle
 * cancel the timer of a reused row, while clear cancels every timer in the list. It runs when any
 * timer finishes and when the adapter is detached, and a finish also notifies the registered
 * listener.
 */
package sales.guma.yx.goomasales.ui.unique.adapter;

import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BidGoods;
import sales.guma.yx.goomasales.ui.unique.UniqueFragment;

public class UniqueAdapter extends BaseQuickAdapter<BidGoods, BaseViewHolder> {

    /**
     * Every timer started, in order; entries are removed only by clear, so the list grows by one
     * with each countdown bind until then.
     */
    private List<CountDownTimer> list = new ArrayList<>();
    public interface OnTimeFinishListener{
        void onTimerFinish();
    }

    private OnTimeFinishListener mOnTimerFinishListener;

    private String flag;

    private UniqueFragment uniqueFragment;

    public UniqueAdapter(int layoutResId, UniqueFragment uniqueFragment , List<BidGoods> data,String flag) {
        super(layoutResId, data);
        this.flag = flag;
        this.uniqueFragment = uniqueFragment;
    }

    public OnTimeFinishListener getmOnTimerFinishListener(){
        return mOnTimerFinishListener;
    }

    public void setmOnTimerFinishListener(OnTimeFinishListener onTimerFinishListener){
        this.mOnTimerFinishListener = onTimerFinishListener;
    }

    /**
     * Offset in milliseconds added to the device clock before comparing against start and end
     * times; it is 0 until set.
     */
    public void setTime(long time){
        cTime = time;
    }

    private long cTime;

    @Override
    protected void convert(BaseViewHolder helper, BidGoods item) {
        helper.setText(R.id.tv_name, item.getPackname());
        helper.setText(R.id.tv_end_time, "结束时间：" + item.getEndtime());
        // Flag "1" hides the divider and the count and price footer; any other flag shows them and
        // fills in the item count and opening price.
        if("1".equals(flag)){
            helper.setGone(R.id.line,false);
            helper.setGone(R.id.llBottom,false);
        } else {
            helper.setVisible(R.id.line,true);
            helper.setVisible(R.id.llBottom,true);
            helper.setText(R.id.tv_count, "共" + item.getNumber() + "个物品，");
            helper.setText(R.id.tv_amount, "共计¥" + item.getOpenprice() + "起拍");
        }
        View statusView = helper.getView(R.id.tv_status);
        Object oldTimer = statusView.getTag();
        // A recycled row may still own a running timer; cancelling it here stops two timers from
        // writing into the same status view.
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            statusView.setTag(null);
        }
        int status = item.getStatus();
        if(2 == status){
            helper.setBackgroundRes(R.id.tv_status,R.drawable.shape_frame_black_radis8_topright);
            // Created per bind and uses the device's default time zone. A parse failure only logs,
            // leaving the status text and background as set by this bind.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long startTimeL = format.parse(item.getStarttime()).getTime();
                long endTimeL = format.parse(item.getEndtime()).getTime();
                long currentTime =  System.currentTimeMillis();
                // 时间差
                    if((currentTime + cTime)>=startTimeL){
                        handleData(helper,endTimeL - currentTime -cTime);
                    } else {
                        helper.setText(R.id.tv_status, "");
                    }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.tv_status, "已结束");
            helper.setBackgroundRes(R.id.tv_status,R.drawable.shape_frame_grey_radis8_topright);
        }
        helper.addOnClickListener(R.id.contentLl);

    }

    private void handleData(BaseViewHolder helper ,long time){
        // Ticks once per second. Each bind cancels the timer tagged on tv_status before starting
        // a new one, and onViewRecycled cancels the tagged one.
        CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Hours include whole days, so 90,061,000 ms gives 1 day, 1 h, 1 min, 1 s and is
                // shown as "25:01:01". Each part below 10 is padded to two digits.
                Long[] gap = getDatePoor(millisUntilFinished);
                StringBuilder stringBuilder = new StringBuilder();
                long hour = gap[0]*24+gap[1];
                if(hour<=9){
                    stringBuilder.append("0"+hour);
                } else {
                    stringBuilder.append(String.valueOf(hour));
                }
                stringBuilder.append(":");
                if(gap[2]<=9){
                    stringBuilder.append("0"+gap[2]);
                } else {
                    stringBuilder.append(String.valueOf(gap[2]));
                }
                stringBuilder.append(":");
                if(gap[3]<=9){
                    stringBuilder.append("0"+gap[3]);
                } else {
                    stringBuilder.append(String.valueOf(gap[3]));
                }

                helper.setText(R.id.tv_status,"距结束"+stringBuilder.toString());


            }
            @Override
            public void onFinish() {
                // One finishing timer cancels and forgets all timers, including those of rows
                // still counting down, before the listener is told.
                clear();
                if(mOnTimerFinishListener !=null){
                    mOnTimerFinishListener.onTimerFinish();
                }

            }
        };
        // The timer goes in the list for clear and in the view tag for the next bind or recycle of
        // this row.
        countDownTimer.start();
        list.add(countDownTimer);
        View view = helper.getView(R.id.tv_status);
        view.setTag(countDownTimer);
    }

    /**
     * Splits milliseconds into days, hours within the day, minutes and seconds using integer
     * division, dropping leftover milliseconds; 3,725,400 ms gives {0, 1, 2, 5}.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        long day = diffTime / nd;
        long hour = diffTime % nd / nh;
        long min = diffTime % nd % nh / nm;
        long sec = diffTime % nd % nh % nm / ns;
        Long[] value = {day, hour, min, sec};
        return value;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        View view = holder.getView(R.id.tv_status);
        // Cancels the timer but leaves it in the tag and in the list; the next bind finds it and
        // cancels it again, which has no further effect.
        CountDownTimer countDownTimer = (CountDownTimer) view.getTag();
        if (countDownTimer != null) {
            countDownTimer.cancel();//取消倒计时
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops every countdown once the adapter leaves its RecyclerView.
        clear();
    }

    private void clear(){
        int size = list.size();
        if(size > 0){
            for(int i =0;i<size;i++){
                CountDownTimer countDownTimer = list.get(i);
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                }
            }
        }
        list.clear();
    }

}
