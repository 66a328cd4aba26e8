/*
 * Supplies the pages of a ViewPager from a caller-supplied list of BidNameItemFragment instances,
 * one page per entry, through FragmentStatePagerAdapter. setFragments removes the old fragments
 * from the shared FragmentManager before swapping in the new list. getItemPosition marks every
 * page as changed, so a data-set change rebuilds all pages from the current list.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import sales.guma.yx.goomasales.bean.BidPackListItem;
import sales.guma.yx.goomasales.ui.offerprice.BidNameItemFragment;
import sales.guma.yx.goomasales.utils.LogUtils;

/**
 * 竞拍名称适配器
 */
public class BidNamePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page order and page count both come from this list, and a null list yields zero pages.
     */
    private List<BidNameItemFragment> fragmentList;
    private List<BidPackListItem> bidPackNamesList;
    private FragmentManager fragmentManager;

    public BidNamePagerAdapter(FragmentManager fm, List<BidNameItemFragment> fragmentList,List<BidPackListItem>bidPackNamesList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.bidPackNamesList=bidPackNamesList;
        // Kept so setFragments can remove the old fragments from the same manager the base class
        // adds them to.
        fragmentManager=fm;
    }

    @Override
    public BidNameItemFragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList==null?0:fragmentList.size();
    }

    public void setFragments(List<BidNameItemFragment> fragmentList) {
        if (this.fragmentList != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f:this.fragmentList) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removals at once, so the old fragments are gone before any page is built
            // from the new list.
            fragmentManager.executePendingTransactions();
        }
        this.fragmentList = fragmentList;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        BidNameItemFragment fragment= (BidNameItemFragment) object;
        LogUtils.e("pagerAdapter:destroyItem:  "+position);
    }


}
