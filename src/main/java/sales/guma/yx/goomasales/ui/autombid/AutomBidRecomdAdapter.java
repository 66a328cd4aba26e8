/*
 * Binds a sectioned list of automatic bids. Each header row shows a grade, model and SKU with a
 * group checkbox, and each child row shows one quote with its status buttons and up to six
 * property chips. The isShowItemCheck flag, set from outside, decides whether header and child
 * checkboxes appear. The check images follow isParentChecked and isChildChecked on the data, so
 * callers change those flags and then refresh. Clicks on the checkboxes, the row body and the
 * open, close and delete buttons are only registered here; they arrive through the base adapter's
 * item-child click listener.
 */
package sales.guma.yx.goomasales.ui.autombid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.DensityUtil;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.AutomBidDetailBean;
import sales.guma.yx.goomasales.bean.AutomBidDetailSection;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.utils.StringUtils;

public class AutomBidRecomdAdapter extends BaseSectionQuickAdapter<AutomBidDetailSection, BaseViewHolder> {
    /**
     * When false, both checkbox kinds are hidden with GONE so they take no space; when true they
     * are made visible.
     */
    private boolean isShowItemCheck;

    public boolean isShowItemCheck() {
        return isShowItemCheck;
    }

    public void setShowItemCheck(boolean showItemCheck) {
        isShowItemCheck = showItemCheck;
    }

    public AutomBidRecomdAdapter(int layoutResId, int sectionHeadResId, List<AutomBidDetailSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AutomBidDetailSection item) {
        helper.setText(R.id.tvLevel,item.levelcode);
        helper.setText(R.id.tvModelName,item.modelname);
        if (!StringUtils.isNullOrEmpty(item.skuname)){
            // Commas become two spaces, e.g. "64G,Black" shows as "64G  Black"; the replacement is
            // written back into the item, so a later bind sees the already-spaced text.
            item.skuname=item.skuname.replace(",","  ");
            helper.setText(R.id.tvSkuName,item.skuname);
        }else{
            helper.setText(R.id.tvSkuName,"");
        }
        if (isShowItemCheck){
            helper.setVisible(R.id.ivHeadCheck,true);
        }else{
            helper.setGone(R.id.ivHeadCheck,false);
        }
        // The image is set even while the checkbox is hidden, so it is already right when check
        // mode is switched on.
        if (item.isParentChecked){
            helper.setImageResource(R.id.ivHeadCheck,R.mipmap.check);
        }else{
            helper.setImageResource(R.id.ivHeadCheck,R.mipmap.check_no);
        }
        helper.addOnClickListener(R.id.ivHeadCheck);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutomBidDetailSection item) {
        AutomBidDetailBean.QuoteBean bean = item.t;
        helper.setText(R.id.tvName,"报告"+bean.number);
        helper.setText(R.id.tvPrice,"¥"+bean.price);
        List<AutomBidDetailBean.QuoteBean.ProplistBean> props = bean.props;
        FlexboxLayout flexboxLayout=helper.getView(R.id.flexboxLayout);
        // The open text and the change button are reset first because a recycled row may still
        // carry "添加" or a hidden change button from an unadded quote bound earlier.
        helper.setText(R.id.tvOpen,"开启");
        helper.setVisible(R.id.tvChange,true);
        if (isShowItemCheck){
            helper.setVisible(R.id.ivChildCheck,true);
        }else{
            helper.setGone(R.id.ivChildCheck,false);
        }
        if (bean.isChildChecked){
            helper.setImageResource(R.id.ivChildCheck,R.mipmap.check);
        }else{
            helper.setImageResource(R.id.ivChildCheck,R.mipmap.check_no);
        }
        // Status 1 shows open and delete, status 2 shows close and delete, and any other value
        // relabels open as "添加" and hides change, close and delete.
        if (1==bean.status){//已关闭
            helper.setVisible(R.id.tvOpen,true);
            helper.setVisible(R.id.tvDelete,true);
            helper.setGone(R.id.tvClose,false);
        }else if (2==bean.status){//运行中
            helper.setVisible(R.id.tvClose,true);
            helper.setVisible(R.id.tvDelete,true);
            helper.setGone(R.id.tvOpen,false);
        }else{//未添加
            helper.setText(R.id.tvOpen,"添加");
            helper.setVisible(R.id.tvOpen,true);
            helper.setGone(R.id.tvChange,false);
            helper.setGone(R.id.tvClose,false);
            helper.setGone(R.id.tvDelete,false);
        }
        addView(props,flexboxLayout);
        // Only the last child of a group shows the total taken from item.number and the bottom
        // separators; every other row hides them so recycled views do not keep them.
        if (item.isLastItem){//是否是每一组的最后一项
            helper.setText(R.id.tvBottomDesc,"总计"+item.number+"个自动出价");
            helper.setVisible(R.id.bottomLine,true);
            helper.setVisible(R.id.tvBottomDesc,true);
            helper.setVisible(R.id.viewBottom,true);
        }else{
            helper.setGone(R.id.bottomLine,false);
            helper.setGone(R.id.tvBottomDesc,false);
            helper.setGone(R.id.viewBottom,false);
        }
        helper.addOnClickListener(R.id.llContent);
        helper.addOnClickListener(R.id.tvOpen);
        helper.addOnClickListener(R.id.tvClose);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.ivChildCheck);
    }
    /**
     * Rebuilds the property chips from scratch on every bind, because a reused holder would
     * otherwise keep the previous quote's chips. Each chip shows the correct icon when isnormal is
     * 0 and the warning icon for any other value.
     */
    private void addView(List<AutomBidDetailBean.QuoteBean.ProplistBean> props,FlexboxLayout flexboxLayout) {
        flexboxLayout.removeAllViews();
        int size=props.size();
        // Caps the chip count, e.g. 9 properties show the first 6, 4 show all 4, and an empty list
        // adds nothing.
        size=size<=6?size:6;//最多显示6个
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub, null, false);
            ImageView iv = view.findViewById(R.id.iv);
            TextView tvName = view.findViewById(R.id.tvName);

            AutomBidDetailBean.QuoteBean.ProplistBean proplistBean = props.get(i);
            if (proplistBean.isnormal == 0){
                iv.setImageResource(R.mipmap.correct);
            }else{
                iv.setImageResource(R.mipmap.tips_wrong);
            }
            tvName.setText(proplistBean.name);
            //然后给flexbox设置布局参数
            flexboxLayout.setFlexWrap(FlexWrap.WRAP);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each chip is half of the screen width left after 60dp, so two fit per line; e.g. a
            // 1080px screen at 3x density loses 180px, giving (1080-180)/2 = 450px.
            layoutParams.width = (AppContext.screenWidth - DensityUtil.dip2px(mContext, 60)) /2;//占屏幕宽度一半
            view.setLayoutParams(layoutParams);
            flexboxLayout.addView(view);
        }
    }
}
