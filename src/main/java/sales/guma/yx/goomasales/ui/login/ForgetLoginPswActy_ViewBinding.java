/*
 * Connects the password-reset screen's views to fields of ForgetLoginPswActy and sends clicks on
 * four of those views to its click method, then undoes both on unbind. The constructor looks up
 * each view by id under the given root and casts it to the field's type. The four clickable views
 * are also kept here so that unbind can detach their listeners. unbind may run only once after
 * construction, and a second call throws IllegalStateException.
 */
package sales.guma.yx.goomasales.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class ForgetLoginPswActy_ViewBinding implements Unbinder {
  private ForgetLoginPswActy target;

  /**
   * Clickable views are held here, apart from the target's fields, because unbind nulls those
   * fields before it clears the listeners.
   */
  private View backRlView;
  private View tvSendCodeView;
  private View tvConfirmView;
  private View tvContractServiceView;

  /**
   * Searches the activity's window decor view, so the content view must already be set when this
   * runs.
   */
  public ForgetLoginPswActy_ViewBinding(ForgetLoginPswActy target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetLoginPswActy_ViewBinding(final ForgetLoginPswActy target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // findRequiredView throws with a message naming this field and method when the id is absent,
    // so a layout that lacks any of these ids fails as soon as it is bound.
    View view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'click'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etPsw1 = Utils.findRequiredViewAsType(source, R.id.etPsw1, "field 'etPsw1'", EditText.class);
    target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.etPsw2, "field 'etPsw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", Button.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContractService, "field 'tvContractService' and method 'click'");
    target.tvContractService = Utils.castView(view, R.id.tvContractService, "field 'tvContractService'", TextView.class);
    tvContractServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgetLoginPswActy target = this.target;
    // Clearing target first marks the binding as spent, and the null check makes a repeated unbind
    // fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.tvSendCode = null;
    target.etPsw1 = null;
    target.etPsw2 = null;
    target.tvConfirm = null;
    target.tvContractService = null;
    target.rootLl = null;

    // Removing the listeners drops the views' references to the anonymous classes, each of which
    // holds the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvContractServiceView.setOnClickListener(null);
    tvContractServiceView = null;
  }
}
