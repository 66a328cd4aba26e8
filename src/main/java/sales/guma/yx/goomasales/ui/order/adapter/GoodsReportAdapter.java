/*
 * Binds each inspection-report checklist entry to a list row. The row shows the name and level
 * text and a pass or warning icon, plus an image slot that is visible only when the entry has an
 * image URL. Taps on that slot go to the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.GoodsInfoDetailBean;

/**
 * 检测报告
 */

public class GoodsReportAdapter extends BaseQuickAdapter<GoodsInfoDetailBean.ChecklistBean, BaseViewHolder> {

    public GoodsReportAdapter(int layoutResId, List<GoodsInfoDetailBean.ChecklistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoDetailBean.ChecklistBean checklistBean) {
        helper.setText(R.id.tv_type, checklistBean.getAccname());
        helper.setText(R.id.tv_desc, checklistBean.getLevelname());
        // An isnormal of 0 shows the correct icon and 1 the warning icon; any other value leaves
        // whatever icon the recycled view already holds.
        if (checklistBean.getIsnormal() == 0) {
            helper.setImageResource(R.id.iv, R.mipmap.correct);
        } else if (checklistBean.getIsnormal() == 1) {
            helper.setImageResource(R.id.iv, R.mipmap.tips_wrong);
        }

        String imgurl = checklistBean.getImgurl();
        if (TextUtils.isEmpty(imgurl)) {
            helper.setGone(R.id.ivImg, false);
        } else {
            helper.setVisible(R.id.ivImg, true);
        }

        helper.addOnClickListener(R.id.ivImg);
    }

}
