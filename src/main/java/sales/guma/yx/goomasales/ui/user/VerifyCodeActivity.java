/*
 * Confirms a quick top-up by SMS code. It reads the phone, amount, type and bank id from the
 * launching Intent, and starts a 60-second resend countdown as soon as the screen opens. When the
 * code view reports a complete entry, sendFirstSmsCode posts the code with the bank id, and its
 * success leads into commitChargeInfo, which posts the amount and type. Every outcome of that
 * chain closes this screen and the bank-card recharge screen. The resend button calls
 * commitBankInfo, which may replace bankId and restart the countdown. Every request replaces the
 * inherited requestMap and reuses the inherited pressDialogFragment.
 */
package sales.guma.yx.goomasales.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.view.VerifyCodeView;

/**
 * 快捷支付验证码页面
 */

public class VerifyCodeActivity extends BaseActivity {

    @BindView(R.id.verifyCode)
    VerifyCodeView verifyCode;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvVerifyCode)
    TextView tvVerifyCode;
    /**
     * Filled once from Intent extras in initView. bankId may later be overwritten by a resend
     * response, and sendFirstSmsCode sends whatever value it holds at that moment.
     */
    private String phone, amount, type, bankId;


    /**
     * Held so onDestroy can cancel it. A countdown starts only from onCreate or after a resend
     * whose status is 15, and the resend button stays disabled while one runs.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        ButterKnife.bind(this);
        initView();
        startCountDownTimer();
    }

    private void initView() {
        tvTitle.setText("快捷充值");
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        amount = intent.getStringExtra("amount");
        type = intent.getStringExtra("type");
        bankId = intent.getStringExtra("bankId");
        tvPhone.setText("验证码已发送至手机号" + phone);
        // Fires once the code view holds a full entry, which starts verification straight away
        // with no separate submit step.
        verifyCode.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String content = verifyCode.getEditContent();
                sendFirstSmsCode(content);
                hideSoft();
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    /**
     * Last step of the chain, reached only from sendFirstSmsCode's success. On success it shows
     * the server message and closes RechargeBankCardActivity, RechargeActivity and this screen. On
     * failure it leaves RechargeActivity open and posts a Message with what = 3 on the default
     * EventBus for any subscriber.
     */
    private void commitChargeInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("amount", amount);
        requestMap.put("type", type);
        GoomaHttpApi.httpRequest(this, URLs.SUBMMIT_V2_USER_RECHARGE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(VerifyCodeActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                AppManager.getAppManager().finishActivity(RechargeBankCardActivity.class);
                AppManager.getAppManager().finishActivity(RechargeActivity.class);
                finish();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                EventBus.getDefault().post(Message.obtain(null, 3));
                AppManager.getAppManager().finishActivity(RechargeBankCardActivity.class);
                finish();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @OnClick({R.id.backRl, R.id.tvVerifyCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvVerifyCode:
                // Empties the code boxes before asking for a new SMS, so the next code is typed
                // from scratch.
                verifyCode.clear();
                commitBankInfo();
                break;
        }
    }

    /**
     * Asks the server to resend the code for this phone with type 2. A response with errcode 0 and
     * a status key replaces bankId with bankid. Only status 15 restarts the countdown; any other
     * status leaves the button enabled with its 重新获取 label.
     */
    private void commitBankInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", "2");
        requestMap.put("phone", phone);
        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_BANKINFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(VerifyCodeActivity.this, resultStr, new String[]{"status", "bankid"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> data = responseData.getDatainfo();
                    if (data != null && data.containsKey("status")) {
                        // parseInt throws NumberFormatException if status is not a decimal
                        // integer, for example an empty string.
                        int status = Integer.parseInt(data.get("status"));
                        bankId = data.get("bankid");
                        if (status == 15) {
                            startCountDownTimer();
                        }
                    } else {
                        // Reached when errcode is 0 but the data is missing or has no status key.
                        ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                    }
                }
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

    /**
     * Sends the typed code together with the current bankId. On success it shows the server
     * message and continues to commitChargeInfo. On failure it closes this screen and
     * RechargeBankCardActivity.
     */
    private void sendFirstSmsCode(String verifyCode) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("code", verifyCode);
        requestMap.put("bankid", bankId);
        GoomaHttpApi.httpRequest(this, URLs.CPCN_V2_SMS_CODE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(VerifyCodeActivity.this, resultStr);
                ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());

                commitChargeInfo();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
                AppManager.getAppManager().finishActivity(RechargeBankCardActivity.class);
                finish();
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * Disables the resend button for 60 seconds with a tick each second; the button becomes
     * clickable again only in onFinish.
     */
    private void startCountDownTimer() {

        tvVerifyCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates to whole seconds: 59800 ms left gives 59, shown as
                // 59s.
                long count = millisUntilFinished / 1000;
                if (tvVerifyCode != null) {
                    tvVerifyCode.setText(count + "s");
                }
            }

            public void onFinish() {
                if (tvVerifyCode != null) {
                    tvVerifyCode.setEnabled(true);
                    tvVerifyCode.setText("重新获取");
                }
            }
        }.start();
    }

    /**
     * @see 关闭软键盘
     */
    public void hideSoft() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state. Right after typing, the keyboard is normally
        // showing, so this call hides it.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish from touching the views after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
}
