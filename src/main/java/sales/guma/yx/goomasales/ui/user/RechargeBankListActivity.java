/*
 * Shows the banks that support quick recharge, each with its per-transaction and daily limits.
 * When a "bankid" extra is given, the matching bank is shown in a separate header row and left out
 * of the list. getData requests the type "2" bank list and splits the reply between that header
 * and the list shown by RechargeBankListAdapter. Limits are shortened to 万 or 千万 units by
 * getFriendlyNum.
 */
package sales.guma.yx.goomasales.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BankInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 快捷充值支持的银行列表
 */
public class RechargeBankListActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    @BindView(R.id.rlBank)
    RelativeLayout rlBank;
    private List<BankInfo> list;
    private RechargeBankListAdapter adapter;
    /**
     * Id of the bank to show in the header; when it is null or empty the header stays hidden and
     * every bank goes into the list.
     */
    private String bankid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_bank_list);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        tvTitle.setText("快捷充值说明");
        bankid = getIntent().getStringExtra("bankid");
        if (StringUtils.isNullOrEmpty(bankid)) {
            rlBank.setVisibility(View.GONE);
        } else {
            rlBank.setVisibility(View.VISIBLE);
        }
        list = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the same list instance that getData fills, so adding items and calling
        // notifyDataSetChanged is enough to show them.
        adapter = new RechargeBankListAdapter(R.layout.bank_list, list);
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.backRl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }

    public void getData() {
        pressDialogFragment = DialogUtil.showProgressDialog(RechargeBankListActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", "2");

        GoomaHttpApi.httpRequest(this, URLs.GET_BANK_LIST, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<List<BankInfo>> responseData = ProcessNetData.processBankList(RechargeBankListActivity.this, resultStr);
                // The list is used without checking errcode, so the loop relies on processBankList
                // returning a non-null list.
                List<BankInfo> bankInfoList = responseData.getDatainfo();
                for (int i = 0; i < bankInfoList.size(); i++) {
                    BankInfo bankInfo = bankInfoList.get(i);
                    // A bank whose id equals bankid fills the header image and limit text instead
                    // of being added to the list. If several banks match, the last one wins the
                    // header.
                    if (null != bankid && bankid.equals(bankInfo.id)) {
                        GlideUtils.showImage(RechargeBankListActivity.this, bankInfo.img, ivImg);
                        tvLimit.setText("单笔限额：" + getFriendlyNum(bankInfo.singlelimit)
                                + "元，单日限额：" + getFriendlyNum(bankInfo.dailylimit) + "元");
                    } else {
                        list.add(bankInfo);
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(RechargeBankListActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    // 根据数值的大小来返回不同的形式
    private String getFriendlyNum(int num) {
        if (num < 0) {
            return "0";
        }
        if (num >= 10000000) {
            // The pattern "0.##" drops trailing zeros, so 20000000 prints as "2千万" rather than
            // "2.00千万".
            DecimalFormat format = new DecimalFormat("0.##");
            double num1 = num/10000000.0;
            String sNum1 = format.format(num1);
            return sNum1 + "千万";
        }
        if (num >= 10000) {
            DecimalFormat format = new DecimalFormat("0.##");
            double num1 = num/10000.0;
            String sNum1 = format.format(num1);
            return sNum1 + "万";
        }
        return String.valueOf(num);
    }
}
