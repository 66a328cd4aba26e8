/*
 * Wires SignPersonInfoFragment to its layout. The constructor looks up each required view under
 * source by ID, checks its type and stores it in the fragment's field. It attaches a debouncing
 * listener to backRl, tvReUpload, receiveAreaRl and tvNext that passes the tapped view to
 * target.click, whose switch tells them apart by ID. unbind nulls every bound field, detaches
 * those four listeners and may run only once.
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

public class SignPersonInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private SignPersonInfoFragment target;

  /**
   * Kept only so unbind can detach its listener; the same holds for the other three View fields.
   */
  private View backRlView;
  private View tvReUploadView;
  private View receiveAreaRlView;
  private View tvNextView;

  public SignPersonInfoFragment_ViewBinding(final SignPersonInfoFragment target, View source) {
    this.target = target;

    // Required lookups fail at once for a missing ID or a mismatched widget type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // One lookup both fills backRl and receives the listener, so both refer to the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // Each listener forwards to the fragment's single click method, and debouncing discards rapid
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvName is bound as an EditText, matching the field type declared in the fragment.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvReUpload, "field 'tvReUpload' and method 'click'");
    target.tvReUpload = Utils.castView(view, R.id.tvReUpload, "field 'tvReUpload'", TextView.class);
    tvReUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_Email, "field 'etEmail'", EditText.class);
    target.tvReceivAreaHint = Utils.findRequiredViewAsType(source, R.id.tvReceivAreaHint, "field 'tvReceivAreaHint'", TextView.class);
    // The picker writes the chosen area into this TextView, and checkData reads it back.
    target.tvReceivArea = Utils.findRequiredViewAsType(source, R.id.tvReceivArea, "field 'tvReceivArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receiveAreaRl, "field 'receiveAreaRl' and method 'click'");
    target.receiveAreaRl = Utils.castView(view, R.id.receiveAreaRl, "field 'receiveAreaRl'", RelativeLayout.class);
    receiveAreaRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etReceivAddrDetail = Utils.findRequiredViewAsType(source, R.id.etReceivAddrDetail, "field 'etReceivAddrDetail'", EditText.class);
    target.tvCompanyNameHint = Utils.findRequiredViewAsType(source, R.id.tvCompanyNameHint, "field 'tvCompanyNameHint'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.tvCidHint = Utils.findRequiredViewAsType(source, R.id.tvCidHint, "field 'tvCidHint'", TextView.class);
    target.etCId = Utils.findRequiredViewAsType(source, R.id.etCId, "field 'etCId'", EditText.class);
    target.userType23Layout = Utils.findRequiredViewAsType(source, R.id.userType23Layout, "field 'userType23Layout'", LinearLayout.class);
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
    SignPersonInfoFragment target = this.target;
    // The local copy plus the null check make a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvReUpload = null;
    target.tvIdCard = null;
    target.etEmail = null;
    target.tvReceivAreaHint = null;
    target.tvReceivArea = null;
    target.receiveAreaRl = null;
    target.etReceivAddrDetail = null;
    target.tvCompanyNameHint = null;
    target.etCompanyName = null;
    target.tvCidHint = null;
    target.etCId = null;
    target.userType23Layout = null;
    target.tvNext = null;

    // Removing the listeners stops the views from holding references to the fragment through them.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvReUploadView.setOnClickListener(null);
    tvReUploadView = null;
    receiveAreaRlView.setOnClickListener(null);
    receiveAreaRlView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
