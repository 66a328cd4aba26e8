/*
 * Binds filter-title chips from SortFilter items, drawing checked items with a yellow background
 * and white text and unchecked ones grey with dark text.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;

public class LevelGridTitleAdapter extends BaseQuickAdapter<SortFilter, BaseViewHolder> {

    public LevelGridTitleAdapter(int layoutResId, @Nullable List<SortFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortFilter item) {
        helper.setText(R.id.tvLevelName, item.getSortStr());
        // Styling comes from each item's own checked flag, so toggling the flag and refreshing the
        // adapter is enough to restyle a chip.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tvLevelName, R.drawable.shape_type_yellow);
            helper.setTextColor(R.id.tvLevelName, Color.WHITE);
        } else {
            helper.setBackgroundRes(R.id.tvLevelName, R.drawable.shape_grey3_corner_4);
            helper.setTextColor(R.id.tvLevelName, mContext.getResources().getColor(R.color.tc333));
        }
    }
}
