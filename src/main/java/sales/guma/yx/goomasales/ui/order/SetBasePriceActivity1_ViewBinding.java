/*
 * Connects a SetBasePriceActivity1 screen to its layout: the constructor looks up each view by id
 * under a root, stores it in the activity's fields and, for thirteen of them, attaches a click
 * listener that passes the tapped view to the activity's click method. unbind reverses this by
 * nulling the activity's fields and removing those listeners. A missing id, or a view of the wrong
 * class, throws while the binding is being built, so the layout and these lookups must stay in
 * step.
 */
package sales.guma.yx.goomasales.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class SetBasePriceActivity1_ViewBinding implements Unbinder {
  /**
   * The screen being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private SetBasePriceActivity1 target;

  /**
   * Private references to the thirteen clickable views, kept so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  private View backRlView;
  private View ivGoodNumCopyView;
  private View ivImeiCopyView;
  private View ivSwitchView;
  private View tvSuggestView;
  private View tvRefreView;
  private View tvInputView;
  private View tvReturnView;
  private View tvConfirmView;
  private View tvPriceFeedBackView;
  private View ivTipsView;
  private View ivChosePriceTipsView;
  private View ivFixedPriceTipsView;

  @UiThread
  public SetBasePriceActivity1_ViewBinding(SetBasePriceActivity1 target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // window; the content view must already be set, otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBasePriceActivity1_ViewBinding(final SetBasePriceActivity1 target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is looked up, cast into the
    // activity's field, saved in a private field and given a listener, in that order.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // step it posts, so a fast double tap reaches click only once; the view passed as p0 is the
    // only thing that differs between the thirteen forwarded calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    // ivGoodNumCopy follows the same four steps as backRl and forwards to the same click method.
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
    // ivImeiCopy is wired the same way; tvImei and imeiLl around it are bound as plain fields
    // without listeners.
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
    target.llSelectBtn = Utils.findRequiredViewAsType(source, R.id.llSelectBtn, "field 'llSelectBtn'", LinearLayout.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
    // Only views with a stored private reference get a click listener; fields such as this
    // EditText are bound without one.
    target.etFixedPrice = Utils.findRequiredViewAsType(source, R.id.etFixedPrice, "field 'etFixedPrice'", EditText.class);
    // ivSwitch is cast to ImageView, kept for unbind and forwarded to click like the others.
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'click'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llFixedPrice = Utils.findRequiredViewAsType(source, R.id.llFixedPrice, "field 'llFixedPrice'", LinearLayout.class);
    // tvSuggest, tvRefre and tvInput each forward their taps to click; tvSuggestPrice between them
    // is bound without a listener.
    view = Utils.findRequiredView(source, R.id.tvSuggest, "field 'tvSuggest' and method 'click'");
    target.tvSuggest = Utils.castView(view, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
    tvSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSuggestPrice = Utils.findRequiredViewAsType(source, R.id.tvSuggestPrice, "field 'tvSuggestPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRefre, "field 'tvRefre' and method 'click'");
    target.tvRefre = Utils.castView(view, R.id.tvRefre, "field 'tvRefre'", TextView.class);
    tvRefreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInput, "field 'tvInput' and method 'click'");
    target.tvInput = Utils.castView(view, R.id.tvInput, "field 'tvInput'", TextView.class);
    tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llBasePrice = Utils.findRequiredViewAsType(source, R.id.llBasePrice, "field 'llBasePrice'", LinearLayout.class);
    target.tvStartPrice = Utils.findRequiredViewAsType(source, R.id.tvStartPrice, "field 'tvStartPrice'", TextView.class);
    target.llPriceTips = Utils.findRequiredViewAsType(source, R.id.llPriceTips, "field 'llPriceTips'", LinearLayout.class);
    target.tvPriceTips = Utils.findRequiredViewAsType(source, R.id.tvPriceTips, "field 'tvPriceTips'", TextView.class);
    target.etBasePrice = Utils.findRequiredViewAsType(source, R.id.etBasePrice, "field 'etBasePrice'", EditText.class);
    // The debounce state is shared by all these listeners, so a tap on tvConfirm right after one
    // on tvReturn can be dropped as well.
    view = Utils.findRequiredView(source, R.id.tvReturn, "field 'tvReturn' and method 'click'");
    target.tvReturn = Utils.castView(view, R.id.tvReturn, "field 'tvReturn'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.competePriceTitleRl = Utils.findRequiredViewAsType(source, R.id.competePriceTitleRl, "field 'competePriceTitleRl'", RelativeLayout.class);
    // The field name oneBitLayout differs from its id oneBitLl; the description string uses the
    // field name, and that is the name an error for a missing view would report.
    target.oneBitLayout = Utils.findRequiredViewAsType(source, R.id.oneBitLl, "field 'oneBitLayout'", LinearLayout.class);
    target.tvLastStartPrice = Utils.findRequiredViewAsType(source, R.id.tvLastStartPrice, "field 'tvLastStartPrice'", TextView.class);
    // tvPriceFeedBack is another debounced view routed to click.
    view = Utils.findRequiredView(source, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack' and method 'click'");
    target.tvPriceFeedBack = Utils.castView(view, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack'", TextView.class);
    tvPriceFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ivTips, ivChosePriceTips and ivFixedPriceTips are three separate icons, each wired to the
    // same click method; the hint texts tvChoseTitleHint and tvFixedTitleHint are bound without
    // listeners.
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'click'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvChoseTitleHint = Utils.findRequiredViewAsType(source, R.id.tvChoseTitleHint, "field 'tvChoseTitleHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivChosePriceTips, "field 'ivChosePriceTips' and method 'click'");
    target.ivChosePriceTips = Utils.castView(view, R.id.ivChosePriceTips, "field 'ivChosePriceTips'", ImageView.class);
    ivChosePriceTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvFixedTitleHint = Utils.findRequiredViewAsType(source, R.id.tvFixedTitleHint, "field 'tvFixedTitleHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFixedPriceTips, "field 'ivFixedPriceTips' and method 'click'");
    target.ivFixedPriceTips = Utils.castView(view, R.id.ivFixedPriceTips, "field 'ivFixedPriceTips'", ImageView.class);
    ivFixedPriceTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetBasePriceActivity1 target = this.target;
    // Throws on a second call, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity, so it no longer refers to these views once unbound.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.tvSkuName = null;
    target.tvItemId = null;
    target.ivGoodNumCopy = null;
    target.itemIdLl = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLl = null;
    target.llSelectBtn = null;
    target.tvReferPrice = null;
    target.etFixedPrice = null;
    target.ivSwitch = null;
    target.llFixedPrice = null;
    target.tvSuggest = null;
    target.tvSuggestPrice = null;
    target.tvRefre = null;
    target.tvInput = null;
    target.llBasePrice = null;
    target.tvStartPrice = null;
    target.llPriceTips = null;
    target.tvPriceTips = null;
    target.etBasePrice = null;
    target.tvReturn = null;
    target.tvConfirm = null;
    target.competePriceTitleRl = null;
    target.oneBitLayout = null;
    target.tvLastStartPrice = null;
    target.tvPriceFeedBack = null;
    target.ivTips = null;
    target.tvChoseTitleHint = null;
    target.ivChosePriceTips = null;
    target.tvFixedTitleHint = null;
    target.ivFixedPriceTips = null;

    // Listeners are removed through the private references, because the activity's fields were
    // already nulled above, and each reference is then dropped. These calls rely on the
    // constructor having completed, which is what set all thirteen references.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    tvSuggestView.setOnClickListener(null);
    tvSuggestView = null;
    tvRefreView.setOnClickListener(null);
    tvRefreView = null;
    tvInputView.setOnClickListener(null);
    tvInputView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvPriceFeedBackView.setOnClickListener(null);
    tvPriceFeedBackView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    ivChosePriceTipsView.setOnClickListener(null);
    ivChosePriceTipsView = null;
    ivFixedPriceTipsView.setOnClickListener(null);
    ivFixedPriceTipsView = null;
  }
}
