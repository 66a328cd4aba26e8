/*
 * Sets up a tab pager of bargain records, one BargainPriceRecordFragment per row of TABS, titled
 * with the row's label and created with the row's status code.
 */
package sales.guma.yx.goomasales.ui.bargainprice;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.ui.order.adapter.ListPagerAdapter;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

/**
 * The bargain records of the fixed-price goods, one tab per bargain status.
 */
public class BargainPriceRecordActivity extends BaseActivity {
    /**
     * Each row is {tab title, status code}. Titles and fragments are built in this order, so their
     * indexes match the pager's pages.
     */
    private static final String[][] TABS = {{"议价中", "1"}, {"议价成功", "10"}, {"议价失败", "2"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_tab_pager);
        ((TextView) findViewById(R.id.tvTitle)).setText("议价记录");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        String[] titles = new String[TABS.length];
        for (int i = 0; i < TABS.length; i++) {
            titles[i] = TABS[i][0];
            fragmentList.add(BargainPriceRecordFragment.newInstance(TABS[i][1]));
        }
        ViewPager viewpager = findViewById(R.id.viewpager);
        // The limit equals the tab count, so all three fragments stay alive and keep their loaded
        // lists across tab switches.
        viewpager.setOffscreenPageLimit(TABS.length);
        viewpager.setAdapter(new ListPagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setIndicatorWidthWrapContent(true);
        // Called after the adapter is set, so the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewpager);
    }
}
