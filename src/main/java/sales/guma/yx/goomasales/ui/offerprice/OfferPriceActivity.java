/*
 * Hosts two OfferPriceFragment instances, for current bids and for bid history, in one container,
 * and switches between them by hiding one and showing the other. titleFlag records which one is
 * visible: 0 for current, 1 for history. The current view offers a session filter popup and the
 * history view offers a time filter popup, and opening either popup dismisses the other. When a
 * filter is confirmed, the choice is stored in the public packid or createtimestart and
 * createtimeend fields, and the visible fragment is told to reload. onDestroy releases both
 * popups.
 */
package sales.guma.yx.goomasales.ui.offerprice;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.TimeFilter;
import sales.guma.yx.goomasales.utils.PerfomancePopWindowUtil;
import sales.guma.yx.goomasales.utils.TimePopWindowUtil;

public class OfferPriceActivity extends BaseActivity implements PerfomancePopWindowUtil.PerfomanceListener, TimePopWindowUtil.TimeFilterListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.line_current)
    View lineCurrent;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.line_history)
    View lineHistory;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.content)
    FrameLayout content;


    /**
     * Index 0 is the current-bids fragment and index 1 the history fragment; both onCreate and the
     * tab clicks rely on this order.
     */
    private ArrayList<OfferPriceFragment> fragmentList;

    /**
     * The fragment currently shown. switchFragment hides it on the next switch, and the confirm
     * callbacks reload it.
     */
    private OfferPriceFragment offerPriceFragment;


    /**
     * Last confirmed session filter; empty until one is chosen. perfomanceConfirm uses it to skip
     * reloads when the value has not changed.
     */
    public String packid = "";

    /**
     * Last confirmed time range; both are empty when there is no time filter.
     */
    public String createtimestart = "";
    public String createtimeend = "";
    /**
     * Starts at 0, matching the current-bids fragment that onCreate shows first.
     */
    private int titleFlag;

    private PerfomancePopWindowUtil perfomancePopWindowUtil;
    private TimePopWindowUtil timePopWindowUtil;


    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_price_list);
        ButterKnife.bind(this);
        removeRestoredFragments(savedInstanceState, R.id.content);
        init();
        initFragmentList();
        // Shows the current-bids fragment first, to match the initial titleFlag of 0.
        switchFragment(fragmentList.get(0));
    }

    private void init() {
        tvLeft.setText("当前出价");
        tvRight.setText("历史出价");
        performanceFilterLayout.setVisibility(View.VISIBLE);
        tvType.setVisibility(View.GONE);
        ivType.setVisibility(View.GONE);
        tvLevel.setVisibility(View.GONE);
        ivLevel.setVisibility(View.GONE);
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        OfferPriceFragment currentFragment = OfferPriceFragment.newInstance("1");
        OfferPriceFragment historyFragment = OfferPriceFragment.newInstance("0");
        fragmentList.add(currentFragment);
        fragmentList.add(historyFragment);
    }

    /**
     * The first visit to a fragment adds it to the content container; later visits show the
     * existing instance, so each fragment keeps its state. The else branch can only be reached
     * after an earlier switch, so offerPriceFragment is already set there.
     */
    private void switchFragment(OfferPriceFragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (offerPriceFragment != null) {
                transaction.hide(offerPriceFragment);
            }
            transaction.add(R.id.content, targetFragment).commit();
        } else {
            transaction.hide(offerPriceFragment);
            transaction.show(targetFragment).commit();
        }
        offerPriceFragment = targetFragment;

    }

    @OnClick({R.id.ivLeft, R.id.ll_current, R.id.ll_history, R.id.timeFilterLayout, R.id.performanceFilterLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_current:
                // A tap on the tab that is already active does nothing, which avoids a pointless
                // fragment transaction.
                if (titleFlag != 0) {
                    if (null != timePopWindowUtil) {
                        timePopWindowUtil.dismisFilterPopWindow();
                    }
                    lineCurrent.setVisibility(View.VISIBLE);
                    lineHistory.setVisibility(View.GONE);
                    performanceFilterLayout.setVisibility(View.VISIBLE);
                    timeFilterLayout.setVisibility(View.GONE);
                    switchFragment(fragmentList.get(0));
                    titleFlag = 0;
                }
                break;
            case R.id.ll_history:
                if (titleFlag != 1) {
                    if (null != perfomancePopWindowUtil) {
                        perfomancePopWindowUtil.dismisFilterPopWindow();
                    }
                    lineCurrent.setVisibility(View.GONE);
                    lineHistory.setVisibility(View.VISIBLE);
                    performanceFilterLayout.setVisibility(View.GONE);
                    timeFilterLayout.setVisibility(View.VISIBLE);
                    switchFragment(fragmentList.get(1));
                    titleFlag = 1;
                }
                break;
            case R.id.performanceFilterLayout:
                if (timePopWindowUtil != null) {
                    timePopWindowUtil.dismisFilterPopWindow();
                }
                // A second tap while the popup is open closes it instead of reopening it.
                perfomancePopWindowUtil = PerfomancePopWindowUtil.getInstance(this);
                if(perfomancePopWindowUtil.isPopwindowShow()){
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                // The listener is registered only when the popup window is first built, and later
                // taps reuse the same window.
                if (perfomancePopWindowUtil.getPopupWindow() == null) {
                    perfomancePopWindowUtil.initFilterWindow("2","1").showFilterPopWindow(view);
                    //监听回调
                    initPerformanceListener();
                } else {
                    perfomancePopWindowUtil.showFilterPopWindow(view);
                }
                // The arrow points up while the popup is open; perfomanceDissmiss sets it back.
                ivPerformance.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
            case R.id.timeFilterLayout:
                if (perfomancePopWindowUtil != null) {
                    perfomancePopWindowUtil.dismisFilterPopWindow();
                }
                    timePopWindowUtil = TimePopWindowUtil.getInstance(OfferPriceActivity.this);
                if (timePopWindowUtil.isPopWindowShowing()) {
                    timePopWindowUtil.dismisFilterPopWindow();
                    return;
                }
                // As with the session popup, the window and its listener are set up once and then
                // reused.
                if (timePopWindowUtil.getPopupWindow() == null) {
                    timePopWindowUtil.initFilterWindow().showFilterPopWindow(view);
                    initTimeListener();
                } else {
                    timePopWindowUtil.showFilterPopWindow(view);
                }
                ivTimeArrow.setImageResource(R.mipmap.zhcc_xiangshangjiantou);
                break;
        }
    }
    private void initTimeListener() {
            timePopWindowUtil.setmListener(this);
    }


    private void initPerformanceListener() {
        perfomancePopWindowUtil.setPerformanceListener(this);
    }

    @Override
    public void perfomanceDissmiss() {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

    }

    /**
     * The label and its colour always update. The list reloads only when packId differs from the
     * stored packid; the placeholder label "场次" keeps the default text colour.
     */
    @Override
    public void perfomanceConfirm(String packId, String text) {
        ivPerformance.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        tvPerformance.setText(text);
        if("场次".equals(text)){
            tvPerformance.setTextColor(getResources().getColor(R.color.tc333));
        }else{
            tvPerformance.setTextColor(getResources().getColor(R.color.yellow1));
        }

        // Skips the reload when the same session is confirmed again.
        if(packid.equals(packId)) return;
        packid = packId;
        //确认后请求数据
        offerPriceFragment.initData();
    }

    @Override
    public void timeFilterDismiss() {
        ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);

    }

    @Override
    public void timeFilterConfirm(TimeFilter timeFilter) {
        ivTimeArrow.setImageResource(R.mipmap.xiangxiajiantoushixin_hover);
        // A null filter resets the label and clears createtimestart and createtimeend,
        // and the list still reloads.
        if(timeFilter!=null){
            tvTimeHint.setText(timeFilter.getTimeStr());
            tvTimeHint.setTextColor(getResources().getColor(R.color.yellow3));
            String monthStartTime = timeFilter.getMonthStartTime();
            String monthEndTime = timeFilter.getMonthEndTime();
            // Confirming the same month range again updates the label but does not reload the
            // list.
            if(createtimestart.equals(monthStartTime)&&createtimeend.equals(monthEndTime)){
                return;
            }
            createtimestart = monthStartTime;
            createtimeend = monthEndTime;
        }else{
            tvTimeHint.setText("时间");
            tvTimeHint.setTextColor(getResources().getColor(R.color.tc333));
            createtimestart = "";
            createtimeend = "";
        }
        //确认后请求数据
        offerPriceFragment.initData();
    }


    /**
     * Releases both popups, if they were created, so they do not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(perfomancePopWindowUtil!=null){
            perfomancePopWindowUtil.destroyPopWindow();
        }
        if(timePopWindowUtil!=null){
            timePopWindowUtil.destroyPopWindow();
        }
    }
}
