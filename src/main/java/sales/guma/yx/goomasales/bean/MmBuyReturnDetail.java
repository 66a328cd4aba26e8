/*
 * Holds the data of one return record: order and item identifiers, product names, a status code
 * with its text, mail fields, several timestamps, amounts and up to four attached media entries.
 * Every member is a plain field with a getter and setter. No method computes, converts or checks
 * anything, so each value comes back exactly as it was set. Times and several amounts are kept as
 * strings, while status, price, type codes and flags are ints that read 0 when never set. The
 * nested VideoBean groups a duration, a URL, a memo and an in-memory Bitmap for each media slot.
 */
package sales.guma.yx.goomasales.bean;

import android.graphics.Bitmap;

import sales.guma.yx.goomasales.base.BaseEntity;

public class MmBuyReturnDetail extends BaseEntity {

    private String orderid;
    private String itemid;
    private String skuname;
    private String modelname;
    /**
     * Read and written through getLevel and setLevel rather than accessors named after the field,
     * so a field-based mapper sees levelcode while a property-based one sees level.
     */
    private String levelcode;
    private String reason;
    /**
     * The numeric code is stored beside statusstr, and nothing here keeps the two in step, so
     * setting one leaves the other as it was.
     */
    private int status;
    private String statusstr;
    private String mailname;
    private String mailid;
    private String mailno;
    private String imei;
    /**
     * price is an int while applyprice below is a String, so comparing or copying between them
     * needs an explicit conversion.
     */
    private int price;
    private String remark;
    private String returnid;
    private String buyevidence;

    /**
     * There are four separate media slots rather than a list, and a slot reads null when it was
     * never set.
     */
    private VideoBean video;
    private VideoBean video1;
    private VideoBean video2;
    private VideoBean video3;
    /**
     * Int flags such as issuccess and istongshou default to 0 when not supplied, so an unset flag
     * cannot be told apart from an explicit 0.
     */
    private int issuccess;
    private String sendtime;
    private String receivetime;
    /**
     * Kept as text here but as a double in both list beans, so moving a value between them
     * requires parsing, e.g. "12.50" becomes 12.5.
     */
    private String applyprice;
    private String audittime;
    private int categoryid;
    private String auditremark;
    private String finishtime;
    private String type;
    private int istongshou;
    private String personliable;
    private String autoendtime;
    private int returntype;
    /**
     * Spelled sealdbagid, while MmBuyReturnListBean uses sealedbagid, so a name-based mapper fills
     * each field only from a key with its exact spelling.
     */
    private String sealdbagid;
    private int source;

    public int getIstongshou() {
        return istongshou;
    }

    public void setIstongshou(int istongshou) {
        this.istongshou = istongshou;
    }

    public int getIssuccess() {
        return issuccess;
    }

    public void setIssuccess(int issuccess) {
        this.issuccess = issuccess;
    }

    public int getReturntype() {
        return returntype;
    }

    public void setReturntype(int returntype) {
        this.returntype = returntype;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Declared among the methods; in Java the position of a field declaration has no effect on
     * access, so it behaves like the fields above.
     */
    private int applytype;

    public int getApplytype() {
        return applytype;
    }

    public void setApplytype(int applytype) {
        this.applytype = applytype;
    }

    public String getAutoendtime() {
        return autoendtime;
    }

    public void setAutoendtime(String autoendtime) {
        this.autoendtime = autoendtime;
    }

    public VideoBean getVideo3() {
        return video3;
    }

    public void setVideo3(VideoBean video3) {
        this.video3 = video3;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getMailid() {
        return mailid;
    }

    public void setMailid(String mailid) {
        this.mailid = mailid;
    }

    public String getAudittime() {
        return audittime;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getSealdbagid() {
        return sealdbagid;
    }

    public void setSealdbagid(String sealdbagid) {
        this.sealdbagid = sealdbagid;
    }

    public String getAuditremark() {
        return auditremark;
    }

    public void setAuditremark(String auditremark) {
        this.auditremark = auditremark;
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

    public void setVideo1(VideoBean video1) {
        this.video1 = video1;
    }

    public VideoBean getVideo2() {
        return video2;
    }

    public void setVideo2(VideoBean video2) {
        this.video2 = video2;
    }

    public String getReturnid() {
        return returnid;
    }

    public void setReturnid(String returnid) {
        this.returnid = returnid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getLevel() {
        return levelcode;
    }

    public void setLevel(String level) {
        this.levelcode = level;
    }

    public String getSkuname() {
        return skuname;
    }

    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getImei() {
        return imei;
    }
    public void setImei(String imei) {
        this.imei = imei;
    }
    /**
     * createtime is declared near the end of the class. These accessors can still use it because a
     * field's scope covers the whole class body.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public String getApplyprice() {
        return applyprice;
    }

    public void setApplyprice(String applyprice) {
        this.applyprice = applyprice;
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

    /**
     * Maps to the buyevidence field, but the accessor name drops one letter, so property-based
     * tools see buyvidence while field-based ones see buyevidence.
     */
    public String getBuyvidence() {
        return buyevidence;
    }

    public void setBuyvidence(String buyvidence) {
        this.buyevidence = buyvidence;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }
    public String getReceivetime() {
        return receivetime;
    }

    public void setReceivetime(String receivetime) {
        this.receivetime = receivetime;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getPersonliable() {
        return personliable;
    }
    public void setPersonliable(String personliable) {
        this.personliable = personliable;
    }

    /**
     * Declared as a static nested class, so it can be created without an enclosing
     * MmBuyReturnDetail. Each of the four video slots holds its own instance.
     */
    public static class VideoBean extends BaseEntity {
        private String during;
        private String payurl;
        private String memo;
        /**
         * transient keeps the image out of Java serialization and out of any serializer that skips
         * transient fields. After such a round trip it is null and must be set again in memory.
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

    private String createtime;

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }
}
