/*
 * Generated ButterKnife binder that copies the filter popup's list, reset and confirm buttons and
 * background view from the inflated layout into the holder's fields, then clears them on unbind.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class TimePopWindowUtil$PerfomanceViewHolder_ViewBinding implements Unbinder {
  private TimePopWindowUtil.PerfomanceViewHolder target;

  public TimePopWindowUtil$PerfomanceViewHolder_ViewBinding(TimePopWindowUtil.PerfomanceViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing from the layout or, for typed
    // lookups, the view has another type.
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.tvInit = Utils.findRequiredViewAsType(source, R.id.tv_init, "field 'tvInit'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    TimePopWindowUtil.PerfomanceViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.tvInit = null;
    target.tvSure = null;
    target.viewBg = null;
  }
}
