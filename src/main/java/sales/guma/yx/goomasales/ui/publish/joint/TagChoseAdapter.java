/*
 * Binds each ChooseBean row to a tag name and a checked or unchecked icon, and reports taps on the
 * icon as child clicks to the owning screen.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ChooseBean;

public class TagChoseAdapter extends BaseQuickAdapter<ChooseBean, BaseViewHolder> {

    public TagChoseAdapter(int layoutResId, List<ChooseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseBean item) {
        helper.setText(R.id.tvTagName,item.getName());
        boolean checked = item.isChecked();
        // Both branches set the icon because rows are recycled; otherwise a reused row would keep
        // the previous item's state.
        if (checked){
            helper.setImageResource(R.id.ivCheck,R.mipmap.check);
        }else {
            helper.setImageResource(R.id.ivCheck,R.mipmap.check_no);
        }
        // Registering ivCheck lets an item-child-click listener on this adapter receive icon taps;
        // the adapter itself does not change isChecked.
        helper.addOnClickListener(R.id.ivCheck);
    }
}
