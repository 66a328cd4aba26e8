/*
 * Binds MatchOrderCheckFragment2's annotated view fields to the views of its inflated layout and
 * wires its click handler. The constructor looks up each field's view by id with a type check, and
 * attaches a debouncing listener to each of the two expand headers that forwards to the fragment's
 * click method. unbind later nulls every field and detaches those listeners. The fragment creates
 * this object through ButterKnife.bind in onCreateView and calls unbind in onDestroyView, and
 * unbind may run only once.
 */
package sales.guma.yx.goomasales.ui.order.matchOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class MatchOrderCheckFragment2_ViewBinding implements Unbinder {
  private MatchOrderCheckFragment2 target;

  /**
   * Kept so unbind can detach the listener even after the target's matching field has been
   * cleared.
   */
  private View errorExpandLayoutView;

  private View rightExpandLayoutView;

  public MatchOrderCheckFragment2_ViewBinding(final MatchOrderCheckFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the given description, when the id is missing or the
    // view has another type, so layout mismatches show up at binding time.
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.descLayout, "field 'descLayout'", LinearLayout.class);
    target.tvCheckMemo = Utils.findRequiredViewAsType(source, R.id.tvCheckMemo, "field 'tvCheckMemo'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.tvCreateTimeHint = Utils.findRequiredViewAsType(source, R.id.tvCreateTimeHint, "field 'tvCreateTimeHint'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOtherHint = Utils.findRequiredViewAsType(source, R.id.tvOtherHint, "field 'tvOtherHint'", TextView.class);
    target.tvOtherTime = Utils.findRequiredViewAsType(source, R.id.tvOtherTime, "field 'tvOtherTime'", TextView.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.otherLl, "field 'otherLl'", LinearLayout.class);
    // descLine is declared as a plain View, so it needs no cast.
    target.descLine = Utils.findRequiredView(source, R.id.descLine, "field 'descLine'");
    target.ivVideoHint = Utils.findRequiredViewAsType(source, R.id.ivVideoHint, "field 'ivVideoHint'", ImageView.class);
    target.errorChildRv = Utils.findRequiredViewAsType(source, R.id.errorChildRv, "field 'errorChildRv'", RecyclerView.class);
    target.rightChildRv = Utils.findRequiredViewAsType(source, R.id.rightChildRv, "field 'rightChildRv'", RecyclerView.class);
    target.tvParentErrorCount = Utils.findRequiredViewAsType(source, R.id.tvParentErrorCount, "field 'tvParentErrorCount'", TextView.class);
    // The description names both the field and the method because this one view backs both.
    view = Utils.findRequiredView(source, R.id.errorExpandLayout, "field 'errorExpandLayout' and method 'click'");
    target.errorExpandLayout = Utils.castView(view, R.id.errorExpandLayout, "field 'errorExpandLayout'", LinearLayout.class);
    errorExpandLayoutView = view;
    // Each click the debouncing listener lets through reaches the fragment's click method, which
    // tells the two headers apart by view id.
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
    target.errorRootLayout = Utils.findRequiredViewAsType(source, R.id.errorRootLayout, "field 'errorRootLayout'", LinearLayout.class);
    target.rightRootLayout = Utils.findRequiredViewAsType(source, R.id.rightRootLayout, "field 'rightRootLayout'", LinearLayout.class);
    target.ivParentErrorArrow = Utils.findRequiredViewAsType(source, R.id.ivParentErrorArrow, "field 'ivParentErrorArrow'", ImageView.class);
    target.ivParentRightArrow = Utils.findRequiredViewAsType(source, R.id.ivParentRightArrow, "field 'ivParentRightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchOrderCheckFragment2 target = this.target;
    // The first call nulls target on the next line, so any later call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descLayout = null;
    target.tvCheckMemo = null;
    target.bottomLayout = null;
    target.tvCreateTimeHint = null;
    target.tvCreateTime = null;
    target.tvOtherHint = null;
    target.tvOtherTime = null;
    target.otherLl = null;
    target.descLine = null;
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

    // Removing the listeners drops the references to the fragment that the anonymous listeners
    // hold.
    errorExpandLayoutView.setOnClickListener(null);
    errorExpandLayoutView = null;
    rightExpandLayoutView.setOnClickListener(null);
    rightExpandLayoutView = null;
  }
}
