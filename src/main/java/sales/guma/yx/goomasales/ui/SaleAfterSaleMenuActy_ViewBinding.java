/*
 * Wires SaleAfterSaleMenuActy to its layout. The constructor finds each required view under the
 * source root, casts it into the activity's field and gives the three clickable rows a debouncing
 * listener that forwards to the activity's click method. It keeps its own references to those
 * three views so unbind can detach their listeners after clearing every field. Binding happens
 * once, and unbind may be called at most once.
 */
package sales.guma.yx.goomasales.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class SaleAfterSaleMenuActy_ViewBinding implements Unbinder {
    private SaleAfterSaleMenuActy target;

    private View backRlView;
    private View afterSaleLayout1View;
    private View afterSaleLayout2View;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public SaleAfterSaleMenuActy_ViewBinding(SaleAfterSaleMenuActy target) {
        this(target, target.getWindow().getDecorView());
    }

    public SaleAfterSaleMenuActy_ViewBinding(final SaleAfterSaleMenuActy target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws IllegalStateException, quoting the description text, when
        // the id is absent. A layout missing any of these ids therefore fails at bind time rather
        // than on first use.
        view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
        target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
        backRlView = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its next
        // posted task, so a quick double tap forwards one click and opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.afterSaleLayout1, "field 'afterSaleLayout1' and method 'click'");
        target.afterSaleLayout1 = Utils.castView(view, R.id.afterSaleLayout1, "field 'afterSaleLayout1'", RelativeLayout.class);
        afterSaleLayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.afterSaleLayout2, "field 'afterSaleLayout2' and method 'click'");
        target.afterSaleLayout2 = Utils.castView(view, R.id.afterSaleLayout2, "field 'afterSaleLayout2'", RelativeLayout.class);
        afterSaleLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvSaleReturnNumber = Utils.findRequiredViewAsType(source, R.id.tvSaleReturnNumber, "field 'tvSaleReturnNumber'", TextView.class);
        target.tvNewSaleReturnNumber = Utils.findRequiredViewAsType(source, R.id.tvNewSaleReturnNumber, "field 'tvNewSaleReturnNumber'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        SaleAfterSaleMenuActy target = this.target;
        // Nulling target below makes any repeat call throw here instead of touching fields that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backRl = null;
        target.afterSaleLayout1 = null;
        target.afterSaleLayout2 = null;
        target.tvSaleReturnNumber = null;
        target.tvNewSaleReturnNumber = null;
        target.tvHint = null;

        // Listeners are removed through the kept view references because the activity fields were
        // nulled just above.
        backRlView.setOnClickListener(null);
        backRlView = null;
        afterSaleLayout1View.setOnClickListener(null);
        afterSaleLayout1View = null;
        afterSaleLayout2View.setOnClickListener(null);
        afterSaleLayout2View = null;
    }
}
