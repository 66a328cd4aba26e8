/*
 * Binds each notice item to a list row, filling its time, name and memo text, an optional picture
 * and a right-side icon. Clicks on the row's content area are reported through the adapter's
 * child-click listener. setStatusMap must be called before rows are bound, because convert reads
 * the map for every item. The picture size is computed on first need and reused for all later
 * rows.
 */
package sales.guma.yx.goomasales.ui.message;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.HomeNewsBean;
import sales.guma.yx.goomasales.utils.DensityUtils;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.ScreenUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class MessageNoticeAdapter extends BaseQuickAdapter<HomeNewsBean,BaseViewHolder>{
    /**
     * Cached picture size in pixels; zero means not yet computed.
     */
    int imgWidth;
    int imgHeight;
    /**
     * Keyed by notice id; true hides the right-side icon.
     */
    private HashMap<String,Boolean> statusMap;

    public void setStatusMap(HashMap<String, Boolean> statusMap) {
        this.statusMap = statusMap;
    }

    public MessageNoticeAdapter(int layoutResId, List<HomeNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeNewsBean item) {
        helper.setText(R.id.tvTime,item.getCreatetime());
        helper.setText(R.id.tvName,item.getName());
        helper.setText(R.id.tvContent,item.getMemo());
        helper.addOnClickListener(R.id.rlContent);

        final String imgUrl = item.getImgurl();
        RelativeLayout contentRl = (RelativeLayout) helper.getView(R.id.rlContent);
        // Rows without a picture hide the image view and use the fully rounded background.
        if (StringUtils.isNullOrEmpty(imgUrl)) {
            helper.setGone(R.id.ivNoticePic, false);
            contentRl.setBackgroundResource(R.drawable.shape_white_corner2);
        } else {
            helper.setVisible(R.id.ivNoticePic, true);
            contentRl.setBackgroundResource(R.drawable.shape_frame_wite_radis10_top);

            final ImageView ivNoticePic = helper.getView(R.id.ivNoticePic);
            int margin = 14;
            // Worked example: on a 1080px-wide screen where 28dp is 84px, width is 996 and height
            // is 996 / 2.3 truncated to 433.
            if (imgWidth == 0) {
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                imgWidth = screenWidth - DensityUtils.dp2px(mContext, margin * 2);
                imgHeight = (int) (imgWidth / 2.3f);
            }
            // Rows are recycled, so the view's tag holds the URL last loaded into it; a different
            // URL clears the old picture before the new load.
            String url = (String) ivNoticePic.getTag(R.id.indexTag);

            if (url!=null && !imgUrl.equals(url)){
                GlideUtils.clearImg(mContext,ivNoticePic);
            }
            GlideUtils.showRoundCornerImg(mContext, imgUrl, ivNoticePic,10, false, imgWidth, imgHeight, 3);
            ivNoticePic.setTag(R.id.indexTag,imgUrl);
        }

        if (statusMap.get(item.getNoticeid())){
            helper.setGone(R.id.iv_right,false);
        }else {
            helper.setVisible(R.id.iv_right,true);
        }

    }
}
