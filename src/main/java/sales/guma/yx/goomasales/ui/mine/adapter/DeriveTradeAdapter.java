/*
 * Lists export date ranges as selectable rows. Each item's checked flag is mirrored onto the row
 * container, the label and the check icon, so their selected state follows it. The adapter never
 * toggles the flag itself; a change shows only when the row is bound again, and taps on llContent
 * are reported as child clicks.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ExportBillDates;

public class DeriveTradeAdapter extends BaseQuickAdapter<ExportBillDates, BaseViewHolder> {
    public DeriveTradeAdapter(int layoutResId, List<ExportBillDates> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ExportBillDates item) {
        LinearLayout llContent = helper.getView(R.id.llContent);
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivCheck = helper.getView(R.id.ivCheck);
        tvName.setText(item.getDatelabel());
        boolean checked = item.isChecked();
        llContent.setSelected(checked);
        tvName.setSelected(checked);
        ivCheck.setSelected(checked);
        helper.addOnClickListener(R.id.llContent);
    }
}
