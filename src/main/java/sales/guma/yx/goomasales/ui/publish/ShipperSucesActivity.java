/*
 * Shows the result screen after an order has been shipped. It reads the order id, an optional type
 * label and the name of the calling screen from the launching intent, then fills the views. That
 * caller name decides where the back key and the detail link lead.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.content.Intent;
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
import sales.guma.yx.goomasales.utils.StringUtils;

public class ShipperSucesActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    private String orderId;
    private String type;
    private String fromClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipper_suces);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        type = intent.getStringExtra("type");
        fromClassName = intent.getStringExtra("fromClassName");
        tvOrderId.setText(orderId);
        // The type label is shown only when it is non-empty; otherwise it is removed from the
        // layout.
        if (!StringUtils.isNullOrEmpty(type)){
            tvOrderType.setVisibility(View.VISIBLE);
            tvOrderType.setText(type);
        }else{
            tvOrderType.setVisibility(View.GONE);
        }
        tvTitle.setText("发货成功");
    }

    @OnClick({R.id.ivLeft, R.id.tvDetail})
    public void click(View view){
        switch (view.getId()){
            case R.id.ivLeft:
                back();
                break;
            case R.id.tvDetail:
                // When the caller is the order detail page, finishing is enough to return there,
                // so no second detail page is opened.
                if (!"SaleOrderDetailActivity".equals(fromClassName)) {
                    UIHelper.goSaleOrderDetailActy(this, orderId, 0);
                }
                finish();
                break;
        }
    }

    private void back(){
        // From the type list or the detail page, back just closes. From PublishBatchAddActivity it
        // opens the publish screen first, then closes. For any other caller, including a missing
        // one, the screen stays open.
        if (!"SaleOrderTypeListFragment".equals(fromClassName) && !"SaleOrderDetailActivity".equals(fromClassName)){
            if ("PublishBatchAddActivity".equals(fromClassName)){
                UIHelper.goPublishActy(this);
                finish();
            }
        }else{
            finish();
        }
    }

    /**
     * The system back key follows the same caller-based rule instead of always finishing.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
