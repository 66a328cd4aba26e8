/*
 * Binds time filter options into rows with their label and a check icon that follows each item's
 * checked flag; to change the selection, callers update the flags on the items and refresh the
 * list.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.TimeFilter;

public class TimeFilterAdapter extends BaseQuickAdapter<TimeFilter, BaseViewHolder> {
    public HashMap<Integer, Boolean> map = new HashMap<>();

    public TimeFilterAdapter(int layoutResId, List<TimeFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeFilter item) {
        helper.setText(R.id.tv_name, item.getTimeStr());
        // Both branches set the icon, so a recycled row cannot show a stale check from another
        // item.
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.check);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.check_no);
        }
    }
}
