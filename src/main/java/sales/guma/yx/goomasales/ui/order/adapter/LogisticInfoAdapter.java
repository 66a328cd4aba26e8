/*
 * Binds tracking events as a vertical timeline, where each row shows address, time and remark
 * beside a centre dot with connector lines above and below it. The row's index in mData decides
 * which connectors show: the first entry gets a yellow dot and no upper line, and the last entry
 * gets no lower line.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.LogisticInfo;
import sales.guma.yx.goomasales.utils.DensityUtils;

public class LogisticInfoAdapter extends BaseQuickAdapter<LogisticInfo, BaseViewHolder> {
    public LogisticInfoAdapter(int layoutResId, @Nullable List<LogisticInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticInfo item) {
        helper.setText(R.id.tvAddress, item.getAddress());
        helper.setText(R.id.tvTime, item.getTimes());
        helper.setText(R.id.tvRemark, item.getRemark());
        // indexOf matches by equals, so equal entries share the first one's index.
        int position = mData.indexOf(item);
        if (position == 0) {
            helper.setVisible(R.id.viewTop, false);
            View viewBottom = helper.getView(R.id.viewBottom);
            // The first row's lower connector is fixed at 1dp wide and 80dp tall, converted to
            // pixels for the device.
            int width = DensityUtils.dp2px(viewBottom.getContext(), 1.0F);
            int height = DensityUtils.dp2px(viewBottom.getContext(), 80.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            viewBottom.setLayoutParams(params);
            helper.setBackgroundRes(R.id.viewCenter, R.drawable.shape_circle_yellow);
        } else {
            helper.setVisible(R.id.viewTop, true);
            helper.setBackgroundRes(R.id.viewCenter, R.drawable.shape_circle_back);
        }
        // A single entry is both first and last, so both of its connectors hide.
        if ((position + 1) == mData.size()) {
            helper.setVisible(R.id.viewBottom, false);
        } else {
            helper.setVisible(R.id.viewBottom, true);
        }
    }
}
