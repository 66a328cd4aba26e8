/*
 * Shows the about page. initView fills in the title and the installed version name, and a single
 * click handler routes each row. The current-version row opens AboutAppInfoActivity. The bottom
 * text runs an update check through an UpdateManager fetched on first use. The introduction and
 * licence rows open web pages through UIHelper.goBannerWebActy, passing a bundle that holds a
 * title and a URL built from URLs.h5BaseUrl2.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.tools.appupdate.UpdateManager;

/**
 * 描述：关于拍闲品
 * ========================================================
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backLayout;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvBottom)
    TextView tvBottom;

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.currentLayout)
    LinearLayout currentLayout;

    @BindView(R.id.introduceLayout)
    LinearLayout introduceLayout;

    @BindView(R.id.photoInfoLayout)
    LinearLayout photoInfoLayout;

    /**
     * Null until tvBottom is first tapped, then reused for every later check.
     */
    private UpdateManager updateManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        initView();
    }

    @OnClick({R.id.backRl, R.id.tvBottom, R.id.currentLayout, R.id.introduceLayout, R.id.photoInfoLayout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl: {
                finish();
            }
            break;

            case R.id.currentLayout: {
                startActivity(new Intent(AboutUsActivity.this, AboutAppInfoActivity.class));
            }
            break;

            case R.id.tvBottom: {
                // The button is disabled before the check and re-enabled only when no download is
                // running; while UpdateManager reports a download in progress, the check is
                // skipped and tvBottom stays disabled.
                tvBottom.setEnabled(false);
                if (updateManager == null) {
                    updateManager = UpdateManager.getUpdateManager();
                }
                if (!updateManager.getIsDownloading()) {
                    // requestMap is the field from BaseActivity, passed on as it is.
                    updateManager.checkAppUpdate(this, true, requestMap);
                    tvBottom.setEnabled(true);
                }
            }
            break;

            case R.id.introduceLayout: {
                // The last character of h5BaseUrl2 is removed before the path is appended, so the
                // path joins directly onto what remains; the licence row below builds its URL the
                // same way.
                goBannerWebActy("拍闲品简介", URLs.h5BaseUrl2.substring(0, URLs.h5BaseUrl2.length() - 1) + "About/Index");
            }
            break;

            case R.id.photoInfoLayout: {
                goBannerWebActy("拍闲品证照信息", URLs.h5BaseUrl2.substring(0, URLs.h5BaseUrl2.length() - 1) + "About/Document");
            }
            break;
        }
    }

    private void initView() {
        // The version name is shown after the label with a leading "V".
        tvVersion.setText("版本："+"V"+ AppUtils.getAppVersionName());
        tvTitle.setText("关于拍闲品");
    }

    private void goBannerWebActy(String title, String jumpUrl) {
        // The web screen receives the title and URL under the keys "title" and "url".
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", jumpUrl);
        UIHelper.goBannerWebActy(this, bundle);
    }
}
