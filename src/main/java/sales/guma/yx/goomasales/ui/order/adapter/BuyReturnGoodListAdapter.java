/*
 * Fills each row of a return-goods list from a BuyReturnGoodBean: request time, status, grade,
 * model, sku text and item number. It also adds an optional sealed-bag number and an optional
 * identifier line whose label depends on the category. Rows missing a field hide the matching
 * view, and the copy, return and content views are registered as child-click targets for the
 * host's listener.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BuyReturnGoodBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class BuyReturnGoodListAdapter extends BaseQuickAdapter<BuyReturnGoodBean, BaseViewHolder> {

    public BuyReturnGoodListAdapter(int layoutResId, List<BuyReturnGoodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyReturnGoodBean item) {
        helper.setText(R.id.tvCreateTime,"申请时间："+item.getCreatetime());
        item.getStatus();
        helper.setText(R.id.tvStatusStr,item.getStatusstr());
        helper.setText(R.id.tvLevel,item.getLevelcode());
        helper.setText(R.id.tvPhoneName,item.getModelname());
        //skuname为空时特殊处理
        String skuName=item.getSkuname();
        // Commas in the sku become two spaces, and a null or empty sku removes the view from
        // layout.
        if(!StringUtils.isNullOrEmpty(skuName)){
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }else{
            helper.setGone(R.id.tvSkuName,false);
        }
        helper.setText(R.id.tvOrderId, "物品编号：" + item.getItemid());
        String bagId=item.getSealedbagid();
        // The sealed-bag row appears only for category 0 with a non-empty bag id; otherwise the
        // whole layout is gone.
        if(item.getCategoryid()==0&&!StringUtils.isNullOrEmpty(bagId)){
            helper.setVisible(R.id.bagIdLayout,true);
            helper.setText(R.id.tvBagId,"密封袋编号："+bagId);
        }else{
            helper.setGone(R.id.bagIdLayout,false);
        }

        String imeiStr = item.getImei();
        // With no identifier, both the line and its copy icon are gone, so that copy target cannot
        // be tapped.
        if(StringUtils.isNullOrEmpty(imeiStr)){
            helper.setGone(R.id.tvOrderImei,false);
            helper.setGone(R.id.ivCopy,false);
        }else{
            helper.setVisible(R.id.tvOrderImei,true);
            helper.setVisible(R.id.ivCopy,true);
            helper.setText(R.id.tvOrderImei, getImeiTitleHint(item.getCategoryid()) + imeiStr);
        }
        helper.addOnClickListener(R.id.tvReturnGood,R.id.ivOrderCopy,R.id.ivCopy,R.id.contentLayout,R.id.ivBagCopy);
    }

    /**
     * Picks the identifier label by category: 0 gives the IMEI label, 1 the serial-number label,
     * and any other value the SN label.
     */
    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg;
        if(categoryid==0){
            imeiTitleMsg="IMEI：";
        }else if(categoryid==1){
            imeiTitleMsg="序列号：";
        }else{
            imeiTitleMsg="SN码：";
        }
        return  imeiTitleMsg;
    }
}
