/*
 * Binds each CPublishGoodsBean into one list row: level, status text, an optional external order
 * number, the model and SKU text with an indented first line, the amount and the creation time.
 * The numeric status decides which action button label, picture, price area, off-shelf and delete
 * views the row shows. Child clicks on five views are registered, so the screen that owns the
 * adapter handles the actions through the adapter's child click listener rather than here.
 */
package sales.guma.yx.goomasales.ui.c;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.CPublishGoodsBean;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.videodemo.DensityUtils;

public class CPublishSaleListAdapter extends BaseQuickAdapter<CPublishGoodsBean,BaseViewHolder>{

    public CPublishSaleListAdapter(int layoutResId, List<CPublishGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CPublishGoodsBean item) {
        ImageView ivPhone = helper.getView(R.id.ivPhone);
        helper.setText(R.id.tvLevel,item.levelcode);
        helper.setText(R.id.tvStatusStr,item.statusstr);
        String outId = item.outid;
        // Rows are recycled, so both branches set the layout's visibility explicitly; setGone with
        // false removes it from layout entirely.
        if (!StringUtils.isNullOrEmpty(outId)) {
            helper.setVisible(R.id.outIdLayout, true);
            helper.setText(R.id.tvOutId, "外部单号：" + outId);
        } else {
            helper.setGone(R.id.outIdLayout, false);
        }
        TextView tvModelInfo = helper.getView(R.id.tvModelInfo);
        // Commas in the SKU text become spaces, so "8GB,128GB" is shown as "8GB 128GB" after the
        // model name.
        String skuname = item.skuname;
        if (!StringUtils.isNullOrEmpty(skuname)) {
            skuname = skuname.replace(",", " ");
        }
        tvModelInfo.setText(getSpannableString(item.modelname + " " + skuname));
        helper.setText(R.id.tvPrice, String.valueOf(item.amount));
        helper.setText(R.id.tvPublishTime,"创建时间:"+item.createtime);
        int status = item.status;
        // Status 100 shows the upload-picture action, 101 the go-to-auction action and 102 the
        // change-price action plus the price; each of the three keeps off-shelf visible and delete
        // gone.
        if(status==100){
            helper.setText(R.id.tvBtn,"去传图");
            // Clears whatever picture a recycled row still holds instead of loading item.img.
            GlideUtils.clearImg(mContext, ivPhone);
            helper.setVisible(R.id.tvBtn,true);
            helper.setVisible(R.id.tvOffShelf,true);
            helper.setGone(R.id.tvDelete,false);
            helper.setGone(R.id.priceLayout,false);
        }else if(status==101){
            helper.setText(R.id.tvBtn,"去上拍");
            helper.setVisible(R.id.tvBtn,true);
            helper.setVisible(R.id.tvOffShelf,true);
            helper.setGone(R.id.tvDelete,false);
            helper.setGone(R.id.priceLayout,false);
            GlideUtils.showRoundCornerImgNoCache(mContext, item.img, ivPhone,
                    5, false);
        }else if(status==102){
            helper.setText(R.id.tvBtn,"改价");
            helper.setVisible(R.id.tvBtn,true);
            helper.setVisible(R.id.tvOffShelf,true);
            helper.setGone(R.id.tvDelete,false);
            helper.setVisible(R.id.priceLayout,true);
            GlideUtils.showRoundCornerImgNoCache(mContext, item.img, ivPhone,
                    5, false);
        }else{
            // For any other status both action views are hidden and the price shown; only -100
            // also shows the delete view.
            if(status==-100){
               helper.setVisible(R.id.tvDelete,true);
            }else {
               helper.setGone(R.id.tvDelete,false);
            }
            helper.setGone(R.id.tvOffShelf,false);
            helper.setGone(R.id.tvBtn,false);
            helper.setVisible(R.id.priceLayout,true);
            GlideUtils.showRoundCornerImgNoCache(mContext, item.img, ivPhone,
                    5, false);
        }
        helper.addOnClickListener(R.id.llContent,R.id.tvOffShelf,R.id.tvBtn,R.id.tvDelete,R.id.ivOrderCopy);
    }

    /**
     * LeadingMarginSpan.Standard(first, rest) indents only the first line by 52dp converted to
     * pixels, while wrapped lines start at the left edge because the second margin is 0.
     */
    protected SpannableString getSpannableString(String description) {
        SpannableString spannableString = new SpannableString(description);
        int marginSpanSize = DensityUtils.dip2px(mContext, 52);
        LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(marginSpanSize, 0);
        spannableString.setSpan(leadingMarginSpan, 0, description.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
