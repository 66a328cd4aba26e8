/*
 * Connects MicroPopShipperListActy to its layout. The constructor looks up every id under the
 * source view, casts each one to its field's type and writes it into the activity's
 * package-visible fields. It also attaches debounced click listeners to backRl, ivTitleSearch and
 * ivService that call the activity's click method. unbind undoes all of this: it nulls every field
 * and removes the three listeners. It may run only once, because the cleared target field is what
 * marks the binding as released.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sales.guma.yx.goomasales.R;

/**
 * ButterKnife.bind(Activity) finds this class by the activity's class name plus the _ViewBinding
 * suffix and calls the one-argument constructor.
 */
public class MicroPopShipperListActy_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private MicroPopShipperListActy target;

    /**
     * The clickable views are kept here as well, because unbind nulls the activity's fields before
     * it removes the listeners.
     */
    private View backRlView;
    private View ivTitleSearchView;
    private View ivServiceView;

    public MicroPopShipperListActy_ViewBinding(MicroPopShipperListActy target) {
        // Uses the window's decor view as the search root, so it must be called after
        // setContentView or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MicroPopShipperListActy_ViewBinding(final MicroPopShipperListActy target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view has another type; the quoted text names the field in that error.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        View view;
        // Looking up and casting happen in two steps because the same view is needed as the field,
        // as the listener host and as the stored reference for unbind.
        view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
        target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
        backRlView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been reset on the main thread, so a fast double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so the activity's click method can choose its action
                // by the view's id.
                target.click(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivTitleSearch, "field 'ivTitleSearch' and method 'click'");
        target.ivTitleSearch = Utils.castView(view, R.id.ivTitleSearch, "field 'ivTitleSearch'", ImageView.class);
        ivTitleSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'click'");
        target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
        ivServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.searchRl = Utils.findRequiredViewAsType(source, R.id.searchRl, "field 'searchRl'", LinearLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        // Declared as a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
        target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
        target.performanceFilterLayout = Utils.findRequiredViewAsType(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
        target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
        target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
        target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.modelFilterLayout = Utils.findRequiredViewAsType(source, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.levelFilterLayout = Utils.findRequiredViewAsType(source, R.id.levelFilterLayout, "field 'levelFilterLayout'", LinearLayout.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
        target.sortFilterLayout = Utils.findRequiredViewAsType(source, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
        target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
        target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
        target.attributesFilterLayout = Utils.findRequiredViewAsType(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
        target.tvQuoteType = Utils.findRequiredViewAsType(source, R.id.tvQuoteType, "field 'tvQuoteType'", TextView.class);
        target.ivQuoteType = Utils.findRequiredViewAsType(source, R.id.ivQuoteType, "field 'ivQuoteType'", ImageView.class);
        target.quoteFilterLayout = Utils.findRequiredViewAsType(source, R.id.quoteFilterLayout, "field 'quoteFilterLayout'", LinearLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", RelativeLayout.class);
        // If any required id is missing, the constructor throws partway through, and the fields
        // set before that point stay assigned.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Read into a local variable so the field can be cleared first while the activity's fields
        // are still reachable.
        MicroPopShipperListActy target = this.target;
        if (target == null) {
            // A second call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the view hierarchy be collected once the activity no
        // longer holds it.
        target.ivLeft = null;
        target.backRl = null;
        target.tvTitle = null;
        target.ivTitleSearch = null;
        target.ivService = null;
        target.searchRl = null;
        target.titleLayout = null;
        target.line = null;
        target.tvData = null;
        target.ivArrow = null;
        target.llData = null;
        target.tabLayout = null;
        target.tvPerformance = null;
        target.ivPerformance = null;
        target.performanceFilterLayout = null;
        target.tvTimeHint = null;
        target.ivTimeArrow = null;
        target.timeFilterLayout = null;
        target.tvType = null;
        target.ivType = null;
        target.modelFilterLayout = null;
        target.tvLevel = null;
        target.ivLevel = null;
        target.levelFilterLayout = null;
        target.tvSort = null;
        target.ivSort = null;
        target.sortFilterLayout = null;
        target.tvAttributes = null;
        target.ivAttributes = null;
        target.attributesFilterLayout = null;
        target.tvQuoteType = null;
        target.ivQuoteType = null;
        target.quoteFilterLayout = null;
        target.ivSearch = null;
        target.llSelect = null;
        target.viewpager = null;

        // Listeners are removed through the stored views because target.backRl and the other
        // fields were nulled above.
        backRlView.setOnClickListener(null);
        backRlView = null;
        ivTitleSearchView.setOnClickListener(null);
        ivTitleSearchView = null;
        ivServiceView.setOnClickListener(null);
        ivServiceView = null;
    }
}
