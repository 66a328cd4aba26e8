/*
 * Connects the buyer screen's annotated fields to the views in its layout, wires each clickable
 * view to its single onViewClicked handler, and undoes both on unbind. The constructor looks up
 * every id under a root view and casts it to the field's declared type. For clickable ids it also
 * installs a debouncing listener that forwards the clicked view. Each clickable view is kept in a
 * private field here, so unbind can detach the listeners, including those on the three ids that
 * have no field in the activity. The binding is created once and unbound once; a second unbind
 * throws.
 */
package sales.guma.yx.goomasales.ui.store.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class CombineBuyerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there marks the binding as spent and makes a second
   * unbind fail.
   */
  private CombineBuyerActivity target;

  /**
   * One reference per clickable id, sixteen in all, matching the ids in the activity's OnClick
   * annotation; they exist so unbind can remove the listeners.
   */
  private View backRlView;
  private View ivRightView;
  private View ivSaleArrowView;
  private View toDelieverLayoutView;
  private View toReceiveLayoutView;
  private View toInspectLayoutView;
  private View llGoodsView;
  private View llShopView;
  private View tvBuyAllOrderView;
  private View pendingLayoutView;
  private View toConfirmLayoutView;
  private View processLayoutView;
  private View afterSaleFinishLayoutView;
  private View ivAfterSaleArrowView;
  private View tvAfterSaleAllOrderView;
  private View toPayLayoutView;

  /**
   * Uses the activity window's decor view as the search root, so every id must already be in the
   * content view; the activity binds right after setContentView.
   */
  public CombineBuyerActivity_ViewBinding(CombineBuyerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CombineBuyerActivity_ViewBinding(final CombineBuyerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error; castView then fails if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs a reset posted
    // after the first one, and doClick passes the clicked view on so the activity can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only show text are fetched with findRequiredViewAsType, which does the lookup and
    // type check in one step and installs no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Each clickable view goes through the same four steps: look it up, cast it into the activity
    // field, keep it in the local field for unbind, and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSaleArrow, "field 'ivSaleArrow' and method 'onViewClicked'");
    target.ivSaleArrow = Utils.castView(view, R.id.ivSaleArrow, "field 'ivSaleArrow'", ImageView.class);
    ivSaleArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tvToPay, "field 'tvToPay'", TextView.class);
    target.tvToDeliever = Utils.findRequiredViewAsType(source, R.id.tvToDeliever, "field 'tvToDeliever'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toDelieverLayout, "field 'toDelieverLayout' and method 'onViewClicked'");
    target.toDelieverLayout = Utils.castView(view, R.id.toDelieverLayout, "field 'toDelieverLayout'", LinearLayout.class);
    toDelieverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToReceive = Utils.findRequiredViewAsType(source, R.id.tvToReceive, "field 'tvToReceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toReceiveLayout, "field 'toReceiveLayout' and method 'onViewClicked'");
    target.toReceiveLayout = Utils.castView(view, R.id.toReceiveLayout, "field 'toReceiveLayout'", LinearLayout.class);
    toReceiveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToInspect = Utils.findRequiredViewAsType(source, R.id.tvToInspect, "field 'tvToInspect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toInspectLayout, "field 'toInspectLayout' and method 'onViewClicked'");
    target.toInspectLayout = Utils.castView(view, R.id.toInspectLayout, "field 'toInspectLayout'", LinearLayout.class);
    toInspectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGoods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llShop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.llShop, "field 'llShop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuyAllOrder, "field 'tvBuyAllOrder' and method 'onViewClicked'");
    target.tvBuyAllOrder = Utils.castView(view, R.id.tvBuyAllOrder, "field 'tvBuyAllOrder'", TextView.class);
    tvBuyAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tvPending, "field 'tvPending'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pendingLayout, "field 'pendingLayout' and method 'onViewClicked'");
    target.pendingLayout = Utils.castView(view, R.id.pendingLayout, "field 'pendingLayout'", LinearLayout.class);
    pendingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToConfirm = Utils.findRequiredViewAsType(source, R.id.tvToConfirm, "field 'tvToConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toConfirmLayout, "field 'toConfirmLayout' and method 'onViewClicked'");
    target.toConfirmLayout = Utils.castView(view, R.id.toConfirmLayout, "field 'toConfirmLayout'", LinearLayout.class);
    toConfirmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.processLayout, "field 'processLayout' and method 'onViewClicked'");
    target.processLayout = Utils.castView(view, R.id.processLayout, "field 'processLayout'", LinearLayout.class);
    processLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAfterSaleFinish = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleFinish, "field 'tvAfterSaleFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.afterSaleFinishLayout, "field 'afterSaleFinishLayout' and method 'onViewClicked'");
    target.afterSaleFinishLayout = Utils.castView(view, R.id.afterSaleFinishLayout, "field 'afterSaleFinishLayout'", LinearLayout.class);
    afterSaleFinishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAfterSaleArrow, tvAfterSaleAllOrder and toPayLayout have no field in the activity, so they
    // are looked up without a cast and appear only here and in unbind; their error text names only
    // the method.
    view = Utils.findRequiredView(source, R.id.ivAfterSaleArrow, "method 'onViewClicked'");
    ivAfterSaleArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAfterSaleAllOrder, "method 'onViewClicked'");
    tvAfterSaleAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toPayLayout, "method 'onViewClicked'");
    toPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CombineBuyerActivity target = this.target;
    // Copying target into a local first lets the null check reject a second unbind before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-four view fields on the activity are cleared so it drops its references to the
    // views once unbound.
    target.backRl = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivSaleArrow = null;
    target.tvToPay = null;
    target.tvToDeliever = null;
    target.toDelieverLayout = null;
    target.tvToReceive = null;
    target.toReceiveLayout = null;
    target.tvToInspect = null;
    target.toInspectLayout = null;
    target.tvGoods = null;
    target.llGoods = null;
    target.tvShop = null;
    target.llShop = null;
    target.tvBuyAllOrder = null;
    target.tvPending = null;
    target.pendingLayout = null;
    target.tvToConfirm = null;
    target.toConfirmLayout = null;
    target.tvProcess = null;
    target.processLayout = null;
    target.tvAfterSaleFinish = null;
    target.afterSaleFinishLayout = null;

    // Listeners are removed before the references are dropped; otherwise each view would keep a
    // listener that still captures the activity and calls back into it.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivSaleArrowView.setOnClickListener(null);
    ivSaleArrowView = null;
    toDelieverLayoutView.setOnClickListener(null);
    toDelieverLayoutView = null;
    toReceiveLayoutView.setOnClickListener(null);
    toReceiveLayoutView = null;
    toInspectLayoutView.setOnClickListener(null);
    toInspectLayoutView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    tvBuyAllOrderView.setOnClickListener(null);
    tvBuyAllOrderView = null;
    pendingLayoutView.setOnClickListener(null);
    pendingLayoutView = null;
    toConfirmLayoutView.setOnClickListener(null);
    toConfirmLayoutView = null;
    processLayoutView.setOnClickListener(null);
    processLayoutView = null;
    afterSaleFinishLayoutView.setOnClickListener(null);
    afterSaleFinishLayoutView = null;
    // These last three views are reached only through the local fields, since the activity never
    // stored them.
    ivAfterSaleArrowView.setOnClickListener(null);
    ivAfterSaleArrowView = null;
    tvAfterSaleAllOrderView.setOnClickListener(null);
    tvAfterSaleAllOrderView = null;
    toPayLayoutView.setOnClickListener(null);
    toPayLayoutView = null;
  }
}
