/*
 * Binds each MakeMatchListBean into a list row, showing its level, model, price, location and SKU
 * text and a check icon driven by isChecked, and reports taps on the row and icon as child clicks.
 */
package sales.guma.yx.goomasales.ui.makematch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.MakeMatchListBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MackMatchPackAdapter extends BaseQuickAdapter<MakeMatchListBean,BaseViewHolder>{

    public MackMatchPackAdapter(int layoutResId, List<MakeMatchListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeMatchListBean item) {
        helper.setVisible(R.id.rlCommon,true);
        helper.setText(R.id.tvLevel,item.levelcode);
        helper.setText(R.id.tvName,item.modelname);
        helper.setText(R.id.tvMatchPrice,"￥"+item.price);
        helper.setText(R.id.tvLocationName,item.locationstr);

        String skuName = item.skuname;
        // A null or empty SKU name still sets empty text so a recycled row drops the previous
        // item's value; otherwise commas become two spaces, e.g. "A,B" shows as "A  B".
        if (!StringUtils.isNullOrEmpty(skuName)) {
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuName, skuName);
        } else {
            helper.setText(R.id.tvSkuName, "");
        }

        // The icon only mirrors isChecked.
        if (item.isChecked){
            helper.setImageResource(R.id.ivCheck, R.mipmap.check);
        }else{
            helper.setImageResource(R.id.ivCheck, R.mipmap.check_no);
        }

        // Both the row container and the icon are registered, so a tap on either reaches the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.rlCommon,R.id.ivCheck);

    }
}
