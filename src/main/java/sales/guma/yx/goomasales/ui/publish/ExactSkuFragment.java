/*
 * Walks the user through a device's SKU questions one at a time in an expandable list, where
 * answering a question reveals the next one. The host ExactAddTestActivity supplies the question
 * list. This fragment keeps that list in two fields and changes it directly, so answer and
 * exclusion flags are shared with the activity. The adapter only sees titleList, a growing prefix
 * of the questions, so group positions match question indexes. After every selection, the exclude
 * ids of the checked answers are gathered, deduplicated and applied both to the adapter and to
 * each answer's exclude flag, which then blocks clicks on conflicting answers. Once every question
 * is answered, the confirm button appears and leads to the quality or function step.
 */
package sales.guma.yx.goomasales.ui.publish;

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
import sales.guma.yx.goomasales.ui.c.CPublishChoseModelActy;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactAddTestAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class ExactSkuFragment extends BaseV4Fragment {
    Unbinder unbinder;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRule)
    TextView tvRule;

    private CPublishChoseModelActy cActivity;
    private ExactAddTestActivity activity;

    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.eListView)
    ExpandableListView eListView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Starts empty and is reassigned in onCreateView to the same list object as skuQuestionList;
     * the listeners index it by group position.
     */
    private List<ExactAddTestBean.QuestionsBean> questions = new ArrayList<>();

    private List<ExactAddTestBean.QuestionsBean> skuQuestionList;

    /**
     * Any list passed here is replaced in onCreateView by the activity's own list, so it only
     * matters if it is read before the view is created.
     */
    public void setSkuQuestionList(List<ExactAddTestBean.QuestionsBean> skuQuestionList) {
        this.skuQuestionList = skuQuestionList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expandlistview, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host to be ExactAddTestActivity; modelname, skuQuestionList and
        // qualityQuestionList are all read from it.
        activity = (ExactAddTestActivity) getActivity();
        tvConfirm.setText("下一步");
        tvName.setText(activity.modelname);
        tvTitle.setText("选择物品信息");
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setVisibility(View.VISIBLE);
        // Both fields point at the activity's list, so the checked flags set through questions are
        // the ones that getExcludIdList and convertData later read through skuQuestionList.
        questions = skuQuestionList = activity.skuQuestionList;
        // The adapter is backed by titleList, not the full list, so groups appear only as dealData
        // appends them.
        addTestAdapter = new ExactAddTestAdapter(activity, titleList);
        eListView.setAdapter(addTestAdapter);
        // Listeners are attached before dealData expands the first group, so the expand listener
        // is already active for it.
        initListener();
        dealData();
        return view;
    }

    @OnClick({R.id.backRl, R.id.tvConfirm, R.id.tvRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;
            case R.id.tvRight:
                activity.rightClick();
                break;
            case R.id.tvConfirm:
                // Skips the quality step when the activity has no quality questions.
                if (activity.qualityQuestionList.size() > 0)
                    activity.showFragment("qualityFragment");
                else
                    activity.showFragment("functionFragment");
                break;
        }
    }

    private void initListener() {
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {

                // 已展开且未作答的分组不允许收起
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    // Returning true consumes the click, so an open question stays open until one
                    // of its answers is picked; answered or collapsed groups toggle normally.
                    if (!questions.get(groupPosition).isItemChecked()) {
                        return true;
                    }
                }
                return false;
            }
        });
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                ExactAddTestBean.QuestionsBean currentQuestionBean = questions.get(groupPosition);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = currentQuestionBean.getAnswers();
                ExactAddTestBean.QuestionsBean.AnswersBean currentItem = answersBeanList.get(childPosition);

                // Banned answers, and answers excluded by another question's current choice, are
                // rejected before any state changes, and the click is consumed in both cases.
                if (currentItem.isBanned()) {
                    ToastUtil.showToastMessage(getActivity(), "该类机器不在收机范围");
                    return true;
                }

                if (currentItem.isExcludeItem()) {
                    showCommonMsgDialog("该选项与已选项冲突");
                    return true;
                }

                // This branch handles re-answering an earlier question: the choice is replaced,
                // exclusions are recomputed and the pending question is reopened, but currentIndex
                // does not advance.
                if (currentQuestionBean.isItemChecked()) {

                    // Collapsing first means the group expanded at currentIndex below is the one
                    // the expand listener leaves open.
                    eListView.collapseGroup(groupPosition);

                    int size = answersBeanList.size();
                    for (int i = 0; i < size; i++) {
                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
                        if (childPosition == i) {
                            answersBean.setChecked(true);
                            currentQuestionBean.setItemChecked(true);
                            currentQuestionBean.setChecekedValue(answersBean.getName());
                            currentQuestionBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                        } else {
                            answersBean.setChecked(false);
                        }
                    }

                    // Must run after the checked flags change, since getExcludIdList reads them.
                    convertData();//处理排除Id

                    addTestAdapter.notifyDataSetChanged();

                    // currentIndex points at the question that is revealed but not yet answered;
                    // once all are answered it equals questions.size() and nothing is expanded.
                    if (currentIndex < questions.size()) {
                        eListView.expandGroup(currentIndex);
                    }
                } else {
                    int size = answersBeanList.size();
                    for (int i = 0; i < size; i++) {
                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
                        if (childPosition == i) {
                            answersBean.setChecked(true);
                            currentQuestionBean.setItemChecked(true);
                            currentQuestionBean.setChecekedValue(answersBean.getName());
                            currentQuestionBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                        } else {
                            answersBean.setChecked(false);
                        }
                    }

                    currentIndex++;
                    dealData();
                }
                return true;
            }
        });

        /**
         * 展开父目录时收缩其他目录
         * */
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
     * Index of the next question to answer; titleList holds questions 0 through currentIndex while
     * it is below questions.size().
     */
    private int currentIndex;
    private ExactAddTestAdapter addTestAdapter;
    private List<ExactAddTestBean.QuestionsBean> titleList = new ArrayList<>();

    /**
     * Example with three questions: the first call appends q0 at index 0. After q0 is answered,
     * currentIndex is 1 and q1 is appended. After q2 is answered, it is 3, so the else branch
     * collapses group 2 and shows the confirm button.
     */
    private void dealData() {
        if (currentIndex < questions.size()) {
            ExactAddTestBean.QuestionsBean questionsBean = questions.get(currentIndex);
            titleList.add(questionsBean);
            convertData();//处理排除
            eListView.expandGroup(currentIndex);
            addTestAdapter.notifyDataSetChanged();
        } else {
            eListView.collapseGroup(currentIndex - 1);
            tvConfirm.setVisibility(View.VISIBLE);
        }
        // Scrolls the list to the group at currentIndex.
        eListView.setSelection(currentIndex);
    }

    /**
     * 获取已选答案中排除Id
     */
    private List<Integer> getExcludIdList() {
        List<Integer> tempExcludIdList = new ArrayList();//冲突Id

        int allCheckedListSize = skuQuestionList.size();
        for (int i = 0; i < allCheckedListSize; i++) {
            ExactAddTestBean.QuestionsBean questionsBean = skuQuestionList.get(i);
            List<ExactAddTestBean.QuestionsBean.AnswersBean> answerBeanList = questionsBean.getAnswers();

            int answerListSize = answerBeanList.size();
            for (int i1 = 0; i1 < answerListSize; i1++) {
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answerBeanList.get(i1);
                if (answersBean.isChecked()) {
                    List<Integer> excludIdList = answersBean.getExcludeIds();
                    if (excludIdList != null && excludIdList.size() > 0) {
                        tempExcludIdList.addAll(excludIdList);
                    }
                    break;
                }
            }
        }
        return removeDuplicate(tempExcludIdList);
    }

    /**
     * 去掉List中重复的值，直接修改传入的List并将其返回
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
     * 处理被排除的Id
     */
    private void convertData() {
        List<Integer> tempExcludIdList = getExcludIdList();
        // The adapter gets the same deduplicated list that drives the flags below.
        addTestAdapter.setTempExcludIdList(tempExcludIdList);
        if (questions != null) {

            int allListSize = skuQuestionList.size();
            int tempExcludListSize = tempExcludIdList.size();
            for (int k = 0; k < allListSize; k++) {
                ExactAddTestBean.QuestionsBean questionsBean = skuQuestionList.get(k);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
                int size = answersBeanList.size();
                for (int i1 = 0; i1 < size; i1++) {
                    ExactAddTestBean.QuestionsBean.AnswersBean bean = answersBeanList.get(i1);
                    // Reset first so that a flag left from a previous selection does not linger.
                    bean.setExcludeItem(false);
                    for (int t = 0; t < tempExcludListSize; t++) {
                        // Banned answers are never marked excluded; the click handler's banned
                        // check covers them first.
                        if (!bean.isBanned()) {
                            if (bean.getId() == tempExcludIdList.get(t)) {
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound views must not be used after this.
        unbinder.unbind();
    }

}
