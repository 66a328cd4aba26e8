/*
 * Reuses the shared question-group adapter and adds a select-all check box and a modify link to
 * every group header. Taps on either go to the GroupClickListener, which owns the data change;
 * nothing here changes the answers.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactAddTestAdapter;

/**
 * Flash-buy model questions: each group also offers "select all" over its answers and a modify
 * link, both reported through GroupClickListener.
 */
public class FlashBuyModelInfoAdapter extends ExactAddTestAdapter {
    private GroupClickListener groupClickListener;

    public interface GroupClickListener {
        void clickedModify(int groupPositon, ExactAddTestBean.QuestionsBean questionsBean);

        void checkedAll(int groupPositon, boolean isCheckedAll);
    }

    public FlashBuyModelInfoAdapter(Context context, List<ExactAddTestBean.QuestionsBean> titleList) {
        super(context, titleList);
    }

    public void setGroupClickListener(GroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        final ExactAddTestBean.QuestionsBean bean = titleList.get(groupPosition);
        // A group with null or empty answers shows unchecked. Otherwise the box is checked only
        // when every answer is checked, so 3 of 4 checked gives false.
        boolean all = bean.getAnswers() != null && !bean.getAnswers().isEmpty();
        if (all) {
            for (ExactAddTestBean.QuestionsBean.AnswersBean answer : bean.getAnswers()) {
                all &= answer.isChecked();
            }
        }
        final CheckBox cbAll = view.findViewById(R.id.cbAll);
        cbAll.setVisibility(View.VISIBLE);
        // setChecked does not fire the OnClickListener, so rebinding a recycled header reports
        // nothing.
        cbAll.setChecked(all);
        cbAll.setOnClickListener(v -> {
            if (groupClickListener != null) {
                // The box has already toggled when the click arrives, so isChecked is the new
                // state the listener should apply.
                groupClickListener.checkedAll(groupPosition, cbAll.isChecked());
            }
        });
        View tvModify = view.findViewById(R.id.tvModify);
        tvModify.setVisibility(View.VISIBLE);
        tvModify.setOnClickListener(v -> {
            if (groupClickListener != null) {
                groupClickListener.clickedModify(groupPosition, bean);
            }
        });
        return view;
    }
}
