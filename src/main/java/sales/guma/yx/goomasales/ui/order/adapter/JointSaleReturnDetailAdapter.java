/*
 * Binds one check-list entry of a return detail screen in a mode fixed by the flag given at
 * construction: "photo" rows show an appeal-picture slot, "reason" rows hide it, and any other
 * flag leaves both the title and the photo area untouched. Every row also shows the sale and check
 * image views only when their URLs exist, plus the account name and two level names passed through
 * StringUtils.toDBC. url and status are set from outside; status 1 makes the photo slot editable,
 * with the single url shared by all rows.
 */
package sales.guma.yx.goomasales.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.bean.JointSaleReturnDetailBean;
import sales.guma.yx.goomasales.utils.GlideUtils;
import sales.guma.yx.goomasales.utils.StringUtils;

public class JointSaleReturnDetailAdapter extends BaseQuickAdapter<JointSaleReturnDetailBean.ChecklistBean,BaseViewHolder> {

    private String flag;
    /**
     * One url for the whole adapter, read only when status is 1, so every photo row shows the same
     * picture in that mode.
     */
    private String url;//照片url
    /**
     * status defaults to 0, so photo rows stay read-only until setStatus(1) is called.
     */
    private int status;

    public JointSaleReturnDetailAdapter(int layoutResId, List<JointSaleReturnDetailBean.ChecklistBean> data,String flag) {
        super(layoutResId, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, JointSaleReturnDetailBean.ChecklistBean item) {
        if("photo".equals(flag)){
            // Rows are numbered from layout position plus one, e.g. the third row reads "申诉图片3".
            helper.setText(R.id.tvObjectName,"申诉图片"+(helper.getLayoutPosition()+1));
            helper.setVisible(R.id.llPhoto,true);
            ImageView ivPhto = helper.getView(R.id.ivPhoto);
            // With status 1 the photo area and reset button become clickable; the image and reset
            // button are shown only once url is non-empty.
            if(1 == status){
                helper.addOnClickListener(R.id.rlPhoto);
                helper.addOnClickListener(R.id.tvReset);    //重置按钮
                if(!StringUtils.isNullOrEmpty(url)){
                    GlideUtils.showImage(mContext,url,ivPhto);
                    ivPhto.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.tvReset,true);
                }else{
                    ivPhto.setVisibility(View.GONE);
                    helper.setGone(R.id.tvReset,false);
                }
            } else{
                // Otherwise the row shows its own appeal image, or the launcher icon when there is
                // none, and the reset button is hidden.
                String appealimgurl = item.getAppealimgurl();
                if(!StringUtils.isNullOrEmpty(appealimgurl)){
                    GlideUtils.showImage(mContext,appealimgurl,ivPhto);
                }else{
                    ivPhto.setImageResource(R.mipmap.ic_launcher);
                }
                helper.setGone(R.id.tvReset,false);
                ivPhto.setVisibility(View.VISIBLE);
            }
            helper.addOnClickListener(R.id.ivPhoto);
        }else if("reason".equals(flag)){
            helper.setText(R.id.tvObjectName,"退货原因"+(helper.getLayoutPosition()+1));
            helper.setGone(R.id.llPhoto, false);
        }

        String saleImgUrl = item.getSaleimgurl();
        // Only visibility and the click are set for the sale image here; no image is loaded into
        // it in this adapter.
        if (StringUtils.isNullOrEmpty(saleImgUrl)) {
            helper.setGone(R.id.ivSale, false);
        } else {
            helper.setVisible(R.id.ivSale, true);
            helper.addOnClickListener(R.id.ivSale);
        }

        String checkImgUrl = item.getPxpimgurl();
        if (StringUtils.isNullOrEmpty(checkImgUrl)) {
            helper.setGone(R.id.ivCheck, false);
        } else {
            helper.setVisible(R.id.ivCheck, true);
            helper.addOnClickListener(R.id.ivCheck);
        }


        helper.setText(R.id.tvName,item.getAccname());
        helper.setText(R.id.tvSaleResult, StringUtils.toDBC(item.getSalelevelname()));
        helper.setText(R.id.tvCheckResult, StringUtils.toDBC(item.getPxplevelname()));
    }


    /**
     * This only stores the value; rows already on screen keep their old picture until they are
     * rebound, e.g. after notifyDataSetChanged.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Like setUrl, this takes effect only for rows bound after the call.
     */
    public void setStatus(int status) {
        this.status = status;
    }

}
