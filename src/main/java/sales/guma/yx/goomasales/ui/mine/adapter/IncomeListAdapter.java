/*
 * Binds income entries to rows showing type, amount, item number, creation time and status, read
 * straight from the bean's public fields, and reports taps on the copy icon as child clicks.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.UserCenterIncome;
import sales.guma.yx.goomasales.utils.StringUtils;

public class IncomeListAdapter extends BaseQuickAdapter<UserCenterIncome, BaseViewHolder> {
    public IncomeListAdapter(int layoutResId, List<UserCenterIncome> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCenterIncome item) {
        helper.setText(R.id.tvTypeName,item.ordertype);
        helper.setText(R.id.tvMoney,"¥"+ item.amount);
        String itemId = item.itemid;
        // Without an item id, both the id text and its copy icon are removed, so the copy click
        // registered below can only be tapped when an id is shown. For example, an itemid of "A12"
        // shows "物品编号 A12".
        if(StringUtils.isNullOrEmpty(itemId)){
            helper.setGone(R.id.tvItemId,false);
            helper.setGone(R.id.ivCopy,false);
        }else{
            helper.setText(R.id.tvItemId,"物品编号 "+ item.itemid);
            helper.setVisible(R.id.tvItemId,true);
            helper.setVisible(R.id.ivCopy,true);
        }
        helper.setText(R.id.tvCreateTime,"创建时间 "+ item.createtime);
        helper.setText(R.id.tvStatus,item.status);
        helper.addOnClickListener(R.id.ivCopy);
    }
}
