/*
 * Hosts two tabs, current bids and bid history, in one container. It switches between them by
 * hiding and showing fragments rather than replacing them, so each tab keeps its state. onCreate
 * builds both fragments once and shows the first. Tab taps go through click, which uses titleFlag
 * to ignore a tap on the open tab, then updates the underline via changeTvStyle and calls
 * switchFragment. changeTvStyle also closes the popup of the tab being left, using the typed
 * references that switchFragment records.
 */
package sales.guma.yx.goomasales.ui.optimization;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;

/**
 * 类描述：优化出价出价记录
 */
public class OptimizationRecordActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.line_current)
    View lineCurrent;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.line_history)
    View lineHistory;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Set in switchFragment the first time each tab is shown and null until then, which
     * changeTvStyle checks for.
     */
    private OptimizationRecordFragment mNowRecordFragment;
    private OptimizationHistoryFragment mHistoryFragment;

    /**
     * The fragment now shown; null only before the first switch.
     */
    private BaseV4Fragment mCurrentFragment;
    private List<BaseV4Fragment> mFragmentList;
    /**
     * 0 for the current-bid tab and 1 for history, matching the indexes in mFragmentList. It
     * starts at 0, like the tab shown in onCreate.
     */
    private int titleFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_pack_good);
        ButterKnife.bind(this);
        // Runs before the new fragments are created and added to contentLl.
        removeRestoredFragments(savedInstanceState, R.id.contentLl);

        initFragmentList();

        tvLeft.setText("当前出价");
        tvRight.setText("历史出价");
        // The history fragment has not been recorded yet, so only the underlines change here.
        changeTvStyle(0);
        switchFragment(mFragmentList.get(0));
    }

    private void initFragmentList() {
        mFragmentList = new ArrayList<>();
        //当前
        OptimizationRecordFragment currentFragment = OptimizationRecordFragment.newInstance(1);
        //历史
        OptimizationHistoryFragment historyFragment = OptimizationHistoryFragment.newInstance();

        // Order matters: index 0 is the current tab and index 1 is history, as used by click and
        // onCreate.
        mFragmentList.add(currentFragment);
        mFragmentList.add(historyFragment);
    }

    private void switchFragment(BaseV4Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet added is attached to contentLl, hiding the current one if there is
        // one. A fragment already added is shown again while the current one is hidden, so neither
        // is recreated.
        if (!targetFragment.isAdded()) {
            if (null != mCurrentFragment){
                fragmentTransaction.hide( mCurrentFragment);
            }
            fragmentTransaction.add(R.id.contentLl, targetFragment)
                    .commit();
        } else {
            fragmentTransaction.hide( mCurrentFragment);
            fragmentTransaction.show(targetFragment)
                    .commit();
        }
        this.mCurrentFragment = targetFragment;
        // Any fragment that is not the record fragment is cast to the history type, so
        // mFragmentList may hold only these two types.
        if (targetFragment instanceof OptimizationRecordFragment) {
            mNowRecordFragment = (OptimizationRecordFragment) targetFragment;
        } else {
            mHistoryFragment = (OptimizationHistoryFragment) targetFragment;
        }
    }

    @OnClick({R.id.backRl, R.id.tv_left, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tv_left:
                // A tap on the already selected tab does nothing, so the same fragment is not
                // hidden and shown again.
                if (titleFlag != 0) {
                    changeTvStyle(0);
                    switchFragment(mFragmentList.get(0));
                    titleFlag = 0;
                }
                break;
            case R.id.tv_right:
                if (titleFlag != 1) {
                    changeTvStyle(1);
                    switchFragment(mFragmentList.get(1));
                    titleFlag = 1;
                }
                break;
            default:
                break;
        }
    }

    private void changeTvStyle(int type) {
        if (type == 0) {
            lineCurrent.setVisibility(View.VISIBLE);
            lineHistory.setVisibility(View.GONE);
            // Leaving the history tab closes its popup so it does not stay over the current tab.
            // The null check covers the case where history was never opened.
            if (null != mHistoryFragment) {
                mHistoryFragment.dismissPopupWindow();
            }
        } else {
            lineHistory.setVisibility(View.VISIBLE);
            lineCurrent.setVisibility(View.GONE);
            if (null != mNowRecordFragment) {
                mNowRecordFragment.dismissPopupWindow();
            }
        }
    }

}
