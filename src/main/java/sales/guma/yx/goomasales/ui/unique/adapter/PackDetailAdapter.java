/*
 * Binds package-detail model rows into rounded cards showing a level code, a model name, SKU text
 * and a styled item count. A single status value set through setStatus picks the card background
 * for every row. Taps on the card are reported through the base adapter's child-click mechanism.
 */
package sales.guma.yx.goomasales.ui.unique.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.PackDetail;
import sales.guma.yx.goomasales.utils.StringUtils;

public class PackDetailAdapter extends BaseQuickAdapter<PackDetail.ModellistBean, BaseViewHolder> {

    /**
     * Held only for callers through its getter and setter; convert does not read it.
     */
    private boolean isShowRecomendTag;

    public void setShowRecomendTag(boolean showRecomendTag){
        isShowRecomendTag = showRecomendTag;
    }

    public boolean isShowRecomendTag(){
        return isShowRecomendTag;
    }
    private String flag;
    public PackDetailAdapter(int layoutResId, List<PackDetail.ModellistBean> data , String flag) {
        super(layoutResId, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, PackDetail.ModellistBean item) {
        // Status 2 gives a white frame and any other value a grey one; the field starts at 0, so
        // cards stay grey until setStatus(2) is called and the rows are rebound.
        if(2 == status){
            helper.setBackgroundRes(R.id.rlUniform,R.drawable.shape_frame_wite_radis8);
        } else {
            helper.setBackgroundRes(R.id.rlUniform,R.drawable.shape_frame_grey_radis8);
        }

        helper.setText(R.id.tvLevelUniform,item.getLevelcode());

        helper.setText(R.id.tvNameUniform,item.getModelname());

        String skuName = item.getSkuname();

        // Commas become two spaces, so "128G,Black" shows as "128G  Black"; null or empty SKU text
        // sets "" so a recycled row does not keep an earlier value.
        if(!StringUtils.isNullOrEmpty(skuName)){
            skuName = skuName.replace(",","  ");
            helper.setText(R.id.tvSkuNameUniform,skuName);
        } else {
            helper.setText(R.id.tvSkuNameUniform,"");
        }
        // Builds one span: "共 " at 10 in grey, the count at 18 in bold dark text, then " 件" at 10
        // in grey, so a count of 3 renders as "共 3 件".
        SpanUtils.with((TextView)helper.getView(R.id.tvNumUniform)).append("共 ").setFontSize(10, true).setForegroundColor(mContext.getResources().getColor(R.color.tc666))
                 .append(item.getNumber()+"").setFontSize(18,true).setForegroundColor(mContext.getResources().getColor(R.color.tc333))
                .setTypeface( Typeface.defaultFromStyle(Typeface.BOLD))
                .append(" 件").setFontSize(10, true).setForegroundColor(mContext.getResources().getColor(R.color.tc666)).create();

        // Registers the whole card so the base adapter's item-child click listener receives the
        // row position.
        helper.addOnClickListener(R.id.rlUniform);
    }

    private int status;

    public void setStatus(int status){
        this.status = status;
    }
}
