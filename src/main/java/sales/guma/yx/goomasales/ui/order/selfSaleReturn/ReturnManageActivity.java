/*
 * Shows a tabbed list of return orders, one page per entry of a status-code string array, each
 * titled from a parallel array of status names. The screen opens on the page index passed in the
 * intent's "position" extra and tells the pager adapter whenever a page is selected. Title-bar
 * clicks close the screen or open customer service or order search.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleReturn;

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

public class ReturnManageActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    private ListPagerAdapter mAdapter;
    private List<BaseV4Fragment> fragmentList;
    private int position;
    private String[] statusArray;

    /**
     * The layout must be set before ButterKnife.bind, which looks up the annotated views in it,
     * and initListener relies on mAdapter created in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_list);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("退货管理");
        searchRl.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);
        // A missing extra gives 0, the first page.
        position = getIntent().getIntExtra("position", 0);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        fragmentList = new ArrayList<>();
        statusArray = getResources().getStringArray(R.array.return_order_status_array);
        // The page count comes from this array's length, while titles are read from statusArray at
        // the same index, so statusArray needs at least as many entries or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] statusStrArray = getResources().getStringArray(R.array.return_status_int_array);
        int length = statusStrArray.length;
        for (int i = 0; i <length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            // Each page gets the status value at its own index; for example page 2 gets
            // statusStrArray[2].
            ReturnManageTypeListFragment fragment = ReturnManageTypeListFragment.newInstance(statusStrArray[i], true);
            fragmentList.add(fragment);
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // Page 0 is already current after setAdapter, so only other indices need switching.
        if (position != 0)
            viewpager.setCurrentItem(position, true);
        //将TabLayout与ViewPager关联
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Passes the newly selected page index to the adapter on every selection, whether
                // it comes from a swipe or a tab tap.
                mAdapter.notifyFragmentByPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * ivTitleSearch has no field here but is still a required lookup in the binding, so the layout
     * must contain it; all three ids route to this one method.
     */
    @OnClick({R.id.backRl, R.id.ivService, R.id.ivTitleSearch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivService:
                //客服
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.ivTitleSearch:
                //搜索
                UIHelper.goSearchOrderActy(this);
                break;
        }
    }
}
