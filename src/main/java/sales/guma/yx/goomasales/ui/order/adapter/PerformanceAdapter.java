/*
 * Binds bid packs into checklist rows. The checked icon comes from map, keyed by the row's layout
 * position, not from the item.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BidPackListItem;

public class PerformanceAdapter extends BaseQuickAdapter<BidPackListItem, BaseViewHolder> {
    /**
     * Must hold an entry for every bound position. convert unboxes the Boolean, and a missing key
     * throws NullPointerException.
     */
    public HashMap<Integer, Boolean> map = new HashMap<>();

    public PerformanceAdapter(int layoutResId, List<BidPackListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BidPackListItem item) {
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_name, item.getPackname());
        if (map.get(layoutPosition)) {
            helper.setImageResource(R.id.iv_check, R.mipmap.check);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.check_no);
        }
    }
}
