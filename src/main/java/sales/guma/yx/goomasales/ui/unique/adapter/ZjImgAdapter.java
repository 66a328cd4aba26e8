/*
 * Shows graded goods as square, rounded thumbnails sized so four fit across the screen, each with
 * its level code and a price line. Glide skips both caches, so images are fetched on every bind. A
 * failed load leaves a white-framed empty square of the same size instead of an error drawable.
 */
package sales.guma.yx.goomasales.ui.unique.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BidLevel;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.GlideApp;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideRoundTransform;

public class ZjImgAdapter extends BaseQuickAdapter<BidLevel.GoodsItem ,BaseViewHolder> {

    public ZjImgAdapter( int layoutResId, List<BidLevel.GoodsItem> data) {
        super(layoutResId, data);
    }

    /**
     * Built once per adapter and shared by all rows; no memory or disk cache, centre crop, then
     * the rounded transform.
     */
    private RequestOptions options = new RequestOptions().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(5,15,2));

    @Override
    protected void convert(BaseViewHolder helper, BidLevel.GoodsItem item) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        // Subtracts the dp2px value for 70 from the screen width and splits the rest in four. A
        // 1080 px screen with a 210 px margin gives 870 / 4 = 217.5, which the int cast truncates
        // to 217 px.
        int width =(int)((AppContext.screenWidth - DensityUtils.dp2px(mContext,70))/4f);
        helper.setText(R.id.tvLevel,item.levelcode);
        // The currency sign is drawn at size 9 and the price at 12, so a price of "120" shows as a
        // small "￥" before a larger "120".
        SpanUtils.with((TextView) helper.getView(R.id.tvPrice)).append("￥").setFontSize(9,true).append(item.price).setFontSize(12,true)
                .create();
        // override fixes the decoded size to the computed square, so the image matches the
        // placeholder size used on failure.
        GlideApp.with(mContext).load(item.imgurl).apply(options).override(width ,width).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed( GlideException e,  Object o,  Target<Drawable> target, boolean b) {
                // Returning true stops Glide from calling the target's failure handling; the view
                // keeps its frame and forced size instead. The cast requires ivImg's parent to be
                // a ConstraintLayout.
                ivImg.setBackgroundResource(R.drawable.shape_frame_white_radis5);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivImg.getLayoutParams();
                params.width = width;
                params.height = width;
                ivImg.setLayoutParams(params);
                return true;
            }

            @Override
            public boolean onResourceReady( Drawable drawable,  Object o,  Target<Drawable> target,  DataSource dataSource, boolean b) {
                // False lets Glide set the loaded drawable on the view normally.
                return false;
            }
        }).into(ivImg);
    }


}
