/*
 * Lets the user enter the phone number reserved for a bank card and submits it with the "type"
 * value "2" to start quick recharge. The "flag", "amount" and "type" extras are read once in
 * initView, and only flag 1 allows submission. On a successful reply, the returned status decides
 * the next step: open the verification-code page, do nothing, or show the server message and
 * close. The inherited requestMap and pressDialogFragment fields hold the current request and its
 * progress dialog.
 */
package sales.guma.yx.goomasales.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class RechargeBankCardActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    /**
     * Trimmed phone number taken from etNum when confirm is pressed; commitBankInfo sends it and
     * passes it on to the verification page.
     */
    private String number;

    /**
     * Only the value 1 lets the confirm button submit; the default from getIntExtra is 0, so a
     * launch without the extra never sends anything.
     */
    private int flag;
    /**
     * Passed through unchanged to the verification-code page together with type; this class does
     * not read it.
     */
    private String amount;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag",0);
        amount = intent.getStringExtra("amount");
        type = intent.getStringExtra("type");
        tvTitle.setText("快捷充值");
        tvConfirm.setText("下一步");
    }

    @OnClick({R.id.ivClose, R.id.tvConfirm, R.id.backRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                etNum.setText("");
                break;
            // An empty or all-blank entry shows a toast and returns before any request is made;
            // with a number present, nothing happens unless flag is 1.
            case R.id.tvConfirm:
                number = etNum.getText().toString().trim();
                if(StringUtils.isNullOrEmpty(number)){
                    ToastUtil.showToastMessage(getApplicationContext(),"请输入银行卡预留手机号");
                    return;
                }
                if(1 == flag ){
                    commitBankInfo();
                }
                break;
            case R.id.backRl:
                finish();
                break;
        }
    }

    /**
     * Posts type "2" and the phone number to SUBMIT_BANKINFO, showing a progress dialog until the
     * reply arrives.
     */
    private void commitBankInfo(){
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", "2");
        requestMap.put("phone", number);

        GoomaHttpApi.httpRequest(this, URLs.SUBMIT_BANKINFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The reply is parsed into a map holding only the "status" and "bankid" keys.
                ResponseData<HashMap<String,String>> responseData = ProcessNetData.processHashMap(
                        RechargeBankCardActivity.this, resultStr, new String[]{"status", "bankid"});

                if (responseData.getErrcode() == 0) {
                    HashMap<String,String> map = responseData.getDatainfo();
                    // A reply with errcode 0 but no map or no "status" key only shows the server
                    // message as a toast; a non-zero errcode does nothing further here.
                    if (null != map && map.containsKey("status")) {
                        int status = Integer.parseInt(map.get("status"));
                        String bankId = map.get("bankid");

                        // Status 15 opens the code-entry page with number, amount, type and the
                        // returned bankid. Status 30 shows the message and closes this page.
                        // Status 18, and any other value, leaves the page as it is.
                        if (status == 15) {
                            //跳转快捷支付验证码输入页面
                            UIHelper.goVerifyCodeActy(RechargeBankCardActivity.this,number,amount,type,bankId);
                        } else if (status == 18) {
                            // 18：无需处理
                        } else if (status == 30) {
                            showCommonMsgDialog(responseData.getErrmsg());
                            finish();
                        }

                    } else {
                        ToastUtil.showToastMessage(getApplicationContext(),responseData.getErrmsg());
                    }
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(),msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
