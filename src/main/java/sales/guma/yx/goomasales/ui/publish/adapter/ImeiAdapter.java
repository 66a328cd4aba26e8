/*
 * Shows IMEI numbers as selectable chips: the row at mSelect is orange with white text, and all
 * others are grey with dark text. An mSelect of -1 means nothing is selected, which is the state
 * until changeSelected is first called.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ImeiBean;

public class ImeiAdapter extends BaseQuickAdapter<ImeiBean,BaseViewHolder> {
    private int mSelect=-1; //选中项

    public ImeiAdapter(int layoutResId, List<ImeiBean> data) {
        super(layoutResId, data);
    }

    /**
     * Repaints only when the position actually changes, so tapping the already selected chip does
     * nothing. Passing -1 clears the selection.
     */
    public void changeSelected(int positon) {
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, ImeiBean item) {
        helper.setText(R.id.tvImei,item.getImei());
        int position = helper.getLayoutPosition();
        if (position == mSelect) {
            helper.setBackgroundRes(R.id.tvImei,R.drawable.shape_orange);
            helper.setTextColor(R.id.tvImei,mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tvImei,R.drawable.shape_h5_grey);
            helper.setTextColor(R.id.tvImei,mContext.getResources().getColor(R.color.tc333));
        }

    }
}
