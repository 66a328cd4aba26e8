/*
 * Binds store product listings into cards whose name, price, stock, city, rounded image, delivery
 * text, minimum quantity and tag chips come from the item's product and shop parts. convert fills
 * the fixed views and passes the comma-separated label string to addView, which rebuilds the chips
 * inside a FlexboxLayout. The model title goes through getSpannableString so its first line starts
 * indented. Taps on llContent reach the host through the adapter's child-click mechanism.
 */
package sales.guma.yx.goomasales.ui.store.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.StorePackListInfo;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.videodemo.DensityUtils;

public class MyStoreGoodsAdapter extends BaseQuickAdapter<StorePackListInfo, BaseViewHolder> {

    public MyStoreGoodsAdapter(int layoutResId, @Nullable List<StorePackListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorePackListInfo item) {
        CombineProductBean productBean = item.getProduct();
        helper.setText(R.id.tvLevel, productBean.getLables1());
        TextView tvName = helper.getView(R.id.tvModelInfo);
        String sku = productBean.getSkuname();
        // A null or empty SKU becomes an empty string so the title never shows the word null;
        // commas become spaces, so 128G,Black reads 128G Black.
        if (!StringUtils.isNullOrEmpty(sku)) {
            sku = sku.replace(",", " ");
        } else {
            sku = "";
        }
        // The model name is always followed by a space, even when the SKU part is empty.
        tvName.setText(getSpannableString(productBean.getModelname() + " " + sku));
        helper.setText(R.id.tvPrice, String.valueOf(productBean.getAmount()));
        helper.setText(R.id.tvNum, "库存：" + productBean.getStoragenumber() + "台");
        helper.setText(R.id.tvArea, item.getShop().getCity());
        ImageView imageView = helper.getView(R.id.ivPhone);
        GlideUtils.showRoundCornerImgNoCache(mContext, productBean.getImg(), imageView, 5, false);
        FlexboxLayout flexboxLayout = helper.getView(R.id.flexboxlayout);
        // Only the value 1 selects the free-delivery text; every other value shows the
        // not-free-delivery text.
        String deliveryStr = productBean.getIsdelivery() == 1 ? "包邮" : "不包邮";
        helper.setText(R.id.tvDelivery, deliveryStr);
        helper.setText(R.id.tvLimitNum, productBean.getNumber()+"台起卖");
        // An empty label string still yields one empty chip, while a trailing comma adds none
        // because String.split drops trailing empty entries.
        String[] strArray = productBean.getLables().split(",");
        addView(Arrays.asList(strArray), flexboxLayout);
        helper.addOnClickListener(R.id.llContent);
    }


    private void addView(List<String> propList, FlexboxLayout flexboxLayout) {
        // The layout belongs to a recycled row, so old chips are cleared first; without this,
        // chips from earlier items would pile up.
        flexboxLayout.removeAllViews();
        int length = propList.size();
        for (int i = 0; i < length; i++) {
            // Inflated with no parent, so the layout params built below are the ones applied when
            // the chip is added.
            View v = LayoutInflater.from(mContext).inflate(R.layout.combine_tag_item, null, false);
            TextView textView = (TextView) v.findViewById(R.id.tvTagName);
            textView.setText(propList.get(i));
            // A 4dp gap, converted to pixels for the screen density, on each chip's right and
            // bottom spaces chips within a line and between wrapped lines.
            int margin = DensityUtils.dip2px(mContext, 4);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = margin;
            layoutParams.rightMargin = margin;
            flexboxLayout.addView(v, layoutParams);
        }
    }

    /**
     * Indents the first line of the text by 52dp and the following lines by 0, so wrapped lines
     * start at the left edge.
     */
    protected SpannableString getSpannableString(String text) {
        SpannableString spannableString = new SpannableString(text);
        int spanSize = DensityUtils.dip2px(mContext, 52);
        LeadingMarginSpan.Standard numSpan = new LeadingMarginSpan.Standard(spanSize, 0);
        // Spanning from 0 to the full length covers the whole title, so the indent applies to
        // every paragraph in it.
        spannableString.setSpan(numSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
