/*
 * Binds each ProductImgBean to one photo slot with three states. While uploading, only the loading
 * view shows. With no image URL, only the add button shows. With a URL, an 80dp round-cornered
 * photo and a reset view show. Taps on add, photo and reset go to the adapter's child-click
 * listener.
 */
package sales.guma.yx.goomasales.ui.store.publish.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ProductImgBean;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class ProductImgAdapter extends
		BaseQuickAdapter<ProductImgBean, BaseViewHolder> {

	public ProductImgAdapter(int layoutResId, List<ProductImgBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ProductImgBean item) {
		// isUploading wins over imgUrl, so a slot that already has a URL still shows only the
		// loader during a new upload.
		if (item.isUploading) {
			helper.setVisible(R.id.ivLoading, true);
			helper.setGone(R.id.ivAdd, false);
			helper.setGone(R.id.ivPhoto, false);
			helper.setGone(R.id.tvReset, false);
		} else {
			helper.setGone(R.id.ivLoading, false);
			if (StringUtils.isNullOrEmpty(item.imgUrl)) {
				helper.setVisible(R.id.ivAdd, true);
				helper.setGone(R.id.ivPhoto, false);
				helper.setGone(R.id.tvReset, false);
			} else {
				ImageView ivPhoto = helper.getView(R.id.ivPhoto);
				// The width and height passed here are both 80dp, converted to pixels for the
				// current screen density.
				GlideUtils.showRoundCornerImg(mContext, item.imgUrl, ivPhoto,
						5, false, DensityUtils.dp2px(mContext, 80),
						DensityUtils.dp2px(mContext, 80), 15);
				helper.setVisible(R.id.ivPhoto, true);
				helper.setVisible(R.id.tvReset, true);
				helper.setGone(R.id.ivAdd, false);
			}
		}
		// Listeners are added in every state, but a view that is GONE gets no taps, so only the
		// views visible in the current state respond.
		helper.addOnClickListener(R.id.ivAdd);
		helper.addOnClickListener(R.id.ivPhoto);
		helper.addOnClickListener(R.id.tvReset);

	}

}
