/*
 * Renders one list row per BuyReturnObjection for a buyer's return-detail screen. Each row shows
 * the account name, two level names, an optional result line and the first of its comma-separated
 * images together with the image count. Screen-wide data comes in through setters: the title, the
 * return reason, two memos, the VIP flag, deliver2buy and five optional videos. The first row also
 * draws the title header, the last row draws the reason, memo, video and VIP block, and every row
 * draws the sale-video block. The setters only store values, so changes appear only when getView
 * runs again. Clicks are forwarded to an OnChildCheckListener.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.BuyReturnGoodDetailBean;
import sales.guma.yx.goomasales.bean.BuyReturnObjection;
import sales.guma.yx.goomasales.net.URLs;
import sales.guma.yx.goomasales.tools.UIHelper;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class BuyReturnGoodDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference and read directly by getCount and getView; when it is null the
     * adapter reports zero rows.
     */
    private List<BuyReturnObjection> orderList;
    /**
     * Only the values 1 and 2 change rendering: they turn the buyer line red, and any other value
     * keeps it in the tc333 color.
     */
    private int status;
    /**
     * Chooses which of the two label prefixes is put before the pxp level name.
     */
    private boolean isFinishedCheck;
    /**
     * Together with closeVideo, decides whether every row shows the sale-video block.
     */
    private BuyReturnGoodDetailBean.VideoBean sellVideo;
    private String titleMsg;
    /**
     * Receives forwarded clicks; it can be unset, and most handlers below check for null before
     * calling it.
     */
    private OnChildCheckListener childCheckListener;
    private String returndReason; // 退货原因
    /**
     * When this is not empty it is shown in the last row together with its title and divider line;
     * otherwise all three are hidden.
     */
    private String tamperlabelmemo;
    /**
     * Shown with its title in the last row only when it is not empty.
     */
    private String mfdMemo;
    /**
     * Compared with "1" exactly; any other value, including null, hides the VIP row.
     */
    private String isvip;
    /**
     * Only whether this is null matters here: a non-null value selects the abnormal icon and text
     * in the VIP row.
     */
    private BuyReturnGoodDetailBean.Deliver2buyBean deliver2buy;
    /**
     * video, wrongVideo and openModelVideo feed the last row's video block, and each may be null.
     */
    private BuyReturnGoodDetailBean.VideoBean video;
    private BuyReturnGoodDetailBean.VideoBean wrongVideo;
    private BuyReturnGoodDetailBean.VideoBean openModelVideo;
    /**
     * Pairs with sellVideo in the sale-video block; its memo wins when both are present.
     */
    private BuyReturnGoodDetailBean.VideoBean closeVideo;
    /**
     * Controls the modify button, which only the first row shows.
     */
    private boolean showModifyBtn;

    public void setMfdMemo(String mfdMemo) {
        this.mfdMemo = mfdMemo;
    }

    public boolean isFinishedCheck() {
        return isFinishedCheck;
    }

    public void setFinishedCheck(boolean finishedCheck) {
        isFinishedCheck = finishedCheck;
    }

    public BuyReturnGoodDetailBean.VideoBean getSellVideo() {
        return sellVideo;
    }

    public void setSellVideo(BuyReturnGoodDetailBean.VideoBean sellVideo) {
        this.sellVideo = sellVideo;
    }

    public String getTitleMsg() {
        return titleMsg;
    }

    public void setTitleMsg(String titleMsg) {
        this.titleMsg = titleMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChildCheckListener(OnChildCheckListener childCheckListener) {
        this.childCheckListener = childCheckListener;
    }

    public void setReturndReason(String returndReason) {
        this.returndReason = returndReason;
    }

    public String getTamperlabelmemo() {
        return tamperlabelmemo;
    }

    public void setTamperlabelmemo(String tamperlabelmemo) {
        this.tamperlabelmemo = tamperlabelmemo;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public BuyReturnGoodDetailBean.Deliver2buyBean getDeliver2buy() {
        return deliver2buy;
    }

    public void setDeliver2buy(BuyReturnGoodDetailBean.Deliver2buyBean deliver2buy) {
        this.deliver2buy = deliver2buy;
    }

    public void setVideo(BuyReturnGoodDetailBean.VideoBean video) {
        this.video = video;
    }

    public void setWrongVideo(BuyReturnGoodDetailBean.VideoBean wrongVideo) {
        this.wrongVideo = wrongVideo;
    }

    public void setOpenModelVideo(BuyReturnGoodDetailBean.VideoBean openModelVideo) {
        this.openModelVideo = openModelVideo;
    }

    public void setCloseVideo(BuyReturnGoodDetailBean.VideoBean closeVideo) {
        this.closeVideo = closeVideo;
    }

    public void setShowModifyBtn(boolean showModifyBtn) {
        this.showModifyBtn = showModifyBtn;
    }

    /**
     * The first row's modify button calls go2Modify, any row's photo calls scanOriginalPictures
     * with that row's position, and the video buttons call videoPlay with a video URL.
     */
    public interface OnChildCheckListener {
        void go2Modify();

        void scanOriginalPictures(int position);

        void videoPlay(String url);
    }

    public BuyReturnGoodDetailAdapter(Context context, List<BuyReturnObjection> data) {
        this.context = context;
        this.orderList = data;
    }

    @Override
    public int getCount() {
        // A null list yields 0, so getView is never called for a list that was never supplied.
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params; the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_return_good_detail_check, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the row's tag so that a later reuse skips the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BuyReturnObjection bean = orderList.get(position);
        viewHolder.tvName.setText(bean.getAccname());

        viewHolder.tvCheck.setText("卖家：" + bean.getLevelname());
        viewHolder.tvObject.setText("买家：" + bean.getSalelevelname());
        int tcRed = context.getResources().getColor(R.color.red);
        int tc333 = context.getResources().getColor(R.color.tc333);
        // Example: with status 2 the buyer line is red; with status 0 or 3 it uses the tc333
        // color.
        if (status == 1 || status == 2) {
            viewHolder.tvObject.setTextColor(tcRed);
        } else {
            viewHolder.tvObject.setTextColor(tc333);
        }

        String pxpCheckStr = bean.getPxplevelname();
        // The line is hidden when the level name is null or empty; otherwise isFinishedCheck
        // selects which prefix is shown.
        if (!StringUtils.isNullOrEmpty(pxpCheckStr)) {
            viewHolder.tvPxpCheck.setVisibility(View.VISIBLE);
            if (isFinishedCheck) {
                viewHolder.tvPxpCheck.setText("质检结果：" + pxpCheckStr);
            } else {
                viewHolder.tvPxpCheck.setText("审核结果：" + pxpCheckStr);
            }
        } else {
            viewHolder.tvPxpCheck.setVisibility(View.GONE);
        }
        viewHolder.ivPhoto.setVisibility(View.VISIBLE);
        String imgurl = bean.getImgurl();
        // Example: imgurl "a.jpg,b.jpg,c.jpg" loads a.jpg and sets the count text to 3 plus the
        // unit suffix. A value with no comma gives a single element and a count of 1.
        if (!StringUtils.isNullOrEmpty(imgurl)) {
            String[] split = imgurl.split(",");
            // The indexTag holds the URL last loaded into this ImageView. A recycled row may still
            // show another row's image, so it is cleared only when the URL differs; a null tag
            // means nothing was loaded before.
            String url = (String) viewHolder.ivPhoto.getTag(R.id.indexTag);
            if (url != null && !split[0].equals(url)) {
                GlideUtils.clearImg(context, viewHolder.ivPhoto);
            }
            GlideUtils.showImage(context, split[0], viewHolder.ivPhoto);
            viewHolder.ivPhoto.setTag(R.id.indexTag, split[0]);
            viewHolder.tvReset.setText(split.length + "张");
        } else {
            // Clearing the image and the tag means a later bind of this recycled view does not
            // compare against a stale URL.
            GlideUtils.clearImg(context, viewHolder.ivPhoto);
            viewHolder.ivPhoto.setTag(R.id.indexTag, null);
            viewHolder.tvReset.setText("");
        }
        // The block appears when either video exists, and each button inside it is hidden on its
        // own when its video is null.
        if (sellVideo == null && closeVideo == null) {
            viewHolder.saleVideoLayout.setVisibility(View.GONE);
        } else {
            // When both videos exist, closeVideo's memo overwrites sellVideo's, because it is
            // assigned later.
            String saleMemo = "";
            viewHolder.saleVideoLayout.setVisibility(View.VISIBLE);
            if (sellVideo == null) {
                viewHolder.tvSaleVideoOpenPlay.setVisibility(View.GONE);
            } else {
                viewHolder.tvSaleVideoOpenPlay.setVisibility(View.VISIBLE);
                String salePayurl = sellVideo.getPayurl();
                // With no playable URL the button shows placeholder text and no underline.
                if (StringUtils.isNullOrEmpty(salePayurl)) {
                    viewHolder.tvSaleVideoOpenPlay.setText("视频审核中");
                } else {
                    viewHolder.tvSaleVideoOpenPlay.setText("点击播放申诉视频");
                    viewHolder.tvSaleVideoOpenPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
                // The URL is captured when the row is bound, so setting sellVideo later has no
                // effect until the row is bound again.
                viewHolder.tvSaleVideoOpenPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        childCheckListener.videoPlay(salePayurl);
                    }
                });
                saleMemo = sellVideo.getMemo();
            }
            if (closeVideo == null) {
                viewHolder.tvSaleVideoClosePlay.setVisibility(View.GONE);
            } else {
                viewHolder.tvSaleVideoClosePlay.setVisibility(View.VISIBLE);
                String payurl = closeVideo.getPayurl();
                if (StringUtils.isNullOrEmpty(payurl)) {
                    viewHolder.tvSaleVideoClosePlay.setText("视频审核中");
                } else {
                    viewHolder.tvSaleVideoClosePlay.setText("点击播放封箱视频");
                    viewHolder.tvSaleVideoClosePlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
                viewHolder.tvSaleVideoClosePlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childCheckListener != null && !StringUtils.isNullOrEmpty(payurl))
                            childCheckListener.videoPlay(payurl);
                    }
                });
                saleMemo = closeVideo.getMemo();
            }

            // The memo and its hint label are shown or hidden together.
            if (!StringUtils.isNullOrEmpty(saleMemo)) {
                viewHolder.tvSellVideoDesc.setVisibility(View.VISIBLE);
                viewHolder.tvSellVideoHint.setVisibility(View.VISIBLE);
                viewHolder.tvSellVideoDesc.setText(saleMemo);
            } else {
                viewHolder.tvSellVideoHint.setVisibility(View.GONE);
                viewHolder.tvSellVideoDesc.setVisibility(View.GONE);
            }
        }
        // When the list has one item, position 0 is also the last row, so that row shows both the
        // header and the bottom block.
        if (position == 0) {
            LogUtils.e("1111111111111");
            viewHolder.refundReasonLayout.setVisibility(View.VISIBLE);
            viewHolder.tvModify.setVisibility(showModifyBtn ? View.VISIBLE : View.GONE);
            viewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childCheckListener != null) childCheckListener.go2Modify();
                }
            });

            // Html.fromHtml renders the title inside a red font tag; a null title is concatenated
            // as the text "null".
            viewHolder.tvPhotosTitle.setText(Html.fromHtml("售后类型：<font color='#FF4444'>" + getTitleMsg() + "</font>"));
        } else {
            viewHolder.refundReasonLayout.setVisibility(View.GONE);
        }

        // Reason, videos and VIP info are shown only under the last item
        if (position + 1 == orderList.size()) {
            // This block depends on the current list size, so a row that stops being last is
            // hidden when it is bound again.
            viewHolder.descQuLayout.setVisibility(View.VISIBLE);
            viewHolder.tvRefundReason.setText(returndReason);
            if (StringUtils.isNullOrEmpty(tamperlabelmemo)) {
                viewHolder.tvFcb.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.tvFcbTitle.setVisibility(View.GONE);
            } else {
                viewHolder.tvFcb.setVisibility(View.VISIBLE);
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.tvFcbTitle.setVisibility(View.VISIBLE);
                viewHolder.tvFcb.setText(tamperlabelmemo);
            }
            if (StringUtils.isNullOrEmpty(mfdMemo)) {
                viewHolder.tvMfd.setVisibility(View.GONE);
                viewHolder.tvMfdTitle.setVisibility(View.GONE);
            } else {
                viewHolder.tvMfd.setVisibility(View.VISIBLE);
                viewHolder.tvMfdTitle.setVisibility(View.VISIBLE);
                viewHolder.tvMfd.setText(mfdMemo);
            }


            // If all three videos are null the whole block is hidden; otherwise each button is
            // shown or hidden by its own video.
            if (video == null && wrongVideo == null && openModelVideo == null) {
                viewHolder.llVideo.setVisibility(View.GONE);
            } else {
                // Memos are assigned in order video, wrongVideo, openModelVideo, so the last one
                // present wins. Example: if only video and wrongVideo exist, wrongVideo's memo is
                // shown.
                String videoMemo = "";
                viewHolder.llVideo.setVisibility(View.VISIBLE);
                if (video == null) {
                    viewHolder.tvVideoOpenPlay.setVisibility(View.GONE);
                } else {
                    viewHolder.tvVideoOpenPlay.setVisibility(View.VISIBLE);
                    String payurl = video.getPayurl();
                    if (StringUtils.isNullOrEmpty(payurl)) {
                        viewHolder.tvVideoOpenPlay.setText("视频审核中");
                    } else {
                        viewHolder.tvVideoOpenPlay.setText("点击播放开箱视频");
                        viewHolder.tvVideoOpenPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }
                    videoMemo = video.getMemo();
                }
                if (wrongVideo == null) {
                    viewHolder.tvVideoWrongPlay.setVisibility(View.GONE);
                } else {
                    viewHolder.tvVideoWrongPlay.setVisibility(View.VISIBLE);
                    String wrongUrl = wrongVideo.getPayurl();
                    if (StringUtils.isNullOrEmpty(wrongUrl)) {
                        viewHolder.tvVideoWrongPlay.setText("视频审核中");
                    } else {
                        viewHolder.tvVideoWrongPlay.setText("点击播放问题视频");
                        viewHolder.tvVideoWrongPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }
                    videoMemo = wrongVideo.getMemo();
                }

                if (openModelVideo == null) {
                    viewHolder.tvVideoOpenModelPlay.setVisibility(View.GONE);
                } else {
                    viewHolder.tvVideoOpenModelPlay.setVisibility(View.VISIBLE);
                    String openModelUrl = openModelVideo.getPayurl();
                    if (StringUtils.isNullOrEmpty(openModelUrl)) {
                        viewHolder.tvVideoOpenModelPlay.setText("视频审核中");
                    } else {
                        viewHolder.tvVideoOpenModelPlay.setText("点击播放拆机视频");
                        viewHolder.tvVideoOpenModelPlay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }
                    videoMemo = openModelVideo.getMemo();
                }
                viewHolder.tvVideoDesc.setText(videoMemo);
            }

            // deliver2buy picks between the two status texts and icons, but the quota link is
            // shown whenever the flag is "1".
            if ("1".equals(isvip)) {
                viewHolder.llVip.setVisibility(View.VISIBLE);
                if (deliver2buy != null) {
                    viewHolder.tvVip.setText("不符合VIP买家特殊退货规则");
                    viewHolder.ivVip.setImageResource(R.mipmap.wpxq_icon_abnormal);
                } else {
                    viewHolder.tvVip.setText("已使用VIP买家特殊退货额度");
                    viewHolder.ivVip.setImageResource(R.mipmap.check);
                }
                viewHolder.tvQuota.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                viewHolder.tvQuota.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the common web screen with the shared H5 base URL and this page
                        // path.
                        UIHelper.goCommonWebActy(context, URLs.h5BaseUrl, "/Home/Vip_buyer");
                    }
                });
            } else {
                viewHolder.llVip.setVisibility(View.GONE);
            }
        } else {
            viewHolder.descQuLayout.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so that a recycled row reports its current
        // position, not the position of the row it showed before.
        viewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (childCheckListener != null) childCheckListener.scanOriginalPictures(position);
            }
        });
        // Unlike the sale-video handlers, these three read the fields when the click happens. A
        // video set after binding is therefore picked up, and a click with no URL does nothing.
        viewHolder.tvVideoOpenPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childCheckListener == null || video == null) return;
                String videoUrl = video.getPayurl();
                if (!StringUtils.isNullOrEmpty(videoUrl))
                    childCheckListener.videoPlay(videoUrl);
            }
        });
        viewHolder.tvVideoWrongPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childCheckListener == null || wrongVideo == null) return;
                String videoUrl = wrongVideo.getPayurl();
                if (!StringUtils.isNullOrEmpty(videoUrl))
                    childCheckListener.videoPlay(videoUrl);
            }
        });
        viewHolder.tvVideoOpenModelPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childCheckListener == null || openModelVideo == null) return;
                String videoUrl = openModelVideo.getPayurl();
                if (!StringUtils.isNullOrEmpty(videoUrl))
                    childCheckListener.videoPlay(videoUrl);
            }
        });
        return convertView;
    }


    /**
     * Created once for each inflated row and reused through the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.tvPhotosTitle)
        TextView tvPhotosTitle;
        @BindView(R.id.tvModify)
        TextView tvModify;
        @BindView(R.id.refundReasonLayout)
        LinearLayout refundReasonLayout;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCheck)
        TextView tvCheck;
        @BindView(R.id.tvObject)
        TextView tvObject;
        @BindView(R.id.tvPxpCheck)
        TextView tvPxpCheck;
        @BindView(R.id.ivPhoto)
        ImageView ivPhoto;
        @BindView(R.id.tvReset)
        TextView tvReset;
        @BindView(R.id.rlPhoto)
        RelativeLayout rlPhoto;
        @BindView(R.id.realContentLayout)
        LinearLayout realContentLayout;
        @BindView(R.id.tvRefundReason)
        TextView tvRefundReason;
        @BindView(R.id.llVideo)
        LinearLayout llVideo;
        @BindView(R.id.descQuLayout)
        LinearLayout descQuLayout;
        @BindView(R.id.tvVideoOpenPlay)
        TextView tvVideoOpenPlay;
        @BindView(R.id.tvVideoWrongPlay)
        TextView tvVideoWrongPlay;
        @BindView(R.id.tvVideoOpenModelPlay)
        TextView tvVideoOpenModelPlay;
        @BindView(R.id.tvVideoDesc)
        TextView tvVideoDesc;
        @BindView(R.id.saleVideoLayout)
        LinearLayout saleVideoLayout;
        @BindView(R.id.tvSaleVideoOpenPlay)
        TextView tvSaleVideoOpenPlay;
        @BindView(R.id.tvSaleVideoClosePlay)
        TextView tvSaleVideoClosePlay;
        @BindView(R.id.tvSellVideoDesc)
        TextView tvSellVideoDesc;
        @BindView(R.id.tvSellVideoHint)
        TextView tvSellVideoHint;
        @BindView(R.id.tvFcb)
        TextView tvFcb;
        @BindView(R.id.tvFcbTitle)
        TextView tvFcbTitle;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.llVip)
        LinearLayout llVip;
        @BindView(R.id.tvVip)
        TextView tvVip;
        @BindView(R.id.tvQuota)
        TextView tvQuota;
        @BindView(R.id.ivVip)
        ImageView ivVip;
        @BindView(R.id.tvMfdTitle)
        TextView tvMfdTitle;
        @BindView(R.id.tvMfd)
        TextView tvMfd;

        ViewHolder(View view) {
            // Fills every annotated field from the row view through the matching ViewBinding
            // class; an id missing from the row layout fails here.
            ButterKnife.bind(this, view);
        }
    }
}
