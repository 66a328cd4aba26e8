/*
 * Binds the activity's views by id and routes clicks on eleven views to its single click(View)
 * method. The constructor looks up every view in turn, stores it in the activity's field, and for
 * clickable views also keeps the raw view here and attaches a debouncing listener that calls
 * click(View). Most filter controls come in pairs: a main one and a "top" one, each bound
 * separately. unbind() clears the activity's fields, then detaches the listeners and drops the
 * stored views. It may run only once.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import sales.guma.yx.goomasales.R;

public class MatchPriceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this.
   */
  private MatchPriceActivity target;

  /**
   * Each clickable view is held here so that unbind() can still reach it to remove its listener
   * after the activity's fields have been nulled.
   */
  private View ivLeftView;

  private View modelFilterLayoutView;

  private View topModelFilterLlView;

  private View topLevelFilterLlView;

  private View topAtributesFilterLlView;

  private View attributesFilterLayoutView;

  private View quoteFilterLayoutView;

  private View topQuoteFilterLlView;

  private View tvOfficalView;

  private View tvGoodView;

  /**
   * levelFilterLayout has no field in the activity, so this is the only reference to it that
   * unbind() can use.
   */
  private View levelFilterLayoutView;

  /**
   * Searches the whole window through its decor view, so it must be constructed after the
   * activity's layout has been set; otherwise the first required lookup throws.
   */
  public MatchPriceActivity_ViewBinding(MatchPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run top to bottom and each throws on a missing id or a class mismatch; an
   * exception partway leaves the earlier fields set and the earlier listeners attached.
   */
  public MatchPriceActivity_ViewBinding(final MatchPriceActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast afterwards, so the uncast view can be stored in ivLeftView
    // and given its listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click source in this binding calls this same method, so click(View) tells them
        // apart by the view it receives.
        target.click(p0);
      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
    // rlTitle is cast to LinearLayout, so the element with that id in the layout must be a
    // LinearLayout or a subclass, or the cast check throws.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", LinearLayout.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.countDownTimeLl = Utils.findRequiredViewAsType(source, R.id.countDownTimeLl, "field 'countDownTimeLl'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.endTimeLl = Utils.findRequiredViewAsType(source, R.id.endTimeLl, "field 'endTimeLl'", LinearLayout.class);
    target.tvTotalHint = Utils.findRequiredViewAsType(source, R.id.tvTotalHint, "field 'tvTotalHint'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    // The description covers both the field and the click method, so a missing modelFilterLayout
    // is reported against both in one error.
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    modelFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    // tvLevel and ivLevel are bound as fields, but their enclosing levelFilterLayout is bound only
    // for clicks near the end of the constructor.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
    target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTopType = Utils.findRequiredViewAsType(source, R.id.tv_TopType, "field 'tvTopType'", TextView.class);
    target.ivTopType = Utils.findRequiredViewAsType(source, R.id.ivTopType, "field 'ivTopType'", ImageView.class);
    // topModelFilterLl mirrors modelFilterLayout; both route to click(View), which receives two
    // distinct views and ids for what may be the same action.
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
    // The id and field spelling topAtributesFilterLl is used as it stands; the layout id, the
    // field and the description string must all match it.
    view = Utils.findRequiredView(source, R.id.topAtributesFilterLl, "field 'topAtributesFilterLl' and method 'click'");
    target.topAtributesFilterLl = Utils.castView(view, R.id.topAtributesFilterLl, "field 'topAtributesFilterLl'", LinearLayout.class);
    topAtributesFilterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // topScroview is bound as a HorizontalScrollView without a click listener.
    target.topScroview = Utils.findRequiredViewAsType(source, R.id.top_scroview, "field 'topScroview'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
    target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    attributesFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ClassicsFooter.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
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
    // topQuoteFilterLl pairs with quoteFilterLayout just above; each pair member has its own
    // stored view and its own listener.
    view = Utils.findRequiredView(source, R.id.topQuoteFilterLl, "field 'topQuoteFilterLl' and method 'click'");
    target.topQuoteFilterLl = Utils.castView(view, R.id.topQuoteFilterLl, "field 'topQuoteFilterLl'", LinearLayout.class);
    topQuoteFilterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // llCheck is cast to HorizontalScrollView, so the layout element with this id must be one.
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", HorizontalScrollView.class);
    // tvOffical and tvGood are both bound as fields and as click sources, with separate listeners.
    view = Utils.findRequiredView(source, R.id.tvOffical, "field 'tvOffical' and method 'click'");
    target.tvOffical = Utils.castView(view, R.id.tvOffical, "field 'tvOffical'", TextView.class);
    tvOfficalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGood, "field 'tvGood' and method 'click'");
    target.tvGood = Utils.castView(view, R.id.tvGood, "field 'tvGood'", TextView.class);
    tvGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // line is kept as a plain View with no cast, so any view type with that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // levelFilterLayout is bound only for clicks, and its description names just the method.
    view = Utils.findRequiredView(source, R.id.levelFilterLayout, "method 'click'");
    levelFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied locally so this.target can be cleared first, which makes any second call fail at the
    // check below.
    MatchPriceActivity target = this.target;
    // unbind() cannot be repeated; after one call, this.target is null and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here are exactly those assigned in the constructor; levelFilterLayout has
    // none, so it appears only among the listener removals.
    target.ivLeft = null;
    target.llStatus = null;
    target.llStatusBar = null;
    target.rlTitle = null;
    target.tvTitleType = null;
    target.tvTitle = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.countDownTimeLl = null;
    target.tvEndTime = null;
    target.endTimeLl = null;
    target.tvTotalHint = null;
    target.llHead = null;
    target.modelFilterLayout = null;
    target.tvType = null;
    target.ivType = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.tvAttributes = null;
    target.ivAttributes = null;
    target.header = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.smartRefreshLayout = null;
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
    target.attributesFilterLayout = null;
    target.footerView = null;
    target.coordinatorLayout = null;
    target.tvHint = null;
    target.tvQuoteType = null;
    target.ivQuoteType = null;
    target.quoteFilterLayout = null;
    target.tvTopQuoteType = null;
    target.ivTopQuote = null;
    target.topQuoteFilterLl = null;
    target.llCheck = null;
    target.tvOffical = null;
    target.tvGood = null;
    target.line = null;

    // Each listener captured the activity, so removing it releases that reference; the stored view
    // is then nulled.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    modelFilterLayoutView.setOnClickListener(null);
    modelFilterLayoutView = null;
    topModelFilterLlView.setOnClickListener(null);
    topModelFilterLlView = null;
    topLevelFilterLlView.setOnClickListener(null);
    topLevelFilterLlView = null;
    topAtributesFilterLlView.setOnClickListener(null);
    topAtributesFilterLlView = null;
    attributesFilterLayoutView.setOnClickListener(null);
    attributesFilterLayoutView = null;
    quoteFilterLayoutView.setOnClickListener(null);
    quoteFilterLayoutView = null;
    topQuoteFilterLlView.setOnClickListener(null);
    topQuoteFilterLlView = null;
    tvOfficalView.setOnClickListener(null);
    tvOfficalView = null;
    tvGoodView.setOnClickListener(null);
    tvGoodView = null;
    // levelFilterLayout is detached last, matching its position at the end of the constructor.
    levelFilterLayoutView.setOnClickListener(null);
    levelFilterLayoutView = null;
  }
}
