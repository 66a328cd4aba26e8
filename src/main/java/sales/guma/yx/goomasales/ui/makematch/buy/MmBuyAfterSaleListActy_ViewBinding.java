/*
 * Connects `MmBuyAfterSaleListActy`'s annotated fields to views found by id, and routes clicks on
 * the back area to the activity's `click` method. The one-argument constructor searches the
 * activity window's decor view; the two-argument one accepts any root. Every lookup is required: a
 * missing id or a view of the wrong class throws, and the quoted field description names which
 * binding failed. `unbind` undoes all of this: it nulls each field, detaches the click listener,
 * and rejects a second call.
 */
package sales.guma.yx.goomasales.ui.makematch.buy;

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

public class MmBuyAfterSaleListActy_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; `unbind` sets it to null, and that null is how a repeated
   * `unbind` is detected.
   */
  private MmBuyAfterSaleListActy target;

  /**
   * Held separately because `unbind` nulls `target.backRl` and would otherwise have no reference
   * left from which to remove the click listener.
   */
  private View backRlView;

  public MmBuyAfterSaleListActy_ViewBinding(MmBuyAfterSaleListActy target) {
    // The decor view is the window's root, so lookups cover the whole content view; this must run
    // after `setContentView`, or the ids are absent and the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MmBuyAfterSaleListActy_ViewBinding(final MmBuyAfterSaleListActy target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // This view backs both a field and the click method, so it is looked up once, then cast and
    // given a listener separately; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // `DebouncingOnClickListener` ignores further clicks until it re-enables itself, so a quick
    // double tap does not call `click` and `finish` repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining lookups are independent of each other; each throws on its own if its id is
    // missing or its view has another class.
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
    MmBuyAfterSaleListActy target = this.target;
    // A second `unbind` fails loudly with `IllegalStateException` instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the views, so the activity holds no references to a
    // torn-down hierarchy.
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

    // The anonymous listener captured `target`, so removing it breaks the view-to-activity link as
    // well.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
