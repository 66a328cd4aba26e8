/*
 * Serves a fixed fragment list to a ViewPager and titles each page from statusArray at the same
 * index. instantiateItem records each fragment's tag by position. notifyFragmentByPosition drops
 * one record and refreshes, and getItemPosition then reports that fragment as POSITION_NONE so the
 * pager rebuilds its page. setPrimaryItem keeps currentFragment on the page being shown.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.utils.LogUtils;

public class ListPagerAdapter extends FragmentPagerAdapter {
    private List<BaseV4Fragment> fragmentList;
    /**
     * Set by setPrimaryItem whenever the pager picks its primary page; null before the first such
     * call.
     */
    public BaseV4Fragment currentFragment;
    private String[] statusArray;
    private SparseArray<String> tags = new SparseArray<>();

    public ListPagerAdapter(FragmentManager fm, List<BaseV4Fragment> fragmentList, String[] statusArray) {
        super(fm);
        this.fragmentList = fragmentList;
        this.statusArray = statusArray;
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
        return statusArray[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (BaseV4Fragment) object;
    }

    public void notifyFragmentByPosition(int position) {
        LogUtils.e("tags.size: " + tags.size());
        // Removal is by index, not key, which matches the position while tags hold positions 0
        // upward without gaps; a position past the end does nothing.
        if (tags.size() > position) {
            tags.removeAt(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 重写这个方法，将标签保存到tags中
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseV4Fragment fragment = (BaseV4Fragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();
        tags.put(position, tag);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        if (tags.indexOfValue(fragment.getTag()) > -1) {
            return super.getItemPosition(object);
        } else {
            return POSITION_NONE;
        }
    }
}
