/*
 * Connects a HomeFragment to the views of its inflated layout using Butter Knife. The constructor
 * looks up each view by resource id in the given root, casts it to the declared widget type and
 * stores it in a field of the fragment. Twenty-three of these views also get a click listener that
 * forwards every tap to the fragment's single click(View) method, which must then tell the views
 * apart by the view it receives. unbind() reverses all of this once the layout is gone: it clears
 * the fragment's view fields and detaches every listener. It must be called at most once per
 * binding.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import sales.guma.yx.goomasales.R;

/**
 * Holds the fragment it bound and a reference to each view that got a click listener. unbind()
 * needs those references to detach the listeners, because nothing else records which views were
 * wired.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind(). unbind() nulls it and uses that to
   * detect a second call.
   */
  private HomeFragment target;

  /**
   * This field and the twenty-two like it below each keep one clickable view, so unbind() can
   * remove its listener without searching the layout again. A view that is only looked up, with no
   * click handler, has no such field.
   */
  private View tvRuleView;

  private View tvRuleIvView;

  private View rlLeakCollectView;

  private View rlGeneralGoodsView;

  private View llSearchView;

  private View llTopSearchView;

  private View ivRightView;

  private View tvRightCountView;

  private View modelFilterLayoutView;

  private View levelFilterLayoutView;

  private View sortFilterLayoutView;

  private View attributesFilterLayoutView;

  private View ivHomeView;

  private View ivScanGoodView;

  private View ivHammerView;

  private View rlVipView;

  private View rlBidView;

  private View ivBottomLabelCloseView;

  private View rlBsView;

  private View ivBottomBannerCloseView;

  private View ivTopZizhiView;

  private View sassLeftLayoutView;

  private View saasRightLayoutView;

  /**
   * Must run after the layout has been inflated into source, because every lookup below is
   * required. If any id is missing, or a view has a type other than the one asked for, the Butter
   * Knife helpers throw IllegalStateException, and the description string such as "field 'header'"
   * names the failing binding in that message. Binding stops at the first failure, so later fields
   * stay unset. Each step depends only on source and the fragment, so the order of the lookups
   * does not matter.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Plain field bindings like this one find and cast in a single call because they need no
    // listener. Clickable views use the two-step form below, which first finds a plain View that
    // can also receive the listener.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvDarkTitle = Utils.findRequiredViewAsType(source, R.id.tvDarkTitle, "field 'tvDarkTitle'", TextView.class);
    target.tvNormalStatus = Utils.findRequiredViewAsType(source, R.id.tvNormalStatus, "field 'tvNormalStatus'", TextView.class);
    // One local variable is reused for every clickable view. Its value is copied into the matching
    // field before the variable is overwritten, and that copy is the only lasting reference to the
    // view.
    View view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'click'");
    // castView checks the type separately so that a bad cast names the field in its error message.
    // The same View object is then both stored on the fragment and given the listener.
    target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    // The debouncing base class drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap does not run the handler twice. The same anonymous listener
    // shape is repeated for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures target, the final constructor parameter. As long as the listener stays
        // attached, the view therefore keeps the fragment reachable, which is one reason unbind()
        // detaches every listener.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRuleIv, "field 'tvRuleIv' and method 'click'");
    target.tvRuleIv = Utils.castView(view, R.id.tvRuleIv, "field 'tvRuleIv'", ImageView.class);
    tvRuleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlCommon = Utils.findRequiredViewAsType(source, R.id.rlCommon, "field 'rlCommon'", RelativeLayout.class);
    target.tvNormalTimeHint = Utils.findRequiredViewAsType(source, R.id.tvNormalTimeHint, "field 'tvNormalTimeHint'", TextView.class);
    target.tvNormalTime = Utils.findRequiredViewAsType(source, R.id.tvNormalTime, "field 'tvNormalTime'", TextView.class);
    target.tvLeakCollectStatus = Utils.findRequiredViewAsType(source, R.id.tvLeakCollectStatus, "field 'tvLeakCollectStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLeakCollect, "field 'rlLeakCollect' and method 'click'");
    target.rlLeakCollect = Utils.castView(view, R.id.rlLeakCollect, "field 'rlLeakCollect'", RelativeLayout.class);
    rlLeakCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvGeneralGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tvGeneralGoodsStatus, "field 'tvGeneralGoodsStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlGeneralGoods, "field 'rlGeneralGoods' and method 'click'");
    target.rlGeneralGoods = Utils.castView(view, R.id.rlGeneralGoods, "field 'rlGeneralGoods'", RelativeLayout.class);
    rlGeneralGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvFixedPrice = Utils.findRequiredViewAsType(source, R.id.tvFixedPrice, "field 'tvFixedPrice'", TextView.class);
    target.tvFixedPriceTips = Utils.findRequiredViewAsType(source, R.id.tvFixedPriceTips, "field 'tvFixedPriceTips'", TextView.class);
    target.fixedPriceTitleLayout = Utils.findRequiredViewAsType(source, R.id.fixedPriceTitleLayout, "field 'fixedPriceTitleLayout'", RelativeLayout.class);
    // A plain View with no cast, since the only required type here is View itself.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'click'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTopSearch, "field 'llTopSearch' and method 'click'");
    target.llTopSearch = Utils.castView(view, R.id.llTopSearch, "field 'llTopSearch'", LinearLayout.class);
    llTopSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This image and the count text bound next are separate clickable views. Both still reach the
    // same click handler, where the passed view is their only difference.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'click'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightCount, "field 'tvRightCount' and method 'click'");
    target.tvRightCount = Utils.castView(view, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    tvRightCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The container around the two clickable views above is bound only as a field and gets no
    // listener itself.
    target.rlShopCar = Utils.findRequiredViewAsType(source, R.id.rlShopCar, "field 'rlShopCar'", RelativeLayout.class);
    target.llFixed = Utils.findRequiredViewAsType(source, R.id.llFixed, "field 'llFixed'", LinearLayout.class);
    // The layout ids here use underscores while the field names use camel case. The link between
    // them is made only by the R.id constant passed on this line, not by the name.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    // The four filter rows (model, level, sort, attributes) each bind their container as the
    // clickable element. Their text and icon children are bound as plain fields only, so a tap on
    // a child reaches the handler through the container.
    view = Utils.findRequiredView(source, R.id.modelFilterLayout, "field 'modelFilterLayout' and method 'click'");
    target.modelFilterLayout = Utils.castView(view, R.id.modelFilterLayout, "field 'modelFilterLayout'", LinearLayout.class);
    modelFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.levelFilterLayout, "field 'levelFilterLayout' and method 'click'");
    target.levelFilterLayout = Utils.castView(view, R.id.levelFilterLayout, "field 'levelFilterLayout'", LinearLayout.class);
    levelFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sortFilterLayout, "field 'sortFilterLayout' and method 'click'");
    target.sortFilterLayout = Utils.castView(view, R.id.sortFilterLayout, "field 'sortFilterLayout'", LinearLayout.class);
    sortFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tvAttributes, "field 'tvAttributes'", TextView.class);
    target.ivAttributes = Utils.findRequiredViewAsType(source, R.id.ivAttributes, "field 'ivAttributes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attributesFilterLayout, "field 'attributesFilterLayout' and method 'click'");
    target.attributesFilterLayout = Utils.castView(view, R.id.attributesFilterLayout, "field 'attributesFilterLayout'", LinearLayout.class);
    attributesFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both recycler views, the app bar and the refresh layout below are bound only as fields.
    // Their adapters, scroll behaviour and refresh callbacks are not set up here.
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'click'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", ImageView.class);
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivTitleIcon, "field 'ivTitleIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivScanGood, "field 'ivScanGood' and method 'click'");
    target.ivScanGood = Utils.castView(view, R.id.ivScanGood, "field 'ivScanGood'", ImageView.class);
    ivScanGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHammer, "field 'ivHammer' and method 'click'");
    target.ivHammer = Utils.castView(view, R.id.ivHammer, "field 'ivHammer'", ImageView.class);
    ivHammerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVip, "field 'rlVip' and method 'click'");
    target.rlVip = Utils.castView(view, R.id.rlVip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tvVipStatus, "field 'tvVipStatus'", TextView.class);
    // Needs the SmartRefreshLayout class exactly, or a subclass of it. A different refresh widget
    // in the layout under this id would make this line throw at bind time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvVipHint = Utils.findRequiredViewAsType(source, R.id.tvVipHint, "field 'tvVipHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBid, "field 'rlBid' and method 'click'");
    target.rlBid = Utils.castView(view, R.id.rlBid, "field 'rlBid'", RelativeLayout.class);
    rlBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvMorePack = Utils.findRequiredViewAsType(source, R.id.tvMorePack, "field 'tvMorePack'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", LinearLayout.class);
    target.tvNormalPackHint = Utils.findRequiredViewAsType(source, R.id.tvNormalPackHint, "field 'tvNormalPackHint'", TextView.class);
    target.tvOptimStatus = Utils.findRequiredViewAsType(source, R.id.tvOptimStatus, "field 'tvOptimStatus'", TextView.class);
    target.tvBottomLabelHint = Utils.findRequiredViewAsType(source, R.id.tvBottomLabelHint, "field 'tvBottomLabelHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBottomLabelClose, "field 'ivBottomLabelClose' and method 'click'");
    target.ivBottomLabelClose = Utils.castView(view, R.id.ivBottomLabelClose, "field 'ivBottomLabelClose'", ImageView.class);
    ivBottomLabelCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.labelBottomHintLayout = Utils.findRequiredViewAsType(source, R.id.labelBottomHintLayout, "field 'labelBottomHintLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBs, "field 'rlBs' and method 'click'");
    target.rlBs = Utils.castView(view, R.id.rlBs, "field 'rlBs'", RelativeLayout.class);
    rlBsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The bottom banner is a ViewPager, while the top banner bound earlier is a Banner. Changing
    // the widget in the layout means changing the class passed here as well.
    target.bottomBanner = Utils.findRequiredViewAsType(source, R.id.bottomBanner, "field 'bottomBanner'", ViewPager.class);
    target.bottomBannerLayout = Utils.findRequiredViewAsType(source, R.id.bottomBannerLayout, "field 'bottomBannerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBottomBannerClose, "field 'ivBottomBannerClose' and method 'click'");
    target.ivBottomBannerClose = Utils.castView(view, R.id.ivBottomBannerClose, "field 'ivBottomBannerClose'", ImageView.class);
    ivBottomBannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bottomPointsLayout = Utils.findRequiredViewAsType(source, R.id.bottomPointsLayout, "field 'bottomPointsLayout'", LinearLayout.class);
    target.tvLeakCollectPackHint = Utils.findRequiredViewAsType(source, R.id.tvLeakCollectPackHint, "field 'tvLeakCollectPackHint'", TextView.class);
    // Clickable, bound the same way as the other clickable images, and handled by the same click
    // method.
    view = Utils.findRequiredView(source, R.id.ivTopZizhi, "field 'ivTopZizhi' and method 'click'");
    target.ivTopZizhi = Utils.castView(view, R.id.ivTopZizhi, "field 'ivTopZizhi'", ImageView.class);
    ivTopZizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.saasLayout = Utils.findRequiredViewAsType(source, R.id.saasLayout, "field 'saasLayout'", LinearLayout.class);
    // The id is spelled sassLeftLayout while the container bound just above is saasLayout. Each
    // string must match its layout id exactly as written, or the lookup fails.
    view = Utils.findRequiredView(source, R.id.sassLeftLayout, "field 'sassLeftLayout' and method 'click'");
    target.sassLeftLayout = Utils.castView(view, R.id.sassLeftLayout, "field 'sassLeftLayout'", RelativeLayout.class);
    sassLeftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNormalPackSassHint = Utils.findRequiredViewAsType(source, R.id.tvNormalPackSassHint, "field 'tvNormalPackSassHint'", TextView.class);
    target.tvNormalSaasTimeHint = Utils.findRequiredViewAsType(source, R.id.tvNormalSaasTimeHint, "field 'tvNormalSaasTimeHint'", TextView.class);
    target.tvNormalSaasTime = Utils.findRequiredViewAsType(source, R.id.tvNormalSaasTime, "field 'tvNormalSaasTime'", TextView.class);
    target.tvSassFeeHint = Utils.findRequiredViewAsType(source, R.id.tvSassFeeHint, "field 'tvSassFeeHint'", TextView.class);
    // This view is bound only for its click handler, so the fragment gets no field for it and the
    // description mentions only the method. Its View reference is kept solely in this binding.
    view = Utils.findRequiredView(source, R.id.saasRightLayout, "method 'click'");
    // Without this reference, unbind() could not reach the view to remove its listener, because
    // the fragment holds no field for it.
    saasRightLayoutView = view;
    // The last listener set up. After this, all twenty-three clickable views send their taps to
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Call this when the fragment's view hierarchy is destroyed. Doing so stops the fragment from
   * keeping dead views reachable and stops the views from keeping the fragment reachable through
   * the listeners.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails fast instead of quietly doing nothing. Callers must track whether the
    // binding is still active and call unbind() only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that even if a later step threw, any further call would
    // still be rejected by the check above.
    this.target = null;

    // Every field set by the constructor is nulled here, including the clickable ones. Code in the
    // fragment that runs after unbind() must therefore expect these fields to be null.
    target.header = null;
    target.banner = null;
    target.tvDarkTitle = null;
    target.tvNormalStatus = null;
    target.tvRule = null;
    target.tvRuleIv = null;
    target.rlCommon = null;
    target.tvNormalTimeHint = null;
    target.tvNormalTime = null;
    target.tvLeakCollectStatus = null;
    target.rlLeakCollect = null;
    target.tvGeneralGoodsStatus = null;
    target.rlGeneralGoods = null;
    target.tvFixedPrice = null;
    target.tvFixedPriceTips = null;
    target.fixedPriceTitleLayout = null;
    // The plain View field is cleared like the typed ones.
    target.view = null;
    target.llSearch = null;
    target.llTopSearch = null;
    target.ivRight = null;
    target.tvRightCount = null;
    target.rlShopCar = null;
    target.llFixed = null;
    target.tvType = null;
    target.ivType = null;
    target.modelFilterLayout = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.levelFilterLayout = null;
    target.tvSort = null;
    target.ivSort = null;
    target.sortFilterLayout = null;
    target.tvAttributes = null;
    target.ivAttributes = null;
    target.attributesFilterLayout = null;
    target.rvTag = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.llTitle = null;
    target.ivHome = null;
    target.ivTitleIcon = null;
    target.ivScanGood = null;
    target.ivHammer = null;
    target.rlVip = null;
    target.tvVipStatus = null;
    target.smartRefreshLayout = null;
    target.tvVipHint = null;
    target.rlBid = null;
    target.tvMorePack = null;
    target.moreLayout = null;
    target.tvNormalPackHint = null;
    target.tvOptimStatus = null;
    target.tvBottomLabelHint = null;
    target.ivBottomLabelClose = null;
    target.labelBottomHintLayout = null;
    target.rlBs = null;
    target.bottomBanner = null;
    target.bottomBannerLayout = null;
    target.ivBottomBannerClose = null;
    target.bottomPointsLayout = null;
    target.tvLeakCollectPackHint = null;
    target.ivTopZizhi = null;
    target.saasLayout = null;
    target.sassLeftLayout = null;
    target.tvNormalPackSassHint = null;
    target.tvNormalSaasTimeHint = null;
    target.tvNormalSaasTime = null;
    target.tvSassFeeHint = null;

    // Removing the listener breaks the link from the view to the anonymous listener, and so to the
    // fragment. Each stored view is then dropped from this binding. The references are assumed to
    // be non-null, which holds after a constructor that finished normally.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvRuleIvView.setOnClickListener(null);
    tvRuleIvView = null;
    rlLeakCollectView.setOnClickListener(null);
    rlLeakCollectView = null;
    rlGeneralGoodsView.setOnClickListener(null);
    rlGeneralGoodsView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llTopSearchView.setOnClickListener(null);
    llTopSearchView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvRightCountView.setOnClickListener(null);
    tvRightCountView = null;
    modelFilterLayoutView.setOnClickListener(null);
    modelFilterLayoutView = null;
    levelFilterLayoutView.setOnClickListener(null);
    levelFilterLayoutView = null;
    sortFilterLayoutView.setOnClickListener(null);
    sortFilterLayoutView = null;
    attributesFilterLayoutView.setOnClickListener(null);
    attributesFilterLayoutView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    ivScanGoodView.setOnClickListener(null);
    ivScanGoodView = null;
    ivHammerView.setOnClickListener(null);
    ivHammerView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    rlBidView.setOnClickListener(null);
    rlBidView = null;
    ivBottomLabelCloseView.setOnClickListener(null);
    ivBottomLabelCloseView = null;
    rlBsView.setOnClickListener(null);
    rlBsView = null;
    ivBottomBannerCloseView.setOnClickListener(null);
    ivBottomBannerCloseView = null;
    ivTopZizhiView.setOnClickListener(null);
    ivTopZizhiView = null;
    sassLeftLayoutView.setOnClickListener(null);
    sassLeftLayoutView = null;
    // The view bound only for its click handler is cleaned up the same way as the others. This was
    // the only reference to it that unbind() could use.
    saasRightLayoutView.setOnClickListener(null);
    saasRightLayoutView = null;
  }
}
