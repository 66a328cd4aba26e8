/*
 * Fills one row per StorePackListInfo with data from its product plus the name and city of its
 * shop. convert reads both nested beans for each row and rebuilds the row's tag chips from a
 * comma-separated string through addView. The model text gets a first-line indent from
 * getSpannableString. Taps on llContent are reported through the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.store.combine.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineShopBean;
import sales.guma.yx.goomasales.bean.StorePackListInfo;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.videodemo.DensityUtils;

public class CombineGoodsListAdapter extends BaseQuickAdapter<StorePackListInfo, BaseViewHolder>{

    private boolean isCollected;

    public CombineGoodsListAdapter(int layoutResId, List<StorePackListInfo> data,boolean isCollected) {
        super(layoutResId, data);
        this.isCollected = isCollected;
    }

    @Override
    protected void convert(BaseViewHolder helper, StorePackListInfo item) {
        CombineShopBean shopBean = item.getShop();
        CombineProductBean productBean = item.getProduct();
        helper.setText(R.id.tvLevel,productBean.getLables1());

        TextView tvModelInfo = helper.getView(R.id.tvModelInfo);
        String skuname = productBean.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuname)){
            // Commas in the SKU name become spaces before it is joined to the model name; for
            // example "128G,Black" becomes "128G Black".
            skuname = skuname.replace(",", " ");
        }
        tvModelInfo.setText(getSpannableString(productBean.getModelname()+" "+skuname));
        helper.setText(R.id.tvPrice,String.valueOf(productBean.getAmount()));
        helper.setText(R.id.tvNum,"库存:"+productBean.getStoragenumber()+"台");
        helper.setText(R.id.tvArea,shopBean.getCity());
        ImageView ivPhone = helper.getView(R.id.ivPhone);
        GlideUtils.showRoundCornerImgNoCache(mContext,productBean.getImg(),ivPhone,5,false);

        FlexboxLayout flexboxLayout = helper.getView(R.id.flexboxlayout);

        String delivery;
        // Only the value 1 gives the first label; any other value gives the second.
        if(productBean.getIsdelivery() == 1){
            delivery = "包邮";
        }else{
            delivery = "不包邮";
        }
        helper.setText(R.id.tvDelivery,delivery);
        helper.setText(R.id.tvLimitNum,productBean.getNumber()+"台起卖");

        // Each comma-separated label becomes one chip, so "A,B,C" gives three. An empty string
        // splits into one empty element and so yields one empty chip.
        String[] strArray = productBean.getLables().split(",");
        List<String> propList = Arrays.asList(strArray);
        addView(propList,flexboxLayout);
        helper.setText(R.id.tvShopName,shopBean.getShopname());
        helper.setText(R.id.tvCollectNum,String.valueOf(productBean.getCollections()));
        helper.setText(R.id.tvScanNum,String.valueOf(productBean.getViews()));
        ImageView ivCollect = helper.getView(R.id.ivCollect);
        // The icon is in its selected state only when iscollections is 1.
        ivCollect.setSelected(1 == productBean.getIscollections());
        helper.addOnClickListener(R.id.llContent);
    }

    private void addView(List<String> propList,FlexboxLayout flexboxLayout) {
        // Rows are recycled, so the old chips are removed before the current item's are added;
        // otherwise tags from a previous item would pile up.
        flexboxLayout.removeAllViews();
        int size = propList.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.combine_tag_item, null, false);
            TextView tvName = view.findViewById(R.id.tvTagName);
            tvName.setText(propList.get(i));
            // A 4dp bottom and right margin, converted to pixels, keeps chips apart from their
            // neighbours and from the next wrapped line.
            int margin = DensityUtils.dip2px(mContext, 4);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = margin;
            layoutParams.rightMargin = margin;
            flexboxLayout.addView(view, layoutParams);
        }
    }

    /**
     * LeadingMarginSpan.Standard(first, rest) indents only the first line, by 52dp in pixels,
     * while wrapped lines start at the left edge. The span covers the whole text.
     */
    protected SpannableString getSpannableString(String descri){
        SpannableString ss = new SpannableString(descri);
        int marSize = DensityUtils.dip2px(mContext, 52);
        LeadingMarginSpan mSpan = new LeadingMarginSpan.Standard(marSize,0);
        ss.setSpan(mSpan,0,descri.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


}
