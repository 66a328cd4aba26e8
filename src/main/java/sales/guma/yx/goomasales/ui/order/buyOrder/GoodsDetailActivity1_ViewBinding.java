/*
 * Connects the activity's view fields and click handling to its layout. Each constructor finds
 * every required view by resource id, stores it in the matching field of the activity, and gives
 * the clickable ones a debounced listener that forwards the click to the activity's one
 * onViewClicked(View) method. The binding keeps its own reference to each clickable view so that
 * unbind() can later remove those listeners. The binding is built after the layout is set, and
 * unbind() is called once at teardown; a second call throws.
 */
package sales.guma.yx.goomasales.ui.order.buyOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import sales.guma.yx.goomasales.R;

/**
 * Implements Unbinder so the owner can release everything this binding attached. An instance
 * serves one target and cannot be used again after unbind().
 */
public class GoodsDetailActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses the null value to detect a repeated
   * call.
   */
  private GoodsDetailActivity1 target;

  /**
   * This field and the View fields below hold only the clickable views, so unbind() can remove
   * their listeners. The anonymous listeners capture the activity, so leaving them attached would
   * keep the activity reachable from the view tree.
   */
  private View ivLeftView;

  private View ivView;

  private View tvCancelView;

  private View tvRefundView;

  private View tvSureView;

  private View tvRefundResultView;

  private View ivImeiCopyView;

  private View tvRightView;

  private View tvAfterSaleRestartView;

  private View ivPhoneImgsView;

  private View ivBagIdCopyView;

  private View ivVideoHintView;

  private View tvApplyDismantleView;

  private View ivDismtleRemarkView;

  private View tvYhPassView;

  private View tsReturnTipsLayoutView;

  private View ivServiceView;

  private View tvDetailView;

  private View errorExpandLayoutView;

  private View rightExpandLayoutView;

  /**
   * Uses the window's decor view as the search root, which covers the whole content view.
   * setContentView must already have run, or the required lookups below throw because the ids are
   * not found.
   */
  public GoodsDetailActivity1_ViewBinding(GoodsDetailActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order written. If any lookup or cast throws, fields assigned before that point
   * stay set and no later field or listener is bound, which leaves the activity partly bound.
   */
  public GoodsDetailActivity1_ViewBinding(final GoodsDetailActivity1 target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message that findRequiredView raises
    // when the id is absent from the source view tree.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, naming the field, if the layout
    // declares a different widget type under this id.
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener in this constructor forwards to the same onViewClicked, so the activity must
    // branch on the clicked view's id. The debouncing base class ignores repeat clicks that arrive
    // before the previous click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so the binding keeps
    // no extra reference to them.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Like ivLeft, this view is both stored in the activity and clickable, so it appears twice in
    // unbind(): once as a field to null and once as a listener to remove.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tvAllAmount, "field 'tvAllAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tvExpress, "field 'tvExpress'", TextView.class);
    target.tvTechnologyServiceFee = Utils.findRequiredViewAsType(source, R.id.tvTechnologyServiceFee, "field 'tvTechnologyServiceFee'", TextView.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.llReport, "field 'llReport'", LinearLayout.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRefund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefundResult, "field 'tvRefundResult' and method 'onViewClicked'");
    target.tvRefundResult = Utils.castView(view, R.id.tvRefundResult, "field 'tvRefundResult'", TextView.class);
    tvRefundResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'onViewClicked'");
    target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
    ivImeiCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAfterSaleRestart, "field 'tvAfterSaleRestart' and method 'onViewClicked'");
    target.tvAfterSaleRestart = Utils.castView(view, R.id.tvAfterSaleRestart, "field 'tvAfterSaleRestart'", TextView.class);
    tvAfterSaleRestartView = view;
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
    // FlexboxLayout comes from the Google flexbox library; a layout that declares another type
    // under this id fails the cast.
    target.flexboxlayout = Utils.findRequiredViewAsType(source, R.id.flexboxlayout, "field 'flexboxlayout'", FlexboxLayout.class);
    target.bagIdLayout = Utils.findRequiredViewAsType(source, R.id.bagIdLayout, "field 'bagIdLayout'", LinearLayout.class);
    target.tvBagId = Utils.findRequiredViewAsType(source, R.id.tvBagId, "field 'tvBagId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBagIdCopy, "field 'ivBagIdCopy' and method 'onViewClicked'");
    target.ivBagIdCopy = Utils.castView(view, R.id.ivBagIdCopy, "field 'ivBagIdCopy'", ImageView.class);
    ivBagIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoHint, "field 'ivVideoHint' and method 'onViewClicked'");
    target.ivVideoHint = Utils.castView(view, R.id.ivVideoHint, "field 'ivVideoHint'", ImageView.class);
    ivVideoHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplyDismantle, "field 'tvApplyDismantle' and method 'onViewClicked'");
    target.tvApplyDismantle = Utils.castView(view, R.id.tvApplyDismantle, "field 'tvApplyDismantle'", TextView.class);
    tvApplyDismantleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDismatleStatus = Utils.findRequiredViewAsType(source, R.id.tvDismatleStatus, "field 'tvDismatleStatus'", TextView.class);
    target.tvDismatleCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvDismatleCountDownTime, "field 'tvDismatleCountDownTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDismtleRemark, "field 'ivDismtleRemark' and method 'onViewClicked'");
    target.ivDismtleRemark = Utils.castView(view, R.id.ivDismtleRemark, "field 'ivDismtleRemark'", ImageView.class);
    ivDismtleRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dismantleLayout = Utils.findRequiredViewAsType(source, R.id.dismantleLayout, "field 'dismantleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvYhPass, "field 'tvYhPass' and method 'onViewClicked'");
    target.tvYhPass = Utils.castView(view, R.id.tvYhPass, "field 'tvYhPass'", TextView.class);
    tvYhPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both RecyclerViews are bound only as fields; the activity itself must set their adapters and
    // layout managers.
    target.errorChildRv = Utils.findRequiredViewAsType(source, R.id.errorChildRv, "field 'errorChildRv'", RecyclerView.class);
    target.rightChildRv = Utils.findRequiredViewAsType(source, R.id.rightChildRv, "field 'rightChildRv'", RecyclerView.class);
    target.tvParentErrorCount = Utils.findRequiredViewAsType(source, R.id.tvParentErrorCount, "field 'tvParentErrorCount'", TextView.class);
    // The expand layouts here and the tips layout further down are containers rather than buttons,
    // yet they also take clicks; their taps reach onViewClicked like any other control,
    // distinguished only by id.
    view = Utils.findRequiredView(source, R.id.errorExpandLayout, "field 'errorExpandLayout' and method 'onViewClicked'");
    target.errorExpandLayout = Utils.castView(view, R.id.errorExpandLayout, "field 'errorExpandLayout'", LinearLayout.class);
    errorExpandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvParentRightCount = Utils.findRequiredViewAsType(source, R.id.tvParentRightCount, "field 'tvParentRightCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightExpandLayout, "field 'rightExpandLayout' and method 'onViewClicked'");
    target.rightExpandLayout = Utils.castView(view, R.id.rightExpandLayout, "field 'rightExpandLayout'", LinearLayout.class);
    rightExpandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorRootLayout = Utils.findRequiredViewAsType(source, R.id.errorRootLayout, "field 'errorRootLayout'", LinearLayout.class);
    target.rightRootLayout = Utils.findRequiredViewAsType(source, R.id.rightRootLayout, "field 'rightRootLayout'", LinearLayout.class);
    target.ivParentErrorArrow = Utils.findRequiredViewAsType(source, R.id.ivParentErrorArrow, "field 'ivParentErrorArrow'", ImageView.class);
    target.ivParentRightArrow = Utils.findRequiredViewAsType(source, R.id.ivParentRightArrow, "field 'ivParentRightArrow'", ImageView.class);
    target.tvTehui = Utils.findRequiredViewAsType(source, R.id.tvTehui, "field 'tvTehui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tsReturnTipsLayout, "field 'tsReturnTipsLayout' and method 'onViewClicked'");
    target.tsReturnTipsLayout = Utils.castView(view, R.id.tsReturnTipsLayout, "field 'tsReturnTipsLayout'", LinearLayout.class);
    tsReturnTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivService and tvDetail have no matching field in the activity, so the description names only
    // the method, and this binding field is the only reference kept to each view.
    view = Utils.findRequiredView(source, R.id.ivService, "method 'onViewClicked'");
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; any view added to the layout with a click handler must also get a field here
    // and a matching release in unbind().
    view = Utils.findRequiredView(source, R.id.tvDetail, "method 'onViewClicked'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every activity field this binding set, then detaches and drops each stored click
   * listener. A second call throws IllegalStateException because target is nulled at the start of
   * the first call.
   */
  @Override
  public void unbind() {
    GoodsDetailActivity1 target = this.target;
    // The local copy lets the field be nulled right away while the activity's fields are still
    // reachable for clearing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so any use of them after unbind()
    // throws NullPointerException when dereferenced.
    target.ivLeft = null;
    target.llStatus = null;
    target.tvTitle = null;
    target.tvCountDownTime = null;
    target.tvLevel = null;
    target.tvName = null;
    target.tvItemId = null;
    target.tvDesc = null;
    target.iv = null;
    target.tvImei = null;
    target.tvPrice = null;
    target.tvAllAmount = null;
    target.tvCancel = null;
    target.tvExpress = null;
    target.tvTechnologyServiceFee = null;
    target.llReport = null;
    target.tvReport = null;
    target.tvStatus = null;
    target.tvRefund = null;
    target.tvSure = null;
    target.tvRefundResult = null;
    target.ivImeiCopy = null;
    target.tvRight = null;
    target.tvAfterSaleRestart = null;
    target.ivPhoneImgs = null;
    target.flexboxlayout = null;
    target.bagIdLayout = null;
    target.tvBagId = null;
    target.ivBagIdCopy = null;
    target.ivVideoHint = null;
    target.tvApplyDismantle = null;
    target.tvDismatleStatus = null;
    target.tvDismatleCountDownTime = null;
    target.ivDismtleRemark = null;
    target.dismantleLayout = null;
    target.tvYhPass = null;
    target.errorChildRv = null;
    target.rightChildRv = null;
    target.tvParentErrorCount = null;
    target.errorExpandLayout = null;
    target.tvParentRightCount = null;
    target.rightExpandLayout = null;
    target.errorRootLayout = null;
    target.rightRootLayout = null;
    target.ivParentErrorArrow = null;
    target.ivParentRightArrow = null;
    target.tvTehui = null;
    target.tsReturnTipsLayout = null;

    // Removing each listener drops the view-to-activity link that the anonymous listener holds;
    // nothing else about the views is changed.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivView.setOnClickListener(null);
    ivView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvRefundResultView.setOnClickListener(null);
    tvRefundResultView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvAfterSaleRestartView.setOnClickListener(null);
    tvAfterSaleRestartView = null;
    ivPhoneImgsView.setOnClickListener(null);
    ivPhoneImgsView = null;
    ivBagIdCopyView.setOnClickListener(null);
    ivBagIdCopyView = null;
    ivVideoHintView.setOnClickListener(null);
    ivVideoHintView = null;
    tvApplyDismantleView.setOnClickListener(null);
    tvApplyDismantleView = null;
    ivDismtleRemarkView.setOnClickListener(null);
    ivDismtleRemarkView = null;
    tvYhPassView.setOnClickListener(null);
    tvYhPassView = null;
    errorExpandLayoutView.setOnClickListener(null);
    errorExpandLayoutView = null;
    rightExpandLayoutView.setOnClickListener(null);
    rightExpandLayoutView = null;
    tsReturnTipsLayoutView.setOnClickListener(null);
    tsReturnTipsLayoutView = null;
    // The two method-only bindings are released the same way, even though the activity never held
    // them.
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
