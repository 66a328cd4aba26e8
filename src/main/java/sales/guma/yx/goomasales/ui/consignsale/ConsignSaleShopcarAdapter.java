/*
 * Binds consignment cart rows of ConsignSaleShopcarBean: a checkbox image, model, SKU, price,
 * quantity, an optional battery note, a supply limit and a live countdown to the item's
 * invalidtime. Every full bind starts a CountDownTimer for a row whose end time is still ahead.
 * The timer is kept in the shared timer list and as the tag of the row's tvTime view, so a rebind
 * or recycle can cancel that row's timer and clear() can cancel them all. A partial rebind with a
 * Boolean payload updates only the checkbox image. When any timer finishes, all timers are
 * cancelled and the listener is told.
 */
package sales.guma.yx.goomasales.ui.consignsale;

import android.os.CountDownTimer;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ConsignSaleShopcarBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class ConsignSaleShopcarAdapter extends BaseQuickAdapter<ConsignSaleShopcarBean, BaseViewHolder> {
    /**
     * Holds every timer started by handleData so clear() can cancel them all at once; rebinding
     * and recycling remove a row's own timer from it.
     */
    private List<CountDownTimer> list = new ArrayList<>();
    /**
     * Optional and skipped when null; it is called from a timer's onFinish after all timers have
     * been cancelled.
     */
    private OnTimeFinishListener mOnTimerFinishListener;
    public void setmOnTimerFinishListener(OnTimeFinishListener mOnTimerFinishListener) {
        this.mOnTimerFinishListener = mOnTimerFinishListener;
    }

    public ConsignSaleShopcarAdapter(int layoutResId, List<ConsignSaleShopcarBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through convert. Otherwise only the first
        // payload is read, and it must be a Boolean or the cast throws, so a payload change
        // toggles the checkbox without restarting the countdown.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            boolean checked= (boolean) payloads.get(0);
            if (checked){
                holder.setImageResource(R.id.ivCheck,R.mipmap.check);
            }else {
                holder.setImageResource(R.id.ivCheck,R.mipmap.check_no);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsignSaleShopcarBean item) {
        if (item.isChecked()){
            helper.setImageResource(R.id.ivCheck,R.mipmap.check);
        }else {
            helper.setImageResource(R.id.ivCheck,R.mipmap.check_no);
        }
        helper.setText(R.id.tvPhoneName, item.getModelname());
        String skuName = item.getSkuname();
        if (StringUtils.isNullOrEmpty(skuName)) {
            // With BaseViewHolder, setGone with false hides the view entirely when there is no SKU
            // name.
            helper.setGone(R.id.tvSkuName,false);
        } else {
            // Commas in the SKU name become two spaces, e.g. "128G,Black" is shown as "128G
            // Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName,true);
        }

        helper.setText(R.id.tvPrice, item.getHighprice());
        helper.setText(R.id.tvNum, item.getNumber() + "");
        String battery = item.getBattery();
        if (StringUtils.isNullOrEmpty(battery)) {
            helper.setText(R.id.tvDesc, "");
        } else {
            helper.setText(R.id.tvDesc, "（电池健康度>" + item.getBattery()+"%）");
        }
        helper.setText(R.id.tvLimitNum, "最多可供" + item.getGhnumber() + "件");
        helper.setText(R.id.tvNum, item.getNumber() + "");
        // The end time is parsed in the device's default time zone, with a new formatter made on
        // each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long endTimeL = sdf.parse(item.getInvalidtime()).getTime();
            long currentTimeL = System.currentTimeMillis();
            // The holder may be reused from another row, so any timer left on its tvTime tag is
            // cancelled and dropped before a new one starts; otherwise two timers would write the
            // same text view.
            CountDownTimer oldTimer = (CountDownTimer) helper.getView(R.id.tvTime).getTag();
            if (oldTimer != null) {
                oldTimer.cancel();
                list.remove(oldTimer);
            }
            // Only a future end time starts a timer, and a time already passed shows a fixed zero
            // countdown. For example, end 10:00:00 and now 09:58:30 passes 90000 ms to handleData.
            if (currentTimeL < endTimeL) {
                handleData(helper, endTimeL-currentTimeL);
            } else {
                helper.setText(R.id.tvTime, "供货倒计时00:00:00");
            }
        } catch (ParseException e) {
            // A parse failure only prints the stack trace and skips the countdown handling.
            e.printStackTrace();
        }
        helper.addOnClickListener(R.id.tvModify, R.id.ivCheck);
    }

    /**
     * Counts time milliseconds down in one-second ticks, and each tick rewrites tvTime as
     * hours:minutes:seconds.
     */
    private void handleData(BaseViewHolder helper, final long time) {
        CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                Long[] longs = getDatePoor(l);
                StringBuilder sb = new StringBuilder();
                // Days are folded into hours so longer waits stay in one field, e.g. 1 day and 1
                // hour gives 25. Each part below 10 gets a leading zero.
                long hour = longs[0] * 24 + longs[1];
                if (hour <= 9) {
                    sb.append("0" + hour);

                } else {
                    sb.append(hour);
                }
                sb.append(":");
                if (longs[2] <= 9) {
                    sb.append("0" + longs[2]);
                } else {
                    sb.append(longs[2]);
                }
                sb.append(":");
                if (longs[3] <= 9) {
                    sb.append("0" + longs[3]);
                } else {
                    sb.append(longs[3]);
                }

                helper.setText(R.id.tvTime, "供货倒计时" + sb.toString());
            }
            @Override
            public void onFinish() {
                // clear() cancels every timer in the list, not only this one, before the listener
                // is called.
                clear();
                if (mOnTimerFinishListener!=null){
                    mOnTimerFinishListener.onTimerFinish();
                }
            }
        };
        countDownTimer.start();
        // Registering the timer in the list and on the view tag lets both clear() and a later
        // rebind or recycle find it.
        list.add(countDownTimer);
        helper.getView(R.id.tvTime).setTag(countDownTimer);

    }

    /**
     * 计算时间差
     *
     * @param diffTime 时间差(毫秒)
     * @return Long [] 返回天, 时, 分, 秒
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        // Integer division splits the milliseconds into whole units and drops leftover
        // milliseconds. For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long day = diffTime / nd;// 计算差多少天
        long hour = diffTime % nd / nh;// 计算差多少小时
        long min = diffTime % nd % nh / nm;// 计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;// 计算差多少秒
        // 输出结果
        Long[] times = {day, hour, min, sec};
        return times;

    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the recycled row's timer and removes it from list.
        CountDownTimer countDownTimer = (CountDownTimer) holder.getView(R.id.tvTime).getTag();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            list.remove(countDownTimer);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels all running timers when the list is detached so none keep writing to its views.
        clear();
    }

    /**
     * Cancels each timer in the list, skipping null entries, then empties the list; an empty list
     * is only cleared.
     */
    private void clear(){
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CountDownTimer countDownTimer = list.get(i);
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
            }
        }
        list.clear();
    }

    /**
     * Called each time any row's countdown reaches zero.
     */
    public interface OnTimeFinishListener{
        void onTimerFinish();
    }

}
