/*
 * Binds the views of ShipperConfirmExpressFragment's layout to its fields and sends taps on five
 * of them to the fragment's single click(View) method, which tells them apart by view id. The
 * constructor looks up each id under the given root view and stores the typed view on the
 * fragment. For each clickable view it also keeps the raw view in a field of its own, so unbind
 * can later detach the listener. Call unbind once: it sets the fragment's view fields to null, and
 * a second call throws.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class ShipperConfirmExpressFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ShipperConfirmExpressFragment target;

    /**
     * These views received click listeners and are kept only so unbind can remove them. The
     * fragment's own fields are nulled first, so unbind can't reach the views through them.
     */
    private View backRlView;
    private View tvCopyView;
    private View tvExpressCompanyView;
    private View ivScanView;
    private View tvPostView;

    /**
     * source is the root of the inflated fragment layout, and every id is searched for beneath it.
     * A missing id fails with an exception that carries the quoted field description.
     */
    public ShipperConfirmExpressFragment_ViewBinding(final ShipperConfirmExpressFragment target, View source) {
        this.target = target;

        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        // For a view that is both a field and a click target, the lookup and the cast are separate
        // steps so the untyped view can be kept for unbind.
        view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
        target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
        backRlView = view;
        // The debouncing listener drops a click that comes too soon after another, so a double tap
        // on back or post reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'click'");
        target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.addressRv = Utils.findRequiredViewAsType(source, R.id.addressRv, "field 'addressRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvExpressCompany, "field 'tvExpressCompany' and method 'click'");
        target.tvExpressCompany = Utils.castView(view, R.id.tvExpressCompany, "field 'tvExpressCompany'", TextView.class);
        tvExpressCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.llExpressCompany = Utils.findRequiredViewAsType(source, R.id.llExpressCompany, "field 'llExpressCompany'", LinearLayout.class);
        target.etExpressNumber = Utils.findRequiredViewAsType(source, R.id.etExpressNumber, "field 'etExpressNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'click'");
        target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etMemo = Utils.findRequiredViewAsType(source, R.id.etMemo, "field 'etMemo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'click'");
        target.tvPost = Utils.castView(view, R.id.tvPost, "field 'tvPost'", TextView.class);
        tvPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tvAddressHint, "field 'tvAddressHint'", TextView.class);
    }

    @Override
    public void unbind() {
        ShipperConfirmExpressFragment target = this.target;
        // Rejects a second unbind, which would otherwise find the stored listener views already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.backRl = null;
        target.tvTitle = null;
        target.tvCopy = null;
        target.addressRv = null;
        target.tvExpressCompany = null;
        target.llExpressCompany = null;
        target.etExpressNumber = null;
        target.ivScan = null;
        target.etMemo = null;
        target.tvPost = null;
        target.tvAddressHint = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, which
        // the view would otherwise keep holding.
        backRlView.setOnClickListener(null);
        backRlView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        tvExpressCompanyView.setOnClickListener(null);
        tvExpressCompanyView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        tvPostView.setOnClickListener(null);
        tvPostView = null;
    }
}
