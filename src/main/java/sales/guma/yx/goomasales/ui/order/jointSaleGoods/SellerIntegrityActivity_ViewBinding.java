/*
 * Binds SellerIntegrityActivity's annotated fields to views found by id under a root view. It also
 * routes backRl clicks to the activity's onViewClicked through a debouncing listener. unbind
 * reverses all of it: it nulls every bound field and the stored target, and detaches the click
 * listener.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.IntegrityLinerLayout;

public class SellerIntegrityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private SellerIntegrityActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View backRlView;

  public SellerIntegrityActivity_ViewBinding(SellerIntegrityActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SellerIntegrityActivity_ViewBinding(final SellerIntegrityActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // The description string is used in the error raised when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat taps before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSellerGrade = Utils.findRequiredViewAsType(source, R.id.tvSellerGrade, "field 'tvSellerGrade'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.quality = Utils.findRequiredViewAsType(source, R.id.quality, "field 'quality'", IntegrityLinerLayout.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'delivery'", IntegrityLinerLayout.class);
    target.afterSale = Utils.findRequiredViewAsType(source, R.id.afterSale, "field 'afterSale'", IntegrityLinerLayout.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", IntegrityLinerLayout.class);
    target.machine = Utils.findRequiredViewAsType(source, R.id.machine, "field 'machine'", IntegrityLinerLayout.class);
  }

  @Override
  public void unbind() {
    SellerIntegrityActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvSellerGrade = null;
    target.tvDesc = null;
    target.quality = null;
    target.delivery = null;
    target.afterSale = null;
    target.score = null;
    target.machine = null;

    // Removing the listener drops its reference to the activity. Without this, the back view would
    // keep the unbound activity reachable.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
