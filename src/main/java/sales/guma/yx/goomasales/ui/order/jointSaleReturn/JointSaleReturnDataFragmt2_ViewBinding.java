/*
 * Links the fragment's view fields to views in the inflated layout and sends clicks on the three
 * info icons to onViewClicked. The constructor looks up each id in source and fails if it is
 * missing or has the wrong type. It keeps the three clickable views so unbind can clear their
 * listeners. unbind nulls every field and may run only once.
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

public class JointSaleReturnDataFragmt2_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private JointSaleReturnDataFragmt2 target;

  /**
   * The three icon views are kept only so unbind can remove the click listeners that capture
   * target.
   */
  private View ivPlatFormView;
  private View ivSellerView;
  private View ivReturnTotalView;

  public JointSaleReturnDataFragmt2_ViewBinding(final JointSaleReturnDataFragmt2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted field description appears in that message.
    target.tvReturnTotal = Utils.findRequiredViewAsType(source, R.id.tvReturnTotal, "field 'tvReturnTotal'", TextView.class);
    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.tvApplyNum, "field 'tvApplyNum'", TextView.class);
    target.tvPlatHint = Utils.findRequiredViewAsType(source, R.id.tvPlatHint, "field 'tvPlatHint'", TextView.class);
    // The view is looked up and cast in two separate steps because the same view is both stored in
    // the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.ivPlatForm, "field 'ivPlatForm' and method 'onViewClicked'");
    target.ivPlatForm = Utils.castView(view, R.id.ivPlatForm, "field 'ivPlatForm'", ImageView.class);
    ivPlatFormView = view;
    // DebouncingOnClickListener drops a further click delivered before its posted reset runs, so
    // rapid double taps on the icons do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.platFormProgressBar = Utils.findRequiredViewAsType(source, R.id.platFormProgressBar, "field 'platFormProgressBar'", ProgressBar.class);
    target.tvPlatFormNum = Utils.findRequiredViewAsType(source, R.id.tvPlatFormNum, "field 'tvPlatFormNum'", TextView.class);
    target.tvSellHint = Utils.findRequiredViewAsType(source, R.id.tvSellHint, "field 'tvSellHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSeller, "field 'ivSeller' and method 'onViewClicked'");
    target.ivSeller = Utils.castView(view, R.id.ivSeller, "field 'ivSeller'", ImageView.class);
    ivSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReturnTotal, "field 'ivReturnTotal' and method 'onViewClicked'");
    target.ivReturnTotal = Utils.castView(view, R.id.ivReturnTotal, "field 'ivReturnTotal'", ImageView.class);
    ivReturnTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sellerProgressBar = Utils.findRequiredViewAsType(source, R.id.sellerProgressBar, "field 'sellerProgressBar'", ProgressBar.class);
    target.tvSellerNum = Utils.findRequiredViewAsType(source, R.id.tvSellerNum, "field 'tvSellerNum'", TextView.class);
    target.successProgressBar = Utils.findRequiredViewAsType(source, R.id.successProgressBar, "field 'successProgressBar'", ProgressBar.class);
    target.tvSellerSuccessNum = Utils.findRequiredViewAsType(source, R.id.tvSellerSuccessNum, "field 'tvSellerSuccessNum'", TextView.class);
    target.returnGoodProgressBar = Utils.findRequiredViewAsType(source, R.id.returnGoodProgressBar, "field 'returnGoodProgressBar'", ProgressBar.class);
    target.tvReturnGoodNum = Utils.findRequiredViewAsType(source, R.id.tvReturnGoodNum, "field 'tvReturnGoodNum'", TextView.class);
    target.tvSoldNum = Utils.findRequiredViewAsType(source, R.id.tvSoldNum, "field 'tvSoldNum'", TextView.class);
    target.tvTradeName = Utils.findRequiredViewAsType(source, R.id.tvTradeName, "field 'tvTradeName'", TextView.class);
    target.tvTradeNameHint = Utils.findRequiredViewAsType(source, R.id.tvTradeNameHint, "field 'tvTradeNameHint'", TextView.class);
    target.tvTradeNum = Utils.findRequiredViewAsType(source, R.id.tvTradeNum, "field 'tvTradeNum'", TextView.class);
    target.tvRefundRate = Utils.findRequiredViewAsType(source, R.id.tvRefundRate, "field 'tvRefundRate'", TextView.class);
    target.tvReturnTradeName = Utils.findRequiredViewAsType(source, R.id.tvReturnTradeName, "field 'tvReturnTradeName'", TextView.class);
    target.tvReturnTradeNameHint = Utils.findRequiredViewAsType(source, R.id.tvReturnTradeNameHint, "field 'tvReturnTradeNameHint'", TextView.class);
    target.tvReturnTradeNum = Utils.findRequiredViewAsType(source, R.id.tvReturnTradeNum, "field 'tvReturnTradeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    JointSaleReturnDataFragmt2 target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the bindings count as cleared before the fields are reset.
    this.target = null;

    // Nulling the view fields leaves the fragment holding no references to the views it was bound
    // to.
    target.tvReturnTotal = null;
    target.tvApplyNum = null;
    target.tvPlatHint = null;
    target.ivPlatForm = null;
    target.platFormProgressBar = null;
    target.tvPlatFormNum = null;
    target.tvSellHint = null;
    target.ivSeller = null;
    target.ivReturnTotal = null;
    target.sellerProgressBar = null;
    target.tvSellerNum = null;
    target.successProgressBar = null;
    target.tvSellerSuccessNum = null;
    target.returnGoodProgressBar = null;
    target.tvReturnGoodNum = null;
    target.tvSoldNum = null;
    target.tvTradeName = null;
    target.tvTradeNameHint = null;
    target.tvTradeNum = null;
    target.tvRefundRate = null;
    target.tvReturnTradeName = null;
    target.tvReturnTradeNameHint = null;
    target.tvReturnTradeNum = null;

    // Listeners are removed before the views are dropped, because each anonymous listener still
    // refers to target and would otherwise keep calling onViewClicked.
    ivPlatFormView.setOnClickListener(null);
    ivPlatFormView = null;
    ivSellerView.setOnClickListener(null);
    ivSellerView = null;
    ivReturnTotalView.setOnClickListener(null);
    ivReturnTotalView = null;
  }
}
