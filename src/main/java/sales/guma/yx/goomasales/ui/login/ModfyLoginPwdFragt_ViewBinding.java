/*
 * Binds ModfyLoginPwdFragt's view fields to views looked up by id in the inflated layout. The
 * three clickable views (ivLeft, tv_confirm, tvSmsCode) all forward to the fragment's click
 * method, which switches on the view id. The binding keeps its own references to those three views
 * so that unbind can detach their listeners after nulling every field on the fragment. The
 * constructor must run before the fragment touches any field, and unbind may run only once.
 */
package sales.guma.yx.goomasales.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class ModfyLoginPwdFragt_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ModfyLoginPwdFragt target;

  /**
   * Held only so that unbind can remove the listener that captured the fragment.
   */
  private View ivLeftView;
  private View tvConfirmView;
  private View tvSmsCodeView;

  public ModfyLoginPwdFragt_ViewBinding(final ModfyLoginPwdFragt target, View source) {
    this.target = target;

    // A lookup fails immediately when the id is missing from the layout or the view has a
    // different type, and the quoted text names the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm sends only
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tvHint2, "field 'tvHint2'", TextView.class);
    target.etNewPwd1 = Utils.findRequiredViewAsType(source, R.id.etNewPwd1, "field 'etNewPwd1'", EditText.class);
    target.newPwdLl2 = Utils.findRequiredViewAsType(source, R.id.newPwdLl2, "field 'newPwdLl2'", LinearLayout.class);
    target.tvHint3 = Utils.findRequiredViewAsType(source, R.id.tvHint3, "field 'tvHint3'", TextView.class);
    target.etNewPwd2 = Utils.findRequiredViewAsType(source, R.id.etNewPwd2, "field 'etNewPwd2'", EditText.class);
    target.newPwdLl3 = Utils.findRequiredViewAsType(source, R.id.newPwdLl3, "field 'newPwdLl3'", LinearLayout.class);
    // The layout id tv_confirm is bound to the field tvConfirm.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llSmsCode = Utils.findRequiredViewAsType(source, R.id.llSmsCode, "field 'llSmsCode'", LinearLayout.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSmsCode, "field 'tvSmsCode' and method 'click'");
    target.tvSmsCode = Utils.castView(view, R.id.tvSmsCode, "field 'tvSmsCode'", TextView.class);
    tvSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModfyLoginPwdFragt target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvHint2 = null;
    target.etNewPwd1 = null;
    target.newPwdLl2 = null;
    target.tvHint3 = null;
    target.etNewPwd2 = null;
    target.newPwdLl3 = null;
    target.tvConfirm = null;
    target.llSmsCode = null;
    target.etSmsCode = null;
    target.tvSmsCode = null;

    // Removing the listeners drops their references to the fragment, which was captured through
    // the final target parameter.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
  }
}
