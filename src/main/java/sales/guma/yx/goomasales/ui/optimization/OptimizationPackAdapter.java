/*
 * Binds one MatchPriceBean per row of the current-bid list, showing level, model, and SKU name
 * with commas turned into double spaces. It also builds a price line from the user's bid and, when
 * present, the highest bid. Items flagged out get an out marker, and row and change-price taps are
 * reported as child clicks.
 */
package sales.guma.yx.goomasales.ui.optimization;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class OptimizationPackAdapter extends BaseQuickAdapter<MatchPriceBean, BaseViewHolder> {

    public OptimizationPackAdapter(int layoutResId, List<MatchPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPriceBean item) {
        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvName, item.getModelname());
        String skuname = item.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuname)){
            skuname=skuname.replace(",","  ");
            helper.setText(R.id.tvSkuName,skuname);
        }else{
            helper.setText(R.id.tvSkuName,"");
        }
        String maxPrice = item.getMaxquoteprice();
        String hint = "本场出价¥"+item.getUserprice();
        // The max price is appended only when it is non-empty and parses above zero. "0" adds
        // nothing, while "350.5" gives "本场出价¥300，最高出价¥350.5". The empty check runs first, so
        // parseDouble never sees null or "".
        if(!StringUtils.isNullOrEmpty(maxPrice)&&Double.parseDouble(maxPrice)>0){
            hint +="，最高出价¥"+maxPrice;
        }
        helper.setText(R.id.tvPrice,hint);
        // Only isout == 1 shows the marker; any other value removes it from the layout.
        if(1 == item.getIsout()){
            helper.setVisible(R.id.tvOut,true);
        }else{
            helper.setGone(R.id.tvOut,false);
        }
        helper.addOnClickListener(R.id.llContent);
        helper.addOnClickListener(R.id.tvChangePrice);
    }
}
