/*
 * Binds each MatchPriceBean to one row of a list built on the BaseQuickAdapter library, filling in
 * shop name, model, grade, spec text, sales figures and one of two price displays. convert reads
 * the status field on every bind, so a value passed to setStatus affects only rows bound after it.
 * The user's offered price decides which price display is used. Clicks on four child views are
 * handed back through the adapter's child-click mechanism rather than handled here.
 */
package sales.guma.yx.goomasales.ui.c;

import android.text.Html;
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

public class CPackListAdapter extends BaseQuickAdapter<MatchPriceBean,BaseViewHolder> {
    /**
     * Read by convert on each bind; the price button is shown only when this equals 2 and is
     * hidden for any other value, including the default 0.
     */
    private int status ;
    public CPackListAdapter(int layoutResId, List<MatchPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPriceBean item) {
        String userprice = item.getUserprice();
        helper.setText(R.id.tvShopName, item.getShopname());

        int price = 0;
        if(!StringUtils.isNullOrEmpty(userprice)){
            // Integer.parseInt throws on non-numeric text, so userprice must be empty, null or an
            // integer string.
            price = Integer.parseInt(userprice);
        }
        if(2 == status){
            helper.setVisible(R.id.tvChangePrice,true);
        }else {
            helper.setGone(R.id.tvChangePrice,false);
        }
        // A positive offer switches the button to the blue "改价" style and shows the offer, for
        // example userprice "350" shows "用户出价：" and "¥350"; an empty or zero offer shows the
        // yellow "出价" style instead.
        if(price>0){
            helper.setText(R.id.tvChangePrice,"改价");
            helper.setTextColor(R.id.tvChangePrice,mContext.getResources().getColor(R.color.blue_bg));
            helper.setBackgroundRes(R.id.tvChangePrice,R.drawable.shape_frame_blue_radis16);
            helper.setVisible(R.id.tvPriceHint,true);
            helper.setVisible(R.id.tvPrice,true);
            helper.setText(R.id.tvPriceHint,"用户出价：");
            helper.setText(R.id.tvPrice,"¥"+price);
        }else {
            helper.setText(R.id.tvChangePrice,"出价");
            helper.setTextColor(R.id.tvChangePrice,mContext.getResources().getColor(R.color.yellow1));
            helper.setBackgroundRes(R.id.tvChangePrice,R.drawable.shape_frame_yellow_radis16);
            helper.setGone(R.id.tvPriceHint,false);
            helper.setGone(R.id.tvPrice,false);
            // With no offer, the start price is shown only when showprice is 1, using getPrice's
            // string unchanged; any other value hides both price views.
            if (item.getShowprice()==1){
                String startPrice = item.getPrice();
                helper.setVisible(R.id.tvPriceHint,true);
                helper.setVisible(R.id.tvPrice,true);
                helper.setText(R.id.tvPriceHint,"起拍价：");
                helper.setText(R.id.tvPrice,"¥"+startPrice);
            }else {
                helper.setGone(R.id.tvPriceHint,false);
                helper.setGone(R.id.tvPrice,false);
            }

        }
        helper.setText(R.id.tvSale30Num,"近30天销售量："+item.getSale30number()+"台");
        TextView tvSale30Num = helper.getView(R.id.tvSale30Num);
        TextView tvAfterSaleNum = helper.getView(R.id.tvAfterSaleNum);
        TextView tvRate = helper.getView(R.id.tvRate);

        // The sales, after-sales and rate values are wrapped in font tags so that only the figures
        // are drawn in the gold colour.
        tvSale30Num.setText(Html.fromHtml("近30天销售量："+"<font color='#D5B56A'>"+item.getSale30number()+"台"+"</font>"));
        tvAfterSaleNum.setText(Html.fromHtml("售后量："+"<font color='#D5B56A'>"+item.getReturnnumber()+"台"+"</font>"));
        tvRate.setText(Html.fromHtml("售后率："+"<font color='#D5B56A'>"+item.getReturnrate()+"</font>"));

        helper.setText(R.id.tvLevel,item.getLevelcode());
        helper.setText(R.id.tvName,item.getModelname());
        String skuName = item.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuName)){
            // Comma-separated specs become space-separated, so "128G,黑色" is shown as "128G  黑色".
            skuName = skuName.replace(",","  ");
            helper.setText(R.id.tvSkuName,skuName);
        }else {
            helper.setText(R.id.tvSkuName,"");
        }
        // These registrations only make the views report clicks; the listener that reacts to them
        // is attached by whoever owns the adapter.
        helper.addOnClickListener(R.id.tvChangePrice);
        helper.addOnClickListener(R.id.rlMatch);
        helper.addOnClickListener(R.id.ivQuestionTip);
        helper.addOnClickListener(R.id.tvShopName);
    }
    public void setStatus(int status){
        this.status = status;
    }


    /**
     * Replaces the layout's children with at most four label chips taken from the start of the
     * array. The first chip uses the yellow style and the rest use the red frame.
     */
    private void addView(String[] bjkLableArray, FlexboxLayout flexboxLayout) {
        flexboxLayout.removeAllViews();

        int size = bjkLableArray.length;
        if (size>4){
            size = 4;
        }
        for (int i = 0; i < size; i++){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lable_bjk, null, false);
            TextView tvName = view.findViewById(R.id.tvLableName);
            tvName.setText(bjkLableArray[i]);
            if (i == 0){

                tvName.setTextColor(mContext.getResources().getColor(R.color.tc333));
                tvName.setBackgroundResource(R.drawable.shape_yellow_radis4);
            }else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.exact_red));
                tvName.setBackgroundResource(R.drawable.shape_red_frame_radis4);
            }
            flexboxLayout.addView(view);
        }
    }
}
