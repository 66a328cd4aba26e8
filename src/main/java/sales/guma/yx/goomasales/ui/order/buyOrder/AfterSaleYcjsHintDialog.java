/*
 * Shows a hint dialog whose only control is a close icon; closing dismisses it first, then
 * notifies the optional OnOkAction callback.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import sales.guma.yx.goomasales.R;

public class AfterSaleYcjsHintDialog extends Dialog {
    private OnOkAction mOnOkAction;
    public void setmOnOkAction(OnOkAction mOnOkAction) {
        this.mOnOkAction = mOnOkAction;
    }

    public AfterSaleYcjsHintDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_ycjs_hint);
        // A transparent window background lets only the layout's own drawing show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside do not close it; the close icon is the path that runs the callback.
        setCanceledOnTouchOutside(false);
        ImageView imageView = findViewById(R.id.ivClose);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The callback is optional; with none set, closing only dismisses.
                if (mOnOkAction != null) {
                    mOnOkAction.clickOk();
                }
            }
        });
    }

    public interface OnOkAction {
        void clickOk();
    }
}
