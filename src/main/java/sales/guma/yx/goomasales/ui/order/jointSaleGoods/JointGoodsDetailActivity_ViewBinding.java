/*
 * Binds JointGoodsDetailActivity to its layout with ButterKnife. The constructor resolves every
 * required view by id into the activity's fields, including the app's own TabLayout and
 * RatingBarView types. It gives thirteen views debounced click listeners, all forwarding to the
 * activity's single onViewClicked(View). unbind() nulls those fields, removes the listeners and
 * marks the binding cleared, so a second call throws. The one-argument constructor reads the
 * window's decor view, so it must be called only after the activity's layout has been set.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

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

public class JointGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being populated. unbind sets this to null, and that null doubles as the
   * already-unbound check.
   */
  private JointGoodsDetailActivity target;

  /**
   * These thirteen fields mirror exactly the views that receive click listeners below. They let
   * unbind detach each listener after the activity's own fields have been nulled.
   */
  private View ivCopyView;
  private View ivImeiCopyView;
  private View tvReturnGoodView;
  private View tvSellView;
  private View backRlView;
  private View ivServiceView;
  private View tvDeleteView;
  private View tvChangeView;
  private View ratingBarView;
  private View ivPhoneImgsView;
  private View tvMoreView;
  private View ivArrowView;
  private View ivBagIdCopyView;

  public JointGoodsDetailActivity_ViewBinding(JointGoodsDetailActivity target) {
    // Uses the decor view as the search root, so every id must be present in the activity's
    // current layout. Any absent id makes the constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Order matters only in that each clickable view is cast, stored and wired before the next
   * lookup. If a lookup throws partway, the fields filled so far stay set and no Unbinder is
   * returned to clear them.
   */
  public JointGoodsDetailActivity_ViewBinding(final JointGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast. It fails with the quoted
    // description when the id is missing or the widget is not the named class.
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    // Clickable views are fetched untyped first, so the same reference can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. Because it captures target, the
    // activity stays reachable from the view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same handler. The view passed as p0 is the only
        // thing that distinguishes the thirteen sources.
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
    target.tvReferPriceHint = Utils.findRequiredViewAsType(source, R.id.tvReferPriceHint, "field 'tvReferPriceHint'", TextView.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    target.tvSettleHint = Utils.findRequiredViewAsType(source, R.id.tvSettleHint, "field 'tvSettleHint'", TextView.class);
    target.tvSettlePrice = Utils.findRequiredViewAsType(source, R.id.tvSettlePrice, "field 'tvSettlePrice'", TextView.class);
    target.tvDelayTips = Utils.findRequiredViewAsType(source, R.id.tvDelayTips, "field 'tvDelayTips'", TextView.class);
    // line has no type check, so any View under R.id.line satisfies it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    target.tvPerformanceName = Utils.findRequiredViewAsType(source, R.id.tvPerformanceName, "field 'tvPerformanceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReturnGood, "field 'tvReturnGood' and method 'onViewClicked'");
    target.tvReturnGood = Utils.castView(view, R.id.tvReturnGood, "field 'tvReturnGood'", TextView.class);
    tvReturnGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSell, "field 'tvSell' and method 'onViewClicked'");
    target.tvSell = Utils.castView(view, R.id.tvSell, "field 'tvSell'", TextView.class);
    tvSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buttonLl = Utils.findRequiredViewAsType(source, R.id.buttonLl, "field 'buttonLl'", LinearLayout.class);
    target.inspectGoodLl = Utils.findRequiredViewAsType(source, R.id.inspectGoodLl, "field 'inspectGoodLl'", LinearLayout.class);
    // TabLayout here is the app's own class from its view package, not a library tab layout. The
    // widget at R.id.tabLayout must be that class or the cast fails.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // ivLeft is bound only as a field with no listener. In this screen the click is registered on
    // backRl instead.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // backRl is cast to RelativeLayout and made clickable. A change to its layout type breaks
    // binding, not just the click.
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
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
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
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    // The custom RatingBarView also receives a click listener. Its id must resolve to that class
    // or a subclass for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar' and method 'onViewClicked'");
    target.ratingBar = Utils.castView(view, R.id.ratingBar, "field 'ratingBar'", RatingBarView.class);
    ratingBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneImgs, "field 'ivPhoneImgs' and method 'onViewClicked'");
    target.ivPhoneImgs = Utils.castView(view, R.id.ivPhoneImgs, "field 'ivPhoneImgs'", ImageView.class);
    ivPhoneImgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tvServicePrice, "field 'tvServicePrice'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalPrice, "field 'tvFinalPrice'", TextView.class);
    target.tvFinishPrice = Utils.findRequiredViewAsType(source, R.id.tvFinishPrice, "field 'tvFinishPrice'", TextView.class);
    target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tvDealPrice, "field 'tvDealPrice'", TextView.class);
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
    target.llSettled = Utils.findRequiredViewAsType(source, R.id.llSettled, "field 'llSettled'", LinearLayout.class);
    target.llYiJia = Utils.findRequiredViewAsType(source, R.id.llYiJia, "field 'llYiJia'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.tvYiJia = Utils.findRequiredViewAsType(source, R.id.tvYiJia, "field 'tvYiJia'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvBidPrice = Utils.findRequiredViewAsType(source, R.id.tvBidPrice, "field 'tvBidPrice'", TextView.class);
    target.tvFixedPrice = Utils.findRequiredViewAsType(source, R.id.tvFixedPrice, "field 'tvFixedPrice'", TextView.class);
    target.bagIdLayout = Utils.findRequiredViewAsType(source, R.id.bagIdLayout, "field 'bagIdLayout'", LinearLayout.class);
    target.tvBagId = Utils.findRequiredViewAsType(source, R.id.tvBagId, "field 'tvBagId'", TextView.class);
    // ivBagIdCopy is the last clickable view. Any new clickable binding needs a matching field,
    // listener and unbind cleanup to keep the three lists aligned.
    view = Utils.findRequiredView(source, R.id.ivBagIdCopy, "field 'ivBagIdCopy' and method 'onViewClicked'");
    target.ivBagIdCopy = Utils.castView(view, R.id.ivBagIdCopy, "field 'ivBagIdCopy'", ImageView.class);
    ivBagIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first means a repeated unbind call throws
    // IllegalStateException rather than touching the activity again.
    JointGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each activity field the constructor assigned, so the activity drops its view
    // references. Activity code that reads these fields after unbinding sees null.
    target.tvStatusStr = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.tvSkuName = null;
    target.tvOrderId = null;
    target.ivCopy = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLayout = null;
    target.tvReferPriceHint = null;
    target.tvReferPrice = null;
    target.tvBasePriceHint = null;
    target.tvBasePrice = null;
    target.tvSettleHint = null;
    target.tvSettlePrice = null;
    target.tvDelayTips = null;
    target.line = null;
    target.llPrice = null;
    target.priceLayout = null;
    target.tvPerformanceName = null;
    target.tvReturnGood = null;
    target.tvSell = null;
    target.buttonLl = null;
    target.inspectGoodLl = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivService = null;
    target.titleLayout = null;
    target.llButton = null;
    target.tvDelete = null;
    target.tvChange = null;
    target.llStatus = null;
    target.ratingBar = null;
    target.ivPhoneImgs = null;
    target.tvServicePrice = null;
    target.tvFinalPrice = null;
    target.tvFinishPrice = null;
    target.tvDealPrice = null;
    target.tvMore = null;
    target.ivArrow = null;
    target.llSettled = null;
    target.llYiJia = null;
    target.llDetail = null;
    target.tvYiJia = null;
    target.tvFee = null;
    target.tvBidPrice = null;
    target.tvFixedPrice = null;
    target.bagIdLayout = null;
    target.tvBagId = null;
    target.ivBagIdCopy = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listener.
    // These fields are never null here because a completed constructor set all thirteen.
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvReturnGoodView.setOnClickListener(null);
    tvReturnGoodView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    ratingBarView.setOnClickListener(null);
    ratingBarView = null;
    ivPhoneImgsView.setOnClickListener(null);
    ivPhoneImgsView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    // The final listener is removed last. After this, the binding holds no references to either
    // the activity or its views.
    ivBagIdCopyView.setOnClickListener(null);
    ivBagIdCopyView = null;
  }
}
