/*
 * Connects an after-sale form screen's layout to the fields and click handler of
 * MmApplyAfterSaleActy, using ButterKnife's Unbinder contract. The two-argument constructor looks
 * up every view by resource id in a root view and assigns it to a field on the target. For twenty
 * of those views it also installs a debouncing click listener that forwards to one shared
 * target.onViewClicked(View). The binding keeps its own reference to each clickable view so that
 * unbind() can later null the target's view fields and detach every listener. Construction must
 * come first, and unbind() may run only once, because a second call throws.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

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
 * Holds the target only between construction and unbind(); target is null after unbinding, and
 * that null is the signal that blocks a second unbind.
 */
public class MmApplyAfterSaleActy_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(). The null check in unbind() depends
   * on this field alone, not on the listeners, which capture the constructor parameter directly.
   */
  private MmApplyAfterSaleActy target;

  /**
   * This and the other *View fields below hold the same objects as the target's fields, or in the
   * case of ivLeft a view the target never stores. They let unbind() reach each view whose
   * listener it must remove after the target's own fields are nulled.
   */
  private View ivRightView;

  private View tvVideoTitleHintView;

  private View ivVideoImgView;

  private View ivVideoIconView;

  private View tvResetVideoView;

  private View ivCloseBgLeftView;

  private View ivVideoImg2View;

  private View ivVideoIcon2View;

  private View tvResetVideo2View;

  private View ivCloseBgCenterView;

  private View ivVideoImg3View;

  private View ivVideoIcon3View;

  private View tvResetVideo3View;

  private View ivCloseBgRightView;

  private View ivGoodNumCopyView;

  private View ivImeiCopyView;

  private View tvDetailView;

  private View tvBackView;

  private View tvSureView;

  /**
   * ivLeft is the one clickable view with no matching field on the target, so this reference is
   * the only handle unbind() has to detach its listener.
   */
  private View ivLeftView;

  /**
   * Binds against the activity's window decor view, so every id below must resolve somewhere in
   * the activity's whole view tree. Calling it before the content view is set makes the required
   * lookups throw.
   */
  public MmApplyAfterSaleActy_ViewBinding(MmApplyAfterSaleActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in a fixed order and each one throws IllegalStateException when the id is
   * absent or the view has an incompatible type. A layout missing any id therefore fails part way,
   * leaving earlier fields assigned and later ones untouched. Because target is final, the
   * anonymous listeners can capture it, so they call the same object this binding was built for.
   */
  public MmApplyAfterSaleActy_ViewBinding(final MmApplyAfterSaleActy target, View source) {
    this.target = target;

    // Reused scratch slot for each view that needs both a field assignment and a listener. The
    // plain lookup result is cast separately so that the same object can be stored in the matching
    // *View field.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description only feeds
    // the exception message and has no effect on which view is found.
    target.backRl = Utils.findRequiredViewAsType(source, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // The description names both the field and the method because a missing ivRight breaks both
    // bindings. The error message reports the two together.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    // castView checks the already found view against ImageView and throws on mismatch, so a layout
    // change to another widget type fails here instead of at first use.
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // The uncast reference is kept here because unbind() calls setOnClickListener(null) on it
    // after target.ivRight has already been nulled.
    ivRightView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable step
    // queued by the previous debounced click has run on the main thread. Rapid taps on any of
    // these views therefore reach onViewClicked once. That gate is shared across instances, so a
    // quick tap on a second view can also be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to this one method with the tapped view.
        // onViewClicked must tell the sources apart by the view's id, and adding a clickable view
        // to the layout requires a branch there.
        target.onViewClicked(p0);
      }
    });
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleline and line are bound as plain View with no cast, so any widget type with those ids
    // satisfies the binding.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.imagesRv = Utils.findRequiredViewAsType(source, R.id.imagesRv, "field 'imagesRv'", RecyclerView.class);
    // Unlike the tvVideoOpenHint, tvVideo2Hint and tvVideo3Hint text views bound further down,
    // which get no listener, this hint text is clickable and routes through onViewClicked like the
    // image controls.
    view = Utils.findRequiredView(source, R.id.tvVideoTitleHint, "field 'tvVideoTitleHint' and method 'onViewClicked'");
    target.tvVideoTitleHint = Utils.castView(view, R.id.tvVideoTitleHint, "field 'tvVideoTitleHint'", TextView.class);
    tvVideoTitleHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first of three parallel groups that bind the image, icon, play, reset and close views
    // for the first slot, ending with rlOpenVideo. ivVideoPlay and ivCloseLeft get fields but no
    // listener, so taps on them reach onViewClicked only if they fall on a clickable ancestor or
    // overlapping view.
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
    // The clickable close control is the background image ivCloseBgLeft, while ivCloseLeft is
    // bound just below without a listener.
    view = Utils.findRequiredView(source, R.id.ivCloseBgLeft, "field 'ivCloseBgLeft' and method 'onViewClicked'");
    target.ivCloseBgLeft = Utils.castView(view, R.id.ivCloseBgLeft, "field 'ivCloseBgLeft'", ImageView.class);
    ivCloseBgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloseLeft = Utils.findRequiredViewAsType(source, R.id.ivCloseLeft, "field 'ivCloseLeft'", ImageView.class);
    target.rlOpenVideo = Utils.findRequiredViewAsType(source, R.id.rlOpenVideo, "field 'rlOpenVideo'", RelativeLayout.class);
    // Second group, mirroring the first with ids suffixed 2 and closing on ivCloseBgCenter,
    // ivCloseCenter and rlProblemVideo. Changes to one group's wiring usually need matching edits
    // in the other two and in unbind().
    view = Utils.findRequiredView(source, R.id.ivVideoImg2, "field 'ivVideoImg2' and method 'onViewClicked'");
    target.ivVideoImg2 = Utils.castView(view, R.id.ivVideoImg2, "field 'ivVideoImg2'", ImageView.class);
    ivVideoImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoIcon2, "field 'ivVideoIcon2' and method 'onViewClicked'");
    target.ivVideoIcon2 = Utils.castView(view, R.id.ivVideoIcon2, "field 'ivVideoIcon2'", ImageView.class);
    ivVideoIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoPlay2 = Utils.findRequiredViewAsType(source, R.id.ivVideoPlay2, "field 'ivVideoPlay2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvResetVideo2, "field 'tvResetVideo2' and method 'onViewClicked'");
    target.tvResetVideo2 = Utils.castView(view, R.id.tvResetVideo2, "field 'tvResetVideo2'", TextView.class);
    tvResetVideo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseBgCenter, "field 'ivCloseBgCenter' and method 'onViewClicked'");
    target.ivCloseBgCenter = Utils.castView(view, R.id.ivCloseBgCenter, "field 'ivCloseBgCenter'", ImageView.class);
    ivCloseBgCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloseCenter = Utils.findRequiredViewAsType(source, R.id.ivCloseCenter, "field 'ivCloseCenter'", ImageView.class);
    target.rlProblemVideo = Utils.findRequiredViewAsType(source, R.id.rlProblemVideo, "field 'rlProblemVideo'", RelativeLayout.class);
    // Third group, suffixed 3 and closing on ivCloseBgRight, ivCloseRight and rlOpenMachineVideo.
    // Its listener setup and field clearing follow the same pattern as the first two groups.
    view = Utils.findRequiredView(source, R.id.ivVideoImg3, "field 'ivVideoImg3' and method 'onViewClicked'");
    target.ivVideoImg3 = Utils.castView(view, R.id.ivVideoImg3, "field 'ivVideoImg3'", ImageView.class);
    ivVideoImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoIcon3, "field 'ivVideoIcon3' and method 'onViewClicked'");
    target.ivVideoIcon3 = Utils.castView(view, R.id.ivVideoIcon3, "field 'ivVideoIcon3'", ImageView.class);
    ivVideoIcon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoPlay3 = Utils.findRequiredViewAsType(source, R.id.ivVideoPlay3, "field 'ivVideoPlay3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvResetVideo3, "field 'tvResetVideo3' and method 'onViewClicked'");
    target.tvResetVideo3 = Utils.castView(view, R.id.tvResetVideo3, "field 'tvResetVideo3'", TextView.class);
    tvResetVideo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseBgRight, "field 'ivCloseBgRight' and method 'onViewClicked'");
    target.ivCloseBgRight = Utils.castView(view, R.id.ivCloseBgRight, "field 'ivCloseBgRight'", ImageView.class);
    ivCloseBgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloseRight = Utils.findRequiredViewAsType(source, R.id.ivCloseRight, "field 'ivCloseRight'", ImageView.class);
    target.rlOpenMachineVideo = Utils.findRequiredViewAsType(source, R.id.rlOpenMachineVideo, "field 'rlOpenMachineVideo'", RelativeLayout.class);
    // From here through tvItemId, the views are bound as fields only. Any interaction with them,
    // such as reading etContent, happens inside the target, not through this binding.
    target.tvVideoOpenHint = Utils.findRequiredViewAsType(source, R.id.tvVideoOpenHint, "field 'tvVideoOpenHint'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.tvCheckDesc = Utils.findRequiredViewAsType(source, R.id.tvCheckDesc, "field 'tvCheckDesc'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    target.tvPriceFeedBack = Utils.findRequiredViewAsType(source, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack'", TextView.class);
    target.tvAuctionPriceHint = Utils.findRequiredViewAsType(source, R.id.tvAuctionPriceHint, "field 'tvAuctionPriceHint'", TextView.class);
    target.tvAuctionPrice = Utils.findRequiredViewAsType(source, R.id.tvAuctionPrice, "field 'tvAuctionPrice'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    // ivGoodNumCopy and ivImeiCopy follow the same field-plus-listener pattern. Their behaviour
    // lives entirely in onViewClicked.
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
    // tvDetail, tvBack and tvSure are the last clickable TextViews. They are bound in layout
    // order, interleaved with the llButton and llSuccess containers, which get fields only.
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.llSuccess, "field 'llSuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields, from scrollView to tvReturnMoneyHint, include EditText and
    // RelativeLayout types. A type mismatch in the layout for any of them throws here, after all
    // the earlier listeners are already installed.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvVideo2Hint = Utils.findRequiredViewAsType(source, R.id.tvVideo2Hint, "field 'tvVideo2Hint'", TextView.class);
    target.tvVideo3Hint = Utils.findRequiredViewAsType(source, R.id.tvVideo3Hint, "field 'tvVideo3Hint'", TextView.class);
    target.dismantleLayout = Utils.findRequiredViewAsType(source, R.id.dismantleLayout, "field 'dismantleLayout'", RelativeLayout.class);
    target.tvAgreeStatus = Utils.findRequiredViewAsType(source, R.id.tvAgreeStatus, "field 'tvAgreeStatus'", TextView.class);
    target.ivCheckYes = Utils.findRequiredViewAsType(source, R.id.ivCheckYes, "field 'ivCheckYes'", ImageView.class);
    target.ivCheckNo = Utils.findRequiredViewAsType(source, R.id.ivCheckNo, "field 'ivCheckNo'", ImageView.class);
    target.returnMoneyLayout = Utils.findRequiredViewAsType(source, R.id.returnMoneyLayout, "field 'returnMoneyLayout'", RelativeLayout.class);
    target.tvEditReturnMoney = Utils.findRequiredViewAsType(source, R.id.tvEditReturnMoney, "field 'tvEditReturnMoney'", TextView.class);
    target.etReturnMoney = Utils.findRequiredViewAsType(source, R.id.etReturnMoney, "field 'etReturnMoney'", EditText.class);
    target.tvReturnMoneyHint = Utils.findRequiredViewAsType(source, R.id.tvReturnMoneyHint, "field 'tvReturnMoneyHint'", TextView.class);
    // The description mentions only the method because the target has no ivLeft field. Nothing is
    // cast, and the view is kept solely in ivLeftView.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the target's view references and removes every listener installed by the constructor.
   * Afterwards neither the target nor the views hold references that point back to each other
   * through this binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the target's fields are nulled. The
    // remaining statements still reach the target through the local.
    MmApplyAfterSaleActy target = this.target;
    // A second call finds this.target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view work, so if a later statement throws, the binding is already in the
    // unbound state and cannot be unbound again.
    this.target = null;

    // Nulls every field the constructor assigned on the target, including the type-cast and plain
    // View fields. Any use of these fields by the target after unbind() will see null.
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleline = null;
    target.titleLayout = null;
    target.tvType = null;
    target.imagesRv = null;
    target.tvVideoTitleHint = null;
    target.ivVideoImg = null;
    target.ivVideoIcon = null;
    target.ivVideoPlay = null;
    target.tvResetVideo = null;
    target.ivCloseBgLeft = null;
    target.ivCloseLeft = null;
    target.rlOpenVideo = null;
    target.ivVideoImg2 = null;
    target.ivVideoIcon2 = null;
    target.ivVideoPlay2 = null;
    target.tvResetVideo2 = null;
    target.ivCloseBgCenter = null;
    target.ivCloseCenter = null;
    target.rlProblemVideo = null;
    target.ivVideoImg3 = null;
    target.ivVideoIcon3 = null;
    target.ivVideoPlay3 = null;
    target.tvResetVideo3 = null;
    target.ivCloseBgRight = null;
    target.ivCloseRight = null;
    target.rlOpenMachineVideo = null;
    target.tvVideoOpenHint = null;
    target.ivCheck = null;
    target.tvCheckDesc = null;
    target.llCheck = null;
    target.etContent = null;
    target.line = null;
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
    target.tvBack = null;
    target.llButton = null;
    target.llSuccess = null;
    target.tvSure = null;
    target.scrollView = null;
    target.tvVideo2Hint = null;
    target.tvVideo3Hint = null;
    target.dismantleLayout = null;
    target.tvAgreeStatus = null;
    target.ivCheckYes = null;
    target.ivCheckNo = null;
    target.returnMoneyLayout = null;
    target.tvEditReturnMoney = null;
    target.etReturnMoney = null;
    target.tvReturnMoneyHint = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the target, so a view that outlives the screen would otherwise keep the target reachable
    // through its click listener.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvVideoTitleHintView.setOnClickListener(null);
    tvVideoTitleHintView = null;
    ivVideoImgView.setOnClickListener(null);
    ivVideoImgView = null;
    ivVideoIconView.setOnClickListener(null);
    ivVideoIconView = null;
    tvResetVideoView.setOnClickListener(null);
    tvResetVideoView = null;
    ivCloseBgLeftView.setOnClickListener(null);
    ivCloseBgLeftView = null;
    ivVideoImg2View.setOnClickListener(null);
    ivVideoImg2View = null;
    ivVideoIcon2View.setOnClickListener(null);
    ivVideoIcon2View = null;
    tvResetVideo2View.setOnClickListener(null);
    tvResetVideo2View = null;
    ivCloseBgCenterView.setOnClickListener(null);
    ivCloseBgCenterView = null;
    ivVideoImg3View.setOnClickListener(null);
    ivVideoImg3View = null;
    ivVideoIcon3View.setOnClickListener(null);
    ivVideoIcon3View = null;
    tvResetVideo3View.setOnClickListener(null);
    tvResetVideo3View = null;
    ivCloseBgRightView.setOnClickListener(null);
    ivCloseBgRightView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    // The last view detached is ivLeft, the one wired only through this binding. After this, all
    // twenty click listeners installed in the constructor have been removed.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
