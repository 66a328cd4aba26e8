/*
 * Binds each MatchPriceBean in a bid list to one row: the user's own bid, the starting price, an
 * optional discount badge for pack types 18 and 19, a normalized quality label beside the SKU
 * text, and the seller's rating block. Three adapter-wide flags are set from outside and read on
 * every bind, so changing one affects rows bound afterwards. A userprice above zero turns the
 * action button from the bid style into the price-change style and hides the struck-through
 * reference price. Arranging the label and the SKU text is put off to a one-shot pre-draw
 * listener, so PackStyleUtil runs after the label has been laid out.
 */
package sales.guma.yx.goomasales.ui.new_pack_normal;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.Level;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.ui.packutils.PackStyleUtil;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

public class NewPackNormalListAdapter extends BaseQuickAdapter<MatchPriceBean, BaseViewHolder> {

    /**
     * When true, rows of pack types 18 and 19 skip the discount badge and the reference price and
     * get the plain white background, the same as every other pack type.
     */
    private boolean isFlashPack;
    /**
     * Read on each bind to show or remove tvRecomentHint on every row.
     */
    private boolean isShowRecomendTag;
    /**
     * Only the value 2 makes the tvChangePrice button visible. Any other value, including the
     * default 0, removes it from the layout.
     */
    private int status;

    public boolean isFlashPack() {
        return isFlashPack;
    }

    public void setFlashPack(boolean flashPack) {
        isFlashPack = flashPack;
    }

    /**
     * 是否显示推荐标签
     */
    public void setShowRecomendTag(boolean showRecomendTag) {
        isShowRecomendTag = showRecomendTag;
    }

    public boolean isShowRecomendTag() {
        return isShowRecomendTag;
    }

