package sales.guma.yx.goomasales.ui.order.batchreturn;

import android.content.Context;

import java.util.List;

import sales.guma.yx.goomasales.bean.ReturnReason;
import sales.guma.yx.goomasales.ui.order.adapter.ReturnReasonAdapter;

/**
 * Return reasons for a batch return: as for a single order, without the auction-count rule.
 */
public class BatchReturnReasonAdapter extends ReturnReasonAdapter {

    public BatchReturnReasonAdapter(Context context, List<ReturnReason> list, boolean isAbnormal) {
        super(context, list, isAbnormal, 1);
    }
}
