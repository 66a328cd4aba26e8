/*
 * Fills the simple layout with profile fields from the globally held user info, one labelled line
 * each, without any network request.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.bean.UserInfo;

/**
 * The user's own data: name, phone, ID number, bank card and integrity level, from the saved user
 * info.
 */
public class MyPersonalDataActy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_simple);
        ((TextView) findViewById(R.id.tvTitle)).setText("个人资料");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        UserInfo info = globalContext.getmUserInfo();
        // Without user info, the content keeps its layout default.
        if (info != null) {
            ((TextView) findViewById(R.id.tvContent)).setText("姓名：" + text(info.getName()) + "\n手机号：" + text(info.getPhone())
                    + "\n身份证号：" + text(info.getIdcardno()) + "\n开户银行：" + text(info.getBankname())
                    + "\n银行卡号：" + text(info.getBankcardnumber()) + "\n诚信等级：" + text(info.getIntegritylevel()));
        }
    }

    /**
     * Turns null into empty text, so a missing field shows blank instead of the word null.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
