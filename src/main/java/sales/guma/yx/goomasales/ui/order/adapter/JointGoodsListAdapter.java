/*
 * Binds one joint-sale goods entry to a list row: convert reads the bean's flags and status code
 * and sets the text, styling and visibility of the row's views. A four-way branch on status (11,
 * 5, 13, and every other value) sets the two action buttons, the price area and the overdue
 * notice. After it, the source label, creation time and delay-risk tip are set the same way for
 * every status. The three price strings are parsed as integers, and status 8 switches the price
 * strip from columns 1–3 to columns 2–4, with a net settlement figure in column 4. Two private
 * helpers supply the identifier label and toggle the max-price tip.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

/**
 * Rows are recycled by RecyclerView, so most optional views are set explicitly visible or GONE on
 * each bind instead of relying on the layout's defaults.
 */
public class JointGoodsListAdapter extends BaseQuickAdapter<JointGoodsListBean, BaseViewHolder> {


    /**
     * The row layout must contain every view id used in convert; the ratingBar, tvOvertime and
     * priceLayout1–4 views are dereferenced right after lookup.
     */
    public JointGoodsListAdapter(int layoutResId, List<JointGoodsListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, JointGoodsListBean item) {
        // The label is visible only when isdistri is exactly 1; any other value hides it with GONE
        // so it takes no space.
        if (item.getIsdistri() == 1) {
            helper.setVisible(R.id.tvDistriLabel, true);
        } else {
            helper.setGone(R.id.tvDistriLabel, false);
        }
        String tvStatusStr = item.getStatusstr();
        // Risky items get a delay-settlement suffix appended to the status text.
        if (item.getIsrisk() == 1) {
            tvStatusStr += " （延迟结算）";
        }
        helper.setText(R.id.tvStatusStr, tvStatusStr);

        helper.setText(R.id.tvLevel, item.getLevelcode());

        helper.setText(R.id.tvPhoneName, item.getModelname());

        int rate = item.getRate();
        RatingBarView rateView = helper.getView(R.id.ratingBar);
        // A rate of 0 hides the rating bar; otherwise the star count and the rating are both set
        // to the same value, e.g. rate 3 gives three stars with rating 3.
        if (rate == 0) {
            rateView.setVisibility(View.GONE);
        } else {
            rateView.setStarCount(rate);
            rateView.setRating(rate);
            rateView.setVisibility(View.VISIBLE);
        }

        String skuNames = item.getSkuname();
        if (StringUtils.isNullOrEmpty(skuNames)) {
            helper.setGone(R.id.tvSkuName, false);
        } else {
            skuNames = skuNames.replace(",", "  "); //去掉逗号，多个sku显示空格
            helper.setText(R.id.tvSkuName, skuNames);
            helper.setVisible(R.id.tvSkuName, true);
        }
        helper.setText(R.id.tvOrderId1, "物品编号：" + item.getItemid());
        String imei = item.getImei();
        if (StringUtils.isNullOrEmpty(imei)) {
            helper.setGone(R.id.llImei, false);
        } else {
            // The identifier gets a label chosen by category through getImeiTitleHint.
            helper.setText(R.id.tvImei, getImeiTitleHint(item.getCategoryid()) + imei);
            helper.setVisible(R.id.llImei, true);
        }

        int status = item.getStatus();
        // isbidd is read here but is only used in the reference-price block after the status
        // branch.
        String isbidd = item.getIsbidd();
        // Status 11 shows a delete button and a relist button, hides the divider, the price area,
        // the overdue notice, the creation time and the pack name, and shows the inspect layout
        // unless issaas is 1.
        if (11 == status) {
            helper.setText(R.id.tvReturnGood, "删除");
            helper.setBackgroundRes(R.id.tvReturnGood, R.drawable.shape_frame_black_radis16);
            helper.setTextColor(R.id.tvReturnGood, mContext.getResources().getColor(R.color.tc333));
            // The relist button is hidden for spot-check-obtained items and for items whose source
            // is 1; its text is still set below either way.
            if (1 == item.getIsspotcheckobtained()) {
                helper.setGone(R.id.tvSell, false);
            } else if (item.getSource() == 1) { //非拆质检领取的物品也不能售卖
                helper.setGone(R.id.tvSell, false);
            } else {
                helper.setVisible(R.id.tvSell, true);
            }
            helper.setVisible(R.id.tvReturnGood, true);
            helper.setText(R.id.tvSell, "重新上架");
            helper.setGone(R.id.tvOvertime, false);
            helper.setGone(R.id.line, false);
            helper.setGone(R.id.priceLayout, false);
            helper.setGone(R.id.tvCreateTime, false);
            helper.setGone(R.id.tvPerformanceName, false);
            if (item.getIssaas() == 1) {
                helper.setGone(R.id.inspectGoodLl, false);
            } else {
                helper.setVisible(R.id.inspectGoodLl, true);
            }

        } else if (5 == status) {
            // For status 5 the action buttons depend on affirmaftersetprice; the overdue notice
            // and the pack name are handled after that choice, whichever way it goes.
            helper.setVisible(R.id.line, true);
            helper.setVisible(R.id.priceLayout, true);
            int affirmaftersetprice = item.getAffirmaftersetprice();
            // When affirmaftersetprice is 1 the row offers take-down and modify-price; take-down
            // is hidden for protected items (isprotect 1) or pack type 15.
            if (1 == affirmaftersetprice) {
                if (item.getIssaas() == 1) {
                    helper.setGone(R.id.inspectGoodLl, false);
                } else {
                    helper.setVisible(R.id.inspectGoodLl, true);
                }
                helper.setText(R.id.tvReturnGood, "下架");
                helper.setText(R.id.tvSell, "修改价格");
                helper.setVisible(R.id.tvSell, true);
                if (1 == item.getIsprotect()) {
                    helper.setGone(R.id.tvReturnGood, false);
                } else if (15 == item.getPacktype()) {
                    helper.setGone(R.id.tvReturnGood, false);
                } else {
                    helper.setVisible(R.id.tvReturnGood, true);
                }
                helper.setBackgroundRes(R.id.tvReturnGood, R.drawable.shape_frame_black_radis16);
                helper.setTextColor(R.id.tvReturnGood, mContext.getResources().getColor(R.color.tc333));
            } else {
                // Otherwise there is no sell button. Take-down is hidden when the item is
                // protected or has pack type 15. If an obtained order exists, the button reads as
                // an already-booked take-down, with a grey filled background and white text;
                // otherwise it uses the black-frame style.
                if (item.getIssaas() == 1) {
                    helper.setGone(R.id.inspectGoodLl, false);
                } else {
                    helper.setVisible(R.id.inspectGoodLl, true);
                }
                helper.setGone(R.id.tvSell, false);

                if (1 == item.getIsprotect()) {
                    helper.setGone(R.id.tvReturnGood, false);
                } else {
                    if (15 == item.getPacktype()) {
                        helper.setGone(R.id.tvReturnGood, false);
                    } else {
                        helper.setVisible(R.id.tvReturnGood, true);
                    }
                    if (item.getIsobtainedorder() == 1) {
                        helper.setText(R.id.tvReturnGood, "已预约下架");
                        helper.setBackgroundRes(R.id.tvReturnGood, R.drawable.shape_greyheavy_radis30);
                        helper.setTextColor(R.id.tvReturnGood, mContext.getResources().getColor(R.color.white));
                    } else {
                        helper.setText(R.id.tvReturnGood, "下架");
                        helper.setBackgroundRes(R.id.tvReturnGood, R.drawable.shape_frame_black_radis16);
                        helper.setTextColor(R.id.tvReturnGood, mContext.getResources().getColor(R.color.tc333));
                    }
                }
            }

            int overdueday = item.getOverdueday();
            TextView tvOver = helper.getView(R.id.tvOvertime);
            // The countdown appears only when overdueday is 5 or less: 0 prints "less than 1 day",
            // 3 prints 3 days, and 6 or more hides the notice.
            if (overdueday <= 5) {
                tvOver.setGravity(Gravity.LEFT);
                if (overdueday == 0) {
                    tvOver.setText("超期倒计时：不足1天  ，若物品超期将到付退回。");
                } else {
                    tvOver.setText("超期倒计时：" + overdueday + "天  ，若物品超期将到付退回。");
                }

                tvOver.setVisibility(View.VISIBLE);
            } else {
                tvOver.setVisibility(View.GONE);
            }

            String packName = item.getPackname();
            // The pack name is shown only when it is non-empty.
            if (StringUtils.isNullOrEmpty(packName)) {
                helper.setGone(R.id.tvPerformanceName, false);
            } else {
                if (packName.length() > 0) {
                    helper.setText(R.id.tvPerformanceName, item.getPackname());
                    helper.setVisible(R.id.tvPerformanceName, true);
                } else {
                    helper.setGone(R.id.tvPerformanceName, false);
                }
            }
        } else if (13 == status) {

            // Status 13 offers take-down and set-starting-price. Take-down is again hidden for
            // pack type 15, and the price area is shown while the overdue notice and pack name are
            // hidden.
            if (item.getIssaas() == 1) {
                helper.setGone(R.id.inspectGoodLl, false);
            } else {
                helper.setVisible(R.id.inspectGoodLl, true);
            }
            if (15 == item.getPacktype()) {
                helper.setGone(R.id.tvReturnGood, false);
            } else {
                helper.setVisible(R.id.tvReturnGood, true);
            }
            helper.setVisible(R.id.tvSell, true);
            helper.setText(R.id.tvReturnGood, "下架");
            helper.setText(R.id.tvSell, "设置起拍价");
            helper.setBackgroundRes(R.id.tvReturnGood, R.drawable.shape_frame_black_radis16);
            helper.setTextColor(R.id.tvReturnGood, mContext.getResources().getColor(R.color.tc333));
            helper.setVisible(R.id.line, true);
            helper.setGone(R.id.tvPerformanceName, false);
            helper.setVisible(R.id.priceLayout, true);
            helper.setGone(R.id.tvOvertime, false);
        } else {
            // Any other status shows the divider and price area and hides the overdue notice and
            // inspect layout. Statuses 7 and 6 reuse tvPerformanceName for a fixed notice
            // (settlement after shipping; waiting for buyer payment), and all other statuses leave
            // it hidden.
            helper.setVisible(R.id.line, true);
            helper.setGone(R.id.tvOvertime, false);
            helper.setVisible(R.id.priceLayout, true);
            helper.setGone(R.id.tvPerformanceName, false);
            helper.setGone(R.id.inspectGoodLl, false);
            if (7 == status) {
                helper.setText(R.id.tvPerformanceName, "物品发货成功后，结算货款");
                helper.setVisible(R.id.tvPerformanceName, true);
            } else if (6 == status) {
                helper.setText(R.id.tvPerformanceName, "等待买家付款中，若买家取消付款则将重新上架销售");
                helper.setVisible(R.id.tvPerformanceName, true);
            }
        }

        // The non-teardown-inspection source label depends only on source being 1, whatever the
        // status.
        if (item.getSource() == 1) {
            helper.setVisible(R.id.tvSourceLabel, true);
            helper.setText(R.id.tvSourceLabel, "【非拆质检】");
        } else {
            helper.setGone(R.id.tvSourceLabel, false);
        }

        String createTime = item.getCreatetime();
        // This runs after the status branch, so for every status the creation time's final
        // visibility depends only on whether the string is non-empty.
        if (StringUtils.isNullOrEmpty(createTime)) {
            helper.setGone(R.id.tvCreateTime, false);
        } else {
            helper.setText(R.id.tvCreateTime, "创建时间：" + createTime);
            helper.setVisible(R.id.tvCreateTime, true);
        }
        int risktype = item.getRisktype();
        // risktype 1 shows a fixed notice that the item traded within the last month and settles
        // after buyer confirmation. Any other positive value uses the delay_pay_tips string, and 0
        // or a negative value hides the tip.
        if (risktype > 0) {
            if (1 == risktype) {
                helper.setText(R.id.tvDelayTips, "该物品近一个月存在交易记录，将在买家确认后结算");
            } else {
                helper.setText(R.id.tvDelayTips, mContext.getResources().getString(R.string.delay_pay_tips));
            }
            helper.setVisible(R.id.tvDelayTips, true);
        } else {
            helper.setGone(R.id.tvDelayTips, false);
        }


        // bidprice must be integer text; a decimal such as "12.5", or an empty string, makes
        // Integer.parseInt throw NumberFormatException.
        int bidPrice = Integer.parseInt(item.getBidprice());
        // The reference price shows only when isbidd is "1" and the bid is positive. The max-price
        // tip and its click are added only when userpricetype is also 4; e.g. isbidd "1", bid 800
        // and type 4 show "¥800" with the tip.
        if ("1".equals(isbidd)) {
            if (bidPrice > 0) {
                helper.setText(R.id.tvReferPrice, "¥" + bidPrice);
                if (item.getUserpricetype() == 4) {
                    showOrHideMaxPriceTip(helper, true);
                    helper.addOnClickListener(R.id.ivMaxPriceTip);
                } else {
                    showOrHideMaxPriceTip(helper, false);
                }
            } else {
                helper.setText(R.id.tvReferPrice, "¥- -");
                showOrHideMaxPriceTip(helper, false);
            }
        } else {
            helper.setText(R.id.tvReferPrice, "¥- -");
            showOrHideMaxPriceTip(helper, false);
        }

        int oneBitPrice = Integer.parseInt(item.getOnebiteprice());
        // Like the other prices, a positive value shows as "¥" plus the integer and zero or below
        // shows the "¥- -" placeholder.
        if (oneBitPrice > 0) {
            helper.setText(R.id.tvBasePrice, "¥" + oneBitPrice);
        } else {
            helper.setText(R.id.tvBasePrice, "¥- -");
        }

        int settledPrice = Integer.parseInt(item.getSettledprice());
        if (settledPrice > 0) {
            helper.setText(R.id.tvSettlePrice, "¥" + settledPrice);
        } else {
            helper.setText(R.id.tvSettlePrice, "¥- -");
        }

        LinearLayout layout1 = helper.getView(R.id.priceLayout1);
        LinearLayout layout2 = helper.getView(R.id.priceLayout2);
        LinearLayout layout3 = helper.getView(R.id.priceLayout3);
        LinearLayout layout4 = helper.getView(R.id.priceLayout4);

        // The params objects are edited in place. Both branches reset the width, height and weight
        // of column 2 or 3, because a recycled row may still carry the other branch's values.
        LinearLayout.LayoutParams priceParams3 = (LinearLayout.LayoutParams) layout3.getLayoutParams();
        LinearLayout.LayoutParams priceParams2 = (LinearLayout.LayoutParams) layout2.getLayoutParams();

        // For status 8, column 1 is hidden and columns 2–4 shown; column 3 takes the remaining
        // width with weight 1, while column 2 wraps its content.
        if (status == 8) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);
            layout4.setVisibility(View.VISIBLE);
            priceParams3.weight = 1;
            priceParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            priceParams2.height = LinearLayout.LayoutParams.MATCH_PARENT;
            priceParams2.weight = 0;

