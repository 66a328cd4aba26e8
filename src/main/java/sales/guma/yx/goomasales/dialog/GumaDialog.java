/*
 * Base dialog whose one-argument constructor removes the title bar and makes the window background
 * transparent. It also offers one switch for both back-key and outside-touch cancelling. The
 * themed and cancel-listener constructors skip that window setup.
 */
package sales.guma.yx.goomasales.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

public class GumaDialog extends Dialog {

    public GumaDialog(Context context) {
        super(context);
        initView();
    }

    public GumaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GumaDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        // Window features must be requested before content is set, which is why this runs in the
        // constructor ahead of any subclass setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题的dialog
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 是否可以关闭弹框，
     * 点击外部和返回键是否可以关闭
     * @param canCancel
     */
    public void setCanCancelOutSide(boolean canCancel) {
        setCancelable(canCancel);
        setCanceledOnTouchOutside(canCancel);
    }

}
