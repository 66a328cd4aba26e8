/*
 * ButterKnife view binding for MicroPopConfirmPriceActy. The constructor looks up each required
 * view by id under a root view, casts it, and stores it in the activity's fields. Five of those
 * views also get a DebouncingOnClickListener that forwards taps to target.click. Those five are
 * kept in their own fields so unbind can detach their listeners after clearing every bound field.
 * unbind may succeed only once.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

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

public class MicroPopConfirmPriceActy_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MicroPopConfirmPriceActy target;

  /**
   * The five click-wired views are kept only so unbind can remove their listeners.
   */
  private View backRlView;
  private View ivGoodNumCopyView;
  private View ivImeiCopyView;
  private View ivFixedPriceTipsView;
  private View tvConfirmView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MicroPopConfirmPriceActy_ViewBinding(MicroPopConfirmPriceActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the field if the id is absent.
   * castView throws if the view has a different type.
   */
  public MicroPopConfirmPriceActy_ViewBinding(final MicroPopConfirmPriceActy target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it, so a
    // quick double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Bound as a plain View, with no type cast.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    // The same findRequiredView, castView and listener pattern as backRl. The same click method
    // receives the tapped view and must branch on its id.
    view = Utils.findRequiredView(source, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy' and method 'click'");
    target.ivGoodNumCopy = Utils.castView(view, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy'", ImageView.class);
    ivGoodNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.itemIdLl = Utils.findRequiredViewAsType(source, R.id.itemIdLl, "field 'itemIdLl'", LinearLayout.class);
    target.tvImeiHint = Utils.findRequiredViewAsType(source, R.id.tvImeiHint, "field 'tvImeiHint'", TextView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'click'");
    target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
    ivImeiCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.imeiLl = Utils.findRequiredViewAsType(source, R.id.imeiLl, "field 'imeiLl'", LinearLayout.class);
    target.tvSuggestPrice = Utils.findRequiredViewAsType(source, R.id.tvSuggestPrice, "field 'tvSuggestPrice'", TextView.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
    // Cast to LinearLayout, so the layout element with this id must be a LinearLayout or castView
    // throws.
    target.rlPricePhoto = Utils.findRequiredViewAsType(source, R.id.rlPricePhoto, "field 'rlPricePhoto'", LinearLayout.class);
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
    // The confirm button also routes through click, sharing the debounce with the other four
    // views.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvHistoryPrice = Utils.findRequiredViewAsType(source, R.id.tvHistoryPrice, "field 'tvHistoryPrice'", TextView.class);
    target.historyPriceLayout = Utils.findRequiredViewAsType(source, R.id.historyPriceLayout, "field 'historyPriceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MicroPopConfirmPriceActy target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any repeated call.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds the
    // views.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleline = null;
    target.titleLayout = null;
    target.tvLevel = null;
    target.tvModelName = null;
    target.tvSkuName = null;
    target.tvItemId = null;
    target.ivGoodNumCopy = null;
    target.itemIdLl = null;
    target.tvImeiHint = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLl = null;
    target.tvSuggestPrice = null;
    target.tvReferPrice = null;
    target.rlPricePhoto = null;
    target.tvFixedTitleHint = null;
    target.ivFixedPriceTips = null;
    target.etFixedPrice = null;
    target.tvConfirm = null;
    target.tvHistoryPrice = null;
    target.historyPriceLayout = null;

    // Removing the listeners breaks the link from each view back to target through the anonymous
    // classes. The views are then dropped too.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    ivFixedPriceTipsView.setOnClickListener(null);
    ivFixedPriceTipsView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
