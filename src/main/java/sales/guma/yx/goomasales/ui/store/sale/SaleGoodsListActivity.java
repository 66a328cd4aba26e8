/*
 * Shows the items this seller has sold as swipeable pages with one tab per sale status. onCreate
 * binds the views with ButterKnife. initData then builds one SaleGoodsTypeListFragment per status
 * code from two parallel string resource arrays, attaches them to the ViewPager and links the
 * TabLayout. initListener reports each newly selected page to the adapter. The back area closes
 * the screen, and the service icon opens customer service.
 */
package sales.guma.yx.goomasales.ui.store.sale;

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
import sales.guma.yx.goomasales.utils.FilterPopWindowUtil;
import sales.guma.yx.goomasales.utils.LevelPopWindowUtil;

public class SaleGoodsListActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Category and brand start at "-1" and model and level start empty; none of this activity's
     * methods reassign them.
     */
    public String categoryid = "-1";// 筛选全部查询
    public String brandid = "-1";
    public String modelid = "";
    private FilterPopWindowUtil filterPopWindowUtil;
    private LevelPopWindowUtil levelPopWindowUtil;
    public String levelcode = "";
    /**
     * Index of the page to show first, read from the "position" intent extra, and 0 when the extra
     * is absent.
     */
    private int position;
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
        tvTitle.setText("我卖出的");
        ivTitleSearch.setVisibility(View.GONE);
        ivService.setVisibility(View.VISIBLE);
        position = getIntent().getIntExtra("position", 0);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        String[] array = getResources().getStringArray(R.array.combine_sale_status_array);
        String[] int_array = getResources().getStringArray(R.array.combine_sale_status_int_array);
        // The loop length comes from the status-code array, so the label array needs at least as
        // many entries or indexing throws. For example, five codes give five tabs and five
        // fragments, and page i shows status int_array[i] under label array[i].
        for(int i=0,length=int_array.length;i<length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(array[i]));
            fragmentList.add(SaleGoodsTypeListFragment.newInstance(int_array[i],true));
        }
        // The label array is also given to the adapter, where it can supply the page titles.
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, array);
        viewpager.setAdapter(mAdapter);
        // Page 0 is already current after setAdapter, so only a nonzero start needs a jump;
        // position 2 scrolls with animation to the third page.
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
        }
        // Linking after setCurrentItem makes the selected tab match the current page. TabLayout
        // rebuilds its tabs from the adapter here, so the adapter's titles decide the final
        // labels.
        tabLayout.setupWithViewPager(viewpager);

    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Runs on every page change, whether by swipe or tab tap, and passes the new index
                // to the adapter.
                mAdapter.notifyFragmentByPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @OnClick({R.id.backRl, R.id.ivService})
    public void onViewClicked(View view) {
        // Clicks on any other id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each pop-up helper is destroyed only if it was created, so the null checks keep
        // onDestroy from throwing.
        if (filterPopWindowUtil != null) {
            filterPopWindowUtil.destroyPopWindow();
        }
        if (levelPopWindowUtil != null) {
            levelPopWindowUtil.destroyPopWindow();
        }
    }

}
