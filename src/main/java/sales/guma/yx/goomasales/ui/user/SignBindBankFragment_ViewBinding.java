/*
 * Connects SignBindBankFragment to its layout. The constructor finds each required view under
 * source by ID, casts it to the field's widget type and assigns it into the fragment. For backRl,
 * bankNameLl, provinceLl and tvNext it also installs a debouncing click listener that forwards to
 * target.click. Those four views are kept in fields so unbind can detach their listeners. unbind
 * may run only once, and afterwards the fragment's view fields are null.
 */
package sales.guma.yx.goomasales.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class SignBindBankFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SignBindBankFragment target;

  /**
   * Held only so unbind can remove the click listener installed on it; the other three View fields
   * serve the same role.
   */
  private View backRlView;
  private View bankNameLlView;
  private View provinceLlView;
  private View tvNextView;

  public SignBindBankFragment_ViewBinding(final SignBindBankFragment target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong type makes the lookup fail here, instead of leaving a
    // null field in the fragment.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, so the listener is set on the same
    // instance the fragment holds.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // Debouncing drops rapid repeated taps, and every clickable view routes to the single click
    // method, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etCardnum = Utils.findRequiredViewAsType(source, R.id.et_cardnum, "field 'etCardnum'", EditText.class);
    target.line3View = Utils.findRequiredView(source, R.id.line3_view, "field 'line3View'");
    target.tvBankHint = Utils.findRequiredViewAsType(source, R.id.tvBankHint, "field 'tvBankHint'", TextView.class);
    // tvBankname is bound as an EditText, so the fragment's field must be of that type for the
    // cast to succeed.
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bankNameLl, "field 'bankNameLl' and method 'click'");
    target.bankNameLl = Utils.castView(view, R.id.bankNameLl, "field 'bankNameLl'", RelativeLayout.class);
    bankNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.line4View = Utils.findRequiredView(source, R.id.line4_view, "field 'line4View'");
    target.tvProvinceHint = Utils.findRequiredViewAsType(source, R.id.tvProvinceHint, "field 'tvProvinceHint'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", EditText.class);
    view = Utils.findRequiredView(source, R.id.provinceLl, "field 'provinceLl' and method 'click'");
    target.provinceLl = Utils.castView(view, R.id.provinceLl, "field 'provinceLl'", RelativeLayout.class);
    provinceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.line6View = Utils.findRequiredView(source, R.id.line6_view, "field 'line6View'");
    target.etBranch = Utils.findRequiredViewAsType(source, R.id.etBranch, "field 'etBranch'", EditText.class);
    target.bankBranchLl = Utils.findRequiredViewAsType(source, R.id.bankBranchLl, "field 'bankBranchLl'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", EditText.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'click'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignBindBankFragment target = this.target;
    // Copying target into a local and then clearing the field makes a repeated call throw, rather
    // than nulling fields on an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.etCardnum = null;
    target.line3View = null;
    target.tvBankHint = null;
    target.tvBankname = null;
    target.bankNameLl = null;
    target.line4View = null;
    target.tvProvinceHint = null;
    target.tvProvince = null;
    target.provinceLl = null;
    target.line6View = null;
    target.etBranch = null;
    target.bankBranchLl = null;
    target.etPhone = null;
    target.tvDesc = null;
    target.tvNext = null;

    // Removing the listeners drops the references to the fragment that the anonymous listener
    // classes hold through the views.
    backRlView.setOnClickListener(null);
    backRlView = null;
    bankNameLlView.setOnClickListener(null);
    bankNameLlView = null;
    provinceLlView.setOnClickListener(null);
    provinceLlView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
