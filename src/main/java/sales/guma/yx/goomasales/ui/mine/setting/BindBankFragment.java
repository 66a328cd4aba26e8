/*
 * Collects a bank card for binding (card number, bank name, region, branch and reserved phone) and
 * submits it in two rounds. Bank and region lists, the chosen bank and area codes, and the branch
 * and bank name all live on the host BindBankCardActivity; the fragment reads them and asks the
 * activity to load a list when it is empty. Tapping next validates the inputs and posts them to
 * SUBMIT_BANKINFO. The returned status either opens a dialog for an SMS code or a transfer amount,
 * which is then sent to CPCN_V2_SMS_CODE, or ends the flow. Once the card counts as bound, a
 * global flag is set and the activity finishes.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
 * Must be hosted by BindBankCardActivity, because onCreateView casts getActivity() to that type
 * and every later step reads or writes state on it.
 */
public class BindBankFragment extends BaseV4Fragment {

    /**
     * Holds the view bindings made in onCreateView; onDestroyView releases them so the bound
     * fields become null.
     */
    Unbinder unbinder;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.et_cardnum)
    EditText etCardnum;
    @BindView(R.id.bankNameLl)
    RelativeLayout bankNameLl;
    @BindView(R.id.bankBranchLl)
    LinearLayout bankBranchLl;
    @BindView(R.id.provinceLl)
    RelativeLayout provinceLl;
    @BindView(R.id.tv_bankname)
    EditText tvBankname;
    @BindView(R.id.tv_province)
    EditText tvProvince;
    @BindView(R.id.etBranch)
    EditText etBranch;
    @BindView(R.id.et_Phone)
    EditText etPhone;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBankHint)
    TextView tvBankHint;
    @BindView(R.id.tvProvinceHint)
    TextView tvProvinceHint;
    @BindView(R.id.line3_view)
    View line3View;
    @BindView(R.id.line4_view)
    View line4View;
    @BindView(R.id.line6_view)
    View line6View;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    /**
     * Set once in onCreateView. It is the shared store for lists, codes and selections, and the
     * Context for toasts, dialogs and requests.
     */
    private BindBankCardActivity activity;
    /**
     * The three inputs below are captured while validating in click and are read again by
     * commitBankInfo, so they always hold the values that were just checked.
     */
    private String etCardNum;
    private String etBranchNum;
    private String mPhone;
    public int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_sign_bind_bank, container, false);
        // Binding has to happen before any bound field is touched, and the fields below are used
        // straight after it.
        unbinder = ButterKnife.bind(this, contentView);
        activity = (BindBankCardActivity) getActivity();
        tvTitle.setText("绑定银行卡");
        tvDesc.setText(Html.fromHtml("2、请保证您所填写的银行卡持有者姓名、" +
                "<font color='#FF4444'>银行预留手机号码</font> 、" +
                "身份证号为同一个人所使用，否则会绑定失败；"
        ));
        // Bank name and region are display-only: disabled, unfocusable and with no key listener,
        // so their text changes only from code (the picker callbacks and onResume). Taps fall
        // through to the surrounding bankNameLl and provinceLl rows.
        tvBankname.setEnabled(false);
        tvBankname.setFocusable(false);
        tvBankname.setKeyListener(null);

        tvProvince.setEnabled(false);
        tvProvince.setFocusable(false);
        tvProvince.setKeyListener(null);
        return contentView;
    }

    @OnClick({R.id.backRl, R.id.bankNameLl, R.id.provinceLl, R.id.tvNext})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                activity.back();
                break;
            case R.id.bankNameLl:
                // The bank list is loaded lazily. An empty or null list makes the activity fetch
                // it, and only a tap made after a non-empty list exists opens the search page.
                if (activity.bankNameList == null || activity.bankNameList.size() == 0) {
                    activity.getBankList();
                } else {
                    activity.showSearchBankPage();

                }
                break;
            case R.id.provinceLl:
                // Only provinceCityCountry is checked here, but the picker itself reads oneList,
                // secondList and thirdList from the activity.
                if (activity.provinceCityCountry == null) {
                    activity.getAreaData();
                } else {
                    showPickerView();
                }
                break;
            case R.id.tvNext:
                // Inputs are checked in order: card number, then branch, then phone. The first
                // failure shows a toast and returns, so no request is sent.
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
                // The phone must have at least 11 characters. For example, "1380013800" (10) is
                // rejected, while "13800138000" (11) or anything longer passes.
                if (StringUtils.isNullOrEmpty(mPhone) || mPhone.length() < 11) {
                    ToastUtil.showToastMessage(activity, "请输入预留的银行手机号码");
                    return;
                }
                commitBankInfo();
                break;
        }
    }

    /**
     * 选择省市区对话框
     */
    private void showPickerView() {// 弹出选择器
        // A new picker is built on every tap, so each time it shows the lists as they currently
        // are on the activity.
        int black = Color.parseColor("#333333");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= activity.oneList.size() || options2 >= activity.secondList.get(options1).size()
                        || options3 >= activity.thirdList.get(options1).get(options2).size()) {
                    return;
                }
                // The address joins the three level names with no separator. The area code is
                // taken from countryCodeList at the same three indices, so that list must be
                // nested exactly like the name lists.
                String addr = activity.oneList.get(options1).name +
                        activity.secondList.get(options1).get(options2) +
                        activity.thirdList.get(options1).get(options2).get(options3);
                activity.countryCode =activity.countryCodeList.get(options1).get(options2).get(options3);
                LogUtils.e("区域code:" + activity.countryCode);
                tvProvince.setText(addr);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(black) //设置选中项文字颜色
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(black)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        // Links the three levels: secondList is indexed by the province position, and thirdList by
        // the province and then the city position.
        pvOptions.setPicker(activity.oneList, activity.secondList, activity.thirdList);//三级选择器
        pvOptions.show();
    }

    /**
     * 选择银行对话框
     */
    private void showBankPickerView() {// 弹出选择器
        int black = Color.parseColor("#333333");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // bankNameList and bankInfoList are read at the same index, so they must be
                // parallel. The bank id is stored as text in bankCode.
                String addr = activity.bankNameList.get(options1);
                activity.bankCode = String.valueOf(activity.bankInfoList.get(options1).id);
                LogUtils.e("银行code:" + activity.bankCode);
                tvBankname.setText(addr);
            }
        }).setTitleText("")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(black) //设置选中项文字颜色
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(black)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvOptions.setPicker(activity.bankNameList);
        pvOptions.show();
    }

    /*提交绑定银行卡信息*/
    private void commitBankInfo() {
        // The progress dialog and requestMap are inherited fields, and sendFirstSmsCode reuses
        // them. The TreeMap keeps the parameter keys sorted.
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", "1");
        // bankid and areacode come from the activity, wherever the pickers or the search page left
        // them. The bank name is read from the on-screen field.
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
                // Parses the reply into a string map holding the keys status and bankid.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(activity, resultStr, new String[]{"status", "bankid"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    // If the status key is missing, the server message is shown and nothing else
                    // happens.
                    if (map == null || !map.containsKey("status")) {
                        ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                        return;
                    }
                    // status 15 opens the SMS-code dialog and 18 opens the transfer-amount dialog,
                    // each carrying the returned bankid. Any other value shows the server message,
                    // and 30 also marks the card as bound.
                    int status = Integer.parseInt(map.get("status"));
                    String bankId = map.get("bankid");
                    if (status == 15) {
                        showBankSmsDialog(bankId);
                    } else if (status == 18) {
                        showBusinessBankDialog(bankId);
                    } else {
                        ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                        if (status == 30) {
                            setBindBankCardSuces();
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                // The progress dialog is dismissed on success, on failure and on
                // hideLoadingDialog, so it never stays up whichever callback fires.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(activity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 个人绑定第一次银行验证短信
     */
    private void showBankSmsDialog(final String bankId) {
        // The dialog is shown before its window content is replaced. The custom layout is then set
        // on that window and its views are looked up through window.findViewById.
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_sign_bank_sms);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this AlertDialog raise the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ((TextView) window.findViewById(R.id.tvTitle)).setText("温馨提示");
        ((TextView) window.findViewById(R.id.tvHint)).setText("请输入手机上的短信验证码");
        final EditText etCode = (EditText) window.findViewById(R.id.et_verify_code);
        ((TextView) window.findViewById(R.id.tv_send_code)).setVisibility(View.GONE);
        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code keeps the dialog open with a toast. Otherwise the code is sent,
                // the keyboard is hidden and the dialog is closed. Touches outside the dialog do
                // not dismiss it.
                String code = etCode.getText().toString();
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtil.showToastMessage(activity, "请输入短信验证码");
                } else {
                    sendFirstSmsCode(code, bankId);
                    hideSoft(view);
                    dlg.dismiss();
                }
            }
        });
    }

    /**
     * 企业绑定第一次回复用户转账金额
     */
    private void showBusinessBankDialog(final String bankId) {
        // Built the same way as the SMS dialog, but with a layout that has an amount field.
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_sign_bank_business);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ((TextView) window.findViewById(R.id.tvTitle)).setText("温馨提示");
        ((TextView) window.findViewById(R.id.tvHint)).setText("请输入绑定的企业银行卡收到的转账金额");
        final EditText etMoney = (EditText) window.findViewById(R.id.etMoney);
        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = etMoney.getText().toString();
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtil.showToastMessage(activity, "请输入银行卡到账金额");
                } else {
                    // The entered amount is sent through the same request, in its code parameter,
                    // together with the bankid.
                    sendFirstSmsCode(code, bankId);
                    hideSoft(view);
                    dlg.dismiss();
                }
            }
        });
    }

    /**
     * Hides the keyboard using the window token of the given view, here the tapped OK button
     * inside the dialog.
     */
    public void hideSoft(View view) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, copies the branch and bank name held on the activity into the form, so
        // a value stored there while this fragment was paused appears when it returns.
        if (activity.branchBankInfo != null) {
            etBranch.setText(activity.branchBankInfo.name);
        }
        if(!StringUtils.isNullOrEmpty(activity.bankName)){
            tvBankname.setText(activity.bankName);
        }
    }

    /*第一次验证用户绑卡*/
    private void sendFirstSmsCode(String code, String bankid) {
        pressDialogFragment = DialogUtil.showProgressDialog(activity, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("code", code);
        requestMap.put("bankid", bankid);
        GoomaHttpApi.httpRequest(activity, URLs.CPCN_V2_SMS_CODE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(activity, resultStr);
                ToastUtil.showToastMessage(activity, responseData.getErrmsg());
                setBindBankCardSuces();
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

    /**
     * Records isBindBank as "1" on globalContext, then finishes the host activity, which also
     * closes this fragment.
     */
    private void setBindBankCardSuces() {
        globalContext.setProperty("isBindBank", "1");
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the superclass tears down the view, so the view fields are cleared.
        unbinder.unbind();
    }
}
