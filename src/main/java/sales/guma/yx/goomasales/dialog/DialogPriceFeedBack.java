/*
 * Asks the user for a price next to a reference price, in a centered dialog that is 80 percent of
 * the screen width. The constructor installs its own layout in the window and looks up the views.
 * showFeedBackDialog fills in the reference text, attaches the cancel and confirm handlers, and
 * then shows the dialog. Confirm passes the raw text of etPrice to the ConfirmListener if one is
 * set, and closes the dialog in either case.
 */
package sales.guma.yx.goomasales.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.utils.ScreenUtils;

public class DialogPriceFeedBack extends GumaDialogSureCancel {

    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private TextView tvReference;//参考价
    private EditText etPrice;//录入价
    private TextView tvCancel;
    private TextView tvConfirm;

    public DialogPriceFeedBack(@NonNull final Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_pricefeedback, null, false);
        Window window = this.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        // The cast truncates the result. For example, a screen width of 1080 gives 864 pixels.
        params.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // These views are looked up on the window, so the lookups must come after
        // window.setContentView.
        tvReference = (TextView) window.findViewById(R.id.tvReference);
        etPrice = (EditText) window.findViewById(R.id.etPrice);
        tvCancel = (TextView) window.findViewById(R.id.tvCancel);
        tvConfirm = (TextView) window.findViewById(R.id.tv_ok);

        window.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPriceFeedBack.this.dismiss();
            }
        });
    }

    public void showFeedBackDialog(String referPrice){
        // The reference price is appended after the fixed label and a yen sign. For example,
        // referPrice "199" makes the text end with ¥199.
        tvReference.setText("参考价："+"¥"+referPrice);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPriceFeedBack.this.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on as typed, with no parsing or checks here. If nothing was
                // typed, the listener receives an empty string.
                String price = etPrice.getText().toString();
                if (confirmListener != null) {
                    confirmListener.confirm(price);
                }
                DialogPriceFeedBack.this.dismiss();
            }
        });
        // Shown last, so the text and both handlers are already in place when the dialog appears.
        show();
    }

    public interface ConfirmListener {
        void confirm(String price);
    }
}
