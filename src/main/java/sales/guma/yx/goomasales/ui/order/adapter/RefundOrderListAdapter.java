/*
 * Binds refund applications into order rows: time, status, grade, model, optional SKU and IMEI,
 * and three prices shown either in yuan or as a placeholder. Status strings "1" and "2" hide the
 * settlement price. Only status "1" shows the inspected-goods bar with its return button.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.RefundBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class RefundOrderListAdapter extends BaseQuickAdapter<RefundBean, BaseViewHolder> {
    public RefundOrderListAdapter(int layoutResId, List<RefundBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundBean item) {
        helper.setText(R.id.tvCreateTime, "申请时间：" + item.getCreatetime());
        String status = item.getStatus();
        helper.setText(R.id.tvStatusStr, item.getStatusstr());
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvPhoneName, item.getModelname());
        String skuName = item.getSkuname();
        if (StringUtils.isNullOrEmpty(skuName)) {
            helper.setGone(R.id.tvSkuName, false);
        } else {
            // Commas become two spaces, so 128G,Black shows as 128G  Black.
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }
        helper.setText(R.id.tvOrderId, "物品编号：" + item.getItemid());
        String imei = item.getImei();
        if (StringUtils.isNullOrEmpty(imei)) {
            helper.setGone(R.id.llImei, false);
        } else {
            helper.setText(R.id.tvOrderImei, "IMEI：" + imei);
            helper.setVisible(R.id.llImei, true);
        }
        //参考价
        int referprice = Integer.parseInt(item.getSaleprice());
        // Sale and apply prices must be integer strings, since Integer.parseInt throws on anything
        // else. Zero or negative values show the ¥- - placeholder.
        if (referprice > 0) {
            helper.setText(R.id.tvReferPrice, "¥" + referprice);
        } else {
            helper.setText(R.id.tvReferPrice, "¥- -");
        }
        int bottomPrice = Integer.parseInt(item.getApplyprice());
        if (bottomPrice > 0) {
            helper.setText(R.id.tvBasePrice, "¥" + bottomPrice);
        } else {
            helper.setText(R.id.tvBasePrice, "¥- -");
        }
        //最终结算金额
        int endPrice = Integer.parseInt(item.getRefundprice());
        // refundprice is parsed before this check, so it must be a valid integer even for statuses
        // 1 and 2, where the placeholder is shown instead.
        if ("1".equals(status) || "2".equals(status)) {
            helper.setText(R.id.tvSettlePrice, "¥- -");
        } else {
            helper.setText(R.id.tvSettlePrice, "¥" + endPrice);
        }
        if ("1".equals(status)) {
            helper.setVisible(R.id.inspectGoodLl, true);
            // The return button's click is registered only while status is "1", which is when its
            // bar is visible.
            helper.addOnClickListener(R.id.tvReturnGood);
        } else {
            helper.setGone(R.id.inspectGoodLl, false);
        }
        helper.addOnClickListener(R.id.contentLayout);
        helper.addOnClickListener(R.id.ivOrderCopy);
        helper.addOnClickListener(R.id.ivCopy);
    }
}
