/*
 * Shows a brand list where only the row at position mSelect is highlighted, with a visible line, a
 * white background and yellow text; every other row is drawn grey. mSelect starts at 0, so the
 * first row is highlighted before any selection is made.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BrandListBean;

public class ExactBrandAdapter extends BaseQuickAdapter<BrandListBean, BaseViewHolder> {
    public int mSelect; //选中项

    public ExactBrandAdapter(int layoutResId, List<BrandListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Refreshes the whole list even when the position is unchanged, so this call also repaints
     * after the data changes.
     */
    public void changeSelected(int positon) {
        if (positon != mSelect) {
            mSelect = positon;
        }
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, BrandListBean item) {
        helper.setText(R.id.tv_name,item.getBrandname());
        int position = helper.getLayoutPosition();
        if (mSelect == position) {
            helper.setVisible(R.id.line,true);
            helper.setBackgroundColor(R.id.tv_name,mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.yellow1));
        } else {
            // Unselected rows set the line to GONE, which removes its space instead of leaving a
            // blank gap.
            helper.setGone(R.id.line,false);
            helper.setBackgroundColor(R.id.tv_name,mContext.getResources().getColor(R.color.tceee));
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.tc333));
        }
    }
}
