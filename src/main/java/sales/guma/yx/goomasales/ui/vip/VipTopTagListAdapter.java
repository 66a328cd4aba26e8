/*
 * Binds each SortFilter to a tag row, showing its sort text and selected state, and forwards taps
 * on the tag to the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.vip;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;

public class VipTopTagListAdapter extends BaseQuickAdapter<SortFilter, BaseViewHolder> {

	public VipTopTagListAdapter(int layoutResId, List<SortFilter> data) {
        super(layoutResId, data);
    }

	@Override
	protected void convert(BaseViewHolder helper, SortFilter item) {
		TextView tvTagName = helper.getView(R.id.tvTagName);
		tvTagName.setText(item.getSortStr());
		// Set on every bind, so recycled rows never keep a stale selection.
		tvTagName.setSelected(item.isChecked());
		helper.addOnClickListener(R.id.tvTagName);
	}

}
