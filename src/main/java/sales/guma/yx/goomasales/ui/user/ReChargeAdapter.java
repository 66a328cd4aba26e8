/*
 * Binds each recharge payment type to one list row. convert first resets the optional views, then
 * picks the logo, time hint and tips by matching keywords in the type name, and then fills in the
 * fee, the name and the check icon. The bank text comes from mBankInfo, which is set from outside
 * through the setter. Taps on child views are passed to the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.RechargeInfoBean;

/**
 * @类描述 	充值Adapter
 */

public class ReChargeAdapter extends BaseQuickAdapter<RechargeInfoBean.TypeListBean,BaseViewHolder> {
    /**
     * Read only inside convert, so after changing it the rows must be rebound before the new text
     * appears.
     */
    private  String mBankInfo;

    public String getmBankInfo() {
        return mBankInfo;
    }

    public void setmBankInfo(String bankInfo) {
        mBankInfo = bankInfo;

    }

    /**
     * The layout must contain every view id that convert touches.
     */
    public ReChargeAdapter(int layoutResId, List<RechargeInfoBean.TypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeInfoBean.TypeListBean item) {
        // Must be non-null, because every branch below calls contains on it.
        String typename=item.getTypename();
        // Rows are recycled, so these resets stop views shown for one payment type from staying
        // visible on another row.
        helper.setVisible(R.id.ivLogo,true);
        helper.setGone(R.id.ivTips,false);
        helper.setGone(R.id.tvTips,false);
        helper.setGone(R.id.ivBankTips,false);
        helper.setGone(R.id.tvBank,false);
        helper.setVisible(R.id.ivCheck,true);
        helper.setGone(R.id.bankNameLayout,false);
        helper.setGone(R.id.tvOpen,false);
        // Branches are tested in order and the first matching keyword wins. A name that matches
        // none keeps the reset defaults and the logo's previous image.
        if (typename.contains("转账")) {
            helper.setImageResource(R.id.ivLogo, R.mipmap.mine_topup_zhuanzhang);
            helper.setText(R.id.tvTimeHint,"30分钟内到账 | ");
            helper.setVisible(R.id.tvTimeHint,true);
            helper.setText(R.id.tvTips,"可用时间");
            helper.setVisible(R.id.ivTips,true);
            helper.setVisible(R.id.tvTips,true);
            helper.setVisible(R.id.ivBankTips,true);
            helper.setVisible(R.id.tvBank,true);
        }else if(typename.contains("快捷")) {
            helper.setImageResource(R.id.ivLogo, R.mipmap.mine_topup_kuaijie);
            helper.setText(R.id.tvTimeHint,"即刻到账 | ");
            helper.setVisible(R.id.tvTimeHint,true);
            helper.setText(R.id.tvTips,"限额说明");
            helper.setVisible(R.id.ivTips,true);
            helper.setVisible(R.id.tvTips,true);
            // Both outcomes hide ivCheck. Either tvOpen takes its place, or the bank-name row
            // shows its own ivBankCheck.
            if(item.isNeedOpen()){
                helper.setVisible(R.id.tvOpen,true);
                helper.setGone(R.id.ivCheck,false);
            }else {
                helper.setGone(R.id.tvOpen,false);
                helper.setGone(R.id.ivCheck,false);
                helper.setVisible(R.id.bankNameLayout,true);
                helper.setText(R.id.tvBankName,mBankInfo);
                helper.addOnClickListener(R.id.ivBankCheck);
            }
        } else if(typename.contains("支付宝")) {
            helper.setImageResource(R.id.ivLogo, R.mipmap.zfb);
            helper.setVisible(R.id.tvTimeHint,true);
            helper.setText(R.id.tvTimeHint,"30分钟内到账");
        } else if(typename.contains("微信")) {
            helper.setImageResource(R.id.ivLogo, R.mipmap.wx);
            helper.setText(R.id.tvTimeHint,"30分钟内到账");
            helper.setVisible(R.id.tvTimeHint,true);
        } else if (typename.contains("网银") ) {
            helper.setText(R.id.tvTimeHint,"即刻到账");
            helper.setVisible(R.id.tvTimeHint,true);
            helper.setGone(R.id.ivCheck,false);

            helper.setImageResource(R.id.ivLogo, R.mipmap.wy);
        }
        helper.setText(R.id.tvFee,item.getFeeMsg());
        helper.setText(R.id.tvName,typename);
        // When isnormal is 0, the grey icon is shown whatever the checked state. Type "5" uses
        // ivBankCheck and every other type uses ivCheck; for example, type "5" that is checked and
        // normal gets the check icon on ivBankCheck.
        if(item.getIsnormal()==0){
            if("5".equals(item.getType())){
                helper.setImageResource(R.id.ivBankCheck, R.mipmap.check_no_grey);
            }else{
                helper.setImageResource(R.id.ivCheck, R.mipmap.check_no_grey);
            }
        } else{
            if (item.isChecked()){
                if("5".equals(item.getType())){
                    helper.setImageResource(R.id.ivBankCheck, R.mipmap.check);
                }else{
                    helper.setImageResource(R.id.ivCheck, R.mipmap.check);
                }
            }else{
                if("5".equals(item.getType())){
                    helper.setImageResource(R.id.ivBankCheck, R.mipmap.check_no);
                }else{
                    helper.setImageResource(R.id.ivCheck, R.mipmap.check_no);
                }
            }
        }
        // The listener tells these taps apart by view id. ivBankCheck is registered separately,
        // only on quick-pay rows that need no opening.
        helper.addOnClickListener(R.id.tvOpen,R.id.ivCheck,R.id.llTips,R.id.tvBank,R.id.ivBankTips);
    }
}
