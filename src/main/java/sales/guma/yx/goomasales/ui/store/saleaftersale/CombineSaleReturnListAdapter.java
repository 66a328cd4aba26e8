/*
 * Binds each combined sale return entry to one list row. The product part supplies the name,
 * image, SKU and unit price. The order part supplies the count and decides which label is shown.
 * The return-order part supplies the status, refund amount, apply time and return type. The row's
 * content layout is registered for child clicks, so the owning screen handles taps through the
 * adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.store.saleaftersale;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.CombineBuyReturnListBean;
import sales.guma.yx.goomasales.bean.CombineOrderBean;
import sales.guma.yx.goomasales.bean.CombineReturnProductBean;
import sales.guma.yx.goomasales.bean.CombineReturnorderBean;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class CombineSaleReturnListAdapter extends BaseQuickAdapter<CombineBuyReturnListBean, BaseViewHolder> {
    public CombineSaleReturnListAdapter(int layoutResId, List<CombineBuyReturnListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CombineBuyReturnListBean item) {
        // All three parts are dereferenced without null checks, so each entry must carry an order,
        // a product and a return order.
        CombineOrderBean orderBean = item.getOrder();
        CombineReturnProductBean productBean = item.getProduct();
        CombineReturnorderBean returnorderBean = item.getReturnorder();
        helper.setText(R.id.tvGoodName, productBean.getModelname());
        helper.setText(R.id.tvStatus, returnorderBean.getHandelstatusstr());//订单状态

        ImageView ivPhone = helper.getView(R.id.ivPhone);
        GlideUtils.showRoundCornerImgNoCache(mContext, productBean.getImg(), ivPhone, 5, false);

        String skuName = productBean.getSkuname();
        if (StringUtils.isNullOrEmpty(skuName)) {
            helper.setGone(R.id.tvSkuName, false);
        } else {
            // Commas become two spaces, so "128G,Black" shows as "128G  Black"; rows are recycled,
            // so visibility is set in both branches.
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }

        helper.setText(R.id.tvUnitPrice, "¥" + productBean.getAmount());
        helper.setText(R.id.tvCount, "x" + orderBean.getNumber());

        int status = returnorderBean.getHandelstatus();
        // Handling status 100 shows the refund price with the refunded label; any other status
        // shows the applied price with the pending label.
        if (100 == status) {
            helper.setText(R.id.tvTotalPriceHint, "已退款：" + "¥" + returnorderBean.getRefundprice());   //退款金额
        } else {
            helper.setText(R.id.tvTotalPriceHint, "待退款：" + "¥" + returnorderBean.getApplyprice());   //退款金额
        }
        // Order type 1 shows the count and puts the product labels in the level slot; any other
        // type hides the count and shows the level code instead.
        if (orderBean.getType() == 1) {
            helper.setVisible(R.id.tvCount, true);
            helper.setText(R.id.tvLevel, productBean.getLables());
        } else {
            helper.setGone(R.id.tvCount, false);
            helper.setText(R.id.tvLevel, productBean.getLevelcode());
        }

        helper.setText(R.id.tvTime, "申请时间：" + returnorderBean.getCreatetime());

        helper.setText(R.id.tvReturnType, returnorderBean.getReturntypestr());

        helper.addOnClickListener(R.id.contentLayout);
    }
}
