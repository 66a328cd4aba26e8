/*
 * Connects TradeSellDataFragment's view fields to its layout: the constructor looks up each id in
 * the source view, checks its type, stores it on the fragment, and routes clicks on the time
 * filter box to onViewClicked. unbind reverses all of this and may be called only once.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class TradeSellDataFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TradeSellDataFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the click listener after that
   * field is cleared.
   */
  private View timeFilterLayoutView;

  public TradeSellDataFragment_ViewBinding(final TradeSellDataFragment target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    View view;
    // Found once as a plain View so the same instance serves as both the LinearLayout field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.timeFilterLayout, "field 'timeFilterLayout' and method 'onViewClicked'");
    target.timeFilterLayout = Utils.castView(view, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    timeFilterLayoutView = view;
    // The debouncing listener ignores clicks that follow an accepted one too closely, so a quick
    // double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tvAllNum, "field 'tvAllNum'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvReturnNum = Utils.findRequiredViewAsType(source, R.id.tvReturnNum, "field 'tvReturnNum'", TextView.class);
    target.tvReturnFee = Utils.findRequiredViewAsType(source, R.id.tvReturnFee, "field 'tvReturnFee'", TextView.class);
    target.tvBuyerCancelNum = Utils.findRequiredViewAsType(source, R.id.tvBuyerCancelNum, "field 'tvBuyerCancelNum'", TextView.class);
    target.tvSellerCancelNum = Utils.findRequiredViewAsType(source, R.id.tvSellerCancelNum, "field 'tvSellerCancelNum'", TextView.class);
    target.tvDateStr = Utils.findRequiredViewAsType(source, R.id.tvDateStr, "field 'tvDateStr'", TextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tvSellCount, "field 'tvSellCount'", TextView.class);
    target.tvReturnCount = Utils.findRequiredViewAsType(source, R.id.tvReturnCount, "field 'tvReturnCount'", TextView.class);
    target.tvCancelCount = Utils.findRequiredViewAsType(source, R.id.tvCancelCount, "field 'tvCancelCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeSellDataFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTag = null;
    target.tvDate = null;
    target.ivTimeArrow = null;
    target.timeFilterLayout = null;
    target.tvAllNum = null;
    target.tvFee = null;
    target.tvReturnNum = null;
    target.tvReturnFee = null;
    target.tvBuyerCancelNum = null;
    target.tvSellerCancelNum = null;
    target.tvDateStr = null;
    target.tvSellCount = null;
    target.tvReturnCount = null;
    target.tvCancelCount = null;

    // Removing the listener stops the released view from calling back into the fragment.
    timeFilterLayoutView.setOnClickListener(null);
    timeFilterLayoutView = null;
  }
}
