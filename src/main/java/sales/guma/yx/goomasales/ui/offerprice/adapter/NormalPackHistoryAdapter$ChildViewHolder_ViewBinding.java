/*
 * Fills the seven view fields of NormalPackHistoryAdapter.ChildViewHolder from a child row view
 * and clears them on unbind; ButterKnife.bind, called from the holder's constructor, finds this
 * class by the holder's class name.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class NormalPackHistoryAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private NormalPackHistoryAdapter.ChildViewHolder target;

  public NormalPackHistoryAdapter$ChildViewHolder_ViewBinding(NormalPackHistoryAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the row view or the view
    // is not of the given class, so the child row must contain all seven views.
    target.tvLableIndex = Utils.findRequiredViewAsType(source, R.id.tvLableIndex, "field 'tvLableIndex'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.unitPriceLayout = Utils.findRequiredViewAsType(source, R.id.unitPriceLayout, "field 'unitPriceLayout'", LinearLayout.class);
    target.tvChildTotalNum = Utils.findRequiredViewAsType(source, R.id.tvChildTotalNum, "field 'tvChildTotalNum'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvFaildHint = Utils.findRequiredViewAsType(source, R.id.tvFaildHint, "field 'tvFaildHint'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalPackHistoryAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields drops the holder's references to the row views.
    this.target = null;

    target.tvLableIndex = null;
    target.tvUnitPrice = null;
    target.unitPriceLayout = null;
    target.tvChildTotalNum = null;
    target.ivFlag = null;
    target.ivArrow = null;
    target.tvFaildHint = null;
  }
}
