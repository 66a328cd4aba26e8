/*
 * Binds the views of a fragment's layout to that fragment's fields and routes clicks on four
 * filter rows to its click method, using ButterKnife. The constructor looks up each view by id in
 * the given root, casts it to the field's type and assigns it. Four of the filter rows also get a
 * debouncing listener. unbind() clears every field and then detaches those listeners. unbind() may
 * run only once per binding, so an instance covers a single attach-to-detach cycle of the
 * fragment.
 */
package sales.guma.yx.goomasales.ui.offerprice;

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

public class NormalPackHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(). A null value marks this binding as already cleared.
   */
  private NormalPackHistoryFragment target;

  /**
   * The four clickable filter rows are kept here as well as on the fragment. unbind() nulls the
   * fragment's fields first, so it still needs these references to remove the listeners.
   */
  private View performanceFilterLayoutView;
  private View modelFilterLayoutView;
  private View levelFilterLayoutView;
  private View attributesFilterLayoutView;

  /**
   * Needs a view tree that contains every id listed below. A missing id or a view of the wrong
   * class makes the lookup throw, and the description string names the field it was meant for.
   */
  @UiThread
  public NormalPackHistoryFragment_ViewBinding(final NormalPackHistoryFragment target, View source) {
    this.target = target;

    // Scratch reference that is reused for each clickable row, so the same view object can be both
    // cast into a field and given a listener.
    View view;
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    // The row is looked up untyped first and cast in the next step. Keeping the raw View lets it
    // be stored and given a listener, while the fragment gets the LinearLayout.
    view = Utils.findRequiredView(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout' and method 'click'");
    target.performanceFilterLayout = Utils.castView(view, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    performanceFilterLayoutView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four rows call the same method, so click can tell them apart only through the view
        // passed in.
        target.click(clickedView);
      }
    });
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    // The time and sort rows are bound as fields only. No listener is set on them here, so any
    // click handling they have must be added elsewhere.
    target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    modelFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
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
    target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
    target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
    target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    attributesFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.tvTopHint = Utils.findRequiredViewAsType(source, R.id.tvTopHint, "field 'tvTopHint'", TextView.class);
    // The header and refresh layout come from the SmartRefresh library. Their ids must resolve to
    // exactly these classes, or the cast fails.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.eListView = Utils.findRequiredViewAsType(source, R.id.eListView, "field 'eListView'", ExpandableListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Releases the fragment and its views so that the binding's listeners and the fragment no longer
   * hold each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    NormalPackHistoryFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a failure later in this method leaves the
    // binding marked as cleared.
    this.target = null;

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

    // Each anonymous listener captured the fragment. If the listeners stayed attached, the
    // detached views would keep the fragment reachable.
    performanceFilterLayoutView.setOnClickListener(null);
    performanceFilterLayoutView = null;
    modelFilterLayoutView.setOnClickListener(null);
    modelFilterLayoutView = null;
    levelFilterLayoutView.setOnClickListener(null);
    levelFilterLayoutView = null;
    attributesFilterLayoutView.setOnClickListener(null);
    attributesFilterLayoutView = null;
  }
}
