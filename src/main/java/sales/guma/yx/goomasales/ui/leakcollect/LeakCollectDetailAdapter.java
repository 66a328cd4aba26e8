/*
 * Fills one list row per PackDetail.ModellistBean with level, model name, SKU text, quantity and
 * opening price, plus the bid count and total when the user has already bid. The row's action
 * button shows only while the status set through setStatus is 2. Its label and colours switch
 * between a bid style and a price-change style depending on whether usersumprice is above zero.
 * Taps on the button and on rlCommon are reported through the adapter's child-click listener.
 */
package sales.guma.yx.goomasales.ui.leakcollect;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.PackDetail;
import sales.guma.yx.goomasales.utils.StringUtils;

public class LeakCollectDetailAdapter extends BaseQuickAdapter<PackDetail.ModellistBean, BaseViewHolder> {
    private int status;
    public LeakCollectDetailAdapter(int layoutResId, @Nullable List<PackDetail.ModellistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackDetail.ModellistBean item) {
        // usersumprice arrives as a string and is parsed as a whole number; a null, empty, decimal
        // or non-numeric value throws NumberFormatException here, and the row is not bound.
        int usersumprice = Integer.parseInt(item.getUsersumprice());
        // status starts at 0, so the button stays hidden until setStatus(2); setGone with false
        // sets GONE, so in every other state the button takes no space.
        if(2 == status){
            helper.setVisible(R.id.tvChangePrice,true);
        }else {
            helper.setGone(R.id.tvChangePrice,false);
        }
        // A positive total such as "150" means a bid exists: the summary reads 出价 with the count
        // and 合计¥150, and the button offers 改价. Zero or a negative value hides the bid views and
        // shows a plain 出价 button.
        if (usersumprice > 0) {
            helper.setVisible(R.id.ivYiChuJia,true);
            helper.setVisible(R.id.llChuJia,true);
            helper.setText(R.id.tvChuJia, "出价" + item.getUserneedcount()+"件，");
            helper.setText(R.id.tvDanJia, "合计" + "¥" + item.getUsersumprice());
            helper.setText(R.id.tvChangePrice,"改价");
            helper.setTextColor(R.id.tvChangePrice,mContext.getResources().getColor(R.color.blue_bg));
            helper.setBackgroundRes(R.id.tvChangePrice,R.drawable.shape_frame_blue_radis16);
        } else {
            helper.setGone(R.id.ivYiChuJia,false);
            helper.setGone(R.id.llChuJia,false);
            helper.setText(R.id.tvChangePrice,"出价");
            helper.setTextColor(R.id.tvChangePrice,mContext.getResources().getColor(R.color.yellow1));
            helper.setBackgroundRes(R.id.tvChangePrice,R.drawable.shape_frame_yellow_radis16);
        }

        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvName, item.getModelname());
        String skuname = item.getSkuname();
        // Each comma becomes two spaces, so "128G,Black" shows as "128G  Black"; the else branch
        // clears text left over from a recycled row.
        if (!StringUtils.isNullOrEmpty(skuname)) {
            helper.setText(R.id.tvSkuName,skuname.replace(",","  "));
        } else {
            helper.setText(R.id.tvSkuName,"");
        }
        helper.setText(R.id.tvTotalNum, "共" + item.getNumber() + "件，");
        helper.setText(R.id.tvQiPai, "¥" + item.getOpenprice() + " 起");
        helper.addOnClickListener(R.id.tvChangePrice);
        helper.addOnClickListener(R.id.rlCommon);
    }

    /**
     * Only stores the value; rows already on screen keep their old button visibility until they
     * are bound again, for example after notifyDataSetChanged().
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
