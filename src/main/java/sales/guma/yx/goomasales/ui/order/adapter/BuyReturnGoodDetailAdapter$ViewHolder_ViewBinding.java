/*
 * Looks up each view of one row by its resource id under the given root and stores it in the
 * matching field of a BuyReturnGoodDetailAdapter.ViewHolder; unbind later sets those same fields
 * back to null. All lookups run in the constructor, so the row layout must contain every id used
 * here with a compatible view type. If any lookup fails, ButterKnife's Utils fails with the quoted
 * field description, before the holder is usable. The holder and its binding are then used
 * together until unbind, which may run only once.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

public class BuyReturnGoodDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which also marks the binding as
   * already cleared.
   */
  private BuyReturnGoodDetailAdapter.ViewHolder target;

  /**
   * source is the root of the inflated row; each call below searches its view tree for one id and
   * casts the match to the field's type.
   */
  public BuyReturnGoodDetailAdapter$ViewHolder_ViewBinding(BuyReturnGoodDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each description string such as "field 'tvPhotosTitle'" is used only to name the field in
    // the failure message when the id is absent or the view has another type.
    target.tvPhotosTitle = Utils.findRequiredViewAsType(source, R.id.tvPhotosTitle, "field 'tvPhotosTitle'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tvModify, "field 'tvModify'", TextView.class);
    target.refundReasonLayout = Utils.findRequiredViewAsType(source, R.id.refundReasonLayout, "field 'refundReasonLayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.tvObject = Utils.findRequiredViewAsType(source, R.id.tvObject, "field 'tvObject'", TextView.class);
    target.tvPxpCheck = Utils.findRequiredViewAsType(source, R.id.tvPxpCheck, "field 'tvPxpCheck'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    target.realContentLayout = Utils.findRequiredViewAsType(source, R.id.realContentLayout, "field 'realContentLayout'", LinearLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
    target.descQuLayout = Utils.findRequiredViewAsType(source, R.id.descQuLayout, "field 'descQuLayout'", LinearLayout.class);
    target.tvVideoOpenPlay = Utils.findRequiredViewAsType(source, R.id.tvVideoOpenPlay, "field 'tvVideoOpenPlay'", TextView.class);
    target.tvVideoWrongPlay = Utils.findRequiredViewAsType(source, R.id.tvVideoWrongPlay, "field 'tvVideoWrongPlay'", TextView.class);
    target.tvVideoOpenModelPlay = Utils.findRequiredViewAsType(source, R.id.tvVideoOpenModelPlay, "field 'tvVideoOpenModelPlay'", TextView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tvVideoDesc, "field 'tvVideoDesc'", TextView.class);
    target.saleVideoLayout = Utils.findRequiredViewAsType(source, R.id.saleVideoLayout, "field 'saleVideoLayout'", LinearLayout.class);
    target.tvSaleVideoOpenPlay = Utils.findRequiredViewAsType(source, R.id.tvSaleVideoOpenPlay, "field 'tvSaleVideoOpenPlay'", TextView.class);
    target.tvSaleVideoClosePlay = Utils.findRequiredViewAsType(source, R.id.tvSaleVideoClosePlay, "field 'tvSaleVideoClosePlay'", TextView.class);
    target.tvSellVideoDesc = Utils.findRequiredViewAsType(source, R.id.tvSellVideoDesc, "field 'tvSellVideoDesc'", TextView.class);
    target.tvSellVideoHint = Utils.findRequiredViewAsType(source, R.id.tvSellVideoHint, "field 'tvSellVideoHint'", TextView.class);
    target.tvFcb = Utils.findRequiredViewAsType(source, R.id.tvFcb, "field 'tvFcb'", TextView.class);
    target.tvFcbTitle = Utils.findRequiredViewAsType(source, R.id.tvFcbTitle, "field 'tvFcbTitle'", TextView.class);
    // The line field is declared as a plain View, so findRequiredView is enough and no cast to a
    // narrower type is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llVip = Utils.findRequiredViewAsType(source, R.id.llVip, "field 'llVip'", LinearLayout.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
    target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tvQuota, "field 'tvQuota'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvMfdTitle = Utils.findRequiredViewAsType(source, R.id.tvMfdTitle, "field 'tvMfdTitle'", TextView.class);
    target.tvMfd = Utils.findRequiredViewAsType(source, R.id.tvMfd, "field 'tvMfd'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local first so the fields can still be cleared after this.target
    // is nulled on the next line.
    BuyReturnGoodDetailAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing means a later unbind fails even if clearing a field
    // below were to throw.
    this.target = null;

    // Clearing every field removes the holder's references to the row's views, so the holder no
    // longer keeps them reachable; the list matches the constructor's list field for field.
    target.tvPhotosTitle = null;
    target.tvModify = null;
    target.refundReasonLayout = null;
    target.tvName = null;
    target.tvCheck = null;
    target.tvObject = null;
    target.tvPxpCheck = null;
    target.ivPhoto = null;
    target.tvReset = null;
    target.rlPhoto = null;
    target.realContentLayout = null;
    target.tvRefundReason = null;
    target.llVideo = null;
    target.descQuLayout = null;
    target.tvVideoOpenPlay = null;
    target.tvVideoWrongPlay = null;
    target.tvVideoOpenModelPlay = null;
    target.tvVideoDesc = null;
    target.saleVideoLayout = null;
    target.tvSaleVideoOpenPlay = null;
    target.tvSaleVideoClosePlay = null;
    target.tvSellVideoDesc = null;
    target.tvSellVideoHint = null;
    target.tvFcb = null;
    target.tvFcbTitle = null;
    target.line = null;
    target.llVip = null;
    target.tvVip = null;
    target.tvQuota = null;
    target.ivVip = null;
    target.tvMfdTitle = null;
    target.tvMfd = null;
  }
}
