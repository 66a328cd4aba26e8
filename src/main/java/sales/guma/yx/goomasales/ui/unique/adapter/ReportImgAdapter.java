/*
 * Loads a list of image URLs into square, rounded thumbnails sized so four fit across the screen.
 * Entries that begin with the video marker are trimmed to a loadable URL before loading. Glide is
 * told to skip both caches, so each bind fetches the image again, and a failed load leaves a
 * framed empty square at the same size.
 */
package sales.guma.yx.goomasales.ui.unique.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.GlideApp;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideRoundTransform;

public class ReportImgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Shared by every row; no memory or disk caching, centre crop, then the rounded transform.
     */
    private RequestOptions options = new RequestOptions().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(5,15,2));
    public ReportImgAdapter( int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg =  helper.getView(R.id.ivImg);
        // The dp2px result for 80 is subtracted from the screen width and the rest is split in
        // four; for example a 1080 px screen with a 240 px margin gives 840 / 4 = 210 px squares.
        int width = (int)((AppContext.screenWidth - DensityUtils.dp2px(mContext,80))/4f);
        // Keeps only the text before the first "|" and then drops the marker, so "视频abc|def" is
        // loaded as "abc"; other entries are loaded as given.
        if(item.startsWith("视频")){
            item = item.split("\\|")[0];
            item = item.substring("视频".length());

        }
        GlideApp.with(mContext).load(item).apply(options).override(width,width).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed( GlideException e,  Object o,  Target<Drawable> target, boolean b) {
                // Returning true tells Glide the failure is handled, so the target sets no error
                // drawable; the view instead gets a white frame and is forced to the square size.
                // The cast needs ivImg to be the row root placed directly in the RecyclerView.
                ivImg.setBackgroundResource(R.drawable.shape_frame_white_radis5);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ivImg.getLayoutParams();
                params.width = width;
                params.height = width;
                ivImg.setLayoutParams(params);
                return true;
            }

            @Override
            public boolean onResourceReady( Drawable drawable,  Object o,  Target<Drawable> target,  DataSource dataSource, boolean b) {
                // False lets Glide put the loaded drawable into the view as usual.
                return false;
            }
        }).into(ivImg);

    }
}
