/*
 * Connects CConfirmPriceActy to its layout. The constructor finds each view by id in the source
 * view, casts it to the field's type and stores it on the activity, and routes clicks on backRl,
 * ivFixedPriceTips and tvConfirm to the activity's click method. unbind reverses this by nulling
 * those fields and removing the three click listeners, and can succeed only once.
 */
package sales.guma.yx.goomasales.ui.c;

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

public class CConfirmPriceActy_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CConfirmPriceActy target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View backRlView;
  private View ivFixedPriceTipsView;
  private View tvConfirmView;

  public CConfirmPriceActy_ViewBinding(CConfirmPriceActy target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CConfirmPriceActy_ViewBinding(final CConfirmPriceActy target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout throws, with a message naming the field.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The description names both the field and the click method so a missing-view error points at
    // both.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener ignores further clicks on bound views until it re-enables itself, so
    // a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
    target.tvFixedTitleHint = Utils.findRequiredViewAsType(source, R.id.tvFixedTitleHint, "field 'tvFixedTitleHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFixedPriceTips, "field 'ivFixedPriceTips' and method 'click'");
    target.ivFixedPriceTips = Utils.castView(view, R.id.ivFixedPriceTips, "field 'ivFixedPriceTips'", ImageView.class);
    ivFixedPriceTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etFixedPrice = Utils.findRequiredViewAsType(source, R.id.etFixedPrice, "field 'etFixedPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.refrePriceLayout = Utils.findRequiredViewAsType(source, R.id.refrePriceLayout, "field 'refrePriceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CConfirmPriceActy target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleLayout = null;
    target.tvLevel = null;
    target.tvModelName = null;
    target.tvSkuName = null;
    target.tvReferPrice = null;
    target.tvFixedTitleHint = null;
    target.ivFixedPriceTips = null;
    target.etFixedPrice = null;
    target.tvConfirm = null;
    target.refrePriceLayout = null;

    // Listeners are cleared before the references are dropped so the views stop calling into the
    // activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivFixedPriceTipsView.setOnClickListener(null);
    ivFixedPriceTipsView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
