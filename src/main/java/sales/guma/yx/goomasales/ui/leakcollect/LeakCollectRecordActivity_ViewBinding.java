/*
 * Looks up the record screen's views under a root view, stores them in the activity's fields, and
 * sends taps on three of them (backRl, tvLeft, tvRight) to the activity's single click method.
 * unbind later clears those fields and listeners. The binding must be built once the layout exists
 * and unbound at most once, because a second unbind throws.
 */
package sales.guma.yx.goomasales.ui.leakcollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class LeakCollectRecordActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind. Setting it to null is how unbind detects that the bindings were
     * already cleared.
     */
    private LeakCollectRecordActivity target;

    /**
     * These keep the three clickable views so unbind can still detach their listeners after the
     * activity's own fields have been nulled.
     */
    private View backRlView;
    private View tvLeftView;
    private View tvRightView;

    @UiThread
    public LeakCollectRecordActivity_ViewBinding(LeakCollectRecordActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        // Otherwise the required lookups below fail and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeakCollectRecordActivity_ViewBinding(final LeakCollectRecordActivity target, View source) {
        this.target = target;

        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        // A required lookup throws IllegalStateException, carrying the quoted description, if the
        // id is absent. castView throws the same way if the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
        target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
        backRlView = view;
        // A DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // re-enabled on the main thread, so a fast double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The three listeners call the same method, so the activity must tell the sources
                // apart, for example by the clicked view's id.
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'click'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // The field stays a plain View here, so no type cast is checked.
        target.lineCurrent = Utils.findRequiredView(source, R.id.line_current, "field 'lineCurrent'");
        target.llCurrent = Utils.findRequiredViewAsType(source, R.id.ll_current, "field 'llCurrent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.lineHistory = Utils.findRequiredView(source, R.id.line_history, "field 'lineHistory'");
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeakCollectRecordActivity target = this.target;
        // A repeated unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from holding views that belong to a layout
        // it no longer uses.
        target.ivLeft = null;
        target.backRl = null;
        target.tvLeft = null;
        target.lineCurrent = null;
        target.llCurrent = null;
        target.tvRight = null;
        target.lineHistory = null;
        target.llHistory = null;

        // Goes through the saved views because the matching target fields are already null.
        // Clearing the listener also releases the anonymous class's reference to the activity.
        backRlView.setOnClickListener(null);
        backRlView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
