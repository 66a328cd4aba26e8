/*
 * ButterKnife binding that fills the activity's view fields from a layout and routes clicks on six
 * of those views to the activity's onViewClicked. The constructor looks up each view by id in the
 * source view, casts it, and assigns it to the matching field of the target. For the clickable
 * views it also keeps its own reference, so that unbind can detach their listeners. unbind clears
 * every bound field and listener and may be called only once, after construction has succeeded.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

public class DirectMatchOrderDetailActy_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private DirectMatchOrderDetailActy target;

    /**
     * Only the six clickable views are kept here, because unbind must reach them to remove their
     * listeners; the other views need no reference of their own.
     */
    private View backRlView;
    private View ivServiceView;
    private View ivCopyView;
    private View tvDisAgreeView;
    private View tvAgreeView;
    private View ivImeiCopyView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public DirectMatchOrderDetailActy_ViewBinding(DirectMatchOrderDetailActy target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws, and the quoted
     * description names the field in that error.
     */
    public DirectMatchOrderDetailActy_ViewBinding(final DirectMatchOrderDetailActy target, View source) {
        this.target = target;
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        // A view that is both a field and a click source is found once, cast into the target
        // field, and then stored locally for unbind before it gets its listener.
        View view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
        target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
        backRlView = view;
        // The debouncing listener drops a rapid repeat tap, so onViewClicked does not run twice
        // for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same handler with the clicked view, so onViewClicked
                // must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'onViewClicked'");
        target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
        ivServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
        target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBarView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'onViewClicked'");
        target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
        ivCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no cast, so any view class under this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvReferPriceHint = Utils.findRequiredViewAsType(source, R.id.tvReferPriceHint, "field 'tvReferPriceHint'", TextView.class);
        target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
        target.tvMatchPriceHint = Utils.findRequiredViewAsType(source, R.id.tvMatchPriceHint, "field 'tvMatchPriceHint'", TextView.class);
        target.tvMatchPrice = Utils.findRequiredViewAsType(source, R.id.tvMatchPrice, "field 'tvMatchPrice'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvDisAgree, "field 'tvDisAgree' and method 'onViewClicked'");
        target.tvDisAgree = Utils.castView(view, R.id.tvDisAgree, "field 'tvDisAgree'", TextView.class);
        tvDisAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.buttonLl = Utils.findRequiredViewAsType(source, R.id.buttonLl, "field 'buttonLl'", LinearLayout.class);
        target.inspectGoodLl = Utils.findRequiredViewAsType(source, R.id.inspectGoodLl, "field 'inspectGoodLl'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // tvDelete and tvChange are bound without click listeners here, so any click handling for
        // them happens elsewhere.
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
        target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
        target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'onViewClicked'");
        target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
        ivImeiCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llImei = Utils.findRequiredViewAsType(source, R.id.llImei, "field 'llImei'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied and then nulled before the work is done, so a second call hits the
        // check below and throws instead of clearing again.
        DirectMatchOrderDetailActy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding view references once it is unbound.
        target.llStatus = null;
        target.ivLeft = null;
        target.backRl = null;
        target.tvTitle = null;
        target.ivService = null;
        target.titleLayout = null;
        target.llTop = null;
        target.tvStatusStr = null;
        target.tvCountDownTime = null;
        target.tvLevel = null;
        target.tvPhoneName = null;
        target.ratingBar = null;
        target.tvSkuName = null;
        target.tvOrderId = null;
        target.ivCopy = null;
        target.line = null;
        target.tvReferPriceHint = null;
        target.tvReferPrice = null;
        target.tvMatchPriceHint = null;
        target.tvMatchPrice = null;
        target.priceLayout = null;
        target.tvDisAgree = null;
        target.tvAgree = null;
        target.buttonLl = null;
        target.inspectGoodLl = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.tvDelete = null;
        target.tvChange = null;
        target.llButton = null;
        target.tvImei = null;
        target.ivImeiCopy = null;
        target.llImei = null;

        // The anonymous listeners capture the target, so they are removed to break the link from
        // the views back to the activity before the local references are dropped.
        backRlView.setOnClickListener(null);
        backRlView = null;
        ivServiceView.setOnClickListener(null);
        ivServiceView = null;
        ivCopyView.setOnClickListener(null);
        ivCopyView = null;
        tvDisAgreeView.setOnClickListener(null);
        tvDisAgreeView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
        ivImeiCopyView.setOnClickListener(null);
        ivImeiCopyView = null;
    }
}
