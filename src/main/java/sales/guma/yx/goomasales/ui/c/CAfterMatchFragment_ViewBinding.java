/*
 * Connects CAfterMatchFragment's annotated fields to its layout: the constructor looks up each
 * required view in source by id and assigns it to the matching field. unbind nulls every one of
 * those fields and drops the target, and a second unbind throws IllegalStateException.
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

public class CAfterMatchFragment_ViewBinding implements Unbinder {
  private CAfterMatchFragment target;

  public CAfterMatchFragment_ViewBinding(CAfterMatchFragment target, View source) {
    this.target = target;

    // The quoted field name only feeds the error raised when the id is missing or the view has
    // another type.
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
    CAfterMatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeat call hits the exception above.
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
