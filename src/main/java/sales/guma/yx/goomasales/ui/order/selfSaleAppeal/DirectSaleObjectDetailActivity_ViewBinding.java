/*
 * Looks up the views of DirectSaleObjectDetailActivity by resource id and stores them in the
 * activity's fields, and wires the back container to the activity's onViewClicked. The binding
 * must be built after the activity's layout is set, because every lookup happens at once in the
 * constructor. unbind later releases the activity and every view reference, and it may run only
 * once. The constructor fills exactly the fields that unbind clears, so a field added to one list
 * must be added to the other.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleAppeal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Holds the activity only between construction and unbind; a null target is what marks the binding
 * as already cleared.
 */
public class DirectSaleObjectDetailActivity_ViewBinding implements Unbinder {
  private DirectSaleObjectDetailActivity target;

  /**
   * Kept apart from target.backRl so that unbind can still remove the click listener after the
   * activity's fields have been set to null.
   */
  private View backRlView;

  public DirectSaleObjectDetailActivity_ViewBinding(DirectSaleObjectDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // content view when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DirectSaleObjectDetailActivity_ViewBinding(final DirectSaleObjectDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // The back container is fetched untyped first, so the same View can be cast into the field and
    // also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so rapid taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // All remaining fields are display-only and get no listener here, so unbind only has to null
    // them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
    target.tvCheckHint = Utils.findRequiredViewAsType(source, R.id.tvCheckHint, "field 'tvCheckHint'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.llCheckResult = Utils.findRequiredViewAsType(source, R.id.llCheckResult, "field 'llCheckResult'", LinearLayout.class);
    target.tvCheckUser = Utils.findRequiredViewAsType(source, R.id.tvCheckUser, "field 'tvCheckUser'", TextView.class);
    target.llCheckUser = Utils.findRequiredViewAsType(source, R.id.llCheckUser, "field 'llCheckUser'", LinearLayout.class);
    target.llCheckLayout = Utils.findRequiredViewAsType(source, R.id.llCheckLayout, "field 'llCheckLayout'", LinearLayout.class);
    target.tvAduitTime = Utils.findRequiredViewAsType(source, R.id.tvAduitTime, "field 'tvAduitTime'", TextView.class);
    target.tvAduitHint = Utils.findRequiredViewAsType(source, R.id.tvAduitHint, "field 'tvAduitHint'", TextView.class);
    target.tvAduitReason = Utils.findRequiredViewAsType(source, R.id.tvAduitReason, "field 'tvAduitReason'", TextView.class);
    target.llAduit = Utils.findRequiredViewAsType(source, R.id.llAduit, "field 'llAduit'", LinearLayout.class);
    target.tvAuditResult = Utils.findRequiredViewAsType(source, R.id.tvAuditResult, "field 'tvAuditResult'", TextView.class);
    target.llAuditResult = Utils.findRequiredViewAsType(source, R.id.llAuditResult, "field 'llAuditResult'", LinearLayout.class);
    target.tvAuditUser = Utils.findRequiredViewAsType(source, R.id.tvAuditUser, "field 'tvAuditUser'", TextView.class);
    target.llAuditUser = Utils.findRequiredViewAsType(source, R.id.llAuditUser, "field 'llAuditUser'", LinearLayout.class);
    target.llAduitLayout = Utils.findRequiredViewAsType(source, R.id.llAduitLayout, "field 'llAduitLayout'", LinearLayout.class);
    target.tvAppealTime = Utils.findRequiredViewAsType(source, R.id.tvAppealTime, "field 'tvAppealTime'", TextView.class);
    target.tvAppealHint = Utils.findRequiredViewAsType(source, R.id.tvAppealHint, "field 'tvAppealHint'", TextView.class);
    target.llAppealReason = Utils.findRequiredViewAsType(source, R.id.llAppealReason, "field 'llAppealReason'", LinearLayout.class);
    target.tvAppealReason = Utils.findRequiredViewAsType(source, R.id.tvAppealReason, "field 'tvAppealReason'", TextView.class);
    target.llAppeal = Utils.findRequiredViewAsType(source, R.id.llAppeal, "field 'llAppeal'", LinearLayout.class);
    target.llAppealLayout = Utils.findRequiredViewAsType(source, R.id.llAppealLayout, "field 'llAppealLayout'", LinearLayout.class);
    target.tvCheckInstruct = Utils.findRequiredViewAsType(source, R.id.tvCheckInstruct, "field 'tvCheckInstruct'", TextView.class);
    target.llCheckInstruct = Utils.findRequiredViewAsType(source, R.id.llCheckInstruct, "field 'llCheckInstruct'", LinearLayout.class);
    target.tvAbNormalHint = Utils.findRequiredViewAsType(source, R.id.tvAbNormalHint, "field 'tvAbNormalHint'", TextView.class);
    target.tvAuditHint = Utils.findRequiredViewAsType(source, R.id.tvAuditHint, "field 'tvAuditHint'", TextView.class);
  }

  @Override
  public void unbind() {
    DirectSaleObjectDetailActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees the binding as already released.
    this.target = null;

    // Once these fields are null, the views can be collected while the activity object itself
    // still lives, and any code that reads them afterwards gets null.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleLayout = null;
    target.tvCheckTime = null;
    target.tvCheckHint = null;
    target.tvCheckResult = null;
    target.llCheckResult = null;
    target.tvCheckUser = null;
    target.llCheckUser = null;
    target.llCheckLayout = null;
    target.tvAduitTime = null;
    target.tvAduitHint = null;
    target.tvAduitReason = null;
    target.llAduit = null;
    target.tvAuditResult = null;
    target.llAuditResult = null;
    target.tvAuditUser = null;
    target.llAuditUser = null;
    target.llAduitLayout = null;
    target.tvAppealTime = null;
    target.tvAppealHint = null;
    target.llAppealReason = null;
    target.tvAppealReason = null;
    target.llAppeal = null;
    target.llAppealLayout = null;
    target.tvCheckInstruct = null;
    target.llCheckInstruct = null;
    target.tvAbNormalHint = null;
    target.tvAuditHint = null;

    // Dropping the listener removes the view's reference to the anonymous listener, which in turn
    // holds target.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
