/*
 * Binds sort options into rows with their label and a check icon that follows each option's
 * checked flag, so callers change the flag on the items and refresh to move the mark.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;

public class SortFilterAdapter extends BaseQuickAdapter<SortFilter, BaseViewHolder> {

    public SortFilterAdapter(int layoutResId, List<SortFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortFilter item) {
        helper.setText(R.id.tv_name, item.getSortStr());
        // Both branches set the icon, so a recycled row never keeps the previous option's mark.
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.check);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.check_no);
        }
    }
}
