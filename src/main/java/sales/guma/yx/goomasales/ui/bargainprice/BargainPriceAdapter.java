/*
 * Binds each bargain entry to a list row. For entries with status 1, it also runs a per-row
 * CountDownTimer that counts down to the entry's invalid time. convert resets the row's optional
 * views, fills them by status and hands the remaining milliseconds to handleData, which starts a
 * timer, stores it in the shared list and tags it on tvTime. onViewRecycled cancels the tagged
 * timer of a recycled row. clear cancels every timer in the list when the adapter is detached or
 * when any single timer finishes, and after a finish the registered OnTimeFinishListener is told.
 * setTime should be called before rows are bound, since cTime shifts every countdown.
 */
package sales.guma.yx.goomasales.ui.bargainprice;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * 议价中，议价成功，议价失败
 */
public class BargainPriceAdapter extends BaseQuickAdapter<BargainPriceBean, BaseViewHolder> {
    /**
     * Holds every timer started and not yet cancelled through a recycle; clear cancels and empties
     * it.
     */
    private List<CountDownTimer> list = new ArrayList<>();
    /**
     * Parses getInvalidtime(); text in any other format raises ParseException, which convert
     * catches, leaving tvTime without a new value.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Milliseconds added to System.currentTimeMillis() before it is compared with the end time;
     * zero unless setTime is called.
     */
    private long cTime;

    public void setTime(long cTime) {
        this.cTime = cTime;
    }

