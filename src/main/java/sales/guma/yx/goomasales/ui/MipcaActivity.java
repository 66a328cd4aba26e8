package sales.guma.yx.goomasales.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Code scanning. The camera decoder is a stand-in: the code is typed in, and confirming returns it
 * to the caller as the "result" extra (reason "scanGood"/"scanGood2" changes the hint). For reason
 * "scanGood" (the home tab's scan) it opens the goods search for the code itself instead.
 */
public class MipcaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_simple);
        String reason = getIntent().getStringExtra("reason");
        ((TextView) findViewById(R.id.tvTitle)).setText("扫一扫");
        ((TextView) findViewById(R.id.tvContent)).setText(reason != null && reason.startsWith("scanGood")
                ? "请输入物品编号或IMEI" : "请输入二维码/条形码内容");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        final EditText etInput = findViewById(R.id.etInput);
        etInput.setVisibility(View.VISIBLE);
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText("确定");
        tvAction.setOnClickListener(v -> {
            String code = etInput.getText().toString().trim();
            if (StringUtils.isNullOrEmpty(code)) {
                ToastUtil.showToastMessage(this, "请输入内容");
                return;
            }
            if ("scanGood".equals(reason)) {
                UIHelper.goGoodListActy(this, code, "1", false);
                finish();
                return;
            }
            Intent data = new Intent();
            data.putExtra("result", code);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }
}
