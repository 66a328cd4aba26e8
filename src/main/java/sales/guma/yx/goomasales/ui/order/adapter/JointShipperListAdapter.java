/*
 * Binds joint-shipper order rows in a RecyclerView and runs a payment countdown on some rows.
 * convert fills the common order fields, then picks one of five branches by status to set the
 * hint, the action buttons and the footer rows. Statuses 1 and 2 call showCountDownTimeLayout,
 * which parses paytime through getTimeLong and, while the deadline is still ahead, starts a timer
 * through countDownTime. Each timer is tagged on its row's tvCountDownTime view and kept in
 * countDownTimerList. That lets it be cancelled when a new timer replaces it on the same holder,
 * when the holder is recycled, or when the adapter is detached from the RecyclerView.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointShipperOrderBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class JointShipperListAdapter extends BaseQuickAdapter<JointShipperOrderBean,BaseViewHolder>{

    //倒计时
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();


    public JointShipperListAdapter(int layoutResId, List<JointShipperOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JointShipperOrderBean item) {
        helper.setText(R.id.tvOrderId,item.getSaleid());
        // The price is shown as the yuan sign followed by whatever getPrice returns, with no
        // formatting of its own.
        helper.setText(R.id.tvAllPrice,"¥"+item.getPrice());
        helper.setText(R.id.tvStatusStr,item.getStatusstr());
        helper.setText(R.id.tvTime,item.getCreatetime());
        helper.setText(R.id.tvGoodsNumber,String.valueOf(item.getNumber()));


        //底部标签
        if(item.getSource()==1){//非拆质检
            // With source 1 the label is only made visible here; its image is set only in the xy
            // branch below, which overrides this one for xy orders.
            helper.setVisible(R.id.ivBottomLabel,true);

        }else {
            helper.setGone(R.id.ivBottomLabel,false);
        }

        //xy订单标签
        if(1 == item.getIsxyorder()){
            // An xy order shows the xy label; otherwise the label stays as the source check above
            // left it.
            helper.setVisible(R.id.ivBottomLabel,true);
            // For an xy order the label always shows, with the xy icon, whatever the source is.
            helper.setImageResource(R.id.ivBottomLabel,R.mipmap.icon_xy_bottom);

        }else if(item.getSource()!=1){
            helper.setGone(R.id.ivBottomLabel,false);
        }

        // Shown again before the branches because a recycled holder may still have buttonLayout
        // gone from an issaas 1 order bound earlier; each branch below then sets every view it
        // toggles for the same reason.
        helper.setVisible(R.id.buttonLayout,true);
        int statusInt = item.getStatus();

        // Statuses 1 and 2 share the hint text and the countdown; they differ only in the action
        // offered beside the mail buttons, tvPick for status 1 and tvScanDetail for status 2.
        if(statusInt==1){
            helper.setVisible(R.id.hintLayout,true);

            helper.setText(R.id.tvHint,"此单可支持上门取件，邮费由拍闲品支付");
            //倒计时
            showCountDownTimeLayout(item,helper);

            // With issaas 1 the whole buttonLayout is hidden, so the states of the buttons inside
            // it are left as they were and don't matter.
            if(item.getIssaas() == 1) {//为true，订单不显示按钮，否则为非Saas订单，显示按钮
                helper.setGone(R.id.buttonLayout,false);

            }else {
                // A non-empty mailno means the item has been mailed, so only the cancel-mail
                // action shows; a null or empty one shows only the mail action.
                String mailNo = item.getMailno();
                //邮寄信息
                if(!StringUtils.isNullOrEmpty(mailNo)){
                    //已邮寄
                    helper.setVisible(R.id.tvCancelMail,true);
                    helper.setGone(R.id.tvMail,false);

                }else {
                    //未邮寄
                    helper.setVisible(R.id.tvMail,true);
                    helper.setGone(R.id.tvCancelMail,false);
                }

                helper.setVisible(R.id.tvPick,true);
                helper.setGone(R.id.tvScanDetail,false);

            }

            // cancelTimeLl and goodsSendNumLl belong to the other statuses and are hidden here so
            // a recycled row doesn't keep them.
            helper.setGone(R.id.cancelTimeLl,false);
            helper.setGone(R.id.goodsSendNumLl,false);

        }else if(statusInt==2){
            helper.setVisible(R.id.hintLayout,true);
            helper.setText(R.id.tvHint,"此单可支持上门取件，邮费由拍闲品支付");
            //倒计时
            showCountDownTimeLayout(item,helper);

            if(item.getIssaas() == 1){//为true，订单不显示按钮，否则为非Saas订单，显示按钮
                helper.setGone(R.id.buttonLayout,false);

            }else {
                String mailNo = item.getMailno();
                //邮寄信息
                if(StringUtils.isNullOrEmpty(mailNo)){
                    //未邮寄
                    helper.setVisible(R.id.tvMail,true);
                    helper.setGone(R.id.tvCancelMail,false);

                }else {
                    //已邮寄
                    helper.setVisible(R.id.tvCancelMail,true);
                    helper.setGone(R.id.tvMail,false);
                }

                helper.setVisible(R.id.tvScanDetail,true);
                helper.setGone(R.id.tvPick,false);

            }

            helper.setGone(R.id.cancelTimeLl,false);
            helper.setGone(R.id.goodsSendNumLl,false);

        }else if(statusInt==3){
            //待发货
            helper.setGone(R.id.countDownTimeLl,false);
            // The hint is shown first and then hidden again just below when there is no
            // appointment time.
            helper.setVisible(R.id.hintLayout,true);

            String appointmenttime = item.getAppointmenttime();
            // With no appointment time the status text set from statusstr at the top is
            // overwritten with the fixed self-mailing text; otherwise the hint shows the pickup
            // time.
            if(StringUtils.isNullOrEmpty(appointmenttime)){
                //不显示上门时间
                helper.setGone(R.id.hintLayout,false);

                helper.setText(R.id.tvStatusStr,"待自行寄出");


            }else {
                //显示上门时间
                helper.setText(R.id.tvHint,"上门取件时间："+appointmenttime);
                helper.setVisible(R.id.hintLayout,true);

            }

            if(item.getIssaas() == 1){//为true，订单不显示按钮，否则为非Saas订单，显示按钮
                helper.setGone(R.id.buttonLayout,false);

            }else {
                // In status 3 the mail action is always hidden (below); cancel-mail shows only
                // when a mailno is present.
                String mailNo = item.getMailno();
                //邮寄信息
                if(StringUtils.isNullOrEmpty(mailNo)){
                    //未邮寄
                    helper.setGone(R.id.tvCancelMail,false);


                }else {
                    //已邮寄
                    helper.setVisible(R.id.tvCancelMail,true);
                }

                helper.setVisible(R.id.tvScanDetail,true);
                helper.setGone(R.id.tvPick,false);
                helper.setGone(R.id.tvMail,false);

            }

            helper.setGone(R.id.cancelTimeLl,false);
            helper.setGone(R.id.goodsSendNumLl,false);
        }else if(statusInt==4){
            //待收货
            helper.setVisible(R.id.hintLayout,true);
            // The hint joins mailname and mailno with a dash, e.g. mailname "A" and mailno "123"
            // give "物流信息：A-123".
            helper.setText(R.id.tvHint,"物流信息："+item.getMailname()+"-"+item.getMailno());
            helper.setGone(R.id.countDownTimeLl,false);
            // The sent-count footer shows only in status 4 and is filled from getSendnumber
            // further down.
            helper.setVisible(R.id.goodsSendNumLl,true);

            if(item.getIssaas() == 1){//为true，订单不显示按钮，否则为非Saas订单，显示按钮
                helper.setGone(R.id.buttonLayout,false);

            }else {
                helper.setGone(R.id.tvPick,false);
                helper.setGone(R.id.tvMail,false);
                helper.setGone(R.id.tvCancelMail,false);
                helper.setVisible(R.id.tvScanDetail,true);
            }
            helper.setGone(R.id.cancelTimeLl,false);
            helper.setText(R.id.tvGoodsSendNumber,String.valueOf(item.getSendnumber()));

        }else {
            //其他状态
            helper.setGone(R.id.countDownTimeLl,false);
            // Any status other than 1 to 4, including 0 or negative values, lands here and shows
            // the finish time in the cancelTimeLl footer instead of a hint.
            helper.setGone(R.id.hintLayout,false);
            if(item.getIssaas() == 1){//为true，订单不显示按钮，否则为非Saas订单，显示按钮
                helper.setGone(R.id.buttonLayout,false);

            }else {
                helper.setVisible(R.id.tvScanDetail,true);
                helper.setGone(R.id.tvPick,false);
                helper.setGone(R.id.tvCancelMail,false);
                helper.setGone(R.id.tvMail,false);
            }
            helper.setVisible(R.id.cancelTimeLl,true);
            helper.setText(R.id.tvCancelTime,item.getFinishtime());
            helper.setGone(R.id.goodsSendNumLl,false);

        }

        // Registers child clicks for BaseQuickAdapter's item-child-click listener; these are added
        // on every bind for the copy icon, the row and all four action buttons.
        helper.addOnClickListener(R.id.ivOrderIdCopy,R.id.rootLayout);

        helper.addOnClickListener(R.id.tvScanDetail,R.id.tvPick,R.id.tvCancelMail,R.id.tvMail


        );
    }

    /**显示倒计时**/
    private void showCountDownTimeLayout(JointShipperOrderBean item,BaseViewHolder helper){
        // Called only from the status 1 and 2 branches of convert.
        String payTime = item.getPaytime();

        // xy orders and orders without a paytime never show the countdown.
        if(StringUtils.isNullOrEmpty(payTime)||1 == item.getIsxyorder()){
            //不显示倒计时
            helper.setGone(R.id.countDownTimeLl,false);

        }else {
            //付款倒计时并显示
            long timeLong = getTimeLong(payTime);
            // The deadline is paytime plus sendendhour hours in milliseconds, e.g. sendendhour 48
            // adds 48 × 3,600,000 = 172,800,000 ms.
            long dueTimeL = timeLong + item.getSendendhour() * 1000 * 60 *60 ;//到期时间毫秒 + 小时
            long currentTime = System.currentTimeMillis();
            // An unparseable paytime also ends up here: getTimeLong returns 0, so the deadline
            // falls sendendhour hours after the epoch and is already past.
            if(currentTime >= dueTimeL){
                //过期
                helper.setGone(R.id.countDownTimeLl,false);

            }else {
                long leftTime = dueTimeL - currentTime;
                // Starts a fresh timer on each bind. The timer previously tagged on this holder is
                // cancelled before the new one starts.
                countDownTime(leftTime,helper);
                helper.setVisible(R.id.countDownTimeLl,true);

            }
        }


    }

    /**
     * Reads paytime as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds; a ParseException is printed and 0 is returned.
     */
    private long getTimeLong(String payTime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeL = 0;
        try {
            Date d = sf.parse(payTime);
            timeL = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeL;
    }

    /**
     * 倒计时
     * @param leftTime  剩余时间，毫秒
     */
    private void countDownTime(long leftTime,BaseViewHolder helper) {
        // Ticks once per second with the remaining milliseconds; each tick rewrites
        // tvCountDownTime on the holder captured here.
        CountDownTimer countDownTimer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The four parts are zero-padded to two digits and joined as days, "天", then
                // hh:mm:ss, e.g. 90,061,000 ms gives "01天01:01:01". A day count above 99 prints
                // all its digits.
                Long[] longs = getDatePoor(millisUntilFinished);
                StringBuilder sb = new StringBuilder();

                if (longs[0] <= 9) {
                    sb.append("0" + longs[0]);
                } else {
                    sb.append(String.valueOf(longs[0]));
                }
                sb.append("天");
                if (longs[1] <= 9) {
                    sb.append("0" + longs[1]);
                } else {
                    sb.append(String.valueOf(longs[1]));
                }
                sb.append(":");
                if (longs[2] <= 9) {
                    sb.append("0" + longs[2]);
                } else {
                    sb.append(String.valueOf(longs[2]));
                }
                sb.append(":");
                if (longs[3] <= 9) {
                    sb.append("0" + longs[3]);
                } else {
                    sb.append(String.valueOf(longs[3]));
                }
                helper.setText(R.id.tvCountDownTime,sb.toString());
            }

            @Override
            public void onFinish() {

                helper.setText(R.id.tvCountDownTime,"00天 00:00:00");
                // A finished timer drops itself from the list, so the list holds only timers that
                // may still be running.
                countDownTimerList.remove(this);

            }
        };
        // Cancels the timer from this holder's previous bind, found through the view tag, before
        // the new one starts.
        Object oldTimer = helper.getView(R.id.tvCountDownTime).getTag();
        if(oldTimer instanceof CountDownTimer){
            ((CountDownTimer) oldTimer).cancel();
            countDownTimerList.remove(oldTimer);
        }
        countDownTimer.start();
        // The tag is what onViewRecycled and the next countDownTime call use to find this timer;
        // the list entry is what onDetachedFromRecyclerView uses.
        helper.getView(R.id.tvCountDownTime).setTag(countDownTimer);
        countDownTimerList.add(countDownTimer);
    }
    /**
     * Splits a millisecond count into [days, hours, minutes, seconds]. Each part after days comes
     * from the remainder left by the larger unit, so hours stay within 0 to 23 and minutes and
     * seconds within 0 to 59.
     */
    private Long[] getDatePoor(long l) {

        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        // Integer division truncates, so 59,999 ms gives 0 days, 0 hours, 0 minutes and 59
        // seconds.
        long day = l / nd;// 计算差多少天
        long hour = l % nd / nh;// 计算差多少小时
        long min = l % nd % nh / nm;// 计算差多少分钟
        long sec = l % nd % nh % nm / ns; // 计算差多少秒
        Long[] longs = {day, hour, min, sec};
        return longs;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the timer tagged on a holder that leaves the screen, so it no longer writes into a
        // view that will be rebound for another order.
        TextView tvCountDow = holder.getView(R.id.tvCountDownTime);
        if(tvCountDow!=null){
            CountDownTimer countDownTimer = (CountDownTimer) tvCountDow.getTag();
            if(countDownTimer!=null){
                //取消倒计时
                countDownTimer.cancel();
                countDownTimerList.remove(countDownTimer);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels every timer still in the list when the adapter is detached from its
        // RecyclerView; timers removed earlier on finish, replacement or recycle were already
        // dealt with.
        int size = countDownTimerList.size();
        if(size > 0){
            for(int i = 0; i < size ; i++){
                CountDownTimer countDownTimer = countDownTimerList.get(i);
                if(countDownTimer!=null){
                    //取消倒计时
                    countDownTimer.cancel();
                }
            }
        }
    }

}
