/*
 * Draws each SortFilter as a row, with its text in tv_name and a checked or unchecked icon in
 * iv_check chosen by isChecked. Callers change the selection by updating the items and notifying
 * the adapter, as DialogShelfReason does.
 */
package sales.guma.yx.goomasales.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;

public class DialogShelfReasonAdapter extends BaseQuickAdapter<SortFilter, BaseViewHolder> {

    public DialogShelfReasonAdapter(int layoutResId, List<SortFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortFilter item) {
        helper.setText(R.id.tv_name, item.getSortStr());
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.check);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.check_no);
        }
    }
}