            String serviceamount = item.getServiceamount();
            double servicePrice = 0d;
            // A null or empty service amount counts as 0; otherwise it is normalised by
            // fomatMoneyDecimal and then parsed as a double.
            if (!StringUtils.isNullOrEmpty(serviceamount)) {
                servicePrice = Double.parseDouble(StringUtils.fomatMoneyDecimal(serviceamount));
            }

            // The net amount is the settled price minus the service amount, e.g. settled 1000 and
            // service "35.5" give 964.5. A result of zero or less shows "¥--" and leaves
            // tvPriceHint4 unchanged.
            double finalPriceInt = settledPrice - servicePrice;
            if (finalPriceInt > 0) {
                helper.setText(R.id.tvPriceHint4, "结算金额");
                helper.setText(R.id.tvPrice4, "¥" + DoubleUtil.getDoubleStr(finalPriceInt));
            } else {
                helper.setText(R.id.tvPrice4, "¥--");
            }

        } else {
            // All other statuses show columns 1–3, with column 2 flexible and column 3 wrapping;
            // column 4 is hidden.
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);
            layout4.setVisibility(View.GONE);
            priceParams2.weight = 1;
            priceParams3.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            priceParams3.height = LinearLayout.LayoutParams.MATCH_PARENT;
            priceParams3.weight = 0;
        }

        // These child clicks are registered on every bind and reach the adapter's item-child-click
        // listener; ivMaxPriceTip is registered only in the tip case above.
        helper.addOnClickListener(R.id.contentLayout);
        helper.addOnClickListener(R.id.ratingBar);
        helper.addOnClickListener(R.id.ivOrderCopy);
        helper.addOnClickListener(R.id.ivCopy);
        helper.addOnClickListener(R.id.tvReturnGood);
        helper.addOnClickListener(R.id.tvSell);
    }

    /**
     * Category 0 gives the IMEI label and 1 gives the serial-number label; any other value, e.g.
     * 5, gives "SN码：".
     */
    private String getImeiTitleHint(int categoryid) {
        String imeiTitleMsg = "";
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
     * The hint text and its icon always change together; hiding uses GONE so neither keeps its
     * space.
     */
    private void showOrHideMaxPriceTip(BaseViewHolder helper, boolean flag) {
        if (flag) {
            helper.setVisible(R.id.tvMaxPriceHint, true);
            helper.setVisible(R.id.ivMaxPriceTip, true);
        } else {
            helper.setGone(R.id.tvMaxPriceHint, false);
            helper.setGone(R.id.ivMaxPriceTip, false);
        }
    }
}
