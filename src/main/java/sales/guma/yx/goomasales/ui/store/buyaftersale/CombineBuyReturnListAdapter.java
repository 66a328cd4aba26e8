/*
 * Binds one after-sale (return) entry per row from its order, product and return-order parts. The
 * labels, count and amounts shown depend on the order type and on the return status. Taps on the
 * row's content layout go to the hosting screen's child-click listener.
 */
package sales.guma.yx.goomasales.ui.store.buyaftersale;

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

/**
 * 求购售后列表Adapter
 */

public class CombineBuyReturnListAdapter extends BaseQuickAdapter<CombineBuyReturnListBean, BaseViewHolder> {
    public CombineBuyReturnListAdapter(int layoutResId, List<CombineBuyReturnListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CombineBuyReturnListBean item) {
        CombineOrderBean orderBean = item.getOrder();
        CombineReturnProductBean productBean = item.getProduct();
        CombineReturnorderBean returnorderBean = item.getReturnorder();
        // Order type 1 shows the product labels and the quantity. Any other type shows the level
        // code and removes the quantity view, even though its text is still set below.
        if (orderBean.getType()==1){
            helper.setText(R.id.tvLevel, productBean.getLables());
            helper.setVisible(R.id.tvCount,true);
        }else{
            helper.setText(R.id.tvLevel, productBean.getLevelcode());
            helper.setGone(R.id.tvCount,false);
        }

        helper.setText(R.id.tvGoodName, productBean.getModelname());
        helper.setText(R.id.tvStatus, returnorderBean.getHandelstatusstr());
        ImageView ivPhone = helper.getView(R.id.ivPhone);
        GlideUtils.showRoundCornerImgNoCache(mContext, productBean.getImg(), ivPhone, 5, false);
        String skuName = productBean.getSkuname();
        if (StringUtils.isNullOrEmpty(skuName)) {
            helper.setGone(R.id.tvSkuName, false);
        } else {
            // Commas become two spaces, e.g. "A,B" becomes "A  B".
            skuName=skuName.replace(",","  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }
        helper.setText(R.id.tvUnitPrice,"¥"+productBean.getAmount());
        helper.setText(R.id.tvCount,"x"+orderBean.getNumber());
        // Status 100 shows the refunded amount; every other status shows the applied amount.
        int status = returnorderBean.getHandelstatus();
        if (100 == status) {
            helper.setText(R.id.tvTotalPriceHint, "已退款：¥" + returnorderBean.getRefundprice());
        } else {
            helper.setText(R.id.tvTotalPriceHint, "待退款：¥" +returnorderBean.getApplyprice());
        }
        helper.setText(R.id.tvTime, "申请时间：" + returnorderBean.getCreatetime());
        helper.setText(R.id.tvReturnType, returnorderBean.getReturntypestr());
        // Only `contentLayout` is registered, so the item child-click listener fires for that view
        // alone.
        helper.addOnClickListener(R.id.contentLayout);
    }
}
