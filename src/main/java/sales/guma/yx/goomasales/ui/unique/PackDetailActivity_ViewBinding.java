/*
 * Finds every view that a PackDetailActivity uses by resource id and assigns it to the matching
 * field of the activity. The views include a collapsing app bar header, hour, minute and second
 * countdown texts, several filter rows, a pull-to-refresh list and two recycler views. Thirteen of
 * these views get a debouncing click listener, and every one of them calls the activity's single
 * click(View) method. The constructor needs the activity's layout to be inflated already. unbind
 * must be called at most once: it nulls every bound field and removes the thirteen listeners.
 */
package sales.guma.yx.goomasales.ui.unique;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import sales.guma.yx.goomasales.R;

/**
 * Keeps each clickable view in a separate field because unbind nulls the activity's fields before
 * it detaches listeners, and it must still reach those views then.
 */
public class PackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * unbound.
   */
  private PackDetailActivity target;

  /**
   * Each of these fields holds the same object as the matching typed field on the activity. They
   * stay valid after unbind has nulled the activity's copy, until the listener detach step clears
   * them.
   */
  private View ivLeftClick;
  private View tvCountClick;
  private View modelFilterLayoutClick;
  private View levelFilterLayoutClick;
  private View attributesFilterLayoutClick;
  private View llQuoteFilterClick;
  private View ivSearchClick;
  private View ivInitClick;
  private View tvSaveClick;
  private View llMyChoiceClick;
  private View tvOfferPriceClick;
  private View tvMatchPriceClick;
  private View rlRecomendClick;

  /**
   * Uses the window's decor view as the search root, so every id below must be reachable from the
   * content view that was already set, or construction throws.
   */
  @UiThread
  public PackDetailActivity_ViewBinding(PackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackDetailActivity_ViewBinding(final PackDetailActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // Clickable views are found as a plain View, then cast into the typed field, and the same
    // reference is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClick = view;
    // The debouncing listener ignores clicks that arrive before the re-enable it posts after a
    // handled click has run, so a rapid double tap on the back icon calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners forward to the same click method with the clicked view, so that
        // method has to distinguish the views from v itself.
        target.click(v);
      }
    });
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCount, "field 'tvCount' and method 'click'");
    target.tvCount = Utils.castView(view, R.id.tvCount, "field 'tvCount'", TextView.class);
    tvCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.countDownTimeLl = Utils.findRequiredViewAsType(source, R.id.countDownTimeLl, "field 'countDownTimeLl'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.endTimeLl = Utils.findRequiredViewAsType(source, R.id.endTimeLl, "field 'endTimeLl'", LinearLayout.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.ivTopBg, "field 'ivTopBg'", ImageView.class);
    target.tvTotalHint = Utils.findRequiredViewAsType(source, R.id.tvTotalHint, "field 'tvTotalHint'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    // The listener sits on the filter container and not on the tvType text or ivType icon inside
    // it, so click receives the container view. The level, attributes and quote filters follow the
    // same pattern.
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    modelFilterLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.levelFilterLayout, "field 'levelFilterLayout' and method 'click'");
    target.levelFilterLayout = Utils.castView(view, R.id.levelFilterLayout, "field 'levelFilterLayout'", LinearLayout.class);
    levelFilterLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
    target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
    target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    attributesFilterLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tvQuote, "field 'tvQuote'", TextView.class);
    target.ivQuote = Utils.findRequiredViewAsType(source, R.id.ivQuote, "field 'ivQuote'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llQuoteFilter, "field 'llQuoteFilter' and method 'click'");
    target.llQuoteFilter = Utils.castView(view, R.id.llQuoteFilter, "field 'llQuoteFilter'", LinearLayout.class);
    llQuoteFilterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Search and init are bound as ImageView fields. If the layout changes either id to another
    // widget type, castView throws during construction.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'click'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInit, "field 'ivInit' and method 'click'");
    target.ivInit = Utils.castView(view, R.id.ivInit, "field 'ivInit'", ImageView.class);
    ivInitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    // tvSave is clickable while llSelect, found just before it, is bound only as a field and has
    // no listener here.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'click'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvMyChoice = Utils.findRequiredViewAsType(source, R.id.tvMyChoice, "field 'tvMyChoice'", TextView.class);
    target.ivMyChoice = Utils.findRequiredViewAsType(source, R.id.ivMyChoice, "field 'ivMyChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llMyChoice, "field 'llMyChoice' and method 'click'");
    // Cast to RelativeLayout, unlike the other filter containers, which are LinearLayout. The
    // field type and the layout's widget have to stay in step, or the cast throws.
    target.llMyChoice = Utils.castView(view, R.id.llMyChoice, "field 'llMyChoice'", RelativeLayout.class);
    llMyChoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The header, footer and refresh layout are typed as the SmartRefresh library's concrete
    // classes, so the layout has to declare these classes or subclasses of them.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    // Two separate RecyclerView fields, recyclerView and rvTag, are found under distinct ids.
    // Swapping the ids would bind each field to the other list without any error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The offer price and match price texts each get their own listener, and both still go to the
    // shared click method.
    view = Utils.findRequiredView(source, R.id.tvOfferPrice, "field 'tvOfferPrice' and method 'click'");
    target.tvOfferPrice = Utils.castView(view, R.id.tvOfferPrice, "field 'tvOfferPrice'", TextView.class);
    tvOfferPriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMatchPrice, "field 'tvMatchPrice' and method 'click'");
    target.tvMatchPrice = Utils.castView(view, R.id.tvMatchPrice, "field 'tvMatchPrice'", TextView.class);
    tvMatchPriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
    // rlRecomend is clickable as a whole, while ivRecomend and tvRecomend inside it are bound
    // below only as fields.
    view = Utils.findRequiredView(source, R.id.rlRecomend, "field 'rlRecomend' and method 'click'");
    target.rlRecomend = Utils.castView(view, R.id.rlRecomend, "field 'rlRecomend'", RelativeLayout.class);
    rlRecomendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivRecomend = Utils.findRequiredViewAsType(source, R.id.ivRecomend, "field 'ivRecomend'", ImageView.class);
    target.tvRecomend = Utils.findRequiredViewAsType(source, R.id.tvRecomend, "field 'tvRecomend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackDetailActivity target = this.target;
    // A second call ends here with an exception, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding is marked spent even if a later step fails.
    this.target = null;

    // Nulls every view field on the activity, so the activity no longer holds the views once
    // unbind returns. Any code that uses these fields after unbind will find them null.
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.llTop = null;
    target.rlTop = null;
    target.ivLeft = null;
    target.tvTitleType = null;
    target.tvTitle = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvCount = null;
    target.countDownTimeLl = null;
    target.tvEndTime = null;
    target.endTimeLl = null;
    target.ivTopBg = null;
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
    target.tvQuote = null;
    target.ivQuote = null;
    target.llQuoteFilter = null;
    target.ivSearch = null;
    target.ivInit = null;
    target.llSelect = null;
    target.tvSave = null;
    target.tvMyChoice = null;
    target.ivMyChoice = null;
    target.llMyChoice = null;
    target.header = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.footerView = null;
    target.smartRefreshLayout = null;
    target.tvOfferPrice = null;
    target.tvMatchPrice = null;
    target.rvTag = null;
    target.rlRecomend = null;
    target.ivRecomend = null;
    target.tvRecomend = null;

    // Each listener captures the final target parameter, so detaching it removes the view's
    // reference to the activity. The binding's own copy is then dropped.
    ivLeftClick.setOnClickListener(null);
    ivLeftClick = null;
    tvCountClick.setOnClickListener(null);
    tvCountClick = null;
    modelFilterLayoutClick.setOnClickListener(null);
    modelFilterLayoutClick = null;
    levelFilterLayoutClick.setOnClickListener(null);
    levelFilterLayoutClick = null;
    attributesFilterLayoutClick.setOnClickListener(null);
    attributesFilterLayoutClick = null;
    llQuoteFilterClick.setOnClickListener(null);
    llQuoteFilterClick = null;
    ivSearchClick.setOnClickListener(null);
    ivSearchClick = null;
    ivInitClick.setOnClickListener(null);
    ivInitClick = null;
    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;
    llMyChoiceClick.setOnClickListener(null);
    llMyChoiceClick = null;
    tvOfferPriceClick.setOnClickListener(null);
    tvOfferPriceClick = null;
    tvMatchPriceClick.setOnClickListener(null);
    tvMatchPriceClick = null;
    rlRecomendClick.setOnClickListener(null);
    rlRecomendClick = null;
  }
}
