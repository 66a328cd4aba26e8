/*
 * Binds quote-status filter options into rows with a checked or unchecked icon taken from each
 * item's checked flag. Selection lives in the items, so a change shows once that item is rebound.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.QuoteStatusBean;

public class QuoteFilterAdapter extends BaseQuickAdapter<QuoteStatusBean, BaseViewHolder> {
    public QuoteFilterAdapter(int layoutResId, List<QuoteStatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteStatusBean item) {
        helper.setText(R.id.tv_name, item.getQuoteText());
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.check);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.check_no);
        }
    }
}
