/*
 * Shows a full-screen popup of sort choices and reports the confirmed one to a TagFilterListener.
 * Each constructor builds the window at once. The entries come either from two fixed ones made by
 * initData or from a list the caller passes in, which the adapter then shares. Item taps keep one
 * entry checked, and tv_init or init unchecks them all. tv_sure passes the first checked entry to
 * the listener before dismissing, and destroyPopWindow releases the window, the list and the
 * context.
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

/**
 * 描述：标签排序筛选
 */

public class TagPopWindowUtil implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private static TagPopWindowUtil popWindowUtil;
    private Activity mContext;

    private PopupWindow popupWindow;

    //商家排序
    private List<SortFilter> sortFilterList;
    /**
     * Holds the entry confirmed by tv_sure. init resets it to null, and a confirm with nothing
     * checked reuses what it still holds.
     */
    private SortFilter sortFilter;
    private SortFilterAdapter sortFilterAdapter;

    private SortViewHolder sortViewHolder;
    private TagFilterListener sortFilterListener;

    public void setTagtFilterListener(TagFilterListener sortFilterListener) {
        this.sortFilterListener = sortFilterListener;
    }

    public TagPopWindowUtil(Activity context) {
        this.mContext = context;
        initData();
        initFilterWindow();
    }

    /**
     * The caller's list is kept by reference: taps change its entries and destroyPopWindow clears
     * it.
     */
    public TagPopWindowUtil(Activity context, List<SortFilter> sortFilterList) {
        this.mContext = context;
        this.sortFilterList = sortFilterList;
        initFilterWindow();
    }

    /**
     * Both constructors call this. Calling it again builds a second window and adapter, which
     * replace the ones in the fields.
     */
    public TagPopWindowUtil initFilterWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_level, null);
        sortViewHolder = new SortViewHolder(contentView);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        sortViewHolder.viewBg.setOnClickListener(this);
        sortViewHolder.tvInit.setOnClickListener(this);
        sortViewHolder.tvSure.setOnClickListener(this);
        sortViewHolder.rvLevel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        sortFilterAdapter = new SortFilterAdapter(R.layout.level_item, sortFilterList);
        sortFilterAdapter.setOnItemClickListener(this);
        sortViewHolder.rvLevel.setAdapter(sortFilterAdapter);

        // Fires on every dismissal, so after tv_sure the listener receives sortFilterConfirm and
        // then sortFilterDismiss.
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
        // The two arrays pair up by index, and the first entry carries an empty sort value.
        String[] sortArray = {"全部", "优质商家"};
        String[] sort = {"", "信誉极好"};
        for (int i = 0; i < sortArray.length; i++) {
            SortFilter sortFilter = new SortFilter();
            sortFilter.setSortStr(sortArray[i]);
            sortFilter.setSort(sort[i]);
            sortFilterList.add(sortFilter);
        }
    }

    public void showFilterPopWindow(View view) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // The y offset equals the anchor's top within its parent.
            popupWindow.showAsDropDown(view, 0, view.getTop());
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
        SortFilter sortFilter;
        for (int i = 0; i < size; i++) {
            sortFilter = sortFilterList.get(i);
            // Single choice: tapping index 1 checks it and unchecks every other entry, and tapping
            // an entry that is already checked leaves it checked.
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
                init();
                break;
            case R.id.tv_sure:
                int size = sortFilterList.size();
                SortFilter sortFilter1;
                for (int i = 0; i < size; i++) {
                    sortFilter1 = sortFilterList.get(i);
                    // The first checked entry in list order wins.
                    if (sortFilter1.isChecked()) {
                        sortFilter = sortFilter1;
                        break;
                    }
                }
                // If nothing is checked and no earlier choice is stored, no callback runs and the
                // window just closes. sortFilterListener must be set before this path runs.
                if (sortFilter != null) {
                    sortFilterListener.sortFilterConfirm(sortFilter.getSortStr(), sortFilter.getSort());
                }
                dismisFilterPopWindow();
                break;
        }
    }

    //初始化筛选条件
    public void init() {
        int size = sortFilterList.size();
        SortFilter sortFilter;
        for (int i = 0; i < size; i++) {
            sortFilter = sortFilterList.get(i);
            sortFilter.setChecked(false);
        }
        this.sortFilter = null;
        sortFilterAdapter.notifyDataSetChanged();
    }

    public void reset() {
        // Dismissing after the reset fires sortFilterDismiss through the dismiss listener, but
        // only if the window was showing.
        init();
        dismisFilterPopWindow();
    }

    public void destroyPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Later show and dismiss calls do nothing once this is null.
        popupWindow = null;

        if (sortFilterList != null) {
            // With the list constructor, this empties the caller's own list.
            sortFilterList.clear();
            sortFilterList = null;
        }

        popWindowUtil = null;
        mContext = null;
    }

    static class SortViewHolder {
        @BindView(R.id.rv_level)
        RecyclerView rvLevel;
        @BindView(R.id.tv_init)
        TextView tvInit;
        @BindView(R.id.tv_sure)
        TextView tvSure;
        @BindView(R.id.viewBg)
        View viewBg;

        SortViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface TagFilterListener {
        void sortFilterConfirm(String sortStr, String sort);

        void sortFilterDismiss();
    }


}
