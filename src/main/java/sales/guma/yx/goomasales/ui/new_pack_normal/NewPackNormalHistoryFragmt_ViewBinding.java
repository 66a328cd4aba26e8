/*
 * Finds the fragment's top hint, filter bar, refresh layout, list and empty-state views in the
 * inflated source view and assigns them to the fragment's fields. Clicks on the performance,
 * attributes, model and level filter layouts are forwarded to the fragment's click method. Those
 * four views are also held here so unbind can strip their listeners. unbind is single-use and
 * leaves every fragment field the constructor assigned set to null.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;

public class NewPackNormalHistoryFragmt_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. unbind sets it to null, so a repeated unbind is detected by
   * the null.
   */
  private NewPackNormalHistoryFragmt target;

  /**
   * Stored only so unbind can clear the performance filter's listener. The following three fields
   * serve the attributes, model and level filters the same way.
   */
  private View performanceFilterLayoutView;

  private View attributesFilterLayoutView;

  private View modelFilterLayoutView;

  private View levelFilterLayoutView;

  /**
   * Must be called on the UI thread with a source view that contains every id listed. A missing
   * id, or a view of the wrong class for a typed lookup, throws with the quoted field text in the
   * message.
   */
  @UiThread
  public NewPackNormalHistoryFragmt_ViewBinding(final NewPackNormalHistoryFragmt target,
      View source) {
    this.target = target;

    View view;
    // tvTopHint is the one view bound here that the other fragment binding lacks.
    target.tvTopHint = Utils.findRequiredViewAsType(source, R.id.tvTopHint, "field 'tvTopHint'", TextView.class);
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    // The description mentions both the field and the click method, so an error identifies the
    // broken binding. The untyped view is cast afterwards so the same instance also gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout' and method 'click'");
    target.performanceFilterLayout = Utils.castView(view, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    performanceFilterLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step runs on the
    // main thread, so a quick double tap reaches click once. The tapped view is passed on so click
    // can tell the filters apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    // The time filter layout is bound as a field only. No click listener is attached to it here.
    target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
    target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    attributesFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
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
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    // The sort filter layout, like the time filter, has no listener attached here.
    target.sortFilterLayout = Utils.findRequiredViewAsType(source, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    // This is the last required lookup. Any id missing earlier has already stopped construction
    // with an exception.
    target.tvAllEmptyData = Utils.findRequiredViewAsType(source, R.id.tvAllEmptyData, "field 'tvAllEmptyData'", TextView.class);
  }

  /**
   * Calling this twice throws IllegalStateException, because target is nulled before any view
   * field is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewPackNormalHistoryFragmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the fragment from holding the old view tree after its view is
    // gone.
    target.tvTopHint = null;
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
    target.recyclerView = null;
    target.header = null;
    target.tvAllEmptyData = null;

    // The anonymous listeners hold target, so detaching them removes the views' path back to the
    // fragment.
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
