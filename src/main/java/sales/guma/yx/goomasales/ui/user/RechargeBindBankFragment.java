/*
 * Collects a bank card number, branch name and reserved phone number, and lets the user pick a
 * bank and a province/city/district. The choices come from lists held on the host
 * RechargeBankCardActivity1, and the form is then submitted for binding. Control runs from the
 * bound click handler through field checks into commitBankInfo. The reply's status then either
 * opens an SMS-code dialog or a transfer-amount dialog, or shows a toast, and status 30 also
 * finishes the activity. Both dialogs submit through sendFirstSmsCode, which posts an EventBus
 * Message with what 3 and finishes the activity. All shared state (bank and area lists, chosen
 * bankCode and countryCode, bankName, branchBankInfo) lives on the activity and is read or written
 * from here.
 */
package sales.guma.yx.goomasales.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

import java.util.HashMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 充值绑定银行卡
 */
public class RechargeBindBankFragment extends BaseV4Fragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_cardnum)
    EditText etCardnum;
    @BindView(R.id.line3_view)
    View line3View;
    @BindView(R.id.tvBankHint)
    TextView tvBankHint;
    @BindView(R.id.tv_bankname)
    EditText tvBankname;
    @BindView(R.id.bankNameLl)
    RelativeLayout bankNameLl;
    @BindView(R.id.line4_view)
    View line4View;
    @BindView(R.id.tvProvinceHint)
    TextView tvProvinceHint;
    @BindView(R.id.tv_province)
    EditText tvProvince;
    @BindView(R.id.provinceLl)
    RelativeLayout provinceLl;
    @BindView(R.id.line6_view)
    View line6View;
    @BindView(R.id.etBranch)
    EditText etBranch;
    @BindView(R.id.bankBranchLl)
    LinearLayout bankBranchLl;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.et_Phone)
    EditText etPhone;
    public int index;
    Unbinder unbinder;
    /**
     * Filled by the tvNext branch of click only after each value passes its check, then read by
     * commitBankInfo in the same call.
     */
    private String etCardNum;
    private String etBranchNum;
    private String mPhone;
    /**
     * Host activity cast in onCreateView; every list, chosen code and navigation call in this
     * fragment goes through it.
     */
    private RechargeBankCardActivity1 activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_bind_bank, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hosting this fragment in any other activity type makes this cast throw
        // ClassCastException.
        activity = (RechargeBankCardActivity1) getActivity();
        tvTitle.setText("充值银行卡绑定");
        tvDesc.setText(Html.fromHtml("2、请保证您所填写的银行卡持有者姓名、<font color='#FF4444'>银行预留手机号码</font> " +
                "、身份证号为同一个人所使用，否则会绑定失败；"));
        // The bank and area fields are display-only: their text comes from the pickers, the
        // activity's search page or onResume. Removing the key listener stops typing even if the
        // field later regains focus.
        tvBankname.setEnabled(false);
        tvBankname.setFocusable(false);
        tvBankname.setKeyListener(null);
        tvProvince.setEnabled(false);
        tvProvince.setFocusable(false);
        tvProvince.setKeyListener(null);
        return view;
    }

    @OnClick({R.id.tvNext, R.id.bankNameLl, R.id.backRl, R.id.provinceLl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;
            case R.id.bankNameLl:
                // When the activity already has a non-empty bank name list, its search page opens;
                // otherwise the call goes to activity.getBankList() instead.
                if (activity.bankNameList != null && activity.bankNameList.size() != 0) {
                    activity.showSearchBankPage();
                } else {
                    activity.getBankList();
                }
                break;
            case R.id.provinceLl:
                // The area picker opens only once provinceCityCountry is set; before that, the tap
                // delegates to activity.getAreaData().
                if (activity.provinceCityCountry != null) {
                    showPickerView();
                } else {
                    activity.getAreaData();
                }
                break;
            case R.id.tvNext:
                // Checks run in order card number, branch, phone, and the first failure toasts and
                // returns. Bank and area choices are not checked here, so commitBankInfo sends
                // whatever bankCode and countryCode the activity holds.
                etCardNum = etCardnum.getText().toString();
                if (StringUtils.isNullOrEmpty(etCardNum)) {
                    ToastUtil.showToastMessage(activity, "请输入银行卡号");
                    return;
                }
                etBranchNum = etBranch.getText().toString();
                if (StringUtils.isNullOrEmpty(etBranchNum)) {
                    ToastUtil.showToastMessage(activity, "请输入银行支行名称");
                    return;
                }
                mPhone = etPhone.getText().toString();
                // Only length is checked: a 10-character entry is rejected, while any 11 or more
                // characters pass, digits or not.
                if (StringUtils.isNullOrEmpty(mPhone) || mPhone.length() < 11) {
                    ToastUtil.showToastMessage(activity, "请输入预留的银行手机号码");
                    return;
                }
                commitBankInfo();
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        //省市区
        int color = Color.parseColor("#333333");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= activity.oneList.size() || options2 >= activity.secondList.get(options1).size()
                        || options3 >= activity.thirdList.get(options1).get(options2).size()) {
                    return;
                }
                // The text joins the three levels with no separator: the first level via its name
                // field, the other two via string concatenation of the list elements.
                String tx = activity.oneList.get(options1).name
                        + activity.secondList.get(options1).get(options2)
                        + activity.thirdList.get(options1).get(options2).get(options3);
                // countryCodeList is indexed with the same three positions as thirdList and is not
                // bounds-checked itself, so it must have the same shape.
                activity.countryCode = activity.countryCodeList.get(options1).get(options2).get(options3);//获取areacode 用于提交
                LogUtils.e("区域code:" + activity.countryCode);
                tvProvince.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(color)
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(color)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        // The three lists are parallel: secondList is indexed by province, and thirdList by
        // province then city.
        pvOptions.setPicker(activity.oneList, activity.secondList, activity.thirdList);//三级选择器
        pvOptions.show();
    }

    private void showBankPickerView() {// 弹出选择器
        int color = Color.parseColor("#333333");
        // Single-level picker over bankNameList. bankInfoList is read at the same index, so the
        // two lists must line up; the chosen entry's id is stored as the string bankCode.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = activity.bankNameList.get(options1);
                activity.bankCode = String.valueOf(activity.bankInfoList.get(options1).id);
                LogUtils.e("银行code:" + activity.bankCode);
                tvBankname.setText(tx);
            }
        }).setTitleText("")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(color)
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(color)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvOptions.setPicker(activity.bankNameList);//一级选择器
        pvOptions.show();
    }

    //绑定银行卡
    private void commitBankInfo() {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        // A new sorted map is built per submit. type is always "2", and bankname is taken from the
        // field text rather than from activity.bankName.
        requestMap = new TreeMap<>();
        requestMap.put("type", "2");
        requestMap.put("bankid", activity.bankCode);
        requestMap.put("bankname", tvBankname.getText().toString());
        requestMap.put("areacode", activity.countryCode);
        requestMap.put("bankbranch", etBranchNum);
        requestMap.put("cardnumber", etCardNum);
        requestMap.put("phone", mPhone);
        GoomaHttpApi.httpRequest(activity, URLs.SUBMIT_BANKINFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Parses the reply into a map holding at most the keys status and bankid.
                ResponseData<HashMap<String, String>> responseData
                        = ProcessNetData.processHashMap(activity, resultStr, new String[]{"status", "bankid"});
                // A non-zero errcode leads to no further action in this handler.
                if (responseData.getErrcode() == 0) {//success
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null && map.containsKey("status")) {
                        // parseInt throws NumberFormatException if status is not a number.
                        int status = Integer.parseInt(map.get("status"));
                        String bankId = map.get("bankid");
                        // Status 15 opens the SMS-code dialog and status 18 opens the
                        // transfer-amount dialog, both with the returned bankid. Any other status
                        // toasts errmsg, and 30 additionally notifies listeners and closes the
                        // activity.
                        if (status == 15) {
                            // 个人银行卡，短信验证码验证
                            showBankSmsDialog(bankId);
                        } else if (status == 18) {//企业银行，到账金额验证
                            showBusinessBankDialog(bankId);
                        } else {
                            ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                            if (status == 30) {
                                EventBus.getDefault().post(Message.obtain(null, 3));
                                activity.finish();
                            }
                        }
                    } else {
                        ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // Both the failure and hide callbacks dismiss the same progress dialog that was
                // shown before the request.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every bound view field is null.
        unbinder.unbind();
    }

    private void showBankSmsDialog(final String bankId) {
        // show() runs before setContentView so the AlertDialog has already built its own layout.
        // Content set earlier would be replaced when the dialog is created.
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        // Only outside touches are blocked; the back key can still cancel the dialog.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        final Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_sign_bank_sms);     //为确认框设置内容,在这里可以自定义自己喜欢的布局
        // Clearing this flag lets the dialog's EditText bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        tvTitle.setText("温馨提示");

        TextView tvHint = (TextView) window.findViewById(R.id.tvHint);
        tvHint.setText("请输入手机上的短信验证码");

        final EditText etCode = (EditText) window.findViewById(R.id.et_verify_code);

        TextView tvSendCode = (TextView) window.findViewById(R.id.tv_send_code);
        // The send-code button is hidden, leaving only the code field and OK.
        tvSendCode.setVisibility(View.GONE);

        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString();
                // An empty entry keeps the dialog open with a toast. Otherwise the code is
                // submitted, the keyboard hidden and the dialog dismissed.
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtil.showToastMessage(activity, "请输入短信验证码");
                } else {
                    sendFirstSmsCode(code, bankId);
                    hideSoft(v);
                    dlg.dismiss();
                }
            }
        });
    }

    private void showBusinessBankDialog(final String bankId) {
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        final Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_sign_bank_business);     //为确认框设置内容,在这里可以自定义自己喜欢的布局
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        tvTitle.setText("温馨提示");

        TextView tvHint = (TextView) window.findViewById(R.id.tvHint);
        tvHint.setText("请输入绑定的企业银行卡收到的转账金额");

        final EditText etMoney = (EditText) window.findViewById(R.id.etMoney);

        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered amount is sent as the code parameter through the same
                // sendFirstSmsCode request as the SMS code.
                String code = etMoney.getText().toString();
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtil.showToastMessage(activity, "请输入银行卡到账金额");
                } else {
                    sendFirstSmsCode(code, bankId);
                    hideSoft(v);
                    dlg.dismiss();
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoft(View view) {
        // Hides the keyboard attached to the window of the view passed in, here the dialog's OK
        // button.
        InputMethodManager manager = ((InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so values the activity set elsewhere (such as the search page)
        // appear when the fragment returns. A non-null branchBankInfo overwrites whatever is typed
        // in etBranch.
        if (activity.branchBankInfo != null)
            etBranch.setText(activity.branchBankInfo.name);
        if (!StringUtils.isNullOrEmpty(activity.bankName)){
            tvBankname.setText(activity.bankName);
        }
    }

    //提交验证码
    private void sendFirstSmsCode(String code, String bankid) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("code", code);
        requestMap.put("bankid", bankid);
        // On any successful reply, whatever the errcode, this toasts errmsg, posts Message what 3
        // and finishes the activity.
        GoomaHttpApi.httpRequest(activity, URLs.CPCN_V2_SMS_CODE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                EventBus.getDefault().post(Message.obtain(null, 3));
                activity.finish();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
