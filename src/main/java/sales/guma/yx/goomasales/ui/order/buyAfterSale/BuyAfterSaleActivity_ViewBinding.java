/*
 * Fills BuyAfterSaleActivity's @BindView fields from its layout and connects the back area to the
 * activity's click method, then clears both on unbind. The two-argument constructor performs every
 * lookup against the given root. The one-argument form supplies the window's decor view, so
 * setContentView must already have run, as it does in onCreate before ButterKnife.bind. Of the 28
 * bound views only backRl gets a listener, so it is the only view kept in a field of its own here.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sales.guma.yx.goomasales.R;

public class BuyAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a repeated unbind is detected.
   */
  private BuyAfterSaleActivity target;

  /**
   * Kept so unbind can remove the listener from backRl after the activity's field is cleared.
   */
  private View backRlView;

  @UiThread
  public BuyAfterSaleActivity_ViewBinding(BuyAfterSaleActivity target) {
    // The decor view roots the whole window, so every id in the activity's content view can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyAfterSaleActivity_ViewBinding(final BuyAfterSaleActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // Looked up once and used for both the field and the listener. The description names both uses
    // for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // Debouncing drops a second tap that lands before the first is handled, so a quick double tap
    // cannot run click twice and finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivTitleSearch = Utils.findRequiredViewAsType(source, R.id.ivTitleSearch, "field 'ivTitleSearch'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.searchRl, "field 'searchRl'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Resource ids with underscores map to camel-case fields. The quoted text names the field, and
    // it appears in the error if the view is absent or of another type.
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.ivPerformance = Utils.findRequiredViewAsType(source, R.id.iv_performance, "field 'ivPerformance'", ImageView.class);
    target.performanceFilterLayout = Utils.findRequiredViewAsType(source, R.id.performanceFilterLayout, "field 'performanceFilterLayout'", LinearLayout.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.ivTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivTimeArrow, "field 'ivTimeArrow'", ImageView.class);
    target.timeFilterLayout = Utils.findRequiredViewAsType(source, R.id.timeFilterLayout, "field 'timeFilterLayout'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.modelFilterLayout = Utils.findRequiredViewAsType(source, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.levelFilterLayout = Utils.findRequiredViewAsType(source, R.id.levelFilterLayout, "field 'levelFilterLayout'", LinearLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.sortFilterLayout = Utils.findRequiredViewAsType(source, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
    target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
    target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
    target.attributesFilterLayout = Utils.findRequiredViewAsType(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    // The pager must exist with this type, because init gives it an adapter and links the tab
    // layout to it right after binding.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyAfterSaleActivity target = this.target;
    // Copying target to a local and nulling the field before clearing makes unbind single-use, so
    // a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout, so the activity must not use
    // these fields after unbind.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivTitleSearch = null;
    target.ivService = null;
    target.searchRl = null;
    target.titleLayout = null;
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
    target.ivSearch = null;
    target.viewpager = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
