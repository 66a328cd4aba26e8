/*
 * Wires a fragment's layout views into its fields and sends taps on the buyer, platform and seller
 * image views to the fragment's onViewClicked; unbind undoes this. The constructor looks up each
 * view by resource id under the given root, casts it to the field's type and stores it on the
 * fragment. It also keeps the three clickable views so their listeners can be removed later. The
 * root must already be inflated when this runs, and unbind works only once: a second call finds
 * target null and throws.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleReturn;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Set only between construction and unbind; unbind nulls it, which both releases the fragment and
 * marks the binding as cleared.
 */
public class JointSaleReturnDataFragmt_ViewBinding implements Unbinder {
  private JointSaleReturnDataFragmt target;

  /**
   * Kept apart from the fragment's own fields because unbind nulls those fields first and still
   * needs these references to detach the click listeners.
   */
  private View ivBuyerView;
  private View ivPlatFormView;
  private View ivSellerView;

  /**
   * There is no single-argument form, so the caller supplies the root view to search. Every lookup
   * is required: if an id is absent under source, ButterKnife throws an IllegalStateException
   * whose message carries the quoted description. A layout id that no longer matches therefore
   * fails here rather than later as a null field.
   */
  public JointSaleReturnDataFragmt_ViewBinding(final JointSaleReturnDataFragmt target,
      View source) {
    this.target = target;

    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.tvApplyNum, "field 'tvApplyNum'", TextView.class);
    View view;
    // Fetched first as a plain View so the same reference can be cast into the field and also kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.ivBuyer, "field 'ivBuyer' and method 'onViewClicked'");
    target.ivBuyer = Utils.castView(view, R.id.ivBuyer, "field 'ivBuyer'", ImageView.class);
    ivBuyerView = view;
    // All three image views call the same onViewClicked, so the fragment must tell them apart by
    // the id of the view it receives; the debouncing wrapper drops a repeated tap that arrives
    // while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buyerProgressBar = Utils.findRequiredViewAsType(source, R.id.buyerProgressBar, "field 'buyerProgressBar'", ProgressBar.class);
    target.tvBuyerNum = Utils.findRequiredViewAsType(source, R.id.tvBuyerNum, "field 'tvBuyerNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPlatForm, "field 'ivPlatForm' and method 'onViewClicked'");
    target.ivPlatForm = Utils.castView(view, R.id.ivPlatForm, "field 'ivPlatForm'", ImageView.class);
    ivPlatFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.platFormProgressBar = Utils.findRequiredViewAsType(source, R.id.platFormProgressBar, "field 'platFormProgressBar'", ProgressBar.class);
    target.tvPlatFormNum = Utils.findRequiredViewAsType(source, R.id.tvPlatFormNum, "field 'tvPlatFormNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSeller, "field 'ivSeller' and method 'onViewClicked'");
    target.ivSeller = Utils.castView(view, R.id.ivSeller, "field 'ivSeller'", ImageView.class);
    ivSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sellerProgressBar = Utils.findRequiredViewAsType(source, R.id.sellerProgressBar, "field 'sellerProgressBar'", ProgressBar.class);
    target.tvSellerNum = Utils.findRequiredViewAsType(source, R.id.tvSellerNum, "field 'tvSellerNum'", TextView.class);
    // The remaining views only display data, so each is fetched and cast in one call, with no
    // listener and no retained reference.
    target.dealProgressBar = Utils.findRequiredViewAsType(source, R.id.dealProgressBar, "field 'dealProgressBar'", ProgressBar.class);
    target.tvSellerDealNum = Utils.findRequiredViewAsType(source, R.id.tvSellerDealNum, "field 'tvSellerDealNum'", TextView.class);
    target.successProgressBar = Utils.findRequiredViewAsType(source, R.id.successProgressBar, "field 'successProgressBar'", ProgressBar.class);
    target.tvSellerSuccessNum = Utils.findRequiredViewAsType(source, R.id.tvSellerSuccessNum, "field 'tvSellerSuccessNum'", TextView.class);
    target.refundProgressBar = Utils.findRequiredViewAsType(source, R.id.refundProgressBar, "field 'refundProgressBar'", ProgressBar.class);
    target.tvSellerRefundNum = Utils.findRequiredViewAsType(source, R.id.tvSellerRefundNum, "field 'tvSellerRefundNum'", TextView.class);
    target.tvSoldNum = Utils.findRequiredViewAsType(source, R.id.tvSoldNum, "field 'tvSoldNum'", TextView.class);
    target.tvRefundRate = Utils.findRequiredViewAsType(source, R.id.tvRefundRate, "field 'tvRefundRate'", TextView.class);
    target.tvTradeName = Utils.findRequiredViewAsType(source, R.id.tvTradeName, "field 'tvTradeName'", TextView.class);
    target.tvTradeNameHint = Utils.findRequiredViewAsType(source, R.id.tvTradeNameHint, "field 'tvTradeNameHint'", TextView.class);
    target.tvTradeNum = Utils.findRequiredViewAsType(source, R.id.tvTradeNum, "field 'tvTradeNum'", TextView.class);
    target.tvReturnTradeName = Utils.findRequiredViewAsType(source, R.id.tvReturnTradeName, "field 'tvReturnTradeName'", TextView.class);
    target.tvReturnTradeNameHint = Utils.findRequiredViewAsType(source, R.id.tvReturnTradeNameHint, "field 'tvReturnTradeNameHint'", TextView.class);
    target.tvReturnTradeNum = Utils.findRequiredViewAsType(source, R.id.tvReturnTradeNum, "field 'tvReturnTradeNum'", TextView.class);
    target.returnGoodProgressBar = Utils.findRequiredViewAsType(source, R.id.returnGoodProgressBar, "field 'returnGoodProgressBar'", ProgressBar.class);
    target.tvReturnGoodNum = Utils.findRequiredViewAsType(source, R.id.tvReturnGoodNum, "field 'tvReturnGoodNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local before nulling it, so the fragment's fields can still be
    // cleared after the binding is marked as cleared.
    JointSaleReturnDataFragmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even while the fragment object lives
    // on, and any later use of a field fails visibly as a null reference.
    target.tvApplyNum = null;
    target.ivBuyer = null;
    target.buyerProgressBar = null;
    target.tvBuyerNum = null;
    target.ivPlatForm = null;
    target.platFormProgressBar = null;
    target.tvPlatFormNum = null;
    target.ivSeller = null;
    target.sellerProgressBar = null;
    target.tvSellerNum = null;
    target.dealProgressBar = null;
    target.tvSellerDealNum = null;
    target.successProgressBar = null;
    target.tvSellerSuccessNum = null;
    target.refundProgressBar = null;
    target.tvSellerRefundNum = null;
    target.tvSoldNum = null;
    target.tvRefundRate = null;
    target.tvTradeName = null;
    target.tvTradeNameHint = null;
    target.tvTradeNum = null;
    target.tvReturnTradeName = null;
    target.tvReturnTradeNameHint = null;
    target.tvReturnTradeNum = null;
    target.returnGoodProgressBar = null;
    target.tvReturnGoodNum = null;

    // Detaching the listeners breaks the path from each view back to the fragment through the
    // anonymous listener, which captured target.
    ivBuyerView.setOnClickListener(null);
    ivBuyerView = null;
    ivPlatFormView.setOnClickListener(null);
    ivPlatFormView = null;
    ivSellerView.setOnClickListener(null);
    ivSellerView = null;
  }
}
