/*
 * Binds returned items into order rows. Each row shows status, grade, model, an optional SKU, an
 * identifier labelled by category, a unit price, a reason line and action buttons. Status 3 shows
 * cancel and hurry buttons. Mail way 4 shows pickup info with its own click registration.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ReturnListItem;
import sales.guma.yx.goomasales.utils.StringUtils;

public class ReturnOrderListAdapter extends BaseQuickAdapter<ReturnListItem, BaseViewHolder> {
    public ReturnOrderListAdapter(int layoutResId, List<ReturnListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnListItem item) {
        helper.setText(R.id.tvStatusStr, item.getStatusstr());
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvPhoneName, item.getModelname());
        String skuName = item.getSkuname();
        if (StringUtils.isNullOrEmpty(skuName)) {
            helper.setGone(R.id.tvSkuName, false);
        } else {
            // Commas in the SKU name become two spaces before display.
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }
        helper.setText(R.id.tvOrderId, "物品编号：" + item.getItemid());
        String imei = item.getImei();
        if (StringUtils.isNullOrEmpty(imei)) {
            helper.setGone(R.id.llImei, false);
        } else {
            helper.setText(R.id.tvImei, getImeiTitleHint(item.getCategoryid()) + imei);
            helper.setVisible(R.id.llImei, true);
        }
        helper.setText(R.id.tvUnitPrice, "参考单价：¥" + item.getPrice());
        // Abnormal code 1 replaces the memo with a fixed notice; any other value shows the memo.
        if (item.getAbnormal()==1){
            helper.setText(R.id.tvReason,"验货结果平台不接收");
        }else{
            helper.setText(R.id.tvReason, item.getMemo());
        }
        // Cancel and hurry listeners are registered on every bind, but those buttons are only
        // visible for status 3 below.
        helper.addOnClickListener(R.id.contentLayout, R.id.ivOrderCopy, R.id.ivCopy, R.id.tvReturnDetail,
                R.id.tvCancel, R.id.tvHurry);
        if (3 == item.getStatus()) {
            helper.setVisible(R.id.tvCancel, true);
            helper.setVisible(R.id.tvHurry, true);
        } else {
            helper.setGone(R.id.tvCancel, false);
            helper.setGone(R.id.tvHurry, false);
        }
        // The pickup-info click is registered only for mail way 4, the only case in which the view
        // is shown.
        if (4 == item.getMailway()) {
            helper.setVisible(R.id.tvPickUpInfo, true);
            helper.addOnClickListener(R.id.tvPickUpInfo);
        } else {
            helper.setGone(R.id.tvPickUpInfo, false);
        }
    }

    /**
     * Picks the identifier label: category 0 gives IMEI, 1 gives the serial-number label, and any
     * other value, such as 2 or -1, gives the SN label.
     */
    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg;
        if (categoryid == 0) {
            imeiTitleMsg = "IMEI：";
        } else if (categoryid == 1) {
            imeiTitleMsg = "序列号：";
        } else {
            imeiTitleMsg = "SN码：";
        }
        return imeiTitleMsg;
    }
}
