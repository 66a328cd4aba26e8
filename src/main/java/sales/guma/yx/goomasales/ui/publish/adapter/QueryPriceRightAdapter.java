/*
 * Renders one answer of a question as a text chip whose colors follow its state. It registers the
 * chip's tv_right_scroll view as a child click target, so QueryPriceAdapter's
 * OnItemChildClickListener receives clicks on it. The states are tested in a fixed order, so a
 * checked answer shows as checked even if it is also banned or excluded. The exclusion id list is
 * only held here for callers through its getter and setter.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;

/**
 * Description：查询价格的答案选项适配器
 */
public class QueryPriceRightAdapter extends BaseQuickAdapter<ExactAddTestBean.QuestionsBean.AnswersBean, BaseViewHolder> {

    /**
     * Starts empty and is never read by convert.
     */
    private List<Integer> tempExcludIdList = new ArrayList<>();

    public QueryPriceRightAdapter(int layoutResId, List<ExactAddTestBean.QuestionsBean.AnswersBean> data) {
        super(layoutResId, data);
    }

    public List<Integer> getTempExcludIdList() {
        return tempExcludIdList;
    }

    public void setTempExcludIdList(List<Integer> tempExcludIdList) {
        this.tempExcludIdList = tempExcludIdList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExactAddTestBean.QuestionsBean.AnswersBean answersBean) {
        TextView tvName = helper.getView(R.id.tv_right_scroll);
        tvName.setText(answersBean.getName());
        // Priority order is checked (white text on orange), then banned, then excluded (both white
        // text on a grey frame), else grey text on a grey background.
        if (answersBean.isChecked()) {
            //选中了
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            tvName.setBackgroundResource(R.drawable.shape_orange);
        } else if (answersBean.isBanned()) {
            //禁选状态
            tvName.setBackgroundResource(R.drawable.shape_frame_grey_radis4);
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (answersBean.isExcludeItem()) {
            tvName.setBackgroundResource(R.drawable.shape_frame_grey_radis4);
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.tc999));
            tvName.setBackgroundResource(R.drawable.shape_h5_grey);
        }
        // Without this registration the outer adapter's click handler would never fire for this
        // view.
        helper.addOnClickListener(R.id.tv_right_scroll);
    }
}
