/*
 * Runs a quick price-quote screen for one phone model. It loads the model's question template and
 * sorts the questions into three RecyclerViews: SKU questions (accType 1), quality questions
 * (accType 2) and function questions (any other type). Quality and function questions start on
 * their default answers. Every answer tap changes the checked state on the shared question beans,
 * and SKU taps also recompute mutual exclusions. Once every question has a checked answer, the
 * chosen ids are joined into checkIds and a quote is requested. Joint mode ("1") first fetches a
 * new checkid and then the quote; otherwise one request returns an AccurLevelInfo. The confirm
 * button forwards checkIds and the quote context to the next screen.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.AccurLevelInfo;
import sales.guma.yx.goomasales.bean.ExactAddEvaluateParamBean;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.publish.adapter.QueryPriceAdapter;
import sales.guma.yx.goomasales.ui.publish.adapter.QueryPriceRightAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Receives answer taps from all three QueryPriceAdapter instances through OnSubItemClickListener,
 * so one handler updates the SKU, quality and function groups.
 */
public class QueryPriceActivity extends BaseActivity implements QueryPriceAdapter.OnSubItemClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivCustom)
    ImageView ivCustom;
    @BindView(R.id.titleline)
    View titleline;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.firstLayout)
    LinearLayout firstLayout;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.ivQualityCheck)
    ImageView ivQualityCheck;
    @BindView(R.id.tvQualityDefault)
    TextView tvQualityDefault;
    @BindView(R.id.secondLayout)
    LinearLayout secondLayout;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.ivFunctionCheck)
    ImageView ivFunctionCheck;
    @BindView(R.id.tvFuncDefault)
    TextView tvFuncDefault;
    @BindView(R.id.thirdLayout)
    LinearLayout thirdLayout;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Adapters for the SKU, quality and function groups, in that order. They are built with null
     * lists in initView and receive real data through setNewData once the template arrives.
     */
    private QueryPriceAdapter mAdapter1;
    private QueryPriceAdapter mAdapter2;
    private QueryPriceAdapter mAdapter3;

    /**
     * These three lists stay null until getData succeeds. getCheckIdsAndPrice and convertData
     * dereference them, so neither may run before the template has loaded.
     */
    public List<ExactAddTestBean.QuestionsBean> functionQuestionList;
    public List<ExactAddTestBean.QuestionsBean> qualityQuestionList;
    public List<ExactAddTestBean.QuestionsBean> skuQuestionList;
    /**
     * Full question list from the template. The three group lists hold the same bean objects, so a
     * change made through a group list is seen here too.
     */
    public List<ExactAddTestBean.QuestionsBean> questions;
    public String modelname;

    /**
     * Comma-terminated answer ids, in SKU, then quality, then function order. It stays empty until
     * every question has a checked answer.
     */
    private String checkIds = "";
    /**
     * Last non-joint quote. It is null until getNormalData succeeds, and tvConfirm passes it on as
     * it is.
     */
    private AccurLevelInfo mAccurLevelInfo;
    /**
     * Set when a function answer with isNormal 1 is picked. Only the function default button
     * clears it; choosing a normal answer later does not.
     */
    private boolean isFunctionBad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_price);
        // Binding has to happen before initData, because initData writes the title into tvTitle.
        ButterKnife.bind(this);
        // initData must run before getData, because the template request sends modelid, which
        // initData reads from the intent.
        initData();
        initView();
        getData();
    }

    private void initData() {
        // If the "paramBean" extra is absent, modelid, orderId and isJoint stay null, checkid
        // keeps "0", categoryid stays 0 and no title is set.
        paramBean = (ExactAddEvaluateParamBean) getIntent().getSerializableExtra("paramBean");
        if (paramBean != null) {
            checkid = paramBean.getCheckid();
            LogUtils.e("checkid: " + checkid);
            modelname = paramBean.getModelname();
            modelid = paramBean.getModelid();
            orderId = paramBean.getOrderid();
            isJoint = paramBean.getIsJoint();
            categoryid = paramBean.getCategoryid();
            tvTitle.setText(modelname);
        }
    }

    private void initView() {
        // Nested scrolling is turned off so the three lists scroll together inside the outer
        // NestedScrollView instead of each scrolling on its own.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView3.setNestedScrollingEnabled(false);

        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setHasFixedSize(true);
        // skuQuestionList is still null here, so each adapter starts empty until getData hands it
        // a list.
        mAdapter1 = new QueryPriceAdapter(R.layout.item_query_price, skuQuestionList);
        mAdapter1.setSubItemClickListener(this);
        recyclerView1.setAdapter(mAdapter1);

        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setHasFixedSize(true);
        mAdapter2 = new QueryPriceAdapter(R.layout.item_query_price, qualityQuestionList);
        mAdapter2.setSubItemClickListener(this);
        recyclerView2.setAdapter(mAdapter2);

        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setHasFixedSize(true);
        mAdapter3 = new QueryPriceAdapter(R.layout.item_query_price, functionQuestionList);
        mAdapter3.setSubItemClickListener(this);
        recyclerView3.setAdapter(mAdapter3);
    }

    private void getData() {
        // The same pressDialogFragment field is reused by every request, so whichever handler
        // finishes dismisses the current progress dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(QueryPriceActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelid", modelid);
        GoomaHttpApi.httpRequest(QueryPriceActivity.this, URLs.GET_TEMPLATE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The scroll view is shown on any parsed response. When errcode is nonzero it is
                // shown with the lists still empty.
                ResponseData<ExactAddTestBean> responseData = ProcessNetData.disposeModelTestListData(QueryPriceActivity.this, resultStr);
                scrollView.setVisibility(View.VISIBLE);
                if (responseData.getErrcode() == 0) {
                    ExactAddTestBean datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        questions = datainfo.getQuestions();
                        if (questions != null) {
                            // Fresh lists are built on each successful load, and the adapters are
                            // then pointed at them through setNewData.
                            skuQuestionList = new ArrayList<>();
                            qualityQuestionList = new ArrayList<>();
                            functionQuestionList = new ArrayList<>();

                            int size = questions.size();
                            for (int i = 0; i < size; i++) {
                                ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                                int type = questionsBean.getAccType();
                                // SKU questions (accType 1) keep the checked state sent by the
                                // server. Only quality and function questions are reset here and
                                // preselected on their default answer.
                                if (type != 1) {
                                    List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
                                    boolean isItemChecked = false;
                                    for (int j = 0; j < answersBeanList.size(); j++) {
                                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(j);
                                        // Every answer that is not a default is unchecked. The
                                        // loop stops at the first default answer it actually
                                        // checks, so at most one answer per question ends up
                                        // checked.
                                        if (answersBean.getIsDefault() != 1) {
                                            answersBean.setChecked(false);
                                        } else {
                                            // isItemChecked is set only when a default answer is
                                            // actually checked. Question 97's answer 1228 is left
                                            // unchecked, and then the loop keeps looking for
                                            // another default.
                                            //问题97的默认选项1228不选中，并标记为非正常
                                            if ("97".equals(questionsBean.getId()) && 1228 == answersBean.getId()) {
                                                answersBean.setChecked(false);
                                                answersBean.setIsNormal(1);
                                            } else {
                                                answersBean.setChecked(true);
                                                questionsBean.setChecekedValue(answersBean.getName());
                                                questionsBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                                                isItemChecked = true;
                                                break;
                                            }
                                        }
                                    }
                                    // A question with no usable default stays unchecked.
                                    // getCheckIdsAndPrice then treats it as unanswered.
                                    questionsBean.setItemChecked(isItemChecked);

                                    ivQualityCheck.setImageResource(R.mipmap.check);
                                    ivFunctionCheck.setImageResource(R.mipmap.check);
                                    // Any accType other than 1 or 2 counts as a function question.
                                    if (type == 2) {
                                        qualityQuestionList.add(questionsBean);
                                    } else {
                                        functionQuestionList.add(questionsBean);
                                    }
                                } else {
                                    skuQuestionList.add(questionsBean);
                                }
                            }

                            // A group with no questions is hidden. Its empty list then passes the
                            // completeness checks in getCheckIdsAndPrice straight away.
                            if (qualityQuestionList.size() > 0) {
                                secondLayout.setVisibility(View.VISIBLE);
                                mAdapter2.setNewData(qualityQuestionList);
                            } else {
                                secondLayout.setVisibility(View.GONE);
                            }
                            if (functionQuestionList.size() > 0) {
                                thirdLayout.setVisibility(View.VISIBLE);
                                mAdapter3.setNewData(functionQuestionList);
                            } else {
                                thirdLayout.setVisibility(View.GONE);
                            }
                            // With no SKU questions, the defaults may already answer everything. A
                            // quote is requested at once and the confirm button is shown. Only
                            // this path sets tvConfirm visible.
                            if (skuQuestionList.size() > 0) {
                                firstLayout.setVisibility(View.VISIBLE);
                                mAdapter1.setNewData(skuQuestionList);
                            } else {
                                getCheckIdsAndPrice();
                                firstLayout.setVisibility(View.GONE);
                                tvConfirm.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(QueryPriceActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Back closes the screen and ivCustom opens customer service. The two default buttons restore
     * their group's default answers, and tvConfirm moves on with the current checkIds.
     */
    @OnClick({R.id.backRl, R.id.ivCustom, R.id.tvQualityDefault, R.id.ivQualityCheck,
            R.id.tvFuncDefault, R.id.ivFunctionCheck, R.id.tvConfirm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.ivCustom:
                UIHelper.goCustomServiceActy(QueryPriceActivity.this);
                break;
            case R.id.ivFunctionCheck:
            case R.id.tvFuncDefault:
                // The reset only acts while the group is marked bad. When the flag is false, the
                // tap does nothing at all.
                if (isFunctionBad) {
                    ivFunctionCheck.setImageResource(R.mipmap.check);
                    // Resetting the answers re-quotes right away with the restored selections,
                    // then clears the flag.
                    setDefaultQuestionList(functionQuestionList);
                    mAdapter3.notifyDataSetChanged();
                    getCheckIdsAndPrice();
                    isFunctionBad = false;
                }
                break;
            case R.id.ivQualityCheck:
            case R.id.tvQualityDefault:
                // Mirrors the function reset for the quality group, using mAdapter2 and
                // isQualityBad.
                if (isQualityBad) {
                    ivQualityCheck.setImageResource(R.mipmap.check);
                    setDefaultQuestionList(qualityQuestionList);
                    mAdapter2.notifyDataSetChanged();
                    getCheckIdsAndPrice();
                    isQualityBad = false;
                }
                break;
            case R.id.tvConfirm:
                // Joint mode passes the checkid from the latest joint request. Otherwise the
                // stored AccurLevelInfo goes on, which is null if no quote has succeeded yet.
                if ("1".equals(isJoint))
                    UIHelper.goJointBindInfoActy(QueryPriceActivity.this, checkIds, modelid, checkid, "", "2");
                else
                    UIHelper.goPublishAddProcesActy(QueryPriceActivity.this, checkIds, modelid, orderId, mAccurLevelInfo);
                break;
        }
    }

    /**
     * Restores a group by unchecking every answer first, then checking the first answer with
     * isNormal 0 in each question. For answers with isNormal values [1, 0, 0], only the second
     * answer ends up checked.
     */
    private void setDefaultQuestionList(List<ExactAddTestBean.QuestionsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            ExactAddTestBean.QuestionsBean questionsBean = list.get(i);
            List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
            for (int j = 0; j < answersBeanList.size(); j++) {
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(j);
                answersBean.setChecked(false);
            }
        }
        // The unchecking pass must finish before this one, or answers that were checked earlier
        // would stay checked next to the new choice.
        for (int i = 0; i < list.size(); i++) {
            ExactAddTestBean.QuestionsBean questionsBean = list.get(i);
            List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
            for (int j = 0; j < answersBeanList.size(); j++) {
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(j);
                if (answersBean.getIsNormal() == 0) {
                    answersBean.setChecked(true);
                    questionsBean.setChecekedValue(answersBean.getName());
                    questionsBean.setCheckedValueId(String.valueOf(answersBean.getId()));
                    break;
                }
            }
            // The question is marked checked even when none of its answers has isNormal 0. In that
            // case checkedValueId keeps whatever it held before.
            questionsBean.setItemChecked(true);
        }
    }

    /**
     * Quality counterpart of isFunctionBad. It is set by picking an isNormal 1 quality answer and
     * cleared only by the quality default button.
     */
    private boolean isQualityBad;

    /**
     * position is the index of the tapped answer within item's answers, not the index of the
     * question. Each tap selects exactly that one answer and then re-quotes.
     */
    @Override
    public void onItemChildClick(QueryPriceRightAdapter adapter, View view, int position, ExactAddTestBean.QuestionsBean item) {
        List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = item.getAnswers();
        ExactAddTestBean.QuestionsBean.AnswersBean mAnswersBean = answersBeanList.get(position);
        // Banned answers are rejected before anything changes, in every group.
        if (mAnswersBean.isBanned()) {
            ToastUtil.showToastMessage(QueryPriceActivity.this, "该类机器不在收机范围");
            return;
        }
        int accType = item.getAccType();
        // SKU answers can be blocked by exclusions from other checked SKU answers. The exclusion
        // flags are computed by convertData on each SKU tap.
        if (accType == 1) {
            if (mAnswersBean.isExcludeItem()) {
                ToastUtil.showToastMessage(QueryPriceActivity.this, "该选项与已选项冲突");
                return;
            }
            // Single-select: the tapped answer is checked and all other answers of the same
            // question are unchecked.
            int size = answersBeanList.size();
            for (int i = 0; i < size; i++) {
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
                if (position == i) {
                    answersBean.setChecked(true);
                    item.setItemChecked(true);
                    item.setChecekedValue(answersBean.getName());
                    item.setCheckedValueId(String.valueOf(answersBean.getId()));
                } else {
                    answersBean.setChecked(false);
                }
            }
            // Exclusions are recomputed from the new selection before the SKU list is redrawn, so
            // the conflict flags match what is now checked.
            convertData(adapter);
            mAdapter1.notifyDataSetChanged();
        } else {
            int size = answersBeanList.size();
            for (int i = 0; i < size; i++) {
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
                if (position == i) {
                    // Picking an answer with isNormal 1 marks its group as bad. The check icons
                    // below then switch to check_no.
                    if (answersBean.getIsNormal() == 1) {
                        if (accType == 2) {
                            isQualityBad = true;
                        } else {
                            isFunctionBad = true;
                        }
                    }
                    answersBean.setChecked(true);
                    item.setItemChecked(true);
                    item.setChecekedValue(answersBean.getName());
                    item.setCheckedValueId(String.valueOf(answersBean.getId()));
                } else {
                    answersBean.setChecked(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Both icons are synced from the flags after every tap, whichever group the tap came from.
        if (isQualityBad) {
            ivQualityCheck.setImageResource(R.mipmap.check_no);
        } else {
            ivQualityCheck.setImageResource(R.mipmap.check);
        }
        if (isFunctionBad) {
            ivFunctionCheck.setImageResource(R.mipmap.check_no);
        } else {
            ivFunctionCheck.setImageResource(R.mipmap.check);
        }
        // Re-quotes after every valid selection. Nothing is sent until every question in all three
        // groups has an answer.
        getCheckIdsAndPrice();
    }

    /**
     * Walks the SKU, then quality, then function questions, appending each checkedValueId plus a
     * comma. For example, SKU ids 11 and 12, quality 21 and function 31 give "11,12,21,31,". It
     * stops at the first unanswered question.
     */
    private void getCheckIdsAndPrice() {
        boolean isAllChecked = true;
        StringBuilder sb = new StringBuilder();
        int size = skuQuestionList.size();
        for (int i = 0; i < size; i++) {
            ExactAddTestBean.QuestionsBean bean = skuQuestionList.get(i);
            if (bean.isItemChecked()) {
                sb.append(bean.getCheckedValueId()).append(",");
            } else {
                isAllChecked = false;
                break;
            }
        }
        // If the SKU group is incomplete, the method returns without a toast. An empty SKU list
        // leaves isAllChecked true, so the other groups are still checked.
        if (isAllChecked || skuQuestionList.size() == 0) {
            int size2 = qualityQuestionList.size();
            for (int i = 0; i < size2; i++) {
                ExactAddTestBean.QuestionsBean bean = qualityQuestionList.get(i);
                if (bean.isItemChecked()) {
                    sb.append(bean.getCheckedValueId()).append(",");
                } else {
                    isAllChecked = false;
                    break;
                }
            }
            if (isAllChecked) {
                int size3 = functionQuestionList.size();
                for (int i = 0; i < size3; i++) {
                    ExactAddTestBean.QuestionsBean bean = functionQuestionList.get(i);
                    if (bean.isItemChecked()) {
                        sb.append(bean.getCheckedValueId()).append(",");
                    } else {
                        isAllChecked = false;
                        break;
                    }
                }
                // checkIds is only replaced when every group is complete. Otherwise the previous
                // value is kept for tvConfirm.
                if (isAllChecked) {
                    checkIds = sb.toString();
                    LogUtils.e("checkIds: " + checkIds);
                    if ("1".equals(isJoint)) {
                        getJointCheckId();
                    } else
                        getNormalData();
                    // A tracking event is recorded for each quote request, joint or not.
                    globalContext.addBuried(QueryPriceActivity.this, "快速询价");
                } else {
                    // The function group is incomplete. No request is made, and checkIds keeps its
                    // earlier value.
                    ToastUtil.showToastMessage(QueryPriceActivity.this, "功能情况有检测项没有选择，请选择");
                }
            } else {
                ToastUtil.showToastMessage(QueryPriceActivity.this, "成色情况有检测项没有选择，请选择");
            }
        }
    }

    private void getNormalData() {
        // Non-joint quote: the full checkIds string and modelid are sent, and one response carries
        // the price, sku name and level.
        pressDialogFragment = DialogUtil.showProgressDialog(QueryPriceActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("checkids", checkIds);
        requestMap.put("modelid", modelid);
        requestMap.put("memo", "快速询价");
        GoomaHttpApi.httpRequest(QueryPriceActivity.this, URLs.ACCUR_GET_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<AccurLevelInfo> responseData = ProcessNetData.processAccurLevelInfo(QueryPriceActivity.this, resultStr);
                // Only a successful response with data replaces mAccurLevelInfo. Errors leave the
                // previous quote and the top area unchanged.
                if (responseData.getErrcode() == 0 && responseData.getDatainfo() != null) {
                    mAccurLevelInfo = responseData.getDatainfo();
                    // checkIds and categoryid are stored on the quote, so the next screen gets
                    // them through mAccurLevelInfo.
                    mAccurLevelInfo.setCheckIds(checkIds);
                    mAccurLevelInfo.setCategoryid(categoryid);
                    int price = mAccurLevelInfo.getPrice();
                    // A price of 0 or below shows the no-quote text. For example, a price of 1200
                    // shows "¥1200".
                    String priceMeg = price > 0 ? "¥" + price : "暂无报价";

                    // Commas in the sku name become two spaces. "128G,Black" becomes "128G
                    // Black", and the model name is placed before it with two spaces.
                    String skuNameOriginal = mAccurLevelInfo.getSkuname().replace(",", "  ");
                    String skuName = mAccurLevelInfo.getModelname() + "  " + skuNameOriginal;

                    showTopLayout(priceMeg, skuName, mAccurLevelInfo.getLevelcode());

                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(QueryPriceActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //联合检测：先获取checkid，再获取报价
    private void getJointCheckId() {
        // Joint quote, step one: send the answers together with the current checkid and receive a
        // new checkid. This overwrites the field that tvConfirm later passes on.
        pressDialogFragment = DialogUtil.showProgressDialog(QueryPriceActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("checkids", checkIds);
        requestMap.put("modelid", modelid);
        requestMap.put("checkid", checkid);
        requestMap.put("memo", "快速询价");
        GoomaHttpApi.httpRequest(QueryPriceActivity.this, URLs.GET_JOINT_CHECK_PRICE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Only the "checkid" key is read from the response data.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(QueryPriceActivity.this, resultStr, new String[]{"checkid"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null) {
                        checkid = map.get("checkid");
                        // Step two runs only after a successful response with data. The progress
                        // dialog has already been dismissed, and getJointPrice shows none.
                        getJointPrice();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(QueryPriceActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //联合检测获取报价
    private void getJointPrice() {
        // Fetches the joint quote for the checkid stored by getJointCheckId.
        requestMap = new TreeMap<>();
        requestMap.put("checkid", checkid);
        GoomaHttpApi.httpRequest(QueryPriceActivity.this, URLs.GET_JOINT_CHECK_INFOR, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<JointBasePhoneInfo> responseData = ProcessNetData.processJointPhoneInfo(QueryPriceActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    JointBasePhoneInfo mJointBasePhoneInfo = responseData.getDatainfo();
                    if (mJointBasePhoneInfo != null) {
                        String priceMsg;
                        // The price comes as a string and is parsed as a double. At 0 or below the
                        // no-reference text is shown; otherwise the raw string follows "¥".
                        if (Double.parseDouble(mJointBasePhoneInfo.price) <= 0) {
                            priceMsg = "暂无参考价";
                        } else {
                            priceMsg = "¥" + mJointBasePhoneInfo.price;
                        }
                        String skuNameOriginal = mJointBasePhoneInfo.skuname.replace(",", "  ");
                        String skuName = mJointBasePhoneInfo.modelname + "  " + skuNameOriginal;

                        showTopLayout(priceMsg, skuName, mJointBasePhoneInfo.levelcode);
                    }
                }

            }

            // This handler only shows a toast on failure, because this request opened no progress
            // dialog.
            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(QueryPriceActivity.this, msg);
            }
        });
    }

    /**
     * Fills the top area with the price, sku name and level code. It also hides the hint and
     * reveals the price area and the bottom bar.
     */
    private void showTopLayout(String priceMsg, String skuName, String levelcode) {
        tvSkuName.setText(skuName);
        tvPrice.setText(priceMsg);
        tvTitleLevel.setText(levelcode);
        tvTopHint.setVisibility(View.GONE);
        tvTitleLevel.setVisibility(View.VISIBLE);
        topPriceLayout.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        tvSkuName.setVisibility(View.VISIBLE);
    }

    /**
     * Views filled by showTopLayout.
     */
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTitleLevel)
    TextView tvTitleLevel;
    @BindView(R.id.tvTopHint)
    TextView tvTopHint;
    @BindView(R.id.topPriceLayout)
    LinearLayout topPriceLayout;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Request context copied from the intent by initData.
     */
    private ExactAddEvaluateParamBean paramBean;
    private String modelid;
    private String orderId;
    private String isJoint;
    /**
     * Defaults to "0" and is replaced from paramBean, then again by each joint checkid response.
     */
    private String checkid = "0";
    private int categoryid;

    /**
     * Rebuilds the SKU exclusion flags. Every SKU answer whose id appears in the exclusion list
     * gathered from the checked answers gets excludeItem set, and all others get it cleared. For
     * example, exclusion ids [5, 7] flag the answers with ids 5 and 7.
     */
    private void convertData(QueryPriceRightAdapter rightScrollAdapter) {
        List<Integer> tempExcludIdList = getExcludIdList();//其他选中项的排斥ID列表
        int allListSize = skuQuestionList.size();
        int tempExcludListSize = tempExcludIdList.size();
        for (int k = 0; k < allListSize; k++) {
            ExactAddTestBean.QuestionsBean questionsBean = skuQuestionList.get(k);
            List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
            int size = answersBeanList.size();
            for (int m = 0; m < size; m++) {
                ExactAddTestBean.QuestionsBean.AnswersBean bean = answersBeanList.get(m);
                // Every flag is cleared first, so an exclusion that no longer applies after the
                // selection changes is lifted.
                bean.setExcludeItem(false);
                // Banned answers skip the inner loop, so they never carry the exclude flag. They
                // are rejected earlier through isBanned anyway.
                for (int t = 0; t < tempExcludListSize && !bean.isBanned(); t++) {
                    if (bean.getId() == tempExcludIdList.get(t)) {
                        bean.setExcludeItem(true);
                        break;
                    } else {
                        bean.setExcludeItem(false);
                    }
                }
            }
        }
        // The right-hand adapter gets the same list, so its own rendering can reflect the
        // exclusions.
        rightScrollAdapter.setTempExcludIdList(tempExcludIdList);
        rightScrollAdapter.notifyDataSetChanged();
    }

    //获取互斥项列表 所有选中ids
    private List<Integer> getExcludIdList() {
        // Only the first checked answer of each SKU question adds its exclude ids. The merged list
        // is then de-duplicated.
        List<Integer> tempExcludIdList = new ArrayList<>();
        int allCheckedListSize = skuQuestionList.size();
        for (int i = 0; i < allCheckedListSize; i++) {
            ExactAddTestBean.QuestionsBean questionsBean = skuQuestionList.get(i);
            List<ExactAddTestBean.QuestionsBean.AnswersBean> answerBeanList = questionsBean.getAnswers();
            int answerListSize = answerBeanList.size();
            for (int j = 0; j < answerListSize; j++) {
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answerBeanList.get(j);
                if (answersBean.isChecked()) {
                    List<Integer> excludIdList = answersBean.getExcludeIds();
                    if (excludIdList != null && excludIdList.size() > 0) {
                        tempExcludIdList.addAll(excludIdList);
                    }
                    break;
                }
            }
        }
        // removeDuplicate works on this local list in place and returns the same object.
        return removeDuplicate(tempExcludIdList);
    }

    //list 去重
    public static List removeDuplicate(List list) {
        // Keeps the first occurrence of each value and compares with equals, so Integers match by
        // value. Tracing [5,7,5,9,7]: for index 0 the later 5 is removed, giving [5,7,9,7]; for
        // index 1 the later 7 is removed, giving [5,7,9].
        for (int i = 0; i < list.size() - 1; i++) {
            // j runs from the end down towards i, so removing an element never shifts an index
            // that is still to be checked.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }
}
