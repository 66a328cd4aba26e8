package sales.guma.yx.goomasales.ui.fragment.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;

/**
 * A row of filter tags. A checked tag is orange on light orange; taps reach the caller's
 * item-child listener through the tag's text view.
 */
public class TagListAdapter extends BaseQuickAdapter<SortFilter, BaseViewHolder> {

    public TagListAdapter(int layoutResId, @Nullable List<SortFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortFilter item) {
        TextView tvTag = helper.getView(R.id.tvTag);
        tvTag.setText(item.getSortStr());
        tvTag.setSelected(item.isChecked());
        tvTag.setTextColor(Color.parseColor(item.isChecked() ? "#ffa200" : "#333333"));
        tvTag.setBackgroundColor(Color.parseColor(item.isChecked() ? "#fff6e5" : "#f5f5f5"));
        helper.addOnClickListener(R.id.tvTag);
    }
}
