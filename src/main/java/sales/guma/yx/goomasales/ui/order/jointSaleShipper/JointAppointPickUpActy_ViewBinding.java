/*
 * Binds an activity's layout views to its fields and routes taps on nine of them to the activity's
 * single click(View) method. The constructor finds each id under the root view, casts it, assigns
 * it to the activity, and for clickable views keeps the view and attaches a debounced listener.
 * The activity's content view must exist before binding. unbind then clears the fields and the
 * listeners, and it can run only once.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class JointAppointPickUpActy_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to detect a
   * second call.
   */
  private JointAppointPickUpActy target;

  /**
   * These nine views are exactly the ones given listeners in the constructor; unbind needs them
   * after the activity's own fields have been nulled.
   */
  private View backRlView;
  private View tvPickTimeView;
  private View tvConfirmView;
  private View tvSucesBackView;
  private View ivModifyView;
  private View tvJdView;
  private View tvSfView;
  private View ivCheckBoxView;
  private View tvAppointHintView;

  /**
   * Searches the window's decor view, so the activity must already have set its content view, or
   * the required lookups below will throw.
   */
  public JointAppointPickUpActy_ViewBinding(JointAppointPickUpActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id makes ButterKnife throw an IllegalStateException naming
   * the field, and also the method for clickable views, so a layout change surfaces at bind time.
   */
  public JointAppointPickUpActy_ViewBinding(final JointAppointPickUpActy target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // The back area gets the same two-step treatment as every clickable view: find it, cast it
    // into the field, then keep the raw reference for unbind.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // All nine listeners forward to the same click(View), so the activity must branch on the
    // view's id; the debouncing wrapper ignores a repeated tap while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvPickName = Utils.findRequiredViewAsType(source, R.id.tvPickName, "field 'tvPickName'", TextView.class);
    target.tvPickPhone = Utils.findRequiredViewAsType(source, R.id.tvPickPhone, "field 'tvPickPhone'", TextView.class);
    target.tvPickAddres = Utils.findRequiredViewAsType(source, R.id.tvPickAddres, "field 'tvPickAddres'", TextView.class);
    // tvPickTime is both a displayed field and a tap target, hence the retained reference and
    // listener alongside the field assignment.
    view = Utils.findRequiredView(source, R.id.tvPickTime, "field 'tvPickTime' and method 'click'");
    target.tvPickTime = Utils.castView(view, R.id.tvPickTime, "field 'tvPickTime'", TextView.class);
    tvPickTimeView = view;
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
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvMailNum = Utils.findRequiredViewAsType(source, R.id.tvMailNum, "field 'tvMailNum'", TextView.class);
    // The success layout and scroll view are bound only as fields, with no listener.
    target.appointSucesLayout = Utils.findRequiredViewAsType(source, R.id.appointSucesLayout, "field 'appointSucesLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvSucesBack, "field 'tvSucesBack' and method 'click'");
    target.tvSucesBack = Utils.castView(view, R.id.tvSucesBack, "field 'tvSucesBack'", TextView.class);
    tvSucesBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvEndPickTime = Utils.findRequiredViewAsType(source, R.id.tvEndPickTime, "field 'tvEndPickTime'", TextView.class);
    target.ivCheck3 = Utils.findRequiredViewAsType(source, R.id.ivCheck3, "field 'ivCheck3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivModify, "field 'ivModify' and method 'click'");
    target.ivModify = Utils.castView(view, R.id.ivModify, "field 'ivModify'", ImageView.class);
    ivModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.logisticL1 = Utils.findRequiredViewAsType(source, R.id.logisticL1, "field 'logisticL1'", RelativeLayout.class);
    target.logisticL2 = Utils.findRequiredViewAsType(source, R.id.logisticL2, "field 'logisticL2'", LinearLayout.class);
    target.tvExpressFeeHint = Utils.findRequiredViewAsType(source, R.id.tvExpressFeeHint, "field 'tvExpressFeeHint'", TextView.class);
    // tvJd and tvSf each get their own listener but share the handler, so inside click they differ
    // only by view id.
    view = Utils.findRequiredView(source, R.id.tvJd, "field 'tvJd' and method 'click'");
    target.tvJd = Utils.castView(view, R.id.tvJd, "field 'tvJd'", TextView.class);
    tvJdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSf, "field 'tvSf' and method 'click'");
    target.tvSf = Utils.castView(view, R.id.tvSf, "field 'tvSf'", TextView.class);
    tvSfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSfFeeHint = Utils.findRequiredViewAsType(source, R.id.tvSfFeeHint, "field 'tvSfFeeHint'", TextView.class);
    // The checkbox image is clickable, unlike ivCheck3 just above, which is bound as a plain
    // field.
    view = Utils.findRequiredView(source, R.id.ivCheckBox, "field 'ivCheckBox' and method 'click'");
    target.ivCheckBox = Utils.castView(view, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
    ivCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAppointHint, "field 'tvAppointHint' and method 'click'");
    target.tvAppointHint = Utils.castView(view, R.id.tvAppointHint, "field 'tvAppointHint'", TextView.class);
    tvAppointHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local before nulling it, so the remaining fields can still be
    // cleared after the binding is marked as cleared.
    JointAppointPickUpActy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object is still
    // referenced, and makes later use fail as a null reference.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.titleLayout = null;
    target.tvAllPrice = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvPickName = null;
    target.tvPickPhone = null;
    target.tvPickAddres = null;
    target.tvPickTime = null;
    target.tvConfirm = null;
    target.tvTotalNum = null;
    target.tvMailNum = null;
    target.appointSucesLayout = null;
    target.scrollView = null;
    target.tvSucesBack = null;
    target.tvEndPickTime = null;
    target.ivCheck3 = null;
    target.ivModify = null;
    target.logisticL1 = null;
    target.logisticL2 = null;
    target.tvExpressFeeHint = null;
    target.tvJd = null;
    target.tvSf = null;
    target.tvSfFeeHint = null;
    target.ivCheckBox = null;
    target.tvAppointHint = null;

    // Removing each listener drops the anonymous object that captured target, so the views no
    // longer refer back to the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvPickTimeView.setOnClickListener(null);
    tvPickTimeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSucesBackView.setOnClickListener(null);
    tvSucesBackView = null;
    ivModifyView.setOnClickListener(null);
    ivModifyView = null;
    tvJdView.setOnClickListener(null);
    tvJdView = null;
    tvSfView.setOnClickListener(null);
    tvSfView = null;
    ivCheckBoxView.setOnClickListener(null);
    ivCheckBoxView = null;
    tvAppointHintView.setOnClickListener(null);
    tvAppointHintView = null;
  }
}
