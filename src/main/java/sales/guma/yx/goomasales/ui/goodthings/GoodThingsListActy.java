/*
 * Shows a titled screen with two tabs and swaps two list fragments inside one container as tabs
 * are picked. onCreate binds the views, builds the tabs, drops any list fragments the system
 * restored, creates fresh ones, shows the first, and only then attaches the tab listener. Each
 * fragment is added once and afterwards only hidden or shown, so it keeps its state across
 * switches.
 */
package sales.guma.yx.goomasales.ui.goodthings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

/**
 * 精选专场
 */
public class GoodThingsListActy extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Index order must match the tab order built in init, because a selected tab's position is
     * used directly as an index into this list.
     */
    private ArrayList<GoodThingsListFragment> fragmentList;
    /**
     * Fragment currently on screen; null until the first switchFragment call, then always the last
     * target passed in.
     */
    private GoodThingsListFragment goodThingsListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_things_list);
        ButterKnife.bind(this);
        init();
        // After recreation the FragmentManager re-adds the old list fragments by itself; removing
        // them keeps the fresh instances below from being stacked over stale ones.
        if (savedInstanceState != null) {
            FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GoodThingsListFragment) {
                    restoredTransaction.remove(fragment);
                }
            }
            // commitNow runs the removal at once, so it is finished before the first add
            // transaction is queued.
            restoredTransaction.commitNow();
        }
        initFragmentList();
        // Shows the first tab's list on start; the tab listener is attached afterwards, so adding
        // tabs in init does not trigger a switch before the list exists.
        switchFragment(fragmentList.get(0));
        initListener();

    }
    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        // The argument strings are passed through to the fragment unchanged; the first goes to tab
        // 0 and the second to tab 1.
        GoodThingsListFragment currentFragment = GoodThingsListFragment.newInstance("2");
        GoodThingsListFragment historyFragment = GoodThingsListFragment.newInstance("3");

        fragmentList.add(currentFragment);
        fragmentList.add(historyFragment);
    }
    /**
     * 切换显示进行中和已售出的列表
     */
    private void switchFragment(GoodThingsListFragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (!targetFragment.isAdded()) {  // 第一次使用switchFragment()时goodThingsListFragment为null，所以要判断一下
            if (goodThingsListFragment != null) {
                transaction.hide(goodThingsListFragment);
            }
            transaction.add(R.id.content, targetFragment).commit();
        } else {
            // This branch is reached only after an earlier switch, so the current fragment is
            // non-null here and is hidden before the target is shown.
            transaction.hide(goodThingsListFragment);
            transaction.show(targetFragment).commit();
        }
        // Remembered so the next switch knows which fragment to hide.
        goodThingsListFragment = targetFragment;
    }

    /**
     * Back closes the screen; the right icon opens the customer service screen through UIHelper.
     */
    @OnClick({R.id.backRl, R.id.ivRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                this.finish();
                break;
            case R.id.ivRight:
                UIHelper.goCustomServiceActy(this);
                break;
        }
    }

    private void init() {
        tvTitle.setText("精选专场");
        ivRight.setImageResource(R.mipmap.custom_black);
        ivRight.setVisibility(View.VISIBLE);
        //自适应设置Tablayout indicator的宽度
        tabLayout.setIndicatorWidthWrapContent(true);
        // Tab text order must stay in step with fragmentList, since tab position selects the
        // fragment.
        String[] tabText = {"进行中", "已售出"};
        for (int i = 0; i < tabText.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabText[i]);
            tabLayout.addTab(tab);
        }
    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Reselecting the current tab goes to onTabReselected, which does nothing, so
                // switchFragment is never called with the fragment already shown.
                switchFragment(fragmentList.get(position));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
