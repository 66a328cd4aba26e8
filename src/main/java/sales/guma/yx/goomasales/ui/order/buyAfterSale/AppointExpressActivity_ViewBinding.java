/*
 * Wires the views of AppointExpressActivity's layout into the activity's fields and routes taps on
 * five views to its single onViewClicked handler, then undoes all of it on unbind. The
 * two-argument constructor does the work, and the one-argument form passes it the window's decor
 * view, so the activity's content must be set before binding. Each view that gets a listener is
 * also kept in a private field, because unbind must still reach those views to remove the
 * listeners after the activity's own fields are nulled. unbind may run once per binding, and a
 * second call throws.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class AppointExpressActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private AppointExpressActivity target;

  /**
   * Held only so unbind can detach the click listener; the next four fields follow the same
   * pattern.
   */
  private View backRlView;

  private View ivModifyView;

  private View tvConfirmView;

  private View tvSucesBackView;

  private View llTimeView;

  @UiThread
  public AppointExpressActivity_ViewBinding(AppointExpressActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointExpressActivity_ViewBinding(final AppointExpressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text goes into the message, so a layout without ivLeft fails at bind time rather than
    // later with a null field.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // One lookup serves both the field and the listener, and the description names both uses so
    // the error for a missing view mentions each.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a double tap calls onViewClicked once. All five views share that handler,
    // so it must branch on the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tvReceiveName, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tvReceivePhone, "field 'tvReceivePhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tvReceiveAddress, "field 'tvReceiveAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivModify, "field 'ivModify' and method 'onViewClicked'");
    target.ivModify = Utils.castView(view, R.id.ivModify, "field 'ivModify'", ImageView.class);
    ivModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", TextView.class);
    target.tvSendPhone = Utils.findRequiredViewAsType(source, R.id.tvSendPhone, "field 'tvSendPhone'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tvSendAddress, "field 'tvSendAddress'", TextView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tvPickTime, "field 'tvPickTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAppoint = Utils.findRequiredViewAsType(source, R.id.llAppoint, "field 'llAppoint'", LinearLayout.class);
    target.tvEndPickTime = Utils.findRequiredViewAsType(source, R.id.tvEndPickTime, "field 'tvEndPickTime'", TextView.class);
    target.tvMailNum = Utils.findRequiredViewAsType(source, R.id.tvMailNum, "field 'tvMailNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSucesBack, "field 'tvSucesBack' and method 'onViewClicked'");
    target.tvSucesBack = Utils.castView(view, R.id.tvSucesBack, "field 'tvSucesBack'", TextView.class);
    tvSucesBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appointSucesLayout = Utils.findRequiredViewAsType(source, R.id.appointSucesLayout, "field 'appointSucesLayout'", LinearLayout.class);
    target.expressRv = Utils.findRequiredViewAsType(source, R.id.expressRv, "field 'expressRv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // llTime has no field in the activity, only a click target, so the view is stored here alone
    // and never cast.
    view = Utils.findRequiredView(source, R.id.llTime, "method 'onViewClicked'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointExpressActivity target = this.target;
    // Reading target into a local, checking it, then clearing the field means a second unbind
    // throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.ivModify = null;
    target.tvSendName = null;
    target.tvSendPhone = null;
    target.tvSendAddress = null;
    target.tvPickTime = null;
    target.tvConfirm = null;
    target.llAppoint = null;
    target.tvEndPickTime = null;
    target.tvMailNum = null;
    target.tvSucesBack = null;
    target.appointSucesLayout = null;
    target.expressRv = null;
    target.scrollView = null;

    // Removing the listeners stops these views from holding the anonymous classes, which reference
    // the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivModifyView.setOnClickListener(null);
    ivModifyView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSucesBackView.setOnClickListener(null);
    tvSucesBackView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
