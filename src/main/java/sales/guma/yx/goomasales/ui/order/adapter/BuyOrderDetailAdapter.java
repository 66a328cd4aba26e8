/*
 * Renders each line of a buy order: grade, model, sku text, a source label, the unit price and a
 * set of action buttons. Which buttons are visible depends on the line's status and flags and on
 * two adapter-wide settings, packType and isDelayOrder, which apply to every row. A divider is
 * shown only when at least one price or action view is visible. Taps on the buttons and row areas
 * reach the owner through child click listeners. The settings are read at bind time, so they
 * should be set before the rows are drawn.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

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

public class BuyOrderDetailAdapter extends BaseQuickAdapter<BuyOrderDetail.OrderlistBean, BaseViewHolder> {
    /**
     * Shared by every row and 0 until setPackType is called; 3 hides the price and cancel button,
     * and 13 hides cancel.
     */
    private int packType;
    private int isDelayOrder;//1  确认延期送货

    public BuyOrderDetailAdapter(int layoutResId, List<BuyOrderDetail.OrderlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyOrderDetail.OrderlistBean bean) {
        helper.setText(R.id.tv_level, bean.getLevelcode());
        String modelName = bean.getModelname();
        String skuName = bean.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Commas in the sku text become two spaces, so "128G,Black" shows as "128G  Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tv_desc, skuName);
        }else {
            // The text is cleared explicitly so a recycled row does not keep the previous line's
            // sku text.
            helper.setText(R.id.tv_desc,"");
        }



        //拆质检标签
        int source = bean.getSource();

        if (source == 1) {
            helper.setVisible(R.id.tvSourceLabel, true);
            helper.setText(R.id.tvSourceLabel, "【非拆质检】");
        } else  {
            helper.setGone(R.id.tvSourceLabel, false);
        }

        helper.setText(R.id.tv_name, modelName);
        TextView tvLowPrice = helper.getView(R.id.tvLowPrice);
        // With packType 3 the price is hidden. Otherwise it is built as spans: a 10sp grey label,
        // a 9sp bold currency sign, then the price in bold at the default size.
        if (packType == 3) {
            tvLowPrice.setVisibility(View.GONE);
        }else {

            tvLowPrice.setVisibility(View.VISIBLE);
            SpanUtils.with(tvLowPrice)
                    .append("单价：")
                    .setFontSize(10, true)
                    .setForegroundColor(mContext.getResources().getColor(R.color.tc666))
                    .append("\u00a5")
                    .setFontSize(9, true)
                    .setForegroundColor(mContext.getResources().getColor(R.color.tc333))
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .append(bean.getPrice())
                    .setForegroundColor(mContext.getResources().getColor(R.color.tc333))
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .create();
        }

        //是否显示未提货取消按钮
        int statusInt = bean.getStatus();
        TextView tvCancel = helper.getView(R.id.tvCancel);
        // For status 1 the restart button is hidden, and cancel shows only when packType is
        // neither 3 nor 13 and isDelayOrder is not 1; for example packType 1 with isDelayOrder 0
        // shows cancel.
        if(1 == statusInt) {
            helper.setGone(R.id.tvAfterSaleRestart, false);
            if (packType == 3 || packType == 13) {
                tvCancel.setVisibility(View.GONE);
            }else {
                //寄卖订单状态为1 为延期送货,则不显示取消订单的选项
                if (1 == isDelayOrder) {
                    tvCancel.setVisibility(View.GONE);
                }else {
                    tvCancel.setVisibility(View.VISIBLE);
                }
            }
        }else {
            tvCancel.setVisibility(View.GONE);
            // The after-sale restart button is shown only for rows whose status is not 1.
            if (1 == bean.getIsresetaftersale()) {
                helper.setVisible(R.id.tvAfterSaleRestart, true);
                helper.addOnClickListener(R.id.tvAfterSaleRestart);
            }else {
                helper.setGone(R.id.tvAfterSaleRestart, false);
            }
        }

        //如果是待检测、待评级，有可能是质检通过
        if (4 == statusInt || (5 == statusInt && -101 ==  bean.getRefundstatus())) {//质检通过
            helper.setVisible(R.id.tvYhPass, true);
        }else  {
            helper.setGone(R.id.tvYhPass, false);
        }





        //评分或查看评分
        int israte = bean.getIsrate();
        TextView tvScore = helper.getView(R.id.tvScore);
        TextView tvViewScore = helper.getView(R.id.tvViewScore);
        if (israte == 1) {//是否需要显示评分，1：显示去评分

            tvScore.setVisibility(View.VISIBLE);
            tvViewScore.setVisibility(View.GONE);
        }else if (israte == 2){//2：显示查看评分
            tvViewScore.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.GONE);
        }else {
            // Any israte value other than 1 or 2 hides both score buttons.
            tvViewScore.setVisibility(View.GONE);
            tvScore.setVisibility(View.GONE);
        }


        //售后
        String returnStatusStr = bean.getRefundstatusstr();//售后状态文案
        TextView tvRefund = helper.getView(R.id.tvRefund);
        int aftersale = bean.getIsaftersale();//是否可以申请售后 1是
        if (aftersale == 1) {
            // When the after-sale text is the closed state, isnewreturn 1 offers a new application
            // and any other value offers an appeal; in any other state the button offers a normal
            // application.
            if ("售后关闭".equals(returnStatusStr)) {
                if (bean.getIsnewreturn() == 1) {//售后关闭后再次申请售后
                    helper.setText(R.id.tvRefund, "申请售后");
                }else {
                    helper.setText(R.id.tvRefund, "售后申诉");
                }
            }else {
                helper.setText(R.id.tvRefund, "申请售后");
            }
            tvRefund.setVisibility(View.VISIBLE);
        }else {
            tvRefund.setVisibility(View.GONE);
        }


        //状态处理
        String statusstr = bean.getStatusstr();
        // The closed status text is shown as the breach-of-contract text instead; any other status
        // text is shown as it is.
        if ("已关闭".equals(statusstr)) {
            helper.setText(R.id.tvStatus, "已违约");
        }else {
            helper.setText(R.id.tvStatus, statusstr);
        }



        //显示售后进度
        if (StringUtils.isNullOrEmpty(returnStatusStr)) {
            // The after-sale progress row is shown only when the after-sale text is non-empty.
            helper.setGone(R.id.refundDetailLl, false);
        }else {
            helper.setVisible(R.id.refundDetailLl, true);
            helper.setText(R.id.tvRefundResult, returnStatusStr);

        }


        //显示线
        if (View.GONE == tvLowPrice.getVisibility() &&
                View.GONE == tvCancel.getVisibility() &&
                View.GONE == tvScore.getVisibility() &&
                View.GONE == tvViewScore.getVisibility() &&
                View.GONE == tvRefund.getVisibility()) {
            helper.setGone(R.id.line, false);
        }else {
            helper.setVisible(R.id.line, true);
        }

        // Child click ids are registered on every bind, even for hidden views; the owner's
        // listener tells the targets apart by view id.
        helper.addOnClickListener(R.id.tvCancel);
        helper.addOnClickListener(R.id.tvRefund);
        helper.addOnClickListener(R.id.tvScore);
        helper.addOnClickListener(R.id.tvViewScore);
        helper.addOnClickListener(R.id.topLl);
        helper.addOnClickListener(R.id.refundDetailLl);
        helper.addOnClickListener(R.id.tvYhPass);

    }

    /**
     * Setters only store the value and do not refresh; existing rows change only after the adapter
     * is notified.
     */
    public void setPackType(int packType) {
        this.packType = packType;
    }

    public void setIsDelayOrder(int isDelayOrder) {
        this.isDelayOrder = isDelayOrder;
    }
}
