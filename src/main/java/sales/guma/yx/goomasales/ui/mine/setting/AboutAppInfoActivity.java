/*
 * Shows the release notes for the installed build. onCreate inflates the layout, binds the views
 * and sets the title, then calls getAppInfo, which sends the app's version code to the
 * version-info endpoint while a progress dialog is shown. On success the update text from the
 * parsed VersionModel is written into tvInfo. The dialog is dismissed on success, on failure and
 * in the hide callback, and a failure shows nothing else. Tapping the back row closes the screen.
 */
package sales.guma.yx.goomasales.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;

import java.util.TreeMap;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseActivity;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.net.AbsResponsHandler;
import sales.guma.yx.goomasales.net.GoomaHttpApi;
import sales.guma.yx.goomasales.net.ProcessNetData;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.appupdate.VersionModel;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 描述：版本更新记录
 * ========================================================
 */
public class AboutAppInfoActivity extends BaseActivity {
    @BindView(R.id.backRl)
    RelativeLayout backLayout;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app_info);
        // ButterKnife.bind must come after setContentView because it looks the annotated views up
        // in the inflated layout, and the bound fields are unset until it runs.
        ButterKnife.bind(this);

        tvTitle.setText("拍闲品版本更新说明");
        getAppInfo();
    }

    @OnClick({R.id.backRl})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.backRl: {
                finish();
            }
            break;
        }
    }

    private void getAppInfo() {
        // pressDialogFragment and requestMap come from BaseActivity; the returned dialog is stored
        // so every callback below dismisses that same instance.
        pressDialogFragment = DialogUtil.showProgressDialog(AboutAppInfoActivity.this, pressDialogFragment, "");
        requestMap = new TreeMap<>();
        // The version code is sent as a decimal string, so version code 42 is sent as "42".
        requestMap.put("buildversion", String.valueOf(AppUtils.getAppVersionCode()));

        GoomaHttpApi.httpRequest(AboutAppInfoActivity.this, URLs.GET_APP_VERSION_INFO, requestMap, new AbsResponsHandler() {
            @Override
            public void doSuccess(String resultStr) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
                ResponseData<VersionModel> responseMessageData = ProcessNetData.disposeAppUpdateInfo(AboutAppInfoActivity.this, resultStr);
                // Only errcode 0 is treated as success; any other code leaves the text view
                // unchanged and shows no message.
                if (responseMessageData.getErrcode() == 0) {
                    VersionModel versionModel = responseMessageData.getDatainfo();
                    if (versionModel != null) {
                        String updateInfo = versionModel.getUpdateinfo();
                        // If the view is null or the update text is null or empty, the layout's
                        // default text stays.
                        if (tvInfo != null && !StringUtils.isNullOrEmpty(updateInfo)) {
                            tvInfo.setText(updateInfo);
                        }
                    }
                }
            }

            @Override
            public void doFailure(String msgInfo) {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }

            @Override
            public void hideLoadingDialog() {
                DialogUtil.dismissProgressDialog(pressDialogFragment);
            }
        });
    }
}
