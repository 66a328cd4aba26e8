/*
 * Binds selectable answer options into tvName chips, orange with white text when checked and grey
 * with dark text otherwise. Clicks on tvName are registered as child clicks so the hosting screen
 * handles selection and rebinds.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;

public class FlashModifyAdapter extends BaseQuickAdapter<ExactAddTestBean.QuestionsBean.AnswersBean, BaseViewHolder> {

    public FlashModifyAdapter(int layoutResId, List<ExactAddTestBean.QuestionsBean.AnswersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExactAddTestBean.QuestionsBean.AnswersBean item) {
        // Both branches set text colour and background, so a recycled view never keeps the
        // previous item's checked look.
        int white = mContext.getResources().getColor(R.color.white);
        int grey = mContext.getResources().getColor(R.color.tc333);

        if (item.isChecked()) {
            helper.setTextColor(R.id.tvName, white);
            helper.setBackgroundRes(R.id.tvName, R.drawable.shape_orange);
        } else {
            helper.setTextColor(R.id.tvName, grey);
            helper.setBackgroundRes(R.id.tvName, R.drawable.shape_h5_grey);
        }

        helper.setText(R.id.tvName, item.getName());
        helper.addOnClickListener(R.id.tvName);
    }
}
