/*
 * Fills MonthProfitFragment's view fields from the view the fragment inflated, looking each one up
 * by id, and clears them all again in unbind. No click listeners are attached.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class MonthProfitFragment_ViewBinding implements Unbinder {
  private MonthProfitFragment target;

  /**
   * Only the two-argument form exists, because a fragment has no window to search; source is the
   * root view returned from inflate.
   */
  public MonthProfitFragment_ViewBinding(MonthProfitFragment target, View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvMonthProfit = Utils.findRequiredViewAsType(source, R.id.tvMonthProfit, "field 'tvMonthProfit'", TextView.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.ivCount, "field 'ivCount'", ImageView.class);
    // viewLine is a plain View, so it is looked up without a type cast.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvProfitNum = Utils.findRequiredViewAsType(source, R.id.tvProfitNum, "field 'tvProfitNum'", TextView.class);
    target.tvActiveNum = Utils.findRequiredViewAsType(source, R.id.tvActiveNum, "field 'tvActiveNum'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tvAllNum, "field 'tvAllNum'", TextView.class);
    target.monthProfitLayout = Utils.findRequiredViewAsType(source, R.id.monthProfitLayout, "field 'monthProfitLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MonthProfitFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call; the fragment calls
    // unbind once, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight bound fields are reset to null, so the fragment keeps no references to the
    // destroyed views.
    target.tvMonth = null;
    target.tvMonthProfit = null;
    target.ivCount = null;
    target.viewLine = null;
    target.tvProfitNum = null;
    target.tvActiveNum = null;
    target.tvAllNum = null;
    target.monthProfitLayout = null;
  }
}
