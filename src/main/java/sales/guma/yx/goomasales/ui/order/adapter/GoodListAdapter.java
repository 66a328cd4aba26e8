/*
 * Binds a simple goods row with grade, model name, spec text with commas widened to double spaces,
 * and item number, sending only the copy icon's tap to the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.GoodsInfoBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class GoodListAdapter extends BaseQuickAdapter<GoodsInfoBean, BaseViewHolder> {

    public GoodListAdapter(int layoutResId, List<GoodsInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoBean bean) {
        helper.setText(R.id.tv_level, bean.getLevelcode());
        helper.setText(R.id.tv_name, bean.getModelname());

        String skuName = bean.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tv_desc, skuName);
        } else {
            // Clearing the text keeps a recycled row from showing the previous item's spec.
            helper.setText(R.id.tv_desc, "");
        }

        helper.setText(R.id.tvCode, "物品编号：" + bean.getItemid());

       helper.addOnClickListener(R.id.ivCopy);

    }


}
