/*
 * Connects an after-sale detail screen's layout to the activity's view fields and routes its
 * clicks, then undoes that wiring on request. The constructor looks up every id under one root
 * view, stores each result in a field of the target activity, and gives 17 of those views a
 * listener that forwards every click to the activity's single onViewClicked method. For each
 * clickable view it also keeps its own reference, because unbind later has to reach the same views
 * to remove their listeners. The class expects one construction followed by at most one unbind: a
 * second unbind throws, and after unbind the activity's bound fields are all null.
 */
package sales.guma.yx.goomasales.ui.store.saleaftersale;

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
 * Implements the ButterKnife Unbinder contract, so the owning activity can keep the returned
 * object and call unbind when its views should be released.
 */
public class StoreSaleAfterSaleDetailActy_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It is set in the constructor and cleared by
   * unbind, and unbind checks it for null to refuse a second call.
   */
  private StoreSaleAfterSaleDetailActy target;

  /**
   * Keeps one reference per clickable view, 17 in all. unbind needs these to detach listeners even
   * after it has nulled the matching fields on the activity.
   */
  private View backRlView;
  private View tvRightView;
  private View ivReturnIdCopyView;
  private View chat2SaleLayoutView;
  private View ivPhoto1View;
  private View ivPhoto2View;
  private View ivPhoto3View;
  private View llAgreeView;
  private View llRefuseView;
  private View tvSure1View;
  private View tvSure5View;
  private View tvSure6View;
  private View llAgree5View;
  private View llRefuse5View;
  private View tvExpressCompanyView;
  private View ivScanView;
  private View tvCopyAddrView;

  /**
   * Uses the activity's window decor view as the search root, so every id below must resolve
   * somewhere in the content the activity has already inflated. Call this only after the activity
   * has set its layout.
   */
  public StoreSaleAfterSaleDetailActy_ViewBinding(StoreSaleAfterSaleDetailActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup in one pass from top to bottom. Plain fields use findRequiredViewAsType;
   * clickable views use findRequiredView followed by castView, so the same View can both be stored
   * on the activity and keep its listener. If any id is missing, ButterKnife throws and
   * construction stops midway. Fields and listeners set before that point stay in place, and the
   * listener fields of this binding are only partly filled.
   */
  public StoreSaleAfterSaleDetailActy_ViewBinding(final StoreSaleAfterSaleDetailActy target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception, not a null, when the id is absent or the
    // view is not an ImageView. The quoted text is used only in that error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The description names both the field and the handler method, so a missing view reports both
    // of its uses.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    // Saved before the listener is attached so unbind can later call setOnClickListener(null) on
    // this exact instance.
    backRlView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so one
    // fast double tap reaches onViewClicked once. Every clickable view in this class forwards to
    // the same method, so that method has to tell the views apart, for example by the id of the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view unchanged, so onViewClicked receives the back layout itself
        // here.
        target.onViewClicked(p0);
      }
    });
    // The title is bound as display only and gets no listener, unlike the back layout and the
    // right-hand text around it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnId = Utils.findRequiredViewAsType(source, R.id.tvReturnId, "field 'tvReturnId'", TextView.class);
    // The copy icon beside the return id is clickable, while tvReturnId itself is bound only for
    // display.
    view = Utils.findRequiredView(source, R.id.ivReturnIdCopy, "field 'ivReturnIdCopy' and method 'onViewClicked'");
    target.ivReturnIdCopy = Utils.castView(view, R.id.ivReturnIdCopy, "field 'ivReturnIdCopy'", ImageView.class);
    ivReturnIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAfterSaleStatus = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleStatus, "field 'tvAfterSaleStatus'", TextView.class);
    // These price and model fields, down to tvTalk, are bound for display only and have no click
    // handling here.
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvModelInfo = Utils.findRequiredViewAsType(source, R.id.tvModelInfo, "field 'tvModelInfo'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvRealTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvRealTotalPrice, "field 'tvRealTotalPrice'", TextView.class);
    target.ivTalk = Utils.findRequiredViewAsType(source, R.id.ivTalk, "field 'ivTalk'", ImageView.class);
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tvTalk, "field 'tvTalk'", TextView.class);
    // The whole chat2SaleLayout LinearLayout takes the click, so its children ivTalk and tvTalk,
    // bound above without listeners, are covered by the parent's touch area.
    view = Utils.findRequiredView(source, R.id.chat2SaleLayout, "field 'chat2SaleLayout' and method 'onViewClicked'");
    target.chat2SaleLayout = Utils.castView(view, R.id.chat2SaleLayout, "field 'chat2SaleLayout'", LinearLayout.class);
    chat2SaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These return details are display fields. The LinearLayout containers llReturn, llBuyerDesc
    // and llBuyerPhoto are bound so the activity can change whole sections at once.
    target.tvAfterSaleType = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleType, "field 'tvAfterSaleType'", TextView.class);
    target.tvAfterSaleReason = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleReason, "field 'tvAfterSaleReason'", TextView.class);
    target.llReturn = Utils.findRequiredViewAsType(source, R.id.llReturn, "field 'llReturn'", LinearLayout.class);
    target.tvReturnNum = Utils.findRequiredViewAsType(source, R.id.tvReturnNum, "field 'tvReturnNum'", TextView.class);
    target.tvReturnMoneyHint = Utils.findRequiredViewAsType(source, R.id.tvReturnMoneyHint, "field 'tvReturnMoneyHint'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tvReturnMoney, "field 'tvReturnMoney'", TextView.class);
    target.llBuyerDesc = Utils.findRequiredViewAsType(source, R.id.llBuyerDesc, "field 'llBuyerDesc'", LinearLayout.class);
    target.tvReturnRemark = Utils.findRequiredViewAsType(source, R.id.tvReturnRemark, "field 'tvReturnRemark'", TextView.class);
    target.llBuyerPhoto = Utils.findRequiredViewAsType(source, R.id.llBuyerPhoto, "field 'llBuyerPhoto'", LinearLayout.class);
    // Each of the three photo thumbnails gets its own listener instance, but all three reach the
    // same handler. A click on ivPhoto2, for example, arrives as the ivPhoto2 View, so the handler
    // can only tell which photo was tapped from that argument.
    view = Utils.findRequiredView(source, R.id.ivPhoto1, "field 'ivPhoto1' and method 'onViewClicked'");
    target.ivPhoto1 = Utils.castView(view, R.id.ivPhoto1, "field 'ivPhoto1'", ImageView.class);
    ivPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto2, "field 'ivPhoto2' and method 'onViewClicked'");
    target.ivPhoto2 = Utils.castView(view, R.id.ivPhoto2, "field 'ivPhoto2'", ImageView.class);
    ivPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto3, "field 'ivPhoto3' and method 'onViewClicked'");
    target.ivPhoto3 = Utils.castView(view, R.id.ivPhoto3, "field 'ivPhoto3'", ImageView.class);
    ivPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // photoLayout is bound after the three photos without a listener, so only the individual
    // ImageViews react to taps.
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", LinearLayout.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tvTime1, "field 'tvTime1'", TextView.class);
    // ivAgree and ivRefuse are display only. The clickable targets are the surrounding llAgree and
    // llRefuse layouts bound next to them.
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAgree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.llAgree, "field 'llAgree'", LinearLayout.class);
    llAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRefuse = Utils.findRequiredViewAsType(source, R.id.ivRefuse, "field 'ivRefuse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llRefuse, "field 'llRefuse' and method 'onViewClicked'");
    target.llRefuse = Utils.castView(view, R.id.llRefuse, "field 'llRefuse'", LinearLayout.class);
    llRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etContent is an EditText the activity can read input from. Nothing here attaches a text
    // watcher, so reading it is up to the activity.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // The numbered llStatusN containers and tvTimeN fields pair up by suffix and are all bound
    // without listeners. Their numbering is kept as it stands for the activity to use.
    target.llStatus1 = Utils.findRequiredViewAsType(source, R.id.llStatus1, "field 'llStatus1'", LinearLayout.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
    target.llStatus2 = Utils.findRequiredViewAsType(source, R.id.llStatus2, "field 'llStatus2'", LinearLayout.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tvTime3, "field 'tvTime3'", TextView.class);
    target.llStatus3 = Utils.findRequiredViewAsType(source, R.id.llStatus3, "field 'llStatus3'", LinearLayout.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tvTime4, "field 'tvTime4'", TextView.class);
    target.llStatus4 = Utils.findRequiredViewAsType(source, R.id.llStatus4, "field 'llStatus4'", LinearLayout.class);
    // Only tvSure1, tvSure5 and tvSure6 exist among the numbered confirm texts, and each one gets
    // a listener.
    view = Utils.findRequiredView(source, R.id.tvSure1, "field 'tvSure1' and method 'onViewClicked'");
    target.tvSure1 = Utils.castView(view, R.id.tvSure1, "field 'tvSure1'", TextView.class);
    tvSure1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure5, "field 'tvSure5' and method 'onViewClicked'");
    target.tvSure5 = Utils.castView(view, R.id.tvSure5, "field 'tvSure5'", TextView.class);
    tvSure5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure6, "field 'tvSure6' and method 'onViewClicked'");
    target.tvSure6 = Utils.castView(view, R.id.tvSure6, "field 'tvSure6'", TextView.class);
    tvSure6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime5 = Utils.findRequiredViewAsType(source, R.id.tvTime5, "field 'tvTime5'", TextView.class);
    target.tvDescTitle5 = Utils.findRequiredViewAsType(source, R.id.tvDescTitle5, "field 'tvDescTitle5'", TextView.class);
    target.tvPhotoTitle5 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTitle5, "field 'tvPhotoTitle5'", TextView.class);
    // The suffix-5 block repeats the agree and refuse pattern from above: the icons are display
    // only and llAgree5 and llRefuse5 take the clicks. Both pairs reach the same onViewClicked, so
    // the handler must tell llAgree from llAgree5 by view.
    target.ivAgree5 = Utils.findRequiredViewAsType(source, R.id.ivAgree5, "field 'ivAgree5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAgree5, "field 'llAgree5' and method 'onViewClicked'");
    target.llAgree5 = Utils.castView(view, R.id.llAgree5, "field 'llAgree5'", LinearLayout.class);
    llAgree5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRefuse5 = Utils.findRequiredViewAsType(source, R.id.ivRefuse5, "field 'ivRefuse5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llRefuse5, "field 'llRefuse5' and method 'onViewClicked'");
    target.llRefuse5 = Utils.castView(view, R.id.llRefuse5, "field 'llRefuse5'", LinearLayout.class);
    llRefuse5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent5 = Utils.findRequiredViewAsType(source, R.id.etContent5, "field 'etContent5'", EditText.class);
    // rv5 is only found and cast here. No adapter or layout manager is set, so the activity must
    // set both before the list shows anything.
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv5, "field 'rv5'", RecyclerView.class);
    target.llStatus5 = Utils.findRequiredViewAsType(source, R.id.llStatus5, "field 'llStatus5'", LinearLayout.class);
    target.tvTime6 = Utils.findRequiredViewAsType(source, R.id.tvTime6, "field 'tvTime6'", TextView.class);
    // tvExpressCompany is a clickable TextView rather than an input field. Its container
    // llExpressCompany, bound right after, has no listener of its own.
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
    // etExpressNumber is an editable field, and ivScan next to it is clickable. Both views are
    // just bound and wired here, with no link between them.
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
    target.etContent6 = Utils.findRequiredViewAsType(source, R.id.etContent6, "field 'etContent6'", EditText.class);
    // rv6 is bound the same way as rv5: found and cast, with no adapter or layout manager set.
    target.rv6 = Utils.findRequiredViewAsType(source, R.id.rv6, "field 'rv6'", RecyclerView.class);
    target.llStatus6 = Utils.findRequiredViewAsType(source, R.id.llStatus6, "field 'llStatus6'", LinearLayout.class);
    // The eight tvStatusN labels and the suffix-7 and suffix-8 rows are display only. Their order
    // here has no effect, since each lookup is independent.
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tvStatus1, "field 'tvStatus1'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
    target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tvStatus3, "field 'tvStatus3'", TextView.class);
    target.tvStatus4 = Utils.findRequiredViewAsType(source, R.id.tvStatus4, "field 'tvStatus4'", TextView.class);
    target.tvStatus5 = Utils.findRequiredViewAsType(source, R.id.tvStatus5, "field 'tvStatus5'", TextView.class);
    target.tvStatus6 = Utils.findRequiredViewAsType(source, R.id.tvStatus6, "field 'tvStatus6'", TextView.class);
    target.tvStatus7 = Utils.findRequiredViewAsType(source, R.id.tvStatus7, "field 'tvStatus7'", TextView.class);
    target.tvTime7 = Utils.findRequiredViewAsType(source, R.id.tvTime7, "field 'tvTime7'", TextView.class);
    target.llStatus7 = Utils.findRequiredViewAsType(source, R.id.llStatus7, "field 'llStatus7'", LinearLayout.class);
    target.tvStatus8 = Utils.findRequiredViewAsType(source, R.id.tvStatus8, "field 'tvStatus8'", TextView.class);
    target.tvResult8 = Utils.findRequiredViewAsType(source, R.id.tvResult8, "field 'tvResult8'", TextView.class);
    target.tvDescTitle8 = Utils.findRequiredViewAsType(source, R.id.tvDescTitle8, "field 'tvDescTitle8'", TextView.class);
    target.tvDesc8 = Utils.findRequiredViewAsType(source, R.id.tvDesc8, "field 'tvDesc8'", TextView.class);
    target.tvDealTime8 = Utils.findRequiredViewAsType(source, R.id.tvDealTime8, "field 'tvDealTime8'", TextView.class);
    target.llStatus8 = Utils.findRequiredViewAsType(source, R.id.llStatus8, "field 'llStatus8'", LinearLayout.class);
    // tvStatus1Agree, tvStatus1Refuse and tvFinalReturnMoney are display only. tvStatus1Agree and
    // tvStatus1Refuse are separate from the clickable llAgree and llRefuse layouts.
    target.tvStatus1Agree = Utils.findRequiredViewAsType(source, R.id.tvStatus1Agree, "field 'tvStatus1Agree'", TextView.class);
    target.tvStatus1Refuse = Utils.findRequiredViewAsType(source, R.id.tvStatus1Refuse, "field 'tvStatus1Refuse'", TextView.class);
    target.tvFinalReturnMoney = Utils.findRequiredViewAsType(source, R.id.tvFinalReturnMoney, "field 'tvFinalReturnMoney'", TextView.class);
    // tvCopyAddr is the last clickable view set up, so it is also the last listener that unbind
    // detaches.
    view = Utils.findRequiredView(source, R.id.tvCopyAddr, "field 'tvCopyAddr' and method 'onViewClicked'");
    target.tvCopyAddr = Utils.castView(view, R.id.tvCopyAddr, "field 'tvCopyAddr'", TextView.class);
    tvCopyAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the final lookups. The constructor has finished binding only once this line runs
    // without an exception.
    target.tvReceiveInfo = Utils.findRequiredViewAsType(source, R.id.tvReceiveInfo, "field 'tvReceiveInfo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvAddressInfo, "field 'tvAddressInfo'", TextView.class);
  }

  /**
   * Undoes the constructor in two phases: first it nulls every activity field, then it detaches
   * the 17 listeners through the references kept in this binding. Both phases are needed because
   * the anonymous listeners capture the activity, so leaving them attached would keep the views
   * pointing back at it.
   */
  @Override
  public void unbind() {
    StoreSaleAfterSaleDetailActy target = this.target;
    // Allows at most one unbind. A second call finds target already null and fails fast, instead
    // of throwing a NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before any other work, so once the check above
    // passes, a repeated call is rejected.
    this.target = null;

    // Uses the local copy of target, because this.target is already null at this point. The list
    // matches the constructor's assignments one for one, so a field added there must also be
    // nulled here.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvRight = null;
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
    target.llReturn = null;
    target.tvReturnNum = null;
    target.tvReturnMoneyHint = null;
    target.tvReturnMoney = null;
    target.llBuyerDesc = null;
    target.tvReturnRemark = null;
    target.llBuyerPhoto = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.photoLayout = null;
    target.tvApplyTime = null;
    target.tvTime1 = null;
    target.ivAgree = null;
    target.llAgree = null;
    target.ivRefuse = null;
    target.llRefuse = null;
    target.etContent = null;
    target.llStatus1 = null;
    target.tvTime2 = null;
    target.llStatus2 = null;
    target.tvTime3 = null;
    target.llStatus3 = null;
    target.tvTime4 = null;
    target.llStatus4 = null;
    target.tvSure1 = null;
    target.tvSure5 = null;
    target.tvSure6 = null;
    target.tvTime5 = null;
    target.tvDescTitle5 = null;
    target.tvPhotoTitle5 = null;
    target.ivAgree5 = null;
    target.llAgree5 = null;
    target.ivRefuse5 = null;
    target.llRefuse5 = null;
    target.etContent5 = null;
    target.rv5 = null;
    target.llStatus5 = null;
    target.tvTime6 = null;
    target.tvExpressCompany = null;
    target.llExpressCompany = null;
    target.etExpressNumber = null;
    target.ivScan = null;
    target.etContent6 = null;
    target.rv6 = null;
    target.llStatus6 = null;
    target.tvStatus1 = null;
    target.tvStatus2 = null;
    target.tvStatus3 = null;
    target.tvStatus4 = null;
    target.tvStatus5 = null;
    target.tvStatus6 = null;
    target.tvStatus7 = null;
    target.tvTime7 = null;
    target.llStatus7 = null;
    target.tvStatus8 = null;
    target.tvResult8 = null;
    target.tvDescTitle8 = null;
    target.tvDesc8 = null;
    target.tvDealTime8 = null;
    target.llStatus8 = null;
    target.tvStatus1Agree = null;
    target.tvStatus1Refuse = null;
    target.tvFinalReturnMoney = null;
    target.tvCopyAddr = null;
    target.tvReceiveInfo = null;
    target.tvPhone = null;
    target.tvAddressInfo = null;

    // Detaches each listener before dropping this binding's reference. A tap that arrives after
    // unbind therefore no longer calls onViewClicked on an activity whose fields are now null.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivReturnIdCopyView.setOnClickListener(null);
    ivReturnIdCopyView = null;
    chat2SaleLayoutView.setOnClickListener(null);
    chat2SaleLayoutView = null;
    // The three photo views are detached separately, because each one received its own listener
    // instance in the constructor.
    ivPhoto1View.setOnClickListener(null);
    ivPhoto1View = null;
    ivPhoto2View.setOnClickListener(null);
    ivPhoto2View = null;
    ivPhoto3View.setOnClickListener(null);
    ivPhoto3View = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
    llRefuseView.setOnClickListener(null);
    llRefuseView = null;
    tvSure1View.setOnClickListener(null);
    tvSure1View = null;
    tvSure5View.setOnClickListener(null);
    tvSure5View = null;
    tvSure6View.setOnClickListener(null);
    tvSure6View = null;
    // The suffix-5 agree and refuse layouts have their own listener fields, apart from llAgreeView
    // and llRefuseView, so both pairs are cleared.
    llAgree5View.setOnClickListener(null);
    llAgree5View = null;
    llRefuse5View.setOnClickListener(null);
    llRefuse5View = null;
    tvExpressCompanyView.setOnClickListener(null);
    tvExpressCompanyView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    // This is the last of the 17 detach pairs. After it, this binding holds no view references and
    // its target is null.
    tvCopyAddrView.setOnClickListener(null);
    tvCopyAddrView = null;
  }
}
