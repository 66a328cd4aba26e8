/*
 * Connects BillDetailActivity's @BindView fields and its @OnClick method to the inflated views.
 * The constructor looks up each required view by id under a source view and assigns it to the
 * activity's field. For backRl, tvOrderId, tvOutId and ivOutIdArrow it also installs a debounced
 * listener that forwards to target.click, and keeps those views so unbind can detach the
 * listeners. unbind clears every field and listener and can succeed only once per instance.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BillDetailActivity target;

  /**
   * These four references are held separately so listeners can be removed even after the target's
   * fields are nulled.
   */
  private View backRlView;
  private View tvOrderIdView;
  private View tvOutIdView;
  private View ivOutIdArrowView;

  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // The decor view is used as the root so any id in the content view can be found.
    // ButterKnife.bind runs after setContentView in onCreate, so the views already exist.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description is used in that error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // Clickable views are fetched first and then cast, so the same view object can be both
    // assigned to the field and given a listener.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
    // click, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvMoneySimble = Utils.findRequiredViewAsType(source, R.id.tvMoneySimble, "field 'tvMoneySimble'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvTypeHint = Utils.findRequiredViewAsType(source, R.id.tvTypeHint, "field 'tvTypeHint'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvOrderIdHint = Utils.findRequiredViewAsType(source, R.id.tvOrderIdHint, "field 'tvOrderIdHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOrderId, "field 'tvOrderId' and method 'click'");
    target.tvOrderId = Utils.castView(view, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    tvOrderIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCreateTimeHint = Utils.findRequiredViewAsType(source, R.id.tvCreateTimeHint, "field 'tvCreateTimeHint'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOutIdHint = Utils.findRequiredViewAsType(source, R.id.tvOutIdHint, "field 'tvOutIdHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOutId, "field 'tvOutId' and method 'click'");
    target.tvOutId = Utils.castView(view, R.id.tvOutId, "field 'tvOutId'", TextView.class);
    tvOutIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTradeIdHint = Utils.findRequiredViewAsType(source, R.id.tvTradeIdHint, "field 'tvTradeIdHint'", TextView.class);
    target.tvTradeId = Utils.findRequiredViewAsType(source, R.id.tvTradeId, "field 'tvTradeId'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tvBillStatus, "field 'tvBillStatus'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remarkLayout, "field 'remarkLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivOutIdArrow, "field 'ivOutIdArrow' and method 'click'");
    target.ivOutIdArrow = Utils.castView(view, R.id.ivOutIdArrow, "field 'ivOutIdArrow'", ImageView.class);
    ivOutIdArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.iv = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvMoneySimble = null;
    target.tvCategory = null;
    target.tvTypeHint = null;
    target.tvType = null;
    target.tvOrderIdHint = null;
    target.tvOrderId = null;
    target.tvCreateTimeHint = null;
    target.tvCreateTime = null;
    target.tvOutIdHint = null;
    target.tvOutId = null;
    target.tvTradeIdHint = null;
    target.tvTradeId = null;
    target.tvBillStatus = null;
    target.tvRemark = null;
    target.remarkLayout = null;
    target.ivOutIdArrow = null;

    // Removing the listeners drops the anonymous classes' references to the activity that the
    // views would otherwise keep.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvOrderIdView.setOnClickListener(null);
    tvOrderIdView = null;
    tvOutIdView.setOnClickListener(null);
    tvOutIdView = null;
    ivOutIdArrowView.setOnClickListener(null);
    ivOutIdArrowView = null;
  }
}
