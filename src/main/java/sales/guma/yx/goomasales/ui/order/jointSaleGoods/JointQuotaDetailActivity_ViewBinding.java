/*
 * Binds the activity's annotated fields to views in its layout and routes back-button clicks to
 * onViewClicked; unbind reverses both. The one-argument constructor looks views up under the
 * activity window's decor view by delegating to the two-argument constructor, which does the
 * lookups. After unbind clears target, a second call throws instead of running again.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleGoods;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.DiscView;
import sales.guma.yx.goomasales.view.TipsLinerLayout;

public class JointQuotaDetailActivity_ViewBinding implements Unbinder {
  private JointQuotaDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View backRlView;

  public JointQuotaDetailActivity_ViewBinding(JointQuotaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JointQuotaDetailActivity_ViewBinding(final JointQuotaDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type. Every id listed here must therefore exist in the inflated layout before binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvQuotaPut = Utils.findRequiredViewAsType(source, R.id.tvQuotaPut, "field 'tvQuotaPut'", TextView.class);
    target.discViewPut = Utils.findRequiredViewAsType(source, R.id.discViewPut, "field 'discViewPut'", DiscView.class);
    target.tvQuotaSettle = Utils.findRequiredViewAsType(source, R.id.tvQuotaSettle, "field 'tvQuotaSettle'", TextView.class);
    target.discViewSettle = Utils.findRequiredViewAsType(source, R.id.discViewSettle, "field 'discViewSettle'", DiscView.class);
    target.putTips1 = Utils.findRequiredViewAsType(source, R.id.putTips1, "field 'putTips1'", TipsLinerLayout.class);
    target.putTips2 = Utils.findRequiredViewAsType(source, R.id.putTips2, "field 'putTips2'", TipsLinerLayout.class);
    target.putTips3 = Utils.findRequiredViewAsType(source, R.id.putTips3, "field 'putTips3'", TipsLinerLayout.class);
    target.SettleTips1 = Utils.findRequiredViewAsType(source, R.id.SettleTips1, "field 'SettleTips1'", TipsLinerLayout.class);
    target.SettleTips2 = Utils.findRequiredViewAsType(source, R.id.SettleTips2, "field 'SettleTips2'", TipsLinerLayout.class);
    target.SettleTips3 = Utils.findRequiredViewAsType(source, R.id.SettleTips3, "field 'SettleTips3'", TipsLinerLayout.class);
    target.SettleTips4 = Utils.findRequiredViewAsType(source, R.id.SettleTips4, "field 'SettleTips4'", TipsLinerLayout.class);
    target.SettleTips5 = Utils.findRequiredViewAsType(source, R.id.SettleTips5, "field 'SettleTips5'", TipsLinerLayout.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tvDesc1, "field 'tvDesc1'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tvDesc2, "field 'tvDesc2'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backRlView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession and forwards
    // the first one to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JointQuotaDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.tvTitle = null;
    target.tvQuotaPut = null;
    target.discViewPut = null;
    target.tvQuotaSettle = null;
    target.discViewSettle = null;
    target.putTips1 = null;
    target.putTips2 = null;
    target.putTips3 = null;
    target.SettleTips1 = null;
    target.SettleTips2 = null;
    target.SettleTips3 = null;
    target.SettleTips4 = null;
    target.SettleTips5 = null;
    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.rlContent = null;

    // Removing the listener stops the back-button view from keeping the activity reachable through
    // the anonymous listener.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
