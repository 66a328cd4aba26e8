/*
 * Hosts three tabbed child lists in one container and switches between them by hiding and showing
 * child fragments rather than replacing them. A tap, or the starting value of selectPosition, goes
 * through changeSelectView. That method updates the tab highlights, clears the host activity's
 * selected item ids and clears the target list's keyword. switchFragment then adds the target on
 * its first visit or shows it on later ones. selectPosition is the shared state that setKeyword
 * and refreshData use to send calls only to the visible list.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleGoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.ui.order.WaitConfirmSaleActivity;

public class DirectWaitConfirmGoodFragmt extends BaseV4Fragment  {

    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvBatchAdd)
    TextView tvBatchAdd;
    @BindView(R.id.tvHandAdd)
    TextView tvHandAdd;
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    Unbinder unbinder;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    private DirectWaitConfirmAllFragment mAllFragment;
    private DirectWaitConfirmBatchFragment mBatchFragment;
    /**
     * A second instance of the batch list class, built with 9 instead of 3 as its last argument;
     * it backs the third tab.
     */
    private DirectWaitConfirmBatchFragment mFlowFragment;
    /**
     * Null until the first switchFragment call; after that it holds the visible child, which the
     * next switch hides.
     */
    private BaseV4Fragment mCurrentFragment;
    private String keyword;
    /**
     * Public so a caller can set it before the view is created; initView reads it to pick the
     * opening tab, where 0 is the all list, 1 the batch list and any other value the third list.
     */
    public int selectPosition;


    public static DirectWaitConfirmGoodFragmt newInstance(String type, boolean isNeedGetData) {

        Bundle args = new Bundle();
        DirectWaitConfirmGoodFragmt fragment = new DirectWaitConfirmGoodFragmt();
        // The status and position keys both receive the same type string.
        args.putString("status", type);
        args.putString("position", type);
        args.putBoolean("isNeedGetData", isNeedGetData);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_direct_wait_confirm_good, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        topLayout.setBackgroundColor(getResources().getColor(R.color.cBg));
        // New child instances are built on every onCreateView, so a recreated view starts with
        // fresh lists.
        mAllFragment = DirectWaitConfirmAllFragment.newInstance("0", true);
        mBatchFragment = DirectWaitConfirmBatchFragment.newInstance("3", true, 3);
        mFlowFragment = DirectWaitConfirmBatchFragment.newInstance("3", true, 9);

        if (selectPosition == 0) {
            changeSelectView(0);
            switchFragment(mAllFragment);
        } else if (selectPosition == 1) {
            changeSelectView(1);
            switchFragment(mBatchFragment);
        } else {
            changeSelectView(2);
            switchFragment(mFlowFragment);
        }
    }

    @OnClick({R.id.tvAll, R.id.tvBatchAdd, R.id.tvHandAdd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                // changeSelectView must run before switchFragment, because switchFragment reads
                // the updated selectPosition to tag a batch-class child; tapping tvHandAdd sets it
                // to 2, which gives the tag DirectWaitConfirmBatchFragment2.
                changeSelectView(0);
                switchFragment(mAllFragment);
                break;
            case R.id.tvBatchAdd:
                changeSelectView(1);
                switchFragment(mBatchFragment);
                break;
            case R.id.tvHandAdd:
                changeSelectView(2);
                switchFragment(mFlowFragment);
                break;
        }
    }


    private void switchFragment(BaseV4Fragment targetFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        String tag;
        // On the first visit the child is added with a tag; later visits only toggle visibility,
        // so each child keeps its state across tab changes.
        if (!targetFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            // both batch tabs share a fragment class, so the tag depends on the selected tab
            if (targetFragment instanceof DirectWaitConfirmAllFragment) {
                tag = "DirectWaitConfirmAllFragment" + 1;
            } else if (targetFragment instanceof DirectWaitConfirmBatchFragment) {
                if (selectPosition == 1) {
                    tag = "DirectWaitConfirmBatchFragment";
                } else {
                    tag = "DirectWaitConfirmBatchFragment" + 2;
                }
            } else
                tag = "DirectWaitConfirmHandFragment";

            transaction.add(R.id.contentLl, targetFragment, tag).commit();
        } else {
            // The hide and the show go into one transaction, which is committed once.
            transaction.hide(mCurrentFragment);
            transaction.show(targetFragment).commit();
        }
        mCurrentFragment = targetFragment;
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
        // Only the visible tab receives the keyword; the null checks cover calls made before
        // initView has built the children.
        if(selectPosition == 0){
            if(mAllFragment != null) {
                mAllFragment.setKeyword(keyword);
            }
        }
        else if (selectPosition == 1) {
            if(mBatchFragment != null){
                mBatchFragment.setKeyword(keyword);
            }
        }
        else {
            if(mFlowFragment != null){
                mFlowFragment.setKeyword(keyword);
            }
        }
    }

    private void changeSelectView(int position) {
        tvAll.setSelected(false);
        tvBatchAdd.setSelected(false);
        tvHandAdd.setSelected(false);
        // The cast requires the host to be a WaitConfirmSaleActivity, or it throws
        // ClassCastException; the host's stored item ids are cleared on every tab change,
        // including the one made in initView.
        WaitConfirmSaleActivity activity = (WaitConfirmSaleActivity)getActivity();
        activity.clearItemIdStr();

        if (position == 0) {
            tvAll.setSelected(true);
            // Entering a tab resets its keyword to empty, so a search typed on another tab does
            // not carry over.
            mAllFragment.setKeyword("");
        } else if (position == 1) {
            tvBatchAdd.setSelected(true);
            mBatchFragment.setKeyword("");
        } else {
            tvHandAdd.setSelected(true);
            mFlowFragment.setKeyword("");
        }
        selectPosition = position;
    }

    public void refreshData(){
        if(selectPosition == 0){
            // The all tab reloads through getData, while both batch-class tabs use refreshData;
            // none of these is null-checked, so this call needs the view to have been created.
            mAllFragment.getData();
        }else if(selectPosition == 1){
            mBatchFragment.refreshData();
        }else{
            mFlowFragment.refreshData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings; the child fragment fields stay set until the
        // next onCreateView replaces them.
        unbinder.unbind();
    }

}
