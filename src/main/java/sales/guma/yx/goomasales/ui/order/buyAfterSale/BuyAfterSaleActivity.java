/*
 * Shows the after-sale screen as a set of tabs, one per return status, each backed by a list
 * fragment created for that status code. onCreate sets the layout and binds the views. It then
 * builds the tabs and pages in init before attaching the page-change listener in initListener. Two
 * parallel string resource arrays drive the tabs: one gives the visible titles, and the other
 * gives the codes passed to each fragment.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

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

public class BuyAfterSaleActivity extends BaseActivity {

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
     * Pages in tab order; index i holds the fragment built for statusIntArray[i].
     */
    private List<BaseV4Fragment> fragmentList;
    private String[] statusArray;
    private ListPagerAdapter mAdapter;
    /**
     * Ends up as the last fragment built by init's loop. For example, with three statuses it
     * refers to the third page.
     */
    private BuyAfterSaleTypeListFragment fragment;
    /**
     * Starting page index; init jumps to it only when it is non-zero, since page 0 is shown by
     * default.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_post_sale);
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {
        tvTitle.setText("售后");
        fragmentList = new ArrayList<BaseV4Fragment>();
        statusArray = getResources().getStringArray(R.array.joint_buy_return_status_array);
        String[] statusIntArray = getResources().getStringArray(R.array.joint_buy_return_int_array);
        // The loop is bounded by the code array but also indexes statusArray, so the title array
        // needs at least as many entries or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0, len = statusIntArray.length; i < len; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            fragment = BuyAfterSaleTypeListFragment.newInstance(statusIntArray[i]);
            fragmentList.add(fragment);
        }
        // The adapter receives the same fragment list and title array, so page i and title i stay
        // aligned.
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        //默认指向第几页
        if (position != 0)
            viewpager.setCurrentItem(position, true);
        // Linking comes after setAdapter because TabLayout takes its pages from the pager's
        // adapter at this point.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells the adapter which page became visible so it can act on that page's
                // fragment.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick(R.id.backRl)
    public void click(View view) {
        // Only backRl is bound to this handler, so the switch has a single case, and finishing the
        // activity returns to the previous screen.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }
}
