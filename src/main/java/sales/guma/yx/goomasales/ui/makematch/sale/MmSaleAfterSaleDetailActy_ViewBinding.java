/*
 * Looks up the views of MmSaleAfterSaleDetailActy's layout by resource id, stores them in the
 * activity's fields and sends clicks on selected views to the activity, then undoes all of it on
 * request. The one-argument constructor uses the activity's window decor view as the lookup root
 * and hands off to the two-argument constructor. That constructor resolves each id, casts it to
 * the field's declared type and assigns it to the target. For each clickable view it also attaches
 * a DebouncingOnClickListener that forwards to target.onViewClicked, and keeps the view in a
 * private field. unbind clears the target's fields and then uses those private fields to remove
 * the listeners; it can succeed only once per instance.
 */
package sales.guma.yx.goomasales.ui.makematch.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Implements Unbinder so the owner can release the bindings through one call; the instance holds
 * the target from construction until unbind.
 */
public class MmSaleAfterSaleDetailActy_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  private MmSaleAfterSaleDetailActy target;

  /**
   * These eighteen fields each hold the same view as a clickable target field, typed as plain
   * View. They exist so unbind can still reach the views to remove their listeners after it has
   * nulled the target's fields.
   */
  private View ivLeftView;
  private View ivRightView;
  private View ivOrderCopyView;
  private View tvObjectDetailView;
  private View ivCopyView;
  private View tvVideoOpenPlayView;
  private View tvVideoWrongPlayView;
  private View tvVideoOpenModelPlayView;
  private View tvReturnView;
  private View ivCopyBagView;
  private View tvExpressNumView;
  private View tvLogisticNumView;
  private View ivLogisticNumCopyView;
  private View ivAskTipView;
  private View tvVideoBagModelPlayView;
  private View tvDisAgreeView;
  private View agreeLayoutView;
  private View yhtgLayoutView;

  /**
   * Searching from the decor view means every required id must be in the window's hierarchy when
   * this runs, so the content view has to be set first. A missing id makes the required lookups
   * throw, and the construction fails.
   */
  public MmSaleAfterSaleDetailActy_ViewBinding(MmSaleAfterSaleDetailActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parameter is final because every anonymous listener below captures it. The listeners call
   * the captured activity directly rather than reading this.target, so they do not depend on that
   * field's state.
   */
  public MmSaleAfterSaleDetailActy_ViewBinding(final MmSaleAfterSaleDetailActy target, View source) {
    this.target = target;

    // Reused as a scratch reference for each view that needs both a field assignment and a click
    // listener.
    View view;
    // Clickable views are fetched as plain View first and then cast, so the uncast reference can
    // be kept for listener removal. The description string names both the field and the method; it
    // appears only in the error raised when the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener suppresses a rapid repeat tap, so a double tap does not run
    // onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this one handler with the clicked view as p0, so the
        // handler can only tell the controls apart through p0, for example its id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one call. No private reference is
    // kept for them because unbind has no listener to detach.
    target.backRl = Utils.findRequiredViewAsType(source, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Same pattern as ivLeft: typed field on the target, plain reference kept here, clicks
    // forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    // The resource id uses an underscore and the field does not. Only the R.id constant decides
    // which view is bound; the quoted name serves the error message.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Bound without a type argument, so the field receives the view as a plain View and no cast is
    // checked.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvOrderId1 = Utils.findRequiredViewAsType(source, R.id.tvOrderId1, "field 'tvOrderId1'", TextView.class);
    // The copy icon next to the order id is clickable. onViewClicked receives the icon itself, not
    // the tvOrderId1 text view.
    view = Utils.findRequiredView(source, R.id.ivOrderCopy, "field 'ivOrderCopy' and method 'onViewClicked'");
    target.ivOrderCopy = Utils.castView(view, R.id.ivOrderCopy, "field 'ivOrderCopy'", ImageView.class);
    ivOrderCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvObjectDetail, "field 'tvObjectDetail' and method 'onViewClicked'");
    target.tvObjectDetail = Utils.castView(view, R.id.tvObjectDetail, "field 'tvObjectDetail'", TextView.class);
    tvObjectDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopImei = Utils.findRequiredViewAsType(source, R.id.tvTopImei, "field 'tvTopImei'", TextView.class);
    // Another copy icon, handled by the same shared handler. Its view id is what separates it from
    // ivOrderCopy and ivCopyBag.
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvObjectHint = Utils.findRequiredViewAsType(source, R.id.tvObjectHint, "field 'tvObjectHint'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.imagesLayout, "field 'imagesLayout'", LinearLayout.class);
    target.checkLine = Utils.findRequiredView(source, R.id.checkLine, "field 'checkLine'");
    target.tvBuyerVideo = Utils.findRequiredViewAsType(source, R.id.tvBuyerVideo, "field 'tvBuyerVideo'", TextView.class);
    // The three video-play text views below each get their own listener, and all three forward to
    // the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvVideoOpenPlay, "field 'tvVideoOpenPlay' and method 'onViewClicked'");
    target.tvVideoOpenPlay = Utils.castView(view, R.id.tvVideoOpenPlay, "field 'tvVideoOpenPlay'", TextView.class);
    tvVideoOpenPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideoWrongPlay, "field 'tvVideoWrongPlay' and method 'onViewClicked'");
    target.tvVideoWrongPlay = Utils.castView(view, R.id.tvVideoWrongPlay, "field 'tvVideoWrongPlay'", TextView.class);
    tvVideoWrongPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideoOpenModelPlay, "field 'tvVideoOpenModelPlay' and method 'onViewClicked'");
    target.tvVideoOpenModelPlay = Utils.castView(view, R.id.tvVideoOpenModelPlay, "field 'tvVideoOpenModelPlay'", TextView.class);
    tvVideoOpenModelPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buyerLine = Utils.findRequiredView(source, R.id.buyerLine, "field 'buyerLine'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The return control is wired like the others. Nothing here orders the clicks; a click is
    // handled only once the constructor has attached its listener.
    view = Utils.findRequiredView(source, R.id.tvReturn, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tvReturn, "field 'tvReturn'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBagId = Utils.findRequiredViewAsType(source, R.id.tvBagId, "field 'tvBagId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCopyBag, "field 'ivCopyBag' and method 'onViewClicked'");
    target.ivCopyBag = Utils.castView(view, R.id.ivCopyBag, "field 'ivCopyBag'", ImageView.class);
    ivCopyBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bagIdLayout = Utils.findRequiredViewAsType(source, R.id.bagIdLayout, "field 'bagIdLayout'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
    target.tvSourceLabel = Utils.findRequiredViewAsType(source, R.id.tvSourceLabel, "field 'tvSourceLabel'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tvExpressName, "field 'tvExpressName'", TextView.class);
    target.expressNameLayout = Utils.findRequiredViewAsType(source, R.id.expressNameLayout, "field 'expressNameLayout'", LinearLayout.class);
    target.tvExpressNumHint = Utils.findRequiredViewAsType(source, R.id.tvExpressNumHint, "field 'tvExpressNumHint'", TextView.class);
    // A TextView made clickable by this listener. Setting a click listener on a view makes it
    // clickable, so taps on the text reach onViewClicked even if the layout did not mark it
    // clickable.
    view = Utils.findRequiredView(source, R.id.tvExpressNum, "field 'tvExpressNum' and method 'onViewClicked'");
    target.tvExpressNum = Utils.castView(view, R.id.tvExpressNum, "field 'tvExpressNum'", TextView.class);
    tvExpressNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain field with no listener, so it is not among the views unbind detaches.
    target.ivCopyExpress = Utils.findRequiredViewAsType(source, R.id.ivCopyExpress, "field 'ivCopyExpress'", ImageView.class);
    target.expressNumLayout = Utils.findRequiredViewAsType(source, R.id.expressNumLayout, "field 'expressNumLayout'", LinearLayout.class);
    target.tvAuditHint = Utils.findRequiredViewAsType(source, R.id.tvAuditHint, "field 'tvAuditHint'", TextView.class);
    target.tvAuditDetail = Utils.findRequiredViewAsType(source, R.id.tvAuditDetail, "field 'tvAuditDetail'", TextView.class);
    target.auditLayout = Utils.findRequiredViewAsType(source, R.id.auditLayout, "field 'auditLayout'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tvAuditTime, "field 'tvAuditTime'", TextView.class);
    target.logisticLl = Utils.findRequiredViewAsType(source, R.id.logisticLl, "field 'logisticLl'", LinearLayout.class);
    target.tvLogisticName = Utils.findRequiredViewAsType(source, R.id.tvLogisticName, "field 'tvLogisticName'", TextView.class);
    // The logistic number text and the copy icon after it are separate click targets. Each has its
    // own listener and its own private reference.
    view = Utils.findRequiredView(source, R.id.tvLogisticNum, "field 'tvLogisticNum' and method 'onViewClicked'");
    target.tvLogisticNum = Utils.castView(view, R.id.tvLogisticNum, "field 'tvLogisticNum'", TextView.class);
    tvLogisticNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLogisticNumCopy, "field 'ivLogisticNumCopy' and method 'onViewClicked'");
    target.ivLogisticNumCopy = Utils.castView(view, R.id.ivLogisticNumCopy, "field 'ivLogisticNumCopy'", ImageView.class);
    ivLogisticNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonLiable = Utils.findRequiredViewAsType(source, R.id.tvPersonLiable, "field 'tvPersonLiable'", TextView.class);
    // The tip icon's clicks go through the same debounced path as the others.
    view = Utils.findRequiredView(source, R.id.ivAskTip, "field 'ivAskTip' and method 'onViewClicked'");
    target.ivAskTip = Utils.castView(view, R.id.ivAskTip, "field 'ivAskTip'", ImageView.class);
    ivAskTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPhotosTitle = Utils.findRequiredViewAsType(source, R.id.tvPhotosTitle, "field 'tvPhotosTitle'", TextView.class);
    // The last video-play control gets the same handling as the three earlier ones and the same
    // debounce.
    view = Utils.findRequiredView(source, R.id.tvVideoBagModelPlay, "field 'tvVideoBagModelPlay' and method 'onViewClicked'");
    target.tvVideoBagModelPlay = Utils.castView(view, R.id.tvVideoBagModelPlay, "field 'tvVideoBagModelPlay'", TextView.class);
    tvVideoBagModelPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tvReceiveTime, "field 'tvReceiveTime'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
    target.applyReturnMoneyLayout = Utils.findRequiredViewAsType(source, R.id.applyReturnMoneyLayout, "field 'applyReturnMoneyLayout'", LinearLayout.class);
    target.tvApplyReturnMoney = Utils.findRequiredViewAsType(source, R.id.tvApplyReturnMoney, "field 'tvApplyReturnMoney'", TextView.class);
    target.tvDisAgreeBottomHint = Utils.findRequiredViewAsType(source, R.id.tvDisAgreeBottomHint, "field 'tvDisAgreeBottomHint'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // The disagree control is one of the bottom actions. It is bound here while its container,
    // bottomLayout, is bound above as a plain field.
    view = Utils.findRequiredView(source, R.id.tvDisAgree, "field 'tvDisAgree' and method 'onViewClicked'");
    target.tvDisAgree = Utils.castView(view, R.id.tvDisAgree, "field 'tvDisAgree'", TextView.class);
    tvDisAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener is set on a LinearLayout. Taps anywhere inside it that no child consumes arrive
    // at onViewClicked with the layout as p0.
    view = Utils.findRequiredView(source, R.id.agreeLayout, "field 'agreeLayout' and method 'onViewClicked'");
    target.agreeLayout = Utils.castView(view, R.id.agreeLayout, "field 'agreeLayout'", LinearLayout.class);
    agreeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three fields sit among the clickable bindings but get no listener.
    target.tvAgreeCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvAgreeCountDownTime, "field 'tvAgreeCountDownTime'", TextView.class);
    target.tvBottomAgree = Utils.findRequiredViewAsType(source, R.id.tvBottomAgree, "field 'tvBottomAgree'", TextView.class);
    target.tvImagesTitleHint = Utils.findRequiredViewAsType(source, R.id.tvImagesTitleHint, "field 'tvImagesTitleHint'", TextView.class);
    // Last clickable binding. Its private reference is removed last in unbind.
    view = Utils.findRequiredView(source, R.id.yhtgLayout, "field 'yhtgLayout' and method 'onViewClicked'");
    target.yhtgLayout = Utils.castView(view, R.id.yhtgLayout, "field 'yhtgLayout'", LinearLayout.class);
    yhtgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is copied to a local and the field nulled before any other work, so a second call
   * sees null and throws. Calling it twice, or calling it from two places, therefore fails loudly
   * instead of running the clearing twice.
   */
  @Override
  public void unbind() {
    MmSaleAfterSaleDetailActy target = this.target;
    // The exception marks a repeated unbind. A caller that may unbind more than once must track
    // that itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, including the plain-typed ones, so the
    // activity stops referencing views of the released hierarchy. Code that reads these fields
    // afterward gets null.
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
    target.tvStatusStr = null;
    target.tvLevel = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvOrderId1 = null;
    target.ivOrderCopy = null;
    target.tvObjectDetail = null;
    target.tvTopImei = null;
    target.ivCopy = null;
    target.tvObjectHint = null;
    target.tvContent = null;
    target.imagesLayout = null;
    target.checkLine = null;
    target.tvBuyerVideo = null;
    target.tvVideoOpenPlay = null;
    target.tvVideoWrongPlay = null;
    target.tvVideoOpenModelPlay = null;
    target.buyerLine = null;
    target.nestedScrollView = null;
    target.tvReturn = null;
    target.tvBagId = null;
    target.ivCopyBag = null;
    target.bagIdLayout = null;
    target.tvCreateTime = null;
    target.tvFinishTime = null;
    target.tvSourceLabel = null;
    target.tvExpressName = null;
    target.expressNameLayout = null;
    target.tvExpressNumHint = null;
    target.tvExpressNum = null;
    target.ivCopyExpress = null;
    target.expressNumLayout = null;
    target.tvAuditHint = null;
    target.tvAuditDetail = null;
    target.auditLayout = null;
    target.tvSendTime = null;
    target.tvAuditTime = null;
    target.logisticLl = null;
    target.tvLogisticName = null;
    target.tvLogisticNum = null;
    target.ivLogisticNumCopy = null;
    target.tvPersonLiable = null;
    target.ivAskTip = null;
    target.tvPrice = null;
    target.tvPhotosTitle = null;
    target.tvVideoBagModelPlay = null;
    target.tvReceiveTime = null;
    target.tvCountDownTime = null;
    target.applyReturnMoneyLayout = null;
    target.tvApplyReturnMoney = null;
    target.tvDisAgreeBottomHint = null;
    target.bottomLayout = null;
    target.tvDisAgree = null;
    target.agreeLayout = null;
    target.tvAgreeCountDownTime = null;
    target.tvBottomAgree = null;
    target.tvImagesTitleHint = null;
    target.yhtgLayout = null;

    // Listener removal has to use the private references because the target's fields were nulled
    // just above. Without it, a click after unbind would still call onViewClicked on the activity
    // held by the listener.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivOrderCopyView.setOnClickListener(null);
    ivOrderCopyView = null;
    tvObjectDetailView.setOnClickListener(null);
    tvObjectDetailView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    tvVideoOpenPlayView.setOnClickListener(null);
    tvVideoOpenPlayView = null;
    tvVideoWrongPlayView.setOnClickListener(null);
    tvVideoWrongPlayView = null;
    tvVideoOpenModelPlayView.setOnClickListener(null);
    tvVideoOpenModelPlayView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    ivCopyBagView.setOnClickListener(null);
    ivCopyBagView = null;
    tvExpressNumView.setOnClickListener(null);
    tvExpressNumView = null;
    tvLogisticNumView.setOnClickListener(null);
    tvLogisticNumView = null;
    ivLogisticNumCopyView.setOnClickListener(null);
    ivLogisticNumCopyView = null;
    ivAskTipView.setOnClickListener(null);
    ivAskTipView = null;
    tvVideoBagModelPlayView.setOnClickListener(null);
    tvVideoBagModelPlayView = null;
    tvDisAgreeView.setOnClickListener(null);
    tvDisAgreeView = null;
    agreeLayoutView.setOnClickListener(null);
    agreeLayoutView = null;
    yhtgLayoutView.setOnClickListener(null);
    // After this, the binder holds no views and no target; it cannot be rebound, so a fresh
    // binding needs a new instance.
    yhtgLayoutView = null;
  }
}
