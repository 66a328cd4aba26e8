/*
 * Binds each row of the user's distribution list. The distribution state sets the status text and
 * whether the remove action shows. Grade, model, spec, serial and order time are filled as in the
 * order adapters. The distribution price decides both the price text and the action button's
 * label. Taps on the copy icons and on the remove and distribute actions go to the adapter's
 * child-click listener.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 分销 我的分销列表
 */

public class DistributeListAdapter extends BaseQuickAdapter<GoodsListItem, BaseViewHolder> {

    public DistributeListAdapter(int layoutResId, List<GoodsListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListItem item) {
        int isdistri = item.getIsdistri();

        // Only isdistri 0 and 1 are handled; any other value leaves the status text and remove
        // action as the recycled holder had them.
        if (isdistri == 0) {
            helper.setText(R.id.tvStatusStr, "待分销");
            helper.setGone(R.id.tvRemove, false);

        } else if (1 == isdistri) {
            helper.setText(R.id.tvStatusStr, "分销中");
            helper.setVisible(R.id.tvRemove, true);
        }

        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvPhoneName, item.getModelname());
        String skuName = item.getSkuname();
        if (StringUtils.isNullOrEmpty(skuName)) {
            helper.setGone(R.id.tvSkuName, false);
        } else {
            // Commas become two spaces, so "8GB,128GB" shows as "8GB  128GB".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }
        helper.setText(R.id.tvOrderId1, "物品编号：" + item.getItemid());
        String imei = item.getImei();
        if (StringUtils.isNullOrEmpty(imei)) {
            helper.setGone(R.id.llImei, false);
        } else {
            helper.setText(R.id.tvImei, getImeiTitleHint(item.getCategoryid()) + imei);
            helper.setVisible(R.id.llImei, true);
        }
        String createTime = item.getCreatetime();
        if (StringUtils.isNullOrEmpty(createTime)) {
            helper.setGone(R.id.tvCreateTime, false);
        } else {
            helper.setText(R.id.tvCreateTime, "下单时间：" + createTime);
            helper.setVisible(R.id.tvCreateTime, true);
        }

        String distriprice = item.getDistriprice();
        // A null, empty or literal "0" price shows the dash placeholder and the plain distribute
        // label; any other string, even "0.00", is shown as-is with the change-price label.
        if (StringUtils.isNullOrEmpty(distriprice) || "0".equals(distriprice)) {
            helper.setText(R.id.tvPrice1, "¥- -");
            helper.setText(R.id.tvDistribute, "分销");
        } else {
            helper.setText(R.id.tvPrice1, "¥" + distriprice);
            helper.setText(R.id.tvDistribute, "改分销价");
        }

        helper.addOnClickListener(R.id.contentLayout);
        helper.addOnClickListener(R.id.ivOrderCopy);
        helper.addOnClickListener(R.id.ivCopy);
        helper.addOnClickListener(R.id.tvRemove);
        helper.addOnClickListener(R.id.tvDistribute);
    }

    /**
     * Category 0 gives the IMEI prefix, 1 the serial-number prefix, and every other value the
     * SN-code prefix.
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
