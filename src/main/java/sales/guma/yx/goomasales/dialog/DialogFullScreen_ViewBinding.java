/*
 * Connects DialogFullScreen's annotated fields and its click method to views found under a source
 * view, and later undoes that wiring. The constructor looks up each id, casts the view to the
 * field's declared type and stores it on the target. The six clickable views also get a
 * DebouncingOnClickListener that forwards to target.click, and each of them is kept in a private
 * field for unbind. unbind clears every target field and every listener, then nulls the target, so
 * calling it a second time throws IllegalStateException.
 */
package sales.guma.yx.goomasales.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class DialogFullScreen_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind recognises that the
   * bindings were already cleared.
   */
  private DialogFullScreen target;
  /**
   * Holds the same view instance as target.tvJump1, so unbind can still remove the listener after
   * that field is nulled. The five ivNext fields below serve the same purpose.
   */
  private View tvJump1View;
  private View ivNext1View;
  private View ivNext2View;
  private View ivNext3View;
  private View ivNext4View;
  private View ivNext5View;

  public DialogFullScreen_ViewBinding(DialogFullScreen target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set.
    // DialogFullScreen calls ButterKnife.bind only after window.setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DialogFullScreen_ViewBinding(final DialogFullScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not in the hierarchy, and the
    // description string names the field and method in that message. castView throws when the view
    // is not of the requested class.
    view = Utils.findRequiredView(source, R.id.tvJump1, "field 'tvJump1' and method 'click'");
    target.tvJump1 = Utils.castView(view, R.id.tvJump1, "field 'tvJump1'", TextView.class);
    tvJump1View = view;
    // The debouncing listener ignores repeated taps that come in quick succession, so one double
    // tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext1, "field 'ivNext1' and method 'click'");
    target.ivNext1 = Utils.castView(view, R.id.ivNext1, "field 'ivNext1'", ImageView.class);
    ivNext1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The panels are only stored and take no clicks, so findRequiredViewAsType does the lookup and
    // the cast in one call.
    target.guideView1 = Utils.findRequiredViewAsType(source, R.id.guideView1, "field 'guideView1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivNext2, "field 'ivNext2' and method 'click'");
    target.ivNext2 = Utils.castView(view, R.id.ivNext2, "field 'ivNext2'", ImageView.class);
    ivNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.guideView2 = Utils.findRequiredViewAsType(source, R.id.guideView2, "field 'guideView2'", RelativeLayout.class);
    target.guideView3 = Utils.findRequiredViewAsType(source, R.id.guideView3, "field 'guideView3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivNext3, "field 'ivNext3' and method 'click'");
    target.ivNext3 = Utils.castView(view, R.id.ivNext3, "field 'ivNext3'", ImageView.class);
    ivNext3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext4, "field 'ivNext4' and method 'click'");
    target.ivNext4 = Utils.castView(view, R.id.ivNext4, "field 'ivNext4'", ImageView.class);
    ivNext4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.guideView4 = Utils.findRequiredViewAsType(source, R.id.guideView4, "field 'guideView4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivNext5, "field 'ivNext5' and method 'click'");
    target.ivNext5 = Utils.castView(view, R.id.ivNext5, "field 'ivNext5'", ImageView.class);
    ivNext5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.guideView5 = Utils.findRequiredViewAsType(source, R.id.guideView5, "field 'guideView5'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DialogFullScreen target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so the guard above trips on every later call.
    this.target = null;

    target.tvJump1 = null;
    target.ivNext1 = null;
    target.guideView1 = null;
    target.ivNext2 = null;
    target.guideView2 = null;
    target.guideView3 = null;
    target.ivNext3 = null;
    target.ivNext4 = null;
    target.guideView4 = null;
    target.ivNext5 = null;
    target.guideView5 = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener classes.
    tvJump1View.setOnClickListener(null);
    tvJump1View = null;
    ivNext1View.setOnClickListener(null);
    ivNext1View = null;
    ivNext2View.setOnClickListener(null);
    ivNext2View = null;
    ivNext3View.setOnClickListener(null);
    ivNext3View = null;
    ivNext4View.setOnClickListener(null);
    ivNext4View = null;
    ivNext5View.setOnClickListener(null);
    ivNext5View = null;
  }
}
