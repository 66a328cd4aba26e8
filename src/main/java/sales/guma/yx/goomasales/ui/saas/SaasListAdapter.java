package sales.guma.yx.goomasales.ui.saas;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.Level;
import sales.guma.yx.goomasales.bean.SaasBean;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

/**
 * Binds a SaasBean row to its title, address, a fixed five-star rating and a square logo. When the
 * row has a Level it also shows delivery and after-sale rates, with the value part in yellow. The
 * width field must be set before rows are bound and sets both sides of the logo.
 */
public class SaasListAdapter extends BaseQuickAdapter<SaasBean, BaseViewHolder> {
    /**
     * Logo size in pixels; the activity sets it to 80dp before attaching the adapter.
     */
    private int width;

    public void setWidth(int width) {
        this.width = width;
    }

    public SaasListAdapter(int layoutResId, List<SaasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaasBean item) {
        helper.setText(R.id.tvName, item.title);
        helper.setText(R.id.tvAddress, item.address);
        RatingBarView ratingBarView = helper.getView(R.id.ratingBar);
        // The rating bar always shows 5, whatever the item holds.
        ratingBarView.setRating(5);
        Level level = item.level;
        // Visibility is set in both branches because rows are recycled; a row without a Level must
        // not keep the previous row's rate block.
        if (level == null) {
            helper.setGone(R.id.rateLayout,false);
            helper.setText(R.id.tvName, item.title);
        }else {
            helper.setVisible(R.id.rateLayout,true);
            // Only the appended value gets the color, since SpanUtils colors the last append; e.g.
            // deliveryrate 95 shows "发货率： ≥95%" with "≥95%" in yellow.
            SpanUtils.with(helper.getView(R.id.tvShipperRate))
                    .append("发货率： ")
                    .append("≥"+level.deliveryrate + "%")
                    .setForegroundColor(mContext.getResources().getColor(R.color.yellow1))
                    .create();
            SpanUtils.with(helper.getView(R.id.tvAfterSaleRate))
                    .append("售后率： ")
                    .append("≤"+level.returnrate + "%")
                    .setForegroundColor(mContext.getResources().getColor(R.color.yellow1))
                    .create();
        }

        // width is passed as both width and height, so every logo is a square of the size set by
        // the activity.
        GlideUtils.showImage(mContext,item.imgurl,helper.getView(R.id.ivLogo),false,width,width);
    }
}
