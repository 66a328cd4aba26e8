/*
 * Shows a warning screen before an account is cancelled, with the part saying cancellation cannot
 * be undone styled in red through HTML markup. Confirming opens the SMS verification screen, and
 * the back area closes this one.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;

public class ClearAccountActy extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_account);
        ButterKnife.bind(this);

        tvTitle.setText("注销帐号");

        // Html.fromHtml turns the font tag into a colored span, so only the sentence inside the
        // tag is drawn in red and the rest keeps the view's normal color.
        tv.setText(Html.fromHtml("请注意：<font color='#ff003c'>拍闲品账户一旦被注销将不可恢复。</font>注销后您将无法再使用本账户，也将无法找回该账户中的任何内容或信息，账户注销后可能产生的任何损失由您个人承担。"));
    }

    @OnClick({R.id.backRl, R.id.tvConfirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvConfirm:
                // goto clear account sms
                Intent intent = new Intent(ClearAccountActy.this, ClearAccountSmsActy.class);
                startActivity(intent);
                break;
        }
    }
}
