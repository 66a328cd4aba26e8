/*
 * Connects the annotated fields of JointSaleAfterSaleActivity to views in its window and sends
 * clicks on five views to the activity's click method. When built from the activity alone, the
 * window's decor view is the lookup root, so setContentView must already have run. Each clickable
 * view is also kept in a private field so that unbind can detach its listener. unbind clears the
 * activity fields and those listeners, and it may run only once.
 */
package sales.guma.yx.goomasales.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class JointSaleAfterSaleActivity_ViewBinding implements Unbinder {
  private JointSaleAfterSaleActivity target;

  /**
   * These five references exist only for unbind. rlDataView is the only reference to the rlData
   * view, because the activity has no field for it.
   */
  private View backRlView;
  private View tvRightView;
  private View refundRlView;
  private View returnGoodRlView;
  private View rlDataView;

  public JointSaleAfterSaleActivity_ViewBinding(JointSaleAfterSaleActivity target) {
    // Delegates to the two-argument constructor with the decor view, which covers the whole
    // window, including the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public JointSaleAfterSaleActivity_ViewBinding(final JointSaleAfterSaleActivity target,
      View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'click'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivAddAccurate = Utils.findRequiredViewAsType(source, R.id.iv_add_accurate, "field 'ivAddAccurate'", ImageView.class);
    target.tvAddAccurate = Utils.findRequiredViewAsType(source, R.id.tv_add_accurate, "field 'tvAddAccurate'", TextView.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tvRefundNum, "field 'tvRefundNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refundRl, "field 'refundRl' and method 'click'");
    target.refundRl = Utils.castView(view, R.id.refundRl, "field 'refundRl'", RelativeLayout.class);
    refundRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivAddMulti = Utils.findRequiredViewAsType(source, R.id.iv_add_multi, "field 'ivAddMulti'", ImageView.class);
    target.tvAddMulti = Utils.findRequiredViewAsType(source, R.id.tv_add_multi, "field 'tvAddMulti'", TextView.class);
    target.tvReturnGoodNum = Utils.findRequiredViewAsType(source, R.id.tvReturnGoodNum, "field 'tvReturnGoodNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnGoodRl, "field 'returnGoodRl' and method 'click'");
    target.returnGoodRl = Utils.castView(view, R.id.returnGoodRl, "field 'returnGoodRl'", RelativeLayout.class);
    returnGoodRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Looked up only for its click, so no cast or field assignment follows; the description string
    // names just the method.
    view = Utils.findRequiredView(source, R.id.rlData, "method 'click'");
    rlDataView = view;
    // All five listeners call the same click, which switches on the clicked view's id. The
    // debouncing wrapper drops a repeat tap until clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JointSaleAfterSaleActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws instead
    // of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivAddAccurate = null;
    target.tvAddAccurate = null;
    target.tvRefundNum = null;
    target.refundRl = null;
    target.ivAddMulti = null;
    target.tvAddMulti = null;
    target.tvReturnGoodNum = null;
    target.returnGoodRl = null;

    // Listeners are cleared through the saved views, because the activity fields were just nulled
    // and rlData never had a field.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    refundRlView.setOnClickListener(null);
    refundRlView = null;
    returnGoodRlView.setOnClickListener(null);
    returnGoodRlView = null;
    rlDataView.setOnClickListener(null);
    rlDataView = null;
  }
}
