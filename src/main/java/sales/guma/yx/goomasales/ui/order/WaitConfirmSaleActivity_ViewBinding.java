/*
 * Binds the views of the layout for WaitConfirmSaleActivity to that activity's fields using
 * ButterKnife, and routes clicks on four of them (back, search, order tab, goods tab) to the
 * activity's single click method. The constructor does all lookups and listener wiring at once,
 * and unbind undoes it. Views that carry a listener are also kept in this object, so that unbind
 * can detach the listeners after the activity's fields have been nulled. unbind may run only once
 * per binding.
 */
package sales.guma.yx.goomasales.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class WaitConfirmSaleActivity_ViewBinding implements Unbinder {
  private WaitConfirmSaleActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the matching activity field is
   * cleared separately.
   */
  private View backRlView;

  private View tvSearchView;

  private View tvOrderView;

  private View tvGoodsView;

  public WaitConfirmSaleActivity_ViewBinding(WaitConfirmSaleActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public WaitConfirmSaleActivity_ViewBinding(final WaitConfirmSaleActivity target, View source) {
    this.target = target;

    View view;
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The view is fetched untyped first so the same reference can be cast into the field, kept for
    // unbind and given a listener; the description string is what the error message names if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks instead of passing each one
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same target.click, which must tell them apart by the
        // view passed in.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etOrderId = Utils.findRequiredViewAsType(source, R.id.etOrderId, "field 'etOrderId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'click'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'click'");
    target.tvOrder = Utils.castView(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoods, "field 'tvGoods' and method 'click'");
    target.tvGoods = Utils.castView(view, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaitConfirmSaleActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before anything else, so this binding no longer holds the
    // activity.
    this.target = null;

    target.llSearch = null;
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.etOrderId = null;
    target.tvSearch = null;
    target.tvOrder = null;
    target.tvGoods = null;
    target.llTab = null;
    target.contentLl = null;

    // Listener removal uses the kept view references, because the activity's fields were already
    // set to null above.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvGoodsView.setOnClickListener(null);
    tvGoodsView = null;
  }
}
