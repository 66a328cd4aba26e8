/*
 * Message dialog with title, content, tip, an OK button and a close icon. Back-key and
 * outside-touch cancelling are disabled. The close icon is wired here to dismiss the dialog, so
 * the user can leave without pressing OK, while the OK action comes from setOkListener. Text
 * setters leave the layout text unchanged on null or empty input.
 */
package sales.guma.yx.goomasales.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.utils.StringUtils;

public class GumaDialogSureClose extends GumaDialog {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;
    private TextView tvTip;
    private ImageView ivClose;


    public GumaDialogSureClose(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_msg_dialog_close, null, false);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvTip = (TextView) view.findViewById(R.id.tvTip);

        setContentView(view);
        setCanCancelOutSide(false);
        // With cancelling disabled, this icon and the caller's OK listener are the only ways in
        // the code shown to close the dialog.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GumaDialogSureClose.this.dismiss();
            }
        });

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

    /**
     * Null or empty labels are ignored rather than blanking the button.
     */
    public void setTvOk(String ok) {
        if (StringUtils.isNullOrEmpty(ok)) {
            return;
        }
        tvOk.setText(ok);
    }
}
