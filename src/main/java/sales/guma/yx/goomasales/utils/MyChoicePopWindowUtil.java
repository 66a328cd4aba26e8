/*
 * Shows a full-screen popup listing MyChoiceBean entries with single selection. Tapping an entry
 * marks only that entry checked, reports its position to the ChoiceFilterListener, and closes the
 * popup. A null or empty list shows tvEmpty instead of the list. The manage button notifies the
 * listener and closes the popup; the background closes it silently apart from the dismiss
 * callback.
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

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MyChoiceBean;
import sales.guma.yx.goomasales.ui.unique.adapter.MyChoiceBeanAdapter;

public class MyChoicePopWindowUtil implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

	private PopupWindow popupWindow;
	private ChoiceViewHolder choiceViewHolder;
	private Activity mContext;
	private MyChoiceBeanAdapter myChoiceBeanAdapter;
    private List<MyChoiceBean> myChoiceBeanList;
    private static MyChoicePopWindowUtil popWindowUtil;
    private ChoiceFilterListener sortFilterListener;
    private ChoiceFilterResetListener choiceFilterResetListener;

    public void setMyChoiceFilterListener(ChoiceFilterListener sortFilterListener) {
        this.sortFilterListener = sortFilterListener;
    }

    public void setMyChoiceFilterResetListener(ChoiceFilterResetListener choiceFilterResetListener) {
        this.choiceFilterResetListener = choiceFilterResetListener;
    }

    /**
     * The list may be null, in which case only the empty text is shown and no adapter is created.
     */
    public MyChoicePopWindowUtil(Activity mContext, List<MyChoiceBean> myChoiceBeanList) {
        this.mContext = mContext;
        this.myChoiceBeanList = myChoiceBeanList;
        initFilterWindow();
    }

	/**
	 * Returns this for chaining. The adapter exists only when the list was non-null, so
	 * onItemClick, init and updateList with items need a non-null list from construction.
	 */
	public MyChoicePopWindowUtil initFilterWindow() {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_my_choice, null);
        choiceViewHolder = new ChoiceViewHolder(contentView);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(false);
		choiceViewHolder.viewBg.setOnClickListener(this);
		choiceViewHolder.tvManage.setOnClickListener(this);

        if(myChoiceBeanList!=null){

            if(myChoiceBeanList.size()>0){
                choiceViewHolder.tvEmpty.setVisibility(View.GONE);
                choiceViewHolder.rvLevel.setVisibility(View.VISIBLE);
            } else {
                choiceViewHolder.tvEmpty.setVisibility(View.VISIBLE);
                choiceViewHolder.rvLevel.setVisibility(View.GONE);
            }

            myChoiceBeanAdapter = new MyChoiceBeanAdapter(R.layout.level_item, myChoiceBeanList);
            choiceViewHolder.rvLevel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            myChoiceBeanAdapter.setOnItemClickListener(this);
            choiceViewHolder.rvLevel.setAdapter(myChoiceBeanAdapter);

        } else {
            choiceViewHolder.tvEmpty.setVisibility(View.VISIBLE);
            choiceViewHolder.rvLevel.setVisibility(View.GONE);
        }


		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
          // Fires on every dismissal, including after an item pick, a manage tap, reset and
          // destroyPopWindow.
          if (sortFilterListener != null) sortFilterListener.choiceFilterDismiss();
			}
		});

		return this;
	}

	public void showFilterPopWindow(View anchor) {
		if (popupWindow != null && !popupWindow.isShowing()) {
			// The popup sits below the anchor, shifted further down by the anchor's top offset in
			// its parent.
			popupWindow.showAsDropDown(anchor, 0, anchor.getTop());
		}
	}

	public void dismisFilterPopWindow() {
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

    public boolean isPopWindowShowing() {
	    if(popupWindow!=null && popupWindow.isShowing()){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Exactly one entry ends checked: with three entries and position 1, the flags become false,
     * true, false. The listener is told before the popup closes.
     */
    @Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		int size = myChoiceBeanList.size();
		for (int i = 0; i < size; i++) {
            MyChoiceBean myChoiceBean = myChoiceBeanList.get(i);
            myChoiceBean.setChecked(i==position);
		}

        myChoiceBeanAdapter.notifyDataSetChanged();
		if (sortFilterListener != null) sortFilterListener.choiceFilterSure(position);
        dismisFilterPopWindow();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.viewBg:
				dismisFilterPopWindow();
				break;
			case R.id.tvManage:
				if (sortFilterListener != null) sortFilterListener.choiceFilterManage();
                dismisFilterPopWindow();
				break;
			default:
				break;
		}
	}

	/**
	 * Unchecks every entry and refreshes the list without notifying any listener.
	 */
	public void init() {
		int size = myChoiceBeanList.size();
		for (int i = 0; i < size; i++) {
            MyChoiceBean myChoiceBean = myChoiceBeanList.get(i);
            myChoiceBean.setChecked(false);
		}
        myChoiceBeanAdapter.notifyDataSetChanged();
	}

	static class ChoiceViewHolder {
		@BindView(R.id.viewBg)
		View viewBg;
		@BindView(R.id.rv_level)
		RecyclerView rvLevel;
        @BindView(R.id.tvEmpty)
        TextView tvEmpty;
        @BindView(R.id.tvManage)
        TextView tvManage;

		ChoiceViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

    /**
     * setMyChoiceFilterResetListener must have been called first, since the listener is used
     * without a null check.
     */
    public void reset() {
        init();
        choiceFilterResetListener.choiceFilterReset();
        dismisFilterPopWindow();
    }

    /**
     * Stores the new list and switches visibility by its size; the adapter is refreshed only when
     * the list has entries, and a null list throws.
     */
    public void updateList(List<MyChoiceBean> choiceList) {
        myChoiceBeanList = choiceList;
        if(myChoiceBeanList.size()>0){
            choiceViewHolder.tvEmpty.setVisibility(View.GONE);
            choiceViewHolder.rvLevel.setVisibility(View.VISIBLE);
            myChoiceBeanAdapter.notifyDataSetChanged();
        } else {
            choiceViewHolder.tvEmpty.setVisibility(View.VISIBLE);
            choiceViewHolder.rvLevel.setVisibility(View.GONE);
        }
    }

    /**
     *  Popupwindow销毁
     */
    public void destroyPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        if (myChoiceBeanList != null) {
            myChoiceBeanList.clear();
        }
        popWindowUtil=null;
        mContext = null;
    }

    public interface ChoiceFilterListener {
        public void choiceFilterDismiss();

        public void choiceFilterSure(int position);

        public void choiceFilterManage();
    }

    public interface ChoiceFilterResetListener {
        public void choiceFilterReset();
    }

}
