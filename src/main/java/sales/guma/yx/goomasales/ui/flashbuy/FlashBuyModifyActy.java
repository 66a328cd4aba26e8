/*
 * Shows a checkable list of options for one accessory, lets the user toggle single items or all of
 * them, and returns the edited result to the caller. The int extra "flag" picks the mode: 0 parses
 * a question bean from the "paramBean" JSON and sends it back as JSON, while any other value reads
 * an id pair, loads the levels from the server, posts the new statuses and returns a
 * FlashAttrInfoBean. answersBeanList is the shared state behind the adapter, and its checked count
 * drives both the select-all icon and whether save is allowed. onCreate binds the views, then
 * builds the adapter, then loads data, and this order is required because initData writes into the
 * adapter.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.bean.FlashAttrInfoBean;
import sales.guma.yx.goomasales.bean.FlashBuyDetailBean;
import sales.guma.yx.goomasales.bean.LevelListBean;
import sales.guma.yx.goomasales.bean.ProplistBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class FlashBuyModifyActy extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.tvAccName)
    TextView tvAccName;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    /**
     * True only when every item in answersBeanList is checked; the select-all button flips it, and
     * it is recomputed after each load and after each item tap.
     */
    private boolean isCheckedAll;
    /**
     * Starts empty and backs the adapter; mode 0 replaces it with the bean's answers, other modes
     * append the levels fetched from the server to it.
     */
    private List<ExactAddTestBean.QuestionsBean.AnswersBean> answersBeanList = new ArrayList<>();
    private FlashModifyAdapter mModifyAdapter;
    private ExactAddTestBean.QuestionsBean mQuestionBean;
    /**
     * 0 means local edit of a passed-in question bean; any other value means edit on the server
     * using mFlashId and mAccId.
     */
    private int flag;
    /**
     * Built only in server mode and handed back to the caller after a successful update.
     */
    private FlashAttrInfoBean realBean;
    private String mFlashId;
    private String mAccId;
    /**
     * Gates the save button and starts true; mode 0 never updates it on load, so save stays
     * allowed until a toggle leaves zero items checked.
     */
    private boolean ableSaveClicked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_buy_modify);
        // Binding must run before initView and initData, since both use the bound views.
        ButterKnife.bind(this);
        // Creates mModifyAdapter, which initData uses right after.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        String paramBeanStr = intent.getStringExtra("paramBean");
        String modelNo = intent.getStringExtra("modelName");
        flag = intent.getIntExtra("flag", 0);
        tvTitle.setText(modelNo);
        if (flag == 0) {
            mQuestionBean = new Gson().fromJson(paramBeanStr, ExactAddTestBean.QuestionsBean.class);
            if (mQuestionBean != null) {
                answersBeanList = mQuestionBean.getAnswers();
                int type = mQuestionBean.getAccType();
                tvAccName.setText(mQuestionBean.getName());
                showTopTypeName(type);
                mModifyAdapter.setNewData(answersBeanList);
                int count = getCheckedItemCount();
                // An empty list also counts as all checked, because a count of 0 equals a size of
                // 0, so the checked icon is shown.
                if (count == answersBeanList.size()) {
                    ivCheck.setImageResource(R.mipmap.check);
                    isCheckedAll = true;
                } else {
                    isCheckedAll = false;
                    ivCheck.setImageResource(R.mipmap.check_no);
                }
            }
        } else {
            realBean = new FlashAttrInfoBean();
            // Expects "flashId:accId", for example " 12:7 " trims and splits into mFlashId "12"
            // and mAccId "7"; a value without a colon makes arrayStr[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] arrayStr = paramBeanStr.trim().split(":");
            mFlashId = arrayStr[0];
            mAccId = arrayStr[1];
            getModifyData();
        }

    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mModifyAdapter = new FlashModifyAdapter(R.layout.test_child_item, answersBeanList);
        recyclerView.setAdapter(mModifyAdapter);
    }

    private void getModifyData() {
        // The progress dialog is dismissed in each of the three callbacks below.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("id", mFlashId);
        requestMap.put("accid", mAccId);
        GoomaHttpApi.httpRequest(this, URLs.FLASH_GET_MODIFY_DETAIL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<FlashBuyDetailBean> responseData = ProcessNetData.disposeFlashBuyDetailData(resultStr);
                FlashBuyDetailBean detailBean = responseData.model;
                if (detailBean != null) {
                    // Only the first property entry is used; an empty or null list leaves the
                    // screen unfilled.
                    List<ProplistBean> proplist = detailBean.proplist;
                    if (proplist != null && proplist.size() > 0) {
                        ProplistBean proplistBean = proplist.get(0);
                        int type = proplistBean.type;
                        showTopTypeName(type);
                        String accName = proplistBean.accname;
                        realBean.type = type;
                        realBean.accid = mAccId;
                        realBean.mType = 2;
                        tvAccName.setText(accName);
                        realBean.accname = accName;
                        // Reads back the label that showTopTypeName just set, so realBean carries
                        // the same type text the screen shows.
                        realBean.typename = tvTypeName.getText().toString();
                        List<LevelListBean> levelListBeanList = proplistBean.levels;
                        // Each level becomes one answer: status 1 means checked, any other status
                        // means unchecked, and the level id becomes the answer id.
                        for (int i = 0; i < levelListBeanList.size(); i++) {
                            ExactAddTestBean.QuestionsBean.AnswersBean answersBean = new ExactAddTestBean.QuestionsBean.AnswersBean();
                            LevelListBean levelListBean = levelListBeanList.get(i);
                            answersBean.setChecked(levelListBean.status == 1);
                            answersBean.setName(levelListBean.levelname);
                            answersBean.setId(levelListBean.levelid);
                            answersBeanList.add(answersBean);
                        }
                        mModifyAdapter.setNewData(answersBeanList);
                        int count = getCheckedItemCount();
                        // Save is allowed only if at least one level came back checked.
                        changeTvSaveStatus(count > 0);
                        if (count == answersBeanList.size()) {
                            ivCheck.setImageResource(R.mipmap.check);
                            isCheckedAll = true;
                        } else {
                            isCheckedAll = false;
                            ivCheck.setImageResource(R.mipmap.check_no);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(FlashBuyModifyActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void initListener() {
        mModifyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes answersBeanList directly, because that same list is the
                // adapter's data.
                ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(position);
                boolean isChecked = answersBean.isChecked();
                answersBean.setChecked(!isChecked);
                //求出被选中项个数
                int count = getCheckedItemCount();
                if (count == answersBeanList.size()) {
                    ivCheck.setImageResource(R.mipmap.check);
                    isCheckedAll = true;
                } else {
                    isCheckedAll = false;
                    ivCheck.setImageResource(R.mipmap.check_no);
                }
                if (flag == 0) {
                    // Only mode 0 has a question bean; its message takes the new count, for
                    // example two checked items give "已选中2项".
                    mQuestionBean.setCheckedCountMsg("已选中" + count + "项");
                }
                // At zero checked items save is greyed out and taps on it only show a toast.
                changeTvSaveStatus(count > 0 ? true : false);
                mModifyAdapter.notifyDataSetChanged();
            }
        });
    }

    private int getCheckedItemCount() {
        int count = 0;
        for (int i = 0; i < answersBeanList.size(); i++) {
            ExactAddTestBean.QuestionsBean.AnswersBean bean = answersBeanList.get(i);
            if (bean.isChecked()) {
                count++;
            }
        }
        return count;
    }

    @OnClick({R.id.tvCancel, R.id.tvSave, R.id.backRl, R.id.ivCheck})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivCheck:
                // Sets every item to the new all-or-nothing state, whatever each item was before,
                // so the count is either the full size or 0.
                isCheckedAll = !isCheckedAll;
                ivCheck.setImageResource(isCheckedAll ? R.mipmap.check : R.mipmap.check_no);
                for (int i = 0; i < answersBeanList.size(); i++) {
                    ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
                    answersBean.setChecked(isCheckedAll);
                }
                mModifyAdapter.notifyDataSetChanged();
                if (flag == 0) {
                    int count = isCheckedAll ? answersBeanList.size() : 0;
                    mQuestionBean.setCheckedCountMsg("已选中" + count + "项");
                }
                changeTvSaveStatus(isCheckedAll);
                break;
            case R.id.backRl:
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSave:
                // A disabled save only shows a toast asking the user to select at least one item.
                if (!ableSaveClicked) {
                    ToastUtil.showToastMessage(this, "请至少选择一项");
                    return;
                }
                if (flag == 0) {
                    // Reuses the launching intent as the result and sends the question bean back
                    // as JSON under the "bean" key.
                    Intent intent = getIntent();
                    String questionBeanStr = new Gson().toJson(mQuestionBean);
                    intent.putExtra("bean", questionBeanStr);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Builds one JSON object per answer with AccessorieId, LevelId as an integer
                    // parsed from the answer id (a non-numeric id throws NumberFormatException)
                    // and Status as the string "1" or "0".
                    JsonArray modifyJsonArray = new JsonArray();
                    List<LevelListBean> mList = new ArrayList<>();
                    List<LevelListBean> mUnList = new ArrayList<>();
                    for (int i = 0; i < answersBeanList.size(); i++) {
                        ExactAddTestBean.QuestionsBean.AnswersBean answersBean = answersBeanList.get(i);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("AccessorieId", mAccId);
                        jsonObject.addProperty("LevelId", Integer.valueOf(answersBean.getId()));
                        int status = answersBean.isChecked() ? 1 : 0;
                        jsonObject.addProperty("Status", String.valueOf(status));
                        modifyJsonArray.add(jsonObject);

                        // Only the name and status are copied, and items are split into checked
                        // and unchecked lists for the caller's display.
                        LevelListBean bean = new LevelListBean();
                        bean.levelname = answersBean.getName();
                        bean.status = status;
                        if (status == 1) {
                            mList.add(bean);
                        } else {
                            mUnList.add(bean);
                        }

                    }
                    realBean.checkList = mList;
                    realBean.unCheckList = mUnList;
                    // With no answers nothing is sent and the screen stays open.
                    if (modifyJsonArray.size() > 0) {
                        updateModifyData(modifyJsonArray.toString());
                    }
                }

                break;
        }
    }

    /**
     * Greys the save button and blocks it when isChecked is false, otherwise shows it yellow with
     * white text and allows it; click reads ableSaveClicked as the gate.
     */
    private void changeTvSaveStatus(boolean isChecked) {
        Resources resources = getResources();
        if (!isChecked) {
            tvSave.setBackgroundColor(resources.getColor(R.color.cBg));
            tvSave.setTextColor(resources.getColor(R.color.tc666));
            ableSaveClicked = false;
        } else {
            tvSave.setBackgroundColor(resources.getColor(R.color.yellow1));
            tvSave.setTextColor(resources.getColor(R.color.white));
            ableSaveClicked = true;
        }
    }

    /**
     * Type 1 and type 2 have their own labels, and every other value, including 0, falls back to
     * the third label.
     */
    private void showTopTypeName(int type) {
        if (type == 1) {
            tvTypeName.setText("物品信息");
        } else if (type == 2) {
            tvTypeName.setText("成色情况");
        } else {
            tvTypeName.setText("功能情况");
        }
    }

    /**
     * Sends the whole status array as the "props" string with the flash id and accessory id; on
     * success it returns realBean under "paramBean" and closes, and on failure it shows the server
     * message and stays open so the user can retry.
     */
    private void updateModifyData(String newProps) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("id", mFlashId);
        requestMap.put("accid", mAccId);
        requestMap.put("props", newProps);
        GoomaHttpApi.httpRequest(this, URLs.FLASH_UPDATE_MODIFY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                Intent intent = getIntent();
                intent.putExtra("paramBean", realBean);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(FlashBuyModifyActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
