/*
 * Shows the app update prompt: numbered change notes, the current and latest versions, and update
 * and later buttons. newInstance puts the strings into the fragment arguments and the listener
 * into a static field. onCreateDialog reads them back and builds a non-cancelable AlertDialog with
 * a custom layout. When updateflag is "1", the later button is hidden and the back key asks before
 * exiting the whole app. Otherwise the later button reports a negative click and closes the
 * dialog, and the back key asks before ignoring the update.
 */
package sales.guma.yx.goomasales.tools.appupdate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.global.AppManager;
import sales.guma.yx.goomasales.tools.dialogs.DialogUtil;
import sales.guma.yx.goomasales.tools.dialogs.SureCancelDialogFragment;
import sales.guma.yx.goomasales.utils.StringUtils;

public class AppUpdateDialogFragment extends DialogFragment {

    /**
     * Static, so it is shared by all instances and the latest newInstance call replaces it. It is
     * not stored in the arguments bundle.
     */
    static DialogOnClickListener mOnClickListener;
    String updatemsg, updateflag, newversion,oldversion;

    /**
     * Null strings become "", so the later getString reads and the updateflag.equals calls get
     * non-null values.
     */
    public static AppUpdateDialogFragment newInstance(String updateflag, String newversion,String oldversion, String updatemsg, DialogOnClickListener onClickListener) {
        AppUpdateDialogFragment f = new AppUpdateDialogFragment();
        mOnClickListener = onClickListener;
        Bundle args = new Bundle();
        args.putString("updatemsg", updatemsg==null?"":updatemsg);
        args.putString("updateflag", updateflag==null?"":updateflag);
        args.putString("oldversion", oldversion==null?"":oldversion);
        args.putString("newversion", newversion==null?"":newversion);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.updatemsg = getArguments().getString("updatemsg");
        this.updateflag = getArguments().getString("updateflag");
        this.newversion = getArguments().getString("newversion");
        this.oldversion = getArguments().getString("oldversion");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog dlg = builder.create();
        // Touch-outside and back cancellation are both off, so only the buttons and the key
        // listener below close the dialog.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.appupdate_dialog);

        LinearLayout lvUpContent = (LinearLayout) window.findViewById(R.id.lvUpCntent);

        if (!StringUtils.isNullOrEmpty(updatemsg)) {
            // The message is split on the literal "|" character, and each piece becomes a numbered
            // line, e.g. "a|b" gives "1、 a" and "2、 b".
            String[] msgs = updatemsg.split("\\|");
            for (int i = 0; i < msgs.length;i++) {
                String msg = msgs[i];
                TextView txtContent = new TextView(getActivity());
                txtContent.setTextColor(getResources().getColor(R.color.bg_size_black));
                txtContent.setText((i+1)+"、 "+msg);
                lvUpContent.addView(txtContent);
            }
        }

        TextView currentUpdateVersionTv = (TextView) window.findViewById(R.id.current_version_tv);
        currentUpdateVersionTv.setText("当前版本：V" + oldversion);

        TextView updateVersionTv = (TextView) window.findViewById(R.id.update_version_tv);
        updateVersionTv.setText("最新版本：V" + newversion);

        TextView cancle = (TextView) window.findViewById(R.id.tv_cancel);
        cancle.setText("以后再说");

        // Only "1" hides the later button. Any other value, including "", wires it to the negative
        // callback and dismisses the dialog.
        if (updateflag.equals("1"))
            cancle.setVisibility(View.GONE);
        else cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) mOnClickListener.onNegativeClick();
                dlg.dismiss();
            }
        });

        TextView ok = (TextView) window.findViewById(R.id.tv_ok);
        ok.setText("立即更新");
        // Update does not dismiss the dialog; what happens next is left to the listener.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) mOnClickListener.onPositiveClick();
            }
        });

        //在app升级对话框中监听返回键
        dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacts only on back-key release and returns true to consume it. Every other key
                // or action returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (updateflag.equals("1")) {   //强制更新
                        DialogUtil.showAlertDialog(getActivity(), "您确定不立即更新程序吗？", "点击确定按钮将关闭整个程序", new SureCancelDialogFragment.DialogOnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                dlg.dismiss();
                                AppManager.getAppManager().AppExit(getActivity());
                                // Ends the process after AppManager has closed the app's screens.
                                System.exit(1);
                            }
                            @Override
                            public void onNegativeClick() {

                            }
                        });
                    }else{
                        // Confirming to ignore only dismisses the update dialog and does not call
                        // mOnClickListener.
                        DialogUtil.showAlertDialog(getActivity(), "您确定要忽略本次更新吗？", new SureCancelDialogFragment.DialogOnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                dlg.dismiss();
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        });
                    }

                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        return dlg;
    }

    /**
     * Callbacks for the update and later buttons.
     */
    public interface DialogOnClickListener{
         void onPositiveClick();
         void onNegativeClick();
    }
}
