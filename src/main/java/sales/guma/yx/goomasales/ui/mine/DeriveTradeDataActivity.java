/*
 * Lets the user pick monthly bill periods and have those bills emailed. On creation the exportable
 * dates are loaded from the server into a recycler adapter, and tapping a child view in a row
 * flips that item's checked flag. Sending gathers the checked dates into a comma-separated string.
 * It requires at least one date and a non-empty mail address, then asks for confirmation before
 * posting both to the server. The list field is shared by the adapter, the row listener and the
 * send check, and it is replaced when the dates arrive.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import sales.guma.yx.goomasales.bean.ExportBillDates;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.ui.mine.adapter.DeriveTradeAdapter;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 导出交易数据
 */
public class DeriveTradeDataActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvSend)
    TextView tvSend;


    @BindView(R.id.etMailAddress)
    EditText etMailAddress;
    private DeriveTradeAdapter adapter;

    /**
     * After getDatesList this is the same list object the adapter displays, so the listeners can
     * index into it with adapter positions.
     */
    private List<ExportBillDates> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_derive_trade_data);
        ButterKnife.bind(this);

        init();

        getDatesList();
    }

    private void init() {

        tvTitle.setText("导出账单");
        // An empty list lets the screen render before the date request returns.
        list = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));

        adapter = new DeriveTradeAdapter(R.layout.date_item, list);
        rv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is toggled in place and only its row is refreshed. The position is
                // applied directly to the field list, which matches the adapter data because both
                // refer to one object.
                ExportBillDates dateItem = list.get(position);
                dateItem.setChecked(!dateItem.isChecked());
                adapter.notifyItemChanged(position);
            }
        });

    }

    @OnClick({R.id.backRl, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvSend:

                //校验
                boolean isChecked = false;
                // Each checked date is followed by a comma, so checking dates A and B builds
                // "A,B,".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    ExportBillDates dateItem = list.get(i);
                    if (dateItem.isChecked()) {
                        isChecked = true;
                        stringBuilder.append(dateItem.getDatevalue());
                        stringBuilder.append(",");
                    }
                }

                // The selection is validated before the address, so an empty selection is reported
                // first even when the address is also empty.
                if (!isChecked) {
                    ToastUtil.showToastMessage(getApplicationContext(), "请至少选择一个月份的月度账单");
                    return;
                }

                String address = etMailAddress.getText().toString();
                // Only emptiness is checked, and the address format is left for the server to
                // judge.
                if(StringUtils.isNullOrEmpty(address)){
                    ToastUtil.showToastMessage(getApplicationContext(), "请输入您的接收邮箱地址");
                    return;
                }
                // Drops the trailing comma, turning "A,B," into "A,B". The earlier check
                // guarantees at least one appended comma, so the string is never empty here.
                String dates = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                LogUtils.e("dates: " + dates);
                showConfirmDialog(address,dates);

                break;
        }
    }

    private void send2Email(String mail, String dates) {

        pressDialogFragment = DialogUtil.showProgressDialog(this,
                pressDialogFragment, "");
        // A new TreeMap per request keeps the keys sorted and keeps earlier parameters from
        // leaking into this request.
        requestMap = new TreeMap<String, String>();
        requestMap.put("mail", mail);
        requestMap.put("dates", dates);
        GoomaHttpApi.httpRequest(DeriveTradeDataActivity.this, URLs.SEND_BILL_2EMAIL, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        ResponseData responseData = ProcessNetData.disposeCommonResponseData(DeriveTradeDataActivity.this, resultStr);
                        // The server's message is shown whatever the error code, so both success
                        // and rejection reach the user through it.
                        ToastUtil.showToastMessage(DeriveTradeDataActivity.this, responseData.getErrmsg());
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

    private void getDatesList() {
        pressDialogFragment = DialogUtil.showProgressDialog(this,
                pressDialogFragment, "");
        requestMap = new TreeMap<String, String>();
        GoomaHttpApi.httpRequest(DeriveTradeDataActivity.this, URLs.GET_BILL_EXPORT_DATES, requestMap,
                new AbsResponsHandler() {
                    @Override
                    public void doSuccess(String resultStr) {
                        DialogUtil.dismissProgressDialog(pressDialogFragment);
                        // The parsed model replaces the field list and is handed to the adapter,
                        // keeping the adapter and the listeners on one shared list.
                        ResponseData<List<ExportBillDates>> responseData = ProcessNetData.disposeResponseList(ExportBillDates.class, resultStr);
                        list = responseData.model;
                        adapter.setNewData(list);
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

    private void showConfirmDialog(final String mail, final String dates) {
        // A new dialog is built for each send. Its OK button dismisses the dialog and then sends,
        // while Cancel only dismisses it.
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        dialogSureCancel.setTvContent("您确定发送吗");
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
                // The mail and dates passed in are the values validated when Send was tapped; they
                // are captured as final parameters.
                send2Email(mail,dates);

            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }
}
