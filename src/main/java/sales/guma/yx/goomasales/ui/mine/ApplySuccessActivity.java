/*
 * Shows a fixed success message on the shared simple layout. Back closes the screen, and the
 * action opens the material application detail for the order_id extra, then closes.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * Shown after materials were applied for: the order can be opened or the screen closed.
 */
public class ApplySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_simple);
        final String orderId = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.tvTitle)).setText("申请成功");
        ((TextView) findViewById(R.id.tvContent)).setText("物料申请已提交，请等待平台审核发货。");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText("查看详情");
        tvAction.setOnClickListener(v -> {
            // orderId is handed on as read, null if the extra was absent, and this screen finishes
            // so that back returns past it.
            UIHelper.goApplyMaterialDetailActy(this, orderId);
            finish();
        });
    }
}
