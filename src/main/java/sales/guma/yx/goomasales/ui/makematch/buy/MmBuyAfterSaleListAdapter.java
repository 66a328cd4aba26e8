/*
 * Renders one after-sale list row per `MmBuyReturnListBean` in BaseQuickAdapter's `convert`
 * callback. It sets the row's text, and shows or hides the optional lines (SKU, sealed bag id,
 * identifier, source label) from the bean's values. It also registers child view ids whose clicks
 * the host handles. `getImeiTitleHint` chooses the identifier line's prefix by category.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MmBuyReturnListBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MmBuyAfterSaleListAdapter extends BaseQuickAdapter<MmBuyReturnListBean, BaseViewHolder> {


    public MmBuyAfterSaleListAdapter(int layoutResId, List<MmBuyReturnListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MmBuyReturnListBean item) {
        helper.setText(R.id.tvCreateTime,"申请时间："+item.getCreatetime());
        item.getStatus();
        helper.setText(R.id.tvStatusStr,item.getStatusstr());
        helper.setText(R.id.tvLevel,item.getLevel());
        helper.setText(R.id.tvPhoneName,item.getModelname());
        String skuName = item.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Commas become two spaces, e.g. `"128G,Black"` shows as `"128G  Black"`.
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName,true);
        } else {
            // `setGone(id, false)` hides the view with `GONE`. Rows are recycled, so every
            // optional view is set one way or the other on each bind; otherwise a previous item's
            // visibility would carry over.
            helper.setGone(R.id.tvSkuName, false);
        }
        helper.setText(R.id.tvOrderId,"物品编号："+item.getItemid());
        String bagId = item.getSealedbagid();
        // The bag line appears only when category is 0 and the bag id is non-empty; any other
        // category hides it even if a bag id exists.
        if(item.getCategoryid()==0&&!StringUtils.isNullOrEmpty(bagId)){
            helper.setVisible(R.id.bagIdLayout, true);
            helper.setText(R.id.tvBagId,"密封袋编号："+bagId);
        }else {
            helper.setGone(R.id.bagIdLayout, false);
        }
        String imeiStr = item.getImei();
        if (StringUtils.isNullOrEmpty(imeiStr)) {
            helper.setGone(R.id.tvOrderImei, false);
            helper.setGone(R.id.ivCopy, false);
        } else {
            helper.setVisible(R.id.tvOrderImei, true);
            helper.setVisible(R.id.ivCopy, true);
            // The prefix depends on category, e.g. category 1 with identifier `"ABC123"` displays
            // as `"序列号：ABC123"`.
            helper.setText(R.id.tvOrderImei, getImeiTitleHint(item.getCategoryid()) + imeiStr);
        }
        //来源为2时显示非拆质检标签
        if(item.getSource()==2){
            helper.setVisible(R.id.tvSourceLabel,true);
            helper.setText(R.id.tvSourceLabel,"【非拆质检】");
        }else{
            helper.setGone(R.id.tvSourceLabel,false);
        }
        // Re-registered on every bind; clicks on these children reach the item-child click
        // listener set by the host, not `convert`.
        helper.addOnClickListener(R.id.ivOrderCopy, R.id.ivCopy, R.id.contentLayout, R.id.ivBagCopy);
    }


    //按品类返回串号标题
    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg;
        // Category 0 and 1 get their own prefixes; every other value, negatives included, falls
        // through to the SN prefix.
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
