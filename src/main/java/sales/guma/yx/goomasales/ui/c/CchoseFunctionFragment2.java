/*
 * Shows the host activity's function questions as a two-column list and lets the user mark which
 * functions have problems. Each question becomes a header row, followed by one row for every
 * answer whose isNormal is not 0. Tapping a row changes the shared question and answer beans
 * directly. It also recounts the questions that have a checked isNormal == 1 answer and updates
 * the confirm label. Confirm gives every unanswered question its first isNormal == 0 answer id,
 * then hands control back to the activity through next().
 */
package sales.guma.yx.goomasales.ui.c;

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
 * 功能选择
 */

public class CchoseFunctionFragment2 extends BaseV4Fragment {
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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are only valid between
     * those two calls.
     */
    Unbinder unbinder;

    private CChoseModelInfoActy activity;
    /**
     * Holds header and item sections in adapter order, so an adapter position indexes straight
     * into this list in the click listener.
     */
    private List<ExactFunctionSection> mDataList;
    private ExactFunctionAdapter mAdapter;
    private List<ExactAddTestBean.QuestionsBean> questions = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exact_function, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (CChoseModelInfoActy) getActivity();
        // This is the activity's own list reference, so every checked flag and value id set here
        // is what the activity sees when back(), next() or rightClick() runs.
        questions = activity.functionQuestionList;
        tvName.setText(activity.modelname);
        tvTitle.setText("选择功能情况");
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setVisibility(View.VISIBLE);
        mDataList = new ArrayList<>();
        // Counts checked answers whose isNormal is 1, for the initial confirm label; a previously
        // made selection is reflected when the view is rebuilt.
        int count = 0;
        if (null != questions) {
            for (int i = 0, size = questions.size(); i < size; i++) {//遍历问题区域
                ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                ExactFunctionSection section = new ExactFunctionSection(true, questionsBean.getName());
                mDataList.add(section);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
                // Answers with isNormal 0 get no row; they are only used as the default value when
                // confirming.
                for (int j = 0, length = answersBeanList.size(); j < length; j++) {
                    ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(j);
                    int isNormal = answersBean.getIsNormal();
                    if (isNormal != 0) {
                        ExactFunctionSection itemSection = new ExactFunctionSection(false, questionsBean.getName());
                        // Each item keeps the full answer list and its question, so a tap can
                        // clear sibling answers and update the question without searching.
                        itemSection.setAnswersBeanList(answersBeanList);
                        itemSection.t = answersBean;
                        itemSection.setQuestionsBean(questionsBean);
                        mDataList.add(itemSection);
                        // Answers with an isNormal value other than 0 or 1 still get a row but are
                        // not counted.
                        if (answersBean.isChecked() && isNormal == 1) {//选中的问题
                            count++;
                        }
                    }
                }
            }
        }
        setBottomTvStatus(count);
        // Two columns, so answer rows for one question wrap into pairs under their header.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ExactFunctionAdapter(R.layout.function_item_view, R.layout.function_item, mDataList);
        recyclerView.setAdapter(mAdapter);
        initListener();
        return view;
    }

    /**
     * Sets the confirm text to show the problem count, for example 2 gives "确认（共2个问题）"; zero or a
     * negative number gives the no-problem text.
     */
    private void setBottomTvStatus(int count) {
        String hint;
        if (count > 0) {
            hint = "确认（共" + count + "个问题）";
        } else {
            hint = "确认无功能问题";
        }
        tvConfirm.setText(hint);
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
                // Fills in a default for each question the user left untouched, so every question
                // carries a value id before the activity moves on.
                for (int i = 0, size = questions.size(); i < size; i++) {
                    ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                    // A question the user already answered keeps its selection; only untouched
                    // ones are changed.
                    if (!questionsBean.isItemChecked()) {
                        questionsBean.setItemChecked(true);
                        List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
                        for (int j = 0, length = answersBeanList.size(); j < length; j++) {
                            ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(j);
                            // Takes the first isNormal == 0 answer as the normal value; if a
                            // question has none, it is marked checked without a value id.
                            if (answersBean.getIsNormal() == 0) {
                                questionsBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                                break;
                            }
                        }
                    }
                }
                activity.next();
                break;
        }
    }

    /**
     * Handles taps on an answer's name, keeping at most one answer checked per question.
     */
    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvItemName:
                        boolean isItemChecked = false;
                        // The position comes from the adapter and is used on mDataList, which the
                        // adapter was built from, so the two line up; section.t is the answer the
                        // row was built for.
                        ExactFunctionSection section = mDataList.get(position);
                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean = section.t;
                        // A banned answer cannot be picked; the user only gets a toast and nothing
                        // changes.
                        if (!answersBean.isBanned()) {
                            List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = section.getAnswersBeanList();
                            String checkdValueId = "";
                            // Single selection: the tapped answer flips and every other answer of
                            // the same question is unchecked, so tapping a checked answer leaves
                            // the question with none checked.
                            for (int i = 0, size = answersBeanList.size(); i < size; i++) {
                                ExactAddTestBean.QuestionsBean.AnswersBean bean = answersBeanList.get(i);
                                // Compared by reference, because the section holds the very answer
                                // object found in the list.
                                if (bean == answersBean) {//点中的
                                    boolean orginalCheckd = bean.isChecked();
                                    bean.setChecked(!orginalCheckd);
                                    if (!orginalCheckd) {//没选中变为选中
                                        isItemChecked = true;
                                        checkdValueId = String.valueOf(bean.getId());
                                    } else {
                                        isItemChecked = false;
                                    }
                                } else {
                                    bean.setChecked(false);
                                }
                            }
                            ExactAddTestBean.QuestionsBean questionsBean = section.getQuestionsBean();
                            if (isItemChecked) {
                                questionsBean.setItemChecked(true);
                                questionsBean.setCheckedValueId(checkdValueId);
                            } else {
                                questionsBean.setItemChecked(false);
                            }
                            // Rebinds every row, since unchecking siblings can change several
                            // cells at once.
                            mAdapter.notifyDataSetChanged();
                            // Counts questions rather than answers: the break stops after the
                            // first checked isNormal == 1 answer, so each question adds at most
                            // one.
                            int count = 0;
                            for (int i = 0, size = questions.size(); i < size; i++) {
                                ExactAddTestBean.QuestionsBean questionsBean1 = questions.get(i);
                                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList1 = questionsBean1.getAnswers();
                                for (int j = 0, length = answersBeanList1.size(); j < length; j++) {
                                    ExactAddTestBean.QuestionsBean.AnswersBean answersBean1 = answersBeanList1.get(j);
                                    int isNormal = answersBean1.getIsNormal();
                                    if (isNormal == 0) {
                                        continue;
                                    }
                                    if (answersBean1.isChecked() && isNormal == 1) {//选中的问题
                                        count++;
                                        break;
                                    }
                                }
                            }
                            setBottomTvStatus(count);
                        } else {
                            ToastUtil.showToastMessage(getActivity(), "该类机器不在收机范围");
                        }
                        break;
                }
            }
        });
    }


    /**
     * Releases the ButterKnife bindings created in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
