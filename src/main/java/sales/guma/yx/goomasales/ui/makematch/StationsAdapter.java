/*
 * Fills each location tag from a MakeMatchPackInfo.LocationBean list, showing its text and marking
 * the view selected when the item is checked.
 */
package sales.guma.yx.goomasales.ui.makematch;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MakeMatchPackInfo;

public class StationsAdapter extends BaseQuickAdapter<MakeMatchPackInfo.LocationBean, BaseViewHolder> {

    public StationsAdapter(int layoutResId, List<MakeMatchPackInfo.LocationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeMatchPackInfo.LocationBean item) {
        TextView tvTagName = helper.getView(R.id.tvTagName);
        tvTagName.setText(item.getLocationstr());
        tvTagName.setSelected(item.isChecked());
        // Reports tag taps as child clicks to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tvTagName);
    }
}
