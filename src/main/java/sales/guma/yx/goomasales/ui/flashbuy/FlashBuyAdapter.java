/*
 * Renders each FlashBuyListBean as a list row showing the model name and its props text, and
 * registers the delete icon and the content area as child click targets for the adapter's owner.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.FlashBuyListBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class FlashBuyAdapter extends BaseQuickAdapter<FlashBuyListBean, BaseViewHolder> {

    /**
     * 创建一个新的实例 FlashBuyAdapter.
     */
    public FlashBuyAdapter(int layoutResId, List<FlashBuyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashBuyListBean item) {
        helper.setText(R.id.tvName, item.getModelname());
        String desc = item.getProps();
        // A null or empty props string hides the description row, because BaseQuickAdapter's
        // setGone with false sets it to GONE.
        if (StringUtils.isNullOrEmpty(desc)) {
            helper.setGone(R.id.tvDesc, false);
        } else {
            // Commas become two spaces for display, so "a,b" shows as "a  b".
            desc = desc.replace(",", "  ");
            helper.setText(R.id.tvDesc, desc);
            helper.setVisible(R.id.tvDesc, true);
        }
        helper.addOnClickListener(R.id.ivDelete);
        helper.addOnClickListener(R.id.llContent);

    }
}
