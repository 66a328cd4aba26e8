/*
 * Hosts the buyer's order lists as tabs, with one CombineBuyOrderListFragmt for each entry of a
 * status resource array, paged by a ViewPager and labelled by a TabLayout. initData builds the
 * fragments and the pager, then gives each tab a custom text view styled bold or normal.
 * initListener then keeps that styling in step with selection and asks the adapter to refresh the
 * fragment of each newly selected page. An int extra named position picks the starting tab, and
 * the title bar offers back and customer-service actions.
 */
package sales.guma.yx.goomasales.ui.store.buy;

import android.graphics.Typeface;
import android.os.Bundle;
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
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.ui.order.adapter.ListPagerAdapter;

public class CombineBuyAllOrderActy extends BaseActivity {

    /**
     * Index of the tab to open first, read from the intent; the tab-styling loop compares against
     * it, so a value outside the tab range leaves no tab styled bold.
     */
    private int position = 0;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.ivService)
    ImageView ivService;
    /**
     * Kept as a field so the page-change listener can reach it after initData returns.
     */
    private ListPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_goods_list);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("我买到的");
        ivTitleSearch.setVisibility(View.GONE);
        ivService.setVisibility(View.VISIBLE);
        position = getIntent().getIntExtra("position",0);
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        // Read in parallel with statusInt: the fragment count comes from statusInt and status[i]
        // labels tab i, so status needs at least as many entries.
        String[] status = getResources().getStringArray(R.array.combine_buy_status_array);
        String[] statusInt = getResources().getStringArray(R.array.combine_buy_status_int_array);
        int length = statusInt.length;
        for (int i = 0; i < length; i++) {
            fragmentList.add(CombineBuyOrderListFragmt.newInstance(statusInt[i], true));
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, status);
        viewpager.setAdapter(mAdapter);
        // Page 0 is already the pager's default, so only other positions need an explicit jump.
        if(position!=0) {
            viewpager.setCurrentItem(position, true);
        }
        // setupWithViewPager builds the tabs from the adapter, so the custom views can only be
        // attached after this call, as the loop below does.
        tabLayout.setupWithViewPager(viewpager);
        for (int i = 0; i < length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_tv);
            TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
            // The listener is registered only after initData, so the starting selection is styled
            // here: the chosen tab bold in tc333, the rest normal in tc999, matching the
            // listener's styles.
            if (i == position) {
                tvTab.setTextColor(getResources().getColor(R.color.tc333));
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvTab.setTextColor(getResources().getColor(R.color.tc999));
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            tvTab.setText(status[i]);
        }
    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                // A tab that lacks a custom view gets the same layout the setup loop uses, so the
                // tvTab lookup below has a view to search.
                if (v == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTab.setTextColor(getResources().getColor(R.color.tc333));
                // The tab's own title is copied into the custom text view, so the label stays the
                // same while only its weight and colour change.
                tvTab.setText(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTab.setTextColor(getResources().getColor(R.color.tc999));
                tvTab.setText(tab.getText().toString());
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
                // Fires for swipes and for tab taps alike, since the linked TabLayout changes the
                // pager's page, so each newly shown page gets its fragment refreshed.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * ButterKnife routes both clicks here: back closes this activity and the service icon opens
     * the customer-service screen.
     */
    @OnClick({R.id.backRl, R.id.ivService})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(CombineBuyAllOrderActy.this);
                break;
        }
    }
}
