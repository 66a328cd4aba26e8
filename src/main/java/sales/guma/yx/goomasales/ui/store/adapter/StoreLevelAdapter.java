/*
 * Binds level options into rows showing the level label, its deposit amount and a check icon. The
 * divider is hidden on the last row, and taps on llContent go to the adapter's child-click
 * listener.
 */
package sales.guma.yx.goomasales.ui.store.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.StoreLevelBean;

public class StoreLevelAdapter extends BaseQuickAdapter<StoreLevelBean, BaseViewHolder> {

    public StoreLevelAdapter(int layoutResId, @Nullable List<StoreLevelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreLevelBean item) {
        // The level text gets a level suffix, and the margin is shown in full-width parentheses
        // followed by a deposit-in-yuan suffix.
        helper.setText(R.id.tvLevel, item.getLevelstr() + "级");
        helper.setText(R.id.tvMargin, "（" + item.getMargin() + "元保证金）");
        helper.setImageResource(R.id.ivCheck, item.isChecked ? R.mipmap.check : R.mipmap.check_no);
        View line = helper.getView(R.id.line);
        // The layout position is compared with the last index of mData: with three items only
        // position 2 loses its divider, and the else branch restores the divider on recycled rows.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.llContent);
    }
}
