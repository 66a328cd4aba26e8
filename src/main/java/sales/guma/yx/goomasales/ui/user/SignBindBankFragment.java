/*
 * Collects a user's bank card details for certification and runs the bind and account-opening
 * requests that follow. The fields are pre-filled from the host activity's cached
 * UserAuthStatusInfo, and they are validated when Next is tapped. They are written back to that
 * cache by saveData and then posted by uploadInfo. The server's returned status picks the next
 * step: an SMS-code dialog, a transfer-amount dialog, or going straight on to openAccount.
 * openAccount either moves on to face verification or unbinds the card and pops the back stack.
 * Bank code, area code, branch name and the picker lists live on the host UserCertificatActy and
 * are read and written by this fragment and by that activity.
 */
package sales.guma.yx.goomasales.ui.user;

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

import androidx.fragment.app.FragmentManager;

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
import sales.guma.yx.goomasales.bean.UserAuthStatusInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 绑定银行卡
 */

public class SignBindBankFragment extends BaseV4Fragment {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvBankHint)
    TextView tvBankHint;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    /**
     * Shown as an EditText but made non-editable in onCreateView; its text comes from cached data,
     * the bank picker or the host activity's bankName in onResume.
     */
    @BindView(R.id.tv_bankname)
    EditText tvBankname;
    @BindView(R.id.bankNameLl)
    RelativeLayout bankNameLl;
    @BindView(R.id.line3_view)
    View line3View;
    @BindView(R.id.provinceLl)
    RelativeLayout provinceLl;
    @BindView(R.id.tvProvinceHint)
    TextView tvProvinceHint;
    /**
     * Read-only like the bank name; its text is the concatenated province, city and county chosen
     * in showPickerView.
     */
    @BindView(R.id.tv_province)
    EditText tvProvince;
    @BindView(R.id.line4_view)
    View line4View;
    @BindView(R.id.bankBranchLl)
    LinearLayout bankBranchLl;
    @BindView(R.id.line6_view)
    View line6View;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.et_cardnum)
    EditText etCardnum;
    @BindView(R.id.et_Phone)
    EditText etPhone;
    @BindView(R.id.etBranch)
    EditText etBranch;

    /**
     * Host activity; it holds the shared bank state and the picker data. The cast in onCreateView
     * fails with ClassCastException if this fragment is hosted by any other activity.
     */
    private UserCertificatActy mActivity;
    /**
     * Card number as last read, either from the cache in initData or from the field on Next; it is
     * sent as cardnumber.
     */
    private String etCardNumStr;
    private String etBankBranchName;
    /**
     * Reserved phone as last read; it is sent as phone in uploadInfo.
     */
    private String mPhone;
    public int index ;
    private boolean isOpenAcount =true;
    /**
     * Holds the ButterKnife binding so onDestroyView can release the bound views.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_sign_bind_bank, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        mActivity = (UserCertificatActy) getActivity();
        tvTitle.setText("银行卡绑定");
        tvDesc.setText(Html.fromHtml("3、请保证您所填写的银行卡持有者姓名、<font color='#FF4444'>银行预留手机号码</font> 、身份证号为同一个人所使用，否则会绑定失败；"));
        // The bank name and region rows are filled by selection, not typing: disabling focus and
        // removing the key listener keeps the keyboard away, and taps go to the parent rows bound
        // in click.
        tvBankname.setEnabled(false);
        tvBankname.setFocusable(false);
        tvBankname.setKeyListener(null);

        tvProvince.setEnabled(false);
        tvProvince.setFocusable(false);
        tvProvince.setKeyListener(null);


        // Runs after ButterKnife.bind because it writes into the bound views. It also needs
        // mActivity, which is set just above.
        initData();
        return contentView;
    }

    private void initData() {
        UserAuthStatusInfo userAuthStatusInfo = mActivity.mUserAuthStatusInfo;
        // With no cached info every field stays empty and no shared codes are restored.
        if (userAuthStatusInfo == null) {
            return;
        }

        String bankCardNum = userAuthStatusInfo.getBankCarNum();
        if (!StringUtils.isNullOrEmpty(bankCardNum)) {
            etCardnum.setText(bankCardNum);
            etCardnum.setSelection(bankCardNum.length());
            etCardNumStr = bankCardNum;
        }

        String bankName = userAuthStatusInfo.getBankname();
        if (!StringUtils.isNullOrEmpty(bankName)) {
            // The bank id is restored together with the displayed name, so a later saveData writes
            // a bankid that matches the shown bank.
            mActivity.bankCode = userAuthStatusInfo.getBankid();
            tvBankname.setText(bankName);
        }

        String areaInfo = userAuthStatusInfo.getBankAreaInfo();
        if (!StringUtils.isNullOrEmpty(areaInfo)) {
            // The area code is restored with the region text for the same reason; uploadInfo sends
            // the code, not the text.
            mActivity.bankAreaCode = userAuthStatusInfo.getBankAreaCode();
            tvProvince.setText(areaInfo);
        }

        String branchInfo = userAuthStatusInfo.getBankBranchName();
        if (!StringUtils.isNullOrEmpty(branchInfo)) {
            // Also copied to the activity so that onResume, which re-applies branchBankName, does
            // not blank the field.
            mActivity.branchBankName = branchInfo;
            etBranch.setText(branchInfo);
        }

        String bankMobile = userAuthStatusInfo.getBankPhone();
        if (!StringUtils.isNullOrEmpty(bankMobile)) {
            etPhone.setText(bankMobile);
            etPhone.setSelection(bankMobile.length());
            mPhone = bankMobile;
        }
    }


    @OnClick({R.id.backRl, R.id.bankNameLl, R.id.provinceLl, R.id.tvNext})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                mActivity.back();
                break;
            case R.id.bankNameLl:
                // With no bank list loaded, this tap only asks the activity to fetch it and does
                // not open the search page itself.
                if (mActivity.bankNameList == null || mActivity.bankNameList.size() == 0) {
                    mActivity.getBankList();
                    return;
                }
                mActivity.showBankSearchPage();
                break;
            case R.id.provinceLl:
                // Region data is fetched lazily the same way. The picker opens only once
                // provinceCityCountry is non-null.
                if (mActivity.provinceCityCountry == null) {
                    mActivity.getAreaData();
                    return;
                }
                showPickerView();
                break;
            case R.id.tvNext:
                etCardNumStr = etCardnum.getText().toString();
                if (StringUtils.isNullOrEmpty(etCardNumStr)) {
                    ToastUtil.showToastMessage(mActivity, "请输入银行卡号");
                    return;
                }

                etBankBranchName = etBranch.getText().toString();
                if (StringUtils.isNullOrEmpty(etBankBranchName)) {
                    ToastUtil.showToastMessage(mActivity, "请输入银行支行名称");
                    return;
                }

                mPhone = etPhone.getText().toString();
                // Only length is checked: for example a 10-character entry is rejected and any
                // 11-or-more-character entry passes. There is no digit check and no upper limit.
                if (StringUtils.isNullOrEmpty(mPhone) || mPhone.length() < 11) {
                    ToastUtil.showToastMessage(mActivity, "请输入预留的银行手机号码");
                    return;
                }

                // Must run before uploadInfo: uploadInfo reads bankid, bankbranch and bankareacode
                // from mUserAuthStatusInfo, and saveData is what copies the current screen values
                // into it.
                saveData();

                uploadInfo();

                break;
        }
    }

    //选择省市地址
    private void showPickerView() {
        final int optionColor = Color.parseColor("#333333");
        // The listener receives the three wheel indexes; oneList, secondList, thirdList and
        // countryCodeList are parallel structures indexed the same way.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String lastName = tvProvince.getText().toString();
                // Indexes outside the current lists end the selection with no change. The nested
                // lists are only indexed after the outer index has passed its check.
                if (options1 >= mActivity.oneList.size() || options2 >= mActivity.secondList.get(options1).size()
                        || options3 >= mActivity.thirdList.get(options1).get(options2).size()) {
                    return;
                }
                // Example: indexes (2,0,1) give oneList[2].name + secondList[2][0] +
                // thirdList[2][0][1], joined with no separator.
                String name = mActivity.oneList.get(options1).name
                        + mActivity.secondList.get(options1).get(options2)
                        + mActivity.thirdList.get(options1).get(options2).get(options3);

                // The area code is taken from countryCodeList at the same three indexes. It is
                // written both to the activity and to the cached info.
                mActivity.bankAreaCode = mActivity.countryCodeList.get(options1).get(options2).get(options3);
                LogUtils.e("银行区域code:" + mActivity.bankAreaCode);
                mActivity.mUserAuthStatusInfo.setBankAreaCode(mActivity.bankAreaCode);
                // A different region invalidates the branch typed for the old one, so the branch
                // is cleared. Choosing the same region again keeps it.
                if (!name.equals(lastName)) {
                    mActivity.branchBankName = null;
                    etBranch.setHint("请输入支行名称");
                    etBranch.setText("");
                }
                tvProvince.setText(name);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(optionColor) //设置选中项文字颜色
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(optionColor)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();

        // Three-level cascade: each province maps to its city list and each city to its county
        // list.
        pvOptions.setPicker(mActivity.oneList, mActivity.secondList, mActivity.thirdList);//三级选择器
        pvOptions.show();
    }


    //银行卡列表
    private void showBankPickerView() {
        final int optionColor = Color.parseColor("#333333");
        // Single-level picker over bankNameList. The bank id comes from bankInfoList at the same
        // index, so the two lists must stay aligned.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String lastName = tvBankname.getText().toString();
                String name = mActivity.bankNameList.get(options1);
                mActivity.bankCode = String.valueOf(mActivity.bankInfoList.get(options1).id);
                mActivity.mUserAuthStatusInfo.setBankid(mActivity.bankCode);
                // As with the region, switching to another bank clears the branch name.
                if (!name.equals(lastName)) {
                    mActivity.branchBankName = null;
                    etBranch.setText("");
                    etBranch.setHint("请输入支行名称");
                }
                tvBankname.setText(name);
            }
        })
                .setTitleText("")
                .setDividerColor(Color.parseColor("#dcdcdc"))
                .setTextColorCenter(optionColor) //设置选中项文字颜色
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleColor(optionColor)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();

        pvOptions.setPicker(mActivity.bankNameList);//一级选择器
        pvOptions.show();
    }


    //上传填写的信息
    public void uploadInfo() {
        // The progress dialog and requestMap are fields shared with the other request methods, and
        // each request replaces both.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        // TreeMap keeps the parameters ordered by key.
        requestMap = new TreeMap<String, String>();
        UserAuthStatusInfo userAuthStatusInfo = mActivity.mUserAuthStatusInfo;

        requestMap.put("usertype", String.valueOf(mActivity.userType));
        requestMap.put("username", userAuthStatusInfo.getUserName());
        requestMap.put("idcardno", userAuthStatusInfo.getUserIdCard());
        requestMap.put("email", userAuthStatusInfo.getUserEmail());
        requestMap.put("areacode", userAuthStatusInfo.getCountryCode());
        requestMap.put("address", userAuthStatusInfo.getReceiveAddress());
        requestMap.put("bankid", userAuthStatusInfo.getBankid());
        // The bank name is taken from the field, while the other bank values come from the cached
        // info that saveData just updated.
        requestMap.put("bankname", tvBankname.getText().toString());
        requestMap.put("bankbranch", userAuthStatusInfo.getBankBranchName());
        requestMap.put("bankareacode", userAuthStatusInfo.getBankAreaCode());
        requestMap.put("cardnumber", etCardNumStr);
        requestMap.put("phone", mPhone);
        // Company name and credit code are sent for every user type except 1.
        if (mActivity.userType != 1) {
            requestMap.put("companyname", userAuthStatusInfo.getCompanyname());
            requestMap.put("uscid", userAuthStatusInfo.getUscid());
        }

        GoomaHttpApi.httpRequest(mActivity, URLs.CPCN_V2_SUBMIT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);

                // Parses the response into a map restricted to the status and bankid keys.
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(mActivity, resultStr, new String[]{"status", "bankid"});
                if (responseData.getErrcode() == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    if (map != null && map.containsKey("status")) {
                        int status = Integer.parseInt(map.get("status"));
                        String bankId = map.get("bankid");
                        // Status selects the verification route. 15 asks for an SMS code and 18
                        // for a transfer amount; both dialogs then call sendFirstSmsCode with the
                        // returned bankId. 30 needs no verification and goes straight to marking
                        // the card bound and opening the account. Any other status only shows the
                        // server message, and a non-zero errcode leads to no action here.
                        if (status == 15) {//短信验证码确认
                            showBankSmsDialog(bankId);
                        } else if (status == 18) {//发起打小数点验证
                            showBusinessBankDialog(bankId);
                        } else if(status ==30){//直接开户
                            setBindBankCardSuces();
                            openAccount();
                        }else{
                            ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                        }

                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActivity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });


    }


    private void showBankSmsDialog(final String bankId) {
        // The dialog is shown before its window is set up: setContentView on the window of the
        // shown dialog replaces the standard AlertDialog layout with the custom one.
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();

        Window window = dlg.getWindow();
        // 设置背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_sign_bank_sms);
        // AlertDialog windows carry FLAG_ALT_FOCUSABLE_IM by default, which keeps the soft
        // keyboard from opening for the code field; clearing it lets the user type.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        tvTitle.setText("温馨提示");

        TextView tvHint = (TextView) window.findViewById(R.id.tvHint);
        tvHint.setText("请输入手机短信验证码");

        final EditText etCode = (EditText) window.findViewById(R.id.et_verify_code);

        TextView tv_send_code = (TextView) window.findViewById(R.id.tv_send_code);
        // The send-code button in this layout is hidden, so the dialog only accepts a code that
        // has already arrived.
        tv_send_code.setVisibility(View.GONE);
        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString();
                // An empty code keeps the dialog open. Touches outside do not dismiss it, because
                // of setCanceledOnTouchOutside(false).
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtil.showToastMessage(mActivity, "请输入短信验证码");
                    return;
                }

                // The keyboard is hidden before dismiss, while the clicked view's window token is
                // still attached.
                sendFirstSmsCode(code, bankId);
                hideSoft(v);
                dlg.dismiss();
            }
        });
    }


    /**
     * Same layout handling as showBankSmsDialog, but for the route where the card has to be
     * confirmed by the amount transferred to it.
     */
    private void showBusinessBankDialog(final String bankId) {
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();

        Window window = dlg.getWindow();
        // 设置背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_sign_bank_business);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        tvTitle.setText("温馨提示");

        TextView tvHint = (TextView) window.findViewById(R.id.tvHint);
        tvHint.setText("请输入绑定的企业银行卡收到的转账金额");

        final EditText etMoney = (EditText) window.findViewById(R.id.etMoney);

        TextView tvOk = (TextView) window.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etMoney.getText().toString();
                if (StringUtils.isNullOrEmpty(code)) {
                    ToastUtil.showToastMessage(mActivity, "请输入银行卡到账金额");
                    return;
                }

                // The entered amount goes to the same endpoint as an SMS code, in the code
                // parameter, together with the bankId.
                sendFirstSmsCode(code, bankId);
                hideSoft(v);
                dlg.dismiss();
            }
        });
    }


    /**
     * 隐藏输入法
     */
    public void hideSoft(View view) {
        // Hides the keyboard attached to the window of the view passed in.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Runs after onCreateView and again on every return to this fragment, for example from the
     * bank search page. The activity's bankName and branchBankName therefore win over what
     * initData filled in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mActivity.branchBankName != null)
            etBranch.setText(mActivity.branchBankName);
        String lastName = tvBankname.getText().toString();
        String name = mActivity.bankName;
        // A bank name differing from the field clears the branch. If mActivity.bankName is null,
        // equals returns false, so the branch is cleared and the bank name field shows empty text.
        if (!lastName.equals(name)) {
            mActivity.branchBankName = null;
            etBranch.setText("");
            etBranch.setHint("请输入支行名称");
        }
        tvBankname.setText(name);
    }

    /**
     * Posts the entered code, or the transfer amount, with the bankid returned by uploadInfo.
     */
    private void sendFirstSmsCode(String code, String bankid) {
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        requestMap.put("code", code);
        requestMap.put("bankid", bankid);
        GoomaHttpApi.httpRequest(mActivity, URLs.CPCN_V2_SMS_CODE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                // The server message is shown and the flow moves on to marking the card bound and
                // opening the account; the handler does not branch on errcode.
                ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                setBindBankCardSuces();
                openAccount();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActivity, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    private void saveData() {

        UserAuthStatusInfo userAuthStatusInfo = mActivity.mUserAuthStatusInfo;
        // Sets the cached progress index to 1 and copies every bank field from the screen and from
        // the activity's shared codes into the cached info.
        userAuthStatusInfo.setCurrentIndex(1);
        userAuthStatusInfo.setBankid(mActivity.bankCode);
        userAuthStatusInfo.setBankCarNum(etCardNumStr);
        userAuthStatusInfo.setBankname(tvBankname.getText().toString());
        userAuthStatusInfo.setBankAreaCode(mActivity.bankAreaCode);
        userAuthStatusInfo.setBankAreaInfo(tvProvince.getText().toString());
        userAuthStatusInfo.setBankBranchName(etBranch.getText().toString());
        userAuthStatusInfo.setBankPhone(mPhone);

        // Persists the updated info locally so that initData can restore it on a later visit.
        mActivity.saveUserAuthInfoLocal();
    }

    private void setBindBankCardSuces() {

        // Global flag recording that the bank card is bound; it is set just before each
        // openAccount call.
        globalContext.setProperty("isBindBank", "1");
    }

    private void openAccount() {
        // Sends an empty parameter map; the server works from the data already submitted.
        pressDialogFragment = DialogUtil.showProgressDialog(mActivity, pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(mActivity, URLs.CPCP_V2_OPPEN_ACCOUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                LogUtils.e("openAccount===== doSuccess");
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(mActivity, resultStr, new String[]{"status"});
                ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                int errCode = responseData.getErrcode();
                if (errCode == 0) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    // In this response, status 30 means face verification is pending and the
                    // face-verify screen is opened. In uploadInfo's response, 30 meant direct
                    // account opening. Status 40 triggers unBindBankAccount, and other values only
                    // show the toast.
                    int status = Integer.parseInt(map.get("status"));
                    if (status == 30) {//等待人脸识别
                        UIHelper.goFaceVerifyActy(mActivity);
                    } else if (status == 40) {//失败
                        unBindBankAccount();
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(mActivity, msg);
            }

            @Override
            public void doFailureNext(String resultStr) {
            	DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<HashMap<String, String>> responseData = ProcessNetData.processHashMap(mActivity, resultStr, new String[]{"status"});
                ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());
                int errCode = responseData.getErrcode();
                if (errCode == -1) {
                    HashMap<String, String> map = responseData.getDatainfo();
                    int status = Integer.parseInt(map.get("status"));
                    if (status == 30) {//等待人脸识别
                        UIHelper.goFaceVerifyActy(mActivity);
                    } else if (status == 40) {//失败
                        unBindBankAccount();
                    }
                }
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


    //开户失败，则解除银行卡绑定，清除本地缓存数据
    private void unBindBankAccount() {


        // The local cache is cleared before the unbind request is sent, so it is gone even if the
        // request fails. No progress dialog is shown for this call.
        mActivity.clearUserAuthInfoLocal();
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(mActivity, URLs.CPCN_V2_UNBIND_BANK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(mActivity, resultStr);
                ToastUtil.showToastMessage(mActivity, responseData.getErrmsg());

                // The reset dialog appears only after a successful unbind response; on failure the
                // user sees just the toast.
                showClearUserAuthDialog();
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(mActivity, msg);
            }
        });

    }

    /**
     * Tells the user that account opening failed. Confirming clears the local cache again and
     * unwinds the fragment back stack.
     */
    private void showClearUserAuthDialog() {

        final GumaDialogSure dialogSure = new GumaDialogSure(mActivity);
        dialogSure.setTvContent("开户失败，需要重新提交信息进行开户操作");
        dialogSure.show();
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                mActivity.clearUserAuthInfoLocal();


                FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
                int count = fragmentManager.getBackStackEntryCount();
                // Pops count-1 entries and leaves the bottom one. For example, count 3 gives pops
                // at i=2 and i=1, leaving one entry. With a count of 0 or 1 nothing is popped.
                // popBackStack is asynchronous, so the pops are queued rather than done at once.
                for (int i = count - 1; i > 0; i--) {
                    fragmentManager.popBackStack();
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife-bound views; they must not be touched after this point.
        unbinder.unbind();
    }
}
