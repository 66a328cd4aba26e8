/*
 * Fills each combined-sale order row with product name, image, SKU, unit price, count, order time,
 * payable amount and external order number, and picks which action buttons show from the order
 * status and type. BaseQuickAdapter calls convert for every row it binds, and it reuses holders,
 * so convert first hides all three action buttons and then shows only those the status allows. The
 * after-sale button's layout text is saved in a view tag on first bind, because some statuses
 * overwrite that text and status 2 has to put it back. Taps on the row and its buttons are
 * registered as child clicks for the host screen to handle.
 */
package sales.guma.yx.goomasales.ui.store.sale;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.CombineSaleOrder;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class CombineSaleListAdapter extends BaseQuickAdapter<CombineSaleOrder, BaseViewHolder> {

    public CombineSaleListAdapter(int layoutResId, List<CombineSaleOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CombineSaleOrder item) {
        CombineSaleOrder.OrderBean orderBean = item.getOrder();
        CombineSaleOrder.ProductBean productBean = item.getProduct();
        helper.setText(R.id.tvGoodName, productBean.getModelname());
        helper.setText(R.id.tvStatus, orderBean.getStatusstr());

        ImageView ivPhone = helper.getView(R.id.ivPhone);
        GlideUtils.showRoundCornerImgNoCache(mContext,productBean.getImg(), ivPhone, 5, false);
        String skuName = productBean.getSkuname();
        if (StringUtils.isNullOrEmpty(skuName)) {
            // setGone with false makes the view GONE, so a missing SKU takes up no row space.
            helper.setGone(R.id.tvSkuName, false);
        } else {
            // Commas in the SKU name become two spaces, e.g. "128G,Black" shows as "128G  Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }

        helper.setText(R.id.tvUnitPrice, "¥" + productBean.getAmount());
        helper.setText(R.id.tvCount, "x" + orderBean.getNumber());
        helper.setText(R.id.tvTime, "下单时间：" + orderBean.getCreatetime());

        // A recycled holder may still show buttons from another order, so all three start hidden.
        helper.setGone(R.id.tvCancel, false);
        helper.setGone(R.id.tv2Shipper, false);
        helper.setGone(R.id.tvAfterSale, false);
        TextView tvAfterSale = helper.getView(R.id.tvAfterSale);
        // The tag is keyed by the view id and set only while empty, so it always holds the layout
        // text and never a return status written by a later bind.
        if (tvAfterSale.getTag(R.id.tvAfterSale) == null) {
            tvAfterSale.setTag(R.id.tvAfterSale, tvAfterSale.getText());
        }
        int status = orderBean.getStatus();
        // Status 6 switches this label to the other one; every other status keeps this default.
        String price = "待收款：";
        String returnstatusstr = orderBean.getReturnstatusstr();
        // Status 6 shows the after-sale button only when a return status text exists, and uses
        // that text as its label.
        if (status == 6) {
            price = "实收款：";
            if (!StringUtils.isNullOrEmpty(returnstatusstr)) {
                helper.setText(R.id.tvAfterSale, returnstatusstr);
                helper.setVisible(R.id.tvAfterSale, true);
            }
        } else if (status == 2) {
            // A return status of 1 shows just the after-sale button with its layout text.
            // Otherwise cancel and ship are offered together.
            if (orderBean.getReturnstatus() == 1) {
                // Restores the saved layout text, since this holder may earlier have shown a
                // return status string.
                helper.setText(R.id.tvAfterSale, (CharSequence) tvAfterSale.getTag(R.id.tvAfterSale));
                helper.setVisible(R.id.tvAfterSale, true);
            } else {
                helper.setVisible(R.id.tvCancel, true);
                helper.setVisible(R.id.tv2Shipper, true);
            }
        } else if (status == -101 || status == 4) {
            //含有-101,4状态的退货单,,直接显示退货
            if (!StringUtils.isNullOrEmpty(returnstatusstr)) {
                helper.setText(R.id.tvAfterSale, returnstatusstr);
                helper.setVisible(R.id.tvAfterSale, true);
            }
        }

        TextView tvTotalPriceHint = helper.getView(R.id.tvTotalPriceHint);

        // Type 1 shows the first label field and the count; other types show the level code and
        // hide the count.
        if (orderBean.getType() == 1){
            helper.setText(R.id.tvLevel, productBean.getLables1());
            helper.setVisible(R.id.tvCount, true);
        }else {
            helper.setText(R.id.tvLevel, productBean.getLevelcode());
            helper.setGone(R.id.tvCount, false);
        }

        // Html.fromHtml applies the red colour to the whole label plus amount, e.g. "¥" followed
        // by 99.00.
        tvTotalPriceHint.setText(Html.fromHtml("<font color='#ff003c'>" + price + "¥" + orderBean.getPayamount() + "</font>"));

        String outId = orderBean.getOutid();
        if (StringUtils.isNullOrEmpty(outId)){
            // The external order number row is hidden entirely when no value is set.
            helper.setGone(R.id.outIdLayout, false);
        }else {
            helper.setVisible(R.id.outIdLayout, true);
            helper.setText(R.id.tvOutId, "外部单号：" + outId);
        }

        // These ids reach the host through BaseQuickAdapter's child click callback rather than
        // plain click listeners.
        helper.addOnClickListener(R.id.contentLayout, R.id.tvCancel, R.id.tv2Shipper, R.id.tvAfterSale, R.id.ivOrderCopy);
    }

    /**
     * 添加标签项
     */
    private void addLableView(List<String> propList, FlexboxLayout flexboxLayout) {
        // Old tags are removed first so a repeated call replaces the list instead of adding to it.
        flexboxLayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            // Inflated with no parent, so the layout params below are set explicitly before
            // adding.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub, null, false);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            iv.setImageResource(R.mipmap.correct_grey);
            tvName.setText(propList.get(i));
            // WRAP_CONTENT for both sides. The width is then fixed at 64dp so tags line up
            // in the flexbox.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = DensityUtil.dip2px(mContext, 64);
            view.setLayoutParams(layoutParams);
            flexboxLayout.addView(view);
        }
    }
}
