/*
 * Binds a seller's goods cards whose actions and hints depend on the item's status code. convert
 * first fills the shared fields (labels, rating, SKU, item number, IMEI). One branch per status
 * then shapes the action buttons, price area and hint text. Creation time and prices are filled
 * after that, and the method ends by registering child-click targets so the host screen handles
 * taps through the adapter's child-click callback. Hidden views mostly use setGone, which removes
 * them from layout, while setVisible(true) restores them.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

public class MicroPopGoodsListAdapter extends BaseQuickAdapter<JointGoodsListBean, BaseViewHolder> {
    public MicroPopGoodsListAdapter(int layoutResId, @Nullable List<JointGoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JointGoodsListBean item) {
        if (item.getIsdistri() == 1) {//是否分销0-否，1-是
            helper.setVisible(R.id.tvDistriLabel, true);
        } else {
            helper.setGone(R.id.tvDistriLabel, false);
        }
        String statusStr = item.getStatusstr();
        // Risk items get a delayed-settlement note appended to the status text.
        if (item.getIsrisk() == 1) {//物品是否延迟结算0-否，1-是
            statusStr +=  " （延迟结算）";
        }
        helper.setText(R.id.tvStatusStr, statusStr);
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvPhoneName, item.getModelname());
        int rate = item.getRate();
        RatingBarView rateView = helper.getView(R.id.ratingBar);
        // A rate of 0 hides the stars; otherwise both star count and rating are set to rate.
        if (rate == 0) {
            rateView.setVisibility(View.GONE);
        } else {
            rateView.setStarCount(rate);
            rateView.setRating(rate);
            rateView.setVisibility(View.VISIBLE);
        }
        String skuName = item.getSkuname();
        if (StringUtils.isNullOrEmpty(skuName)) {
            helper.setGone(R.id.tvSkuName, false);
        } else {
            // Each comma in the SKU becomes two spaces, so "128G,Black" shows as "128G  Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
            helper.setVisible(R.id.tvSkuName, true);
        }
        helper.setText(R.id.tvOrderId1, "物品编号：" + item.getItemid());
        String imei = item.getImei();
        if (StringUtils.isNullOrEmpty(imei)) {
            helper.setGone(R.id.llImei, false);
        } else {
            helper.setText(R.id.tvImei, getImeiTitleHint(item.getCategoryid()) + imei);
            helper.setVisible(R.id.llImei, true);
        }
        int status = item.getStatus();
        // Status 11 relabels the actions to delete and model change, hiding the second one when
        // the item is overdue. The price, countdown and service rows are hidden.
        if (11 == status) {
            helper.setText(R.id.tvReturnGood, "删除");
            if (1 == item.getIsoverdue()) {//是否超期
                helper.setGone(R.id.tvSell, false);
            } else {
                helper.setVisible(R.id.tvSell, true);
            }
            helper.setText(R.id.tvSell, "修改型号");
            helper.setGone(R.id.tvOvertime, false);
            helper.setGone(R.id.line, false);
            helper.setGone(R.id.priceLayout, false);
            // The creation-time row is set again further down from createtime, so that later step
            // decides whether it shows.
            helper.setGone(R.id.tvCreateTime, false);
            helper.setGone(R.id.tvPerformanceName, false);
            helper.setVisible(R.id.inspectGoodLl, true);
        } else if (5 == status) {
            helper.setVisible(R.id.line, true);
            helper.setVisible(R.id.priceLayout, true);
            int affirmaftersetprice = item.getAffirmaftersetprice();
            if (1 == affirmaftersetprice) {
                helper.setGone(R.id.tvPerformanceName, false);
                helper.setVisible(R.id.inspectGoodLl, true);
                helper.setText(R.id.tvReturnGood, "下架");
                helper.setText(R.id.tvSell, "修改价格");
                helper.setVisible(R.id.tvSell, true);
            } else {
                helper.setText(R.id.tvPerformanceName, item.getPackname());//服务
                helper.setVisible(R.id.tvPerformanceName, true);
                helper.setGone(R.id.inspectGoodLl, false);
            }

            int overdueday = item.getOverdueday();
            //超期倒计时：剩余天数 <= 5 时展示，否则隐藏
            if (overdueday <= 5) {
                helper.setVisible(R.id.tvOvertime, true);
                if (overdueday == 0) {
                    helper.setText(R.id.tvOvertime, "超期倒计时：不足1天  ，若物品超期将到付退回。");
                } else {
                    helper.setText(R.id.tvOvertime, "超期倒计时：" + overdueday + "天  ，若物品超期将到付退回。");
                }
            } else {
                helper.setGone(R.id.tvOvertime, false);
            }

        } else {
            helper.setVisible(R.id.line, true);
            helper.setGone(R.id.tvOvertime, false);
            helper.setVisible(R.id.priceLayout, true);
            helper.setGone(R.id.tvPerformanceName, false);
            helper.setGone(R.id.inspectGoodLl, false);
            // Other statuses hide the actions. Statuses 7 and 6 show a settlement or
            // awaiting-payment hint in the service row, and any other status leaves that row
            // hidden.
            if (7 == status) {
                helper.setText(R.id.tvPerformanceName, "物品发货成功后，结算货款");
                helper.setVisible(R.id.tvPerformanceName, true);
            } else if (6 == status) {
                helper.setText(R.id.tvPerformanceName, "等待买家付款中，若买家取消付款则将重新上架销售");
                helper.setVisible(R.id.tvPerformanceName, true);
            }
        }

        String createTime = item.getCreatetime();
        if (StringUtils.isNullOrEmpty(createTime)) {
            helper.setGone(R.id.tvCreateTime, false);
        } else {
            helper.setText(R.id.tvCreateTime, "创建时间：" + createTime);
            helper.setVisible(R.id.tvCreateTime, true);
        }
        // The delay tips row is hidden for every status.
        helper.setGone(R.id.tvDelayTips, false);
        //一口价
        int oneBitPrice = Integer.parseInt(item.getOnebiteprice());
        if (oneBitPrice > 0) {
            helper.setText(R.id.tvBasePrice, "¥" + oneBitPrice);
        } else {
            helper.setText(R.id.tvBasePrice, "¥- -");
        }
        //成交价
        int settledPrice = Integer.parseInt(item.getSettledprice());
        if (settledPrice > 0) {
            helper.setText(R.id.tvSettlePrice, "¥" + settledPrice);
        } else {
            helper.setText(R.id.tvSettlePrice, "¥- -");
        }
        // Taps on these child views reach the adapter's item-child click listener with the view
        // and row position.
        helper.addOnClickListener(R.id.contentLayout);
        helper.addOnClickListener(R.id.ratingBar);
        helper.addOnClickListener(R.id.ivOrderCopy);
        helper.addOnClickListener(R.id.ivCopy);
        helper.addOnClickListener(R.id.tvReturnGood);
        helper.addOnClickListener(R.id.tvSell);
    }

    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg;
        // Category 0 labels the code IMEI, 1 a serial number, and any other value an SN code.
        if (categoryid == 0) {
            imeiTitleMsg = "IMEI：";
        } else if (categoryid == 1) {
            imeiTitleMsg = "序列号：";
        } else {
            imeiTitleMsg = "SN码：";
        }
        return imeiTitleMsg;
    }
}
