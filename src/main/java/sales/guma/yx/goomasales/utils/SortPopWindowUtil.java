/*
 * Builds and runs a full-screen popup that lists sort options, each a label with a sort code, with
 * at most one option checked. The option list comes from initData or from the caller, and the
 * adapter works on that same list, so check flags set in onItemClick, init and reset appear after
 * notifyDataSetChanged. Taps on the background, reset and confirm go to onClick. Confirming passes
 * the checked option's label and code, or a fallback, to the sort listener and closes the popup,
 * and every dismissal also calls sortFilterDismiss.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.ui.order.adapter.SortFilterAdapter;

public class SortPopWindowUtil implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {


    private static SortPopWindowUtil popWindowUtil;
    private Activity mContext;
    private List<SortFilter> sortFilterList;
    /**
     * Option taken by the last confirm; init sets it back to null.
     */
    private SortFilter sortFilter;
    private SortFilterAdapter sortFilterAdapter;

    private PopupWindow popupWindow;
    private SortViewHolder sortViewHolder;

    private SortFilterResetListener sortFilterResetListener;
    private SortFilterListener sortFilterListener;

    public void setSortFilterListener(SortFilterListener sortFilterListener) {
        this.sortFilterListener = sortFilterListener;
    }
    public void setSortFilterResetListener(SortFilterResetListener sortFilterResetListener) {
        this.sortFilterResetListener = sortFilterResetListener;
    }

    public SortPopWindowUtil(Activity mContext) {

        this.mContext = mContext;
        initData();
        initFilterWindow();
    }
    /**
     * Uses the caller's list as given and skips initData; the adapter shares that list, so its
     * check flags decide what confirm reports.
     */
    public SortPopWindowUtil(Activity mContext, List<SortFilter> sortFilterList) {
        this.mContext = mContext;
        this.sortFilterList = sortFilterList;
        initFilterWindow();
    }

    public SortPopWindowUtil initFilterWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_level, null);
        sortViewHolder = new SortViewHolder(contentView);
        // The window is full screen, not focusable and not closed by outside touches, so taps
        // around the list close it only through viewBg's click handler.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        sortViewHolder.viewBg.setOnClickListener(this);
        sortViewHolder.tvInit.setOnClickListener(this);
        sortViewHolder.tvSure.setOnClickListener(this);
        sortViewHolder.rvLevel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        sortFilterAdapter = new SortFilterAdapter(R.layout.level_item, sortFilterList);
        sortFilterAdapter.setOnItemClickListener(this);
        sortViewHolder.rvLevel.setAdapter(sortFilterAdapter);
        // Any dismissal, including those from confirm, reset and destroyPopWindow, reaches
        // sortFilterDismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override

            public void onDismiss() {
                if (sortFilterListener != null) {
                    sortFilterListener.sortFilterDismiss();
                }
            }
        });
        return this;
    }

    private void initData() {
        sortFilterList = new ArrayList<>();
        // Labels and codes are paired by index: "默认排序" gets "0", "低价优先" "3", "高价优先" "4", "低等级优先"
        // "2" and "高等级优先" "1"; no option starts checked.
        String[] sortArray = new String[]{"默认排序", "低价优先", "高价优先", "低等级优先", "高等级优先"};
        String[] sort = new String[]{"0", "3", "4", "2", "1"};
        for (int i = 0; i < sortArray.length; i++) {
            SortFilter sortFilter = new SortFilter();
            sortFilter.setSortStr(sortArray[i]);
            sortFilter.setSort(sort[i]);
            sortFilterList.add(sortFilter);
        }
    }

    public void showFilterPopWindow(View anchorview) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // The y offset is the anchor's top within its parent; a call while the popup is
            // showing does nothing.
            popupWindow.showAsDropDown(anchorview, 0, anchorview.getTop());
        }
    }

    public void dismisFilterPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopWindowShowing() {
        boolean isShow = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            isShow = true;
        }
        return isShow;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int size = sortFilterList.size();
        for (int i = 0; i < size; i++) {
            SortFilter sortFilter = sortFilterList.get(i);
            if (i == position) {
                sortFilter.setChecked(true);
            } else {
                sortFilter.setChecked(false);
            }
        }
        sortFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;

            case R.id.tv_init:
                //重置
                init();
                break;

            case R.id.tv_sure:
                //确定
                int size = sortFilterList.size();
                for (int i = 0; i < size; i++) {
                    SortFilter sortFilter = sortFilterList.get(i);
                    if (sortFilter.isChecked()) {
                        this.sortFilter = sortFilter;
                        break;
                    }
                }

                if (this.sortFilter != null) {
                    sortFilterListener.sortFilterConfirm(this.sortFilter.getSortStr(), this.sortFilter.getSort());
                } else {
                    sortFilterListener.sortFilterConfirm("排序", "0");
                }
                dismisFilterPopWindow();
                break;
        }
    }


    static class SortViewHolder {
        @BindView(R.id.viewBg)
        View viewBg;
        @BindView(R.id.rv_level)
        RecyclerView rvLevel;
        @BindView(R.id.tv_init)
        TextView tvInit;
        @BindView(R.id.tv_sure)
        TextView tvSure;

        SortViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Unchecks every option and forgets the last pick, without telling a listener or closing the
     * popup; the reset button calls only this.
     */
    public void init() {
        int size = sortFilterList.size();
        for (int i = 0; i < size; i++) {
            SortFilter sortFilter = sortFilterList.get(i);
            sortFilter.setChecked(false);
        }
        sortFilter = null;
        sortFilterAdapter.notifyDataSetChanged();
    }


    public interface SortFilterResetListener{
        void sortFilterReset();
    }
    /**
     * Runs init, then tells the reset listener and closes the popup; setSortFilterResetListener
     * must have been called first.
     */
    public void reset(){
        init();
        sortFilterResetListener.sortFilterReset();
        dismisFilterPopWindow();
    }


    public interface SortFilterListener {
        void sortFilterDismiss();

        void sortFilterConfirm(String sortStr, String sort);
    }

    /**
     * The list is cleared and set to null here, so onItemClick, init and confirm must not run on
     * this instance afterwards; when the caller supplied the list, clearing it empties the
     * caller's list as well.
     */
    public void destroyPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        if (sortFilterList != null) {
            sortFilterList.clear();
            sortFilterList = null;
        }
        popWindowUtil = null;
        mContext = null;
    }
}
