/*
 * Connects JointSettleQuotaActivity's view fields and its onViewClicked handler to a layout's
 * views, and undoes those links on unbind. The one-argument constructor uses the activity window's
 * decor view as the root. The two-argument constructor looks up each id under source, and Utils
 * fails if a required view is missing or has the wrong type. Each of the five clickable views gets
 * a DebouncingOnClickListener that forwards to onViewClicked. Those five views are also kept in
 * fields so unbind can remove their listeners after clearing the activity's fields.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.ProgressRingView;

public class JointSettleQuotaActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here means the bindings are already released.
   */
  private JointSettleQuotaActivity target;

  private View backRlView;
  private View tvLinkView;
  private View tvChargeView;
  private View tvDetailView;
  private View llDetailView;

  public JointSettleQuotaActivity_ViewBinding(JointSettleQuotaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JointSettleQuotaActivity_ViewBinding(JointSettleQuotaActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // backRl is both a field and a click target, so it is found as a plain View, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // ButterKnife's debouncing listener filters out repeated clicks before forwarding to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLink, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = Utils.castView(view, R.id.tvLink, "field 'tvLink'", TextView.class);
    tvLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressRingPut = Utils.findRequiredViewAsType(source, R.id.progressRingPut, "field 'progressRingPut'", ProgressRingView.class);
    target.tvAllNumPut = Utils.findRequiredViewAsType(source, R.id.tvAllNumPut, "field 'tvAllNumPut'", TextView.class);
    target.tvRestNumPut = Utils.findRequiredViewAsType(source, R.id.tvRestNumPut, "field 'tvRestNumPut'", TextView.class);
    target.progressRingSettle = Utils.findRequiredViewAsType(source, R.id.progressRingSettle, "field 'progressRingSettle'", ProgressRingView.class);
    target.tvAllNumSettle = Utils.findRequiredViewAsType(source, R.id.tvAllNumSettle, "field 'tvAllNumSettle'", TextView.class);
    target.tvRestNumSettle = Utils.findRequiredViewAsType(source, R.id.tvRestNumSettle, "field 'tvRestNumSettle'", TextView.class);
    target.tvCurMargin = Utils.findRequiredViewAsType(source, R.id.tvCurMargin, "field 'tvCurMargin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvCurrentName = Utils.findRequiredViewAsType(source, R.id.tvCurrentName, "field 'tvCurrentName'", TextView.class);
    target.tvCurStatus = Utils.findRequiredViewAsType(source, R.id.tvCurStatus, "field 'tvCurStatus'", TextView.class);
    // tvDetail and llDetail are looked up only to receive clicks; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.tvDetail, "method 'onViewClicked'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDetail, "method 'onViewClicked'");
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JointSettleQuotaActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvLink = null;
    target.progressRingPut = null;
    target.tvAllNumPut = null;
    target.tvRestNumPut = null;
    target.progressRingSettle = null;
    target.tvAllNumSettle = null;
    target.tvRestNumSettle = null;
    target.tvCurMargin = null;
    target.tvCharge = null;
    target.tvDesc = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
    target.tvCurrentName = null;
    target.tvCurStatus = null;

    // Removing the listeners stops these views from calling onViewClicked on the activity the
    // listeners captured.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvLinkView.setOnClickListener(null);
    tvLinkView = null;
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
  }
}
