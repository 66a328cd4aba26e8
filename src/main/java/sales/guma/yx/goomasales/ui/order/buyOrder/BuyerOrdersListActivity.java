/*
 * Shows the buyer's orders as one swipeable page per order status, with a tab strip above.
 * initData builds one BuyOrderTypeListFragment per entry of an integer status resource array and
 * hands them, with the label array, to ListPagerAdapter. It then opens the page given by the
 * "position" extra and styles each tab. initListener keeps the tab styling in step with selection
 * and reports each newly visible page to the adapter. A non-empty "flag" extra makes both the back
 * button and the hardware back key call goMainActy instead of simply finishing.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.adapter.ListPagerAdapter;
import sales.guma.yx.goomasales.utils.DateUtils;
import sales.guma.yx.goomasales.utils.LogUtils;

/**
 * 我的订单入口
 */

public class BuyerOrdersListActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Tab labels, indexed by the same loop counter as the status codes, so this array must have at
     * least as many entries as buy_order_int_array.
     */
    private String[] statusArray;
    private List<BaseV4Fragment> fragmentList;
    private ListPagerAdapter mAdapter;
    /**
     * Page index from the "position" extra, defaulting to 0; used once at startup to choose the
     * first page and which tab is drawn bold.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_list);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("我的订单");
        searchRl.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        flag = intent.getStringExtra("flag");
        fragmentList = new ArrayList<>();
        statusArray = getResources().getStringArray(R.array.buyer_order_status_array);
        // Each entry becomes the status argument of one fragment, so the page count equals this
        // array's length; a three-entry array yields pages 0 to 2.
        String[] statusIntArray = getResources().getStringArray(R.array.buy_order_int_array);

        int size = statusIntArray.length;
        for (int i = 0; i < size; i++) {
            fragmentList.add(BuyOrderTypeListFragment.newInstance(statusIntArray[i], true));
        }

        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);

        viewpager.setAdapter(mAdapter);
        // Page 0 is already current after setAdapter, so only a non-zero start needs the jump;
        // page 2 also shows the shipping notice while the fixed window checked by
        // DateUtils.isTimeRange is open.
        if (position != 0) {
            if (position == 2 && DateUtils.isTimeRange("2021-02-06 00:00:00", "2021-02-18 00:00:00"))
                showShipperNoticeDialog();
            viewpager.setCurrentItem(position, true);
        }
        // Linking after setCurrentItem lets TabLayout mark the already chosen page as selected;
        // the tabs it creates here are the ones the loop below restyles.
        tabLayout.setupWithViewPager(viewpager);
        // Custom tab views replace the default text, so each one needs its label set again. The
        // tab at position is drawn dark and bold and all others grey and normal, matching what the
        // selection listener applies later.
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_tv);
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
            if (i == position) {
                tv.setTextColor(getResources().getColor(R.color.tc333));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv.setTextColor(getResources().getColor(R.color.tc999));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            tv.setText(statusArray[i]);
        }


    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs that TabLayout rebuilds, for example after the adapter is notified in
                // onNewIntent, come without the custom view, so one is inflated before the
                // TextView lookup.
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setTextColor(getResources().getColor(R.color.tc333));
                // The label is copied from the tab's own text, which TabLayout takes from the
                // adapter's page titles.
                tv.setText(tab.getText().toString());
                // Selecting page 2 from the strip shows the same time-limited notice as opening
                // directly on it.
                if (tab.getPosition() == 2 && DateUtils.isTimeRange("2021-02-06 00:00:00", "2021-02-18 00:00:00")) {
                    showShipperNoticeDialog();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv.setTextColor(getResources().getColor(R.color.tc999));
                tv.setText(tab.getText().toString());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every page change, whether from a swipe or a tab tap, so the adapter
                // hears about each page that becomes visible.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Only tested for emptiness, so any non-empty value switches back navigation to the main
     * screen.
     */
    private String flag;

    @OnClick({R.id.backRl, R.id.ivService, R.id.ivTitleSearch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // Same rule as onKeyDown: without flag the activity just closes, and with it
                // goMainActy(this, 0) is called instead.
                if (TextUtils.isEmpty(flag))
                    finish();
                else
                    UIHelper.goMainActy(this, 0);
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.ivTitleSearch:
                // An empty string is passed as the search argument.
                UIHelper.goSearchBuyOrderListActy(this, "");
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when flag is set, returning true so the default finish does
        // not also run; other keys and the no-flag case fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(flag)) {
            UIHelper.goMainActy(this, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("onNewIntent===");
        // The new intent's extras are not read and getIntent is not replaced, so position and flag
        // keep their first values; only the pages are refreshed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One-button notice with left-aligned text; its OK button does nothing but dismiss the dialog.
     */
    private void showShipperNoticeDialog() {
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setText("由于春节放假原因，2月7日-2月10日中拍的官方质检订单，统一在2月18日开始发货。\n");
        tvContent.setGravity(Gravity.LEFT);
        dialogSure.setTvOk("我已知晓");
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
    }
}
