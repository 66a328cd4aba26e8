/*
 * Collects an Alipay account and submits it as an application. The confirm button checks the
 * entered text, then registerIsv sends it to the REGISTER_ISV endpoint while a progress dialog is
 * shown. On success the submitted screen opens and this screen finishes; on failure the server's
 * message is shown as a toast and the form stays open. The progress dialog and requestMap come
 * from BaseActivity and are replaced on each submit.
 */
package sales.guma.yx.goomasales.ui.mine.isv;

import android.os.Bundle;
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
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class ApplyIsvActy extends BaseActivity {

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
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.etZfbAccount)
    EditText etZfbAccount;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Holds the account text captured when confirm is pressed. registerIsv reads this field, so it
     * must be set before that call.
     */
    private String mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_isv);
        // Binding must follow setContentView so that the annotated views exist when they are
        // looked up; initView then fills the title and the description.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("直付通");
        tvDesc.setText(getString(R.string.isv_desc));
    }

    @OnClick({R.id.backRl, R.id.tvConfirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
                case R.id.tvConfirm:
                mAccount= etZfbAccount.getText().toString();
                // Only input longer than five characters is sent. For example, a six-character
                // account passes, while a five-character entry or an empty field gets the toast
                // instead.
                if(!StringUtils.isNullOrEmpty(mAccount)&&mAccount.length()>5) {
                    registerIsv();
                }else {
                    ToastUtil.showToastMessage(this,"请输入正确的支付宝帐号");
                }
                break;
        }
    }

    private void registerIsv() {
        // The returned dialog is assigned back to the field, so every callback below dismisses the
        // same instance.
        pressDialogFragment = DialogUtil.showProgressDialog(this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        requestMap.put("alipayaccount", mAccount);
        GoomaHttpApi.httpRequest(this, URLs.REGISTER_ISV, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                UIHelper.goComitIsvSucesActy(ApplyIsvActy.this);
                // Finishing here keeps the back button from returning to the filled form once the
                // success screen is open.
                ApplyIsvActy.this.finish();

            }

            @Override
            public void doFailure(String msg) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ToastUtil.showToastMessage(ApplyIsvActy.this, msg);
            }

            // Dismisses the dialog when the network layer asks to hide loading, so the dialog also
            // closes on that path.
            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }


}
