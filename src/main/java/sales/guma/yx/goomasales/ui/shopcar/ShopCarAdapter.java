/*
 * Binds shopping-cart rows that are grouped into sections. convertHead fills each section header
 * with its pack name and delete button. convert fills each item row from the ListBean held in the
 * section's t field. The payload overload of onBindViewHolder lets a caller refresh only the check
 * icon without redrawing the row. A full bind reflects the bean's current checked and status
 * values, while a partial bind relies entirely on the payload it is given.
 */
package sales.guma.yx.goomasales.ui.shopcar;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ShopCarInfo;
import sales.guma.yx.goomasales.bean.ShopCarItemHead;
import sales.guma.yx.goomasales.utils.StringUtils;

public class ShopCarAdapter extends BaseSectionQuickAdapter<ShopCarItemHead, BaseViewHolder> {
    /**
     * @param layoutResId      The layout resource id of each item.
     * @param sectionHeadResId The section head layout id for each item
     * @param data             The initial data
     */

    public ShopCarAdapter(int layoutResId, int sectionHeadResId, List<ShopCarItemHead> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarItemHead item) {
        ShopCarInfo.ListBean subBean = item.t;
        helper.setText(R.id.tvLevel,subBean.getLevelcode());
        helper.setText(R.id.tvName,subBean.getModelname());
        // Commas in the SKU name become two spaces, so "128G,Black" shows as "128G  Black". A null
        // or empty name sets "" so a recycled row does not keep an earlier item's text.
        String sknname=subBean.getSkuname();
        if(!StringUtils.isNullOrEmpty(sknname)){
            sknname=sknname.replace(",", "  ");
            helper.setText(R.id.tvSkuName,sknname);
        }else{
            helper.setText(R.id.tvSkuName,"");
        }
        helper.setText(R.id.tvPrice,"¥"+subBean.getPrice());
        helper.addOnClickListener(R.id.ivCheck);
        // Only status 1 shows the check box and reads isChecked. Any other status hides the box,
        // shows the status icon and uses the grey frame.
        if(subBean.getStatus()==1){//正常
            helper.setVisible(R.id.ivGoodStatus,false);
            helper.setVisible(R.id.ivCheck,true);
            helper.setBackgroundRes(R.id.item_layout,R.drawable.shape_bill_stroke);
            if(subBean.isChecked()){
                helper.setImageResource(R.id.ivCheck,R.mipmap.check);
            }else{
                helper.setImageResource(R.id.ivCheck,R.mipmap.check_no);
            }
        }else{//失效
            helper.setVisible(R.id.ivGoodStatus,true);
            helper.setVisible(R.id.ivCheck,false);
            helper.setBackgroundRes(R.id.item_layout,R.drawable.shape_frame_grey_radis4);
        }
        // The separator line appears only under the last item of a section.
        if(item.isSubItemLast()){
            helper.setVisible(R.id.viewLine,true);
        }else{
            helper.setVisible(R.id.viewLine,false);
        }
        helper.addOnClickListener(R.id.right_layout);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShopCarItemHead item) {
        helper.setVisible(R.id.tvPackName,true);
        helper.setText(R.id.tvPackName,item.getPackname());
        helper.addOnClickListener(R.id.tvDelete);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise the first payload must be a Boolean
        // checked flag, and only ivCheck's image changes, leaving every other view as it was last
        // bound.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            boolean checked=(Boolean)payloads.get(0);
            if(checked){
                holder.setImageResource(R.id.ivCheck,R.mipmap.check);
            }else{
                holder.setImageResource(R.id.ivCheck,R.mipmap.check_no);
            }
        }
    }
}
