/*
 * Binds one check item per row in one of two modes chosen by flag. "photo" rows carry an appeal
 * photo slot, "reason" rows hide it, and any other value changes neither. Every row then shows the
 * account name, the sale and check grade names, and the sale and check image icons, each icon only
 * when its URL is set. status and url come from setters. A status of 1 makes the photo slot
 * editable, with a reset button, and shows url; any other status shows the item's own appeal
 * image.
 */
package sales.guma.yx.goomasales.ui.order.selfAfterSale;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.SelfSaleJudgeDetailBean;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class SelfSaleJudgeAdapter extends BaseQuickAdapter<SelfSaleJudgeDetailBean.ChecklistBean, BaseViewHolder> {
    private String flag;
    private String url;
    private int status;


    public SelfSaleJudgeAdapter(int layoutResId, List<SelfSaleJudgeDetailBean.ChecklistBean> data, String flag) {
        super(layoutResId, data);
        this.flag = flag;

    }

    @Override
    protected void convert(BaseViewHolder helper, SelfSaleJudgeDetailBean.ChecklistBean item) {
        // Row labels are numbered from 1 by layout position, so the third row ends in 3.
        if ("photo".equals(flag)) {
            helper.setText(R.id.tvObjectName, "申诉图片" + (helper.getLayoutPosition() + 1));
            helper.setVisible(R.id.llPhoto, true);
            ImageView ivPhoto = helper.getView(R.id.ivPhoto);
            // status starts at 0, so rows use the read-only branch until setStatus(1) is called.
            if (1 == status) {
                helper.addOnClickListener(R.id.rlPhoto);
                helper.addOnClickListener(R.id.tvReset);
                // Every row shows the same url. With no url, the photo and the reset button keep
                // whatever visibility the layout gives them.
                if (!StringUtils.isNullOrEmpty(url)) {
                    GlideUtils.showImage(mContext, url, ivPhoto);
                    ivPhoto.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.tvReset, true);
                }
            } else {
                String appealimgurl = item.getAppealimgurl();
                if (!StringUtils.isNullOrEmpty(appealimgurl)) {
                    GlideUtils.showImage(mContext, appealimgurl, ivPhoto);
                } else {
                    // Without an appeal image the launcher icon fills the slot, so a reused row
                    // does not keep showing the previous item's image.
                    ivPhoto.setImageResource(R.mipmap.ic_launcher);
                }
                helper.setGone(R.id.tvReset, false);
                ivPhoto.setVisibility(View.VISIBLE);
            }


            helper.addOnClickListener(R.id.ivPhoto);
        } else if ("reason".equals(flag)) {
            helper.setText(R.id.tvObjectName, "退货原因" + (helper.getLayoutPosition() + 1));
            helper.setGone(R.id.llPhoto, false);
        }

        // Each icon and its click listener are added only when its image URL exists, and hidden
        // icons cannot be tapped.
        String saleimgurl = item.getSaleimgurl();
        if (!StringUtils.isNullOrEmpty(saleimgurl)) {
            helper.setVisible(R.id.ivSale, true);
            helper.addOnClickListener(R.id.ivSale);
        } else {
            helper.setGone(R.id.ivSale, false);
        }
        String pxpimgurl = item.getPxpimgurl();
        if (!StringUtils.isNullOrEmpty(pxpimgurl)) {
            helper.setVisible(R.id.ivCheck, true);
            helper.addOnClickListener(R.id.ivCheck);
        } else {
            helper.setGone(R.id.ivCheck, false);
        }
        helper.setText(R.id.tvName, item.getAccname());
        helper.setText(R.id.tvSaleResult, StringUtils.toDBC(item.getSalelevelname()));
        helper.setText(R.id.tvCheckResult, StringUtils.toDBC(item.getPxplevelname()));


    }

    /**
     * Neither setter refreshes the list. Rows that are already bound change only when they are
     * bound again, for example after notifyDataSetChanged.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
