/*
 * Binds the views of another fragment's layout to its fields with ButterKnife and sends clicks on
 * four filter rows to its click method. The constructor finds each id in the given root, casts the
 * view to the field's type and assigns it. The clickable rows also get a debouncing listener.
 * unbind() nulls every field and then removes the listeners. It throws if it is called a second
 * time, so each instance serves one bind and one unbind.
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

public class NormalPackNowFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Setting it to null in unbind() is what marks the binding as cleared.
   */
  private NormalPackNowFragment target;

  /**
   * Own references to the four clickable rows. They let unbind() remove the listeners after the
   * fragment's fields have been nulled.
   */
  private View performanceFilterLayoutView;
  private View attributesFilterLayoutView;
  private View modelFilterLayoutView;
  private View levelFilterLayoutView;

  /**
   * Must be given a root view that contains every id below. If one is missing or has another
   * class, the lookup throws, and the message includes the field description.
   */
  @UiThread
  public NormalPackNowFragment_ViewBinding(final NormalPackNowFragment target, View source) {
    this.target = target;

    // One scratch variable serves all four clickable rows. Each row is assigned to it in turn,
    // stored, and given its listener.
    View view;
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    // The lookup is untyped so the same View can be kept for unbinding. The fragment's field
    // receives it cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout' and method 'click'");
    target.performanceFilterLayout = Utils.castView(view, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    performanceFilterLayoutView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four rows call the same method, so the view passed in is the only way click knows
        // which row was tapped.
        target.click(clickedView);
      }
    });
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    // The time row, like the sort row further down, is bound without a listener here.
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
    // The level row gets the same listener pattern as the model row above it. Its raw view is kept
    // for unbind().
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
    // The refresh layout, list and header must match these exact classes. The list here is an
    // ExpandableListView bound under the id listview.
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ExpandableListView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.tvAllEmptyData = Utils.findRequiredViewAsType(source, R.id.tvAllEmptyData, "field 'tvAllEmptyData'", TextView.class);
  }

  /**
   * Undoes the constructor: first the fragment's view fields, then the listeners on the four rows.
   */
  @Override
  @CallSuper
  public void unbind() {
    NormalPackNowFragment target = this.target;
    // Guards against a repeated call. The second call sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the binding counts as cleared even if a later step fails.
    this.target = null;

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

    // Removing each listener breaks the link from the view back to the fragment, which the
    // listener captured when it was created.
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
