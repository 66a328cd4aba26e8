/*
 * Connects JointDismantleListActy to its layout. The constructor looks up each view by id, casts
 * it to the field's type and stores it on the activity. It also routes clicks on the back area to
 * the activity's click method. unbind reverses this by nulling every field and removing the click
 * listener, and it can run only once per binding.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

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

public class JointDismantleListActy_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private JointDismantleListActy target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the click listener after
   * those fields are nulled.
   */
  private View backRlView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set when this runs.
   */
  public JointDismantleListActy_ViewBinding(JointDismantleListActy target) {
    this(target, target.getWindow().getDecorView());
  }

  public JointDismantleListActy_ViewBinding(final JointDismantleListActy target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field in the message, if the
    // id is missing or the view has another type. A layout lacking any of these ids therefore
    // fails at bind time rather than later.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The back area is both a field and a click source. It is looked up once as a plain View, cast
    // for the field, and kept in backRlView for unbinding.
    View view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a quick double tap on back calls click only once.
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
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    JointDismantleListActy target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity.
    this.target = null;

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

    // Removing the listener drops the reference its anonymous class holds to the activity through
    // target.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
