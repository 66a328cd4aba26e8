/*
 * Connects the views of a NewPackNormalMoreActy layout to the activity's fields and sends clicks
 * on eight views to its single click(View) handler. The constructor looks up each view by id and
 * casts it to the declared type. For each clickable view it also keeps the view in a field of its
 * own, so unbind can detach the listener later. unbind clears every activity field and listener
 * and may run only once; the target reference is dropped first, so a second call fails at once.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

public class NewPackNormalMoreActy_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private NewPackNormalMoreActy target;

  /**
   * Clickable views are held here, apart from the activity fields, because unbind nulls those
   * first and still needs these to remove the listeners.
   */
  private View ivLeftView;
  private View modelFilterLayoutView;
  private View levelFilterLayoutView;
  private View attributesFilterLayoutView;
  private View tvSaveView;
  private View llMyChoiceView;
  private View sortFilterLayoutView;
  private View tvOfferPriceRecordView;

  /**
   * Activity shortcut that searches the window's decor view, so any view in the inflated content
   * can be found. setContentView must already have run, or the required lookups throw.
   */
  public NewPackNormalMoreActy_ViewBinding(NewPackNormalMoreActy target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPackNormalMoreActy_ViewBinding(final NewPackNormalMoreActy target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is missing
    // from the layout. A layout change that drops a view therefore fails here at bind time, not
    // later as a null pointer.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", LinearLayout.class);
    // For clickable views the lookup and the cast are split. The uncast View is kept for the
    // listener, and castView checks that it really is an ImageView.
    View view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until a post to the
    // main thread enables them again, so a rapid double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same click(View), so the activity must dispatch on p0's
        // id.
        target.click(p0);
      }
    });
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
    target.tvTotalHint = Utils.findRequiredViewAsType(source, R.id.tvTotalHint, "field 'tvTotalHint'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    // Same split pattern as ivLeft. The model, level, attributes and sort filter containers are
    // clickable as whole layouts, not through their inner text or arrow views.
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
    target.tvBottomHint = Utils.findRequiredViewAsType(source, R.id.tvBottomHint, "field 'tvBottomHint'", TextView.class);
    target.tvInit = Utils.findRequiredViewAsType(source, R.id.tvInit, "field 'tvInit'", TextView.class);
    // tvSave and llMyChoice are bound both as fields and as click sources, so the activity can
    // change them as well as react to taps.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'click'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyChoice, "field 'llMyChoice' and method 'click'");
    target.llMyChoice = Utils.castView(view, R.id.llMyChoice, "field 'llMyChoice'", RelativeLayout.class);
    llMyChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.ivMyChoice = Utils.findRequiredViewAsType(source, R.id.ivMyChoice, "field 'ivMyChoice'", ImageView.class);
    // Views that take no clicks are found and cast in one step. A type mismatch here also throws
    // IllegalStateException with the quoted field name.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvExclusiveRate = Utils.findRequiredViewAsType(source, R.id.tvExclusiveRate, "field 'tvExclusiveRate'", TextView.class);
    target.exclusiveLayout = Utils.findRequiredViewAsType(source, R.id.exclusiveLayout, "field 'exclusiveLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sortFilterLayout, "field 'sortFilterLayout' and method 'click'");
    target.sortFilterLayout = Utils.castView(view, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
    sortFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBarView.class);
    target.tvAfterSaleRate = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleRate, "field 'tvAfterSaleRate'", TextView.class);
    target.tvShipperRate = Utils.findRequiredViewAsType(source, R.id.tvShipperRate, "field 'tvShipperRate'", TextView.class);
    target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tvOnlineCount, "field 'tvOnlineCount'", TextView.class);
    // tvOfferPriceRecord has only a click binding and no activity field, so the activity reaches
    // it only through click.
    view = Utils.findRequiredView(source, R.id.tvOfferPriceRecord, "method 'click'");
    tvOfferPriceRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPackNormalMoreActy target = this.target;
    // A second unbind, or one after the target has been cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity even if a later step
    // throws.
    this.target = null;

    // Nulling the view fields lets the view tree be released while the activity object stays
    // alive. Code that reads these fields after unbind will see null.
    target.rlTop = null;
    target.ivLeft = null;
    target.tvTitleType = null;
    target.tvTotalHint = null;
    target.tvType = null;
    target.ivType = null;
    target.modelFilterLayout = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.levelFilterLayout = null;
    target.tvAttributes = null;
    target.ivAttributes = null;
    target.attributesFilterLayout = null;
    target.tvBottomHint = null;
    target.tvInit = null;
    target.tvSave = null;
    target.llMyChoice = null;
    target.llSelect = null;
    target.ivMyChoice = null;
    target.header = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.footerView = null;
    target.smartRefreshLayout = null;
    target.tvExclusiveRate = null;
    target.exclusiveLayout = null;
    target.sortFilterLayout = null;
    target.tvSort = null;
    target.ivSort = null;
    target.tabLayout = null;
    target.ratingBar = null;
    target.tvAfterSaleRate = null;
    target.tvShipperRate = null;
    target.tvOnlineCount = null;

    // Each listener is removed before its stored view is dropped, so detached views no longer
    // reach the activity through click.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    modelFilterLayoutView.setOnClickListener(null);
    modelFilterLayoutView = null;
    levelFilterLayoutView.setOnClickListener(null);
    levelFilterLayoutView = null;
    attributesFilterLayoutView.setOnClickListener(null);
    attributesFilterLayoutView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llMyChoiceView.setOnClickListener(null);
    llMyChoiceView = null;
    sortFilterLayoutView.setOnClickListener(null);
    sortFilterLayoutView = null;
    tvOfferPriceRecordView.setOnClickListener(null);
    tvOfferPriceRecordView = null;
  }
}
