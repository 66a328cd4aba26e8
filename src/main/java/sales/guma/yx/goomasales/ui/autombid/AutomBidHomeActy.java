/*
 * Hosts the auto-bid home screen with two tabs: added models at index 0 and recommended models at
 * index 1. Each tab is a fragment that is hidden or shown in contentLayout, and the "position"
 * intent extra picks the starting tab. The title-right label switches each tab's manage mode on
 * its own. A flag per tab remembers whether that tab is in manage mode, switching tabs restores
 * that tab's label, and tapping the label tells the current fragment to show or hide its item
 * checkboxes.
 */
package sales.guma.yx.goomasales.ui.autombid;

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

public class AutomBidHomeActy extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.line_current)
    View lineAdded;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.line_history)
    View lineRecommend;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    private AutomBidAddedFragt mAddedFragment; //已添加模块
    private AutomBidRecomdFragt mRecomdFragment; //推荐添加模块
    private BaseV4Fragment mCurrentFragment; // 当前的Fragment
    private List<BaseV4Fragment> fragmentList; //fragment的集合
    /**
     * Kept in step with the visible tab by changeTvStyle; click and changeTopTitle read it.
     */
    private int mCurrentPosition; //当前所在的fragment的索引

    /**
     * True while the added tab is in manage mode and the label reads 完成; isRecomdTitleRightFinish
     * does the same for the recommended tab.
     */
    private boolean isAddedTitleRightFinish; //是否已完成  已添加
    private boolean isRecomdTitleRightFinish; //是否已完成  推荐


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autom_bid_home);
        ButterKnife.bind(this);
        // Runs before initFragment, which always creates new fragment instances rather than
        // looking up existing ones.
        removeRestoredFragments(savedInstanceState, R.id.contentLayout);

        initView();
        initFragment();

        // Must be 0 or 1, because fragmentList holds two fragments and any other value makes get
        // throw. switchFragment runs before changeTvStyle, so mCurrentFragment is set before
        // mCurrentPosition.
        mCurrentPosition = getIntent().getIntExtra("position",0);
        switchFragment(fragmentList.get(mCurrentPosition));
        changeTvStyle(mCurrentPosition);
    }

    private void initView() {
        tvTitle.setText("自动报价");

        tvLeft.setText("已添加");
        tvRight.setText("推荐添加");
    }

    private void initFragment() {
        mAddedFragment = new AutomBidAddedFragt();
        mRecomdFragment = new AutomBidRecomdFragt();

        fragmentList = new ArrayList<>();
        fragmentList.add(mAddedFragment);
        fragmentList.add(mRecomdFragment);
    }

    @OnClick({R.id.backRl, R.id.tv_left, R.id.tv_right, R.id.tvTitleRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tv_left: //已添加
                // Tapping the tab already selected does nothing; otherwise the fragment is
                // switched and changeTvStyle updates mCurrentPosition.
                if(mCurrentPosition != 0 ) {
                    switchFragment(fragmentList.get(0));
                    changeTvStyle(0);

                }
                break;
            case R.id.tv_right: //推荐添加
                if(mCurrentPosition != 1 ) {
                    switchFragment(fragmentList.get(1));
                    changeTvStyle(1);
                }
                break;

            case R.id.tvTitleRight:
                changeTopTitle();
                break;
        }
    }

    private void switchFragment(BaseV4Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The first show of a fragment adds it to contentLayout; later shows only change
        // visibility, so each fragment keeps its state across tab switches.
        if (!targetFragment.isAdded()) {
            if (mCurrentFragment != null) {
                fragmentTransaction.hide(mCurrentFragment);
            }
            fragmentTransaction.add(R.id.contentLayout, targetFragment).commit();
        } else {
            fragmentTransaction.hide(mCurrentFragment);
            fragmentTransaction.show(targetFragment).commit();
        }
        mCurrentFragment = targetFragment;
        if (mCurrentFragment instanceof AutomBidAddedFragt) {
            mAddedFragment = (AutomBidAddedFragt) mCurrentFragment;
        } else {
            mRecomdFragment = (AutomBidRecomdFragt) mCurrentFragment;
        }
    }

    /**
     * Besides moving the underline, this dismisses the popup of the tab being left and sets the
     * label from that tab's own flag, so a tab left in manage mode still reads 完成 on return.
     */
    private void changeTvStyle(int position) {
        tvTitleRight.setVisibility(View.VISIBLE);
        if (position == 0) {
            lineAdded.setVisibility(View.VISIBLE);
            lineRecommend.setVisibility(View.GONE);

            if (mRecomdFragment != null) {
                mRecomdFragment.dismissPopupWindow();
            }

            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(isAddedTitleRightFinish ? "完成" : "管理");

        } else {
            lineRecommend.setVisibility(View.VISIBLE);
            lineAdded.setVisibility(View.GONE);

            if (mAddedFragment != null) {
                mAddedFragment.dismissPopupWindow();
            }

            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(isRecomdTitleRightFinish ? "完成" : "管理");

        }
        mCurrentPosition = position;
    }


    /**
     * 点击tvTitleRight，根据当前所在的fragment改变
     */
    private void changeTopTitle(){
        if(mCurrentPosition == 0) {
            changeTitleRight1();
        } else {
            changeTitleRight2();
        }
    }

    /**
     * 点击tvTitleRight
     */
    private void changeTitleRight1() {
        // Passes the new state: from 管理 (flag false) it calls showItemChecked(true), the label
        // becomes 完成 and the flag is set to true. A second tap reverses all three.
        if (mAddedFragment != null) {
            mAddedFragment.showItemChecked(!isAddedTitleRightFinish);
        }
        if(!isAddedTitleRightFinish) {
            tvTitleRight.setText("完成");
            isAddedTitleRightFinish = true;
        } else {
            tvTitleRight.setText("管理");
            isAddedTitleRightFinish = false;
        }

    }

    /**
     * Same toggle as changeTitleRight1, applied to the recommended fragment and its own flag.
     */
    private void changeTitleRight2() {
        if (mRecomdFragment != null) {
            mRecomdFragment.showItemChecked(!isRecomdTitleRightFinish);
        }
        if(!isRecomdTitleRightFinish) {
            tvTitleRight.setText("完成");
            isRecomdTitleRightFinish = true;
        } else {
            tvTitleRight.setText("管理");
            isRecomdTitleRightFinish = false;
        }
    }



}
