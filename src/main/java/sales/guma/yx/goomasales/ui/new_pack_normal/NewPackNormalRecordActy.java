/*
 * Hosts two fragments, current bids and bid history, in one container and switches between them
 * with two tab labels; an underline marks the selected tab. The starting tab comes from the
 * intent's "position" extra, and titleFlag tracks the selected index, so tapping the active tab
 * does nothing. Fragments are shown and hidden rather than replaced, and any popup of the fragment
 * being left is dismissed before the switch.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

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

public class NewPackNormalRecordActy extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.line_current)
    View lineCurrent;
    @BindView(R.id.line_history)
    View lineHistory;
    private BaseV4Fragment mCurrentFragment;
    /**
     * Index into fragmentList of the visible tab: 0 for current, 1 for history. The intent value
     * must be 0 or 1, or fragmentList.get throws IndexOutOfBoundsException.
     */
    private int titleFlag;
    private List<BaseV4Fragment> fragmentList;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    /**
     * Each is set only once its fragment has been switched to, so changeTvStyle skips the popup
     * dismissal for a tab that was never opened.
     */
    private NewPackNormalCurentFragmt mNormalFragment;
    private NewPackNormalHistoryFragmt mHistoryFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_pack_good);
        ButterKnife.bind(this);
        initFragmentList();
        tvLeft.setText("当前出价");
        tvRight.setText("历史出价");
        titleFlag = getIntent().getIntExtra("position", 0);
        changeTvStyle(titleFlag);
        switchFragment(fragmentList.get(titleFlag));
    }

    /**
     * 赋值Fragment
     */
    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        // After the activity is recreated, fragments already restored by the FragmentManager are
        // found by class-name tag and reused, so contentLl never gets duplicates. switchFragment
        // adds with the same tag.
        NewPackNormalCurentFragmt currentFragment = (NewPackNormalCurentFragmt) getSupportFragmentManager()
                .findFragmentByTag(NewPackNormalCurentFragmt.class.getName());
        if (currentFragment == null) {
            currentFragment = NewPackNormalCurentFragmt.newInstance();
        }
        NewPackNormalHistoryFragmt historyFragment = (NewPackNormalHistoryFragmt) getSupportFragmentManager()
                .findFragmentByTag(NewPackNormalHistoryFragmt.class.getName());
        if (historyFragment == null) {
            historyFragment = NewPackNormalHistoryFragmt.newInstance();
        }
        fragmentList.add(currentFragment);
        fragmentList.add(historyFragment);
    }

    private void switchFragment(BaseV4Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On first display the fragment is added with its class-name tag, and only the last shown
        // fragment is hidden. Once it is already added, every other added fragment is hidden. That
        // also covers restored fragments when mCurrentFragment is still null after recreation.
        if (!targetFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.contentLl, targetFragment, targetFragment.getClass().getName()).commit();
        } else {
            for (BaseV4Fragment fragment : fragmentList) {
                if (fragment != targetFragment && fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
            transaction.show(targetFragment).commit();
        }
        mCurrentFragment = targetFragment;
        // fragmentList holds only these two types, so anything that is not the current fragment is
        // the history fragment.
        if (targetFragment instanceof NewPackNormalCurentFragmt) {
            mNormalFragment = (NewPackNormalCurentFragmt) targetFragment;
        } else {
            mHistoryFragment = (NewPackNormalHistoryFragmt) targetFragment;
        }
    }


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
     * Dismisses the popup of the tab being left: choosing 0 closes the history popup, and choosing
     * 1 closes the current one.
     */
    private void changeTvStyle(int position) {
        if (position == 0) {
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
