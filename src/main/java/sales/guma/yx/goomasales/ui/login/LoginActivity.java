/*
 * Runs the sign-in screen, where a user logs in with a phone number and either a password or an
 * SMS code, or enters as a guest. Clicks go through click, and checkLogin validates the input
 * before login posts the account with either an MD5 of the password or the code. After a
 * successful login the session is stored, then getLoginUserInfo fetches and saves the profile,
 * reports the device channel id and opens the next screen before finishing. isPswLogin decides
 * both which layout is shown and which credential login sends, so it must match the visible form.
 * Each request replaces the inherited requestMap field.
 */
package sales.guma.yx.goomasales.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.UserInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.aesa.MD5Util;
import sales.guma.yx.goomasales.tools.appupdate.UpdateManager;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.SharedPreferenceUtil;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.txtSendSms)
    TextView txtSendSms;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.pswTypeLayout)
    ImageView pswTypeLayout;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etSms)
    EditText etSms;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnOtherLogin)
    Button btnOtherLogin;
    @BindView(R.id.smsLoginLayout)
    LinearLayout smsLoginLayout;
    @BindView(R.id.pswLoginLayout)
    LinearLayout pswLoginLayout;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvUserAggrement)
    TextView tvUserAggrement;


    private boolean isChecked; //密码可见
    private boolean isPswLogin; //是否是密码登录
    private boolean isPrivacyChecked; // 同意拍闲品隐私政策
    private CountDownTimer countDownTimer;
    /**
     * Starts as empty so that SMS login, which never reads etPsw, still passes a non-null value to
     * saveLoginAccount.
     */
    private String psw = "";
    private String smsCode;
    private String account;
    /**
     * Holds the account remembered from the previous login. login compares against it to decide
     * whether data cached for another user must be cleared.
     */
    private String loginAccount;
    private UpdateManager updateManager;

    @BindView(R.id.tvGuestUser)
    TextView tvGuestUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        // With no connection only a dialog is shown. initStatusBar, initData and changeTvStyle
        // never run, so the form stays empty.
        if(!checkIsNetAvailable()){
            showCommonMsgDialog("请连接网络");
           return;
        }
        // The guest entry is shown only when the URLs.APP_HUAWEI flag is set.
        tvGuestUser.setVisibility(URLs.APP_HUAWEI? View.VISIBLE:View.GONE);
        initStatusBar();
        initData();
        // Starts with the password hidden, which matches isChecked being false.
        etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void initData() {
        // Clears the ry_token property each time the screen is created, before any login.
        globalContext.setProperty("ry_token","");
        loginAccount = globalContext.getProperty("login_account");
        String loginPsw = globalContext.getProperty("login_password");
        if (!StringUtils.isNullOrEmpty(loginAccount)) {
            etPhone.setText(loginAccount);
            etPhone.setSelection(loginAccount.length());
        }

        // A remembered password selects password mode and its absence selects SMS mode. Both
        // branches call changeTvStyle so the layout matches isPswLogin.
        if (!StringUtils.isNullOrEmpty(loginPsw)) {
            etPsw.setText(loginPsw);
            isPswLogin = true;
            changeTvStyle();
        } else {
            isPswLogin = false;
            changeTvStyle();
        }
    }

    private void initStatusBar() {
        // Sizes the llStatus spacer to the status bar height so that content starts below the
        // transparent bar set in setStatusBar.
        LinearLayout.LayoutParams sp_params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sp_params.height= AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);
    }

    @Override
    protected void setStatusBar(int navigationBarColor) {
        StatusBarUtil.setTransparentForImageView(this,null);
    }

    private boolean checkIsNetAvailable() {
        if(!globalContext.isConnectInternet()){
          return false;
        }
        return true;
    }

    private void changeTvStyle() {
        // txtSendSms is shown only in SMS mode, because only that mode needs a code.
        if (isPswLogin) {//切换到密码登录
            btnOtherLogin.setText("验证码登录");
            pswLoginLayout.setVisibility(View.VISIBLE);
            smsLoginLayout.setVisibility(View.GONE);
            txtSendSms.setVisibility(View.GONE);
        } else {
            btnOtherLogin.setText("密码登录");
            smsLoginLayout.setVisibility(View.VISIBLE);
            pswLoginLayout.setVisibility(View.GONE);
            txtSendSms.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves every bound view and picks its case by id. A case that fails validation
     * shows a toast and returns without sending a request.
     */
    @OnClick({R.id.btnLogin, R.id.btnOtherLogin, R.id.txtSendSms, R.id.ivCheck, R.id.pswTypeLayout, R.id.tvUserAggrement,R.id.tvPrivacy,R.id.tvGuestUser})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btnLogin://登录
                if (checkLogin()) {
                    login();
                }
                break;
            case R.id.btnOtherLogin://其他登录
                // Makes the same view changes as changeTvStyle for the opposite mode, then flips
                // isPswLogin so that login sends the matching credential.
                if (isPswLogin) {//当前是密码登录
                    smsLoginLayout.setVisibility(View.VISIBLE);
                    pswLoginLayout.setVisibility(View.GONE);
                    txtSendSms.setVisibility(View.VISIBLE);
                    btnOtherLogin.setText("密码登录");
                    isPswLogin = false;
                } else {//当前是短信登录
                    btnOtherLogin.setText("验证码登录");
                    smsLoginLayout.setVisibility(View.GONE);
                    pswLoginLayout.setVisibility(View.VISIBLE);
                    txtSendSms.setVisibility(View.GONE);
                    isPswLogin = true;
                }
                break;
            case R.id.ivCheck:
                isPrivacyChecked=!isPrivacyChecked;
                // The icon follows the flag: check when the policy is agreed, check_black
                // otherwise.
                ivCheck.setImageResource(isPrivacyChecked?R.mipmap.check:R.mipmap.check_black);
                break;
            case R.id.pswTypeLayout://密码可见
              isChecked = !isChecked;
                if (isChecked) { //密码可见
                    etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pswTypeLayout.setImageResource(R.mipmap.psw_type_open);
                } else {//密码不可见
                    etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pswTypeLayout.setImageResource(R.mipmap.psw_type);
                }
                break;
            case R.id.txtSendSms://获取验证码
                // Stores the number in account, which sendSms reads.
                account = etPhone.getText().toString();
                if (StringUtils.isNullOrEmpty(account)) {
                    ToastUtil.showToastMessage(globalContext, "请输入手机号码");
                    return;
                }
                if (!StringUtils.isMobile(account)) {
                    ToastUtil.showToastMessage(globalContext, "请输入正确的手机号码");
                    return;
                }
                sendSms();
                break;

            case R.id.tvUserAggrement: //拍闲品用户协议
                Bundle userBundle=new Bundle();
                userBundle.putString("title","拍闲品用户协议");
                // Drops the last character of h5BaseUrl2 before appending the page path, so an
                // empty base would make substring throw.
                userBundle.putString("url",URLs.h5BaseUrl2.substring(0,URLs.h5BaseUrl2.length()-1)+ "Home/TxUser");
                UIHelper.goBannerWebActy(LoginActivity.this, userBundle);
                break;

            case R.id.tvGuestUser:// 游客登录
                // The guest path skips checkLogin, so the privacy check is repeated here. It then
                // fills account and psw itself and forces password mode, so login sends a hashed
                // password rather than a code.
                if(!isPrivacyChecked) {
                    ToastUtil.showToastMessage(LoginActivity.this, "请先勾选我已详细阅读并同意《拍闲品隐私政策》");
                    return;
                }
              account="游客";
              psw="GUEST_PASSWORD_PLACEHOLDER";
              isPswLogin=true;
              login();
                break;
            case R.id.tvPrivacy: //拍闲品隐私政策
                Bundle bundle=new Bundle();
                bundle.putString("title","拍闲品隐私政策");
                bundle.putString("url",URLs.h5BaseUrl2.substring(0,URLs.h5BaseUrl2.length()-1)+ "Home/Privacy");
                UIHelper.goBannerWebActy(LoginActivity.this, bundle);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Creates the update manager lazily and checks for updates on every resume unless a
        // download is already running. The check receives whatever map requestMap last held.
        if (updateManager == null) {
            updateManager = UpdateManager.getUpdateManager();
        }
        if (!updateManager.getIsDownloading()) {
            updateManager.checkAppUpdate(this, false, requestMap);
        }
    }


    private boolean checkLogin() {
        account = etPhone.getText().toString();
        if (StringUtils.isNullOrEmpty(account)) {
            ToastUtil.showToastMessage(this, "请输入手机号码");
            return false;
        }
        // Accepts 11 digits that start with 1 and have a second digit from 2 to 9. 13812345678 and
        // 12812345678 pass, while 11812345678 and the 10-digit 1381234567 fail.
        Pattern pattern2 = Pattern.compile("^1[23456789]\\d{9}$");
        Matcher matcher2 = pattern2.matcher(account);

        if (!matcher2.matches()) {
            ToastUtil.showToastMessage(this, "请输入正确的手机号码");
            return false;
        }

        if (!isPswLogin) {//短信登录
            smsCode = etSms.getText().toString();
            if (StringUtils.isNullOrEmpty(smsCode)) {
                ToastUtil.showToastMessage(globalContext, "请输入验证码");
                return false;
            }
        } else {//密码登录
            psw = etPsw.getText().toString();
            if (StringUtils.isNullOrEmpty(psw)) {
                ToastUtil.showToastMessage(this, "请输入登录密码");
                return false;
            }
            // Requires 8 to 32 ASCII letters or digits, neither all digits nor all letters.
            // abc12345 passes, 12345678 and abcdefgh fail, and any symbol fails.
            Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,32}$");
            Matcher matcher = pattern.matcher(psw);
            if (!matcher.matches()) {
                ToastUtil.showToastMessage(this, "请输入正确的登录密码");
                return false;
            }
        }

        // The privacy box is checked last, so input errors are reported before the consent
        // reminder.
        if(!isPrivacyChecked) {
            ToastUtil.showToastMessage(this, "请先勾选我已详细阅读并同意《拍闲品隐私政策》");
            return false;
        }
        return true;
    }

    //发送短信验证码
    private void sendSms() {
        // A fresh map holds only account. On errcode 0 the countdown starts, while any other code
        // or a transport failure only shows the message and leaves the button usable.
        requestMap = new TreeMap<>();
        requestMap.put("account", account);
        GoomaHttpApi.httpRequest(this, URLs.SEND_SMS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(LoginActivity.this, resultStr);
                int errCode = responseData.getErrcode();
                String msg = responseData.getErrmsg();
                //判断 errCode==0，发送成功
                if (errCode == 0) {
                    ToastUtil.showToastMessage(LoginActivity.this, msg);
                    //开始倒计时
                    startCountDownTimer();
                } else {
                    ToastUtil.showToastMessage(LoginActivity.this, msg);
                }
            }

            @Override
            public void doFailure(String error) {
                ToastUtil.showToastMessage(LoginActivity.this, error);
            }
        });
    }

    //发送成功后，开始倒计时
    private void startCountDownTimer() {
        // Disabling the button first blocks another request while the 60-second timer runs, and
        // onFinish enables it again.
        txtSendSms.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59500 ms left shows as 59s.
                long second = millisUntilFinished / 1000;
                if (txtSendSms != null) {
                    txtSendSms.setText(second + "s");
                }
            }

            @Override
            public void onFinish() {
                if (txtSendSms != null) {
                    txtSendSms.setEnabled(true);
                    txtSendSms.setText("重新发送");
                }
            }
        }.start();
    }

    private void login() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "登录中...");
        // Rebuilds requestMap with account and a single credential chosen by isPswLogin.
        requestMap = new TreeMap<>();

        requestMap.put("account", account);
        if (isPswLogin) {
            // Only the MD5 digest of the password is sent, while SMS mode sends the raw code.
            requestMap.put("password", MD5Util.MD5(psw));
        } else {
            requestMap.put("code", smsCode);
        }
        GoomaHttpApi.httpRequest(this, URLs.LOGIN, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                String[] array = {"sessionid"};
                // processHashMap is asked for the sessionid key, and a non-empty map is taken as a
                // successful login.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(LoginActivity.this, resultStr, array);
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();

                    if (map.size() > 0) {
                        LogUtils.e("resultStr");
                        //标识是否是登录账号已经更换
                        if (!account.equals(loginAccount)) {
                            globalContext.removeProperty("user_auth_info"); //用户信息
                            globalContext.removeProperty("ry_token", "open_recommend");
                            String packId= globalContext.getProperty("KeyVipPackTag");
                            if(!StringUtils.isNullOrEmpty(packId)){
                                globalContext.removeProperty(packId);
                            }

                            if(!"true".equals(globalContext.getProperty("first_login"))) {
                                globalContext.setProperty("first_login", "true");
                            }
                        }
                        String value = map.get(array[0]);
                        //体验账号情况
                        String demoAccount2=getResources().getString(R.string.demo_account2);
                        // The account named by the demo_account2 string resource is not stored for
                        // the next launch. Every other account is saved together with psw.
                        if(!demoAccount2.equals(account)) {
                            globalContext.saveLoginAccount(account, psw);
                        }
                        // Saves the session id before the profile request is sent.
                        globalContext.saveSessionInfo(value);
                        //获取用户信息
                        getLoginUserInfo();
                    } else {
                        ToastUtil.showToastMessage(LoginActivity.this, responseData.getErrmsg());
                    }
                } else {
                    ToastUtil.showToastMessage(LoginActivity.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String error) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(LoginActivity.this, error);
            }

            // Also dismisses the progress dialog when the request layer asks for the loading
            // dialog to be hidden.
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    //获取登陆的用户信息
    @Override
    public void getLoginUserInfo() {
        // The profile request sends no parameters.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<UserInfo> responseData = ProcessNetData.processUserInfo(LoginActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    UserInfo userInfo = responseData.getDatainfo();
                    globalContext.saveUserInfo(userInfo);
                    // A profile whose phone equals the guest account goes straight to the main
                    // screen without posting a channel id.
                    if("游客".equals(userInfo.getPhone())){
                        UIHelper.goMainActy(LoginActivity.this, 0);
                    }else {
                        // Reads the saved channelId, which defaults to empty, and posts it without
                        // waiting for the result, which is only logged.
                        String channelId = SharedPreferenceUtil.getString(getApplicationContext(), "channelId", "");
                        postChannelid(channelId);
                        //登录成功，判断用户是否已选择品类或品牌
                        if (userInfo.getIscategoryorbrand() == 1) { //已选择，进入主页面
                            UIHelper.goMainActy(LoginActivity.this, 0);
                        } else { //未选择，进入用户选择页面
                            UIHelper.goUserChooseActy(LoginActivity.this);
                        }
                    }
                    // The screen finishes only after a successful profile response, so an error
                    // leaves the user here to retry.
                    finish();
                } else {
                    ToastUtil.showToastMessage(LoginActivity.this, responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String error) {
                ToastUtil.showToastMessage(LoginActivity.this, error);
            }
        });
    }

    private void postChannelid(String channelId) {
        requestMap = new TreeMap<>();
        requestMap.put("deviceid", channelId);
        GoomaHttpApi.httpRequest(this, URLs.POST_CHANNEL_ID, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                LogUtils.e("doSuccess==" + resultStr);
            }

            @Override
            public void doFailure(String error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from ticking after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
