/*
 * Connects a PublishShipperProcessActy2 activity to its view tree. The constructor looks up each
 * view by id and writes it into a field of the activity. Nine of those views (back, province,
 * express company, scan, post, pick time, address copy, detail and modify) get debouncing
 * listeners that all forward to one click(View) method. The views carrying listeners are also kept
 * here. unbind() may run only once: it nulls every field, detaches each listener and then drops
 * its own view references.
 */
package sales.guma.yx.goomasales.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class PublishShipperProcessActy2_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind(); unbind() checks for null to refuse a second call.
   */
  private PublishShipperProcessActy2 target;

  /**
   * One reference per clickable view, held so unbind() can detach listeners without relying on the
   * activity's fields, which it has already nulled.
   */
  private View backRlView;
  private View llProviceView;
  private View tvExpressCompanyView;
  private View ivScanView;
  private View tvPostView;
  private View pickTimeLayoutView;
  private View tvAddressCopyView;
  private View llDetailView;
  /**
   * ivModify has a listener but no matching field on the activity, so this reference is the only
   * way to reach it afterwards.
   */
  private View ivModifyView;

  public PublishShipperProcessActy2_ViewBinding(PublishShipperProcessActy2 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PublishShipperProcessActy2_ViewBinding(final PublishShipperProcessActy2 target,
      View source) {
    this.target = target;

    View view;
    // Lookups run in order, and a missing id throws at once, so the fields after a failed lookup
    // stay unassigned.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same click(View), passing the tapped view, so click must tell
        // the sources apart by id: a tap on the scan icon arrives with R.id.ivScan.
        target.click(p0);
      }
    });
    // Views with no handler are looked up and cast in one call; a view of the wrong class throws
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llBottomDesc = Utils.findRequiredViewAsType(source, R.id.llBottomDesc, "field 'llBottomDesc'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.ivArrow3, "field 'ivArrow3'", ImageView.class);
    // The id is spelled llProvice in both the layout and the field, and the lookup depends on that
    // exact spelling.
    view = Utils.findRequiredView(source, R.id.llProvice, "field 'llProvice' and method 'click'");
    target.llProvice = Utils.castView(view, R.id.llProvice, "field 'llProvice'", LinearLayout.class);
    llProviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both RecyclerViews are only bound here; their adapters and layout managers must be set by
    // the activity.
    target.mailRv = Utils.findRequiredViewAsType(source, R.id.mailRv, "field 'mailRv'", RecyclerView.class);
    target.receiveAddrRv = Utils.findRequiredViewAsType(source, R.id.receiveAddrRv, "field 'receiveAddrRv'", RecyclerView.class);
    target.receiveAddrLayout = Utils.findRequiredViewAsType(source, R.id.receiveAddrLayout, "field 'receiveAddrLayout'", LinearLayout.class);
    // The express-company text is itself clickable, so it is bound as a field and given a
    // listener, unlike its enclosing llExpressCompany layout.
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
    // The scan icon forwards to click like the rest; what happens on the tap is decided in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'click'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.logisticLayout = Utils.findRequiredViewAsType(source, R.id.logisticLayout, "field 'logisticLayout'", LinearLayout.class);
    target.returnAddrLayout = Utils.findRequiredViewAsType(source, R.id.returnAddrLayout, "field 'returnAddrLayout'", LinearLayout.class);
    // The post button uses the same debounce, so a quick double tap does not call click twice.
    view = Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'click'");
    target.tvPost = Utils.castView(view, R.id.tvPost, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tvAddressHint, "field 'tvAddressHint'", TextView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tvPickTime, "field 'tvPickTime'", TextView.class);
    // The whole pick-time row, not just tvPickTime, receives the tap.
    view = Utils.findRequiredView(source, R.id.pickTimeLayout, "field 'pickTimeLayout' and method 'click'");
    target.pickTimeLayout = Utils.castView(view, R.id.pickTimeLayout, "field 'pickTimeLayout'", LinearLayout.class);
    pickTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvReceiveInfo = Utils.findRequiredViewAsType(source, R.id.tvReceiveInfo, "field 'tvReceiveInfo'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvAddressInfo, "field 'tvAddressInfo'", TextView.class);
    // The copy action is bound to the text view itself.
    view = Utils.findRequiredView(source, R.id.tvAddressCopy, "field 'tvAddressCopy' and method 'click'");
    target.tvAddressCopy = Utils.castView(view, R.id.tvAddressCopy, "field 'tvAddressCopy'", TextView.class);
    tvAddressCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.delieveryHintLayout = Utils.findRequiredViewAsType(source, R.id.delieveryHintLayout, "field 'delieveryHintLayout'", LinearLayout.class);
    target.logisticHintLayout = Utils.findRequiredViewAsType(source, R.id.logisticHintLayout, "field 'logisticHintLayout'", LinearLayout.class);
    target.tvReceiveAddrHint = Utils.findRequiredViewAsType(source, R.id.tvReceiveAddrHint, "field 'tvReceiveAddrHint'", TextView.class);
    target.llPickUp = Utils.findRequiredViewAsType(source, R.id.llPickUp, "field 'llPickUp'", LinearLayout.class);
    target.tvPickUpInfo = Utils.findRequiredViewAsType(source, R.id.tvPickUpInfo, "field 'tvPickUpInfo'", TextView.class);
    target.tvPickUpAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvPickUpAddressInfo, "field 'tvPickUpAddressInfo'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // The detail row is clickable, while tvDetail and ivArrow inside it are bound only as fields.
    view = Utils.findRequiredView(source, R.id.llDetail, "field 'llDetail' and method 'click'");
    target.llDetail = Utils.castView(view, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound as a plain View because no cast is requested for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Only the listener is set here; no field of the activity receives this view.
    view = Utils.findRequiredView(source, R.id.ivModify, "method 'click'");
    ivModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishShipperProcessActy2 target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 36 view fields are cleared, so activity code that runs after unbind must not touch them.
    target.backRl = null;
    target.tvTitle = null;
    target.titleLayout = null;
    target.nestedScrollView = null;
    target.llBottomDesc = null;
    target.tvOrderType = null;
    target.tvOrderId = null;
    target.tvProvince = null;
    target.ivArrow3 = null;
    target.llProvice = null;
    target.mailRv = null;
    target.receiveAddrRv = null;
    target.receiveAddrLayout = null;
    target.tvExpressCompany = null;
    target.llExpressCompany = null;
    target.etExpressNumber = null;
    target.ivScan = null;
    target.logisticLayout = null;
    target.returnAddrLayout = null;
    target.tvPost = null;
    target.tvAddressHint = null;
    target.tvPickTime = null;
    target.pickTimeLayout = null;
    target.tvReceiveInfo = null;
    target.tvAddressInfo = null;
    target.tvAddressCopy = null;
    target.delieveryHintLayout = null;
    target.logisticHintLayout = null;
    target.tvReceiveAddrHint = null;
    target.llPickUp = null;
    target.tvPickUpInfo = null;
    target.tvPickUpAddressInfo = null;
    target.tvDetail = null;
    target.ivArrow = null;
    target.llDetail = null;
    target.line = null;

    // Each stored view loses its listener before its reference is dropped, which breaks the link
    // from the view back to the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    llProviceView.setOnClickListener(null);
    llProviceView = null;
    tvExpressCompanyView.setOnClickListener(null);
    tvExpressCompanyView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    pickTimeLayoutView.setOnClickListener(null);
    pickTimeLayoutView = null;
    tvAddressCopyView.setOnClickListener(null);
    tvAddressCopyView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    // ivModify is cleared last, in the same way as the others, even though it never had a field on
    // the activity.
    ivModifyView.setOnClickListener(null);
    ivModifyView = null;
  }
}
