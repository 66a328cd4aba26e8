/*
 * Binds report items into selectable tiles: the checked flag picks gold or grey styling, the label
 * is numbered from the row position, and the count shows userneedcount over number. Taps on
 * contentLayout are forwarded as child clicks so the host handles selection. A single badge,
 * tvFlashLabel, gets its text and visibility from type, islightning and isFczj.
 */
package sales.guma.yx.goomasales.ui.unique.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ReportItem;

public class ItemReportAdapter extends BaseQuickAdapter<ReportItem,
        BaseViewHolder> {


    public ItemReportAdapter(int layoutResId, List<ReportItem> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReportItem item) {
        int yellow1 = mContext.getResources().getColor(R.color.yellow1);
        int tc999 = mContext.getResources().getColor(R.color.tc999);
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.contentLayout, R.drawable.shape_gold_4);
            helper.setTextColor(R.id.tvLable,yellow1);
            helper.setTextColor(R.id.tvNum,yellow1);
        } else {
            helper.setBackgroundRes(R.id.contentLayout, R.drawable.shape_grey_stroke_4);
            helper.setTextColor(R.id.tvLable,tc999);
            helper.setTextColor(R.id.tvNum,tc999);
        }
        // Numbering is position plus one, so the third row is labelled with 3.
        helper.setText(R.id.tvLable, "报告" + (helper.getLayoutPosition() + 1));
        // For example, userneedcount 2 and number 5 show as 2/5.
        helper.setText(R.id.tvNum, item.getUserneedcount() + "/" + item.getNumber());
        helper.addOnClickListener(R.id.contentLayout);

        // Type 1 and islightning pick the badge text here; its final visibility is set by the
        // isFczj check below.
        if (item.getType() == 1) {
            helper.setVisible(R.id.tvFlashLabel, true);
            helper.setText(R.id.tvFlashLabel, "限时推荐");
        } else {
            helper.setText(R.id.tvFlashLabel, "常购");
            if (item.getIslightning() == 1) {
                helper.setVisible(R.id.tvFlashLabel, true);
            } else {
                helper.setVisible(R.id.tvFlashLabel,false);
            }
        }

        // isFczj overrides the text set above; otherwise the badge shows only for type 1 or
        // islightning 1.
        if (item.isFczj()) {
            helper.setVisible(R.id.tvFlashLabel, true);
            helper.setText(R.id.tvFlashLabel, "非拆");
        } else {
            helper.setVisible(R.id.tvFlashLabel, item.getType() == 1 || item.getIslightning() == 1);
        }
    }

}
