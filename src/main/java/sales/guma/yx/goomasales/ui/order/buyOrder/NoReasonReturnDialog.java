/*
 * Shows a notice dialog that stays open on outside taps. Its underlined rule text opens a titled
 * web page through UIHelper, and its confirm button closes the dialog and then runs the optional
 * callback set through setmOnOkAction.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;

public class NoReasonReturnDialog extends Dialog {

    /**
     * Optional and may stay null, in which case confirming only closes the dialog.
     */
    private OnOkAction mOnOkAction;

    public void setmOnOkAction(OnOkAction mOnOkAction) {
        this.mOnOkAction = mOnOkAction;
    }

    /**
     * Single callback, run after the confirm button has dismissed the dialog.
     */
    public interface OnOkAction {
        public void clickOk();
    }

    public NoReasonReturnDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        setContentView(R.layout.dialog_noreason_returnhint);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Only outside taps are blocked; setCancelable is left at its default, so a back press can
        // still close the dialog without calling clickOk.
        setCanceledOnTouchOutside(false);
        TextView tvRule = (TextView) findViewById(R.id.tvRule);
        tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "无理由售后规则");
                bundle.putString("url", URLs.h5BaseUrl3 + "/Home/wxjump?tag=17");
                // Uses the context passed to the constructor and does not dismiss the dialog, so
                // it is still there when the web page is closed.
                UIHelper.goBannerWebActy(context, bundle);
            }
        });


        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the callback can show other UI or finish
                // the screen without this dialog still showing.
                dismiss();
                if (mOnOkAction != null)
                    mOnOkAction.clickOk();
            }
        });
    }
}
