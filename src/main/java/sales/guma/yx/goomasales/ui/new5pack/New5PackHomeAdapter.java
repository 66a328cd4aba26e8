/*
 * Binds each MatchPriceBean to one list row. The bid or change-price button style comes from the
 * user's own price, and the current highest bid is shown only when it is positive. The starting
 * price is built from spans, and the raw level label is turned into one of a few label styles with
 * an optional hint and question icon. The status field, set from outside and read at each bind,
 * only decides whether the price button is shown; the button and the row body are registered as
 * child clicks.
 */
package sales.guma.yx.goomasales.ui.new5pack;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.ui.packutils.PackStyleUtil;
import sales.guma.yx.goomasales.utils.StringUtils;

public class New5PackHomeAdapter extends BaseQuickAdapter<MatchPriceBean, BaseViewHolder> {

    /**
     * 为 2 时显示出价/改价按钮
     */
    private int status;

    public New5PackHomeAdapter(int layoutResId, List<MatchPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPriceBean item) {
        String userprice = item.getUserprice();
        // A null or empty user price counts as 0, the not-yet-bid state; otherwise the string must
        // parse as an integer, e.g. "300" gives 300 and the button reads 改价.
        int price = 0;
        if (!StringUtils.isNullOrEmpty(userprice)) {
            price = Integer.parseInt(userprice);
        }
        // Any status other than 2 sets the button GONE, so it takes no space; the styling below
        // still runs either way.
        if (2 == status) {
            helper.setVisible(R.id.tvChangePrice, true);
        } else {
            helper.setGone(R.id.tvChangePrice, false);
        }
        Resources resources = mContext.getResources();
        if (price > 0) {
            helper.setVisible(R.id.ivYiChuJia, true);
            helper.setText(R.id.tvChangePrice, "改价");
            helper.setTextColor(R.id.tvChangePrice, resources.getColor(R.color.light_yellow2));
            helper.setBackgroundRes(R.id.tvChangePrice, R.drawable.shape_white_yellow_gradient_radis2);
        } else {
            helper.setGone(R.id.ivYiChuJia, false);
            helper.setText(R.id.tvChangePrice, "出价");
            helper.setTextColor(R.id.tvChangePrice, resources.getColor(R.color.white));
            helper.setBackgroundRes(R.id.tvChangePrice, R.drawable.shape_yellow_gradient_radis2);
        }
        String maxPrice = item.getMaxquoteprice();
        // The highest bid is compared as a double, so "0" or "0.00" hides the line, while "250.5"
        // shows it with the raw string, as 当前最高出价：¥250.5.
        if (!StringUtils.isNullOrEmpty(maxPrice) && Double.parseDouble(maxPrice) > 0) {
            helper.setVisible(R.id.llChuJia, true);
            helper.setText(R.id.tvMaxPrice, "当前最高出价：¥" + maxPrice);
        } else {
            helper.setGone(R.id.llChuJia, false);
        }
        //¥ 100 起拍
        int c333 = resources.getColor(R.color.tc333);
        // Three spans with sizes in dp: a 9 bold ¥, the price at 18 bold, then " 起拍" at 10 in
        // grey, so a price of "100" reads ¥100 起拍.
        SpanUtils.with((TextView) helper.getView(R.id.tvQiPaiPrice))
                .append("¥")
                .setFontSize(9, true)
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .setForegroundColor(c333)
                .append(item.getPrice())
                .setFontSize(18, true)
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .setForegroundColor(c333)
                .append(" 起拍")
                .setFontSize(10, true)
                .setForegroundColor(Color.parseColor("#666666"))
                .create();

        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvName, item.getModelname());
        String skuName = item.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuName)){
            // Commas become two spaces, e.g. "8G,128G" shows as "8G  128G"; a missing name becomes
            // an empty string.
            skuName = skuName.replace(",","  ");
        }else {
            skuName="";
        }
        helper.setText(R.id.tvSkuName, skuName);

        // Hint and question icon are reset to gone on every bind so a recycled row does not keep
        // them from an earlier item; only the branches below show them again.
        helper.setGone(R.id.tvLableHint, false);
        helper.setGone(R.id.ivQuestionTip, false);
        TextView tvLable = (TextView) helper.getView(R.id.tvLable);
        String levelLable = item.getLevellable();
        if (StringUtils.isNullOrEmpty(levelLable)) {
            helper.setGone(R.id.tvLable, false);
            //因为没有标签，这个地方不需要对颜色进行处理
            helper.setText(R.id.tvSkuName, skuName);
        } else {
            helper.setVisible(R.id.tvLable, true);
            // 商家质检 is tested first, and its hint is the last space-separated word, e.g. "商家质检 A"
            // shows hint A, while a one-word label leaves the hint empty.
            if (levelLable.contains("商家质检")) {
                helper.setVisible(R.id.tvLableHint, true);
                String[] split = levelLable.split(" ");
                if (split.length >= 2) {
                    helper.setText(R.id.tvLableHint, split[split.length - 1]);
                } else {
                    helper.setText(R.id.tvLableHint, "");
                }
                levelLable="商家质检";
            } else if (levelLable.contains("官方质检")||levelLable.contains("官方授权质检")||levelLable.contains("非拆质检")) {
                //官方类标签保持原文
            }  else if (levelLable.contains("新手期")) {
                // 新手期 and any other unrecognised label are both shown as 商家质检, differing only in
                // the hint text; official labels keep their own text and get no hint.
                levelLable="商家质检";
                helper.setVisible(R.id.tvLableHint, true);
                helper.setText(R.id.tvLableHint, "新手期");
                helper.setVisible(R.id.ivQuestionTip, true);
            }else {
                levelLable="商家质检";
                helper.setVisible(R.id.tvLableHint, true);
                helper.setText(R.id.tvLableHint, "暂无评级");
                helper.setVisible(R.id.ivQuestionTip, true);
            }
            tvLable.setVisibility(View.VISIBLE);
            PackStyleUtil.setLabelTextAndBg(levelLable,tvLable);
            // Sizing the sku text against the label is posted to the label view's queue, so it
            // runs after this bind returns rather than during it.
            calculateTag(tvLable, (TextView) helper.getView(R.id.tvSkuName), skuName);
        }
        helper.addOnClickListener(R.id.tvChangePrice);
        helper.addOnClickListener(R.id.rlCommon);
    }

    /**
     * Only stored; rows already on screen keep their button state until they are bound again.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    private void calculateTag(TextView tvLabel, TextView tvSkuName,String skuNames) {
        tvLabel.post(new Runnable() {
            @Override
            public void run() {
                PackStyleUtil.setLableAndSkuNames(tvLabel,tvSkuName,skuNames);
            }
        });
    }
}
