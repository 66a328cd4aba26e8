/*
 * Carries one return-goods record as plain fields with getters and setters. Unlike BuyOrderItem,
 * it does not extend BaseEntity. Each setter stores its argument and each getter returns it
 * unchanged with no validation, so int fields read 0 and string fields read null until assigned.
 * Numeric codes such as returntype, ordertype, type, status, categoryid and mailtype are kept
 * apart from any text labels, and amounts and times stay as unparsed strings.
 */
package sales.guma.yx.goomasales.bean;

public class BuyReturnGoodBean {

    /**
     * returntype and returntypestr are a code and its text, set independently, and nothing in this
     * class checks that they agree. The same holds for status and statusstr.
     */
    private int returntype;
    private String returntypestr;
    /**
     * ordertype and type are separate int fields with no relation enforced here. A value of 0
     * cannot be told apart from a field that was never set.
     */
    private int ordertype;
    private int type;
    private String orderid;
    private int status;
    private String statusstr;
    private String levelcode;
    /**
     * applyprice, saleprice and refundprice are Strings, so text like "99.00" is kept verbatim and
     * must be parsed before any comparison or subtraction. This class does not derive refundprice
     * from the other two.
     */
    private String applyprice;
    private String saleprice;
    private String refundprice;
    private String modelname;
    private String brandname;
    private String skuname;
    /**
     * imei is held as a String, which keeps any leading zeros that a numeric type would drop.
     */
    private String imei;
    /**
     * memo, auditmemo and auditthmemo are three separate text fields, and each setter writes only
     * its own field.
     */
    private String memo;
    private String auditmemo;
    /**
     * The time fields, createtime through resettime plus sendtime, are unformatted strings.
     * Ordering them by time requires parsing, and a blank value is stored as is.
     */
    private String createtime;
    private String audittime;
    private String finishtime;
    private String itemid;
    private String auditthmemo;
    private String resettime;
    private int categoryid;
    /**
     * mailtype is an int code, while mailno, mailid, mailname and sealedbagid are strings. They
     * are set one by one, so a record may hold mailno while mailname is still null.
     */
    private int mailtype;
    private String mailno;
    private String sendtime;
    private String sealedbagid;
    private String mailid;
    private String mailname;

    public String getSealedbagid() {
        return sealedbagid;
    }

    public void setSealedbagid(String sealedbagid) {
        this.sealedbagid = sealedbagid;
    }

    public String getMailid() {
        return mailid;
    }

    public void setMailid(String mailid) {
        this.mailid = mailid;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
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

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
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
}
