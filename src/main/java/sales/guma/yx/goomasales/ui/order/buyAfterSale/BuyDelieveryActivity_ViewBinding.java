/*
 * Wires the views of BuyDelieveryActivity's layout into the activity's fields, routes taps on
 * seven of them to the activity's click method, and undoes all of it on unbind. The constructor
 * finds each view by id in the source tree and casts it to the field's type. For each clickable
 * view it keeps a private reference so that unbind can later detach the listener. The one-argument
 * constructor uses the window's decor view as the source, so the activity's content view must
 * already be set. unbind may run only once: a second call throws because target has already been
 * cleared.
 */
package sales.guma.yx.goomasales.ui.order.buyAfterSale;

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

public class BuyDelieveryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared, and unbind checks for
   * that before doing anything else.
   */
  private BuyDelieveryActivity target;

  /**
   * Each of these seven holds the view that got a click listener. It is kept apart from the
   * activity's field because unbind clears the fields first and still needs these views to remove
   * their listeners.
   */
  private View backRlView;
  private View llProviceView;
  private View tvCopyView;
  private View tvExpressCompanyView;
  private View ivScanView;
  private View tvPostView;
  private View tvDetailView;

  public BuyDelieveryActivity_ViewBinding(BuyDelieveryActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full layout. This must run after setContentView, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public BuyDelieveryActivity_ViewBinding(final BuyDelieveryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent from the source
    // tree. A layout change that drops one of these ids therefore fails at construction rather
    // than later.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Views that also take a click are fetched untyped first. The same reference is then cast for
    // the field, stored for unbind and given a listener. The description names both the field and
    // the method so that error messages cover both.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has finished
    // dispatching, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call the same target.click, so the activity has to tell them
        // apart from the view it is passed.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.ivArrow3, "field 'ivArrow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llProvice, "field 'llProvice' and method 'click'");
    target.llProvice = Utils.castView(view, R.id.llProvice, "field 'llProvice'", LinearLayout.class);
    llProviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.etMemo, "field 'etMemo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'click'");
    target.tvPost = Utils.castView(view, R.id.tvPost, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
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
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.delieverySucesLayout = Utils.findRequiredViewAsType(source, R.id.delieverySucesLayout, "field 'delieverySucesLayout'", LinearLayout.class);
    target.fillLogisticLayout = Utils.findRequiredViewAsType(source, R.id.fillLogisticLayout, "field 'fillLogisticLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyDelieveryActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below and any later call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so the view tree is no
    // longer held through them.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvProvince = null;
    target.ivArrow3 = null;
    target.llProvice = null;
    target.tvCopy = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvAddressInfo = null;
    target.tvExpressCompany = null;
    target.llExpressCompany = null;
    target.etExpressNumber = null;
    target.ivScan = null;
    target.etMemo = null;
    target.tvPost = null;
    target.addressLayout = null;
    target.tvOrderId = null;
    target.tvDetail = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.delieverySucesLayout = null;
    target.fillLogisticLayout = null;

    // Removing each listener also drops the anonymous class that captured target, so the views
    // stop keeping the activity reachable.
    backRlView.setOnClickListener(null);
    backRlView = null;
    llProviceView.setOnClickListener(null);
    llProviceView = null;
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
