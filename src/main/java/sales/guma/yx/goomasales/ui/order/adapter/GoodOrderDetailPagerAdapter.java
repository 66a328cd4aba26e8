/*
 * Serves a caller-built list of fragments to a ViewPager, titling each page from a parallel string
 * array.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseV4Fragment;

/**
 * Pages of a goods-order detail screen (report, trade record, price record...), titled by
 * statusArray for the tab layout.
 */
public class GoodOrderDetailPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseV4Fragment> fragmentList;
    /**
     * Needs at least as many entries as fragmentList, since getPageTitle indexes it by page
     * position.
     */
    private final String[] statusArray;

    public GoodOrderDetailPagerAdapter(FragmentManager fm, List<BaseV4Fragment> fragmentList, String[] statusArray) {
        super(fm);
        this.fragmentList = fragmentList;
        this.statusArray = statusArray;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own instance, so every page's fragment exists before the pager asks
        // for it.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return statusArray[position];
    }
}
