/*
 * Binds the personal-service grid: each MyPageBean supplies the caption and icon, and its flags
 * decide whether a re-sign marker and a count badge appear. Taps on contentLayout are reported as
 * child clicks.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MyPageBean;

public class MyPersonalServiceAdapter extends BaseQuickAdapter<MyPageBean, BaseViewHolder> {
    public MyPersonalServiceAdapter(int layoutResId, List<MyPageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPageBean item) {
        helper.setText(R.id.tvBotomText,item.getBottomText());
        helper.setImageResource(R.id.ivIcon,item.getIconRes());
        helper.addOnClickListener(R.id.contentLayout);
        // Both badges are set in both branches because recycled cells would otherwise keep another
        // item's marker; the count shows getTotalCount as a plain number, so 3 shows "3".
        if(item.isReSignContract()){
            helper.setVisible(R.id.tvReContract,true);
        }else{
            helper.setGone(R.id.tvReContract,false);
        }
        if(item.isShowCount()){
            helper.setVisible(R.id.tvIncomeCount,true);
            helper.setText(R.id.tvIncomeCount,String.valueOf(item.getTotalCount()));
        }else{
            helper.setGone(R.id.tvIncomeCount,false);
        }
    }

}
