/*
 * A screen with two tabs that swaps between a current-bid fragment and a history fragment in
 * contentLl. onCreate drops fragments restored from saved state, builds fresh instances in
 * fragmentList and shows the first. click maps the left and right tabs to indexes 0 and 1,
 * updating the underline through changeTvStyle and the shown fragment through switchFragment.
 * Fragments are added once and then only hidden or shown, so each keeps its state while the other
 * is visible.
 */
package sales.guma.yx.goomasales.ui.bjk;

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

public class BjkRecordActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.line_current)
    View lineCurrent;
    @BindView(R.id.line_history)
    View lineHistory;
    /**
     * Index of the visible tab in fragmentList; starts at 0 to match the first fragment shown in
     * onCreate.
     */
    private int titleFlag;
    @BindView(R.id.contentLl)
    LinearLayout contentLl;


    /**
     * 用来存放fragment
     */
    private List<BaseV4Fragment> fragmentList;
    /**
     * 当前的fragment
     */
    private BaseV4Fragment mCurrentFragment;
    /**
     * Set only after a fragment has been shown once, so changeTvStyle skips fragments never shown.
     */
    private BjkRecordFragment mNowRecordFragment;
    private BjkHistoryFragment mHistoryFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjk_record);
        ButterKnife.bind(this);
        // After recreation, the fragment manager restores the old instances. They are removed
        // because fresh ones are added below and would otherwise sit beside them in contentLl.
        if (savedInstanceState != null) {
            FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BjkRecordFragment || fragment instanceof BjkHistoryFragment) {
                    removeTransaction.remove(fragment);
                }
            }
            // commitNow applies the removal at once, before switchFragment adds the new first
            // fragment.
            removeTransaction.commitNow();
        }
        initFragmentList();
        tvLeft.setText("当前出价");
        tvRight.setText("历史出价");
        changeTvStyle(0);
        switchFragment(fragmentList.get(0));
    }

    /**
     * 初始化碎片集合
     */
    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        BjkRecordFragment currentFragment = BjkRecordFragment.newInstance(1);
        BjkHistoryFragment historyFragment = BjkHistoryFragment.newInstance();
        fragmentList.add(currentFragment);
        fragmentList.add(historyFragment);
    }


    /**
     * 切换fragment
     */
    private void switchFragment(BaseV4Fragment targetFragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The first visit adds the fragment; later visits only toggle visibility, keeping it
        // alive.
        if (!targetFragment.isAdded()) {
            // 当前的fragment不空时隐藏，
            // 需要显示的添加到布局中
            if (mCurrentFragment != null) {
                beginTransaction.hide(mCurrentFragment);
            }
            beginTransaction.add(R.id.contentLl, targetFragment).commit();

        } else {
            // 当前的Fragment隐藏，要显示的fragment显示
            beginTransaction.hide(mCurrentFragment);
            beginTransaction.show(targetFragment).commit();
        }
        // 更新当前fragment
        mCurrentFragment = targetFragment;
        // Any fragment that is not a BjkRecordFragment is cast to BjkHistoryFragment, which holds
        // because fragmentList contains only those two.
        if (targetFragment instanceof BjkRecordFragment) {
            mNowRecordFragment = (BjkRecordFragment) targetFragment;
        } else {
            mHistoryFragment = (BjkHistoryFragment) targetFragment;
        }
    }



    @OnClick({R.id.backRl, R.id.tv_left, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tv_left:
                // Repeated taps on the active tab are ignored.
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
     * Position 0 underlines the left tab and any other value the right; the fragment on the tab
     * being left has its popup window dismissed.
     */
    private void changeTvStyle(int position) {
        if (position==0) {
            lineCurrent.setVisibility(View.VISIBLE);
            lineHistory.setVisibility(View.GONE);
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
