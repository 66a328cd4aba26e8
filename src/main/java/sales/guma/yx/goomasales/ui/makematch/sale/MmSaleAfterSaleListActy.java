/*
 * Shows the after-sale list as a row of tabs, one per return status, each with its own list
 * fragment in a ViewPager. Tab labels and status codes come from two parallel string-array
 * resources read in init, and each code is passed to MmSaleAfterSaleLstFragmt.newInstance. An
 * incoming "position" extra picks the tab shown first. Page changes are forwarded to the pager
 * adapter. The header bar offers a back button and a link to an after-sale rules web page.
 */
package sales.guma.yx.goomasales.ui.makematch.sale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.ui.order.adapter.ListPagerAdapter;

/**
 * 对接成交 - 卖货 - 售后
 */

public class MmSaleAfterSaleListActy extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<BaseV4Fragment> fragmentList;
    private MmSaleAfterSaleLstFragmt fragment;
    private ListPagerAdapter mAdapter;
    private String ruleUrl = "https://mp.weixin.qq.com/s/9mS5gX3dbE0PsjWYGfhm0g";
    /**
     * Index of the tab to open first, read from the launching intent.
     */
    private int position;
    /**
     * Tab labels; the same array is also given to the pager adapter as page titles.
     */
    private String[] statusArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_sale_after_sale_list);

        ButterKnife.bind(this);
        init();

        initListener();
    }

    private void init() {
        tvTitle.setText("售后");
        tvRight.setText("售后规则");

        tvRight.setVisibility(View.VISIBLE);

        // The default of 0 means the first tab, which the pager already shows, so no switch is
        // needed.
        position = getIntent().getIntExtra("position",0);
        fragmentList = new ArrayList<BaseV4Fragment>();

        statusArray = getResources().getStringArray(R.array.mm_sale_return_status_array);
        String[] statusIntArray = getResources().getStringArray(R.array.mm_sale_return_int_array);

        // The loop bound is the length of the code array, so the label array needs at least as
        // many entries or statusArray[i] throws.
        int size = statusIntArray.length;
        for (int i = 0; i < size; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            fragment = MmSaleAfterSaleLstFragmt.newInstance(statusIntArray[i]);
            fragmentList.add(fragment);
        }


        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // The current item is set before setupWithViewPager, so the tab layout picks up the chosen
        // page when it is linked.
        if (position != 0) {
            viewpager.setCurrentItem(position, true);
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
                // Each selection passes the index of the page now shown to the adapter.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.backRl,  R.id.tvRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                // Opens the rules page through the inherited goWebUrl, titled with the same text
                // as the button and built from URLs.h5BaseUrl3 plus a fixed path.
                goWebUrl("售后规则", URLs.h5BaseUrl3 + "/Home/wxjump?tag=11");
                break;
        }
    }

}
