/*
 * Connects the views of the after-sale detail screen to fields of SelfSaleAfterServiceDetailActy
 * and routes taps on 28 of them to that activity's one onViewClicked(View) method. The constructor
 * finds each id under a root view and checks it against the declared widget type. It then writes
 * it into the activity field and, for clickable views, keeps its own reference and installs a
 * debouncing click listener. unbind() reverses both steps: it nulls the activity fields and
 * detaches every listener this class set. A binding is meant to be built once the layout exists
 * and unbound exactly once.
 */
package sales.guma.yx.goomasales.ui.order.selfAfterSale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Holds the bound activity plus one View reference per clicked view. Those View fields exist so
 * unbind() can reach each view again to clear its listener, which matters most for ivLogisticCopy,
 * a view with no field on the activity.
 */
public class SelfSaleAfterServiceDetailActy_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() reads a null here as a second
   * call and throws.
   */
  private SelfSaleAfterServiceDetailActy target;

  /**
   * Each of these 28 fields matches one view that got a click listener in the constructor, in the
   * same order. A new clickable view needs a field here, an assignment in the constructor and a
   * clear in unbind(); otherwise its listener stays attached after unbinding.
   */
  private View ivLeftView;
  private View ivRightView;
  private View ivOrderCopyView;
  private View ivCopyView;
  private View ivVideoImgView;
  private View ivVideoIconView;
  private View tvResetVideoView;
  private View ivVideoImg1View;
  private View ivVideoIcon1View;
  private View tvResetVideo1View;
  private View ivAppealVideoView;
  private View ivCloseVideoView;
  private View tvVideoPlayView;
  private View tvVideoPlay1View;
  private View tvVideoOpenPlayView;
  private View tvVideoWrongPlayView;
  private View tvVideoOpenModelPlayView;
  private View ivGoodNumCopyView;
  private View ivImeiCopyView;
  private View tvBackView;
  private View tvDetailView;
  private View tvReturnView;
  private View tvObjectView;
  private View tvSubmitView;
  private View tvLogisticNumView;
  private View tvMoreView;
  private View ivMoreArrowView;
  private View ivLogisticCopyView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. Call it
   * only after the activity has set its content view, because a lookup that finds nothing makes
   * Utils.findRequiredView throw IllegalStateException and no binding is returned.
   */
  public SelfSaleAfterServiceDetailActy_ViewBinding(SelfSaleAfterServiceDetailActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup in one pass. Each findRequiredView or findRequiredViewAsType call throws
   * IllegalStateException, with the quoted description in its message, when the id is absent under
   * source or the view is not of the given class. Fields assigned before such a failure stay set
   * on target, and no binding object comes back to unbind them.
   */
  public SelfSaleAfterServiceDetailActy_ViewBinding(final SelfSaleAfterServiceDetailActy target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: found, cast into the activity field, kept
    // in this binding, then given a listener, in that order.
    View view;
    // The description names both the field and onViewClicked, so a missing ivLeft is reported as
    // breaking both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView before the assignment, so a layout that
    // puts another widget under ivLeft fails here rather than at first use.
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener forwards to doClick only when no earlier click is still pending,
    // and its guard is shared by all such listeners. Two quick taps on different bound views
    // therefore yield one call. Example: tapping ivLeft calls target.onViewClicked with the ivLeft
    // ImageView as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to this same method, so onViewClicked must
        // tell the views apart from the View it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Field-only binding: one lookup plus a type check, with no listener and no entry among this
    // class's own View fields, so unbind() only has to null it on the activity.
    target.backRl = Utils.findRequiredViewAsType(source, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Same pattern as ivLeft; a tap on ivRight passes the ivRight ImageView to onViewClicked.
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
    // The field is ivSearch but the layout id is iv_search. The id, not the field name, is what
    // gets looked up, and the same holds for tvTopLevel, tvName and tvDesc just below.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // No class is given, so titleline is assigned as a plain View and any widget the layout holds
    // under this id is accepted.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.tvTopLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvTopLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOrderId1 = Utils.findRequiredViewAsType(source, R.id.tvOrderId1, "field 'tvOrderId1'", TextView.class);
    // ivOrderCopy and ivCopy, bound next, each get their own listener, and both end in
    // onViewClicked with their own view as the argument.
    view = Utils.findRequiredView(source, R.id.ivOrderCopy, "field 'ivOrderCopy' and method 'onViewClicked'");
    target.ivOrderCopy = Utils.castView(view, R.id.ivOrderCopy, "field 'ivOrderCopy'", ImageView.class);
    ivOrderCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopImei = Utils.findRequiredViewAsType(source, R.id.tvTopImei, "field 'tvTopImei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhotoHint = Utils.findRequiredViewAsType(source, R.id.tvPhotoHint, "field 'tvPhotoHint'", TextView.class);
    // Only the RecyclerView widgets themselves are bound here; adapters and layout managers are
    // not set by this class.
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rvReason, "field 'rvReason'", RecyclerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoTitle, "field 'tvVideoTitle'", TextView.class);
    // The first video slot binds image, icon and reset text as ivVideoImg, ivVideoIcon and
    // tvResetVideo. Each has its own listener and its own View field in this class.
    view = Utils.findRequiredView(source, R.id.ivVideoImg, "field 'ivVideoImg' and method 'onViewClicked'");
    target.ivVideoImg = Utils.castView(view, R.id.ivVideoImg, "field 'ivVideoImg'", ImageView.class);
    ivVideoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoIcon, "field 'ivVideoIcon' and method 'onViewClicked'");
    target.ivVideoIcon = Utils.castView(view, R.id.ivVideoIcon, "field 'ivVideoIcon'", ImageView.class);
    ivVideoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivVideoPlay is field-only between the clickable ivVideoIcon and tvResetVideo, so a tap on it
    // does not pass through this binding.
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.ivVideoPlay, "field 'ivVideoPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvResetVideo, "field 'tvResetVideo' and method 'onViewClicked'");
    target.tvResetVideo = Utils.castView(view, R.id.tvResetVideo, "field 'tvResetVideo'", TextView.class);
    tvResetVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    // The second video slot mirrors the first: ivVideoImg1, ivVideoIcon1 and tvResetVideo1 are
    // clickable, while ivVideoPlay1 is field-only.
    view = Utils.findRequiredView(source, R.id.ivVideoImg1, "field 'ivVideoImg1' and method 'onViewClicked'");
    target.ivVideoImg1 = Utils.castView(view, R.id.ivVideoImg1, "field 'ivVideoImg1'", ImageView.class);
    ivVideoImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoIcon1, "field 'ivVideoIcon1' and method 'onViewClicked'");
    target.ivVideoIcon1 = Utils.castView(view, R.id.ivVideoIcon1, "field 'ivVideoIcon1'", ImageView.class);
    ivVideoIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoPlay1 = Utils.findRequiredViewAsType(source, R.id.ivVideoPlay1, "field 'ivVideoPlay1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvResetVideo1, "field 'tvResetVideo1' and method 'onViewClicked'");
    target.tvResetVideo1 = Utils.castView(view, R.id.tvResetVideo1, "field 'tvResetVideo1'", TextView.class);
    tvResetVideo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlCloseVideo and llVideo are containers bound as fields only; their children carry the
    // listeners.
    target.rlCloseVideo = Utils.findRequiredViewAsType(source, R.id.rlCloseVideo, "field 'rlCloseVideo'", RelativeLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
    // ivAppealVideo and ivCloseVideo each forward taps to onViewClicked like the slot views above.
    view = Utils.findRequiredView(source, R.id.ivAppealVideo, "field 'ivAppealVideo' and method 'onViewClicked'");
    target.ivAppealVideo = Utils.castView(view, R.id.ivAppealVideo, "field 'ivAppealVideo'", ImageView.class);
    ivAppealVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseVideo, "field 'ivCloseVideo' and method 'onViewClicked'");
    target.ivCloseVideo = Utils.castView(view, R.id.ivCloseVideo, "field 'ivCloseVideo'", ImageView.class);
    ivCloseVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCloseVideo = Utils.findRequiredViewAsType(source, R.id.llCloseVideo, "field 'llCloseVideo'", LinearLayout.class);
    target.llVideoDesc = Utils.findRequiredViewAsType(source, R.id.llVideoDesc, "field 'llVideoDesc'", LinearLayout.class);
    // tvVideoPlay and tvVideoPlay1 are separate listeners with separate View fields, so both must
    // be cleared in unbind().
    view = Utils.findRequiredView(source, R.id.tvVideoPlay, "field 'tvVideoPlay' and method 'onViewClicked'");
    target.tvVideoPlay = Utils.castView(view, R.id.tvVideoPlay, "field 'tvVideoPlay'", TextView.class);
    tvVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideoPlay1, "field 'tvVideoPlay1' and method 'onViewClicked'");
    target.tvVideoPlay1 = Utils.castView(view, R.id.tvVideoPlay1, "field 'tvVideoPlay1'", TextView.class);
    tvVideoPlay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideoDescTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoDescTitle, "field 'tvVideoDescTitle'", TextView.class);
    // Any text-change handling of the EditTexts is not wired in this class.
    target.etVideoDesc = Utils.findRequiredViewAsType(source, R.id.etVideoDesc, "field 'etVideoDesc'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tvVideoDesc, "field 'tvVideoDesc'", TextView.class);
    // checkLine, like titleline, is requested without a class and so accepts any View.
    target.checkLine = Utils.findRequiredView(source, R.id.checkLine, "field 'checkLine'");
    target.tvBuyerVideo = Utils.findRequiredViewAsType(source, R.id.tvBuyerVideo, "field 'tvBuyerVideo'", TextView.class);
    // tvVideoOpenPlay, tvVideoWrongPlay and tvVideoOpenModelPlay each forward taps to
    // onViewClicked, which receives the tapped text view to distinguish them.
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
    target.tvBuyerVideoDescTitle = Utils.findRequiredViewAsType(source, R.id.tvBuyerVideoDescTitle, "field 'tvBuyerVideoDescTitle'", TextView.class);
    target.tvBuyerVideoDesc = Utils.findRequiredViewAsType(source, R.id.tvBuyerVideoDesc, "field 'tvBuyerVideoDesc'", TextView.class);
    target.buyerLine = Utils.findRequiredView(source, R.id.buyerLine, "field 'buyerLine'");
    target.tvCheckDescTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckDescTitle, "field 'tvCheckDescTitle'", TextView.class);
    target.tvCheckDesc = Utils.findRequiredViewAsType(source, R.id.tvCheckDesc, "field 'tvCheckDesc'", TextView.class);
    // Typed to the androidx NestedScrollView, so the layout must use that class or a subclass
    // under this id or the type check throws IllegalStateException.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    target.tvAuctionPriceHint = Utils.findRequiredViewAsType(source, R.id.tvAuctionPriceHint, "field 'tvAuctionPriceHint'", TextView.class);
    target.tvAuctionPrice = Utils.findRequiredViewAsType(source, R.id.tvAuctionPrice, "field 'tvAuctionPrice'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    // ivGoodNumCopy sits between the field-only tvItemId and itemIdLl and is the only one of the
    // three that forwards taps.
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
    // ivImeiCopy follows the same pattern; tvImeiTitle, tvImei and imeiLl around it are
    // field-only.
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
    // tvBack and tvDetail both forward taps, while llSuccess, bound after them, is field-only.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.llSuccess, "field 'llSuccess'", LinearLayout.class);
    // tvReturn, tvObject and tvSubmit each get their own listener, and llBottomButton after them
    // is field-only.
    view = Utils.findRequiredView(source, R.id.tvReturn, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tvReturn, "field 'tvReturn'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvObject, "field 'tvObject' and method 'onViewClicked'");
    target.tvObject = Utils.castView(view, R.id.tvObject, "field 'tvObject'", TextView.class);
    tvObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.llBottomButton, "field 'llBottomButton'", LinearLayout.class);
    // llLogisticNum is field-only; tvLogisticNum, bound next, is the one that forwards taps.
    target.llLogisticNum = Utils.findRequiredViewAsType(source, R.id.llLogisticNum, "field 'llLogisticNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLogisticNum, "field 'tvLogisticNum' and method 'onViewClicked'");
    target.tvLogisticNum = Utils.castView(view, R.id.tvLogisticNum, "field 'tvLogisticNum'", TextView.class);
    tvLogisticNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLogisticName = Utils.findRequiredViewAsType(source, R.id.tvLogisticName, "field 'tvLogisticName'", TextView.class);
    // tvMore forwards taps, and the arrow view bound after tvCreateTime does as well.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    // The layout id is ivArrow while the field and this binding's own reference use the name
    // ivMoreArrow. Renaming either side needs this line changed, and the description keeps the
    // field name for error messages.
    view = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivMoreArrow' and method 'onViewClicked'");
    target.ivMoreArrow = Utils.castView(view, R.id.ivArrow, "field 'ivMoreArrow'", ImageView.class);
    ivMoreArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    // The price rows from tvDealPrice to morePriceLayout2 are all field-only bindings, and
    // morePriceView is accepted as a plain View.
    target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tvDealPrice, "field 'tvDealPrice'", TextView.class);
    target.tvMorePrice1 = Utils.findRequiredViewAsType(source, R.id.tvMorePrice1, "field 'tvMorePrice1'", TextView.class);
    target.tvMorePrice2 = Utils.findRequiredViewAsType(source, R.id.tvMorePrice2, "field 'tvMorePrice2'", TextView.class);
    target.tvMorePrice3 = Utils.findRequiredViewAsType(source, R.id.tvMorePrice3, "field 'tvMorePrice3'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.morePriceLayout3 = Utils.findRequiredViewAsType(source, R.id.morePriceLayout3, "field 'morePriceLayout3'", RelativeLayout.class);
    target.morePriceView = Utils.findRequiredView(source, R.id.morePriceView, "field 'morePriceView'");
    target.tvMorePrice4Hint = Utils.findRequiredViewAsType(source, R.id.tvMorePrice4Hint, "field 'tvMorePrice4Hint'", TextView.class);
    target.tvMorePrice4 = Utils.findRequiredViewAsType(source, R.id.tvMorePrice4, "field 'tvMorePrice4'", TextView.class);
    target.morePriceLayout4 = Utils.findRequiredViewAsType(source, R.id.morePriceLayout4, "field 'morePriceLayout4'", RelativeLayout.class);
    target.tvMorePrice5 = Utils.findRequiredViewAsType(source, R.id.tvMorePrice5, "field 'tvMorePrice5'", TextView.class);
    target.price5Layout = Utils.findRequiredViewAsType(source, R.id.price5Layout, "field 'price5Layout'", RelativeLayout.class);
    target.morePriceLayout2 = Utils.findRequiredViewAsType(source, R.id.morePriceLayout2, "field 'morePriceLayout2'", RelativeLayout.class);
    // ivLogisticCopy is bound for its click only. The description names no field, nothing is
    // written into target, and ivLogisticCopyView is the sole reference to it, kept so unbind()
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.ivLogisticCopy, "method 'onViewClicked'");
    ivLogisticCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the activity while the binding already reads as unbound.
    SelfSaleAfterServiceDetailActy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field the constructor set, in the same order, so the activity keeps no
    // references to these views after unbinding. ivLogisticCopy has no activity field and so no
    // line in this block.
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
    target.tvTopLevel = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvOrderId1 = null;
    target.ivOrderCopy = null;
    target.tvTopImei = null;
    target.ivCopy = null;
    target.tvPhotoHint = null;
    target.rvReason = null;
    target.rvPhoto = null;
    target.tvVideoTitle = null;
    target.ivVideoImg = null;
    target.ivVideoIcon = null;
    target.ivVideoPlay = null;
    target.tvResetVideo = null;
    target.rlVideo = null;
    target.ivVideoImg1 = null;
    target.ivVideoIcon1 = null;
    target.ivVideoPlay1 = null;
    target.tvResetVideo1 = null;
    target.rlCloseVideo = null;
    target.llVideo = null;
    target.ivAppealVideo = null;
    target.ivCloseVideo = null;
    target.llCloseVideo = null;
    target.llVideoDesc = null;
    target.tvVideoPlay = null;
    target.tvVideoPlay1 = null;
    target.tvVideoDescTitle = null;
    target.etVideoDesc = null;
    target.etContent = null;
    target.tvVideoDesc = null;
    target.checkLine = null;
    target.tvBuyerVideo = null;
    target.tvVideoOpenPlay = null;
    target.tvVideoWrongPlay = null;
    target.tvVideoOpenModelPlay = null;
    target.tvBuyerVideoDescTitle = null;
    target.tvBuyerVideoDesc = null;
    target.buyerLine = null;
    target.tvCheckDescTitle = null;
    target.tvCheckDesc = null;
    target.nestedScrollView = null;
    target.tvLevel = null;
    target.tvModelName = null;
    target.tvSkuName = null;
    target.tvBasePriceHint = null;
    target.tvBasePrice = null;
    target.tvAuctionPriceHint = null;
    target.tvAuctionPrice = null;
    target.tvItemId = null;
    target.ivGoodNumCopy = null;
    target.itemIdLl = null;
    target.tvImeiTitle = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLl = null;
    target.tvBack = null;
    target.tvDetail = null;
    target.llSuccess = null;
    target.tvReturn = null;
    target.tvObject = null;
    target.tvSubmit = null;
    target.llBottomButton = null;
    target.llLogisticNum = null;
    target.tvLogisticNum = null;
    target.tvLogisticName = null;
    target.tvMore = null;
    target.tvCreateTime = null;
    target.ivMoreArrow = null;
    target.tvFinishTime = null;
    target.llDetail = null;
    target.tvDealPrice = null;
    target.tvMorePrice1 = null;
    target.tvMorePrice2 = null;
    target.tvMorePrice3 = null;
    target.tvHint = null;
    target.morePriceLayout3 = null;
    target.morePriceView = null;
    target.tvMorePrice4Hint = null;
    target.tvMorePrice4 = null;
    target.morePriceLayout4 = null;
    target.tvMorePrice5 = null;
    target.price5Layout = null;
    target.morePriceLayout2 = null;

    // Each anonymous listener captured the activity through the final target parameter. A view
    // left with its listener would keep the activity reachable and still call onViewClicked on it,
    // so each listener is detached before its view reference is dropped.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivOrderCopyView.setOnClickListener(null);
    ivOrderCopyView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivVideoImgView.setOnClickListener(null);
    ivVideoImgView = null;
    ivVideoIconView.setOnClickListener(null);
    ivVideoIconView = null;
    tvResetVideoView.setOnClickListener(null);
    tvResetVideoView = null;
    ivVideoImg1View.setOnClickListener(null);
    ivVideoImg1View = null;
    ivVideoIcon1View.setOnClickListener(null);
    ivVideoIcon1View = null;
    tvResetVideo1View.setOnClickListener(null);
    tvResetVideo1View = null;
    ivAppealVideoView.setOnClickListener(null);
    ivAppealVideoView = null;
    ivCloseVideoView.setOnClickListener(null);
    ivCloseVideoView = null;
    tvVideoPlayView.setOnClickListener(null);
    tvVideoPlayView = null;
    tvVideoPlay1View.setOnClickListener(null);
    tvVideoPlay1View = null;
    tvVideoOpenPlayView.setOnClickListener(null);
    tvVideoOpenPlayView = null;
    tvVideoWrongPlayView.setOnClickListener(null);
    tvVideoWrongPlayView = null;
    tvVideoOpenModelPlayView.setOnClickListener(null);
    tvVideoOpenModelPlayView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    tvObjectView.setOnClickListener(null);
    tvObjectView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvLogisticNumView.setOnClickListener(null);
    tvLogisticNumView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivMoreArrowView.setOnClickListener(null);
    ivMoreArrowView = null;
    // ivLogisticCopy comes last. Skipping it would leave its listener attached, since no activity
    // field reaches that view.
    ivLogisticCopyView.setOnClickListener(null);
    ivLogisticCopyView = null;
  }
}
