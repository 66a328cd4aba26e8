/*
 * Binds a LevelViewHolder's views. The constructor looks up each required view by id in the source
 * view and stores it, typed, in the matching holder field. unbind clears those fields again. A
 * missing id makes the lookup throw. A second unbind throws because the target reference was
 * already cleared.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class LevelPopWindowUtil3$LevelViewHolder_ViewBinding implements Unbinder {
  private LevelPopWindowUtil3.LevelViewHolder target;

  public LevelPopWindowUtil3$LevelViewHolder_ViewBinding(LevelPopWindowUtil3.LevelViewHolder target,
      View source) {
    this.target = target;

    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.tvInit = Utils.findRequiredViewAsType(source, R.id.tv_init, "field 'tvInit'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    LevelPopWindowUtil3.LevelViewHolder target = this.target;
    // The null target marks bindings that were already released, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.tvInit = null;
    target.tvSure = null;
    target.viewBg = null;
  }
}
