/*
 * Tells the user that a permission has been turned off and offers to open the app's system
 * settings page. It reuses the shared alert layout, restyles the content text, and inserts the
 * permission name passed in. Cancel only dismisses. The settings button dismisses and then
 * launches the settings page for a result with REQUEST_SETTING_DETAIL.
 */
package sales.guma.yx.goomasales.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.DensityUtils;

/**
 *
 * 去打开APP权限的设置页面
 */

public class PermissionOpenSettingDialog extends Dialog {
    /**
     * Request code passed to the settings launch. The calling activity's result handling must
     * compare against this value.
     */
    public static final int REQUEST_SETTING_DETAIL = 123;

    public PermissionOpenSettingDialog(final Context context, String permissionName) {
        super(context);

        setContentView(R.layout.common_alert_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtContent = (TextView) findViewById(R.id.txtContent);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) findViewById(R.id.tvOk);

        txtContent.setTextColor(context.getResources().getColor(R.color.tc333));
        txtContent.setTextSize(13);
        txtContent.setLineSpacing(DensityUtils.dp2px(context,20.0f),0);

        tvCancel.setTextColor(context.getResources().getColor(R.color.tc666));
        txtContent.setText("您好像已经关闭了该功能的使用权限\r\n"+permissionName +"可以在设置>应用>拍闲品>权限下启用");
        tvCancel.setText("暂时不用");
        tvOk.setText("去设置");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionOpenSettingDialog.this.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionOpenSettingDialog.this.dismiss();
                // Casts the constructor's context to Activity, so this dialog has to be built with
                // an Activity rather than an application context.
                UIHelper.goAppSettingDetailForResult((Activity) context, REQUEST_SETTING_DETAIL );
            }
        });




    }
}
