/*
 * Shows dismantle-permit requests in tabs, one page per status. init pairs two parallel resource
 * string arrays, a label and a status value per index, and builds one JointDismantleListFragment
 * per value. The fragments and labels go to a ListPagerAdapter behind the ViewPager, and the
 * TabLayout is tied to that pager. A page-change listener passes each newly selected index to the
 * adapter, and the back area closes the screen.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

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

public class JointDismantleListActy extends BaseActivity {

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
     * Page to open first; init jumps to it only when it is non-zero.
     */
    private int position;
    private ListPagerAdapter mAdapter;
    private String[] statusArray;
    private List<BaseV4Fragment> fragmentList;
    private JointDismantleListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_buy_after_sale_list);
        // Views must be bound before init writes to them. initListener runs last because its
        // callback uses mAdapter, which init creates.
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {
        tvTitle.setText("拆机许可");
        fragmentList = new ArrayList<>();
        statusArray = getResources().getStringArray(R.array.dismantle_status_array);
        // Each value becomes one fragment's argument and takes its label from statusArray at the
        // same index. So statusArray needs at least as many entries, or the loop throws
        // ArrayIndexOutOfBoundsException. Three values give three tabs and three fragments, in
        // that order.
        String[] statusIntArray = getResources().getStringArray(R.array.dismantle_return_int_array);
        for (int i = 0, size = statusIntArray.length; i < size; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            fragment = JointDismantleListFragment.newInstance(statusIntArray[i]);
            fragmentList.add(fragment);
        }
        // Fragments and labels go in the same order, so page i shows the fragment built from value
        // i.
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
        }
        // Linked after setAdapter so the pager already has its pages; from then on tab taps and
        // swipes stay in step.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selection is handled; the scroll callbacks are empty.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.backRl})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                // Only the back area is bound to click, so finishing the activity is its only
                // outcome.
                finish();
                break;
        }
    }
}
