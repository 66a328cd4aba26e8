/*
 * Models the detail of a buyer's return as one object tree: a ReturnGoodDetail order record, a
 * list of BuyReturnObjection check entries, five separate video slots, a Deliver2buyBean mail
 * record and an Appeal record. Every member is a plain field with a getter and setter. Nothing is
 * computed, validated or copied, so callers share the same objects and list that the bean holds.
 * Unset object fields stay null and unset int fields stay 0, so readers must tell a missing value
 * from a real zero themselves. The nested types are data holders too, and Deliver2buyBean alone is
 * an inner class bound to an enclosing instance.
 */
package sales.guma.yx.goomasales.bean;

import android.graphics.Bitmap;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * Extends BaseEntity, as do the nested Deliver2buyBean and VideoBean; ReturnGoodDetail and Appeal
 * do not.
 */
public class BuyReturnGoodDetailBean extends BaseEntity{

    /**
     * Holds the order-level fields in a ReturnGoodDetail; it is null until setOrder runs, so
     * callers must check it before reading any of its fields.
     */
    private ReturnGoodDetail order;

    /**
     * Check entries for the return, one BuyReturnObjection each. getChecklist hands back this same
     * list, so adding or removing through it changes the bean, and the list may be null or empty.
     */
    private List<BuyReturnObjection> checklist;

    /**
     * Five independent video slots named video, video1, video2, video5 and video6; each has its
     * own getter and setter pair, and any of them may be null when unset.
     */
    private VideoBean video1;
    private VideoBean video;
    private VideoBean video2;
    private VideoBean video5;
    private VideoBean video6;

    /**
     * Mail details (type, name, number, id) held in the inner Deliver2buyBean; null until
     * setDeliver2buy runs.
     */
    private Deliver2buyBean deliver2buy;
    /**
     * Appeal state whose int codes read as 0 until set; the field itself is null when no Appeal
     * object has been stored.
     */
    private Appeal appeal;

    public ReturnGoodDetail getOrder() {
        return order;
    }

    public void setOrder(ReturnGoodDetail order) {
        this.order = order;
    }

    public List<BuyReturnObjection> getChecklist() {
        return checklist;
    }

