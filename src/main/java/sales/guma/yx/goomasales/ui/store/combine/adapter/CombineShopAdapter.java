/*
 * Draws each shop as a card with its name, its thirty-day count and up to two product thumbnails.
 * convert picks the edge lines from the row position and the background from its parity. addView
 * then builds the thumbnails, each of which opens the goods detail page. Taps on llContent go to
 * the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.store.combine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ShopListBean;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;

public class CombineShopAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder>{

    public CombineShopAdapter(int layoutResId, List<ShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item) {
        int position = helper.getLayoutPosition();
        View leftLine = helper.getView(R.id.leftLine);
        View rightLine = helper.getView(R.id.rightLine);
        // The first row shows only the left line and the last row only the right one. With a
        // single row the first branch wins, so only the left line appears.
        if(position == 0){
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.GONE);
        }else if(position == mData.size()-1){
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.VISIBLE);
        }else{
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
        }
        boolean isEvenNum;
        // Even positions (0, 2, 4) get one background and odd positions the other; the same flag
        // picks the matching price-tag shape in addView.
        if(position%2 == 0){
            isEvenNum = true;
        }else{
            isEvenNum = false;
        }
        helper.setBackgroundRes(R.id.llContent,isEvenNum?R.drawable.shape_shop_blue_radis4:R.drawable.shape_shop_pink_radis4);
        helper.setText(R.id.tvShopName,item.getShopname());
        helper.setText(R.id.tvAmount,"近30天成交"+item.getTotal30()+"台");

        RelativeLayout rlEmpty = helper.getView(R.id.rlEmpty);
        FlexboxLayout flexboxLayout = helper.getView(R.id.flexboxlayout);

        List<ShopListBean.ProductListBean> productlist = item.getProductlist();
        // Thumbnails are square, 60dp on each side, converted to pixels.
        int width = DensityUtils.dp2px(mContext, 60);
        // With no products, the placeholder takes the place of the thumbnail area.
        if(productlist.size()>0){
            rlEmpty.setVisibility(View.GONE);
            flexboxLayout.setVisibility(View.VISIBLE);
            addView(productlist,flexboxLayout,isEvenNum,width);
        }else{
            rlEmpty.setVisibility(View.VISIBLE);
            flexboxLayout.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.llContent);
    }

    private void addView(List<ShopListBean.ProductListBean> productList, FlexboxLayout flexboxLayout, boolean isEvenNum,int width) {
        // Clears thumbnails left over from a recycled row before adding new ones.
        flexboxLayout.removeAllViews();
        int size = productList.size();
        // Caps the thumbnails at two, so five products show only the first two; with fewer than
        // two, all are shown.
        size = size<=2?size:2;
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.combine_shop_item, null, false);
            ImageView ivImg = view.findViewById(R.id.ivImg);
            TextView tvPrice = view.findViewById(R.id.tvPrice);
            ShopListBean.ProductListBean productListBean = productList.get(i);
            int margin = DensityUtils.dp2px(mContext, 5);
            GlideUtils.showRoundCornerImg(mContext,productListBean.getImg(),ivImg,5,false,width,width,15);
            tvPrice.setText("¥" + productListBean.getAmount());
            tvPrice.setBackgroundResource(isEvenNum?R.drawable.shape_shop_blue_radis4_bottom:R.drawable.shape_shop_pink_radis4_bottom);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width,width);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            // productListBean is captured on each pass of the loop, so each thumbnail opens its
            // own product; the trailing 0 is passed as given.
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
