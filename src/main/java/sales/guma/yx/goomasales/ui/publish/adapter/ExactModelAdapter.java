/*
 * Lists phone models by name. When index display is on, it puts a rank badge on the first twenty
 * rows: red, yellow and blue for the first three, grey for the others. Rows after the twentieth
 * have no badge, and neither does any row when index display is off.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ModelListBean;

public class ExactModelAdapter extends BaseQuickAdapter<ModelListBean,BaseViewHolder> {
    /**
     * Defaults to true; set it to false before binding to hide every badge.
     */
    private boolean isShowColorIndex=true;
    public ExactModelAdapter(int layoutResId, List<ModelListBean> data) {
        super(layoutResId, data);
    }

    public void setShowColorIndex(boolean showColorIndex) {
        isShowColorIndex = showColorIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelListBean item) {
        helper.setText(R.id.tv_name,item.getModelname());
        int layoutPosition = helper.getLayoutPosition();
        if (isShowColorIndex){
            // For example, position 0 shows "1" on red, position 19 shows "20" on grey, and
            // position 20 has no badge.
            if (layoutPosition > 19){
                // The badge is set to GONE explicitly because a reused row may have shown one
                // before.
                helper.setGone(R.id.tvIndex,false);
            }else{
                helper.setVisible(R.id.tvIndex,true);
                helper.setText(R.id.tvIndex,String.valueOf(layoutPosition+1));
                if (layoutPosition==0){
                    helper.setBackgroundRes(R.id.tvIndex,R.drawable.shape_exact_red);
                }else if (layoutPosition==1){
                    helper.setBackgroundRes(R.id.tvIndex,R.drawable.shape_exact_yellow);
                }else if (layoutPosition==2){
                    helper.setBackgroundRes(R.id.tvIndex,R.drawable.shape_exact_blue);
                }else {
                    helper.setBackgroundRes(R.id.tvIndex,R.drawable.shape_exact_grey);
                }
            }

        }else{
            helper.setGone(R.id.tvIndex,false);
        }

    }
}
