/*
 * Binds dismantle-permit records to list rows and runs a live countdown on rows still awaiting a
 * decision. convert fills each row and hides parts whose fields are empty; for status 1 with an
 * end time still ahead, it starts a CountDownTimer through handleData. Each timer is stored both
 * in a shared list and as the tag of its row's countdown view. Recycling a row cancels its own
 * timer, while detaching from the RecyclerView or any timer finishing cancels them all. A finished
 * timer also notifies the registered listener.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.DismantleListBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class JointDismantleListAdapter extends BaseQuickAdapter<DismantleListBean, BaseViewHolder> {

    private OnTimeFinishListener mOnTimerFinishListener;
    /**
     * Every timer this adapter starts, so all can be cancelled together; only clear removes
     * entries.
     */
    private List<CountDownTimer> list = new ArrayList<>();

    public void setmOnTimerFinishListener(OnTimeFinishListener mOnTimerFinishListener) {
        this.mOnTimerFinishListener = mOnTimerFinishListener;
    }

    public JointDismantleListAdapter(int layoutResId, List<DismantleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DismantleListBean item) {
        helper.setText(R.id.tvCreateTime,"申请时间："+item.getCreatetime());
        int status=item.getStatus();
        helper.setText(R.id.tvStatusStr,item.getStatusstr());
        helper.setText(R.id.tvLevel,item.getLevel());
        helper.setText(R.id.tvPhoneName,item.getModelname());
        String skuName = item.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuName)){
            // Each comma turns into two spaces, so "128G,Black" becomes "128G  Black".
            skuName = skuName.replace(",","  ");
            helper.setText(R.id.tvSkuName,skuName).setVisible(R.id.tvSkuName,true);
        }else {
            // setGone with false makes the view GONE, so an empty value takes no space.
            helper.setGone(R.id.tvSkuName,false);
        }
        helper.setText(R.id.tvOrderId,"物品编号："+item.getItemid());
        String imeiStr = item.getImei();
        if(StringUtils.isNullOrEmpty(imeiStr)){
            helper.setGone(R.id.tvOrderImei,false).setGone(R.id.ivCopy,false);
        }else {
            helper.setVisible(R.id.tvOrderImei,true)
                    .setVisible(R.id.ivCopy,true);
            helper.setText(R.id.tvOrderImei,getImeiTitleHint(item.getCategoryid())+imeiStr);
        }
        if(item.getSource() == 2){
            helper.setVisible(R.id.tvSourceLabel,true);
            helper.setText(R.id.tvSourceLabel,"【非拆质检】");
        }else {
            helper.setGone(R.id.tvSourceLabel,false);
        }
        // Only status 1 shows the bottom layout; its countdown appears only while the end time is
        // still ahead.
        if(1 == status){ //显示倒计时
            helper.setVisible(R.id.bottomLayout,true);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Read as yyyy-MM-dd HH:mm:ss in the default time zone; on ParseException the
                // trace is printed and no timer starts.
                Date endDate = sdf.parse(item.getAutoendtime());
                long endTimeL = endDate.getTime();
                long currentTime = System.currentTimeMillis();
                if(currentTime < endTimeL){//正在计时
                    helper.setVisible(R.id.tvCountDownTimeHint,true);
                    handleData(helper,endTimeL - currentTime);
                }else {
                    helper.setGone(R.id.tvCountDownTimeHint,false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            helper.setGone(R.id.bottomLayout,false);
            helper.setGone(R.id.tvCountDownTimeHint,false);
        }
        String finishTime = item.getFinishtime();
        if(!StringUtils.isNullOrEmpty(finishTime)){
            helper.setVisible(R.id.auditLayout,true);
            helper.setText(R.id.tvAuditTime,"审核时间："+finishTime);
            String remark = item.getAuditremark();
            if(!StringUtils.isNullOrEmpty(remark)){
                // Only visibility is set here, not the remark text; the view is made clickable
                // below.
                helper.setVisible(R.id.tvAuditRemark,true);
            }else{
                helper.setGone(R.id.tvAuditRemark,false);
            }
        }else {
            helper.setGone(R.id.auditLayout,false);
        }
        // Clicks on these child ids reach the owner's item-child click listener rather than being
        // handled here.
        helper.addOnClickListener(R.id.ivOrderCopy, R.id.ivCopy, R.id.ivBagCopy,R.id.tvRefuse,R.id.tvAgree,R.id.tvAuditRemark);
    }

    /**
     * 0 gives the IMEI prefix, 1 the serial-number prefix, and any other value the SN prefix.
     */
    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg;
        if(categoryid == 0){
            imeiTitleMsg = "IMEI：";
        }else if(categoryid == 1){
            imeiTitleMsg = "序列号：";
        }else {
            imeiTitleMsg = "SN码：";
        }
        return imeiTitleMsg;
    }


    private void handleData(final BaseViewHolder helper,long time){
        CountDownTimer countDownTimer=new CountDownTimer(time,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] timeArr=getDatePoor(millisUntilFinished);
                StringBuilder time = new StringBuilder();
                // Days fold into hours, so the first field can pass 24. For example, 90061000 ms
                // is 1 day, 1 hour, 1 minute and 1 second and shows 25:01:01. Values up to 9 get a
                // leading zero.
                long hour= timeArr[0]*24+timeArr[1];
                if(hour<=9){
                    time.append("0"+hour);
                }else{
                    time.append(hour);
                }
                time.append(":");
                if(timeArr[2]<=9){
                    time.append("0"+timeArr[2]);
                }else{
                    time.append(timeArr[2]);
                }
                time.append(":");
                if(timeArr[3]<=9){
                    time.append("0"+timeArr[3]);
                }else{
                    time.append(timeArr[3]);
                }
                helper.setText(R.id.tvCountDownTimeHint, "倒计时："+time.toString()+"后将自动不同意");
            }

            @Override
            public void onFinish() {
                // Cancels every timer the adapter started, not only this one, before the listener
                // is told.
                clear();
                if(null!=mOnTimerFinishListener){
                    mOnTimerFinishListener.onTimerFinish();
                }
            }
        };
        countDownTimer.start();
        list.add(countDownTimer);
        // The tag lets onViewRecycled find and cancel this row's own timer.
        helper.getView(R.id.tvCountDownTimeHint).setTag(countDownTimer);
    }
    /**
     * Splits a span into whole days, hours, minutes and seconds, dropping leftover milliseconds;
     * 3723500 gives 0, 1, 2, 3.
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
        return new Long[]{day,hour,min,sec};
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        View tvTime = holder.getView(R.id.tvCountDownTimeHint);
        if(null!=tvTime){
            CountDownTimer countDownTimer = (CountDownTimer) tvTime.getTag();
            if(countDownTimer != null){
                // Stops the timer from writing into a row that is about to show another item; the
                // timer stays in list until clear runs.
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // No timer keeps ticking once the list leaves its RecyclerView.
        clear();
    }

    private void clear(){
        int size=list.size();
        if(size>0){
            for(int i=0;i<size;i++){
                CountDownTimer timer=list.get(i);
                if(null!=timer){
                    timer.cancel();
                }
            }
        }
        // Emptied after cancelling so a later clear does not revisit these timers.
        list.clear();
    }

    public interface OnTimeFinishListener {
        void onTimerFinish();
    }
}
