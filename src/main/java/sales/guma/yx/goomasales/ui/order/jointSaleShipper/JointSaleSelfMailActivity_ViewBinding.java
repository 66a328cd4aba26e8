/*
 * Wires JointSaleSelfMailActivity to its layout. Each view field is looked up by id under a root
 * view and cast to its declared type. The six clickable views (back, copy, company, scan, post,
 * detail) each get a debouncing listener that forwards to the activity's click(View). These six
 * views are also kept here so that unbind can later null every field and detach their listeners. A
 * second unbind throws.
 */
package sales.guma.yx.goomasales.ui.order.jointSaleShipper;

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

public class JointSaleSelfMailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private JointSaleSelfMailActivity target;

  /**
   * Held only so that unbind can remove the listeners from these views.
   */
  private View backRlView;
  private View tvCopyView;
  private View tvExpressCompanyView;
  private View ivScanView;
  private View tvPostView;
  private View tvDetailView;

  public JointSaleSelfMailActivity_ViewBinding(JointSaleSelfMailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public JointSaleSelfMailActivity_ViewBinding(final JointSaleSelfMailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // description string names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Clickable views are found first and cast second, so the same View object is both stored in
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap from running
    // click twice, for example opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'click'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tvReceiveName, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tvReceivePhone, "field 'tvReceivePhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvAddressInfo, "field 'tvAddressInfo'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvExpressCompany, "field 'tvExpressCompany' and method 'click'");
    target.tvExpressCompany = Utils.castView(view, R.id.tvExpressCompany, "field 'tvExpressCompany'", TextView.class);
    tvExpressCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llExpressCompany = Utils.findRequiredViewAsType(source, R.id.llExpressCompany, "field 'llExpressCompany'", LinearLayout.class);
    target.etExpressNumber = Utils.findRequiredViewAsType(source, R.id.etExpressNumber, "field 'etExpressNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'click'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'click'");
    target.tvPost = Utils.castView(view, R.id.tvPost, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.fillLogisticLayout = Utils.findRequiredViewAsType(source, R.id.fillLogisticLayout, "field 'fillLogisticLayout'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'click'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.delieverySucesLayout = Utils.findRequiredViewAsType(source, R.id.delieverySucesLayout, "field 'delieverySucesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JointSaleSelfMailActivity target = this.target;
    // Guards against a second call: the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvCopy = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvAddressInfo = null;
    target.addressLayout = null;
    target.tvExpressCompany = null;
    target.llExpressCompany = null;
    target.etExpressNumber = null;
    target.ivScan = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvPost = null;
    target.fillLogisticLayout = null;
    target.tvOrderId = null;
    target.tvDetail = null;
    target.delieverySucesLayout = null;

    // Detaching the listeners drops their references to the activity, which each listener holds
    // through target.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvExpressCompanyView.setOnClickListener(null);
    tvExpressCompanyView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
