/*
 * Builds a tabbed screen of shipping lists, with one JointShiperListFragment for each entry in the
 * status int array resource. A ViewPager pages through the fragments and a TabLayout labels them
 * using custom text views. The starting page comes from the "position" intent extra. The "flag"
 * extra decides whether leaving the screen simply finishes the activity or opens the main screen
 * through UIHelper. Selecting a tab restyles the labels, and each page change asks the adapter to
 * notify the fragment at that index.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
 * 发货列表
 */
public class JointShipperListActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    /**
     * Tab titles, indexed in parallel with the fragments built from the int array; the label loop
     * reads statusArray[i] for every index of the int array.
     */
    private String[] statusArray;
    private List<BaseV4Fragment> fragmentList;
    private ListPagerAdapter mAdapter;
    /**
     * Non-empty when back navigation should open the main screen instead of finishing; null when
     * the extra is absent.
     */
    private String flag;
    /**
     * Index of the first tab shown, 0 when the extra is missing; it also decides which label
     * starts in the selected style.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_list);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData() {
        tvTitle.setText("发货管理");
        searchRl.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        position=intent.getIntExtra("position",0);
        flag = intent.getStringExtra("flag");
        fragmentList = new ArrayList<>();

        statusArray = getResources().getStringArray(R.array.joint_shipper_status_array);
        String[] intArray = getResources().getStringArray(R.array.joint_shipper_status_int_array);
        int length = intArray.length;
        // One fragment per status code in resource order, so fragment i lines up with title
        // statusArray[i] in the adapter.
        for (int i = 0; i < length; i++) {
            fragmentList.add(JointShiperListFragment.newInstance(intArray[i], true));
        }
        mAdapter = new ListPagerAdapter(getSupportFragmentManager(), fragmentList, statusArray);
        viewpager.setAdapter(mAdapter);
        // Page 0 is already the default. For position 2 the pager moves to the third fragment
        // before the tabs are attached, so setupWithViewPager takes that page as selected.
        if (position!=0){
            viewpager.setCurrentItem(position,true);
        }
        tabLayout.setupWithViewPager(viewpager);
        // getTabAt(i) is called for every index below length, which relies on setupWithViewPager
        // having made at least that many tabs from the adapter.
        for (int i = 0; i < length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_tv);
            TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
            // The starting tab is styled by hand here because the selection listener is only added
            // later, in initListener.
            if (i == position) {
                tvTab.setTextColor(getResources().getColor(R.color.tc333));
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvTab.setTextColor(getResources().getColor(R.color.tc999));
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The custom view replaces the default tab label, so the title has to be copied into
            // it.
            tvTab.setText(statusArray[i]);
        }
    }


    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs normally already carry the custom layout from initData; it is inflated here
                // only for a tab that lacks it.
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTab.setTextColor(getResources().getColor(R.color.tc333));
                // Copies the tab's own text into the custom view, so the label stays in step with
                // the tab.
                tvTab.setText(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.item_tab_tv);
                }
                TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tvTab);
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTab.setTextColor(getResources().getColor(R.color.tc999));
                tvTab.setText(tab.getText().toString());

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
                // On a swipe to page 1, only the fragment at index 1 is passed to the adapter for
                // notification.
                mAdapter.notifyFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.backRl, R.id.ivService, R.id.ivTitleSearch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // With no flag the activity just closes; with one, UIHelper.goMainActy is called
                // with 0.
                if (TextUtils.isEmpty(flag)) {
                    finish();
                } else {
                    UIHelper.goMainActy(this,0);
                }
                break;
            case R.id.ivService://客服
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.ivTitleSearch:
                UIHelper.goJointSearchShipActy(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the back button, and returning true
        // consumes the event so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(flag)) {
            UIHelper.goMainActy(this,0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
