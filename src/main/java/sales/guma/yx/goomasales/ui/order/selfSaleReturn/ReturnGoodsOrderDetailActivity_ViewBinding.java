/*
 * Wires a return-goods order detail screen's views to fields of ReturnGoodsOrderDetailActivity and
 * routes ten clickable views to its single click(View) method. The constructor looks up each view
 * by resource id under a root view and casts it to the field's declared type. For each clickable
 * view it installs a debouncing listener that forwards the tapped view. Those ten views are also
 * kept in this object's own fields so unbind can later detach their listeners. unbind works only
 * once: it clears the activity's view fields and removes the listeners.
 */
package sales.guma.yx.goomasales.ui.order.selfSaleReturn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.tablayout.TabLayout;

public class ReturnGoodsOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ReturnGoodsOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other View fields below
   * do the same for their own clickable views.
   */
  private View backRl1View;

  private View ivInspectCopyView;

  private View backRlView;

  private View ivServiceView;

  private View ivCopyView;

  private View tvHurryView;

  private View tvCancelView;

  private View tvPickUpInfoView;

  private View ivImeiCopyView;

  private View tvReturnDetailView;

  /**
   * Binds against the window's decor view, so every id below is searched for in the whole window
   * content; setContentView must already have run or the required lookups fail.
   */
  public ReturnGoodsOrderDetailActivity_ViewBinding(ReturnGoodsOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException, with the quoted field or method text in
   * its message, when the id is absent under source. castView and findRequiredViewAsType also
   * throw when the view is not of the expected class. A layout change that drops or retypes one of
   * these views therefore fails here at bind time rather than later.
   */
  public ReturnGoodsOrderDetailActivity_ViewBinding(final ReturnGoodsOrderDetailActivity target,
      View source) {
    this.target = target;

    target.llTopStatus = Utils.findRequiredViewAsType(source, R.id.llTopStatus, "field 'llTopStatus'", LinearLayout.class);
    // Lookup and cast are split for clickable views because the same View reference is needed for
    // the typed field, for attaching the listener and for the saved field used by unbind.
    View view = Utils.findRequiredView(source, R.id.backRl1, "field 'backRl1' and method 'click'");
    target.backRl1 = Utils.castView(view, R.id.backRl1, "field 'backRl1'", RelativeLayout.class);
    backRl1View = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick, so a quick
    // double tap does not reach click twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share target.click, so the activity must tell them apart by the
        // view's id.
        target.click(p0);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.inspectTopLayout = Utils.findRequiredViewAsType(source, R.id.inspectTopLayout, "field 'inspectTopLayout'", LinearLayout.class);
    target.tvInspectStatus = Utils.findRequiredViewAsType(source, R.id.tvInspectStatus, "field 'tvInspectStatus'", TextView.class);
    target.tvInspectOrderId = Utils.findRequiredViewAsType(source, R.id.tvInspectOrderId, "field 'tvInspectOrderId'", TextView.class);
    // Same pattern as backRl1: typed field, saved reference for unbind, and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ivInspectCopy, "field 'ivInspectCopy' and method 'click'");
    target.ivInspectCopy = Utils.castView(view, R.id.ivInspectCopy, "field 'ivInspectCopy'", ImageView.class);
    ivInspectCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inspectOrderIdLl = Utils.findRequiredViewAsType(source, R.id.inspectOrderIdLl, "field 'inspectOrderIdLl'", LinearLayout.class);
    target.tvInspectCreateTime = Utils.findRequiredViewAsType(source, R.id.tvInspectCreateTime, "field 'tvInspectCreateTime'", TextView.class);
    target.inspectGoodRl = Utils.findRequiredViewAsType(source, R.id.inspectGoodRl, "field 'inspectGoodRl'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'click'");
    target.ivService = Utils.castView(view, R.id.ivService, "field 'ivService'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'click'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvImei is only bound as a field; the clickable copy action for this row is on ivImeiCopy
    // further down.
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHurry, "field 'tvHurry' and method 'click'");
    target.tvHurry = Utils.castView(view, R.id.tvHurry, "field 'tvHurry'", TextView.class);
    tvHurryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvHurry, tvCancel and tvPickUpInfo each get their own listener instance, so clearing one in
    // unbind leaves the others untouched.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPickUpInfo, "field 'tvPickUpInfo' and method 'click'");
    target.tvPickUpInfo = Utils.castView(view, R.id.tvPickUpInfo, "field 'tvPickUpInfo'", TextView.class);
    tvPickUpInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'click'");
    target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
    ivImeiCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.imeiLayout = Utils.findRequiredViewAsType(source, R.id.imeiLayout, "field 'imeiLayout'", LinearLayout.class);
    target.tvPrice1Hint = Utils.findRequiredViewAsType(source, R.id.tvPrice1Hint, "field 'tvPrice1Hint'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2Hint = Utils.findRequiredViewAsType(source, R.id.tvPrice2Hint, "field 'tvPrice2Hint'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    target.tvServicePriceHint = Utils.findRequiredViewAsType(source, R.id.tvServicePriceHint, "field 'tvServicePriceHint'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tvServicePrice, "field 'tvServicePrice'", TextView.class);
    target.tvFinalPriceHint = Utils.findRequiredViewAsType(source, R.id.tvFinalPriceHint, "field 'tvFinalPriceHint'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalPrice, "field 'tvFinalPrice'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
    // This TabLayout is the app's own view.tablayout class, so the layout must declare that class
    // at this id or the typed lookup throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.normalLl = Utils.findRequiredViewAsType(source, R.id.normalLl, "field 'normalLl'", RelativeLayout.class);
    target.tvDistriLabel = Utils.findRequiredViewAsType(source, R.id.tvDistriLabel, "field 'tvDistriLabel'", TextView.class);
    // tvReturnDetail has no field on the activity; it is looked up only to attach a click
    // listener, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.tvReturnDetail, "method 'click'");
    tvReturnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local so the field can be nulled at once; any later unbind then
    // sees null and throws instead of clearing twice.
    ReturnGoodsOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views; after this, activity
    // code that reads these fields gets null.
    target.llTopStatus = null;
    target.backRl1 = null;
    target.tvTitle1 = null;
    target.inspectTopLayout = null;
    target.tvInspectStatus = null;
    target.tvInspectOrderId = null;
    target.ivInspectCopy = null;
    target.inspectOrderIdLl = null;
    target.tvInspectCreateTime = null;
    target.inspectGoodRl = null;
    target.llStatus = null;
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.ivService = null;
    target.titleLayout = null;
    target.llTop = null;
    target.tvStatusStr = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.tvSkuName = null;
    target.tvOrderId = null;
    target.ivCopy = null;
    target.tvImei = null;
    target.tvHurry = null;
    target.tvCancel = null;
    target.tvPickUpInfo = null;
    target.ivImeiCopy = null;
    target.imeiLayout = null;
    target.tvPrice1Hint = null;
    target.tvPrice1 = null;
    target.tvPrice2Hint = null;
    target.tvPrice2 = null;
    target.tvServicePriceHint = null;
    target.tvServicePrice = null;
    target.tvFinalPriceHint = null;
    target.tvFinalPrice = null;
    target.priceLayout = null;
    target.normalLayout = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.normalLl = null;
    target.tvDistriLabel = null;

    // Listeners are removed through the saved View references, because the activity fields were
    // already cleared above. Each saved reference is then dropped as well.
    backRl1View.setOnClickListener(null);
    backRl1View = null;
    ivInspectCopyView.setOnClickListener(null);
    ivInspectCopyView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    tvHurryView.setOnClickListener(null);
    tvHurryView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPickUpInfoView.setOnClickListener(null);
    tvPickUpInfoView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvReturnDetailView.setOnClickListener(null);
    tvReturnDetailView = null;
  }
}
