/*
 * Walks the user through the SKU questions of the hosting CChoseModelInfoActy one at a time in an
 * expandable list, revealing the next question only after the current one is answered. The adapter
 * shows titleList, which dealData grows as an in-order prefix of the question list, so a group
 * position is also the question's index. Each pick records the chosen answer on the question bean,
 * and convertData then recomputes which answers are excluded by the answers already checked. Once
 * every question is answered, the confirm button appears and leads to the activity's quality or
 * function fragment.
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


public class CchoseSkuFragment extends BaseV4Fragment {

    Unbinder unbinder;
    @BindView(R.id.eListView)
    ExpandableListView eListView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRule)
    TextView tvRule;


    /**
     * Index of the first unanswered question; it rises by one per first-time answer and equals
     * questions.size() once all are answered.
     */
    private int questionIndex;
    private ExactAddTestAdapter addTestAdapter;
    /**
     * Full list of SKU questions; onCreateView replaces it with the activity's list, which
     * skuQuestionList then also refers to.
     */
    private List<ExactAddTestBean.QuestionsBean> questions = new ArrayList<>();
    /**
     * Questions revealed so far and the adapter's data; titleList.get(i) is always
     * questions.get(i), because dealData only appends questions.get(questionIndex) when the two
     * sizes line up.
     */
    private List<ExactAddTestBean.QuestionsBean> titleList = new ArrayList<>();
    private CChoseModelInfoActy activity;
    private List<ExactAddTestBean.QuestionsBean> skuQuestionList;


    /**
     * Any list set here is replaced in onCreateView by the activity's skuQuestionList.
     */
    public void setSkuQuestionList(List<ExactAddTestBean.QuestionsBean> skuQuestionList) {
        this.skuQuestionList = skuQuestionList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expandlistview, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The hosting activity must be a CChoseModelInfoActy; its modelname, question lists and
        // navigation methods are used throughout this fragment.
        activity = ((CChoseModelInfoActy) getActivity());
        tvConfirm.setText("下一步");
        tvName.setText(activity.modelname);
        tvTitle.setText("选择物品信息");
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setVisibility(View.VISIBLE);
        // Both fields point to the same list, so answer flags set through questions are seen by
        // getExcludIdList and convertData through skuQuestionList.
        questions = skuQuestionList = activity.skuQuestionList;
        // The adapter is built on titleList, so the list starts empty until dealData reveals the
        // first question.
        addTestAdapter = new ExactAddTestAdapter(activity, titleList);
        eListView.setAdapter(addTestAdapter);
        initListener();
        // initListener runs first so that the expandGroup done by dealData already goes through
        // the collapse-others listener.
        dealData();
        return view;
    }


    @OnClick({R.id.backRl, R.id.tvConfirm, R.id.tvRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;
            // Confirm only becomes visible once all questions are answered; it moves on to the
            // quality questions when the activity has any, otherwise to the function questions.
            case R.id.tvConfirm:
                if (activity.qualityQuestionList.size() > 0) {
                    activity.showFragment("qualityFragment");
                } else {
                    activity.showFragment("functionFragment");
                }
                break;
            case R.id.tvRight:
                activity.rightClick();
                break;
        }
    }

    private void initListener() {
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes the tap, so an expanded question with no answer yet cannot
            // be collapsed; answered or collapsed groups toggle normally.
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                // The group position indexes questions directly, because titleList matches the
                // front of questions item for item.
                ExactAddTestBean.QuestionsBean questionsBean = questions.get(groupPosition);
                boolean isItemChecked = questionsBean.isItemChecked();
                return expandableListView.isGroupExpanded(groupPosition) && !isItemChecked;
            }
        });

        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPH, long l) {
                ExactAddTestBean.QuestionsBean questionsBean = questions.get(groupPosition);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answers = questionsBean.getAnswers();
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answers.get(childPH);
                // Banned answers and answers excluded by a current pick are refused with a
                // message, and the selection state is left unchanged.
                if (answersBean.isBanned()) {
                    ToastUtil.showToastMessage(getActivity(), "该类机器不在收机范围");
                    return true;
                }
                if (answersBean.isExcludeItem()) {
                    showCommonMsgDialog("该选项与已选项冲突");
                    return true;
                }

                // A question that already has an answer is being changed: questionIndex stays put,
                // exclusions are recomputed, and the pending question, if any, is reopened.
                boolean isItemChecked = questionsBean.isItemChecked();
                if (isItemChecked) {
                    eListView.collapseGroup(groupPosition);
                    // Only the tapped answer ends up checked, and its name and id are copied onto
                    // the question; for example, tapping child 2 of 4 clears children 0, 1 and 3.
                    for (int i = 0, size = answers.size(); i < size; i++) {
                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean2 = answers.get(i);
                        if (childPH == i) {
                            answersBean2.setChecked(true);
                            questionsBean.setItemChecked(true);
                            questionsBean.setChecekedValue(answersBean2.getName());
                            questionsBean.setCheckedValueId(String.valueOf(answersBean2.getId()));
                        } else {
                            answersBean2.setChecked(false);
                        }
                    }
                    convertData();
                    addTestAdapter.notifyDataSetChanged();
                    // Once every question is answered, questionIndex equals the size, so nothing
                    // is reopened.
                    if (questionIndex < questions.size()) {
                        eListView.expandGroup(questionIndex);
                    }
                } else {
                    // First answer to this question: the same selection is made, then the index
                    // advances so dealData reveals and expands the next question.
                    for (int i = 0, size = answers.size(); i < size; i++) {
                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean2 = answers.get(i);
                        if (childPH == i) {
                            answersBean2.setChecked(true);
                            questionsBean.setItemChecked(true);
                            questionsBean.setChecekedValue(answersBean2.getName());
                            questionsBean.setCheckedValueId(String.valueOf(answersBean2.getId()));
                        } else {
                            answersBean2.setChecked(false);
                        }
                    }
                    questionIndex++;
                    dealData();
                }
                return true;
            }
        });

        // Expanding any group, whether by tap or by expandGroup, collapses all others, so at most
        // one question is open at a time.
        eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int count = addTestAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (groupPosition != i) {
                        eListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    /**
     * Reveals and opens the question at questionIndex or, once the index is past the last
     * question, closes the last group and shows confirm. With an empty question list the else
     * branch runs at once and confirm shows immediately.
     */
    private void dealData() {
        if (questionIndex < questions.size()) {
            ExactAddTestBean.QuestionsBean questionsBean = questions.get(questionIndex);
            // Guards against adding the same question twice if dealData runs again for an index
            // that is already shown.
            if (titleList.size() == questionIndex) {
                titleList.add(questionsBean);
            }
            convertData();
            eListView.expandGroup(questionIndex);
            addTestAdapter.notifyDataSetChanged();
        } else {
            eListView.collapseGroup(questionIndex - 1);
            tvConfirm.setVisibility(View.VISIBLE);
        }
        // Scrolls the group at questionIndex into view; after the last answer this index is one
        // past the last group.
        eListView.setSelection(questionIndex);
    }

    /**
     * Collects the excludeIds of the checked answer in each SKU question, and questions with no
     * checked answer add nothing. Only the first checked answer per question is read, because the
     * inner loop breaks after it whether or not it had exclusions. Duplicates are dropped before
     * returning.
     */
    private List<Integer> getExcludIdList() {
        List<Integer> tempExcludIdList = new ArrayList<>();
        for (int i = 0, allCheckedListSize = skuQuestionList.size(); i < allCheckedListSize; i++) {
            ExactAddTestBean.QuestionsBean questionsBean = skuQuestionList.get(i);
            List<ExactAddTestBean.QuestionsBean.AnswersBean> answerBeanList = questionsBean.getAnswers();
            for (int j = 0, answerListSize = answerBeanList.size(); j < answerListSize; j++) {
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answerBeanList.get(j);
                if (!answersBean.isChecked()) {
                    continue;
                }
                List<Integer> excludIdList = answersBean.getExcludeIds();
                if (excludIdList != null && excludIdList.size() > 0) {
                    tempExcludIdList.addAll(excludIdList);
                }
                break;
            }
        }
        return removeDuplicate(tempExcludIdList);
    }

    /**
     * Removes later repeats in place using equals and returns the same list, keeping first
     * occurrences in order. Example: for [3,5,3,7,5], pass i=0 removes the 3 at index 2, giving
     * [3,5,7,5], and pass i=1 removes the trailing 5, giving [3,5,7]. Runs in quadratic time.
     */
    public static List removeDuplicate(List list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Recomputes isExcludeItem for every answer of every SKU question from scratch, so exclusions
     * caused by an answer that was later changed are cleared too; the adapter receives the same id
     * list.
     */
    private void convertData() {
        List<Integer> tempExcludIdList = getExcludIdList();
        addTestAdapter.setTempExcludIdList(tempExcludIdList);
        List<ExactAddTestBean.QuestionsBean> allList = skuQuestionList;
        // The loop runs only when questions is non-null, although it walks skuQuestionList, the
        // same list.
        if (questions != null) {
            int allListSize = allList.size();
            int tempExcludListSize = tempExcludIdList.size();
            for (int k = 0; k < allListSize; k++) {
                ExactAddTestBean.QuestionsBean questionsBean = allList.get(k);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
                for (int m = 0, size = answersBeanList.size(); m < size; m++) {
                    ExactAddTestBean.QuestionsBean.AnswersBean bean = answersBeanList.get(m);
                    // Each flag is reset first, so an answer with no match, or with no exclusion
                    // ids at all, ends up false.
                    bean.setExcludeItem(false);
                    for (int t = 0; t < tempExcludListSize; t++) {
                        // Banned answers are never marked excluded, so tapping them always yields
                        // the banned message rather than the conflict dialog.
                        if (bean.isBanned()) {
                            break;
                        }
                        // Example: with exclusion ids [12, 30], an answer with id 30 is flagged on
                        // the second pass, while id 15 stays false.
                        if (bean.getId() == tempExcludIdList.get(t).intValue()) {
                            bean.setExcludeItem(true);
                            break;
                        } else {
                            bean.setExcludeItem(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView once the view is destroyed.
        unbinder.unbind();
    }

}
