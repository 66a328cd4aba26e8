/*
 * Binds a StatusPopWindowUtil.PerfomanceViewHolder to its inflated popup layout. The constructor
 * finds four views by id in source and stores them in the holder's fields. unbind later nulls
 * those fields and drops the holder.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class StatusPopWindowUtil$PerfomanceViewHolder_ViewBinding implements Unbinder {
  private StatusPopWindowUtil.PerfomanceViewHolder target;

  public StatusPopWindowUtil$PerfomanceViewHolder_ViewBinding(StatusPopWindowUtil.PerfomanceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source, and the typed lookups also fail on a
    // view of another class.
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.tvInit = Utils.findRequiredViewAsType(source, R.id.tv_init, "field 'tvInit'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    StatusPopWindowUtil.PerfomanceViewHolder target = this.target;
    // A second unbind call fails here because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.tvInit = null;
    target.tvSure = null;
    target.viewBg = null;
  }
}
