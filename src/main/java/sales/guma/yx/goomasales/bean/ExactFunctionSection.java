/*
 * Wraps one question and its answer options as a section entry for the
 * BaseRecyclerViewAdapterHelper section adapters, and adds a checked flag for the row. The only
 * constructor hands the header flag and title to SectionEntity, and the question and answers then
 * go in through the setters.
 */
package sales.guma.yx.goomasales.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class ExactFunctionSection extends SectionEntity<ExactAddTestBean.QuestionsBean.AnswersBean>{
    private ExactAddTestBean.QuestionsBean questionsBean;
    private List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList;
    /**
     * Starts false and changes only through setItemChecked.
     */
    private boolean isItemChecked;

    public ExactAddTestBean.QuestionsBean getQuestionsBean() {
        return questionsBean;
    }

    public void setQuestionsBean(ExactAddTestBean.QuestionsBean questionsBean) {
        this.questionsBean = questionsBean;
    }

    public List<ExactAddTestBean.QuestionsBean.AnswersBean> getAnswersBeanList() {
        return answersBeanList;
    }

    public void setAnswersBeanList(List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList) {
        this.answersBeanList = answersBeanList;
    }

    public boolean isItemChecked() {
        return isItemChecked;
    }

    public void setItemChecked(boolean itemChecked) {
        isItemChecked = itemChecked;
    }

    /**
     * No answer item is passed to SectionEntity here, so the data for a row comes from
     * questionsBean and answersBeanList.
     */
    public ExactFunctionSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
