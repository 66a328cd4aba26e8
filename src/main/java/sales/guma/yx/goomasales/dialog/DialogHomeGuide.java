/*
 * Shows the home guide as a full-width dialog sized to its content over a dimmed background, which
 * ivClose closes. Creating the dialog already records the "showed_home_guide" property as "true"
 * on the application context, whether or not show is ever called. setTitleHitText replaces the
 * text of the label in the guide layout.
 */
package sales.guma.yx.goomasales.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SortFilter;
import sales.guma.yx.goomasales.global.AppContext;

public class DialogHomeGuide extends Dialog {

    private ConfirmListener confirmListener;

    private List<SortFilter> dataList;
    private DialogShelfReasonAdapter mAdapter;

    private TextView tvTitleHint;

    private String selectedReason;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public DialogHomeGuide(@NonNull final Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_guide, null, false);
        Window window = this.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dims whatever lies behind the dialog to 60 percent.
        params.dimAmount = 0.6f;
        window.setAttributes(params);

        tvTitleHint = (TextView) findViewById(R.id.textView6);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHomeGuide.this.dismiss();
            }
        });

        AppContext appContext= (AppContext) context.getApplicationContext();
        // The flag is stored as the string "true", because Boolean.toString(true) returns that
        // text.
        appContext.setProperty("showed_home_guide", Boolean.toString(true));
    }
    /**
     * Safe to call at any point after construction, because tvTitleHint is looked up in the
     * constructor.
     */
    public void setTitleHitText(String titltHintMsg){
        tvTitleHint.setText(titltHintMsg);
    }

    public interface ConfirmListener {
        void confirmCommit(String reason);
    }
}
