/*
 * Binds each order row of the won-items list: item id, status text, level, model, SKU and a styled
 * unit price. It then decides which action buttons show, based on status, isaftersale,
 * refundstatus and packtype. All optional controls are first hidden, and the later checks only
 * turn visibility on, so a recycled row never keeps another item's buttons. Several checks can
 * apply to the same row and their effects add up. Child click listeners are registered on each
 * bind, so the screen that owns the adapter tells the buttons apart by view id.
 */
package sales.guma.yx.goomasales.ui.order.buyGoods;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.utils.StringUtils;

public class BuyGoodsListAdapter extends BaseQuickAdapter<BuyOrderDetail.OrderlistBean, BaseViewHolder> {
    public BuyGoodsListAdapter(int layoutResId, List<BuyOrderDetail.OrderlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyOrderDetail.OrderlistBean item) {

        // Colours are looked up on every bind; c333 and c666 feed the price span and the
        // after-sale button.
        int c333 = mContext.getResources().getColor(R.color.tc333);
        int c666 = mContext.getResources().getColor(R.color.tc666);
        mContext.getResources().getColor(R.color.tc999);

        helper.setText(R.id.tvItemId, item.getItemid());

        helper.setText(R.id.tvStatusStr, item.getStatusstr())
                .setText(R.id.tvLevel, item.getLevelcode())
                .setText(R.id.tvPhoneName, item.getModelname());

        // Source 1 shows the bottom label; any other value removes it from the layout.
        if(item.getSource() == 1){ //查看原帖
            helper.setVisible(R.id.ivBottomLabel, true);
        }else{
            helper.setGone(R.id.ivBottomLabel, false);
        }

        String skuname = item.getSkuname();
        if (StringUtils.isNullOrEmpty(skuname)) {
            helper.setGone(R.id.tvSkuName,false);
        } else {
            // Commas in the SKU become double spaces, so "128G,Black" is shown as "128G  Black".
            // An empty or null SKU hides the field.
            skuname = skuname.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuname);
            helper.setVisible(R.id.tvSkuName,true);
        }
        TextView tvPrice = helper.getView(R.id.tvPrice);
        // The price line is built as a small grey "单价", then a small bold "¥", then the price in
        // bold 18sp.
        SpanUtils.with(tvPrice)
                .append("单价").setFontSize(10, true).setForegroundColor(c666)
                .append("¥").setFontSize(9,true).setForegroundColor(c333).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .append(item.getPrice()).setFontSize(18, true).setForegroundColor(c333).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .create();
        int status = item.getStatus();
        int refundstatus = item.getRefundstatus();
       // 退款状态：-100：没有退款 -101:挂单失败，要求退款
        //         -1：检测失败 1:已经申请     2:部分退款中 3:部分退款成功 4:已申请全部退款，还未退款  5:全部退款中 6:全部退款成功

        helper.setGone(R.id.llButton,false)
              .setGone(R.id.tvSure,false)
              .setGone(R.id.tvApplyAfterSale,false)
              .setGone(R.id.tvAfterSaleStatus,false)
              .setGone(R.id.priceLine,false)
              .setGone(R.id.tvExpress,false)
              .setGone(R.id.tvYhPass,false);

        // The cancel button is handled through its TextView and starts hidden, like the controls
        // reset above.
        TextView tvCancel = helper.getView(R.id.tvCancel);
        tvCancel.setVisibility(View.GONE);

        // Cancel is offered only for status 1, and never when packtype is 3 or 5.
        int packtype = item.getPacktype();//packtype为3或5时不显示取消订单按钮

        tvCancel.setVisibility(View.GONE);  //1、已成交 3、已发货 4、已完成 5、全部退款
        // Status 1 shows the button bar and the price divider.
        if (1 == status) {    //已成交
            helper.setVisible(R.id.llButton,true)
                   .setVisible(R.id.priceLine,true);
            if(packtype == 3 || packtype == 5){
                tvCancel.setVisibility(View.GONE);
            }else {
                tvCancel.setVisibility(View.VISIBLE);
            }


               }
        // Status 3 adds the confirm-receipt and express buttons.
        if (3 == status) {  //已发货
            helper.setVisible(R.id.llButton,true)
                  .setVisible(R.id.tvSure,true)
                  .setVisible(R.id.tvExpress,true)
                  .setVisible(R.id.priceLine,true);
        }
        // isaftersale 1 shows the after-sale button in its active black style for any status.
        if(1 == item.getIsaftersale()  ){ //可申请售后
            helper.setVisible(R.id.llButton,true)
                  .setVisible(R.id.tvApplyAfterSale,true)
                  .setVisible(R.id.priceLine,true)
                  .setBackgroundRes(R.id.tvApplyAfterSale,R.drawable.shape_frame_black_radis16)
                  .setTextColor(R.id.tvApplyAfterSale,c333);
        }

        // For status 4 with isaftersale 0, only the after-sale button's style turns grey; its
        // visibility is left as set earlier. tvYhPass is shown for every status-4 row.
        if (4 == status) {  //已完成
            if(item.getIsaftersale() == 0){  //不可申请售后
                helper.setBackgroundRes(R.id.tvApplyAfterSale,R.drawable.shape_frame_grey_return)
                        .setTextColor(R.id.tvApplyAfterSale,mContext.getResources().getColor(R.color.tc999));
            }else if(1 == item.getIsaftersale() ){
                helper.setVisible(R.id.llButton,true)
                        .setVisible(R.id.tvApplyAfterSale,true)
                        .setVisible(R.id.priceLine,true)
                        .setBackgroundRes(R.id.tvApplyAfterSale,R.drawable.shape_frame_black_radis16)
                        .setTextColor(R.id.tvApplyAfterSale,mContext.getResources().getColor(R.color.tc333));
            }
            helper.setVisible(R.id.tvYhPass,true);
        }
        // This branch applies only to status 5 combined with refund code -101.
        if (5 == status && -101 == refundstatus ) {  //5 全部退款 退款状态：-100：没有退款 -101:挂单失败，要求退款
            helper.setVisible(R.id.llButton,true)
                    .setVisible(R.id.priceLine,true)
                    .setVisible(R.id.tvYhPass,true);
        }
        // Only the listed refund codes show the refund-status text. A value such as 0 keeps it
        // hidden, while -101 also passes the earlier status-5 check.
        if (-100 == refundstatus ||  -101 == refundstatus|| 1 == refundstatus|| 2 == refundstatus|| 3 == refundstatus|| 4 == refundstatus|| 5 == refundstatus|| 6 == refundstatus) { //退款状态显示
            helper.setVisible(R.id.llButton,true)
                    .setVisible(R.id.priceLine,true)
                    .setVisible(R.id.tvAfterSaleStatus,true)
                    .setText(R.id.tvAfterSaleStatus, item.getRefundstatusstr());

        }

        // Listeners are added even on hidden views. A click goes through the adapter's child-click
        // callback with the tapped view's id.
        helper.addOnClickListener(R.id.contentLayout)
                .addOnClickListener(R.id.ivOrderCopy)
                .addOnClickListener(R.id.tvSure)
                .addOnClickListener(R.id.tvApplyAfterSale)
                .addOnClickListener(R.id.tvExpress)
                .addOnClickListener(R.id.tvAfterSaleStatus)
                .addOnClickListener(R.id.tvCancel)
                .addOnClickListener(R.id.tvYhPass);
    }
}
