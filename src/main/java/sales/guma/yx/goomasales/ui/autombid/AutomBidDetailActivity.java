/*
 * Shows one auto-bid model's entries on two tabs, an opened list and a closed list, each a
 * fragment hosted in contentLl. onCreate reads the model name and id from the intent and builds
 * the two-fragment list, reusing fragments the fragment manager holds under their class-name tags.
 * It then styles and shows the tab at titleFlag. Tab clicks restyle the header, refresh the target
 * fragment if it was shown before, and swap visibility through switchFragment. titleFlag is saved
 * in onSaveInstanceState, so a recreated activity reopens the same tab.
 */
package sales.guma.yx.goomasales.ui.autombid;

import android.content.Intent;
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
 * 设置自动出价上下架
 */
public class AutomBidDetailActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.lineOpen)
    View lineOpen;
    @BindView(R.id.llOpen)
    LinearLayout llOpen;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.lineClose)
    View lineClose;
    @BindView(R.id.llClose)
    LinearLayout llClose;
    @BindView(R.id.contentLl)
    LinearLayout contentLl;

    /**
     * Index 0 is the open-list fragment and index 1 the close-list fragment, matching the values
     * of titleFlag.
     */
    private List<BaseV4Fragment> fragmentList;
    /**
     * Set only by switchFragment, so it stays null until that tab has been shown once; the same
     * holds for automBidCloseFragment.
     */
    private AutomBidOpenFragment automBidOpenFragment;
    private AutomBidCloseFragment automBidCloseFragment;
    private BaseV4Fragment mCurrentFragment;
    /**
     * Read from the intent before initFragmentList, which passes it to each newInstance call.
     */
    private String  modelId;  //自动报价的机型id
    /**
     * Starts at 0, or the saved tab on restore, and selects the first fragment shown in onCreate.
     */
    private int titleFlag; //toptitle的状态，0：上架，1：下架

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autom_bid_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String modelName = intent.getStringExtra("modelName");
        modelId = intent.getStringExtra("modelId");

        initFragmentList();
        tvTitle.setText(modelName);
        tvRight.setText("管理");
        tvOpen.setText("已开启");
        tvClose.setText("已关闭");
        // Restores the tab index written in onSaveInstanceState; on a fresh start titleFlag stays
        // 0, the open tab.
        if (savedInstanceState != null) {
            titleFlag = savedInstanceState.getInt("titleFlag");
        }
        // Both fragment fields are still null here, so only the underlines change and no popup is
        // dismissed.
        changeTvStyle(titleFlag);

        switchFragment(fragmentList.get(titleFlag));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("titleFlag", titleFlag);
    }

    /**
     * 初始化fragment
     */
    private void initFragmentList() {
        fragmentList = new ArrayList<>();

        // Looks up a fragment under the class-name tag that switchFragment uses when adding, so a
        // recreated activity reuses it instead of adding a second copy. The local variable shadows
        // the field, and the field is left for switchFragment to set.
        AutomBidOpenFragment automBidOpenFragment = (AutomBidOpenFragment) getSupportFragmentManager()
                .findFragmentByTag(AutomBidOpenFragment.class.getName());
        if (automBidOpenFragment == null) {
            automBidOpenFragment = AutomBidOpenFragment.newInstance(modelId);
        }
        AutomBidCloseFragment automBidCloseFragment = (AutomBidCloseFragment) getSupportFragmentManager()
                .findFragmentByTag(AutomBidCloseFragment.class.getName());
        if (automBidCloseFragment == null) {
            automBidCloseFragment = AutomBidCloseFragment.newInstance(modelId);
        }

        fragmentList.add(automBidOpenFragment);
        fragmentList.add(automBidCloseFragment);
    }

    private void switchFragment(BaseV4Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The first time a fragment is shown, it is added to contentLl with its class name as tag;
        // later it is only shown. In both cases the previous fragment is hidden, not removed, so
        // it keeps its state.
        if (!targetFragment.isAdded()) {
            if (mCurrentFragment != null) {
                fragmentTransaction.hide(mCurrentFragment);
            }
            fragmentTransaction.add(R.id.contentLl, targetFragment, targetFragment.getClass().getName()).commit();
        } else {
            // mCurrentFragment is null here only when the target was restored with the activity.
            if (mCurrentFragment != null) {
                fragmentTransaction.hide(mCurrentFragment);
            }
            fragmentTransaction.show(targetFragment).commit();
        }
        mCurrentFragment = targetFragment;
        // Records the shown fragment in its field so that click can refresh it and changeTvStyle
        // can dismiss its popup.
        if (mCurrentFragment instanceof AutomBidOpenFragment) {
            automBidOpenFragment = (AutomBidOpenFragment) mCurrentFragment;
        } else if(mCurrentFragment instanceof AutomBidCloseFragment){
            automBidCloseFragment = (AutomBidCloseFragment) mCurrentFragment;
        }
    }

    @OnClick({R.id.backRl, R.id.tvOpen, R.id.tvClose})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvOpen:

                // Taps on the tab already selected are ignored. The refresh runs only if the
                // fragment has been shown before; a fragment shown for the first time is added
                // fresh instead. titleFlag is updated last.
                if(titleFlag != 0) {
                    changeTvStyle(0);
                    if(automBidOpenFragment != null) {
                        automBidOpenFragment.refreshData();
                    }

                    switchFragment(fragmentList.get(0));
                    titleFlag = 0;
                }
                break;

            case R.id.tvClose:

                if(titleFlag != 1) {
                    changeTvStyle(1);
                    if(automBidCloseFragment != null) {
                        automBidCloseFragment.refreshData();
                    }

                    switchFragment(fragmentList.get(1));
                    titleFlag = 1;
                }
                break;
        }
    }

    /**
     * Moves the underline to the chosen tab and dismisses the popup of the tab being left; values
     * other than 0 and 1 change nothing.
     */
    private void changeTvStyle(int position) {

        if (position == 0) {

            lineOpen.setVisibility(View.VISIBLE);
            lineClose.setVisibility(View.GONE);

            if (automBidCloseFragment != null) {
                automBidCloseFragment.dismissPopupWindow();
            }

        } else if (position == 1) {
            lineOpen.setVisibility(View.GONE);
            lineClose.setVisibility(View.VISIBLE);

            if (automBidOpenFragment != null) {
                automBidOpenFragment.dismissPopupWindow();
            }

        }
    }


}
