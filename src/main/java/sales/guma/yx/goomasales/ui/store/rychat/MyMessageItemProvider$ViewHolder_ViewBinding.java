/*
 * ButterKnife binding for MyMessageItemProvider.ViewHolder. The constructor finds the model name,
 * amount and phone image views in the inflated item view and stores them in the holder. unbind
 * sets those fields back to null. findRequiredViewAsType throws if an id is missing or has the
 * wrong view type.
 */
package sales.guma.yx.goomasales.ui.store.rychat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class MyMessageItemProvider$ViewHolder_ViewBinding implements Unbinder {
  private MyMessageItemProvider.ViewHolder target;

  @UiThread
  public MyMessageItemProvider$ViewHolder_ViewBinding(MyMessageItemProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageItemProvider.ViewHolder target = this.target;
    // The first unbind clears target, so a second call fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModelName = null;
    target.tvAmount = null;
    target.ivPhone = null;
  }
}
