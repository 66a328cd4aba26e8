/*
 * Shows three amounts passed in as string extras on the simple layout, plus a withdraw action that
 * opens the cash screen. Nothing is calculated or requested here.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.tools.UIHelper;

/**
 * My profit: the withdrawable, unsettled and total amounts handed over by the caller, with a way
 * to withdraw.
 */
public class MyProfitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_simple);
        ((TextView) findViewById(R.id.tvTitle)).setText("我的收益");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvContent)).setText("可提现金额：¥" + extra("withDrawAmount")
                + "\n待结算金额：¥" + extra("noSettleAmout") + "\n累计收益：¥" + extra("sumAmout"));
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText("提现");
        tvAction.setOnClickListener(v -> UIHelper.goMyCashActy(this));
    }

    /**
     * A missing extra shows as "0", so without noSettleAmout the line reads "待结算金额：¥0". Keys must
     * match the caller's spelling exactly.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "0" : value;
    }
}
