/*
 * Shows a fixed success title and the pickup code passed in the intent's "code" extra, under the
 * label "自提码：". The back control closes the screen. The detail link opens the return-management
 * screen with argument 1, then closes this screen as well.
 */
package sales.guma.yx.goomasales.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;

public class ReturnSelfSuccessActivity extends BaseActivity {

    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_self_success);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("提交成功");
        // If the launching intent has no "code" extra, getStringExtra returns null, and string
        // concatenation then shows the text "null" after the label.
        String code = getIntent().getStringExtra("code");
        tvCode.setText("自提码：" + code);
    }

    @OnClick({R.id.backRl, R.id.tvDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvDetail:
                // Finishing after the launch removes this screen from the back stack, so going
                // back from the management screen skips it.
                UIHelper.goReturnManagerActy(this, 1);
                finish();
                break;
            default:
                break;
        }
    }
}
