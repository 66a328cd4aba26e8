package sales.guma.yx.goomasales.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointGoodsListBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class DraftAdapter extends BaseQuickAdapter<JointGoodsListBean, BaseViewHolder> {
    public DraftAdapter(int layoutResId, List<JointGoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JointGoodsListBean item) {
        helper.setText(R.id.tvLevel,item.getLevelcode());
        helper.setText(R.id.tvName,item.getModelname());
        String skuName = item.getSkuname();
        // Commas in the SKU name become two spaces, so "128G,Black" shows as "128G  Black". A null
        // or empty name clears the text so a recycled row shows nothing stale.
        if(!StringUtils.isNullOrEmpty(skuName)){
            skuName = skuName.replace(",","  ");
            helper.setText(R.id.tvDesc,skuName);
        }else{
            helper.setText(R.id.tvDesc,"");
        }
        // Items with issaas equal to 1 hide the whole operate area and every other value shows it,
        // though the delete and edit clicks are registered either way.
        if(item.getIssaas()==1){
            helper.setGone(R.id.operateLayout,false);
        }else{
            helper.setVisible(R.id.operateLayout,true);
        }
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.tvEdit);
    }
}
