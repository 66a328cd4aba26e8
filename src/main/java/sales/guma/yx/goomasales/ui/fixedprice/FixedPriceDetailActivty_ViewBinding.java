/*
 * Connects the views of FixedPriceDetailActivty to its fields and routes taps on thirteen of them
 * to its onViewClicked method. The constructor finds every view by resource id inside a source
 * view, casts it to the field's widget type and stores it on the activity. Each clickable view is
 * also kept in this object's own fields so its listener can be removed later. unbind reverses all
 * of this once, nulling every field on the activity and detaching each listener; a second call
 * throws.
 */
package sales.guma.yx.goomasales.ui.fixedprice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import sales.guma.yx.goomasales.R;

public class FixedPriceDetailActivty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private FixedPriceDetailActivty target;

  /**
   * Each clickable view is held here as well as on the activity because unbind nulls the
   * activity's fields first and still has to reach these views to clear their listeners.
   */
  private View backRlView;
  private View tvRightView;
  private View tvBuyView;
  private View tvRightCountView;
  private View lableLayoutView;
  private View ivQuestionTipView;
  private View tvAddShopCarView;
  private View tvBargainView;
  private View errorExpandLayoutView;
  private View rightExpandLayoutView;
  private View shopCarLayoutView;
  private View ivFeeRuleView;
  private View tvFeeRuleView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set;
   * otherwise every required lookup below fails.
   */
  public FixedPriceDetailActivty_ViewBinding(FixedPriceDetailActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong widget class raises an
   * IllegalStateException whose message includes the quoted description string, so a layout change
   * that drops or retypes a view shows up at bind time rather than as a null field later.
   */
  public FixedPriceDetailActivty_ViewBinding(final FixedPriceDetailActivty target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable view is found once as a plain View, cast into the
    // activity's field and saved into the matching holder field, so one instance gets both the
    // field and the listener.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted back to the main thread, so a quick double tap reaches onViewClicked once.
    // The listener captures the final target, which is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen clickable views share this one handler, so onViewClicked has to tell them
        // apart by the view it is passed.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which combines the lookup and the cast in one
    // call and attaches no listener.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tvLable, "field 'tvLable'", TextView.class);
    target.flexlayout = Utils.findRequiredViewAsType(source, R.id.flexlayout, "field 'flexlayout'", FlexboxLayout.class);
    target.tvLableHint = Utils.findRequiredViewAsType(source, R.id.tvLableHint, "field 'tvLableHint'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.ivRightArrow, "field 'ivRightArrow'", ImageView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.llReport, "field 'llReport'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightCount, "field 'tvRightCount' and method 'onViewClicked'");
    target.tvRightCount = Utils.castView(view, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    tvRightCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleline is stored as a plain View with no cast, so any widget class in the layout
    // satisfies it.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    view = Utils.findRequiredView(source, R.id.lableLayout, "field 'lableLayout' and method 'onViewClicked'");
    target.lableLayout = Utils.castView(view, R.id.lableLayout, "field 'lableLayout'", LinearLayout.class);
    lableLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuestionTip, "field 'ivQuestionTip' and method 'onViewClicked'");
    target.ivQuestionTip = Utils.castView(view, R.id.ivQuestionTip, "field 'ivQuestionTip'", ImageView.class);
    ivQuestionTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHistoryPrice = Utils.findRequiredViewAsType(source, R.id.tvHistoryPrice, "field 'tvHistoryPrice'", TextView.class);
    target.ivShopCarStatus = Utils.findRequiredViewAsType(source, R.id.ivShopCarStatus, "field 'ivShopCarStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAddShopCar, "field 'tvAddShopCar' and method 'onViewClicked'");
    target.tvAddShopCar = Utils.castView(view, R.id.tvAddShopCar, "field 'tvAddShopCar'", TextView.class);
    tvAddShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBargain, "field 'tvBargain' and method 'onViewClicked'");
    target.tvBargain = Utils.castView(view, R.id.tvBargain, "field 'tvBargain'", TextView.class);
    tvBargainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView lookups only fetch the widgets; no adapter or layout manager is set on them
    // here.
    target.errorChildRv = Utils.findRequiredViewAsType(source, R.id.errorChildRv, "field 'errorChildRv'", RecyclerView.class);
    target.rightChildRv = Utils.findRequiredViewAsType(source, R.id.rightChildRv, "field 'rightChildRv'", RecyclerView.class);
    target.tvParentErrorCount = Utils.findRequiredViewAsType(source, R.id.tvParentErrorCount, "field 'tvParentErrorCount'", TextView.class);
    // The two expand layouts, errorExpandLayout and rightExpandLayout, are bound the same way as
    // the other clickable views. Their header count and arrow views are bound separately as
    // display-only fields.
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
    // rvImgs is a third RecyclerView, also fetched without any setup.
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shopCarLayout, "field 'shopCarLayout' and method 'onViewClicked'");
    target.shopCarLayout = Utils.castView(view, R.id.shopCarLayout, "field 'shopCarLayout'", RelativeLayout.class);
    shopCarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivParentErrorArrow = Utils.findRequiredViewAsType(source, R.id.ivParentErrorArrow, "field 'ivParentErrorArrow'", ImageView.class);
    target.ivParentRightArrow = Utils.findRequiredViewAsType(source, R.id.ivParentRightArrow, "field 'ivParentRightArrow'", ImageView.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFeeRule, "field 'ivFeeRule' and method 'onViewClicked'");
    target.ivFeeRule = Utils.castView(view, R.id.ivFeeRule, "field 'ivFeeRule'", ImageView.class);
    ivFeeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable binding. A new clickable view needs a holder field, a listener here and a
    // matching removal in unbind, or its listener will keep the activity reachable after unbind.
    view = Utils.findRequiredView(source, R.id.tvFeeRule, "field 'tvFeeRule' and method 'onViewClicked'");
    target.tvFeeRule = Utils.castView(view, R.id.tvFeeRule, "field 'tvFeeRule'", TextView.class);
    tvFeeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the references taken by the constructor so the activity's views can be collected;
   * call it at most once per binding instance.
   */
  @Override
  public void unbind() {
    FixedPriceDetailActivty target = this.target;
    // A second call throws here instead of silently doing nothing, which makes a double unbind
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any field is touched, so even if a later step fails,
    // another call is refused at the check above.
    this.target = null;

    // Nulls each bound field on the activity, display-only ones included; activity code that reads
    // these after unbind gets null.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvLevel = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvLable = null;
    target.flexlayout = null;
    target.tvLableHint = null;
    target.ivRightArrow = null;
    target.tvReport = null;
    target.llContent = null;
    target.llReport = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.tvRightCount = null;
    target.titleline = null;
    target.lableLayout = null;
    target.ivQuestionTip = null;
    target.tvHistoryPrice = null;
    target.ivShopCarStatus = null;
    target.tvAddShopCar = null;
    target.tvBargain = null;
    target.errorChildRv = null;
    target.rightChildRv = null;
    target.tvParentErrorCount = null;
    target.errorExpandLayout = null;
    target.tvParentRightCount = null;
    target.rightExpandLayout = null;
    target.errorRootLayout = null;
    target.rightRootLayout = null;
    target.rvImgs = null;
    target.shopCarLayout = null;
    target.ivParentErrorArrow = null;
    target.ivParentRightArrow = null;
    target.tvReportName = null;
    target.ivFeeRule = null;
    target.tvFeeRule = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which holds the
    // activity. Nulling the holder then leaves this binding holding no view.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvRightCountView.setOnClickListener(null);
    tvRightCountView = null;
    lableLayoutView.setOnClickListener(null);
    lableLayoutView = null;
    ivQuestionTipView.setOnClickListener(null);
    ivQuestionTipView = null;
    tvAddShopCarView.setOnClickListener(null);
    tvAddShopCarView = null;
    tvBargainView.setOnClickListener(null);
    tvBargainView = null;
    errorExpandLayoutView.setOnClickListener(null);
    errorExpandLayoutView = null;
    rightExpandLayoutView.setOnClickListener(null);
    rightExpandLayoutView = null;
    shopCarLayoutView.setOnClickListener(null);
    shopCarLayoutView = null;
    ivFeeRuleView.setOnClickListener(null);
    ivFeeRuleView = null;
    // The thirteen removals match the thirteen listeners set in the constructor one for one.
    tvFeeRuleView.setOnClickListener(null);
    tvFeeRuleView = null;
  }
}
