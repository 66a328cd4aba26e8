/*
 * Binds each BankCardBean row to its bank name and to a checked or unchecked icon chosen by
 * isChecked.
 */
package sales.guma.yx.goomasales.ui.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BankCardBean;

public class RechargeBankAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {

    public RechargeBankAdapter(int layoutResId, List<BankCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean item) {
        helper.setText(R.id.tvBank,item.getBankname());
        if(item.isChecked()){
            helper.setImageResource(R.id.ivCheck,R.mipmap.check);
        }else{
            helper.setImageResource(R.id.ivCheck,R.mipmap.check_no);
        }
        // Registers rlContent so that row taps reach the list's item child click listener.
        helper.addOnClickListener(R.id.rlContent);
    }
}
