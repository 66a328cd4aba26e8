/*
 * Binds the single container view contentLl of GoodOrderExchangeFragment from its root view, and
 * clears it again on unbind.
 */
package sales.guma.yx.goomasales.ui.order.goodsRecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class GoodOrderExchangeFragment_ViewBinding implements Unbinder {
  private GoodOrderExchangeFragment target;

  public GoodOrderExchangeFragment_ViewBinding(GoodOrderExchangeFragment target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodOrderExchangeFragment target = this.target;
    // A second unbind throws instead of clearing a field that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
  }
}
