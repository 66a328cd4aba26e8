/*
 * Lets the user close an after-sale return request for the order id passed in the "order_id"
 * intent extra, giving a written reason. Commit refuses an empty reason, then shows a confirm
 * dialog warning that a closed request can't be raised again, and only on OK posts orderid and
 * memo to BUY_RETURN_GOOD_CANCEL. On errcode 0 it sets RESULT_OK and finishes so the caller can
 * react; any other reply leaves the screen open with the server's message as a toast.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class BuyCloseReturnGoodsActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etCloseApplyReason)
    EditText etCloseApplyReason;
    @BindView(R.id.tvCommit)
    TextView tvCommit;

    /**
     * Set from the "order_id" extra in initData and sent as orderid.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_close_return_good);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        orderId = getIntent().getStringExtra("order_id");
        tvTitle.setText("关闭售后申请");
    }

    @OnClick({R.id.backRl, R.id.tvCommit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvCommit:
                String inputStr = etCloseApplyReason.getText().toString();
                // An empty reason ends the click here with a toast; no dialog opens.
                if(StringUtils.isNullOrEmpty(inputStr)){
                    ToastUtil.showToastMessage(this, "请填写关闭售后原因");
                    break;
                }
                showCancleDialog(inputStr);
                break;
            default:
                break;

        }
    }

    private void showCancleDialog(final String closeReason){
        final GumaDialogSureCancel dialogSureCancel = new GumaDialogSureCancel(this);
        TextView tvContent = dialogSureCancel.getTvContent();
        // Html.fromHtml turns the markup into a line break and a red second sentence.
        tvContent.setText(Html.fromHtml("请再次确认要关闭此次的售后申请吗？<br/> <font color='#ff003c'>关闭后将不允许再次发起售后申请。</font>"));
        // Listeners set after show still work, since they are only read when a button is clicked.
        dialogSureCancel.show();
        dialogSureCancel.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so only the progress dialog is on
                // screen while it runs.
                dialogSureCancel.dismiss();
                cancelOrCloseReturnGood(closeReason);
            }
        });
        dialogSureCancel.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * 取消退货
     */
    private void cancelOrCloseReturnGood(String memo) {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("orderid", orderId);
        // click already rejects empty input, so on this path the memo is always sent.
        if (!StringUtils.isNullOrEmpty(memo)) {
            requestMap.put("memo", memo);
        }
        GoomaHttpApi.httpRequest(this, URLs.BUY_RETURN_GOOD_CANCEL, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                BuyCloseReturnGoodsActivity acty = BuyCloseReturnGoodsActivity.this;
                ResponseData responseData = ProcessNetData.disposeCommonResponseData(acty, resultStr);
                // The server's message is shown whether or not the request succeeded.
                ToastUtil.showToastMessage(acty, responseData.getErrmsg());
                if(responseData.getErrcode() == 0){
                    // RESULT_OK is set only on errcode 0; on any other code the activity stays
                    // open for another try.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(BuyCloseReturnGoodsActivity.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });

    }

}
