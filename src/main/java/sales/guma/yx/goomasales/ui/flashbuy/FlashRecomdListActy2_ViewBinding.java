/*
 * Connects the view fields of FlashRecomdListActy2 to the views in a root view and sends clicks on
 * seven of them to the activity's click(View). The constructor looks up each id under the source
 * view, checks its type, stores it in the matching target field, and attaches a click listener
 * where one is needed. It also keeps its own reference to each clickable view, so unbind() can
 * detach those listeners later. unbind() sets every bound field back to null and drops the target,
 * so a second call is rejected. Binding needs the layout to be inflated already, because a view
 * that cannot be found makes construction fail.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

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

public class FlashRecomdListActy2_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value here means the bindings were already cleared.
   */
  private FlashRecomdListActy2 target;

  /**
   * Each view field like this one keeps a view that received a click listener, so unbind() can
   * remove it. The names are used as they stand and do not follow the order of the fields.
   */
  private View view7fa5;

  private View view7f15;

  private View view7eec;

  private View view7ee9;

  private View view7d61;

  private View view7fc5;

  private View view7eb7;

  public FlashRecomdListActy2_ViewBinding(FlashRecomdListActy2 target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FlashRecomdListActy2_ViewBinding(final FlashRecomdListActy2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description is used in that error message.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Clickable views are looked up and cast in two steps, because the uncast view is also kept
    // for unbind().
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view7fa5 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession. All seven
    // listeners call the same target.click, so that method must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
    target.tvTimeStatus = Utils.findRequiredViewAsType(source, R.id.tvTimeStatus, "field 'tvTimeStatus'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.tvTotalHint = Utils.findRequiredViewAsType(source, R.id.tvTotalHint, "field 'tvTotalHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNormalPack, "field 'tvNormalPack' and method 'click'");
    target.tvNormalPack = Utils.castView(view, R.id.tvNormalPack, "field 'tvNormalPack'", TextView.class);
    view7eec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Layout ids written with underscores, such as tv_performance, are bound to camel-case fields
    // such as tvPerformance.
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    target.performanceFilterLayout = Utils.findRequiredViewAsType(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    view7ee9 = view;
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
    // levelFilterLayout goes into view7f15 even though view7ee9 is declared second; each view
    // field pairs with one id, whatever the order.
    view7f15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    // sortFilterLayout, performanceFilterLayout and timeFilterLayout are bound without a listener,
    // so clicks on them never reach target.click here.
    target.sortFilterLayout = Utils.findRequiredViewAsType(source, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
    target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
    target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
    target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    view7fc5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ivSearch is the sixth view routed to target.click.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'click'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view7eb7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The header, footer and refresh layout are only assigned here; any setup of them happens in
    // the activity.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvQuoteType = Utils.findRequiredViewAsType(source, R.id.tvQuoteType, "field 'tvQuoteType'", TextView.class);
    target.ivQuoteType = Utils.findRequiredViewAsType(source, R.id.ivQuoteType, "field 'ivQuoteType'", ImageView.class);
    // quoteFilterLayout is the seventh and last click-wired view, kept in view7d61.
    view = Utils.findRequiredView(source, R.id.quoteFilterLayout, "field 'quoteFilterLayout' and method 'click'");
    target.quoteFilterLayout = Utils.castView(view, R.id.quoteFilterLayout, "field 'quoteFilterLayout'", LinearLayout.class);
    view7d61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so its view fields can still
    // be reset below.
    FlashRecomdListActy2 target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null, so it must not touch them
    // once unbinding has run.
    target.rlTop = null;
    target.collapsingToolbarLayout = null;
    target.ivLeft = null;
    target.tvTitleType = null;
    target.tvTimeStatus = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvTotalHint = null;
    target.tvNormalPack = null;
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
    target.header = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.footerView = null;
    target.smartRefreshLayout = null;
    target.appBarLayout = null;
    target.tvQuoteType = null;
    target.ivQuoteType = null;
    target.quoteFilterLayout = null;
    target.rvTag = null;

    // Removing each listener releases the anonymous listeners that hold a reference to the target.
    // Every one of the seven stored views is detached, then forgotten.
    view7fa5.setOnClickListener(null);
    view7fa5 = null;
    view7eec.setOnClickListener(null);
    view7eec = null;
    view7ee9.setOnClickListener(null);
    view7ee9 = null;
    view7f15.setOnClickListener(null);
    view7f15 = null;
    view7fc5.setOnClickListener(null);
    view7fc5 = null;
    view7eb7.setOnClickListener(null);
    view7eb7 = null;
    view7d61.setOnClickListener(null);
    view7d61 = null;
  }
}
