/*
 * Wires MicroPopGoodsListActy's @BindView fields and @OnClick handler to the inflated layout. The
 * constructor looks up each id under the source view, casts it and assigns it to the target's
 * field. For the six ids listed in @OnClick, it also attaches a debouncing click listener that
 * forwards to onViewClicked. References to those six views are kept so unbind can remove their
 * listeners. unbind also nulls every bound field on the target and clears the target itself. The
 * layout must be inflated before construction, and unbind may run only once.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sales.guma.yx.goomasales.R;

public class MicroPopGoodsListActy_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private MicroPopGoodsListActy target;

  /**
   * Kept only so unbind can detach the click listener from this view; the same holds for the five
   * view fields below.
   */
  private View viewBackRl;

  private View viewIvTitleSearch;

  private View viewIvService;

  private View viewLlData;

  private View viewModelFilterLayout;

  private View viewLevelFilterLayout;

  public MicroPopGoodsListActy_ViewBinding(MicroPopGoodsListActy target) {
    // The single-argument form searches the whole window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MicroPopGoodsListActy_ViewBinding(final MicroPopGoodsListActy target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not found. The description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    // castView throws IllegalStateException when the found view is not a RelativeLayout.
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    viewBackRl = view;
    // DebouncingOnClickListener filters rapid repeated clicks, then hands the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no separate reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTitleSearch, "field 'ivTitleSearch' and method 'onViewClicked'");
    target.ivTitleSearch = Utils.castView(view, R.id.ivTitleSearch, "field 'ivTitleSearch'", ImageView.class);
    viewIvTitleSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'onViewClicked'");
    target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
    viewIvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.searchRl, "field 'searchRl'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llData, "field 'llData' and method 'onViewClicked'");
    target.llData = Utils.castView(view, R.id.llData, "field 'llData'", LinearLayout.class);
    viewLlData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    target.performanceFilterLayout = Utils.findRequiredViewAsType(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    // The model and level filter bars get click listeners like the others; their clicks reach
    // onViewClicked, which toggles the pop windows.
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'onViewClicked'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    viewModelFilterLayout = view;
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
    viewLevelFilterLayout = view;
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
    target.tvQuoteType = Utils.findRequiredViewAsType(source, R.id.tvQuoteType, "field 'tvQuoteType'", TextView.class);
    target.ivQuoteType = Utils.findRequiredViewAsType(source, R.id.ivQuoteType, "field 'ivQuoteType'", ImageView.class);
    target.quoteFilterLayout = Utils.findRequiredViewAsType(source, R.id.quoteFilterLayout, "field 'quoteFilterLayout'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // line is declared as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MicroPopGoodsListActy target = this.target;
    // A second unbind finds target null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding is already marked released while the
    // rest of this method runs.
    this.target = null;

    // Every field set by the constructor is nulled, including views that have no click handler.
    target.backRl = null;
    target.tvTitle = null;
    target.ivTitleSearch = null;
    target.ivService = null;
    target.searchRl = null;
    target.tvData = null;
    target.ivArrow = null;
    target.llData = null;
    target.tabLayout = null;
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
    target.tvQuoteType = null;
    target.ivQuoteType = null;
    target.quoteFilterLayout = null;
    target.ivSearch = null;
    target.llSelect = null;
    target.viewpager = null;
    target.line = null;

    // Each stored clickable view loses its listener, which captured the activity as target, and
    // then the stored reference itself is dropped.
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewIvTitleSearch.setOnClickListener(null);
    viewIvTitleSearch = null;
    viewIvService.setOnClickListener(null);
    viewIvService = null;
    viewLlData.setOnClickListener(null);
    viewLlData = null;
    viewModelFilterLayout.setOnClickListener(null);
    viewModelFilterLayout = null;
    viewLevelFilterLayout.setOnClickListener(null);
    viewLevelFilterLayout = null;
  }
}
