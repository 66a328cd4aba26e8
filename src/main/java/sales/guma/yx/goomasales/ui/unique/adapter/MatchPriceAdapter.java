/*
 * Renders priced offer rows. Whether userprice parses above zero picks between an already-bid
 * layout and a first-bid layout for the row. The levellable text picks the quality badge's name,
 * colour and hint by substring, and a '|'-separated tag string fills a flexbox with at most four
 * tags. The host sets status through setStatus to show or hide the price button, and receives
 * clicks on the button, the row and the question icon as child clicks.
 */
package sales.guma.yx.goomasales.ui.unique.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MatchPriceAdapter extends BaseQuickAdapter<MatchPriceBean,
        BaseViewHolder> {
    /**
     * Starts at 0, so the price button stays gone until setStatus(2); the value is read on each
     * bind and is not applied to rows already bound until they are rebound.
     */
    private int status;


    public MatchPriceAdapter(int layoutResId, List<MatchPriceBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPriceBean item) {
        String userprice = item.getUserprice();
        // A null or empty userprice counts as 0 and gets the first-bid layout.
        int price = 0;
        if (!StringUtils.isNullOrEmpty(userprice)) {
            price = Integer.parseInt(userprice);
        }
        if (2 == status) {
            helper.setVisible(R.id.tvChangePrice, true);
        } else {
            helper.setGone(R.id.tvChangePrice, false);
        }
        // A positive bid hides the badge and plain start price, and shows the start price next to
        // the user's bid with a blue button style.
        if (price > 0) {
            helper.setGone(R.id.tvLable, false);
            helper.setGone(R.id.tvStartPrice, false);
            helper.setVisible(R.id.tvStartPrice1, true);
            helper.setVisible(R.id.ivYiChuJia, true);
            helper.setVisible(R.id.tvPrice, true);
            helper.setText(R.id.tvStartPrice1, "¥" + item.getPrice() + "起");
            helper.setText(R.id.tvPrice, ", 用户出价¥" + userprice);
            helper.setText(R.id.tvChangePrice, "改价");
            helper.setTextColor(R.id.tvChangePrice, mContext.getResources().getColor(R.color
                    .blue_bg));
            helper.setBackgroundRes(R.id.tvChangePrice, R.drawable.shape_frame_blue_radis16);
        } else {
            helper.setVisible(R.id.tvLable, true);
            helper.setVisible(R.id.tvStartPrice, true);
            helper.setGone(R.id.tvStartPrice1, false);
            helper.setGone(R.id.ivYiChuJia, false);
            helper.setText(R.id.tvChangePrice, "出价");
            helper.setGone(R.id.tvPrice, false);
            helper.setText(R.id.tvStartPrice, "¥" + item.getPrice() + "起");
            helper.setTextColor(R.id.tvChangePrice, mContext.getResources().getColor(R
                    .color.yellow1));
            helper.setBackgroundRes(R.id.tvChangePrice, R.drawable.shape_frame_yellow_radis16);
        }

        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvName, item.getModelname());
        String skuName = item.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Commas become two spaces, so "64G,Black" shows as "64G  Black".
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
        } else {
            helper.setText(R.id.tvSkuName, "");
        }

        String levelLable = item.getLevellable();
        TextView tvLable = helper.getView(R.id.tvLable);

        int cWhite = mContext.getResources().getColor(R.color.white);
        // The badge text defaults to the first label name, and the substring checks run in order,
        // so the first match decides name, colour and hint.
        if (!StringUtils.isNullOrEmpty(levelLable)) {
            helper.setGone(R.id.tvLableHint, false);
            helper.setGone(R.id.ivQuestionTip, false);
            String labelName = "商家质检";
            if (levelLable.contains("商家质检")) {
                helper.setVisible(R.id.tvLableHint, true);
                // The hint is the last space-separated token, shown only when there are at least
                // two tokens; "A B C" shows C.
                String[] split = levelLable.split(" ");
                if (split.length >= 2) {
                    helper.setText(R.id.tvLableHint, split[split.length - 1]);
                }
                tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
            } else if(levelLable.contains("官方质检")){

                labelName = "官方质检";
                tvLable.setBackgroundResource(R.drawable.shape_black_radis4);
            }else if(levelLable.contains("非拆质检")){

                labelName = "非拆质检";
                tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
            } else if (levelLable.contains("新手期")) {
                helper.setVisible(R.id.tvLableHint, true);
                helper.setText(R.id.tvLableHint, "新手期");
                tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
                helper.setVisible(R.id.ivQuestionTip, true);
            } else {
                helper.setVisible(R.id.tvLableHint, true);
                helper.setText(R.id.tvLableHint, "暂无评级");
                tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
                helper.setVisible(R.id.ivQuestionTip, true);
            }
            tvLable.setText(labelName);
            tvLable.setTextColor(cWhite);

        } else {
            helper.setGone(R.id.tvLable, false);
            helper.setGone(R.id.tvLableHint, false);
            helper.setGone(R.id.ivQuestionTip, false);
        }

        //packtype 为 5 时隐藏标签
        int packtype = item.getPacktype();
        // Packtype 5 hides the tag row; other packtypes rebuild it on each bind.
        if (packtype == 5) {
            helper.setGone(R.id.flexboxLayout, false);
        } else {
            helper.setVisible(R.id.flexboxLayout, true);
            String bjkLables = item.getLables();
            if (!StringUtils.isNullOrEmpty(bjkLables)) {
                // split takes a regex, so the pipe is escaped; "a|b|c" gives three tags.
                String[] bjkLableArray = bjkLables.split("\\|");
                addView(bjkLableArray, helper.getView(R.id.flexboxLayout));
            } else {
                ((ViewGroup) helper.getView(R.id.flexboxLayout)).removeAllViews();
            }
        }

        helper.addOnClickListener(R.id.tvChangePrice);
        helper.addOnClickListener(R.id.rlMatch);
        helper.addOnClickListener(R.id.ivQuestionTip);
    }

    /**
     * 状态为 2 时显示改价/出价按钮
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Clears the flexbox first because view holders are recycled, then adds at most four tags; six
     * tags show the first four, styled yellow for the first and red-framed for the rest.
     */
    private void addView(String[] bjkLableArray, FlexboxLayout flexboxLayout) {
        flexboxLayout.removeAllViews();
        int size = bjkLableArray.length;
        size = size <= 4 ? size : 4;
        for (int i = 0; i < size; i++) {
            // Inflated with no parent, so the tag gets default layout params when the flexbox adds
            // it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lable_bjk,
                    null, false);
            TextView tvName = view.findViewById(R.id.tvLableName);
            tvName.setText(bjkLableArray[i]);
            if (i == 0) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.tc333));
                tvName.setBackgroundResource(R.drawable.shape_yellow_radis4);
            } else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.exact_red));
                tvName.setBackgroundResource(R.drawable.shape_red_frame_radis4);
            }
            flexboxLayout.addView(view);
        }
    }

}
