/*
 * Shows the user's cash balance and sends taps on recharge, bank card, bills and withdraw to other
 * screens. The balance is fetched in onCreate. After that it is fetched again in onResume only
 * after an EventBus Message with what == 1 has set a flag. Recharge and withdraw are gated on
 * isUserCertified. Withdraw also needs the stored "isBindBank" property to equal "1", then a
 * server check for pending after-sale deductions and margin shortfall, before the withdrawal web
 * page opens. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.bean.WithdrawCheckInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.dialog.GumaDialogSureClose;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StatusBarUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;
import sales.guma.yx.goomasales.videodemo.FastClickUtil;
import sales.guma.yx.goomasales.view.CustomDialog;

/**
 * @Description: 我的账户现金Acy
 */

public class MyCashActivity extends BaseActivity {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;
    @BindView(R.id.llBank)
    LinearLayout llBank;
    @BindView(R.id.llTradeProcess)
    LinearLayout llTradeProcess;
    @BindView(R.id.llWithDraw)
    LinearLayout llWithDraw;

    /**
     * Gate for the recharge and withdraw buttons in onViewClicked; set in init, then overwritten
     * by the inherited isUserCertified() on every onResume.
     */
    private boolean isUserCertified;
    /**
     * Set by handlerMessage and cleared in onResume, so each what == 1 message triggers at most
     * one balance request, made when the screen next resumes.
     */
    private boolean isRefreshBanlance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cash);
        // Binding must come before init, because init writes layout params into the bound llStatus
        // view.
        ButterKnife.bind(this);
        init();
        getBalance();
        // Paired with the unregister in onDestroy; without it, handlerMessage never receives the
        // balance refresh message.
        EventBus.getDefault().register(this);

    }

    private void init() {
        // Computed at creation and read again in onResume (without the logout side effect). Recharge
        // and withdraw gating use this value.
        isUserCertified = isUserCertificated() && isSignContract();
        //动态设置顶部状态栏高度
        LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sizes the spacer to the status bar height so the content starts below the transparent
        // status bar requested in setStatusBar.
        sp_params.height = AppContext.statusBarHeight;
        llStatus.setLayoutParams(sp_params);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(Message message) {
        // Only what == 1 is acted on; any other Message posted on the bus is ignored here.
        if (message.what == 1) {
            isRefreshBanlance = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads certification on every return to the screen, so a status change made elsewhere
        // affects the next tap on recharge or withdraw.
        isUserCertified = isUserCertified();
        if (isRefreshBanlance) {
            LogUtils.e("请求余额===");
            getBalance();
            // Cleared right after the request is sent, not when it completes, so a failed request
            // is not retried on the next resume.
            isRefreshBanlance = false;
        }
    }
    @Override
    protected void setStatusBar(int type) {
        StatusBarUtil.setTransparentForImageView(this, null);
    }


    /**
     * 获取余额
     */
    private void getBalance() {
        // The progress dialog is kept in the shared pressDialogFragment field, also used by
        // checkWithDraw; each of the three callbacks below dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // This endpoint is sent an empty parameter map.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(MyCashActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean datainfo = responseData.getDatainfo();
                    // A null payload leaves whatever amount is already shown untouched.
                    if (datainfo == null)
                        return;
                    String balance = datainfo.getBlance();
                    if (!StringUtils.isNullOrEmpty(balance)) {
                        tvAmount.setText(balance);
                    }else {
                        // A null or empty balance string from the server is shown as "0.00" rather
                        // than a blank field.
                        tvAmount.setText("0.00");
                    }
                } else {
                    // A non-zero errcode keeps the old amount on screen and only asks the user to
                    // refresh.
                    ToastUtil.showToastMessage(getApplicationContext(), "请刷新重新获取余额");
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
     * 是否认证审核通过了
     */
    public boolean isUserCertificated() {
        // Returns true only when the stored "isReviewedSign" is "10". Null, empty or any other
        // value returns false. "-1" also clears login info, finishes every activity, opens the
        // login screen and finishes this one before returning false.
        boolean isUserCertificated = false;
        String isReviewdContract = globalContext.getProperty("isReviewedSign");
        if (StringUtils.isNullOrEmpty(isReviewdContract))
            return isUserCertificated;
        if ("10".equals(isReviewdContract)) {//通过
            isUserCertificated = true;
        } else if ("-1".equals(isReviewdContract)) {//未通过
            globalContext.cleanLoginInfo();
            AppManager.getAppManager().finishAllActivity();
            UIHelper.goLoginActy(MyCashActivity.this);
            finish();
        } else {
            isUserCertificated = false;
        }
        return isUserCertificated;
    }

    /**
     * 是否签合同了
     */
    public boolean isSignContract() {
        boolean isSignContract = false;
        String isSignContractValue = globalContext.getProperty("isContract");
        // Comparing from the literal means a missing (null) "isContract" property yields false
        // instead of throwing.
        if ("1".equals(isSignContractValue)) {
            isSignContract = true;
        }
        return isSignContract;
    }

    @OnClick({R.id.backRl, R.id.llRecharge, R.id.llBank, R.id.llTradeProcess, R.id.llWithDraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.llRecharge:
                if (isUserCertified) {
                    UIHelper.goRechargeActy(MyCashActivity.this);
                } else {
                    showSignContractDialog();
                }
                break;
            case R.id.llBank:
                UIHelper.goMyBankCardActy(this);
                break;
            case R.id.llTradeProcess:
                UIHelper.goMyBillActy(MyCashActivity.this);
                break;
            case R.id.llWithDraw:
                // Withdraw is checked in order: certification and contract first, then bank
                // binding, then the server-side balance check.
                if (isUserCertified) {
                    String isBindBank = globalContext.getProperty("isBindBank");
                    if ("1".equals(isBindBank)) {
                        // Skips the request when taps come too close together, so repeated taps do
                        // not stack several check requests and dialogs.
                        if (!FastClickUtil.isFastClick()) {
                            checkWithDraw();//先检测是否可以提现
                        }
                    } else {
                        showBindBankDialog();
                    }
                } else {
                    showSignContractDialog();
                }
                break;
        }
    }

    /**
     * 检测补充保证金和待退货款额度
     */
    private void checkWithDraw() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_NOPAY_MONEY, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<WithdrawCheckInfo> responseData = ProcessNetData.processWithdrawCheckInfo(MyCashActivity.this, resultStr);
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                // A non-zero errcode only dismisses the progress dialog; no message is shown and
                // nothing opens.
                if (responseData.getErrcode() == 0) {
                    WithdrawCheckInfo checkInfo = responseData.getDatainfo();
                    if (checkInfo==null)
                        return;
                    // Both values are ints from the server. For example, returnamount 50 and
                    // marginamount 30 gives a "需补充金额" dialog showing ¥80. Returnamount 50 with
                    // margin 0 gives "待扣款金额" ¥50. Margin 30 with amount 0 gives "需补充金额" ¥30.
                    int amount = checkInfo.getReturnamount();
                    int margin = checkInfo.getMarginamount();
                    String text;
                    if (amount > 0 && margin > 0) {
                        text = "由于您保证金余额不足且有售后待扣款未处理，您已无法上架、无法提现、无法出价。";
                        showChargeDialog(text, "需补充金额", String.valueOf(amount + margin));
                    } else if (amount > 0) {
                        text = "由于您有售后待扣款未处理，您已无法提现。";
                        showChargeDialog(text, "待扣款金额", String.valueOf(amount));
                    } else if (margin > 0) {
                        text = "由于您的保证金余额不足，您已无法上架、无法提现、无法出价。";
                        showChargeDialog(text, "需补充金额", String.valueOf(margin));
                    } else {//去提现
                       // Opens the H5 withdrawal page at h5BaseUrl plus "/onePay/Withdrawals" with
                       // an empty title argument.
                       UIHelper.goMoneyWebPage(MyCashActivity.this, "",URLs.h5BaseUrl, "/onePay/Withdrawals");

                    }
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
    //显示需充值提示
    private void showChargeDialog(String text, String moneyHintMsg, String money) {
        final GumaDialogSureClose dialogSure = new GumaDialogSureClose(this);
        TextView tvContent = dialogSure.getTvContent();
        TextView tvTip = dialogSure.getTvTip();
        tvContent.setGravity(Gravity.LEFT);
        tvTip.setGravity(Gravity.LEFT);
        // The text is rendered through Html.fromHtml so the "<br/>" puts the note about waiting 30
        // minutes after recharging on its own line.
        tvContent.setText(Html.fromHtml(text + "<br/>若已充值，请等待30分钟后再试。"));
        tvTip.setVisibility(View.VISIBLE);
        // The amount is wrapped in a font tag so it is shown in red after the hint label, for
        // example "需补充金额：¥80".
        tvTip.setText(Html.fromHtml(moneyHintMsg + "：" + "<font color='#ff003c'>¥" + money + "</font>"));
        dialogSure.setTvOk("去充值");
        dialogSure.setCanCancelOutSide(true);
        dialogSure.show();
        // The OK listener is attached after show(); it dismisses the dialog before opening the
        // recharge screen.
        dialogSure.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSure.dismiss();
                UIHelper.goRechargeActy(MyCashActivity.this);
            }
        });
    }

    //显示绑定银行卡提示
    private void showBindBankDialog() {
        // Inflated with no parent; the view is handed straight to CustomDialog, which hosts it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_bank, null, false);
        TextView tvContent2 = (TextView) view.findViewById(R.id.tv_content2);
        tvContent2.setText(Html.fromHtml("为了您拍闲品账户的合规性及资金安全，请您完成提现银行卡的绑定。"));
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setText("去绑定银行卡");
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        final CustomDialog dlg = new CustomDialog(this, view, true);
        // The dialog width is set to a 0.8 scale before it is shown at the centre.
        dlg.setWidthSacle(0.8f);
        dlg.showAtCenter();
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bind-card screen and then closes the dialog. The close icon below only
                // dismisses.
                UIHelper.goBindBankCardActy(MyCashActivity.this);
                dlg.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
