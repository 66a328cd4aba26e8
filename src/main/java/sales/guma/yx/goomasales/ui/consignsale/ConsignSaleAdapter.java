/*
 * Binds each ConsignSaleBean to one list row, showing title, sku text, high price, a battery note
 * and quantity, and registers three tappable child views.
 */
package sales.guma.yx.goomasales.ui.consignsale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.ConsignSaleBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class ConsignSaleAdapter extends BaseQuickAdapter<ConsignSaleBean, BaseViewHolder> {

    public ConsignSaleAdapter(int layoutId, List<ConsignSaleBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConsignSaleBean item) {
        // The title is the model name followed by the level codes in full-width brackets; for
        // example, model "X" with codes "A" shows as "X【A】".
        baseViewHolder.setText(R.id.tvPhoneName, item.getModelname() + "【" +item.getLevelcodes()+ "】");
        String skuname = item.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuname)){
            // Commas become two spaces, so "64G,black" displays as "64G  black".
            skuname = skuname.replace(",","  ");
            baseViewHolder.setText(R.id.tvSkuName,skuname);
            baseViewHolder.setVisible(R.id.tvSkuName,true);
        }else {
            // Passing false to the library's setGone makes the view GONE. The visible call above
            // is still needed because recycled rows may have been hidden earlier.
            baseViewHolder.setGone(R.id.tvSkuName,false);
        }

        baseViewHolder.setText(R.id.tvPrice,item.getHighprice());
        String battery = item.getBattery();
        if(StringUtils.isNullOrEmpty(battery)){
            baseViewHolder.setText(R.id.tvDesc,"");
        }else{
            baseViewHolder.setText(R.id.tvDesc,"（电池健康度>"+item.getBattery()+"%）");
        }
        baseViewHolder.setText(R.id.tvNum, item.getNumber()+"");

        // Taps on these ids reach the adapter's item-child-click callback, not its item click.
        baseViewHolder.addOnClickListener(R.id.contentLayout, R.id.tvAdd, R.id.tvSell);
    }
}
