/*
 * Serves the shop list screen: each row shows a shop's name, its thirty-day count, an optional
 * store image and up to three square product tiles sized to fill the width. The tiles open the
 * goods detail page themselves, while a tap on llGoShop is reported to the activity's child-click
 * listener.
 */
package sales.guma.yx.goomasales.ui.store.combine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ShopListBean;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class CombineShopListAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder>{

    public CombineShopListAdapter(int layoutResId, List<ShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item) {
        helper.setText(R.id.tvShopName,item.getShopname());
        helper.setText(R.id.tvAmount,"近30天成交"+item.getTotal30()+"台");

        String imgs = item.getImgs();
        ImageView ivStore = helper.getView(R.id.ivStore);
        // A null or empty image string hides the view, so the row leaves no gap for it.
        if(StringUtils.isNullOrEmpty(imgs)){
            ivStore.setVisibility(View.GONE);
        }else{
            GlideUtils.showRoundCornerImgWithFileCache(mContext,imgs,ivStore,15,true);
            ivStore.setVisibility(View.VISIBLE);
        }

        RelativeLayout rlEmpty = helper.getView(R.id.rlEmpty);
        FlexboxLayout flexboxLayout = helper.getView(R.id.flexboxlayout);

        List<ShopListBean.ProductListBean> productlist = item.getProductlist();
        // Three tiles share the screen width minus 68dp. For example, a 1080px screen at density 3
        // gives (1080 - 204) / 3 = 292px per tile.
        int width = (int) ((AppContext.screenWidth-DensityUtils.dp2px(mContext,68))/3f);
        if(productlist.size()>0){
            rlEmpty.setVisibility(View.GONE);
            flexboxLayout.setVisibility(View.VISIBLE);
            addView(productlist,flexboxLayout,width);
        }else{
            // The placeholder is sized like one tile. LinearLayout params are used here, so they
            // only apply if rlEmpty's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,width);
            layoutParams.leftMargin = DensityUtils.dp2px(mContext,10);
            layoutParams.topMargin = DensityUtils.dp2px(mContext,14);
            rlEmpty.setLayoutParams(layoutParams);

            rlEmpty.setVisibility(View.VISIBLE);
            flexboxLayout.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.llGoShop);
    }

    private void addView(List<ShopListBean.ProductListBean> productList, FlexboxLayout flexboxLayout,int width) {
        // Removes tiles left over from a recycled row first.
        flexboxLayout.removeAllViews();
        int size = productList.size();
        // At most three tiles are added, matching the three-way width split in convert.
        size = size<=3?size:3;
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.combine_shop_item_1, null, false);
            ImageView ivImg = view.findViewById(R.id.ivImg);
            TextView tvPrice = view.findViewById(R.id.tvPrice);
            ShopListBean.ProductListBean productListBean = productList.get(i);
            int margin = DensityUtils.dp2px(mContext, 5);
            GlideUtils.showRoundCornerImg(mContext,productListBean.getImg(),ivImg,5,false,width,width,15);
            tvPrice.setText("¥" + productListBean.getAmount());
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width,width);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            // Each listener captures its own product, so each tap opens that product's detail
            // page.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.goCombineGoodsDetailActy(mContext,productListBean.getProductid(),0);
                }
            });
            flexboxLayout.addView(view, layoutParams);
        }
    }
}
