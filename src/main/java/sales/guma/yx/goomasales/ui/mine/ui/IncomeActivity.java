/*
 * Shows a two-tab income screen. onCreate reads the "totalCount" extra, builds one IncomeFragment
 * per tab (types 0 and 1) and shows the first one in contentLayout. Clicks on the two top tabs go
 * through changeStatus, which moves the underline and calls switchFragment; backRl closes the
 * screen. switchFragment adds a fragment on its first visit and afterwards only hides and shows,
 * so each tab keeps its loaded list. The fragments read mTotalCount from this activity while
 * building their views.
 */
package sales.guma.yx.goomasales.ui.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

public class IncomeActivity extends BaseActivity {


    @BindView(R.id.tvNumber1)
    TextView tvNumber1;
    @BindView(R.id.line_top1)
    View lineTop1;
    @BindView(R.id.topLayoutRight)
    LinearLayout topLayoutRight;
    @BindView(R.id.tvNumber2)
    TextView tvNumber2;
    @BindView(R.id.line_top2)
    View lineTop2;
    @BindView(R.id.topLayoutLeft)
    LinearLayout topLayoutLeft;
    /**
     * Index of the visible tab. It starts at 0, matching the fragment onCreate shows, so tapping
     * the left tab first does nothing.
     */
    private int mCurrentIndex;
    private IncomeFragment incomeFragment;
    private List<IncomeFragment> fragmentList;

    /**
     * The raw "totalCount" intent extra; IncomeFragment parses it as an integer to fill its badge.
     */
    public String mTotalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);
        init();
        // After recreation the fragment manager restores the old IncomeFragments. They are removed
        // here so that only the fresh pair from initFragmentList sits in contentLayout, instead of
        // both sets stacking in it.
        if (savedInstanceState != null) {
            FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof IncomeFragment) {
                    restoredTransaction.remove(restored);
                }
            }
            restoredTransaction.commit();
        }
        initFragmentList();
        switchFragment(fragmentList.get(0));
    }

    private void init(){
        lineTop1.setVisibility(View.VISIBLE);
        lineTop2.setVisibility(View.GONE);
        mTotalCount = getIntent().getStringExtra("totalCount");
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        IncomeFragment itemUserCenterIncome  = IncomeFragment.newInstance(0);
        IncomeFragment agentContailFragment = IncomeFragment.newInstance(1);
        fragmentList.add(itemUserCenterIncome);
        fragmentList.add(agentContailFragment);
    }

    private void switchFragment(IncomeFragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        // On the first visit, hide the current fragment if there is one and add the new one. Later
        // visits only toggle visibility, so the fragment keeps its view and data.
        if (!fragment.isAdded()) {
            if (incomeFragment != null) {
                fragmentTransaction.hide(incomeFragment);
            }
            fragmentTransaction.add(R.id.contentLayout, fragment).commit();
        } else {
            fragmentTransaction.hide(incomeFragment);
            fragmentTransaction.show(fragment).commit();
        }
        // Remembered so the next switch knows which fragment to hide.
        incomeFragment = fragment;
    }

    @OnClick({R.id.backRl,R.id.topLayoutRight, R.id.topLayoutLeft})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.topLayoutRight:
                changeStatus(1);
                break;
            case R.id.topLayoutLeft:
                changeStatus(0);
                break;
            default:
                break;
        }
    }

    private void changeStatus(int type) {
        // A repeated tap on the active tab returns early and runs no transaction.
        if (mCurrentIndex == type) {
            return;
        }
        if (type == 0) {
            lineTop1.setVisibility(View.VISIBLE);
            lineTop2.setVisibility(View.GONE);
        } else {
            lineTop2.setVisibility(View.VISIBLE);
            lineTop1.setVisibility(View.GONE);
        }

        mCurrentIndex = type;
        switchFragment(fragmentList.get(type));
    }

}
