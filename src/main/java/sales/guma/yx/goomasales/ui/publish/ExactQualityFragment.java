/*
 * Walks the user through the activity's quality questions one group at a time in an expandable
 * list, showing the next question only after the current one gets its first answer. titleList,
 * which backs the adapter, grows as a prefix of questions, and the field i marks the question
 * waiting for an answer. When i passes the last question, the final group collapses and the
 * confirm button appears. Confirm opens the function step when the activity has function questions
 * and otherwise calls next; the right-hand label calls rightClick.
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
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 精确检测查询
 */

public class ExactQualityFragment extends BaseV4Fragment{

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
    Unbinder unbinder;
    private ExactAddTestActivity activity;
    /**
     * Reassigned in onCreateView to the activity's qualityQuestionList after the adapter is set up
     * but before dealData or any listener reads it.
     */
    private List<ExactAddTestBean.QuestionsBean> questions = new ArrayList<>();
    /**
     * Shown questions in order. Because it is a prefix of questions, a group position in the list
     * doubles as an index into questions.
     */
    private List<ExactAddTestBean.QuestionsBean> titleList = new ArrayList<>();
    private ExactAddTestAdapter addTestAdapter;
    /**
     * Cursor over questions: 0 at start, one more per first answer to the pending question, and
     * questions.size() once all are answered. The loop variables in the child listener shadow it.
     */
    private int i;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_expandlistview,container,false);
        unbinder = ButterKnife.bind(this, view);
        activity = (ExactAddTestActivity) getActivity();
        tvConfirm.setText("下一步");
        tvName.setText(activity.modelname);
        tvTitle.setText("选择成色情况");
        tvRight.setText("等级说明");
        tvRight.setTextColor(getResources().getColor(R.color.blue));
        tvRight.setVisibility(View.VISIBLE);
        questions = activity.qualityQuestionList;
        addTestAdapter = new ExactAddTestAdapter(activity,titleList);
        eListView.setAdapter(addTestAdapter);
        initListener();
        dealData();
        return view;
    }

    @OnClick({R.id.backRl, R.id.tvConfirm,R.id.tvRight})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;
            case R.id.tvConfirm:

                  // Goes to the function step only when the activity has function questions.
                  // Example: an empty functionQuestionList makes confirm call next directly.
                  if(activity.functionQuestionList.size()>0){
                      activity.showFragment("functionFragment");
                  }else {
                      activity.next();
                  }
                break;
            case R.id.tvRight:
                activity.rightClick();
                break;
        }
    }
    private void initListener() {

        // 已展开但尚未选择的分组，点击时不允许折叠
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // groupPosition indexes questions directly because the shown groups mirror its
                // start; true swallows the tap, and answered groups toggle normally.
                return  expandableListView.isGroupExpanded(groupPosition)&& !questions.get(groupPosition).isItemChecked();

            }
        });

        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ExactAddTestBean.QuestionsBean currentQuestionBean = questions.get(groupPosition);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = currentQuestionBean.getAnswers();
                ExactAddTestBean.QuestionsBean.AnswersBean currentItem = answersBeanList.get(childPosition);

                // Only banned answers are refused here, with a toast that leaves all selections
                // unchanged.
                if(currentItem.isBanned()){
                    ToastUtil.showToastMessage(getActivity(),"该类机器不在收机范围");
                    return true;
                }

                //当前项已选中情况下再次点击根据不同地方折叠旧的样式和展开新的样式
                if(currentQuestionBean.isItemChecked()){
                    // Changing an earlier answer: the group is collapsed, the single selection
                    // moves to the tapped answer, and the pending group i is reopened if one
                    // remains, which through the expand listener closes the others.
                    eListView.collapseGroup(groupPosition);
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
                    // This is the field i, not the loop variable. Example: with 4 questions, the
                    // first answer to question 3 makes i 4, so dealData collapses group 3 and
                    // shows confirm.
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
                // Every other shown group is collapsed, so only one group is open at a time.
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
     * Either appends and expands question i, guarded against adding it twice, or, when no
     * questions remain, collapses group i-1 and shows confirm; then it scrolls to position i.
     */
    private void dealData() {
        if(i <questions.size()){
            ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
            if(!titleList.contains(questionsBean)){
                titleList.add(questionsBean);
                eListView.expandGroup(i);
                addTestAdapter.notifyDataSetChanged();
            }
        }else{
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
        // Releases the ButterKnife view fields; the next onCreateView binds them again.
        unbinder.unbind();
    }
}
