/*
 * Runs the bank-transfer recharge screen. It takes a TransferBean from the launching intent and
 * shows a fixed list of nine banks. The user picks one bank and acknowledges a notice, then
 * confirms in a dialog, which submits the recharge request. Row taps record bankname and bankid
 * and keep a single row checked. Only when both the acknowledgement and a bank are set does tvSure
 * open showConfirmDialog, whose OK button calls commitChargeInfo. On success, the returned code
 * and bank name are written into the TransferBean before the transfer detail screen opens.
 */
package sales.guma.yx.goomasales.ui.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BankCardBean;
import sales.guma.yx.goomasales.bean.TransferBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class RechargeBankTipActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvSure)
    TextView tvSure;
    /**
     * Set to true only by tapping llCheck and never reset, so once acknowledged it stays true
     * while this activity lives.
     */
    private boolean isChecked;
    private List<BankCardBean> list;
    private RechargeBankAdapter adapter;
    /**
     * Read from the intent extra "transferBean" and dereferenced without a null check in
     * showConfirmDialog and commitChargeInfo, so the launcher is expected to supply it.
     */
    private TransferBean transferBean;
    /**
     * Null until a bank row is tapped; the emptiness of bankname is what blocks submission, and
     * bankid is what the request sends.
     */
    private String bankname;
    private String bankid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_bank_tips);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        tvTitle.setText("转账充值");
        transferBean = (TransferBean) getIntent().getSerializableExtra("transferBean");
        list = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares this same list instance, so the beans added below appear once
        // notifyDataSetChanged is called.
        adapter = new RechargeBankAdapter(R.layout.recharge_bank_item, list);
        rv.setAdapter(adapter);
        // The order of these adds fixes both the display order and the position index that the row
        // click listener uses to look up a bean.
        BankCardBean bankCardBean1 = new BankCardBean("102", "", "工商银行", "");
        BankCardBean bankCardBean2 = new BankCardBean("301", "", "交通银行", "");
        BankCardBean bankCardBean3 = new BankCardBean("309", "", "兴业银行", "");
        BankCardBean bankCardBean4 = new BankCardBean("306", "", "广发银行", "");
        BankCardBean bankCardBean5 = new BankCardBean("307", "", "平安银行", "");
        BankCardBean bankCardBean6 = new BankCardBean("302", "", "中信银行", "");
        BankCardBean bankCardBean7 = new BankCardBean("303", "", "光大银行", "");
        BankCardBean bankCardBean8 = new BankCardBean("308", "", "招商银行", "");
        BankCardBean bankCardBean9 = new BankCardBean("305", "", "民生银行", "");
        list.add(bankCardBean1);
        list.add(bankCardBean2);
        list.add(bankCardBean3);
        list.add(bankCardBean4);
        list.add(bankCardBean5);
        list.add(bankCardBean6);
        list.add(bankCardBean7);
        list.add(bankCardBean8);
        list.add(bankCardBean9);
        adapter.notifyDataSetChanged();
    }

    private void initListener() {
        // Fires only for child views the adapter registers as clickable; the row container
        // rlContent is the only one handled here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rlContent:
                        BankCardBean bankCardBean = list.get(position);
                        bankname = bankCardBean.getBankname();
                        bankid = bankCardBean.getId();
                        // Makes the selection exclusive. For example, tapping position 2 after
                        // position 5 sets item 2 checked and item 5 unchecked, since every other
                        // index compares unequal.
                        for (int i = 0; i < list.size(); i++) {
                            BankCardBean bankCardBean1 = list.get(i);
                            bankCardBean1.setChecked(position == i);
                        }
                        // A full refresh redraws both the newly checked row and the previously
                        // checked one.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.backRl,R.id.llCheck,R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.llCheck:
                // One-way: tapping llCheck again keeps it checked and does not toggle it off.
                isChecked = true;
                ivCheck.setImageResource(R.mipmap.check);
                break;
            case R.id.tvSure:
                // The acknowledgement is checked before the bank, so a user missing both sees only
                // the notice message first.
                if (!isChecked){
                    ToastUtil.showToastMessage(getApplicationContext(), "请先阅读重要通知，并勾选“我已知晓”");
                    return;
                }
                if (StringUtils.isNullOrEmpty(bankname)) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请选择充值银行");
                    return;
                }else {
                    showConfirmDialog();
                }
                break;
        }
    }

    private void showConfirmDialog() {
        GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        // Html.fromHtml renders the bank name in red, and the amount is concatenated directly into
        // the text.
        tvContent.setText(Html.fromHtml("您确定要用<font color='#ff003c'>" + bankname + "</font>充值" + transferBean.amount + "元吗？"));
        dialogSureCancel.setTvCancel("取消");
        dialogSureCancel.setTvOk("确定");
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before the network call starts, so a second tap cannot submit
                // again from this dialog.
                dialogSureCancel.dismiss();
                commitChargeInfo();
            }
        });

        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
        dialogSureCancel.show();
    }

    private void commitChargeInfo() {
        // This progress dialog is dismissed in all three handler callbacks below, so it does not
        // stay on screen after any outcome.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // requestMap is an inherited field, and the TreeMap keeps the parameter keys in sorted
        // order.
        requestMap = new TreeMap<>();
        requestMap.put("amount", transferBean.amount);
        requestMap.put("type", transferBean.banktype);
        requestMap.put("bankid", bankid);
        GoomaHttpApi.httpRequest(this, URLs.SUBMMIT_V2_USER_RECHARGE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // The parsed response's model carries the recharge code that the detail screen is
                // given through the bean.
                ResponseData<String> responseData = ProcessNetData.processRechargeBean(resultStr);
                String code = responseData.model;
                // Mutates the same TransferBean received from the intent and forwards it, so the
                // next screen gets the amount, the chosen bank name and the code together.
                transferBean.rechargebankname = bankname;
                transferBean.code = code;
                UIHelper.goTransferDetailActy(RechargeBankTipActivity.this, transferBean);
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // Shows the failure message passed to doFailure as a long toast, and the user
                // stays on this screen to retry.
                ToastUtil.showToastMessage(RechargeBankTipActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
