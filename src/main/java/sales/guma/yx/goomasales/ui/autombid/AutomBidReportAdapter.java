/*
 * Binds the report list built by AutomBidReportActy. Header rows show the group name in bold,
 * left-aligned 16sp text, and item rows show a property's name, its level and an icon: the correct
 * mark when isnormal is 0 and the warning mark for any other value.
 */
package sales.guma.yx.goomasales.ui.autombid;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.AutomBidReport;
import sales.guma.yx.goomasales.bean.AutomBidReportItem;

public class AutomBidReportAdapter extends BaseSectionQuickAdapter<AutomBidReport, BaseViewHolder> {

    public AutomBidReportAdapter(int layoutResId, int sectionHeadResId, List<AutomBidReport> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AutomBidReport item) {
        helper.setText(R.id.tvName,item.header);
        TextView tvName=helper.getView(R.id.tvName);
        tvName.setTextSize(Dimension.SP, 16);
        tvName.getPaint().setFakeBoldText(true); //加粗
        tvName.setGravity(Gravity.LEFT);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutomBidReport item) {
        // The base adapter routes header rows to convertHead, so t here is always the item that
        // dealData filled in.
        AutomBidReportItem reportItem=item.t;
        helper.setText(R.id.tv_type,reportItem.accname);
        helper.setText(R.id.tv_desc,reportItem.levelname);
        int iconResId;
        if (reportItem.isnormal==0){//0代表正常 1代表存在问题
            iconResId=R.mipmap.correct;
        }else{
            iconResId=R.mipmap.tips_wrong;
        }
        helper.setImageResource(R.id.iv,iconResId);
    }
}
