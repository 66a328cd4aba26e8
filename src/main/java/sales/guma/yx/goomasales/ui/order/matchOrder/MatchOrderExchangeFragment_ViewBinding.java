/*
 * Links MatchOrderExchangeFragment to its layout: the constructor looks up contentLl in the given
 * root view and assigns it to the fragment, and unbind clears that field and the target, so a
 * second unbind throws IllegalStateException.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class MatchOrderExchangeFragment_ViewBinding implements Unbinder {
  private MatchOrderExchangeFragment target;

  public MatchOrderExchangeFragment_ViewBinding(MatchOrderExchangeFragment target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchOrderExchangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
  }
}
