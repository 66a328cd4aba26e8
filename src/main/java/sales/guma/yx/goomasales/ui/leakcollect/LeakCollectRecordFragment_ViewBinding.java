/*
 * Fills the record fragment's fields with views found under a root view: filter-bar labels and
 * arrows, six filter layouts, a SmartRefreshLayout with its MaterialHeader, an ExpandableListView
 * and an empty-data label. Taps on four of the filter layouts (performance, attributes, model,
 * level) go to the fragment's click method, which must tell them apart by the clicked view. The
 * time and sort layouts are bound without a listener. The constructor runs once against an
 * inflated layout, and unbind runs at most once to undo every assignment and listener.
 */
package sales.guma.yx.goomasales.ui.leakcollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;

/**
 * Holds the fragment until unbind, plus the four clickable views needed to remove their listeners
 * afterwards.
 */
public class LeakCollectRecordFragment_ViewBinding implements Unbinder {
    private LeakCollectRecordFragment target;

    private View performanceFilterLayoutView;
    private View attributesFilterLayoutView;
    private View modelFilterLayoutView;
    private View levelFilterLayoutView;

    @UiThread
    public LeakCollectRecordFragment_ViewBinding(final LeakCollectRecordFragment target, View source) {
        this.target = target;

        View view;
        target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
        target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
        // Each clickable layout is found, cast to LinearLayout, saved for unbind, and then given a
        // debounced listener, in that order. The saved view is the one unbind later detaches.
        view = Utils.findRequiredView(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout' and method 'click'");
        target.performanceFilterLayout = Utils.castView(view, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
        performanceFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
        target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
        // Bound only as a field. Nothing here attaches a click listener to it, so taps on it do
        // not reach click through this binding. The same holds for sortFilterLayout.
        target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
        target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
        attributesFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
        target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
        target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
        modelFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.levelFilterLayout, "field 'levelFilterLayout' and method 'click'");
        target.levelFilterLayout = Utils.castView(view, R.id.levelFilterLayout, "field 'levelFilterLayout'", LinearLayout.class);
        levelFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
        target.sortFilterLayout = Utils.findRequiredViewAsType(source, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
        // Library view types are cast-checked like platform ones, so a layout that uses a
        // different class under this id throws at construction.
        target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
        // The list is an ExpandableListView, so whatever code fills it must supply an expandable
        // adapter rather than a plain one.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ExpandableListView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.tvAllEmptyData = Utils.findRequiredViewAsType(source, R.id.tvAllEmptyData, "field 'tvAllEmptyData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeakCollectRecordFragment target = this.target;
        // Same guard as the activity binding: a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset here, so a fragment view used after
        // unbind shows up as a null dereference rather than a stale view.
        target.tvPerformance = null;
        target.ivPerformance = null;
        target.performanceFilterLayout = null;
        target.tvTimeHint = null;
        target.ivTimeArrow = null;
        target.timeFilterLayout = null;
        target.attributesFilterLayout = null;
        target.tvType = null;
        target.ivType = null;
        target.tvLevel = null;
        target.ivLevel = null;
        target.tvAttributes = null;
        target.ivAttributes = null;
        target.modelFilterLayout = null;
        target.levelFilterLayout = null;
        target.tvSort = null;
        target.ivSort = null;
        target.sortFilterLayout = null;
        target.sRefreshLayout = null;
        target.listview = null;
        target.header = null;
        target.tvAllEmptyData = null;

        // The four listeners are removed through the saved references, not the nulled fields. Each
        // view's reference is then dropped so the binding keeps nothing from the old layout.
        performanceFilterLayoutView.setOnClickListener(null);
        performanceFilterLayoutView = null;
        attributesFilterLayoutView.setOnClickListener(null);
        attributesFilterLayoutView = null;
        modelFilterLayoutView.setOnClickListener(null);
        modelFilterLayoutView = null;
        levelFilterLayoutView.setOnClickListener(null);
        levelFilterLayoutView = null;
    }
}
