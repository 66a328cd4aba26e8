/*
 * Binds the views of a FlashRecomdListActy screen to that activity's fields and forwards clicks on
 * seven of them to its click method, then undoes all of it on unbind. The constructor looks up
 * each view by resource id inside a source view, casts it to the field's type and assigns it to
 * the target. For each clickable view it also attaches a debouncing listener and keeps the view in
 * a private field. unbind is meant to run once after construction: it nulls the target's fields,
 * detaches the seven listeners and drops the kept views, and a second call throws
 * IllegalStateException.
 */
package sales.guma.yx.goomasales.ui.flashbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import sales.guma.yx.goomasales.R;

public class FlashRecomdListActy_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and checks for null to reject
   * a repeated call.
   */
  private FlashRecomdListActy target;

  /**
   * This and the other private View fields keep the seven clickable views so unbind can remove
   * their listeners after the target's own fields have been cleared.
   */
  private View ivLeftView;

  private View tvNormalPackView;

  private View modelFilterLayoutView;

  private View levelFilterLayoutView;

  private View attributesFilterLayoutView;

  private View ivSearchView;

  private View quoteFilterLayoutView;

  /**
   * Searches the activity's whole window from its decor view, so the content view must already be
   * set or the required lookups below fail.
   */
  @UiThread
  public FlashRecomdListActy_ViewBinding(FlashRecomdListActy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashRecomdListActy_ViewBinding(final FlashRecomdListActy target, View source) {
    // Each lookup takes a quoted description naming the field, which ButterKnife puts in the error
    // it raises when the id is absent from source or the view has another type.
    this.target = target;

    // Reused for every clickable element: the view is fetched untyped once, then cast into the
    // target field and also stored for later listener removal.
    View view;
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a click delivered before the previous one's dispatch has
    // finished, so a rapid double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.click, so that method has to tell the source
        // apart by p0's id.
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
    tvNormalPackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Lookup goes by resource id, which here uses underscores (tv_performance) while the field is
    // tvPerformance; renaming either side must keep this call in step.
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    // The performance, time and sort filter layouts are bound without listeners, so taps on them
    // reach click only if wired elsewhere.
    target.performanceFilterLayout = Utils.findRequiredViewAsType(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    modelFilterLayoutView = view;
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
    levelFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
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
    // Header and footer are cast to the SmartRefreshLayout library's MaterialHeader and
    // ClassicsFooter; declaring another class in the layout makes this cast fail.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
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
    // Lookups run in order, so a missing id here throws after every earlier field was already
    // assigned, leaving the target partly bound.
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
  }

  /**
   * CallSuper requires a subclass overriding unbind to call this version so the fields and
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlashRecomdListActy target = this.target;
    // A null target means unbind already ran; failing loudly here surfaces a double unbind instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset so that any further call hits the guard above.
    this.target = null;

    // Nulling every bound field lets the activity stop referencing its view tree after teardown;
    // the list matches the constructor's assignments one for one.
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

    // Listener removal goes through the kept views because the target's fields were nulled above;
    // detaching drops the anonymous listeners, each of which holds a reference to target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvNormalPackView.setOnClickListener(null);
    tvNormalPackView = null;
    modelFilterLayoutView.setOnClickListener(null);
    modelFilterLayoutView = null;
    levelFilterLayoutView.setOnClickListener(null);
    levelFilterLayoutView = null;
    attributesFilterLayoutView.setOnClickListener(null);
    attributesFilterLayoutView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    // Last of the seven pairs; a new clickable binding needs its own field, listener setup and
    // matching removal here.
    quoteFilterLayoutView.setOnClickListener(null);
    quoteFilterLayoutView = null;
  }
}
