/*
 * Wires ShipperConfirmAreaFragment's fields to views found in the given layout root and routes
 * clicks on llProvice, ivLeft and tvPost to its click method through DebouncingOnClickListener.
 * The constructor does every lookup at once and fails if a required id is absent or has the wrong
 * type. unbind reverses this by nulling the fragment's fields and detaching the three listeners,
 * and may run only once per instance.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class ShipperConfirmAreaFragment_ViewBinding implements Unbinder {
  private ShipperConfirmAreaFragment target;

  /**
   * llProviceView, ivLeftView and tvPostView are held only so unbind can detach their listeners
   * after the fragment's own fields are cleared.
   */
  private View llProviceView;

  private View ivLeftView;

  private View tvPostView;

  public ShipperConfirmAreaFragment_ViewBinding(final ShipperConfirmAreaFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    // The description string names the field and method for the error raised when the id is
    // missing; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llProvice, "field 'llProvice' and method 'click'");
    target.llProvice = Utils.castView(view, R.id.llProvice, "field 'llProvice'", LinearLayout.class);
    llProviceView = view;
    // Each listener passes the clicked view to target.click, which dispatches on its id; the
    // debouncing base class drops repeat clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tvGoodsNumber, "field 'tvGoodsNumber'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.llBottomDesc = Utils.findRequiredViewAsType(source, R.id.llBottomDesc, "field 'llBottomDesc'", LinearLayout.class);
    // tvPost has no field in the fragment, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tvPost, "method 'click'");
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShipperConfirmAreaFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProvince = null;
    target.llProvice = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvOrderId = null;
    target.tvGoodsNumber = null;
    target.tvBasePrice = null;
    target.tvOrderType = null;
    target.llBottomDesc = null;

    llProviceView.setOnClickListener(null);
    llProviceView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
  }
}
