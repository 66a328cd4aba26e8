/*
 * Binds a sectioned list of purchase packs: convertHead fills each pack's header row, and convert
 * fills its goods rows. The pack's last goods row also carries the totals, the fees, the action
 * buttons and a payment countdown. convertHead loads two colors into fields that convert later
 * uses for its spans, so a header must be bound before a last-item row renders with those colors.
 * Each countdown runs a CountDownTimer that is stored both as the tag of its TextView and in
 * countDownTimerList. Rebinding or recycling a row cancels the tagged timer, and detaching from
 * the RecyclerView cancels every timer in the list.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BuyOrderItem;
import sales.guma.yx.goomasales.bean.BuyOrderSection;
import sales.guma.yx.goomasales.utils.StringUtils;

public class BuyOrderListAdapter extends BaseSectionQuickAdapter<BuyOrderSection, BaseViewHolder> {

    /**
     * Text colors read from resources in convertHead and used by convert's spans; they stay 0
     * until a header has been bound.
     */
    private int c333, c666;

    /**
     * Every timer still tagged on a countdown view, kept so onDetachedFromRecyclerView can cancel
     * them all.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();

    public BuyOrderListAdapter(int layoutResId, int sectionHeadResId, List<BuyOrderSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final BuyOrderSection item) {
        helper.setText(R.id.tvPackName, item.header);
        helper.setText(R.id.tvTypeStr, item.getPacktypestr());
        helper.setText(R.id.tvOrderNo, item.getSaleid());
        helper.setText(R.id.tvStatusStr, item.getStatusstr());
        helper.setText(R.id.tvRepetoryName, item.getLocation());

        // Registers the header row and the copy icon as child-click targets, so the adapter's
        // item-child click listener receives their taps.
        helper.addOnClickListener(R.id.headLayout, R.id.ivCopy);
        c333 = mContext.getResources().getColor(R.color.tc333);
        c666 = mContext.getResources().getColor(R.color.tc666);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyOrderSection item) {

        // item.t holds the goods entry for item rows; header rows go through convertHead instead.
        BuyOrderItem.SalepacklistBean bean = item.t;
        helper.setText(R.id.tvLevel, bean.getLevelcode());
        helper.setText(R.id.tvPhoneName, bean.getModelname());
        String skuName = bean.getSkuname();
        // Commas in the sku string become two spaces, and a null or empty sku is shown as an empty
        // string.
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
        } else {
            skuName = "";
        }
        // Source 1 prefixes the sku with a colored HTML tag, so the text goes through
        // Html.fromHtml rather than plain setText.
        if (bean.getSource() == 1) {
            TextView tvSkuName = (TextView) helper.getView(R.id.tvSkuName);
            tvSkuName.setText(Html.fromHtml("<font color='#e1b750'>[非拆质检] </font>" + skuName));
        } else {
            helper.setText(R.id.tvSkuName, skuName);
        }
        SpanUtils.with((TextView) helper.getView(R.id.tvItemPrice))
                .append("¥").setFontSize(9, true)
                .append(bean.getPrice()).setFontSize(18, true)
                .create();

        // Only the pack's last goods row shows the summary block, while other rows show a dotted
        // separator instead. In this library setGone(id, false) removes a view from layout,
        // whereas setVisible(id, false) only makes it invisible.
        if (item.isLastItem()) {
            helper.setVisible(R.id.viewBottom, true);
            helper.setGone(R.id.viewDotLine, false);
            helper.setVisible(R.id.lastItemLayout, true);
            int totalNumber = item.getNumber();
            // The more-goods link appears only when the pack holds more than 3 items: 4 items show
            // it, 3 hide it.
            if (totalNumber > 3) {
                helper.setVisible(R.id.tvMoreGoods, true);
            } else {
                helper.setGone(R.id.tvMoreGoods, false);
            }

            int packStatus = item.getPackStatus();
            //包裹状态
            if (3 == packStatus) {
                helper.setVisible(R.id.tvReceiveGood, true);
            } else {
                helper.setGone(R.id.tvReceiveGood, false);
            }

            // Express tracking needs both a mail number and a pack status other than 1 or 2. Its
            // click target is registered only when the button is shown.
            if (!StringUtils.isNullOrEmpty(item.getMailno())) {
                if(packStatus==1||packStatus==2){
                    helper.setGone(R.id.tvExpress, false);
                }else{
                    helper.setVisible(R.id.tvExpress, true);
                    helper.addOnClickListener(R.id.tvExpress);
                }
            } else {
                helper.setGone(R.id.tvExpress, false);
            }

            SpanUtils.with((TextView) helper.getView(R.id.tvTotalGoodNum))
                    .append("共").setFontSize(10, true).setForegroundColor(c666)
                    .append(String.valueOf(totalNumber)).setFontSize(18, true).setForegroundColor(c333)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .append("件物品").setFontSize(10, true).setForegroundColor(c666)
                    .create();
            SpanUtils.with((TextView) helper.getView(R.id.totalPrice))
                    .append("¥").setFontSize(9, true)
                    .append(item.getTotalPrice()).setFontSize(18, true)
                    .create();
            // Pattern that payendtime must follow to be parsed below: date, then 24-hour time with
            // seconds.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            helper.setVisible(R.id.tvTechnologyServiceFee, true);
            SpanUtils.with((TextView) helper.getView(R.id.tvTechnologyServiceFee))
                    .append("含技术服务费：").setFontSize(10, true).setForegroundColor(c666)
                    .append("¥").setFontSize(9, true).setForegroundColor(c333).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .append(item.getTechservicefee()).setFontSize(18, true).setForegroundColor(c333).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .create();
            SpanUtils.with((TextView) helper.getView(R.id.tvDeliveryPrice))
                    .append("含交易服务费：").setFontSize(10, true).setForegroundColor(c666)
                    .append("¥").setFontSize(9, true).setForegroundColor(c333).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .append(item.getDeliveryfee()).setFontSize(18, true).setForegroundColor(c333).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .create();

            //是否统计时间
            if (packStatus == 1 && !"一口价".equals(item.getPacktypestr())) {
                // The countdown and the delay-pay button appear only for status 1 packs whose type
                // string differs from the one compared above. Every other case hides all three
                // views.
                helper.setVisible(R.id.tvTimeTitle, true);
                helper.setVisible(R.id.tvCountDownTime, true);
                try {
                    // If payendtime does not match the pattern, the ParseException skips
                    // countDownTime, so no new timer starts for this bind.
                    Date date = sDateFormat.parse(item.getPayendtime());
                    long endTimeL = date.getTime();
                    countDownTime(endTimeL, helper);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //是否延期支付
                if (item.getIsdelay() == 0) {
                    // isdelay 0 shows the delay-pay button; any other value hides it.
                    helper.setVisible(R.id.tvDelayPay, true);
                } else {
                    helper.setGone(R.id.tvDelayPay, false);
                }
            } else {
                helper.setGone(R.id.tvTimeTitle, false);
                helper.setGone(R.id.tvCountDownTime, false);
                helper.setGone(R.id.tvDelayPay, false);
            }
        } else {
            helper.setGone(R.id.viewBottom, false);
            helper.setGone(R.id.lastItemLayout, false);
            helper.setVisible(R.id.viewDotLine, true);
        }

        // These child-click targets are registered on every goods row, including the buttons
        // hidden on non-last rows.
        helper.addOnClickListener(R.id.goodContentLayout, R.id.tvMoreGoods, R.id.tvReceiveGood,R.id.tvDelayPay);
    }

    /**
     * Starts a once-per-second countdown from now to the given end time in milliseconds, writing
     * days and h:m:s into tvCountDownTime. The timer already tagged on the same view is cancelled
     * and removed from the list first, so a reused view does not get a second timer writing to it.
     * If the end time has already passed, leftTime is zero or negative, and Android's
     * CountDownTimer calls onFinish right away.
     */
    private void countDownTime(long lastDayOfMonthL, final BaseViewHolder helper) {
        Calendar currentCalendar = Calendar.getInstance();
        long currentDayL = currentCalendar.getTime().getTime();//当前时间
        long leftTime = lastDayOfMonthL - currentDayL;//截止时间距离现在的时间
        CountDownTimer oldTimer = (CountDownTimer) helper.getView(R.id.tvCountDownTime).getTag();
        if (oldTimer != null) {
            oldTimer.cancel();
            countDownTimerList.remove(oldTimer);
        }
        CountDownTimer timer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long[] array = getDatePoor(millisUntilFinished);
                StringBuilder stringBuilder = new StringBuilder();
                // Each field below 10 gets a leading zero; for example, 1 day 1 h 1 min 1 s prints
                // as 01天01:01:01.
                if (array[0] <= 9) {
                    stringBuilder.append("0" + array[0]);
                } else {
                    stringBuilder.append(array[0]);
                }
                stringBuilder.append("天");
                if (array[1] <= 9) {
                    stringBuilder.append("0" + array[1]);
                } else {
                    stringBuilder.append(array[1]);
                }
                stringBuilder.append(":");
                if (array[2] <= 9) {
                    stringBuilder.append("0" + array[2]);
                } else {
                    stringBuilder.append(array[2]);
                }
                stringBuilder.append(":");
                if (array[3] <= 9) {
                    stringBuilder.append("0" + array[3]);
                } else {
                    stringBuilder.append(array[3]);
                }
                helper.setText(R.id.tvCountDownTime, stringBuilder.toString());
            }

            @Override
            public void onFinish() {
                helper.setText(R.id.tvCountDownTime, "00天 00:00:00");
            }
        };
        timer.start();
        // The tag lets a later bind or onViewRecycled find and cancel this timer through the view
        // alone.
        helper.getView(R.id.tvCountDownTime).setTag(timer);
        countDownTimerList.add(timer);
    }

    /**
     * Splits a millisecond duration into days, hours, minutes and seconds by successive modulo.
     * For 90061000 ms: 90061000 / 86400000 gives 1 day, the remainder 3661000 gives 1 hour, the
     * remainder 61000 gives 1 minute and the final 1000 gives 1 second. Leftover milliseconds are
     * dropped.
     */
    private Long[] getDatePoor(long diffTime) {
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数
        long day = diffTime / nd;//计算差多少天
        long hour = diffTime % nd / nh;//计算差多少小时
        long min = diffTime % nd % nh / nm;//计算差多少分钟
        long sec = diffTime % nd % nh % nm / ns;//计算差多少秒
        //输出结果
        Long[] result = {day, hour, min, sec};
        return result;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels the tagged timer when the row is recycled, but the tag and the list entry
        // remain. The next countDownTime on this view cancels that timer again and removes it from
        // the list. The null check covers rows whose layout has no tvCountDownTime.
        TextView tvCountDow = holder.getView(R.id.tvCountDownTime);
        if (tvCountDow != null) {
            CountDownTimer countDownTimer = (CountDownTimer) tvCountDow.getTag();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels every timer kept, including ones already cancelled or finished, which is
        // harmless.
        int size = countDownTimerList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CountDownTimer timer = countDownTimerList.get(i);
                if (timer != null)
                    timer.cancel();
            }
        }
    }
}
