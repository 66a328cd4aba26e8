/*
 * Binds the success screen's title-bar views and its mail-number and pickup-time text views to the
 * activity's fields, and forwards taps on backRl to the activity's click method. unbind clears all
 * of this and works only once.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class JointAppointSucesActy_ViewBinding implements Unbinder {
  private JointAppointSucesActy target;

  /**
   * backRl is the only view with a listener, so it is the only one kept; unbind needs it to detach
   * that listener after the field has been nulled.
   */
  private View backRlView;

  /**
   * Searches the window's decor view, so the content view must be set first, as the activity's
   * onCreate does before calling ButterKnife.bind.
   */
  public JointAppointSucesActy_ViewBinding(JointAppointSucesActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws an IllegalStateException with the quoted
   * description, so a layout without one of these ids fails when the screen binds.
   */
  public JointAppointSucesActy_ViewBinding(final JointAppointSucesActy target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debounced listener hands the tap to click, whose only case finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvMailNum = Utils.findRequiredViewAsType(source, R.id.tvMailNum, "field 'tvMailNum'", TextView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tvPickTime, "field 'tvPickTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local before nulling it, so the fields below can still be cleared.
    JointAppointSucesActy target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.titleLayout = null;
    target.tvMailNum = null;
    target.tvPickTime = null;

    // Removes the listener so the view no longer refers back to the activity through the captured
    // target.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
