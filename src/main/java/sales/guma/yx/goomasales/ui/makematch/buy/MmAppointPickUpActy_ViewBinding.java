/*
 * Connects the pick-up appointment activity's views to its fields and sends clicks on five of them
 * to the activity's click method, then later undoes all of it. The constructor looks up each view
 * by resource id under a root view and casts it to the field's type. It keeps the five clickable
 * views in its own fields so unbind can detach their listeners. unbind may run once per instance;
 * a second call throws.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class MmAppointPickUpActy_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MmAppointPickUpActy target;

  /**
   * This and the next four fields keep the clickable views apart from the activity's fields,
   * because unbind nulls those fields before it removes the listeners.
   */
  private View backRlView;

  private View ivModifyView;

  private View tvPickTimeView;

  private View tvConfirmView;

  private View tvSucesBackView;

  public MmAppointPickUpActy_ViewBinding(MmAppointPickUpActy target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MmAppointPickUpActy_ViewBinding(final MmAppointPickUpActy target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain Views first and then cast, so the same reference can be
    // saved for unbind and given a listener; the description string only feeds the error message
    // when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap reaches
    // click once; every clickable view uses the same click method, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click handler are found and cast in one call, since no separate reference is
    // needed for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    // The modify icon, pick time, confirm and success-back views repeat the backRl pattern: find,
    // cast, save, then attach a listener.
    view = Utils.findRequiredView(source, R.id.ivModify, "field 'ivModify' and method 'click'");
    target.ivModify = Utils.castView(view, R.id.ivModify, "field 'ivModify'", ImageView.class);
    ivModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPickName = Utils.findRequiredViewAsType(source, R.id.tvPickName, "field 'tvPickName'", TextView.class);
    target.tvPickPhone = Utils.findRequiredViewAsType(source, R.id.tvPickPhone, "field 'tvPickPhone'", TextView.class);
    target.tvPickAddres = Utils.findRequiredViewAsType(source, R.id.tvPickAddres, "field 'tvPickAddres'", TextView.class);
    target.expressRv = Utils.findRequiredViewAsType(source, R.id.expressRv, "field 'expressRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvPickTime, "field 'tvPickTime' and method 'click'");
    target.tvPickTime = Utils.castView(view, R.id.tvPickTime, "field 'tvPickTime'", TextView.class);
    tvPickTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
    target.tvAppointHint = Utils.findRequiredViewAsType(source, R.id.tvAppointHint, "field 'tvAppointHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvEndPickTime = Utils.findRequiredViewAsType(source, R.id.tvEndPickTime, "field 'tvEndPickTime'", TextView.class);
    target.tvMailNum = Utils.findRequiredViewAsType(source, R.id.tvMailNum, "field 'tvMailNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSucesBack, "field 'tvSucesBack' and method 'click'");
    target.tvSucesBack = Utils.castView(view, R.id.tvSucesBack, "field 'tvSucesBack'", TextView.class);
    tvSucesBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last lookup; if any earlier required view is missing, construction stops there with an
    // exception and later fields stay unset.
    target.appointSucesLayout = Utils.findRequiredViewAsType(source, R.id.appointSucesLayout, "field 'appointSucesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MmAppointPickUpActy target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-null listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released even while the rest
    // of unbind runs.
    this.target = null;

    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleline = null;
    target.titleLayout = null;
    target.ivModify = null;
    target.tvPickName = null;
    target.tvPickPhone = null;
    target.tvPickAddres = null;
    target.expressRv = null;
    target.tvPickTime = null;
    target.ivCheckBox = null;
    target.tvAppointHint = null;
    target.tvConfirm = null;
    target.scrollView = null;
    target.tvEndPickTime = null;
    target.tvMailNum = null;
    target.tvSucesBack = null;
    target.appointSucesLayout = null;

    // Removing each listener drops the anonymous class's reference to the activity; the saved view
    // is then cleared so this binding keeps no views alive.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivModifyView.setOnClickListener(null);
    ivModifyView = null;
    tvPickTimeView.setOnClickListener(null);
    tvPickTimeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSucesBackView.setOnClickListener(null);
    tvSucesBackView = null;
  }
}
