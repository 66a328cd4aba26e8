/*
 * Connects IncomeActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id and stores the views in the activity's fields. It also routes clicks on
 * topLayoutRight, topLayoutLeft and backRl to click. unbind reverses this by clearing the fields
 * and the listeners.
 */
package sales.guma.yx.goomasales.ui.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  private View topLayoutRightView;
  private View topLayoutLeftView;
  private View backRlView;

  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is missing from
    // the layout; the description string is only used for that message.
    view = Utils.findRequiredView(source, R.id.topLayoutRight, "field 'topLayoutRight' and method 'click'");
    target.topLayoutRight = Utils.castView(view, R.id.topLayoutRight, "field 'topLayoutRight'", LinearLayout.class);
    // Kept so that unbind can remove this view's listener.
    topLayoutRightView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession after one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topLayoutLeft, "field 'topLayoutLeft' and method 'click'");
    target.topLayoutLeft = Utils.castView(view, R.id.topLayoutLeft, "field 'topLayoutLeft'", LinearLayout.class);
    topLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tvNumber1, "field 'tvNumber1'", TextView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tvNumber2, "field 'tvNumber2'", TextView.class);
    target.lineTop1 = Utils.findRequiredView(source, R.id.line_top1, "field 'lineTop1'");
    target.lineTop2 = Utils.findRequiredView(source, R.id.line_top2, "field 'lineTop2'");
    // backRl is only a click source and has no field on the activity, so only its view is stored
    // here.
    view = Utils.findRequiredView(source, R.id.backRl, "method 'click'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayoutRight = null;
    target.topLayoutLeft = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.lineTop1 = null;
    target.lineTop2 = null;

    topLayoutRightView.setOnClickListener(null);
    topLayoutRightView = null;
    topLayoutLeftView.setOnClickListener(null);
    topLayoutLeftView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
