/*
 * Binds JointPublishSuccessActy's layout views to its @BindView fields and connects the seven
 * @OnClick views to onViewClicked. The constructor finds each required view under a root view and
 * casts it to the field's type. For each clickable view it keeps a private reference and attaches
 * a debouncing listener. unbind may run only once; it nulls every field the constructor assigned
 * and detaches all seven listeners.
 */
package sales.guma.yx.goomasales.ui.publish.joint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class JointPublishSuccessActy_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees that null and throws.
   */
  private JointPublishSuccessActy target;

  /**
   * One reference for each clickable view, kept only so that unbind can clear its listener after
   * the target's fields are nulled.
   */
  private View backRlView;
  private View ivGoodNumCopyView;
  private View ivImeiCopyView;
  private View tvDetailView;
  private View tvPublishView;
  private View tvBackView;
  private View tvNextView;

  public JointPublishSuccessActy_ViewBinding(JointPublishSuccessActy target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public JointPublishSuccessActy_ViewBinding(final JointPublishSuccessActy target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and onViewClicked, so a missing id or a wrong
    // view type reports both.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener drops a click that repeats before the previous one has been
    // released. Every clickable view forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are looked up and cast in one step, and no extra reference is
    // kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
    target.tvAuctionPriceHint = Utils.findRequiredViewAsType(source, R.id.tvAuctionPriceHint, "field 'tvAuctionPriceHint'", TextView.class);
    target.tvAuctionPrice = Utils.findRequiredViewAsType(source, R.id.tvAuctionPrice, "field 'tvAuctionPrice'", TextView.class);
    target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy' and method 'onViewClicked'");
    target.ivGoodNumCopy = Utils.castView(view, R.id.ivGoodNumCopy, "field 'ivGoodNumCopy'", ImageView.class);
    ivGoodNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two row containers around the copy icons are bound only as fields, with no listener.
    target.itemIdLl = Utils.findRequiredViewAsType(source, R.id.itemIdLl, "field 'itemIdLl'", LinearLayout.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivImeiCopy, "field 'ivImeiCopy' and method 'onViewClicked'");
    target.ivImeiCopy = Utils.castView(view, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
    ivImeiCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imeiLl = Utils.findRequiredViewAsType(source, R.id.imeiLl, "field 'imeiLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two button rows are only bound. The activity toggles their visibility by flag, and
    // clicks are handled on the buttons inside them.
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.llNextButton = Utils.findRequiredViewAsType(source, R.id.llNextButton, "field 'llNextButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvImeiTitle is bound last. The activity sets its text only when the phone-info extra is
    // present.
    target.tvImeiTitle = Utils.findRequiredViewAsType(source, R.id.tvImeiTitle, "field 'tvImeiTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    JointPublishSuccessActy target = this.target;
    // Fails fast instead of detaching the listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the binding counts as released even if a later
    // step fails.
    this.target = null;

    // Nulls the same 22 fields the constructor assigned, so the activity holds no views after
    // unbind.
    target.backRl = null;
    target.tvTitle = null;
    target.tvLevel = null;
    target.tvModelName = null;
    target.tvSkuName = null;
    target.tvBasePriceHint = null;
    target.tvBasePrice = null;
    target.tvAuctionPriceHint = null;
    target.tvAuctionPrice = null;
    target.tvItemId = null;
    target.ivGoodNumCopy = null;
    target.itemIdLl = null;
    target.tvImei = null;
    target.ivImeiCopy = null;
    target.imeiLl = null;
    target.tvDetail = null;
    target.tvPublish = null;
    target.llButton = null;
    target.llNextButton = null;
    target.tvBack = null;
    target.tvNext = null;
    target.tvImeiTitle = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivGoodNumCopyView.setOnClickListener(null);
    ivGoodNumCopyView = null;
    ivImeiCopyView.setOnClickListener(null);
    ivImeiCopyView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
