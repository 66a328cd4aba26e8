/*
 * Binds and releases the views of the filter popup's view holder. The constructor looks up each
 * required view by id in the inflated layout and stores it on the holder. unbind clears those same
 * fields and the stored target.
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

public class CommonFilterPopWindowUtil$FilterViewHolder_ViewBinding implements Unbinder {
  private CommonFilterPopWindowUtil.FilterViewHolder target;

  public CommonFilterPopWindowUtil$FilterViewHolder_ViewBinding(
      CommonFilterPopWindowUtil.FilterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field. A layout mismatch therefore fails at bind time, not at first use.
    target.topContentLl = Utils.findRequiredViewAsType(source, R.id.topContentLl, "field 'topContentLl'", LinearLayout.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    // viewBg needs no cast, so the plain required lookup is used.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    CommonFilterPopWindowUtil.FilterViewHolder target = this.target;
    // A second call throws, because the first call nulls target before clearing the fields.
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
