/*
 * Binds each quoted goods item to a row that shows the highest quote and the latest quote time. It
 * also shows accept and refuse buttons. Image, model and SKU text, grade and start price are bound
 * as in the accept-quote adapter. Three targets are registered for child clicks: the content area,
 * accept and refuse. This lets the hosting screen tell a detail tap from a decision on the quote.
 * The minimum price is set but hidden.
 */
package sales.guma.yx.goomasales.ui.c;

import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ReceiveQuoteListBean;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.videodemo.DensityUtils;

public class CAfterMatchAdapter extends BaseQuickAdapter<ReceiveQuoteListBean.GoodsItem,BaseViewHolder> {
    private List<CountDownTimer> list = new ArrayList<>();
    private long cTime;//当前时间
    public void setTime(long currentTime) {
        cTime = currentTime;
    }
    /**
     * layoutResId is the row layout inflated for each item; it must contain the accept and refuse
     * views that convert touches.
     */
    public CAfterMatchAdapter(int layoutResId, List<ReceiveQuoteListBean.GoodsItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveQuoteListBean.GoodsItem item) {
        ImageView ivPhone=helper.getView(R.id.ivPhone);
        GlideUtils.showRoundCornerImgNoCache(mContext,item.img,ivPhone,5,false);
        TextView tvModelInfo=helper.getView(R.id.tvModelInfo);
        String skuname=item.skuname;
        if (!StringUtils.isNullOrEmpty(skuname))
        {
            // Commas in the SKU string become spaces, so "8GB,128GB" shows as "8GB 128GB".
            skuname=skuname.replace(",", " ");
        }
        tvModelInfo.setText(getSpannableString(item.modelname+" "+skuname));
        helper.setText(R.id.tvLevel,item.levelcode);
        helper.setText(R.id.tvStartPrice,"起拍价¥"+item.price);
        helper.setText(R.id.tvMinPrice,"最低成交价¥"+item.minprice);
        TextView tvHighPrice=helper.getView(R.id.tvHighPrice);
        // The bold "|" parsed by Html.fromHtml separates the highest quote from the bidder and
        // quote counts.
        tvHighPrice.setText(Html.fromHtml("最高报价¥"+item.maxprice+"<b>  | </b>"+item.count+"人出价"+item.quotecount+"次"));
        // Here item.time is labeled as the latest quote time rather than the creation time.
        helper.setText(R.id.tvPublishTime,"最新报价："+item.time);
        TextView view=helper.getView(R.id.tvStartPrice);
        // The visibility and background are set on every bind, so recycled rows always show both
        // buttons with the red rounded background.
        helper.setVisible(R.id.tvAccept,true);
        helper.setVisible(R.id.tvMinPrice,false);
        helper.setBackgroundRes(R.id.tvAccept,R.drawable.shape_red2_radis25);
        helper.setVisible(R.id.tvRefuse,true);

        // Registers all three views so the listener can switch on view id to tell detail, accept
        // and refuse apart.
        helper.addOnClickListener(R.id.contentLl,R.id.tvAccept,R.id.tvRefuse);
    }


    @NonNull
    protected SpannableString getSpannableString(String description) {
        SpannableString spannableString = new SpannableString(description);
        int first = DensityUtils.dip2px(mContext,42);
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(first, 0);
        spannableString.setSpan(leadingMarginSpan, 0, description.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
