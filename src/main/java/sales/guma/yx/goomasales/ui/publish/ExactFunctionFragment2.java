/*
 * Shows the activity's function questions in a two-column grid, where each question is a header
 * row followed by its answers whose isNormal is not 0. Each tap leaves at most one answer of that
 * question checked. Answers with isNormal 0 never appear in the grid; on confirm they supply the
 * value recorded for any question left unanswered. The confirm label shows how many questions have
 * a checked answer with isNormal 1, computed when the view is built and again after every tap.
 * Back, confirm and the right-hand label call the activity's back, next and rightClick.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.bean.ExactFunctionSection;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactFunctionAdapter;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 精确检测查询
 */

public class ExactFunctionFragment2 extends BaseV4Fragment{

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

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private ExactAddTestActivity activity;
    /**
     * Replaced by the activity's functionQuestionList; taps and the confirm loop change these
     * question and answer objects in place.
     */
    private List<ExactAddTestBean.QuestionsBean> questions = new ArrayList<>();
    /**
     * Flat grid rows. For each question there is one row built with true and the question name,
     * then one row built with false for each shown answer. Each answer row carries the answer in
     * t, the question's answer list and the question itself, so a tap can reach its sibling
     * answers.
     */
    private List<ExactFunctionSection> mDataList;
    private ExactFunctionAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_exact_function,container,false);
        unbinder = ButterKnife.bind(this, view);
        activity = (ExactAddTestActivity) getActivity();
        questions = activity.functionQuestionList;
        tvName.setText(activity.modelname);
        tvTitle.setText("选择功能情况");
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setVisibility(View.VISIBLE);
        mDataList = new ArrayList<>();
        // Starting number of checked answers with isNormal 1; it only feeds the confirm label.
        int count = 0;
        // A null list leaves the grid empty, and the count of 0 gives the label with no problems.
        if(questions!=null){
            for (int i = 0; i <questions.size(); i++) {
                ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                ExactFunctionSection titleSection = new ExactFunctionSection(true,questionsBean.getName());
                mDataList.add(titleSection);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
                for (int j = 0; j <answersBeanList.size(); j++) {
                    ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(j);
                    int isNormal = answersBean.getIsNormal();
                    // Answers with isNormal 0 get no row. Example: answers with isNormal 0, 1 and
                    // 2 give two item rows, and only the isNormal 1 answer adds to count when it
                    // is checked.
                    if(isNormal!=0){
                        ExactFunctionSection functionSection = new ExactFunctionSection(false,questionsBean.getName());
                        functionSection.setAnswersBeanList(answersBeanList);
                        functionSection.t = answersBean;
                        functionSection.setQuestionsBean(questionsBean);
                        mDataList.add(functionSection);
                        if(answersBean.isChecked()&& isNormal == 1){
                            count ++;
                        }
                    }
                }
            }
        }

        setBottomTvStatus(count);

        GridLayoutManager manager = new GridLayoutManager(activity,2);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ExactFunctionAdapter(R.layout.function_item_view, R.layout.function_item, mDataList);
        recyclerView.setAdapter(mAdapter);
        initListener();
        return view;
    }

    /**
     * Builds the confirm label from the problem count: a count of 2 gives 确认（共2个问题）, and a count
     * of 0 gives 确认无功能问题.
     */
    private void setBottomTvStatus(int count) {
        String confirmText = "";
        if(count>0){
            confirmText = "确认（共"+count+"个问题）";
        }else {
            confirmText = "确认无功能问题";
        }
        tvConfirm.setText(confirmText);
    }

    @OnClick({R.id.backRl, R.id.tvConfirm,R.id.tvRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;
            case R.id.tvConfirm:
                // Before moving on, each unanswered question is marked answered with the id of its
                // first isNormal 0 answer, so confirming without any taps records that answer
                // everywhere. A question with no such answer is marked answered but keeps whatever
                // checkedValueId it had, and the displayed value is not set in either case.
                int size = questions.size();
                for (int i = 0; i <size; i++) {
                    ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                    if(!questionsBean.isItemChecked()){
                        questionsBean.setItemChecked(true);
                        List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
                        int size1 = answersBeanList.size();
                        for (int j = 0; j <size1 ; j++) {
                            ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(j);
                            if(answersBean.getIsNormal() == 0){
                                questionsBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                                break;
                            }
                        }
                    }
                }
                activity.next();
                break;
            case R.id.tvRight:
                activity.rightClick();
                break;
        }
    }
    private void initListener() {
        // Only taps on a row's tvItemName child are handled. position indexes mDataList directly
        // because the adapter was built on that same list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               switch (view.getId()){
                   case R.id.tvItemName:
                       ExactFunctionSection functionSection = mDataList.get(position);
                       ExactAddTestBean.QuestionsBean.AnswersBean answersBean = functionSection.t;
                       // A banned answer only shows a toast and leaves every selection as it was.
                       if(answersBean.isBanned()){
                           ToastUtil.showToastMessage(getActivity(),"该类机器不在收机范围");
                           return;
                       }
                       List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = functionSection.getAnswersBeanList();
                       String valueId = "";
                       boolean isChecked = false;
                       // Toggles the tapped answer, found by reference in its row's answer list,
                       // and unchecks all the others. Example: tapping an unchecked answer checks
                       // it and sets valueId to its id; tapping it again unchecks it and leaves
                       // isChecked false.
                       for (int i = 0; i <answersBeanList.size(); i++) {
                           ExactAddTestBean.QuestionsBean.AnswersBean answersBean1 = answersBeanList.get(i);
                           if(answersBean1==answersBean){
                               boolean checked = answersBean1.isChecked();
                               answersBean1.setChecked(!checked);
                                if(!checked){
                                    isChecked = true;
                                    valueId = String.valueOf(answersBean1.getId());
                                }else{
                                    isChecked = false;
                                }
                           }else{
                               answersBean1.setChecked(false);
                           }
                       }
                       ExactAddTestBean.QuestionsBean questionsBean = functionSection.getQuestionsBean();
                       // The question's answered flag follows the tap. Unchecking does not clear
                       // checkedValueId, but the confirm loop later overwrites it for any question
                       // still unanswered.
                       if(isChecked){
                           questionsBean.setItemChecked(true);
                           questionsBean.setCheckedValueId(valueId);
                       }else {
                           questionsBean.setItemChecked(false);
                       }
                       mAdapter.notifyDataSetChanged();
                       // Recounts over all questions rather than over the grid rows. The break
                       // counts each question at most once, and the isNormal != 0 test is already
                       // implied by isNormal == 1.
                       int count = 0;
                       for (int i = 0; i <questions.size(); i++) {
                           ExactAddTestBean.QuestionsBean questionsBean1 = questions.get(i);
                           List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList1 = questionsBean1.getAnswers();
                           for (int j = 0; j <answersBeanList1.size(); j++) {
                               ExactAddTestBean.QuestionsBean.AnswersBean answersBean1 = answersBeanList1.get(j);
                               int isNormal = answersBean1.getIsNormal();
                               if(isNormal!=0 && answersBean1.isChecked() && isNormal == 1){
                                   count ++;
                                   break;
                               }
                           }
                       }
                       setBottomTvStatus(count);
                       break;
               }
            }
        });
    }

    /**
     * 销毁View
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the ButterKnife bindings made in onCreateView; the grid, adapter and listener are
        // rebuilt when the view is next created.
        unbinder.unbind();
    }
}
