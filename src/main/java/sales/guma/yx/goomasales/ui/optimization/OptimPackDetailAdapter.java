/*
 * Binds one MatchPriceBean per row of a pack-detail list by toggling the visibility, text and
 * colours of fixed views in the row layout. convert reads the item's user price, status, level
 * label, SKU name and pipe-separated tags, and uses them to choose between a "bid" look and a
 * "change price" look. The helper addView fills the tag strip. Two adapter-wide settings, the
 * history flag and the status field, are set from outside and read on every bind, so a change
 * reaches only rows bound after it.
 */
package sales.guma.yx.goomasales.ui.optimization;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class OptimPackDetailAdapter extends BaseQuickAdapter<MatchPriceBean, BaseViewHolder> {

    private boolean isHistoryPack;

    public boolean isHistoryPack() {
        return isHistoryPack;
    }

    /**
     * True hides tvChangePrice and shows the per-item status flag instead.
     */
    public void setHistoryPack(boolean historyPack) {
        isHistoryPack = historyPack;
    }

    public OptimPackDetailAdapter(int layoutResId, List<MatchPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPriceBean item) {
        helper.setVisible(R.id.rlCommon,true);
        // The user price must parse as a whole number: Integer.parseInt throws
        // NumberFormatException on null, empty or decimal text such as "12.5". A positive value
        // means the user has already bid on this item.
        int price = Integer.parseInt(item.getUserprice());
        // Outside history mode the history flag is hidden. The adapter-wide status field, not the
        // item's own status, decides the change-price button: status 2 shows it, and any other
        // value removes it.
        if(!isHistoryPack){
            helper.setGone(R.id.ivHistoryPackFlag,false);
            if(2 == status)
                helper.setVisible(R.id.tvChangePrice,true);
            else
                helper.setGone(R.id.tvChangePrice,false);
        }else{
            helper.setGone(R.id.tvChangePrice,false);
            // In history mode the item's own status picks the flag image: 2 and 3 each get their
            // own icon, and any other value hides the flag.
            int status = item.getStatus();
            if(status==2){
                helper.setVisible(R.id.ivHistoryPackFlag,true);
                helper.setImageResource(R.id.ivHistoryPackFlag,R.mipmap.pack_over);
            }else if(status==3){
                helper.setVisible(R.id.ivHistoryPackFlag,true);
                helper.setImageResource(R.id.ivHistoryPackFlag,R.mipmap.pack_next);
            }else{
                helper.setGone(R.id.ivHistoryPackFlag,false);
            }
        }
        TextView tvLable = helper.getView(R.id.tvLable);
        String levellable = item.getLevellable();
        // Already bid (price > 0): the plain start-price and level-tag views are hidden, and the
        // other start-price text is shown, followed by ", 用户出价¥" and the bid. The button reads 改价
        // in blue. Otherwise the button reads 出价 in yellow and only the start price shows. Rows
        // are recycled, so each branch sets every affected view.
        if(price >0){
            helper.setGone(R.id.tvLable,false);
            helper.setGone(R.id.tvStartPrice,false);
            helper.setVisible(R.id.tvStartPrice1,true);
            helper.setVisible(R.id.ivYiChuJia,true);
            helper.setVisible(R.id.tvPrice,true);
            helper.setText(R.id.tvStartPrice1, "¥" + item.getPrice() + "起");
            helper.setText(R.id.tvPrice,", 用户出价¥" + item.getUserprice());
            helper.setText(R.id.tvChangePrice,"改价");
            helper.setTextColor(R.id.tvChangePrice,mContext.getResources().getColor(R.color.blue_bg));
            helper.setBackgroundRes(R.id.tvChangePrice,R.drawable.shape_frame_blue_radis16);
        }else{
            helper.setVisible(R.id.tvLable,true);
            helper.setVisible(R.id.tvStartPrice,true);
            helper.setGone(R.id.tvStartPrice1,false);
            helper.setGone(R.id.ivYiChuJia,false);
            helper.setText(R.id.tvChangePrice,"出价");
            helper.setGone(R.id.tvPrice,false);
            helper.setText(R.id.tvStartPrice, "¥" + item.getPrice() + "起");
            helper.setTextColor(R.id.tvChangePrice,mContext.getResources().getColor(R.color.yellow1));
            helper.setBackgroundRes(R.id.tvChangePrice,R.drawable.shape_frame_yellow_radis16);
        }
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvName, item.getModelname());
        String skuname = item.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuname)){
            // Each comma becomes two spaces, so "128G,Black" shows as "128G  Black".
            skuname=skuname.replace(",","  ");
            helper.setText(R.id.tvSkuName,skuname);
        }else{
            helper.setText(R.id.tvSkuName,"");
        }
        String lables = item.getLables();
        if(!StringUtils.isNullOrEmpty(lables)){
            FlexboxLayout flexboxLayout=helper.getView(R.id.flexboxLayout);
            // split takes a regex, so the pipe is escaped to split on a literal "|". For example,
            // "A|B|C" gives three tags.
            String[] bjkLableArray= lables.split("\\|");
            addView(bjkLableArray,flexboxLayout);
        }else{
            // The strip is cleared even when there are no tags, so a recycled row does not keep
            // the previous item's tags.
            FlexboxLayout emptyFlexbox=helper.getView(R.id.flexboxLayout);
            emptyFlexbox.removeAllViews();
        }

        // The hint and question icon start hidden, and each case shows what it needs. The title
        // stays 商家质检 except in the 官方质检 case, which gets a black background and no hint; every
        // other case gets red. tvLable itself is made visible only in the no-bid branch above, so
        // in the bid branch these settings land on a hidden view.
        if(!StringUtils.isNullOrEmpty(levellable)){
            helper.setGone(R.id.tvLableHint,false);
            helper.setGone(R.id.ivQuestionTip,false);
            String title="商家质检";
            if(levellable.contains("商家质检")){
                helper.setVisible(R.id.tvLableHint,true);
                // For the label "商家质检 A" the split yields two tokens, and the hint shows "A", the
                // last one.
                String[] lableStr = levellable.split(" ");
                if(lableStr.length>=2){
                    helper.setText(R.id.tvLableHint, lableStr[lableStr.length - 1]);
                }
                tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
            }else if(levellable.contains("官方质检")){
                title="官方质检";
                tvLable.setBackgroundResource(R.drawable.shape_black_radis4);
            }else if(levellable.contains("新手期")){
                helper.setVisible(R.id.tvLableHint,true);
                helper.setText(R.id.tvLableHint, "新手期");
                tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
                helper.setVisible(R.id.ivQuestionTip,true);
            }else{
                helper.setVisible(R.id.tvLableHint,true);
                helper.setText(R.id.tvLableHint, "暂无评级");
                tvLable.setBackgroundResource(R.drawable.shape_red_radis4);
                helper.setVisible(R.id.ivQuestionTip,true);
            }
            int cWhite = mContext.getResources().getColor(R.color.white);
            tvLable.setText(title);
            tvLable.setTextColor(cWhite);
        }else{
            // With no level label, the tag, hint and question icon are all hidden.
            helper.setGone(R.id.tvLable,false);
            helper.setGone(R.id.tvLableHint,false);
            helper.setGone(R.id.ivQuestionTip,false);
        }
        // These child clicks reach the adapter's item-child click listener, which gets the view id
        // and uses it to tell the price button from the row.
        helper.addOnClickListener(R.id.tvChangePrice);
        helper.addOnClickListener(R.id.rlCommon);

    }

    /**
     * Written only through setStatus and read only in the non-history branch of convert.
     */
    private int status;
    /**
     * Rebuilds the tag strip from scratch, capped at four tags; with six tags only the first four
     * appear. The first tag gets dark text on a yellow fill, and later ones get red text in a red
     * frame.
     */
    private void addView(String[] bjkLableArray, FlexboxLayout flexboxLayout) {

        flexboxLayout.removeAllViews();
        int len=bjkLableArray.length;
        len=len<=4?len:4;
        for(int i=0;i<len;i++){
            // Inflated with a null parent, so the tag layout's root layout params are not applied,
            // and the FlexboxLayout assigns its defaults on addView.
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_lable_bjk,null,false);
            TextView tvName=view.findViewById(R.id.tvLableName);
            tvName.setText(bjkLableArray[i]);
            if(i==0){
                tvName.setTextColor(mContext.getResources().getColor(R.color.tc333));
                tvName.setBackgroundResource(R.drawable.shape_yellow_radis4);
            }else{
                tvName.setTextColor(mContext.getResources().getColor(R.color.exact_red));
                tvName.setBackgroundResource(R.drawable.shape_red_frame_radis4);
            }
            flexboxLayout.addView(view);
        }
    }

    /**
     * Nothing is refreshed here. Rows already on screen keep their old button state until they are
     * bound again.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
