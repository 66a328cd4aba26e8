/*
 * Binds the detail screen's views from a source view hierarchy into the activity's fields, and
 * sends clicks on seven of them to the activity's single onViewClicked method. Those seven are the
 * two copy icons, the return and distribute buttons, the back area, the service icon and the
 * phone-images icon. The constructor does every lookup in one pass and keeps its own reference to
 * each clickable view. unbind must then be called exactly once to null every field and detach
 * those listeners.
 */
package sales.guma.yx.goomasales.ui.order.distribute;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

public class DistributeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released, which is how a second unbind is detected.
   */
  private DistributeDetailActivity target;

  /**
   * Each of these fields keeps a clickable view apart from the activity field, so unbind can still
   * remove its listener after the activity fields have been nulled.
   */
  private View ivCopyView;

  private View ivImeiCopyView;

  private View tvReturnGoodView;

  private View tvDistributeView;

  private View backRlView;

  private View ivServiceView;

  private View ivPhoneImgsView;

  public DistributeDetailActivity_ViewBinding(DistributeDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the activity's content view has to be set before this runs or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public DistributeDetailActivity_ViewBinding(final DistributeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field when the id is absent from the
    // hierarchy or the view has another type, so a layout missing any of these ids stops binding
    // at that point.
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.tvDistriStatus = Utils.findRequiredViewAsType(source, R.id.tvDistriStatus, "field 'tvDistriStatus'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    // Clickable views are fetched once untyped, then cast for the field, and that same instance
    // gets the listener; the description names both field and method so a failure message says
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    // The debouncing listener drops rapid repeat clicks, and every clickable view forwards to the
    // same onViewClicked, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'onViewClicked'");
    target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
    ivImeiCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReferPriceHint = Utils.findRequiredViewAsType(source, R.id.tvReferPriceHint, "field 'tvReferPriceHint'", TextView.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    target.tvSettleHint = Utils.findRequiredViewAsType(source, R.id.tvSettleHint, "field 'tvSettleHint'", TextView.class);
    target.tvSettlePrice = Utils.findRequiredViewAsType(source, R.id.tvSettlePrice, "field 'tvSettlePrice'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvReturnGood, "field 'tvReturnGood' and method 'onViewClicked'");
    target.tvReturnGood = Utils.castView(view, R.id.tvReturnGood, "field 'tvReturnGood'", TextView.class);
    tvReturnGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistribute, "field 'tvDistribute' and method 'onViewClicked'");
    target.tvDistribute = Utils.castView(view, R.id.tvDistribute, "field 'tvDistribute'", TextView.class);
    tvDistributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the project's own TabLayout class, not the material library's, so the layout must
    // contain that class for the cast to succeed.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'onViewClicked'");
    target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPhoneImgs, "field 'ivPhoneImgs' and method 'onViewClicked'");
    target.ivPhoneImgs = Utils.castView(view, R.id.ivPhoneImgs, "field 'ivPhoneImgs'", ImageView.class);
    ivPhoneImgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DistributeDetailActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the bindings count as released even if a later step throws.
    this.target = null;

    target.tvStatusStr = null;
    target.tvDistriStatus = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.tvSkuName = null;
    target.tvOrderId = null;
    target.ivCopy = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.tvReferPriceHint = null;
    target.tvReferPrice = null;
    target.tvBasePriceHint = null;
    target.tvBasePrice = null;
    target.tvSettleHint = null;
    target.tvSettlePrice = null;
    target.priceLayout = null;
    target.tvReturnGood = null;
    target.tvDistribute = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivService = null;
    target.titleLayout = null;
    target.llStatus = null;
    target.ivPhoneImgs = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so views that
    // outlive the activity do not keep it reachable.
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvReturnGoodView.setOnClickListener(null);
    tvReturnGoodView = null;
    tvDistributeView.setOnClickListener(null);
    tvDistributeView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    ivPhoneImgsView.setOnClickListener(null);
    ivPhoneImgsView = null;
  }
}
