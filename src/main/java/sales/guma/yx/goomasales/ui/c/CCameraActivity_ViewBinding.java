/*
 * Binds CCameraActivity's views and click handlers: the constructor looks up each id in the source
 * view, casts it and assigns the matching target field. For each of the six clickable views it
 * installs a DebouncingOnClickListener that forwards to target.click, and keeps the view so unbind
 * can detach it. unbind clears the target fields and listeners and works once; a second call
 * throws IllegalStateException.
 */
package sales.guma.yx.goomasales.ui.c;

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

public class CCameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CCameraActivity target;

  private View ivExampleView;
  private View tvCancelBackView;
  private View ivCameraView;
  private View tvConfirmCancelView;
  private View confirmLayoutView;
  private View tvConfirmUseView;

  public CCameraActivity_ViewBinding(CCameraActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CCameraActivity_ViewBinding(final CCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // has another type.
    target.topTextLayout = Utils.findRequiredViewAsType(source, R.id.topTextLayout, "field 'topTextLayout'", LinearLayout.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tvBigTitle, "field 'tvBigTitle'", TextView.class);
    target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tvSmallTitle, "field 'tvSmallTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // Views with both a field and a click handler are found once, cast for the field and kept for
    // unbind, so the listener sits on the same view.
    view = Utils.findRequiredView(source, R.id.ivExample, "field 'ivExample' and method 'click'");
    target.ivExample = Utils.castView(view, R.id.ivExample, "field 'ivExample'", ImageView.class);
    ivExampleView = view;
    // The debouncing listener filters rapid repeat clicks before calling target.click, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // viewDotLine is assigned as a plain View, so no cast is needed.
    target.viewDotLine = Utils.findRequiredView(source, R.id.viewDotLine, "field 'viewDotLine'");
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
    CCameraActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.viewDotLine = null;
    target.tvConfirmUse = null;
    target.tvAccName = null;
    target.tvLevelName = null;
    target.ivDialogExample = null;
    target.llDialog = null;
    target.exampleLayout = null;
    target.rlCamera = null;

    // Clearing the listeners means the views no longer hold callbacks that reference the activity.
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
