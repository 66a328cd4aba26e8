/*
 * Binds MicroPopPublishSucesActy's annotated fields to views in its layout and routes seven of
 * those views' clicks to onViewClicked, using ButterKnife's helpers. The constructor looks up each
 * required view by id, casts it to the field's type, and keeps a separate reference to every
 * clickable view. unbind reverses this: it clears the activity's view fields, removes the click
 * listeners and drops its own references. One instance can be unbound only once.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class MicroPopPublishSucesActy_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MicroPopPublishSucesActy target;
  /**
   * References to the seven clickable views, kept only so unbind can remove their listeners after
   * the target's fields are nulled.
   */
  private View backRlView;
  private View ivGoodNumCopyView;
  private View ivImeiCopyView;
  private View tvDetailView;
  private View tvPublishView;
  private View tvBackView;
  private View tvNextView;

  /**
   * Convenience constructor that searches the activity's whole window decor view for the ids.
   */
  public MicroPopPublishSucesActy_ViewBinding(MicroPopPublishSucesActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source. The lookup helpers fail with the quoted field description if
   * an id is missing or the view has the wrong type.
   */
  public MicroPopPublishSucesActy_ViewBinding(MicroPopPublishSucesActy target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // Clickable views are fetched untyped first, so the same View can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one. It then
    // forwards the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleline is a plain View field, so no cast is needed.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    target.tvPriceFeedBack = Utils.findRequiredViewAsType(source, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack'", TextView.class);
    target.tvAuctionPriceHint = Utils.findRequiredViewAsType(source, R.id.tvAuctionPriceHint, "field 'tvAuctionPriceHint'", TextView.class);
    target.tvAuctionPrice = Utils.findRequiredViewAsType(source, R.id.tvAuctionPrice, "field 'tvAuctionPrice'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy' and method 'onViewClicked'");
    target.ivGoodNumCopy = Utils.castView(view, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy'", ImageView.class);
    ivGoodNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemIdLl = Utils.findRequiredViewAsType(source, R.id.itemIdLl, "field 'itemIdLl'", LinearLayout.class);
    target.tvImeiTitle = Utils.findRequiredViewAsType(source, R.id.tvImeiTitle, "field 'tvImeiTitle'", TextView.class);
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
    target.imeiLl = Utils.findRequiredViewAsType(source, R.id.imeiLl, "field 'imeiLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNextButton = Utils.findRequiredViewAsType(source, R.id.llNextButton, "field 'llNextButton'", LinearLayout.class);
  }

  /**
   * Clears all references so the activity's views can be released. Calling it a second time
   * throws.
   */
  @Override
  public void unbind() {
    MicroPopPublishSucesActy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated call fail the check above.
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
    target.tvModelName = null;
    target.tvSkuName = null;
    target.tvBasePriceHint = null;
    target.tvBasePrice = null;
    target.tvPriceFeedBack = null;
    target.tvAuctionPriceHint = null;
    target.tvAuctionPrice = null;
    target.tvItemId = null;
    target.ivGoodNumCopy = null;
    target.itemIdLl = null;
    target.tvImeiTitle = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLl = null;
    target.tvDetail = null;
    target.tvPublish = null;
    target.llButton = null;
    target.tvBack = null;
    target.tvNext = null;
    target.llNextButton = null;

    // Listeners are removed after the target's fields are nulled. The saved view references still
    // reach the views for this step.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
