/*
 * Hosts the buyer's after-sale list as a tabbed ViewPager with one StoreBuyAfterSaleListFragmt per
 * status. initData reads the tab labels and status codes from resources, pairs each code with a
 * handle-status string and builds the pager adapter. It then jumps to the "position" extra and
 * gives every tab a custom text view: bold and dark when selected, normal and grey otherwise.
 * initListener keeps that styling in step as tabs change and tells the adapter which page is
 * shown. The title bar offers back and a customer-service entry.
 */
package sales.guma.yx.goomasales.ui.store.buyaftersale;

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

public class StoreBuyAfterSaleListActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Starting tab index from the intent, 0 if absent; it drives both the pager jump and the
     * initial tab styling.
     */
    private int position;
    private ListPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_after_sale_list);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("我的售后");
        ivTitleSearch.setVisibility(View.GONE);
        ivService.setVisibility(View.VISIBLE);
        position = getIntent().getIntExtra("position", 0);

        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        String[] statusArray = getResources().getStringArray(R.array.store_buy_aftersale_status_array);

        String[] statusIntArray = getResources().getStringArray(R.array.store_buy_aftersale_status_int_array);

        //每个标签对应的处理状态
        String[] handleStatusArray = new String[]{"", "1", "2", "4", "5", "7", "50", "100"};

        // Tab i gets statusIntArray[i] and handleStatusArray[i], so the status int resource must
        // have at most eight entries or the handle lookup throws ArrayIndexOutOfBoundsException.
        // Each fragment is created with isNeedGetData true, so each one reloads from page 1
        // whenever it resumes.
        for (int i = 0, size = statusIntArray.length; i < size; i++) {
            fragmentList.add(StoreBuyAfterSaleListFragmt.newInstance(statusIntArray[i], handleStatusArray[i], true));
        }
        // statusArray is handed to the adapter, and the tab loop below also writes it into each
        // tab's custom text.
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // The pager jump happens before setupWithViewPager, so the tabs start on the pager's
        // current page when they are attached.
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
        }
        tabLayout.setupWithViewPager(viewpager);

        // Custom views are applied after setupWithViewPager because that call rebuilds the tabs
        // from the adapter and would discard earlier ones.
        for (int i = 0, size = statusIntArray.length; i < size; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_tv);
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
            // Only the tab at position starts out bold; e.g. position 2 makes the third tab bold
            // and dark and all others grey.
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
                View view = tab.getCustomView();
                // Inflates the custom view if a tab lacks one, so the findViewById call below has
                // a view to search.
                if (view == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setTextColor(getResources().getColor(R.color.tc333));
                tv.setText(tab.getText().toString());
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
                // Passes the newly shown index to the adapter on every page change, whether it
                // comes from a swipe or a tab tap.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.backRl, R.id.ivService})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
        }
    }
}
