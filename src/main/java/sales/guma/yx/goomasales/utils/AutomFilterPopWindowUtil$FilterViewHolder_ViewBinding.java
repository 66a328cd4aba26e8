/*
 * Wires the views of a filter popup layout into the fields of
 * AutomFilterPopWindowUtil.FilterViewHolder, and clears them again. The constructor looks up each
 * view by id in the inflated source view and stores it on the holder. unbind() nulls the same
 * fields and drops the holder reference, so the binding can be released only once.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;

public class AutomFilterPopWindowUtil$FilterViewHolder_ViewBinding implements Unbinder {
  private AutomFilterPopWindowUtil.FilterViewHolder target;

  public AutomFilterPopWindowUtil$FilterViewHolder_ViewBinding(AutomFilterPopWindowUtil.FilterViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source or the view has another type, and
    // the message names the holder field that failed.
    target.topContentLl = Utils.findRequiredViewAsType(source, R.id.topContentLl, "field 'topContentLl'", LinearLayout.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    // viewBg is stored as a plain View, so the lookup skips the type cast the other fields go
    // through.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    AutomFilterPopWindowUtil.FilterViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topContentLl = null;
    target.rvType = null;
    target.rvBrand = null;
    target.sRefreshLayout = null;
    target.rvModel = null;
    target.tvReset = null;
    target.tvSure = null;
    target.viewBg = null;
  }
}
