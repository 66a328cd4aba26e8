/*
 * Binds the popup's filter view holder to its inflated layout. The constructor looks up seven
 * views by resource id and stores them in the holder's fields, and unbind clears them again. Every
 * lookup is required, so a layout missing any of these ids fails during binding instead of leaving
 * a null field. unbind may run only once; a second call throws because the target reference is
 * already cleared.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;

public class FilterPopWindowUtil3$FilterViewHolder_ViewBinding implements Unbinder {
  private FilterPopWindowUtil3.FilterViewHolder target;

  public FilterPopWindowUtil3$FilterViewHolder_ViewBinding(FilterPopWindowUtil3.FilterViewHolder target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is absent or has a
    // different type.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    FilterPopWindowUtil3.FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any repeated unbind hit the guard
    // above.
    this.target = null;

    target.rvType = null;
    target.rvBrand = null;
    target.sRefreshLayout = null;
    target.rvModel = null;
    target.tvReset = null;
    target.tvSure = null;
    target.viewBg = null;
  }
}
