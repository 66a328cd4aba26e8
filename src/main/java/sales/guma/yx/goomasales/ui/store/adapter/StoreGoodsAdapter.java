/*
 * Loads each image URL into ivImg of the caller's row layout through GlideUtils, fitted to the row
 * width.
 */
package sales.guma.yx.goomasales.ui.store.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.utils.GlideUtils;

/**
 * The detail images of a store product, one full-width image per row.
 */
public class StoreGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StoreGoodsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        // The launcher icon resource is passed to GlideUtils together with the URL and the target
        // view.
        GlideUtils.loadIntoUseFitWidth(mContext, item, R.mipmap.ic_launcher, ivImg);
    }
}
