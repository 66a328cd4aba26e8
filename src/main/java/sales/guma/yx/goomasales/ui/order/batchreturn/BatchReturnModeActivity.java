/*
 * Confirms a batch self-pickup return. The return parameters and the pickup address arrive as
 * Intent extras, and the contact and address are shown on screen. Pressing confirm only opens a
 * sure/cancel dialog, and just that dialog's OK button calls applyReturnGoods, which posts the
 * stored fields. If every returned item reports issuccess 1, the batch apply screen is closed and
 * the success screen opens with the first item's code. The activity finishes whenever the response
 * carries a list.
 */
package sales.guma.yx.goomasales.ui.order.batchreturn;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.BatchReturnBean;
import sales.guma.yx.goomasales.bean.SelfAddressBean;
import sales.guma.yx.goomasales.bean.SelfParamBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * 批量申请退货方式
 */

public class BatchReturnModeActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Filled in init from the "selfParamBean" extra; it supplies the item ids, memo and optional
     * desc for the request.
     */
    private SelfParamBean selfParamBean;
    /**
     * Address code taken from the "addressBean" extra and sent as addresscode.
     */
    private String code;
    private PopupWindow tipsPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_return_mode);
        ButterKnife.bind(this);
        // init has to run after bind because it writes into the bound views.
        init();
    }

    private void init() {
        tvTitle.setText("退货方式");
        Intent intent = getIntent();
        selfParamBean = (SelfParamBean) intent.getSerializableExtra("selfParamBean");
        SelfAddressBean addressBean = (SelfAddressBean) intent.getSerializableExtra("addressBean");
        code = addressBean.getCode();
        tvPhone.setText(addressBean.getName() + "   " + addressBean.getPhone());
        tvAddress.setText(addressBean.getAddress());
    }

    @OnClick({R.id.backRl, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvConfirm:
                // Confirm does not submit directly; submission happens only through the dialog's
                // OK listener.
                showBeforePayHintDialog();
                break;
        }
    }
    /**
     * 提交申请
     */
    private void applyReturnGoods() {
        // Each of the three callbacks below dismisses this progress dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // requestMap and pressDialogFragment are inherited fields; a fresh TreeMap drops any
        // earlier parameters and keeps the keys in sorted order.
        requestMap = new TreeMap<String, String>();
        requestMap.put("itemids", selfParamBean.itemid);
        requestMap.put("memo", selfParamBean.memo);
        // The desc key is left out entirely when it is null or empty, rather than sent blank.
        if (!StringUtils.isNullOrEmpty(selfParamBean.desc))
            requestMap.put("desc", selfParamBean.desc);
        requestMap.put("price", "0");
        requestMap.put("type", "2");
        requestMap.put("addresscode", code);

        GoomaHttpApi.httpRequest(this, URLs.BATCH_RETURN_GOODS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // model is null when the response holds no list; that case shows errmsg and keeps
                // the screen open.
                ResponseData<List<BatchReturnBean>> responseData = ProcessNetData.disposeResponseList(BatchReturnBean.class, resultStr);
                List<BatchReturnBean> list = responseData.model;
                if (list != null) {
                    boolean isAllSuccess = true;
                    // The loop stops at the first item whose issuccess is not 1 and toasts only
                    // that item's id. For example, with results 1, 0, 0 only the second item is
                    // reported.
                    for (int i = 0; i < list.size(); i++) {
                        BatchReturnBean bean = list.get(i);
                        if (bean.getIssuccess() != 1) {
                            isAllSuccess = false;
                            ToastUtil.showToastMessage(getApplicationContext(), "订单编号：" + bean.getItemid() + "申请失败");
                            break;
                        }
                    }
                    if (isAllSuccess) {
                        // Closes the earlier batch apply screen so that going back from the
                        // success screen skips it.
                        AppManager.getAppManager().finishActivity(BatchApplyReturnGoodActivity.class);
                        UIHelper.goReturnSelfSuccessActy(BatchReturnModeActivity.this, list.get(0).getCode());
                    }
                    // This also runs after a partial failure, so the user lands on the previous
                    // screen once the toast has been shown.
                    finish();
                } else {
                    ToastUtil.showToastMessage(getApplicationContext(), responseData.getErrmsg());
                }
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(getApplicationContext(), msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    /**
     * 温馨提示dialog
     */
    private void showBeforePayHintDialog() {
        final GumaDialogSureCancel dlg = new GumaDialogSureCancel(this);
        dlg.show();
        dlg.setTvTitle("温馨提示");
        dlg.setTvCancel("取消");
        dlg.setTvOk("确认自提");
        dlg.getTvContent().setText("确认自提物品？");
        TextView tvTip = dlg.getTvTip();
        // The tip line is made visible and left-aligned in grey to hold the 48-hour pickup notice
        // under the main question.
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setGravity(Gravity.LEFT);
        tvTip.setTextColor(getResources().getColor(R.color.tc666));
        tvTip.setText("若超过48小时仍未自提，平台将快递到付退回物品");

        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before submitting, so only the progress dialog stays on
                // screen during the request.
                dlg.dismiss();
                applyReturnGoods();
            }
        });
    }

}
