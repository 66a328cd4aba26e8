/*
 * Binds the handling records of an after-sale case into a multi-type list, with one layout per
 * record type. `convert` branches on the record's item type. Each branch fills that layout's
 * status, result and time views and delegates to two helpers. `dealHandleRemark` shows or removes
 * the remark row. `showImg` fills up to three photo slots and registers them for child clicks, so
 * the hosting activity's child-click listener receives taps on the photos.
 */
package sales.guma.yx.goomasales.ui.store.buyaftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.CombineBuyAsDetail;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

/**
 * 售后详情
 */

public class BuyAfterSaleDetailAdapter extends BaseMultiItemQuickAdapter<CombineBuyAsDetail.HandlelistBean, BaseViewHolder> {

    /**
     * Nine item types are mapped here (1–7, 50, 100), and the bean's `getItemType` picks which
     * layout a row inflates. The ids used in `convert` must exist in the matching layout.
     */
    public BuyAfterSaleDetailAdapter(List<CombineBuyAsDetail.HandlelistBean> data) {
        super(data);
        addItemType(1, R.layout.item_combine_buy_aftersale_record_status1);
        addItemType(2, R.layout.item_combine_buy_aftersale_record_status2);
        addItemType(3, R.layout.item_combine_buy_aftersale_record_status3);
        addItemType(4, R.layout.item_combine_buy_aftersale_record_status4);
        addItemType(5, R.layout.item_combine_buy_aftersale_record_status5);
        addItemType(6, R.layout.item_combine_buy_aftersale_record_status6);
        addItemType(7, R.layout.item_combine_buy_aftersale_record_status7);
        addItemType(50, R.layout.item_combine_buy_aftersale_record_status50);
        addItemType(100, R.layout.item_combine_buy_aftersale_record_status100);
    }

