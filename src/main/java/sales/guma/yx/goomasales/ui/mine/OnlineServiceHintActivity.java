/*
 * Shows a customer-service entry screen titled "在线客服", with a back button and two options. The
 * click handler closes the screen on back, and both the sell and buy options open the same
 * customer-service screen through UIHelper.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * 在线客服
 * */
public class OnlineServiceHintActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSell)
    TextView tvSell;
    @BindView(R.id.tvBuy)
    TextView tvBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service_hint);
        ButterKnife.bind(this);
        tvTitle.setText("在线客服");
    }

    @OnClick({R.id.backRl, R.id.tvSell, R.id.tvBuy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            // The sell and buy entries share one target and pass no argument that tells them
            // apart.
            case R.id.tvSell:
                UIHelper.goCustomServiceActy(this);
                break;
            case R.id.tvBuy:
                UIHelper.goCustomServiceActy(this);
                break;

        }
    }
}
