/*
 * Binds inspection report lines, showing an accessory name, a level description, a result icon
 * chosen from the fault code and an optional image button. Taps on that image are forwarded
 * through the base adapter's child-click mechanism.
 */
package sales.guma.yx.goomasales.ui.unique.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ReportBean;

/**
 * 报表适配器
 *
 */
public class PackReportAdapter extends BaseQuickAdapter<ReportBean.ReportlistBean, BaseViewHolder> {
    public PackReportAdapter(int layoutResId, List<ReportBean.ReportlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean.ReportlistBean checklistBean) {
        helper.setText(R.id.tv_type, checklistBean.getAccname());
        helper.setText(R.id.tv_desc, checklistBean.getLevelname());
        int isFault = checklistBean.getIsfault();
        // Fault code 0 shows the correct icon, 1 the wrong icon, and any other value the unchecked
        // icon.
        if (isFault == 0) {
            helper.setImageResource(R.id.iv, R.mipmap.correct);
        }
        else if(isFault == 1){
            helper.setImageResource(R.id.iv, R.mipmap.tips_wrong);
        }
        else{
            helper.setImageResource(R.id.iv, R.mipmap.wpxq_icon_uncheck);
        }
        String imgurl = checklistBean.getImgurl();
        // An empty or null URL removes the thumbnail from the layout entirely; otherwise it is
        // made visible again, which matters when a recycled row had hidden it.
        if (TextUtils.isEmpty(imgurl)) {
            helper.setGone(R.id.ivImg, false);
        } else {
            helper.setVisible(R.id.ivImg, true);
        }
        // Registered whether or not the image is shown, so the click handler receives rows whose
        // image is gone only if the view is visible.
        helper.addOnClickListener(R.id.ivImg);
    }
}
