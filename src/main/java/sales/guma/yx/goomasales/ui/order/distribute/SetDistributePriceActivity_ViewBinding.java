/*
 * Looks up the views of a SetDistributePriceActivity under a given root view, stores them in the
 * activity's fields, and sends clicks from six of them to the activity's click method through
 * debounced listeners. Each lookup is required, so creating the binding fails when an id is
 * missing from the layout or its view has the wrong type. The six clickable views are also kept in
 * this object's own fields, so that unbind can remove their listeners after it has nulled the
 * activity's fields. unbind works once per binding and throws if it is called again.
 */
package sales.guma.yx.goomasales.ui.order.distribute;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import sales.guma.yx.goomasales.R;

public class SetDistributePriceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and a null value here means the
   * bindings were already released.
   */
  private SetDistributePriceActivity target;

  /**
   * These six fields hold only the views that get a click listener. unbind needs them because it
   * clears the matching activity fields before it removes the listeners.
   */
  private View backRlView;
  private View ivGoodNumCopyView;
  private View ivImeiCopyView;
  private View ivTipsView;
  private View tvDistributeView;
  private View tvConfirmView;

  public SetDistributePriceActivity_ViewBinding(SetDistributePriceActivity target) {
    // Searches from the window's decor view, so the activity must set its content view before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public SetDistributePriceActivity_ViewBinding(final SetDistributePriceActivity target,
      View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The description names both the field and the method, so the error for a missing backRl view
    // points at both bindings.
    View view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.click and pass the clicked view. The activity
        // tells the buttons apart by that view.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleline is bound as a plain View without a cast, so any view type under that id is
    // accepted.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    // The local variable view is reused for each clickable lookup. Each result is saved to its own
    // field before the variable is overwritten by the next lookup.
    view = Utils.findRequiredView(source, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy' and method 'click'");
    target.ivGoodNumCopy = Utils.castView(view, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy'", ImageView.class);
    ivGoodNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.itemIdLl = Utils.findRequiredViewAsType(source, R.id.itemIdLl, "field 'itemIdLl'", LinearLayout.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'click'");
    target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
    ivImeiCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.imeiLl = Utils.findRequiredViewAsType(source, R.id.imeiLl, "field 'imeiLl'", LinearLayout.class);
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'click'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistribute, "field 'tvDistribute' and method 'click'");
    target.tvDistribute = Utils.castView(view, R.id.tvDistribute, "field 'tvDistribute'", TextView.class);
    tvDistributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etDistributePrice = Utils.findRequiredViewAsType(source, R.id.etDistributePrice, "field 'etDistributePrice'", EditText.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    // FlexboxLayout comes from the flexbox library, so the layout must declare that type under
    // this id or the typed lookup fails.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.llDistribute = Utils.findRequiredViewAsType(source, R.id.llDistribute, "field 'llDistribute'", LinearLayout.class);
    // tvConfirm is the last of the six clickable views. Its listener also goes to target.click.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local and then nulls the field, so a second call to unbind sees null
    // and throws instead of working on a released activity.
    SetDistributePriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, so the activity no longer holds these views after
    // unbinding.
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
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.tvSkuName = null;
    target.tvItemId = null;
    target.ivGoodNumCopy = null;
    target.itemIdLl = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLl = null;
    target.tvBasePriceHint = null;
    target.tvReferPrice = null;
    target.ivTips = null;
    target.tvDistribute = null;
    target.etDistributePrice = null;
    target.tvFee = null;
    target.flexboxLayout = null;
    target.llDistribute = null;
    target.tvConfirm = null;

    // Removes the listeners through the saved View fields. The matching activity fields were
    // already nulled above, so they can no longer reach the views.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    tvDistributeView.setOnClickListener(null);
    tvDistributeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
