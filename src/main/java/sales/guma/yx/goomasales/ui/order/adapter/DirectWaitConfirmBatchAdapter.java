/*
 * Binds each goods row of a batch-selectable order list. Items with status 2 or lower get a
 * compact inspection layout with item number, order time and appeal result. Higher statuses get
 * the full layout with grade, model, spec, serial, order time, two price slots, return and appeal
 * results and an overdue countdown. convert fills each row, calling showPrice (which calls
 * showOrHideMaxPriceTip) and getImeiTitleHint. Each conditional view is explicitly shown or hidden
 * in both branches because convert receives recycled holders that still carry the previous row's
 * state.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 批量操作adapter
 */

public class DirectWaitConfirmBatchAdapter extends BaseQuickAdapter<GoodsListItem, BaseViewHolder> {

    public DirectWaitConfirmBatchAdapter(int layoutResId, List<GoodsListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListItem item) {

        // Only an isdistri of exactly 1 shows the distribution label; setGone with false removes
        // it from the layout instead of leaving a blank gap.
        if (1 == item.getIsdistri()) {
            helper.setVisible(R.id.tvDistriLabel, true);
        } else {
            helper.setGone(R.id.tvDistriLabel, false);
        }
        helper.setText(R.id.tvStatusStr, item.getStatusstr());
        int status = item.getStatus();
        String appealstatusStr = item.getAppealstatusstr();
        // Statuses up to 2 never call showPrice, so the price slots are not refreshed here; they
        // sit inside normalLayout, which this branch removes.
        if (status <= 2) {
            helper.setVisible(R.id.inspectLayout, true);
            helper.setGone(R.id.normalLayout, false);
            helper.setGone(R.id.returnGoodsLl, false);
            helper.setGone(R.id.tvOvertime, false);
            helper.setText(R.id.tvOrderId, "物品编号：" + item.getItemid());
            helper.setText(R.id.tvCreatTimeOther, "下单时间：" + item.getCreatetime());
            if (StringUtils.isNullOrEmpty(appealstatusStr)) {
                helper.setGone(R.id.complainLlTop, false);
            } else {
                helper.setText(R.id.tvComplanResultTop, appealstatusStr);
                helper.setVisible(R.id.complainLlTop, true);
            }

        } else {
            helper.setGone(R.id.inspectLayout, false);
            helper.setVisible(R.id.normalLayout, true);
            helper.setText(R.id.tvLevel, item.getLevelcode());
            helper.setText(R.id.tvPhoneName, item.getModelname());
            String skuName = item.getSkuname();
            if (StringUtils.isNullOrEmpty(skuName)) {
                helper.setGone(R.id.tvSkuName, false);
            } else {
                // Commas in the spec become two spaces, so "8GB,128GB" shows as "8GB  128GB".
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
            String createTime = item.getCreatetime();
            if (StringUtils.isNullOrEmpty(createTime)) {
                helper.setGone(R.id.tvCreateTime, false);
            } else {
                helper.setText(R.id.tvCreateTime, "下单时间：" + createTime);
                helper.setVisible(R.id.tvCreateTime, true);
            }

            showPrice(helper, item);

            String returnStatusStr = item.getRetrunstatusstr();
            if (StringUtils.isNullOrEmpty(returnStatusStr)) {
                helper.setGone(R.id.returnGoodsLl, false);
            } else {
                helper.setVisible(R.id.returnGoodsLl, true);
                helper.setText(R.id.tvReturnGoodResult, returnStatusStr);
            }

            if (StringUtils.isNullOrEmpty(appealstatusStr)) {
                helper.setGone(R.id.complainLl, false);
            } else {
                helper.setText(R.id.tvComplanResult, appealstatusStr);
                helper.setVisible(R.id.complainLl, true);
            }

            // The countdown applies only to statuses 3, 4, 5 and 9, and only when at most 5 days
            // remain: overdueday 3 shows a 3-day countdown, 0 switches to the less-than-one-day
            // wording, and 6 hides it.
            if (status == 3 || status == 4 || status == 5 || status == 9) {
                int overdueday = item.getOverdueday();
                if (overdueday <= 5) {
                    helper.setVisible(R.id.tvOvertime, true);
                    if (overdueday == 0) {
                        helper.setText(R.id.tvOvertime, "超期倒计时：不足1天  ，若物品超期将自动到付退回。");
                    } else {
                        helper.setText(R.id.tvOvertime, "超期倒计时：" + overdueday + "天  ，若物品超期将自动到付退回。");
                    }
                } else {
                    helper.setGone(R.id.tvOvertime, false);
                }

                // This runs after the countdown was set, so for status 4 an existing return result
                // overrides and hides it.
                if (status == 4 && !StringUtils.isNullOrEmpty(returnStatusStr)) {
                    helper.setGone(R.id.tvOvertime, false);
                }
            } else {
                helper.setGone(R.id.tvOvertime, false);
            }
        }
        if (item.isChecked()) {
            helper.setImageResource(R.id.ivItemCheck, R.mipmap.check);
        } else {
            helper.setImageResource(R.id.ivItemCheck, R.mipmap.check_no);
        }

        // Registering these ids sends taps on them to the adapter's child-click listener, where
        // the owning screen handles them.
        helper.addOnClickListener(R.id.contentLayout);
        helper.addOnClickListener(R.id.complainLlTop);
        helper.addOnClickListener(R.id.ivOrderCopy);
        helper.addOnClickListener(R.id.ivCopy);
        helper.addOnClickListener(R.id.ivItemCheck);
        helper.addOnClickListener(R.id.returnGoodsLl);
        helper.addOnClickListener(R.id.complainLl);
    }

    /**
     * Maps category 0 to the IMEI prefix, 1 to the serial-number prefix, and every other value to
     * the SN-code prefix.
     */
    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg;
        if (categoryid == 0) {
            imeiTitleMsg = "IMEI：";
        } else if (categoryid == 1) {
            imeiTitleMsg = "序列号：";
        } else {
            imeiTitleMsg = "SN码：";
        }
        return imeiTitleMsg;
    }

