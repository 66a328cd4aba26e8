/*
 * Shows a tabbed, swipeable list of after-sale records. `init` reads two parallel string arrays
 * from resources: one holds tab labels and one holds a status code per tab. It builds one
 * `MmBuyAfterSaleListFragment` for each status code. The fragments and labels go into a
 * `ListPagerAdapter` on the `ViewPager`, and the `TabLayout` is then linked to the pager. Each
 * page selection is forwarded to the adapter by index. `onCreate` must bind views before `init`
 * and `initListener` run, because both use the bound fields.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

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
import sales.guma.yx.goomasales.ui.order.adapter.ListPagerAdapter;

public class MmBuyAfterSaleListActy extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_performance)
    TextView tvPerformance;
    @BindView(R.id.iv_performance)
    ImageView ivPerformance;
    @BindView(R.id.performanceFilterLayout)
    LinearLayout performanceFilterLayout;
    @BindView(R.id.tvTimeHint)
    TextView tvTimeHint;
    @BindView(R.id.ivTimeArrow)
    ImageView ivTimeArrow;
    @BindView(R.id.timeFilterLayout)
    LinearLayout timeFilterLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.modelFilterLayout)
    LinearLayout modelFilterLayout;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.levelFilterLayout)
    LinearLayout levelFilterLayout;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.sortFilterLayout)
    LinearLayout sortFilterLayout;
    @BindView(R.id.tvAttributes)
    TextView tvAttributes;
    @BindView(R.id.ivAttributes)
    ImageView ivAttributes;
    @BindView(R.id.attributesFilterLayout)
    LinearLayout attributesFilterLayout;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page index to open on start; `init` jumps to it only when it is non-zero, since page 0 is
     * already the pager's default.
     */
    private int position;
    /**
     * One fragment per status code, in the same order as the labels in `statusArray`, so list
     * index equals pager page index.
     */
    private List<BaseV4Fragment> fragmentList;
    private String[] statusArray;
    private MmBuyAfterSaleListFragment fragment;
    /**
     * Kept as a field so the page-change listener can reach the same adapter that `init`
     * installed.
     */
    private ListPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_buy_after_sale_list);
        // Binding must come before `init`, which dereferences `tvTitle`, `tabLayout` and
        // `viewpager`; run earlier, those fields would still be null and throw.
        ButterKnife.bind(this);
        init();
        initListener();

    }

    private void init() {
        tvTitle.setText("售后");
        fragmentList = new ArrayList<>();
        statusArray = getResources().getStringArray(R.array.mm_buy_return_status_array);
        String[] statusIntArray = getResources().getStringArray(R.array.mm_buy_return_int_array);
        // The loop length comes from the status code array, but the same `i` also indexes the
        // label array. That array must therefore have at least as many entries, or, for example, 4
        // codes and 3 labels throw `ArrayIndexOutOfBoundsException` at `i = 3`.
        int size = statusIntArray.length;
        for (int i = 0; i < size; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            // Each fragment receives its tab's status code, so tab `i` lists records for
            // `statusIntArray[i]`.
            fragment = MmBuyAfterSaleListFragment.newInstance(statusIntArray[i]);
            fragmentList.add(fragment);
        }
        //设置适配器
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
        }
        // `setupWithViewPager` rebuilds the tab strip from the adapter's page titles, so the tabs
        // added in the loop are replaced by what the adapter, given `statusArray`, reports; tab
        // taps and swipes then stay in sync.
        tabLayout.setupWithViewPager(viewpager);

    }

    private void initListener() {
        //设置ViewPager的滑动监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position,
                    float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and, because the `TabLayout` drives the pager, for tab taps too,
                // handing the new page index to the adapter.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.backRl})
    public void click(View view) {
        // Only `backRl` is registered for this handler, so the one branch closes the screen and
        // returns to the previous one.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }
}
