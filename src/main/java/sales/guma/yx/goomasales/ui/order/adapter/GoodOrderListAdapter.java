/*
 * Binds each goods-order row of a list: convert reads one GoodsListItem and sets the text,
 * visibility and click targets of the row's views. Items with status up to 2 get a compact
 * inspection layout. Higher statuses get the full layout with name, spec, IMEI, risk tips, prices,
 * countdown, action buttons and buy-request (b2c) labels. Price cells are filled by showPrice,
 * which calls showOrHideMaxPriceTip. After the status branches, convert applies the sale-ban and
 * off-shelf rules, which override what the branches set for the sell and action views.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.utils.DoubleUtil;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class GoodOrderListAdapter extends BaseQuickAdapter<GoodsListItem, BaseViewHolder> {
    /**
     * Read on every bind, so a change only shows on rows that are bound again after it is set.
     */
    private boolean isShowBottomCheckBox;

    public boolean isShowBottomCheckBox() {
        return isShowBottomCheckBox;
    }

    public void setShowBottomCheckBox(boolean showBottomCheckBox) {
        isShowBottomCheckBox = showBottomCheckBox;
    }

    public GoodOrderListAdapter(int layoutResId, List<GoodsListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListItem item) {
        int status = item.getStatus();
        helper.setText(R.id.tvStatusStr, item.getStatusstr());
        // Every toggle in convert sets both the shown and the hidden case, because a row's views
        // keep whatever the previous item bound to them left.
        if (item.getIsdistri() == 1){
            helper.setVisible(R.id.tvDistriLabel, true);
        } else {
            helper.setGone(R.id.tvDistriLabel, false);

        }
        if (isShowBottomCheckBox){
            helper.setVisible(R.id.ivCheck, true);
            if (item.isChecked()){
                helper.setImageResource(R.id.ivCheck, R.mipmap.check);
            } else {
                helper.setImageResource(R.id.ivCheck, R.mipmap.check_no);
            }
            // Only registers the icon as a child click target. The adapter never flips
            // item.isChecked itself; the listener must change the item and rebind the row for the
            // icon to swap.
            helper.addOnClickListener(R.id.ivCheck);
        } else {
            helper.setGone(R.id.ivCheck, false);
        }
        String appealstatusStr = item.getAppealstatusstr();
        // Status 2 or lower uses the compact layout, which shows only item id, order time and the
        // appeal result. The countdown, action row and return row are forced gone here so they
        // can't leak in from a full-layout row.
        if (status <= 2){
            helper.setVisible(R.id.inspectLayout, true);
            helper.setGone(R.id.normalLayout, false);
            helper.setGone(R.id.tvOvertime, false);//超期倒计时
            helper.setGone(R.id.inspectGoodLl, false);//复检按钮
            helper.setGone(R.id.returnGoodsLl, false);
            helper.setText(R.id.tvOrderId, "物品编号："+ item.getItemid());
            helper.setText(R.id.tvCreatTimeOther, "下单时间："+ item.getCreatetime());
            if (StringUtils.isNullOrEmpty(appealstatusStr)){
                helper.setGone(R.id.complainLlTop, false);
            } else {
                helper.setText(R.id.tvComplanResultTop, appealstatusStr);
                helper.setVisible(R.id.complainLlTop, true);
            }
        } else {
            helper.setGone(R.id.inspectLayout, false);
            helper.setVisible(R.id.normalLayout, true);
            helper.setText(R.id.tvLevel, item.getLevelcode());
            String labels = item.getOrderlabels();
            if (!StringUtils.isNullOrEmpty(labels) && "返场".equals(labels)){
                String lastMsgStr = item.getModelname() + "（返场）";
                SpannableString span = new SpannableString(lastMsgStr);
                // The suffix appended above is four characters, so length - 4 splits the name from
                // it. For example, model "A1" gives a 6-char string: chars 0..2 are bold, and 2..6
                // are normal weight and red.
                span.setSpan(new StyleSpan(Typeface.BOLD), 0, lastMsgStr.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置粗体
                span.setSpan(new StyleSpan(Typeface.NORMAL), lastMsgStr.length() - 4, lastMsgStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff003c")), lastMsgStr.length() - 4, lastMsgStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tvPhoneName, span);
            } else {
                helper.setText(R.id.tvPhoneName, item.getModelname());
            }

            String skuName = item.getSkuname();
            if (StringUtils.isNullOrEmpty(skuName)){
                helper.setGone(R.id.tvSkuName, false);
            } else {
                // Each comma in the spec string becomes two spaces, so the spec parts read as
                // spaced words on one line.
                skuName = skuName.replace(",", "  ");
                helper.setText(R.id.tvSkuName, skuName);
                helper.setVisible(R.id.tvSkuName, true);
            }
            helper.setText(R.id.tvOrderId1, "物品编号："+ item.getItemid());
            String imei = item.getImei();
            if (StringUtils.isNullOrEmpty(imei)){
                helper.setGone(R.id.llImei, false);
            } else {
                // The label in front of the number depends on the category; see getImeiTitleHint.
                helper.setText(R.id.tvImei, getImeiTitleHint(item.getCategoryid()) + imei);
                helper.setVisible(R.id.llImei, true);
            }

            String createTime = item.getCreatetime();
            if (StringUtils.isNullOrEmpty(createTime)){
                helper.setGone(R.id.tvCreateTime, false);
            } else {
                helper.setText(R.id.tvCreateTime, "下单时间："+ createTime);
                helper.setVisible(R.id.tvCreateTime, true);
            }

            int isrisk = item.getIsrisk();
            // The delay tip only shows for risky items. Risk type 1 gets the recent-trade text,
            // and any other type gets the string resource.
            if (1 == isrisk){
                if (1 == item.getRisktype()){
                    helper.setText(R.id.tvDelayTips, "该物品近一个月存在交易记录，将在买家确认后结算");
                } else {
                    helper.setText(R.id.tvDelayTips, mContext.getResources().getString(R.string.delay_pay_tips));
                }
                helper.setVisible(R.id.tvDelayTips, true);
            } else {
                helper.setGone(R.id.tvDelayTips, false);
            }

            showPrice(helper, item);

            String returnStatusStr = item.getRetrunstatusstr();
            if (StringUtils.isNullOrEmpty(returnStatusStr)){
                helper.setGone(R.id.returnGoodsLl, false);
            } else {
                helper.setVisible(R.id.returnGoodsLl, true);
                helper.setText(R.id.tvReturnGoodResult, returnStatusStr);
            }

            if (StringUtils.isNullOrEmpty(appealstatusStr)){
                helper.setGone(R.id.complainLl, false);
            } else {
                helper.setText(R.id.tvComplanResult, appealstatusStr);
                helper.setVisible(R.id.complainLl, true);
            }
            TextView tvOverTime = helper.getView(R.id.tvOvertime);
            // The overdue countdown applies only to statuses 3, 4, 5 and 9, and only shows when 5
            // or fewer days are left. A value of 0 prints the less-than-one-day text instead of
            // "0".
            if (status == 3 || status == 4 || status == 5 || status == 9){
                int overdueday = item.getOverdueday();
                if (overdueday <= 5){
                    tvOverTime.setVisibility(View.VISIBLE);
                    if (overdueday == 0){
                        tvOverTime.setText("超期倒计时：不足1天  ，若物品超期将自动到付退回。");
                    } else {
                        tvOverTime.setText("超期倒计时：" + overdueday + "天  ，若物品超期将自动到付退回。");
                    }
                } else {
                    tvOverTime.setVisibility(View.GONE);
                }
                // Runs after the countdown was set, so a status-4 item with a return result always
                // hides it. Moving this above the countdown block would let the countdown
                // reappear.
                if (status == 4 && !StringUtils.isNullOrEmpty(returnStatusStr)){
                    helper.setGone(R.id.tvOvertime, false);
                }

                String packName = item.getPackname();
                if (status == 5 && !StringUtils.isNullOrEmpty(packName)){
                    helper.setVisible(R.id.tvPackNameTips, true);
                    helper.setText(R.id.tvPackNameTips, packName);
                } else {
                    helper.setGone(R.id.tvPackNameTips, false);
                }
            } else {
                helper.setGone(R.id.tvOvertime, false);
            }

            int b2c = item.getB2c();//判断1:是否求购中 -2待复检 0 正常出售   2已转代拍
            //物品异常状态abnormal=1时显示异常按钮
            boolean isAbnormal = item.getAbnormal() == 1;
            // Decides the action row in three exclusive cases. Status 3 or 9 with affirm 1 gets
            // return and sell, or the abnormal button in place of sell. Otherwise,
            // affirmaftersetprice 1 relabels sell as a start-price change. Otherwise only the
            // complaint button may show. In every case the complaint button needs status 3 and no
            // appeal result yet.
            if ((status == 3 || status == 9) && 1 == item.getAffirm()){
                helper.setVisible(R.id.inspectGoodLl, true);
                helper.setVisible(R.id.tvReturnGood, true);
                if (isAbnormal){
                    helper.setVisible(R.id.tvAbNormal, true);
                    helper.setGone(R.id.tvSell, false);
                } else {
                    helper.setText(R.id.tvSell, "出售");
                    helper.setGone(R.id.tvAbNormal, false);
                    // A b2c of -2 hides the sell button even though the row is otherwise sellable.
                    if (-2 == b2c){
                        helper.setGone(R.id.tvSell, false);
                    } else {
                        helper.setVisible(R.id.tvSell,true);
                    }
                }
                if (status == 3 && StringUtils.isNullOrEmpty(appealstatusStr)){
                    helper.setVisible(R.id.tvComplain, true);
                } else {
                    helper.setGone(R.id.tvComplain, false);
                }
            } else if (1 == item.getAffirmaftersetprice()){
                helper.setVisible(R.id.inspectGoodLl, true);
                if (status == 3 && StringUtils.isNullOrEmpty(appealstatusStr)){
                    helper.setVisible(R.id.tvComplain, true);
                } else {
                    helper.setGone(R.id.tvComplain, false);
                }
                helper.setText(R.id.tvSell,"改起拍价");
                helper.setGone(R.id.tvReturnGood, false);
                helper.setGone(R.id.tvAbNormal, false);
                helper.setVisible(R.id.tvSell,true);
            } else {
                if (status == 3 && StringUtils.isNullOrEmpty(appealstatusStr)){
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

            // Chooses the buy-request badge and tip from b2c. The text also depends on affirm and
            // on whether a return result exists. For example, b2c -1 with affirm 0 and no return
            // result shows the converted-to-auction wording.
            if (-1 == b2c){
                helper.setVisible(R.id.tvB2c,true);
                helper.setVisible(R.id.tvB2cTips, true);
                helper.setGone(R.id.tvB2cSell, false);
                if (1 == item.getAffirm()) {
                    helper.setText(R.id.tvB2c,"求购可转代拍");
                    helper.setText(R.id.tvB2cTips, "不符合求购条件，可转为代拍");
                } else {
                    if (StringUtils.isNullOrEmpty(returnStatusStr)) {
                        helper.setText(R.id.tvB2c,"求购已转代拍");
                        helper.setText(R.id.tvB2cTips, "不符合求购条件，已转为代拍");
                    } else {
                        helper.setText(R.id.tvB2c,"求购");
                        helper.setText(R.id.tvB2cTips, "不符合求购条件");
                    }
                }
            } else if (1 == b2c){//求购中
                helper.setVisible(R.id.tvB2c,true);
                helper.setText(R.id.tvB2c,"求购");
                if (3 == status) {
                    helper.setVisible(R.id.tvB2cTips, true);
                    helper.setText(R.id.tvB2cTips, "可" + item.getB2cprice() + "元出售给求购方");
                    helper.setVisible(R.id.tvB2cSell, true);
                    // Overrides the sell text set earlier in the action-row block, so this must
                    // stay after it. Whether tvSell is visible was already decided there.
                    helper.setText(R.id.tvSell,"转代拍");
                } else if (4 == status){
                    helper.setVisible(R.id.tvB2cTips, true);
                    helper.setText(R.id.tvB2cTips, "符合求购条件");
                    helper.setGone(R.id.tvB2cSell, false);
                } else {
                    helper.setGone(R.id.tvB2cTips, false);
                    helper.setGone(R.id.tvB2cSell, false);
                }
            } else if (2 == b2c){//求购已转代拍
                helper.setVisible(R.id.tvB2c,true);
                helper.setGone(R.id.tvB2cSell, false);
                helper.setText(R.id.tvB2c,"求购已转代拍");
                helper.setVisible(R.id.tvB2cTips, true);
                if (1 == item.getAffirm()) {
                    helper.setText(R.id.tvB2cTips, "符合求购条件，已转为代拍");
                } else {
                    if (StringUtils.isNullOrEmpty(returnStatusStr)){
                        helper.setText(R.id.tvB2cTips, "符合求购条件，已转为代拍");
                    } else {
                        helper.setText(R.id.tvB2c, "求购");
                        helper.setText(R.id.tvB2cTips, "符合求购条件");
                    }
                }
            } else if (-2 == b2c){//求购复检未通过
                helper.setVisible(R.id.tvB2c,true);
                helper.setGone(R.id.tvB2cSell, false);
                helper.setVisible(R.id.tvB2cTips, true);
                if (1 == item.getAffirm()) {
                    helper.setText(R.id.tvB2c,"求购可转代拍");
                    helper.setText(R.id.tvB2cTips, "不符合求购复检条件，可直接退货");
                } else {
                    if (StringUtils.isNullOrEmpty(returnStatusStr)) {
                        helper.setText(R.id.tvB2c,"求购已转代拍");
                        helper.setText(R.id.tvB2cTips, "不符合求购复检条件，已转为代拍");
                    } else {
                        helper.setText(R.id.tvB2c,"求购");
                        helper.setText(R.id.tvB2cTips, "不符合求购复检条件");
                    }
                }
            } else {
                helper.setGone(R.id.tvB2c,false);
                helper.setGone(R.id.tvB2cTips,false);
                helper.setGone(R.id.tvB2cSell,false);
            }
        }

        //判断是否禁售
        if (helper.getView(R.id.tvSell).getVisibility() == View.VISIBLE){
            // This reads the visibility the branches above just left on tvSell, so it must run
            // after them. A visible sell button is removed when the item is banned from sale, and
            // a hidden one stays gone.
            if (item.getIsdisablesale() == 1){
                helper.setGone(R.id.tvSell,false);
            } else {
                helper.setVisible(R.id.tvSell,true);
            }
        } else {
            helper.setGone(R.id.tvSell,false);
        }

        int isObtained = item.getIsobtained();
        // Values 1, 20, 21 and 2 show the off-shelf button. This forces the action container
        // visible even if the branches above hid it.
        if (isObtained == 1 || isObtained == 20 || isObtained == 21 ||  isObtained == 2){
            helper.setVisible(R.id.inspectGoodLl, true);
            //packtype为15时隐藏下架按钮
            LogUtils.e("packType: " + item.getPacktype());
            // Pack type 15 hides only the off-shelf button; the container set visible above stays
            // shown.
            if (15 == item.getPacktype()){
                helper.setGone(R.id.tvObtain, false);
                LogUtils.e("下架按钮被隐藏 ====");
            } else {
                helper.setVisible(R.id.tvObtain, true);
            }
            TextView tvObtain = helper.getView(R.id.tvObtain);
            // Value 2 means the off-shelf request is already made, so the button gets the filled
            // grey style and white text. The other values get the outlined style with dark text.
            if (isObtained == 2){
                tvObtain.setText("已预约下架");
                tvObtain.setBackgroundResource(R.drawable.shape_greyheavy_radis30);
                tvObtain.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvObtain.setBackgroundResource(R.drawable.shape_frame_black_radis16);
                tvObtain.setText("下架");
                tvObtain.setTextColor(mContext.getResources().getColor(R.color.tc333));
            }
        } else {
            helper.setGone(R.id.tvObtain, false);
        }

        // Child click targets are registered on every bind. The list's item-child click listener
        // tells them apart by view id.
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
        helper.addOnClickListener(R.id.tvObtain);
    }

    /**
     * Category 0 maps to the IMEI label and category 1 to the serial-number label. Any other
     * value, negative ones included, falls through to the SN label.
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
        // These price strings must be integer text. Integer.parseInt throws NumberFormatException
        // on null, empty or decimal input, which would abort the bind. Only the buy price is
        // checked for empty first.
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

        String referpriceMsg;
        // Equal suggested and reference prices switch the label to the suggested-price wording.
        // For example, 800 and 800 give that label, while 800 and 750 give the plain reference
        // label.
        if (suggestprice == referprice){
            referpriceMsg = "建议售价";
        } else {
            referpriceMsg = "参考价";
        }

        // The two lists grow in step, so the same index holds a price and its label. Only positive
        // prices are added, in a fixed order: publish, reference, buy-request or start, then
        // settled.
        List<String> priceList = new ArrayList<>();
        List<String> priceHintList = new ArrayList<>();
        if (publishprice > 0) {
            priceList.add("¥" + publishprice);
            priceHintList.add("发布价");
        }

        if (referprice > 0){
            priceList.add("¥" + referprice);
            priceHintList.add(referpriceMsg);
        } else {
            // When both prices are 0 the equality check above would pick the suggested-price
            // label. This resets it, so placeholders later show the plain reference label.
            referpriceMsg = "参考价";
        }

        if (b2cPrice > 0 && 1 == item.getB2c()) {
            priceHintList.add("求购价");
            priceList.add("¥" + b2cPrice);
        } else if (userPrice > 0) {
            // The start price shown is the user price minus a positive float price. For example,
            // user 1000 with float 50 shows 950, and a float of 0 or less leaves 1000 unchanged.
            int floatPrice = Integer.parseInt(item.getFloatprice());
            if (floatPrice > 0){
                userPrice = userPrice - floatPrice;
            }
            priceList.add("¥" + userPrice);
            priceHintList.add("起拍价");
        }

        if (endPrice > 0){
            priceList.add("¥" + endPrice);
            priceHintList.add("成交价");
        }

        int goodStatus = item.getStatus();
        String noPriceText = "¥- -";
        // For statuses 3, 4, 9 and 10 the two cells are fixed. The first cell is always the
        // reference price, and the second is the buy price or start price. Missing values show the
        // placeholder.
        if (goodStatus == 3 || goodStatus == 4 || goodStatus == 9 || goodStatus == 10) {
            helper.setText(R.id.tvPrice1Hint, referpriceMsg);//固定参考价
            String referPriceStr;
            if (referprice > 0){
                referPriceStr = "¥" + referprice;
            } else {
                referPriceStr = "¥- -";
            }
            helper.setText(R.id.tvPrice1, referPriceStr);

            if (b2cPrice > 0 && 1 == item.getB2c()){
                helper.setText(R.id.tvPrice2Hint, "求购价");
                helper.setText(R.id.tvPrice2, "¥" + b2cPrice);
            } else {
                helper.setText(R.id.tvPrice2Hint, "起拍价");
                String userPriceMsg;
                if (userPrice > 0){
                    userPriceMsg = "¥" + userPrice;
                } else {
                    userPriceMsg = noPriceText;
                }
                helper.setText(R.id.tvPrice2, userPriceMsg);
            }

        } else {
            // Other statuses show the last two collected prices. For example, publish 900,
            // reference 850 and settled 820 give size 3, so cell 1 is the reference 850 and cell 2
            // is the settled 820.
            int size = priceList.size();
            if (size >= 2){
                helper.setText(R.id.tvPrice2Hint, priceHintList.get(size - 1));
                helper.setText(R.id.tvPrice2, priceList.get(size - 1));
                helper.setText(R.id.tvPrice1Hint, priceHintList.get(size - 2));
                helper.setText(R.id.tvPrice1, priceList.get(size - 2));
            } else {
                // With one entry, cell 1 shows it and cell 2 shows the placeholder. With none,
                // both cells show the placeholder under the reference label.
                helper.setText(R.id.tvPrice1Hint, size == 1 ? priceHintList.get(0) : referpriceMsg);
                helper.setText(R.id.tvPrice1, size == 1 ? priceList.get(0) : noPriceText);
                helper.setText(R.id.tvPrice2Hint, referpriceMsg);
                helper.setText(R.id.tvPrice2, noPriceText);
            }
        }

        int userpricetype = item.getUserpricetype();
        // Price type 4 turns on the max-price tip. Both tip icons are registered as click targets,
        // because which one is visible depends on status.
        if (userpricetype == 4){
            showOrHideMaxPriceTip(helper, true,goodStatus);
            helper.addOnClickListener(R.id.ivMaxPriceTip, R.id.ivMaxPriceTip0);
        }else {
            showOrHideMaxPriceTip(helper, false, goodStatus);
        }

        //已结算---加个结算金额
        if (goodStatus == 8){
            helper.setVisible(R.id.price3Layout, true);
            //结算金额=成交价-服务费
            String serviceamount = item.getServiceamount();
            double servicePriceD = 0;
            if (!StringUtils.isNullOrEmpty(serviceamount)){
                servicePriceD = Double.parseDouble(StringUtils.fomatMoneyDecimal(serviceamount));
            }
            double finalPriceD = endPrice - servicePriceD;
            if (finalPriceD > 0){
                helper.setText(R.id.tvBasePriceHint, "结算金额");
                helper.setText(R.id.tvBasePrice, "¥" + DoubleUtil.getDoubleStr(finalPriceD));
            } else {
                helper.setText(R.id.tvBasePrice, "¥--");
            }
        } else {
            helper.setVisible(R.id.price3Layout, false);
        }

    }

    /**
     * 显示或隐藏最高价提示；状态12和8时使用第二组提示控件
     */
    private void showOrHideMaxPriceTip(BaseViewHolder helper, boolean show, int goodStatus) {
        // When show is true, exactly one of the two tip sets is visible; when false, both are
        // gone. This keeps a tip from an earlier item off this row.
        if (show) {
            if (12 == goodStatus || 8 == goodStatus) {
                helper.setVisible(R.id.tvMaxPriceHint0, true);
                helper.setVisible(R.id.ivMaxPriceTip0, true);
                helper.setGone(R.id.tvMaxPriceHint, false);
                helper.setGone(R.id.ivMaxPriceTip, false);
            } else {
                helper.setVisible(R.id.tvMaxPriceHint, true);
                helper.setVisible(R.id.ivMaxPriceTip, true);
                helper.setGone(R.id.tvMaxPriceHint0, false);
                helper.setGone(R.id.ivMaxPriceTip0, false);
            }
        } else {
            helper.setGone(R.id.tvMaxPriceHint, false);
            helper.setGone(R.id.ivMaxPriceTip, false);
            helper.setGone(R.id.tvMaxPriceHint0, false);
            helper.setGone(R.id.ivMaxPriceTip0, false);
        }
    }

    private boolean showObtain(int isObtained){
        return isObtained == 1 || isObtained == 20 || isObtained == 21;
    }
}
