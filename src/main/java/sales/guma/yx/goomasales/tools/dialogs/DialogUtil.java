/*
 * Shows and removes dialog fragments on a FragmentActivity. Every show method casts the given
 * Context to FragmentActivity, builds the fragment through its newInstance factory, and adds it in
 * one transaction under the shared tag in mDialogTag, committed with commitAllowingStateLoss.
 * removeDialog later looks up that same tag to take a dialog down. Progress dialogs are handed
 * back to the caller instead, which keeps the reference and passes it to showProgressDialog or
 * dismissProgressDialog to replace or close it.
 */
package sales.guma.yx.goomasales.tools.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import sales.guma.yx.goomasales.tools.appupdate.AppUpdateDialogFragment;

public class DialogUtil {
    /**
     * Every fragment this class adds gets this tag, so several dialogs can carry it at once, and
     * removeDialog(Context) removes only the one that findFragmentByTag returns on each call.
     */
    private static String mDialogTag = "dialog";

    /**
     * 选择确定的弹出框
     *
     * @param context
     * @param title
     * @return
     */
    public static SureCancelDialogFragment showAlertDialog(Context context, String title) {
        // Throws ClassCastException, which is not caught here, when the context is not a
        // FragmentActivity, for example an application context.
        FragmentActivity activity = (FragmentActivity) context;
        // Passes iscanback false, so the dialog cannot be closed by touching outside it or by
        // pressing back; with a null listener it uses the single-button layout.
        SureCancelDialogFragment newFragment = SureCancelDialogFragment.newInstance(title, null, false, null, null);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(newFragment, mDialogTag);
        // The commit is scheduled rather than run at once, so the returned fragment has not built
        // its dialog yet; commitAllowingStateLoss lets the add go through even after the activity
        // saved its state, where commit() would throw.
        ft.commitAllowingStateLoss();
        return newFragment;
    }

    /**
     * 选择确定的弹出框
     *
     * @param context
     * @param title
     * @param message
     * @return
     */
    public static SureCancelDialogFragment showAlertDialog(Context context, String title, String message) {
        FragmentActivity activity = (FragmentActivity) context;
        SureCancelDialogFragment newFragment = SureCancelDialogFragment.newInstance(title, message, false, null, null);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(newFragment, mDialogTag);
        ft.commitAllowingStateLoss();
        return newFragment;
    }

    /**
     * 选择确定和取消的弹出框
     *
     * @param context
     * @param title
     * @param onClickListener
     * @return
     */
    public static SureCancelDialogFragment showAlertDialog(Context context, String title,
                                                           SureCancelDialogFragment.DialogOnClickListener onClickListener) {
        FragmentActivity activity = (FragmentActivity) context;
        // A non-null listener switches the fragment to the layout with both a confirm and a cancel
        // button.
        SureCancelDialogFragment newFragment = SureCancelDialogFragment.newInstance(title, null, false, null, onClickListener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(newFragment, mDialogTag);
        ft.commitAllowingStateLoss();
        return newFragment;
    }

    /**
     * 选择确定和取消的弹出框
     *
     * @param context
     * @param title
     * @param message
     * @param onClickListener
     * @return
     */
    public static SureCancelDialogFragment showAlertDialog(Context context, String title, String message,
                                                           SureCancelDialogFragment.DialogOnClickListener onClickListener) {
        FragmentActivity activity = (FragmentActivity) context;
        SureCancelDialogFragment newFragment = SureCancelDialogFragment.newInstance(title, message, false, null, onClickListener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(newFragment, mDialogTag);
        ft.commitAllowingStateLoss();
        return newFragment;
    }

    /**
     * 显示App有更新的Dialog
     *
     * @param context
     * @param updateflag
     * @param newversion
     * @param oldversion
     * @param updatemsg
     * @param onClickListener
     * @return
     */
    public static AppUpdateDialogFragment showAppUpdateDialog(Context context, String updateflag,String newversion,
                                                              String oldversion, String updatemsg,
                                                              AppUpdateDialogFragment.DialogOnClickListener onClickListener) {
        FragmentActivity activity = (FragmentActivity) context;
        // All five values go straight to AppUpdateDialogFragment.newInstance, and the fragment is
        // added the same way as the alert dialogs.
        AppUpdateDialogFragment newFragment = AppUpdateDialogFragment.newInstance(updateflag,newversion, oldversion,updatemsg,onClickListener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(newFragment, mDialogTag);
        ft.commitAllowingStateLoss();
        return newFragment;
    }

    /**
     * 确定和取消的弹出框
     *
     * @param context
     * @param title
     * @param message
     * @param submitTitle
     * @param cancelTitle
     * @param onClickListener
     * @return
     */
    public static SureCancelDialogFragment showAlertDialog(Context context, String title, String message, String submitTitle,
                                                           String cancelTitle, SureCancelDialogFragment.DialogOnClickListener onClickListener) {
        FragmentActivity activity = (FragmentActivity) context;
        // The factory takes cancelTitle before submitTitle, the reverse of this method's parameter
        // order; a null or empty label keeps the layout's default button text.
        SureCancelDialogFragment newFragment = SureCancelDialogFragment.newInstance(title, message, cancelTitle, submitTitle,
                false, null, onClickListener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(newFragment, mDialogTag);
        ft.commitAllowingStateLoss();
        return newFragment;
    }


    /**
     * 关闭旧的ProgressDialog并显示新的
     *
     * @param context
     * @param progressDialogFragment
     * @param cancelMessage
     * @return
     */
    public static ProgressDialogFragment showProgressDialog(Context context, ProgressDialogFragment progressDialogFragment,
                                                            String cancelMessage) {
        // Dismisses the passed-in fragment before adding the new one, so a caller that always
        // passes back the last returned instance replaces progress dialogs rather than stacking
        // them.
        dismissProgressDialog(progressDialogFragment);
        try {
            FragmentActivity activity = (FragmentActivity) context;
            ProgressDialogFragment newFragment = ProgressDialogFragment.newInstance(cancelMessage);
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(newFragment, mDialogTag);
            ft.commitAllowingStateLoss();
            return newFragment;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 取消一个ProgressDialog
     *
     * @param pressDialogFragment
     */
    public static void dismissProgressDialog(ProgressDialogFragment pressDialogFragment) {
        // A null fragment is skipped, so callers can pass a field that was never set.
        if (pressDialogFragment != null) {
            try {
                // Exceptions from dismiss, such as the IllegalStateException it raises after the
                // activity saved its state, are logged and swallowed.
                pressDialogFragment.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 清除一个Dialog对话框
     *
     * @param context
     */
    public static void removeDialog(final Context context) {
        try {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            // Looks the dialog up by the shared tag; when none is found, the empty transaction is
            // still committed and changes nothing.
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(mDialogTag);
            if (prev != null) {
                ft.remove(prev);
            }
            // commitAllowingStateLoss still removes the dialog after onSaveInstanceState, where
            // commit() would throw.
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 清除一个Dialog对话框
     *
     * @param view
     */
    public static void removeDialog(final View view) {
        // Removes the tagged dialog through the view's own context, then detaches the view; the
        // view is detached even when its context is not a FragmentActivity, because the first call
        // swallows that exception.
        removeDialog(view.getContext());
        removeSelfFromParent(view);
    }

    /**
     * 移除父控件
     *
     * @param v
     */
    public static void removeSelfFromParent(View v) {
        ViewParent parent = v.getParent();
        // Only a ViewGroup parent can remove children, so other ViewParent kinds and a detached
        // view with a null parent leave the view as it is.
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
