/*
 * Looks up every view that LeakCollectDetailActy needs from a root view and stores each one into
 * the activity's fields. It also routes taps on eleven of those views to the activity's single
 * click(View) handler. The constructor does all lookups and wiring at once, so it must run on the
 * UI thread after the activity's layout is in place, and a missing id or wrong view type fails
 * right there. The private View fields exist only so unbind() can later detach those eleven
 * listeners. unbind() clears both the fields and the listeners and may run only once per binding.
 */
package sales.guma.yx.goomasales.ui.leakcollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import sales.guma.yx.goomasales.R;

public class LeakCollectDetailActy_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private LeakCollectDetailActy target;

  /**
   * This and the other private View fields keep each view that was given a click listener, so
   * unbind() can remove the listener without searching the view tree again. That includes ivRight,
   * which has no matching field on the activity.
   */
  private View ivLeftView;

  private View modelFilterLayoutView;

  private View levelFilterLayoutView;

  private View attributesFilterLayoutView;

  private View ivSearchView;

  private View topModelFilterLlView;

  private View topLevelFilterLlView;

  private View topAtributesFilterLlView;

  private View quoteFilterLayoutView;

  private View topQuoteFilterLlView;

  private View ivRightView;

  /**
   * Uses the window's decor view as the search root, so every id below must be reachable from the
   * whole window; call this only after the activity has set its content view.
   */
  @UiThread
  public LeakCollectDetailActy_ViewBinding(LeakCollectDetailActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched, so passing another root resolves the same
   * bindings against a different view tree.
   */
  @UiThread
  public LeakCollectDetailActy_ViewBinding(final LeakCollectDetailActy target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener: it is found
    // once, cast into the field, remembered in a private field, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted string only names the field in that exception's message.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    // For views that get a listener, the lookup and the cast are split so the uncast View can be
    // kept for unbind(); the description names both the field and the method, so an error points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores further debounced clicks, on this or any other view, until
    // the main thread runs the re-enable step posted after the current click. A quick double tap
    // therefore calls click(View) once, and the tapped view is passed on so click can tell the
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", LinearLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.countDownTimeLl = Utils.findRequiredViewAsType(source, R.id.countDownTimeLl, "field 'countDownTimeLl'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.endTimeLl = Utils.findRequiredViewAsType(source, R.id.endTimeLl, "field 'endTimeLl'", LinearLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.tvTotalHint = Utils.findRequiredViewAsType(source, R.id.tvTotalHint, "field 'tvTotalHint'", TextView.class);
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    target.performanceFilterLayout = Utils.findRequiredViewAsType(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    // Like ivLeft, the model, level, attributes and quote filter layouts and their top-bar
    // counterparts all forward to the same click(View), so the activity can tell them apart only
    // by view id.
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
    // sortFilterLayout, like performanceFilterLayout and timeFilterLayout, is bound as a field
    // only; this binding attaches no click listener to it.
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
    // header, footerView and smartRefreshLayout must be the SmartRefreshLayout library's
    // MaterialHeader, ClassicsFooter and SmartRefreshLayout types in the layout, or the type check
    // throws.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
    target.tvTopType = Utils.findRequiredViewAsType(source, R.id.tv_TopType, "field 'tvTopType'", TextView.class);
    target.ivTopType = Utils.findRequiredViewAsType(source, R.id.ivTopType, "field 'ivTopType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topModelFilterLl, "field 'topModelFilterLl' and method 'click'");
    target.topModelFilterLl = Utils.castView(view, R.id.topModelFilterLl, "field 'topModelFilterLl'", LinearLayout.class);
    topModelFilterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTopLevel = Utils.findRequiredViewAsType(source, R.id.tvTopLevel, "field 'tvTopLevel'", TextView.class);
    target.ivTopLevel = Utils.findRequiredViewAsType(source, R.id.ivTopLevel, "field 'ivTopLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topLevelFilterLl, "field 'topLevelFilterLl' and method 'click'");
    target.topLevelFilterLl = Utils.castView(view, R.id.topLevelFilterLl, "field 'topLevelFilterLl'", LinearLayout.class);
    topLevelFilterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTopAttributes = Utils.findRequiredViewAsType(source, R.id.tvTopAttributes, "field 'tvTopAttributes'", TextView.class);
    target.ivTopAttributes = Utils.findRequiredViewAsType(source, R.id.ivTopAttributes, "field 'ivTopAttributes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topAtributesFilterLl, "field 'topAtributesFilterLl' and method 'click'");
    target.topAtributesFilterLl = Utils.castView(view, R.id.topAtributesFilterLl, "field 'topAtributesFilterLl'", LinearLayout.class);
    topAtributesFilterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Ids such as top_scroview, tv_TopType and tv_performance are spelled differently from their
    // field names; the R.id constant is what gets searched, and the field name appears only in
    // error messages.
    target.topScroview = Utils.findRequiredViewAsType(source, R.id.top_scroview, "field 'topScroview'", HorizontalScrollView.class);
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
    target.tvTopQuoteType = Utils.findRequiredViewAsType(source, R.id.tvTopQuoteType, "field 'tvTopQuoteType'", TextView.class);
    target.ivTopQuote = Utils.findRequiredViewAsType(source, R.id.ivTopQuote, "field 'ivTopQuote'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topQuoteFilterLl, "field 'topQuoteFilterLl' and method 'click'");
    target.topQuoteFilterLl = Utils.castView(view, R.id.topQuoteFilterLl, "field 'topQuoteFilterLl'", LinearLayout.class);
    topQuoteFilterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ivRight is bound for its click only: no activity field receives it, so ivRightView is the
    // sole reference, and unbind() must still detach its listener.
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'click'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeakCollectDetailActy target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity first; the local copy is used for the
    // field resets below.
    this.target = null;

    // Nulling these removes the activity's references to the views; any activity code that reads
    // these fields after unbind() will see null.
    target.llStatus = null;
    target.ivLeft = null;
    target.tvTitleType = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.countDownTimeLl = null;
    target.tvEndTime = null;
    target.endTimeLl = null;
    target.llHead = null;
    target.tvTotalHint = null;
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
    target.coordinatorLayout = null;
    target.llStatusBar = null;
    target.tvTopType = null;
    target.ivTopType = null;
    target.topModelFilterLl = null;
    target.tvTopLevel = null;
    target.ivTopLevel = null;
    target.topLevelFilterLl = null;
    target.tvTopAttributes = null;
    target.ivTopAttributes = null;
    target.topAtributesFilterLl = null;
    target.topScroview = null;
    target.tvQuoteType = null;
    target.ivQuoteType = null;
    target.quoteFilterLayout = null;
    target.tvTopQuoteType = null;
    target.ivTopQuote = null;
    target.topQuoteFilterLl = null;

    // Listeners are removed before the stored views are dropped. Each anonymous listener holds the
    // activity, so leaving it attached would keep the activity reachable from any view that
    // survives.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    modelFilterLayoutView.setOnClickListener(null);
    modelFilterLayoutView = null;
    levelFilterLayoutView.setOnClickListener(null);
    levelFilterLayoutView = null;
    attributesFilterLayoutView.setOnClickListener(null);
    attributesFilterLayoutView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    topModelFilterLlView.setOnClickListener(null);
    topModelFilterLlView = null;
    topLevelFilterLlView.setOnClickListener(null);
    topLevelFilterLlView = null;
    topAtributesFilterLlView.setOnClickListener(null);
    topAtributesFilterLlView = null;
    quoteFilterLayoutView.setOnClickListener(null);
    quoteFilterLayoutView = null;
    topQuoteFilterLlView.setOnClickListener(null);
    topQuoteFilterLlView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
