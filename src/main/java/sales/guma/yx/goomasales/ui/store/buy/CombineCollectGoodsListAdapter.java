/*
 * Binds each StorePackListInfo row into a list item: product fields from getProduct and shop
 * fields from getShop fill the text views, and the picture is loaded through GlideUtils without
 * cache. The comma-separated label string is split into one tag view per entry inside a flexbox,
 * which is rebuilt on every bind. The isCollected flag is fixed at construction and decides
 * whether the cancel button shows. Five child views are registered for clicks, so the screen's
 * item-child-click listener receives taps on them with the row position.
 */
package sales.guma.yx.goomasales.ui.store.buy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineShopBean;
import sales.guma.yx.goomasales.bean.StorePackListInfo;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class CombineCollectGoodsListAdapter extends BaseQuickAdapter<StorePackListInfo, BaseViewHolder> {


    /**
     * Set once in the constructor and the same for every row; it only controls tvCancel
     * visibility.
     */
    private boolean isCollected;

    public CombineCollectGoodsListAdapter(int layoutResId, List<StorePackListInfo> data, boolean isCollected) {
        super(layoutResId, data);
        this.isCollected = isCollected;
    }


    @Override
    protected void convert(BaseViewHolder helper, StorePackListInfo item) {

        CombineShopBean shopBean = item.getShop();
        CombineProductBean productBean = item.getProduct();

        helper.setText(R.id.tvLevel, productBean.getLables1());
        helper.setText(R.id.tvGoodName, productBean.getModelname());

        String skuName = productBean.getSkuname();
        // An empty SKU hides the view with GONE so it takes no space; the else branch must make it
        // visible again because a recycled holder may have been hidden by an earlier row.
        if (StringUtils.isNullOrEmpty(skuName)) {
            helper.setGone(R.id.tvSkuName, false);
        } else {

            // Each comma becomes two spaces, e.g. "128G,Black" shows as "128G  Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }

        helper.setText(R.id.tvCollectNum, String.valueOf(productBean.getCollections()));
        helper.setText(R.id.tvScanNum, String.valueOf(productBean.getViews()));
        ImageView ivCollect = helper.getView(R.id.ivCollect);
        // Only the value 1 marks the icon as selected; any other value clears it, which also
        // resets recycled holders.
        ivCollect.setSelected(1 == productBean.getIscollections());
        helper.setText(R.id.tvPrice, String.valueOf(productBean.getAmount()));
        helper.setText(R.id.tvNum, "库存：" + productBean.getStoragenumber() + "台");
        helper.setText(R.id.tvShopName, shopBean.getShopname());
        helper.setText(R.id.tvArea, " | " + shopBean.getCity());
        ImageView ivPhone = helper.getView(R.id.ivPhone);
        GlideUtils.showImageNoCache(mContext, productBean.getImg(), ivPhone, false);

        FlexboxLayout flexboxLayout = helper.getView(R.id.flexboxlayout);

        // 1 包邮
        String delivery;
        if (productBean.getIsdelivery() == 1) {
            delivery = "包邮";
        } else {
            delivery = "不包邮";
        }
        helper.setText(R.id.tvLimitNum, productBean.getNumber() + "台起卖");
        helper.setText(R.id.tvDelivery, delivery);

        String[] strArray = productBean.getLables().split(",");
        List<String> propList = Arrays.asList(strArray);
        addView(propList, flexboxLayout);


        if (isCollected) {
            helper.setVisible(R.id.tvCancel, true);
        } else {
            helper.setGone(R.id.tvCancel, false);
        }

        helper.addOnClickListener(R.id.llContent);
        helper.addOnClickListener(R.id.ivTalk);
        helper.addOnClickListener(R.id.tvTalk);
        helper.addOnClickListener(R.id.tvBuy);
        helper.addOnClickListener(R.id.tvCancel);

    }

    /**
     * 添加子类信息
     */
    private void addView(List<String> propList, FlexboxLayout flexboxLayout) {
        // Holders are recycled, so old tags must be removed first; without this each bind would
        // append to the previous row's tags.
        flexboxLayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            // Inflating with a null parent drops the root's XML layout params, so explicit params
            // are built and set below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub, null, false);
            ImageView iv = view.findViewById(R.id.iv);
            TextView tvName = view.findViewById(R.id.tvName);
            iv.setImageResource(R.mipmap.correct_grey);
            tvName.setText(propList.get(i));
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Each tag gets a quarter of the screen width left after 74dp, with integer division,
            // e.g. 1080px at density 3: (1080 - 222) / 4 = 214px.
            layoutParams.width = (AppContext.screenWidth - DensityUtil.dip2px(mContext, 74)) / 4;
            view.setLayoutParams(layoutParams);
            flexboxLayout.addView(view);
        }
    }

}
