/*
 * Fills the four view fields of a SortPopWindowUtil.SortViewHolder by finding each view by id in
 * the inflated popup layout, and unbind sets them back to null.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class SortPopWindowUtil$SortViewHolder_ViewBinding implements Unbinder {
  private SortPopWindowUtil.SortViewHolder target;

  /**
   * Each lookup is required, so a missing id, or a view of another type, makes binding fail with
   * an exception that names the field.
   */
  public SortPopWindowUtil$SortViewHolder_ViewBinding(SortPopWindowUtil.SortViewHolder target, View source) {
    this.target = target;

    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.tvInit = Utils.findRequiredViewAsType(source, R.id.tv_init, "field 'tvInit'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    SortPopWindowUtil.SortViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.tvInit = null;
    target.tvSure = null;
    target.viewBg = null;
  }
}
