/*
 * Connects the views of BuyCloseReturnGoodsActivity's layout to its fields and sends clicks on
 * backRl and tvCommit to its click method; unbind undoes both. The lookups use the required-view
 * helpers, which throw if an id is missing from the source view.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class BuyCloseReturnGoodsActivity_ViewBinding implements Unbinder {
  private BuyCloseReturnGoodsActivity target;

  private View backRlView;
  private View tvCommitView;

  @UiThread
  public BuyCloseReturnGoodsActivity_ViewBinding(BuyCloseReturnGoodsActivity target) {
    // Uses the window's decor view as the source, so the activity's whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCloseReturnGoodsActivity_ViewBinding(final BuyCloseReturnGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    // Kept so unbind can remove the listener it sets.
    backRlView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etCloseApplyReason = Utils.findRequiredViewAsType(source, R.id.etCloseApplyReason, "field 'etCloseApplyReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'click'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyCloseReturnGoodsActivity target = this.target;
    // A second call throws; target is cleared first, so any later call fails the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.etCloseApplyReason = null;
    target.tvCommit = null;

    // Removing the listeners drops the references from the views back to the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
