/*
 * Shows the audit result of an Alipay account application. onCreate fills the fixed title and
 * description. It then uses an IsvStatusInfo passed under the "bean" intent extra, or, when none
 * is passed, requests the status from GET_ISV_STATUS. Either way, initView(bean) turns the numeric
 * status into an icon, a label, and the visibility of the hint, reason and resubmit views. The
 * resubmit button opens the application form and closes this screen.
 */
package sales.guma.yx.goomasales.ui.mine.isv;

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
import sales.guma.yx.goomasales.bean.IsvStatusInfo;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class IsvAuditStatusActy extends BaseActivity {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleline)
    View titleline;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ivTopTitle)
    ImageView ivTopTitle;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvAccountHint)
    TextView tvAccountHint;
    @BindView(R.id.tvZfbAccount)
    TextView tvZfbAccount;
    @BindView(R.id.tvStatusHint)
    TextView tvStatusHint;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvReasonHint)
    TextView tvReasonHint;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvComitAgain)
    TextView tvComitAgain;
    @BindView(R.id.tvHint)
    TextView tvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isv_audit_status);
        ButterKnife.bind(this);
        initView();
        // A null extra triggers the network fetch. Otherwise no request is made and the passed
        // values are shown as they are.
        IsvStatusInfo bean = (IsvStatusInfo) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            getIsvStatus();
        } else {
            initView(bean);
        }

    }

    private void initView() {
        tvTitle.setText("直付通");
        tvDesc.setText(getString(R.string.isv_desc));

    }

    private void getIsvStatus() {
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        // The map is sent with no entries.
        requestMap = new TreeMap<>();
        GoomaHttpApi.httpRequest(this, URLs.GET_ISV_STATUS, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<IsvStatusInfo> responseData = ProcessNetData.procesIsvStatusInfo(resultStr);
                IsvStatusInfo bean = responseData.model;
                // A response without a model returns early, leaving only the title and description
                // that initView() set.
                if (bean == null) {
                    return;
                }
                initView(bean);
            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(IsvAuditStatusActy.this, msg);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }

    @OnClick({R.id.backRl, R.id.tvComitAgain})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvComitAgain:
                UIHelper.goApplyIsvActy(this);
                // Finishing here means the form replaces this screen instead of stacking on top of
                // it.
                finish();
                break;
        }
    }

    private void initView(IsvStatusInfo bean) {
        // The status is turned into a string and compared with "1", "2" and "3". For example, 2
        // becomes "2", which selects the rejected branch and shows memo as the reason. Any other
        // value only sets the account text and hides tvHint, leaving the icon, the label and the
        // other views as the layout defines them.
        String status = String.valueOf(bean.status);
        String alipayAccount = bean.alipayaccount;
        String memo = bean.memo;
        tvZfbAccount.setText(alipayAccount);
        // tvHint starts hidden on each call and is shown again only for status 1, so a later call
        // with another status does not keep it visible.
        tvHint.setVisibility(View.GONE);
        if ("1".equals(status)) {
            ivStatus.setImageResource(R.mipmap.isv_auditing);
            tvStatus.setText("审核中");
            tvComitAgain.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
        } else if ("2".equals(status)) {
            ivStatus.setImageResource(R.mipmap.isv_audit_fail);
            tvStatus.setText("审核未通过");
            // The reason views are made visible only in this branch. The other branches never
            // touch them, so there they keep their layout visibility.
            tvReasonHint.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(memo);
            tvComitAgain.setVisibility(View.VISIBLE);
        } else if ("3".equals(status)) {
            ivStatus.setImageResource(R.mipmap.isv_audit_suces);
            tvStatus.setText("已审核通过");
            tvComitAgain.setVisibility(View.GONE);
        }
    }


}
