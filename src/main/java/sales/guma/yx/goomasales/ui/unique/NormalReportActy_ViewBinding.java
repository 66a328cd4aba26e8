/*
 * Looks up the views that a NormalReportActy needs from its layout by resource id and stores each
 * one in a field of the activity. It also sends clicks on four of those views to the activity's
 * single onViewClicked handler: the back area, the right title text, the offer price text and the
 * selected report count. The constructor can only succeed once the activity's layout is in place.
 * unbind reverses both the field assignments and the listeners, and after it runs the binding
 * cannot be used again.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Keeps the four clickable views in fields of its own because unbind nulls the activity's fields
 * first and still needs these references afterwards to detach their listeners.
 */
public class NormalReportActy_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private NormalReportActy target;

  private View backRlClick;
  private View tvRightClick;
  private View tvOfferPriceClick;
  private View tvReportSelectedCountClick;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * the first required lookup throws.
   */
  @UiThread
  public NormalReportActy_ViewBinding(NormalReportActy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalReportActy_ViewBinding(final NormalReportActy target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Fetched as a plain View first so that the same reference can be cast into the typed field
    // and also kept in backRlClick for unbind.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlClick = view;
    // The debouncing listener ignores a further click that arrives before the re-enable it posts
    // after a click has run, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this handler and pass in the clicked view, so
        // onViewClicked has to tell them apart from v itself.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Bound as a plain View with no type check, so any widget under this id is accepted. The same
    // holds for titleline below.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rlPrice, "field 'rlPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDescTips = Utils.findRequiredViewAsType(source, R.id.tvDescTips, "field 'tvDescTips'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOfferPrice, "field 'tvOfferPrice' and method 'onViewClicked'");
    target.tvOfferPrice = Utils.castView(view, R.id.tvOfferPrice, "field 'tvOfferPrice'", TextView.class);
    tvOfferPriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llReport = Utils.findRequiredViewAsType(source, R.id.llReport, "field 'llReport'", LinearLayout.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tvPriceHint, "field 'tvPriceHint'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAllReportNum = Utils.findRequiredViewAsType(source, R.id.tvAllReportNum, "field 'tvAllReportNum'", TextView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.labelLayout, "field 'labelLayout'", LinearLayout.class);
    target.tvChooseHint = Utils.findRequiredViewAsType(source, R.id.tvChooseHint, "field 'tvChooseHint'", TextView.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReportSelectedCount, "field 'tvReportSelectedCount' and method 'onViewClicked'");
    target.tvReportSelectedCount = Utils.castView(view, R.id.tvReportSelectedCount, "field 'tvReportSelectedCount'", TextView.class);
    tvReportSelectedCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalReportActy target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the binding counts as spent from this point on.
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleLayout = null;
    target.tvLevel = null;
    target.tvName = null;
    target.line = null;
    target.rlPrice = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.tvDescTips = null;
    target.tabLayout = null;
    target.tvTips = null;
    target.tvOfferPrice = null;
    target.llReport = null;
    target.tvReport = null;
    target.tvPriceHint = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleline = null;
    target.recyclerView = null;
    target.tvAllReportNum = null;
    target.labelLayout = null;
    target.tvChooseHint = null;
    target.tvReportName = null;
    target.tvReportSelectedCount = null;
    target.llContent = null;

    // Each anonymous listener captures target, so removing it drops the view's reference to the
    // activity. Nulling the field afterwards means the binding holds no views either.
    backRlClick.setOnClickListener(null);
    backRlClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    tvOfferPriceClick.setOnClickListener(null);
    tvOfferPriceClick = null;
    tvReportSelectedCountClick.setOnClickListener(null);
    tvReportSelectedCountClick = null;
  }
}
