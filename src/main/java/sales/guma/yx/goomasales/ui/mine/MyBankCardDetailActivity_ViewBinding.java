/*
 * Connects MyBankCardDetailActivity's annotated fields to the views in its layout and sends the
 * back row's clicks to onViewClicked. The constructor finds each view by id and assigns it into
 * the activity. unbind reverses this by clearing those fields and the click listener, and it may
 * run only once per binding.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class MyBankCardDetailActivity_ViewBinding implements Unbinder {
  private MyBankCardDetailActivity target;

  private View backRlView;

  public MyBankCardDetailActivity_ViewBinding(MyBankCardDetailActivity target) {
    // Lookups start at the window's decor view, so they only succeed after setContentView has run.
    // onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCardDetailActivity_ViewBinding(final MyBankCardDetailActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // backRl is both a field and a click target, so its view is also kept in backRlView for unbind
    // to detach the listener later.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tvBankCardNum, "field 'tvBankCardNum'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tvAccountNum, "field 'tvAccountNum'", TextView.class);
    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tvAccountPhone, "field 'tvAccountPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBankCardDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvBankName = null;
    target.tvBankCardNum = null;
    target.tvAccountType = null;
    target.tvAccountName = null;
    target.tvNumber = null;
    target.tvAccountNum = null;
    target.tvAccountPhone = null;

    // Removing the listener stops the back row's view from keeping a path to the activity after
    // unbind.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
