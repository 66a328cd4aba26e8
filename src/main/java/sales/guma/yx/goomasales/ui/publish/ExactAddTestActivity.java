/*
 * Collects a phone's condition answers and routes them into one of three listing flows. It fetches
 * the question template for a model and splits the questions by accType into three public lists.
 * It then shows the first non-empty group's fragment in contentLl. The fragments read those lists
 * and call back into showFragment, next, back and rightClick. next joins the checked answer ids
 * into checkIds and, depending on isJoint, starts the joint-upload chain (getCheckId, then
 * getCheckInfo, then bindPhoneInfo), submits an auto quote, or opens the publish screen.
 * fragmentList works as a hand-kept back stack whose last entry is the visible fragment.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.ExactAddEvaluateParamBean;
import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.autombid.AutomBidHomeActy;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 机型选择第一步的测试界面
 */

public class ExactAddTestActivity extends BaseActivity {
    /**
     * Container that every question fragment is added into; it is bound by ButterKnife in
     * onCreate.
     */
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    /**
     * These three lists stay null until getData's response arrives; they are public so the
     * fragments can read their own group.
     */
    public List<ExactAddTestBean.QuestionsBean> skuQuestionList;
    public List<ExactAddTestBean.QuestionsBean> functionQuestionList;
    public List<ExactAddTestBean.QuestionsBean> qualityQuestionList;

    /**
     * The full template in server order; next walks it to read each bean's checked state, so all
     * three groups share these bean objects.
     */
    public List<ExactAddTestBean.QuestionsBean> questions;
    /**
     * Stays "" if no answer is checked; otherwise next overwrites it on each call.
     */
    private String checkIds = "";//当前手机检测的问题id
    private FragmentManager manager;
    private BaseV4Fragment skuFragment, qualityFragment, functionFragment;
    public String modelname;
    private String modelid;
    /**
     * Defaults to "0" unless the launch parameters replace it; bindPhoneInfo compares this field,
     * not the server's id, with "0" to choose between the photo screen and finishing.
     */
    private String checkid = "0";
    private String orderId;//要维修的订单id
    private String itemid;//联名上传要传的id
    private String isJoint;//0：普通二手机 1：联名上传 2：自动报价
    private ExactAddEvaluateParamBean paramBean;
    /**
     * Fragments in the order they were last shown, each at most once; back() pops from the end.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private int passnumber;//联名机剩余上架机器个数
    private int categoryid;//一览表分类id，用于点击右上角跳转到规则説明

    /**
     * init must run before getData, because the template request sends the modelid that init reads
     * from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_add_test);
        ButterKnife.bind(this);
        removeRestoredFragments(savedInstanceState, R.id.contentLl);
        manager = getSupportFragmentManager();
        init();
        initFragmentList();
        getData();

    }

    private void init() {
        // Without a paramBean every field keeps its default: checkid "0", passnumber and
        // categoryid 0, and the strings null.
        paramBean = (ExactAddEvaluateParamBean) getIntent().getSerializableExtra("paramBean");
        if (paramBean != null) {
            checkid = paramBean.getCheckid();
            modelname = paramBean.getModelname();
            modelid = paramBean.getModelid();
            orderId = paramBean.getOrderid();
            itemid = paramBean.getItemid();
            isJoint = paramBean.getIsJoint();
            passnumber = paramBean.getPassnumber();
            categoryid = paramBean.getCategoryid();
        }

    }

    /**
     * The fragments are only created here; showFragment adds each one to the container the first
     * time it is shown.
     */
    private void initFragmentList() {
        skuFragment = new ExactSkuFragment();
        qualityFragment = new ExactQualityFragment();
        functionFragment = new ExactFunctionFragment2();

    }

    /**
     * Adds the named fragment if needed, shows it and hides every other fragment already in
     * fragmentList, all in one transaction. It then moves the fragment to the end of that list, so
     * the hiding loop still sees the previous order.
     */
    public void showFragment(String fragmentName) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment tagFragment = null;
        if ("skuFragment".equals(fragmentName)) {
            tagFragment = skuFragment;
        } else if ("qualityFragment".equals(fragmentName)) {
            tagFragment = qualityFragment;
        } else if ("functionFragment".equals(fragmentName)) {
            tagFragment = functionFragment;
        }

