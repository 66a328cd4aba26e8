/*
 * Looks up views by resource id in an inflated layout, stores them on a JointConfirmPriceActy1's
 * fields, and sends taps on twelve of them to that activity's click(View) method. The constructor
 * needs the layout already in place, because every lookup throws if its id is missing or the view
 * has another type. unbind() later clears the same fields and detaches the same twelve listeners.
 * The only state the two share is target and the twelve saved listener views, and an instance can
 * be unbound once: a second unbind throws.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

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

public class JointConfirmPriceActy1_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it stays set until unbind(), and null afterwards
   * marks the binding as cleared.
   */
  private JointConfirmPriceActy1 target;

  /**
   * Each of the twelve View fields below keeps one view that got a click listener, so unbind() can
   * detach exactly those listeners without looking them up again.
   */
  private View backRlView;

  private View ivGoodNumCopyView;

  private View ivImeiCopyView;

  private View ivFixedPriceTipsView;

  private View ivChosePriceTipsView;

  private View ivSwitchView;

  private View tvSuggestView;

  private View tvRefreView;

  private View tvInputView;

  private View ivTipsView;

  private View tvPriceFeedBackView;

  private View tvConfirmView;

  @UiThread
  public JointConfirmPriceActy1_ViewBinding(JointConfirmPriceActy1 target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JointConfirmPriceActy1_ViewBinding(final JointConfirmPriceActy1 target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view, so the same instance can be cast into
    // the field, saved for unbind and given a listener.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // The description string only feeds the exception message raised when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    // castView checks the found view against RelativeLayout and throws with the field description
    // on a type mismatch, rather than failing later with a ClassCastException.
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same click method, so click has to tell the views apart,
        // for example by v.getId().
        target.click(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Bound as a plain View with no type check, so any view type under titleline is accepted.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy' and method 'click'");
    // ivGoodNumCopy and ivImeiCopy follow the same find, cast, save and listen steps as backRl,
    // only with their own ids.
    target.ivGoodNumCopy = Utils.castView(view, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy'", ImageView.class);
    ivGoodNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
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
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.imeiLl = Utils.findRequiredViewAsType(source, R.id.imeiLl, "field 'imeiLl'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.tvSuggestPrice = Utils.findRequiredViewAsType(source, R.id.tvSuggestPrice, "field 'tvSuggestPrice'", TextView.class);
    target.tvReferPrice = Utils.findRequiredViewAsType(source, R.id.tvReferPrice, "field 'tvReferPrice'", TextView.class);
    // The field name starts with rl but the cast is to LinearLayout, so the layout must declare
    // rlPricePhoto as a LinearLayout or binding throws here.
    target.rlPricePhoto = Utils.findRequiredViewAsType(source, R.id.rlPricePhoto, "field 'rlPricePhoto'", LinearLayout.class);
    target.tvFixedTitleHint = Utils.findRequiredViewAsType(source, R.id.tvFixedTitleHint, "field 'tvFixedTitleHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFixedPriceTips, "field 'ivFixedPriceTips' and method 'click'");
    target.ivFixedPriceTips = Utils.castView(view, R.id.ivFixedPriceTips, "field 'ivFixedPriceTips'", ImageView.class);
    ivFixedPriceTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // EditText fields such as etFixedPrice and etBasePrice are only bound; no text listener is
    // added here, so any input handling lives in the activity.
    target.etFixedPrice = Utils.findRequiredViewAsType(source, R.id.etFixedPrice, "field 'etFixedPrice'", EditText.class);
    target.tvChoseTitleHint = Utils.findRequiredViewAsType(source, R.id.tvChoseTitleHint, "field 'tvChoseTitleHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivChosePriceTips, "field 'ivChosePriceTips' and method 'click'");
    target.ivChosePriceTips = Utils.castView(view, R.id.ivChosePriceTips, "field 'ivChosePriceTips'", ImageView.class);
    ivChosePriceTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ivSwitch is both a field and a click source, so a change of its type in the layout breaks
    // the castView call below, not the listener.
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'click'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSuggest, "field 'tvSuggest' and method 'click'");
    target.tvSuggest = Utils.castView(view, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
    tvSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefre, "field 'tvRefre' and method 'click'");
    target.tvRefre = Utils.castView(view, R.id.tvRefre, "field 'tvRefre'", TextView.class);
    tvRefreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInput, "field 'tvInput' and method 'click'");
    target.tvInput = Utils.castView(view, R.id.tvInput, "field 'tvInput'", TextView.class);
    tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // llSelectBtn itself gets no listener; only the tvSuggest, tvRefre and tvInput views bound
    // just above report taps.
    target.llSelectBtn = Utils.findRequiredViewAsType(source, R.id.llSelectBtn, "field 'llSelectBtn'", LinearLayout.class);
    target.tvStartPrice = Utils.findRequiredViewAsType(source, R.id.tvStartPrice, "field 'tvStartPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'click'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.etBasePrice = Utils.findRequiredViewAsType(source, R.id.etBasePrice, "field 'etBasePrice'", EditText.class);
    target.tvLastStartPrice = Utils.findRequiredViewAsType(source, R.id.tvLastStartPrice, "field 'tvLastStartPrice'", TextView.class);
    target.llBasePrice = Utils.findRequiredViewAsType(source, R.id.llBasePrice, "field 'llBasePrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack' and method 'click'");
    target.tvPriceFeedBack = Utils.castView(view, R.id.tvPriceFeedBack, "field 'tvPriceFeedBack'", TextView.class);
    tvPriceFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvPriceTips = Utils.findRequiredViewAsType(source, R.id.tvPriceTips, "field 'tvPriceTips'", TextView.class);
    target.llPriceTips = Utils.findRequiredViewAsType(source, R.id.llPriceTips, "field 'llPriceTips'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // tvConfirm is the last binding; once it succeeds, every field listed in unbind() is non-null
    // and all twelve listener views are saved.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the field can be nulled first and the local still used to clear
    // the activity's view fields.
    JointConfirmPriceActy1 target = this.target;
    // Guards against a second unbind; without it, the nulled target would cause a
    // NullPointerException on the first field write below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, in the same order they were bound, so
    // later use of these fields in the activity sees null.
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
    target.tvFixedTitleHint = null;
    target.ivFixedPriceTips = null;
    target.etFixedPrice = null;
    target.tvChoseTitleHint = null;
    target.ivChosePriceTips = null;
    target.ivSwitch = null;
    target.tvSuggest = null;
    target.tvRefre = null;
    target.tvInput = null;
    target.llSelectBtn = null;
    target.tvStartPrice = null;
    target.ivTips = null;
    target.etBasePrice = null;
    target.tvLastStartPrice = null;
    target.llBasePrice = null;
    target.tvPriceFeedBack = null;
    target.tvPriceTips = null;
    target.llPriceTips = null;
    target.scrollView = null;
    target.tvConfirm = null;

    // Detaching matters because each anonymous listener captures the final target, so a view still
    // held elsewhere would otherwise keep the activity reachable and could still call click after
    // unbind.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    ivFixedPriceTipsView.setOnClickListener(null);
    ivFixedPriceTipsView = null;
    ivChosePriceTipsView.setOnClickListener(null);
    ivChosePriceTipsView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    tvSuggestView.setOnClickListener(null);
    tvSuggestView = null;
    tvRefreView.setOnClickListener(null);
    tvRefreView = null;
    tvInputView.setOnClickListener(null);
    tvInputView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    tvPriceFeedBackView.setOnClickListener(null);
    tvPriceFeedBackView = null;
    // After this last pair, every saved listener view is null, and none of the views bound here
    // has a listener from this class.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
