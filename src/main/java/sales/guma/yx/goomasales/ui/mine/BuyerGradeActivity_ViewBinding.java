/*
 * Connects BuyerGradeActivity's annotated fields and click method to its views. The constructor
 * finds each ID in the source view, casts it to the field's type and assigns it. For seven
 * clickable IDs it also installs a debounced listener that forwards the click to onViewClicked. It
 * keeps those seven views so that unbind can detach their listeners, and unbind then nulls every
 * bound field and may run only once.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class BuyerGradeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private BuyerGradeActivity target;

  /**
   * These views are held only so unbind can remove their listeners; llExpressReturn and llAskTips
   * have no activity field and are reachable only through these.
   */
  private View backRlView;
  private View tvRightView;
  private View llGradeDetailView;
  private View ivSaveView;
  private View llChengJiaoView;
  private View llExpressReturnView;
  private View llAskTipsView;

  public BuyerGradeActivity_ViewBinding(BuyerGradeActivity target) {
    // For an activity the whole decor view is searched, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BuyerGradeActivity_ViewBinding(final BuyerGradeActivity target, View source) {
    this.target = target;

    View view;
    // If the ID is missing or the view has a different type, this throws IllegalStateException
    // with the quoted description, so a layout change that drops or retypes a view fails at bind
    // time.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // A view that is both a field and a click target is found once, cast for the field, kept for
    // unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tvGradeName, "field 'tvGradeName'", TextView.class);
    target.totalSeekBar = Utils.findRequiredViewAsType(source, R.id.totalSeekBar, "field 'totalSeekBar'", SeekBar.class);
    target.monthSeekBar = Utils.findRequiredViewAsType(source, R.id.monthSeekBar, "field 'monthSeekBar'", SeekBar.class);
    target.pointSeekBar = Utils.findRequiredViewAsType(source, R.id.pointSeekBar, "field 'pointSeekBar'", SeekBar.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvMonthNum = Utils.findRequiredViewAsType(source, R.id.tvMonthNum, "field 'tvMonthNum'", TextView.class);
    target.tvMonthPoint = Utils.findRequiredViewAsType(source, R.id.tvMonthPoint, "field 'tvMonthPoint'", TextView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    target.tvActivePoint = Utils.findRequiredViewAsType(source, R.id.tvActivePoint, "field 'tvActivePoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGradeDetail, "field 'llGradeDetail' and method 'onViewClicked'");
    target.llGradeDetail = Utils.castView(view, R.id.llGradeDetail, "field 'llGradeDetail'", LinearLayout.class);
    llGradeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGradeProfit = Utils.findRequiredViewAsType(source, R.id.llGradeProfit, "field 'llGradeProfit'", LinearLayout.class);
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.ivExpress, "field 'ivExpress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAfterSaleRestart = Utils.findRequiredViewAsType(source, R.id.ivAfterSaleRestart, "field 'ivAfterSaleRestart'", ImageView.class);
    target.ivNoOpen = Utils.findRequiredViewAsType(source, R.id.ivNoOpen, "field 'ivNoOpen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llChengJiao, "field 'llChengJiao' and method 'onViewClicked'");
    target.llChengJiao = Utils.castView(view, R.id.llChengJiao, "field 'llChengJiao'", LinearLayout.class);
    llChengJiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two IDs are click-only: no field receives them, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.llExpressReturn, "method 'onViewClicked'");
    llExpressReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAskTips, "method 'onViewClicked'");
    llAskTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyerGradeActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.tvGradeName = null;
    target.totalSeekBar = null;
    target.monthSeekBar = null;
    target.pointSeekBar = null;
    target.tvTotalNum = null;
    target.tvMonthNum = null;
    target.tvMonthPoint = null;
    target.llGrade = null;
    target.tvActivePoint = null;
    target.llGradeDetail = null;
    target.llGradeProfit = null;
    target.ivExpress = null;
    target.ivSave = null;
    target.ivAfterSaleRestart = null;
    target.ivNoOpen = null;
    target.llChengJiao = null;

    // Removing each listener drops the listener's reference to the activity, and then the held
    // view is released.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llGradeDetailView.setOnClickListener(null);
    llGradeDetailView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    llChengJiaoView.setOnClickListener(null);
    llChengJiaoView = null;
    llExpressReturnView.setOnClickListener(null);
    llExpressReturnView = null;
    llAskTipsView.setOnClickListener(null);
    llAskTipsView = null;
  }
}
