/*
 * Same hint-and-confirm flow as PermissionHintDialog, but with its own layout and no type switch.
 * The caller fills two hint texts, Cancel just dismisses, and OK dismisses and then calls the
 * optional listener. The listener interface is declared here separately, so callers implement this
 * nested type.
 */
package sales.guma.yx.goomasales.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;

/**
 * @Description : 申请提交权限 提示
 */
public class PermissionSubHintDialog extends Dialog {
    private PermissionConfirmListener mListener;
    private TextView tvHint1;
    private TextView tvHint2;

    public void setmListener(PermissionConfirmListener mListener) {
        this.mListener = mListener;
    }

    public PermissionSubHintDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_permission_sub_hint);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvHint1 = (TextView) findViewById(R.id.tvHint1);
        tvHint2 = (TextView) findViewById(R.id.tvHint2);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) findViewById(R.id.tvOk);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionSubHintDialog.this.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionSubHintDialog.this.dismiss();
                // The null check lets the dialog run with no listener, in which case OK behaves
                // like Cancel.
                if(mListener != null){
                    mListener.agreeOpenPermission();
                }
            }
        });
    }

    public void setTvHintText(String text){
        tvHint1.setText(text);
        // Text must not be null because its length is read. Longer than 16 characters is
        // left-aligned, otherwise centred; for example, 17 characters gives LEFT.
        if (text.length() > 16) {
            tvHint1.setGravity(Gravity.LEFT);
        } else {
            tvHint1.setGravity(Gravity.CENTER);
        }
    }

    public void setTvHint2Text(String text){
        tvHint2.setText(text);
        // Also forces the second hint visible, which setTvHintText does not do for the first.
        tvHint2.setVisibility(View.VISIBLE);
        if (text.length() > 16) {
            tvHint2.setGravity(Gravity.LEFT);
        } else {
            tvHint2.setGravity(Gravity.CENTER);
        }
    }

    public interface PermissionConfirmListener{
        void agreeOpenPermission();
    }
}
