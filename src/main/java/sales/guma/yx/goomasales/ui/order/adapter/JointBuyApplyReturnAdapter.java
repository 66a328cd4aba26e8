package sales.guma.yx.goomasales.ui.order.adapter;

import android.content.Context;

import java.util.List;

import sales.guma.yx.goomasales.bean.ExactAddTestBean;
import sales.guma.yx.goomasales.ui.publish.adapter.ExactAddTestAdapter;

/**
 * The return checklist of a joint-sale purchase: the same question groups and answer rows as the
 * publishing test.
 */
public class JointBuyApplyReturnAdapter extends ExactAddTestAdapter {

    public JointBuyApplyReturnAdapter(Context context, List<ExactAddTestBean.QuestionsBean> titleList) {
        super(context, titleList);
    }
}
