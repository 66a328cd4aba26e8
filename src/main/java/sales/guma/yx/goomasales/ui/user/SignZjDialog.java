/*
 * Shows a centred prompt telling the user to sign with a third-party payment institution, with a
 * fixed tip, underlined and bold in part, about signing in with the user's own or the legal
 * representative's phone number. The body text depends on the user type passed in: type 1 gets a
 * plain message that the bank card is bound, and any other type gets a message that highlights
 * uploading ID card photos. Confirming opens the ID card supplement screen when the global
 * property isReplementFile is "1" and the information-input screen otherwise. Cancelling goes to
 * the main screen.
 */
package sales.guma.yx.goomasales.ui.user;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.dialog.GumaDialog;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.ScreenUtils;

public class SignZjDialog extends GumaDialog {

    private TextView tvContent;
    private TextView tvTip;
    private float widthSacle = 0.9f;
    private float hightScale = 0.7f;
    private Context context;
    private int mUserType;

    public SignZjDialog(final Context context, int userType) {
        super(context);
        this.context = context;
        // mUserType must be set before initView, because setTvContent reads it while the view is
        // being built.
        mUserType = userType;
        initView(context);
    }

    private void initView(final Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_zj_sign_contract_hint, null, false);
        tvContent = dialogView.findViewById(R.id.tvContent);
        tvTip = dialogView.findViewById(R.id.tvTip);
        TextView tvOk = dialogView.findViewById(R.id.tvOk);
        TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        // With the close icon hidden, the two buttons are the visible ways out of the dialog.
        ivClose.setVisibility(View.GONE);
        tvTip.setVisibility(View.VISIBLE);
        tvOk.setText("前往中金签约");
        tvCancel.setText("稍后签约");
        setContentView(dialogView);
        setCanCancelOutSide(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = window.getAttributes();
        // The width is 80% of the screen width, e.g. a 1080 px wide screen gives 864 px.
        attr.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(attr);

        setTvContent();
        setTvTip();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                UIHelper.goMainActy(context, 0);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // 如果 isReplementFile == 1 直接跳转补充身份证照片
                // 否则 提交实名认证的资料
                String isReplenishFile = ((AppContext) context.getApplicationContext()).getProperty("isReplementFile");
                if ("1".equals(isReplenishFile)) {
                    UIHelper.goSupplementIdCardActy(context);
                } else {
                    UIHelper.goZjInputInfoActy(context);
                }
            }
        });

    }

    private void setTvContent() {
        String msg1 = "您的银行卡已绑定成功，应按要求与第三方支付机构(中金支付有限公司)签署相关协议，办理开通手续。";
        // Only type 1 gets the plain text; every other value, including 0, takes the ID card photo
        // message.
        if (mUserType == 1) {
            tvContent.setText(msg1);
        } else {
            // 提交身份证照片
            msg1 = "依据最新相关法律政策规定要求，拍闲品相关用户需完成与第三方支付机构(中金支付有限公司)签署协议并上传";
            String msg2 = "身份证正反面照片";
            String msg3 = "，才可正常使用相关的资金账户功能。";
            int cRed = context.getResources().getColor(R.color.bg_money);
            int c333 = context.getResources().getColor(R.color.tc333);
            // Only the ID card phrase is red and bold, while the text around it is set to the
            // tc333 colour.
            SpanUtils.with(tvContent).append(msg1).setForegroundColor(c333)
                    .append(msg2).setForegroundColor(cRed).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .append(msg3).setForegroundColor(c333)
                    .create();
        }
    }

    private void setTvTip() {
        String msg1 = "注意：请使用";
        String msg2 = "本人/商户法人的手机号码";
        String msg3 = "完成在中金商户自助入网页面的登录签约。";
        // Only the middle phrase about whose phone number to use is underlined and bold.
        SpanUtils.with(tvTip).append(msg1).append(msg2).setUnderline().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .append(msg3)
                .create();
    }

    public void setWidthSacle(float widthSacle) {
        this.widthSacle = widthSacle;
    }

    public void setHightScale(float hightScale) {
        this.hightScale = hightScale;
    }
}
