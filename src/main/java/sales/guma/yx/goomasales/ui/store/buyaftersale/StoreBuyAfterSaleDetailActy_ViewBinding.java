/*
 * Links the views of an after-sale detail layout to fields of StoreBuyAfterSaleDetailActy and
 * sends taps on fifteen of them to that activity's click(View) method. The constructor finds each
 * view by resource id in a source view tree, casts it to the field's type and stores it on the
 * activity. Views that take taps also get a debouncing listener and are kept in this object's own
 * fields. unbind() undoes all of this once: it nulls every activity field, removes the listeners
 * and drops its own references. So the constructor always runs first, and unbind may run at most
 * once after it.
 */
package sales.guma.yx.goomasales.ui.store.buyaftersale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Holds the activity and the clickable views between binding and unbinding; an instance binds only
 * in its constructor and can be unbound only once.
 */
public class StoreBuyAfterSaleDetailActy_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; set in the constructor and cleared at the start of
   * unbind(), where null marks the bindings as already cleared.
   */
  private StoreBuyAfterSaleDetailActy target;

  /**
   * Each View field from here down keeps one view that received a click listener, so unbind() can
   * remove that listener later; views bound without a listener are stored only on the activity,
   * not here.
   */
  private View backRlView;

  private View tvRightView;

  private View ivReturnIdCopyView;

  private View chat2SaleLayoutView;

  private View ivPhoto1View;

  private View ivPhoto2View;

  private View ivPhoto3View;

  private View status2PlatformLayoutView;

  private View status2CloseLayoutView;

  private View tvExpressCompanyView;

  private View ivScanView;

  private View tvCloseView;

  private View tvSureView;

  private View tvComitView;

  private View tvCopyAddrView;

  /**
   * Binds against the decor view of the activity's window, so the activity must already have its
   * content view set; otherwise the first required lookup throws.
   */
  public StoreBuyAfterSaleDetailActy_ViewBinding(StoreBuyAfterSaleDetailActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order of ids: find in source, cast, assign to the activity, and for clickable
   * views keep the view and attach a listener. A missing id or a wrong view type throws at that
   * id, leaving earlier fields set and later ones untouched.
   */
  public StoreBuyAfterSaleDetailActy_ViewBinding(final StoreBuyAfterSaleDetailActy target,
      View source) {
    this.target = target;

    // Reused for every clickable id; it holds the uncast lookup result so the same object can be
    // both cast for the activity field and kept here for unbind.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the quoted
    // text names the field and the method so the message shows what is missing.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    // castView checks the found view against RelativeLayout and throws IllegalStateException on a
    // mismatch, so a wrong layout type fails here at bind time instead of later inside the
    // activity.
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener sets a flag, posts its reset to the view and only then calls
    // doClick; a tap that arrives before the reset runs is dropped. The flag is shared by all such
    // listeners, so a quick second tap on another bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same click(View) with the tapped view, so click has to
        // tell them apart from the view it receives.
        target.click(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for views that
    // take no listener and so need no reference kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'click'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Kept as a plain View because unbind only needs setOnClickListener, not the TextView API.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    // The resource id is iv_search while the field is ivSearch; the two are tied together only on
    // this line, so renaming either side means changing it here.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleline is stored as a plain View, so no type check is made and any kind of view with this
    // id is accepted.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvReturnId = Utils.findRequiredViewAsType(source, R.id.tvReturnId, "field 'tvReturnId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivReturnIdCopy, "field 'ivReturnIdCopy' and method 'click'");
    target.ivReturnIdCopy = Utils.castView(view, R.id.ivReturnIdCopy, "field 'ivReturnIdCopy'", ImageView.class);
    ivReturnIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAfterSaleStatus = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleStatus, "field 'tvAfterSaleStatus'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvModelInfo = Utils.findRequiredViewAsType(source, R.id.tvModelInfo, "field 'tvModelInfo'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvRealTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvRealTotalPrice, "field 'tvRealTotalPrice'", TextView.class);
    target.ivTalk = Utils.findRequiredViewAsType(source, R.id.ivTalk, "field 'ivTalk'", ImageView.class);
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tvTalk, "field 'tvTalk'", TextView.class);
    // The listener sits on the whole LinearLayout; ivTalk and tvTalk just above are bound for
    // display only, without listeners of their own.
    view = Utils.findRequiredView(source, R.id.chat2SaleLayout, "field 'chat2SaleLayout' and method 'click'");
    target.chat2SaleLayout = Utils.castView(view, R.id.chat2SaleLayout, "field 'chat2SaleLayout'", LinearLayout.class);
    chat2SaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAfterSaleType = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleType, "field 'tvAfterSaleType'", TextView.class);
    target.tvAfterSaleReason = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleReason, "field 'tvAfterSaleReason'", TextView.class);
    target.tvReturnNum = Utils.findRequiredViewAsType(source, R.id.tvReturnNum, "field 'tvReturnNum'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tvReturnMoney, "field 'tvReturnMoney'", TextView.class);
    target.tvReturnRemark = Utils.findRequiredViewAsType(source, R.id.tvReturnRemark, "field 'tvReturnRemark'", TextView.class);
    // Each of the three photo views gets its own listener instance and its own kept reference, so
    // unbind can detach each one separately.
    view = Utils.findRequiredView(source, R.id.ivPhoto1, "field 'ivPhoto1' and method 'click'");
    target.ivPhoto1 = Utils.castView(view, R.id.ivPhoto1, "field 'ivPhoto1'", ImageView.class);
    ivPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto2, "field 'ivPhoto2' and method 'click'");
    target.ivPhoto2 = Utils.castView(view, R.id.ivPhoto2, "field 'ivPhoto2'", ImageView.class);
    ivPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto3, "field 'ivPhoto3' and method 'click'");
    target.ivPhoto3 = Utils.castView(view, R.id.ivPhoto3, "field 'ivPhoto3'", ImageView.class);
    ivPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // photoInfoLayout is bound without a listener; only the three photo views inside the set above
    // take taps.
    target.photoInfoLayout = Utils.findRequiredViewAsType(source, R.id.photoInfoLayout, "field 'photoInfoLayout'", LinearLayout.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tvStatus1, "field 'tvStatus1'", TextView.class);
    target.tvCountDownTime1 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime1, "field 'tvCountDownTime1'", TextView.class);
    target.tvStatus1Hint = Utils.findRequiredViewAsType(source, R.id.tvStatus1Hint, "field 'tvStatus1Hint'", TextView.class);
    target.status1Layout = Utils.findRequiredViewAsType(source, R.id.status1Layout, "field 'status1Layout'", LinearLayout.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
    target.tvCountDownTime2 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime2, "field 'tvCountDownTime2'", TextView.class);
    target.ivStatus2Platform = Utils.findRequiredViewAsType(source, R.id.ivStatus2Platform, "field 'ivStatus2Platform'", ImageView.class);
    // The listener is on this LinearLayout, not on ivStatus2Platform above, which is bound for
    // display only.
    view = Utils.findRequiredView(source, R.id.status2PlatformLayout, "field 'status2PlatformLayout' and method 'click'");
    target.status2PlatformLayout = Utils.castView(view, R.id.status2PlatformLayout, "field 'status2PlatformLayout'", LinearLayout.class);
    status2PlatformLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivStatus2Close = Utils.findRequiredViewAsType(source, R.id.ivStatus2Close, "field 'ivStatus2Close'", ImageView.class);
    // Like the platform layout above, the close layout takes the tap while its image
    // ivStatus2Close is bound without a listener.
    view = Utils.findRequiredView(source, R.id.status2CloseLayout, "field 'status2CloseLayout' and method 'click'");
    target.status2CloseLayout = Utils.castView(view, R.id.status2CloseLayout, "field 'status2CloseLayout'", LinearLayout.class);
    status2CloseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etContent2 = Utils.findRequiredViewAsType(source, R.id.etContent2, "field 'etContent2'", EditText.class);
    // The id is rv_status2 and the field rvStatus2; the RecyclerView is only looked up here, with
    // no adapter or layout manager set on it.
    target.rvStatus2 = Utils.findRequiredViewAsType(source, R.id.rv_status2, "field 'rvStatus2'", RecyclerView.class);
    target.status2Layout = Utils.findRequiredViewAsType(source, R.id.status2Layout, "field 'status2Layout'", LinearLayout.class);
    target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tvStatus3, "field 'tvStatus3'", TextView.class);
    target.tvCountDownTime3 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime3, "field 'tvCountDownTime3'", TextView.class);
    target.tvStatusHint3 = Utils.findRequiredViewAsType(source, R.id.tvStatusHint3, "field 'tvStatusHint3'", TextView.class);
    target.status3Layout = Utils.findRequiredViewAsType(source, R.id.status3Layout, "field 'status3Layout'", LinearLayout.class);
    target.tvStatus4 = Utils.findRequiredViewAsType(source, R.id.tvStatus4, "field 'tvStatus4'", TextView.class);
    target.tvCountDownTime4 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime4, "field 'tvCountDownTime4'", TextView.class);
    // tvExpressCompany is a TextView that also takes taps, unlike the other status 4 text views
    // around it.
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
    // ivScan sits between the express number field and inputLogisticLayout and, unlike them, takes
    // taps.
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'click'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputLogisticLayout = Utils.findRequiredViewAsType(source, R.id.inputLogisticLayout, "field 'inputLogisticLayout'", LinearLayout.class);
    target.etContent4 = Utils.findRequiredViewAsType(source, R.id.etContent4, "field 'etContent4'", EditText.class);
    // Same naming split as rv_status2: id rv_status4, field rvStatus4, and no adapter set here.
    target.rvStatus4 = Utils.findRequiredViewAsType(source, R.id.rv_status4, "field 'rvStatus4'", RecyclerView.class);
    target.status4Layout = Utils.findRequiredViewAsType(source, R.id.status4Layout, "field 'status4Layout'", LinearLayout.class);
    // The status sections numbered 1 to 7, 50 and 100 are each bound as separate fields in the
    // same way; nothing here chooses which section is shown.
    target.tvStatus5 = Utils.findRequiredViewAsType(source, R.id.tvStatus5, "field 'tvStatus5'", TextView.class);
    target.tvCountDownTime5 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime5, "field 'tvCountDownTime5'", TextView.class);
    target.tvStatus5Hint = Utils.findRequiredViewAsType(source, R.id.tvStatus5Hint, "field 'tvStatus5Hint'", TextView.class);
    target.status5Layout = Utils.findRequiredViewAsType(source, R.id.status5Layout, "field 'status5Layout'", LinearLayout.class);
    target.tvStatus6 = Utils.findRequiredViewAsType(source, R.id.tvStatus6, "field 'tvStatus6'", TextView.class);
    target.tvCountDownTime6 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime6, "field 'tvCountDownTime6'", TextView.class);
    target.tvStatus6Hint = Utils.findRequiredViewAsType(source, R.id.tvStatus6Hint, "field 'tvStatus6Hint'", TextView.class);
    target.status6Layout = Utils.findRequiredViewAsType(source, R.id.status6Layout, "field 'status6Layout'", LinearLayout.class);
    target.tvStatus7 = Utils.findRequiredViewAsType(source, R.id.tvStatus7, "field 'tvStatus7'", TextView.class);
    target.tvCountDownTime7 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime7, "field 'tvCountDownTime7'", TextView.class);
    target.tvStatus7Hint = Utils.findRequiredViewAsType(source, R.id.tvStatus7Hint, "field 'tvStatus7Hint'", TextView.class);
    target.status7Layout = Utils.findRequiredViewAsType(source, R.id.status7Layout, "field 'status7Layout'", LinearLayout.class);
    target.tvStatus50 = Utils.findRequiredViewAsType(source, R.id.tvStatus50, "field 'tvStatus50'", TextView.class);
    target.tvCountDownTime50 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime50, "field 'tvCountDownTime50'", TextView.class);
    target.tvStatus50Hint = Utils.findRequiredViewAsType(source, R.id.tvStatus50Hint, "field 'tvStatus50Hint'", TextView.class);
    target.status50Layout = Utils.findRequiredViewAsType(source, R.id.status50Layout, "field 'status50Layout'", LinearLayout.class);
    target.tvStatus100 = Utils.findRequiredViewAsType(source, R.id.tvStatus100, "field 'tvStatus100'", TextView.class);
    target.tvStatus100Hint = Utils.findRequiredViewAsType(source, R.id.tvStatus100Hint, "field 'tvStatus100Hint'", TextView.class);
    target.status100Layout = Utils.findRequiredViewAsType(source, R.id.status100Layout, "field 'status100Layout'", LinearLayout.class);
    // tvClose, tvSure and tvComit are three separate clickable views that all reach the same
    // click(View).
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'click'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComit, "field 'tvComit' and method 'click'");
    target.tvComit = Utils.castView(view, R.id.tvComit, "field 'tvComit'", TextView.class);
    tvComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // bottomLayout is bound without a listener; only the views above it take taps.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.tvReturnMoneyHint = Utils.findRequiredViewAsType(source, R.id.tvReturnMoneyHint, "field 'tvReturnMoneyHint'", TextView.class);
    target.applyRemarkLayout = Utils.findRequiredViewAsType(source, R.id.applyRemarkLayout, "field 'applyRemarkLayout'", LinearLayout.class);
    target.tvRemarkHintStatus2 = Utils.findRequiredViewAsType(source, R.id.tvRemarkHintStatus2, "field 'tvRemarkHintStatus2'", TextView.class);
    target.tvUploadImgHintStatus2 = Utils.findRequiredViewAsType(source, R.id.tvUploadImgHintStatus2, "field 'tvUploadImgHintStatus2'", TextView.class);
    target.tvRemarkHintStatus4 = Utils.findRequiredViewAsType(source, R.id.tvRemarkHintStatus4, "field 'tvRemarkHintStatus4'", TextView.class);
    target.tvUploadImgHintStatus4 = Utils.findRequiredViewAsType(source, R.id.tvUploadImgHintStatus4, "field 'tvUploadImgHintStatus4'", TextView.class);
    target.tvTimeHintStatus100 = Utils.findRequiredViewAsType(source, R.id.tvTimeHintStatus100, "field 'tvTimeHintStatus100'", TextView.class);
    target.tvStatus100Time = Utils.findRequiredViewAsType(source, R.id.tvStatus100Time, "field 'tvStatus100Time'", TextView.class);
    target.timeLayoutStatus100 = Utils.findRequiredViewAsType(source, R.id.timeLayoutStatus100, "field 'timeLayoutStatus100'", LinearLayout.class);
    target.returnNumLayout = Utils.findRequiredViewAsType(source, R.id.returnNumLayout, "field 'returnNumLayout'", LinearLayout.class);
    target.tvFinalReturnMoney = Utils.findRequiredViewAsType(source, R.id.tvFinalReturnMoney, "field 'tvFinalReturnMoney'", TextView.class);
    // tvCopyAddr is the last clickable view; after this line all fifteen listeners are attached.
    view = Utils.findRequiredView(source, R.id.tvCopyAddr, "field 'tvCopyAddr' and method 'click'");
    target.tvCopyAddr = Utils.castView(view, R.id.tvCopyAddr, "field 'tvCopyAddr'", TextView.class);
    tvCopyAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These last three lookups run after every listener is set, so a missing id here throws with
    // all fifteen listeners already on their views and no binding object returned to call unbind
    // on.
    target.tvReceiveInfo = Utils.findRequiredViewAsType(source, R.id.tvReceiveInfo, "field 'tvReceiveInfo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvAddressInfo, "field 'tvAddressInfo'", TextView.class);
  }

  /**
   * Valid only once after construction; a second call throws IllegalStateException because the
   * first call sets target to null before doing anything else.
   */
  @Override
  public void unbind() {
    // Copies target to a local and clears the field first, so the guard trips on any later call
    // while the rest of this method keeps using the local copy.
    StoreBuyAfterSaleDetailActy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so after this the activity holds none of these
    // views; activity code that reads them later gets null.
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.tvRule = null;
    target.ivSearch = null;
    target.titleline = null;
    target.titleLayout = null;
    target.tvReturnId = null;
    target.ivReturnIdCopy = null;
    target.tvAfterSaleStatus = null;
    target.ivPhone = null;
    target.tvModelInfo = null;
    target.tvLevel = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvTotalPrice = null;
    target.tvRealTotalPrice = null;
    target.ivTalk = null;
    target.tvTalk = null;
    target.chat2SaleLayout = null;
    target.tvAfterSaleType = null;
    target.tvAfterSaleReason = null;
    target.tvReturnNum = null;
    target.tvReturnMoney = null;
    target.tvReturnRemark = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.photoInfoLayout = null;
    target.tvApplyTime = null;
    target.tvStatus1 = null;
    target.tvCountDownTime1 = null;
    target.tvStatus1Hint = null;
    target.status1Layout = null;
    target.tvStatus2 = null;
    target.tvCountDownTime2 = null;
    target.ivStatus2Platform = null;
    target.status2PlatformLayout = null;
    target.ivStatus2Close = null;
    target.status2CloseLayout = null;
    target.etContent2 = null;
    target.rvStatus2 = null;
    target.status2Layout = null;
    target.tvStatus3 = null;
    target.tvCountDownTime3 = null;
    target.tvStatusHint3 = null;
    target.status3Layout = null;
    target.tvStatus4 = null;
    target.tvCountDownTime4 = null;
    target.tvExpressCompany = null;
    target.llExpressCompany = null;
    target.etExpressNumber = null;
    target.ivScan = null;
    target.inputLogisticLayout = null;
    target.etContent4 = null;
    target.rvStatus4 = null;
    target.status4Layout = null;
    target.tvStatus5 = null;
    target.tvCountDownTime5 = null;
    target.tvStatus5Hint = null;
    target.status5Layout = null;
    target.tvStatus6 = null;
    target.tvCountDownTime6 = null;
    target.tvStatus6Hint = null;
    target.status6Layout = null;
    target.tvStatus7 = null;
    target.tvCountDownTime7 = null;
    target.tvStatus7Hint = null;
    target.status7Layout = null;
    target.tvStatus50 = null;
    target.tvCountDownTime50 = null;
    target.tvStatus50Hint = null;
    target.status50Layout = null;
    target.tvStatus100 = null;
    target.tvStatus100Hint = null;
    target.status100Layout = null;
    target.tvClose = null;
    target.tvSure = null;
    target.tvComit = null;
    target.bottomLayout = null;
    target.tvReturnMoneyHint = null;
    target.applyRemarkLayout = null;
    target.tvRemarkHintStatus2 = null;
    target.tvUploadImgHintStatus2 = null;
    target.tvRemarkHintStatus4 = null;
    target.tvUploadImgHintStatus4 = null;
    target.tvTimeHintStatus100 = null;
    target.tvStatus100Time = null;
    target.timeLayoutStatus100 = null;
    target.returnNumLayout = null;
    target.tvFinalReturnMoney = null;
    target.tvCopyAddr = null;
    target.tvReceiveInfo = null;
    target.tvPhone = null;
    target.tvAddressInfo = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners hold
    // the final target parameter and this binding. Leaving one on a view that outlives the binding
    // would keep the activity reachable and let a tap call click on an unbound activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivReturnIdCopyView.setOnClickListener(null);
    ivReturnIdCopyView = null;
    chat2SaleLayoutView.setOnClickListener(null);
    chat2SaleLayoutView = null;
    ivPhoto1View.setOnClickListener(null);
    ivPhoto1View = null;
    ivPhoto2View.setOnClickListener(null);
    ivPhoto2View = null;
    ivPhoto3View.setOnClickListener(null);
    ivPhoto3View = null;
    status2PlatformLayoutView.setOnClickListener(null);
    status2PlatformLayoutView = null;
    status2CloseLayoutView.setOnClickListener(null);
    status2CloseLayoutView = null;
    tvExpressCompanyView.setOnClickListener(null);
    tvExpressCompanyView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvComitView.setOnClickListener(null);
    tvComitView = null;
    // tvCopyAddrView is the last of the fifteen kept views; after this every reference this object
    // held is null.
    tvCopyAddrView.setOnClickListener(null);
    tvCopyAddrView = null;
  }
}
