/*
 * Requests the user's integrity data once in onCreate. On success it writes the level name, the
 * level and five point values into the simple layout's content text; on failure it shows the
 * message as a toast.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import java.util.TreeMap;

import sales.guma.yx.goomasales.bean.IntegrityBean;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * The user's integrity level and its five point items, as the seller integrity screen shows them
 * for one order.
 */
public class MyIntegrityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uic_simple);
        ((TextView) findViewById(R.id.tvTitle)).setText("我的诚信分");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        GoomaHttpApi.httpRequest(this, URLs.GET_USER_LEVEL_INTEGRITY, new TreeMap<String, String>(), new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                // Parsed with this activity as context into a wrapper holding an error code and a
                // payload.
                ResponseData<IntegrityBean> responseData = ProcessNetData.processIntegrityBean(MyIntegrityActivity.this, resultStr);
                IntegrityBean bean = responseData.getDatainfo();
                // The text is written only for error code 0 with a payload; otherwise the content
                // keeps its layout default. Level name A, level 3 and points 10 to 50 give
                // "诚信等级：A（3）" and "得分项：10 / 20 / 30 / 40 / 50".
                if (responseData.getErrcode() == 0 && bean != null) {
                    ((TextView) findViewById(R.id.tvContent)).setText("诚信等级：" + bean.getLevelname() + "（" + bean.getLevel() + "）"
                            + "\n得分项：" + bean.getPoints1() + " / " + bean.getPoints2() + " / " + bean.getPoints3()
                            + " / " + bean.getPoints4() + " / " + bean.getPoints5());
                }
            }

            @Override
            public void doFailure(String msg) {
                ToastUtil.showToastMessage(MyIntegrityActivity.this, msg);
            }
        });
    }
}