    public void setChecklist(List<BuyReturnObjection> checklist) {
        this.checklist = checklist;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public VideoBean getVideo1() {
        return video1;
    }

    /**
     * The parameter is named video and shadows the field video, so this stores the argument into
     * video1 and leaves the field video unchanged; setVideo2, setVideo5 and setVideo6 follow the
     * same pattern.
     */
    public void setVideo1(VideoBean video) {
        this.video1 = video;
    }

    public VideoBean getVideo2() {
        return video2;
    }

    public void setVideo2(VideoBean video) {
        this.video2 = video;
    }

    public VideoBean getVideo5() {
        return video5;
    }

    public void setVideo5(VideoBean video) {
        this.video5 = video;
    }

    public VideoBean getVideo6() {
        return video6;
    }

    public void setVideo6(VideoBean video) {
        this.video6 = video;
    }

    public Appeal getAppeal() {
        return appeal;
    }

    public void setAppeal(Appeal appeal) {
        this.appeal = appeal;
    }

    public Deliver2buyBean getDeliver2buy() {
        return deliver2buy;
    }

    public void setDeliver2buy(Deliver2buyBean deliver2buy) {
        this.deliver2buy = deliver2buy;
    }

    /**
     * Non-static inner class: each instance keeps a reference to an enclosing
     * BuyReturnGoodDetailBean, so outside code must create it as outer.new Deliver2buyBean(). All
     * four mail fields are Strings, including mailtype and mailid.
     */
    public class Deliver2buyBean  extends BaseEntity{
        private String mailtype;
        private String mailname;
        private String mailno;
        private String mailid;

        public String getMailtype() {
            return mailtype;
        }

        public void setMailtype(String mailtype) {
            this.mailtype = mailtype;
        }

        public String getMailname() {
            return mailname;
        }

        public void setMailname(String mailname) {
            this.mailname = mailname;
        }

        public String getMailno() {
            return mailno;
        }

        public void setMailno(String mailno) {
            this.mailno = mailno;
        }

        public String getMailid() {
            return mailid;
        }

        public void setMailid(String mailid) {
            this.mailid = mailid;
        }
    }

    /**
     * Static nested holder for appeal state: three int codes and an end time kept as text. Unset
     * ints read as 0, so a status of 0 cannot be told apart from a missing one.
     */
    public static class Appeal {
        private int appealtype;
        private int status;
        private String endtime;
        private int ishandle;

        public int getIshandle() {
            return ishandle;
        }

        public void setIshandle(int ishandle) {
            this.ishandle = ishandle;
        }

        public int getAppealtype() {
            return appealtype;
        }

        public void setAppealtype(int appealtype) {
            this.appealtype = appealtype;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }

    /**
     * Static nested holder for the order-level fields of the return, with no logic beyond getters
     * and setters. The accessors for the two sealed-bag fields sit above the field declarations,
     * which Java allows.
     */
    public static  class ReturnGoodDetail {
        public String getSealedBagIdRemark() {
            return sealedBagIdRemark;
        }

        public void setSealedBagIdRemark(String sealedBagIdRemark) {
            this.sealedBagIdRemark = sealedBagIdRemark;
        }

        public String getSealedbagid() {
            return sealedbagid;
        }

        public void setSealedbagid(String sealedbagid) {
            this.sealedbagid = sealedbagid;
        }

        private String brandname;
        private String modelname;
        /**
         * applyprice, refundprice and saleprice are whole ints, while deliveryprice further down
         * is a String, so arithmetic across them needs a parse step first.
         */
        private int applyprice;
        private int refundprice;
        private String skuname;
        private String createtime;
        private String imei;
        /**
         * status is a numeric code and statusstr below is a separate text field; setting one does
         * not update the other.
         */
        private int status;
        private int saleprice;
        private String statusstr;
        private int type;
        private String orderid;
        private String memo;
        private String auditmemo;
        private String auditthmemo;
        private String audittime;
        private String finishtime;
        private String levelcode;
        private String itemid;
        private String failmemo;
        private String fsauditmemo;
        private String returntypestr;
        private String resettime;
        private String sendtime;
        /**
         * mailtype is an int here, but mailtype in Deliver2buyBean is a String, so values do not
         * move between the two without conversion.
         */
        private int mailtype;
        private String mailname;
        private String mailno;
        /**
         * oldmodelid and oldmodelname sit beside modelid and modelname as a second, separate model
         * pair; both pairs are plain Strings, and nothing here links them.
         */
        private String oldmodelid;
        private String modelid;
        private String oldmodelname;
        private String modelimage;
        private String pxpmodelname;
        private int ordertype;
        private String aftersaleendtime;
        /**
         * returntype is a numeric code and returntypestr above holds text; the two stay in step
         * only if the caller sets both.
         */
        private int returntype;
        private int ispickup;// 是否上门取件
        private int categoryid;
        private int kdyynumber;



        private String mailid;
        private String deliveryprice;

        /***
         * 二次质检
         */
        private int isreturnchekck;
        /**
         * sealedbagid and sealedBagIdRemark are distinct fields, and each has its own accessor
         * pair near the top of the class.
         */
        private String sealedbagid;

        private String sealedBagIdRemark;
        private String tamperlabelmemo;
        /**
         * isvip is kept as a String, not an int like ispickup or isreturnchekck, so checks on it
         * compare text.
         */
        private String isvip;



        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public String getTamperlabelmemo() {
            return tamperlabelmemo;
        }

        public void setTamperlabelmemo(String tamperlabelmemo) {
            this.tamperlabelmemo = tamperlabelmemo;
        }

        public int getIsreturnchekck() {
            return isreturnchekck;
        }

        public void setIsreturnchekck(int isreturnchekck) {
            this.isreturnchekck = isreturnchekck;
        }

        public String getDeliveryprice() {
            return deliveryprice;
        }

        public void setDeliveryprice(String deliveryprice) {
            this.deliveryprice = deliveryprice;
        }

        public String getMailid() {
            return mailid;
        }

        public void setMailid(String mailid) {
            this.mailid = mailid;
        }

        public int getKdyynumber() {
            return kdyynumber;
        }

        public void setKdyynumber(int kdyynumber) {
            this.kdyynumber = kdyynumber;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public int getIspickup() {
            return ispickup;
        }

        public void setIspickup(int ispickup) {
            this.ispickup = ispickup;
        }

        public int getReturntype() {
            return returntype;
        }

        public void setReturntype(int returntype) {
            this.returntype = returntype;
        }

        public String getAftersaleendtime() {
            return aftersaleendtime;
        }

        public void setAftersaleendtime(String aftersaleendtime) {
            this.aftersaleendtime = aftersaleendtime;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public String getPxpmodelname() {
            return pxpmodelname;
        }

        public void setPxpmodelname(String pxpmodelname) {
            this.pxpmodelname = pxpmodelname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getModelid() {
            return modelid;
        }

        public void setModelid(String modelid) {
            this.modelid = modelid;
        }

        public String getOldmodelid() {
            return oldmodelid;
        }

        public void setOldmodelid(String oldmodelid) {
            this.oldmodelid = oldmodelid;
        }

        public String getOldmodelname() {
            return oldmodelname;
        }

        public void setOldmodelname(String oldmodelname) {
            this.oldmodelname = oldmodelname;
        }

        public String getModelimage() {
            return modelimage;
        }

        public void setModelimage(String modelimage) {
            this.modelimage = modelimage;
        }

        public String getAuditthmemo() {
            return auditthmemo;
        }

        public void setAuditthmemo(String auditthmemo) {
            this.auditthmemo = auditthmemo;
        }

        public String getResettime() {
            return resettime;
        }

        public void setResettime(String resettime) {
            this.resettime = resettime;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public int getMailtype() {
            return mailtype;
        }

        public void setMailtype(int mailtype) {
            this.mailtype = mailtype;
        }

        public String getMailname() {
            return mailname;
        }

        public void setMailname(String mailname) {
            this.mailname = mailname;
        }

        public String getMailno() {
            return mailno;
        }

        public void setMailno(String mailno) {
            this.mailno = mailno;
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

        public String getLevelcode() {
            return levelcode;
        }

        public void setLevelcode(String levelcode) {
            this.levelcode = levelcode;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public void setStatusstr(String statusstr) {
            this.statusstr = statusstr;
        }

        public int getApplyprice() {
            return applyprice;
        }

        public void setApplyprice(int applyprice) {
            this.applyprice = applyprice;
        }

        public int getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(int saleprice) {
            this.saleprice = saleprice;
        }

        public int getRefundprice() {
            return refundprice;
        }

        public void setRefundprice(int refundprice) {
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

        /**
         * The parameter is named checktime, but the value is stored in createtime, which is the
         * field getCreatetime returns.
         */
        public void setCreatetime(String checktime) {
            this.createtime = checktime;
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

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getFsauditmemo() {
            return fsauditmemo;
        }

        public void setFsauditmemo(String fsauditmemo) {
            this.fsauditmemo = fsauditmemo;
        }

        public String getReturntypestr() {
            return returntypestr;
        }

        public void setReturntypestr(String returntypestr) {
            this.returntypestr = returntypestr;
        }

        public String getFailmemo() {
            return failmemo;
        }

        public void setFailmemo(String failmemo) {
            this.failmemo = failmemo;
        }
    }

    /**
     * Static nested holder for one video entry: a payurl, a during value kept as text, a memo and
     * a cached Bitmap.
     */
    public static class VideoBean extends BaseEntity{
        private String payurl;
        private String during;
        private String memo;
        /**
         * Marked transient, so Java serialization skips this Bitmap and it comes back null after
         * deserialization; in this code it is filled only through setBitmap.
         */
        private transient Bitmap bitmap;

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

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public String getDuring() {
            return during;
        }

        public void setDuring(String during) {
            this.during = during;
        }
    }
}
