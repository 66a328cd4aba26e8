/*
 * Binds the model rows of a pack and picks one of two looks from a status that is set from
 * outside. The status is read on every bind, so setStatus must be called before rows are bound for
 * the right look to show. The row container is registered as a child click target.
 */
package sales.guma.yx.goomasales.ui.goodthings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.GoodThingsPackBean;
import sales.guma.yx.goomasales.utils.StringUtils;

public class GoodThingsListDetailAdapter extends BaseQuickAdapter<GoodThingsPackBean.ModellistBean, BaseViewHolder> {
    /**
     * Defaults to 0, which selects the non-2 (grey) style until setStatus is called.
     */
    private int status;

    public GoodThingsListDetailAdapter(int layoutResId, List<GoodThingsPackBean.ModellistBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodThingsPackBean.ModellistBean item) {
        // Status 2 gives the white frame with the common divider; any other value gives the grey
        // frame with the extra icon and its divider.
        if (2 == status) {
            helper.setBackgroundRes(R.id.rlUniform, R.drawable.shape_frame_wite_radis8);
            helper.setGone(R.id.ivUniform, false);
            helper.setGone(R.id.uniformLine, false);
            helper.setVisible(R.id.commonLine, true);
        } else {
            helper.setBackgroundRes(R.id.rlUniform, R.drawable.shape_frame_grey_radis8);
            helper.setVisible(R.id.ivUniform, true);
            helper.setVisible(R.id.uniformLine, true);
            helper.setGone(R.id.commonLine, false);
        }
        helper.setText(R.id.tvLevelUniform, item.getLevelcode());
        helper.setText(R.id.tvNameUniform, item.getModelname());
        // The label shows only when the pass count is at least 1; 0 or a negative value hides it.
        if (item.getPassnumber() >= 1) {
            helper.setVisible(R.id.tvLable, true);
        } else {
            helper.setVisible(R.id.tvLable, false);
        }
        String skuName = item.getSkuname();
        if (!StringUtils.isNullOrEmpty(skuName)) {
            // Commas become two spaces for display, so "a,b" shows as "a  b"; a null or empty name
            // leaves the text blank.
            skuName = skuName.replace(",", "  ");
            helper.setText(R.id.tvSkuNameUniform, skuName);
        } else {
            helper.setText(R.id.tvSkuNameUniform, "");
        }
        helper.setText(R.id.tvNumUniform, "共" + item.getNumber() + "件");
        helper.addOnClickListener(R.id.rlUniform);
    }


    public void setStatus(int status) {
        this.status = status;
    }
}
