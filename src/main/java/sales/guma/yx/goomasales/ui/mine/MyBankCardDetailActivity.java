/*
 * Shows one bank card's details, chosen by the "id" and "banktype" extras that the list screen
 * sends. init reads both extras and sets the title from banktype. getBankCardInfo then sends the
 * stored id to the detail endpoint and copies the returned fields into the text views. init has to
 * run first because the request uses the id it stores.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BankCardDetailBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;

/**
 * 银行卡详情
 */

public class MyBankCardDetailActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankCardNum)
    TextView tvBankCardNum;
    @BindView(R.id.tvAccountType)
    TextView tvAccountType;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvAccountNum)
    TextView tvAccountNum;
    @BindView(R.id.tvAccountPhone)
    TextView tvAccountPhone;

    /**
     * The card id from the "id" extra; it is sent as the request's only parameter.
     */
    private String id;
    private String banktype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card_detail);
        ButterKnife.bind(this);
        init();
        getBankCardInfo();
    }

    private void init() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        banktype = intent.getStringExtra("banktype");
        // Only the exact string "1" gives the withdrawal-card title. "2", any other value, or a
        // missing extra all give the top-up-card title.
        if ("1".equals(banktype)) {
            tvTitle.setText("提现银行卡");
        } else {
            tvTitle.setText("充值银行卡");
        }
    }

    /**
     * 获取银行卡详情信息
     */
    private void getBankCardInfo() {
        // requestMap is inherited from BaseActivity and rebuilt here so that it holds only the id.
        requestMap = new TreeMap<>();
        requestMap.put("id", id);
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BANK, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<BankCardDetailBean> responseData = ProcessNetData.processBankCardDetailBean(resultStr);
                BankCardDetailBean model = responseData.model;
                // A null model leaves every field with its layout text, the same result as a
                // failed request.
                if (model != null) {
                    tvBankName.setText(model.getBankname());
                    tvBankCardNum.setText(model.getCradnumber());
                    tvAccountType.setText(model.getType());
                    tvAccountName.setText(model.getName());
                    tvNumber.setText(model.getIdcard());
                    // The card number is shown in both tvBankCardNum and tvAccountNum.
                    tvAccountNum.setText(model.getCradnumber());
                    tvAccountPhone.setText(model.getPhone());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * Tapping the back row finishes the activity.
     */
    @OnClick(R.id.backRl)
    public void onViewClicked() {
        finish();
    }
}
