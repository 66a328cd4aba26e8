/*
 * Binds a ChoiceViewHolder's views. The constructor looks up each required view by id in the
 * source view and assigns it, typed, to the holder's fields. unbind clears them again. A missing
 * id makes the lookup throw, and unbind may run only once: a second call throws once the target
 * reference is cleared.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class MyChoicePopWindowUtil$ChoiceViewHolder_ViewBinding implements Unbinder {
  private MyChoicePopWindowUtil.ChoiceViewHolder target;

  public MyChoicePopWindowUtil$ChoiceViewHolder_ViewBinding(
      MyChoicePopWindowUtil.ChoiceViewHolder target, View source) {
    this.target = target;

    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvManage = Utils.findRequiredViewAsType(source, R.id.tvManage, "field 'tvManage'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    MyChoicePopWindowUtil.ChoiceViewHolder target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevel = null;
    target.tvEmpty = null;
    target.tvManage = null;
    target.viewBg = null;
  }
}
