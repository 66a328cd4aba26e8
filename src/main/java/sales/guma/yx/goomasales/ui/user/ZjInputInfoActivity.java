/*
 * Collects a phone number and SMS code for the login check that comes before merchant
 * self-registration, then opens the contract-signing screen. Tapping send validates the phone,
 * posts it with type 3 to fetch a ContractBean, and starts a 60-second resend countdown at once
 * without waiting for the reply. listenBottomTvStatus is the only gate for the confirm button. It
 * reruns on every edit of either field and after each contract response, and it enables confirm
 * only when a contract is held, the phone is a valid mobile number and the code has 4 to 8
 * characters. Confirm appends the typed code to the contract's base URL before navigating.
 */
package sales.guma.yx.goomasales.ui.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ContractBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * description:输入从里面获取的验证码 去自助入网页面
 */
public class ZjInputInfoActivity extends BaseActivity {


    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSms)
    EditText etSms;
    @BindView(R.id.tvSendSms)
    TextView tvSendSms;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Phone sent with the contract request. It starts from the stored user_phone and is replaced
     * on each valid send tap.
     */
    private String phone;
    private CountDownTimer countDownTimer;
    /**
     * Null until a contract response arrives. While it is null the confirm button stays disabled,
     * which keeps the confirm branch from using a null bean.
     */
    private ContractBean contractBean;
    /**
     * Base URL from the response, kept apart from contractBean's url so that each confirm starts
     * again from it. For example, base U with code 123456 gives U123456, and a later confirm with
     * 654321 gives U654321, not U123456654321.
     */
    private String contractUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_input_info);
        ButterKnife.bind(this);
        initView();
        listenEdittextInput();
        listenBottomTvStatus();
    }

    private void initView() {
        tvTitle.setText("中金登录认证流程");
        SpanUtils.with(tvTip)
                .append("请务必使用").append("本人/商户法人的手机号码")
                .setUnderline()
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .append("完成在中金商户自助入网前的登录校验。")
                .create();
        // Prefills the phone from the stored user_phone property and puts the cursor at the end;
        // with no stored value the field stays empty.
        phone = globalContext.getProperty("user_phone");
        if (!StringUtils.isNullOrEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());//光标到文字最后
        }
    }


    @OnClick({R.id.backRl, R.id.tvConfirm, R.id.tvSendSms})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvConfirm:
                String code = etSms.getText().toString();
                // contractBean is non-null here because listenBottomTvStatus enables this button
                // only after a contract response has set it.
                String url = contractUrl + code;
                contractBean.setUrl(url);
                UIHelper.goSignZjContractActy(this, contractBean);
                break;
            case R.id.tvSendSms:
                // This local phone shadows the field until validation passes. An empty or
                // malformed number shows a toast and sends nothing.
                String phone = etPhone.getText().toString();
                if (StringUtils.isNullOrEmpty(phone)) {
                    ToastUtil.showToastMessage(globalContext, "请输入手机号码");
                    return;
                }
                if (!StringUtils.isMobile(phone)) {
                    ToastUtil.showToastMessage(globalContext, "请输入正确的手机号码");
                    return;
                }
                // getContractInfo reads the field, so the field must be updated before that call.
                this.phone = phone;
                getContractInfo();
                // The countdown starts right away, whether or not the request later succeeds.
                startCountDownTimer();
                break;
        }
    }


    private void startCountDownTimer() {

        tvSendSms.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                long count = millisUntilFinished / 1000;
                if (tvSendSms != null) {
                    tvSendSms.setText(count + "s");
                }
            }

            public void onFinish() {
                if (tvSendSms != null) {
                    tvSendSms.setEnabled(true);
                    tvSendSms.setText("重新发送");
                }
            }
        }.start();
    }


    /**
     * @see 获取商户签约信息
     */
    private void getContractInfo() {
        // Posts type 3 and the phone; whether confirm can be enabled depends on the result.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", "3");
        requestMap.put("phone", phone);
        GoomaHttpApi.httpRequest(this, URLs.INIT_CONTRACT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ContractBean> responseData = ProcessNetData.disposeResponseBean(ContractBean.class, resultStr);
                // Replaces any earlier contract. A response without a model sets it to null, which
                // disables confirm again.
                contractBean = responseData.model;
                if (contractBean != null) {
                    // Type 3 is set on the bean, matching the request type, before the bean is
                    // handed to the signing screen.
                    contractBean.setType("3");
                    contractUrl = contractBean.getUrl();
                }
                // Re-evaluates the confirm button now that contractBean may have changed, because
                // the text watchers react only to typing.
                listenBottomTvStatus();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A failure keeps whatever contract was fetched before and shows the message in a
                // dialog that repeats the phone-ownership tip.
                listenBottomTvStatus();
                showFailDialog(msg);

            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    /*****************************************EditText输入监听************************************/
    /**
     * @see 监听输入框内容改变 动态改变输入框的样式
     */
    private void listenEdittextInput() {
        // Both watchers rerun the confirm gate on every text change, so the button follows the
        // fields as the user types.
        etSms.addTextChangedListener(new TextWatcher() {//验证码 输入监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listenBottomTvStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {//手机号码 输入监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listenBottomTvStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * @see 设置tvConfirm 点击状态
     */
    private void listenBottomTvStatus() {
        // The button starts disabled and each failed check returns early, so every path except the
        // last leaves it disabled with the grey background.
        tvConfirm.setEnabled(false);//tvConfirm不可点击
        if (contractBean == null) {
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
            return;
        }
        //监听手机号码
        String phone = etPhone.getText().toString();
        // This check uses the field's current text, not the phone the contract was fetched for, so
        // editing to another valid number keeps confirm enabled with the earlier contract.
        if (StringUtils.isNullOrEmpty(phone)) {
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
            return;
        }

        if (!StringUtils.isMobile(phone)) { //手机号码不合法
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
            return;
        }

        //监听验证码
        String verifyCode = etSms.getText().toString();
        if (StringUtils.isNullOrEmpty(verifyCode)) {
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
            return;
        }

        // Code length must be 4 to 8 inclusive: 123 fails, 1234 and 12345678 pass, and 123456789
        // fails.
        if (!(verifyCode.length() >= 4 && verifyCode.length() <= 8)) {//动态码长度
            tvConfirm.setBackgroundResource(R.drawable.shape_frame_grey);
            return;
        }

        tvConfirm.setEnabled(true);//设置tvConfirm可点击
        tvConfirm.setBackgroundResource(R.drawable.shape_orange_2);
    }

    /**
     * Shows the server message left-aligned, with the same underlined tip as the page header, in a
     * dialog whose OK button only closes it.
     */
    private void showFailDialog(String msg) {
        GumaDialogSure dialogSure = new GumaDialogSure(this);
        dialogSure.setTvContent(msg);
        dialogSure.getTvContent().setGravity(Gravity.LEFT);
        TextView tvTip = dialogSure.getTvTip();
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setTextColor(getResources().getColor(R.color.bg_money));
        tvTip.setGravity(Gravity.LEFT);
        SpanUtils.with(tvTip)
                .append("请务必使用").append("本人/商户法人的手机号码")
                .setUnderline()
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .append("完成在中金商户自助入网前的登录校验。")
                .create();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
        dialogSure.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating tvSendSms after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
}
