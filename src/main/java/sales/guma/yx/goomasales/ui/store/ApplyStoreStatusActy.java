/*
 * Shows the outcome of a store-opening application, chosen by the integer "status" extra: 4 means
 * opened, -100 means rejected, and any other value means still under review. The one action
 * button, tvNext, changes its label and its effect with that status. For a rejection it asks the
 * server to reset the application, then moves to the application screen. Otherwise it opens the
 * user's store. The "remark" extra is shown as the failure reason only for a rejection.
 */
package sales.guma.yx.goomasales.ui.store;

import android.content.Intent;
import android.os.Bundle;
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
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;

public class ApplyStoreStatusActy extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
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
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvAuditStatus)
    TextView tvAuditStatus;
    @BindView(R.id.tvFailReason)
    TextView tvFailReason;
    @BindView(R.id.tvStatusHint)
    TextView tvStatusHint;
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * Read once in initView and reused by click to decide what tvNext does; a missing extra gives
     * 0, which lands in the under-review branch.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_store_status);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("店铺开通");
        Intent intent = getIntent();
        status = intent.getIntExtra("status", 0);
        String remark = intent.getStringExtra("remark");
        // Hidden by default so only the rejected branch can reveal it, and only when remark is
        // non-empty; status -100 with a null remark keeps it hidden.
        tvFailReason.setVisibility(View.GONE);
        if (status == 4) {
            tvAuditStatus.setText("开通成功");
            tvStatusHint.setText("店铺已开通，您可以发布物品了哦");
            ivStatus.setImageResource(R.mipmap.store_auditsuces);
            tvNext.setText("查看我的店铺");
            tvNext.setVisibility(View.VISIBLE);
        } else if (status == -100) {
            tvAuditStatus.setText("审核未通过");
            tvStatusHint.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.store_auditfail);
            tvNext.setText("重新申请");
            tvNext.setVisibility(View.VISIBLE);
            if(!StringUtils.isNullOrEmpty(remark)){
                tvFailReason.setVisibility(View.VISIBLE);
                tvFailReason.setText("失败原因："+remark);
            }
        } else {
            tvAuditStatus.setText("提交平台审核中");
            tvStatusHint.setText("已提交申请，请耐心等待平台进行审核");
            ivStatus.setImageResource(R.mipmap.store_auditing);
            // Hiding the button here means click's non-rejected branch is in practice only reached
            // from the opened state (status 4).
            tvNext.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.backRl, R.id.tvNext})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvNext:
                // A rejected application must be reset on the server before reapplying; any other
                // visible state leads to the store page.
                if (status == -100) {
                    reApplyStore();
                } else {
                    UIHelper.goMyStoreActy(this);
                    finish();
                }
                break;
            default:
                break;
        }
    }
    private void reApplyStore() {
        // Kept in the inherited field so every response callback below can dismiss the same
        // dialog.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // No parameters are put into the map for the reset request.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.RESET_SHOP_APPLICATION, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Only a successful reset moves on to the application screen and closes this one.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                UIHelper.goApplyStoreActy(ApplyStoreStatusActy.this);
                finish();
            }

            @Override
            public void doFailure(String msg) {
                // On failure the dialog is closed and the user stays here, so tapping the button
                // again retries the reset.
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
