/*
 * A confirm dialog fragment that keeps its texts in its argument Bundle and holds its click
 * callback only in a field. A newInstance factory stores the strings, encoding the back/outside
 * flag as "1" or "-1", and onCreateDialog reads them back, shows an AlertDialog, then swaps its
 * window content for one of two layouts: a two-button layout when a listener is set, a
 * single-button layout otherwise. A button click calls the listener, if there is one, and then
 * dismisses the dialog.
 */
package sales.guma.yx.goomasales.tools.dialogs;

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
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.utils.ToastUtil;

public class SureCancelDialogFragment extends DialogFragment
{

    public static interface DialogOnClickListener
    {
        /**
         * 确定
         */
        void onPositiveClick();
        /**
         * 取消
         */
        void onNegativeClick();
    }

    String mTitle;
    String mMessage;
    String mBackMessage;
    /**
     * Holds "1" when back and outside touches may close the dialog and "-1" when they may not; the
     * default "-1" also applies when no arguments were set.
     */
    String mIsCanBack="-1";
    String mCancelTitle;
    String mSubmitTitle;
    /**
     * Set by newInstance on the created instance only, so each dialog calls its own listener.
     */
    DialogOnClickListener mOnClickListener;

    /**
     * No-arg constructor used by the framework to recreate the fragment, which restores only the
     * arguments, so a recreated instance has a null listener and shows the single-button layout.
     */
    public SureCancelDialogFragment()
    {

    }

    /**
     * 默认提交和取消
     * @param title
     * @param message
     * @param iscanback
     * @param backmessages
     * @param onClickListener
     * @return
     */
    public static SureCancelDialogFragment newInstance(String title, String message,boolean iscanback,
                                                       String backmessages,DialogOnClickListener onClickListener)
    {
         SureCancelDialogFragment f = new SureCancelDialogFragment();
         f.mOnClickListener=onClickListener;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("backmessage", backmessages);
        // The flag is stored as a string, and onCreateDialog compares it against "-1".
        args.putString("iscanback", iscanback?"1":"-1");
        f.setArguments(args);
        return f;
    }

    /**
     * 提交跟取消自定义
     * @param title
     * @param message
     * @param canceltitle
     * @param submittitle
     * @param iscanback
     * @param backmessages
     * @param onClickListener
     * @return
     */
    public static SureCancelDialogFragment newInstance(String title, String message,String canceltitle,String submittitle,
                                                       boolean iscanback, String backmessages,DialogOnClickListener onClickListener)
    {
        SureCancelDialogFragment f = new SureCancelDialogFragment();
        f.mOnClickListener=onClickListener;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("backmessage", backmessages);
        args.putString("iscanback", iscanback?"1":"-1");
        // Only this overload stores button labels; the other leaves them absent, so getString
        // returns null and the layout's default labels stay.
        args.putString("canceltitle",canceltitle);
        args.putString("submittitle",submittitle);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if(bundle!=null)
        {
            mTitle=bundle.getString("title");
            mMessage=bundle.getString("message");
            mBackMessage=bundle.getString("backmessage");
            mIsCanBack=bundle.getString("iscanback");
            mCancelTitle=bundle.getString("canceltitle");
            mSubmitTitle=bundle.getString("submittitle");
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        final AlertDialog dlg=builder.create();
        // iscanback false becomes "-1", so tapping outside does not cancel the dialog; "1" allows
        // it.
        if(mIsCanBack.equals("-1")) {
            dlg.setCanceledOnTouchOutside(false);
        } else {
            dlg.setCanceledOnTouchOutside(true);
        }
        // Shown before setContentView because AlertDialog installs its own content when it is
        // first created during show; setting the window content afterwards replaces that default
        // content.
        dlg.show();
        Window window=dlg.getWindow();
        // Clears the window's default background so that only the custom layout draws one.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView ok;
        if(mOnClickListener!=null)
        {
            window.setContentView(R.layout.common_alert_dialog);
            LinearLayout llContent=(LinearLayout) window.findViewById(R.id.llContent);
            final TextView txtContent=(TextView) window.findViewById(R.id.txtContent);
            TextView txtTitle=(TextView) window.findViewById(R.id.tvTitle);
            // If the two-button layout lacks the title or content view, the plain dialog is
            // returned with no button handlers and no back-key handling.
            if(txtTitle!=null&&llContent!=null)
            {
                if(!StringUtils.isNullOrEmpty(mTitle))
                    txtTitle.setText(mTitle);
                llContent.setVisibility(View.VISIBLE);
                // A null or empty message hides the whole content block, leaving just the title
                // and buttons.
                if(!StringUtils.isNullOrEmpty(mMessage))
                {
                    txtContent.setText(mMessage);
                    llContent.setVisibility(View.VISIBLE);
                }
                else
                    llContent.setVisibility(View.GONE);
                ok=(TextView) window.findViewById(R.id.tvOk);
                TextView cancel=(TextView) window.findViewById(R.id.tvCancel);
                if(!StringUtils.isNullOrEmpty(mCancelTitle))
                    cancel.setText(mCancelTitle);
                cancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(mOnClickListener!=null)
                            mOnClickListener.onNegativeClick();
                        // The listener is called before dismiss, so its callback runs while the
                        // dialog is still showing.
                        dlg.dismiss();
                    }
                });
            }
            else
                return dlg;
        }
        else
        {
            // Without a listener only the OK button is wired, and its click just dismisses the
            // dialog.
            window.setContentView(R.layout.common_alert_dialog2);
            TextView txtTitle=(TextView) window.findViewById(R.id.txtTitle);
            if(!StringUtils.isNullOrEmpty(mTitle))
                txtTitle.setText(mTitle);
            LinearLayout llContent=(LinearLayout) window.findViewById(R.id.llContent);
            //处理内容
            TextView txtContent=(TextView) window.findViewById(R.id.txtContent);
            if(!StringUtils.isNullOrEmpty(mMessage))
            {
                txtContent.setText(mMessage);
                llContent.setVisibility(View.VISIBLE);
            }
            else
                llContent.setVisibility(View.GONE);
            ok=(TextView) window.findViewById(R.id.txtOk);
        }
        if(!StringUtils.isNullOrEmpty(mSubmitTitle))
            ok.setText(mSubmitTitle);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(mOnClickListener!=null)
                    mOnClickListener.onPositiveClick();
                dlg.dismiss();
            }
        });
        // With "-1", returning true consumes back-key events so the dialog stays open; with "1",
        // returning false lets the dialog handle back and cancel. The back message toast shows in
        // both cases.
        dlg.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // onKey is called for both key down and key up; the toast shows only on key down.
                if(keyCode==KeyEvent.KEYCODE_BACK)
                {
                    if(event.getAction()==KeyEvent.ACTION_DOWN&&!StringUtils.isNullOrEmpty(mBackMessage))
                        ToastUtil.showToastMessage(getActivity(),mBackMessage);
                    if(mIsCanBack.equals("-1"))
                        return true;
                }
                return false;
            }
        });
        return dlg;
    }

}