    /**
     * 展示价格
     * 发布价 > 0 发布价   建议售价/参考价 > 0 建议售价/参考价   起拍价 > 0 起拍价   结算价/成交价 > 0 成交价
     */
    private void showPrice(BaseViewHolder holder, GoodsListItem item) {

        // Integer.parseInt throws NumberFormatException when any of these strings is null, empty
        // or not a plain integer such as "12.5".
        int publishprice = Integer.parseInt(item.getPublishprice());
        int referprice = Integer.parseInt(item.getReferprice());
        int suggestprice = Integer.parseInt(item.getSuggestprice());
        int userPrice = Integer.parseInt(item.getUserprice());
        int endPrice = Integer.parseInt(item.getSettledprice());

        String referpriceMsg;

        // The reference price gets the suggested-price label only when it equals the suggested
        // price; otherwise it gets the generic reference-price label.
        if (suggestprice == referprice) {
            referpriceMsg = "建议售价";
        } else {
            referpriceMsg = "参考价";
        }

        // The two lists stay index-aligned, each price paired with its label at the same position,
        // in the order published, reference, starting, deal price.
        List<String> priceList = new ArrayList<>();
        List<String> priceHintList = new ArrayList<>();

        if (publishprice > 0) {
            priceList.add("¥" + publishprice);
            priceHintList.add("发布价");
        }
        if (referprice > 0) {
            priceList.add("¥" + referprice);
            priceHintList.add(referpriceMsg);
        } else {
            // With no reference price the label falls back to the reference-price wording, which
            // the fixed layouts below still show beside the dash placeholder.
            referpriceMsg = "参考价";
        }

        if (userPrice > 0) {
            int floatprice = Integer.parseInt(item.getFloatprice());
            // A positive float price is subtracted first, e.g. user price 90 with float 5 gives
            // 85; this adjusted value is also used by the difference check at the end.
            userPrice = (floatprice > 0) ? userPrice - floatprice : userPrice;
            priceList.add("¥" + userPrice);
            priceHintList.add("起拍价");
        }
        if (endPrice > 0) {
            priceList.add("¥" + endPrice);
            priceHintList.add("成交价");
        }

        int goodStatus = item.getStatus();
        String noPriceText = "¥- -";
        // For statuses 3, 4, 9 and 10 the slots are fixed to reference and starting price,
        // whatever else is set, with the dash placeholder for any that is not positive.
        if (goodStatus == 3 || goodStatus == 4 || goodStatus == 9 || goodStatus == 10) {

            holder.setText(R.id.tvPrice1Hint, referpriceMsg);
            String referPriceStr;
            if (referprice > 0) {
                referPriceStr = "¥" + referprice;
            } else {
                referPriceStr = noPriceText;
            }
            holder.setText(R.id.tvPrice1, referPriceStr);
            holder.setText(R.id.tvPrice2Hint, "起拍价");
            String userPriceMsg = (userPrice > 0) ? "¥" + userPrice : noPriceText;
            holder.setText(R.id.tvPrice2, userPriceMsg);

            //起拍价类型为4时展示满帮标
            if (item.getUserpricetype() == 4) {
                showOrHideMaxPriceTip(holder, true);
                holder.addOnClickListener(R.id.ivMaxPriceTip);
            } else {
                showOrHideMaxPriceTip(holder, false);
            }

        } else {


            // Otherwise the last two collected prices fill the slots, so later prices take
            // precedence; published 100, reference 80 and start 85 give slot 1 = reference ¥80 and
            // slot 2 = start ¥85.
            int size = priceList.size();
            if (size >= 2) {
                //显示倒数两个价格
                holder.setText(R.id.tvPrice2Hint, priceHintList.get(size - 1));
                holder.setText(R.id.tvPrice2, priceList.get(size - 1));
                holder.setText(R.id.tvPrice1Hint, priceHintList.get(size - 2));
                holder.setText(R.id.tvPrice1, priceList.get(size - 2));
            } else if (size == 1) {
                //价格只有一个的情况
                holder.setText(R.id.tvPrice1Hint, priceHintList.get(0));
                holder.setText(R.id.tvPrice1, priceList.get(0));
                // With a single price, the second slot shows the reference label beside the dash
                // placeholder.
                holder.setText(R.id.tvPrice2Hint, referpriceMsg);
                holder.setText(R.id.tvPrice2, "¥- -");

            } else {
                holder.setText(R.id.tvPrice1Hint, referpriceMsg);
                holder.setText(R.id.tvPrice1, noPriceText);
                holder.setText(R.id.tvPrice2Hint, "起拍价");
                holder.setText(R.id.tvPrice2, noPriceText);
            }
            showOrHideMaxPriceTip(holder, false);
        }


        int diffPrice = item.getDiffamount();

        // Uses the float-adjusted starting price: start 85, reference 80 and diffamount 3 give a
        // gap of 5, which meets the threshold, so "(-¥5)" appears. Hiding via setVisible false
        // keeps the view's space.
        if (userPrice - referprice >= diffPrice) {
            holder.setVisible(R.id.tvPrice1Bottom, true);
            holder.setText(R.id.tvPrice1Bottom, "(-¥" + (userPrice - referprice) + ")");
        } else {
            holder.setVisible(R.id.tvPrice1Bottom, false);
        }

    }

    /**
     * 显示或隐藏满帮标
     *
     * @param holder holder
     * @param isShow boolean
     */
    private void showOrHideMaxPriceTip(BaseViewHolder holder, boolean isShow) {
        // Showing uses setVisible, while hiding uses setGone so the hint and icon take no space.
        if (isShow) {
            holder.setVisible(R.id.tvMaxPriceHint, true);
            holder.setVisible(R.id.ivMaxPriceTip, true);
        } else {
            holder.setGone(R.id.tvMaxPriceHint, false);
            holder.setGone(R.id.ivMaxPriceTip, false);
        }
    }

}
