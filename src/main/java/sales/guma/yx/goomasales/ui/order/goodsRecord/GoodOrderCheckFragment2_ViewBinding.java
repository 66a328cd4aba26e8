/*
 * Connects the views of a check-result layout to the fields of GoodOrderCheckFragment2, and sends
 * taps on three of those views to the fragment's click method. The constructor looks up each id
 * inside the given root view, and every view must exist with the expected type. It also keeps its
 * own references to the three clickable views. unbind undoes the work of the constructor and may
 * run only once. It nulls every fragment field and removes the click listeners, so each view
 * hierarchy gets one bind, use and release cycle.
 */
package sales.guma.yx.goomasales.ui.order.goodsRecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class GoodOrderCheckFragment2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the binding has already been
   * released.
   */
  private GoodOrderCheckFragment2 target;

  /**
   * Kept only so that unbind can remove the listener set on this view, because by then the
   * matching fragment field has already been nulled.
   */
  private View ivVideoHintView;
  private View errorExpandLayoutView;
  private View rightExpandLayoutView;

  public GoodOrderCheckFragment2_ViewBinding(final GoodOrderCheckFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the named class;
    // the quoted text only names the field in that error.
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.descLayout, "field 'descLayout'", LinearLayout.class);
    target.tvCheckMemo = Utils.findRequiredViewAsType(source, R.id.tvCheckMemo, "field 'tvCheckMemo'", TextView.class);
    target.tvCreateTimeHint = Utils.findRequiredViewAsType(source, R.id.tvCreateTimeHint, "field 'tvCreateTimeHint'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOtherHint = Utils.findRequiredViewAsType(source, R.id.tvOtherHint, "field 'tvOtherHint'", TextView.class);
    target.tvOtherTime = Utils.findRequiredViewAsType(source, R.id.tvOtherTime, "field 'tvOtherTime'", TextView.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.otherLl, "field 'otherLl'", LinearLayout.class);
    // descLine and line are taken as plain View, so no type cast is checked for them.
    target.descLine = Utils.findRequiredView(source, R.id.descLine, "field 'descLine'");
    target.tvB2cTips = Utils.findRequiredViewAsType(source, R.id.tvB2cTips, "field 'tvB2cTips'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    View view;
    // The view is found once as a plain View and then cast for the field, so the same instance
    // serves both the field and the listener below.
    view = Utils.findRequiredView(source, R.id.ivVideoHint, "field 'ivVideoHint' and method 'click'");
    target.ivVideoHint = Utils.castView(view, R.id.ivVideoHint, "field 'ivVideoHint'", ImageView.class);
    ivVideoHintView = view;
    // The debouncing listener ignores rapid repeated taps and passes the rest to the fragment's
    // single click handler, which must tell the three sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.errorChildRv = Utils.findRequiredViewAsType(source, R.id.errorChildRv, "field 'errorChildRv'", RecyclerView.class);
    target.rightChildRv = Utils.findRequiredViewAsType(source, R.id.rightChildRv, "field 'rightChildRv'", RecyclerView.class);
    target.tvParentErrorCount = Utils.findRequiredViewAsType(source, R.id.tvParentErrorCount, "field 'tvParentErrorCount'", TextView.class);
    // Same pattern as the video hint: tapping the error section header, and below it the right
    // section header, also ends in target.click.
    view = Utils.findRequiredView(source, R.id.errorExpandLayout, "field 'errorExpandLayout' and method 'click'");
    target.errorExpandLayout = Utils.castView(view, R.id.errorExpandLayout, "field 'errorExpandLayout'", LinearLayout.class);
    errorExpandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvParentRightCount = Utils.findRequiredViewAsType(source, R.id.tvParentRightCount, "field 'tvParentRightCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightExpandLayout, "field 'rightExpandLayout' and method 'click'");
    target.rightExpandLayout = Utils.castView(view, R.id.rightExpandLayout, "field 'rightExpandLayout'", LinearLayout.class);
    rightExpandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two root layouts and the two arrows are bound without listeners; only the expand layouts
    // react to taps.
    target.errorRootLayout = Utils.findRequiredViewAsType(source, R.id.errorRootLayout, "field 'errorRootLayout'", LinearLayout.class);
    target.rightRootLayout = Utils.findRequiredViewAsType(source, R.id.rightRootLayout, "field 'rightRootLayout'", LinearLayout.class);
    target.ivParentErrorArrow = Utils.findRequiredViewAsType(source, R.id.ivParentErrorArrow, "field 'ivParentErrorArrow'", ImageView.class);
    target.ivParentRightArrow = Utils.findRequiredViewAsType(source, R.id.ivParentRightArrow, "field 'ivParentRightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodOrderCheckFragment2 target = this.target;
    // A second call throws here, because the target and its views were already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that the check above catches any later call.
    this.target = null;

    target.descLayout = null;
    target.tvCheckMemo = null;
    target.tvCreateTimeHint = null;
    target.tvCreateTime = null;
    target.tvOtherHint = null;
    target.tvOtherTime = null;
    target.otherLl = null;
    target.descLine = null;
    target.tvB2cTips = null;
    target.line = null;
    target.bottomLayout = null;
    target.ivVideoHint = null;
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

    // The listeners capture the fragment as target, so removing them stops the views from keeping
    // the fragment reachable after release.
    ivVideoHintView.setOnClickListener(null);
    ivVideoHintView = null;
    errorExpandLayoutView.setOnClickListener(null);
    errorExpandLayoutView = null;
    rightExpandLayoutView.setOnClickListener(null);
    rightExpandLayoutView = null;
  }
}
