/*
 * Looks up the fragment's views in a given root view and stores them in the fragment's fields. It
 * also attaches debounced click listeners to the performance, model, level and attributes filter
 * layouts, and all four forward to the fragment's single click(View) method. Time and sort are
 * bound as fields but get no listener. The binding keeps the fragment and the four clicked views
 * until unbind(), which nulls every field, removes those listeners and turns any second unbind()
 * into an exception.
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

public class LeakRecordHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null is the marker that bindings were already
   * cleared.
   */
  private LeakRecordHistoryFragment target;

  /**
   * These four hold the same objects as the matching layout fields, kept here so unbind() can
   * still remove their listeners after the fragment's fields are nulled.
   */
  private View performanceFilterClickView;
  private View modelFilterClickView;
  private View levelFilterClickView;
  private View attributesFilterClickView;

  /**
   * Must run on the UI thread. Every lookup is required, so an id missing from source, or a view
   * of the wrong class, fails with an exception that carries the quoted field description.
   */
  @UiThread
  public LeakRecordHistoryFragment_ViewBinding(final LeakRecordHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    // Each clickable layout is fetched once as a plain View so the same reference can be cast for
    // the field, remembered for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout' and method 'click'");
    target.performanceFilterLayout = Utils.castView(view, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    performanceFilterClickView = view;
    // ButterKnife's debouncing listener drops a click that lands while an earlier one is still
    // being dispatched, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so the fragment has to tell the filters apart
        // by the passed view's id.
        target.click(p0);
      }
    });
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    // timeFilterLayout is bound as a field only, so any click handling for the time filter is not
    // set up by this binding.
    target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    modelFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.levelFilterLayout, "field 'levelFilterLayout' and method 'click'");
    target.levelFilterLayout = Utils.castView(view, R.id.levelFilterLayout, "field 'levelFilterLayout'", LinearLayout.class);
    levelFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    // sortFilterLayout is likewise bound without a listener.
    target.sortFilterLayout = Utils.findRequiredViewAsType(source, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
    target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
    target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
    target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    attributesFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.tvTopHint = Utils.findRequiredViewAsType(source, R.id.tvTopHint, "field 'tvTopHint'", TextView.class);
    // The lookup casts to MaterialHeader, so the layout's header element must be that class or
    // binding fails here.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.eListView = Utils.findRequiredViewAsType(source, R.id.eListView, "field 'eListView'", ExpandableListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Calling this a second time throws IllegalStateException because target was set to null on the
   * first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    LeakRecordHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even though the local copy is used below, no later
    // call can get past the null check.
    this.target = null;

    // Nulling the fields stops the fragment from holding onto its old view tree after the views
    // are released.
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
    target.tvTopHint = null;
    target.header = null;
    target.eListView = null;
    target.tvEmpty = null;
    target.sRefreshLayout = null;

    // Removing listeners drops the anonymous listeners, each of which captures the fragment
    // through target.
    performanceFilterClickView.setOnClickListener(null);
    performanceFilterClickView = null;
    modelFilterClickView.setOnClickListener(null);
    modelFilterClickView = null;
    levelFilterClickView.setOnClickListener(null);
    levelFilterClickView = null;
    attributesFilterClickView.setOnClickListener(null);
    attributesFilterClickView = null;
  }
}