        if (!tagFragment.isAdded())//如果Fragment没有已经添加到activity就add()进Activity
            transaction.add(R.id.contentLl, tagFragment);
        transaction.show(tagFragment);
        for (Fragment fragment : fragmentList) {//隐藏除tagFragment以外的其它Fragment
            if (fragment != tagFragment)
                transaction.hide(fragment);
        }
        // Moving it to the end makes it the entry back() removes first.
        addToBackStack(tagFragment);
        transaction.commit();
    }

    /**
     * Opens a web page titled with the grade description, using the page that categoryid selects.
     */
    public void rightClick() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "等级说明");
        bundle.putString("url", getTypeUrl());
        UIHelper.goBannerWebActy(this, bundle);
    }

    /**
     * Maps the category to a help page: 0, 1 and 2 give the h5 page with tag 3, 4 and 5; 3 to 7
     * and 9 share one article; 10 to 12 share another. Any other value, such as 8, returns "".
     */
    private String getTypeUrl() {
        String url = "";
        switch (categoryid) {
            case 0:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=3";
                break;
            case 1:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=4";
                break;
            case 2:
                url = URLs.h5BaseUrl3 + "/Home/wxjump?tag=5";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                url = "https://mp.weixin.qq.com/s/QDywCAoBjQJuPv89s309ug";
                break;
            case 10:
            case 11:
            case 12:
                url = "https://mp.weixin.qq.com/s/LLQVE_WoDXyinhh3_TZcXg";
                break;
        }
        return url;
    }

    /**
     * 获取问题列表
     */
    private void getData() {
        // Every callback below dismisses this dialog, whether the request succeeds or fails.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelid", modelid);
        GoomaHttpApi.httpRequest(this, URLs.GET_TEMPLATE, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ExactAddTestBean> responseData = ProcessNetData.disposeModelTestListData(ExactAddTestActivity.this, resultStr);
                // On a nonzero errcode nothing is shown, and the dialog has already been
                // dismissed.
                if (responseData.getErrcode() == 0) {
                    ExactAddTestBean datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        questions = datainfo.getQuestions();
                        if (questions != null) {
                            skuQuestionList = new ArrayList<>();
                            qualityQuestionList = new ArrayList<>();
                            functionQuestionList = new ArrayList<>();
                            int size = questions.size();
                            for (int i = 0; i < size; i++) {
                                ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                                // Only 1 goes to the sku group and 2 to the quality group; 0 and
                                // any other value fall into the function group.
                                int type = questionsBean.getAccType();//0，1，2：功能性问题 颜色、外观状况、硬件问题
                                if (type == 1) {
                                    skuQuestionList.add(questionsBean);
                                } else if (type == 2) {
                                    qualityQuestionList.add(questionsBean);
                                } else {
                                    functionQuestionList.add(questionsBean);
                                }
                            }
                            //加载相应的问题
                            if (skuQuestionList.size() > 0) {
                                showFragment("skuFragment");
                            } else if (qualityQuestionList.size() > 0) {
                                showFragment("qualityFragment");
                            } else {
                                showFragment("functionFragment");
                            }
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ExactAddTestActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Builds a comma-separated id string from every question that is checked and has a non-empty
     * checked value id. For example, A checked with "12", B unchecked and C checked with "7" give
     * "12,7,", trimmed to "12,7". It then branches on isJoint.
     */
    public void next() {
        StringBuilder sb = new StringBuilder();
        int size = questions.size();
        ExactAddTestBean.QuestionsBean questionsBean;
        for (int i = 0; i < size; i++) {
            questionsBean = questions.get(i);
            if (questionsBean.isItemChecked() && !StringUtils.isNullOrEmpty(questionsBean.getCheckedValueId())) {
                sb.append(questionsBean.getCheckedValueId()).append(",");
            }
        }

        String idsStr = sb.toString();
        // Drops the trailing comma. With no checked answers the string is empty, so checkIds keeps
        // its previous value.
        if (idsStr.length() > 1) {
            checkIds = idsStr.substring(0, idsStr.length() - 1);
        }

        if ("1".equals(isJoint)) {//联名上传
            if (StringUtils.isNullOrEmpty(itemid)) {//如果没有传上来itemid，则先去获取itemid
                // Without an itemid the flow goes to the bind-info screen and carries the
                // collected ids with it, instead of running the request chain.
                UIHelper.goJointBindInfoActy(this, checkIds, modelid, checkid, "", "0");
            } else {//获取机器价格数据
                getCheckId();
            }
        } else if ("2".equals(isJoint)) {//自动报价
            submitAutoQuote();

        } else {//二手机旧模式
            UIHelper.goPublishAddProcesActy(this, checkIds, modelid, orderId, null);
        }

    }

    /**
     * 获取手机报价数据
     */
    private void getCheckId() {
        // First step of the joint chain: the server turns the chosen ids, model and current
        // checkid into a new checkid, which is passed on to getCheckInfo.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("checkids", checkIds);
        requestMap.put("modelid", modelid);
        requestMap.put("checkid", checkid);
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_CHECK_PRICE, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The key array names the field expected in the response map, here "checkid".
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(ExactAddTestActivity.this, resultStr, new String[]{"checkid"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null) {
                        String mCheckId = map.get("checkid");
                        getCheckInfo(mCheckId);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ExactAddTestActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 获取联名手机的机型库价格等信息
     */
    private void getCheckInfo(String mCheckId) {
        // This step shows no progress dialog and does not override hideLoadingDialog; failures
        // only show a toast.
        requestMap = new TreeMap<>();
        requestMap.put("checkid", mCheckId);
        GoomaHttpApi.httpRequest(this, URLs.GET_JOINT_CHECK_INFOR, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                ResponseData<JointBasePhoneInfo> responseData = ProcessNetData.processJointPhoneInfo(ExactAddTestActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    JointBasePhoneInfo mJointBasePhoneInfo = responseData.getDatainfo();
                    if (mJointBasePhoneInfo != null) {
                        // The remaining joint-listing count comes from the launch parameters, not
                        // from this response; it is copied in before the info travels on to the
                        // photo screen.
                        mJointBasePhoneInfo.passnumber = passnumber;
                        bindPhoneInfo(mCheckId, mJointBasePhoneInfo);
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(ExactAddTestActivity.this, msg);
            }

        });
    }

    /**
     * 下一步，提交机检结果
     */
    private void submitAutoQuote() {
        // Sends the model and chosen ids. If the reply carries a quoteid, it opens the report and
        // closes this screen, ExactAddActivity and AutomBidHomeActy through AppManager.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelid", modelid);
        requestMap.put("checkids", checkIds);
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_AUTO_QUOTE, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = {"quoteid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(ExactAddTestActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // Success is judged by the presence of quoteid alone; errcode is not checked here.
                if (map != null && map.containsKey("quoteid")) {
                    String quoteid = map.get("quoteid");
                    UIHelper.goAutoBidReportActy(ExactAddTestActivity.this, quoteid, "");
                    AppManager.getAppManager().finishActivity(ExactAddTestActivity.class);
                    AppManager.getAppManager().finishActivity(ExactAddActivity.class);
                    AppManager.getAppManager().finishActivity(AutomBidHomeActy.class);
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ExactAddTestActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 绑定手机，checkid为0时跳转上传照片界面，否则直接返回
     */
    private void bindPhoneInfo(final String mCheckId, final JointBasePhoneInfo mJointBasePhoneInfo) {
        // Binds the new checkid to the item. On success, a launch checkid of "0" opens the photo
        // screen with the phone info; otherwise the caller gets RESULT_OK and this screen
        // finishes.
        requestMap = new TreeMap<>();
        requestMap.put("checkid", mCheckId);
        requestMap.put("itemid", itemid);
        GoomaHttpApi.httpRequest(this, URLs.BIND_JOINT_GOOD_NUM, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                if ("0".equals(checkid)) {//重新去拍照
                    UIHelper.goJointTakePhotoActy(ExactAddTestActivity.this, itemid, mJointBasePhoneInfo, "3");
                } else {//只要去调价，直接finish
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
            }

            // Parses the error body for flag. A flag other than "0" shows the dialog that links to
            // the settlement screen. A flag of "0", or no flag, shows errmsg as a toast.
            @Override
            public void doFailureNext(String resultStr) {
                String[] keyArray = {"flag"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(ExactAddTestActivity.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                if (map != null && map.containsKey("flag")) {
                    String flag = map.get("flag");
                    if (!"0".equals(flag)) {
                        showPublishFailDialog(responseData.getErrmsg());
                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    }
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                }
            }
        });
    }

    /**
     * Shows the server message left-aligned, with a red "查看详情" button that dismisses the dialog
     * and then opens the quota settlement screen.
     */
    private void showPublishFailDialog(String msg) {
        final GumaDialogSure dialogSure = new GumaDialogSure(this);
        TextView tvContent = dialogSure.getTvContent();
        tvContent.setText(msg);
        tvContent.setGravity(Gravity.LEFT);
        TextView tvOk = dialogSure.getTvOk();
        tvOk.setText("查看详情");
        tvOk.setTextColor(getResources().getColor(R.color.red));
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                UIHelper.goJointSettleQuotaActy(ExactAddTestActivity.this);
            }
        });
        dialogSure.show();
    }

    /**
     * Remove followed by add moves an existing entry to the end, so the list never holds
     * duplicates. For example, showing sku, quality and then sku again leaves [quality, sku].
     */
    private void addToBackStack(Fragment fragment) {
        if (fragmentList.contains(fragment)) {
            fragmentList.remove(fragment);
            fragmentList.add(fragment);
        } else {
            fragmentList.add(fragment);
        }
    }

    /**
     * With [sku, quality] it hides quality, shows sku and leaves [sku]. With one entry, or none if
     * the template never loaded, the activity finishes.
     */
    public void back() {
        if (fragmentList.size() > 1) {
            int size = fragmentList.size();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(fragmentList.get(size - 1)).show(fragmentList.get(size - 2));
            transaction.commit();
            fragmentList.remove(size - 1);
        } else {
            finish();
        }
    }

    /**
     * Routes the system back key through back(), so fragment steps are undone before the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // fragmentList is set to null here, so the list must not be used after destroy.
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList=null;
        }
        if (manager != null)
            manager.getFragments().clear();
    }
}
