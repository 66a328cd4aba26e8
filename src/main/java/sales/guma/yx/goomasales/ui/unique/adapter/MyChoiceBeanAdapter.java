/*
 * Binds each choice bean to a row, showing its name and a check icon that reflects its checked
 * flag.
 */
package sales.guma.yx.goomasales.ui.unique.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MyChoiceBean;

public class MyChoiceBeanAdapter extends BaseQuickAdapter<MyChoiceBean,BaseViewHolder> {

    public MyChoiceBeanAdapter( int layoutResId, List<MyChoiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyChoiceBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // The icon follows the bean's current flag on every bind, so after toggling a bean the
        // caller must refresh the row to change the icon.
        if(item.isChecked()){
            helper.setImageResource(R.id.iv_check,R.mipmap.check);
        } else {
            helper.setImageResource(R.id.iv_check,R.mipmap.check_no);
        }
    }
}
