/*
 * Hosts two bid-record fragments, current and history, in one container and switches between them
 * with two title tabs. onCreate builds a two-item fragment list, reads the starting tab index from
 * the intent, styles the tabs and shows that fragment. A tab click updates the underline and
 * dismisses the popup of the fragment being left, then hides the visible fragment and adds or
 * shows the chosen one. titleFlag and mCurrentFragment together track which tab is active, and the
 * tab index doubles as the index into fragmentList.
 */
package sales.guma.yx.goomasales.ui.new_vip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
 * 新会员专享记录fragment框架  {@link NewVipPackRecordActy}
 */
public class NewVipPackRecordActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_current)
    View lineCurrent;
    @BindView(R.id.line_history)
    View lineHistory;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    /**
     * Fragment shown by the last switchFragment call. It stays null until the first switch, which
     * is how switchFragment detects its first run.
     */
    private BaseV4Fragment mCurrentFragment;

    public String mPackType = "19";//蛋包类型

    /**
     * Index of the selected tab: 0 for the left (current) list and 1 for the right (history) list.
     * It serves as the fragmentList index and is also used to ignore taps on the tab already
     * selected.
     */
    private int titleFlag;
    private List<BaseV4Fragment> fragmentList;
    /**
     * These two are set only after the matching fragment has been shown by switchFragment, so
     * changeTvStyle skips the popup dismissal for a fragment that was never displayed.
     */
    private NewVipRecordNowFrgmt mNormalFragment;
    private NewVipRecordHistoryFrgmt mHistoryFragment;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_pack_good);
        ButterKnife.bind(this);
        // Must run before switchFragment below, which indexes into fragmentList.
        initFragmentList();

        tvLeft.setText("当前出价");
        tvRight.setText("历史出价");

        // A missing extra opens the left tab. Any value other than 0 or 1 makes fragmentList.get
        // throw.
        titleFlag = getIntent().getIntExtra("position", 0);
        // At this point both fragment references are still null, so only the underlines change.
        changeTvStyle(titleFlag);
        switchFragment(fragmentList.get(titleFlag));
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();

        BaseV4Fragment nowFragment = null, historyFragment = null;
        // After the activity is recreated, the fragment manager still holds the earlier fragments.
        // Reusing them keeps a second copy of each from being added to the same container.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewVipRecordNowFrgmt) {
                nowFragment = (NewVipRecordNowFrgmt) fragment;
            } else if (fragment instanceof NewVipRecordHistoryFrgmt) {
                historyFragment = (NewVipRecordHistoryFrgmt) fragment;
            }
        }
        if (nowFragment == null) nowFragment = NewVipRecordNowFrgmt.newInstance(1);
        if (historyFragment == null) historyFragment = NewVipRecordHistoryFrgmt.newInstance();

        // Order matters: index 0 is the left tab and index 1 the right tab, matching titleFlag and
        // changeTvStyle.
        fragmentList.add(nowFragment);
        fragmentList.add(historyFragment);
    }

    private void switchFragment(BaseV4Fragment targetFragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Only on the first switch: fragments restored by the system may already be added and
        // visible, so each one other than the target is hidden to keep them from stacking in
        // contentLl.
        if (mCurrentFragment == null) {
            for (BaseV4Fragment fragment : fragmentList) {
                if (fragment != targetFragment && fragment.isAdded()) transaction.hide(fragment);
            }
        }
        // A fragment is added to the container once and afterwards only hidden and shown, so it
        // keeps its state across tab switches.
        if (!targetFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.contentLl, targetFragment).commit();
        } else {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.show(targetFragment).commit();
        }

        mCurrentFragment = targetFragment;
        if (targetFragment instanceof NewVipRecordNowFrgmt) {
            mNormalFragment = (NewVipRecordNowFrgmt) targetFragment;
        } else {
            mHistoryFragment = (NewVipRecordHistoryFrgmt) targetFragment;
        }

    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.backRl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tv_left:
                // Tapping the tab that is already selected does nothing. The tab style is changed
                // before the switch so that the popup of the fragment being left is closed.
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
            default:
                break;
        }
    }

    /**
     * 改变标题样式
     */
    private void changeTvStyle(int position) {
        // Position 0 shows the left underline and closes the history fragment's popup, since that
        // list is being left. Any other position is treated as the right tab.
        if (position == 0) {
            lineCurrent.setVisibility(View.VISIBLE);
            lineHistory.setVisibility(View.GONE);
            if (mHistoryFragment != null) mHistoryFragment.dismissPopupWindow();
        } else {
            lineHistory.setVisibility(View.VISIBLE);
            lineCurrent.setVisibility(View.GONE);
            if (mNormalFragment != null) mNormalFragment.dismissPopupWindow();
        }
    }
}
