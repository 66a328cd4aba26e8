/*
 * Reuses the OK/cancel dialog from GumaDialogSureCancel to show a left-aligned message. Its cancel
 * button only closes the dialog, and its OK button runs the listener the caller passes in.
 */
package sales.guma.yx.goomasales.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class DialogOrderYhtg extends GumaDialogSureCancel {
    public DialogOrderYhtg(@NonNull Context context) {
        super(context);
    }

    /**
     * @param contentMsg 内容
     * @param p_listener 确定监听者
     */
    public void showYhPassDialog(String contentMsg,final View.OnClickListener p_listener){
        setTvContent(contentMsg);
        // Aligns the message text to the left within the content view.
        getTvContent().setGravity(Gravity.LEFT);
        setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel has no effect other than closing the dialog.
                dismiss();
            }
        });
        setOkClickListener(p_listener);
    }
}
