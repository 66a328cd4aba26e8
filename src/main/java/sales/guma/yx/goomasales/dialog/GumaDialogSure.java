/*
 * Single-button message dialog built on GumaDialog. It inflates a layout with title, content, tip
 * and OK views, keeps them as fields, and exposes them through getters and text setters. Back-key
 * and outside-touch cancelling are disabled, so in the code shown the caller's OK listener is the
 * only way for the user to close it.
 */
package sales.guma.yx.goomasales.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 带确定按钮的弹框
 */

public class GumaDialogSure extends GumaDialog {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;
    private TextView tvTip;


    public GumaDialogSure(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_msg_dialog, null, false);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvTip = (TextView) view.findViewById(R.id.tvTip);
        // The view lookups above must finish first, because every getter and setter relies on
        // these fields.
        setContentView(view);
        setCanCancelOutSide(false);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvOk() {
        return tvOk;
    }

    public TextView getTvTip() {
        return tvTip;
    }

    public void setOkListener(View.OnClickListener okListener) {
        tvOk.setOnClickListener(okListener);
    }

    public void setTvContent(String content) {
        // Null or empty text is ignored and the layout's text stays. To clear a field, call
        // setText on the view from its getter.
        if (StringUtils.isNullOrEmpty(content)) {
            return;
        }
        tvContent.setText(content);
    }

    public void setTvTitle(String title) {
        if (StringUtils.isNullOrEmpty(title)) {
            return;
        }
        tvTitle.setText(title);
    }

    public void setTvOk(String ok) {
        if (StringUtils.isNullOrEmpty(ok)) {
            return;
        }
        tvOk.setText(ok);
    }
}
