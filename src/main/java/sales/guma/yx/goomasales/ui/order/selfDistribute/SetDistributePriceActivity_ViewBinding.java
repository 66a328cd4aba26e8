/*
 * Binds the views of SetDistributePriceActivity's layout to its fields and sends their clicks to
 * the activity's single click(View) handler. The constructor looks up every view by id, and any
 * missing or wrongly typed view fails at once. Seven of the views get a debouncing click listener,
 * and each of those views is also kept in a field here. unbind() clears the activity's view
 * fields, detaches those seven listeners and drops the target, so it can run only once per
 * binding.
 */
package sales.guma.yx.goomasales.ui.order.selfDistribute;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import sales.guma.yx.goomasales.R;

public class SetDistributePriceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind(), and null afterwards marks the binding as
   * already cleared.
   */
  private SetDistributePriceActivity target;

  /**
   * Each click-bound view is kept here only so that unbind() can remove its listener; the typed
   * references on the target are cleared separately.
   */
  private View backRlView;
  private View ivGoodNumCopyView;
  private View ivImeiCopyView;
  private View ivTipsView;
  private View tvPriceFeedBackView;
  private View tvDistributeView;
  private View tvConfirmView;

  /**
   * Resolves views from the window's decor view, so the activity's layout must already be set;
   * otherwise each required lookup fails.
   */
  public SetDistributePriceActivity_ViewBinding(SetDistributePriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous listeners below capture it to call
   * click(View).
   */
  public SetDistributePriceActivity_ViewBinding(final SetDistributePriceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has the
    // wrong class, and the quoted text names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // For click-bound views the lookup and the cast are split, so the same raw View can be stored
    // for unbind() and given the listener; the description mentions both the field and the method
    // for error reporting.
    View view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // a fast double tap runs click(View) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.click(View), so the activity must tell the
        // sources apart by the view's id.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleline is bound as a plain View with no cast, so any widget type at that id is accepted.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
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
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'click'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack' and method 'click'");
    target.tvPriceFeedBack = Utils.castView(view, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack'", TextView.class);
    tvPriceFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistribute, "field 'tvDistribute' and method 'click'");
    target.tvDistribute = Utils.castView(view, R.id.tvDistribute, "field 'tvDistribute'", TextView.class);
    tvDistributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etDistributePrice = Utils.findRequiredViewAsType(source, R.id.etDistributePrice, "field 'etDistributePrice'", EditText.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    // The cast needs the layout to use the flexbox library's FlexboxLayout at this id; any other
    // layout class fails here.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.llDistribute = Utils.findRequiredViewAsType(source, R.id.llDistribute, "field 'llDistribute'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still clear the
    // activity's fields.
    SetDistributePriceActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleline = null;
    target.titleLayout = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.tvSkuName = null;
    target.tvItemId = null;
    target.ivGoodNumCopy = null;
    target.itemIdLl = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLl = null;
    target.tvBasePriceHint = null;
    target.tvReferPrice = null;
    target.ivTips = null;
    target.tvPriceFeedBack = null;
    target.tvDistribute = null;
    target.etDistributePrice = null;
    target.tvFee = null;
    target.flexboxLayout = null;
    target.llDistribute = null;
    target.tvConfirm = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    tvPriceFeedBackView.setOnClickListener(null);
    tvPriceFeedBackView = null;
    tvDistributeView.setOnClickListener(null);
    tvDistributeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
