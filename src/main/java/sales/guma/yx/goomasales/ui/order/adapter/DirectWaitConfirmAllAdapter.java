/*
 * Binds one GoodsListItem to a recycled list row. convert branches on the item's status: status 2
 * or lower fills a compact inspection layout, and higher statuses fill the full layout. The full
 * layout has name, SKU, serial, risk note, prices, return and appeal rows, an overdue countdown,
 * action buttons and buyer-request labels. showPrice fills the two price slots of the full layout
 * and calls showOrHideMaxPriceTip for the cap hint. Text and visibility come from the item alone.
 * The last steps of convert apply a final gate on the sell button and register the child views
 * whose clicks reach the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * Row adapter for goods in direct sale; the layout passed in must contain every view ID referenced
 * by convert and showPrice.
 */
public class DirectWaitConfirmAllAdapter extends BaseQuickAdapter<GoodsListItem, BaseViewHolder> {

    /**
     * layoutResId and data are handed to BaseQuickAdapter unchanged; the adapter adds no state of
     * its own.
     */
    public DirectWaitConfirmAllAdapter(int layoutResId, List<GoodsListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListItem item) {
        // The status code chooses the layout below and, in the full layout, which countdown,
        // action and price rules apply.
        int status = item.getStatus();
        helper.setText(R.id.tvStatusStr, item.getStatusstr());

        // In BaseViewHolder, setVisible(id, false) makes a view INVISIBLE and keeps its space,
        // while setGone(id, false) makes it GONE; here only an isdistri of exactly 1 shows the
        // label.
        if (item.getIsdistri() == 1) {
            helper.setVisible(R.id.tvDistriLabel, true);
        } else {
            helper.setGone(R.id.tvDistriLabel, false);
        }
        String appealstatusStr = item.getAppealstatusstr();
        // Compact branch for status 2 or lower: the full layout, countdown, inspection actions and
        // return row are all removed, and any appeal text goes to the top appeal row instead.
        if (status <= 2) {
            helper.setVisible(R.id.inspectLayout, true);
            helper.setGone(R.id.normalLayout, false);
            helper.setGone(R.id.tvOvertime, false);
            helper.setGone(R.id.inspectGoodLl, false);
            helper.setGone(R.id.returnGoodsLl, false);
            helper.setText(R.id.tvOrderId,  "物品编号：" + item.getItemid());
            helper.setText(R.id.tvCreatTimeOther,  "下单时间：" + item.getCreatetime());
            if (StringUtils.isNullOrEmpty(appealstatusStr)) {
                helper.setGone(R.id.complainLlTop, false);
            } else {
                helper.setText(R.id.tvComplanResultTop, appealstatusStr);
                helper.setVisible(R.id.complainLlTop, true);
            }
        } else {
            // Full layout for status 3 and above. Each optional row below is set shown or gone on
            // every bind, so a recycled row does not keep the previous item's state.
            helper.setGone(R.id.inspectLayout, false);
            helper.setVisible(R.id.normalLayout, true);
            helper.setText(R.id.tvLevel, item.getLevelcode());
            //型号名称
            String labels = item.getOrderlabels();
            // The "（返场）" suffix is exactly 4 characters, which the span offsets rely on. For a
            // model name "X1" the text "X1（返场）" has length 6: indices 0–2 are bold, 2–6 are normal
            // weight and colored.
            if (!StringUtils.isNullOrEmpty(labels) && "返场".equals(labels)) {
                String lastMsgStr = item.getModelname() + "（返场）";
                SpannableString span = new SpannableString(lastMsgStr);
                span.setSpan(new StyleSpan(Typeface.BOLD), 0, lastMsgStr.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.NORMAL), lastMsgStr.length() - 4, lastMsgStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff003c")), lastMsgStr.length() - 4, lastMsgStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tvPhoneName, span);
            } else {
                helper.setText(R.id.tvPhoneName,  item.getModelname());
            }
            //sku
            String skuName = item.getSkuname();
            if (StringUtils.isNullOrEmpty(skuName)) {
                helper.setGone(R.id.tvSkuName, false);
            } else {
                // Commas become two spaces, so "128G,Black" displays as "128G  Black".
                skuName = skuName.replace(",", "  ");
                helper.setText(R.id.tvSkuName, skuName);
                helper.setVisible(R.id.tvSkuName, true);
            }
            helper.setText(R.id.tvOrderId1,  "物品编号：" + item.getItemid());
            //序列号
            String imei = item.getImei();
            if (StringUtils.isNullOrEmpty(imei)) {
                helper.setGone(R.id.llImei, false);
            } else {

                // The serial-number prefix depends on the category: see getImeiTitleHint.
                helper.setText(R.id.tvImei, getImeiTitleHint(item.getCategoryid()) + imei);
                helper.setVisible(R.id.llImei, true);
            }

            String createTime = item.getCreatetime();
            if (StringUtils.isNullOrEmpty(createTime)) {
                helper.setGone(R.id.tvCreateTime, false);
            } else {
                helper.setText(R.id.tvCreateTime,  "下单时间：" +  createTime);
                helper.setVisible(R.id.tvCreateTime, true);
            }
            int isrisk = item.getIsrisk();
            // A risk flag of 1 shows a delay note. Risk type 1 gets an inline message; any other
            // risk type uses the delay_pay_tips string resource.
            if (1 == isrisk) {
                if (1 == item.getRisktype()) {
                    helper.setText(R.id.tvDelayTips, "该物品近一个月存在交易记录，将在买家确认后结算");
                } else {
                    helper.setText(R.id.tvDelayTips, mContext.getResources().getString(R.string.delay_pay_tips));
                }
                helper.setVisible(R.id.tvDelayTips, true);
            } else {
                helper.setGone(R.id.tvDelayTips, false);
            }

            // showPrice parses several price strings with Integer.parseInt, so a null, empty or
            // non-integer value there throws and aborts the bind of this row.
            showPrice(helper, item);

            // The return status text both shows the return row here and, further down, suppresses
            // the status-4 countdown and changes the buyer-request labels.
            String returnStatusStr = item.getRetrunstatusstr();
            if (StringUtils.isNullOrEmpty(returnStatusStr)) {
                helper.setGone(R.id.returnGoodsLl, false);
            } else {
                helper.setVisible(R.id.returnGoodsLl, true);
                helper.setText(R.id.tvReturnGoodResult, returnStatusStr);
            }

            //申诉
            if (StringUtils.isNullOrEmpty(appealstatusStr)) {
                // Full-layout appeal row; the compact layout uses complainLlTop for the same text.
                helper.setGone(R.id.complainLl, false);
            } else {
                helper.setText(R.id.tvComplanResult, appealstatusStr);
                helper.setVisible(R.id.complainLl, true);
            }
            //超期
            if (status == 3 || status == 4 || status == 5 || status == 9) {
                // Countdown applies only to statuses 3, 4, 5 and 9. Any overdueday of 5 or less is
                // shown, negatives included. 0 gets the "less than 1 day" text, and 3 yields
                // "超期倒计时：3天 …". Values above 5 hide it.
                int overdueday = item.getOverdueday();
                if (overdueday <= 5) {
                    helper.setVisible(R.id.tvOvertime, true);
                    if (overdueday == 0) {
                        helper.setText(R.id.tvOvertime,  "超期倒计时：不足1天  ，若物品超期将自动到付退回。");
                    } else {
                        helper.setText(R.id.tvOvertime,  "超期倒计时：" + overdueday + "天  ，若物品超期将自动到付退回。");
                    }
                } else {
                    helper.setGone(R.id.tvOvertime, false);
                }
                // For status 4, an existing return status overrides the countdown and hides it
                // again.
                if (status == 4 && !StringUtils.isNullOrEmpty(returnStatusStr)) {
                    helper.setGone(R.id.tvOvertime, false);
                }
            } else {
                helper.setGone(R.id.tvOvertime, false);
            }
            int b2c = item.getB2c();
            boolean isAbnormal = item.getAbnormal() == 1;
            //验货
            if (status == 3 || status == 9) {
                // Statuses 3 and 9 with affirm 1 show the inspection row with return and either
                // the abnormal marker or the sell button. The sell button is hidden when abnormal
                // or when b2c is -2.
                if (1 == item.getAffirm()) {
                    helper.setVisible(R.id.inspectGoodLl, true);
                    helper.setVisible(R.id.tvReturnGood, true);
                    if (isAbnormal) {
                        helper.setVisible(R.id.tvAbNormal, true);
                        helper.setGone(R.id.tvSell, false);
                    } else {
                        helper.setText(R.id.tvSell, "出售");
                        helper.setGone(R.id.tvAbNormal, false);
                        if (-2 == b2c) {
                            helper.setGone(R.id.tvSell, false);
                        } else {
                            helper.setVisible(R.id.tvSell, true);
                        }
                    }
                    // The complaint button appears only for status 3 with no appeal text yet; the
                    // same rule is repeated in every branch below.
                    if (status == 3 && StringUtils.isNullOrEmpty(appealstatusStr)) {
                        helper.setVisible(R.id.tvComplain, true);
                    } else {
                        helper.setGone(R.id.tvComplain, false);
                    }
                } else if (1 == item.getAffirmaftersetprice()) {
                    helper.setVisible(R.id.inspectGoodLl, true);
                    if (status == 3 && StringUtils.isNullOrEmpty(appealstatusStr)) {
                        helper.setVisible(R.id.tvComplain, true);
                    } else {
                        helper.setGone(R.id.tvComplain, false);
                    }
                    helper.setText(R.id.tvSell, "改起拍价");
                    helper.setGone(R.id.tvReturnGood, false);
                    helper.setGone(R.id.tvAbNormal, false);
                    helper.setVisible(R.id.tvSell, true);
                } else {
                    // Neither flag set: the inspection row stays only to host the complaint
                    // button, so it is shown only when that button is.
                    if (status == 3 && StringUtils.isNullOrEmpty(appealstatusStr)) {
                        helper.setVisible(R.id.inspectGoodLl, true);
                        helper.setVisible(R.id.tvComplain, true);
                    } else {
                        helper.setGone(R.id.inspectGoodLl, false);
                        helper.setGone(R.id.tvComplain, false);
                    }
                    helper.setGone(R.id.tvReturnGood, false);
                    helper.setGone(R.id.tvSell, false);
                    helper.setGone(R.id.tvAbNormal, false);
                }
            } else {
                // Other statuses follow the same affirmaftersetprice and complaint rules as
                // statuses 3 and 9, minus the affirm 1 case.
                if (1 == item.getAffirmaftersetprice()) {
                    helper.setVisible(R.id.inspectGoodLl, true);
                    if (status == 3 && StringUtils.isNullOrEmpty(appealstatusStr)) {
                        helper.setVisible(R.id.tvComplain, true);
                    } else {
                        helper.setGone(R.id.tvComplain, false);
                    }
                    helper.setText(R.id.tvSell, "改起拍价");
                    helper.setGone(R.id.tvReturnGood, false);
                    helper.setGone(R.id.tvAbNormal, false);
                    helper.setVisible(R.id.tvSell, true);
                } else {
                    if (status == 3 && StringUtils.isNullOrEmpty(appealstatusStr)) {
                        helper.setVisible(R.id.inspectGoodLl, true);
                        helper.setVisible(R.id.tvComplain, true);
                    } else {
                        helper.setGone(R.id.inspectGoodLl, false);
                        helper.setGone(R.id.tvComplain, false);
                    }

                    helper.setGone(R.id.tvReturnGood, false);
                    helper.setGone(R.id.tvSell, false);
                    helper.setGone(R.id.tvAbNormal, false);
                }
            }

            //b2c相关
            if (-1 == b2c) {
                // b2c -1 shows the buyer-request label and tip. The text depends on affirm and on
                // whether a return status exists, and the buyer sell button is hidden.
                helper.setVisible(R.id.tvB2c, true);
                helper.setVisible(R.id.tvB2cTips, true);
                helper.setGone(R.id.tvB2cSell, false);
                if (1 == item.getAffirm()) {
                    helper.setText(R.id.tvB2c, "求购可转代拍");
                    helper.setText(R.id.tvB2cTips, "不符合求购条件，可转为代拍");
                } else {
                    if (StringUtils.isNullOrEmpty(returnStatusStr)) {
                        helper.setText(R.id.tvB2c, "求购已转代拍");
                        helper.setText(R.id.tvB2cTips, "不符合求购条件，已转为代拍");
                    } else {
                        helper.setText(R.id.tvB2c, "求购");
                        helper.setText(R.id.tvB2cTips, "不符合求购条件");
                    }
                }
            } else if (1 == b2c) {//b2c有价格
                // b2c 1 with status 3 shows the buyer price in the tip and the buyer sell button.
                // It also relabels tvSell to "转代拍", overwriting the "出售" text set above, so this
                // block must run after the inspection block.
                helper.setVisible(R.id.tvB2c, true);
                helper.setText(R.id.tvB2c, "求购");
                if (3 == status) {
                    helper.setVisible(R.id.tvB2cTips, true);
                    helper.setText(R.id.tvB2cTips, "可" + item.getB2cprice() + "元出售给求购方");
                    helper.setVisible(R.id.tvB2cSell, true);
                    helper.setText(R.id.tvSell, "转代拍");
                } else if (4 == status) {
                    helper.setVisible(R.id.tvB2cTips, true);
                    helper.setText(R.id.tvB2cTips, "符合求购条件");
                    helper.setGone(R.id.tvB2cSell, false);
                } else {
                    helper.setGone(R.id.tvB2cTips, false);
                    helper.setGone(R.id.tvB2cSell, false);
                }

            } else if (2 == b2c) {
                // b2c 2: the labels depend on affirm and on the return status; the buyer sell
                // button is not touched here.
                helper.setVisible(R.id.tvB2c, true);
                helper.setText(R.id.tvB2c, "求购已转代拍");
                helper.setVisible(R.id.tvB2cTips, true);
                if (1 == item.getAffirm()) {
                    helper.setText(R.id.tvB2cTips, "符合求购条件，已转为代拍");
                } else {
                    if (StringUtils.isNullOrEmpty(returnStatusStr)) {
                        helper.setText(R.id.tvB2cTips, "符合求购条件，已转为代拍");
                    } else {
                        helper.setText(R.id.tvB2c, "求购");
                        helper.setText(R.id.tvB2cTips, "符合求购条件");
                    }
                }
            } else if (-2 == b2c) {
                // b2c -2 mirrors the -1 wording with the re-inspection variant of the tip text.
                helper.setVisible(R.id.tvB2c, true);
                helper.setVisible(R.id.tvB2cTips, true);
                if (1 == item.getAffirm()) {
                    helper.setText(R.id.tvB2c, "求购可转代拍");
                    helper.setText(R.id.tvB2cTips, "不符合求购复检条件，可直接退货");
                } else {
                    if (StringUtils.isNullOrEmpty(returnStatusStr)) {
                        helper.setText(R.id.tvB2c, "求购已转代拍");
                        helper.setText(R.id.tvB2cTips, "不符合求购复检条件，已转为代拍");
                    } else {
                        helper.setText(R.id.tvB2c, "求购");
                        helper.setText(R.id.tvB2cTips, "不符合求购复检条件");
                    }
                }
            } else {
                // Any other b2c value hides all three buyer-request views.
                helper.setGone(R.id.tvB2c, false);
                helper.setGone(R.id.tvB2cTips, false);
                helper.setGone(R.id.tvB2cSell, false);
            }

        }

        // Final gate on the sell button. It reads tvSell's visibility as left by the steps above,
        // or by the row's previous bind when the compact branch ran. A visible button stays only
        // if isdisablesale is not 1; otherwise it is set GONE.
        if (helper.getView(R.id.tvSell).getVisibility() == View.VISIBLE) {
            if (item.getIsdisablesale() == 1) {
                helper.setGone(R.id.tvSell, false);
            } else {
                helper.setVisible(R.id.tvSell, true);
            }
        } else {
            helper.setGone(R.id.tvSell, false);
        }

        // These IDs are delivered to the adapter's item-child click listener; ivMaxPriceTip is
        // registered separately inside showPrice only when the cap tip is shown.
        helper.addOnClickListener(R.id.contentLayout);
        helper.addOnClickListener(R.id.complainLlTop);
        helper.addOnClickListener(R.id.ivOrderCopy);
        helper.addOnClickListener(R.id.ivCopy);
        helper.addOnClickListener(R.id.tvReturnGood);
        helper.addOnClickListener(R.id.tvSell);
        helper.addOnClickListener(R.id.tvComplain);
        helper.addOnClickListener(R.id.returnGoodsLl);
        helper.addOnClickListener(R.id.complainLl);
        helper.addOnClickListener(R.id.tvB2cSell);
    }

