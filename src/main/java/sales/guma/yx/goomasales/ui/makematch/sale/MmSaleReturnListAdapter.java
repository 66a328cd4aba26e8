/*
 * Binds after-sale order beans to list rows: creation time, grade, model, SKU, price, item number,
 * an IMEI line labelled by category, and a source label. It also registers the click targets that
 * the fragment handles. A countdown helper can show the time left until two days after a pay time,
 * with one CountDownTimer per row. Each timer is stored in the row view's tag, so a reused or
 * recycled row cancels its old one. It is also stored in countDownTimerList, so all timers are
 * cancelled when the adapter leaves the RecyclerView.
 */
package sales.guma.yx.goomasales.ui.makematch.sale;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MmSaleReturnListBean;
import sales.guma.yx.goomasales.utils.StringUtils;

/**

 * 对接成交 - 卖货 - 售后 - 列表页
 */

public class MmSaleReturnListAdapter extends BaseQuickAdapter<MmSaleReturnListBean, BaseViewHolder> {
    /**
     * Every started timer is added here and cancelled in onDetachedFromRecyclerView.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList();
    public MmSaleReturnListAdapter(int layoutResId, @Nullable List<MmSaleReturnListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MmSaleReturnListBean item) {

        helper.setText(R.id.tvCreateTime,"创建时间："+item.getCreatetime());

        helper.setText(R.id.tvLevel,item.getLevelcode());
        helper.setText(R.id.tvPhoneName,item.getModelname());
        String skuName = item.getSkuname();

        if(!StringUtils.isNullOrEmpty(skuName)){
            // Commas become two spaces, so "128G,Black" shows as "128G  Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName,skuName);
            helper.setVisible(R.id.tvSkuName,true);
        }else{
            // An empty SKU hides the line completely.
            helper.setGone(R.id.tvSkuName,false);
        }

        helper.setText(R.id.tvPrice,"¥"+item.getPrice());
        helper.setText(R.id.tvItemId,"物品编号："+item.getItemid());

        String imeiStr = item.getImei();
        // Without an IMEI, both the line and its copy icon are hidden.
        if (StringUtils.isNullOrEmpty(imeiStr)) {
            helper.setGone(R.id.tvOrderImei,false);
            helper.setGone(R.id.ivCopy,false);
        } else {
            helper.setVisible(R.id.tvOrderImei, true);
            helper.setVisible(R.id.ivCopy,true);
            // The prefix comes from getImeiTitleHint, based on the item's category.
            helper.setText(R.id.tvOrderImei,getImeiTitleHint(item.getCategoryid())+imeiStr);

        }

        // Only source 2 shows the label.
        if(2 == item.getSource()){
            helper.setVisible(R.id.tvSourceLabel,true);
        }else{
            helper.setGone(R.id.tvSourceLabel,false);
        }

        helper.setText(R.id.tvStatusStr,item.getStatusstr());

        item.getStatus();

        // Registers the three child views so the fragment's child-click listener receives their
        // taps.
        helper.addOnClickListener(R.id.contentLayout,R.id.ivCopy,R.id.ivOrderCopy);
    }

    /**
     * 显示倒计时布局
     */
    private void showCountDownTimeLayout(String payTime,BaseViewHolder helper){

        if (!StringUtils.isNullOrEmpty(payTime)) {
            long payTimeLong = getTimeLong(payTime);
            // The due time is the pay time plus 172800000 ms, which is two days.
            long dueTimeL = 2 * 24 * 60 * 60 * 1000L + payTimeLong;  // 2天的毫秒数
            long currentTime = System.currentTimeMillis();
            // Once the due time has passed, the countdown is hidden rather than started at zero.
            if (currentTime >= dueTimeL) {
                helper.setGone(R.id.tvCountDownTime,false);
            } else {
                countDownTime(dueTimeL - currentTime, helper);
                helper.setVisible(R.id.tvCountDownTime,true);
            }
        } else {
            helper.setGone(R.id.tvCountDownTime,false);
        }
    }

    private long getTimeLong(String payTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays 0 when the text does not match the pattern. The due time then falls two days after
        // the epoch, which has already passed, so the countdown is hidden.
        long time = 0;
        try {
            java.util.Date date = sdf.parse(payTime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    //倒计时的实现
    private void countDownTime(long leftTime, BaseViewHolder helper) {
        // A reused row may still hold a running timer from a previous item. Cancelling it stops
        // two timers writing to the same TextView.
        CountDownTimer oldTimer = (CountDownTimer) helper.getView(R.id.tvCountDownTime).getTag();
        if (oldTimer != null) oldTimer.cancel();
        CountDownTimer timer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] datePoor = getDatePoor(millisUntilFinished);
                StringBuilder sb = new StringBuilder();

                // Each field below 10 gets a leading zero, so days, hours, minutes and seconds
                // always show two digits.
                if (datePoor[0] <= 9) {
                    sb.append("0" + datePoor[0]);
                } else {
                    sb.append(String.valueOf(datePoor[0]));
                }
                sb.append("天");

                if (datePoor[1] <= 9) {
                    sb.append("0" + datePoor[1]);
                } else {
                    sb.append(String.valueOf(datePoor[1]));
                }

                sb.append(":");
                if (datePoor[2] <= 9) {
                    sb.append("0" + datePoor[2]);
                } else {
                    sb.append(String.valueOf(datePoor[2]));
                }

                sb.append(":");
                if(datePoor[3]<=9){
                    sb.append("0"+datePoor[3]);
                }else{
                    sb.append(String.valueOf(datePoor[3]));
                }

                helper.setText(R.id.tvCountDownTime, "倒计时：" + sb.toString());
            }

            @Override
            public void onFinish() {
                // When the timer runs out, the text is replaced by a zero time without the
                // countdown prefix.
                helper.setText(R.id.tvCountDownTime, "00:00:00");
            }

        };

        timer.start();
        // The timer is stored on the view so later binds and onViewRecycled can find it and cancel
        // it.
        helper.getView(R.id.tvCountDownTime).setTag(timer);
        countDownTimerList.add(timer);
    }

    private Long[] getDatePoor(long diffTime) {

        // Splits milliseconds into whole days, hours, minutes and seconds by successive
        // remainders. For example, 90061000 ms gives 1, 1, 1, 1, which onTick shows as
        // "01天01:01:01".
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数

        long day = diffTime / nd;//计算差多少天
        long hour = diffTime % nd / nh;//计算差多少小时
        long min = diffTime % nd % nh / nm;//计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;//计算差多少秒

        Long[] longs = {day, hour, min, sec};

        return longs;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);

        android.widget.TextView tvCountDow = (TextView) holder.getView(R.id.tvCountDownTime);
        // Guards against a row layout that has no countdown view.
        if(tvCountDow != null){
            CountDownTimer countDownTimer = (CountDownTimer) tvCountDow.getTag();
            if(countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        int size = countDownTimerList.size();
        if(size > 0) {
            for (int i = 0; i < size; i++) {
                CountDownTimer countDownTimer = countDownTimerList.get(i);
                if(countDownTimer != null){
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * 获取IMEI编号提示
     *
     */
    private String getImeiTitleHint(int categoryid){
        String imeiTitleMsg;
        // Category 0 gets the IMEI label, 1 the serial-number label, and any other value the
        // SN-code label.
        if(categoryid == 0){
            imeiTitleMsg = "IMEI：";
        }else if(categoryid == 1){
            imeiTitleMsg = "序列号：";
        }else
            imeiTitleMsg = "SN码：";
        return imeiTitleMsg;
    }
}
