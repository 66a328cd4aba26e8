/*
 * Lists level codes, each with a check icon whose state comes from the public map keyed by layout
 * position. The adapter also holds a selected level code and two spacing values set by callers.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.LevelListBean;

public class LevelAdapter extends BaseQuickAdapter<LevelListBean,BaseViewHolder> {
    private int hSpace;
    private int vSpace;

    public void sethSpace(int hSpace) {
        this.hSpace = hSpace;
    }

    public void setvSpace(int vSpace) {
        this.vSpace = vSpace;
    }

    //选中的级
    private String selectedLevelCode;


    public LevelAdapter(int layoutResId, List<LevelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelListBean item) {
        helper.setText(R.id.tv_name,item.getCode());
        // map must hold a Boolean for every layout position; a missing key returns null and
        // unboxing it throws NullPointerException.
        if(map.get(helper.getLayoutPosition())){
            helper.setImageResource(R.id.iv_check,R.mipmap.check);

        }else {
            helper.setImageResource(R.id.iv_check,R.mipmap.check_no);

        }


    }

    public String getSelectedLevelCode() {
        return selectedLevelCode;
    }

    /**
     * convert draws the check icons only from map, so setting this code does not by itself change
     * which rows look checked.
     */
    public void setSelectedLevelCode(String selectedLevelCode) {
        this.selectedLevelCode = selectedLevelCode;
    }

    /**
     * Filled by the caller, from layout position to whether that row is checked.
     */
    public HashMap<Integer, Boolean> map = new HashMap<>();
}
