/*
 * Looks up the filter popup's views in an inflated layout, stores them into the holder's fields,
 * and clears those fields again on unbind. The constructor does every lookup at once. Unbind can
 * succeed only once, because it drops the target before clearing.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;

public class BrandModelFilterPopWindowUtil$FilterViewHolder_ViewBinding implements Unbinder {
  private BrandModelFilterPopWindowUtil.FilterViewHolder target;

  public BrandModelFilterPopWindowUtil$FilterViewHolder_ViewBinding(BrandModelFilterPopWindowUtil.FilterViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or has another view type,
    // so a broken layout fails here rather than at first use.
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    // The background is bound as a plain View because it only needs a click listener, so no type
    // check is made.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    BrandModelFilterPopWindowUtil.FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing its fields means a second unbind sees null and throws
    // instead of clearing twice.
    this.target = null;

    target.rvBrand = null;
    target.sRefreshLayout = null;
    target.rvModel = null;
    target.tvReset = null;
    target.tvSure = null;
    target.viewBg = null;
  }
}
