/*
 * Hosts two bid-record fragments in contentLl, the current bids (New5PackRecordFragment created
 * with 1) and the history, and swaps them by hiding one and showing or adding the other. titleFlag
 * tracks the open tab so repeated taps on it do nothing, and changeTvStyle moves the underline and
 * closes any popup of the fragment being left.
 */
package sales.guma.yx.goomasales.ui.new5pack;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
 * 出价记录：当前出价与历史出价两个 Fragment 切换
 */
public class New5PackRecordActy extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.line_current)
    View lineCurrent;
    @BindView(R.id.line_history)
    View lineHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;

    /**
     * 0 for the current tab, 1 for history; also the index into fragmentList, and 0 at start to
     * match onCreate.
     */
    private int titleFlag;
    private BaseV4Fragment mCurrentFragment;
    private List<BaseV4Fragment> fragmentList;
    /**
     * Set only when a fragment is first switched to, so each stays null until its tab has been
     * shown.
     */
    private New5PackHistoryFragment mHistoryFragment;
    private New5PackRecordFragment mNowRecordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjk_record);
        ButterKnife.bind(this);
        // After recreation the fragment manager restores earlier fragments into contentLl; they
        // are removed because fresh instances are built below, and otherwise two copies would sit
        // in the same container.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.contentLl) {
                    restored.remove(fragment);
                }
            }
            restored.commit();
        }
        initFragmentList();
        tvLeft.setText("当前出价");
        tvRight.setText("历史出价");
        // Called before any fragment is shown, so both popup references are still null and nothing
        // is dismissed.
        changeTvStyle(0);
        switchFragment(fragmentList.get(0));
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        New5PackRecordFragment currentFragment = New5PackRecordFragment.newInstance(1);
        New5PackHistoryFragment historyFragment = New5PackHistoryFragment.newInstance();
        fragmentList.add(currentFragment);
        fragmentList.add(historyFragment);
    }

    private void switchFragment(BaseV4Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first visit adds the fragment; later visits hide and show. Within this class
        // fragments are added only here, so the else branch runs only after an earlier call has
        // set mCurrentFragment.
        if (!targetFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.contentLl, targetFragment).commit();
        } else {
            transaction.hide(mCurrentFragment);
            transaction.show(targetFragment).commit();
        }
        mCurrentFragment = targetFragment;
        // The list holds only these two types, so the cast in the else branch succeeds.
        if (targetFragment instanceof New5PackRecordFragment) {
            mNowRecordFragment = (New5PackRecordFragment) targetFragment;
        } else {
            mHistoryFragment = (New5PackHistoryFragment) targetFragment;
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.backRl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tv_left:
                // The guard skips a tap on the already open tab, avoiding a needless hide-and-show
                // transaction.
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

    private void changeTvStyle(int position) {
        if (position == 0) {
            lineCurrent.setVisibility(View.VISIBLE);
            lineHistory.setVisibility(View.GONE);
            // Switching to the current tab closes the history fragment's popup, and the branch
            // below does the reverse.
            if(mHistoryFragment!=null){
                mHistoryFragment.dismissPopupWindow();
            }
        } else {
            lineHistory.setVisibility(View.VISIBLE);
            lineCurrent.setVisibility(View.GONE);
            if(mNowRecordFragment!=null){
                mNowRecordFragment.dismissPopupWindow();
            }
        }
    }
}
