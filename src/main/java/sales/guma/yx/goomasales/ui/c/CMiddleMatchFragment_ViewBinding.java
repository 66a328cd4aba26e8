/*
 * Binds seven views of CMiddleMatchFragment's layout to the fragment's fields by id, with no click
 * listeners. Each lookup throws an exception naming the quoted field if its id is missing. unbind
 * nulls the same seven fields, once.
 */
package sales.guma.yx.goomasales.ui.c;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;

public class CMiddleMatchFragment_ViewBinding implements Unbinder {
  private CMiddleMatchFragment target;

  public CMiddleMatchFragment_ViewBinding(CMiddleMatchFragment target, View source) {
    this.target = target;

    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
    target.countDownTimeLl = Utils.findRequiredViewAsType(source, R.id.countDownTimeLl, "field 'countDownTimeLl'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CMiddleMatchFragment target = this.target;
    // A second unbind throws because target was already cleared. The fragment's onDestroyView
    // calls unbind on the Unbinder it got from ButterKnife.bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDownTime = null;
    target.countDownTimeLl = null;
    target.header = null;
    target.rv = null;
    target.tvEmpty = null;
    target.sRefreshLayout = null;
    target.tvTotalCount = null;
  }
}
