/*
 * Renders each ReportLabelItem as its level text and a count followed by "台". Clicks on the item
 * body are reported through the adapter's child-click listener. Required items and checked items
 * are drawn gold with a gold-bordered background, and all others grey.
 */
package sales.guma.yx.goomasales.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ReportLabelItem;

public class ChangePriceWindowAdapter extends BaseQuickAdapter<ReportLabelItem, BaseViewHolder> {

    public ChangePriceWindowAdapter(int layoutResId, List<ReportLabelItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportLabelItem reportLabelItem) {
        helper.setText(R.id.tvLable, reportLabelItem.getLevel());
        helper.setText(R.id.tvNum, reportLabelItem.getNumber()+"台");
        // Registers the body as a clickable child, so clicks reach the child-click listener rather
        // than only the row click.
        helper.addOnClickListener(R.id.contentLayout);
        int gold = mContext.getResources().getColor(R.color.yellow1);
        int grey = mContext.getResources().getColor(R.color.tc999);
        // A required flag of 1 overrides the checked flag, so required items always show gold
        // whatever their check state.
        if (reportLabelItem.getRequired() == 1) {
            helper.setTextColor(R.id.tvLable, gold);
            helper.setTextColor(R.id.tvNum, gold);
            helper.setBackgroundRes(R.id.contentLayout, R.drawable.shape_gold_4);

        } else {
            if (reportLabelItem.getIschecked() == 1) {
                helper.setTextColor(R.id.tvLable, gold);
                helper.setTextColor(R.id.tvNum, gold);
                helper.setBackgroundRes(R.id.contentLayout, R.drawable.shape_gold_4);

            } else {
                // Both texts and the background are set in every branch, so a reused row never
                // keeps another item's colors.
                helper.setTextColor(R.id.tvLable, grey);
                helper.setTextColor(R.id.tvNum, grey);
                helper.setBackgroundRes(R.id.contentLayout, R.drawable.shape_grey_stroke_4);
            }
        }
    }
}
