/*
 * Binds the price-confirmation screen's views into fields of a JointConfirmPriceActy through
 * ButterKnife, and routes fourteen of them to the activity's single click method. The constructor
 * resolves each id under a source root in order and assigns it to the activity. For every
 * clickable view it also stores the view here and installs a debounced listener. unbind reverses
 * this: it nulls all forty-nine activity fields, then detaches the fourteen listeners through the
 * references kept in this class, and it may be called only once.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Each *View field mirrors one clickable activity field; the mirror exists because unbind nulls
 * the activity's fields before it detaches listeners.
 */
public class JointConfirmPriceActy_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to reject a second call.
   */
  private JointConfirmPriceActy target;

  /**
   * Touched only by the constructor and by unbind; the thirteen fields below follow the same rule.
   */
  private View backRlView;
  private View ivGoodNumCopyView;
  private View ivImeiCopyView;
  private View tvFastPriceTitleView;
  private View tvHighPriceTitleView;
  private View tvTipView;
  private View ivAskTipView;
  private View ivFixedPriceCheckBoxView;
  private View tvPriceFeedBackView;
  private View tvReferenceTitleView;
  private View tvEditPriceTitleView;
  private View tvConfirmView;
  private View ivContinueSwitchView;
  private View ivConfinueTipsView;

  /**
   * Resolves ids against the activity window's decor view, so the content layout must already be
   * set; otherwise the first required lookup throws.
   */
  public JointConfirmPriceActy_ViewBinding(JointConfirmPriceActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets a caller bind against any root view that contains these ids. Lookups
   * run in order, so a failure leaves earlier fields assigned and later ones unset.
   */
  public JointConfirmPriceActy_ViewBinding(final JointConfirmPriceActy target, View source) {
    this.target = target;

    // Throws IllegalStateException with the quoted field name if the id is missing from source or
    // the view is not an ImageView, so a mismatch between layout and code fails at bind time.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Scratch variable for the clickable views: one lookup supplies the activity field, the kept
    // reference and the listener's host.
    View view;
    // The description names both the field and the click method, so the error shows what depends
    // on this view.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until a re-enable posted to the
    // main thread runs, so a fast double tap on back or confirm reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here passes itself to the same click method, so click has to tell
        // back, copy, price-title, tip, confirm and switch taps apart from the view it receives.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    // The layout id is iv_search while the field is ivSearch; renaming either side breaks only
    // this line.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleline is bound as a plain View with no type check, so any view class under that id is
    // accepted.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    // The two copy icons, this one and ivImeiCopy, are clickable, while the text views beside
    // them, tvItemId and tvImei, are bound without listeners.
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
    target.tvImeiHint = Utils.findRequiredViewAsType(source, R.id.tvImeiHint, "field 'tvImeiHint'", TextView.class);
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
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.tvSuggestPrice = Utils.findRequiredViewAsType(source, R.id.tvSuggestPrice, "field 'tvSuggestPrice'", TextView.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
    target.rlPricePhoto = Utils.findRequiredViewAsType(source, R.id.rlPricePhoto, "field 'rlPricePhoto'", LinearLayout.class);
    target.editPriceLabelLayout = Utils.findRequiredViewAsType(source, R.id.editPriceLabelLayout, "field 'editPriceLabelLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFastPriceTitle, "field 'tvFastPriceTitle' and method 'click'");
    target.tvFastPriceTitle = Utils.castView(view, R.id.tvFastPriceTitle, "field 'tvFastPriceTitle'", TextView.class);
    tvFastPriceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHighPriceTitle, "field 'tvHighPriceTitle' and method 'click'");
    target.tvHighPriceTitle = Utils.castView(view, R.id.tvHighPriceTitle, "field 'tvHighPriceTitle'", TextView.class);
    tvHighPriceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvHighPriceTitleTip = Utils.findRequiredViewAsType(source, R.id.tvHighPriceTitleTip, "field 'tvHighPriceTitleTip'", TextView.class);
    target.rangePriceLayout = Utils.findRequiredViewAsType(source, R.id.rangePriceLayout, "field 'rangePriceLayout'", LinearLayout.class);
    // etBasePrice and etStartPrice are the only EditText fields, and this class attaches no text
    // listener to either of them.
    target.etBasePrice = Utils.findRequiredViewAsType(source, R.id.etBasePrice, "field 'etBasePrice'", EditText.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    // tvTip is clickable, while ivTip, bound just above, gets no listener.
    view = Utils.findRequiredView(source, R.id.tvTip, "field 'tvTip' and method 'click'");
    target.tvTip = Utils.castView(view, R.id.tvTip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAskTip, "field 'ivAskTip' and method 'click'");
    target.ivAskTip = Utils.castView(view, R.id.ivAskTip, "field 'ivAskTip'", ImageView.class);
    ivAskTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Cast to ImageView, not CheckBox, so the view has no checked state of its own; any toggling
    // has to come from click.
    view = Utils.findRequiredView(source, R.id.ivFixedPriceCheckBox, "field 'ivFixedPriceCheckBox' and method 'click'");
    target.ivFixedPriceCheckBox = Utils.castView(view, R.id.ivFixedPriceCheckBox, "field 'ivFixedPriceCheckBox'", ImageView.class);
    ivFixedPriceCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack' and method 'click'");
    target.tvPriceFeedBack = Utils.castView(view, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack'", TextView.class);
    tvPriceFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvFixedPriceHint = Utils.findRequiredViewAsType(source, R.id.tvFixedPriceHint, "field 'tvFixedPriceHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReferenceTitle, "field 'tvReferenceTitle' and method 'click'");
    target.tvReferenceTitle = Utils.castView(view, R.id.tvReferenceTitle, "field 'tvReferenceTitle'", TextView.class);
    tvReferenceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditPriceTitle, "field 'tvEditPriceTitle' and method 'click'");
    target.tvEditPriceTitle = Utils.castView(view, R.id.tvEditPriceTitle, "field 'tvEditPriceTitle'", TextView.class);
    tvEditPriceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNowReference = Utils.findRequiredViewAsType(source, R.id.tvNowReference, "field 'tvNowReference'", TextView.class);
    target.priceContentLayout = Utils.findRequiredViewAsType(source, R.id.priceContentLayout, "field 'priceContentLayout'", LinearLayout.class);
    target.referencePriceLayout = Utils.findRequiredViewAsType(source, R.id.referencePriceLayout, "field 'referencePriceLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContinueSwitch, "field 'ivContinueSwitch' and method 'click'");
    target.ivContinueSwitch = Utils.castView(view, R.id.ivContinueSwitch, "field 'ivContinueSwitch'", ImageView.class);
    ivContinueSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The id, the field and the kept view all use the spelling ivConfinueTips, and they must stay
    // in step with the layout's id.
    view = Utils.findRequiredView(source, R.id.ivConfinueTips, "field 'ivConfinueTips' and method 'click'");
    target.ivConfinueTips = Utils.castView(view, R.id.ivConfinueTips, "field 'ivConfinueTips'", ImageView.class);
    ivConfinueTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.continueLayout = Utils.findRequiredViewAsType(source, R.id.continueLayout, "field 'continueLayout'", LinearLayout.class);
    target.tvSourceHint = Utils.findRequiredViewAsType(source, R.id.tvSourceHint, "field 'tvSourceHint'", TextView.class);
    target.startPriceLayout = Utils.findRequiredViewAsType(source, R.id.startPriceLayout, "field 'startPriceLayout'", LinearLayout.class);
    // Last required lookup; once it returns, every activity field that unbind clears has been set.
    target.etStartPrice = Utils.findRequiredViewAsType(source, R.id.etStartPrice, "field 'etStartPrice'", EditText.class);
  }

  @Override
  public void unbind() {
    JointConfirmPriceActy target = this.target;
    // A second call stops here; without this check it would reach backRlView.setOnClickListener on
    // an already-null field and throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the instance counts as unbound even if a later step fails.
    this.target = null;

    // After this block the activity holds no references to its layout views, and any later access
    // to these fields in the activity sees null.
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
    target.tvModelName = null;
    target.tvSkuName = null;
    target.tvItemId = null;
    target.ivGoodNumCopy = null;
    target.itemIdLl = null;
    target.tvImeiHint = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLl = null;
    target.ivBg = null;
    target.tvSuggestPrice = null;
    target.tvReferPrice = null;
    target.rlPricePhoto = null;
    target.editPriceLabelLayout = null;
    target.tvFastPriceTitle = null;
    target.tvHighPriceTitle = null;
    target.tvHighPriceTitleTip = null;
    target.rangePriceLayout = null;
    target.etBasePrice = null;
    target.ivTip = null;
    target.tvTip = null;
    target.ivAskTip = null;
    target.ivFixedPriceCheckBox = null;
    target.tvPriceFeedBack = null;
    target.tvFixedPriceHint = null;
    target.tvReferenceTitle = null;
    target.tvEditPriceTitle = null;
    target.tvNowReference = null;
    target.priceContentLayout = null;
    target.referencePriceLayout = null;
    target.scrollView = null;
    target.tvConfirm = null;
    target.ivContinueSwitch = null;
    target.ivConfinueTips = null;
    target.continueLayout = null;
    target.tvSourceHint = null;
    target.startPriceLayout = null;
    target.etStartPrice = null;

    // Listeners are removed through the views held here because the activity's copies are already
    // null; this breaks the link from each view to its anonymous listener, which holds the
    // activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvFastPriceTitleView.setOnClickListener(null);
    tvFastPriceTitleView = null;
    tvHighPriceTitleView.setOnClickListener(null);
    tvHighPriceTitleView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    ivAskTipView.setOnClickListener(null);
    ivAskTipView = null;
    ivFixedPriceCheckBoxView.setOnClickListener(null);
    ivFixedPriceCheckBoxView = null;
    tvPriceFeedBackView.setOnClickListener(null);
    tvPriceFeedBackView = null;
    tvReferenceTitleView.setOnClickListener(null);
    tvReferenceTitleView = null;
    tvEditPriceTitleView.setOnClickListener(null);
    tvEditPriceTitleView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivContinueSwitchView.setOnClickListener(null);
    ivContinueSwitchView = null;
    // Last of the fourteen detaches; afterwards every stored view is null, matching the cleared
    // activity fields.
    ivConfinueTipsView.setOnClickListener(null);
    ivConfinueTipsView = null;
  }
}
