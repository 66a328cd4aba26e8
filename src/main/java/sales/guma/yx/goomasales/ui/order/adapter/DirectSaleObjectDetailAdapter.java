/*
 * Shows one property row per ProplistBean: its account name, its property name passed through
 * StringUtils.toDBC, and a picture icon that is visible only when the row has a non-empty image
 * value.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.DirectSaleObjectDetailBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class DirectSaleObjectDetailAdapter extends BaseQuickAdapter<DirectSaleObjectDetailBean.ProplistBean, BaseViewHolder>{

    public DirectSaleObjectDetailAdapter(int layoutResId, List<DirectSaleObjectDetailBean.ProplistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectSaleObjectDetailBean.ProplistBean item) {
        helper.setText(R.id.tvAccname,item.getAccname());
        helper.setText(R.id.tvPropname, StringUtils.toDBC(item.getPropname()));
        String propimg=item.getPropimg();
        if(!StringUtils.isNullOrEmpty(propimg)){
            helper.setVisible(R.id.ivPicture,true);
        }else{
            helper.setGone(R.id.ivPicture,false);
        }
        // The icon is registered as a click target on every row, but an icon that is gone cannot
        // receive taps.
        helper.addOnClickListener(R.id.ivPicture);
    }
}
