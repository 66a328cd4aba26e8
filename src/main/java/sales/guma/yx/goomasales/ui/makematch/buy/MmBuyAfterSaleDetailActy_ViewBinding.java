/*
 * Binds the views of an after-sale detail screen to the fields of a MmBuyAfterSaleDetailActy and
 * releases them later, following ButterKnife's Unbinder contract. The constructor finds each view
 * by resource id under a source view and stores it in the matching activity field. Fifteen of
 * those views also get a debouncing click listener that forwards to the activity's single
 * click(View) method. Each of these clickable views is also kept in a field of this object,
 * because unbind() must detach their listeners after it has already nulled the activity's fields.
 * The constructor runs once before unbind(), and unbind() may run only once.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Holds the activity reference plus one saved View for each click-bound widget, while the activity
 * keeps the typed references its own code uses.
 */
public class MmBuyAfterSaleDetailActy_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null and treats that null as its
   * marker that the bindings are already gone.
   */
  private MmBuyAfterSaleDetailActy target;

  /**
   * Each of these fields mirrors an activity field that also has a click listener, so unbind() can
   * still reach the view to clear the listener. Views that are only looked up, such as tvTitle,
   * have no counterpart here.
   */
  private View backRlView;
  private View ivServiceView;
  private View tvRuleView;
  private View tvExpressView;
  private View ivCopyView;
  private View ivCopyImeiView;
  private View ivCopyBagView;
  private View tvVideoOpenPlayView;
  private View tvVideoWrongPlayView;
  private View tvVideoOpenModelPlayView;
  private View closeReturnLayoutView;
  private View shipperLayoutView;
  private View tvCancelPickView;
  private View reApplyReturnLayoutView;
  private View tvVideoBagModelPlayView;

  /**
   * Convenience form that binds against the whole window: the decor view is the window's root, so
   * every id in the activity's content layout can be found under it. The layout must already be
   * set on the window, or the first required lookup fails.
   */
  public MmBuyAfterSaleDetailActy_ViewBinding(MmBuyAfterSaleDetailActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in statement order. A missing id or a view of the wrong class makes the Utils call throw
   * with the field named in its message, and the fields bound before the failure stay set.
   */
  public MmBuyAfterSaleDetailActy_ViewBinding(final MmBuyAfterSaleDetailActy target,
      View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. It is used wherever no
    // listener is needed, since the raw View then does not have to be kept.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    // Scratch variable reused for every click-bound widget, holding the untyped lookup result. The
    // same object is then cast into the activity field, saved for unbind(), and given its
    // listener.
    View view;
    // The description names both the field and the click method, so a failure message shows which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    // Saved here because once unbind() nulls target.backRl, the listener could no longer be
    // removed through the activity.
    backRlView = view;
    // The anonymous listener captures target, so while it stays attached the view keeps the
    // activity reachable; unbind() removes it for that reason. The debouncing base class drops a
    // click that arrives before the previous one has been handled, so a rapid double tap runs
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click-bound view forwards here with the view that was tapped, so click must branch
        // on that view's id or identity to tell the fifteen widgets apart.
        target.click(clickedView);
      }
    });
    // Plain display fields such as this one are only looked up. Nothing is saved for them here,
    // and unbind() only nulls them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'click'");
    target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'click'");
    target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvBigStatus = Utils.findRequiredViewAsType(source, R.id.tvBigStatus, "field 'tvBigStatus'", TextView.class);
    target.tvHeadCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvHeadCountDownTime, "field 'tvHeadCountDownTime'", TextView.class);
    target.tvHeadCountHint = Utils.findRequiredViewAsType(source, R.id.tvHeadCountHint, "field 'tvHeadCountHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExpress, "field 'tvExpress' and method 'click'");
    target.tvExpress = Utils.castView(view, R.id.tvExpress, "field 'tvExpress'", TextView.class);
    tvExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    // The three copy icons are bound next to their neighbouring text fields. They reach the
    // activity only through click, which receives the icon and not the text beside it.
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'click'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCopyImei, "field 'ivCopyImei' and method 'click'");
    target.ivCopyImei = Utils.castView(view, R.id.ivCopyImei, "field 'ivCopyImei'", ImageView.class);
    ivCopyImeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvBagId = Utils.findRequiredViewAsType(source, R.id.tvBagId, "field 'tvBagId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCopyBag, "field 'ivCopyBag' and method 'click'");
    target.ivCopyBag = Utils.castView(view, R.id.ivCopyBag, "field 'ivCopyBag'", ImageView.class);
    ivCopyBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.bagIdLayout = Utils.findRequiredViewAsType(source, R.id.bagIdLayout, "field 'bagIdLayout'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget class carrying this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tvRealPrice, "field 'tvRealPrice'", TextView.class);
    target.tvApplyPrice = Utils.findRequiredViewAsType(source, R.id.tvApplyPrice, "field 'tvApplyPrice'", TextView.class);
    target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tvRefundTitle, "field 'tvRefundTitle'", TextView.class);
    target.tvAuditPrice = Utils.findRequiredViewAsType(source, R.id.tvAuditPrice, "field 'tvAuditPrice'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    target.tvPhotosTitle = Utils.findRequiredViewAsType(source, R.id.tvPhotosTitle, "field 'tvPhotosTitle'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
    // This trigger, the two that follow, and tvVideoBagModelPlay further down are separate
    // widgets. Each gets its own listener, but all of them land in the same click method.
    view = Utils.findRequiredView(source, R.id.tvVideoOpenPlay, "field 'tvVideoOpenPlay' and method 'click'");
    target.tvVideoOpenPlay = Utils.castView(view, R.id.tvVideoOpenPlay, "field 'tvVideoOpenPlay'", TextView.class);
    tvVideoOpenPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideoWrongPlay, "field 'tvVideoWrongPlay' and method 'click'");
    target.tvVideoWrongPlay = Utils.castView(view, R.id.tvVideoWrongPlay, "field 'tvVideoWrongPlay'", TextView.class);
    tvVideoWrongPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideoOpenModelPlay, "field 'tvVideoOpenModelPlay' and method 'click'");
    target.tvVideoOpenModelPlay = Utils.castView(view, R.id.tvVideoOpenModelPlay, "field 'tvVideoOpenModelPlay'", TextView.class);
    tvVideoOpenModelPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
    target.refundReasonLayout = Utils.findRequiredViewAsType(source, R.id.refundReasonLayout, "field 'refundReasonLayout'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.applyLayout = Utils.findRequiredViewAsType(source, R.id.applyLayout, "field 'applyLayout'", LinearLayout.class);
    target.tvResetTime = Utils.findRequiredViewAsType(source, R.id.tvResetTime, "field 'tvResetTime'", TextView.class);
    target.resetTimeLayout = Utils.findRequiredViewAsType(source, R.id.resetTimeLayout, "field 'resetTimeLayout'", LinearLayout.class);
    target.tvOtherHint = Utils.findRequiredViewAsType(source, R.id.tvOtherHint, "field 'tvOtherHint'", TextView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tvAuditTime, "field 'tvAuditTime'", TextView.class);
    target.auditTimeLayout = Utils.findRequiredViewAsType(source, R.id.auditTimeLayout, "field 'auditTimeLayout'", LinearLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finishLayout, "field 'finishLayout'", LinearLayout.class);
    target.tvCloseApply = Utils.findRequiredViewAsType(source, R.id.tvCloseApply, "field 'tvCloseApply'", TextView.class);
    // A LinearLayout is made clickable here, so taps on its children that do not consume clicks
    // themselves reach this listener.
    view = Utils.findRequiredView(source, R.id.closeReturnLayout, "field 'closeReturnLayout' and method 'click'");
    target.closeReturnLayout = Utils.castView(view, R.id.closeReturnLayout, "field 'closeReturnLayout'", LinearLayout.class);
    closeReturnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvFailCountTime = Utils.findRequiredViewAsType(source, R.id.tvFailCountTime, "field 'tvFailCountTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shipperLayout, "field 'shipperLayout' and method 'click'");
    target.shipperLayout = Utils.castView(view, R.id.shipperLayout, "field 'shipperLayout'", LinearLayout.class);
    shipperLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.imagesLayout, "field 'imagesLayout'", LinearLayout.class);
    // Bound between two display-only views. Its listener pair must also appear in unbind(), like
    // the other fourteen.
    view = Utils.findRequiredView(source, R.id.tvCancelPick, "field 'tvCancelPick' and method 'click'");
    target.tvCancelPick = Utils.castView(view, R.id.tvCancelPick, "field 'tvCancelPick'", TextView.class);
    tvCancelPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvWaitPick = Utils.findRequiredViewAsType(source, R.id.tvWaitPick, "field 'tvWaitPick'", TextView.class);
    target.pickMailLayout = Utils.findRequiredViewAsType(source, R.id.pickMailLayout, "field 'pickMailLayout'", LinearLayout.class);
    target.tvAuditDetail = Utils.findRequiredViewAsType(source, R.id.tvAuditDetail, "field 'tvAuditDetail'", TextView.class);
    target.auditLayout = Utils.findRequiredViewAsType(source, R.id.auditLayout, "field 'auditLayout'", LinearLayout.class);
    target.tvSourceLabel = Utils.findRequiredViewAsType(source, R.id.tvSourceLabel, "field 'tvSourceLabel'", TextView.class);
    target.tvApplyReturnCountTime = Utils.findRequiredViewAsType(source, R.id.tvApplyReturnCountTime, "field 'tvApplyReturnCountTime'", TextView.class);
    // Another whole layout used as a button. Its saved View is what unbind() later uses to clear
    // the listener.
    view = Utils.findRequiredView(source, R.id.reApplyReturnLayout, "field 'reApplyReturnLayout' and method 'click'");
    target.reApplyReturnLayout = Utils.castView(view, R.id.reApplyReturnLayout, "field 'reApplyReturnLayout'", LinearLayout.class);
    reApplyReturnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvPersonLiable = Utils.findRequiredViewAsType(source, R.id.tvPersonLiable, "field 'tvPersonLiable'", TextView.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tvFailReason, "field 'tvFailReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVideoBagModelPlay, "field 'tvVideoBagModelPlay' and method 'click'");
    target.tvVideoBagModelPlay = Utils.castView(view, R.id.tvVideoBagModelPlay, "field 'tvVideoBagModelPlay'", TextView.class);
    tvVideoBagModelPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The cast class must match the element in the layout: this container is read as a
    // RelativeLayout, while most neighbouring sections are read as LinearLayout. Changing the
    // layout or the field type on only one side makes castView throw at bind time.
    target.dismantleLayout = Utils.findRequiredViewAsType(source, R.id.dismantleLayout, "field 'dismantleLayout'", RelativeLayout.class);
    target.tvDismantleValue = Utils.findRequiredViewAsType(source, R.id.tvDismantleValue, "field 'tvDismantleValue'", TextView.class);
    target.tvSellAttitude = Utils.findRequiredViewAsType(source, R.id.tvSellAttitude, "field 'tvSellAttitude'", TextView.class);
    target.tvApplyReturnMoney = Utils.findRequiredViewAsType(source, R.id.tvApplyReturnMoney, "field 'tvApplyReturnMoney'", TextView.class);
    target.applyReturnMoneyLayout = Utils.findRequiredViewAsType(source, R.id.applyReturnMoneyLayout, "field 'applyReturnMoneyLayout'", LinearLayout.class);
    target.tvRefundReasonTitle = Utils.findRequiredViewAsType(source, R.id.tvRefundReasonTitle, "field 'tvRefundReasonTitle'", TextView.class);
    target.tvVideoTitleHint = Utils.findRequiredViewAsType(source, R.id.tvVideoTitleHint, "field 'tvVideoTitleHint'", TextView.class);
    // Last binding. Any field added to the activity here also needs a null assignment in unbind()
    // so both lists stay in step.
    target.tvImagesTitleHint = Utils.findRequiredViewAsType(source, R.id.tvImagesTitleHint, "field 'tvImagesTitleHint'", TextView.class);
  }

  /**
   * After this returns, every activity field listed below is null, so activity code that touches
   * those views must not run afterwards.
   */
  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so the remaining statements can still reach
    // the activity after this.target is nulled.
    MmBuyAfterSaleDetailActy target = this.target;
    // A second call finds this.target already null and stops here with an exception instead of
    // clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset, the fifteen click-bound ones included, so the
    // activity holds no view references after unbinding.
    target.llStatus = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivService = null;
    target.tvRule = null;
    target.titleLayout = null;
    target.tvBigStatus = null;
    target.tvHeadCountDownTime = null;
    target.tvHeadCountHint = null;
    target.tvExpress = null;
    target.tvStatusStr = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.tvSkuName = null;
    target.tvOrderId = null;
    target.ivCopy = null;
    target.tvImei = null;
    target.ivCopyImei = null;
    target.tvBagId = null;
    target.ivCopyBag = null;
    target.bagIdLayout = null;
    target.line = null;
    target.tvRealPrice = null;
    target.tvApplyPrice = null;
    target.tvRefundTitle = null;
    target.tvAuditPrice = null;
    target.priceLayout = null;
    target.tvPhotosTitle = null;
    target.tvRefundReason = null;
    target.tvVideoOpenPlay = null;
    target.tvVideoWrongPlay = null;
    target.tvVideoOpenModelPlay = null;
    target.llVideo = null;
    target.refundReasonLayout = null;
    target.tvCreateTime = null;
    target.applyLayout = null;
    target.tvResetTime = null;
    target.resetTimeLayout = null;
    target.tvOtherHint = null;
    target.tvAuditTime = null;
    target.auditTimeLayout = null;
    target.tvFinishTime = null;
    target.finishLayout = null;
    target.tvCloseApply = null;
    target.closeReturnLayout = null;
    target.tvFailCountTime = null;
    target.shipperLayout = null;
    target.imagesLayout = null;
    target.tvCancelPick = null;
    target.tvWaitPick = null;
    target.pickMailLayout = null;
    target.tvAuditDetail = null;
    target.auditLayout = null;
    target.tvSourceLabel = null;
    target.tvApplyReturnCountTime = null;
    target.reApplyReturnLayout = null;
    target.tvPersonLiable = null;
    target.tvFailReason = null;
    target.tvVideoBagModelPlay = null;
    target.dismantleLayout = null;
    target.tvDismantleValue = null;
    target.tvSellAttitude = null;
    target.tvApplyReturnMoney = null;
    target.applyReturnMoneyLayout = null;
    target.tvRefundReasonTitle = null;
    target.tvVideoTitleHint = null;
    target.tvImagesTitleHint = null;

    // Listeners are cleared through the saved views, not through the activity fields just nulled.
    // Each listener is removed before its saved reference is dropped, so this object holds no
    // views either.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvExpressView.setOnClickListener(null);
    tvExpressView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivCopyImeiView.setOnClickListener(null);
    ivCopyImeiView = null;
    ivCopyBagView.setOnClickListener(null);
    ivCopyBagView = null;
    tvVideoOpenPlayView.setOnClickListener(null);
    tvVideoOpenPlayView = null;
    tvVideoWrongPlayView.setOnClickListener(null);
    tvVideoWrongPlayView = null;
    tvVideoOpenModelPlayView.setOnClickListener(null);
    tvVideoOpenModelPlayView = null;
    closeReturnLayoutView.setOnClickListener(null);
    closeReturnLayoutView = null;
    shipperLayoutView.setOnClickListener(null);
    shipperLayoutView = null;
    tvCancelPickView.setOnClickListener(null);
    tvCancelPickView = null;
    reApplyReturnLayoutView.setOnClickListener(null);
    reApplyReturnLayoutView = null;
    // Last of the fifteen pairs. A click-bound view added in the constructor needs a matching pair
    // here, or its listener keeps the activity reachable from that view.
    tvVideoBagModelPlayView.setOnClickListener(null);
    tvVideoBagModelPlayView = null;
  }
}
