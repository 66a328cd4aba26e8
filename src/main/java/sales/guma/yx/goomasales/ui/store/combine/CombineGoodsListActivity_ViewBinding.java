/*
 * Looks up the views of a CombineGoodsListActivity layout from a root view and stores them in the
 * activity's fields. It gives eight of those views a debounced click listener that forwards every
 * click to the activity's single onViewClicked method. The clickable views are also kept here, so
 * that unbind() can detach their listeners. The constructor must run before unbind(), and unbind()
 * may run only once: a second call throws.
 */
package sales.guma.yx.goomasales.ui.store.combine;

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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import sales.guma.yx.goomasales.R;

public class CombineGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null means the bindings were already cleared, and unbind()
   * checks for it.
   */
  private CombineGoodsListActivity target;

  /**
   * These eight View references exist only so unbind() can remove their listeners. Four of them
   * also fill activity fields; llSearch, ivMyOrder, ivMore and tvMore are kept only here.
   */
  private View modelFilterLayoutView;

  private View sortFilterLayoutView;

  private View attributesFilterLayoutView;

  private View ivLeftView;

  private View llSearchView;

  private View ivMyOrderView;

  private View ivMoreView;

  private View tvMoreView;

  /**
   * Searches the window's whole decor view, so the activity's layout must already be set, or the
   * required lookups throw.
   */
  public CombineGoodsListActivity_ViewBinding(CombineGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CombineGoodsListActivity_ViewBinding(final CombineGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rlShop, "field 'rlShop'", RelativeLayout.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rvTop, "field 'rvTop'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    // The lookup and the cast are split because the same view both fills a field and gets a
    // listener; the uncast reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'onViewClicked'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    modelFilterLayoutView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one target method, which has to tell them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sortFilterLayout, "field 'sortFilterLayout' and method 'onViewClicked'");
    target.sortFilterLayout = Utils.castView(view, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
    sortFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
    target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'onViewClicked'");
    target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    attributesFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    // llSearch fills no field, so the error text names only the method; the view is used just for
    // its click listener.
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMyOrder, "method 'onViewClicked'");
    ivMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches every click listener, so the listeners no
   * longer hold the activity. Calling this again throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CombineGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() call fail at the check above.
    this.target = null;

    // After this, activity code that reads these fields gets null rather than a view.
    target.rlShop = null;
    target.rvTop = null;
    target.tvType = null;
    target.ivType = null;
    target.modelFilterLayout = null;
    target.tvSort = null;
    target.ivSort = null;
    target.sortFilterLayout = null;
    target.tvAttributes = null;
    target.ivAttributes = null;
    target.attributesFilterLayout = null;
    target.llSelect = null;
    target.appBarLayout = null;
    target.header = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.footerView = null;
    target.smartRefreshLayout = null;
    target.ivLeft = null;
    target.ivSearch = null;
    target.tvName = null;
    target.llTop = null;

    // Each anonymous listener captures the activity, so it is removed before the reference is
    // dropped.
    modelFilterLayoutView.setOnClickListener(null);
    modelFilterLayoutView = null;
    sortFilterLayoutView.setOnClickListener(null);
    sortFilterLayoutView = null;
    attributesFilterLayoutView.setOnClickListener(null);
    attributesFilterLayoutView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivMyOrderView.setOnClickListener(null);
    ivMyOrderView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
