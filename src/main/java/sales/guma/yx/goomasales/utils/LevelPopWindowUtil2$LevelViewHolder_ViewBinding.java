/*
 * Fills the four view fields of LevelPopWindowUtil2.LevelViewHolder from the inflated popup layout
 * by id, with three checked as RecyclerView or TextView, and unbind() sets them back to null.
 * ButterKnife reports an error when a required view is absent or has the wrong type.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class LevelPopWindowUtil2$LevelViewHolder_ViewBinding implements Unbinder {
  private LevelPopWindowUtil2.LevelViewHolder target;

  public LevelPopWindowUtil2$LevelViewHolder_ViewBinding(LevelPopWindowUtil2.LevelViewHolder target,
      View source) {
    this.target = target;

    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.tvInit = Utils.findRequiredViewAsType(source, R.id.tv_init, "field 'tvInit'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    LevelPopWindowUtil2.LevelViewHolder target = this.target;
    // A second unbind() call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.tvInit = null;
    target.tvSure = null;
    target.viewBg = null;
  }
}
