/*
 * Shows a list of sort options, one text view per SortFilter. The label comes from getSort, and
 * the view's selected state mirrors isChecked, so the checked option is marked through that state.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;

public class TimeAdapter extends BaseQuickAdapter<SortFilter,BaseViewHolder> {

    public TimeAdapter(int layoutResId, List<SortFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortFilter item) {
        TextView tvName= (TextView) helper.getView(R.id.tvName);
        tvName.setText(item.getSort());
        tvName.setSelected(item.isChecked());
    }
}
