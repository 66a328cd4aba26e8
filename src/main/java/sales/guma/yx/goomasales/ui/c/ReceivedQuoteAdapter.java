/*
 * Binds each received-quote goods item to a list row: product image, model and SKU text, level,
 * prices, bidder counts and latest quote time. The item's isshow flag and minprice decide whether
 * the accept button and the minimum deal price show, and whether the starting price is struck
 * through. Taps on the row body and on the accept button are reported through the base adapter's
 * child-click listener.
 */
package sales.guma.yx.goomasales.ui.c;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ReceiveQuoteListBean;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.videodemo.DensityUtils;

public class ReceivedQuoteAdapter extends BaseQuickAdapter<ReceiveQuoteListBean.GoodsItem, BaseViewHolder> {

    private List<CountDownTimer> list = new ArrayList<>();
    private long cTime;

    public ReceivedQuoteAdapter(int layoutResId, List<ReceiveQuoteListBean.GoodsItem> data) {
        super(layoutResId, data);
    }

    public void setTime(long cTime) {
        this.cTime = cTime;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReceiveQuoteListBean.GoodsItem item) {
        ImageView ivPhone = (ImageView) helper.getView(R.id.ivPhone);
        GlideUtils.showRoundCornerImgNoCache(mContext, item.img, ivPhone,5,false);
        TextView tvModelInfo = (TextView) helper.getView(R.id.tvModelInfo);
        String skuName = item.skuname;
        // Commas in the SKU name become spaces, so "a,b" shows as "a b"; null or empty names are
        // left as they are.
        if (!StringUtils.isNullOrEmpty(skuName)){
            skuName=skuName.replace(",", " ");
        }
        tvModelInfo.setText(getSpannableString(item.modelname + " " + skuName));
        helper.setText(R.id.tvLevel,item.levelcode);
        helper.setText(R.id.tvStartPrice, "起拍价¥" + item.price);
        helper.setText(R.id.tvMinPrice, "最低成交价¥" + item.minprice);
        TextView tvHighPrice = (TextView) helper.getView(R.id.tvHighPrice);
        // Html.fromHtml renders only the separator bar between the top price and the bid counts in
        // bold.
        tvHighPrice.setText(Html.fromHtml("最高报价¥" + item.maxprice + "<b>  | </b>" + item.count + "人出价" + item.quotecount + "次"));
        helper.setText(R.id.tvPublishTime,"最新报价："+item.time);
        TextView tvStartPrice = (TextView) helper.getView(R.id.tvStartPrice);


        // Rows are recycled, so each branch sets visibility, background and the strike-through
        // flag explicitly instead of relying on the row's previous state. A positive minimum price
        // strikes through the start price and greys the accept button, while an empty or zero
        // minprice hides the minimum price and uses the red button.
        if (item.isshow==1){
            helper.setVisible(R.id.tvAccept,true);
            if (!StringUtils.isNullOrEmpty(item.minprice) && Double.parseDouble(item.minprice)>0){
                helper.setVisible(R.id.tvMinPrice,true);
                helper.setBackgroundRes(R.id.tvAccept, R.drawable.shape_grey_heavy30);
                tvStartPrice.setPaintFlags(tvStartPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                helper.setVisible(R.id.tvMinPrice,false);
                helper.setBackgroundRes(R.id.tvAccept, R.drawable.shape_red2_radis25);
                tvStartPrice.setPaintFlags(tvStartPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else {
            // When isshow is not 1, the accept button is taken out of the layout entirely, while
            // the minimum price is only hidden.
            helper.setGone(R.id.tvAccept,false);
            helper.setVisible(R.id.tvMinPrice,false);
            tvStartPrice.setPaintFlags(tvStartPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        helper.addOnClickListener(R.id.contentLl);
        helper.addOnClickListener(R.id.tvAccept);
    }

    /**
     * Indents the first line of the text by 42dp, converted to pixels; the following lines start
     * at the normal margin.
     */
    protected SpannableString getSpannableString(String text) {
        SpannableString ss = new SpannableString(text);
        int length = DensityUtils.dip2px(mContext, 42);
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(length, 0);
        ss.setSpan(standard, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