    @Override
    protected void convert(BaseViewHolder helper, CombineBuyAsDetail.HandlelistBean item) {
        // A colon is appended, and a leading "待" is then dropped. For example, status text "待X" is
        // shown as "X：".
        String handleStatusStr = item.getHandelstatusstr()+"：";
        if (!StringUtils.isNullOrEmpty(handleStatusStr)&&handleStatusStr.startsWith("待")){
            handleStatusStr=handleStatusStr.substring(1);
        }
        String handleResult = item.getHandelresult();
        String handleRemark=item.getHandelremark();
        String handleTime = item.getFinishtime();
        String imgs = item.getHandelimgs();
        // Each case writes only the ids of its own layout. Types 4 and 7 also show carrier name
        // and tracking number joined by " - ". Types 2–7 may show photos; types 1, 50 and 100
        // never do.
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tvStatus1, handleStatusStr);
                helper.setText(R.id.tvStatus1Result, handleResult);
                dealHandleRemark(handleRemark, R.id.tvStatus1Remark,R.id.remarkLayoutStatus1, helper);
                helper.setText(R.id.tvStatus1Time, handleTime);
                break;
            case 2:
                helper.setText(R.id.tvStatus2, handleStatusStr);
                helper.setText(R.id.tvStatus2Result, handleResult);
                dealHandleRemark(handleRemark, R.id.tvStatus2Remark,R.id.remarkLayoutStatus2, helper);
                helper.setText(R.id.tvStatus2Time, handleTime);
                // The photo row is shown only when the image string is non-empty. `setGone(id,
                // false)` removes the row from the layout rather than just hiding it.
                if (!StringUtils.isNullOrEmpty(imgs)) {
                    helper.setVisible(R.id.imgsLayoutStatus2, true);
                    showImg(imgs, helper, R.id.ivPhoto_1, R.id.ivPhoto_2, R.id.ivPhoto_3);
                } else {
                    helper.setGone(R.id.imgsLayoutStatus2, false);
                }
                break;
            case 3:
                helper.setText(R.id.tvStatus3, handleStatusStr);
                helper.setText(R.id.tvStatus3Result, handleResult);
                dealHandleRemark(handleRemark, R.id.tvStatus3Remark,R.id.remarkLayoutStatus3, helper);
                helper.setText(R.id.tvStatus3Time, handleTime);
                if (!StringUtils.isNullOrEmpty(imgs)) {
                    helper.setVisible(R.id.imgsLayoutStatus3, true);
                    showImg(imgs, helper, R.id.ivPhoto_1, R.id.ivPhoto_2, R.id.ivPhoto_3);
                } else {
                    helper.setGone(R.id.imgsLayoutStatus3, false);
                }
                break;
            case 4:
                helper.setText(R.id.tvStatus4, handleStatusStr);
                helper.setText(R.id.tvStatus4Result, handleResult);
                helper.setText(R.id.tvStatus4Time, handleTime);
                dealHandleRemark(handleRemark, R.id.tvStatus4Remark,R.id.remarkLayoutStatus4, helper);
                helper.setText(R.id.tvLogisticInfo, item.getMailname()+" - "+item.getMailno());
                if (!StringUtils.isNullOrEmpty(imgs)) {
                    helper.setVisible(R.id.imgsLayoutStatus4, true);
                    showImg(imgs, helper, R.id.ivPhoto_1, R.id.ivPhoto_2, R.id.ivPhoto_3);
                } else {
                    helper.setGone(R.id.imgsLayoutStatus4, false);
                }
                break;
            case 5:
                helper.setText(R.id.tvStatus5, handleStatusStr);
                helper.setText(R.id.tvStatus5Result, handleResult);
                dealHandleRemark(handleRemark, R.id.tvStatus5Remark,R.id.remarkLayoutStatus5, helper);
                helper.setText(R.id.tvStatus5Time, handleTime);
                if (!StringUtils.isNullOrEmpty(imgs)) {
                    helper.setVisible(R.id.imgsLayoutStatus5, true);
                    showImg(imgs, helper, R.id.ivPhoto_1, R.id.ivPhoto_2, R.id.ivPhoto_3);
                } else {
                    helper.setGone(R.id.imgsLayoutStatus5, false);
                }
                break;
            case 6:
                helper.setText(R.id.tvStatus6, handleStatusStr);
                helper.setText(R.id.tvStatus6Result, handleResult);
                dealHandleRemark(handleRemark, R.id.tvStatus6Remark,R.id.remarkLayoutStatus6, helper);
                helper.setText(R.id.tvStatus6Time, handleTime);
                if (!StringUtils.isNullOrEmpty(imgs)) {
                    helper.setVisible(R.id.imgsLayoutStatus6, true);
                    showImg(imgs, helper, R.id.ivPhoto_1, R.id.ivPhoto_2, R.id.ivPhoto_3);
                } else {
                    helper.setGone(R.id.imgsLayoutStatus6, false);
                }
                break;
            case 7:
                helper.setText(R.id.tvStatus7, handleStatusStr);
                helper.setText(R.id.tvStatus7Result, handleResult);
                dealHandleRemark(handleRemark, R.id.tvStatus7Remark,R.id.remarkLayoutStatus7, helper);
                helper.setText(R.id.tvStatus7Time, handleTime);
                helper.setText(R.id.tvLogisticInfo7, item.getMailname()+" - "+item.getMailno());
                if (!StringUtils.isNullOrEmpty(imgs)) {
                    helper.setVisible(R.id.imgsLayoutStatus7, true);
                    showImg(imgs, helper, R.id.ivPhoto_1, R.id.ivPhoto_2, R.id.ivPhoto_3);
                } else {
                    helper.setGone(R.id.imgsLayoutStatus7, false);
                }
                break;
            case 50:
                helper.setText(R.id.tvStatus50, handleStatusStr);
                helper.setText(R.id.tvStatus50Result, handleResult);
                helper.setText(R.id.tvStatus50Time, handleTime);
                dealHandleRemark(handleRemark, R.id.tvStatus50Remark,R.id.remarkLayoutStatus50, helper);
                break;
            case 100:
                helper.setText(R.id.tvStatus100, handleStatusStr);
                helper.setText(R.id.tvStatus100Result, handleResult);
                helper.setText(R.id.tvStatus100Time, handleTime);
                dealHandleRemark(handleRemark, R.id.tvStatus100Remark,R.id.remarkLayoutStatus100, helper);
                break;
        }
    }

    /**
     * The three photo ids are shared across layouts, so this works for any photo-bearing type. It
     * relies on the image string holding comma-separated URLs.
     */
    private void showImg(String imgs, BaseViewHolder helper, int photoId1, int photoId2, int photoId3) {
        ImageView iv1 = helper.getView(photoId1);
        ImageView iv2 = helper.getView(photoId2);
        ImageView iv3 = helper.getView(photoId3);
        // Example: "u1,u2" splits into two entries, so slots 1 and 2 load those URLs and slot 3
        // stays invisible.
        String[] imgsArray = imgs.split(",");
        ImageView[] ivArray = {iv1, iv2, iv3};
        // All slots are reset first because view holders are recycled; without this, a row could
        // keep photos from an earlier record. `INVISIBLE` keeps the slots' space in the row.
        iv1.setVisibility(View.INVISIBLE);
        iv2.setVisibility(View.INVISIBLE);
        iv3.setVisibility(View.INVISIBLE);
        for (int j = 0; j < imgsArray.length; j++) {
            ivArray[j].setVisibility(View.VISIBLE);
            GlideUtils.showRoundCornerImgNoCache(mContext, imgsArray[j], ivArray[j], 5, false);
        }
        // Registering the three ids routes their taps to the adapter's `OnItemChildClickListener`.
        helper.addOnClickListener(photoId1, photoId2, photoId3);
    }

    /**
     * An empty or null remark removes the whole remark row; otherwise the row is made visible and
     * the text set, which also restores a row hidden on a recycled holder.
     */
    private void dealHandleRemark(String handleRemark,int remarkViewId,int layoutId, BaseViewHolder helper) {
        LinearLayout layout=helper.getView(layoutId);
        TextView tvRemark=helper.getView(remarkViewId);
        if (StringUtils.isNullOrEmpty(handleRemark)){
            layout.setVisibility(View.GONE);
        }else{
            layout.setVisibility(View.VISIBLE);
            tvRemark.setText(handleRemark);
        }
    }
}
