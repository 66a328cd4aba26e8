/*
 * Wires PublishActivity's layout to its fields and click handling. Each view is looked up by id in
 * a root view, cast to its field's type and stored on the target. Twelve of these views also get a
 * debounced click listener that passes the clicked view to target.onViewClicked. Those clickable
 * views are also kept in this object's own fields, because unbind needs them to remove the
 * listeners after the target's fields are nulled. Construct it only after the activity's content
 * view is set, since every lookup is required, and call unbind at most once.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null marks this binding as already
   * cleared.
   */
  private PublishActivity target;

  /**
   * Each of these View fields keeps one clickable view so unbind can detach its listener. Views
   * bound without a click handler are not kept here.
   */
  private View llXianyuView;

  private View llQueryPriceView;

  private View llPublishRuleView;

  private View llExactAddView;

  private View llBatchAddView;

  private View llDraftView;

  private View llConsignSaleView;

  private View ivCloseView;

  private View viewBgView;

  private View llDetailView;

  private View tvPublishHintView;

  private View ivArrowRightView;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the quoted description when the id is
    // absent. A layout missing any of these ids therefore stops binding at that point and leaves
    // the later fields unset.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // For a clickable view, the raw View is fetched once and cast for the typed field. The same
    // reference is then used for the listener and kept in this binding's field.
    view = Utils.findRequiredView(source, R.id.llXianyu, "field 'llXianyu' and method 'onViewClicked'");
    target.llXianyu = Utils.castView(view, R.id.llXianyu, "field 'llXianyu'", LinearLayout.class);
    llXianyuView = view;
    // DebouncingOnClickListener drops rapid repeated clicks. doClick passes on the clicked view,
    // so onViewClicked must tell its sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.tvQueryTitle = Utils.findRequiredViewAsType(source, R.id.tvQueryTitle, "field 'tvQueryTitle'", TextView.class);
    target.llQuery = Utils.findRequiredViewAsType(source, R.id.llQuery, "field 'llQuery'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llQueryPrice, "field 'llQueryPrice' and method 'onViewClicked'");
    target.llQueryPrice = Utils.castView(view, R.id.llQueryPrice, "field 'llQueryPrice'", LinearLayout.class);
    llQueryPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPublishRule, "field 'llPublishRule' and method 'onViewClicked'");
    target.llPublishRule = Utils.castView(view, R.id.llPublishRule, "field 'llPublishRule'", LinearLayout.class);
    llPublishRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExactAdd, "field 'llExactAdd' and method 'onViewClicked'");
    target.llExactAdd = Utils.castView(view, R.id.llExactAdd, "field 'llExactAdd'", LinearLayout.class);
    llExactAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBatchAdd, "field 'llBatchAdd' and method 'onViewClicked'");
    target.llBatchAdd = Utils.castView(view, R.id.llBatchAdd, "field 'llBatchAdd'", LinearLayout.class);
    llBatchAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExactAdd = Utils.findRequiredViewAsType(source, R.id.tvExactAdd, "field 'tvExactAdd'", TextView.class);
    target.tvDraftNum = Utils.findRequiredViewAsType(source, R.id.tvDraftNum, "field 'tvDraftNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDraft, "field 'llDraft' and method 'onViewClicked'");
    target.llDraft = Utils.castView(view, R.id.llDraft, "field 'llDraft'", LinearLayout.class);
    llDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llConsignSale, "field 'llConsignSale' and method 'onViewClicked'");
    target.llConsignSale = Utils.castView(view, R.id.llConsignSale, "field 'llConsignSale'", LinearLayout.class);
    llConsignSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg' and method 'onViewClicked'");
    // viewBg is stored as a plain View, so unlike the other clickable views it needs no cast.
    target.viewBg = view;
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views come between the clickable ones but are bound without a handler, so unbind only
    // nulls their target fields.
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llDetail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = Utils.castView(view, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPublishHint, "field 'tvPublishHint' and method 'onViewClicked'");
    target.tvPublishHint = Utils.castView(view, R.id.tvPublishHint, "field 'tvPublishHint'", TextView.class);
    tvPublishHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivArrowRight, "field 'ivArrowRight' and method 'onViewClicked'");
    // This is the last of the twelve clickable views, and every one of their listeners calls the
    // same onViewClicked method.
    target.ivArrowRight = Utils.castView(view, R.id.ivArrowRight, "field 'ivArrowRight'", ImageView.class);
    ivArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A repeat call finds target already null and throws instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout. Any later access to
    // them from the activity sees null.
    target.statusBar = null;
    target.llXianyu = null;
    target.tvQueryTitle = null;
    target.llQuery = null;
    target.llQueryPrice = null;
    target.llPublishRule = null;
    target.llExactAdd = null;
    target.llBatchAdd = null;
    target.tvExactAdd = null;
    target.tvDraftNum = null;
    target.llDraft = null;
    target.llConsignSale = null;
    target.ivClose = null;
    target.viewBg = null;
    target.ivNext = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.llContent = null;
    target.tvDetail = null;
    target.ivArrow = null;
    target.llDetail = null;
    target.tvPublishHint = null;
    target.ivArrowRight = null;

    // Listeners are removed through the saved views, because the target fields were just nulled.
    // Each saved reference is then dropped as well.
    llXianyuView.setOnClickListener(null);
    llXianyuView = null;
    llQueryPriceView.setOnClickListener(null);
    llQueryPriceView = null;
    llPublishRuleView.setOnClickListener(null);
    llPublishRuleView = null;
    llExactAddView.setOnClickListener(null);
    llExactAddView = null;
    llBatchAddView.setOnClickListener(null);
    llBatchAddView = null;
    llDraftView.setOnClickListener(null);
    llDraftView = null;
    llConsignSaleView.setOnClickListener(null);
    llConsignSaleView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    tvPublishHintView.setOnClickListener(null);
    tvPublishHintView = null;
    ivArrowRightView.setOnClickListener(null);
    ivArrowRightView = null;
  }
}
