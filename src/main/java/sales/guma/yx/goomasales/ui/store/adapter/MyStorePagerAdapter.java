/*
 * Serves fragmentList by position and titles each tab from titleArray at the same position. The
 * page count comes from fragmentList alone, so titleArray needs at least as many entries.
 */
package sales.guma.yx.goomasales.ui.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseV4Fragment;

/**
 * Pages of a store screen (goods, ratings, shops), titled by
 * titleArray for the tab layout.
 */
public class MyStorePagerAdapter extends FragmentPagerAdapter {
    private final List<BaseV4Fragment> fragmentList;
    private final String[] titleArray;

    public MyStorePagerAdapter(FragmentManager fm, List<BaseV4Fragment> fragmentList, String[] titleArray) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleArray = titleArray;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the fragment list makes this index throw
        // ArrayIndexOutOfBoundsException for the extra pages.
        return titleArray[position];
    }
}
