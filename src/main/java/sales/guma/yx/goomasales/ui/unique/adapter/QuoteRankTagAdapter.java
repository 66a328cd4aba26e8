/*
 * Binds sort-filter tags in a row, with a gap view after every tag except the last and the
 * selected state taken from each filter's checked flag. When the list had exactly three entries at
 * construction, each tag gets a fixed height and minimum width and each gap a fixed width. Callers
 * set those widths with setTvWidth and setLineWidth before the rows are bound.
 */
package sales.guma.yx.goomasales.ui.unique.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.utils.DensityUtils;

public class QuoteRankTagAdapter extends BaseQuickAdapter<SortFilter, BaseViewHolder> {

    public QuoteRankTagAdapter(int layoutResId, List<SortFilter> data) {
        super(layoutResId, data);
        // The count is captured once here, so adding or removing items later does not switch the
        // three-tag sizing on or off.
        size = data.size();
    }

    private int size;

    /**
     * Pixel widths used only in the three-tag layout; both stay 0 until their setters are called.
     */
    private int tvWidth;
    private int lineWidth;

    public void setTvWidth(int width){
        tvWidth = width;
    }

    public void setLineWidth(int width){
        lineWidth = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortFilter item) {
        View tvGap = helper.getView(R.id.tvGap);
        // Compares against the live data list, so the last row's trailing gap is hidden even when
        // the list has changed since construction.
        if(helper.getLayoutPosition()+1 == mData.size()){
            tvGap.setVisibility(View.GONE);
        }else {
            tvGap.setVisibility(View.VISIBLE);
        }

        TextView tvTagName = helper.getView(R.id.tvTagName);
        tvTagName.setText(item.getSortStr());
        tvTagName.setSelected(item.isChecked());
        // Replaces the tag's layout params with LinearLayout ones, 30 dp tall, and the gap's with
        // a lineWidth by 1 dp line, so both views must sit inside a LinearLayout.
        if(size == 3){
            LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext,30));
            tvTagName.setMinWidth(tvWidth);
            tvTagName.setLayoutParams(paramsTv);

            LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(lineWidth, DensityUtils.dp2px(mContext,1));
            tvGap.setLayoutParams(paramsLine);
        }

    }
}
