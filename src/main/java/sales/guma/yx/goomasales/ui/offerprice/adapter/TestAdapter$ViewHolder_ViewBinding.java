/*
 * Connects a TestAdapter.ViewHolder to the row views inside a given root view. The constructor
 * looks up each of the ten widgets by resource id and stores it in the matching holder field.
 * unbind later nulls all those fields and forgets the holder. It can run only once per binding,
 * because it needs the holder reference to still be set.
 */
package sales.guma.yx.goomasales.ui.offerprice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class TestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestAdapter.ViewHolder target;

  public TestAdapter$ViewHolder_ViewBinding(TestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent under source or the view has another
    // type, and the message includes the quoted field description. A layout missing any of these
    // ids therefore never yields a half-filled holder.
    target.ivYiChuJia = Utils.findRequiredViewAsType(source, R.id.ivYiChuJia, "field 'ivYiChuJia'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    // viewDotLine is kept as a plain View, so only its presence is checked, not its type.
    target.viewDotLine = Utils.findRequiredView(source, R.id.viewDotLine, "field 'viewDotLine'");
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
    target.tvFaildHint = Utils.findRequiredViewAsType(source, R.id.tvFaildHint, "field 'tvFaildHint'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvChangePrice = Utils.findRequiredViewAsType(source, R.id.tvChangePrice, "field 'tvChangePrice'", TextView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.contentRl, "field 'contentRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestAdapter.ViewHolder target = this.target;
    // The holder reference doubles as a bound flag: a second unbind finds it null and throws
    // rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYiChuJia = null;
    target.tvLevel = null;
    target.tvPhoneName = null;
    target.tvSkuName = null;
    target.viewDotLine = null;
    target.ivFlag = null;
    target.tvFaildHint = null;
    target.tvTotalNum = null;
    target.tvChangePrice = null;
    target.contentRl = null;
  }
}
