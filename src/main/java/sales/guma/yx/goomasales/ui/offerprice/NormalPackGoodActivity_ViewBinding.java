/*
 * Binds NormalPackGoodActivity's fields from a view tree and sends clicks on backRl, tv_left and
 * tv_right to the activity's click(View) through debounced listeners. The three clicked views are
 * kept so unbind() can remove their listeners after nulling every bound field. A second unbind()
 * throws.
 */
package sales.guma.yx.goomasales.ui.offerprice;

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

public class NormalPackGoodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value means the bindings were already cleared.
   */
  private NormalPackGoodActivity target;

  /**
   * These keep the clicked views so unbind() can remove their listeners after the activity's
   * fields are nulled.
   */
  private View backRlClickView;
  private View tvLeftClickView;
  private View tvRightClickView;

  /**
   * Searches the whole window's decor view, so the content layout must already be set. The
   * activity calls ButterKnife.bind only after setContentView.
   */
  @UiThread
  public NormalPackGoodActivity_ViewBinding(NormalPackGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or wrong view class throws with the quoted field
   * description.
   */
  @UiThread
  public NormalPackGoodActivity_ViewBinding(final NormalPackGoodActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlClickView = view;
    // All three listeners call the same click method, which tells them apart with a switch on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'click'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The underline views stay plain View, so no cast is made and any view class is accepted.
    target.lineCurrent = Utils.findRequiredView(source, R.id.line_current, "field 'lineCurrent'");
    target.llCurrent = Utils.findRequiredViewAsType(source, R.id.ll_current, "field 'llCurrent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.lineHistory = Utils.findRequiredView(source, R.id.line_history, "field 'lineHistory'");
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
  }

  /**
   * target is nulled first, so a repeat call fails the null check instead of touching the fields
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    NormalPackGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivLeft = null;
    target.backRl = null;
    target.tvLeft = null;
    target.lineCurrent = null;
    target.llCurrent = null;
    target.tvRight = null;
    target.lineHistory = null;
    target.llHistory = null;

    // Removing each listener releases the anonymous listener that captured the activity.
    backRlClickView.setOnClickListener(null);
    backRlClickView = null;
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
