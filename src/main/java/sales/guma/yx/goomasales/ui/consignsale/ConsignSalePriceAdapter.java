/*
 * Binds one level price row, showing a single price when minimum and maximum agree or a
 * minimum-to-maximum range otherwise.
 */
package sales.guma.yx.goomasales.ui.consignsale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ConsignSalePriceBean;

/**
 * 价格表
 */
public class ConsignSalePriceAdapter extends BaseQuickAdapter<ConsignSalePriceBean, BaseViewHolder> {
    public ConsignSalePriceAdapter(int layoutResId, List<ConsignSalePriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsignSalePriceBean item) {
        // The level code is shown as the row name.
        helper.setText(R.id.tvName, item.getLevelcode());
        int maxprice = item.getMaxprice();
        int minprice = item.getMinprice();
        // For example min 800 and max 800 shows only 800, while min 800 and max 950 shows 800, the
        // separator views and 950.
        if (maxprice == minprice) {
            //最大值与最小值相等时，只显示一个值
            helper.setGone(R.id.tv2,false);
            helper.setGone(R.id.tv3,false);
            helper.setGone(R.id.tvPrice2,false);
            helper.setText(R.id.tvPrice1, minprice + "");
        } else {
            //最大值与最小值不相等时,显示
            // minPrice~maxPrice
            helper.setVisible(R.id.tv2,true);
            // Visibility must be restored because a recycled row may have had these views hidden
            // by an equal-price item.
            helper.setVisible(R.id.tv3,true);
            helper.setVisible(R.id.tvPrice2,true);
            helper.setText(R.id.tvPrice1, minprice + "");
            helper.setText(R.id.tvPrice2, maxprice + "");
        }
    }
}
