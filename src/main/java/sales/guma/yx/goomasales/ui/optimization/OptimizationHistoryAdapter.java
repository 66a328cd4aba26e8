/*
 * Binds one OptimizationPackListBean per row of the bid-history list: level, model name, SKU name
 * with commas turned into double spaces, and the bid price. A success or failure flag is chosen
 * from the item's bid result. Row taps are reported as child clicks on contentRl.
 */
package sales.guma.yx.goomasales.ui.optimization;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.OptimizationPackListBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class OptimizationHistoryAdapter extends BaseQuickAdapter<OptimizationPackListBean, BaseViewHolder> {

    public OptimizationHistoryAdapter(int layoutResId, List<OptimizationPackListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptimizationPackListBean item) {

        helper.setText(R.id.tvLevel, item.getLevelcode());
        helper.setText(R.id.tvName, item.getModelname());
        String skuname = item.getSkuname();
        if(!StringUtils.isNullOrEmpty(skuname)){
            skuname=skuname.replace(",","  ");
            helper.setText(R.id.tvSkuName,skuname);
        }else{
            helper.setText(R.id.tvSkuName,"");
        }
        helper.setText(R.id.tvPrice,"本场出价¥"+item.getUserprice());
        // Only isbid == 1 counts as won and gets the success icon on a white frame. Any other
        // value, including 0, shows the failure icon on a grey frame.
        if(1 == item.getIsbid()){
            helper.setImageResource(R.id.ivFlag, R.mipmap.c_bid_suces);
            helper.setBackgroundRes(R.id.contentRl,R.drawable.shape_frame_wite_radis8);
        }else{
            helper.setImageResource(R.id.ivFlag, R.mipmap.c_bid_fail);
            helper.setBackgroundRes(R.id.contentRl,R.drawable.shape_frame_grey_radis8);
        }
        helper.addOnClickListener(R.id.contentRl);
    }
}
