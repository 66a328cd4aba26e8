/*
 * Shows a two-tab screen of the user's bids, with a current-bids fragment and a history fragment
 * sharing the contentLl container. Both fragments are created once in initFragmentList.
 * switchFragment adds a fragment the first time it is chosen, and after that it only hides the
 * current fragment and shows the chosen one, so each fragment keeps its state across tab changes.
 * titleFlag records the selected tab so that tapping the active tab does nothing, and
 * changeTvStyle moves the underline and closes the other tab's popup.
 */
package sales.guma.yx.goomasales.ui.leakcollect;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

/**
 * 我的出价
 */

public class LeakCollectRecordActivity extends BaseActivity {

    /**
     * Index 0 is the current-bids fragment and index 1 the history fragment; onCreate and click
     * rely on this order.
     */
    private List<BaseV4Fragment> fragmentList;
    /**
     * Fragment now shown in contentLl; it stays null until the first switchFragment call, which is
     * why the add branch checks it.
     */
    private BaseV4Fragment mCurrentFragment;
    /**
     * These two references are filled by switchFragment only once their tab has been shown, so
     * changeTvStyle null-checks them before closing a popup.
     */
    private LeakRecordHistoryFragment mHistoryFragment;
    private LeakCollectRecordFragment mNowRecordFragment;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.line_current)
    View lineCurrent;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.line_history)
    View lineHistory;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * 0 means the current tab and 1 means history; the default of 0 matches the tab that onCreate
     * shows first.
     */
    private int titleFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_normal_pack_good);
        ButterKnife.bind(this);

        // After recreation the fragment manager restores the old fragments into contentLl, while
        // fragmentList always holds new instances. Removing the restored ones keeps them from
        // stacking with the new fragments.
        if (savedInstanceState != null) {
            FragmentManager restoredFm = getSupportFragmentManager();
            FragmentTransaction removeTransaction = restoredFm.beginTransaction();
            for (Fragment restored : restoredFm.getFragments()) {
                if (restored != null && restored.getId() == R.id.contentLl) {
                    removeTransaction.remove(restored);
                }
            }
            removeTransaction.commit();
        }

        initFragmentList();
        tvLeft.setText("当前出价");
        tvRight.setText("历史出价");
        changeTvStyle(0);
        // At this point both fragment references are still null, so changeTvStyle only sets the
        // underline.
        switchFragment(fragmentList.get(0));

    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        LeakCollectRecordFragment nowFragment = LeakCollectRecordFragment.newInstance(1);
        LeakRecordHistoryFragment historyFragment = LeakRecordHistoryFragment.newInstance();
        fragmentList.add(nowFragment);
        fragmentList.add(historyFragment);
    }

    private void switchFragment(BaseV4Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A fragment not yet added is added over the hidden current one; once added, it is only
        // hidden and shown, never added again.
        if (!fragment.isAdded()) {
            if (mCurrentFragment != null)
                transaction.hide(mCurrentFragment);
            transaction.add(R.id.contentLl, fragment).commit();
        } else {
            // mCurrentFragment is non-null in this branch, because a fragment can only be added
            // through an earlier call that also set it.
            transaction.hide(mCurrentFragment);
            transaction.show(fragment).commit();
        }
        mCurrentFragment = fragment;
        // Any fragment that is not a LeakCollectRecordFragment is cast to
        // LeakRecordHistoryFragment; fragmentList holds only these two types.
        if (fragment instanceof LeakCollectRecordFragment) {
            mNowRecordFragment = (LeakCollectRecordFragment) fragment;
        } else {
            mHistoryFragment = (LeakRecordHistoryFragment) fragment;
        }
    }

    @OnClick({R.id.backRl, R.id.tv_right, R.id.tv_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:

                finish();
                break;
            case R.id.tv_left:
                // A tap on the already selected tab is ignored, so the same fragment is not hidden
                // and shown again.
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
     * tab 0 shows the current underline and dismisses the history fragment's popup; any other
     * value does the reverse.
     */
    private void changeTvStyle(int tab) {
        if (tab == 0) {
            lineCurrent.setVisibility(View.VISIBLE);
            lineHistory.setVisibility(View.GONE);
            if (mHistoryFragment != null) {
                mHistoryFragment.dismissPopupWindow();
            }
        } else {
            lineHistory.setVisibility(View.VISIBLE);
            lineCurrent.setVisibility(View.GONE);
            if (mNowRecordFragment != null) {
                mNowRecordFragment.dismissPopupWindow();
            }
        }
    }


}
