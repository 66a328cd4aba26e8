/*
 * Wires a NormalPackNowAdapter.ChildViewHolder to its row views: the constructor looks up four
 * TextViews under the row and stores them in the holder, and unbind later clears them.
 * ButterKnife.bind in the holder's constructor is what creates this object.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class NormalPackNowAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private NormalPackNowAdapter.ChildViewHolder target;

  @UiThread
  public NormalPackNowAdapter$ChildViewHolder_ViewBinding(NormalPackNowAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view found is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvChangePrice = Utils.findRequiredViewAsType(source, R.id.tvChangePrice, "field 'tvChangePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalPackNowAdapter.ChildViewHolder target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvChangePrice = null;
  }
}
