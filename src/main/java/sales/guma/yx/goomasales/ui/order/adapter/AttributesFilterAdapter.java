/*
 * Shows each ModelSkuBean as a row with its name and a flow of text chips, one chip per level in
 * its level list. The chips are built in code on every bind. Tapping a chip flips that level's
 * checked flag in the shared bean list and refreshes the whole adapter, so convert runs again and
 * repaints the chips from the beans. Selection state therefore lives only in the beans, not in the
 * views. The inner SkuAdapter paints levels with the same colour rule, but leaves taps to a child
 * click listener.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ModelSkuBean;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.view.CustomFlowLayout;

public class AttributesFilterAdapter extends BaseQuickAdapter<ModelSkuBean, BaseViewHolder> {


    public AttributesFilterAdapter(int layoutResId, List<ModelSkuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ModelSkuBean item) {

        helper.setText(R.id.tvSkuName, item.getAccname());
        final List<ModelSkuBean.LevellistBean> levellist = item.getLevellist();

        CustomFlowLayout customFlowLayout = helper.getView(R.id.customFlowLayout);
        // Rows are recycled, so the old chips must be cleared or the previous item's chips would
        // pile up in front of the new ones.
        customFlowLayout.removeAllViews();
        // The level list must be non-null; an empty list just leaves the flow layout empty.
        int childCount = levellist.size();
        for (int i = 0; i < childCount; i++) {
            final TextView textView = new TextView(mContext);
            // Sizes are given in dp and converted to px so chips match across screen densities:
            // 30dp tall, with 14dp padding left and right.
            textView.setHeight(DensityUtils.dp2px(mContext, 30));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(DensityUtils.dp2px(mContext, 14),0, DensityUtils.dp2px(mContext, 14), 0);
            textView.setGravity(Gravity.CENTER);
            // The index is stored on the chip so its click listener can find the matching level
            // bean later.
            textView.setTag(i);


            ViewGroup.LayoutParams params =  new CustomFlowLayout.LayoutParams(DensityUtils.dp2px(mContext, 6), DensityUtils.dp2px(mContext, 6));
            textView.setLayoutParams(params);

            ModelSkuBean.LevellistBean levellistBean = levellist.get(i);
            boolean isSelect = levellistBean.isChecked();
            String levelname = levellistBean.getLevelname();
            // A checked level gets the yellow shape and white text; an unchecked one gets the
            // outline shape and tc666 text.
            if(isSelect) {
                textView.setBackgroundResource(R.drawable.shape_type_yellow);
                textView.setTextColor(Color.WHITE);
            }else {
                textView.setBackgroundResource(R.drawable.shape_bill_stroke);
                textView.setTextColor(mContext.getResources().getColor(R.color.tc666));
            }

            textView.setText(levelname);
            customFlowLayout.addView(textView);

            // Toggle the checked state of the tapped level and redraw
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag equals the loop index i from when the chip was built, so it points
                    // at this chip's bean.
                    int position = (int) textView.getTag();
                    ModelSkuBean.LevellistBean levellistBean = levellist.get(position);
                    int childCount = levellist.size();
                    // Only the iteration where i equals position flips the flag, so one tap
                    // toggles exactly one level and leaves the others as they were. Several levels
                    // can be checked at once: with B checked, tapping C leaves both B and C
                    // checked.
                    for (int i = 0; i < childCount; i++) {
                        if ( i == position) {
                            levellistBean.setChecked(!levellistBean.isChecked());
                        }
                    }
                    // Refreshing the whole data set rebinds every row, which rebuilds the chips
                    // with the new colours.
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Inner list adapter, one level per item, with the same checked/unchecked styling; taps on
     * tvName go to the owner's child click listener, and this class does not change the checked
     * flag itself.
     */
    public class SkuAdapter extends BaseQuickAdapter<ModelSkuBean.LevellistBean, BaseViewHolder> {
        public SkuAdapter(int layoutResId, List<ModelSkuBean.LevellistBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModelSkuBean.LevellistBean item) {
            helper.setText(R.id.tvName, item.getLevelname());
            if(item.isChecked()) {
                helper.setBackgroundRes(R.id.tvName, R.drawable.shape_type_yellow);
                helper.setTextColor(R.id.tvName, Color.WHITE);

            }else {
                helper.setBackgroundRes(R.id.tvName, R.drawable.shape_bill_stroke);
                helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.tc666));
            }

            helper.addOnClickListener(R.id.tvName);
        }
    }


}
