/*
 * Hosts a scrollable tab strip over a ViewPager, with one order-list fragment per status. Tab
 * titles and status codes come from two parallel string-array resources and are paired by index.
 * Every fragment is created with auto-loading on, so each one fetches page 1 whenever it resumes.
 * The launching intent chooses the page shown first and, through its flag extra, where the back
 * button leads.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class SaleOrdersListActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;

    private int position;
    /**
     * Non-empty when the launching intent carried a flag extra; back then opens the main screen at
     * index 0 instead of just finishing this one.
     */
    private String flag;
    private List<BaseV4Fragment> fragmentList;
    private ListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_list);
        ButterKnife.bind(this);
        initData();
        initListener();
    }
    @OnClick({R.id.backRl, R.id.ivService, R.id.ivTitleSearch})
    public void click(View view){
        switch (view.getId()){
            case R.id.backRl:
                if (TextUtils.isEmpty(flag)) {
                    finish();
                } else {
                    UIHelper.goMainActy(this, 0);
                }
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.ivTitleSearch:
                UIHelper.goSearchSaleOrderActy(this);
                break;
        }
    }
    private void initData() {
        tvTitle.setText("我的代拍单");
        searchRl.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // Defaults to 0, the first page, which the pager already shows, so setCurrentItem is
        // skipped for it.
        position = intent.getIntExtra("position", 0);
        flag = intent.getStringExtra("flag");
        fragmentList = new ArrayList<>();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        String[] array = getResources().getStringArray(R.array.order_status_array);
        String[] statusArray = getResources().getStringArray(R.array.order_status_int_array);
        // The loop is bounded by the status array, so the title array needs at least as many
        // entries or array[i] goes out of range.
        int length = statusArray.length;
        for (int i = 0; i < length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(array[i]));
            // Each status code becomes a fragment in the same order as its tab, so tab i and page
            // i refer to the same status.
            fragmentList.add(SaleOrderTypeListFragment.newInstance(statusArray[i], true));
        }
        pagerAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, array);
        viewpager.setAdapter(pagerAdapter);
        if (position != 0) {
            // The page is selected before setupWithViewPager, so the linked tab strip starts on
            // that same page.
            viewpager.setCurrentItem(position);
        }
        tabLayout.setupWithViewPager(viewpager);
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each time the user lands on a page, its index is passed to the pager adapter.
                pagerAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
