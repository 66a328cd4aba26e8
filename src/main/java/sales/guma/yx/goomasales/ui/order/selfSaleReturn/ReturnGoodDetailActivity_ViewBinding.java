/*
 * Connects ReturnGoodDetailActivity's annotated fields to views found by id under a root view, and
 * sends taps on the back area, the number text and the copy icon to the activity's click method.
 * The one-argument constructor uses the window's decor view as that root. unbind reverses the work
 * by nulling every field and detaching the three listeners, and it can run only once.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleReturn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class ReturnGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which also serves as the marker that bindings have been
   * cleared.
   */
  private ReturnGoodDetailActivity target;

  /**
   * These three views are kept so unbind can remove their click listeners.
   */
  private View backRlView;
  private View tvSendNumberView;
  private View ivCopyView;

  public ReturnGoodDetailActivity_ViewBinding(ReturnGoodDetailActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnGoodDetailActivity_ViewBinding(final ReturnGoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has the
    // wrong type; the description string is used in that message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // backRl is both a field and a click source, so it is looked up as a plain View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the main
    // thread, then passes the tapped view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tvStatus1, "field 'tvStatus1'", TextView.class);
    target.tvReturnReason1 = Utils.findRequiredViewAsType(source, R.id.tvReturnReason1, "field 'tvReturnReason1'", TextView.class);
    target.llToReturn = Utils.findRequiredViewAsType(source, R.id.llToReturn, "field 'llToReturn'", LinearLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
    // This follows the same field, listener and stored-view pattern as backRl, here for the number
    // text.
    view = Utils.findRequiredView(source, R.id.tvSendNumber, "field 'tvSendNumber' and method 'click'");
    target.tvSendNumber = Utils.castView(view, R.id.tvSendNumber, "field 'tvSendNumber'", TextView.class);
    tvSendNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", TextView.class);
    target.llReturned = Utils.findRequiredViewAsType(source, R.id.llReturned, "field 'llReturned'", LinearLayout.class);
    // This follows the same pattern for the copy icon, whose taps also go to click.
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'click'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.llReturnDesc = Utils.findRequiredViewAsType(source, R.id.llReturnDesc, "field 'llReturnDesc'", LinearLayout.class);
    target.tvReturnDesc = Utils.findRequiredViewAsType(source, R.id.tvReturnDesc, "field 'tvReturnDesc'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.llNum, "field 'llNum'", LinearLayout.class);
    target.tvAuditCreateTime = Utils.findRequiredViewAsType(source, R.id.tvAuditCreateTime, "field 'tvAuditCreateTime'", TextView.class);
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tvAuditStatus, "field 'tvAuditStatus'", TextView.class);
    target.tvAuditReturnReason = Utils.findRequiredViewAsType(source, R.id.tvAuditReturnReason, "field 'tvAuditReturnReason'", TextView.class);
    target.tvAuditReturnDesc = Utils.findRequiredViewAsType(source, R.id.tvAuditReturnDesc, "field 'tvAuditReturnDesc'", TextView.class);
    target.llAuditReturnDesc = Utils.findRequiredViewAsType(source, R.id.llAuditReturnDesc, "field 'llAuditReturnDesc'", LinearLayout.class);
    target.llToAudit = Utils.findRequiredViewAsType(source, R.id.llToAudit, "field 'llToAudit'", LinearLayout.class);
    target.tvSendNumberHint = Utils.findRequiredViewAsType(source, R.id.tvSendNumberHint, "field 'tvSendNumberHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnGoodDetailActivity target = this.target;
    // A second call throws, because target was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, any later access to them in the activity finds null.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvCreateTime = null;
    target.tvStatus1 = null;
    target.tvReturnReason1 = null;
    target.llToReturn = null;
    target.tvFinishTime = null;
    target.tvStatus2 = null;
    target.tvSendNumber = null;
    target.tvSendName = null;
    target.llReturned = null;
    target.ivCopy = null;
    target.llReturnDesc = null;
    target.tvReturnDesc = null;
    target.llNum = null;
    target.tvAuditCreateTime = null;
    target.tvAuditStatus = null;
    target.tvAuditReturnReason = null;
    target.tvAuditReturnDesc = null;
    target.llAuditReturnDesc = null;
    target.llToAudit = null;
    target.tvSendNumberHint = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvSendNumberView.setOnClickListener(null);
    tvSendNumberView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
  }
}
