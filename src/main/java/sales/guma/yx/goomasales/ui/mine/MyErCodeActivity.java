/*
 * Shows the invitation code from the globally held user info on the simple layout, with an action
 * that copies it.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.UserInfo;

/**
 * The user's invitation code, to be shown to the person being invited.
 */
public class MyErCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_simple);
        ((TextView) findViewById(R.id.tvTitle)).setText("我的二维码");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        UserInfo info = globalContext.getmUserInfo();
        // Missing user info or a missing code falls back to empty text, so the label never shows
        // "null".
        final String code = info == null || info.getInvitationcode() == null ? "" : info.getInvitationcode();
        ((TextView) findViewById(R.id.tvContent)).setText("我的邀请码：" + code);
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText("复制邀请码");
        // The code is captured once in onCreate, so a later change shows only after the screen
        // reopens.
        tvAction.setOnClickListener(v -> copyTextStr(code));
    }
}
