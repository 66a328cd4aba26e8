/*
 * Shows the store's after-sale list as a set of swipeable tabs, with one list fragment per entry
 * in the status string resources. onCreate binds the views and then runs initData, which builds
 * the fragments, the pager adapter and the custom tab views. initListener then keeps the tab
 * styling in step with the selection and tells the adapter which page became current. The optional
 * "position" intent extra picks the starting tab, and click handles the title bar's back and
 * service icons.
 */
package sales.guma.yx.goomasales.ui.store.saleaftersale;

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

/**
 * 我的售后列表界面
 */
public class StoreSaleAfterSaleListActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTitleSearch)
    ImageView ivTitleSearch;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ListPagerAdapter mAdapter;


    private int position;//默认第一个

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
        // A missing extra gives 0, the first tab. Any value is used directly as a pager index, so
        // it has to be below the number of status entries.
        position = getIntent().getIntExtra("position", 0);
        List<BaseV4Fragment> list = new ArrayList<>();
        String[] arrays = getResources().getStringArray(R.array.store_sale_aftersale_status_array);
        String[] statusArray = getResources().getStringArray(R.array.store_sale_aftersale_status_int_array);
        // Paired with statusArray by index, so tab i gets statusArray[i] and handleArray[i]. The
        // first tab therefore sends an empty handle status, which the fragment leaves out of its
        // request. This array and the title array both need at least as many entries as
        // statusArray.
        String[] handleArray = new String[]{"", "1", "2", "4", "5", "7", "50","100"};
        int length = statusArray.length;
        for (int i = 0; i < length; i++) {
            // Every fragment is created with isNeedGetData true, so each one reloads its first
            // page whenever it resumes.
            StoreSaleAfterSaleListFragmt fragment = StoreSaleAfterSaleListFragmt.newInstance(statusArray[i], handleArray[i], true);
            list.add(fragment);
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), list, arrays);
        viewpager.setAdapter(mAdapter);
        // The page is set before setupWithViewPager, so the tab strip takes this page as selected
        // when it is attached; for example, position 2 opens on the third tab.
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
        }
        tabLayout.setupWithViewPager(viewpager);
        // Tabs exist only after setupWithViewPager, so the custom views are applied here. The tab
        // matching position starts bold in tc333 and the others start normal in tc999, the same
        // two styles the selection listener switches between later.
        for (int i = 0; i < length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_tv);
            View tabView = tab.getCustomView();
            TextView mTab = (TextView) tabView.findViewById(R.id.tvTab);
            if (i == position) {
                mTab.setTextColor(getResources().getColor(R.color.tc333));
                mTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTab.setTextColor(getResources().getColor(R.color.tc999));
                mTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            mTab.setText(arrays[i]);
        }
    }

    private void initListener() {
        // Restyles the tabs on every selection change. A missing custom view is inflated first so
        // that the tvTab lookup has a view to search, and the text is copied from the tab's own
        // title.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView mTab = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
                mTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTab.setTextColor(getResources().getColor(R.color.tc333));
                mTab.setText(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView mTab = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
                mTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTab.setTextColor(getResources().getColor(R.color.tc999));
                mTab.setText(tab.getText().toString());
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
                // Passes each newly shown page index to the adapter. Tapping the tab that is
                // already selected does nothing, because onTabReselected is empty.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.backRl, R.id.ivService})
    public void click(View view) {
        // Back closes the screen, and the service icon, made visible in initData, hands off to
        // UIHelper.goCustomServiceActy.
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
