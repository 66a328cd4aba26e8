/*
 * Binds combined purchase orders into list cards built from the item's order, product and shop
 * parts. convert fills the fixed fields and hides every action view. It then shows only the
 * actions allowed by the order's status, return status and type, and finally writes the price line
 * and registers child clicks. The host receives taps through the adapter's child-click listener
 * and tells the views apart by id.
 */
package sales.guma.yx.goomasales.ui.store.buy;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aliyun.common.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.CombineBuyOrder;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineShopBean;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class CombineBuyListAdapter extends BaseQuickAdapter<CombineBuyOrder, BaseViewHolder> {

    public CombineBuyListAdapter(int layoutResId, @Nullable List<CombineBuyOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CombineBuyOrder item) {
        CombineBuyOrder.OrderBean orderBean = item.getOrder();
        CombineProductBean productBean = item.getProduct();
        CombineShopBean shopBean = item.getShop();
        helper.setText(R.id.tvGoodName, productBean.getModelname());
        helper.setText(R.id.tvStatus, orderBean.getStatusstr());
        ImageView imageView = helper.getView(R.id.ivPhone);
        GlideUtils.showRoundCornerImgNoCache(mContext, productBean.getImg(), imageView, 5, false);
        String skuStr = productBean.getSkuname();
        // A missing SKU removes the row with setGone; otherwise commas become double spaces, so
        // a,b shows as a  b.
        if (StringUtils.isNullOrEmpty(skuStr)) {
            helper.setGone(R.id.tvSkuName, false);
        } else {
            skuStr = skuStr.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuStr);
            helper.setVisible(R.id.tvSkuName, true);
        }
        helper.setText(R.id.tvUnitPrice, "¥"+productBean.getAmount());
        helper.setText(R.id.tvCount, "x"+orderBean.getNumber());
        helper.setText(R.id.tvTime, "下单时间：" + orderBean.getCreatetime());
        helper.setText(R.id.tvArea, shopBean.getShopname());
        // Every action view is hidden first because cards are recycled and a view shown for an
        // earlier order would otherwise stay visible; each status branch then only turns on what
        // it needs.
        helper.setGone(R.id.tv2Pay, false);
        helper.setGone(R.id.tvCancel, false);
        helper.setGone(R.id.tvRefund, false);
        helper.setGone(R.id.tvDelay, false);
        helper.setGone(R.id.tvConfirm, false);
        helper.setGone(R.id.tvApplyAfterSale, false);
        helper.setGone(R.id.tvAfterSaleStatus, false);
        helper.setGone(R.id.tvAcceptPass, false);
        // Default paid-amount hint; only statuses 1 and -100 switch it to the pending-payment
        // wording.
        String priceHint = "实付款：";
        int orderStatus = orderBean.getStatus();
        // Status 1 always offers cancel, but the pay button appears only for type 1 orders.
        if (orderStatus == 1) {
            priceHint = "待付款：";
            if(orderBean.getType()==1) {
                helper.setVisible(R.id.tv2Pay, true);
            }else{
                helper.setGone(R.id.tv2Pay,false);
            }
            helper.setVisible(R.id.tvCancel, true);
        } else if (orderStatus == 2) {
            int returnstatus = orderBean.getReturnstatus();
            if (returnstatus == 0) {
                helper.setVisible(R.id.tvRefund, true);
                helper.setGone(R.id.tvAfterSaleStatus, false);
            } else {
                helper.setText(R.id.tvAfterSaleStatus, orderBean.getReturnstatusstr());
                helper.setVisible(R.id.tvAfterSaleStatus, true);
                helper.setGone(R.id.tvRefund, false);
            }
        } else if (orderStatus == 3) {
            helper.setVisible(R.id.tvConfirm, true);
        } else if (orderStatus == 4) {
            // Status 4 makes two independent choices: isaddreturn of 1 offers the after-sale
            // application, otherwise the return status text is shown. Separately, the accept-pass
            // button shows for every return status except 1.
            int isaddreturn = orderBean.getIsaddreturn();
            if (isaddreturn == 1) {
                helper.setVisible(R.id.tvApplyAfterSale, true);
                helper.setGone(R.id.tvAfterSaleStatus, false);
            } else {
                helper.setText(R.id.tvAfterSaleStatus, orderBean.getReturnstatusstr());
                helper.setGone(R.id.tvApplyAfterSale, false);
                helper.setVisible(R.id.tvAfterSaleStatus, true);
            }
            int returnstatus = orderBean.getReturnstatus();
            if (returnstatus == 1) {
                helper.setGone(R.id.tvAcceptPass, false);
            }else{
                helper.setVisible(R.id.tvAcceptPass, true);
            }
        } else if (orderStatus == 6 || orderStatus == -101) {
            int returnstatus = orderBean.getReturnstatus();
            if (returnstatus == 2 || returnstatus==-100) {
                helper.setText(R.id.tvAfterSaleStatus, orderBean.getReturnstatusstr());
                helper.setVisible(R.id.tvAfterSaleStatus, true);
            }
        } else if(orderStatus==-100){
            priceHint = "待付款：";
        }
        TextView tvTotalPriceHint = (TextView) helper.getView(R.id.tvTotalPriceHint);
        // Type 1 orders show lables1 and the quantity; every other type shows the level code and
        // hides the quantity.
        if(orderBean.getType()==1) {
            helper.setText(R.id.tvLevel, productBean.getLables1());
            helper.setVisible(R.id.tvCount, true);
        }else{
            helper.setText(R.id.tvLevel, productBean.getLevelcode());
            helper.setGone(R.id.tvCount, false);
        }
        // Hint, pay amount and service fee are wrapped in one red font tag and parsed by
        // Html.fromHtml; with payamount 100 and serviceamount 2 the line reads the hint, ¥100,
        // then ¥2 in the service-fee parentheses.
        tvTotalPriceHint.setText(Html.fromHtml("<font color='#ff003c'>" + priceHint + "¥"+orderBean.getPayamount()+"（含服务费¥"+orderBean.getServiceamount()+"）</font>"));
        // Listeners are registered on all nine views on every bind, whether or not they are
        // visible, and the host distinguishes taps by view id.
        helper.addOnClickListener(R.id.contentLayout).addOnClickListener(R.id.tv2Pay)
                .addOnClickListener(R.id.tvCancel)
                .addOnClickListener(R.id.tvConfirm)
                .addOnClickListener(R.id.tvAcceptPass)
                .addOnClickListener(R.id.tvDelay)
                .addOnClickListener(R.id.tvApplyAfterSale)
                .addOnClickListener(R.id.tvAfterSaleStatus)
                .addOnClickListener(R.id.tvRefund);
    }

    private void addLableView(List<String> propList, FlexboxLayout flexboxLayout) {
        flexboxLayout.removeAllViews();
        int length = propList.size();
        for (int i = 0; i < length; i++) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_sub, null, false);
            ImageView imageView = (ImageView) v.findViewById(R.id.iv);
            TextView textView = (TextView) v.findViewById(R.id.tvName);
            imageView.setImageResource(R.mipmap.correct_grey);
            textView.setText(propList.get(i));
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = DensityUtil.dip2px(mContext, 64);
            v.setLayoutParams(layoutParams);
            flexboxLayout.addView(v);
        }
    }

}
