/*
 * Binds JointBuyApplyReturnDetailActivity to its layout with ButterKnife. The constructor looks up
 * each required view by id, stores it in the activity's fields, and gives seven of those views
 * debounced click listeners that all forward to the activity's onViewClicked(View). unbind()
 * reverses this by nulling the activity's fields and detaching the listeners, and it may run only
 * once per binding. Construction must happen after the activity's content view is installed,
 * because any id missing from the source view makes the lookup throw at once.
 */
package sales.guma.yx.goomasales.ui.order.jointBuyReturn;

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

public class JointBuyApplyReturnDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind nulls it, and that null is also the marker that
   * the binding has already been cleared.
   */
  private JointBuyApplyReturnDetailActivity target;

  /**
   * Each clickable view is kept here as well as in the activity's typed field. unbind clears the
   * activity fields first and still needs these references to remove the listeners.
   */
  private View ivLeftView;
  private View ivRightView;
  private View tvSureView;
  private View tvDetailView;
  private View tvBackView;
  private View ivGoodNumCopyView;
  private View ivImeiCopyView;

  public JointBuyApplyReturnDetailActivity_ViewBinding(
      JointBuyApplyReturnDetailActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    // Otherwise the first lookup (ivLeft) throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups use ids from the app's R class. A required lookup throws with the quoted description
   * if the id is absent, and a cast fails if the widget type differs. A layout change to any of
   * these ids or types therefore surfaces here, at bind time.
   */
  public JointBuyApplyReturnDetailActivity_ViewBinding(
      final JointBuyApplyReturnDetailActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the untyped view is fetched first, so that one instance can be cast into
    // the field, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops rapid repeated clicks. The anonymous class captures the
    // final target, so the activity stays referenced by the view until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler. The clicked view passed as p0 is the only
        // thing that differs between them.
        target.onViewClicked(p0);
      }
    });
    target.backRl = Utils.findRequiredViewAsType(source, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // line is looked up without a type cast, so any kind of View under that id satisfies it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.llSuccess, "field 'llSuccess'", LinearLayout.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy' and method 'onViewClicked'");
    target.ivGoodNumCopy = Utils.castView(view, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy'", ImageView.class);
    ivGoodNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'onViewClicked'");
    target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
    ivImeiCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.tvImeiTitle = Utils.findRequiredViewAsType(source, R.id.tvImeiTitle, "field 'tvImeiTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading and then nulling target first makes a second unbind call throw IllegalStateException
    // instead of clearing twice.
    JointBuyApplyReturnDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no view references afterwards.
    // Activity code that reads these fields after unbinding gets null.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.titleLayout = null;
    target.tvType = null;
    target.line = null;
    target.rv = null;
    target.tvSure = null;
    target.tvLevel = null;
    target.tvModelName = null;
    target.tvSkuName = null;
    target.tvBasePriceHint = null;
    target.tvBasePrice = null;
    target.tvDetail = null;
    target.tvBack = null;
    target.llButton = null;
    target.llSuccess = null;
    target.tvItemId = null;
    target.ivGoodNumCopy = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.tvRule = null;
    target.tvImeiTitle = null;

    // Detaching each listener releases the captured activity from views that may outlive the
    // binding. These fields are non-null here because the constructor either set all of them or
    // threw before the binding existed.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
  }
}
