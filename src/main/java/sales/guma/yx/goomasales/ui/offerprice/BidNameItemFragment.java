/*
 * Renders one bid pack as a card: name, type, a totals line, and either a live
 * hours:minutes:seconds countdown to the pack's end (status "2") or its fixed end time.
 * newInstance stores the item in the arguments, onCreate reads it back, and onCreateView binds the
 * views and draws it through initData. imageType, set through setImageType before the view is
 * created, picks one of three backgrounds. When the countdown runs out, the parent fragment is
 * asked to remove this item. onDestroyView unbinds the views and cancels the timer.
 */
package sales.guma.yx.goomasales.ui.offerprice;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.BidPackListItem;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalCurentFragmt;
import sales.guma.yx.goomasales.utils.LogUtils;

public class BidNameItemFragment extends BaseV4Fragment {
    private CountDownTimer countDownTimer;
    private int imageType;
    @BindView(R.id.tvPackTypeStr)
    TextView tvPackTypeStr;
    @BindView(R.id.tvPackName)
    TextView tvPackName;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.countDownTimeLl)
    LinearLayout countDownTimeLl;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.contentRL)
    RelativeLayout contentRL;
    Unbinder unbinder;
    private BidPackListItem bidPackListItem;

    /**
     * This is read only in initData, so it must be called before the view is created; 0 gives
     * yellow, 1 purple, and any other value blue.
     */
    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public static BidNameItemFragment newInstance(BidPackListItem item) {
        BidNameItemFragment fragment = new BidNameItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BidPackListItem", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bidPackListItem = (BidPackListItem) bundle.getSerializable("BidPackListItem");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.item_noraml_bid_name, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        initData();
        return contentView;
    }

    private void initData() {

        if (bidPackListItem != null) {
            tvPackName.setText(bidPackListItem.getPackname());
            tvPackTypeStr.setText(bidPackListItem.getPacktypestr());
            // Status "2" shows the bid count with the total price and a countdown; every other
            // status shows the count of won items and the end time as text.
            if (("2").equals(bidPackListItem.getStatus())) {
                tvTotalNum.setText("本场出价" + bidPackListItem.getBidcount() + "件，合计¥" + bidPackListItem.getBidprice());
                tvTimeHint.setText("本场倒计时");
                countDownTimeLl.setVisibility(View.VISIBLE);
                tvEndTime.setVisibility(View.GONE);
                String startDate = bidPackListItem.getStarttime();
                String endDate = bidPackListItem.getEndtime();
                long startTime = getLongTime(startDate);
                // getLongTime returns 0 when parsing fails, so currentTime < endTime is false and
                // no timer starts.
                long endTime = getLongTime(endDate);
                long currentTime = new Date().getTime();
                // If the end has already passed, no timer runs and the digits keep whatever the
                // layout holds.
                if (currentTime < endTime) {   //小于
                    countDownTime(endTime - currentTime);
                }
            } else {
                tvTotalNum.setText("本场出价" + bidPackListItem.getBidcount() + "件，竞得" + bidPackListItem.getBidsuccesscount() + "件");
                tvTimeHint.setText("结束时间");
                tvEndTime.setText(bidPackListItem.getEndtime());
                countDownTimeLl.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.VISIBLE);
            }
        }
        if (imageType == 0) {
            contentRL.setBackgroundResource(R.mipmap.currentbid_total_yellow);
        } else if (imageType == 1) {
            contentRL.setBackgroundResource(R.mipmap.currentbid_total_purpl);
        } else {
            contentRL.setBackgroundResource(R.mipmap.currentbid_total_blue);
        }
    }

    private void countDownTime(long totalTime) {
        // Ticks every 1000 ms until totalTime ms have elapsed, then onFinish runs.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A null activity means the fragment is detached, so the tick is skipped.
                if (getActivity() == null) return;
                Long[] timeDis = getDatePoor(millisUntilFinished);
                // Values up to 9 are padded to two digits; hours include whole days, so they can
                // exceed 99, as in 100.
                if (timeDis[0] <= 9) {
                    tvHour.setText("0" + timeDis[0]);
                } else {
                    tvHour.setText(String.valueOf(timeDis[0]));
                }
                if (timeDis[1] <= 9) {
                    tvMinute.setText("0" + timeDis[1]);
                } else {
                    tvMinute.setText(String.valueOf(timeDis[1]));
                }
                if (timeDis[2] <= 9) {
                    tvSecond.setText("0" + timeDis[2]);
                } else {
                    tvSecond.setText(String.valueOf(timeDis[2]));
                }
            }

            @Override
            public void onFinish() {
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The parent must be a NewPackNormalCurentFragmt or this cast throws; with no
                // parent nothing is removed.
                NewPackNormalCurentFragmt parentFragment = (NewPackNormalCurentFragmt) getParentFragment();
                if (parentFragment != null) {
                    parentFragment.removeFinishedPackData(bidPackListItem);
                }
            }
        }.start();
    }

    private long getLongTime(String date) {
        long timeL = 0;  //毫秒
        // Parses in the device's default time zone, in the format yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            Date d = sdr.parse(date);
            timeL = d.getTime();


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeL;
    }

    /**
     * Splits milliseconds into {hours, minutes, seconds}, with days folded into hours; for example
     * 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, which gives {25, 1, 1}.
     */
    private Long[] getDatePoor(long diff) {

        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        // 计算差多少天
        long day = diff / nd;
        // 计算差多少小时
        long hour = diff % nd / nh;
        // 计算差多少分钟
        long min = diff % nd % nh / nm;
        // 计算差多少秒
        long sec = diff % nd % nh % nm / ns;
        return new Long[]{hour + 24 * day, min, sec};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled right after the unbind on the same thread, so no tick can write
        // to views the unbind has just set to null.
        unbinder.unbind();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        LogUtils.e("onDesroy ==" + getClass().toString());
    }

}
