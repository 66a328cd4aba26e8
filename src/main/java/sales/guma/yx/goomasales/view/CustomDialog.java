/*
 * Wraps a Dialog that is built from a given content view and shown as soon as it is constructed;
 * the show methods then only resize and reposition that already visible window. Screen width and
 * height are read once at construction. Each sizing method multiplies them by the current scales,
 * so the scale setters affect only show calls made after them. Dismissal, back-key blocking and
 * cancelability all act on the same Dialog.
 */
package sales.guma.yx.goomasales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import sales.guma.yx.goomasales.R;

public class CustomDialog {

    /**
     * Created once in init; every method below acts on this same instance.
     */
    private Dialog dialog;
    private Window window;
    /**
     * Screen size in pixels from the default display, captured once at construction; nothing here
     * updates it later.
     */
    private int width;
    private int height;

    /**
     * Fractions of the screen size applied by the show methods; they are read only when one of
     * those methods runs.
     */
    private float widthSacle = 0.9f;
    private float hightScale = 0.7f;
    private Context context;

    public CustomDialog(Context context, View view, boolean outDismiss) {
        this.context = context;
        init(view, outDismiss);
    }

    public CustomDialog(Context context, View view) {
        this(context, view, true);
    }

    private void init(View view, boolean outDismiss) {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(outDismiss);
        // The dialog is shown before its window is fetched and the screen measured, so the
        // constructor alone already yields a visible dialog, even if no show method follows.
        dialog.show();
        window = dialog.getWindow();

        WindowManager m = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        width = d.widthPixels;
        height = d.heightPixels;
    }

    /*********************************************************************
     * 在最上方显示 需要调用{@link #setHightScale(float)}和{@link #setWidthSacle(float)}先
     * 设置你想要的宽高比例 默认 0.9 ，0.7
     ********************************************************************/
    public void showAtTop(boolean isWrapContent) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a 1080-pixel-wide screen at the default 0.9 gives 972 pixels; the cast drops
        // any fraction.
        params.width = (int) (width * widthSacle);
        if (isWrapContent) {
            params.height = LayoutParams.WRAP_CONTENT;
        } else {
            // Fixed height from the height scale, e.g. 1920 × 0.7 = 1344 pixels.
            params.height = (int) (height * hightScale);
        }

        params.gravity = Gravity.TOP;
        // Writing the params back is what applies the new size and gravity to the window that is
        // already showing.
        window.setAttributes(params);
    }

    /**
     * 在最中心显示 宽为指定值
     */
    public void showAtCenter() {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * widthSacle);
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    /**
     * 在最中心显示,宽高为wrap_content
     */
    public void showAtCenterAsWrap() {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /*********************************************************************
     * 在最底部显示 需要调用{@link #setHightScale(float)}和{@link #setWidthSacle(float)}先
     * 设置你想要的宽高比例 默认 0.9 ，0.7
     ********************************************************************/
    public void showAtBottom(boolean isWrapContent) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * widthSacle);
        if (isWrapContent) {
            params.height = LayoutParams.WRAP_CONTENT;
        } else {
            params.height = (int) (height * hightScale);
        }
        params.gravity = Gravity.BOTTOM;
        // Only this bottom variant sets a window animation, and it does so before the attributes
        // are written back.
        window.setWindowAnimations(R.style.downToUp);
        window.setAttributes(params);
    }

    /**
     * 设置屏幕比例(用于宽)
     *
     * @param widthSacle
     */
    public void setWidthSacle(float widthSacle) {
        this.widthSacle = widthSacle;
    }

    /**
     * 设置屏幕比例（用于高）
     *
     * @param hightScale
     */
    public void setHightScale(float hightScale) {
        this.hightScale = hightScale;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
    /**
     * 屏蔽返回键，返回键不关闭弹出窗
     */

    public void clickedBack() {

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog stays open; every other key
                // falls through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public Window getWindow() {
        return window;
    }

    /**
     * 设置是否可以取消对话框
     *
     * @param cancel
     */
    public void setCanCancelOutSide(boolean cancel) {
        // Both flags are set together, so false blocks cancelling by back key and by outside touch
        // at once. This overrides the outDismiss given to the constructor.
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
    }

}
