/*
 * Binds material-application records, one row layout each, writing order id, status, payment, item
 * count, freight and creation time as prefixed text. A flag set through setSaas switches the row's
 * item-code heading and is read on every bind.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MaterialItemInfo;

public class ApplyMaterialRecordAdapter extends BaseQuickAdapter<MaterialItemInfo, BaseViewHolder> {
    /**
     * Read inside convert, so a change only shows on rows bound after it is made.
     */
    private boolean isSaas;
    public void setSaas(boolean saas) {
        isSaas = saas;
    }

    public ApplyMaterialRecordAdapter(int layoutResId, List<MaterialItemInfo> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MaterialItemInfo item) {
         helper.setText(R.id.tvItemHint, isSaas?"物料-空白物品编码（防拆标、密封袋）":"物料-物品编码（防拆标、密封袋）");
         helper.setText(R.id.tvOrderId,item.getOrderid());
         helper.setText(R.id.tvStatus,item.getStatusstr());
         helper.setText(R.id.tvTotalMoney,"¥"+ item.getPayamount());
         helper.setText(R.id.tvNum,"共"+ item.getNumber()+"件");
         helper.setText(R.id.tvFreightMoney,"运费：¥"+item.getFreight());
         helper.setText(R.id.tvCreateTime,"创建时间："+ item.getCreatetime());
         // Registers contentLayout for child clicks, so taps reach the adapter's item-child click
         // listener with this row's position.
         helper.addOnClickListener(R.id.contentLayout);
    }
}
