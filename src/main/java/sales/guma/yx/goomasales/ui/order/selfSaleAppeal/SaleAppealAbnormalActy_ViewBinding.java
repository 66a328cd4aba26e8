/*
 * Binds SaleAppealAbnormalActy's views by id into its fields and routes four views, the back
 * container, the item-id copy icon, the IMEI copy icon and the commit button, to click(View)
 * through debouncing listeners. The clicked view is passed on, so click can pick its branch by id.
 * unbind nulls the fields and removes these four listeners, and it may run only once.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleAppeal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class SaleAppealAbnormalActy_ViewBinding implements Unbinder {
  private SaleAppealAbnormalActy target;

  /**
   * These four views are kept so unbind can remove their listeners after the activity's fields
   * have been nulled.
   */
  private View backRlView;

  private View ivItemIdCopyView;

  private View ivImeiCopyView;

  private View tvCommitView;

  public SaleAppealAbnormalActy_ViewBinding(SaleAppealAbnormalActy target) {
    // The decor view is the search root, so the activity must have set its layout before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SaleAppealAbnormalActy_ViewBinding(final SaleAppealAbnormalActy target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, naming the field in the message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    View view;
    // Each clickable view is fetched untyped, cast into its field, stored for unbind, and given a
    // listener that forwards the clicked view itself to click.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivItemIdCopy, "field 'ivItemIdCopy' and method 'click'");
    target.ivItemIdCopy = Utils.castView(view, R.id.ivItemIdCopy, "field 'ivItemIdCopy'", ImageView.class);
    ivItemIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // itemIdLl, imeiLl and layout3 get no listener; the activity's initHeadView later shows or
    // hides imeiLl.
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
    target.tvAbnormalCheck = Utils.findRequiredViewAsType(source, R.id.tvAbnormalCheck, "field 'tvAbnormalCheck'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'click'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaleAppealAbnormalActy target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvStatusStr = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.tvSkuName = null;
    target.tvItemId = null;
    target.ivItemIdCopy = null;
    target.itemIdLl = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLl = null;
    target.tvAbnormalCheck = null;
    target.etContent = null;
    target.layout3 = null;
    target.tvCommit = null;

    // Only these four views had listeners set by this binding, so only they need detaching.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivItemIdCopyView.setOnClickListener(null);
    ivItemIdCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
