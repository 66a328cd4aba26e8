/*
 * Binds the views of the MicroPopGoodsDetailActy screen to that activity's fields and wires its
 * click handling, then undoes both on unbind. The constructor looks up each view by resource id
 * under a root view, checks and casts it to the field's declared type, and assigns it into the
 * activity. Fourteen of those views also get a debouncing click listener that forwards the clicked
 * view to the activity's single onViewClicked method, and this object keeps its own reference to
 * each of them so the listeners can be detached later. The required order is to construct once
 * after the layout is in place, then call unbind at most once; a second unbind throws.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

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
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

/**
 * Holds the activity as target plus one saved View per clickable view. The activity's own fields
 * get nulled during unbind, so these saved references are what let unbind still reach the views
 * whose listeners must be cleared.
 */
public class MicroPopGoodsDetailActy_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so unbind uses it as the sign that the bindings
   * are still live.
   */
  private MicroPopGoodsDetailActy target;

  /**
   * Each of these fourteen fields keeps the raw view that got a click listener, written once in
   * the constructor and read only in unbind.
   */
  private View backRlView;

  private View ivServiceView;

  private View ivPhoneImgsView;

  private View ratingBarView;

  private View ivCopyView;

  private View ivImeiCopyView;

  private View tvMoreView;

  private View ivArrowView;

  private View tvAgreeView;

  private View tvReturnGoodView;

  private View tvSaleAgainView;

  private View tvConfirmSucesView;

  private View tvDeleteView;

  private View tvChangeView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The layout must already be set on the activity, or a required lookup finds
   * nothing and throws.
   */
  public MicroPopGoodsDetailActy_ViewBinding(MicroPopGoodsDetailActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it to call onViewClicked.
   */
  public MicroPopGoodsDetailActy_ViewBinding(final MicroPopGoodsDetailActy target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it to the given class, throwing if the id is
    // absent or the view has another type. The quoted text only names the field in that error
    // message.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Clickable views are found and cast in two separate steps, because the uncast View is also
    // needed to attach the listener and to keep for unbind. The description names both the field
    // and the handler method so a failed lookup points at either use.
    View view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    // Saved here because unbind nulls target.backRl before it clears the listener.
    backRlView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and re-enables it with a post to the main thread. A second click that arrives before that
    // post runs, on this or any other bound view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with itself as the argument, so telling the
        // buttons apart is left to onViewClicked.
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
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPhoneImgs, "field 'ivPhoneImgs' and method 'onViewClicked'");
    target.ivPhoneImgs = Utils.castView(view, R.id.ivPhoneImgs, "field 'ivPhoneImgs'", ImageView.class);
    ivPhoneImgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rating bar is treated as one clickable view, so a tap anywhere on it reaches
    // onViewClicked rather than setting individual stars through this binding.
    view = Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar' and method 'onViewClicked'");
    // Cast to the app's own RatingBarView, so the layout entry for this id must be that class or a
    // subclass, or castView throws.
    target.ratingBar = Utils.castView(view, R.id.ratingBar, "field 'ratingBar'", RatingBarView.class);
    ratingBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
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
    target.imeiLayout = Utils.findRequiredViewAsType(source, R.id.imeiLayout, "field 'imeiLayout'", LinearLayout.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    target.tvSettleHint = Utils.findRequiredViewAsType(source, R.id.tvSettleHint, "field 'tvSettleHint'", TextView.class);
    target.tvSettlePrice = Utils.findRequiredViewAsType(source, R.id.tvSettlePrice, "field 'tvSettlePrice'", TextView.class);
    target.tvServicePriceHint = Utils.findRequiredViewAsType(source, R.id.tvServicePriceHint, "field 'tvServicePriceHint'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tvServicePrice, "field 'tvServicePrice'", TextView.class);
    target.tvFinalPriceHint = Utils.findRequiredViewAsType(source, R.id.tvFinalPriceHint, "field 'tvFinalPriceHint'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalPrice, "field 'tvFinalPrice'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    target.tvFinishPrice = Utils.findRequiredViewAsType(source, R.id.tvFinishPrice, "field 'tvFinishPrice'", TextView.class);
    target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tvDealPrice, "field 'tvDealPrice'", TextView.class);
    target.tvYiJia = Utils.findRequiredViewAsType(source, R.id.tvYiJia, "field 'tvYiJia'", TextView.class);
    target.llYiJia = Utils.findRequiredViewAsType(source, R.id.llYiJia, "field 'llYiJia'", LinearLayout.class);
    // tvMore and ivArrow, bound next, both get listeners and both reach onViewClicked, which
    // receives whichever of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvBidPrice = Utils.findRequiredViewAsType(source, R.id.tvBidPrice, "field 'tvBidPrice'", TextView.class);
    target.tvFixedPrice = Utils.findRequiredViewAsType(source, R.id.tvFixedPrice, "field 'tvFixedPrice'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.llSettled = Utils.findRequiredViewAsType(source, R.id.llSettled, "field 'llSettled'", LinearLayout.class);
    target.tvDelayTips = Utils.findRequiredViewAsType(source, R.id.tvDelayTips, "field 'tvDelayTips'", TextView.class);
    target.tvPerformanceName = Utils.findRequiredViewAsType(source, R.id.tvPerformanceName, "field 'tvPerformanceName'", TextView.class);
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tvAppeal, "field 'tvAppeal'", TextView.class);
    // From here the action buttons follow the same pattern; tvReturn in between is bound for
    // display only and gets no listener.
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tvReturn, "field 'tvReturn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReturnGood, "field 'tvReturnGood' and method 'onViewClicked'");
    target.tvReturnGood = Utils.castView(view, R.id.tvReturnGood, "field 'tvReturnGood'", TextView.class);
    tvReturnGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaleAgain, "field 'tvSaleAgain' and method 'onViewClicked'");
    target.tvSaleAgain = Utils.castView(view, R.id.tvSaleAgain, "field 'tvSaleAgain'", TextView.class);
    tvSaleAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmSuces, "field 'tvConfirmSuces' and method 'onViewClicked'");
    target.tvConfirmSuces = Utils.castView(view, R.id.tvConfirmSuces, "field 'tvConfirmSuces'", TextView.class);
    tvConfirmSucesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buttonLl = Utils.findRequiredViewAsType(source, R.id.buttonLl, "field 'buttonLl'", LinearLayout.class);
    target.inspectGoodLl = Utils.findRequiredViewAsType(source, R.id.inspectGoodLl, "field 'inspectGoodLl'", LinearLayout.class);
    // This TabLayout is the app's own class from its view package, so the layout must declare that
    // class for this id, not another TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Uses the androidx ViewPager, so the layout entry has to be that class or a subclass for the
    // cast to pass.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tvChange, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared at once while the local is still used
    // to null the activity's fields.
    MicroPopGoodsDetailActy target = this.target;
    // A second unbind, or an unbind on an already cleared binding, fails here instead of silently
    // working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated unbind still hits
    // the guard above.
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind. Any code that
    // touches these fields afterwards gets a NullPointerException.
    target.llStatus = null;
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivService = null;
    target.titleLayout = null;
    target.llTop = null;
    target.tvStatusStr = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.ivPhoneImgs = null;
    target.ratingBar = null;
    target.tvSkuName = null;
    target.tvOrderId = null;
    target.ivCopy = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLayout = null;
    target.line = null;
    target.tvBasePriceHint = null;
    target.tvBasePrice = null;
    target.tvSettleHint = null;
    target.tvSettlePrice = null;
    target.tvServicePriceHint = null;
    target.tvServicePrice = null;
    target.tvFinalPriceHint = null;
    target.tvFinalPrice = null;
    target.priceLayout = null;
    target.tvFinishPrice = null;
    target.tvDealPrice = null;
    target.tvYiJia = null;
    target.llYiJia = null;
    target.tvMore = null;
    target.ivArrow = null;
    target.tvFee = null;
    target.tvBidPrice = null;
    target.tvFixedPrice = null;
    target.llDetail = null;
    target.llSettled = null;
    target.tvDelayTips = null;
    target.tvPerformanceName = null;
    target.tvAppeal = null;
    target.tvAgree = null;
    target.tvReturn = null;
    target.tvReturnGood = null;
    target.tvSaleAgain = null;
    target.tvConfirmSuces = null;
    target.buttonLl = null;
    target.inspectGoodLl = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tvDelete = null;
    target.tvChange = null;
    target.llButton = null;

    // Listeners are cleared through the saved views because the matching target fields are already
    // null. Each anonymous listener captured the activity, so removing it also drops the view
    // tree's path back to the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    ivPhoneImgsView.setOnClickListener(null);
    ivPhoneImgsView = null;
    ratingBarView.setOnClickListener(null);
    ratingBarView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvReturnGoodView.setOnClickListener(null);
    tvReturnGoodView = null;
    tvSaleAgainView.setOnClickListener(null);
    tvSaleAgainView = null;
    tvConfirmSucesView.setOnClickListener(null);
    tvConfirmSucesView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    // tvChange is the last of the fourteen; a view that gains a listener in the constructor must
    // also be added here, or its listener stays attached after unbind.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
