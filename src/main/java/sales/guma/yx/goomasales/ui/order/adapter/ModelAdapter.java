/*
 * Binds model names into checklist rows. The checked or unchecked icon comes from each item's own
 * checked flag, so toggling a row means changing that flag and rebinding the item.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ModelListBean;

public class ModelAdapter extends BaseQuickAdapter<ModelListBean, BaseViewHolder> {
    public ModelAdapter(int layoutResId, List<ModelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelListBean item) {
        helper.setText(R.id.tv_name, item.getModelname());
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.check);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.check_no);
        }
    }
}