    /**
     * Category 0 yields the IMEI prefix, 1 the serial-number prefix, and every other value,
     * including negatives, the SN prefix.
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

    private void showPrice(BaseViewHolder helper, GoodsListItem item) {
        // Each of these strings must parse as an int, or a NumberFormatException propagates out of
        // convert; only b2cprice is checked for null or empty first and defaults to 0.
        int publishprice = Integer.parseInt(item.getPublishprice());
        int referprice = Integer.parseInt(item.getReferprice());
        int suggestprice = Integer.parseInt(item.getSuggestprice());
        int userPrice = Integer.parseInt(item.getUserprice());
        String b2cprice = item.getB2cprice();
        int b2cPrice = 0;
        if (!StringUtils.isNullOrEmpty(b2cprice)) {
            b2cPrice = Integer.parseInt(b2cprice);
        }
        int endPrice = Integer.parseInt(item.getSettledprice());
        String referpriceMsg = "参考价";
        // When the suggested price equals the reference price, the reference slot is labeled
        // "建议售价" instead of "参考价".
        if (suggestprice == referprice) {
            referpriceMsg = "建议售价";
        } else {
            referpriceMsg = "参考价";
        }
        List<String> priceList = new ArrayList<>();
        List<String> priceHintList = new ArrayList<>();
        //价格展示顺序为 发布价、参考价、求购价或起拍价、成交价
        if (publishprice > 0) {
            // Only positive prices are collected, so the two lists stay the same length and
            // index-aligned, one hint per price.
            priceList.add( "¥" + publishprice);
            priceHintList.add("发布价");
        }
        if (referprice > 0) {
            priceList.add( "¥" + referprice);
            priceHintList.add(referpriceMsg);
        } else {
            // With no positive reference price, the label returns to "参考价" even if a suggested
            // price of the same value chose "建议售价" above.
            referpriceMsg = "参考价";
        }
        // A positive buyer price with b2c 1 takes the third position; otherwise the start price
        // does.
        if (b2cPrice > 0 && 1 == item.getB2c()) {
            priceHintList.add("求购价");
            priceList.add( "¥" + b2cPrice);
        } else {
            if (userPrice > 0) {
                // floatprice is parsed only when userPrice is positive. A positive float is
                // subtracted, so userprice 1000 with floatprice 50 shows ¥950. The reduced
                // userPrice is also used by the status branch and the difference check below.
                int floatPrice = Integer.parseInt(item.getFloatprice());
                userPrice = floatPrice > 0 ? userPrice - floatPrice : userPrice;
                priceList.add( "¥" + userPrice);
                priceHintList.add("起拍价");
            }
        }

        if (endPrice > 0) {
            priceList.add( "¥" + endPrice);
            priceHintList.add("成交价");
        }

        int goodStatus = item.getStatus();
        // Statuses 3, 4, 9 and 10 use fixed slots: slot 1 is always the reference price or "¥- -",
        // and slot 2 is the buyer price or the start price.
        if (3 == goodStatus || 4 == goodStatus || 9 == goodStatus  || goodStatus == 10) {
            helper.setText(R.id.tvPrice1Hint, referpriceMsg);
            String referPriceStr = referprice > 0 ? "¥" + referprice : "¥- -";
            helper.setText(R.id.tvPrice1, referPriceStr);
            String priceText = "¥- -";
            if (b2cPrice > 0 && 1 == item.getB2c()) {
                helper.setText(R.id.tvPrice2Hint, "求购价");
                helper.setText(R.id.tvPrice2, "¥" + b2cPrice);
                showOrHideMaxPriceTip(helper, false);
            } else {
                helper.setText(R.id.tvPrice2Hint, "起拍价");
                priceText = userPrice > 0 ? "¥" + userPrice : priceText;
                helper.setText(R.id.tvPrice2, priceText);
                // userpricetype 4 shows the cap hint and icon and makes the icon clickable; every
                // other path hides both.
                if (item.getUserpricetype() == 4) {//显示封顶
                    showOrHideMaxPriceTip(helper, true);
                    helper.addOnClickListener(R.id.ivMaxPriceTip);
                } else {
                    showOrHideMaxPriceTip(helper, false);
                }

            }
        } else {
            // Shows the last two collected prices, in the order publish, reference, buyer/start,
            // settled. For publish 800, reference 900 and settled 1000: slot 1 is reference ¥900
            // and slot 2 is settled ¥1000. With no positive price at all, both slots show
            // "¥- -".
            int size = priceList.size();
            if (size >= 2) {
                helper.setText(R.id.tvPrice2Hint, priceHintList.get(size - 1));
                helper.setText(R.id.tvPrice2, priceList.get(size - 1));
                helper.setText(R.id.tvPrice1Hint, priceHintList.get(size - 2));
                helper.setText(R.id.tvPrice1, priceList.get(size - 2));
            } else {
                // With one collected price, slot 1 shows it and slot 2 shows the reference label
                // with "¥- -". For example, only publish 800 gives slot 1 "发布价 ¥800".
                helper.setText(R.id.tvPrice1Hint, size > 0 ? priceHintList.get(0) : referpriceMsg);
                helper.setText(R.id.tvPrice1, size > 0 ? priceList.get(0) : "¥- -");
                helper.setText(R.id.tvPrice2Hint, referpriceMsg);
                helper.setText(R.id.tvPrice2,  "¥- -");
            }
            showOrHideMaxPriceTip(helper, false);
        }
        // The difference line appears when userPrice minus referprice reaches diffamount. For 950
        // − 900 ≥ 30 it shows "(-¥50)". Otherwise it becomes INVISIBLE, so its space is kept.
        int diffPrice = item.getDiffamount();
        if (userPrice - referprice >= diffPrice) {
            helper.setVisible(R.id.tvPrice1Bottom, true);
            helper.setText(R.id.tvPrice1Bottom, "(-¥" + (userPrice - referprice) + ")");
        } else  {
            helper.setVisible(R.id.tvPrice1Bottom, false);
        }
    }

    /**
     * Showing uses setVisible and hiding uses setGone, so a hidden cap hint takes no space in the
     * row.
     */
    private void showOrHideMaxPriceTip(BaseViewHolder helper, boolean show) {
        if (show) {
            helper.setVisible(R.id.tvMaxPriceHint, true);
            helper.setVisible(R.id.ivMaxPriceTip, true);
        } else {
            helper.setGone(R.id.tvMaxPriceHint, false);
            helper.setGone(R.id.ivMaxPriceTip, false);
        }

    }


}
