/*
 * Two-button confirm/cancel dialog built on GumaDialog, inflated from a layout with title,
 * content, tip, OK, cancel, a close icon and a content container. The one-argument constructor
 * sets default title and button texts and hides the close icon. It also blocks back-key and
 * outside-touch cancelling and sizes the window to 80% of the screen width. Callers then replace
 * texts through setters that ignore null or empty strings, and attach their own listeners to both
 * buttons. Those listeners decide whether the dialog closes.
 */
package sales.guma.yx.goomasales.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.utils.ScreenUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class GumaDialogSureCancel extends GumaDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;
    private TextView tvTip;
    private TextView tvCancel;
    private ImageView ivClose;
    private LinearLayout llContent;

    public GumaDialogSureCancel(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Neither this constructor nor the protected one calls initView, so with them every view field
     * and getter stays null and the setters cannot be used.
     */
    public GumaDialogSureCancel(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GumaDialogSureCancel(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_alert_dialog, null, false);
        llContent = (LinearLayout) view.findViewById(R.id.llContent);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvContent = (TextView) view.findViewById(R.id.txtContent);
        tvTip = (TextView) view.findViewById(R.id.tvTip);
        tvOk = (TextView) view.findViewById(R.id.tvOk);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        // Hidden by default. showIvClose toggles it, and getIvClose gives the caller the view to
        // attach a handler.
        ivClose.setVisibility(View.GONE);
        tvOk.setText("确定");
        tvCancel.setText("取消");
        tvTitle.setText("温馨提示");
        setContentView(view);
        setCanCancelOutSide(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen width, cast down to int. For example, 1080 px gives 864 px,
        // and 1081 px gives 864.8, truncated to 864.
        params.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(params);


    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvOk() {
        return tvOk;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public TextView getTvTip() {
        return tvTip;
    }

    public LinearLayout getLlContent() {
        return llContent;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        tvOk.setOnClickListener(okClickListener);
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        tvCancel.setOnClickListener(cancelClickListener);
    }

    /**
     * Blank titles are skipped, so the default title set in initView remains.
     */
    public void setTvTitle(String title) {
        if (StringUtils.isNullOrEmpty(title)) {
            return;
        }
        tvTitle.setText(title);
    }

    public void setTvContent(String content) {
        if (StringUtils.isNullOrEmpty(content)) {
            return;
        }
        tvContent.setText(content);
    }


    public void setTvCancel(String cancel) {
        if (StringUtils.isNullOrEmpty(cancel)) {
            return;
        }
        tvCancel.setText(cancel);
    }

    public void setTvOk(String ok) {
        if (StringUtils.isNullOrEmpty(ok)) {
            return;
        }
        tvOk.setText(ok);
    }

    /**
     * Toggles between VISIBLE and GONE, so while hidden the icon takes no room in the layout.
     */
    public void showIvClose(boolean show) {
        ivClose.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
