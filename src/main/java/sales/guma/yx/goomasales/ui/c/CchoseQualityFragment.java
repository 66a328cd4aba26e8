/*
 * Walks the user through the quality questions one at a time in an expandable list, then offers a
 * next button. Questions are appended to titleList in order as each one is answered, and the field
 * i points at the next unanswered one. dealData shows question i, or shows the confirm button once
 * all are answered. The listeners keep a single group open and block closing an unanswered
 * question. They also let an earlier answer be changed without moving i. Confirm opens the
 * function fragment when the activity has function questions, otherwise calls next().
 */
package sales.guma.yx.goomasales.ui.c;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactAddTestAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 选择成色
 */

public class CchoseQualityFragment extends BaseV4Fragment {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.eListView)
    ExpandableListView eListView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    private CChoseModelInfoActy activity;
    private List<ExactAddTestBean.QuestionsBean> questions = new ArrayList<>();
    /**
     * Backs the adapter: group n here is questions.get(n), because questions are only ever added
     * in index order.
     */
    private List<ExactAddTestBean.QuestionsBean> titleList = new ArrayList<>(); //显示的大标题
    private ExactAddTestAdapter addTestAdapter;
    /**
     * Index of the next question to reveal; it only goes up, by one per first-time answer.
     */
    private int i; //用来遍历问题

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expandlistview, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (CChoseModelInfoActy) getActivity();
        tvConfirm.setText("下一步");
        tvName.setText(activity.modelname);
        tvTitle.setText("选择成色情况");
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setVisibility(View.VISIBLE);
        // Shares the activity's list, so answers chosen here are stored on the activity's beans.
        questions = activity.qualityQuestionList;
        // The adapter reads titleList, so new groups appear when dealData adds to it and notifies.
        addTestAdapter = new ExactAddTestAdapter(activity, titleList);
        eListView.setAdapter(addTestAdapter);
        initListener();
        // Called after the listeners are set, so the first question opens with single-group
        // expansion already in force.
        dealData();
        return view;
    }

    @OnClick({R.id.backRl, R.id.tvRight, R.id.tvConfirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;
            case R.id.tvRight:
                activity.rightClick();
                break;
            case R.id.tvConfirm:
                // Skips the function step when there are no function questions.
                if (activity.functionQuestionList.size() > 0) {
                    activity.showFragment("functionFragment");
                } else {
                    activity.next();
                }
                break;
        }
    }

    private void initListener() {
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so an open group whose question is still
                // unanswered cannot be collapsed; answered or closed groups toggle normally.
                if (parent.isGroupExpanded(groupPosition) && !questions.get(groupPosition).isItemChecked()) {
                    return true;
                }
                return false;
            }
        });

        //单选
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // The group position doubles as an index into questions, which holds because
                // titleList mirrors the first questions in order.
                ExactAddTestBean.QuestionsBean currentQuestionBean = questions.get(groupPosition);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = currentQuestionBean.getAnswers();
                ExactAddTestBean.QuestionsBean.AnswersBean currentItem = answersBeanList.get(childPosition);
                // Banned answers are rejected with a toast and leave the question unchanged.
                if (currentItem.isBanned()) {
                    ToastUtil.showToastMessage(getActivity(), "该类机器不在收机范围");
                    return true;
                }
                // Editing an earlier answer: the group closes, the new choice replaces the old,
                // and the question at i is reopened without advancing.
                if (currentQuestionBean.isItemChecked()) {//某问题被回答过了
                    eListView.collapseGroup(groupPosition);
                    for (int j = 0, length = answersBeanList.size(); j < length; j++) {
                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(j);
                        if (childPosition == j) {
                            answersBean.setChecked(true);
                            currentQuestionBean.setItemChecked(true);
                            currentQuestionBean.setChecekedValue(answersBean.getName());
                            currentQuestionBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                        } else {
                            answersBean.setChecked(false);
                        }
                    }
                    addTestAdapter.notifyDataSetChanged();
                    // Once every question is answered, i equals the size, so nothing is reopened.
                    if (i < questions.size()) {
                        eListView.expandGroup(i);
                    }
                } else {
                    // First answer to the current question: store it, then advance i so dealData
                    // reveals the next question.
                    for (int j = 0, length = answersBeanList.size(); j < length; j++) {
                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(j);
                        if (childPosition == j) {
                            answersBean.setChecked(true);
                            currentQuestionBean.setItemChecked(true);
                            currentQuestionBean.setChecekedValue(answersBean.getName());
                            currentQuestionBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                        } else {
                            answersBean.setChecked(false);
                        }
                    }
                    i++;
                    dealData();
                }
                return true;
            }
        });
        //每次展开一个
        eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group, so at most one question is open at a time.
                int count = addTestAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (groupPosition != i) {
                        eListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    //显示下一个问题，全部回答后显示确认按钮
    private void dealData() {
        // Example with three questions: after the third first-time answer i is 3, so the last
        // group (2) is collapsed and the confirm button appears.
        if (i < questions.size()) {
            ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
            // Guards against adding the same question twice if dealData runs again for the same i.
            if (!titleList.contains(questionsBean)) {
                titleList.add(questionsBean);
                eListView.expandGroup(i);//展开当前问题
                addTestAdapter.notifyDataSetChanged();
            }
        } else {
            eListView.collapseGroup(i - 1);
            tvConfirm.setVisibility(View.VISIBLE);
        }
        // Scrolls to the newest group; when i equals the group count it points just past the last
        // one.
        eListView.setSelection(i);
    }

    /**
     * Releases the ButterKnife bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
