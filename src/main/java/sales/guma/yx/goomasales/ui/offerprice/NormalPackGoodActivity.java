/*
 * Hosts a two-tab screen that switches between a current-offer fragment and a history-offer
 * fragment in contentLl. The intent extra "position" chooses the starting tab. Tapping tv_left or
 * tv_right updates the underlines and hides the old fragment while adding or showing the new one.
 * Leaving a tab also dismisses the other fragment's popup window once that fragment has been
 * shown. titleFlag is the shared index into fragmentList and records which tab is visible.
 */
package sales.guma.yx.goomasales.ui.offerprice;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;

public class NormalPackGoodActivity extends BaseActivity {
    /**
     * Index 0 is the current-offer fragment and index 1 the history fragment; titleFlag and
     * click() rely on this order.
     */
    private List<BaseV4Fragment> fragmentList;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.line_current)
    View lineCurrent;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_history)
    View lineHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    /**
     * The fragment now visible; null until the first switchFragment call in onCreate.
     */
    private BaseV4Fragment mCurrentFragment;
    /**
     * These two are assigned only when their fragment is first shown, so changeTvStyle skips
     * dismissing a popup for a tab that was never opened.
     */
    private NormalPackNowFragment mNormalFragment;
    private NormalPackHistoryFragment mHistoryFragment;
    /**
     * Expected to be 0 or 1; any other "position" value makes fragmentList.get in onCreate throw.
     */
    private int titleFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_pack_good);
        ButterKnife.bind(this);
        removeRestoredFragments(savedInstanceState, R.id.contentLl);
        initFragmentList();
        tvLeft.setText("当前出价");
        tvRight.setText("历史出价");
        // With no extra the default 0 opens the current-offer tab.
        titleFlag = this.getIntent().getIntExtra("position", 0);
        // Runs before switchFragment, when both fragment references are still null, so it only
        // sets the underlines.
        changeTvStyle(titleFlag);
        switchFragment(fragmentList.get(titleFlag));
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        NormalPackNowFragment currentFragment = NormalPackNowFragment.newInstance(1);
        NormalPackHistoryFragment historyFragment = NormalPackHistoryFragment.newInstance();
        fragmentList.add(currentFragment);
        fragmentList.add(historyFragment);
    }

    /**
     * On first use a fragment is added to contentLl, hiding the previous one if there is one.
     * After that it is just shown again. Example: start at position 1 adds history; tapping left
     * hides history and adds the other; tapping right hides that one and shows history.
     */
    private void switchFragment(BaseV4Fragment newFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!newFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.contentLl, newFragment).commit();
        } else {
            // This branch only runs for a fragment added earlier, which means a switch has already
            // set mCurrentFragment.
            transaction.hide(mCurrentFragment);
            transaction.show(newFragment).commit();
        }
        mCurrentFragment = newFragment;

        if (mCurrentFragment instanceof NormalPackNowFragment) {
            mNormalFragment = (NormalPackNowFragment) mCurrentFragment;
        } else {
            // The cast assumes fragmentList holds only these two classes.
            mHistoryFragment = (NormalPackHistoryFragment) mCurrentFragment;
        }
    }

    /**
     * A tap on the tab already selected does nothing; titleFlag is updated only after the switch.
     */
    @OnClick({R.id.backRl, R.id.tv_left, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tv_left:
                if (titleFlag != 0) {
                    changeTvStyle(0);
                    switchFragment(fragmentList.get(0));
                    titleFlag = 0;
                }
                break;
            case R.id.tv_right:
                if (titleFlag != 1) {
                    changeTvStyle(1);
                    switchFragment(fragmentList.get(1));
                    titleFlag = 1;
                }
                break;
        }
    }

    /**
     * flag 0 shows the current underline and closes the history popup; any other value is treated
     * as the history tab.
     */
    private void changeTvStyle(int flag) {
        if (flag == 0) {
            lineCurrent.setVisibility(View.VISIBLE);
            lineHistory.setVisibility(View.GONE);
            if (mHistoryFragment != null) {
                mHistoryFragment.dismissPopupWindow();
            }
        } else {
            lineHistory.setVisibility(View.VISIBLE);
            lineCurrent.setVisibility(View.GONE);
            if (mNormalFragment != null) {
                mNormalFragment.dismissPopupWindow();
            }
        }
    }


}
