/*
 * Binds one entry of a return or appeal progress timeline: its title, a reason label chosen from
 * the title and type, the reason text and the time. For returned-goods entries the text is split
 * into a carrier and a tracking number, and the number becomes a link to the logistics screen
 * carrying the mail id set through setMailId.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointSaleReturnReportBean;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.StringUtils;

public class JointSaleObjectReportAdapter extends BaseQuickAdapter<JointSaleReturnReportBean,BaseViewHolder> {

    /**
     * The mail id starts empty. It is read when a link is clicked, not at bind time, so setMailId
     * also affects rows that are already bound.
     */
    private String mailId = "";

    public JointSaleObjectReportAdapter(int layoutResId, List<JointSaleReturnReportBean> data) {
        super(layoutResId, data);
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    @Override
    protected void convert(BaseViewHolder helper, JointSaleReturnReportBean item) {
        String titleName = item.getName();
        String reason = "";
        helper.setText(R.id.tvTitle,titleName);
        // Appeal-failed and appeal-succeeded titles get the result label and the returned title
        // gets the logistics label; other titles use type, where 1 means appeal reason and any
        // other value means return reason.
        if ("申诉失败".equals(titleName) || "申诉成功".equals(titleName)) {
            reason = "处理结果：";
        } else if("已退货".equals(titleName)){
            reason = "物流信息：";
        } else{
            if (item.getType() == 1) {
                reason = "申诉原因：";
            } else {
                reason = "退货原因：";
            }
        }
        helper.setText(R.id.tvReasonHint,reason);
        String reasonStr = item.getText();
        // An empty reason text hides the whole reason layout, label included.
        if (StringUtils.isNullOrEmpty(reasonStr)) {
            helper.setGone(R.id.reasonLayout, false);
        } else {
            helper.setVisible(R.id.reasonLayout, true);

            if ("已退货".equals(titleName)) {
                TextView tvReson = helper.getView(R.id.tvReason);
                // The text is split at "快递" into carrier name and number. For example, "XX快递
                // 123456" gives "XX" and "123456". If nothing follows the first "快递", the whole
                // text is shown without a logistics link.
                String[] split = reasonStr.split("快递");
                if (split.length > 1) {
                    final String expressName = split[0];
                    final String numberStr = split[1].trim();
                    // Only the first two pieces are used, so any text after a second "快递" is
                    // dropped; the number is drawn in blue through Html.fromHtml.
                    tvReson.setText(Html.fromHtml(expressName + "快递 " +  "<font color='#0000ff'>" + numberStr + "</font>"));
                    tvReson.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.goLogisticInfoActy(mContext, numberStr , expressName + "快递", mailId, true);
                        }
                    });
                } else {
                    tvReson.setText(reasonStr);
                    // The listener is cleared on both non-link paths because a recycled view may
                    // still hold the listener from an earlier returned-goods row.
                    tvReson.setOnClickListener(null);
                }

            }else{
                helper.setText(R.id.tvReason,reasonStr);
                helper.getView(R.id.tvReason).setOnClickListener(null);
            }
        }
        helper.setText(R.id.tvTime,item.getCreatetime());
    }
}
