/*
 * Binds each ConsignSaleSkuBean row by writing its name and levename into two text views, with no
 * click handling or state.
 */
package sales.guma.yx.goomasales.ui.consignsale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ConsignSaleSkuBean;

public class ConsignSaleSkuAdapter extends BaseQuickAdapter<ConsignSaleSkuBean, BaseViewHolder> {
    public ConsignSaleSkuAdapter(int layoutResId, List<ConsignSaleSkuBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this once per bound row with the item at that position.
     */
    @Override
    protected void convert(BaseViewHolder helper, ConsignSaleSkuBean item) {
        helper.setText(R.id.tvName,item.getName());
        helper.setText(R.id.tvSku,item.getLevename());
    }
}
