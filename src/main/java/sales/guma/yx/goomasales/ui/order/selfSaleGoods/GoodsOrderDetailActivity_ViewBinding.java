/*
 * Wires an order-detail activity to its layout: each view the activity uses is looked up by
 * resource id, cast to the type its field declares and stored on the activity, and some of them
 * also get a click listener. Every one of those click listeners calls the activity's single
 * click(View) method with the tapped view, so that method must tell the controls apart by their
 * id. The binder keeps its own reference to each clickable view so that unbind() can detach the
 * listeners later. Binding happens once, in the constructor, and unbind() undoes it exactly once;
 * a second unbind() throws.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleGoods;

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

/**
 * Implements ButterKnife's Unbinder, so the owner can keep the returned object and call unbind()
 * when its views are torn down.
 */
public class GoodsOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here is how unbind() detects that
   * it was already called.
   */
  private GoodsOrderDetailActivity target;

  /**
   * One field for each view that got a click listener, 15 in all. They are kept only so unbind()
   * can remove those listeners without going back to the activity's fields.
   */
  private View backRl1View;
  private View ivInspectCopyView;
  private View complainLl1View;
  private View backRlView;
  private View ivServiceView;
  private View ivCopyView;
  private View ivImeiCopyView;
  private View complainLlView;
  private View tvComplainView;
  private View tvReturnGoodView;
  private View tvSellView;
  private View tvB2cSellView;
  private View tvMoreView;
  private View ivArrowView;
  private View tvObtainView;

  /**
   * Binds against the window's decor view, so the activity must have called setContentView first.
   * Otherwise the required lookups below find nothing and throw IllegalStateException.
   */
  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source in a fixed order and assigns it to the matching field on
   * target. A view with a click handler is looked up as a plain View first, cast after that, and
   * then given a listener. If any id is missing or any view has the wrong type, the whole
   * constructor throws.
   */
  public GoodsOrderDetailActivity_ViewBinding(final GoodsOrderDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same View object can be both cast
    // into the target field and kept in the binder's own field.
    View view;
    // findRequiredViewAsType finds the view and casts it in one call. The quoted text only goes
    // into the exception message if the id is absent or the cast fails.
    target.llTopStatus = Utils.findRequiredViewAsType(source, R.id.llTopStatus, "field 'llTopStatus'", LinearLayout.class);
    // The description names both the field and the click method, so an error message for a missing
    // view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.backRl1, "field 'backRl1' and method 'click'");
    // castView throws IllegalStateException with the given description if the found view is not a
    // RelativeLayout. This turns a layout mismatch into a clear error at bind time instead of a
    // ClassCastException later.
    target.backRl1 = Utils.castView(view, R.id.backRl1, "field 'backRl1'", RelativeLayout.class);
    // Keeps a binder-side reference so unbind() can clear this listener even after the activity's
    // own field has been nulled.
    backRl1View = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending in the same frame. A quick double tap on one control, or taps on two controls at
    // once, therefore reach click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. Every listener in this constructor makes this same call, so
        // click() is the only place where the behaviour differs by control.
        target.click(p0);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.inspectTopLayout = Utils.findRequiredViewAsType(source, R.id.inspectTopLayout, "field 'inspectTopLayout'", LinearLayout.class);
    target.tvInspectStatus = Utils.findRequiredViewAsType(source, R.id.tvInspectStatus, "field 'tvInspectStatus'", TextView.class);
    target.tvInspectOrderId = Utils.findRequiredViewAsType(source, R.id.tvInspectOrderId, "field 'tvInspectOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivInspectCopy, "field 'ivInspectCopy' and method 'click'");
    target.ivInspectCopy = Utils.castView(view, R.id.ivInspectCopy, "field 'ivInspectCopy'", ImageView.class);
    ivInspectCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inspectOrderIdLl = Utils.findRequiredViewAsType(source, R.id.inspectOrderIdLl, "field 'inspectOrderIdLl'", LinearLayout.class);
    target.tvComplanResult1 = Utils.findRequiredViewAsType(source, R.id.tvComplanResult1, "field 'tvComplanResult1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complainLl1, "field 'complainLl1' and method 'click'");
    target.complainLl1 = Utils.castView(view, R.id.complainLl1, "field 'complainLl1'", LinearLayout.class);
    complainLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvInspectCreateTime = Utils.findRequiredViewAsType(source, R.id.tvInspectCreateTime, "field 'tvInspectCreateTime'", TextView.class);
    target.inspectGoodRl = Utils.findRequiredViewAsType(source, R.id.inspectGoodRl, "field 'inspectGoodRl'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // A second back control is bound here besides backRl1. Both send their taps to the same
    // click() method, so the handler has to treat either id as back if both are meant to act
    // alike.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The service icon follows the same find, cast, store and listen steps as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'click'");
    target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    // The three copy icons (inspection order id, order id and IMEI) are separate views with
    // separate ids, which lets click() decide which text to copy from the id of p0.
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'click'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    target.imeiLayout = Utils.findRequiredViewAsType(source, R.id.imeiLayout, "field 'imeiLayout'", LinearLayout.class);
    target.tvPrice1Hint = Utils.findRequiredViewAsType(source, R.id.tvPrice1Hint, "field 'tvPrice1Hint'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2Hint = Utils.findRequiredViewAsType(source, R.id.tvPrice2Hint, "field 'tvPrice2Hint'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    target.tvServicePriceHint = Utils.findRequiredViewAsType(source, R.id.tvServicePriceHint, "field 'tvServicePriceHint'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tvServicePrice, "field 'tvServicePrice'", TextView.class);
    target.tvFinalPriceHint = Utils.findRequiredViewAsType(source, R.id.tvFinalPriceHint, "field 'tvFinalPriceHint'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalPrice, "field 'tvFinalPrice'", TextView.class);
    target.tvDelayTips = Utils.findRequiredViewAsType(source, R.id.tvDelayTips, "field 'tvDelayTips'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    target.tvComplanResult = Utils.findRequiredViewAsType(source, R.id.tvComplanResult, "field 'tvComplanResult'", TextView.class);
    // This complaint container is different from complainLl1 bound earlier, since each has its own
    // id and field. Both still route to the same click() method.
    view = Utils.findRequiredView(source, R.id.complainLl, "field 'complainLl' and method 'click'");
    target.complainLl = Utils.castView(view, R.id.complainLl, "field 'complainLl'", LinearLayout.class);
    complainLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAbNormal = Utils.findRequiredViewAsType(source, R.id.tvAbNormal, "field 'tvAbNormal'", TextView.class);
    // tvComplain and the complainLl container above are separate clickable views. A tap on either
    // one reaches click() with its own view as p0.
    view = Utils.findRequiredView(source, R.id.tvComplain, "field 'tvComplain' and method 'click'");
    target.tvComplain = Utils.castView(view, R.id.tvComplain, "field 'tvComplain'", TextView.class);
    tvComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on the bottom action views (return goods, sell, B2C sell, more, arrow and obtain)
    // are bound one after another in the same way.
    view = Utils.findRequiredView(source, R.id.tvReturnGood, "field 'tvReturnGood' and method 'click'");
    target.tvReturnGood = Utils.castView(view, R.id.tvReturnGood, "field 'tvReturnGood'", TextView.class);
    tvReturnGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSell, "field 'tvSell' and method 'click'");
    target.tvSell = Utils.castView(view, R.id.tvSell, "field 'tvSell'", TextView.class);
    tvSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inspectGoodLl = Utils.findRequiredViewAsType(source, R.id.inspectGoodLl, "field 'inspectGoodLl'", LinearLayout.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
    // The tab layout is this project's own TabLayout class, not the Material one, so the cast
    // checks against that exact class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Only found and cast here. Pairing it with the tab layout and giving it an adapter is left to
    // the activity.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.normalLl = Utils.findRequiredViewAsType(source, R.id.normalLl, "field 'normalLl'", RelativeLayout.class);
    target.tvDistriLabel = Utils.findRequiredViewAsType(source, R.id.tvDistriLabel, "field 'tvDistriLabel'", TextView.class);
    target.tvB2c = Utils.findRequiredViewAsType(source, R.id.tvB2c, "field 'tvB2c'", TextView.class);
    target.tvB2cTips = Utils.findRequiredViewAsType(source, R.id.tvB2cTips, "field 'tvB2cTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvB2cSell, "field 'tvB2cSell' and method 'click'");
    target.tvB2cSell = Utils.castView(view, R.id.tvB2cSell, "field 'tvB2cSell'", TextView.class);
    tvB2cSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSettlePrice = Utils.findRequiredViewAsType(source, R.id.tvSettlePrice, "field 'tvSettlePrice'", TextView.class);
    target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tvDealPrice, "field 'tvDealPrice'", TextView.class);
    // tvMore and ivArrow, bound next, both get listeners of their own. Their ids reach click()
    // separately, so they can share behaviour only if the handler checks for both ids.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'click'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow' and method 'click'");
    target.ivArrow = Utils.castView(view, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llSettled = Utils.findRequiredViewAsType(source, R.id.llSettled, "field 'llSettled'", LinearLayout.class);
    target.llYiJia = Utils.findRequiredViewAsType(source, R.id.llYiJia, "field 'llYiJia'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.tvYiJia = Utils.findRequiredViewAsType(source, R.id.tvYiJia, "field 'tvYiJia'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvBidPrice = Utils.findRequiredViewAsType(source, R.id.tvBidPrice, "field 'tvBidPrice'", TextView.class);
    target.tvFixedPrice = Utils.findRequiredViewAsType(source, R.id.tvFixedPrice, "field 'tvFixedPrice'", TextView.class);
    // Last binding in the constructor. After this line every field that unbind() clears has been
    // assigned, so unbind() can run without null checks on the binder's own view fields.
    view = Utils.findRequiredView(source, R.id.tvObtain, "field 'tvObtain' and method 'click'");
    target.tvObtain = Utils.castView(view, R.id.tvObtain, "field 'tvObtain'", TextView.class);
    tvObtainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Releases the activity's view fields and detaches every listener the constructor set. Each
   * anonymous listener captures target, so leaving one on a view would keep the activity reachable
   * from that view.
   */
  @Override
  public void unbind() {
    // Reads into a local before clearing the field, so the rest of the method can still null the
    // activity's fields after the binder has let go of it.
    GoodsOrderDetailActivity target = this.target;
    // Second and later calls land here, because the line below nulls the field the first time.
    // Calling unbind() twice is treated as a programming error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so an exception part way through still leaves the binder
    // marked as unbound.
    this.target = null;

    // Every field the constructor assigned is set to null, including those that also had
    // listeners. Code in the activity that runs after unbind() must expect these fields to be
    // null.
    target.llTopStatus = null;
    target.backRl1 = null;
    target.tvTitle1 = null;
    target.inspectTopLayout = null;
    target.tvInspectStatus = null;
    target.tvInspectOrderId = null;
    target.ivInspectCopy = null;
    target.inspectOrderIdLl = null;
    target.tvComplanResult1 = null;
    target.complainLl1 = null;
    target.tvInspectCreateTime = null;
    target.inspectGoodRl = null;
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
    target.tvSkuName = null;
    target.tvOrderId = null;
    target.ivCopy = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLayout = null;
    target.tvPrice1Hint = null;
    target.tvPrice1 = null;
    target.tvPrice2Hint = null;
    target.tvPrice2 = null;
    target.tvServicePriceHint = null;
    target.tvServicePrice = null;
    target.tvFinalPriceHint = null;
    target.tvFinalPrice = null;
    target.tvDelayTips = null;
    target.priceLayout = null;
    target.tvComplanResult = null;
    target.complainLl = null;
    target.tvAbNormal = null;
    target.tvComplain = null;
    target.tvReturnGood = null;
    target.tvSell = null;
    target.inspectGoodLl = null;
    target.normalLayout = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.normalLl = null;
    target.tvDistriLabel = null;
    target.tvB2c = null;
    target.tvB2cTips = null;
    target.tvB2cSell = null;
    target.tvSettlePrice = null;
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
    target.tvObtain = null;

    // Listeners are removed through the binder's own references, because the matching fields on
    // the activity were already cleared above. Passing null detaches the debouncing listener from
    // the view.
    backRl1View.setOnClickListener(null);
    backRl1View = null;
    ivInspectCopyView.setOnClickListener(null);
    ivInspectCopyView = null;
    complainLl1View.setOnClickListener(null);
    complainLl1View = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    complainLlView.setOnClickListener(null);
    complainLlView = null;
    tvComplainView.setOnClickListener(null);
    tvComplainView = null;
    tvReturnGoodView.setOnClickListener(null);
    tvReturnGoodView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    tvB2cSellView.setOnClickListener(null);
    tvB2cSellView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    // Last listener removed. After this the binder holds no views and no activity, and any further
    // unbind() call fails at the state check above.
    tvObtainView.setOnClickListener(null);
    tvObtainView = null;
  }
}
