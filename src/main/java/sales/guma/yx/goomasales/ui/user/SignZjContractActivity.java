/*
 * Hosts a third-party payment institution's contract-signing web page in a WebView, and when the
 * user leaves it, checks the signing status with the server and routes the user. Both the
 * title-bar back area and the system back key run that check rather than closing the page. A
 * successful status query records the payment contract as signed in the global properties and then
 * checks the platform contracts. If the stored platform flag is not "1" it asks for first-time
 * platform signing; otherwise it fetches the contract list and either asks the user to renew the
 * first flagged contract group or shows a success dialog. A failed query offers to keep signing or
 * to sign later.
 */
package sales.guma.yx.goomasales.ui.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;

import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ContractBean;
import sales.guma.yx.goomasales.bean.ContractInfoBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;

public class SignZjContractActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Created in code and added into fl, so onDestroy can detach and destroy it; it is null after
     * onDestroy.
     */
    private WebView webview;
    /**
     * Set at the start of each platform contract check and cleared whenever a dialog asking for
     * further signing is shown. It decides whether the success dialog appears, so only one outcome
     * dialog follows a status check.
     */
    private boolean isAllContractOk = true;
    /**
     * The first renewal-flagged contract group from the last contract list query, read only by the
     * renewal branch of showSignSucessNextDialog to name the expired contract, so it must be set
     * before that dialog is shown with false.
     */
    private ContractInfoBean mNeedSignContractBean;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_zj_contract);
        ButterKnife.bind(this);
        // Precondition: the launching intent carries a ContractBean under "contractBean", whose
        // URL is loaded below; without it loadUrl is reached through a null reference.
        ContractBean contractBean = (ContractBean) getIntent().getSerializableExtra("contractBean");
        webview = new WebView(SignZjContractActivity.this);
        fl.addView(webview);

        // Settings and both clients are installed before loadUrl, so the first page already runs
        // with JavaScript and DOM storage and reports its progress.
        initWebSetting();
        setProgressWebClient();
        tvTitle.setText("中金签约流程");

        webview.loadUrl(contractBean.getUrl());
    }

    private void initWebSetting() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setSaveFormData(false); //是否保存表单数据
        webSettings.setSupportZoom(true); //是否支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);//支持JavaScript

        webSettings.setUseWideViewPort(true);

        webSettings.setDomStorageEnabled(true);  //开启本地DOM 存储
    }

    private void setProgressWebClient() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView v, int progress) {
                // The loading overlay is hidden only once progress reaches 100, so it covers the
                // page for the whole first load.
                if (progress == 100) {
                    llLoading.setVisibility(View.GONE);
                }
                super.onProgressChanged(v, progress);
            }

        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every navigation itself, so links inside
                // the signing flow stay in this page.
                return false;
            }
        });
    }

    @OnClick(R.id.backRl)
    public void click() {
        back();
    }

    /**
     * 按返回键时，查询签约状态
     */
    private void back() {
        // Nothing here finishes the activity; what happens next is decided by the dialog opened
        // after the status query.
        searchContract();
    }

    /**
     * 查询中金签约状态
     */
    private void searchContract() {
        // The progress dialog is dismissed in doSuccess, doFailure and hideLoadingDialog, so it
        // closes whichever of these callbacks the handler invokes.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // The status query sends no parameters, only a fresh empty map.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.SEARCH_CPCN_CONTRACT, requestMap, new AbsResponsHandler() {

            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ProcessNetData.disposeCommonResponseData(SignZjContractActivity.this, resultStr);
                // 标示中金协议签署成功
                globalContext.setProperty("isCPCNContract", "1");

                getContractInfo();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                showSignFailDialog();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 协议未通过，showSignFailDialog()
     */
    private void showSignFailDialog() {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        int cRed = getResources().getColor(R.color.bg_money);
        SpanUtils.with(tvContent).append("您").append("尚未完成").setForegroundColor(cRed)
                .append("与第三方支付机构(中金支付有限公司)的协议签署，签约后才可正常使用相关的资金账户功能。")
                .create();
        dialogSureCancel.setTvCancel("稍后签约");
        dialogSureCancel.setTvOk("继续签约");
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Signing later opens the main screen but leaves this activity in place.
                UIHelper.goMainActy(SignZjContractActivity.this, 0);
            }
        });
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // Continuing only finishes this activity, returning to the screen that started it.
                finish();
            }
        });
        dialogSureCancel.show();
    }

    /**
     * 中金协议已签署，但还有协议需要签署
     *
     * @param isFirstSignContract true: 第一次签署，拍闲品平台相关协议未签；
     *                            false:第一次签署协议完成，但有需要续签的协议;
     */
    private void showSignSucessNextDialog(final boolean isFirstSignContract) {
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        String msg;
        // true asks for the first platform signing; false names the expired contract from
        // mNeedSignContractBean, e.g. a typestr of X gives the message about 《X》 having expired.
        if (isFirstSignContract) {
            msg = "您已经完成与第三方支付机构(中金支付有限公司)的协议签署，还需要和拍闲品平台签署相关协议";
        } else {
            msg = "您签署的《" + mNeedSignContractBean.getTypestr() + "》已过期，需要重新签约";
        }
        tvContent.setText(msg);

        String hint = getResources().getString(R.string.scan_cpcn_contract_tip);
        final TextView tvHint = dialogSureCancel.getTvTip();
        tvHint.setText(hint);
        tvHint.setVisibility(View.VISIBLE);
        dialogSureCancel.setTvCancel("稍后签约");
        dialogSureCancel.setTvOk("立即签约");
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                UIHelper.goMainActy(SignZjContractActivity.this, 0);
            }
        });
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                if (isFirstSignContract) {
                    // 第一次协议未签，跳转相关签约页面
                    globalContext.setProperty("isReviewedSign", "10");
                    UIHelper.goSignContractActy1(SignZjContractActivity.this, "1");
                } else {
                    // 跳转协议列表页面去续签
                    UIHelper.goContractListActy(SignZjContractActivity.this);
                }
                // Runs after either branch, so this page is not left under the next signing
                // screen.
                finish();
            }
        });
        dialogSureCancel.show();
    }


    // 查询拍闲品平台相关协议的签署状态
    private void getContractInfo() {
        // Reset on each check, so a false left by an earlier check cannot suppress the success
        // dialog.
        isAllContractOk = true;
        String isPxpContract = globalContext.getProperty("isContract");
        // Any value other than "1", including a missing property, counts as platform contracts not
        // yet signed, and no contract list request is made.
        if (!"1".equals(isPxpContract)) {
            // 第一次签约，与拍闲品平台相关协议未签，要进行相关协议签署
            isAllContractOk = false;
            showSignSucessNextDialog(true);
            return;
        }
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_CONTRACT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<List<ContractInfoBean>> responseData = ProcessNetData.disposeResponseList(ContractInfoBean.class, resultStr);
                List<ContractInfoBean> list = responseData.model;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {

                        ContractInfoBean contractInfoBean = list.get(i);

                        int type = contractInfoBean.getType();
                        // Groups of type 3 are skipped entirely: they store no renewal flag and
                        // cannot trigger the renewal dialog.
                        if (type == 3) continue;

                        List<ContractBean> contract = contractInfoBean.getContract();
                        if (contract != null && contract.size() > 0) {
                            // Only the first contract of each group is inspected for its renewal
                            // flag.
                            ContractBean contractBean = contract.get(0);
                            int isRenewal = contractBean.getIsrenewal();
                            // Type 1 writes isReContract; every other non-3 type writes
                            // isJointReContract, so with several such groups the last one seen
                            // wins.
                            if (1 == type) {
                                globalContext.setProperty("isReContract", isRenewal + "");
                            } else {
                                globalContext.setProperty("isJointReContract", isRenewal + "");
                            }
                            // 有需要续签的协议
                            if (1 == isRenewal) {
                                isAllContractOk = false;
                                mNeedSignContractBean = contractInfoBean;
                                showSignSucessNextDialog(false);
                                return;
                            }
                        }
                    }
                }
                // Still true when the list is null or empty or no inspected group asks for
                // renewal, so an empty list also counts as success.
                if (isAllContractOk) {
                    showSucessBackDialog();
                }

            }

            @Override
            public void doFailure(String msg) {
            }

        });
    }

    private void showSucessBackDialog() {
        GumaDialogSure dialogSure = new GumaDialogSure(this);
        dialogSure.setTvContent("恭喜您已经完成与第三方支付机构(中金支付有限公司)的协议签署");
        TextView tvTip = dialogSure.getTvTip();
        tvTip.setVisibility(View.VISIBLE);
        String hint = getResources().getString(R.string.scan_cpcn_contract_tip);
        tvTip.setText(hint);
        tvTip.setTextColor(getResources().getColor(R.color.bg_money));
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only exit of the success dialog, and unlike the sign-later buttons it also
                // finishes this activity.
                UIHelper.goMainActy(SignZjContractActivity.this, 0);
                finish();
            }
        });
        dialogSure.show();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from fl before it is destroyed, and the field is cleared so that
        // a repeated onDestroy skips this block.
        if (webview != null) {
            fl.removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }
}
