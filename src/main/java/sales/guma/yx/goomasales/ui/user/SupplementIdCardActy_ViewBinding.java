/*
 * Connects a SupplementIdCardActy instance to its layout through ButterKnife. The constructor
 * looks up each view by id, stores it in the target's fields, and sends clicks on the back row,
 * the two image rows and the upload text to the target's click method. unbind reverses this: it
 * nulls the view fields and detaches the four listeners, and it may run only once per binding.
 */
package sales.guma.yx.goomasales.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class SupplementIdCardActy_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, which is how a second call is detected.
   */
  private SupplementIdCardActy target;

  /**
   * Kept apart from the target's own field so the listener can still be removed after that field
   * is nulled. The other three View fields work the same way.
   */
  private View backRlView;

  private View imageRl2View;

  private View imageRl3View;

  private View tvUploadView;

  public SupplementIdCardActy_ViewBinding(SupplementIdCardActy target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SupplementIdCardActy_ViewBinding(final SupplementIdCardActy target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // absent from source. castView also fails with a message when the view has a different type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call. All four clickable
    // views call the same click method, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageRl2, "field 'imageRl2' and method 'click'");
    target.imageRl2 = Utils.castView(view, R.id.imageRl2, "field 'imageRl2'", RelativeLayout.class);
    imageRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageRl3, "field 'imageRl3' and method 'click'");
    target.imageRl3 = Utils.castView(view, R.id.imageRl3, "field 'imageRl3'", RelativeLayout.class);
    imageRl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpload, "field 'tvUpload' and method 'click'");
    target.tvUpload = Utils.castView(view, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SupplementIdCardActy target = this.target;
    // Guards a second unbind, which would otherwise call setOnClickListener on already nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.iv2 = null;
    target.imageRl2 = null;
    target.iv3 = null;
    target.imageRl3 = null;
    target.tvUpload = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.scrollView = null;

    // Detaching each listener drops the anonymous class's reference to the target, so these views
    // no longer reach the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    imageRl2View.setOnClickListener(null);
    imageRl2View = null;
    imageRl3View.setOnClickListener(null);
    imageRl3View = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
  }
}
