/*
 * Renders a sectioned list of auto-bid quotes. Header rows show a level code, a model name and SKU
 * text. Item rows show a report number, a price, up to six property chips and the action buttons
 * that the quote's status allows. The last item of a group also shows a footer with the group's
 * total count.
 */
package sales.guma.yx.goomasales.ui.autombid;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.DensityUtil;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.AutomBidDetailBean;
import sales.guma.yx.goomasales.bean.AutomBidDetailSection;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.utils.StringUtils;

public class AutomBidDetailAdapter extends BaseSectionQuickAdapter<AutomBidDetailSection, BaseViewHolder> {

    public AutomBidDetailAdapter(int layoutResId, int sectionHeadResId,
                                 List<AutomBidDetailSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final AutomBidDetailSection item) {
        // Header rows are bound here; item rows go through convert.
        helper.setText(R.id.tvLevel, item.levelcode);
        helper.setText(R.id.tvModelName, item.modelname);

        // Rewrites item.skuname in place, replacing each comma with two spaces, so "128G,Black"
        // becomes "128G  Black". A later bind finds no commas, so the text stays the same.
        if(!StringUtils.isNullOrEmpty(item.skuname) ) {
            item.skuname = item.skuname.replace(",", "  ");
            helper.setText(R.id.tvSkuName, item.skuname);
        } else {
            helper.setText(R.id.tvSkuName, "");
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, final AutomBidDetailSection item) {
        final AutomBidDetailBean.QuoteBean bean = item.t;
        helper.setText(R.id.tvName, "报告"+bean.number);
        helper.setText(R.id.tvPrice, "¥"+bean.price);

        List<AutomBidDetailBean.QuoteBean.ProplistBean> props = bean.props;
        FlexboxLayout flexboxLayout = helper.getView(R.id.flexboxLayout);

        // tvChange shows for every status. Status 1 shows open and delete, status 2 shows close
        // and delete, and any other value shows open and close and hides delete.
        helper.setVisible(R.id.tvChange,true);

        if(1 == bean.status) {
            helper.setVisible(R.id.tvOpen,true);
            helper.setVisible(R.id.tvDelete,true);
            helper.setGone(R.id.tvClose,false);
        } else if (2 == bean.status){
            helper.setVisible(R.id.tvClose,true);
            helper.setVisible(R.id.tvDelete,true);
            helper.setGone(R.id.tvOpen,false);

        } else {
            helper.setVisible(R.id.tvClose,true);
            helper.setVisible(R.id.tvOpen,true);
            helper.setGone(R.id.tvDelete,false);
        }

        addView(props, flexboxLayout);

        // Rows are recycled, so non-last rows must hide the footer views explicitly, or a footer
        // from an earlier last row would stay visible.
        if(item.isLastItem) {
            helper.setText(R.id.tvBottomDesc,"总计"+item.number+"个自动出价");
            helper.setVisible(R.id.bottomLine,true);
            helper.setVisible(R.id.tvBottomDesc,true);
            helper.setVisible(R.id.viewBottom,true);
        } else {
            helper.setGone(R.id.bottomLine, false);
            helper.setGone(R.id.tvBottomDesc, false);
            helper.setGone(R.id.viewBottom, false);
        }

        helper.addOnClickListener(R.id.llContent);
        helper.addOnClickListener(R.id.tvChange);
        helper.addOnClickListener(R.id.tvOpen);
        helper.addOnClickListener(R.id.tvClose);
        helper.addOnClickListener(R.id.tvDelete);

    }

    /**
     * 动态添加属性view
     */
    private void addView(List<AutomBidDetailBean.QuoteBean.ProplistBean> props, FlexboxLayout flexboxLayout) {
        // Clears chips left by the item previously bound to this recycled row.
        flexboxLayout.removeAllViews();

        int size = props.size();
        final int MAX_SIZE = 6; //最大属性个数
        // Caps the chip count, so a quote with 9 properties shows only its first 6.
        size = size <= MAX_SIZE ? size : MAX_SIZE;
        for (int i = 0; i < size; i++) {

            // Inflated without a parent, so the layout root's own size attributes are dropped and
            // the width is set below instead.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub, null, false);
            ImageView iv = view.findViewById(R.id.iv);
            TextView tvName = view.findViewById(R.id.tvName);

            AutomBidDetailBean.QuoteBean.ProplistBean proplistBean = props.get(i);
            if(proplistBean.isnormal == 0) {
                iv.setImageResource(R.mipmap.correct);
            } else {
                iv.setImageResource(R.mipmap.tips_wrong);
            }

            tvName.setText(proplistBean.name);

            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Each chip gets half of the screen width minus a 60 dp allowance, which gives two
            // chips per line. For example, with screenWidth 1080 and dip2px returning 180, each
            // chip is 450 px wide.
            layoutParams.width = (AppContext.screenWidth - DensityUtil.dip2px(mContext,60))/2;
            view.setLayoutParams(layoutParams);

            flexboxLayout.addView(view);
        }

    }
}
