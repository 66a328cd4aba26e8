/*
 * Walks the user through a model's evaluation questions one group at a time and then saves the
 * chosen answers as a frequently bought model. The model comes from the intent, and getData
 * fetches the full question template for it into questions. dealData then appends one question to
 * titleList, which backs the expandable list, and expands it. Child taps toggle answers and enable
 * "next" once at least one is checked. next records a summary and advances mGroupPosition. When
 * every question has been shown, the button becomes "保存" and addModle posts every answer of
 * titleList to the server. A group can also be edited on a separate screen, whose result replaces
 * it here.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ExactAddEvaluateParamBean;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class FlashBuyModelActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.eListView)
    ExpandableListView eListView;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Read from the "paramBean" intent extra; its modelid keys both requests and its modelname
     * fills the title and the modify screen.
     */
    private ExactAddEvaluateParamBean mParamsBean;
    // 型号id
    private String mModelId;
    /**
     * Only the questions revealed so far, in order, and the adapter's backing list. Entries are
     * the same objects as in questions until onActivityResult replaces one.
     */
    private List<ExactAddTestBean.QuestionsBean> titleList = new ArrayList<>();
    /**
     * Full question template from the server; dealData reads it by mGroupPosition to decide what
     * to reveal next.
     */
    public List<ExactAddTestBean.QuestionsBean> questions;
    private FlashBuyModelInfoAdapter mAdapter;
    // 当前分组的位置
    private int mGroupPosition;
    // 下一步是否可点击
    private boolean ableTvBottomClick;

    /**
     * initData must run before initView, which reads mParamsBean. getData comes last because its
     * callback uses the adapter and list view built before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_buy_model);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        getData();
    }

    private void initData() {
        // If the extra is missing, mParamsBean is null and the next line throws
        // NullPointerException.
        mParamsBean = (ExactAddEvaluateParamBean) getIntent().getSerializableExtra("paramBean");
        mModelId = mParamsBean.getModelid();
    }

    private void initView() {
        tvTitle.setText(mParamsBean.getModelname());


        mAdapter = new FlashBuyModelInfoAdapter(this, titleList);
        // The adapter reports a modify tap or a select-all toggle on a group header; both carry
        // the group index into titleList.
        mAdapter.setGroupClickListener(new FlashBuyModelInfoAdapter.GroupClickListener() {
            @Override
            public void clickedModify(int groupPositon, ExactAddTestBean.QuestionsBean questionsBean) {
                String questionBeanStr = new Gson().toJson(questionsBean);
                // Remembered so onActivityResult knows which group the edited bean replaces.
                mModifyPosition = groupPositon;
                // 去修改
                UIHelper.goFlashModify4Result(FlashBuyModelActivity.this, 0, questionBeanStr, mParamsBean.getModelname(), 10);
            }

            @Override
            public void checkedAll(int groupPositon, boolean isCheckedAll) {

                // Select-all pushes the flag down to every answer, so the group flag and the child
                // flags stay in agreement. The button is enabled only when everything was checked,
                // and disabled when everything was cleared.
                ExactAddTestBean.QuestionsBean currentBean = titleList.get(groupPositon);
                // 记录全选
                currentBean.setCheckedAllItem(isCheckedAll);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = currentBean.getAnswers();
                for (int i = 0; i < answersBeanList.size(); i++) {
                    ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
                    answersBean.setChecked(isCheckedAll);
                }
                mAdapter.notifyDataSetChanged();
                if (isCheckedAll) {
                    ableTvBottomClick = true;
                    tvConfirm.setBackgroundResource(R.drawable.shape_orange_2);
                } else {
                    ableTvBottomClick = false;
                    tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
                }


            }
        });
        eListView.setAdapter(mAdapter);
    }

    private void initListener() {
        // Returning true swallows header taps, so groups open and close only through expandGroup
        // and collapseGroup calls in code.
        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // 返回true 代表父条目不可点击
                return true;
            }
        });

        // Toggles one answer, then recomputes the group's select-all flag and the button state
        // from the whole answer list rather than tracking deltas.
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                ExactAddTestBean.QuestionsBean currentQuestionBean = titleList.get(groupPosition);
                List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = currentQuestionBean.getAnswers();
                ExactAddTestBean.QuestionsBean.AnswersBean currentItem = answersBeanList.get(childPosition);
                // 取反
                currentItem.setChecked(!currentItem.isChecked());

                // 记录选中的数量
                int checkedCount = 0;
                // Example: with 3 answers of which 2 are now checked, checkedCount is 2, the
                // select-all flag becomes false, and the button is enabled.
                for (int i = 0; i < answersBeanList.size(); i++) {
                    ExactAddTestBean.QuestionsBean.AnswersBean childBean = answersBeanList.get(i);
                    if (childBean.isChecked()) {
                        checkedCount++;
                    }
                }
                //保存是否全选中
                if (checkedCount == answersBeanList.size()) {
                    currentQuestionBean.setCheckedAllItem(true);
                } else {
                    currentQuestionBean.setCheckedAllItem(false);
                }

                // At least one checked answer is enough to allow "next"; zero disables it and grey
                // styling is restored.
                if (checkedCount > 0) {
                    ableTvBottomClick = true;
                    tvConfirm.setBackgroundResource(R.drawable.shape_orange_2);
                } else {
                    ableTvBottomClick = false;
                    tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
                }


                mAdapter.notifyDataSetChanged();
                //返回true时表示该子项的点击事件已被消耗,false不会
                return true;
            }
        });
        //分组展开监听
        eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                //获取组的个数
                int groupCount = mAdapter.getGroupCount();
                // Collapses every other group so that at most one group is open after any
                // expansion.
                for (int j = 0; j < groupCount; j++) {
                    //判断如果i不等于j就关闭该组
                    if (i != j) {
                        eListView.collapseGroup(j);
                    }
                }
            }
        });
    }

    /**
     * Loads the question template for the model; on success it fills questions and reveals the
     * first group, with mGroupPosition starting at 0.
     */
    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelid", mParamsBean.getModelid());
        GoomaHttpApi.httpRequest(this, URLs.GET_TEMPLATE, requestMap, new AbsResponsHandler() {


            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ExactAddTestBean> responseData = ProcessNetData.disposeModelTestListData(FlashBuyModelActivity.this, resultStr);
                // Only errcode 0 with a non-null datainfo proceeds. Otherwise the progress dialog
                // is dismissed and the list stays empty.
                if (responseData.getErrcode() == 0) {
                    ExactAddTestBean datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        questions = datainfo.getQuestions();
                        dealData();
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

    /**
     * Called once after loading and after each next. While mGroupPosition is inside questions, it
     * appends that question, opens it, and resets the button to a disabled "下一个". The header text
     * follows accType: 1 and 2 pick their own labels, and any other value picks the third.
     */
    private void dealData() {
        if (mGroupPosition < questions.size()) {
            ExactAddTestBean.QuestionsBean questionsBean = questions.get(mGroupPosition);
            titleList.add(questionsBean);
            eListView.expandGroup(mGroupPosition);
            mAdapter.notifyDataSetChanged();
            tvConfirm.setText("下一个");
            ableTvBottomClick = false;
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);

            // 更新标题
            int type = questionsBean.getAccType();
            if (type == 1) {
                tvName.setText("物品信息");
            } else if (type == 2) {
                tvName.setText("成色情况");
            } else {
                tvName.setText("功能情况");
            }
        } else {
            // All questions have been shown, so the last group is closed and the button switches
            // to "保存". click treats that text as the save state.
            eListView.collapseGroup(mGroupPosition - 1);
            tvConfirm.setText("保存");
            ableTvBottomClick = true;
        }
        // 屏幕滑动到指定位置
        eListView.setSelection(mGroupPosition);
    }

    /**
     * The button's label doubles as the step state. "保存" saves straight away; any other label
     * requires ableTvBottomClick before advancing.
     */
    @OnClick({R.id.backRl, R.id.tvConfirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                // 返回
                back();
                break;
            case R.id.tvConfirm:
                String text = tvConfirm.getText().toString();
                if ("保存".equals(text)) {
                    // 保存
                    addModle();
                } else {
                    if (ableTvBottomClick) {
                        next();
                    } else {
                        ToastUtil.showToastMessage(this, "请至少选择一项");
                    }
                }
                break;
        }
    }

    /**
     * 下一个
     */
    private void next() {
        // The summary must be saved before the increment, because saveCurrentData reads titleList
        // at the current mGroupPosition.
        saveCurrentData();
        mGroupPosition += 1;
        dealData();
    }

    /**
     * 保存已选信息
     */
    private void saveCurrentData() {
        // Marks the current group as done and stores a count summary. For example, 2 of 5 answers
        // checked gives "已选中2项".
        ExactAddTestBean.QuestionsBean questionsBean = titleList.get(mGroupPosition);
        List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
        // 记录选中的数量
        int count = 0;
        for (int i = 0; i < answersBeanList.size(); i++) {
            ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
            if (answersBean.isChecked()) {
                count++;
            }
        }
        questionsBean.setItemChecked(true);
        questionsBean.setCheckedCountMsg("已选中" + count + "项");
    }

    /**
     * Flattens every answer of every revealed question into one JSON array, unchecked ones
     * included with Status "0". For example, two questions with 3 and 2 answers produce 5 objects.
     * The array is sent as the props parameter along with modelid.
     */
    private void addModle() {
        // 保存数据
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < titleList.size(); i++) {
            ExactAddTestBean.QuestionsBean questionsBean = titleList.get(i);

            List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = questionsBean.getAnswers();
            for (int j = 0; j < answersBeanList.size(); j++) {
                JsonObject jsonObject = new JsonObject();
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(j);
                // The answer id is parsed as an integer; a non-numeric id throws
                // NumberFormatException here.
                jsonObject.addProperty("LevelId", Integer.valueOf(answersBean.getId()));
                jsonObject.addProperty("Status", answersBean.isChecked() ? "1" : "0");
                jsonObject.addProperty("AccessorieId", questionsBean.getId());

                jsonArray.add(jsonObject);
            }

        }
        String params = jsonArray.toString();
        LogUtils.e("params: " + params);
        requestMap = new TreeMap<>();
        requestMap.put("modelid", mModelId);
        requestMap.put("props", params);
        GoomaHttpApi.httpRequest(this, URLs.FLASH_ADD_MODEL, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // On this callback, the server's errmsg is shown, the model-choice and search
                // screens are closed, and this screen finishes with RESULT_OK.
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(FlashBuyModelActivity.this, resultStr);
                ToastUtil.showToastMessage(FlashBuyModelActivity.this, responseData.getErrmsg());
                // 关闭选择型号和搜索界面
                AppManager.getAppManager().finishActivity(FlashChoseModelActy.class);
                AppManager.getAppManager().finishActivity(FlashModelSearchActy.class);
                // Broadcasts an android Message with what set to 1 and no target handler, for
                // EventBus subscribers elsewhere.
                EventBus.getDefault().post(Message.obtain(null, 1));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(FlashBuyModelActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void back() {
        showExitDialog();

    }

    /**
     * Confirmation before leaving without saving. OK finishes the activity, and cancel only closes
     * the dialog.
     */
    private void showExitDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(FlashBuyModelActivity.this);
        //确定退出吗
        dialogSureCancel.setTvTitle("确认退出吗");
        //退出将不会保存常购型号哦~
        dialogSureCancel.setTvContent("退出将不会保存常购型号哦~");
        //显示
        dialogSureCancel.show();
        //设置按钮监听
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSureCancel.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation as the title bar's back button.
        back();
    }

    /**
     * Set by clickedModify and read by onActivityResult; it defaults to 0 until a modify tap
     * happens.
     */
    private int mModifyPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data is treated as an edited group. The returned JSON bean replaces
        // the entry at mModifyPosition in both titleList and questions, so the two lists keep the
        // same object there.
        if (resultCode == RESULT_OK && data != null) {
            String beanStr = data.getStringExtra("bean");
            ExactAddTestBean.QuestionsBean questionsBean = new Gson().fromJson(beanStr, ExactAddTestBean.QuestionsBean.class);
            titleList.set(mModifyPosition, questionsBean);
            questions.set(mModifyPosition, questionsBean);
            mAdapter.notifyDataSetChanged();
        }
    }

}
