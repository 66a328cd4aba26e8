/*
 * Shows a margin bill list that mixes month headers and detail rows in one adapter. The delegate
 * maps each NewModel's isTitle value to a view type, 0 to the bill_head layout and 1 to
 * bill_detail, and convert sends the holder to the matching binder. Amounts arrive as strings, are
 * parsed only to test their sign, and are shown with the sign written as text.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.NewModel;

public class MarginDetailAdapter extends BaseQuickAdapter<NewModel, BaseViewHolder> {
    public MarginDetailAdapter(List<NewModel> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<NewModel>() {
            @Override
            protected int getItemType(NewModel newModel) {
                return newModel.getIsTitle();
            }
        });
        // 0：月份标题，1：明细
        getMultiTypeDelegate().
                registerItemType(0, R.layout.bill_head).
                registerItemType(1, R.layout.bill_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewModel item) {
        switch (helper.getItemViewType()) {
            case 0:
                setHeadData(helper, item);
                break;
            case 1:
                setDetailData(helper, item);
                break;
        }
    }

    private void setHeadData(BaseViewHolder helper, NewModel newModel) {
        helper.setText(R.id.tv_date, newModel.getMonth());
        // A negative amount drops its first character, taken to be the minus, because the label
        // already marks spending: "-300" shows as "支出 - ¥300". A non-numeric string makes
        // parseDouble throw.
        if (Double.parseDouble(newModel.getOutamount()) < 0) {
            helper.setText(R.id.tv_out, "支出 - ¥" + newModel.getOutamount().substring(1));
        } else {
            helper.setText(R.id.tv_out, "支出 - ¥" + newModel.getOutamount());
        }
        helper.setText(R.id.tv_in, "收入 + ¥" + newModel.getInamount());
    }

    private void setDetailData(BaseViewHolder helper, NewModel newModel) {
        helper.setText(R.id.tv_type, newModel.getRemark());
        // The sign picks both prefix and colour: "-12.5" shows "- ¥12.5" in dark text, and "12.5"
        // shows "+ ¥12.5" in the money colour.
        if (Double.parseDouble(newModel.getAmount()) < 0) {
            helper.setText(R.id.tv_amount, "- ¥" + newModel.getAmount().substring(1));
            helper.setTextColor(R.id.tv_amount, mContext.getResources().getColor(R.color.tc333));
        } else {
            helper.setText(R.id.tv_amount, "+ ¥" + newModel.getAmount());
            helper.setTextColor(R.id.tv_amount, mContext.getResources().getColor(R.color.bg_money));
        }
        helper.setText(R.id.tv_time, newModel.getCreatetime());
    }

}
