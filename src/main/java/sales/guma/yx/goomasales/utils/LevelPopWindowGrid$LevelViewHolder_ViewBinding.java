/*
 * Wires the five views of the level filter popup's layout into a LevelViewHolder and later drops
 * them again. The constructor looks up each view by id under the given root, and unbind nulls the
 * same five fields.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class LevelPopWindowGrid$LevelViewHolder_ViewBinding implements Unbinder {
  private LevelPopWindowGrid.LevelViewHolder target;

  public LevelPopWindowGrid$LevelViewHolder_ViewBinding(LevelPopWindowGrid.LevelViewHolder target, View source) {
    this.target = target;

    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.tvInit = Utils.findRequiredViewAsType(source, R.id.tv_init, "field 'tvInit'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // viewBg is only used as a plain View, so the untyped lookup is enough here.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rvTitle, "field 'rvTitle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LevelPopWindowGrid.LevelViewHolder target = this.target;
    // The target is nulled before the fields, so a second unbind call hits this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.tvInit = null;
    target.tvSure = null;
    target.viewBg = null;
    target.rvTitle = null;
  }
}
