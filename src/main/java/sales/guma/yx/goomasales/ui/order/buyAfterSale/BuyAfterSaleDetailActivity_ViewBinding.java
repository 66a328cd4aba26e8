/*
 * Connects BuyAfterSaleDetailActivity to its layout with ButterKnife: it finds 34 views by id,
 * checks each one's type and stores it in the activity's fields. Taps on 15 of those views all go
 * to the activity's single click(View) method. The one-argument constructor uses the window's
 * decor view as the search root and passes it to the two-argument constructor, which does all the
 * lookups in order. unbind undoes that work: it nulls every field it set and detaches every
 * listener it installed, and it can succeed only once per instance.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class BuyAfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind call is detected.
   */
  private BuyAfterSaleDetailActivity target;

  /**
   * Clickable views are also kept here, because unbind nulls the activity's fields before it
   * detaches the listeners and would otherwise have no way to reach these views.
   */
  private View backRlView;
  private View ivServiceView;
  private View tvRuleView;
  private View refundDeliveryLayoutView;
  private View tvDirectAgreeRefundView;
  private View tvJointAgreeRefundView;
  private View jointDeliverLayoutView;
  private View tvComplainView;
  private View tvCloseApplyView;
  private View llComplainView;
  private View tvReturnView;
  private View deliverLayoutView;
  private View failLayoutView;
  private View tvCancelPickView;
  private View tvWaitPickView;

  /**
   * Searches the whole window, so the activity must already have called setContentView; otherwise
   * the first required lookup throws.
   */
  public BuyAfterSaleDetailActivity_ViewBinding(BuyAfterSaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom and stop at the first failure: a missing id or a view of the wrong
   * class throws IllegalStateException with the quoted field text. Fields assigned before the
   * failure stay set.
   */
  public BuyAfterSaleDetailActivity_ViewBinding(final BuyAfterSaleDetailActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between lookup, cast, storage and listener
    // setup.
    View view;
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The description names both the field and the click method, so an error message shows which
    // binding the missing id would break.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    // Saved separately so unbind can detach this listener after target.backRl has been nulled.
    backRlView = view;
    // The debouncing listener lets a quick double tap reach click only once. Each anonymous
    // listener captures target, so the activity stays reachable from the view until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself, so click must branch on the view's id to know which
        // control fired.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Same pattern as backRl: the view is found as a plain View first, then cast, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'click'");
    target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'click'");
    target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    // Must be a ListView or a subclass; castView rejects any other class even if the id exists.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvRefundDeliverConfirm = Utils.findRequiredViewAsType(source, R.id.tvRefundDeliverConfirm, "field 'tvRefundDeliverConfirm'", TextView.class);
    target.tvRefundDeliverCountDown = Utils.findRequiredViewAsType(source, R.id.tvRefundDeliverCountDown, "field 'tvRefundDeliverCountDown'", TextView.class);
    // A whole LinearLayout is made clickable here, not only a text view, so a tap anywhere in the
    // row reaches click.
    view = Utils.findRequiredView(source, R.id.refundDeliveryLayout, "field 'refundDeliveryLayout' and method 'click'");
    target.refundDeliveryLayout = Utils.castView(view, R.id.refundDeliveryLayout, "field 'refundDeliveryLayout'", LinearLayout.class);
    refundDeliveryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDirectAgreeRefund, "field 'tvDirectAgreeRefund' and method 'click'");
    target.tvDirectAgreeRefund = Utils.castView(view, R.id.tvDirectAgreeRefund, "field 'tvDirectAgreeRefund'", TextView.class);
    tvDirectAgreeRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound as a field only; it gets no listener, while its child tvDirectAgreeRefund is handled
    // separately.
    target.directRefundLayout = Utils.findRequiredViewAsType(source, R.id.directRefundLayout, "field 'directRefundLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvJointAgreeRefund, "field 'tvJointAgreeRefund' and method 'click'");
    target.tvJointAgreeRefund = Utils.castView(view, R.id.tvJointAgreeRefund, "field 'tvJointAgreeRefund'", TextView.class);
    tvJointAgreeRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvRefundDeliver = Utils.findRequiredViewAsType(source, R.id.tvRefundDeliver, "field 'tvRefundDeliver'", TextView.class);
    target.tvRefundDeliverCountTime = Utils.findRequiredViewAsType(source, R.id.tvRefundDeliverCountTime, "field 'tvRefundDeliverCountTime'", TextView.class);
    // Another clickable row; its id must also be handled in the activity's click switch, or taps
    // do nothing.
    view = Utils.findRequiredView(source, R.id.jointDeliverLayout, "field 'jointDeliverLayout' and method 'click'");
    target.jointDeliverLayout = Utils.castView(view, R.id.jointDeliverLayout, "field 'jointDeliverLayout'", LinearLayout.class);
    jointDeliverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.jointRefundLayout = Utils.findRequiredViewAsType(source, R.id.jointRefundLayout, "field 'jointRefundLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvComplain, "field 'tvComplain' and method 'click'");
    target.tvComplain = Utils.castView(view, R.id.tvComplain, "field 'tvComplain'", TextView.class);
    tvComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCloseApply, "field 'tvCloseApply' and method 'click'");
    target.tvCloseApply = Utils.castView(view, R.id.tvCloseApply, "field 'tvCloseApply'", TextView.class);
    tvCloseApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvDeliver = Utils.findRequiredViewAsType(source, R.id.tvDeliver, "field 'tvDeliver'", TextView.class);
    target.tvDeliverCountTime = Utils.findRequiredViewAsType(source, R.id.tvDeliverCountTime, "field 'tvDeliverCountTime'", TextView.class);
    target.llAfterSaleFail = Utils.findRequiredViewAsType(source, R.id.llAfterSaleFail, "field 'llAfterSaleFail'", LinearLayout.class);
    // llComplain is clickable alongside the separate tvComplain text view, and both send their own
    // view to click.
    view = Utils.findRequiredView(source, R.id.llComplain, "field 'llComplain' and method 'click'");
    target.llComplain = Utils.castView(view, R.id.llComplain, "field 'llComplain'", LinearLayout.class);
    llComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAppealHint = Utils.findRequiredViewAsType(source, R.id.tvAppealHint, "field 'tvAppealHint'", TextView.class);
    target.tvComplainTime = Utils.findRequiredViewAsType(source, R.id.tvComplainTime, "field 'tvComplainTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReturn, "field 'tvReturn' and method 'click'");
    target.tvReturn = Utils.castView(view, R.id.tvReturn, "field 'tvReturn'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliverLayout, "field 'deliverLayout' and method 'click'");
    target.deliverLayout = Utils.castView(view, R.id.deliverLayout, "field 'deliverLayout'", LinearLayout.class);
    deliverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.returnGoodLayout = Utils.findRequiredViewAsType(source, R.id.returnGoodLayout, "field 'returnGoodLayout'", LinearLayout.class);
    target.tvFailCountTime = Utils.findRequiredViewAsType(source, R.id.tvFailCountTime, "field 'tvFailCountTime'", TextView.class);
    // failLayout is clickable, while llAfterSaleFail, bound earlier, only receives a field.
    view = Utils.findRequiredView(source, R.id.failLayout, "field 'failLayout' and method 'click'");
    target.failLayout = Utils.castView(view, R.id.failLayout, "field 'failLayout'", LinearLayout.class);
    failLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelPick, "field 'tvCancelPick' and method 'click'");
    target.tvCancelPick = Utils.castView(view, R.id.tvCancelPick, "field 'tvCancelPick'", TextView.class);
    tvCancelPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWaitPick, "field 'tvWaitPick' and method 'click'");
    target.tvWaitPick = Utils.castView(view, R.id.tvWaitPick, "field 'tvWaitPick'", TextView.class);
    tvWaitPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last lookup in the list. pickMailLayout is field-only, while its children tvCancelPick and
    // tvWaitPick carry the listeners.
    target.pickMailLayout = Utils.findRequiredViewAsType(source, R.id.pickMailLayout, "field 'pickMailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before clearing so the field writes below still have a target after
    // this.target becomes null.
    BuyAfterSaleDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the 34 fields set in the constructor so the activity no longer holds views
    // after teardown. Any field added to the constructor must be added here too.
    target.llStatus = null;
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivService = null;
    target.tvRule = null;
    target.titleLayout = null;
    target.listview = null;
    target.tvRefundDeliverConfirm = null;
    target.tvRefundDeliverCountDown = null;
    target.refundDeliveryLayout = null;
    target.tvDirectAgreeRefund = null;
    target.directRefundLayout = null;
    target.tvJointAgreeRefund = null;
    target.tvRefundDeliver = null;
    target.tvRefundDeliverCountTime = null;
    target.jointDeliverLayout = null;
    target.jointRefundLayout = null;
    target.tvComplain = null;
    target.tvCloseApply = null;
    target.tvDeliver = null;
    target.tvDeliverCountTime = null;
    target.llAfterSaleFail = null;
    target.llComplain = null;
    target.tvAppealHint = null;
    target.tvComplainTime = null;
    target.tvReturn = null;
    target.deliverLayout = null;
    target.returnGoodLayout = null;
    target.tvFailCountTime = null;
    target.failLayout = null;
    target.tvCancelPick = null;
    target.tvWaitPick = null;
    target.pickMailLayout = null;

    // Removes the 15 listeners in the same order they were installed, which drops each anonymous
    // listener's captured reference to the activity. Each field must have been set by a
    // constructor that finished, or this line fails on null.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    refundDeliveryLayoutView.setOnClickListener(null);
    refundDeliveryLayoutView = null;
    tvDirectAgreeRefundView.setOnClickListener(null);
    tvDirectAgreeRefundView = null;
    tvJointAgreeRefundView.setOnClickListener(null);
    tvJointAgreeRefundView = null;
    jointDeliverLayoutView.setOnClickListener(null);
    jointDeliverLayoutView = null;
    tvComplainView.setOnClickListener(null);
    tvComplainView = null;
    tvCloseApplyView.setOnClickListener(null);
    tvCloseApplyView = null;
    llComplainView.setOnClickListener(null);
    llComplainView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    deliverLayoutView.setOnClickListener(null);
    deliverLayoutView = null;
    failLayoutView.setOnClickListener(null);
    failLayoutView = null;
    tvCancelPickView.setOnClickListener(null);
    tvCancelPickView = null;
    tvWaitPickView.setOnClickListener(null);
    tvWaitPickView = null;
  }
}
