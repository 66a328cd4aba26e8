/*
 * Binds level-code cells in a grid, outlining a cell in yellow when map marks its layout position
 * true and using the grey style otherwise. Callers fill map and read or write the selected code.
 * convert only reads map, so callers change map and then refresh the adapter to restyle cells.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.LevelListBean;

public class LevelGridContentAdapter extends BaseQuickAdapter<LevelListBean, BaseViewHolder> {
    private int hSpace;
    private int vSpace;
    private String selectedLevelCode;//选中的标题等级
    public LevelGridContentAdapter(int layoutResId, @Nullable List<LevelListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Selection flags keyed by layout position; convert unboxes the value directly, so it needs an
     * entry for each position it binds.
     */
    public HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();

    public void sethSpace(int hSpace) {
        this.hSpace = hSpace;
    }

    public void setvSpace(int vSpace) {
        this.vSpace = vSpace;
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelListBean item) {
        helper.setText(R.id.tvLevelName, item.getCode());
        if (map.get(helper.getLayoutPosition())) {
            helper.setBackgroundRes(R.id.tvLevelName, R.drawable.shape_frame_yellow_color4);
            helper.setTextColor(R.id.tvLevelName, mContext.getResources().getColor(R.color.yellow18));
        } else {
            helper.setBackgroundRes(R.id.tvLevelName, R.drawable.shape_colorf9_corner_4);
            helper.setTextColor(R.id.tvLevelName, mContext.getResources().getColor(R.color.tc999));
        }
    }

    public String getSelectedLevelCode() {
        return selectedLevelCode;
    }

    public void setSelectedLevelCode(String selectedLevelCode) {
        this.selectedLevelCode = selectedLevelCode;
    }
}
