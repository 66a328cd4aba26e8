/*
 * Registers a new account by phone number in two stages: the send-code tap validates the phone and
 * both password fields, asks the server whether the number is free, and only then requests an SMS
 * code and starts a 60-second resend countdown; the register tap re-validates everything, checks
 * the SMS code, the optional invite code and the agreement tick, then posts the hashed password. A
 * successful registration saves the session, closes every activity and opens the main screen. The
 * invite code can also be filled by scanning a QR code, reached through a camera permission check
 * and onActivityResult.
 */
package sales.guma.yx.goomasales.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.aesa.MD5Util;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.MipcaActivity;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.PermissionUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPsw1)
    EditText etPsw1;
    @BindView(R.id.etPsw2)
    EditText etPsw2;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.etInviteId)
    EditText etInviteId;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.ivScanInviteCode)
    ImageView ivScanInviteCode;
    @BindView(R.id.ivAgreeProtocol)
    ImageView ivAgreeProtocol;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;

    /**
     * Starts false and flips on each tap of ivAgreeProtocol; registration is refused until it is
     * true.
     */
    private boolean isAgreeProtocol;
    /**
     * Request code shared by startActivityForResult for the scanner and by the switch in
     * onActivityResult.
     */
    public static final int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Non-null only while a resend countdown is running; stopCountDownTimer and onDestroy cancel
     * it and set it back to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set to true when the registration check request fails and to false when it succeeds with
     * errcode 0; while true, the register button only shows a toast.
     */
    private boolean isUserRegistered;//判断用户是否已经注册


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the annotated views exist before initView uses
        // tvTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("用户注册");
    }

    @OnClick({R.id.backRl, R.id.tvSendCode, R.id.tvProtocol, R.id.ivScanInviteCode, R.id.ivAgreeProtocol, R.id.btnRegister})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvSendCode:
                //发送短信
                final String account = etPhone.getText().toString();
                final String pwd = etPsw1.getText().toString();
                final String pwd2 = etPsw2.getText().toString();
                // All three checks run before they are combined, so every empty or malformed field
                // shows its own toast rather than stopping at the first.
                boolean checkPhone = checkPhone(account);
                boolean checkPsw = checkPsw(pwd);
                boolean checkPwd2 = checkPsw(pwd2);
                if (checkPhone && checkPsw && checkPwd2) {
                    // The SMS request is not sent from here; checkIsRegister sends it only after
                    // the server reports the number as free.
                    if (pwd.equals(pwd2)) {
                        //判断账号是否已经注册，没有注册才发送短信验证码
                        checkIsRegister(account);

                    } else {
                        ToastUtil.showToastMessage(this, "两次输入的密码不一致");
                    }

                }
                break;
            case R.id.btnRegister:
                // Checked before any field is read, so a failed registration check blocks
                // registering until a later send-code tap succeeds and resets the flag.
                if (isUserRegistered) {
                    ToastUtil.showToastMessage(this, "此账号已经被注册");
                    return;
                }
                String accountStr = etPhone.getText().toString();
                String pswStr1 = etPsw1.getText().toString();
                String pswStr2 = etPsw2.getText().toString();
                String smsStr = etSmsCode.getText().toString();
                String inviteCodeStr = etInviteId.getText().toString();
                boolean isPhone = checkPhone(accountStr);
                boolean isPsw = checkPsw(pswStr1);//判断密码是否合理
                boolean isPsw2 = checkPsw(pswStr2);//判断密码是否合理
                if (isPhone && isPsw && isPsw2) {
                    if (pswStr1.equals(pswStr2)) {
                        if (StringUtils.isNullOrEmpty(smsStr)) {
                            ToastUtil.showToastMessage(this, "请输入短信验证码");
                            return;
                        }
                        // The invite code is optional; when given it must be exactly 11 letters
                        // and digits, not all digits and not all letters, e.g. "ab123456789"
                        // passes while "12345678901" fails.
                        if (!StringUtils.isNullOrEmpty(inviteCodeStr)) {
                            Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{11,11}$");
                            Matcher m = p.matcher(inviteCodeStr);
                            boolean b = m.matches();
                            if (!b) {
                                ToastUtil.showToastMessage(this, "请输入正确的邀请码");
                                return;
                            }
                        }
                        // The agreement tick is checked last, after every field has passed
                        // validation.
                        if (!isAgreeProtocol) {
                            ToastUtil.showToastMessage(this, "请阅读并同意协议");
                            return;
                        }
                        register(accountStr, pswStr1, smsStr, inviteCodeStr);

                    } else {
                        ToastUtil.showToastMessage(this, "两次输入的密码不一致");
                    }
                }
                break;
            case R.id.ivScanInviteCode:
                // With camera permission already granted the scanner opens at once; otherwise
                // camera and storage permission are requested with code 444, and
                // onRequestPermissionsResult opens the scanner if the first one is granted.
                PermissionUtils.checkPermission(this, Manifest.permission.CAMERA, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intentS = new Intent(RegisterActivity.this, MipcaActivity.class);
                        startActivityForResult(intentS, SCANNIN_GREQUEST_CODE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ActivityCompat.requestPermissions(RegisterActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 444);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        ActivityCompat.requestPermissions(RegisterActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 444);
                    }
                });
                break;
            case R.id.ivAgreeProtocol:
                // Toggles the flag and keeps the check image in step with it.
                if (!isAgreeProtocol) {
                    isAgreeProtocol = true;
                    ivAgreeProtocol.setImageResource(R.mipmap.check);
                } else {
                    isAgreeProtocol = false;
                    ivAgreeProtocol.setImageResource(R.mipmap.check_no);
                }
                break;
            case R.id.tvProtocol:
                //跳转到用户协议界面
                String url;
                // The agreement page host depends on which server baseURL points at; the page path
                // is the same for both.
                if (URLs.baseURL.contains(".vendorsite")) {
                    url = "https://m.vendorsite.example";
                } else {
                    url = "http://wap.staging.example";
                }
                UIHelper.goRegisterServiceWebPage(this, url, "/Home/User_agreement");
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //申请权限结果
        if (grantResults.length == 0) {
            // An empty result array means the request was cancelled, so nothing happens.
            return;
        }
        // Only the first result decides; in the code-444 request that is the camera entry, so the
        // scanner opens even if storage permission is refused.
        int i = grantResults[0];
        if (i == PackageManager.PERMISSION_GRANTED) {
            //允许
            Intent intentS = new Intent(RegisterActivity.this, MipcaActivity.class);
            startActivityForResult(intentS, SCANNIN_GREQUEST_CODE);
        } else {
            //拒绝
        }
    }

    /**
     * 发送短信
     *
     * @param account
     */
    private void sendSms(String account) {
        // Replaces the inherited requestMap with a fresh TreeMap, so parameters are sorted by key
        // and nothing from an earlier request is carried over.
        requestMap = new TreeMap<>();
        requestMap.put("account", account);
        GoomaHttpApi.httpRequest(this, URLs.SEND_SMS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                //发送短信请求成功
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(RegisterActivity.this, resultStr);
                int errcode = responseData.getErrcode();
                String errmsg = responseData.getErrmsg();
                // On errcode 0 the button turns grey and the countdown starts, which also disables
                // it; any other code or a network failure leaves it orange and tappable, with the
                // server or failure message shown.
                if (errcode == 0) {
                    //短信发送成功
                    tvSendCode.setBackgroundResource(R.drawable.shape_grey_2);
                    ToastUtil.showToastMessage(RegisterActivity.this, errmsg);
                    startCountDownTimer();
                } else {
                    tvSendCode.setBackgroundResource(R.drawable.shape_orange_2);
                    ToastUtil.showToastMessage(RegisterActivity.this, errmsg);
                }
            }

            @Override
            public void doFailure(String msg) {
                tvSendCode.setBackgroundResource(R.drawable.shape_orange_2);
                ToastUtil.showToastMessage(RegisterActivity.this, msg);
            }
        });
    }

    /**
     * 开启倒計時
     */
    private void startCountDownTimer() {
        tvSendCode.setEnabled(false);

        // Runs 60 seconds with a tick each second; onTick shows whole seconds left by integer
        // division, e.g. 59999 ms becomes "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long ms = millisUntilFinished / 1000;
                // The null check guards ticks that arrive after the views have been released.
                if (tvSendCode != null) {
                    tvSendCode.setText(ms + "s");
                }
            }

            @Override
            public void onFinish() {
                // When time runs out the button is re-enabled, relabelled for resending and turned
                // orange again.
                if (tvSendCode != null) {
                    tvSendCode.setEnabled(true);
                    tvSendCode.setText("重新发送");
                    tvSendCode.setBackgroundResource(R.drawable.shape_orange_2);

                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 注册
     *
     * @param account
     * @param psw
     * @param code
     * @param inviteCode
     */
    private void register(final String account, final String psw, String code, String inviteCode) {
        // The progress dialog is dismissed on success, on failure and in hideLoadingDialog, so
        // every outcome closes it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("account", account);
        // Only the MD5 hash of the password goes to the server; the raw value is kept for
        // saveLoginAccount below.
        requestMap.put("password", MD5Util.MD5(psw));
        requestMap.put("code", code);
        requestMap.put("source", "Android");
        // The referrer key is sent only when an invite code was entered.
        if (!StringUtils.isNullOrEmpty(inviteCode)) {
            requestMap.put("referrer", inviteCode);
        }
        GoomaHttpApi.httpRequest(this, URLs.REGISTER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] array = new String[]{"sessionid"};
                // processHashMap is asked for the sessionid field, which is read back below with
                // the same key from array.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(RegisterActivity.this, resultStr, array);
                if (responseData.getErrcode() == 0) {

                    HashMap<String, String> datainfo = responseData.getDatainfo();
                    // Nothing further happens when errcode is non-zero or datainfo is empty;
                    // otherwise first_login is set, the account and session are stored, all
                    // activities finish and the main screen opens with argument 0.
                    if (datainfo.size() > 0) {
                        globalContext.setProperty("first_login", "true");
                        String sessionId = datainfo.get(array[0]);
                        globalContext.saveLoginAccount(account, psw);
                        globalContext.saveSessionInfo(sessionId);
                        AppManager.getAppManager().finishAllActivity();
                        UIHelper.goMainActy(RegisterActivity.this, 0);
                        // Resets tvSendCode and cancels any running countdown so it cannot keep
                        // ticking against the finishing activity.
                        stopCountDownTimer();
                    }

                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(RegisterActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

    private void stopCountDownTimer() {

        // Does nothing unless a countdown is running; otherwise it cancels it and restores the
        // send button's label, enabled state and orange background.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            tvSendCode.setText("发送短信");
            tvSendCode.setEnabled(true);
            tvSendCode.setBackgroundResource(R.drawable.shape_orange_2);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so its callbacks stop once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private boolean checkPhone(String loginAcount) {
        boolean isPhoneRight = false;
        // Returns false with a toast on empty input, false with a different toast on a pattern
        // mismatch, and true otherwise.
        if (StringUtils.isNullOrEmpty(loginAcount)) {
            ToastUtil.showToastMessage(globalContext, "请输入手机号码");
            return isPhoneRight;
        } else {//校验手机号码输入是否正确
            // Accepts exactly 11 digits where the first is 1 and the second is 2 through 9; a
            // number whose second digit is 0 or 1, or one of 10 or 12 digits, fails.
            Pattern p = Pattern.compile("^1[23456789]\\d{9}$");
            Matcher m = p.matcher(loginAcount);
            boolean b = m.matches();
            if (!b) {
                ToastUtil.showToastMessage(RegisterActivity.this, "请输入正确的手机号码");

                return isPhoneRight;
            } else {
                return true;
            }
        }
    }

    private boolean checkPsw(String psw) {
        boolean isPswRight = false;
        if (StringUtils.isNullOrEmpty(psw)) {
            ToastUtil.showToastMessage(RegisterActivity.this, "请输入登录密码");
            return isPswRight;
        } else {//校验密码输入是否正确
            // Passwords must be 8 to 32 letters and digits with at least one of each: "abc12345"
            // passes, while "12345678", "abcdefgh" and anything containing a symbol fail.
            Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,32}$");
            Matcher m = p.matcher(psw);
            boolean b = m.matches();
            if (!b) {
                ToastUtil.showToastMessage(this, "请输入正确的登录密码");
                return isPswRight;
            } else {
                return true;
            }
        }
    }

    private boolean checkInviteCode(String inviteCode) {
        boolean isInviteCode = false;
        Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]$");
        Matcher m = p.matcher(inviteCode);
        boolean b = m.matches();
        if (!b) {
            ToastUtil.showToastMessage(this, "请输入正确的登录密码");
            return isInviteCode;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE://QRCODE
                if (resultCode == RESULT_OK) {

                    // The scanner returns its text in the "result" extra.
                    String scanResult = data.getExtras().getString("result");
                    LogUtils.e("scanResult:" + scanResult);
                    //如果是邀请码的网址则解析
                    if (!StringUtils.isNullOrEmpty(scanResult)) {

                        // Text after the first "referrer=" becomes the invite code, e.g. a scan
                        // ending in "referrer=ab123456789" yields "ab123456789"; the field is then
                        // made unfocusable so the scanned value cannot be edited by hand.
                        if (scanResult.contains("referrer=")) {//返回的是邀请码
                            scanResult = scanResult.substring(scanResult.indexOf("referrer=") + "referrer=".length());
                            etInviteId.setText(scanResult);
                            etInviteId.setFocusable(false);
                            etInviteId.setFocusableInTouchMode(false);
                        }

                    }
                }
                break;
        }
    }

    /**
     * Asks the server whether the account is free; errcode 0 counts as free, clears
     * isUserRegistered and chains into sendSms, while a request failure shows the message and
     * marks the account as registered.
     */
    private void checkIsRegister(final String account) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("account", account);
        GoomaHttpApi.httpRequest(this, URLs.CHECK_USER_REGISTER, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(RegisterActivity.this, resultStr);
                // A non-zero errcode neither sends the SMS nor changes isUserRegistered.
                if (responseData.getErrcode() == 0) {
                    isUserRegistered = false;
                    sendSms(account);
                }
            }

            @Override
            public void doFailure(String msg) {
                LogUtils.e("msg: " + msg);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(RegisterActivity.this, msg);
                isUserRegistered = true;
            }
        });
    }
}
