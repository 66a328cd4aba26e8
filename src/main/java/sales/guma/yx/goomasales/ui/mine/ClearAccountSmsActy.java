/*
 * Verifies the bound phone by SMS code and then asks the server to disable the account. Tapping
 * the send button requests a code; when the server accepts, the button is disabled for a 60-second
 * countdown. Confirming posts the entered code, and when the server answers with error code 0 the
 * app logs out and the stored account and password are removed. Both requests reuse the inherited
 * progress dialog and request map fields. The countdown timer is kept in a field so it can be
 * cancelled when the screen is destroyed.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class ClearAccountSmsActy extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etAccount1)
    EditText etAccount1;

    @BindView(R.id.txtSendSms)
    TextView txtSendSms;

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_account_sms);
        ButterKnife.bind(this);
        tvTitle.setText("身份验证");
        // The stored login account is treated as the phone number and masked by keeping the first
        // three characters and everything from index 7 on, e.g. 13812345678 becomes 138****5678.
        String phone = globalContext.getProperty("login_account");
        if (!StringUtils.isNullOrEmpty(phone)) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }


        // Without a stored account the unmasked value is appended as is; string concatenation
        // renders null as the text null.
        tvPhone.setText("验证当前绑定手机号："+phone);
    }

    @OnClick({R.id.backRl, R.id.txtSendSms, R.id.tvConfirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.txtSendSms:
                sendSmsCode();
                break;

            case R.id.tvConfirm:
                // Only emptiness is checked here, and the code's format is left for the server to
                // judge.
                String account = etAccount1.getText().toString();
                if (StringUtils.isNullOrEmpty(account)) {
                    ToastUtil.showToastMessage(ClearAccountSmsActy.this, "请输入短信验证码");
                    return;
                }
                commit(account);
                break;
        }
    }

    private void sendSmsCode() {
        pressDialogFragment = DialogUtil.showProgressDialog(this,
                pressDialogFragment, "");
        // A fresh map replaces the inherited requestMap, so parameters from an earlier request on
        // this screen are not sent along.
        requestMap = new TreeMap<String, String>();
        requestMap.put("type", "5");
        GoomaHttpApi.httpRequest(ClearAccountSmsActy.this,
                URLs.GET_SMS_CODE, requestMap,
                new AbsResponsHandler() {

                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData responseData = ProcessNetData
                                .disposeCommonResponseData(ClearAccountSmsActy.this, resultStr);
                        int errCode = responseData.getErrcode();
                        String msg = responseData.getErrmsg();
                        // The server message is shown either way, but only error code 0 starts the
                        // countdown, so a rejected request leaves the button enabled for another
                        // try.
                        if (errCode == 0) {
                            ToastUtil.showToastMessage(ClearAccountSmsActy.this, msg);
                            startCountDownTimer();
                        } else {
                            ToastUtil.showToastMessage(ClearAccountSmsActy.this, msg);
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        // This handler only closes the progress dialog and shows no message of its
                        // own.
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }

                    @Override
                    public void hideLoadingDialog() {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                    }
                });
    }

    private CountDownTimer countDownTimer;

    private void startCountDownTimer() {
        // The button stays disabled until onFinish, which blocks repeated sends during the 60
        // seconds.
        txtSendSms.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, e.g. 59500 ms left shows 59s. The
                // null check skips the update when the view reference is null.
                long count = millisUntilFinished / 1000;
                if (txtSendSms != null) {
                    txtSendSms.setText(count + "s");
                }
            }

            @Override
            public void onFinish() {
                if (txtSendSms != null) {
                    // Re-enables the button and switches its label to a resend prompt.
                    txtSendSms.setEnabled(true);
                    txtSendSms.setText("重新发送");
                }
            }
        }.start();
    }

    private void commit(String smsCode){
        pressDialogFragment = DialogUtil.showProgressDialog(this,
                pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("code", smsCode);
        GoomaHttpApi.httpRequest(ClearAccountSmsActy.this,
                URLs.USER_DISABLE, requestMap,
                new AbsResponsHandler() {

                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData responseData = ProcessNetData
                                .disposeCommonResponseData(ClearAccountSmsActy.this, resultStr);
                        int errCode = responseData.getErrcode();
                        // Only error code 0 leads to logout; any other code just closes the
                        // progress dialog in this handler.
                        if (errCode==0){
                            ToastUtil.showToastMessage(ClearAccountSmsActy.this, "验证通过，账号正在注销中，将自动退出APP");
                            logout();
                            // After the inherited logout runs, the stored login account and
                            // password keys are removed from the global context.
                            globalContext
                                    .removeProperty("login_account",
                                            "login_password");
                        }
                    }

                    @Override
                    public void doFailure(String msg) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ToastUtil.showToastMessage(ClearAccountSmsActy.this, msg);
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
        // Cancelling stops pending ticks and the finish callback from touching a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
