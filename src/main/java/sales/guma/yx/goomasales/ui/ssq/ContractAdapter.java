/*
 * Fills one contract row per ContractInfoBean. The type name is always set. When the bean holds at
 * least one contract, the validity period and the action button are taken from the first contract
 * only. Clicks on the button go to the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.ssq;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ContractBean;
import sales.guma.yx.goomasales.bean.ContractInfoBean;

public class ContractAdapter extends BaseQuickAdapter<ContractInfoBean,BaseViewHolder> {

    public ContractAdapter(int layoutResId, List<ContractInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractInfoBean item) {
        List<ContractBean> contract=item.getContract();
        helper.setText(R.id.tvName,item.getTypestr());
        int type=item.getType();
        if(contract.size()>0){
            ContractBean contractBean=contract.get(0);
            // Type 3 shows a fixed long-term period instead of the first contract's signing and
            // expiry times.
            if(3==type){
                helper.setText(R.id.tvDate, "有效期："+"长期有效");
            }else{
                helper.setText(R.id.tvDate, "有效期："+contractBean.getSigningtime()+"～"+contractBean.getExpiredtime());
            }
            // A renewal flag of 1 styles the button yellow with white text for renewal. Any other
            // value shows a black-framed view button.
            if(1==contractBean.getIsrenewal()){
                helper.setText(R.id.tvContract, "续约合同");
                helper.setTextColor(R.id.tvContract,mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tvContract,R.drawable.shape_yellow);
            }else{
                helper.setText(R.id.tvContract, "查看合同");
                helper.setTextColor(R.id.tvContract,mContext.getResources().getColor(R.color.tc333));
                helper.setBackgroundRes(R.id.tvContract,R.drawable.shape_frame_black_radis16);
            }
        }
        helper.addOnClickListener(R.id.tvContract);
    }

}
