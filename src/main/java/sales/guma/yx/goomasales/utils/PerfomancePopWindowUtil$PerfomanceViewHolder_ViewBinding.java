/*
 * Wires the pop-up holder's fields to views found by id in the inflated layout and clears them
 * again on unbind; the holder's constructor triggers this through ButterKnife.bind.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class PerfomancePopWindowUtil$PerfomanceViewHolder_ViewBinding implements Unbinder {
  private PerfomancePopWindowUtil.PerfomanceViewHolder target;

  public PerfomancePopWindowUtil$PerfomanceViewHolder_ViewBinding(
      PerfomancePopWindowUtil.PerfomanceViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is absent from source,
    // and the typed lookups also cast the view to the given class.
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.tvInit = Utils.findRequiredViewAsType(source, R.id.tv_init, "field 'tvInit'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    PerfomancePopWindowUtil.PerfomanceViewHolder target = this.target;
    // A second unbind call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.tvInit = null;
    target.tvSure = null;
    target.viewBg = null;
  }
}
