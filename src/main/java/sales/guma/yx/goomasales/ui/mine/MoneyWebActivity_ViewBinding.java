/*
 * Connects MoneyWebActivity's layout to its fields by view id and sends taps on the back text to
 * click through a debouncing listener. unbind reverses this: it clears the fields and removes the
 * listener.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class MoneyWebActivity_ViewBinding implements Unbinder {
  private MoneyWebActivity target;

  private View tvBackView;

  public MoneyWebActivity_ViewBinding(MoneyWebActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyWebActivity_ViewBinding(final MoneyWebActivity target, View source) {
    this.target = target;

    View view;
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
    // The view is kept in tvBackView so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'click'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoneyWebActivity target = this.target;
    // Calling unbind a second time throws, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
    target.tvBack = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
