/*
 * Shows a list of PermissionsAllowed items by writing each item's permission name into the
 * tvPermissionName view of the given row layout, with BaseQuickAdapter managing the rows.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.PermissionsAllowed;

public class PermissionHomeAdapter extends BaseQuickAdapter<PermissionsAllowed, BaseViewHolder> {

    /**
     * The layout given here must contain a view with the id tvPermissionName.
     */
    public PermissionHomeAdapter(int layoutResId, List<PermissionsAllowed> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PermissionsAllowed permissionsAllowed) {
        baseViewHolder.setText(R.id.tvPermissionName, permissionsAllowed.getPermissionNameStr());
    }

}
