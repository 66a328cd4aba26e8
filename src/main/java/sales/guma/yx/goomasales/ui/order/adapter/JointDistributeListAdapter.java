/*
 * Binds each joint-sale goods item to a card: status, level, model, optional SKU, item number, an
 * IMEI or serial line, creation time and three prices. Optional fields that are null or empty are
 * set GONE, so their rows collapse. Clicks on the card body, the two copy icons and the return and
 * sell buttons go to the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class JointDistributeListAdapter extends BaseQuickAdapter<JointGoodsListBean, BaseViewHolder> {

    public JointDistributeListAdapter(int layoutResId, List<JointGoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JointGoodsListBean item) {
        String statusStr = item.getStatusstr();
        helper.setText(R.id.tvStatusStr,statusStr);
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvPhoneName, item.getModelname());
        String skuName = item.getSkuname();
        if (StringUtils.isNullOrEmpty(skuName)) {
            helper.setGone(R.id.tvSkuName, false);
        } else {
            // Commas become two spaces, so "128G,Black" shows as "128G  Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }
        helper.setText(R.id.tvOrderId1,"物品编号：" + item.getItemid());
        String imei = item.getImei();
        if (StringUtils.isNullOrEmpty(imei)) {
            helper.setGone(R.id.llImei, false);
        } else {
            // The label prefix depends on categoryid; see getImeiTitleHint.
            helper.setText(R.id.tvImei, getImeiTitleHint(item.getCategoryid()) + imei);
            helper.setVisible(R.id.llImei, true);
        }
        item.getStatus();
        String isbidd = item.getIsbidd();
        String createTime = item.getCreatetime();
        if (StringUtils.isNullOrEmpty(createTime)) {
            helper.setGone(R.id.tvCreateTime, false);
        } else {
            helper.setText(R.id.tvCreateTime, "创建时间：" + createTime);
            helper.setVisible(R.id.tvCreateTime, true);
        }


        // Prices arrive as strings and must be whole numbers, since parseInt throws
        // NumberFormatException on null, empty or decimal text such as "99.5". The bid price shows
        // only when isbidd is "1" and the value is above zero; otherwise the row shows ¥- -.
        int bidPrice = Integer.parseInt(item.getBidprice());
        if ("1".equals(isbidd)) {
            if(bidPrice>0){
                helper.setText(R.id.tvReferPrice, "¥" + bidPrice);
            }else{
                helper.setText(R.id.tvReferPrice, "¥- -");
            }

        } else {
            helper.setText(R.id.tvReferPrice, "¥- -");
        }

        // Zero or a negative value shows ¥- -: "0" gives ¥- - and "1200" gives ¥1200.
        int oneBitPrice = Integer.parseInt(item.getOnebiteprice());
        if(oneBitPrice>0){
            helper.setText(R.id.tvBasePrice, "¥" + oneBitPrice);
        }else{
            helper.setText(R.id.tvBasePrice, "¥- -");
        }

        // Same rule as the base price applies to the settled price.
        int settledPrice = Integer.parseInt(item.getSettledprice());
        if(settledPrice>0){
            helper.setText(R.id.tvSettlePrice, "¥" + settledPrice);
        }else{
            helper.setText(R.id.tvSettlePrice, "¥- -");
        }

        helper.addOnClickListener(R.id.contentLayout);
        helper.addOnClickListener(R.id.ivOrderCopy);
        helper.addOnClickListener(R.id.ivCopy);


        helper.addOnClickListener(R.id.tvReturnGood);
        helper.addOnClickListener(R.id.tvSell);


    }

    /**
     * 标题前缀显示
     */
    private String getImeiTitleHint(int categoryid) {
        // A categoryid of 0 gives the IMEI label, 1 gives the serial-number label, and any other
        // value gives the SN code label.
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
