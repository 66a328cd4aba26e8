/*
 * Form for setting (fromWhere 1) or changing (fromWhere 2) the login password, confirmed with an
 * SMS code. newInstance stores the title and mode in the arguments, onCreate reads them, and
 * initData adapts the labels to the mode. The SMS button requests a code and, on success, locks
 * itself for a 60-second countdown. Confirm runs checkData, then updatePwd sends the code and an
 * MD5 hash of the password. On success a dialog clears the login state and sends the user back to
 * the login screen. onDestroyView cancels the countdown before the views are unbound.
 */
package sales.guma.yx.goomasales.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.aesa.MD5Util;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class ModfyLoginPwdFragt extends BaseV4Fragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHint2)
    TextView tvHint2;
    @BindView(R.id.etNewPwd1)
    EditText etNewPwd1;
    @BindView(R.id.newPwdLl2)
    LinearLayout newPwdLl2;
    @BindView(R.id.tvHint3)
    TextView tvHint3;
    @BindView(R.id.etNewPwd2)
    EditText etNewPwd2;
    @BindView(R.id.newPwdLl3)
    LinearLayout newPwdLl3;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvSmsCode)
    TextView tvSmsCode;
    @BindView(R.id.llSmsCode)
    LinearLayout llSmsCode;
    Unbinder unbinder;
    private String title;
    /**
     * 1 means set and 2 means change; any other value keeps the layout's default labels.
     */
    private int fromWhere;
    /**
     * Captured from the confirmation field, which checkData has already required to equal the
     * first field.
     */
    private String newPwdStr;
    private CountDownTimer countDownTimer;
    /**
     * Filled in by checkData as a side effect and read later by updatePwd.
     */
    private String smsCode;


    /**
     * Values go through the arguments Bundle so they survive fragment recreation and are read back
     * in onCreate.
     */
    public static ModfyLoginPwdFragt newInstance(String title, int fromWhere) {
        ModfyLoginPwdFragt fragt = new ModfyLoginPwdFragt();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("fromWhere", fromWhere);
        fragt.setArguments(args);
        return fragt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, title stays null and fromWhere stays 0.
        if (bundle != null) {
            title = bundle.getString("title");
            fromWhere = bundle.getInt("fromWhere");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragt_modify_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @OnClick({R.id.ivLeft, R.id.tv_confirm, R.id.tvSmsCode})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.ivLeft:
                // Finishes the whole host activity instead of only removing this fragment.
                getActivity().finish();
                break;
            case R.id.tvSmsCode:
                sendSms();
                break;
            case R.id.tv_confirm:
                if (checkData()) {
                    newPwdStr = etNewPwd2.getText().toString();
                    updatePwd();
                }
                break;
        }
    }

    private void initData() {
        tvTitle.setText(title);
        if (fromWhere == 1) {
            //设置登入密码
            tvHint2.setText("登录密码");
            etNewPwd1.setHint("请输入登录密码");
            tvHint3.setText("确认登录密码");
            etNewPwd2.setHint("请再次确认登录密码");
        } else if (fromWhere == 2) {
            //修改登入密码
            tvHint2.setText("新密码");
            tvHint3.setText("确认新密码");
            etNewPwd1.setHint("请输入新密码");
            etNewPwd2.setHint("请再次输入新密码进行确认");
        }
    }

    /**
     * Checks run in this order: new password empty, new password format, confirmation empty,
     * confirmation format, the two being equal, and the SMS code empty. The first failure shows a
     * toast and returns false.
     */
    private boolean checkData() {
        boolean isValid = false;
        String newPwd = etNewPwd1.getText().toString();
        String confirmPwd = etNewPwd2.getText().toString();
        if (StringUtils.isNullOrEmpty(newPwd)) {
            ToastUtil.showToastMessage(getActivity(), "请输入新密码");
            return isValid;
        }

        // Allows only letters and digits, 8 to 32 characters long, and the lookaheads reject
        // all-digit and all-letter strings. For example, "abc12345" passes, "12345678" and
        // "abcdefgh" fail, and "abc_1234" fails because of the underscore.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,32}$");
        Matcher matcher = pattern.matcher(newPwd);
        if (!matcher.matches()) {
            ToastUtil.showToastMessage(getActivity(), "请输入正确的登录密码");
            return isValid;
        }


        if (StringUtils.isNullOrEmpty(confirmPwd)) {
            ToastUtil.showToastMessage(getActivity(), "请再次输入新密码进行确认");
            return isValid;
        }
        matcher = pattern.matcher(confirmPwd);
        if (!matcher.matches()) {
            ToastUtil.showToastMessage(getActivity(), "请输入正确的登录密码");
            return isValid;

        }

        // A case-sensitive comparison, reached only when both entries already match the format.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showToastMessage(getActivity(), "两次输入的密码不一致");
            return isValid;
        }
        smsCode = etSmsCode.getText().toString();
        if (StringUtils.isNullOrEmpty(smsCode)) {
            ToastUtil.showToastMessage(getActivity(), "请输入短信验证码");
            return isValid;
        }

        return true;
    }

    private void updatePwd() {
        // pressDialogFragment and requestMap are inherited fields, and requestMap is replaced with
        // a fresh map on each request.
        pressDialogFragment = DialogUtil.showProgressDialog(getActivity(), pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("code", smsCode);
        // The map holds only the MD5 hash of the password, while the SMS code is sent as typed.
        requestMap.put("password", MD5Util.MD5(newPwdStr));
        GoomaHttpApi.httpRequest(getActivity(), URLs.UPDATE_LOGIN_PSW, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(getActivity(), resultStr);
                // Errcode 0 means success. In set mode, the "isSetPsw" property is also recorded
                // on the global context.
                if (responseData.getErrcode() == 0) {
                    if (fromWhere == 1) {
                        //记录设置了密码
                        globalContext.setProperty("isSetPsw", "1");
                    }
                    // The same message is shown for both modes, and the dialog's OK handler below
                    // forces a fresh login.
                    showCommonMsgDialog("设置密码成功，请重新登录");

                } else {
                    ToastUtil.showToastMessage(getActivity(), responseData.getErrmsg());
                }

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getActivity(), msg);
            }

            // Also dismisses the progress dialog, so the spinner closes on whichever callback
            // fires.
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /**
     * Applies the same pattern as checkData and returns true only on a full match.
     */
    private boolean isMatchPsw(String psw) {
        boolean isMatch = false;
        Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,32}$");
        Matcher matcher = p.matcher(psw);
        if (!matcher.matches()) {
            return isMatch;
        }
        return true;
    }

    @Override
    public void showCommonMsgDialog(String msg) {
        final GumaDialogSure dlg = new GumaDialogSure(getActivity());
        dlg.setTvContent(msg);
        dlg.setOkListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dlg.dismiss();
                globalContext.cleanLoginInfo();//清除登录的信息
                UIHelper.goLoginActy(getActivity());
                getActivity().finish();
            }
        });
        dlg.show();
    }

    private void sendSms() {
        requestMap = new TreeMap<>();
        // Sends the type value "2" with no other parameters.
        requestMap.put("type", "2");

        GoomaHttpApi.httpRequest(getActivity(), URLs.GET_SMS_CODE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(getActivity(), resultStr);
                int code = responseData.getErrcode();
                String msg = responseData.getErrmsg();
                ToastUtil.showToastMessage(getActivity(), msg);
                // The toast is shown first. The view may have been unbound while the request was
                // pending, so the button is only touched if it still exists.
                if (tvSmsCode == null) {
                    return;
                }
                // On success the button turns grey and the countdown starts; on an error it stays
                // orange so the user can retry.
                if (code == 0) {
                    //设置按钮为灰色
                    tvSmsCode.setBackgroundResource(R.drawable.shape_grey_2);
                    startCountDownTimer();
                } else {
                    tvSmsCode.setBackgroundResource(R.drawable.shape_orange_2);
                }

            }

            @Override
            public void doFailure(String msg) {
                if (tvSmsCode != null) {
                    tvSmsCode.setBackgroundResource(R.drawable.shape_orange_2);
                }
                ToastUtil.showToastMessage(getActivity(), msg);
            }
        });
    }

    private void startCountDownTimer() {
        // Disabled during the countdown so repeated taps cannot send more SMS requests.
        tvSmsCode.setEnabled(false);
        // Runs for 60000 ms and ticks every 1000 ms. Integer division truncates, so a tick at
        // 59800 ms shows "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                if (tvSmsCode != null) {
                    tvSmsCode.setText(seconds + "s");
                }

            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again, labelled for resending and
                // turned orange, provided the view still exists.
                if (tvSmsCode != null) {
                    tvSmsCode.setEnabled(true);
                    tvSmsCode.setText("重新发送");
                    tvSmsCode.setBackgroundResource(R.drawable.shape_orange_2);
                }
            }

        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbinding so no later tick runs against released views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unbinder.unbind();
    }
}
