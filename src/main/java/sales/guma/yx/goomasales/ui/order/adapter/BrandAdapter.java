/*
 * Lists brands and highlights one row by its position: white background for the selected row and
 * tceee for all others.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BrandListBean;

public class BrandAdapter extends BaseQuickAdapter<BrandListBean, BaseViewHolder> {
    /**
     * Position of the highlighted row; it starts at 0, so the first brand is highlighted until
     * changeSelected is called.
     */
    public int mSelect = 0;

    public BrandAdapter(int layoutResId, List<BrandListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only records the new position; the caller must refresh the adapter before the colours change
     * on screen.
     */
    public void changeSelected(int positon) {
        if (positon != mSelect) {
            mSelect = positon;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandListBean item) {
        helper.setText(R.id.tv_name, item.getBrandname());
        int position = helper.getLayoutPosition();
        if (mSelect == position) {
            helper.setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(R.color.tceee));
        }
    }
}
