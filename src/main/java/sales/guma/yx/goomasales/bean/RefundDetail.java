/*
 * Describes one refund application: order and item identifiers, a status code with its text, the
 * applied, sale and refunded amounts, device naming, the reason and audit notes, and a set of
 * timestamps from application to refund. Two static nested types hang off it. VideoBean holds a
 * play URL with a memo. RefundCheck rows in changlist carry a user level name, a check level name
 * and an account name. All state is private behind plain getters and setters, except RefundCheck,
 * whose three fields are public and read directly.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 描述:退款详情
 */

public class RefundDetail extends BaseEntity {
    private String orderid;//订单编号
    /**
     * Nothing here maps status to statusstr; both are stored exactly as set, so a caller that
     * changes one must keep the other consistent itself.
     */
    private int status;//退款状态
    private String statusstr;//退款状态描述

    /**
     * The three amounts are strings. Arithmetic or comparison needs parsing, and the caller must
     * handle null or empty text.
     */
    private String applyprice;//申请金额
    private String saleprice;//销售价格
    private String refundprice;//退还金额

    private String modelname;//型号名
    private String brandname;//品牌名
    private String skuname;//SKU名
    private String imei;//IMEI码
    private String memo;//申请原因
    private String auditmemo;//审批意见

    /**
     * All four timestamps are strings. Ordering or comparing them needs parsing outside this
     * class.
     */
    private String createtime;//申请时间
    private String audittime;//审批时间
    private String finishtime;//退款时间
    /**
     * getImgs returns the joined string unsplit; splitting it into separate image addresses is
     * left to the caller.
     */
    private String imgs;//退款原因图片，多个以逗号分隔
    private String itemid;//货品编号
    private String resettime;//仓库重置时间
    /**
     * Stays null until setChanglist is called. getChanglist hands back the same list reference, so
     * edits made through it change this object's data.
     */
    private List<RefundCheck> changlist;
    private String levelcode;   //成色编号
    /**
     * Null until setVideo is called, so readers of getVideo must check for null before reading
     * payurl or memo.
     */
    private VideoBean video;


    /**
     * 退款须知
     */

    public static class VideoBean {
        private String payurl;
        private String memo;

        public String getPayurl() {
            return payurl;
        }

        public void setPayurl(String payurl) {
            this.payurl = payurl;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }

    public String getApplyprice() {
        return applyprice;
    }

    public void setApplyprice(String applyprice) {
        this.applyprice = applyprice;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public String getRefundprice() {
        return refundprice;
    }

    public void setRefundprice(String refundprice) {
        this.refundprice = refundprice;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSkuname() {
        return skuname;
    }

    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAuditmemo() {
        return auditmemo;
    }

    public void setAuditmemo(String auditmemo) {
        this.auditmemo = auditmemo;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAudittime() {
        return audittime;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public List<RefundCheck> getChanglist() {
        return changlist;
    }

    public void setChanglist(List<RefundCheck> changlist) {
        this.changlist = changlist;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getResettime() {
        return resettime;
    }

    public void setResettime(String resettime) {
        this.resettime = resettime;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * 描述:退款验货的数据
     */


    public static class RefundCheck {

        public String userlevelname;
        public String checklevelname;
        public String accname;

    }


}
