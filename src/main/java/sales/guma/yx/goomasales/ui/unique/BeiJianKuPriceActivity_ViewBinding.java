/*
 * Looks up the activity's views by id, assigns them to the activity's fields, and sends clicks on
 * seven views to the activity's single click(View) method. The constructor does all the binding in
 * one pass and keeps each clickable view in a private field of its own. unbind() then reverses the
 * work: it clears the activity's view fields, detaches every listener and drops the held views.
 * The binding is meant to run after the layout is in place and to be unbound once; a second
 * unbind() throws.
 */
package sales.guma.yx.goomasales.ui.unique;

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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import sales.guma.yx.goomasales.R;

public class BeiJianKuPriceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so a null value here means the bindings were
   * already cleared.
   */
  private BeiJianKuPriceActivity target;

  /**
   * The clickable views are kept here as well as in the activity's fields because unbind() nulls
   * the activity's references before it detaches listeners; tvTips and ivRight have no activity
   * field, so these fields are the only handles on them.
   */
  private View modelFilterLayoutView;

  private View levelFilterLayoutView;

  private View attributesFilterLayoutView;

  private View quoteFilterLayoutView;

  private View ivLeftView;

  private View tvTipsView;

  private View ivRightView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content view must already be set or the first required lookup fails.
   */
  public BeiJianKuPriceActivity_ViewBinding(BeiJianKuPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view tree that contains every id below; if one lookup throws partway
   * through, the fields assigned and listeners attached before it stay in place.
   */
  public BeiJianKuPriceActivity_ViewBinding(final BeiJianKuPriceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the raw view can be stored and given a listener after it
    // has been cast into the activity's field.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the requested
    // class, and the quoted description names the field in that error.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    // Lookup and cast run as separate steps here because the uncast view is also needed for the
    // click listener and for unbind().
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    modelFilterLayoutView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so quick double taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same click(View), so that method has to tell the sources
        // apart from p0, for example by its id.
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
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvTotalHint = Utils.findRequiredViewAsType(source, R.id.tvTotalHint, "field 'tvTotalHint'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // ivLeft is bound both as a field and as a click source, in the same way as the filter
    // layouts.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTimeStatus = Utils.findRequiredViewAsType(source, R.id.tvTimeStatus, "field 'tvTimeStatus'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // tvTips is bound only for its click, so the activity gets it solely as the argument to
    // click(View).
    view = Utils.findRequiredView(source, R.id.tvTips, "method 'click'");
    tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Like tvTips, ivRight has no field in the activity and reaches it only through click(View).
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
  public void unbind() {
    // A local copy is taken so this.target can be nulled at once, before any field is cleared.
    BeiJianKuPriceActivity target = this.target;
    // Guards against a second unbind(); after the first call target is null, so the second call
    // fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared, in the same order; tvTips and
    // ivRight have nothing to clear here.
    target.collapsingToolbarLayout = null;
    target.tvType = null;
    target.ivType = null;
    target.modelFilterLayout = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.levelFilterLayout = null;
    target.tvAttributes = null;
    target.ivAttributes = null;
    target.attributesFilterLayout = null;
    target.tvQuoteType = null;
    target.ivQuoteType = null;
    target.quoteFilterLayout = null;
    target.appBarLayout = null;
    target.header = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.tvTotalHint = null;
    target.footerView = null;
    target.smartRefreshLayout = null;
    target.ivLeft = null;
    target.tvTimeStatus = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.rlTop = null;

    // Removing each listener releases the anonymous listener's captured reference to the activity,
    // and nulling the stored view releases the view itself.
    modelFilterLayoutView.setOnClickListener(null);
    modelFilterLayoutView = null;
    levelFilterLayoutView.setOnClickListener(null);
    levelFilterLayoutView = null;
    attributesFilterLayoutView.setOnClickListener(null);
    attributesFilterLayoutView = null;
    quoteFilterLayoutView.setOnClickListener(null);
    quoteFilterLayoutView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
