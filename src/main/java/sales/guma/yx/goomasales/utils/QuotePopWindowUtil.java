/*
 * Builds and runs a full-screen popup that lists three quote-status filter options, with at most
 * one option checked. The constructor fills the option list before it inflates the popup, and the
 * adapter works on that same list, so check flags changed in onItemClick, init and reset appear
 * once notifyDataSetChanged runs. Taps on the background, the reset button and the confirm button
 * all go to onClick. Confirming sends the checked option, or a fallback, to the filter listener
 * and closes the popup, and every dismissal also calls quoteFilterDismiss. destroyPopWindow drops
 * the window, the list and the context.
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
import sales.guma.yx.goomasales.bean.QuoteStatusBean;
import sales.guma.yx.goomasales.ui.order.adapter.QuoteFilterAdapter;

public class QuotePopWindowUtil implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {


    private static QuotePopWindowUtil popWindowUtil;
    private Activity mContext;
    private List<QuoteStatusBean> quoteStatusBeanList;
    /**
     * Option taken by the last confirm; init clears it, and confirm sends a fresh fallback option
     * while it is null.
     */
    private QuoteStatusBean curentQuoteBean;
    private QuoteFilterAdapter quoteFilterAdapter;

    private PopupWindow popupWindow;
    private SortViewHolder sortViewHolder;

    private QuoteResetListener quoteResetListener;

    private QuoteFilterListener quoteFilterListener;

    public void setQuoteFilterListener(QuoteFilterListener quoteFilterListener) {
        this.quoteFilterListener = quoteFilterListener;
    }

    public void setQuoteResetListener(QuoteResetListener quoteResetListener) {
        this.quoteResetListener = quoteResetListener;
    }

    /**
     * initData must run before initFilterWindow, because the adapter is built on
     * quoteStatusBeanList, which is still null until initData fills it.
     */
    public QuotePopWindowUtil(Activity mContext) {

        this.mContext = mContext;
        initData();
        initFilterWindow();
    }

    public QuotePopWindowUtil initFilterWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_level, null);
        sortViewHolder = new SortViewHolder(contentView);
        // The window fills the screen and is neither focusable nor closed by outside touches, so
        // tapping around the list closes it only through viewBg's click handler.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        sortViewHolder.viewBg.setOnClickListener(this);
        sortViewHolder.tvInit.setOnClickListener(this);
        sortViewHolder.tvSure.setOnClickListener(this);
        sortViewHolder.rvLevel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        quoteFilterAdapter = new QuoteFilterAdapter(R.layout.level_item, quoteStatusBeanList);
        quoteFilterAdapter.setOnItemClickListener(this);
        sortViewHolder.rvLevel.setAdapter(quoteFilterAdapter);
        // Runs on every dismissal, whether it comes from viewBg, confirm, reset or
        // destroyPopWindow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override

            public void onDismiss() {
                if (quoteFilterListener != null) {
                    quoteFilterListener.quoteFilterDismiss();
                }
            }
        });
        return this;
    }

    private void initData() {
        quoteStatusBeanList = new ArrayList<>();
        // Labels and statuses are paired by index, so "全部" gets -1, "未报价" 0 and "已报价" 1; only
        // index 1 starts checked, so a confirm before any tap reports status 0.
        String[] quoteTextArray = new String[]{"全部", "未报价", "已报价"};
        int[] quoteStatusArray = new int[]{-1, 0, 1};
        for (int i = 0; i < quoteTextArray.length; i++) {
            QuoteStatusBean quoteStatusBean = new QuoteStatusBean();
            quoteStatusBean.setQuoteText(quoteTextArray[i]);
            quoteStatusBean.setQuoteStatus(quoteStatusArray[i]);
            quoteStatusBean.setChecked(i == 1);
            quoteStatusBeanList.add(quoteStatusBean);
        }
    }

    public void showFilterPopWindow(View anchorview) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // The y offset is the anchor's top within its parent, so the popup sits that much
            // lower below the anchor; a call while it is already showing does nothing.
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
        int size = quoteStatusBeanList.size();
        for (int i = 0; i < size; i++) {
            QuoteStatusBean quoteStatusBean = quoteStatusBeanList.get(i);
            if (i == position) {
                quoteStatusBean.setChecked(true);
            } else {
                quoteStatusBean.setChecked(false);
            }
        }
        quoteFilterAdapter.notifyDataSetChanged();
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
                int size = quoteStatusBeanList.size();
                for (int i = 0; i < size; i++) {
                    QuoteStatusBean quoteStatusBean = quoteStatusBeanList.get(i);
                    if (quoteStatusBean.isChecked()) {
                        this.curentQuoteBean = quoteStatusBean;
                        break;
                    }
                }

                if (this.curentQuoteBean != null) {
                    quoteFilterListener.quoteFilterConfirm(this.curentQuoteBean);
                } else {
                    QuoteStatusBean quoteStatusBean = new QuoteStatusBean();
                    quoteStatusBean.setQuoteStatus(-1);
                    quoteStatusBean.setQuoteText("状态");
                    quoteFilterListener.quoteFilterConfirm(quoteStatusBean);
                }
                dismisFilterPopWindow();
                break;
        }
    }


    /**
     * Holds the popup's four views, which ButterKnife.bind fills from the inflated layout.
     */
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
     * Unchecks every option and forgets the confirmed one, but neither tells a listener nor closes
     * the popup; the reset button calls only this.
     */
    public void init() {
        int size = quoteStatusBeanList.size();
        for (int i = 0; i < size; i++) {
            QuoteStatusBean quoteStatusBean = quoteStatusBeanList.get(i);
            quoteStatusBean.setChecked(false);
        }
        curentQuoteBean = null;
        quoteFilterAdapter.notifyDataSetChanged();
    }


    public interface QuoteResetListener {
        void quoteReset();
    }

    /**
     * Runs init, then tells the reset listener and closes the popup; setQuoteResetListener must
     * have been called first.
     */
    public void reset() {
        init();
        quoteResetListener.quoteReset();
        dismisFilterPopWindow();
    }


    public interface QuoteFilterListener {
        void quoteFilterDismiss();

        void quoteFilterConfirm(QuoteStatusBean quoteStatusBean);
    }

    /**
     * After this the list is null, so onItemClick, init and the confirm path must not run again on
     * this instance.
     */
    public void destroyPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        if (quoteStatusBeanList != null) {
            quoteStatusBeanList.clear();
            quoteStatusBeanList = null;
        }
        popWindowUtil = null;
        mContext = null;
    }
}
