/*
 * Shows the user's reward balance and a running total, loading them with two separate server
 * requests each time the screen resumes or gets a new intent. The buttons open a history web page,
 * a withdrawal web page for a result, and the detail list screen. A "flag" extra read in init
 * decides what back does, from either the title button or the hardware key. Without it the screen
 * finishes; with it, UIHelper.goMainActy is called instead.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import sales.guma.yx.goomasales.bean.AccountSumBean;
import sales.guma.yx.goomasales.bean.ActivityAccountBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MyAccountActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.tvWithdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.tvAllAmount)
    TextView tvAllAmount;
    /**
     * Request code passed when the withdrawal web page is opened for a result.
     */
    private static final int REQUEST_WITH_DRAW_CODE = 10;
    /**
     * Read once from the starting intent in init; any non-empty value sends both back paths to
     * UIHelper.goMainActy(this, 0) instead of finishing.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 获取提现余额
     */
    private void getBalance() {
        // Reuses the inherited pressDialogFragment field for the dialog, and each of the three
        // callbacks below dismisses it.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_BALANCE, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<ActivityAccountBean> responseData = ProcessNetData.processActivityAccountInfo(MyAccountActivity.this, resultStr);
                // A zero errcode means success. An empty balance and any non-zero errcode both
                // show 0.00, while doFailure leaves the previous text in place.
                if (responseData.getErrcode() == 0) {
                    ActivityAccountBean datainfo = responseData.getDatainfo();
                    String activitybalance = datainfo.getActivitybalance();
                    if (!StringUtils.isNullOrEmpty(activitybalance)) {
                        tvAmount.setText(activitybalance);
                    } else {
                        tvAmount.setText("0.00");
                    }

                } else {
                    tvAmount.setText("0.00");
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
     * Fetches the total for tvAllAmount with no progress dialog. A non-zero errcode or a failure
     * leaves the previous text, but an empty sumamount shows 0.00.
     */
    private void initData() {
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_ALL_ACCOUNT, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                ResponseData<AccountSumBean> responseData = ProcessNetData.processActivityAccountSum(MyAccountActivity.this, resultStr);
                if (responseData.getErrcode() == 0) {
                    AccountSumBean datainfo = responseData.getDatainfo();
                    String sumamount = datainfo.getSumamount();
                    if (!StringUtils.isNullOrEmpty(sumamount)) {
                        tvAllAmount.setText(sumamount);
                    } else {
                        tvAllAmount.setText("0.00");
                    }
                }

            }

            @Override
            public void doFailure(String msg) {

            }

        });
    }

    private void init() {
        tvTitle.setText("活动奖励");
        tvRight.setText("明细");
        tvRight.setVisibility(View.VISIBLE);
        flag = getIntent().getStringExtra("flag");
    }

    @OnClick({R.id.backRl, R.id.tvRight, R.id.tvWithdrawal, R.id.tvRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRecord:
                UIHelper.goMoneyWebPage(this, "", URLs.h5BaseUrl, "/Recharge/GainsRechargeList?fromtype=app");
                break;
            case R.id.backRl:
                // Title-bar back follows the same flag rule as the hardware back key in onKeyDown.
                if (TextUtils.isEmpty(flag)) {
                    finish();
                } else {
                    UIHelper.goMainActy(this, 0);
                }
                break;
            case R.id.tvRight:
                UIHelper.goMyAccountDetailActy(this);
                break;
            case R.id.tvWithdrawal:
                UIHelper.goMoneyWebPageForResult(this, "", URLs.h5BaseUrl, "/Recharge/GainsWithdraw", REQUEST_WITH_DRAW_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both amounts reload on every resume, so coming back from the withdrawal page or the
        // detail list shows current values.
        getBalance();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back event is consumed only when the flag extra is set; otherwise default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(flag)) {
                UIHelper.goMainActy(this, 0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance refetches both amounts, but flag keeps the value read from the first
        // intent because init is not run again.
        super.onNewIntent(intent);
        LogUtils.e("onNewIntent===");
        getBalance();
        initData();
    }
}
