/*
 * Looks up the report activity's views by resource id, stores them in the activity's fields, and
 * sends clicks on eleven of them to the activity's single onViewClicked(View) handler. The
 * two-argument constructor does all lookups and listener wiring in one pass, and unbind reverses
 * it by nulling the activity's fields and detaching each listener. The binding can only be built
 * once the layout is inflated, because every lookup is required. It must be unbound at most once,
 * since a second call throws.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

public class NewPackNormalReportActy_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set to null by unbind, which is also how a repeated
   * unbind is detected.
   */
  private NewPackNormalReportActy target;

  /**
   * This field and the ten below keep each clickable view so unbind can remove its listener even
   * when the activity has no field for it.
   */
  private View backRlView;

  private View tvRightView;

  private View tvOfferPriceView;

  private View ivImgArrowView;

  private View errorExpandLayoutView;

  private View rightExpandLayoutView;

  private View tvMoreView;

  private View tsReturnTipsLayoutView;

  private View tvNormalPackView;

  private View tvFeeRuleView;

  private View ivFeeRuleView;

  /**
   * Searches the window's decor view, so every id in the activity's content layout can be found;
   * the window must already have its content set or the required lookups fail.
   */
  public NewPackNormalReportActy_ViewBinding(NewPackNormalReportActy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root that every id lookup searches under; target is final so the
   * anonymous click listeners can call back into it.
   */
  public NewPackNormalReportActy_ViewBinding(final NewPackNormalReportActy target, View source) {
    this.target = target;

    View view;
    // A required lookup throws instead of returning null when the id is absent, or when the view
    // is of another type than the class given; the quoted text names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // For a clickable view the plain lookup comes first so the same View can be cast for the
    // field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    // Kept here because unbind clears target.backRl before detaching listeners, so the activity
    // field could not be used for that.
    backRlView = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so rapid taps do not run onViewClicked twice; each handler forwards the
    // clicked view so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
    target.tvCountDownTimeHint = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimeHint, "field 'tvCountDownTimeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rlPrice, "field 'rlPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDescTips = Utils.findRequiredViewAsType(source, R.id.tvDescTips, "field 'tvDescTips'", TextView.class);
    // Like backRl, tvRight and the other clickable fields, this view is both stored on the
    // activity and kept locally for its listener.
    view = Utils.findRequiredView(source, R.id.tvOfferPrice, "field 'tvOfferPrice' and method 'onViewClicked'");
    target.tvOfferPrice = Utils.castView(view, R.id.tvOfferPrice, "field 'tvOfferPrice'", TextView.class);
    tvOfferPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.llImg, "field 'llImg'", LinearLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivImgArrow, "field 'ivImgArrow' and method 'onViewClicked'");
    target.ivImgArrow = Utils.castView(view, R.id.ivImgArrow, "field 'ivImgArrow'", ImageView.class);
    ivImgArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error and right lists and their expand layouts are looked up separately; only the two
    // expand layouts take clicks, the lists and arrow images are plain fields.
    target.errorChildRv = Utils.findRequiredViewAsType(source, R.id.errorChildRv, "field 'errorChildRv'", RecyclerView.class);
    target.rightChildRv = Utils.findRequiredViewAsType(source, R.id.rightChildRv, "field 'rightChildRv'", RecyclerView.class);
    target.tvParentErrorCount = Utils.findRequiredViewAsType(source, R.id.tvParentErrorCount, "field 'tvParentErrorCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.errorExpandLayout, "field 'errorExpandLayout' and method 'onViewClicked'");
    target.errorExpandLayout = Utils.castView(view, R.id.errorExpandLayout, "field 'errorExpandLayout'", LinearLayout.class);
    errorExpandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvParentRightCount = Utils.findRequiredViewAsType(source, R.id.tvParentRightCount, "field 'tvParentRightCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightExpandLayout, "field 'rightExpandLayout' and method 'onViewClicked'");
    target.rightExpandLayout = Utils.castView(view, R.id.rightExpandLayout, "field 'rightExpandLayout'", LinearLayout.class);
    rightExpandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorRootLayout = Utils.findRequiredViewAsType(source, R.id.errorRootLayout, "field 'errorRootLayout'", LinearLayout.class);
    target.rightRootLayout = Utils.findRequiredViewAsType(source, R.id.rightRootLayout, "field 'rightRootLayout'", LinearLayout.class);
    target.ivParentErrorArrow = Utils.findRequiredViewAsType(source, R.id.ivParentErrorArrow, "field 'ivParentErrorArrow'", ImageView.class);
    target.ivParentRightArrow = Utils.findRequiredViewAsType(source, R.id.ivParentRightArrow, "field 'ivParentRightArrow'", ImageView.class);
    target.tvRankMsg = Utils.findRequiredViewAsType(source, R.id.tvRankMsg, "field 'tvRankMsg'", TextView.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tvLable, "field 'tvLable'", TextView.class);
    target.tvTehuiLabel = Utils.findRequiredViewAsType(source, R.id.tvTehuiLabel, "field 'tvTehuiLabel'", TextView.class);
    target.zjImgs = Utils.findRequiredViewAsType(source, R.id.zjImgs, "field 'zjImgs'", LinearLayout.class);
    target.rvZj = Utils.findRequiredViewAsType(source, R.id.rvZj, "field 'rvZj'", RecyclerView.class);
    target.zjLayout = Utils.findRequiredViewAsType(source, R.id.zjLayout, "field 'zjLayout'", LinearLayout.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.levelLayout, "field 'levelLayout'", LinearLayout.class);
    // The rating bar is a project view type, so the cast checks against RatingBarView rather than
    // a platform widget.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBarView.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvAfterSaleRate = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleRate, "field 'tvAfterSaleRate'", TextView.class);
    target.tvShipperRate = Utils.findRequiredViewAsType(source, R.id.tvShipperRate, "field 'tvShipperRate'", TextView.class);
    target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tvOnlineCount, "field 'tvOnlineCount'", TextView.class);
    // No type is given here, so viewZjimgs is stored as a plain View with no cast check.
    target.viewZjimgs = Utils.findRequiredView(source, R.id.viewZjimgs, "field 'viewZjimgs'");
    target.tvIconMian = Utils.findRequiredViewAsType(source, R.id.tvIconMian, "field 'tvIconMian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tsReturnTipsLayout, "field 'tsReturnTipsLayout' and method 'onViewClicked'");
    target.tsReturnTipsLayout = Utils.castView(view, R.id.tsReturnTipsLayout, "field 'tsReturnTipsLayout'", LinearLayout.class);
    tsReturnTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNormalPack, tvFeeRule and ivFeeRule only carry a click handler; the activity has no field
    // for them, so the locally kept view is the only reference to them here.
    view = Utils.findRequiredView(source, R.id.tvNormalPack, "method 'onViewClicked'");
    tvNormalPackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeeRule, "method 'onViewClicked'");
    tvFeeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFeeRule, "method 'onViewClicked'");
    ivFeeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Breaks the links made in the constructor so the views and this binding no longer hold the
   * activity after teardown.
   */
  @Override
  public void unbind() {
    NewPackNormalReportActy target = this.target;
    // A second call finds target already null and fails here rather than touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated call hits the check above even if the rest
    // of this method were to throw part way.
    this.target = null;

    // Each activity field assigned in the constructor is reset to null, including the clickable
    // ones whose views are detached below.
    target.ivLeft = null;
    target.backRl = null;
    target.tvCountDownTime = null;
    target.tvCountDownTimeHint = null;
    target.tvRight = null;
    target.titleLayout = null;
    target.tvLevel = null;
    target.tvName = null;
    target.rlPrice = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.tvDescTips = null;
    target.tvOfferPrice = null;
    target.tvHint = null;
    target.llImg = null;
    target.rvImg = null;
    target.ivImgArrow = null;
    target.errorChildRv = null;
    target.rightChildRv = null;
    target.tvParentErrorCount = null;
    target.errorExpandLayout = null;
    target.tvParentRightCount = null;
    target.rightExpandLayout = null;
    target.errorRootLayout = null;
    target.rightRootLayout = null;
    target.ivParentErrorArrow = null;
    target.ivParentRightArrow = null;
    target.tvRankMsg = null;
    target.tvReportName = null;
    target.tvLable = null;
    target.tvTehuiLabel = null;
    target.zjImgs = null;
    target.rvZj = null;
    target.zjLayout = null;
    target.levelLayout = null;
    target.ratingBar = null;
    target.tvMore = null;
    target.ivMore = null;
    target.tvAfterSaleRate = null;
    target.tvShipperRate = null;
    target.tvOnlineCount = null;
    target.viewZjimgs = null;
    target.tvIconMian = null;
    target.tsReturnTipsLayout = null;

    // Listeners are removed through the locally kept views, since the activity fields were nulled
    // above and three clickable views never had a field.
    backRlView.setOnClickListener(null);
    backRlView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvOfferPriceView.setOnClickListener(null);
    tvOfferPriceView = null;
    ivImgArrowView.setOnClickListener(null);
    ivImgArrowView = null;
    errorExpandLayoutView.setOnClickListener(null);
    errorExpandLayoutView = null;
    rightExpandLayoutView.setOnClickListener(null);
    rightExpandLayoutView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tsReturnTipsLayoutView.setOnClickListener(null);
    tsReturnTipsLayoutView = null;
    // These last three have no activity field, so this is the only place their listeners are
    // detached.
    tvNormalPackView.setOnClickListener(null);
    tvNormalPackView = null;
    tvFeeRuleView.setOnClickListener(null);
    tvFeeRuleView = null;
    ivFeeRuleView.setOnClickListener(null);
    ivFeeRuleView = null;
  }
}
