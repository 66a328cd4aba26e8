/*
 * Hosts two tabs of bid records in one container: the left tab shows a CRecordFragment created
 * with argument 1, and the right tab shows a CHistoryFragment. Both fragments are built once in
 * initFragmentList. switchFragment adds each one to contentLl the first time it is used, and
 * afterwards only hides and shows it, so each tab keeps its state. click updates the indicator
 * lines through changeTvStyle before switching. titleFlag records which tab is shown, so a tap on
 * that tab does nothing.
 */
package sales.guma.yx.goomasales.ui.c;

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

public class CRecordActivity extends BaseActivity {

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
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    /**
     * Index 0 holds the current-bid fragment and index 1 the history fragment; onCreate and click
     * both rely on this order.
     */
    private List<BaseV4Fragment> fragmentList;
    /**
     * switchFragment fills both references the first time each fragment is shown, and they stay
     * null before that, which is why changeTvStyle checks them.
     */
    private CRecordFragment mNowRecordFragment;
    private CHistoryFragment mHistoryFragment;
    /**
     * 0 means the left tab is shown and 1 the right. The default 0 matches the tab onCreate shows,
     * so tapping the left tab at startup is ignored.
     */
    private int titleFlag;
    private BaseV4Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjk_record);
        ButterKnife.bind(this);
        // Runs before the fragment list is built and before the first fragment is added to
        // contentLl.
        removeRestoredFragments(savedInstanceState, R.id.contentLl);
        initFragmentList();
        tvLeft.setText("当前出价");
        tvRight.setText("历史出价");
        // mHistoryFragment is still null at this point, so only the indicator lines change.
        changeTvStyle(0);
        switchFragment(fragmentList.get(0));


    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        CRecordFragment currentFragment = CRecordFragment.newInstance(1);
        CHistoryFragment historyFragment = CHistoryFragment.newInstance();
        fragmentList.add(currentFragment);
        fragmentList.add(historyFragment);
    }

    private void switchFragment(BaseV4Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //先判断是否被add过
        if (!targetFragment.isAdded()) {
            //隐藏当前的fragment，add下一个到Activity中
            if (mCurrentFragment != null)
                transaction.hide(mCurrentFragment);
            // On the first call mCurrentFragment is null, so nothing is hidden and the left
            // fragment is simply added.
            transaction.add(R.id.contentLl, targetFragment).commit();
        } else {
            //隐藏当前的fragment，显示下一个
            transaction.hide(mCurrentFragment);
            // This branch is reached only for a fragment other than the current one, because click
            // skips a tap on the tab already shown.
            transaction.show(targetFragment).commit();
        }
        mCurrentFragment = targetFragment;

        // The list holds only these two types, so the else branch always receives the history
        // fragment.
        if (targetFragment instanceof CRecordFragment) {
            mNowRecordFragment = (CRecordFragment) targetFragment;
        } else {
            mHistoryFragment = (CHistoryFragment) targetFragment;
        }


    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.backRl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tv_left:
                // This guard keeps a repeated tap on the shown tab from running the hide/show
                // transaction again.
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
     * Position 0 shows the current-bid underline and any other value shows the history one. The
     * popup of the fragment being left is dismissed only if that fragment has been shown before.
     */
    private void changeTvStyle(int position) {
        if (position == 0) {
            lineCurrent.setVisibility(View.VISIBLE);
            lineHistory.setVisibility(View.GONE);
            if (mHistoryFragment != null)
                mHistoryFragment.dismissPopupWindow();
        } else {
            lineHistory.setVisibility(View.VISIBLE);
            lineCurrent.setVisibility(View.GONE);
            if (mNowRecordFragment != null)
                mNowRecordFragment.dismissPopupWindow();
        }
    }
}
