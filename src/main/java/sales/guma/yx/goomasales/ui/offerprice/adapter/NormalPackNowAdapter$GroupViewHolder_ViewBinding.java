/*
 * Fills a NormalPackNowAdapter.GroupViewHolder with the eight views of a group row, looking each
 * one up by id under the row view, and unbind releases them. The holder's own constructor runs
 * ButterKnife.bind, which creates this object, and then relies on these fields already being set
 * when it touches topLine, levelRl, tvSkuName and tvTotalNum.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class NormalPackNowAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private NormalPackNowAdapter.GroupViewHolder target;

  @UiThread
  public NormalPackNowAdapter$GroupViewHolder_ViewBinding(NormalPackNowAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // topLine is looked up as a plain View with no cast, so any view type with that id is
    // accepted; every other field must match its declared widget class or an exception is thrown.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.levelRl = Utils.findRequiredViewAsType(source, R.id.levelRl, "field 'levelRl'", LinearLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.ivChange, "field 'ivChange'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalPackNowAdapter.GroupViewHolder target = this.target;
    // Guards against a double unbind: target is cleared right after this check, so only the first
    // call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from referring to the row's views.
    target.topLine = null;
    target.levelRl = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.tvSkuName = null;
    target.tvTotalNum = null;
    target.tvChange = null;
    target.ivChange = null;
  }
}
