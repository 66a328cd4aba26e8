/*
 * Binds contentLl of UserChooseActivity, by default looked up from the window's decor view, and
 * clears it again on unbind.
 */
package sales.guma.yx.goomasales.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class UserChooseActivity_ViewBinding implements Unbinder {
  private UserChooseActivity target;

  public UserChooseActivity_ViewBinding(UserChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserChooseActivity_ViewBinding(UserChooseActivity target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserChooseActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
  }
}
