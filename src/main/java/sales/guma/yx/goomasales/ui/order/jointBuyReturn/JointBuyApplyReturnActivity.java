/*
 * Lets the user set a problem level for each inspection question on a joint-buy order they want to
 * return, then asks the server for a quote and opens the return detail screen. onCreate reads a
 * JointQuoteBean from the intent, then getOrderData fetches the return detail and may replace the
 * recorded objection checklist. Whether that succeeds or fails, it then calls getData, which loads
 * the question template and pre-checks answers from the baseline and the checklist. Taps on
 * answers change the shared question beans and call dealData, which recomputes which answers are
 * excluded. The confirm button checks every question, builds id strings and an objection list, and
 * calls quote, which merges order fields into the response before navigating.
 */
package sales.guma.yx.goomasales.ui.order.jointBuyReturn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BuyReturnGoodDetailBean;
import sales.guma.yx.goomasales.bean.BuyReturnObjection;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.order.adapter.JointBuyApplyReturnAdapter;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class JointBuyApplyReturnActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.eListView)
    ExpandableListView eListView;
    @BindView(R.id.tvSure)
    TextView tvSure;
    private JointBuyApplyReturnAdapter adapter;
    /**
     * The adapter is built around this exact list, so it must only be mutated (getData appends to
     * it), never reassigned.
     */
    private List<ExactAddTestBean.QuestionsBean> titleList = new ArrayList<>();
    /**
     * Replaced by the server list in getData. The child-click handler indexes it by group
     * position, which only lines up because titleList receives these same beans in the same order.
     */
    private List<ExactAddTestBean.QuestionsBean> questions = new ArrayList<>();
    /**
     * Subset of questions whose accType is 1. Only these take part in the exclusion logic; the
     * field stays null until getData succeeds.
     */
    private List<ExactAddTestBean.QuestionsBean> skuQuestionList;
    private int mOrderType;
    private String itemid;
    private String imei;
    //分类id
    private int categoryid;
    /**
     * Comma-joined checked value ids sent as "checkids" by quote. It keeps its previous value if a
     * confirm builds an empty string.
     */
    private String checkIds = "";
    private String orderid;
    private String unitPrice;
    /**
     * Pairs of "cid|checkedValueId" joined by commas, for example "12|30,14|14", passed on to the
     * detail screen.
     */
    private String cidAndLevelId = "";
    /**
     * Time of the last accepted confirm tap. Taps within 3000 ms of it are ignored, and the first
     * tap always passes because it starts at 0.
     */
    private long lastClickTime;

    private JointQuoteBean mJointQuoteBean;
    /**
     * Objections already recorded for this item. Each one is matched to a question by name in
     * getData to restore that question's selection.
     */
    private List<BuyReturnObjection> checklist;
    private String ruleUrl = "https://mp.weixin.qq.com/s/13jTCEhwfO9ub7QtGJl0JA";
    /**
     * Cleared and rebuilt on every accepted confirm, then serialized to JSON in quote.
     */
    private List<BuyReturnObjection> objectionList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joint_apply_return);
        // Views must be bound before init, because init attaches the adapter to eListView.
        ButterKnife.bind(this);
        init();
        initListener();
        // Starts the request chain: the order detail is fetched first, then the question template.
        getOrderData();
    }

    private void init() {
        Intent intent = getIntent();
        // The bean is read with no null check, so callers must always put "jointQuoteBean" in the
        // intent.
        mJointQuoteBean = (JointQuoteBean) intent.getSerializableExtra("jointQuoteBean");
        orderid = intent.getStringExtra("order_id");
        itemid = mJointQuoteBean.getItemid();
        imei = mJointQuoteBean.getImei();
        categoryid = mJointQuoteBean.getCategoryid();
        unitPrice = mJointQuoteBean.getPrice();
        mOrderType = mJointQuoteBean.getOrderType();
        checklist = mJointQuoteBean.getChecklist();
        // The adapter gets the titleList reference, which is still empty here. It sees the data
        // once getData appends to the list and dealData notifies it.
        adapter = new JointBuyApplyReturnAdapter(this, titleList);
        eListView.setAdapter(adapter);
    }


    private void initListener() {
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true after collapsing consumes the click. Returning false for a
                // collapsed group lets the list's default handling expand it.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    return true;
                }
                return false;
            }
        });

        //子项点击：选中或取消选中答案
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ExactAddTestBean.QuestionsBean currentQuestionBean = questions.get(groupPosition);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = currentQuestionBean.getAnswers();
                ExactAddTestBean.QuestionsBean.AnswersBean currentItem = answersBeanList.get(childPosition);
                // A child excluded by another selection is refused with a message, and no state
                // changes.
                if (currentItem.isExcludeItem()) {
                    showCommonMsgDialog("该选项与已选项冲突");
                    return true;
                }
                // The baseline answer (id equal to cid) cannot be picked directly; the user
                // returns to it by tapping the checked answer again.
                if (currentItem.getId() == currentItem.getCid()) {
                    showCommonMsgDialog("初选项不能选择，请重选");
                    return true;
                }

                // Any image restored from the checklist no longer applies once the selection
                // changes.
                currentQuestionBean.setImgurl("");
                boolean isItcidBeanChecked = false;
                ExactAddTestBean.QuestionsBean.AnswersBean cidAnswersBean = currentQuestionBean.getCidAnswersBean();
                // If the template had no baseline answer, a blank one is created, so reverting
                // below reads its name and cid instead of failing on null.
                if (cidAnswersBean == null) {
                    cidAnswersBean = new ExactAddTestBean.QuestionsBean.AnswersBean();
                    currentQuestionBean.setCidAnswersBean(cidAnswersBean);
                }
                int size = answersBeanList.size();
                // Single selection: only the tapped answer toggles and every other answer is
                // unchecked. Tapping a checked answer reverts the question to its baseline and
                // clears itemChecked. Tapping an unchecked answer selects it, records its id, and
                // collapses the group.
                for (int i = 0; i < size; i++) {
                    ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
                    if (childPosition == i) {
                        if (answersBean.isChecked()) {
                            isItcidBeanChecked = true;
                            answersBean.setChecked(false);
                            currentQuestionBean.setItemChecked(false);
                            currentQuestionBean.setChecekedValue(cidAnswersBean.getName());
                            currentQuestionBean.setCheckedValueId(String.valueOf(cidAnswersBean.getCid()));
                        } else {
                            eListView.collapseGroup(groupPosition);
                            answersBean.setChecked(true);
                            currentQuestionBean.setItemChecked(true);
                            currentQuestionBean.setChecekedValue(answersBean.getName());
                            currentQuestionBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                        }
                    } else {
                        answersBean.setChecked(false);
                    }
                }
                // The loop also unchecked the baseline answer, because it sits in the same list,
                // so a revert re-checks it. Example: with answers [Base, B, C] and B checked,
                // tapping B unchecks all three, and then Base is checked again.
                if (isItcidBeanChecked) {
                    cidAnswersBean.setChecked(true);
                }
                // Exclusions depend on what is checked, so they are rebuilt after every change.
                dealData();
                return true;
            }
        });

        eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //设置只展开一个二级列表
                int count = adapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (groupPosition != i) {
                        eListView.collapseGroup(i);//关闭组
                    }
                }
            }
        });
    }


    private void getOrderData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        // The detail request runs before the template request, so checklist is final by the time
        // getData matches objections against questions.
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_RETURN_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BuyReturnGoodDetailBean> responseData = ProcessNetData.processBuyReturnGoodDetail(JointBuyApplyReturnActivity.this, resultStr);
                BuyReturnGoodDetailBean mReturnGoodDetail = responseData.getDatainfo();
                BuyReturnGoodDetailBean.ReturnGoodDetail order = responseData.getErrcode() == 0 ? mReturnGoodDetail.getOrder() : null;
                // Data is taken only when errcode is 0 and the order type is 1. The checklist and
                // media and memo fields are then copied onto mJointQuoteBean, so quote can pass
                // them on later.
                if (order != null && 1 == order.getType()) {
                    checklist = mReturnGoodDetail.getChecklist();
                    mJointQuoteBean.setChecklist(checklist);
                    mJointQuoteBean.setVideoUrl(mReturnGoodDetail.getVideo());
                    mJointQuoteBean.setVideoUrl1(mReturnGoodDetail.getVideo1());
                    mJointQuoteBean.setVideoUrl5(mReturnGoodDetail.getVideo5());
                    mJointQuoteBean.setApplyprice("" + order.getApplyprice());
                    mJointQuoteBean.setTamperlabelmemo(order.getTamperlabelmemo());
                    mJointQuoteBean.setMemo(order.getMemo());
                }
                getData();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Failure still loads the template, using the checklist that came with the intent.
                getData();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_TEMPLATE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ExactAddTestBean> responseData = ProcessNetData.disposeModelTestListData(JointBuyApplyReturnActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ExactAddTestBean datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        // The server list replaces the field. getData runs once per onCreate, so
                        // titleList is appended to only once.
                        questions = datainfo.getQuestions();
                        if (questions != null) {
                            skuQuestionList = new ArrayList<>();
                            int size = questions.size();
                            for (int i = 0; i < size; i++) {
                                ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                                if (questionsBean.getAccType() == 1) {
                                    skuQuestionList.add(questionsBean);
                                }
                                List<ExactAddTestBean.QuestionsBean.AnswersBean> answers = questionsBean.getAnswers();
                                int answerSize = answers.size();
                                // The first answer whose id equals its own cid becomes the
                                // baseline. It is stored on the question as its default checked
                                // value and marked checked, and break ignores any later match.
                                for (int j = 0; j < answerSize; j++) {
                                    ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answers.get(j);
                                    int cid = answersBean.getCid();
                                    String name = answersBean.getName();
                                    if (answersBean.getId() == cid) {
                                        questionsBean.setCidAnswersBean(answersBean);
                                        questionsBean.setCid(String.valueOf(cid));
                                        questionsBean.setCidName(name);
                                        questionsBean.setCheckedValueId(String.valueOf(cid));
                                        questionsBean.setChecekedValue(name);
                                        answersBean.setChecked(true);
                                        break;
                                    }
                                }

                                // For each objection whose accname equals the question name, the
                                // question is marked objected with the objection's level name, id
                                // and image. The answer with the same name is checked and the
                                // baseline is unchecked. Example: question "Screen" with baseline
                                // id 5 and an objection with salelevelname "Scratch" ends with
                                // "Scratch" checked and checkedValueId set to the objection's
                                // salelevelid.
                                int objectionSize = checklist.size();
                                for (int j = 0; j < objectionSize; j++) {
                                    BuyReturnObjection objection = checklist.get(j);
                                    if (questionsBean.getName().equals(objection.getAccname())) {
                                        questionsBean.setItemChecked(true);
                                        questionsBean.setChecekedValue(objection.getSalelevelname());
                                        questionsBean.setCheckedValueId(objection.getSalelevelid());
                                        questionsBean.setImgurl(objection.getImgurl());
                                        List<ExactAddTestBean.QuestionsBean.AnswersBean> answers1 = questionsBean.getAnswers();
                                        int size2 = answers1.size();
                                        for (int k = 0; k < size2; k++) {
                                            ExactAddTestBean.QuestionsBean.AnswersBean answersBean =
                                                    answers.get(k);
                                            if (objection.getSalelevelname().equals(answersBean.getName())) {
                                                if (questionsBean.getCidAnswersBean() != null) {
                                                    questionsBean.getCidAnswersBean().setChecked(false);
                                                }
                                                answersBean.setChecked(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Pushes the prepared beans into the adapter's list, then computes
                            // exclusions and refreshes the view.
                            titleList.addAll(questions);
                            dealData();
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void dealData() {
        // Flags must be updated before notifying, or the adapter would draw stale exclusion
        // states.
        convertData();
        adapter.notifyDataSetChanged();
    }


    /**
     * Hands the current exclusion id list to the adapter, then sets excludeItem on every answer of
     * the accType-1 questions to match it.
     */
    private void convertData() {
        List<Integer> tempExcludIdList = getExcludIdList();
        adapter.setTempExcludIdList(tempExcludIdList);
        // The guard covers questions only; skuQuestionList has already been read by
        // getExcludIdList above.
        if (questions == null) {
            return;
        }
        int allListSize = skuQuestionList.size();
        int tempExcludListSize = tempExcludIdList.size();
        for (int i = 0; i < allListSize; i++) {
            ExactAddTestBean.QuestionsBean questionsBean = skuQuestionList.get(i);
            List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList =
                    questionsBean.getAnswers();
            int size = answersBeanList.size();

            for (int j = 0; j < size; j++) {
                ExactAddTestBean.QuestionsBean.AnswersBean bean =
                        answersBeanList.get(j);
                // Reset first, so an answer is cleared when the exclusion list is empty and the
                // inner loop does not run.
                bean.setExcludeItem(false);
                for (int k = 0; k < tempExcludListSize; k++) {
                    // Banned answers leave the loop before any match, so they are never marked
                    // excluded.
                    if (bean.isBanned()) {
                        break;
                    }
                    if (bean.getId() == tempExcludIdList.get(k)) {
                        bean.setExcludeItem(true);
                        break;
                    }
                    bean.setExcludeItem(false);
                }
            }
        }
    }

    /**
     * Collects the excludeIds of the first checked answer in each accType-1 question, and break
     * ignores any other checked answers. The combined list is returned with duplicates removed.
     */
    private List<Integer> getExcludIdList() {
        List<Integer> tempExcludIdList = new ArrayList<>();
        int allCheckedListSize = skuQuestionList.size();
        for (int i = 0; i < allCheckedListSize; i++) {
            ExactAddTestBean.QuestionsBean questionsBean = skuQuestionList.get(i);
            List<ExactAddTestBean.QuestionsBean.AnswersBean> answerBeanList =
                    questionsBean.getAnswers();
            int answerListSize = answerBeanList.size();
            for (int j = 0; j < answerListSize; j++) {
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answerBeanList.get(j);
                if (!answersBean.isChecked()) {
                    continue;
                }
                List<Integer> excludIdList =
                        answersBean.getExcludeIds();
                if (excludIdList != null && excludIdList.size() > 0) {
                    tempExcludIdList.addAll(excludIdList);
                }
                break;
            }
        }

        return removeDuplicate(tempExcludIdList);
    }


    //去重，保留首次出现的元素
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


    @OnClick({R.id.ivLeft, R.id.ivService, R.id.tvRule, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivService:
                UIHelper.goCustomServiceActy(JointBuyApplyReturnActivity.this);
                break;
            case R.id.tvRule:
                // Passes a title and a path under URLs.h5BaseUrl3 to goWebUrl.
                goWebUrl("售后规则", URLs.h5BaseUrl3 + "/Home/wxjump?tag=10");
                break;
            case R.id.tvSure:
                long currentTime = System.currentTimeMillis();
                final double DELAY = 3000;
                // The confirm is debounced so a quick double tap cannot send two quote requests.
                if (currentTime - lastClickTime > DELAY) {
                    lastClickTime = currentTime;
                    boolean isCheckedAll = true;
                    boolean isObjectChecked = false;
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder cidLevelBuilder = new StringBuilder();
                    objectionList.clear();
                    BuyReturnObjection objection;
                    int size = questions.size();
                    for (int i = 0; i < size; i++) {
                        ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                        // A question passes if it has a baseline cid or an explicit selection. The
                        // first one with neither shows a toast naming it and aborts the confirm.
                        if (StringUtils.isNullOrEmpty(questionsBean.getCid())
                                && !questionsBean.isItemChecked()) {
                            isCheckedAll = false;
                            ToastUtil.showToastMessage(getApplicationContext(),
                                    "请选择" + questionsBean.getName() + "的问题属性");
                            break;
                        }
                        String checkedValueId = questionsBean.getCheckedValueId();

                        // Each id is followed by a comma, and the trailing separator is trimmed
                        // after the loop; the cid|id pair string is built the same way.
                        if (!StringUtils.isNullOrEmpty(checkedValueId)) {
                            stringBuilder.append(checkedValueId);
                            stringBuilder.append(",");

                            cidLevelBuilder.append(questionsBean.getCid());
                            cidLevelBuilder.append("|");
                            cidLevelBuilder.append(checkedValueId);
                            cidLevelBuilder.append(",");
                        }
                        // Only questions the user actually set to a non-baseline answer become
                        // objections; the baseline alone does not count.
                        if (questionsBean.isItemChecked()) {
                            isObjectChecked = true;
                            objection = new BuyReturnObjection();
                            objection.setAccname(questionsBean.getName());
                            objection.setLevelname(questionsBean.getCidName());
                            objection.setSalelevelname(questionsBean.getChecekedValue());
                            objection.setLevelid(questionsBean.getCheckedValueId());
                            objection.setImgurl(questionsBean.getImgurl());
                            objectionList.add(objection);
                        }
                    }
                    if (!isCheckedAll) {
                        return;
                    }
                    String idsStr = stringBuilder.toString();
                    // Trims the trailing comma. A single id "30," becomes "30".
                    if (idsStr.length() > 1) {
                        checkIds = idsStr.substring(0, idsStr.length() - 1);
                    }

                    String cidLevelStr = cidLevelBuilder.toString();
                    if (cidLevelStr.length() > 1) {
                        cidAndLevelId = cidLevelStr.substring(0, cidLevelStr.length() - 1);
                    }
                    // Questions that only hold baseline answers do not count; at least one
                    // objection is required before a quote is requested.
                    if (isObjectChecked) {
                        quote();
                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(), "请选择至少一项异议项");
                    }
                }
                break;
        }
    }

    /**
     * Sends the joined checked ids for the order. On errcode 0 it copies the item, price, type,
     * category and media and memo fields from the intent bean, refreshed by getOrderData, onto the
     * returned quote. It then opens the detail screen with the cid/level string and the objections
     * as JSON.
     */
    private void quote() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("checkids", checkIds);
        requestMap.put("orderid", orderid);
        GoomaHttpApi.httpRequest(this, URLs.JOINT_RETURN_QUOTE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<JointQuoteBean> responseData = ProcessNetData.disposeJointQuoteBeanData(JointBuyApplyReturnActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    JointQuoteBean datainfo = responseData.getDatainfo();
                    datainfo.setItemid(itemid);
                    datainfo.setImei(imei);
                    datainfo.setPrice(unitPrice);
                    datainfo.setOrderType(mOrderType);
                    datainfo.setCategoryid(categoryid);
                    datainfo.setDelieveryFee(mJointQuoteBean.getDelieveryFee());
                    datainfo.setVideoUrl(mJointQuoteBean.getVideoUrl());
                    datainfo.setVideoUrl1(mJointQuoteBean.getVideoUrl1());
                    datainfo.setVideoUrl5(mJointQuoteBean.getVideoUrl5());
                    datainfo.setApplyprice("" + mJointQuoteBean.getApplyprice());
                    datainfo.setTamperlabelmemo(mJointQuoteBean.getTamperlabelmemo());
                    datainfo.setMemo(mJointQuoteBean.getMemo());
                    datainfo.setSealedbagid(mJointQuoteBean.getSealedbagid());

                    String objection = new Gson().toJson(objectionList);
                    UIHelper.goJointApplyReturnDetailActy(JointBuyApplyReturnActivity.this, datainfo, orderid, cidAndLevelId, objection, "");
                }
            }


            @Override
            public void doFailure(String msg) {
                // Shows the server message for 3000 ms; nothing else changes, so the user can
                // confirm again.
                ToastUtil.showToastMessage(getApplicationContext(), msg, 3000);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
