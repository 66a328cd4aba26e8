/*
 * Walks the user through the activity's function questions one group at a time in an expandable
 * list. Only the questions shown so far sit in titleList, which backs the adapter, and the field i
 * is the index of the next question waiting for an answer. Answering that question for the first
 * time advances i, and dealData appends and expands the next question. Once every question is
 * answered, the last group collapses and the confirm button appears. Changing an earlier answer
 * leaves i where it is and reopens the pending group, while back and confirm hand control to the
 * activity's back and next.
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
import sales.guma.yx.goomasales.ui.publish.adapter.ExactAddTestAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;

/**
 * 精确检测查询
 */

public class ExactFunctionFragment extends BaseV4Fragment{

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.eListView)
    ExpandableListView eListView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Set by the ButterKnife bind call in onCreateView and released in onDestroyView; every bound
     * view field is only usable between those two calls.
     */
    Unbinder unbinder;
    private ExactAddTestActivity activity;
    /**
     * Replaced in onCreateView by the activity's functionQuestionList, so the selections made here
     * are written into the same question objects the activity holds.
     */
    private List<ExactAddTestBean.QuestionsBean> questions = new ArrayList<>();
    /**
     * Questions shown so far, added one by one in the order of questions, so it is always a prefix
     * of questions and a group position in the list is also an index into questions.
     */
    private List<ExactAddTestBean.QuestionsBean> titleList = new ArrayList<>();
    private ExactAddTestAdapter addTestAdapter;
    /**
     * Index of the question waiting for its first answer: 0 at start, one more per first-time
     * answer, and equal to questions.size() once all are answered.
     */
    private int i;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_expandlistview,container,false);
        LogUtils.e("ExactFunctionFragment onCreateView");
        unbinder = ButterKnife.bind(this, view);
        // Assumes the host is ExactAddTestActivity; any other host throws ClassCastException on
        // this cast.
        activity = (ExactAddTestActivity) getActivity();
        questions = activity.functionQuestionList;
        tvConfirm.setText("完成");
        tvName.setText(activity.modelname);
        tvTitle.setText("选择功能情况");
        // The adapter starts on the still-empty titleList; the dealData call below reveals the
        // first question.
        addTestAdapter = new ExactAddTestAdapter(activity,titleList);
        eListView.setAdapter(addTestAdapter);
        initListener();
        dealData();
        return view;
    }

    /**
     * In this fragment the confirm button is set visible only by dealData, after the last question
     * has been answered.
     */
    @OnClick({R.id.backRl, R.id.tvConfirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;
            case R.id.tvConfirm:
                activity.next();
                break;
        }
    }
    private void initListener() {

        // 已展开但尚未选择的分组，点击时不允许折叠
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Returning true consumes the tap, so an open group whose question has no answer
                // yet cannot be collapsed; every other group toggles as usual. groupPosition is
                // used directly on questions because titleList mirrors its start.
                return  expandableListView.isGroupExpanded(groupPosition)&& !questions.get(groupPosition).isItemChecked();

            }
        });

        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ExactAddTestBean.QuestionsBean currentQuestionBean = questions.get(groupPosition);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = currentQuestionBean.getAnswers();
                ExactAddTestBean.QuestionsBean.AnswersBean currentItem = answersBeanList.get(childPosition);
                // Banned and conflicting answers are refused with a dialog and change no selection
                // state.
                if(currentItem.isBanned()){
                    showCommonMsgDialog("暂不接收"+currentItem.getName()+"的物品");
                    return true;
                }
                if(currentItem.isExcludeItem()){
                    showCommonMsgDialog("该选项与已选项冲突");
                    return true;
                }
                //当前项已选中情况下再次点击根据不同地方折叠旧的样式和展开新的样式
                if(currentQuestionBean.isItemChecked()){
                    // Example: with three questions and i = 2, changing the answer of question 0
                    // collapses group 0, moves its selection and then expands group 2, the one
                    // still pending.
                    eListView.collapseGroup(groupPosition);
                    int size = answersBeanList.size();
                    // The loop variable i shadows the field i here; after the loop only the tapped
                    // answer is checked, and the question stores its name and id.
                    for (int i = 0;i<size;i++){
                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
                        if(childPosition  == i){
                            answersBean.setChecked(true);
                            currentQuestionBean.setItemChecked(true);
                            currentQuestionBean.setChecekedValue(answersBean.getName());
                            currentQuestionBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                        }else{
                            answersBean.setChecked(false);
                        }
                    }
                    addTestAdapter.notifyDataSetChanged();
                    if(i <questions.size()){
                        eListView.expandGroup(i);
                    }
                }else{
                    //下面是没选中情况下的操作
                    int size = answersBeanList.size();
                    for (int i = 0;i<size;i++){
                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
                        if(childPosition  == i){
                            answersBean.setChecked(true);
                            currentQuestionBean.setItemChecked(true);
                            currentQuestionBean.setChecekedValue(answersBean.getName());
                            currentQuestionBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                        }else{
                            answersBean.setChecked(false);
                        }
                    }
                    // This is the field i again: the first answer to the pending question advances
                    // the cursor, so dealData reveals the next question or finishes the step.
                    i += 1;
                    dealData();
                }
                return true;
            }
        });
        // 展开一项的样式是隐藏其他的样式
        eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Closing every other revealed group keeps at most one open, so expanding the next
                // question also closes the one just answered.
                int count = addTestAdapter.getGroupCount();
                for (int i = 0;i<count;i++){
                    if(groupPosition!=i){
                        eListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    /**
     * Shows question i if it is not in the list yet, or, once i has passed the last question,
     * collapses the last group and shows confirm; either way it then scrolls to position i.
     */
    private void dealData() {

        if(i <questions.size()){
            ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
            // The contains check stops a repeated call for the same i from adding that question
            // twice.
            if(!titleList.contains(questionsBean)){
                titleList.add(questionsBean);
                eListView.expandGroup(i);
                addTestAdapter.notifyDataSetChanged();
            }
        }else{
            // Example: with three questions, i is 3 after the third answer, so group 2 is
            // collapsed.
            eListView.collapseGroup(i-1);
            tvConfirm.setVisibility(View.VISIBLE);
        }
        eListView.setSelection(i);
    }

    /**
     * 销毁View
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife view fields; the next onCreateView binds them again and
        // rebuilds the adapter and listeners.
        unbinder.unbind();
    }
}
