/*
 * Renders an account statement as a flat list in which NewModel.getIsTitle picks the layout. A
 * value of 0 binds a month header with expense and income totals, 1 binds a transaction row, and
 * any other value hits the default branch and binds nothing. convert dispatches by view type to
 * setHeadData or setDetailData. Amounts arrive as numeric strings; they are parsed to pick sign
 * and colour, and a leading minus is removed by cutting a character rather than by formatting.
 */
package sales.guma.yx.goomasales.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.NewModel;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MyAccountDetailAdapter extends BaseQuickAdapter<NewModel, BaseViewHolder> {
    public MyAccountDetailAdapter(List<NewModel> data) {
        super(data);
        // The model's isTitle value is the view type, so header and detail models must already sit
        // in display order; the adapter does no grouping.
        setMultiTypeDelegate(new MultiTypeDelegate<NewModel>(){
            @Override
            protected int getItemType(NewModel newModel) {
                return newModel.getIsTitle();
            }
        });
        getMultiTypeDelegate().registerItemType(0, R.layout.bill_head)
                .registerItemType(1, R.layout.bill_detail);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final NewModel item) {
        switch (helper.getItemViewType()){
            case 0:
                setHeadData(helper , item);
                break;
            case 1:
                setDetailData(helper,item);
                break;
            default:
                break;
        }
    }
    /**
     * 对head布局进行赋值
     * @param helper
     * @param newModel
     */
    private void setHeadData(BaseViewHolder helper,NewModel newModel){
        helper.setText(R.id.tv_date,newModel.getMonth());
        // A negative expense string drops its first character, taken as the minus sign, so
        // "-35.00" shows as "支出 - ¥35.00". A non-negative value is printed unchanged after the
        // same prefix.
        if(Double.parseDouble(newModel.getOutamount()) < 0.00){
            helper.setText(R.id.tv_out,"支出 - ¥"+ newModel.getOutamount().substring(1));
        }else{
            helper.setText(R.id.tv_out,"支出 - ¥"+ newModel.getOutamount());
        }
        helper.setText(R.id.tv_in,"收入 + ¥"+ newModel.getInamount());
    }
    /**
     * 对detail布局进行赋值
     * @param helper
     * @param newModel
     */
    private void setDetailData(BaseViewHolder helper,NewModel newModel){
        // The label area appears only when paytype is exactly "支付宝"; null, empty or any other pay
        // type hides it.
        String payType = newModel.getPaytype();
        if(!StringUtils.isNullOrEmpty(payType)){
            if( "支付宝".equals(payType)){
                helper.setVisible(R.id.llLable,true);
                helper.setText(R.id.tvLable,payType);
            }else{
                helper.setGone(R.id.llLable,false);
            }
        }else{
            helper.setGone(R.id.llLable,false);
        }
        helper.setText(R.id.tv_type,newModel.getCategorystr());
        double i = Double.parseDouble(newModel.getAmount());
        String itemid = newModel.getItemid();
        String type = newModel.getType();
        // Types 2, 16, 50 and 51 show the item id row unless itemid is "0". Otherwise the id row
        // is hidden, and only types 14 and 53 show the memo. For example, type "16" with itemid
        // "0" hides both the id row and the memo.
        if((("2".equals(type))||("16".equals(type))||("50".equals(type))||("51".equals(type)))&&(!"0".equals(itemid))){
            helper.setVisible(R.id.rl_id,true);
            helper.setText(R.id.tv_id,itemid);
        }else{
            helper.setGone(R.id.rl_id,false);
            if("14".equals(type)||"53".equals(type)){
                helper.setVisible(R.id.tvMemo,true);
                helper.setText(R.id.tvMemo,newModel.getMemo());
            }else{
                helper.setGone(R.id.tvMemo,false);
            }
        }
        /**
         * 判断+/-
         */
        if (i<0){
            helper.setText(R.id.tv_amount,"- ¥"+ newModel.getAmount().substring(1));
            helper.setTextColor(R.id.tv_amount,mContext.getResources().getColor(R.color.tc333));
        } else {
            helper.setText(R.id.tv_amount,"+ ¥"+ newModel.getAmount());
            helper.setTextColor(R.id.tv_amount,mContext.getResources().getColor(R.color.bg_money));
        }
        helper.setText(R.id.tv_time,newModel.getCreatetime());
        String status =newModel.getStatus();
        // Only the exact status "交易成功" uses the muted tc999 colour; any other status text, null
        // included, uses bg_money.
        if ("交易成功".equals(status)){
            helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.tc999));
        }else{
            helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.bg_money));
        }
        helper.setText(R.id.tv_status,status);
        // rl_id is registered for child clicks on every detail row, including rows where it is
        // hidden.
        helper.addOnClickListener(R.id.rl_id);
    }
}
