/*
 * Finds the filter popup's views in an inflated layout and stores them in the fields of a
 * FilterPopWindowUtil.FilterViewHolder, then sets those fields back to null in unbind. The
 * constructor does the lookups. unbind works once per binding: a second call throws because the
 * stored target has already been cleared.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;

public class FilterPopWindowUtil$FilterViewHolder_ViewBinding implements Unbinder {
  private FilterPopWindowUtil.FilterViewHolder target;

  public FilterPopWindowUtil$FilterViewHolder_ViewBinding(FilterPopWindowUtil.FilterViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view has another type, so a layout change surfaces here rather than as a later null.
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
    FilterPopWindowUtil.FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind hit the check above.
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
