/*
 * Shows the after-sale screen as a row of status tabs over a ViewPager, with one list fragment per
 * status. onCreate binds the views. initView then builds the tabs, fragments and pager adapter.
 * initListener attaches the page listener after that, because the listener calls into the adapter
 * and would fail on a null mAdapter if attached earlier. An optional "position" intent extra picks
 * the page shown first, and the right title text opens the after-sale rules web page.
 */
package sales.guma.yx.goomasales.ui.order.selfAfterSale;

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

public class SelfSaleAfterServiceActy extends BaseActivity {


    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] statusArray;
    private SelfSaleReturnTypLstFragmt fragment;

    private List<BaseV4Fragment> fragmentList;
    private ListPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_sale_after_service);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * Back closes the screen. The right title text opens the rules page through goWebUrl, titled
     * with the same text that tvRight shows.
     */
    @OnClick({R.id.backRl, R.id.tvRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRight:
                goWebUrl("售后规则", URLs.h5BaseUrl3 + "/Home/wxjump?tag=" + 12);
                break;
        }
    }

    private void initView() {
        tvTitle.setText("售后");
        tvRight.setText("售后规则");
        tvRight.setVisibility(View.VISIBLE);
        // A missing extra gives 0, the first page, so only a non-zero value moves the pager below.
        int position = getIntent().getIntExtra("position", 0);
        fragmentList = new ArrayList<>();
        statusArray = getResources().getStringArray(R.array.sale_return_status_array);
        String[] statusIntArray = getResources().getStringArray(R.array.sale_return_status_int_array);
        // The loop runs over the code array's length, so the label array must have at least as
        // many entries or statusArray[i] throws. Entry i pairs label i with code i, and each
        // fragment receives its code as a string.
        int size = statusIntArray.length;
        for (int i = 0; i < size; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(statusArray[i]));
            // The field keeps only the last fragment created; the pager works from fragmentList.
            fragment = SelfSaleReturnTypLstFragmt.newInstance(statusIntArray[i]);
            fragmentList.add(fragment);
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // The page is chosen before setupWithViewPager, so the tabs are linked to a pager that is
        // already on the requested page.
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
                // Tells the adapter which page became visible, whether the user swiped or tapped a
                // tab.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
