/*
 * Connects a TradeCashDataFragment to its inflated layout. The constructor finds each required
 * view by id, casts it to the field's type and stores it on the fragment, and routes clicks on
 * timeFilterLayout to onViewClicked. unbind clears the fields and that listener, and it can run
 * only once.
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

public class TradeCashDataFragment_ViewBinding implements Unbinder {
    private TradeCashDataFragment target;
    /**
     * Held so unbind can remove the click listener after the fragment's own field has been
     * cleared.
     */
    private View timeFilterLayoutView;

    public TradeCashDataFragment_ViewBinding(final TradeCashDataFragment target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout or the view has another type. The quoted text
        // identifies the field in the error.
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
        // A single lookup supplies both the field and the click target.
        View view = Utils.findRequiredView(source, R.id.timeFilterLayout, "field 'timeFilterLayout' and method 'onViewClicked'");
        target.timeFilterLayout = Utils.castView(view, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
        timeFilterLayoutView = view;
        // Rapid repeated taps reach onViewClicked only once, so the month picker is not opened
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStartNum = Utils.findRequiredViewAsType(source, R.id.tvStartNum, "field 'tvStartNum'", TextView.class);
        target.tvEndNum = Utils.findRequiredViewAsType(source, R.id.tvEndNum, "field 'tvEndNum'", TextView.class);
        target.tvYushouNum = Utils.findRequiredViewAsType(source, R.id.tvYushouNum, "field 'tvYushouNum'", TextView.class);
        target.tvChongdiNum = Utils.findRequiredViewAsType(source, R.id.tvChongdiNum, "field 'tvChongdiNum'", TextView.class);
        target.tvChargeNum = Utils.findRequiredViewAsType(source, R.id.tvChargeNum, "field 'tvChargeNum'", TextView.class);
        target.tvWithDrawNum = Utils.findRequiredViewAsType(source, R.id.tvWithDrawNum, "field 'tvWithDrawNum'", TextView.class);
        target.tvDateStr = Utils.findRequiredViewAsType(source, R.id.tvDateStr, "field 'tvDateStr'", TextView.class);
    }

    @Override
    public void unbind() {
        TradeCashDataFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTag = null;
        target.tvDate = null;
        target.ivTimeArrow = null;
        target.timeFilterLayout = null;
        target.tvStartNum = null;
        target.tvEndNum = null;
        target.tvYushouNum = null;
        target.tvChongdiNum = null;
        target.tvChargeNum = null;
        target.tvWithDrawNum = null;
        target.tvDateStr = null;

        // Removing the listener stops the view from keeping a reference to the fragment through
        // the click callback.
        timeFilterLayoutView.setOnClickListener(null);
        timeFilterLayoutView = null;
    }
}
