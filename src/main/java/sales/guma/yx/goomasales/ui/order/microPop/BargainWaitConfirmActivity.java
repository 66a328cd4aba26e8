/*
 * Builds one tab per TABS row. The first column is the tab title and the second is the status code
 * handed to BargainWaitConfirmFragment.newInstance. Titles and fragments are filled in the same
 * loop, so ListPagerAdapter and the TabLayout pair tab i with page i.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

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
 * Buyers' bargains on the seller's micro-pop goods, one tab per status.
 */
public class BargainWaitConfirmActivity extends BaseActivity {
    /**
     * Each row is {title, status}; adding a row adds a tab and raises the offscreen page limit
     * with it.
     */
    private static final String[][] TABS = {{"待确认", "1"}, {"已确认", "10"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_tab_pager);
        ((TextView) findViewById(R.id.tvTitle)).setText("议价待确认");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        List<BaseV4Fragment> fragmentList = new ArrayList<>();
        String[] titles = new String[TABS.length];
        for (int i = 0; i < TABS.length; i++) {
            titles[i] = TABS[i][0];
            fragmentList.add(BargainWaitConfirmFragment.newInstance(TABS[i][1]));
        }
        ViewPager viewpager = findViewById(R.id.viewpager);
        // With the limit equal to the tab count, every page stays loaded, so switching tabs does
        // not rebuild a fragment.
        viewpager.setOffscreenPageLimit(TABS.length);
        viewpager.setAdapter(new ListPagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.setupWithViewPager(viewpager);
    }
}
