/*
 * Binds one inspection-report row: an optional group title, the check item's name, a pass or fault
 * icon, a thumbnail of the first comma-separated image with a count badge, and a video icon when a
 * video URL exists. Taps on the thumbnail and the video icon go to the base adapter's child-click
 * listener.
 */
package sales.guma.yx.goomasales.ui.fixedprice.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.FixedPriceDetailBean;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class FixedPriceReportAdapter extends BaseQuickAdapter<FixedPriceDetailBean.ReportListBean,BaseViewHolder> {

    public FixedPriceReportAdapter(int layoutResId, @Nullable List<FixedPriceDetailBean.ReportListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixedPriceDetailBean.ReportListBean checklistBean) {
        //分组标题
        if (checklistBean.isShowHeaderAccname()) {
            helper.setVisible(R.id.tvTitleName, true);
            helper.setText(R.id.tvTitleName, checklistBean.getGroupTitleName());
        } else {
            helper.setGone(R.id.tvTitleName, false);
        }
        helper.setText(R.id.tvName,checklistBean.getLevelname());

        //状态 0合格 1瑕疵
        if (checklistBean.getIsfault() == 0) {
            helper.setImageResource(R.id.iv,R.mipmap.green_right2);
        } else if (checklistBean.getIsfault() == 1) {
            helper.setImageResource(R.id.iv,R.mipmap.red_error2);
        }
        String imgurl = checklistBean.getImgurl();
        if (StringUtils.isNullOrEmpty(imgurl)) {
            helper.setGone(R.id.ivImg, false);
            helper.setGone(R.id.tvRightCount, false);
        } else {
            // "a.jpg,b.jpg,c.jpg" splits into three URLs, so the badge reads "3" and a.jpg loads
            // with corner radius 4. A single URL hides the badge, since a count of 1 adds nothing.
            String[] split = TextUtils.split(imgurl,",");
            int size = split.length;
            helper.setVisible(R.id.ivImg, true);
            if (size > 1) {
                helper.setVisible(R.id.tvRightCount, true);
                helper.setText(R.id.tvRightCount, String.valueOf(size));
            } else {
                helper.setGone(R.id.tvRightCount, false);
            }
            GlideUtils.showRoundCornerImg(mContext, split[0], (ImageView) helper.getView(R.id.ivImg), 4);
        }

        String videourlUrl = checklistBean.getVideourl();
        if (StringUtils.isNullOrEmpty(videourlUrl)) {
            helper.setGone(R.id.ivVideoImg, false);
        } else {
            helper.setVisible(R.id.ivVideoImg, true);
        }

        helper.addOnClickListener(R.id.ivImg, R.id.ivVideoImg);
    }
}
