/*
 * Looks up contentLl in the given view, which defaults to the activity's decor view, and assigns
 * it to the activity, failing if that view is absent. unbind nulls the field and throws if it is
 * called a second time.
 */
package sales.guma.yx.goomasales.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class UserCertificatActy_ViewBinding implements Unbinder {
  private UserCertificatActy target;

  public UserCertificatActy_ViewBinding(UserCertificatActy target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCertificatActy_ViewBinding(UserCertificatActy target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserCertificatActy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
  }
}
