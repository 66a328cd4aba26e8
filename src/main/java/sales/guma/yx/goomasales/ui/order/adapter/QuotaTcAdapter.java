/*
 * Binds deposit packages into rows showing the margin, the prepayment quota, and a message about
 * the amount already paid with its last figure in bold red. Each row also has an upgrade button
 * whose text and visibility depend on a pending audit. The caller sets auditStatusBean and
 * hasAuditPopType, and convert reads both on every bind, so rows reflect new values only after
 * they are rebound.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.UserMarginBean;

public class QuotaTcAdapter extends BaseQuickAdapter<UserMarginBean.TaoCanBean, BaseViewHolder> {

    private UserMarginBean.AuditStatusBean auditStatusBean;
    private boolean hasAuditPopType;

    public boolean isHasAuditPopType() {
        return hasAuditPopType;
    }

    public void setHasAuditPopType(boolean hasAuditPopType) {
        this.hasAuditPopType = hasAuditPopType;
    }

    public UserMarginBean.AuditStatusBean getAuditStatusBean() {
        return auditStatusBean;
    }

    public void setAuditStatusBean(UserMarginBean.AuditStatusBean auditStatusBean) {
        this.auditStatusBean = auditStatusBean;
    }

    public QuotaTcAdapter(int layoutResId, List<UserMarginBean.TaoCanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMarginBean.TaoCanBean item) {
        String itemTypeStr = item.getTypestr();
        helper.setText(R.id.tvName, "套餐" + itemTypeStr + "：");
        helper.setText(R.id.tvMargin, "¥" + item.getMargin() + "保证金");
        helper.setText(R.id.tvPrePay, "该套餐享有预付款最高额度" + item.getYfquota() + "元");
        // margin and difference must be integer strings, or Integer.parseInt throws
        // NumberFormatException. Example: margin 5000 and difference 2000 give 3000 already paid.
        int payedMoney = Integer.parseInt(item.getMargin()) - Integer.parseInt(item.getDifference());
        String lastMsgStr = "已缴纳" + payedMoney + "元，将在新套餐生效时扣除余额至保证金账户" + item.getDifference() + "元";
        SpannableString span = new SpannableString(lastMsgStr);
        // The styled tail is the last difference.length() + 1 characters: the difference digits
        // plus the trailing 元. With difference 2000 that is 2000元, shown bold and red, while the
        // rest stays normal.
        span.setSpan(new StyleSpan(Typeface.NORMAL), 0, lastMsgStr.length() - item.getDifference().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), lastMsgStr.length() - item.getDifference().length() - 1, lastMsgStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff003c")), lastMsgStr.length() - item.getDifference().length() - 1, lastMsgStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tvLastMsg, span);
        if (auditStatusBean != null) {
            // The package whose typestr equals the audit's poptype shows the audit status text.
            // Other packages hide the button when hasAuditPopType is set, and otherwise offer 去升级.
            // typestr must not be null here.
            if (itemTypeStr.equals(auditStatusBean.getPoptype())) {
                helper.setVisible(R.id.tvUpdate, true);
                helper.setText(R.id.tvUpdate, auditStatusBean.getStatusstr());
            } else {
                if (hasAuditPopType) {
                    helper.setGone(R.id.tvUpdate, false);
                } else {
                    helper.setVisible(R.id.tvUpdate, true);
                    helper.setText(R.id.tvUpdate, "去升级");
                }
            }
        } else {
            // With no audit bean only the text is set; the button's visibility stays as the view
            // already had it.
            helper.setText(R.id.tvUpdate, "去升级");
        }
        helper.addOnClickListener(R.id.tvUpdate);
    }
}
