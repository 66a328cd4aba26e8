/*
 * Wires OptimPackActivity's view fields to the views in its layout and routes clicks on ten views
 * to the activity's click method. The one-argument constructor searches from the window's decor
 * view, so it must run after the content view is set. Each required lookup fails with an exception
 * naming the field if the id is absent or the view has the wrong type. Clickable views are also
 * kept in private fields so that unbind can detach their listeners, including the two that have no
 * field on the activity. unbind clears every field it set and may be called only once.
 */
package sales.guma.yx.goomasales.ui.optimization;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import sales.guma.yx.goomasales.R;

public class OptimPackActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared, which is what unbind
     * checks.
     */
    private OptimPackActivity target;

    /**
     * Each of these holds a view that got a click listener, so unbind can remove that listener
     * without looking the view up again.
     */
    private View modelFilterLayoutView;
    private View levelFilterLayoutView;
    private View attributesFilterLayoutView;
    private View ivSearchView;
    private View ivLeftView;
    private View quoteFilterLayoutView;
    private View tvOfficalView;
    private View tvGoodView;
    private View tvRuleView;
    private View ivRightView;

    public OptimPackActivity_ViewBinding(OptimPackActivity target) {
        // Uses the whole window's view tree as the search root; binding against a different root
        // goes through the two-argument constructor.
        this(target, target.getWindow().getDecorView());
    }

    public OptimPackActivity_ViewBinding(OptimPackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and casts it, throwing with the
        // quoted field description if the view is missing or of another type.
        target.tvTotalHint = Utils.findRequiredViewAsType(source, R.id.tvTotalHint, "field 'tvTotalHint'", TextView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.headRv = Utils.findRequiredViewAsType(source, R.id.headRv, "field 'headRv'", RecyclerView.class);
        target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
        target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
        target.performanceFilterLayout = Utils.findRequiredViewAsType(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
        target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
        target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
        target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        // Reused for every view that needs both a field and a click listener, so the raw View can
        // be kept after the typed field is assigned.
        View view;
        // Looking up and casting in two steps keeps the untyped view for the listener and the
        // private field, while the activity gets the typed LinearLayout.
        view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
        target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
        modelFilterLayoutView = view;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // handled, so quick double taps reach click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener forwards the tapped view to the same click method on the
                // activity, which receives it as its argument.
                target.click(p0);
            }
        });
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.levelFilterLayout, "field 'levelFilterLayout' and method 'click'");
        target.levelFilterLayout = Utils.castView(view, R.id.levelFilterLayout, "field 'levelFilterLayout'", LinearLayout.class);
        levelFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
        // sortFilterLayout, like performanceFilterLayout and timeFilterLayout, gets only a field
        // here and no click listener.
        target.sortFilterLayout = Utils.findRequiredViewAsType(source, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
        target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
        target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
        target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
        attributesFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'click'");
        target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Plain field lookups for the app bar, the refresh container, the list and its empty-state
        // text.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ClassicsFooter.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Hour, minute and second text views are bound as separate fields.
        target.tvTimeStatus = Utils.findRequiredViewAsType(source, R.id.tvTimeStatus, "field 'tvTimeStatus'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        target.tvQuoteType = Utils.findRequiredViewAsType(source, R.id.tvQuoteType, "field 'tvQuoteType'", TextView.class);
        target.ivQuoteType = Utils.findRequiredViewAsType(source, R.id.ivQuoteType, "field 'ivQuoteType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.quoteFilterLayout, "field 'quoteFilterLayout' and method 'click'");
        target.quoteFilterLayout = Utils.castView(view, R.id.quoteFilterLayout, "field 'quoteFilterLayout'", LinearLayout.class);
        quoteFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOffical, "field 'tvOffical' and method 'click'");
        target.tvOffical = Utils.castView(view, R.id.tvOffical, "field 'tvOffical'", TextView.class);
        tvOfficalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGood, "field 'tvGood' and method 'click'");
        target.tvGood = Utils.castView(view, R.id.tvGood, "field 'tvGood'", TextView.class);
        tvGoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // tvRule is bound only for its click; the description says "method 'click'" because the
        // activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tvRule, "method 'click'");
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // ivRight is likewise click-only, with its view kept solely so unbind can clear the
        // listener.
        view = Utils.findRequiredView(source, R.id.ivRight, "method 'click'");
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OptimPackActivity target = this.target;
        // A second call throws instead of silently passing, because target was set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a failure partway through still leaves this
        // binder marked as unbound.
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views.
        target.tvTotalHint = null;
        target.collapsingToolbarLayout = null;
        target.headRv = null;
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
        target.ivSearch = null;
        target.appBarLayout = null;
        target.header = null;
        target.recyclerView = null;
        target.tvEmpty = null;
        target.footerView = null;
        target.smartRefreshLayout = null;
        target.ivLeft = null;
        target.tvTimeStatus = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.rlTop = null;
        target.tvQuoteType = null;
        target.ivQuoteType = null;
        target.quoteFilterLayout = null;
        target.tvOffical = null;
        target.tvGood = null;

        // Removing each listener releases the anonymous listener, which captures target, from the
        // view; each stored view is then nulled.
        modelFilterLayoutView.setOnClickListener(null);
        modelFilterLayoutView = null;
        levelFilterLayoutView.setOnClickListener(null);
        levelFilterLayoutView = null;
        attributesFilterLayoutView.setOnClickListener(null);
        attributesFilterLayoutView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        quoteFilterLayoutView.setOnClickListener(null);
        quoteFilterLayoutView = null;
        tvOfficalView.setOnClickListener(null);
        tvOfficalView = null;
        tvGoodView.setOnClickListener(null);
        tvGoodView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        // ivRight is cleared like the rest, even though the activity never had a field for it.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
