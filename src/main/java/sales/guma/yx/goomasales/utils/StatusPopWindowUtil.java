/*
 * Shows a full-screen popup listing order status choices built from two parallel arrays, and
 * reports the confirmed choice to a StatusFilterListener. getInstance hands out one shared
 * instance, and initFilterWindow must then run before showFilterPopWindow, since it inflates the
 * layout, builds the PopupWindow and attaches the adapter to statusFilterList. Item taps change
 * the checked flags on that list and tv_init clears them. tv_sure passes the first checked entry,
 * or defaultStr with "0", to the listener and then dismisses. destroyPopWindow drops the shared
 * instance so that the next getInstance builds a fresh one.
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
import sales.guma.yx.goomasales.bean.StatusFilter;
import sales.guma.yx.goomasales.ui.order.adapter.StatusFilterAdapter;

public class StatusPopWindowUtil implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Shared instance: getInstance sets it and destroyPopWindow clears it.
     */
    private static StatusPopWindowUtil popWindowUtil;
    private Activity mContext;

    private PopupWindow popupWindow;

    //订单状态筛选
    private List<StatusFilter> statusFilterList;
    /**
     * tv_sure sets this to the first checked entry, and only tv_init resets it to null, so a later
     * confirm with nothing checked reuses whatever it still holds.
     */
    private StatusFilter selectedStatusFilter;
    private StatusFilterAdapter statusFilterAdapter;

    private PerfomanceViewHolder perfomanceViewHolder;

    private StatusFilterListener mListener;
    /**
     * Sent to the listener, paired with status "0", when tv_sure has no stored selection.
     */
    private String defaultStr ="";


    private StatusPopWindowUtil(Activity context, String[] stringArray, String[] status, String defaultStr) {
        this.mContext = context;
        this.defaultStr = defaultStr;
        // Building the list here means it exists before initFilterWindow hands it to the adapter.
        initData(stringArray, status);
    }


    public void setOnStatusListener(StatusFilterListener orderFilterListener) {
        mListener = orderFilterListener;
    }


    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * 说明：返回StatusPopWindowUtil实例
     *
     * @param context
     * @return
     */
    public static StatusPopWindowUtil getInstance(Activity context, String[] stringArray, String[] status, String defaultStr) {
        // Once an instance exists, later calls return it and ignore all their arguments, including
        // a different Activity. The check is repeated inside the lock so that two threads passing
        // the first check create only one instance.
        if (popWindowUtil == null) {
            synchronized (StatusPopWindowUtil.class) {
                if (popWindowUtil == null) {
                    popWindowUtil = new StatusPopWindowUtil(context, stringArray, status, defaultStr);
                }
            }
        }
        return popWindowUtil;
    }

    public StatusPopWindowUtil initFilterWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_level, null);
        perfomanceViewHolder = new PerfomanceViewHolder(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The background is transparent. With outside touches and focus off, the window closes
        // only through viewBg, tv_sure or the dismiss methods.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        perfomanceViewHolder.viewBg.setOnClickListener(this);
        perfomanceViewHolder.tvInit.setOnClickListener(this);
        perfomanceViewHolder.tvSure.setOnClickListener(this);
        perfomanceViewHolder.rvLevel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is given statusFilterList itself. Checked-flag changes therefore appear
        // after notifyDataSetChanged, and clearing the list in destroyPopWindow also empties the
        // adapter.
        statusFilterAdapter = new StatusFilterAdapter(R.layout.level_item, statusFilterList);
        statusFilterAdapter.setOnItemClickListener(this);
        perfomanceViewHolder.rvLevel.setAdapter(statusFilterAdapter);

        // Fires on every dismissal, including the one after tv_sure, so the listener receives
        // statusFilterConfirm before statusFilterDismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.statusFilterDismiss();
                }
            }
        });

        // Returns the shared static instance rather than this.
        return popWindowUtil;
    }


    private void initData(String[] stringArray, String[] status) {
        statusFilterList = new ArrayList<>();
        // status must have at least as many entries as stringArray, and index i of each array
        // forms one entry. Only index 0 is marked first, and every entry starts unchecked.
        for (int i = 0; i < stringArray.length; i++) {
            StatusFilter statusFilter = new StatusFilter();
            if (i == 0) {
                statusFilter.setFirst(true);
                statusFilter.setChecked(false);
            } else {
                statusFilter.setFirst(false);
                statusFilter.setChecked(false);
            }
            statusFilter.setStatusStr(stringArray[i]);
            statusFilter.setStatus(status[i]);
            statusFilterList.add(statusFilter);
        }

    }

    public void showFilterPopWindow(View view) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // The y offset equals the anchor's top within its parent, which pushes the popup that
            // much further below the anchor.
            popupWindow.showAsDropDown(view, 0, view.getTop());
        }
    }


    public boolean isPopWindowShowing() {
        boolean isShow = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            isShow = true;
        }
        return isShow;
    }

    public void dismisFilterPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the first entry toggles it and gives every other entry its new state: with all
        // unchecked, tapping index 0 checks all, and tapping it again unchecks all. flag is read
        // when the loop reaches index 0, before any other entry uses it. Tapping any other entry
        // leaves only that one checked. If index 2 is already checked, tapping it unchecks it at
        // the clear step and rechecks it at the toggle.
        StatusFilter statusFilter = statusFilterList.get(position);
        int size = statusFilterList.size();
        boolean flag = false;
        StatusFilter statusFilter1;
        for (int i = 0; i < size; i++) {
            statusFilter1 = statusFilterList.get(i);
            if (statusFilter.isFirst()) {//点击的是第一个
                if (i == position) {
                    flag = statusFilter.isChecked();
                    statusFilter.setChecked(!flag);
                    continue;
                }
                statusFilter1.setChecked(!flag);
                continue;
            }
            //点击的不是第一个
            if (statusFilter1.isChecked()) {//如果有选择的只改变一个
                statusFilter1.setChecked(false);
            }
            if (i != position) continue;
            statusFilter1.setChecked(!statusFilter1.isChecked());
        }
        statusFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBg:
                dismisFilterPopWindow();
                break;
            case R.id.tv_init:
                int size = statusFilterList.size();
                StatusFilter statusFilter;
                for (int i = 0; i < size; i++) {
                    statusFilter = statusFilterList.get(i);
                    statusFilter.setChecked(false);
                }
                // Clearing the stored choice makes the next tv_sure with nothing checked fall back
                // to defaultStr.
                selectedStatusFilter = null;
                statusFilterAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_sure:

                size = statusFilterList.size();
                for (int i = 0; i < size; i++) {
                    statusFilter = statusFilterList.get(i);
                    // The first checked entry in list order wins, so after the first entry has
                    // checked everything, index 0 is reported.
                    if (statusFilter.isChecked()) {
                        selectedStatusFilter = statusFilter;
                        break;
                    }
                }
                // Both branches call mListener, so setOnStatusListener must run before tv_sure is
                // tapped.
                if(selectedStatusFilter != null){
                    mListener.statusFilterConfirm(selectedStatusFilter.getStatusStr(),selectedStatusFilter.getStatus());
                }else{
                    mListener.statusFilterConfirm(defaultStr,"0");
                }
                dismisFilterPopWindow();
                break;
        }
    }


    public interface StatusFilterListener {
        void statusFilterConfirm(String statusStr, String mStatus);

        void statusFilterDismiss();
    }


    static class PerfomanceViewHolder {
        @BindView(R.id.rv_level)
        RecyclerView rvLevel;
        @BindView(R.id.tv_init)
        TextView tvInit;
        @BindView(R.id.tv_sure)
        TextView tvSure;
        @BindView(R.id.viewBg)
        View viewBg;

        PerfomanceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void destroyPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Once the window is null, later show and dismiss calls do nothing.
        popupWindow = null;

        if (statusFilterList != null) {
            statusFilterList.clear();
            statusFilterList = null;
        }


        // Clearing the shared instance makes the next getInstance build a new one from fresh
        // arrays and context.
        popWindowUtil = null;
        mContext = null;
    }

}
