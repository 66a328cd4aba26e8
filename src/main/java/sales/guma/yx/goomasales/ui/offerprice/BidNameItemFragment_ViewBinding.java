/*
 * Connects BidNameItemFragment's view fields to views in its inflated layout and clears them
 * again. The constructor looks up each view by id and assigns it to the matching field, and unbind
 * sets the same ten fields to null and drops the fragment reference, so each binding can be undone
 * once.
 */
package sales.guma.yx.goomasales.ui.offerprice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class BidNameItemFragment_ViewBinding implements Unbinder {
  private BidNameItemFragment target;

  public BidNameItemFragment_ViewBinding(BidNameItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, naming the field in the message.
    target.tvPackTypeStr = Utils.findRequiredViewAsType(source, R.id.tvPackTypeStr, "field 'tvPackTypeStr'", TextView.class);
    target.tvPackName = Utils.findRequiredViewAsType(source, R.id.tvPackName, "field 'tvPackName'", TextView.class);
    target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tvTimeHint, "field 'tvTimeHint'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.countDownTimeLl = Utils.findRequiredViewAsType(source, R.id.countDownTimeLl, "field 'countDownTimeLl'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.contentRL = Utils.findRequiredViewAsType(source, R.id.contentRL, "field 'contentRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BidNameItemFragment target = this.target;
    // A second unbind on the same binding throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the fragment.
    this.target = null;

    target.tvPackTypeStr = null;
    target.tvPackName = null;
    target.tvTimeHint = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.countDownTimeLl = null;
    target.tvEndTime = null;
    target.tvTotalNum = null;
    target.contentRL = null;
  }
}