    public BargainPriceAdapter(int layoutResId, List<BargainPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainPriceBean item) {
        helper.setText(R.id.tvStatusStr,item.getStatusstr());
        helper.setText(R.id.tvLevel,item.getLevelcode());
        helper.setText(R.id.tvPhoneName,item.getModelname());
        helper.setText(R.id.tvPriceName,"我的议价：");
        // Rows are reused, so the button bar, title and time are hidden first, and only the status
        // branches below show them again.
        helper.setGone(R.id.llButton, false);
        helper.setGone(R.id.tvTitle, false);
        helper.setGone(R.id.tvTime, false);
        String price = item.getPrice();
        String firstprice=item.getFirstprice();
        helper.setText(R.id.tvUserPrice,"¥"+item.getMyprice());//我给的价格
        helper.setText(R.id.tvFixedPrice,"¥"+price);
        helper.setText(R.id.tvFirstPrice,"¥"+firstprice);
        int status=item.getStatus();
        if(1==status){
            helper.setText(R.id.tvTitle,"有效时间");
            helper.setText(R.id.tvCancel,"取消议价");
            helper.setText(R.id.tvModify,"修改议价");
            helper.setVisible(R.id.llButton,true);
            helper.setVisible(R.id.tvTitle,true);
            helper.setVisible(R.id.tvTime,true);
            try {
                long endTimeL = format.parse(item.getInvalidtime()).getTime();//结束时间
                long currentTime=System.currentTimeMillis();
                //判断结束时间是否比系统时间大
                if (currentTime+cTime<endTimeL) {
                    long diffTime = endTimeL - currentTime-cTime;
                    handleData(helper,diffTime);
                }else{
                    helper.setText(R.id.tvTime,"00:00:00");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if(10==status){
            helper.setText(R.id.tvPriceName,"成交价：");
        }else{
            helper.setVisible(R.id.tvTitle,true);
            helper.setText(R.id.tvTitle,item.getInvalimemo());
        }
        String skuName=item.getSkuname();
        if(StringUtils.isNullOrEmpty(skuName)){
            helper.setGone(R.id.tvSkuName, false);
        }else{
            // Commas in the SKU name become two spaces.
            skuName=skuName.replace(",","  ");
            helper.setText(R.id.tvSkuName,skuName);
            helper.setVisible(R.id.tvSkuName,true);
        }
        TextView tvFirstPrice=helper.getView(R.id.tvFirstPrice);
        // The first price is hidden when empty or equal to the current price; otherwise the
        // strike-through flag is ORed onto its paint.
        if(StringUtils.isNullOrEmpty(firstprice)||price.equals(firstprice)){
            tvFirstPrice.setVisibility(View.GONE);
        }else{
            tvFirstPrice.getPaint().setFlags(tvFirstPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tvFirstPrice.setVisibility(View.VISIBLE);
        }
        // Clicks on these child views go to the adapter's item-child click listener and are not
        // handled here.
        helper.addOnClickListener(R.id.llContent,R.id.tvCancel,R.id.tvModify);
    }

    private void handleData(BaseViewHolder helper,long time) {
        CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90,061,000 ms gives day 1, hour 1, min 1, sec 1; days fold into hours,
                // so the text is 25:01:01, and the hour part can grow past two digits.
                Long[] longs = getDatePoor(millisUntilFinished);
                StringBuilder stringBuilder=new StringBuilder();
                long hour = longs[0]*24+longs[1];
                // Values 0 to 9 get a leading zero, so each part has at least two digits.
                if(hour<=9){
                    stringBuilder.append("0"+hour);
                }else{
                    stringBuilder.append(hour);
                }
                stringBuilder.append(":");
                if(longs[2]<=9){
                    stringBuilder.append("0"+longs[2]);
                }else{
                    stringBuilder.append(longs[2]);
                }
                stringBuilder.append(":");
                if(longs[3]<=9){
                    stringBuilder.append("0"+longs[3]);
                }else{
                    stringBuilder.append(longs[3]);
                }


                helper.setText(R.id.tvTime, stringBuilder.toString());
            }

            @Override
            public void onFinish() {
                //当倒计时结束刷新页面
                clear();
                // clear has already run at this point, so no timer from the list is still running
                // when the listener is called.
                if (mOnTimerFinishListener != null) {
                    mOnTimerFinishListener.onTimerFinish();
                }
            }
        };
        countDownTimer.start();
        // Kept in two places: the list lets clear reach every timer, and the tag lets
        // onViewRecycled find this row's timer.
        list.add(countDownTimer);
        helper.getView(R.id.tvTime).setTag(countDownTimer);
    }

    /**
     * @return long[] 返回两个时间差数组()
     * long[0]表示天数
     * long[1] 表示小时
     * long[2] 表示分钟
     * long[3]表示秒
     **/

    private Long[] getDatePoor(long diffTime) {
        // Each unit takes the remainder left by the larger units and then divides; milliseconds
        // below one second are dropped, so 59,999 ms gives 0, 0, 0, 59.
        long nd = 1000 * 24 * 60 * 60; //1天的毫秒数
        long nh = 1000 * 60 * 60; //1小时的毫秒数
        long nm = 1000 * 60;// 1分钟的毫秒数
        long ns = 1000;// 1秒的毫秒数

        //计算差多少天
        long day = diffTime / nd;
        //计算差多少小时
        long hour = diffTime % nd / nh;
        //计算差多少分钟
        long min = diffTime % nd % nh / nm;
        //计算差多少秒数
        long sec = diffTime % nd % nh % nm / ns;
        return new Long[]{day, hour, min, sec};
    }


    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Rows that never started a timer have a null tag, so nothing is cancelled for them.
        CountDownTimer countDownTimer = (CountDownTimer) holder.getView(R.id.tvTime).getTag();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            list.remove(countDownTimer);
            holder.getView(R.id.tvTime).setTag(null);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops every timer when the adapter leaves its RecyclerView, so none keeps writing to
        // rows that are no longer shown.
        clear();
    }

    private void clear(){
        int size = list.size();
        if (size > 0) {
            // Null entries are skipped, and the list is emptied after the loop.
            for (int i = 0; i < size; i++) {
                CountDownTimer countDownTimer = list.get(i);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
        list.clear();
    }

    private OnTimeFinishListener mOnTimerFinishListener;

    public void setOnTimerFinishListener(OnTimeFinishListener onTimerFinishListener) {
        mOnTimerFinishListener = onTimerFinishListener;
    }

    public interface OnTimeFinishListener {
        void onTimerFinish();
    }

}
