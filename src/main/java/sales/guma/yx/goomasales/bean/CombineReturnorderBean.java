/*
 * Holds one return record's state: identifiers, reason and remark text, status codes with their
 * display strings, requested and refunded prices, timestamps and recipient details. It is a plain
 * holder with a getter and setter per field and no validation, so every String field is null and
 * every int field is 0 until set. Fields and accessors are interleaved out of order, but each
 * accessor touches only its own field.
 */
package sales.guma.yx.goomasales.bean;

public class CombineReturnorderBean  {
    /**
     * imgs : string
     * openid : string
     * remark : string
     * reason : string
     * returnid : string
     * returntype : 0
     * returntypestr : string
     * status : 0
     * statusstr : string
     * applyprice : string
     * refundprice : string
     * handelid : string
     * recipientaddress : string
     * recipientname : string
     * recipientphone : string
     */

    private String openid;
    /**
     * serviceprice, createtime, auotendtime, finishtime, handelstatus, handelstatusstr and numer
     * are not in the class comment's field list above, yet they behave like the listed fields.
     */
    private String serviceprice;

    public String getServiceprice() {
        return serviceprice;
    }

    public void setServiceprice(String serviceprice) {
        this.serviceprice = serviceprice;
    }
    private String remark;
    private String reason;
    private String returnid;
    /**
     * Each int code has a paired String: returntype with returntypestr, status with statusstr, and
     * handelstatus with handelstatusstr. The class never derives one from the other, so a caller
     * that changes a code must also set its text, or the two will disagree.
     */
    private int returntype;
    private String returntypestr;
    private int status;
    private String statusstr;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * Prices are Strings, so applyprice and refundprice are stored exactly as given. Comparing
     * them, for example checking a refund against the amount applied for, needs parsing by the
     * caller.
     */
    private String applyprice;
    private String refundprice;


    private String createtime;
    private String handelid;
    /**
     * The time fields are Strings; nothing here parses them or checks that finishtime comes after
     * createtime.
     */
    private String auotendtime;
    private String finishtime;
    private String imgs;
    /**
     * The three recipient fields are independent Strings; none is required or checked against the
     * others.
     */
    private String recipientaddress;
    private String recipientname;
    private String recipientphone;
    private int handelstatus;
    private String handelstatusstr;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReturnid() {
        return returnid;
    }

    public void setReturnid(String returnid) {
        this.returnid = returnid;
    }

    public int getReturntype() {
        return returntype;
    }

    public void setReturntype(int returntype) {
        this.returntype = returntype;
    }

    public String getReturntypestr() {
        return returntypestr;
    }

    public void setReturntypestr(String returntypestr) {
        this.returntypestr = returntypestr;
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

    public int getHandelstatus() {
        return handelstatus;
    }

    public void setHandelstatus(int handelstatus) {
        this.handelstatus = handelstatus;
    }

    public String getHandelstatusstr() {
        return handelstatusstr;
    }

    public void setHandelstatusstr(String handelstatusstr) {
        this.handelstatusstr = handelstatusstr;
    }

    public int getNumer() {
        return numer;
    }

    public void setNumer(int numer) {
        this.numer = numer;
    }

    /**
     * Declared after its accessors, which Java allows. Like the other ints, it reads as 0 until
     * setNumer is called.
     */
    private int numer;

    public String getApplyprice() {
        return applyprice;
    }

    public void setApplyprice(String applyprice) {
        this.applyprice = applyprice;
    }

    public String getRefundprice() {
        return refundprice;
    }

    public void setRefundprice(String refundprice) {
        this.refundprice = refundprice;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAuotendtime() {
        return auotendtime;
    }

    public void setAuotendtime(String auotendtime) {
        this.auotendtime = auotendtime;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getHandelid() {
        return handelid;
    }

    public void setHandelid(String handelid) {
        this.handelid = handelid;
    }

    public String getRecipientname() {
        return recipientname;
    }

    public void setRecipientname(String recipientname) {
        this.recipientname = recipientname;
    }

    public String getRecipientphone() {
        return recipientphone;
    }

    public void setRecipientphone(String recipientphone) {
        this.recipientphone = recipientphone;
    }

    public String getRecipientaddress() {
        return recipientaddress;
    }

    public void setRecipientaddress(String recipientaddress) {
        this.recipientaddress = recipientaddress;
    }
}
