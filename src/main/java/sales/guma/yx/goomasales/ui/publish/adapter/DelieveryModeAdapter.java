/*
 * Fills each row of the delivery-mode list with the mode's name and hint, plus a checked or
 * unchecked icon taken from the bean's checked flag. The adapter only displays that flag. Taps on
 * llContent are reported as child clicks, so the owner updates the flags and refreshes the list.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.DelieveryModeBean;

public class DelieveryModeAdapter extends BaseQuickAdapter<DelieveryModeBean,BaseViewHolder> {
    public DelieveryModeAdapter(int layoutResId, List<DelieveryModeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DelieveryModeBean item) {
        helper.setText(R.id.tvTypeName,item.getTypeName());
        helper.setText(R.id.tvTypeHint,item.getTypeHint());
        if (item.isChecked()){
            helper.setImageResource(R.id.iv_check,R.mipmap.check);
        }else{
            helper.setImageResource(R.id.iv_check,R.mipmap.check_no);
        }
        helper.addOnClickListener(R.id.llContent);
    }
}
