/*
 * Wires SettingActivity's layout views into its fields and routes clicks on eighteen views to the
 * activity's single click(View) handler, then undoes that wiring in unbind. The one-argument
 * constructor uses the window's decor view as the lookup root and delegates to the two-argument
 * one, which resolves every id under source. Utils throws an exception naming the field described
 * in the string argument when a required view is missing or has the wrong type, so a layout change
 * surfaces at bind time. Each clickable view is also kept in a private field so unbind can detach
 * its listener. unbind may run only once.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * These eighteen fields hold every view that got a click listener, so unbind can remove those
   * listeners. For six of them (feedbackRl through thirdPartyInfoLayout) the activity has no
   * field, so these are the only references kept to those views.
   */
  private View backRlView;
  private View userPswRlView;
  private View bindBankCardRlView;
  private View sellReturnAddrRlView;
  private View buyReceivAddrRlView;
  private View tvLogoutView;
  private View accountLayoutView;
  private View rlUserAgreementView;
  private View noticeRlView;
  private View ivRecomentSwitchView;
  private View systemPermissionLayoutView;
  private View aboutUsLayoutView;
  private View feedbackRlView;
  private View rlPrivacyView;
  private View setMakeMatchRlView;
  private View permissionLayoutView;
  private View personInfoShareLayoutView;
  private View thirdPartyInfoLayoutView;

  /**
   * Looks views up from the activity's decor view, so the activity's content layout must already
   * be set, or the required lookups throw.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Order within each block matters: the view is found, cast into the activity field, remembered
   * here, and only then given its listener.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view. Its value is copied into the matching private
    // field before it is overwritten.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Finding and casting are separate steps so that the same view can be stored both as the typed
    // activity field and as the untyped View that unbind later clears.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'click'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has processed
    // the first one, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.click. The activity must tell the rows apart by the
        // id of the view passed in.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUserPswHint = Utils.findRequiredViewAsType(source, R.id.tvUserPswHint, "field 'tvUserPswHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userPswRl, "field 'userPswRl' and method 'click'");
    target.userPswRl = Utils.castView(view, R.id.userPswRl, "field 'userPswRl'", RelativeLayout.class);
    userPswRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvBindBankCardHint = Utils.findRequiredViewAsType(source, R.id.tvBindBankCardHint, "field 'tvBindBankCardHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bindBankCardRl, "field 'bindBankCardRl' and method 'click'");
    target.bindBankCardRl = Utils.castView(view, R.id.bindBankCardRl, "field 'bindBankCardRl'", RelativeLayout.class);
    bindBankCardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSellReturnAddrHint = Utils.findRequiredViewAsType(source, R.id.tvSellReturnAddrHint, "field 'tvSellReturnAddrHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sellReturnAddrRl, "field 'sellReturnAddrRl' and method 'click'");
    target.sellReturnAddrRl = Utils.castView(view, R.id.sellReturnAddrRl, "field 'sellReturnAddrRl'", RelativeLayout.class);
    sellReturnAddrRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyReceivAddrRl, "field 'buyReceivAddrRl' and method 'click'");
    target.buyReceivAddrRl = Utils.castView(view, R.id.buyReceivAddrRl, "field 'buyReceivAddrRl'", RelativeLayout.class);
    buyReceivAddrRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tvAboutUs, "field 'tvAboutUs'", TextView.class);
    target.ivAboutRight = Utils.findRequiredViewAsType(source, R.id.ivAboutRight, "field 'ivAboutRight'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'click'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvBindBankStatus = Utils.findRequiredViewAsType(source, R.id.tvBindBankStatus, "field 'tvBindBankStatus'", TextView.class);
    target.ivBindBankArrow = Utils.findRequiredViewAsType(source, R.id.ivBindBankArrow, "field 'ivBindBankArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.accountLayout, "field 'accountLayout' and method 'click'");
    target.accountLayout = Utils.castView(view, R.id.accountLayout, "field 'accountLayout'", RelativeLayout.class);
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserAgreement, "field 'rlUserAgreement' and method 'click'");
    target.rlUserAgreement = Utils.castView(view, R.id.rlUserAgreement, "field 'rlUserAgreement'", RelativeLayout.class);
    rlUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeRl, "field 'noticeRl' and method 'click'");
    target.noticeRl = Utils.castView(view, R.id.noticeRl, "field 'noticeRl'", RelativeLayout.class);
    noticeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNoticeStatus = Utils.findRequiredViewAsType(source, R.id.tvNoticeStatus, "field 'tvNoticeStatus'", TextView.class);
    target.ivNoticeArrow = Utils.findRequiredViewAsType(source, R.id.ivNoticeArrow, "field 'ivNoticeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivRecomentSwitch, "field 'ivRecomentSwitch' and method 'click'");
    target.ivRecomentSwitch = Utils.castView(view, R.id.ivRecomentSwitch, "field 'ivRecomentSwitch'", ImageView.class);
    ivRecomentSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.systemPermissionLayout, "field 'systemPermissionLayout' and method 'click'");
    target.systemPermissionLayout = Utils.castView(view, R.id.systemPermissionLayout, "field 'systemPermissionLayout'", RelativeLayout.class);
    systemPermissionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsLayout, "field 'aboutUsLayout' and method 'click'");
    target.aboutUsLayout = Utils.castView(view, R.id.aboutUsLayout, "field 'aboutUsLayout'", RelativeLayout.class);
    aboutUsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view gets a listener but is not stored in any activity field, so only the method is
    // named in the description string.
    view = Utils.findRequiredView(source, R.id.feedbackRl, "method 'click'");
    feedbackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPrivacy, "method 'click'");
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setMakeMatchRl, "method 'click'");
    setMakeMatchRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permissionLayout, "method 'click'");
    permissionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personInfoShareLayout, "method 'click'");
    personInfoShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thirdPartyInfoLayout, "method 'click'");
    thirdPartyInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice ends up here, with an exception rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields after unbind means any later code in the activity sees null instead of a
    // stale view from the destroyed layout.
    target.ivLeft = null;
    target.backRl = null;
    target.tvTitle = null;
    target.tvUserPswHint = null;
    target.userPswRl = null;
    target.tvBindBankCardHint = null;
    target.bindBankCardRl = null;
    target.tvSellReturnAddrHint = null;
    target.sellReturnAddrRl = null;
    target.buyReceivAddrRl = null;
    target.tvAboutUs = null;
    target.ivAboutRight = null;
    target.tvVersion = null;
    target.tvLogout = null;
    target.tvBindBankStatus = null;
    target.ivBindBankArrow = null;
    target.accountLayout = null;
    target.rlUserAgreement = null;
    target.noticeRl = null;
    target.tvNoticeStatus = null;
    target.ivNoticeArrow = null;
    target.ivRecomentSwitch = null;
    target.systemPermissionLayout = null;
    target.aboutUsLayout = null;

    // The anonymous listeners capture target. Removing them before dropping the view reference
    // stops a view that outlives this binding from keeping the activity reachable.
    backRlView.setOnClickListener(null);
    backRlView = null;
    userPswRlView.setOnClickListener(null);
    userPswRlView = null;
    bindBankCardRlView.setOnClickListener(null);
    bindBankCardRlView = null;
    sellReturnAddrRlView.setOnClickListener(null);
    sellReturnAddrRlView = null;
    buyReceivAddrRlView.setOnClickListener(null);
    buyReceivAddrRlView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    noticeRlView.setOnClickListener(null);
    noticeRlView = null;
    ivRecomentSwitchView.setOnClickListener(null);
    ivRecomentSwitchView = null;
    systemPermissionLayoutView.setOnClickListener(null);
    systemPermissionLayoutView = null;
    aboutUsLayoutView.setOnClickListener(null);
    aboutUsLayoutView = null;
    feedbackRlView.setOnClickListener(null);
    feedbackRlView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    setMakeMatchRlView.setOnClickListener(null);
    setMakeMatchRlView = null;
    permissionLayoutView.setOnClickListener(null);
    permissionLayoutView = null;
    personInfoShareLayoutView.setOnClickListener(null);
    personInfoShareLayoutView = null;
    thirdPartyInfoLayoutView.setOnClickListener(null);
    thirdPartyInfoLayoutView = null;
  }
}
