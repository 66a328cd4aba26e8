/*
 * Binds each UserTypeBean row to its type name and a check icon, using check when the item is
 * flagged checked and check_no otherwise.
 */
package sales.guma.yx.goomasales.ui.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.UserTypeBean;

public class UserTypeAdapter extends BaseQuickAdapter<UserTypeBean, BaseViewHolder> {

    public UserTypeAdapter(int layoutResId, List<UserTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTypeBean item) {
        helper.setText(R.id.tvUserTypeName, item.getUsertypename());
        // The icon is set in both branches so a recycled row never keeps the previous item's
        // checked image.
        if (item.isChecked()) {
            helper.setImageResource(R.id.ivCheck, R.mipmap.check);
        } else {
            helper.setImageResource(R.id.ivCheck, R.mipmap.check_no);
        }
    }
}
