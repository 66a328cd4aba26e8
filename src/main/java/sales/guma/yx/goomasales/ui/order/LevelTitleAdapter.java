/*
 * Renders level entries as selectable chips. Each row shows the item's code, styled with a yellow
 * background and white text when map marks its layout position as selected, and otherwise with the
 * stroke background and the tc666 colour.
 */
package sales.guma.yx.goomasales.ui.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.LevelListBean;

public class LevelTitleAdapter extends BaseQuickAdapter<LevelListBean, BaseViewHolder> {

	/**
	 * Read and written by callers through the getter and setter; convert does not read it.
	 */
	private String selectedLevelCode;
	
	public LevelTitleAdapter(int layoutResId, List<LevelListBean> data) {
		super(layoutResId, data);
	}

	/**
	 * Keyed by layout position. convert unboxes the value directly, so every position needs an
	 * entry before its row is bound.
	 */
	public HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	
	@Override
	protected void convert(BaseViewHolder helper, final LevelListBean item) {
		helper.setText(R.id.tvLevelName, item.getCode());
		if (map.get(helper.getLayoutPosition())) {
			helper.setBackgroundRes(R.id.tvLevelName,R.drawable.shape_type_yellow);
			helper.setTextColor(R.id.tvLevelName, 0xffffffff);
		} else {
			helper.setBackgroundRes(R.id.tvLevelName,R.drawable.shape_bill_stroke);
			helper.setTextColor(R.id.tvLevelName, mContext.getResources().getColor(R.color.tc666));
		}
	}

	public String getSelectedLevelCode() {
		return selectedLevelCode;
	}

	public void setSelectedLevelCode(String selectedLevelCode) {
		this.selectedLevelCode = selectedLevelCode;
	}
}
