/*
 * Finds the activity's views under a given root view, stores each in a field of the activity, and
 * connects four of them (backRl, ivService, modelFilterLayout and levelFilterLayout) to the
 * activity's onViewClicked method through debounced click listeners. The constructor has to run
 * once the activity's layout is in place, because every lookup is required and fails on a missing
 * id or a wrong view class. The four clickable views are also kept in this object so that unbind
 * can detach their listeners. unbind clears every bound field on the activity and can succeed only
 * once.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;

/**
 * Keeps the activity until unbind sets this field to null, and that null is how a second unbind
 * call is detected.
 */
public class DirectMatchConfirmActy_ViewBinding implements Unbinder {
  private DirectMatchConfirmActy target;

  /**
   * Saved apart from target.backRl so that unbind can still reach this view to remove its listener
   * after the activity's field has been nulled.
   */
  private View backRlView;

  private View ivServiceView;

  private View modelFilterLayoutView;

  private View levelFilterLayoutView;

  /**
   * Searches from the window's decor view, so lookups cover the whole activity window; binding
   * before the content view is set would leave the required views unfound and throw.
   */
  public DirectMatchConfirmActy_ViewBinding(DirectMatchConfirmActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted description in its message when the id is absent,
   * and castView throws when the view found is not of the stated class, so one layout mismatch
   * aborts the whole binding.
   */
  public DirectMatchConfirmActy_ViewBinding(final DirectMatchConfirmActy target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // The description names both the field and onViewClicked, so a missing backRl is reported
    // against the field and the click binding together.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // A debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables clicks, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, which lets the single onViewClicked handler tell the four
        // clickable sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivTitleSearch = Utils.findRequiredViewAsType(source, R.id.ivTitleSearch, "field 'ivTitleSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'onViewClicked'");
    target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.searchRl, "field 'searchRl'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    // The performance, time, sort and attributes filter layouts are only bound here, with no click
    // listener attached.
    target.performanceFilterLayout = Utils.findRequiredViewAsType(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'onViewClicked'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    modelFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.levelFilterLayout, "field 'levelFilterLayout' and method 'onViewClicked'");
    target.levelFilterLayout = Utils.castView(view, R.id.levelFilterLayout, "field 'levelFilterLayout'", LinearLayout.class);
    levelFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.sortFilterLayout = Utils.findRequiredViewAsType(source, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
    target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
    target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
    target.attributesFilterLayout = Utils.findRequiredViewAsType(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DirectMatchConfirmActy target = this.target;
    // A second unbind throws instead of passing silently, because target is already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before nulling fields means a failure partway through still
    // marks the binding as used.
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivTitleSearch = null;
    target.ivService = null;
    target.searchRl = null;
    target.titleLayout = null;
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
    target.llSelect = null;
    target.header = null;
    target.tvOrderCount = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Uses the saved views rather than the activity's fields, which were just nulled; removing the
    // anonymous listeners drops their hold on the activity so it can be collected.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    modelFilterLayoutView.setOnClickListener(null);
    modelFilterLayoutView = null;
    levelFilterLayoutView.setOnClickListener(null);
    levelFilterLayoutView = null;
  }
}
