/*
 * Expandable-list adapter over a list of questions, with each question's answers as children.
 * Group rows show the question name, the chosen value when the question is marked checked, and an
 * arrow for the open state. Child rows color each answer by whether it is checked or disabled, and
 * disabled draws on the exclude-id list set from outside. That list is read on every child draw,
 * so a change made with setTempExcludIdList shows once the list redraws.
 */
package sales.guma.yx.goomasales.ui.publish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;

/**
 * Test questions as groups (name, chosen answer, open/closed mark) and their answers as children.
 * A checked answer is orange; banned, excluded or listed in the exclude-id list it is grey.
 */
public class ExactAddTestAdapter extends BaseExpandableListAdapter {
    protected final Context context;
    protected final List<ExactAddTestBean.QuestionsBean> titleList;
    /**
     * Answer ids to grey out in addition to each answer's own banned and exclude flags; starts
     * empty.
     */
    private List<Integer> tempExcludIdList = new ArrayList<>();

    public ExactAddTestAdapter(Context context, List<ExactAddTestBean.QuestionsBean> titleList) {
        this.context = context;
        this.titleList = titleList;
    }

    public void setTempExcludIdList(List<Integer> tempExcludIdList) {
        // A null list is swapped for an empty one, so contains in getChildView needs no null
        // check.
        this.tempExcludIdList = tempExcludIdList == null ? new ArrayList<Integer>() : tempExcludIdList;
    }

    @Override
    public int getGroupCount() {
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A question with null answers reports no children instead of failing.
        List<ExactAddTestBean.QuestionsBean.AnswersBean> answers = titleList.get(groupPosition).getAnswers();
        return answers == null ? 0 : answers.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titleList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return titleList.get(groupPosition).getAnswers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions rather than values tied to the beans, so they are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exact_test_group_item, parent, false);
        }
        ExactAddTestBean.QuestionsBean bean = titleList.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tvValue)).setText(bean.isItemChecked() ? bean.getChecekedValue() : "");
        ((TextView) convertView.findViewById(R.id.tvArrow)).setText(isExpanded ? "∧" : "∨");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.test_child_item, parent, false);
        }
        ExactAddTestBean.QuestionsBean.AnswersBean item = titleList.get(groupPosition).getAnswers().get(childPosition);
        TextView tvName = convertView.findViewById(R.id.tvName);
        tvName.setText(item.getName());
        // Any of the three sources disables an answer: an answer whose id is in tempExcludIdList
        // is grey even when both of its own flags are false.
        boolean disabled = item.isBanned() || item.isExcludeItem() || tempExcludIdList.contains(item.getId());
        // Checked wins over disabled, so a checked answer is drawn white on orange even if it is
        // also banned. Both text and background colors are set on each path, so a recycled row
        // never keeps the previous answer's colors.
        if (item.isChecked()) {
            tvName.setTextColor(Color.WHITE);
            tvName.setBackgroundColor(Color.parseColor("#ffa200"));
        } else {
            tvName.setTextColor(Color.parseColor(disabled ? "#cccccc" : "#333333"));
            tvName.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        return convertView;
    }
}
