/*
 * Shows each after-sales objection as a row with three labelled texts and two lines of three photo
 * slots (left, center, right), each with a reset label and close controls. Full binding in convert
 * fills the texts, registers child clicks on every slot widget and draws all six slots. The
 * payload overload of onBindViewHolder redraws a single slot by number, so the other photos are
 * not reloaded. The three set*Img helpers share one pattern: pick the view and URL for the line,
 * then load and show the slot or collapse it.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BuyReturnObjection;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class JointBuyApplyReturnDetailAdapter extends BaseQuickAdapter<BuyReturnObjection, BaseViewHolder> {
    /**
     * Pixel size passed as both dimensions of every loaded photo, so thumbnails are square.
     */
    private int width;

    public JointBuyApplyReturnDetailAdapter(int layoutResId, List<BuyReturnObjection> data, int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyReturnObjection item) {
        helper.setText(R.id.tvName, "售后：" + item.getAccname());
        String levelName;
        // A null or empty check level shows 无 after the label instead of a blank; the objection
        // level is shown as returned.
        if (StringUtils.isNullOrEmpty(item.getLevelname())) {
            levelName = "无";
        } else {
            levelName = item.getLevelname();
        }
        helper.setText(R.id.tvCheck, "检测：" + levelName);
        helper.setText(R.id.tvObject, "异议：" + item.getSalelevelname());

        // Container, photo and reset label of every slot are registered so the owning screen's
        // child-click listener can tell by view id which slot was tapped.
        helper.addOnClickListener(R.id.rlPhotoLeft);
        helper.addOnClickListener(R.id.ivPhotoLeft);
        helper.addOnClickListener(R.id.tvResetLeft);


        helper.addOnClickListener(R.id.rlPhotoCenter);
        helper.addOnClickListener(R.id.ivPhotoCenter);
        helper.addOnClickListener(R.id.tvResetCenter);
        helper.addOnClickListener(R.id.rlPhotoRight);
        helper.addOnClickListener(R.id.ivPhotoRight);
        helper.addOnClickListener(R.id.tvResetRight);

        helper.addOnClickListener(R.id.rlPhotoLeft2);
        helper.addOnClickListener(R.id.ivPhotoLeft2);
        helper.addOnClickListener(R.id.tvResetLeft2);


        helper.addOnClickListener(R.id.rlPhotoCenter2);
        helper.addOnClickListener(R.id.ivPhotoCenter2);
        helper.addOnClickListener(R.id.tvResetCenter2);
        helper.addOnClickListener(R.id.rlPhotoRight2);
        helper.addOnClickListener(R.id.ivPhotoRight2);
        helper.addOnClickListener(R.id.tvResetRight2);

        // Only the close backgrounds are registered for clicks; the ivClose* icons toggled by the
        // helpers are not.
        helper.addOnClickListener(R.id.ivCloseBgLeft,R.id.ivCloseBgCenter,R.id.ivCloseBgRight,R.id.ivCloseBgLeft2,R.id.ivCloseBgCenter2,R.id.ivCloseBgRight2);


        setLeftImg(helper, item, 1);
        setCenterImg(helper, item, 1);
        setRightImg(helper, item, 1);

        setLeftImg(helper, item, 2);
        setCenterImg(helper, item, 2);
        setRightImg(helper, item, 2);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The payload must be an Integer; another type throws ClassCastException and null
            // throws NullPointerException.
            int mPosition = (int) payloads.get(0);
            BuyReturnObjection item = mData.get(position);
            if (1 == mPosition) {
                this.setLeftImg(holder, item, 1);
            } else if (2 == mPosition) {
                this.setCenterImg(holder, item, 1);
            } else if (3 == mPosition) {
                this.setRightImg(holder, item, 1);
            } else if (4 == mPosition) {
                this.setLeftImg(holder, item, 2);
            } else if (5 == mPosition) {
                this.setCenterImg(holder, item, 2);
            } else {
                this.setRightImg(holder, item, 2);
            }
        }
    }


    private void setLeftImg(BaseViewHolder helper, BuyReturnObjection item, int line) {
        ImageView ivPhotoLeft;
        String url1;//图片地址
        if (line == 1) {
            ivPhotoLeft = helper.getView(R.id.ivPhotoLeft);
            url1 = item.getImglefturl();
        } else {
            ivPhotoLeft = helper.getView(R.id.ivPhotoLeft2);
            url1 = item.getImglefturl2();
        }
        // Both branches set every view of the slot, so a recycled row, or a slot whose URL became
        // empty, never keeps an earlier photo's controls.
        if (!StringUtils.isNullOrEmpty(url1)) {
            GlideUtils.showImage(mContext, url1, ivPhotoLeft, false, width, width);
            ivPhotoLeft.setVisibility(View.VISIBLE);
            if (line == 1) {
                helper.setVisible(R.id.tvResetLeft, true);
                helper.setVisible(R.id.ivCloseBgLeft, true);
                helper.setVisible(R.id.ivCloseLeft, true);
            } else {
                helper.setVisible(R.id.tvResetLeft2, true);
                helper.setVisible(R.id.ivCloseBgLeft2, true);
                helper.setVisible(R.id.ivCloseLeft2, true);
            }
        } else {
            ivPhotoLeft.setVisibility(View.GONE);
            if (line == 1) {
                helper.setGone(R.id.tvResetLeft, false);
                helper.setGone(R.id.ivCloseBgLeft, false);
                helper.setGone(R.id.ivCloseLeft, false);
            } else {
                helper.setGone(R.id.tvResetLeft2, false);
                helper.setGone(R.id.ivCloseBgLeft2, false);
                helper.setGone(R.id.ivCloseLeft2, false);
            }
        }
    }

    /**
     * Same pattern as setLeftImg for the center slot, using imgcenterurl or imgcenterurl2 and the
     * Center or Center2 views.
     */
    private void setCenterImg(BaseViewHolder helper, BuyReturnObjection item, int line) {
        ImageView ivPhotoCenter;
        String url1;//图片地址
        if (line == 1) {
            ivPhotoCenter = helper.getView(R.id.ivPhotoCenter);
            url1 = item.getImgcenterurl();
        } else {
            ivPhotoCenter = helper.getView(R.id.ivPhotoCenter2);
            url1 = item.getImgcenterurl2();
        }
        if (!StringUtils.isNullOrEmpty(url1)) {
            GlideUtils.showImage(mContext, url1, ivPhotoCenter, false, width, width);
            ivPhotoCenter.setVisibility(View.VISIBLE);
            if (line == 1) {
                helper.setVisible(R.id.tvResetCenter, true);
                helper.setVisible(R.id.ivCloseBgCenter, true);
                helper.setVisible(R.id.ivCloseCenter, true);

            } else {
                helper.setVisible(R.id.tvResetCenter2, true);
                helper.setVisible(R.id.ivCloseBgCenter2, true);
                helper.setVisible(R.id.ivCloseCenter2, true);
            }
        } else {
            ivPhotoCenter.setVisibility(View.GONE);
            if (line == 1) {
                helper.setGone(R.id.tvResetCenter, false);
                helper.setGone(R.id.ivCloseBgCenter, false);
                helper.setGone(R.id.ivCloseCenter, false);
            } else {
                helper.setGone(R.id.tvResetCenter2, false);
                helper.setGone(R.id.ivCloseBgCenter2, false);
                helper.setGone(R.id.ivCloseCenter2, false);
            }
        }
    }

    /**
     * Same pattern as setLeftImg for the right slot, using imgrighturl or imgrighturl2 and the
     * Right or Right2 views.
     */
    private void setRightImg(BaseViewHolder helper, BuyReturnObjection item, int line) {
        ImageView ivPhotoRight;
        String url1;//图片地址
        if (line == 1) {
            ivPhotoRight = helper.getView(R.id.ivPhotoRight);
            url1 = item.getImgrighturl();
        } else {
            ivPhotoRight = helper.getView(R.id.ivPhotoRight2);
            url1 = item.getImgrighturl2();
        }
        if (!StringUtils.isNullOrEmpty(url1)) {
            GlideUtils.showImage(mContext, url1, ivPhotoRight, false, width, width);
            ivPhotoRight.setVisibility(View.VISIBLE);
            if (line == 1) {
                helper.setVisible(R.id.tvResetRight, true);
                helper.setVisible(R.id.ivCloseBgRight, true);
                helper.setVisible(R.id.ivCloseRight, true);
            } else {
                helper.setVisible(R.id.tvResetRight2, true);
                helper.setVisible(R.id.ivCloseBgRight2, true);
                helper.setVisible(R.id.ivCloseRight2, true);
            }
        } else {
            ivPhotoRight.setVisibility(View.GONE);
            if (line == 1) {
                helper.setGone(R.id.tvResetRight, false);
                helper.setGone(R.id.ivCloseBgRight, false);
                helper.setGone(R.id.ivCloseRight, false);
            } else {
                helper.setGone(R.id.tvResetRight2, false);
                helper.setGone(R.id.ivCloseBgRight2, false);
                helper.setGone(R.id.ivCloseRight2, false);
            }
        }
    }
}
