/*
 * Fills a list of photo cells from BuyReturnObjection items, each cell loading the item's left
 * image URL through GlideUtils at width by width pixels. A full bind registers the child-click ids
 * and draws the photo, while a bind that carries a payload redraws only the photo views and leaves
 * the rest of the cell as it was. When the URL is null or empty, the photo and its reset and close
 * controls are hidden.
 */
package sales.guma.yx.goomasales.ui.makematch;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BuyReturnObjection;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MmBuyAfterSaleImageAdapter extends BaseQuickAdapter<BuyReturnObjection, BaseViewHolder> {

    /**
     * Pixel size passed as both width and height when each photo is loaded, so every image is
     * requested square.
     */
    private int width;

    public MmBuyAfterSaleImageAdapter(int layoutResId, List<BuyReturnObjection> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyReturnObjection item) {
        // These ids are reported to the adapter's child-click listener; the payload path does not
        // register them again and relies on the full bind having done so.
        helper.addOnClickListener(R.id.rlPhotoLeft);
        helper.addOnClickListener(R.id.ivPhotoLeft);
        helper.addOnClickListener(R.id.tvResetLeft);
        helper.addOnClickListener(R.id.ivCloseBgLeft);
        setLeftImg(helper, item, 1);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Partial refresh: only the image part is rebound
            int p = (int) payloads.get(0);
            BuyReturnObjection item = mData.get(position);
            setLeftImg(holder, item, 1);
        }
    }

    private void setLeftImg(BaseViewHolder helper, BuyReturnObjection item, int line) {
        String imglefturl = item.getImglefturl();
        ImageView ivPhotoLeft = helper.getView(R.id.ivPhotoLeft);
        if (!StringUtils.isNullOrEmpty(imglefturl)) {
            GlideUtils.showImage(mContext, imglefturl, ivPhotoLeft, false, width, width);
            ivPhotoLeft.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tvResetLeft, true);
            helper.setVisible(R.id.ivCloseBgLeft, true);
            helper.setVisible(R.id.ivCloseLeft, true);
        } else {
            ivPhotoLeft.setVisibility(View.GONE);
            helper.setGone(R.id.tvResetLeft, false);
            helper.setGone(R.id.ivCloseBgLeft, false);
            helper.setGone(R.id.ivCloseLeft, false);
        }
    }
}
