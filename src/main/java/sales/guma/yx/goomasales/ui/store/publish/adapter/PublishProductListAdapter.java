/*
 * Binds each ProductDetail to a published-product list row. The row shows the grade label and the
 * model plus SKU text with a first-line indent, then price, stock count, publish time, delivery
 * label, minimum quantity and photo. Tags in lables are split on commas into chips inside a
 * FlexboxLayout. Taps on the off-shelf button and the content area go to the adapter's child-click
 * listener.
 */
package sales.guma.yx.goomasales.ui.store.publish.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Arrays;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ProductDetail;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.videodemo.DensityUtils;

public class PublishProductListAdapter extends
		BaseQuickAdapter<ProductDetail, BaseViewHolder> {
	public PublishProductListAdapter(int layoutResId, List<ProductDetail> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ProductDetail item) {
		helper.setText(R.id.tvLevel, item.lables1);

		TextView tvModelInfo = helper.getView(R.id.tvModelInfo);
		String skuname = item.skuname;
		// Commas become spaces, so "8GB,128GB" shows as "8GB 128GB".
		if (!StringUtils.isNullOrEmpty(skuname)) {
			skuname = skuname.replace(",", " ");
		} else {
			skuname = "";
		}
		// Example: modelname "Phone X" with skuname "8GB,128GB" shows "Phone X 8GB 128GB"; with no
		// SKU text the string ends in a space.
		tvModelInfo.setText(getSpannableString(item.modelname + " " + skuname));
		helper.setText(R.id.tvPrice, item.amount);
		helper.setText(R.id.tvNum, "库存:" + item.storagenumber + "台");
		helper.setText(R.id.tvPublishTime, "发布时间: " + item.createtime);

		GlideUtils.showRoundCornerImgNoCache(mContext, item.img, (ImageView) helper.getView(R.id.ivPhone), 5, false);
		String delivery = "包邮";
		// Any isdelivery other than 1 picks the second label; the initial value only matters if
		// that branch were skipped.
		if (item.isdelivery == 1) {
			delivery = "包邮";
		} else {
			delivery = "不包邮";
		}
		helper.setText(R.id.tvDelivery, delivery);
		helper.setText(R.id.tvLimitNum, item.number + "台起卖");
		helper.setGone(R.id.tvArea, false);
		FlexboxLayout flexboxLayout= helper
				.getView(R.id.flexboxlayout);
		// A value such as "A,B" yields two chips; trailing empty pieces are dropped by
		// String.split.
		String[] strArray = item.lables.split(",");
		addView(Arrays.asList(strArray), flexboxLayout);

		helper.addOnClickListener(R.id.tvOffShelf);
		helper.addOnClickListener(R.id.contentLayout);

	}

	private void addView(List<String> propList, FlexboxLayout flexboxLayout) {
		// The recycled FlexboxLayout still holds the previous item's chips, which are cleared
		// before the new ones are added.
		flexboxLayout.removeAllViews();
		int size = propList.size();
		for (int i = 0; i < size; i++) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.combine_tag_item, null, false);
			TextView tvName = view.findViewById(R.id.tvTagName);
			tvName.setText(propList.get(i));
			// 创建LayoutParams对象
			int margin = DensityUtils.dip2px(mContext, 4);
			FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
					FlexboxLayout.LayoutParams.WRAP_CONTENT,
					FlexboxLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.bottomMargin = margin;
			layoutParams.rightMargin = margin;

			flexboxLayout.addView(view, layoutParams);
		}
	}

	/**
	 * Indents just the first line by 52dp through LeadingMarginSpan.Standard; later wrapped lines
	 * use a zero margin.
	 */
	protected SpannableString getSpannableString(String description) {

		SpannableString spannableString = new SpannableString(description);
		int marginSpanSize = DensityUtils.dip2px(mContext, 52);// 缩进
		LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(
				marginSpanSize, 0);
		spannableString.setSpan(leadingMarginSpan, 0, description.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

}
