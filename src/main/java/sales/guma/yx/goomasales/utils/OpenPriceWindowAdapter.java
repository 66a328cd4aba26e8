/*
 * Binds each ReportOpenPriceItem to a list row, writing one label built from its price and unit
 * count into tv_right_scroll.
 */
package sales.guma.yx.goomasales.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ReportOpenPriceItem;

public class OpenPriceWindowAdapter extends BaseQuickAdapter<ReportOpenPriceItem, BaseViewHolder> {


    public OpenPriceWindowAdapter(int layoutResId, List<ReportOpenPriceItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportOpenPriceItem item) {
        // Price 500 and number 3 give "起拍价：￥500（3台）".
        helper.setText(R.id.tv_right_scroll,"起拍价：￥"+item.price+"（"+item.number+"台）");
    }
}
