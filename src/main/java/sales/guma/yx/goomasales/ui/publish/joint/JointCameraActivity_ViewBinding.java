/*
 * Binds the camera screen's views into fields of a JointCameraActivity using ButterKnife's lookup
 * helpers, and wires six of those views to the activity's click method. The constructor looks up
 * each view under a source root and assigns it to the activity. For each clickable view it also
 * keeps the view here and attaches a debounced listener. unbind may run only once; afterwards the
 * activity's view fields are null and the six listeners are removed.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Holds the activity plus its own references to the clickable views, so unbind can still detach
 * listeners after it has cleared the activity's fields.
 */
public class JointCameraActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already gone, and a
   * further unbind throws.
   */
  private JointCameraActivity target;

  /**
   * Kept only so unbind can call setOnClickListener(null) on this view; the five fields below
   * follow the same pattern.
   */
  private View ivExampleView;
  private View tvCancelBackView;
  private View ivCameraView;
  private View tvConfirmCancelView;
  private View confirmLayoutView;
  private View tvConfirmUseView;

  /**
   * Uses the activity window's decor view as the root, so every id below must be in the content
   * layout; the content view must be set before this runs, or the first required lookup fails.
   */
  public JointCameraActivity_ViewBinding(JointCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JointCameraActivity_ViewBinding(final JointCameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not of the given class, so a layout change that drops or retypes a
    // view fails here rather than on first use.
    target.topTextLayout = Utils.findRequiredViewAsType(source, R.id.topTextLayout, "field 'topTextLayout'", LinearLayout.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tvBigTitle, "field 'tvBigTitle'", TextView.class);
    target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tvSmallTitle, "field 'tvSmallTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // Reused for each clickable view: one lookup supplies the activity field, the kept reference
    // and the listener's host.
    View view;
    view = Utils.findRequiredView(source, R.id.ivExample, "field 'ivExample' and method 'click'");
    target.ivExample = Utils.castView(view, R.id.ivExample, "field 'ivExample'", ImageView.class);
    ivExampleView = view;
    // ButterKnife's debouncing listener drops further clicks until a re-enable posted to the main
    // thread runs, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same click method with the tapped view, so click has to
        // tell them apart from the view it receives.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelBack, "field 'tvCancelBack' and method 'click'");
    target.tvCancelBack = Utils.castView(view, R.id.tvCancelBack, "field 'tvCancelBack'", TextView.class);
    tvCancelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'click'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.takePhotoLayout = Utils.findRequiredViewAsType(source, R.id.takePhotoLayout, "field 'takePhotoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmCancel, "field 'tvConfirmCancel' and method 'click'");
    target.tvConfirmCancel = Utils.castView(view, R.id.tvConfirmCancel, "field 'tvConfirmCancel'", TextView.class);
    tvConfirmCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.photoConfirmLayout = Utils.findRequiredViewAsType(source, R.id.photoConfirmLayout, "field 'photoConfirmLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirmLayout, "field 'confirmLayout' and method 'click'");
    target.confirmLayout = Utils.castView(view, R.id.confirmLayout, "field 'confirmLayout'", LinearLayout.class);
    confirmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmUse, "field 'tvConfirmUse' and method 'click'");
    target.tvConfirmUse = Utils.castView(view, R.id.tvConfirmUse, "field 'tvConfirmUse'", TextView.class);
    tvConfirmUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAccName = Utils.findRequiredViewAsType(source, R.id.tvAccName, "field 'tvAccName'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tvLevelName, "field 'tvLevelName'", TextView.class);
    target.ivDialogExample = Utils.findRequiredViewAsType(source, R.id.ivDialogExample, "field 'ivDialogExample'", ImageView.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.llDialog, "field 'llDialog'", LinearLayout.class);
    target.exampleLayout = Utils.findRequiredViewAsType(source, R.id.exampleLayout, "field 'exampleLayout'", RelativeLayout.class);
    target.rlCamera = Utils.findRequiredViewAsType(source, R.id.rlCamera, "field 'rlCamera'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JointCameraActivity target = this.target;
    // Rejects a second unbind, which would otherwise reach ivExampleView.setOnClickListener on an
    // already-null field and throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the instance counts as unbound even if a later step throws.
    this.target = null;

    target.topTextLayout = null;
    target.tvBigTitle = null;
    target.tvSmallTitle = null;
    target.frameLayout = null;
    target.ivExample = null;
    target.tvCancelBack = null;
    target.ivCamera = null;
    target.takePhotoLayout = null;
    target.tvConfirmCancel = null;
    target.photoConfirmLayout = null;
    target.confirmLayout = null;
    target.tvConfirmUse = null;
    target.tvAccName = null;
    target.tvLevelName = null;
    target.ivDialogExample = null;
    target.llDialog = null;
    target.exampleLayout = null;
    target.rlCamera = null;

    // Listeners are detached through this class's own references because the activity's fields
    // were just nulled; this releases the anonymous listeners, each of which holds the activity.
    ivExampleView.setOnClickListener(null);
    ivExampleView = null;
    tvCancelBackView.setOnClickListener(null);
    tvCancelBackView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    tvConfirmCancelView.setOnClickListener(null);
    tvConfirmCancelView = null;
    confirmLayoutView.setOnClickListener(null);
    confirmLayoutView = null;
    tvConfirmUseView.setOnClickListener(null);
    tvConfirmUseView = null;
  }
}
