/*
 * Shows the account details for a bank-transfer top-up, filled from a TransferBean passed in the
 * launching intent. onCreate sets the layout, binds the views with ButterKnife, pops a one-button
 * notice dialog and then fills the text views. Each copy icon passes its row's trimmed text to
 * copyTextStr, and the back row closes the screen.
 */
package sales.guma.yx.goomasales.ui.user;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.TransferBean;
import sales.guma.yx.goomasales.dialog.GumaDialogSure;

public class TransferDetailActivity extends BaseActivity {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRightCount)
    TextView tvRightCount;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleline)
    View titleline;

    /**
     * Null when the intent carries no "transferBean" extra. In that case the detail views keep
     * whatever text the layout gives them.
     */
    private TransferBean transferBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_detail);
        // Binding must follow setContentView and come before the two calls below, since both use
        // bound views such as tvTitle.
        ButterKnife.bind(this);
        showHintMsgDialog("我知道了");
        initView();
    }

    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.ivCopy1)
    ImageView ivCopy1;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ivCopy2)
    ImageView ivCopy2;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivCopy3)
    ImageView ivCopy3;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.ivCopy4)
    ImageView ivCopy4;
    @BindView(R.id.tvOpenName)
    TextView tvOpenName;
    @BindView(R.id.ivCopy5)
    ImageView ivCopy5;
    @BindView(R.id.tvOpenNum)
    TextView tvOpenNum;
    @BindView(R.id.ivCopy6)
    ImageView ivCopy6;

    private void initView() {
        tvTitle.setText("转账充值详情");
        // getSerializableExtra returns null when the key is missing. The cast throws
        // ClassCastException if the key holds another Serializable type.
        transferBean = (TransferBean) getIntent().getSerializableExtra("transferBean");
        if(transferBean!=null){
            tvBankName.setText(transferBean.rechargebankname);
            tvAmount.setText(transferBean.amount);
            tvCode.setText(transferBean.code);
            tvName.setText(transferBean.name);
            tvAccount.setText(transferBean.account);
            tvOpenName.setText(transferBean.bankname);
            tvOpenNum.setText(transferBean.number);
        }
    }

    @OnClick({R.id.backRl, R.id.ivCopy1, R.id.ivCopy2, R.id.ivCopy3, R.id.ivCopy4, R.id.ivCopy5, R.id.ivCopy6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            // ivCopy1 copies tvAmount, not tvBankName, which has no copy icon; ivCopy2 through
            // ivCopy6 follow the remaining rows in order.
            case R.id.ivCopy1:
                // trim drops leading and trailing whitespace, so the copied text can differ from
                // the shown text when a bean value is padded.
                copyTextStr(tvAmount.getText().toString().trim());
                break;
            case R.id.ivCopy2:
                copyTextStr(tvCode.getText().toString().trim());
                break;
            case R.id.ivCopy3:
                copyTextStr(tvName.getText().toString().trim());
                break;
            case R.id.ivCopy4:
                copyTextStr(tvAccount.getText().toString().trim());
                break;
            case R.id.ivCopy5:
                copyTextStr(tvOpenName.getText().toString().trim());
                break;
            case R.id.ivCopy6:
                copyTextStr(tvOpenNum.getText().toString().trim());
                break;
        }
    }

    /**
     *
     * @param okName 底部按钮的名称
     */
    public void showHintMsgDialog(String okName){
        final GumaDialogSure dlg = new GumaDialogSure(this);
        // Returns before show so no dialog is attached to an activity that is closing. The dialog
        // object is still constructed first.
        if(this.isFinishing()){
            return;
        }
        dlg.show();
        TextView tvContent =  dlg.getTvContent();
        // Html.fromHtml turns the font tag into a red span over the middle clause, so the notice
        // renders in mixed colors.
        tvContent.setText(Html.fromHtml("由于系统有调整，<font color='#ff003c'>收款账号有变更，无需填写备注/附言/用途</font>，请务必按界面显示的收款账号进行转账！"));
        dlg.setTvOk(okName);
        dlg.getTvContent().setGravity(Gravity.LEFT);
        // The button only dismisses the dialog; the screen stays open with the details still
        // visible.
        dlg.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }

}
