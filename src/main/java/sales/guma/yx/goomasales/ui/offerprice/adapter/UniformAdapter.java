/*
 * Binds bid-package rows for a RecyclerView in two modes chosen by flag. "1" shows a live
 * countdown to each package's end time and a change button; any other value shows the won or lost
 * result. Each countdown is a CountDownTimer stored in two places: the tag of the row's tvHour
 * view, so rebinding or recycling that row can cancel it, and a shared list, so clear can cancel
 * every timer at once. setTime supplies an offset that is added to the device clock before it is
 * compared with the parsed start and end times.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import android.os.CountDownTimer;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BidPackListItem;
import sales.guma.yx.goomasales.ui.offerprice.OfferPriceFragment;

public class UniformAdapter extends BaseQuickAdapter<BidPackListItem, BaseViewHolder> {
    private String flag;
    private List<CountDownTimer> list = new ArrayList<>();
    private OfferPriceFragment offerPriceFragment;
    /**
     * Milliseconds added to System.currentTimeMillis; it stays 0 until setTime is called, so it
     * should be set before rows bind.
     */
    private long cTime;

    public UniformAdapter(int layoutResId, OfferPriceFragment offerPriceFragment, List<BidPackListItem> data, String flag) {
        super(layoutResId, data);
        this.flag=flag;
        this.offerPriceFragment = offerPriceFragment;
    }

    public void setTime(long cTime) {
        this.cTime = cTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, BidPackListItem item) {
        helper.setText(R.id.tv_type,item.getPacktypestr());
        helper.setText(R.id.tv_name,item.getPackname());
        String bidprice = item.getBidprice();
        if ("1".equals(flag)){
            helper.setBackgroundRes(R.id.ll_content,R.drawable.shape_frame_wite_radis8);
            helper.setVisible(R.id.countDownTimeLl,true);
            helper.setVisible(R.id.commonLine,true);
            helper.setVisible(R.id.tvChange,true);
            helper.setGone(R.id.iv,false);
            helper.setGone(R.id.tv_desc,false);
            helper.setGone(R.id.uniformLine,false);
            // The timer left on this recycled row is cancelled first, or two timers would write to
            // the same tvHour.
            CountDownTimer oldTimer = (CountDownTimer) helper.getView(R.id.tvHour).getTag();
            if (null != oldTimer) {
                oldTimer.cancel();
            }
            // Times are parsed in the device's default time zone. A malformed string throws
            // ParseException, which is printed and leaves the row with no running timer.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long startTimeL = format.parse(item.getStarttime()).getTime();
                long endTimeL = format.parse(item.getEndtime()).getTime();
                long currentTime = System.currentTimeMillis();
                // A timer starts only once the adjusted clock reaches the start time. It runs for
                // end minus adjusted now: an end of 10:00:00 and an adjusted now of 09:58:30 give
                // 90000 ms, shown as 00:01:30.
                if (currentTime+cTime>=startTimeL) {
                    handleData(helper, endTimeL-currentTime-cTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            helper.setBackgroundRes(R.id.ll_content,R.drawable.shape_frame_grey_radis8);
            helper.setGone(R.id.countDownTimeLl,false);
            helper.setGone(R.id.tvChange,false);
            helper.setVisible(R.id.iv,true);
            helper.setGone(R.id.commonLine,false);
            helper.setVisible(R.id.uniformLine,true);
            if (item.getBidsuccesscount()>0){
                helper.setImageResource(R.id.iv,R.mipmap.successed);
                helper.setGone(R.id.tv_desc,false);
            }else {
                helper.setImageResource(R.id.iv,R.mipmap.failed);
                helper.setVisible(R.id.tv_desc,true);
                String bidsuccessprice = item.getBidsuccessprice();
                String openprice = item.getOpenprice();
                // Both gaps are measured from the user's bid. If the winning price was below the
                // bid, the gap to the open price is shown instead: winning 900, bid 1000 and open
                // 1050 show ¥50, while winning 1200 and bid 1000 show ¥200.
                int successDiff = Integer.parseInt(bidsuccessprice)-Integer.parseInt(bidprice);
                int openDiff =Integer.parseInt(openprice)-Integer.parseInt(bidprice);
               if ( successDiff< 0){
                   helper.setText(R.id.tv_desc,"比最高价低¥"+openDiff);
               }else {
                   helper.setText(R.id.tv_desc,"比最高价低¥"+ successDiff);
               }
            }
        }
        helper.setText(R.id.tv_count,"本场出价¥"+ bidprice);
        // Registers tvChange as a child click target, which the library routes to the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.tvChange);
    }

    private void handleData(final BaseViewHolder helper,  long time) {
        // Ticks once per second over the remaining milliseconds.
        CountDownTimer timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] array = getDatePoor(millisUntilFinished);
                // Days are folded into hours so the display never wraps at 24; 1 day and 1 hour
                // shows as 25.
                long hour = array[0] * 24 + array[1];

                StringBuilder stringBuilder = new StringBuilder();
                // Each field is zero-padded to two digits, and hours above 99 print with more
                // digits.
                if (hour <= 9) {

                    stringBuilder.append("0" + hour);
                } else {
                    stringBuilder.append(String.valueOf(hour));
                }
                stringBuilder.append(":");
                if (array[2] <= 9){
                    stringBuilder.append("0"+ array[2]);
                }else {
                    stringBuilder.append(String.valueOf(array[2]));
                }
                stringBuilder.append(":");

                if (array[3] <= 9){
                    stringBuilder.append("0"+array[3]);
                }else {
                    stringBuilder.append(String.valueOf(array[3]));
                }

                helper.setText(R.id.tvHour, stringBuilder.toString());
            }

            // When any countdown ends, every timer in the list is cancelled and the list emptied
            // before the fragment's initData runs, so no row keeps ticking meanwhile.
            @Override
            public void onFinish() {
                //倒计时结束
                clear();
                offerPriceFragment.initData();
            }
        };
        timer.start();
        // Timers stay in this list until clear runs, even after recycling has cancelled them.
        list.add(timer);
        helper.getView(R.id.tvHour).setTag(timer);
    }

    /**
     * Splits a millisecond span into whole days, hours, minutes and seconds, each taken from the
     * remainder of the larger unit; 90061000 ms gives 1, 1, 1, 1.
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

        return new Long[]{day, hour, min, sec};
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the countdown of a row leaving the screen; the next bind of that holder starts a
        // new one if the package is live.
        CountDownTimer timer = (CountDownTimer) holder.getView(R.id.tvHour).getTag();
        if (null != timer) {
            timer.cancel();
        }
    }
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels every timer when the adapter leaves its RecyclerView, so none outlives the list.
        clear();
    }

    private void clear(){
        int size = list.size();
        if (size > 0){
            for (int i=0;i<size;i++){
                CountDownTimer timer = list.get(i);
                if (null!=timer){
                    timer.cancel();
                }
            }
        }
        list.clear();
    }

}
