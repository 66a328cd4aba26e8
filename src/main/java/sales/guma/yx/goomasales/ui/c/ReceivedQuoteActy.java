/*
 * Hosts two tabs of received quotes, one for in-session matching and one for after-session
 * matching, each in its own fragment inside contentLl. The tab shown first comes from the
 * "position" intent extra. Taps on the tabs restyle the header and switch fragments by hiding and
 * showing them, so each fragment keeps its state once added. titleFlag records the selected tab
 * and decides what the header's right-hand button does.
 */
package sales.guma.yx.goomasales.ui.c;

import android.os.Bundle;
import android.view.View;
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
import sales.guma.yx.goomasales.tools.UIHelper;


public class ReceivedQuoteActy extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_current)
    View lineCurrent;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.line_history)
    View lineHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    /**
     * Set only once tab 0 has been shown; the refresh action relies on this, since it runs only
     * while tab 0 is selected.
     */
    private CMiddleMatchFragment mMiddleFragment;
    private CAfterMatchFragment mAfterFragment;
    private List<BaseV4Fragment> fragmentList;
    private BaseV4Fragment mCurrentFragment;
    /**
     * 0 selects the middle-match tab and 1 the after-match tab; the value indexes fragmentList.
     */
    private int titleFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_quote);
        ButterKnife.bind(this);
        // After a recreation the fragment manager restores the old tab fragments; they are removed
        // synchronously with commitNow before new instances are added, so old and new ones do not
        // pile up in contentLl.
        if (savedInstanceState != null) {
            FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof CMiddleMatchFragment || f instanceof CAfterMatchFragment) {
                    restoredTransaction.remove(f);
                }
            }
            restoredTransaction.commitNow();
        }
        initFragmentList();
        tvLeft.setText("场中撮合");
        tvRight.setText("场后撮合");
        // Must be 0 or 1, since it indexes the two-element fragmentList; a missing extra defaults
        // to tab 0.
        titleFlag=getIntent().getIntExtra("position",0);
        changeTvStyle(titleFlag);
        switchFragment(fragmentList.get(titleFlag));
    }

    /**
     * Both labels are reset to grey before the selected one turns red, so only one tab is
     * highlighted. The selected tab's underline is shown, and the right button becomes refresh on
     * tab 0 or the accepted-quotes label on tab 1.
     */
    private void changeTvStyle(int flag) {
        int c333 = getResources().getColor(R.color.tc333);
        int cred = getResources().getColor(R.color.c_red);
        tvLeft.setTextColor(c333);
        tvRight.setTextColor(c333);
        if (flag == 0) {
            lineCurrent.setVisibility(View.VISIBLE);
            lineHistory.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.VISIBLE);
            tvLeft.setTextColor(cred);
            tvRefresh.setText("刷新");
        } else {
            lineHistory.setVisibility(View.VISIBLE);
            lineCurrent.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.VISIBLE);
            tvRight.setTextColor(cred);
            tvRefresh.setText("我接受的报价");
        }
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        CMiddleMatchFragment middleFragment = CMiddleMatchFragment.newInstance();
        CAfterMatchFragment awaitFragment = CAfterMatchFragment.newInstance();
        fragmentList.add(middleFragment);
        fragmentList.add(awaitFragment);
    }


    /**
     * A fragment is added on its first showing and only shown afterwards, while the current one is
     * hidden either way; mCurrentFragment is updated last, so the next call hides this fragment.
     */
    private void switchFragment(BaseV4Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (mCurrentFragment != null) {
                fragmentTransaction.hide(mCurrentFragment);
            }
            fragmentTransaction.add(R.id.contentLl, fragment).commit();
        } else {
            fragmentTransaction.hide(mCurrentFragment).show(fragment).commit();
        }
        mCurrentFragment = fragment;
        if (fragment instanceof CMiddleMatchFragment) {
            mMiddleFragment = (CMiddleMatchFragment) fragment;
        } else {
            mAfterFragment = (CAfterMatchFragment) fragment;
        }
    }

    @OnClick({R.id.backRl, R.id.tvRefresh, R.id.tv_left, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvRefresh:
                // On tab 0 the button reloads the middle fragment's data; on tab 1 it opens the
                // accepted-quotes screen.
                if (titleFlag==0) {
                    mMiddleFragment.refreshData();
                } else {
                    UIHelper.goCAcceptQuoteActy(this);
                }
                break;
            case R.id.tv_left:
                // Tapping the tab that is already selected does nothing, which also avoids hiding
                // and showing the same fragment.
                if (titleFlag != 0) {
                    changeTvStyle(0);
                    switchFragment(fragmentList.get(0));
                    titleFlag = 0;
                }
                break;
            case R.id.tv_right:
                if (titleFlag!= 1) {
                    changeTvStyle(1);
                    switchFragment(fragmentList.get(1));
                    titleFlag =1;
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
