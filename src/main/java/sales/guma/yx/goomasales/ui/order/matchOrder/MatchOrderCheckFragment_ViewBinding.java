/*
 * Binds eight view fields of MatchOrderCheckFragment to views of its inflated layout by id, with a
 * type check on each, and nulls them again on unbind. No click handlers are wired, so unbind has
 * only fields to clear. A second unbind throws, because the first one clears target.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class MatchOrderCheckFragment_ViewBinding implements Unbinder {
  private MatchOrderCheckFragment target;

  public MatchOrderCheckFragment_ViewBinding(MatchOrderCheckFragment target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the layout lacks the id or the view
    // has another type.
    target.tvCreateTimeHint = Utils.findRequiredViewAsType(source, R.id.tvCreateTimeHint, "field 'tvCreateTimeHint'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOtherTime = Utils.findRequiredViewAsType(source, R.id.tvOtherTime, "field 'tvOtherTime'", TextView.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.otherLl, "field 'otherLl'", LinearLayout.class);
    target.abNormalLayout = Utils.findRequiredViewAsType(source, R.id.abNormalLayout, "field 'abNormalLayout'", LinearLayout.class);
    target.checkLl = Utils.findRequiredViewAsType(source, R.id.checkLl, "field 'checkLl'", LinearLayout.class);
    target.tvOtherHint = Utils.findRequiredViewAsType(source, R.id.tvOtherHint, "field 'tvOtherHint'", TextView.class);
    target.tvCheckMemo = Utils.findRequiredViewAsType(source, R.id.tvCheckMemo, "field 'tvCheckMemo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading and then nulling target makes this binding usable for exactly one unbind.
    MatchOrderCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateTimeHint = null;
    target.tvCreateTime = null;
    target.tvOtherTime = null;
    target.otherLl = null;
    target.abNormalLayout = null;
    target.checkLl = null;
    target.tvOtherHint = null;
    target.tvCheckMemo = null;
  }
}
