/*
 * Binds return-reason entries into rows showing the reason text and a check icon chosen from the
 * item's public isChecked field; the adapter only mirrors that flag and holds no selection state.
 */
package sales.guma.yx.goomasales.ui.store.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.StoreReturnReason;

public class StoreBuyReturnReasonAdapter extends BaseQuickAdapter<StoreReturnReason,BaseViewHolder> {
    public StoreBuyReturnReasonAdapter(int layoutResId, @Nullable List<StoreReturnReason> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreReturnReason item) {
        // Setting the icon in both branches resets recycled rows that last showed a checked item.
        if (item.isChecked) {
            helper.setImageResource(R.id.iv_check, R.mipmap.check);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.check_no);
        }
        helper.setText(R.id.tv_name,item.reason);
    }
}
