/*
 * Binds express-company entries into rows, each showing the entry's name and a checked or
 * unchecked icon picked from the entry's checked flag; the adapter keeps no selection of its own
 * and only reflects that flag when a row is bound.
 */
package sales.guma.yx.goomasales.ui.store.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.AddressExpressInfo;

public class ExpressCompanyAdapter extends BaseQuickAdapter<AddressExpressInfo.ExpresslistBean,BaseViewHolder> {
    public ExpressCompanyAdapter(int layoutResId, @Nullable List<AddressExpressInfo.ExpresslistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressExpressInfo.ExpresslistBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // Both branches set the icon because recycled rows would otherwise keep the previous
        // item's image.
        if(item.isChecked()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.check);
        }else {
            helper.setImageResource(R.id.iv_check, R.mipmap.check_no);
        }
    }
}
