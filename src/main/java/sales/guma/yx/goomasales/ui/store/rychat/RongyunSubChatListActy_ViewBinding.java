/*
 * ButterKnife binding for RongyunSubChatListActy's title bar. It assigns the left icon, backRl,
 * title, right text and right icon, and gives backRl a debouncing listener that forwards to
 * target.click. unbind nulls those five fields, detaches the listener and throws if called twice.
 */
package sales.guma.yx.goomasales.ui.store.rychat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class RongyunSubChatListActy_ViewBinding implements Unbinder {
  private RongyunSubChatListActy target;

  private View backRlView;

  @UiThread
  public RongyunSubChatListActy_ViewBinding(RongyunSubChatListActy target) {
    // Views are looked up under the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RongyunSubChatListActy_ViewBinding(final RongyunSubChatListActy target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // backRl is saved because it is the only view whose listener unbind must detach.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RongyunSubChatListActy target = this.target;
    // target is nulled on the first call, which makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;

    // Detaching the listener keeps backRl from calling click after unbind.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
