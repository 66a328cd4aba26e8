/*
 * Connects ShipperSucesActivity's layout views to its fields and sends taps on the back icon and
 * the detail link to the activity's click method. The one-argument constructor searches the
 * activity's whole window; the two-argument one takes any root view. Views that get listeners are
 * also stored here so unbind can detach them. unbind sets the activity's view fields to null and
 * throws if called twice.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class ShipperSucesActivity_ViewBinding implements Unbinder {
    private ShipperSucesActivity target;

    private View ivLeftView;
    private View tvDetailView;

    public ShipperSucesActivity_ViewBinding(ShipperSucesActivity target) {
        // The decor view only holds the layout after setContentView has run; before that, the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShipperSucesActivity_ViewBinding(final ShipperSucesActivity target, View source) {
        this.target = target;

        View view;
        // The click listener goes on ivLeft, not on backRl, which matches the ivLeft case in the
        // activity's click switch.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.backRl = Utils.findRequiredViewAsType(source, R.id.backRl, "field 'backRl'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'click'");
        target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        tvDetailView = view;
        // The debouncing listener drops a tap that comes right after another, so tvDetail can't
        // open the detail page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShipperSucesActivity target = this.target;
        // A second unbind is rejected because the listener views below are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.backRl = null;
        target.tvTitle = null;
        target.tvOrderType = null;
        target.tvOrderId = null;
        target.tvDetail = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
    }
}
