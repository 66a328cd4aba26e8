/*
 * Binds each fixed-price listing row: the price with its currency sign, an optional struck-through
 * first price, a cart or delete icon, a quality label with sku text, a flexbox of pipe-separated
 * tags and an optional seller-rating footer. convert does the full bind. The payload overload of
 * onBindViewHolder refreshes only the right-hand icon, and the caller passes the goods id as the
 * first payload. Both paths pick that icon from the shared AppContext goodsidList. Clicks on the
 * row, that icon and the question tip go to the base adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.fixedprice.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.FixedPriceBean;
import sales.guma.yx.goomasales.bean.Level;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.ui.packutils.PackStyleUtil;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

public class FixedPriceListAdapter extends BaseQuickAdapter<FixedPriceBean, BaseViewHolder> {
    public FixedPriceListAdapter(int layoutResId, @Nullable List<FixedPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FixedPriceBean bean) {
        baseViewHolder.setText(R.id.tvLevel, bean.getLevelcode());
        baseViewHolder.setText(R.id.tvName, bean.getModelname());
        String price = bean.getPrice();
        TextView tvPrice = baseViewHolder.getView(R.id.tvPrice);
        // The currency sign is drawn at size 9 and the amount at 18; the true flag in
        // SpanUtils.setFontSize makes both sizes sp.
        SpanUtils.with(tvPrice)
                .append("¥")
                .setFontSize(9, true)
                .append(price)
                .setFontSize(18, true)
                .create();
        TextView tvFirstPrice = baseViewHolder.getView(R.id.tvFirstPrice);
        String firstprice = bean.getFirstprice();
        // The first price shows only for bargain items (isbargain 1) whose price text differs from
        // it: price "899" with firstprice "999" shows a struck "¥999", while equal strings hide
        // the view. price must not be null here, since equals is called on it.
        if (1 == bean.getIsbargain() && !price.equals(firstprice)) {
            tvFirstPrice.setVisibility(View.VISIBLE);
            tvFirstPrice.setText("¥" + firstprice);
            // OR-ing in the strike-through flag keeps the paint's other flags, such as
            // anti-aliasing.
            tvFirstPrice.getPaint().setFlags(tvFirstPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvFirstPrice.setVisibility(View.GONE);
        }
        String goodsid = bean.getGoodsid();
        // A goods id already in goodsidList gets the delete icon and any other id gets the cart
        // icon; the payload path in onBindViewHolder repeats this exact check.
        if (AppContext.getInstance().goodsidList.contains(goodsid)) {
            baseViewHolder.setImageResource(R.id.ivRight, R.mipmap.list_delete);
        } else {
            baseViewHolder.setImageResource(R.id.ivRight, R.mipmap.list_shopping_car);
        }
        TextView tvSkuName = baseViewHolder.getView(R.id.tvSkuName);
        String skuName = bean.getSkuname();
        // Commas become two spaces, so "128G,Black" is shown as "128G  Black"; a null or empty sku
        // name becomes "" so the later setText never gets null.
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
        } else {
            skuName = "";
        }
        //标签
        TextView tvLable = baseViewHolder.getView(R.id.tvLable);
        String levelLable = bean.getLevellable();
        if (StringUtils.isNullOrEmpty(levelLable)) {
            tvLable.setVisibility(View.GONE);
            tvSkuName.setText(skuName);
        } else {
            //官方质检、官方授权质检、非拆质检保持原标签，其余显示为商家质检
            if (levelLable.contains("商家质检")) {
                levelLable = "商家质检";
            } else if (!levelLable.contains("官方质检") && !levelLable.contains("官方授权质检") && !levelLable.contains("非拆质检")) {
                if (levelLable.contains("新手期")) {
                    levelLable = "商家质检";
                } else {
                    levelLable = "商家质检";
                }
            }
            tvLable.setVisibility(View.VISIBLE);
            PackStyleUtil.setLabelTextAndBg(levelLable, tvLable);
            // The sku text is only passed on when a label exists; with no label, tvSkuName is set
            // directly above.
            calculateTag(tvLable, tvSkuName, skuName);
        }
        //隐藏质检提示
        baseViewHolder.setGone(R.id.tvLableHint,false);
        baseViewHolder.setGone(R.id.ivQuestionTip,false);
        //flexlayout标签
        FlexboxLayout flexlayout = baseViewHolder.getView(R.id.flexlayout);
        String labels = bean.getLabels();
        if (StringUtils.isNullOrEmpty(labels)) {
            flexlayout.setVisibility(View.GONE);
        } else {
            // split takes a regex, so the pipe is escaped to match it literally. "A|B||C" yields
            // A, B, "" and C, and addView skips the empty piece.
            String[] strArray = labels.split("\\|");
            addView(Arrays.asList(strArray), flexlayout);
            flexlayout.setVisibility(View.VISIBLE);
        }
        //底部
        Level level = bean.getLevel();
        if (level == null) {
            // In this adapter's setGone the boolean is the visibility, so false hides the whole
            // rating footer when the bean has no Level.
            baseViewHolder.setGone(R.id.rateLayout, false);
        } else {
            baseViewHolder.setVisible(R.id.rateLayout, true);
            // The return rate is shown as an upper bound and the delivery rate as a lower bound;
            // returnrate 2 and deliveryrate 98 display "≤2%" and "≥98%".
            baseViewHolder.setText(R.id.tvRate, level.level + "星卖家：");
            RatingBarView ratingBar = baseViewHolder.getView(R.id.ratingBar);
            ratingBar.setRating(level.level);
            ratingBar.setStarClickable(false);
            baseViewHolder.setText(R.id.tvAfterSaleRate, "≤" + level.returnrate + "%");
            baseViewHolder.setText(R.id.tvShipperRate, "≥" + level.deliveryrate + "%");
        }
        baseViewHolder.addOnClickListener(R.id.item_layout);
        baseViewHolder.addOnClickListener(R.id.ivRight);
        baseViewHolder.addOnClickListener(R.id.ivQuestionTip);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full rebind through the two-argument overload, which ends in
        // convert. Otherwise only payloads.get(0) is read and cast to String, so callers must pass
        // the goods id as a String.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //局部刷新购物车图标
            String goodsid = (String) payloads.get(0);
            if (AppContext.getInstance().goodsidList.contains(goodsid)) {
                holder.setImageResource(R.id.ivRight, R.mipmap.list_delete);
            } else {
                holder.setImageResource(R.id.ivRight, R.mipmap.list_shopping_car);
            }
        }
    }

    private void addView(List<String> propList, FlexboxLayout flexboxLayout) {
        // Rows are recycled, so old tags are removed first; without this a reused row would keep
        // the previous item's tags and add the new ones after them.
        flexboxLayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            String text = propList.get(i);
            if (!StringUtils.isNullOrEmpty(text)){
                TextView tvName = new TextView(mContext);
                tvName.setTextColor(Color.WHITE);
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tvName.setBackgroundResource(R.drawable.shape_frame_yellow_radis4);
                tvName.setText(text);
                // The same 4dp value serves as horizontal padding and as the top and right margins
                // between tags.
                int margin = DensityUtils.dp2px(mContext, 4);
                tvName.setPadding(margin, 0, margin, 0);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = margin;
                layoutParams.rightMargin = margin;
                flexboxLayout.addView(tvName, layoutParams);
            }
        }
    }

    /**
     * Posting to the label's queue makes PackStyleUtil.setLableAndSkuNames run after the label has
     * been laid out with the text and background just set by setLabelTextAndBg.
     */
    private void calculateTag(TextView tvLabel, TextView tvSkuName, String skuNames) {
        tvLabel.post(new Runnable() {
            @Override
            public void run() {
                //筛选标签
                PackStyleUtil.setLableAndSkuNames(tvLabel, tvSkuName, skuNames);
            }
        });
    }
}
