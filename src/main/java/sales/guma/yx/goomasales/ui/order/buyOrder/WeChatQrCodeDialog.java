/*
 * Shows a dialog with a cancel button that just closes it and an open button that closes it and
 * then launches WeChat through the package manager, or shows a toast saying WeChat is not
 * installed when no launch intent is found.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Asks the buyer to follow the WeChat official account for order notices, and opens WeChat.
 */
public class WeChatQrCodeDialog extends Dialog {

    public WeChatQrCodeDialog(final Context context) {
        super(context);
        setContentView(R.layout.dialog_wechat_qrcode);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvOpenWechat).setOnClickListener(v -> {
            dismiss();
            // getLaunchIntentForPackage returns null when the package is absent or has no launcher
            // entry, which the next branch turns into the toast.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (intent == null) {
                ToastUtil.showToastMessage(context, "未安装微信");
            } else {
                context.startActivity(intent);
            }
        });
    }
}
