/*
 * Binds appeal check items into rows that show a name, a check icon, an optional title hint and a
 * value text. When the item carries a non-empty image reference, the value gets a trailing
 * tappable image that passes the row's name to a registered listener. The constructor builds one
 * image span, and every row with an image uses it. A partial rebind with a Boolean payload swaps
 * only the check icon, so callers can toggle selection without rebuilding the row's text.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SaleAppealInputInfo;
import sales.guma.yx.goomasales.bean.SaleNewAppealCheckInfo;
import sales.guma.yx.goomasales.utils.HotelListImageSpan;
import sales.guma.yx.goomasales.utils.StringUtils;

public class SaleAppealQualityMultiAdapter extends BaseQuickAdapter<SaleNewAppealCheckInfo.ItemBean, BaseViewHolder> {
    /**
     * Built once in the constructor and attached to every row whose item has an image, so its
     * drawable bounds are fixed for all rows.
     */
    private HotelListImageSpan imageSpan;
    /**
     * Optional; while it is null, tapping the image does nothing.
     */
    private OnImgClickListener onImgClickListener;

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    /**
     * The context is used only to load the report drawable here and is not kept.
     */
    public SaleAppealQualityMultiAdapter(int layoutResId, List<SaleNewAppealCheckInfo.ItemBean> data, Context context) {
        super(layoutResId, data);
        Drawable drawable = context.getResources().getDrawable(
                R.mipmap.report_img);
        // Bounds are (left, top, right, bottom): a 60x60 drawable gets (0, 20, 36, 58), drawn 36
        // wide and 38 tall and starting 20 px down.
        drawable.setBounds(0, 20, drawable.getIntrinsicWidth() - 24, drawable.getIntrinsicHeight() - 2);
        imageSpan = new HotelListImageSpan(drawable);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleNewAppealCheckInfo.ItemBean item) {
        // The sku bean must be non-null, since its name and propname are read unconditionally.
        SaleAppealInputInfo.SkulistBean bean = item.getSkuBean();
        String name = bean.getName();
        helper.setText(R.id.tvName, name);
        helper.addOnClickListener(R.id.leftLayout);
        // The hint text depends on type: 3 and 4 each pick their own prompt, and any other value
        // falls back to the sku prompt.
        if (item.isContonTitleHint()) {
            helper.setVisible(R.id.titleLayout, true);
            int type = item.getType();
            String titleHint;
            if (type == 3) {
                titleHint = "请勾选您不认可的成色项";
            } else if (type == 4) {
                titleHint = "请勾选您不认可的功能项";
            } else {
                titleHint = "请勾选您不认可的sku项";
            }
            helper.setText(R.id.tvTitleHint, titleHint);
        } else {
            // Recycled rows may have shown the title, so it is hidden explicitly with GONE and the
            // row collapses.
            helper.setGone(R.id.titleLayout, false);
        }
        int id;
        if (item.isChecked()) {
            id = R.mipmap.check;
        } else {
            id = R.mipmap.check_no;
        }
        helper.setImageResource(R.id.ivCheck, id);
        String propname = bean.getPropname();
        final TextView tvValue = helper.getView(R.id.tvValue);
        String propimg = item.getPropimg();
        // With no image reference, the value is plain text and no right-side click ids are
        // registered.
        if (StringUtils.isNullOrEmpty(propimg)) {
            tvValue.setText(propname);
        } else {
            helper.addOnClickListener(R.id.rightLayout);
            helper.addOnClickListener(R.id.tvValue);
            // the trailing "icon" placeholder is replaced by a clickable image
            propname += "  icon";
            SpannableString sp = new SpannableString(propname);
            // Both spans cover the last four characters: propname "Red" becomes "Red  icon" (9
            // chars), so the spans run from index 5 to 9.
            sp.setSpan(imageSpan, propname.length() - 4, propname.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // A tap reports the row's sku name, not the property value.
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onImgClickListener != null) {
                        onImgClickListener.onImgClick(name);
                    }
                }
            }, propname.length() - 4, propname.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvValue.setHighlightColor(Color.TRANSPARENT);
            tvValue.getPaint().setUnderlineText(false);
            tvValue.setText(sp);
            // LinkMovementMethod routes touches on the text to the ClickableSpan; without it the
            // image tap is never delivered.
            tvValue.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind through convert. Otherwise the first payload is cast to
        // a boolean, and only the check icon changes: notifyItemChanged(pos, true) shows the
        // checked icon and leaves the text and spans as they were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            boolean check = (boolean) payloads.get(0);
            if (check) {
                holder.setImageResource(R.id.ivCheck, R.mipmap.check);
            } else {
                holder.setImageResource(R.id.ivCheck, R.mipmap.check_no);
            }
        }
    }

    /**
     * Receives the sku name of the row whose image was tapped.
     */
    public interface OnImgClickListener {
        void onImgClick(String name);
    }
}
