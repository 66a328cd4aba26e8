/*
 * Binds each BankInfo row in the supported-bank list: the bank image is loaded through GlideUtils,
 * and the per-transaction and daily limits are shortened by getFriendlyNum, which applies the same
 * rules as the one in RechargeBankListActivity.
 */
package sales.guma.yx.goomasales.ui.user;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BankInfo;
import sales.guma.yx.goomasales.utils.GlideUtils;

public class RechargeBankListAdapter extends BaseQuickAdapter<BankInfo, BaseViewHolder> {
    public RechargeBankListAdapter(int layoutResId, List<BankInfo> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfo item) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        GlideUtils.showImage(mContext, item.img, ivImg);
        helper.setText(R.id.tvLimit, "单笔限额：" + getFriendlyNum(item.singlelimit)
                + "元，单日限额：" + getFriendlyNum(item.dailylimit) + "元");
    }

    /**
     * Negative values give "0", values of 10,000,000 and up become 千万 and values of 10,000 and up
     * become 万, with at most two decimals. For example, 5000 stays "5000" and 200000 becomes
     * "20万".
     */
    private String getFriendlyNum(int num) {
        if (num < 0) {
            return "0";
        }
        if (num >= 10000000) {
            DecimalFormat format = new DecimalFormat("0.##");
            double num1 = num/10000000.0;
            String sNum1 = format.format(num1);
            return sNum1 + "千万";
        }
        if (num >= 10000) {
            DecimalFormat format = new DecimalFormat("0.##");
            double num1 = num/10000.0;
            String sNum1 = format.format(num1);
            return sNum1 + "万";
        }
        return String.valueOf(num);
    }
}
