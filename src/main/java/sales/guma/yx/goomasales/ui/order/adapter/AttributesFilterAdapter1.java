/*
 * Shows attribute filters as a sectioned list: header rows carry the attribute name and item rows
 * carry one level, styled by its checked flag. Taps on a level's text are passed to the item child
 * click listener, so any change of selection is left to the code that owns the adapter.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.AttributesFilterSection;
import sales.guma.yx.goomasales.bean.ModelSkuBean;

public class AttributesFilterAdapter1 extends BaseSectionQuickAdapter<AttributesFilterSection, BaseViewHolder> {

    public AttributesFilterAdapter1(int layoutResId, int sectionHeadResId, List<AttributesFilterSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AttributesFilterSection item) {
        helper.setText(R.id.tvSkuName, item.header);
        // The divider is hidden on the first section's header and shown on every other header, so
        // no line appears above the first group.
        if (item.isFirstItem()) {
            helper.setGone(R.id.line, false);
        }else {
            helper.setVisible(R.id.line, true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributesFilterSection item) {

        // On item rows, the section's t holds the level bean to display.
        ModelSkuBean.LevellistBean levellistBean = item.t;
        helper.setText(R.id.tvSkuContent, levellistBean.getLevelname());
        helper.addOnClickListener(R.id.tvSkuContent);
        // Same colours as the flow-chip adapter: yellow shape and white text when checked, outline
        // shape and tc666 text otherwise.
        if(levellistBean.isChecked()) {
            helper.setBackgroundRes(R.id.tvSkuContent, R.drawable.shape_type_yellow);
            helper.setTextColor(R.id.tvSkuContent, Color.WHITE);

        }else {
            helper.setBackgroundRes(R.id.tvSkuContent, R.drawable.shape_bill_stroke);
            helper.setTextColor(R.id.tvSkuContent, mContext.getResources().getColor(R.color.tc666));
        }

    }

}
