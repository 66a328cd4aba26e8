/*
 * Looks up the views of MyStoreActivity's layout by resource id, casts them to their declared
 * types and stores them in the activity's fields. It also attaches a debouncing click listener to
 * 26 of those views, and every one of them forwards to the activity's single click(View) method.
 * The constructor must run after the activity's content view exists, because a required view that
 * cannot be found throws at bind time. unbind() reverses both steps: it nulls the activity's view
 * fields, then detaches the 26 listeners. It may be called at most once.
 */
package sales.guma.yx.goomasales.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

/**
 * Uses ButterKnife's Unbinder contract. The activity keeps the instance returned at bind time and
 * calls unbind() when its views should be released.
 */
public class MyStoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. A null value here is the only marker that
   * bindings were already cleared, and unbind() checks it to reject a second call.
   */
  private MyStoreActivity target;

  /**
   * This field and the 25 View fields below it keep untyped references to the clickable views.
   * unbind() can then detach their listeners after the activity's own typed fields have been
   * nulled.
   */
  private View backRlView;

  private View ivStoreView;

  private View contentLayoutView;

  private View remarkLayoutView;

  private View areaInfoLayoutView;

  private View onSaleLayoutView;

  private View offShelfLayoutView;

  private View ivSaleArrowView;

  private View toDelieverLayoutView;

  private View toReceiveLayoutView;

  private View toInspectLayoutView;

  private View finishSaleLayoutView;

  private View pendingLayoutView;

  private View toConfirmLayoutView;

  private View processLayoutView;

  private View afterSaleFinishLayoutView;

  /**
   * The cLl11 to cLl14 and cLl21 references follow the same pattern: each is the container whose
   * tap is forwarded to click().
   */
  private View cLl11View;

  private View cLl12View;

  private View cLl13View;

  private View cLl14View;

  private View ivCArrowView;

  private View tvCAllOrderView;

  private View tvSaleAllOrderView;

  private View ivAfterSaleArrowView;

  private View tvAfterSaleAllOrderView;

  private View cLl21View;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window
   * hierarchy are found. Call this only after setContentView; before that, the first required
   * lookup (ivLeft) fails and throws.
   */
  public MyStoreActivity_ViewBinding(MyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout-field order. Each plain field is fetched with findRequiredViewAsType, which
   * looks up the view and casts it in one step. Each clickable view is fetched once as a View,
   * cast into its typed activity field, remembered in a private field and only then given its
   * listener. A missing id or a view of the wrong class throws immediately, and the quoted
   * description names the field. Binding therefore either completes fully or leaves the binder
   * unusable.
   */
  public MyStoreActivity_ViewBinding(final MyStoreActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so each listener block must follow its own
    // lookup directly. Moving a lookup between a cast and its setOnClickListener would attach the
    // listener to the wrong view.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The description mentions both the field and method 'click' so that a lookup failure tells
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    // Saved before the listener is set, so unbind() can clear exactly this view's listener even
    // after target.backRl is nulled.
    backRlView = view;
    // The anonymous listener captures the final constructor parameter, not this.target. Nulling
    // this.target in unbind() therefore does not stop it from reaching the activity; only removing
    // the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through. All 26 sources share this one handler, so the view (for
        // example its id) is the only thing that tells them apart.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Bound as a plain View with no cast, so any view class with this id satisfies the binding.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    // The store image is both a field and a click source. Cast failure here means the layout's
    // ivStore is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivStore, "field 'ivStore' and method 'click'");
    target.ivStore = Utils.castView(view, R.id.ivStore, "field 'ivStore'", ImageView.class);
    ivStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvLevelHint = Utils.findRequiredViewAsType(source, R.id.tvLevelHint, "field 'tvLevelHint'", TextView.class);
    target.ratingBarView = Utils.findRequiredViewAsType(source, R.id.ratingBarView, "field 'ratingBarView'", RatingBarView.class);
    target.tvStoreDetailHint = Utils.findRequiredViewAsType(source, R.id.tvStoreDetailHint, "field 'tvStoreDetailHint'", TextView.class);
    target.tv30DaySalesNum = Utils.findRequiredViewAsType(source, R.id.tv30DaySalesNum, "field 'tv30DaySalesNum'", TextView.class);
    // The whole content row is clickable. A tap on any child that does not consume clicks itself
    // bubbles to this container's listener.
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'click'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remarkLayout, "field 'remarkLayout' and method 'click'");
    target.remarkLayout = Utils.castView(view, R.id.remarkLayout, "field 'remarkLayout'", LinearLayout.class);
    remarkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.areaInfoLayout, "field 'areaInfoLayout' and method 'click'");
    target.areaInfoLayout = Utils.castView(view, R.id.areaInfoLayout, "field 'areaInfoLayout'", LinearLayout.class);
    areaInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Java field names and resource ids differ in style here (tvBought vs tv_bought). Renaming
    // either side requires updating this line, since the lookup is by id only.
    target.tvBought = Utils.findRequiredViewAsType(source, R.id.tv_bought, "field 'tvBought'", TextView.class);
    target.tvOnSale = Utils.findRequiredViewAsType(source, R.id.tvOnSale, "field 'tvOnSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onSaleLayout, "field 'onSaleLayout' and method 'click'");
    target.onSaleLayout = Utils.castView(view, R.id.onSaleLayout, "field 'onSaleLayout'", LinearLayout.class);
    onSaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound as an ImageView despite its name. If the layout's n_unpaid_tv becomes another view
    // class, castView throws during binding.
    target.nUnpaidTv = Utils.findRequiredViewAsType(source, R.id.n_unpaid_tv, "field 'nUnpaidTv'", ImageView.class);
    target.tvUnpaid = Utils.findRequiredViewAsType(source, R.id.tv_unpaid, "field 'tvUnpaid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offShelfLayout, "field 'offShelfLayout' and method 'click'");
    target.offShelfLayout = Utils.castView(view, R.id.offShelfLayout, "field 'offShelfLayout'", LinearLayout.class);
    offShelfLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The draft row is bound without a listener. Taps on draftLayout are not routed to click() by
    // this binder.
    target.ivDraft = Utils.findRequiredViewAsType(source, R.id.ivDraft, "field 'ivDraft'", ImageView.class);
    target.tvDraft = Utils.findRequiredViewAsType(source, R.id.tvDraft, "field 'tvDraft'", TextView.class);
    target.draftLayout = Utils.findRequiredViewAsType(source, R.id.draftLayout, "field 'draftLayout'", LinearLayout.class);
    target.llPublish = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'llPublish'", LinearLayout.class);
    // The sales-section arrow and tvSaleAllOrder further down both forward to click(). Any
    // branching between them must use the passed view.
    view = Utils.findRequiredView(source, R.id.ivSaleArrow, "field 'ivSaleArrow' and method 'click'");
    target.ivSaleArrow = Utils.castView(view, R.id.ivSaleArrow, "field 'ivSaleArrow'", ImageView.class);
    ivSaleArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvToDeliever = Utils.findRequiredViewAsType(source, R.id.tvToDeliever, "field 'tvToDeliever'", TextView.class);
    // The five sale-status rows (to deliver, to receive, to inspect, finished, pending) are each
    // bound as LinearLayout, and each forwards its tap.
    view = Utils.findRequiredView(source, R.id.toDelieverLayout, "field 'toDelieverLayout' and method 'click'");
    target.toDelieverLayout = Utils.castView(view, R.id.toDelieverLayout, "field 'toDelieverLayout'", LinearLayout.class);
    toDelieverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvToReceive = Utils.findRequiredViewAsType(source, R.id.tvToReceive, "field 'tvToReceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toReceiveLayout, "field 'toReceiveLayout' and method 'click'");
    target.toReceiveLayout = Utils.castView(view, R.id.toReceiveLayout, "field 'toReceiveLayout'", LinearLayout.class);
    toReceiveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvToInspect = Utils.findRequiredViewAsType(source, R.id.tvToInspect, "field 'tvToInspect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toInspectLayout, "field 'toInspectLayout' and method 'click'");
    target.toInspectLayout = Utils.castView(view, R.id.toInspectLayout, "field 'toInspectLayout'", LinearLayout.class);
    toInspectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvFinishedSale = Utils.findRequiredViewAsType(source, R.id.tvFinishedSale, "field 'tvFinishedSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finishSaleLayout, "field 'finishSaleLayout' and method 'click'");
    target.finishSaleLayout = Utils.castView(view, R.id.finishSaleLayout, "field 'finishSaleLayout'", LinearLayout.class);
    finishSaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tvPending, "field 'tvPending'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pendingLayout, "field 'pendingLayout' and method 'click'");
    target.pendingLayout = Utils.castView(view, R.id.pendingLayout, "field 'pendingLayout'", LinearLayout.class);
    pendingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The after-sale rows (to confirm, process, finished) repeat the same bind-then-listen
    // sequence as the sale-status rows above.
    target.tvToConfirm = Utils.findRequiredViewAsType(source, R.id.tvToConfirm, "field 'tvToConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toConfirmLayout, "field 'toConfirmLayout' and method 'click'");
    target.toConfirmLayout = Utils.castView(view, R.id.toConfirmLayout, "field 'toConfirmLayout'", LinearLayout.class);
    toConfirmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.processLayout, "field 'processLayout' and method 'click'");
    target.processLayout = Utils.castView(view, R.id.processLayout, "field 'processLayout'", LinearLayout.class);
    processLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAfterSaleFinish = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleFinish, "field 'tvAfterSaleFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.afterSaleFinishLayout, "field 'afterSaleFinishLayout' and method 'click'");
    target.afterSaleFinishLayout = Utils.castView(view, R.id.afterSaleFinishLayout, "field 'afterSaleFinishLayout'", LinearLayout.class);
    afterSaleFinishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The scroll and refresh containers get no listeners. The activity configures their behaviour
    // through these fields.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    target.ivDescArrow = Utils.findRequiredViewAsType(source, R.id.ivDescArrow, "field 'ivDescArrow'", ImageView.class);
    // The tvC1x texts are display-only. Their enclosing cLl1x containers receive the click
    // listeners.
    target.tvC11 = Utils.findRequiredViewAsType(source, R.id.tvC11, "field 'tvC11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cLl11, "field 'cLl11' and method 'click'");
    target.cLl11 = Utils.castView(view, R.id.cLl11, "field 'cLl11'", LinearLayout.class);
    cLl11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvC12 = Utils.findRequiredViewAsType(source, R.id.tvC12, "field 'tvC12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cLl12, "field 'cLl12' and method 'click'");
    target.cLl12 = Utils.castView(view, R.id.cLl12, "field 'cLl12'", LinearLayout.class);
    cLl12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvC13 = Utils.findRequiredViewAsType(source, R.id.tvC13, "field 'tvC13'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cLl13, "field 'cLl13' and method 'click'");
    target.cLl13 = Utils.castView(view, R.id.cLl13, "field 'cLl13'", LinearLayout.class);
    cLl13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvC14 = Utils.findRequiredViewAsType(source, R.id.tvC14, "field 'tvC14'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cLl14, "field 'cLl14' and method 'click'");
    target.cLl14 = Utils.castView(view, R.id.cLl14, "field 'cLl14'", LinearLayout.class);
    cLl14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Unlike the rows above, this arrow has no text field bound beside it. Its only binding is the
    // clickable ImageView.
    view = Utils.findRequiredView(source, R.id.ivCArrow, "field 'ivCArrow' and method 'click'");
    target.ivCArrow = Utils.castView(view, R.id.ivCArrow, "field 'ivCArrow'", ImageView.class);
    ivCArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A TextView used as a button. Its click is forwarded like the layouts, and a cast failure
    // means the layout's view is not a TextView subclass.
    view = Utils.findRequiredView(source, R.id.tvCAllOrder, "field 'tvCAllOrder' and method 'click'");
    target.tvCAllOrder = Utils.castView(view, R.id.tvCAllOrder, "field 'tvCAllOrder'", TextView.class);
    tvCAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaleAllOrder, "field 'tvSaleAllOrder' and method 'click'");
    target.tvSaleAllOrder = Utils.castView(view, R.id.tvSaleAllOrder, "field 'tvSaleAllOrder'", TextView.class);
    tvSaleAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAfterSaleArrow, "field 'ivAfterSaleArrow' and method 'click'");
    target.ivAfterSaleArrow = Utils.castView(view, R.id.ivAfterSaleArrow, "field 'ivAfterSaleArrow'", ImageView.class);
    ivAfterSaleArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAfterSaleAllOrder, "field 'tvAfterSaleAllOrder' and method 'click'");
    target.tvAfterSaleAllOrder = Utils.castView(view, R.id.tvAfterSaleAllOrder, "field 'tvAfterSaleAllOrder'", TextView.class);
    tvAfterSaleAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Rate and count texts are display-only and receive no listener.
    target.tvAfterSaleRate = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleRate, "field 'tvAfterSaleRate'", TextView.class);
    target.tvAfterSaleNum = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleNum, "field 'tvAfterSaleNum'", TextView.class);
    target.tvC21 = Utils.findRequiredViewAsType(source, R.id.tvC21, "field 'tvC21'", TextView.class);
    // The last clickable binding. The constructor finishes with 26 listeners attached, matching
    // the 26 private View fields.
    view = Utils.findRequiredView(source, R.id.cLl21, "field 'cLl21' and method 'click'");
    target.cLl21 = Utils.castView(view, R.id.cLl21, "field 'cLl21'", LinearLayout.class);
    cLl21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: it claims the target, nulls the activity's view fields, then detaches
   * the listeners. A second call throws instead of silently repeating the work.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled before the clearing starts, while the
    // activity is still reachable through the local.
    MyStoreActivity target = this.target;
    // A second unbind() finds the field already null and throws IllegalStateException. Callers
    // must track that they unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so the binder no longer references the activity even if a
    // later step throws.
    this.target = null;

    // Every view field the constructor set is nulled here, 70 in total. After this, activity code
    // touching any of them gets a NullPointerException rather than a stale view.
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
    target.header = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.tvLevelHint = null;
    target.ratingBarView = null;
    target.tvStoreDetailHint = null;
    target.tv30DaySalesNum = null;
    target.contentLayout = null;
    target.tvRemark = null;
    target.remarkLayout = null;
    target.tvArea = null;
    target.areaInfoLayout = null;
    target.tvBought = null;
    target.tvOnSale = null;
    target.onSaleLayout = null;
    target.nUnpaidTv = null;
    target.tvUnpaid = null;
    target.offShelfLayout = null;
    target.ivDraft = null;
    target.tvDraft = null;
    target.draftLayout = null;
    target.llPublish = null;
    target.ivSaleArrow = null;
    target.tvToDeliever = null;
    target.toDelieverLayout = null;
    target.tvToReceive = null;
    target.toReceiveLayout = null;
    target.tvToInspect = null;
    target.toInspectLayout = null;
    target.tvFinishedSale = null;
    target.finishSaleLayout = null;
    target.tvPending = null;
    target.pendingLayout = null;
    target.tvToConfirm = null;
    target.toConfirmLayout = null;
    target.tvProcess = null;
    target.processLayout = null;
    target.tvAfterSaleFinish = null;
    target.afterSaleFinishLayout = null;
    target.nestedScrollView = null;
    target.smartRefreshLayout = null;
    target.llCollect = null;
    target.ivDescArrow = null;
    target.tvC11 = null;
    target.cLl11 = null;
    target.tvC12 = null;
    target.cLl12 = null;
    target.tvC13 = null;
    target.cLl13 = null;
    target.tvC14 = null;
    target.cLl14 = null;
    target.ivCArrow = null;
    target.tvCAllOrder = null;
    target.tvSaleAllOrder = null;
    target.ivAfterSaleArrow = null;
    target.tvAfterSaleAllOrder = null;
    target.tvAfterSaleRate = null;
    target.tvAfterSaleNum = null;
    target.tvC21 = null;
    target.cLl21 = null;

    // Each listener captured the activity, so removing it breaks the view-to-activity reference.
    // Nulling the saved field then drops the binder's own reference to the view.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivStoreView.setOnClickListener(null);
    ivStoreView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
    remarkLayoutView.setOnClickListener(null);
    remarkLayoutView = null;
    areaInfoLayoutView.setOnClickListener(null);
    areaInfoLayoutView = null;
    onSaleLayoutView.setOnClickListener(null);
    onSaleLayoutView = null;
    offShelfLayoutView.setOnClickListener(null);
    offShelfLayoutView = null;
    ivSaleArrowView.setOnClickListener(null);
    ivSaleArrowView = null;
    toDelieverLayoutView.setOnClickListener(null);
    toDelieverLayoutView = null;
    toReceiveLayoutView.setOnClickListener(null);
    toReceiveLayoutView = null;
    toInspectLayoutView.setOnClickListener(null);
    toInspectLayoutView = null;
    finishSaleLayoutView.setOnClickListener(null);
    finishSaleLayoutView = null;
    pendingLayoutView.setOnClickListener(null);
    pendingLayoutView = null;
    toConfirmLayoutView.setOnClickListener(null);
    toConfirmLayoutView = null;
    processLayoutView.setOnClickListener(null);
    processLayoutView = null;
    afterSaleFinishLayoutView.setOnClickListener(null);
    afterSaleFinishLayoutView = null;
    // The cLl1x listeners are removed through the saved references because target.cLl11 and its
    // siblings were already nulled above.
    cLl11View.setOnClickListener(null);
    cLl11View = null;
    cLl12View.setOnClickListener(null);
    cLl12View = null;
    cLl13View.setOnClickListener(null);
    cLl13View = null;
    cLl14View.setOnClickListener(null);
    cLl14View = null;
    ivCArrowView.setOnClickListener(null);
    ivCArrowView = null;
    tvCAllOrderView.setOnClickListener(null);
    tvCAllOrderView = null;
    tvSaleAllOrderView.setOnClickListener(null);
    tvSaleAllOrderView = null;
    ivAfterSaleArrowView.setOnClickListener(null);
    ivAfterSaleArrowView = null;
    tvAfterSaleAllOrderView.setOnClickListener(null);
    tvAfterSaleAllOrderView = null;
    // The last listener removal. After this line the binder holds no views and no activity, and
    // only the thrown check at the top reacts to further calls.
    cLl21View.setOnClickListener(null);
    cLl21View = null;
  }
}
