/*
 * Draws a sectioned list of test answers. Header rows show the section title, and item rows show
 * an answer name styled by its state. Banned answers get a grey frame with white text, checked
 * ones an orange fill with white text, and the rest a grey fill with dark text. Taps on the name
 * are reported as child clicks, so the owner can flip the checked flag and refresh.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.bean.ExactFunctionSection;

public class ExactFunctionAdapter extends BaseSectionQuickAdapter<ExactFunctionSection, BaseViewHolder> {
    public ExactFunctionAdapter(int layoutResId, int sectionHeadResId, List<ExactFunctionSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExactFunctionSection item) {
        helper.setText(R.id.tvName,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExactFunctionSection item) {
        // For item rows, t holds the answer bean; header rows are drawn by convertHead from header
        // instead.
        ExactAddTestBean.QuestionsBean.AnswersBean bean = item.t;
        helper.setText(R.id.tvItemName,bean.getName());
        helper.addOnClickListener(R.id.tvItemName);

        // Banned is tested first, so an answer that is both banned and checked is drawn as banned.
        if (bean.isBanned()){
            helper.setBackgroundRes(R.id.tvItemName,R.drawable.shape_frame_grey_radis4);
            helper.setTextColor(R.id.tvItemName,mContext.getResources().getColor(R.color.white));
        }else
            if (bean.isChecked()){
            helper.setTextColor(R.id.tvItemName,mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tvItemName,R.drawable.shape_orange);
        }else{
            helper.setTextColor(R.id.tvItemName,mContext.getResources().getColor(R.color.tc333));
            helper.setBackgroundRes(R.id.tvItemName,R.drawable.shape_h5_grey);
        }
    }
}
