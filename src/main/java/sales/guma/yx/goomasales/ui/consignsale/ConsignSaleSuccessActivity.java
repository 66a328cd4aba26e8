/*
 * Shows the order-submitted screen and reads the order id from the launching Intent's "orderid"
 * extra. Back and tvAdd both just close this screen. tvSend opens the sale order detail for that
 * order, asks AppManager to finish the consignment list, detail and cart activities, then finishes
 * itself.
 */
package sales.guma.yx.goomasales.ui.consignsale;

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
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * 提交订单成功
 */

public class ConsignSaleSuccessActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    /**
     * Null when the extra is absent; it is passed unchanged to the order detail screen.
     */
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consign_sale_success);
        // Binding must run before initData, which writes to tvTitle.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("提交成功");
        orderid = getIntent().getStringExtra("orderid");
    }

    @OnClick({R.id.backRl, R.id.tvAdd, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.tvAdd:
                finish();
                break;
            case R.id.tvSend:
                // The detail screen is started before the earlier flow screens are finished, and 0
                // is passed as given.
                UIHelper.goSaleOrderDetailActy(this, orderid, 0);
                AppManager.getAppManager().finishActivity(ConsignSaleListActivity.class);
                AppManager.getAppManager().finishActivity(ConsignSaleDetailActivity.class);
                AppManager.getAppManager().finishActivity(ConsignSaleShopcarActivity.class);
                finish();
                break;
        }
    }
}
