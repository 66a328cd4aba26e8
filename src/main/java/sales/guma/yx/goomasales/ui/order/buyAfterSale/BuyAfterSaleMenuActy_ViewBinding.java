/*
 * Connects BuyAfterSaleMenuActy to its layout with ButterKnife. It finds five views by id,
 * type-checks each one and stores it in the activity. Taps on the back button and the two
 * after-sale rows are routed to the activity's click(View) method. unbind clears those fields,
 * removes the three listeners and throws if it is called a second time.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class BuyAfterSaleMenuActy_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private BuyAfterSaleMenuActy target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View backRlView;
  private View afterSaleLayout1View;
  private View afterSaleLayout2View;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public BuyAfterSaleMenuActy_ViewBinding(BuyAfterSaleMenuActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is missing or the view has another class,
   * so a layout change that drops any of these five ids stops the activity at bind time.
   */
  public BuyAfterSaleMenuActy_ViewBinding(final BuyAfterSaleMenuActy target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener passes one tap through and drops a rapid repeat; the captured target
    // keeps the activity referenced until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afterSaleLayout1, "field 'afterSaleLayout1' and method 'click'");
    target.afterSaleLayout1 = Utils.castView(view, R.id.afterSaleLayout1, "field 'afterSaleLayout1'", RelativeLayout.class);
    afterSaleLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afterSaleLayout2, "field 'afterSaleLayout2' and method 'click'");
    target.afterSaleLayout2 = Utils.castView(view, R.id.afterSaleLayout2, "field 'afterSaleLayout2'", RelativeLayout.class);
    afterSaleLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two badge text views are bound without listeners; the activity sets their visibility and
    // text after binding.
    target.tvBuyReturnNumber = Utils.findRequiredViewAsType(source, R.id.tvBuyReturnNumber, "field 'tvBuyReturnNumber'", TextView.class);
    target.tvNewBuyReturnNumber = Utils.findRequiredViewAsType(source, R.id.tvNewBuyReturnNumber, "field 'tvNewBuyReturnNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyAfterSaleMenuActy target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same five fields the constructor set; a field added there must also be cleared
    // here.
    target.backRl = null;
    target.afterSaleLayout1 = null;
    target.afterSaleLayout2 = null;
    target.tvBuyReturnNumber = null;
    target.tvNewBuyReturnNumber = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled just
    // above.
    backRlView.setOnClickListener(null);
    backRlView = null;
    afterSaleLayout1View.setOnClickListener(null);
    afterSaleLayout1View = null;
    afterSaleLayout2View.setOnClickListener(null);
    afterSaleLayout2View = null;
  }
}
