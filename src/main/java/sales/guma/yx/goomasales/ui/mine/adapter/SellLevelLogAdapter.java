/*
 * Binds sales-level assessment rows showing type, target and points, and gives the last row the
 * shape_white_radis6_botom background while every other row gets plain white.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SellLevelLogData;

//销售等级评定记录
public class SellLevelLogAdapter extends BaseQuickAdapter<SellLevelLogData, BaseViewHolder> {
    public SellLevelLogAdapter(int layoutResId, List<SellLevelLogData> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SellLevelLogData item) {
        helper.setText(R.id.tvType1,item.type);
        helper.setText(R.id.tvRow11,item.mubiao);
        helper.setText(R.id.tvRow12,item.integral+"");
        // Only the row whose layout position plus one equals the item count gets the shape; the
        // others are reset to white because rows are recycled. For example, with 4 items only
        // position 3 gets the shape.
        if(helper.getLayoutPosition()+1==getItemCount()){
            helper.setBackgroundRes(R.id.contentLayout,R.drawable.shape_white_radis6_botom);
        }else{
            helper.setBackgroundRes(R.id.contentLayout,R.color.white);
        }

    }
}
