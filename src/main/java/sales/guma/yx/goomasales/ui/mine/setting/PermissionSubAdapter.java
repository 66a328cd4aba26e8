/*
 * Draws one row per page-level permission entry, showing the page name, the intro text and a
 * switch image picked from the entry's open flag, and registers the switch as a clickable child so
 * the hosting screen can flip it.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.PermissionItemDetail;

public class PermissionSubAdapter extends BaseQuickAdapter<PermissionItemDetail, BaseViewHolder> {

    public PermissionSubAdapter(int layoutResId, List<PermissionItemDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PermissionItemDetail permissionsAllowed) {
        baseViewHolder.setText(R.id.tvPermissionName, permissionsAllowed.getPageName());
        baseViewHolder.setText(R.id.tvPermissionHint, permissionsAllowed.getPermissionIntro());
        if (permissionsAllowed.isOpen()) {
            baseViewHolder.setImageResource(R.id.ivSwitch, R.mipmap.switch_open);
        } else {
            baseViewHolder.setImageResource(R.id.ivSwitch, R.mipmap.switch_off);
        }
        // Without this registration, taps on the switch never reach the OnItemChildClickListener
        // that SystemPermissionSubActy sets.
        baseViewHolder.addOnClickListener(R.id.ivSwitch);
    }
}
