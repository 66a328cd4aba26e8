/*
 * Attaches eight views from a check-result layout to the fields of GoodOrderCheckFragment, with no
 * click handling. The constructor finds every id in the given root view and fails if any is
 * missing or has the wrong type. unbind may run only once, and it nulls the same fields again.
 */
package sales.guma.yx.goomasales.ui.order.goodsRecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class GoodOrderCheckFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private GoodOrderCheckFragment target;

  public GoodOrderCheckFragment_ViewBinding(GoodOrderCheckFragment target, View source) {
    this.target = target;

    // The lookups do not depend on each other; the first missing or mistyped id stops the
    // constructor with an exception, and later fields stay unset.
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
    GoodOrderCheckFragment target = this.target;
    // Throws on a second call; the reference is cleared before the fields so that this check
    // holds.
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
