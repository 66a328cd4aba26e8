/*
 * ButterKnife binding for RongYunChatActivity. The constructor finds the title-bar and bottom-card
 * views and assigns them to the activity's fields. It gives backRl, ivClose, bottomLayout and
 * tvSend a debouncing listener that forwards to target.click. unbind nulls every field, detaches
 * those four listeners and drops the saved views. A second unbind throws IllegalStateException.
 */
package sales.guma.yx.goomasales.ui.store.rychat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class RongYunChatActivity_ViewBinding implements Unbinder {
  private RongYunChatActivity target;

  /**
   * The four views that get click listeners are kept here so unbind can detach them; views without
   * listeners are not stored.
   */
  private View backRlView;

  private View ivCloseView;

  private View bottomLayoutView;

  private View tvSendView;

  @UiThread
  public RongYunChatActivity_ViewBinding(RongYunChatActivity target) {
    // The search starts from the window's decor view, so setContentView must run first;
    // RongYunChatActivity.onCreate does this before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RongYunChatActivity_ViewBinding(final RongYunChatActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Each clickable view is found once, cast for its field and then given its listener. The
    // description names both the field and the method so a missing id gives a clear error.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores more clicks until it re-enables itself, so a quick double
    // tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleline is a plain View, so it needs no cast.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'click'");
    target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'click'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RongYunChatActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleline = null;
    target.titleLayout = null;
    target.ivPhone = null;
    target.tvModelName = null;
    target.ivClose = null;
    target.tvAmount = null;
    target.bottomLayout = null;
    target.tvSend = null;

    // Listeners are removed before the references go, so the views can no longer call back into
    // the released activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