    public NewPackNormalListAdapter(int layoutResId, List<MatchPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPriceBean item) {

        // userprice must be an integer string. Null, empty or decimal text makes parseInt throw
        // NumberFormatException, and the bind fails. A value above zero counts as the user's
        // existing bid.
        int price = Integer.parseInt(item.getUserprice());
        //调整状态是改价
        if (2 == status) {
            helper.setVisible(R.id.tvChangePrice, true);
        } else {
            // setGone with false sets GONE, so the button takes no space. setVisible(true) in the
            // other branch only restores VISIBLE.
            helper.setGone(R.id.tvChangePrice, false);
        }

        Resources resources = mContext.getResources();
        int c333 = resources.getColor(R.color.tc333);

        // ivYiChuJia is hidden on every row, whatever the item holds.
        helper.setGone(R.id.ivYiChuJia, false);
        if (item.getIsfreebuyservicefee() == 1) {
            helper.setVisible(R.id.tvIconMian, true);
        } else {
            helper.setGone(R.id.tvIconMian, false);
        }

        // A positive bid appears in tvDanJia as ¥ + amount + '我的出价', and the button becomes the
        // outlined '改价' style. Zero or below hides the bid and shows the filled '出价' button. Both
        // branches set text, colour and background, so a recycled row never keeps the other state.
        if (price > 0) {
            helper.setVisible(R.id.tvDanJia, true);
            helper.setText(R.id.tvChangePrice, "改价");
            helper.setTextColor(R.id.tvChangePrice, resources.getColor(R.color.light_yellow2));
            helper.setBackgroundRes(R.id.tvChangePrice, R.drawable.shape_frame_yellow3_radis2);
            SpanUtils.with((TextView) helper.getView(R.id.tvDanJia)).append("¥")
                    .setFontSize(9, true)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .setForegroundColor(c333)
                    .append(String.valueOf(price))
                    .setFontSize(18, true)
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .setForegroundColor(c333)
                    .append(" 我的出价")
                    .setFontSize(10, true)
                    .setForegroundColor(Color.parseColor("#666666")).create();
        } else {
            helper.setGone(R.id.tvDanJia, false);
            helper.setText(R.id.tvChangePrice, "出价");
            helper.setTextColor(R.id.tvChangePrice, resources.getColor(R.color.white));
            helper.setBackgroundRes(R.id.tvChangePrice, R.drawable.shape_yellow_gradient_radis2);
        }

        // The starting price is appended as raw text, so getPrice() is shown exactly as received.
        // It uses the same 9/18/10 sp sizing as the bid line.
        SpanUtils.with((TextView) helper.getView(R.id.tvQiPai)).append("¥")
                .setFontSize(9, true)
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .setForegroundColor(c333)
                .append(item.getPrice())
                .setFontSize(18, true)
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .setForegroundColor(c333)
                .append(" 起拍")
                .setFontSize(10, true)
                .setForegroundColor(Color.parseColor("#666666")).create();

        //判断来源是那个包
        int packType = item.getPacktype();
        // Only pack types 19 and 18 can show a discount badge. Every other type hides both
        // discount views and uses the plain background.
        if (Integer.parseInt("19") == packType || Integer.parseInt("18") == packType) {
            if (isFlashPack) {
                helper.setGone(R.id.tvDiscount, false);
                helper.setGone(R.id.tvReference, false);
                helper.setBackgroundRes(R.id.rlCommon, R.drawable.shape_frame_wite_radis8);
            } else {
                TextView tvDiscount = helper.getView(R.id.tvDiscount);
                TextView tvReference = helper.getView(R.id.tvReference);
                String labeltype = item.getLabeltype();
                // The badge needs a non-empty labeltype that contains '特惠'. The reference price is
                // struck through only while the user has not bid.
                if (!StringUtils.isNullOrEmpty(labeltype) && labeltype.contains("特惠")) {
                    if (price > 0) {
                        tvReference.setVisibility(View.GONE);
                    } else {
                        tvReference.setVisibility(View.VISIBLE);
                        SpanUtils.with(tvReference).append("参考价¥" + item.getReferenceprice()).setStrikethrough().create();
                    }


                    BigDecimal startPriceBig = new BigDecimal(item.getPrice());
                    BigDecimal big10 = new BigDecimal(10);
                    BigDecimal newBig = startPriceBig.multiply(big10);
                    BigDecimal referenceBig = new BigDecimal(item.getReferenceprice());
                    // The discount is measured in tenths of the reference price and cut to one
                    // decimal. Price 850 against reference 1000 gives 8500/1000 = 8.5, shown as
                    // '8.5折'. 899 against 1000 gives 8.99, cut down to 8.9. Both strings must
                    // parse as numbers and the reference must be non-zero, or BigDecimal throws.
                    BigDecimal zhe = newBig.divide(referenceBig, 1, BigDecimal.ROUND_DOWN);
                    double discountD = zhe.doubleValue();
                    SpanUtils.with(tvDiscount).append("特惠 | ")
                            .setFontSize(10, true)
                            .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                            .append(String.valueOf(discountD))
                            .setFontSize(10, true)
                            .setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC))
                            .append("折")
                            .setFontSize(8, true)
                            .setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC)).create();
                    tvDiscount.setVisibility(View.VISIBLE);
                    // Discounted rows get the image background instead of the white rounded frame.
                    helper.setBackgroundRes(R.id.rlCommon, R.mipmap.item_bg_normal_pack);
                } else {
                    tvDiscount.setVisibility(View.GONE);
                    tvReference.setVisibility(View.GONE);
                    helper.setBackgroundRes(R.id.rlCommon, R.drawable.shape_frame_wite_radis8);
                }
            }
        } else {
            helper.setGone(R.id.tvDiscount, false);
            helper.setGone(R.id.tvReference, false);
            helper.setBackgroundRes(R.id.rlCommon, R.drawable.shape_frame_wite_radis8);
        }
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvName, item.getModelname());
        String skuName = item.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Comma-separated SKU attributes are shown with two spaces between them. A null or
            // empty SKU becomes an empty string.
            skuName = skuName.replace(",", "  ");
        } else {
            skuName = "";
        }
        // 标签处理start
        TextView tvLable = helper.getView(R.id.tvLable);
        String levellable = item.getLevellable();
        // The hint and the question icon are hidden on every bind, whatever the label.
        helper.setGone(R.id.tvLableHint, false);
        helper.setGone(R.id.ivQuestionTip, false);
        if (StringUtils.isNullOrEmpty(levellable)) {
            tvLable.setVisibility(View.GONE);
            // With no label, the SKU text is set directly and no pre-draw pass is queued.
            helper.setText(R.id.tvSkuName, skuName);
        } else {
            // 商家质检和新手期显示为商家质检，官方质检、官方授权质检、非拆质检保持原样
            if (levellable.contains("商家质检")) {
                levellable = "商家质检";
            } else if (levellable.contains("官方质检") || levellable.contains("官方授权质检") || levellable.contains("非拆质检")) {
                // 不用做处理
            } else if (levellable.contains("新手期")) {
                levellable = "商家质检";
            }
            // Official labels, and labels that match none of the branches, reach PackStyleUtil
            // unchanged. The '商家质检' test runs first, so a label that holds both it and an official
            // term also becomes '商家质检'.
            tvLable.setVisibility(View.VISIBLE);
            PackStyleUtil.setLabelTextAndBg(levellable, tvLable);
            //是否换行优化
            calculateTag(tvLable, helper.getView(R.id.tvSkuName), skuName);
        }
        // 标签处理end

        Level level = item.getLevel();
        // With no seller level data, the whole rating row is removed.
        if (level == null) {
            helper.setGone(R.id.rateLayout, false);
        } else {
            helper.setVisible(R.id.rateLayout, true);
            helper.setText(R.id.tvRate, level.level + "星卖家：");
            RatingBarView ratingBar = helper.getView(R.id.ratingBar);

            // The star count and the prefix text both come from level.level, and the stars cannot
            // be clicked. The return rate is shown as an upper bound and the delivery rate as a
            // lower bound, for example '≤3%' and '≥95%'.
            ratingBar.setRating(level.level);
            ratingBar.setStarClickable(false);
            helper.setText(R.id.tvAfterSaleRate, "≤" + level.returnrate + "%");
            helper.setText(R.id.tvShipperRate, "≥" + level.deliveryrate + "%");
        }
        if (isShowRecomendTag) {
            helper.setVisible(R.id.tvRecomentHint, true);
        } else {
            helper.setGone(R.id.tvRecomentHint, false);
        }


        // Taps on the button, the row container and the question icon go to the adapter's
        // item-child click listener, not the item click listener. The handler must tell them apart
        // by view id.
        helper.addOnClickListener(R.id.tvChangePrice);
        helper.addOnClickListener(R.id.rlCommon, R.id.ivQuestionTip);
    }

    /**
     * Stores the mode checked at the start of convert. Rows already on screen keep their old
     * button state until they are bound again.
     */
    public void setStatus(int status) {
        this.status =status;
    }

    /**
     * Puts off the label/SKU arrangement until the next pre-draw, so PackStyleUtil runs after the
     * label text and background set in convert have been laid out.
     */
    private void calculateTag(TextView tvLabel, TextView tvSkuName,String skuNames) {
        ViewTreeObserver viewTreeObserver = tvLabel.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                PackStyleUtil.setLableAndSkuNames(tvLabel,tvSkuName,skuNames);
                // The listener removes itself after one run, so each bind triggers the arrangement
                // once. Returning false cancels that frame's draw, and the updated views are drawn
                // on the next pass.
                tvLabel.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }
}
