/*
 * BaseQuickAdapter that fills each match-order row from a MatchOrderItem. convert sets the text
 * fields, hides the SKU line when it is empty, picks the identifier label by category, and
 * registers child click ids so the host's item-child listener receives those taps.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MatchOrderItem;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MatchConfirmListAdapter extends BaseQuickAdapter<MatchOrderItem, BaseViewHolder> {

    public MatchConfirmListAdapter(int layoutResId, List<MatchOrderItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MatchOrderItem item) {
        String statusStr = item.getStatusstr();
        helper.setText(R.id.tvStatusStr, statusStr);//设置状态
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvPhoneName, item.getModelname());
        String skuName = item.getSkuname();
        // setGone with false hides the view; because rows are recycled, the else branch must make
        // the view visible again.
        if (StringUtils.isNullOrEmpty(skuName)) {
            helper.setGone(R.id.tvSkuName, false);
        }else {
            // Commas become two spaces, e.g. "128G,Black" shows as "128G  Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }
        
        helper.setText(R.id.tvOrderId1, "物品编号：" + item.getItemid());//设置物品编号
        helper.setText(R.id.tvStartPrice, "¥" + item.getOpenprice());//开回价格
        helper.setText(R.id.tvMatchPrice, "¥" + item.getBuyprice());

        int category = item.getCategoryid();
        // The IMEI prefix is the default for category 0 and for any category other than 1 or 2,
        // e.g. category 5 still shows "IMEI：".
        String imeiLabel = "IMEI：" + item.getImei();

        if (category == 0) {
            imeiLabel = "IMEI：" + item.getImei();
        } else if (category == 1) {
            imeiLabel = "序列号：" + item.getImei();
        } else if (category == 2) {
            imeiLabel = "SN码：" + item.getImei();
        }

        helper.setText(R.id.tvImei, imeiLabel);//设置imei
        // The clicks go to the adapter's item-child click listener, which has to tell these five
        // ids apart itself.
        helper.addOnClickListener(R.id.tvDisAgree, R.id.tvAgree, R.id.contentLayout, R.id.ivOrderCopy, R.id.ivCopy);
    }
}
