/*
 * Connects a StoreDetailActivity to the views of its layout. The constructor looks up each
 * required view by resource id, casts it and writes it into the activity's field. Eight of those
 * views also get a debouncing click listener that forwards to the activity's click method, and
 * this object keeps them in its own fields so unbind can detach the listeners later. unbind
 * reverses the work by nulling each field it set and clearing each listener. A second call to
 * unbind throws IllegalStateException.
 */
package sales.guma.yx.goomasales.ui.store;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a later unbind call checks for that null.
   */
  private StoreDetailActivity target;

  /**
   * The eight views that have click listeners. They are held here, apart from the activity's
   * fields, so unbind can still reach them after those fields are nulled.
   */
  private View backRlView;
  private View ivStoreView;
  private View llCollectView;
  private View remarkLayoutView;
  private View headLayoutView;
  private View sortFilterLayoutView;
  private View modelFilterLayoutView;
  private View attributesFilterLayoutView;

  /**
   * Binds against the whole window by using the decor view as the search root, so every id lookup
   * covers the activity's full layout. It has to run after the content view is set, or the
   * required lookups fail.
   */
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Only the subtree under source is searched. findRequiredView throws if an id is absent, so a
   * layout that lacks any one of these views stops construction partway, with the fields before it
   * already assigned.
   */
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. Its description string goes
    // into the exception message to name the field if the view is missing or has the wrong type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Views that are also click targets are looked up as a raw View first and cast afterwards. The
    // uncast reference is what receives the listener and is kept in backRlView. The description
    // names both the field and the click method, so an error points to both bindings.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call this one click method with the tapped view p0, so click
        // must tell them apart from the view it receives.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    // The resource id iv_search differs in spelling from the field ivSearch. Only the id passed
    // here decides which view is bound, not the field name.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleline is bound as a plain View with no cast, so a view of any type with this id is
    // accepted.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    // The store image is bound in the same raw-lookup-then-cast way as backRl because it is also a
    // click target.
    view = Utils.findRequiredView(source, R.id.ivStore, "field 'ivStore' and method 'click'");
    target.ivStore = Utils.castView(view, R.id.ivStore, "field 'ivStore'", ImageView.class);
    ivStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvLevelHint = Utils.findRequiredViewAsType(source, R.id.tvLevelHint, "field 'tvLevelHint'", TextView.class);
    target.ratingBarView = Utils.findRequiredViewAsType(source, R.id.ratingBarView, "field 'ratingBarView'", RatingBarView.class);
    target.tvStoreDetailHint = Utils.findRequiredViewAsType(source, R.id.tvStoreDetailHint, "field 'tvStoreDetailHint'", TextView.class);
    // The collect layout, the remark layout and the head layout below all follow the same
    // clickable pattern. Each keeps its own view field for unbind.
    view = Utils.findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'click'");
    target.llCollect = Utils.castView(view, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.tv30DaySalesNum = Utils.findRequiredViewAsType(source, R.id.tv30DaySalesNum, "field 'tv30DaySalesNum'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remarkLayout, "field 'remarkLayout' and method 'click'");
    target.remarkLayout = Utils.castView(view, R.id.remarkLayout, "field 'remarkLayout'", LinearLayout.class);
    remarkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.areaInfoLayout = Utils.findRequiredViewAsType(source, R.id.areaInfoLayout, "field 'areaInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.headLayout, "field 'headLayout' and method 'click'");
    target.headLayout = Utils.castView(view, R.id.headLayout, "field 'headLayout'", LinearLayout.class);
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    // The three filter layouts (sort, model, attributes) are clickable, but the text and arrow
    // views inside them are bound as plain fields only.
    view = Utils.findRequiredView(source, R.id.sortFilterLayout, "field 'sortFilterLayout' and method 'click'");
    target.sortFilterLayout = Utils.castView(view, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
    sortFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The ids tv_type and iv_type are spelled with underscores while the fields are camel case.
    // Renaming either side means changing it here as well.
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
    // The remaining views have no listeners. The order of these lookups matters only in that the
    // first missing view ends binding.
    target.horizonScrolView = Utils.findRequiredViewAsType(source, R.id.horizonScrolView, "field 'horizonScrolView'", HorizontalScrollView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivDescArrow = Utils.findRequiredViewAsType(source, R.id.ivDescArrow, "field 'ivDescArrow'", ImageView.class);
    target.tvAfterSaleRate = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleRate, "field 'tvAfterSaleRate'", TextView.class);
    target.tvAfterSaleNum = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleNum, "field 'tvAfterSaleNum'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // Guards against unbinding twice, or unbinding after the activity has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the guard above trip on any later call, even if a
    // step below throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the views. After this, any activity
    // code that reads these fields gets null.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleline = null;
    target.titleLayout = null;
    target.header = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.tvLevelHint = null;
    target.ratingBarView = null;
    target.tvStoreDetailHint = null;
    target.llCollect = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.tv30DaySalesNum = null;
    target.contentLayout = null;
    target.tvRemark = null;
    target.remarkLayout = null;
    target.tvArea = null;
    target.areaInfoLayout = null;
    target.headLayout = null;
    target.tabLayout = null;
    target.tvSort = null;
    target.ivSort = null;
    target.sortFilterLayout = null;
    target.tvType = null;
    target.ivType = null;
    target.modelFilterLayout = null;
    target.tvAttributes = null;
    target.ivAttributes = null;
    target.attributesFilterLayout = null;
    target.horizonScrolView = null;
    target.appBarLayout = null;
    target.viewpager = null;
    target.smartRefreshLayout = null;
    target.ivDescArrow = null;
    target.tvAfterSaleRate = null;
    target.tvAfterSaleNum = null;

    // Listeners are removed through the references held here, because the matching activity fields
    // are already null. Removing each listener also drops the anonymous listener's hold on target.
    backRlView.setOnClickListener(null);
    // Nulling each stored view after detaching it leaves this binding object holding no views once
    // unbind returns.
    backRlView = null;
    ivStoreView.setOnClickListener(null);
    ivStoreView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    remarkLayoutView.setOnClickListener(null);
    remarkLayoutView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    sortFilterLayoutView.setOnClickListener(null);
    sortFilterLayoutView = null;
    modelFilterLayoutView.setOnClickListener(null);
    modelFilterLayoutView = null;
    attributesFilterLayoutView.setOnClickListener(null);
    attributesFilterLayoutView = null;
  }
}
