/*
 * Binds each ReportLabelItem to a row showing its level and its number with the suffix 台, styled
 * by position and flags. The row's contentLayout is registered as a clickable child, so taps reach
 * the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ReportLabelItem;

public class LeakCollectWindowAdapter extends BaseQuickAdapter<ReportLabelItem, BaseViewHolder> {

    public LeakCollectWindowAdapter(int layoutResId, List<ReportLabelItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportLabelItem item) {
        helper.setText(R.id.tvLable, item.getLevel());
        helper.setText(R.id.tvNum, item.getNumber() + "台");
        helper.addOnClickListener(R.id.contentLayout);
        final int yellow = mContext.getResources().getColor(R.color.yellow1);
        int black = mContext.getResources().getColor(R.color.black);
        final int tc999 = mContext.getResources().getColor(R.color.tc999);
        // The first row is always black on white, even when its item is required or checked.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.tvLable, black);
            helper.setTextColor(R.id.tvNum, black);
            helper.setBackgroundRes(R.id.contentLayout, R.color.white);
        } else if (item.getRequired() == 1) {
            helper.setTextColor(R.id.tvLable, yellow);
            helper.setTextColor(R.id.tvNum, yellow);
            helper.setBackgroundRes(R.id.contentLayout, R.drawable.shape_gold_4);
        } else if (item.getIschecked() == 1) {
            helper.setTextColor(R.id.tvLable, yellow);
            helper.setTextColor(R.id.tvNum, yellow);
            helper.setBackgroundRes(R.id.contentLayout, R.drawable.shape_gold_4);
        } else {
            helper.setTextColor(R.id.tvLable, tc999);
            helper.setTextColor(R.id.tvNum, tc999);
            helper.setBackgroundRes(R.id.contentLayout, R.drawable.shape_grey_stroke_4);
        }
    }
}
