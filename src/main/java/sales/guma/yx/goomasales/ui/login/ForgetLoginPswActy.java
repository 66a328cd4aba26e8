/*
 * Resets a forgotten login password in two network steps: request an SMS code for the phone
 * number, then submit the number, a new password and that code. Every click first reads the phone
 * field, and checkPhone and checkPsw validate input, showing a toast on failure. A successful SMS
 * request starts a 60-second countdown that disables the send button, and onDestroy cancels it. A
 * successful reset sends the MD5 hash of the new password, opens the login screen and closes this
 * one.
 */
package sales.guma.yx.goomasales.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.aesa.MD5Util;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**忘记登录密码
 */
public class ForgetLoginPswActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.etPsw1)
    EditText etPsw1;
    @BindView(R.id.etPsw2)
    EditText etPsw2;
    @BindView(R.id.tvConfirm)
    Button tvConfirm;
    @BindView(R.id.tvContractService)
    TextView tvContractService;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    /**
     * Holds the running resend countdown so onDestroy can cancel it; each successful SMS request
     * replaces it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_login_psw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("忘记密码");
        // Html.fromHtml renders the font tag, so only the trailing words appear coloured.
        tvContractService.setText(Html.fromHtml("若有问题，请<font color='#00acf0'>联系客服</font>"));
    }

    @OnClick({R.id.backRl, R.id.tvSendCode,R.id.tvConfirm, R.id.tvContractService})
    public void click(View view) {
        // Read once for every click, including back and contact-service, which ignore it.
        String account = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvSendCode:
                if (checkPhone(account)) {
                    sendSms(account);
                }
                break;
            case R.id.tvConfirm:
                String pswStr1 = etPsw1.getText().toString();
                String pswStr2 = etPsw2.getText().toString();
                String smsStr = etSmsCode.getText().toString();

                // The checks run left to right with && short-circuiting, so only the first failing
                // check shows its toast; both password fields must pass the format rule before
                // equality and then the SMS code are checked.
                if (checkPhone(account) && checkPsw(pswStr1) && checkPsw(pswStr2)) {
                    if (pswStr1.equals(pswStr2)) {
                        if (StringUtils.isNullOrEmpty(smsStr)) {
                            ToastUtil.showToastMessage(this, "请输入短信验证码");
                            return;
                        }
                        findPsw(account, pswStr1, smsStr);
                    } else {
                        ToastUtil.showToastMessage(this, "两次输入的密码不一致");
                    }
                }
                break;
            case R.id.tvContractService:
                UIHelper.goCustomServiceActy(this);
                break;
        }
    }

    /**
     * 发送短信
     */
    private void sendSms(String account) {
        // Only the account is sent; requestMap is an inherited field that is overwritten on each
        // request.
        requestMap = new TreeMap<>();
        requestMap.put("account", account);
        GoomaHttpApi.httpRequest(this, URLs.SEND_SMS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ForgetLoginPswActy.this, resultStr);

                int errcode = responseData.getErrcode();
                String errmsg = responseData.getErrmsg();
                // Both branches show the server message, but only errcode 0 starts the countdown.
                if (errcode == 0) {
                    ToastUtil.showToastMessage(ForgetLoginPswActy.this, errmsg);
                    startCountDownTimer();
                } else {
                    ToastUtil.showToastMessage(ForgetLoginPswActy.this, errmsg);
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(ForgetLoginPswActy.this, msg);
            }
        });
    }

    /**
     * 找回密码
     */
    private void findPsw(String account, String pswStr1, String smsStr) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment,"");
        requestMap = new TreeMap<>();
        requestMap.put("account", account);
        // The password is sent as its MD5 hash, not as typed.
        requestMap.put("password", MD5Util.MD5(pswStr1));
        requestMap.put("code", smsStr);

        GoomaHttpApi.httpRequest(this, URLs.FIND_PSW, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                ResponseData responseData = ProcessNetData.disposeCommonResponseData(ForgetLoginPswActy.this, resultStr);
                int errcode = responseData.getErrcode();
                // On errcode 0 the user returns to login and this screen finishes; this callback
                // takes no further action for other codes.
                if (errcode == 0) {
                   UIHelper.goLoginActy(ForgetLoginPswActy.this);
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ForgetLoginPswActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    private void startCountDownTimer() {
        tvSendCode.setEnabled(false);
        // Runs 60000 ms with a tick every 1000 ms; onTick shows whole seconds by integer division,
        // so 59400 ms left shows '59s'.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // Guards the timer callbacks against tvSendCode being null when they run.
                if (tvSendCode != null)
                    tvSendCode.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                if (tvSendCode != null) {
                    // Re-enables sending once the full countdown has elapsed, unless onDestroy
                    // cancelled the timer first.
                    tvSendCode.setEnabled(true);
                    tvSendCode.setText("重新发送");
                }
            }
        }.start();
    }

    /**
     * 手机号码验证
     */
    private boolean checkPhone(String loginAcount) {
        boolean isPhoneRight = false;
        if (StringUtils.isNullOrEmpty(loginAcount)) {
            // The empty-input toast uses the inherited globalContext, while the format toast uses
            // the activity itself.
            ToastUtil.showToastMessage(globalContext, "请输入手机号码");
            return isPhoneRight;
        }
        // Requires exactly 11 digits: a leading 1, a second digit from 2 to 9, then nine more
        // digits; '13912345678' passes, while '10000000000' and '139' fail.
        Pattern phonePattern = Pattern.compile("^1[23456789]\\d{9}$");
        Matcher phoneMatcher = phonePattern.matcher(loginAcount);
        if (!phoneMatcher.matches()) {
            ToastUtil.showToastMessage(this, "请输入正确的手机号码");
            return isPhoneRight;
        }
        return isPhoneRight = true;
    }

    /**密码验证*/
    private boolean checkPsw(String str){
        boolean isPswRight = false;
        if (StringUtils.isNullOrEmpty(str)) {
            ToastUtil.showToastMessage(this, "请输入登录密码");
            return isPswRight;
        }
        // Accepts 8 to 32 ASCII letters and digits only, and the two lookaheads reject strings
        // made only of digits or only of letters: 'abc12345' passes, while '12345678', 'abcdefgh'
        // and 'abc 1234' fail.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,32}$");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            ToastUtil.showToastMessage(this, "请输入正确的登录密码");
            return isPswRight;
        }
        return isPswRight = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from running after destruction; the null check
        // covers the case where no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
