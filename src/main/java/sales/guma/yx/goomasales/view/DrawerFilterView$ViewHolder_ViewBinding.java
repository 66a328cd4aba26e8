/*
 * Binds and unbinds the ten view fields of DrawerFilterView.ViewHolder. The constructor looks up
 * each id inside the given source view and stores the view with the named type, and unbind clears
 * the same fields once. The quoted field names appear only in the error raised when a required
 * view is missing or has another type.
 */
package sales.guma.yx.goomasales.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class DrawerFilterView$ViewHolder_ViewBinding implements Unbinder {
  private DrawerFilterView.ViewHolder target;

  /**
   * source must contain every listed id; ButterKnife.bind in the ViewHolder constructor passes the
   * inflated drawer view here.
   */
  public DrawerFilterView$ViewHolder_ViewBinding(DrawerFilterView.ViewHolder target, View source) {
    this.target = target;

    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tvAllStatus = Utils.findRequiredViewAsType(source, R.id.tvAllStatus, "field 'tvAllStatus'", TextView.class);
    target.tvUnQuote = Utils.findRequiredViewAsType(source, R.id.tvUnQuote, "field 'tvUnQuote'", TextView.class);
    target.tvQuoted = Utils.findRequiredViewAsType(source, R.id.tvQuoted, "field 'tvQuoted'", TextView.class);
    target.etLowMoney = Utils.findRequiredViewAsType(source, R.id.etLowMoney, "field 'etLowMoney'", EditText.class);
    target.etHighMoney = Utils.findRequiredViewAsType(source, R.id.etHighMoney, "field 'etHighMoney'", EditText.class);
    target.tvMenuReset = Utils.findRequiredViewAsType(source, R.id.tvMenuReset, "field 'tvMenuReset'", TextView.class);
    target.tvMenuConfirm = Utils.findRequiredViewAsType(source, R.id.tvMenuConfirm, "field 'tvMenuConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerFilterView.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null on the first
    // call before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tvAllStatus = null;
    target.tvUnQuote = null;
    target.tvQuoted = null;
    target.etLowMoney = null;
    target.etHighMoney = null;
    target.tvMenuReset = null;
    target.tvMenuConfirm = null;
  }
}
