/*
 * Binds the views of PublishNewsFragment's layout to its fields, sends clicks on nine of those
 * views to the fragment's click method, and undoes both in unbind. The constructor looks up each
 * id in source and casts it to the field's type. For each clickable view it also keeps the View in
 * a private field, so unbind can still detach the listener after the fragment's field has been
 * nulled. The constructor must run first, and unbind may run only once; a second call throws. All
 * clickable views share one handler, so target.click must tell them apart by view id.
 */
package sales.guma.yx.goomasales.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import sales.guma.yx.goomasales.R;

/**
 * Holds the fragment and the clickable views from construction until unbind. Because it implements
 * Unbinder, the fragment can release its bindings without knowing this class's fields.
 */
public class PublishNewsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here marks the bindings as already
   * released.
   */
  private PublishNewsFragment target;

  /**
   * Listener owners are kept here rather than read back from target, because rlMallDraft has no
   * field on the fragment and the other fields are nulled before the listeners are removed.
   */
  private View tvKnowClick;
  private View exactAddRlClick;
  private View batchAddRlClick;
  private View draftRlClick;
  private View queryRlClick;
  private View rlXianyuClick;
  private View rlConsignSaleClick;
  private View rlMallPublishClick;
  private View rlMallDraftClick;

  /**
   * Touches views and sets listeners, so it must run on the UI thread. A missing id or a wrong
   * view type fails at once, and the quoted description names the field or method that needed the
   * view.
   */
  @UiThread
  public PublishNewsFragment_ViewBinding(final PublishNewsFragment target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ivAddAccurate = Utils.findRequiredViewAsType(source, R.id.iv_add_accurate, "field 'ivAddAccurate'", ImageView.class);
    target.tvAddAccurate = Utils.findRequiredViewAsType(source, R.id.tv_add_accurate, "field 'tvAddAccurate'", TextView.class);
    // A clickable view takes two steps: fetch it as a plain View, then cast it for the field. That
    // way the same View object can also get the listener and be remembered in tvKnowClick.
    view = Utils.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'click'");
    target.tvKnow = Utils.castView(view, R.id.tvKnow, "field 'tvKnow'", TextView.class);
    tvKnowClick = view;
    // The listener is debounced: a second tap that arrives before the first has been handled is
    // dropped, so one double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so click must branch on its id; every listener in
        // this constructor calls the same method.
        target.click(p0);
      }
    });
    target.tvAddAccurateInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_accurate_info, "field 'tvAddAccurateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exactAddRl, "field 'exactAddRl' and method 'click'");
    target.exactAddRl = Utils.castView(view, R.id.exactAddRl, "field 'exactAddRl'", RelativeLayout.class);
    exactAddRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivAddMulti = Utils.findRequiredViewAsType(source, R.id.iv_add_multi, "field 'ivAddMulti'", ImageView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.llDesc, "field 'llDesc'", LinearLayout.class);
    target.tvDeadlineTitle = Utils.findRequiredViewAsType(source, R.id.tvDeadlineTitle, "field 'tvDeadlineTitle'", TextView.class);
    target.tvDeadlineTips = Utils.findRequiredViewAsType(source, R.id.tvDeadlineTips, "field 'tvDeadlineTips'", TextView.class);
    target.tvAddMulti = Utils.findRequiredViewAsType(source, R.id.tv_add_multi, "field 'tvAddMulti'", TextView.class);
    target.tvAddMultiInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_multi_info, "field 'tvAddMultiInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.batchAddRl, "field 'batchAddRl' and method 'click'");
    target.batchAddRl = Utils.castView(view, R.id.batchAddRl, "field 'batchAddRl'", RelativeLayout.class);
    batchAddRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivDraft = Utils.findRequiredViewAsType(source, R.id.iv_draft, "field 'ivDraft'", ImageView.class);
    target.tvDraft = Utils.findRequiredViewAsType(source, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    target.tvDraftInfo = Utils.findRequiredViewAsType(source, R.id.tv_draft_info, "field 'tvDraftInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.draftRl, "field 'draftRl' and method 'click'");
    target.draftRl = Utils.castView(view, R.id.draftRl, "field 'draftRl'", RelativeLayout.class);
    draftRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queryRl, "field 'queryRl' and method 'click'");
    target.queryRl = Utils.castView(view, R.id.queryRl, "field 'queryRl'", RelativeLayout.class);
    queryRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlXianyu, "field 'rlXianyu' and method 'click'");
    target.rlXianyu = Utils.castView(view, R.id.rlXianyu, "field 'rlXianyu'", RelativeLayout.class);
    rlXianyuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlConsignSale, "field 'rlConsignSale' and method 'click'");
    target.rlConsignSale = Utils.castView(view, R.id.rlConsignSale, "field 'rlConsignSale'", RelativeLayout.class);
    rlConsignSaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The banner is bound only as a field and gets no click listener here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.rlMallPublish, "field 'rlMallPublish' and method 'click'");
    target.rlMallPublish = Utils.castView(view, R.id.rlMallPublish, "field 'rlMallPublish'", RelativeLayout.class);
    rlMallPublishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rlMallDraft is looked up only for its listener; the fragment has no field for it, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.rlMallDraft, "method 'click'");
    rlMallDraftClick = view;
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
    PublishNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer holds the old view tree.
    target.rlTitle = null;
    target.ivAddAccurate = null;
    target.tvAddAccurate = null;
    target.tvKnow = null;
    target.tvAddAccurateInfo = null;
    target.exactAddRl = null;
    target.ivAddMulti = null;
    target.llDesc = null;
    target.tvDeadlineTitle = null;
    target.tvDeadlineTips = null;
    target.tvAddMulti = null;
    target.tvAddMultiInfo = null;
    target.batchAddRl = null;
    target.ivDraft = null;
    target.tvDraft = null;
    target.tvDraftInfo = null;
    target.draftRl = null;
    target.queryRl = null;
    target.rlXianyu = null;
    target.rlConsignSale = null;
    target.banner = null;
    target.rlMallPublish = null;

    // Each listener is removed before its reference is dropped. Otherwise the views would keep the
    // anonymous listeners reachable, and through them the fragment they capture.
    tvKnowClick.setOnClickListener(null);
    tvKnowClick = null;
    exactAddRlClick.setOnClickListener(null);
    exactAddRlClick = null;
    batchAddRlClick.setOnClickListener(null);
    batchAddRlClick = null;
    draftRlClick.setOnClickListener(null);
    draftRlClick = null;
    queryRlClick.setOnClickListener(null);
    queryRlClick = null;
    rlXianyuClick.setOnClickListener(null);
    rlXianyuClick = null;
    rlConsignSaleClick.setOnClickListener(null);
    rlConsignSaleClick = null;
    rlMallPublishClick.setOnClickListener(null);
    rlMallPublishClick = null;
    rlMallDraftClick.setOnClickListener(null);
    rlMallDraftClick = null;
  }
}
