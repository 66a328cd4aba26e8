/*
 * Prompts the user to start face verification. The constructor does all the work: it builds a
 * separate GumaDialogSureCancel with a title, highlighted text and two buttons, and shows it right
 * away. The OK button opens the face verify screen and closes the prompt; cancel only closes it.
 */
package sales.guma.yx.goomasales.ui.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;

import sales.guma.yx.goomasales.dialog.GumaDialog;
import sales.guma.yx.goomasales.dialog.GumaDialogSureCancel;
import sales.guma.yx.goomasales.tools.UIHelper;

public class FaceVerifyHintDialog extends GumaDialog {
    /**
     * Default width and height fractions, which can be changed through the setters below.
     */
    private float widthSacle = 0.9f;
    private float hightScale = 0.7f;
    private Context context;

    public FaceVerifyHintDialog(Context context) {
        super(context);
        // The context must be an Activity, because the OK handler casts it to one to start the
        // face verify screen.
        this.context = context;
        GumaDialogSureCancel dlg = new GumaDialogSureCancel(context);
        dlg.setTvTitle("温馨提示");
        TextView tvContent = dlg.getTvContent();
        tvContent.setGravity(Gravity.LEFT);
        // Builds the message from three appended parts and colours only the middle part.
        SpanUtils.with(tvContent)
                .append("为了保护您的账号安全，确保是")
                .append("您本人操作").setForegroundColor(Color.parseColor("#ff003c"))
                .append("，请点击\"人脸识别验证\"开始刷脸认证。")
                .create();
        dlg.setTvCancel("稍后验证");
        dlg.setTvOk("前往验证");

        dlg.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goFaceVerifyActy((Activity) context);
                // Dismissed after the navigation call, so the prompt does not stay behind the
                // verify screen.
                dlg.dismiss();
            }
        });
        dlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Only the inner GumaDialogSureCancel is shown here; this constructor never calls show on
        // the FaceVerifyHintDialog itself.
        dlg.show();
    }

    public void setWidthSacle(float widthSacle) {
        this.widthSacle = widthSacle;
    }

    public void setHightScale(float hightScale) {
        this.hightScale = hightScale;
    }
}
