/*
 * Binds each added auto-bid model row: its name, a line with the bid count and price range, and a
 * check icon whose image follows the item's checked flag.
 */
package sales.guma.yx.goomasales.ui.autombid;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.AutomBidAddedListItem;

public class AutomBidAddedAdapter extends BaseQuickAdapter<AutomBidAddedListItem, BaseViewHolder> {

    /**
     * Set from outside through setShowItemCheck, which doesn't notify the adapter, so rows change
     * only when they are bound again.
     */
    private boolean isShowItemCheck;  //是否显示复选框

    public boolean isShowItemCheck() {
        return isShowItemCheck;
    }

    public void setShowItemCheck(boolean showItemCheck) {
        isShowItemCheck = showItemCheck;
    }

    public AutomBidAddedAdapter(int layoutResId, List<AutomBidAddedListItem> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final AutomBidAddedListItem item) {
        helper.setText(R.id.tvName,item.getModelname());
        String bottomStr = "共"+item.getNumber()+"个自动出价，出价范围¥"+item.getMinprice()+" - ¥"+item.getMaxprice();
        helper.setText(R.id.tvBottom,bottomStr);

        // Clicks on the row body and on the check icon go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.contentLayout, R.id.ivCheck);
        if(item.isChecked()) {
            helper.setImageResource(R.id.ivCheck,R.mipmap.check);
        } else {
            helper.setGone(R.id.ivCheck,false);
            helper.setImageResource(R.id.ivCheck,R.mipmap.check_no);
        }

        // Runs after the checked branch, so it alone decides whether the icon shows, even over the
        // setGone in the unchecked branch.
        if(isShowItemCheck) {
            helper.setVisible(R.id.ivCheck,true);
        } else {
            helper.setGone(R.id.ivCheck,false);

        }
    }
}
