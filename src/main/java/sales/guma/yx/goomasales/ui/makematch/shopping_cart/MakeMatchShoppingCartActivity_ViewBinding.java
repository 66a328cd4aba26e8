/*
 * Binds a MakeMatchShoppingCartActivity's views to its fields by looking up each id under a root
 * view and casting it to the field's type. Clicks on four of these views (ivLeft, ivDelete,
 * ivCheck and tvBuy) all go to the activity's single onClick(View). The constructor must run after
 * the layout is in place, because every lookup requires its view to exist. unbind() undoes the
 * work exactly once: it clears the target, nulls each bound field and detaches the four listeners.
 */
package sales.guma.yx.goomasales.ui.makematch.shopping_cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;

public class MakeMatchShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released,
   * which is what makes a second unbind throw.
   */
  private MakeMatchShoppingCartActivity target;

  /**
   * The clickable views are kept here so unbind can still reach them to remove their listeners
   * after the target's own fields have been nulled.
   */
  private View ivLeftView;
  private View ivDeleteView;
  private View ivCheckView;
  private View tvBuyView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public MakeMatchShoppingCartActivity_ViewBinding(MakeMatchShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with the quoted description if its id is missing under source or
   * the view has the wrong type.
   */
  public MakeMatchShoppingCartActivity_ViewBinding(final MakeMatchShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here, unlike for plain fields, because the raw
    // view is also stored and given a click listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores taps that repeat in quick succession. All four clickable
    // views share target.onClick, so the activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backRl = Utils.findRequiredViewAsType(source, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field rlTitle is filled from the layout id rlTitle1, so renaming either side must keep
    // this pairing.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle1, "field 'rlTitle'", RelativeLayout.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    view = Utils.findRequiredView(source, R.id.ivCheck, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    target.tvTotalHint = Utils.findRequiredViewAsType(source, R.id.tvTotalHint, "field 'tvTotalHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottomRl, "field 'bottomRl'", RelativeLayout.class);
    target.tvTopHint = Utils.findRequiredViewAsType(source, R.id.tvTopHint, "field 'tvTopHint'", TextView.class);
    target.tvBottomHint = Utils.findRequiredViewAsType(source, R.id.tvBottomHint, "field 'tvBottomHint'", TextView.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalNumber, "field 'tvTotalNumber'", TextView.class);
    target.rvShoppingCart = Utils.findRequiredViewAsType(source, R.id.rvShoppingCart, "field 'rvShoppingCart'", RecyclerView.class);
    target.srlShoppingCart = Utils.findRequiredViewAsType(source, R.id.srlShoppingCart, "field 'srlShoppingCart'", SmartRefreshLayout.class);
    target.clMakeMatchShoppingCart = Utils.findRequiredViewAsType(source, R.id.clMakeMatchShoppingCart, "field 'clMakeMatchShoppingCart'", ConstraintLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeMatchShoppingCartActivity target = this.target;
    // Guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.rlTitle = null;
    target.view3 = null;
    target.ivCheck = null;
    target.tvChoose = null;
    target.tvTotalHint = null;
    target.tvBuy = null;
    target.bottomRl = null;
    target.tvTopHint = null;
    target.tvBottomHint = null;
    target.tvTotalNumber = null;
    target.rvShoppingCart = null;
    target.srlShoppingCart = null;
    target.clMakeMatchShoppingCart = null;
    target.tvHint = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes that capture target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
