/*
 * Displays a contract in a WebView and, in signing mode, confirms the signature with an SMS code.
 * initView picks the mode: a ContractBean extra loads the bean's URL and shows the sign button,
 * while without it the screen is view-only, takes its title from the "type" extra and fetches the
 * URL for the "contractid" extra. The sign button opens a dialog whose send button requests a code
 * and starts a 60-second resend cooldown, and whose commit button verifies the code, updates the
 * global contract flags and opens the success screen. onDestroy cancels the timer, dismisses the
 * dialog and destroys the WebView.
 */
package sales.guma.yx.goomasales.ui.ssq;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ContractBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

public class SignContractDetailActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    /**
     * Created in code and added to fl rather than inflated, so onDestroy can detach it and destroy
     * it.
     */
    private WebView webview;
    /**
     * Identifies the contract in every request here: the URL fetch, code sending and code
     * verification.
     */
    private String contractid;
    private CustomDialog dialog;
    /**
     * Selects the title in view-only mode, and "1" or "2" decides which global re-signing flag a
     * successful verification clears.
     */
    private String type;

    /**
     * Rebound to the new dialog's button on each showSmsDialog call; the countdown writes to
     * whichever button this currently refers to.
     */
    private TextView tvSendSms;
    /**
     * Set when send is tapped in the current dialog; commit is refused until then, and reopening
     * the dialog resets it to false.
     */
    private boolean isClickedSms;
    private CountDownTimer countDownTimer;
    private ContractBean contractBean;
    /**
     * Forwarded to the success screen, where an empty value and a non-empty one lead to different
     * endings.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_contract_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        contractBean = (ContractBean) intent.getSerializableExtra("contractBean");
        from = intent.getStringExtra("from");
        webview = new WebView(this);
        fl.addView(webview);
        initWebSetting();
        setProgressWebClient();
        setWebClient();
        if (contractBean == null) {
            contractid = intent.getStringExtra("contractid");
            type = getIntent().getStringExtra("type");
            // Any type other than "1" or "2", including a missing extra, gets the third title.
            if ("1".equals(type)) {
                tvTitle.setText("拍闲品买卖家服务框架协议");
            } else if ("2".equals(type)) {
                tvTitle.setText("拍闲品POP商家服务补充协议");
            } else {
                tvTitle.setText("中金服务补充协议");
            }
            // View-only mode hides the sign button, so no signing can start from this state.
            tvSign.setVisibility(View.GONE);
            getUrl();
        } else {
            tvTitle.setText("签署合同");
            tvSign.setVisibility(View.VISIBLE);
            type = contractBean.getType();
            contractid = contractBean.getContractid();
            webview.loadUrl(contractBean.getUrl());
        }

    }

    private void getUrl() {
        requestMap = new TreeMap<>();
        requestMap.put("contractid", contractid);
        GoomaHttpApi.httpRequest(this, URLs.GET_CONTRACT_URL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<ContractBean> responseData = ProcessNetData.disposeResponseBean(ContractBean.class, resultStr);
                // This bean is local and is not stored in the field; only its URL is used, and a
                // null model loads nothing.
                ContractBean contractBean = responseData.model;
                if (contractBean != null) {
                    webview.loadUrl(contractBean.getUrl());
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                // Hides the loading overlay on failure, because no page will reach progress 100.
                llLoading.setVisibility(View.GONE);
            }
        });
    }

    private void initWebSetting() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
    }

    private void setProgressWebClient() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The overlay is hidden only at full progress; partial progress values leave it
                // shown.
                if (newProgress == 100) {
                    llLoading.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    private void setWebClient() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate cannot be verified
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matched with contains, so the custom scheme is recognised anywhere in the URL.
                // The index link only closes this screen.
                if (url.contains("gumamas://toappindex")) {
                    view.stopLoading();
                    finish();
                    return false;
                } else if (url.contains("gumamas://toapplogin")) {
                    view.stopLoading();
                    globalContext.cleanLoginInfo();
                    AppManager.getAppManager().finishAllActivity();
                    UIHelper.goLoginActy(SignContractDetailActivity.this);
                    finish();
                    return false;
                }
                // Any other link loads in this same WebView and is reported as handled by
                // returning true, so navigation stays inside the screen.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick({R.id.backRl, R.id.tvSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvSign:
                showSmsDialog();
                break;
        }
    }

    private void getCode() {
        requestMap = new TreeMap<>();
        requestMap.put("contractid", contractid);
        GoomaHttpApi.httpRequest(this, URLs.SEND_CONTRACT_CODE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SignContractDetailActivity.this, resultStr);
                // Only the server's errmsg is shown; the resend cooldown has already started
                // whatever the outcome.
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }
        });

    }

    private void showSmsDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.sign_contract_sms_code, null, false);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        TextView tvPhone = view.findViewById(R.id.tvPhone);
        tvSendSms = view.findViewById(R.id.tvSendSms);
        TextView tvCommit = view.findViewById(R.id.tvCommit);
        EditText etCode = view.findViewById(R.id.etCode);

        // The masking below needs at least seven characters; for example 13812345678 becomes
        // 138****5678.
        String phone = globalContext.getProperty("user_phone");
        // Mask the middle four digits of the phone number
        phone = phone.substring(0, 3) + "****" + phone.substring(7);
        tvPhone.setText("发送至手机号" + phone);

        // A new dialog is built on each sign click; the field keeps the latest one so close, a
        // successful commit and onDestroy can dismiss it.
        dialog = new CustomDialog(this, view, false);
        isClickedSms = false;

        tvSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickedSms = true;
                getCode();
                // The cooldown starts on the tap, before the code request answers, so a failed
                // request still locks the button for 60 seconds.
                startCountDownTimer();
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                // The empty check runs before the isClickedSms check; each shows a toast and
                // leaves the dialog open.
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "手机验证码不能为空");
                    return;
                }
                if (isClickedSms) {
                    commit(code);
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), "请获取验证码");
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.showAtCenter();
    }

    private void startCountDownTimer() {
        tvSendSms.setEnabled(false);
        // Cancelling the previous timer first keeps two countdowns from writing to the same
        // button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division, e.g. 42,500 ms left shows "42s".
                long s = millisUntilFinished / 1000;
                if (tvSendSms != null) {
                    tvSendSms.setText(s + "s");
                }
            }

            @Override
            public void onFinish() {
                if (tvSendSms != null) {
                    tvSendSms.setEnabled(true);
                    tvSendSms.setText("重新发送");
                }
            }
        }.start();
    }

    private void commit(String code) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("contractid", contractid);
        requestMap.put("code", code);
        GoomaHttpApi.httpRequest(this, URLs.VERIFY_CONTRACT_CODE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // In doSuccess the dialog closes and the success screen opens whatever errmsg
                // says; the parsed response is used only for the toast.
                dialog.dismiss();
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(SignContractDetailActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                // If isContract is already "1", type "1" sets isReContract to "0" and type "2"
                // sets isJointReContract to "0", while other types change nothing. Otherwise
                // isContract becomes "1" and the re-sign flags stay as they are.
                if ("1".equals(globalContext.getProperty("isContract"))) {
                    if ("1".equals(type)) {
                        globalContext.setProperty("isReContract", "0");
                    } else if ("2".equals(type)) {
                        globalContext.setProperty("isJointReContract", "0");
                    }
                } else {
                    globalContext.setProperty("isContract", "1");
                }
                UIHelper.goSignSuccessActy(SignContractDetailActivity.this, from);
                // Finishing here removes the signing screen from the back stack once the success
                // screen is open.
                finish();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (webview != null) {
            // Detaching from fl first means destroy runs only on a view that is no longer in the
            // layout.
            fl.removeView(webview);
            webview.destroy();
        }
    }
}
