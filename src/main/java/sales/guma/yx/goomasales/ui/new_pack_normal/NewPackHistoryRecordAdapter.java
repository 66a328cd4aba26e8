/*
 * Binds one row per OptimizationPackListBean: level, model, pack type and name, SKU text and the
 * user's unit price. A won bid (isbid 1) shows the success flag and collapses the hint and arrow.
 * Any other value shows the failed flag and a hint chosen from bidmaxprice, userprice and isxybid.
 * Taps on contentRl reach the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.OptimizationPackListBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class NewPackHistoryRecordAdapter extends BaseQuickAdapter<OptimizationPackListBean, BaseViewHolder> {

    public NewPackHistoryRecordAdapter(int layoutResId, List<OptimizationPackListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptimizationPackListBean item) {
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvPhoneName, item.getModelname());
        helper.setText(R.id.tvPackTypeStr, item.getPacktypestr());
        helper.setText(R.id.tvPackName, item.getPackname());
        String skuName = item.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
        } else helper.setText(R.id.tvSkuName, "");
        helper.setText(R.id.tvUnitPrice, "¥" + item.getUserprice());

        if (1 == item.getIsbid()) {//中标
            helper.setImageResource(R.id.ivFlag, R.mipmap.successed);
            helper.setGone(R.id.tvFaildHint, false);
            helper.setGone(R.id.ivArrow, false);
        } else {//未中标
            helper.setImageResource(R.id.ivFlag, R.mipmap.failed);
            int bidmaxprice = item.getBidmaxprice();
            int userPrice = item.getUserprice();
            String priceHintMsg = "";
            // bidmaxprice doubles as a code. -1 gives the too-low message and 0 gives the fixed
            // one-yuan gap, both before any subtraction is done.
            if (bidmaxprice == -1) {//报价太低
                priceHintMsg = "您的出价太低";
            } else if (bidmaxprice == 0) {//比最高价低1元
                priceHintMsg = "比最高价低¥1";
            } else {
                // Otherwise the gap is the stored maximum minus the user's price. For example, 520
                // - 500 = 20 shows "比最高价低¥20".
                int intervalValue = bidmaxprice - userPrice;
                if (1 == item.getIsxybid()) {
                    if (intervalValue == 0) {
                        priceHintMsg = "比最高价低¥1";
                    } else if (intervalValue < 0) {//最高价比我的出价少
                        int newIntervalValue = Math.abs(intervalValue);
                        if (newIntervalValue > 200) priceHintMsg = "比最高价低¥100以上";
                        else priceHintMsg = "比最高价低¥" + newIntervalValue;
                    } else {
                        priceHintMsg = "比最高价低¥" + intervalValue;
                    }
                } else {
                    // When isxybid is not 1, a zero or negative gap is reported as an invalid bid
                    // or insufficient stock rather than as a price difference.
                    if (intervalValue <= 0) {
                        priceHintMsg = "报价无效或库存不足";
                    } else {
                        priceHintMsg = "比最高价低¥" + intervalValue;
                    }
                }
            }
            // The arrow and hint are re-shown here because a recycled row may have had them
            // collapsed by the won branch.
            helper.setVisible(R.id.ivArrow, true);
            helper.setVisible(R.id.tvFaildHint, true);
            helper.setText(R.id.tvFaildHint, priceHintMsg);
        }
        helper.addOnClickListener(R.id.contentRl);
    }
}
