/*
 * Feeds BuyOrderDetail.OrderlistBean items to a RecyclerView through BaseQuickAdapter, using a row
 * layout id chosen by the caller.
 */
package sales.guma.yx.goomasales.ui.order.microPop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.bean.BuyOrderDetail;

public class CheckQualityWaitConfirmAdapter extends BaseQuickAdapter<BuyOrderDetail.OrderlistBean, BaseViewHolder> {


    /**
     * layoutId is inflated for each row. list is the backing data that item positions refer to.
     */
    public CheckQualityWaitConfirmAdapter(int layoutId, List<BuyOrderDetail.OrderlistBean> list) {
        super(layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyOrderDetail.OrderlistBean item) {
    }
}
