/*
 * Connects a TradeBuyDataFragment to its inflated layout. The constructor finds each required view
 * in source by id, casts it to the field's type and stores it on the fragment. It also attaches a
 * click listener to timeFilterLayout that forwards to the fragment's onViewClicked. unbind
 * reverses this by clearing every field and that listener, and it can run only once per binding,
 * because a second call finds target already null and throws.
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

public class TradeBuyDataFragment_ViewBinding implements Unbinder {
    private TradeBuyDataFragment target;
    /**
     * Kept apart from the fragment's field so unbind can still detach the click listener after it
     * has nulled target.timeFilterLayout.
     */
    private View timeFilterLayoutView;

    public TradeBuyDataFragment_ViewBinding(final TradeBuyDataFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // requested type. The quoted text names the field in that error.
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both the field and onViewClicked.
        View view = Utils.findRequiredView(source, R.id.timeFilterLayout, "field 'timeFilterLayout' and method 'onViewClicked'");
        target.timeFilterLayout = Utils.castView(view, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
        timeFilterLayoutView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tvAllNum, "field 'tvAllNum'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
        target.tvReturnNum = Utils.findRequiredViewAsType(source, R.id.tvReturnNum, "field 'tvReturnNum'", TextView.class);
        target.tvBuyerCancelNum = Utils.findRequiredViewAsType(source, R.id.tvBuyerCancelNum, "field 'tvBuyerCancelNum'", TextView.class);
        target.tvSellerCancelNum = Utils.findRequiredViewAsType(source, R.id.tvSellerCancelNum, "field 'tvSellerCancelNum'", TextView.class);
        target.tvDateStr = Utils.findRequiredViewAsType(source, R.id.tvDateStr, "field 'tvDateStr'", TextView.class);
        target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tvBuyCount, "field 'tvBuyCount'", TextView.class);
        target.tvReturnCount = Utils.findRequiredViewAsType(source, R.id.tvReturnCount, "field 'tvReturnCount'", TextView.class);
        target.tvCancelCount = Utils.findRequiredViewAsType(source, R.id.tvCancelCount, "field 'tvCancelCount'", TextView.class);
        target.tvTechnologyFee = Utils.findRequiredViewAsType(source, R.id.tvTechnologyFee, "field 'tvTechnologyFee'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the null check reject a second unbind before anything is
        // cleared.
        TradeBuyDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the fragment from holding views of a layout that has
        // been torn down.
        target.rvTag = null;
        target.tvDate = null;
        target.ivTimeArrow = null;
        target.timeFilterLayout = null;
        target.tvAllNum = null;
        target.tvFee = null;
        target.tvReturnNum = null;
        target.tvBuyerCancelNum = null;
        target.tvSellerCancelNum = null;
        target.tvDateStr = null;
        target.tvBuyCount = null;
        target.tvReturnCount = null;
        target.tvCancelCount = null;
        target.tvTechnologyFee = null;

        timeFilterLayoutView.setOnClickListener(null);
        timeFilterLayoutView = null;
    }
}
