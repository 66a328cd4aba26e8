/*
 * Shows one bank card per row. A banktype of "1" labels it as the withdrawal card, and any other
 * value labels it as the top-up card. A null or empty id marks the card unbound, which hides the
 * number and greys the name and status; otherwise the number shows and the bound colours apply.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BankCardBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class BankCardAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {

    public BankCardAdapter(int layoutResId, List<BankCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean item) {
          if("1".equals(item.getBanktype())){
              helper.setText(R.id.tvCardInfo,"提现银行卡信息");
          }else{
              helper.setText(R.id.tvCardInfo,"充值银行卡信息");
          }
          helper.setText(R.id.tvBankName,item.getBankname());
          helper.setText(R.id.tvBankCardNum,item.getCradnumber());
          // Binding state comes from id rather than from the card number, so a row with a number
          // but no id still shows as unbound with its number hidden.
          if(StringUtils.isNullOrEmpty(item.getId())){//未绑定
              helper.setText(R.id.tvStatus,"未绑定");
              helper.setGone(R.id.tvBankCardNum,false);
              helper.setTextColor(R.id.tvBankName,mContext.getResources().getColor(R.color.tc999));
              helper.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.tc999));
          }else{
              helper.setText(R.id.tvStatus,"已绑定");
              // Visibility and colours are set in both branches because row views are recycled and
              // would otherwise keep the previous card's state.
              helper.setVisible(R.id.tvBankCardNum,true);
              helper.setTextColor(R.id.tvBankName,mContext.getResources().getColor(R.color.black));
              helper.setTextColor(R.id.tvStatus,mContext.getResources().getColor(R.color.cBlue4));
          }

    }
}
