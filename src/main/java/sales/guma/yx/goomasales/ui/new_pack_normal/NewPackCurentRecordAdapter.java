/*
 * Binds one row per MatchPriceBean: level, model and SKU text, and a price line that adds the
 * highest bid only when it is positive. The out marker and rank remark show only when the item
 * carries them. Taps on the content area and the change-price button go to the adapter's
 * child-click listener.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class NewPackCurentRecordAdapter extends BaseQuickAdapter<MatchPriceBean, BaseViewHolder> {

    public NewPackCurentRecordAdapter(int layoutResId, List<MatchPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPriceBean item) {
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvName, item.getModelname());
        String skuName = item.getSkuname();
        // Rows are recycled, so the empty branch must still clear the previous item's text. Commas
        // become two spaces, so "8G,128G" shows as "8G  128G".
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
        } else helper.setText(R.id.tvSkuName, "");

        String maxPrice = item.getMaxquoteprice();
        String priceMsg = "本场出价¥" + item.getUserprice();
        // A non-empty max price must be numeric text, because it is parsed as a double. A value of
        // "0" or below leaves only the user's own bid in the line.
        if (!StringUtils.isNullOrEmpty(maxPrice) && Double.parseDouble(maxPrice) > 0) {
            priceMsg += "，最高出价¥" + maxPrice;
        }
        helper.setText(R.id.tvPrice, priceMsg);

        if (1 == item.getIsout()) {
            helper.setVisible(R.id.tvOut, true);
        } else helper.setGone(R.id.tvOut, false);

        String quoteRankRemark = item.getQuoterankremark();
        if (!StringUtils.isNullOrEmpty(quoteRankRemark)) {
            helper.setVisible(R.id.tvQuoteRankRemark, true);
            helper.setText(R.id.tvQuoteRankRemark, quoteRankRemark);
        } else helper.setGone(R.id.tvQuoteRankRemark, false);

        helper.addOnClickListener(R.id.llContent);
        helper.addOnClickListener(R.id.tvChangePrice);
    }
}
