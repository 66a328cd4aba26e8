/*
 * Connects every view field of the adapter's ViewHolder to its view inside one inflated item row,
 * and later disconnects them. The constructor looks up each id under the source view, casts the
 * view to the field's type and writes it straight into the holder. unbind then sets the same
 * fields back to null and drops the holder reference. Each instance binds once: unbind works only
 * after construction, and a second call throws.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sales.guma.yx.goomasales.R;

/**
 * Each instance remembers the holder it filled so that unbind can clear exactly those fields.
 */
public class SaleOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Not null from construction until unbind, and set to null there, so a null value means the
     * bindings are already cleared.
     */
    private SaleOrderDetailAdapter.ViewHolder target;

    /**
     * Every lookup is required. If an id is missing under source, or its view has another type,
     * ButterKnife's Utils throws an IllegalStateException, so a bad row layout fails here before
     * the adapter uses any field. The holder fields must not be private, because they are assigned
     * directly from this class.
     */
    public SaleOrderDetailAdapter$ViewHolder_ViewBinding(SaleOrderDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted "field '…'" text only names the field in the error message when the lookup
        // fails; it has no effect on a successful bind.
        target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
        target.tvItemId = Utils.findRequiredViewAsType(source, R.id.tvItemId, "field 'tvItemId'", TextView.class);
        target.tvImeiOther = Utils.findRequiredViewAsType(source, R.id.tvImeiOther, "field 'tvImeiOther'", TextView.class);
        target.tvCreateTimeOther = Utils.findRequiredViewAsType(source, R.id.tvCreateTimeOther, "field 'tvCreateTimeOther'", TextView.class);
        target.itemIdLl = Utils.findRequiredViewAsType(source, R.id.itemIdLl, "field 'itemIdLl'", LinearLayout.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tvPhoneName, "field 'tvPhoneName'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
        target.tvDelayTips = Utils.findRequiredViewAsType(source, R.id.tvDelayTips, "field 'tvDelayTips'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
        target.tvImei = Utils.findRequiredViewAsType(source, R.id.tvImei, "field 'tvImei'", TextView.class);
        target.ivImeiCopy = Utils.findRequiredViewAsType(source, R.id.ivImeiCopy, "field 'ivImeiCopy'", ImageView.class);
        target.tvPrice1Hint = Utils.findRequiredViewAsType(source, R.id.tvPrice1Hint, "field 'tvPrice1Hint'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
        target.tvPrice2Hint = Utils.findRequiredViewAsType(source, R.id.tvPrice2Hint, "field 'tvPrice2Hint'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
        target.tvBasePriceHint = Utils.findRequiredViewAsType(source, R.id.tvBasePriceHint, "field 'tvBasePriceHint'", TextView.class);
        target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tvBasePrice, "field 'tvBasePrice'", TextView.class);
        target.tvSettleHint = Utils.findRequiredViewAsType(source, R.id.tvSettleHint, "field 'tvSettleHint'", TextView.class);
        target.tvSettlePrice = Utils.findRequiredViewAsType(source, R.id.tvSettlePrice, "field 'tvSettlePrice'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
        target.tvReturnGoodResult = Utils.findRequiredViewAsType(source, R.id.tvReturnGoodResult, "field 'tvReturnGoodResult'", TextView.class);
        target.returnGoodsDetailLl = Utils.findRequiredViewAsType(source, R.id.returnGoodsDetailLl, "field 'returnGoodsDetailLl'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.canceLl = Utils.findRequiredViewAsType(source, R.id.canceLl, "field 'canceLl'", LinearLayout.class);
        target.appealDetailLl = Utils.findRequiredViewAsType(source, R.id.appealDetailLl, "field 'appealDetailLl'", LinearLayout.class);
        target.tvAppealResult = Utils.findRequiredViewAsType(source, R.id.tvAppealResult, "field 'tvAppealResult'", TextView.class);
        target.tvReturnGood = Utils.findRequiredViewAsType(source, R.id.tvReturnGood, "field 'tvReturnGood'", TextView.class);
        target.tvSell = Utils.findRequiredViewAsType(source, R.id.tvSell, "field 'tvSell'", TextView.class);
        target.tradingLl = Utils.findRequiredViewAsType(source, R.id.tradingLl, "field 'tradingLl'", LinearLayout.class);
        target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);
        target.orderIdLl = Utils.findRequiredViewAsType(source, R.id.orderIdLl, "field 'orderIdLl'", LinearLayout.class);
        target.imeiLl = Utils.findRequiredViewAsType(source, R.id.imeiLl, "field 'imeiLl'", LinearLayout.class);
        target.tvAbNormal = Utils.findRequiredViewAsType(source, R.id.tvAbNormal, "field 'tvAbNormal'", TextView.class);
        target.tvComplain = Utils.findRequiredViewAsType(source, R.id.tvComplain, "field 'tvComplain'", TextView.class);
        target.tvAppealResultTop = Utils.findRequiredViewAsType(source, R.id.tvAppealResultTop, "field 'tvAppealResultTop'", TextView.class);
        target.appealTopLayout = Utils.findRequiredViewAsType(source, R.id.appealTopLayout, "field 'appealTopLayout'", LinearLayout.class);
        target.tvDistriLabel = Utils.findRequiredViewAsType(source, R.id.tvDistriLabel, "field 'tvDistriLabel'", TextView.class);
        target.tvB2cTips = Utils.findRequiredViewAsType(source, R.id.tvB2cTips, "field 'tvB2cTips'", TextView.class);
        target.tvB2c = Utils.findRequiredViewAsType(source, R.id.tvB2c, "field 'tvB2c'", TextView.class);
        target.tvB2cSell = Utils.findRequiredViewAsType(source, R.id.tvB2cSell, "field 'tvB2cSell'", TextView.class);
        target.tvMaxPriceHint = Utils.findRequiredViewAsType(source, R.id.tvMaxPriceHint, "field 'tvMaxPriceHint'", TextView.class);
        target.ivMaxPriceTip = Utils.findRequiredViewAsType(source, R.id.ivMaxPriceTip, "field 'ivMaxPriceTip'", ImageView.class);
        target.tvMaxPriceHint0 = Utils.findRequiredViewAsType(source, R.id.tvMaxPriceHint0, "field 'tvMaxPriceHint0'", TextView.class);
        target.ivMaxPriceTip0 = Utils.findRequiredViewAsType(source, R.id.ivMaxPriceTip0, "field 'ivMaxPriceTip0'", ImageView.class);
        target.tvObtain = Utils.findRequiredViewAsType(source, R.id.tvObtain, "field 'tvObtain'", TextView.class);
        target.price3Layout = Utils.findRequiredViewAsType(source, R.id.price3Layout, "field 'price3Layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Work on a local copy, so the fields can still be cleared after this.target has been
        // nulled.
        SaleOrderDetailAdapter.ViewHolder target = this.target;
        // Unbinding twice fails loudly here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are cleared, so this binding counts as spent from this point
        // on.
        this.target = null;

        // Dropping every view reference lets the row's views be garbage-collected even if the
        // holder object is still reachable. Each field set in the constructor has its matching
        // null here, so a field added in one place needs the same line in the other.
        target.tvStatusStr = null;
        target.tvItemId = null;
        target.tvImeiOther = null;
        target.tvCreateTimeOther = null;
        target.itemIdLl = null;
        target.tvLevel = null;
        target.tvPhoneName = null;
        target.tvSkuName = null;
        target.tvDelayTips = null;
        target.tvOrderId = null;
        target.ivCopy = null;
        target.tvImei = null;
        target.ivImeiCopy = null;
        target.tvPrice1Hint = null;
        target.tvPrice1 = null;
        target.tvPrice2Hint = null;
        target.tvPrice2 = null;
        target.tvBasePriceHint = null;
        target.tvBasePrice = null;
        target.tvSettleHint = null;
        target.tvSettlePrice = null;
        target.priceLayout = null;
        target.tvReturnGoodResult = null;
        target.returnGoodsDetailLl = null;
        target.tvCancel = null;
        target.canceLl = null;
        target.appealDetailLl = null;
        target.tvAppealResult = null;
        target.tvReturnGood = null;
        target.tvSell = null;
        target.tradingLl = null;
        target.normalLayout = null;
        target.orderIdLl = null;
        target.imeiLl = null;
        target.tvAbNormal = null;
        target.tvComplain = null;
        target.tvAppealResultTop = null;
        target.appealTopLayout = null;
        target.tvDistriLabel = null;
        target.tvB2cTips = null;
        target.tvB2c = null;
        target.tvB2cSell = null;
        target.tvMaxPriceHint = null;
        target.ivMaxPriceTip = null;
        target.tvMaxPriceHint0 = null;
        target.ivMaxPriceTip0 = null;
        target.tvObtain = null;
        target.price3Layout = null;
    }
}
