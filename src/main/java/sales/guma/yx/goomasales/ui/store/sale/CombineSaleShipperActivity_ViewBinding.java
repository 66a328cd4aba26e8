/*
 * Attaches the views of CombineSaleShipperActivity's layout to the activity's fields and sends
 * clicks on six of them to its single onViewClicked handler, then undoes all of it in unbind. The
 * constructor finds each view by resource id under a root view and casts it to the field's type,
 * in layout order. ButterKnife's findRequired and castView helpers throw if a view is missing or
 * has the wrong type. The six clickable views are also kept in this object's own fields so unbind
 * can remove their listeners. unbind works only once; a second call throws.
 */
package sales.guma.yx.goomasales.ui.store.sale;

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

public class CombineSaleShipperActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, and that null is how a repeat unbind is
   * detected.
   */
  private CombineSaleShipperActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View backRlView;
  private View tvCopyView;
  private View tvExpressCompanyView;
  private View ivScanView;
  private View tvPostView;
  private View tvDetailView;

  public CombineSaleShipperActivity_ViewBinding(CombineSaleShipperActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CombineSaleShipperActivity_ViewBinding(final CombineSaleShipperActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The description string is only used in the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, and the activity tells them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tvAddressHint, "field 'tvAddressHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiveInfo = Utils.findRequiredViewAsType(source, R.id.tvReceiveInfo, "field 'tvReceiveInfo'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvAddressInfo, "field 'tvAddressInfo'", TextView.class);
    target.addressLayout1 = Utils.findRequiredViewAsType(source, R.id.addressLayout1, "field 'addressLayout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvExpressCompany, "field 'tvExpressCompany' and method 'onViewClicked'");
    target.tvExpressCompany = Utils.castView(view, R.id.tvExpressCompany, "field 'tvExpressCompany'", TextView.class);
    tvExpressCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExpressCompany = Utils.findRequiredViewAsType(source, R.id.llExpressCompany, "field 'llExpressCompany'", LinearLayout.class);
    // The express-number field is bound for reading and writing only and gets no listener.
    target.etExpressNumber = Utils.findRequiredViewAsType(source, R.id.etExpressNumber, "field 'etExpressNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tvPost, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.fillLogisticLayout = Utils.findRequiredViewAsType(source, R.id.fillLogisticLayout, "field 'fillLogisticLayout'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.delieverySucesLayout = Utils.findRequiredViewAsType(source, R.id.delieverySucesLayout, "field 'delieverySucesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CombineSaleShipperActivity target = this.target;
    // Guards against a second unbind, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the guard above.
    this.target = null;

    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvAddressHint = null;
    target.tvCopy = null;
    target.tvReceiveInfo = null;
    target.tvAddressInfo = null;
    target.addressLayout1 = null;
    target.tvExpressCompany = null;
    target.llExpressCompany = null;
    target.etExpressNumber = null;
    target.ivScan = null;
    target.tvPost = null;
    target.tvPhone = null;
    target.fillLogisticLayout = null;
    target.tvOrderId = null;
    target.tvDetail = null;
    target.delieverySucesLayout = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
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
