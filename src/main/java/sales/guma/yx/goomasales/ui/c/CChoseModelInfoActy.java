/*
 * Shows a question template for the model id passed in the intent, in one of three fragments
 * inside the contentLl container. getData fetches the questions and splits them into three lists
 * by accType, then shows the first group that is not empty. fragmentList records fragments in the
 * order they were last shown, and back() uses it to step back or close the screen. next() must run
 * only after getData has filled questions, groupid and classid. It sends the checked value ids,
 * and when a productid comes back it opens the photo screen and closes this screen and
 * CPublishChoseModelActy.
 */
package sales.guma.yx.goomasales.ui.c;

import android.content.Intent;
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
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class CChoseModelInfoActy extends BaseActivity {
    /**
     * Set by ButterKnife.bind in onCreate; it is the container that every fragment is added into.
     */
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    private FragmentManager manager;
    private String modelid;
    private ExactAddEvaluateParamBean paramBean;
    private String groupid, classid;
    private BaseV4Fragment skuFragment, qualityFragment, functionFragment;
    /**
     * Fragments in the order they were last shown, with the most recent at the end; back() treats
     * it as a stack.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Stays null until getData succeeds with questions; next() walks it, so it must be filled
     * first.
     */
    public List<ExactAddTestBean.QuestionsBean> questions;
    public List<ExactAddTestBean.QuestionsBean> skuQuestionList;
    public List<ExactAddTestBean.QuestionsBean> qualityQuestionList;
    public List<ExactAddTestBean.QuestionsBean> functionQuestionList;
    /**
     * Comma-joined value ids built by next() and sent as propids.
     */
    private String checkIds = "";
    public String modelname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_add_test);
        ButterKnife.bind(this);
        // Runs before the new fragment instances are created and before any of them is added.
        removeRestoredFragments(savedInstanceState, R.id.contentLl);
        manager = getSupportFragmentManager();
        init();
        initFragmentList();

        // Only the progress dialog shows until the response arrives; the first fragment is chosen
        // in the success callback.
        getData();
    }

    private void init() {
        Intent intent = getIntent();
        modelid = intent.getStringExtra("modelId");
        modelname = intent.getStringExtra("modelName");
    }

    private void initFragmentList() {
        skuFragment = new CchoseSkuFragment();
        qualityFragment = new CchoseQualityFragment();
        functionFragment = new CchoseFunctionFragment2();
    }

    /**
     * Only the three tags "skuFragment", "qualityFragment" and "functionFragment" map to a
     * fragment.
     */
    public void showFragment(String fragment) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment tagFragment = null;
        if ("skuFragment".equals(fragment)) {
            tagFragment = skuFragment;
        } else if ("qualityFragment".equals(fragment)) {
            tagFragment = qualityFragment;
        } else if ("functionFragment".equals(fragment)) {
            tagFragment = functionFragment;
        }

        // A fragment is added once; after that it is only shown or hidden, so its views and state
        // stay in place between switches.
        if (tagFragment.isAdded() == false) {
            transaction.add(R.id.contentLl, tagFragment);
        }
        transaction.show(tagFragment);

        // Only fragments already in fragmentList are hidden, which covers every fragment shown
        // before.
        for (Fragment f : fragmentList) {
            if (f != tagFragment) {
                transaction.hide(f);
            }
        }
        // The list is updated before the commit. commitAllowingStateLoss lets this run from the
        // network callback even after the activity's state has been saved.
        addToBackStack(tagFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens a web page through UIHelper, with the title and URL passed in a Bundle.
     */
    public void rightClick() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "等级说明");
        bundle.putString("url", URLs.h5BaseUrl3+"/Home/wxjump?tag=3");
        UIHelper.goBannerWebActy(this, bundle);
    }

    private void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelid", modelid);
        GoomaHttpApi.httpRequest(this, URLs.GET_TEMPLATE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ExactAddTestBean> responseData = ProcessNetData.disposeModelTestListData(CChoseModelInfoActy.this, resultStr);
                // Any non-zero errcode, a null datainfo or null questions leaves the screen with
                // no fragment shown.
                if (responseData.getErrcode() == 0) {
                    ExactAddTestBean datainfo = responseData.getDatainfo();
                    if (datainfo != null) {
                        groupid = datainfo.getGroupId();
                        classid = datainfo.getClassId();
                        questions = datainfo.getQuestions();
                        if (questions != null) {
                            skuQuestionList = new ArrayList<>();
                            qualityQuestionList = new ArrayList<>();
                            functionQuestionList = new ArrayList<>();

                            int size = questions.size();
                            for (int i = 0; i < size; i++) {
                                ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
                                // For example, accType 1 or 101 goes to sku, 2 or 102 goes to
                                // quality, and any other value, such as 3, goes to function.
                                int type = questionsBean.getAccType();
                                if (type == 1 || type == 101) {
                                    skuQuestionList.add(questionsBean);
                                } else if (type == 2 || type == 102) {
                                    qualityQuestionList.add(questionsBean);
                                } else {
                                    functionQuestionList.add(questionsBean);
                                }
                            }

                            // The order checked is sku, then quality, then function; when all
                            // three lists are empty the function fragment is still shown.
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
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Walks the full questions list, not the three split lists, so checked answers from every
     * group are collected in template order.
     */
    public void next() {
        StringBuilder stringBuilder = new StringBuilder();
        int size = questions.size();
        for (int i = 0; i < size; i++) {
            ExactAddTestBean.QuestionsBean questionsBean = questions.get(i);
            // A question counts only if it is checked and has a non-empty value id.
            if (questionsBean.isItemChecked() && !StringUtils.isNullOrEmpty(questionsBean.getCheckedValueId())) {
                stringBuilder.append(questionsBean.getCheckedValueId());
                stringBuilder.append(",");
            }
        }
        String idsStr = stringBuilder.toString();
        // Drops the trailing comma, so "12,34," becomes "12,34". When nothing qualifies, checkIds
        // is "".
        if (idsStr.length() > 1) {
            checkIds = idsStr.substring(0, idsStr.length() - 1);
        } else {
            checkIds = "";
        }
        addItemShop();
    }

    /**
     * Sends the groupid and classid saved from the template together with the joined ids; an empty
     * checkIds is sent as "".
     */
    private void addItemShop() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("modelid", modelid);
        requestMap.put("groupid", groupid);
        requestMap.put("classid", classid);
        requestMap.put("propids", checkIds);
        GoomaHttpApi.httpRequest(this, URLs.ADD_ITEM_SHOP, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] keyArray = new String[]{"productid"};
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(CChoseModelInfoActy.this, resultStr, keyArray);
                HashMap<String, String> map = responseData.getDatainfo();
                // Success is judged by a non-empty map holding productid; in any other case the
                // request just ends with the dialog dismissed.
                if (map != null && map.size() > 0) {
                    String productId = map.get(keyArray[0]);
                    UIHelper.goCTakePhotoActy(CChoseModelInfoActy.this, productId);
                    // Closes the model-selection screen as well, so that going back from the photo
                    // screen skips both screens.
                    AppManager.getAppManager().finishActivity(CPublishChoseModelActy.class);
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(CChoseModelInfoActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Builds a confirm dialog with left-aligned text and a red "查看详情" button; tapping it dismisses
     * the dialog and opens the quota screen.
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
                UIHelper.goJointSettleQuotaActy(CChoseModelInfoActy.this);
            }
        });
        dialogSure.show();
    }

    /**
     * Moves the fragment to the end so that it appears only once. For example, [sku, quality] with
     * sku shown again becomes [quality, sku].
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
     * With two or more entries, hides the last one, shows the one before it and drops the last.
     * For example, [sku, quality, function] becomes [sku, quality] with quality visible. With one
     * or no entry, the screen finishes.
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

    @Override
    public void onBackPressed() {
        // The back key goes through back(), so it steps through the fragments before leaving the
        // screen.
        back();
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, this empties both the tracked list and the list returned by
        // getFragments.
        super.onDestroy();
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
        if (manager != null) {
            manager.getFragments().clear();
        }
    }
}
