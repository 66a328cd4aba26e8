/*
 * Renders each category as a pill label whose look follows the bean's selected flag: yellow with
 * white text when selected, gray with tc666 text otherwise. Changing the highlight therefore means
 * updating the beans and rebinding.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.TypeListBean;

public class GoodsTypeAdapter extends BaseQuickAdapter<TypeListBean, BaseViewHolder> {

    public GoodsTypeAdapter(int layoutResId, List<TypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeListBean item) {
        helper.setText(R.id.tv_name, item.getCategoryname());

        // Both branches set background and color, so a recycled row never keeps the other state's
        // look.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_goods_type_yellow);
            helper.setTextColor(R.id.tv_name, Color.WHITE);
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_goods_type_gray);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.tc666));
        }

    }

}
