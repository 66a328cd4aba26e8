/*
 * Binds each after-sale handling record to a row, showing the result title and result, then
 * optional blocks for remark, proof images, express info and finish time. Each block is hidden
 * when its source text is null or empty. Because rows are recycled, every block sets visibility in
 * both branches, so a reused row never keeps an earlier record's content. showImg spreads the
 * comma-separated image string over three fixed image views, and taps on those views reach the
 * owning screen as child clicks.
 */
package sales.guma.yx.goomasales.ui.store.saleaftersale;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.CombineBuyAsDetail;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class SaleAfterSaleRecordAdapter extends BaseQuickAdapter<CombineBuyAsDetail.HandlelistBean, BaseViewHolder> {
    public SaleAfterSaleRecordAdapter(int layoutResId, List<CombineBuyAsDetail.HandlelistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CombineBuyAsDetail.HandlelistBean item) {
        int handelstatus = item.getHandelstatus();
        // Every "待" is removed and a colon appended, so "待退货" becomes "退货："; a null status string
        // would throw here.
        helper.setText(R.id.tvResultTitle, item.getHandelstatusstr().replace("待", "") + "：");
        helper.setText(R.id.tvResult, item.getHandelresult());
        //描述
        String handelremark = item.getHandelremark();
        if (StringUtils.isNullOrEmpty(handelremark)) {
            helper.setGone(R.id.tvDescTitle, false);
            helper.setGone(R.id.tvDesc, false);
        } else {
            helper.setText(R.id.tvDesc, handelremark);
            helper.setVisible(R.id.tvDescTitle, true);
            helper.setVisible(R.id.tvDesc, true);
        }
        //凭证
        String handelimgs = item.getHandelimgs();
        if (StringUtils.isNullOrEmpty(handelimgs)) {
            helper.setGone(R.id.tvPhotoTitle, false);
            helper.setGone(R.id.llPhoto, false);
        } else {
            // Status 5 titles the images as merchant proof; any other status titles them as buyer
            // proof.
            if (5 == handelstatus) {
                helper.setText(R.id.tvPhotoTitle, "商家凭证");
            } else {
                helper.setText(R.id.tvPhotoTitle, "买家凭证");
            }
            showImg(handelimgs, helper, R.id.ivPhoto1, R.id.ivPhoto2, R.id.ivPhoto3);
            helper.setVisible(R.id.tvPhotoTitle, true);
            helper.setVisible(R.id.llPhoto, true);
            // All three image views take clicks, but showImg hides those without an image.
            helper.addOnClickListener(R.id.ivPhoto1, R.id.ivPhoto2, R.id.ivPhoto3);
        }
        //快递
        String mailno = item.getMailno();
        String mailname = item.getMailname();
        // Only the mail number decides visibility; the courier name is joined to it with two
        // spaces as it stands.
        if (StringUtils.isNullOrEmpty(mailno)) {
            helper.setGone(R.id.llExpress, false);
        } else {
            helper.setText(R.id.tvExpressInfo, mailname + "  " + mailno);
            helper.setVisible(R.id.llExpress, true);
        }

        //完成时间
        String finishtime = item.getFinishtime();
        if (StringUtils.isNullOrEmpty(finishtime)) {
            helper.setGone(R.id.llTime, false);
        } else {
            helper.setText(R.id.tvTime, finishtime);
            helper.setVisible(R.id.llTime, true);
            // Status 4 titles the finish time as return time; any other status titles it as
            // handling time.
            if (4 == handelstatus) {
                helper.setText(R.id.tvTimeTitle, "退货时间：");
            } else {
                helper.setText(R.id.tvTimeTitle, "处理时间：");
            }
        }
    }

    /**
     * Fills the three views in order from the comma-split string: "a,b" loads a and b into the
     * first two views and clears and hides the third, and any entries past the third are ignored.
     */
    private void showImg(String imgs, BaseViewHolder helper, int viewId1, int viewId2, int viewId3) {
        ImageView iv1 = helper.getView(viewId1);
        ImageView iv2 = helper.getView(viewId2);
        ImageView iv3 = helper.getView(viewId3);
        String[] imgsArray = imgs.split(",");
        ImageView[] ivArray = {iv1, iv2, iv3};
        // only as many images as there are image views
        for (int j = 0; j < ivArray.length; j++) {
            if (j >= imgsArray.length) {
                // The drawable is cleared as well as hidden so a recycled view holds no image from
                // an earlier record.
                ivArray[j].setImageDrawable(null);
                ivArray[j].setVisibility(View.GONE);
                continue;
            }
            GlideUtils.showRoundCornerImgNoCache(mContext, imgsArray[j], ivArray[j], 5, false);
            ivArray[j].setVisibility(View.VISIBLE);
        }
    }
}
