/*
 * Connects an ApplyMaterialDetailActivity to the views of its layout and takes them away again.
 * The constructor finds each view by id under a source view, casts it where the field needs a
 * subtype, and assigns it to the activity's field. It gives six of those views a click listener
 * that forwards to the activity's onViewClicked, and keeps those six in its own fields. unbind is
 * meant to be called once, after binding: it clears every activity field, removes the six
 * listeners and drops its own references.
 */
package sales.guma.yx.goomasales.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class ApplyMaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private ApplyMaterialDetailActivity target;

  /**
   * Only views that carry a click listener are kept here, so unbind can detach the listeners
   * later. Views without listeners need no handle after binding.
   */
  private View backRlView;

  private View ivRightView;

  private View ivCopyView;

  private View tvLogisticNumView;

  private View ivLogisticCopyView;

  private View tvSureView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. This only works once the activity has called setContentView, which is why
   * ButterKnife.bind follows setContentView in the activity.
   */
  public ApplyMaterialDetailActivity_ViewBinding(ApplyMaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception that quotes the field description if the id is
   * absent or the view is not of the expected class. The layout must therefore contain every id
   * below, or binding stops at the first one it cannot find.
   */
  public ApplyMaterialDetailActivity_ViewBinding(final ApplyMaterialDetailActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable, holding each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    // Clickable views follow a four-step pattern: find the view once, cast it for the activity
    // field, remember it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    // The debouncing listener filters out rapid repeat clicks before it calls doClick. It hands
    // the clicked view to the activity, and the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // ivRight uses the same handler as backRl, so onViewClicked must branch on the id to do
    // different things.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tvRightCount, "field 'tvRightCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // titleline, mfdView, ysCodeView and ysFcbView are bound as plain View with no cast, so any
    // widget type in the layout is accepted for them.
    target.titleline = Utils.findRequiredView(source, R.id.titleline, "field 'titleline'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCodePrice = Utils.findRequiredViewAsType(source, R.id.tvCodePrice, "field 'tvCodePrice'", TextView.class);
    target.tvCodeNum = Utils.findRequiredViewAsType(source, R.id.tvCodeNum, "field 'tvCodeNum'", TextView.class);
    target.tvMarkPrice = Utils.findRequiredViewAsType(source, R.id.tvMarkPrice, "field 'tvMarkPrice'", TextView.class);
    target.tvMarkNum = Utils.findRequiredViewAsType(source, R.id.tvMarkNum, "field 'tvMarkNum'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    // ivCopy is clickable, but onViewClicked in the shown code does not handle its id.
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.tvShipperTime = Utils.findRequiredViewAsType(source, R.id.tvShipperTime, "field 'tvShipperTime'", TextView.class);
    target.tvLogisticName = Utils.findRequiredViewAsType(source, R.id.tvLogisticName, "field 'tvLogisticName'", TextView.class);
    // tvLogisticNum is a TextView, yet it is wired like the image buttons. A click on the text
    // itself reaches onViewClicked with this view's id.
    view = Utils.findRequiredView(source, R.id.tvLogisticNum, "field 'tvLogisticNum' and method 'onViewClicked'");
    target.tvLogisticNum = Utils.castView(view, R.id.tvLogisticNum, "field 'tvLogisticNum'", TextView.class);
    tvLogisticNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLogisticCopy and tvLogisticNum both call the same method, so the handler decides by id
    // whether the two act alike.
    view = Utils.findRequiredView(source, R.id.ivLogisticCopy, "field 'ivLogisticCopy' and method 'onViewClicked'");
    target.ivLogisticCopy = Utils.castView(view, R.id.ivLogisticCopy, "field 'ivLogisticCopy'", ImageView.class);
    ivLogisticCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logisticLl = Utils.findRequiredViewAsType(source, R.id.logisticLl, "field 'logisticLl'", LinearLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottomLl, "field 'bottomLl'", LinearLayout.class);
    // tvSure is the last of the six clickable views. Its listener is removed at the end of unbind.
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining bindings are plain lookups with no listeners, so unbind only has to null them.
    target.tvBagNum = Utils.findRequiredViewAsType(source, R.id.tvBagNum, "field 'tvBagNum'", TextView.class);
    target.tvSealBag = Utils.findRequiredViewAsType(source, R.id.tvSealBag, "field 'tvSealBag'", TextView.class);
    target.mfdLayout = Utils.findRequiredViewAsType(source, R.id.mfdLayout, "field 'mfdLayout'", LinearLayout.class);
    target.ysfcbLayout = Utils.findRequiredViewAsType(source, R.id.ysfcbLayout, "field 'ysfcbLayout'", LinearLayout.class);
    target.yscodeLayout = Utils.findRequiredViewAsType(source, R.id.yscodeLayout, "field 'yscodeLayout'", LinearLayout.class);
    target.tvYsFcbPrice = Utils.findRequiredViewAsType(source, R.id.tvYsFcbPrice, "field 'tvYsFcbPrice'", TextView.class);
    target.tvYsFcbNum = Utils.findRequiredViewAsType(source, R.id.tvYsFcbNum, "field 'tvYsFcbNum'", TextView.class);
    target.tvYsCodePrice = Utils.findRequiredViewAsType(source, R.id.tvYsCodePrice, "field 'tvYsCodePrice'", TextView.class);
    target.tvYsCodeNum = Utils.findRequiredViewAsType(source, R.id.tvYsCodeNum, "field 'tvYsCodeNum'", TextView.class);
    target.mfdView = Utils.findRequiredView(source, R.id.mfdView, "field 'mfdView'");
    target.ysCodeView = Utils.findRequiredView(source, R.id.ysCodeView, "field 'ysCodeView'");
    target.ysFcbView = Utils.findRequiredView(source, R.id.ysFcbView, "field 'ysFcbView'");
    target.itemIdLayout = Utils.findRequiredViewAsType(source, R.id.itemIdLayout, "field 'itemIdLayout'", LinearLayout.class);
    target.tvItemHint = Utils.findRequiredViewAsType(source, R.id.tvItemHint, "field 'tvItemHint'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other work. A second unbind then finds
    // null and throws instead of touching a released activity.
    ApplyMaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity keeps no references
    // to its views after unbind.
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
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvStatus = null;
    target.tvCodePrice = null;
    target.tvCodeNum = null;
    target.tvMarkPrice = null;
    target.tvMarkNum = null;
    target.tvFee = null;
    target.tvAll = null;
    target.tvOrderId = null;
    target.ivCopy = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvShipperTime = null;
    target.tvLogisticName = null;
    target.tvLogisticNum = null;
    target.ivLogisticCopy = null;
    target.logisticLl = null;
    target.tvFinishTime = null;
    target.bottomLl = null;
    target.tvSure = null;
    target.tvBagNum = null;
    target.tvSealBag = null;
    target.mfdLayout = null;
    target.ysfcbLayout = null;
    target.yscodeLayout = null;
    target.tvYsFcbPrice = null;
    target.tvYsFcbNum = null;
    target.tvYsCodePrice = null;
    target.tvYsCodeNum = null;
    target.mfdView = null;
    target.ysCodeView = null;
    target.ysFcbView = null;
    target.itemIdLayout = null;
    target.tvItemHint = null;

    // Each anonymous listener captures target. Clearing the listeners stops the views from keeping
    // the activity reachable through them.
    backRlView.setOnClickListener(null);
    backRlView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    tvLogisticNumView.setOnClickListener(null);
    tvLogisticNumView = null;
    ivLogisticCopyView.setOnClickListener(null);
    ivLogisticCopyView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
