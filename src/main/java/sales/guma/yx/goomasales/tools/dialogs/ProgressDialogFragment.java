/*
 * Builds a loading dialog entirely in code: a vertical layout on a rounded, translucent black
 * background holds a spinner and, when the message argument is non-empty, a white text line.
 * newInstance stores the message in the arguments bundle, which survives fragment re-creation, and
 * onCreateDialog reads it back.
 */
package sales.guma.yx.goomasales.tools.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import sales.guma.yx.goomasales.utils.DensityUtils;

/**
 * A loading spinner with an optional message below it. Back closes it; a touch outside does not.
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String KEY_MESSAGE = "message";

    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp of padding, converted to pixels for the screen density. Half of it separates the
        // text from the spinner.
        int pad = DensityUtils.dp2px(requireContext(), 20);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.setMinimumWidth(DensityUtils.dp2px(requireContext(), 100));
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xCC makes the black about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtils.dp2px(requireContext(), 8));
        layout.setBackground(bg);
        layout.addView(new ProgressBar(requireContext()));
        // Without arguments, as when the fragment was not made by newInstance, no text row is
        // added.
        String message = getArguments() == null ? null : getArguments().getString(KEY_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            TextView tv = new TextView(requireContext());
            tv.setText(message);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(14);
            tv.setPadding(0, pad / 2, 0, 0);
            layout.addView(tv);
        }
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The window's own background is cleared so that only the rounded drawable shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        // The dialog may already be gone with its activity.
        if (getFragmentManager() != null) {
            // Allowing state loss lets the dismissal run even after the host has saved its state.
            dismissAllowingStateLoss();
        }
    }
}
