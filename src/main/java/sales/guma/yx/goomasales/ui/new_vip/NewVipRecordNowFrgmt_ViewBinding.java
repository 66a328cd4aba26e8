/*
 * Connects NewVipRecordNowFrgmt's view fields to the views in its layout and routes taps on four
 * filter layouts to the fragment's click method. It binds the same views as the history binding
 * except tvTopHint, which this layout does not need to contain. The constructor resolves each id
 * in the source view, assigns the result to the fragment and attaches debouncing listeners. unbind
 * reverses this once: it clears the fragment's fields and detaches the four listeners, and it
 * throws on a second call.
 */
package sales.guma.yx.goomasales.ui.new_vip;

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

public class NewVipRecordNowFrgmt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  private NewVipRecordNowFrgmt target;

  /**
   * The four views kept here are exactly those given click listeners, so unbind can reach them
   * after the fragment's fields are nulled.
   */
  private View performanceFilterView;

  private View attributesFilterView;

  private View modelFilterView;

  private View levelFilterView;

  @UiThread
  public NewVipRecordNowFrgmt_ViewBinding(final NewVipRecordNowFrgmt target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is missing
    // from source or the view has the wrong type. A layout edit that removes or retypes one of
    // these views therefore fails as soon as the fragment binds.
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    // Looked up as plain View so the same instance can be cast into the field and also hold the
    // listener below.
    view = Utils.findRequiredView(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout' and method 'click'");
    target.performanceFilterLayout = Utils.castView(view, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    performanceFilterView = view;
    // Rapid repeat taps are dropped by the debouncing listener. Every clickable layout forwards
    // the tapped view to the same click method, so the view passed in is what distinguishes the
    // four filters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    // timeFilterLayout, like sortFilterLayout further down, gets only a field assignment and no
    // listener.
    target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
    target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    attributesFilterView = view;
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
    modelFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.levelFilterLayout, "field 'levelFilterLayout' and method 'click'");
    target.levelFilterLayout = Utils.castView(view, R.id.levelFilterLayout, "field 'levelFilterLayout'", LinearLayout.class);
    levelFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.sortFilterLayout = Utils.findRequiredViewAsType(source, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
    // Refresh layout, list, header and empty-data text are bound as fields only.
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.tvAllEmptyData = Utils.findRequiredViewAsType(source, R.id.tvAllEmptyData, "field 'tvAllEmptyData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVipRecordNowFrgmt target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields, so the binding stops referencing the fragment.
    this.target = null;

    // Clearing every bound field lets the fragment outlive its view without holding the old views.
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

    // The listeners capture target, so each is removed before its view reference is dropped;
    // otherwise the views would still reach the fragment.
    performanceFilterView.setOnClickListener(null);
    performanceFilterView = null;
    attributesFilterView.setOnClickListener(null);
    attributesFilterView = null;
    modelFilterView.setOnClickListener(null);
    modelFilterView = null;
    levelFilterView.setOnClickListener(null);
    levelFilterView = null;
  }
}
