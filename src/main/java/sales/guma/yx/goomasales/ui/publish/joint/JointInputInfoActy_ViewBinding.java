/*
 * Binds JointInputInfoActy's layout views to the activity's fields and connects five of them to
 * the activity's click method. The constructor looks up each id under a root view, casts it to the
 * field's type and stores it on the target. For each clickable view it also keeps a private
 * reference so that unbind can detach the listener later. unbind may run only once after binding;
 * it nulls every field the constructor set and removes every listener it added.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class JointInputInfoActy_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private JointInputInfoActy target;

  /**
   * These references to the clickable views exist only so that unbind can remove their listeners
   * after the target's fields have been cleared.
   */
  private View backRlView;
  private View tvPriceFeedBackView;
  private View ivScanGoodNumView;
  private View tvConfirmView;
  private View tvRightView;

  public JointInputInfoActy_ViewBinding(JointInputInfoActy target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public JointInputInfoActy_ViewBinding(final JointInputInfoActy target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type, so a layout change surfaces here at bind time instead of as a
    // later null.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // For clickable views, the lookup and the cast are separate steps so the untyped view can be
    // kept for unbind. The description names both the field and the method, so a lookup error
    // points at both.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the previous
    // one has been released. Every clickable view here forwards to the same click method, which
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack' and method 'click'");
    target.tvPriceFeedBack = Utils.castView(view, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack'", TextView.class);
    tvPriceFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The text field is only bound; no listener is attached to it.
    target.etGoodNum = Utils.findRequiredViewAsType(source, R.id.etGoodNum, "field 'etGoodNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivScanGoodNum, "field 'ivScanGoodNum' and method 'click'");
    target.ivScanGoodNum = Utils.castView(view, R.id.ivScanGoodNum, "field 'ivScanGoodNum'", ImageView.class);
    ivScanGoodNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPriceFeedBackHint = Utils.findRequiredViewAsType(source, R.id.tvPriceFeedBackHint, "field 'tvPriceFeedBackHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'click'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JointInputInfoActy target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy is cleared before the fields are nulled, so a failure part-way still leaves
    // this binding marked as cleared.
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvLevel = null;
    target.tvModelName = null;
    target.tvSkuName = null;
    target.tvBasePriceHint = null;
    target.tvBasePrice = null;
    target.tvPriceFeedBack = null;
    target.etGoodNum = null;
    target.ivScanGoodNum = null;
    target.tvConfirm = null;
    target.tvPriceFeedBackHint = null;
    target.tvRight = null;

    // Detaching the anonymous listeners drops their captured reference to the activity, so the
    // views no longer keep it reachable.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvPriceFeedBackView.setOnClickListener(null);
    tvPriceFeedBackView = null;
    ivScanGoodNumView.setOnClickListener(null);
    ivScanGoodNumView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
