/*
 * Shows the items of the match shopping cart in a RecyclerView, each with a live countdown to its
 * finish time. convert fills the row's static fields and a zero countdown; then onBindViewHolder
 * wires three click targets to the listener, and handleData starts a one-second CountDownTimer
 * that rewrites the countdown text. Each running timer is kept both in the shared list and as the
 * tag of its row's countdown view, so a rebind, a recycle or detaching the adapter can cancel it.
 * When any timer runs out, all tracked timers are cancelled and the listener's onTimerFinish is
 * called.
 */
package sales.guma.yx.goomasales.ui.makematch.shopping_cart.adapter;

import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.ui.makematch.shopping_cart.item_data.MakeMatchShoppingCartItemData;

public class MakeMatchShoppingCartItemAdapter extends BaseQuickAdapter<MakeMatchShoppingCartItemData,BaseViewHolder> {

    /**
     * Optional; every callback checks it for null, so clicks and expiries are silently dropped
     * until it is set.
     */
    private MakeMatchShoppingCartItemClickListener listener;
    /**
     * Every timer started by handleData, so clear can cancel them all at once; entries leave it
     * only through handleData on rebind or through clear.
     */
    private List<CountDownTimer> list=new ArrayList<>();

    public MakeMatchShoppingCartItemAdapter() {
        super(R.layout.item_make_match_shopping_cart);
    }

    public MakeMatchShoppingCartItemClickListener getListener() {
        return listener;
    }

    public void setListener(MakeMatchShoppingCartItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base adapter runs convert here, so the default texts are set before the timer
        // started below overwrites the countdown.
        super.onBindViewHolder(holder, position);
        MakeMatchShoppingCartItemData makeMatchShoppingCartItemData = this.getData().get(position);
        holder.getView(R.id.clDelete)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            listener.onDeleteClick(makeMatchShoppingCartItemData);
                        }
                    }
                });

        holder.getView(R.id.ivCheck)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the flag in place and rebinds this row, so convert redraws the
                        // check icon from the new value before the listener sees the changed item.
                        makeMatchShoppingCartItemData.setSelected(!makeMatchShoppingCartItemData.getSelected());
                        notifyItemChanged(position);
                        if (listener!=null){
                            listener.onSelectClick(makeMatchShoppingCartItemData);
                        }
                    }

                });

        holder.getView(R.id.clShoppingCartItem)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            listener.onItemClick(makeMatchShoppingCartItemData);
                        }
                    }
                });

        handleData(holder,makeMatchShoppingCartItemData.getFinishTime());
    }

    private void handleData(BaseViewHolder helper, long time) {
        // A recycled row may still carry the timer of the item it showed before; cancelling it
        // first stops two timers writing to the same view.
        CountDownTimer oldTimer = (CountDownTimer) helper.getView(R.id.tvFinishTime).getTag();
        if (oldTimer != null) {
            oldTimer.cancel();
            list.remove(oldTimer);
            helper.getView(R.id.tvFinishTime).setTag(null);
        }
        long last = System.currentTimeMillis();
        // An already passed finish time shows all zeros and starts no timer; an equal time gives a
        // zero-length timer, which goes straight to onFinish.
        if (last > time) {
            helper.setText(R.id.tvFinishTime,"距失效"+"00:00:00");

        } else {
            // Counts down the remaining milliseconds with a tick every 1000 ms; seconds are
            // truncated, so 90,000 ms left shows about 00:01:29 after the first tick.
            CountDownTimer countDownTimer=new CountDownTimer(time-last,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    helper.setText(R.id.tvFinishTime,"距失效"+ms2Date(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Stops every tracked timer, not just this one, before asking the listener to
                    // react to the expiry.
                    clear();
                    if (listener!=null){
                        listener.onTimerFinish();
                    }
                }
            };
            countDownTimer.start();
            list.add(countDownTimer);
            helper.getView(R.id.tvFinishTime).setTag(countDownTimer);

        }

    }


    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);

        // Cancels the timer but leaves it in the tag and the list; handleData removes it when this
        // holder is bound again.
        CountDownTimer countDownTimer= (CountDownTimer) holder.getView(R.id.tvFinishTime).getTag();
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels all countdowns so none keep writing to views once the adapter leaves its
        // RecyclerView.
        clear();

    }

    private void clear(){
        int size = list.size();
        if (size > 0) {
            for (int n = 0; n < size; n++) {
                CountDownTimer countDownTimer1 = list.get(n);
                if (countDownTimer1 != null) {
                    countDownTimer1.cancel();
                }
            }
        }
        list.clear();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MakeMatchShoppingCartItemData makeMatchShoppingCartItemData) {
        baseViewHolder.setImageResource(R.id.ivCheck,makeMatchShoppingCartItemData.getSelected()?R.mipmap.check:R.mipmap.check_no);
        baseViewHolder.setText(R.id.tvLevel,makeMatchShoppingCartItemData.getLevelName());
        baseViewHolder.setText(R.id.tvName,makeMatchShoppingCartItemData.getDeviceName());
        baseViewHolder.setText(R.id.tvSkuName,makeMatchShoppingCartItemData.getSkuList());
        baseViewHolder.setText(R.id.tvPrice,"￥"+makeMatchShoppingCartItemData.getPrice());
        // Placeholder shown until the first tick of the timer started in handleData.
        baseViewHolder.setText(R.id.tvFinishTime,"距失效"+"00:00:00");

    }

    /**
     * Formats a millisecond span as hours:minutes:seconds with truncating division, padding single
     * digits with a zero; e.g. 3,725,000 ms gives 1 h, 2 min, 5 s, so "01:02:05". Hours are not
     * capped, so 100 hours shows as "100:00:00".
     */
    public String ms2Date(long _ms) {

        long hour = _ms / (60 * 60 * 1000);
        long minute = (_ms -  (hour * 60 * 60 * 1000))/ (60 * 1000);
        long second = (_ms - (hour * 60 * 60 * 1000) - (minute * 60 * 1000)) / 1000;

        String strHour = String.valueOf(hour).length() == 1 ? "0" + hour : hour + "";
        String strMin = String.valueOf(minute).length() == 1 ? "0" + minute : minute + "";
        String strSecond = String.valueOf(second).length()== 1 ? "0" + second : second + "";
        String time = strHour + ":" + strMin + ":" + strSecond;

        return time;
    }


    /**
     * Callbacks the host implements; the adapter holds a single listener at a time.
     */
    public interface MakeMatchShoppingCartItemClickListener{
        void onDeleteClick(MakeMatchShoppingCartItemData data);
        void onSelectClick(MakeMatchShoppingCartItemData data);
        void onTimerFinish();
        void onItemClick(MakeMatchShoppingCartItemData makeMatchShoppingCartItemData);

    }
}
