/*
 * Fills the fifteen view fields of NormalPackHistoryAdapter.GroupViewHolder from a group row view
 * and sets them back to null on unbind. ButterKnife.bind, called from the holder's constructor,
 * locates this class by the holder's class name.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class NormalPackHistoryAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private NormalPackHistoryAdapter.GroupViewHolder target;

  public NormalPackHistoryAdapter$GroupViewHolder_ViewBinding(NormalPackHistoryAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Every view is required: a missing id or a view of another class makes the lookup throw
    // IllegalStateException, so the row view passed in must hold all fifteen ids.
    target.tvPackTypeStr = Utils.findRequiredViewAsType(source, R.id.tvPackTypeStr, "field 'tvPackTypeStr'", TextView.class);
    target.tvPackName = Utils.findRequiredViewAsType(source, R.id.tvPackName, "field 'tvPackName'", TextView.class);
    target.topPackLayout = Utils.findRequiredViewAsType(source, R.id.topPackLayout, "field 'topPackLayout'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.levelRl = Utils.findRequiredViewAsType(source, R.id.levelRl, "field 'levelRl'", LinearLayout.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    // viewDotLine is declared as a plain View, so it is looked up without a class cast.
    target.viewDotLine = Utils.findRequiredView(source, R.id.viewDotLine, "field 'viewDotLine'");
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.contentRl, "field 'contentRl'", RelativeLayout.class);
    target.arrowLayout = Utils.findRequiredViewAsType(source, R.id.arrowLayout, "field 'arrowLayout'", LinearLayout.class);
    target.tvArrowText = Utils.findRequiredViewAsType(source, R.id.tvArrowText, "field 'tvArrowText'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    NormalPackHistoryAdapter.GroupViewHolder target = this.target;
    // A second unbind on the same binding throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder object remains, but every view field reads null, so row binding must
    // not run on it again.
    target.tvPackTypeStr = null;
    target.tvPackName = null;
    target.topPackLayout = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.levelRl = null;
    target.tvSkuName = null;
    target.viewDotLine = null;
    target.ivFlag = null;
    target.tvDesc = null;
    target.tvTotalNum = null;
    target.contentRl = null;
    target.arrowLayout = null;
    target.tvArrowText = null;
    target.ivArrow = null;
  }
}
