/*
 * Shows a contract-signing gate screen. On creation it disables the sign button, starts a
 * five-second countdown and, at the same time, requests an initial contract for the "type" extra.
 * The end of the countdown enables the sign button, and a successful request stores its model as
 * contractBean. A sign click refuses while contractBean is null; otherwise it hands the bean to
 * one of two signing screens by type and closes this one.
 */
package sales.guma.yx.goomasales.ui.ssq;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ContractBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class SignContractActivity1 extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvLater)
    TextView tvLater;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvTips)
    TextView tvTips;
    /**
     * Kept so onDestroy can cancel it; without the cancel, onFinish could still run against this
     * screen's views after it is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Sent as the request parameter, copied into the returned bean, and "3" selects the alternate
     * signing screen.
     */
    private String type;
    private ContractBean contractBean;
    /**
     * Overwritten by the intent extra in initView, so it may end up null; it is passed unchanged
     * to the detail signing screen.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_contract_1);
        ButterKnife.bind(this);
        initView();
        startCountDownTimer();
        getData();
    }

    private void initView() {
        tvTitle.setText("合同签约");
        type = getIntent().getStringExtra("type");
        from = getIntent().getStringExtra("from");
    }

    private void startCountDownTimer() {
        // Sign stays disabled until onFinish, so it cannot be tapped during the countdown even if
        // the contract has already arrived.
        tvSign.setEnabled(false);
        // The extra 100 ms keeps integer division on whole seconds: ticks at about 5100, 4100,
        // 3100, 2100 and 1100 ms show "5s" down to "1s", then onFinish replaces the label.
        countDownTimer = new CountDownTimer(5100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = millisUntilFinished / 1000;
                if (tvStatus != null) {
                    tvStatus.setText(s + "s");
                }
            }

            @Override
            public void onFinish() {
                if (tvStatus != null) {
                    tvStatus.setText("请点击【合同签约】前往签约");
                    tvSign.setEnabled(true);
                    tvSign.setBackgroundResource(R.drawable.shape_frame_yellow_radis4);
                    tvTips.setText("您可以点击【合同签约】前往签约。也可以点击 【以后再签】继续使用拍闲品APP，等平台通知后再进行合同签约。");

                }
            }
        }.start();
    }

    public void getData() {
        // The progress dialog is closed on success, on failure and in the hideLoadingDialog hook
        // alike.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("type", type);
        GoomaHttpApi.httpRequest(this, URLs.INIT_CONTRACT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ContractBean> responseData = ProcessNetData.disposeResponseBean(ContractBean.class, resultStr);
                contractBean = responseData.model;
                // A missing model leaves contractBean null, which a sign click reports as the
                // contract still being generated. The type is stamped onto the bean so the next
                // screen can read it from the bean.
                if (contractBean != null) {
                    contractBean.setType(type);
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

    @OnClick({R.id.backRl, R.id.tvSign, R.id.tvLater})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
            case R.id.tvLater:
                finish();
                break;
            case R.id.tvSign:
                // Reached while the request is pending, after it failed, or when it returned no
                // model.
                if (contractBean == null) {
                    showCommonMsgDialog("电子合同生成中，请耐心等待");
                    return;
                }
                if ("3".equals(type)) {
                    UIHelper.goSignZjContractActy(this, contractBean);
                } else {
                    UIHelper.goSignContractDetailActy(this, contractBean, from);
                }
                // Closing after forwarding means back from the signing screen does not return
                // here.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
