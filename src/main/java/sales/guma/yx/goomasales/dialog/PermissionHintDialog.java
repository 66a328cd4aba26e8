/*
 * Shows a hint before a permission request. Which of two optional lines appears depends on the
 * type passed in, and the caller fills in two hint texts. Cancel only dismisses. OK dismisses and
 * then calls the optional PermissionConfirmListener, which is how the caller learns the user
 * agreed. The listener is read at click time, so it can be set any time before OK is pressed.
 */
package sales.guma.yx.goomasales.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;

/**
 * @Description : 申请权限 提示
 */
public class PermissionHintDialog extends Dialog {
    private PermissionConfirmListener mListener;
    private TextView tvHint1;
    private TextView tvHint2;

    public void setmListener(PermissionConfirmListener mListener) {
        this.mListener = mListener;
    }

    public PermissionHintDialog(Context context, int type) {
        super(context);
        setContentView(R.layout.dialog_permission_hint);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvHint1 = (TextView) findViewById(R.id.tvHint1);
        tvHint2 = (TextView) findViewById(R.id.tvHint2);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        TextView tvOk = (TextView) findViewById(R.id.tvOk);

        TextView tv1 = (TextView)findViewById(R.id.tv1);
        TextView tv2 = (TextView)findViewById(R.id.tv2);
        // Type 1 shows both tv1 and tv2 and type 2 shows only tv1. Any other value, including 0 or
        // a negative number, shows only tv2.
        if(type == 1){
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
        }else if(type == 2){
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
        }
        else{
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHintDialog.this.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener can safely
                // show another dialog or start the request.
                PermissionHintDialog.this.dismiss();
                if(mListener != null){
                    mListener.agreeOpenPermission();
                }
            }
        });
    }

    public void setTvHintText(String text){
        tvHint1.setText(text);
        // Text longer than 16 characters is left-aligned and shorter text is centred. A
        // 20-character hint goes LEFT; a 16-character one stays CENTER.
        if (text.length() > 16) {
            tvHint1.setGravity(Gravity.LEFT);
        } else {
            tvHint1.setGravity(Gravity.CENTER);
        }
    }

    public void setTvHint2Text(String text){
        tvHint2.setText(text);
        // Unlike setTvHintText, this also forces the view visible.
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
