/*
 * Holds one entry of a goods or order listing as plain mutable state: identifiers such as orderid,
 * itemid and imei, several price values, numeric status, risk and flag codes with their display
 * strings, and a selection flag. Each private field is reached through a getter and setter that
 * read or write it directly, with no validation, conversion or link between fields, so a value
 * stays exactly as last set. Prices are text while counts and codes are int, and an unset field
 * reads as the Java default of null, 0 or false.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * Adds the listing fields below on top of whatever BaseEntity declares.
 */
public class GoodsListItem extends BaseEntity {
    /**
     * Text identifier; null until setOrderid is called, and nothing here checks for empty or
     * duplicate values.
     */
    private String orderid;

    private String itemid;
    /**
     * Kept as text, so leading zeros or any other characters survive exactly as set.
     */
    private String imei;

    private String modelname;
    private String skuname;

    private String levelcode;
    private String category;
    /**
     * The display string and the appealstatus code are set separately; changing one never updates
     * the other, so a caller that sets only the code leaves this string null.
     */
    private String appealstatusstr;
    /**
     * This and the other price fields are Strings, so any sum or comparison needs parsing first,
     * and a null price means it was never set rather than zero.
     */
    private String referprice;
    private int status;
    private int categoryid;
    /**
     * Not derived from status: both must be set for the code and its label to agree.
     */
    private String statusstr;
    private String userprice;
    private String floatprice;
    private String settledprice;
    private String distriprice;
    private String b2cprice;
    private String b2clable;
    /**
     * An int flag kept apart from b2cprice and b2clable; setting the flag does not fill in either
     * string.
     */
    private int b2c;
    private int risktype;
    /**
     * isrisk and risktype are independent ints with no link enforced here, so isrisk of 0 with a
     * non-zero risktype can be stored.
     */
    private int isrisk;
    private String orderlabels;
    private String appealid;
    private String publishprice;
    private String retrunstatusstr;
    /**
     * Stored as text without parsing, so its format is whatever the setter received, and any
     * ordering on it is by characters unless the caller parses it.
     */
    private String createtime;

    /**
     * Like every int field here, an unset value reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    private int passnumber;
    private int appealstatus;
    /**
     * Selection state with no counterpart among the listing values; the accessors are isChecked
     * and setChecked, so bean tools that go by accessors see a property named checked.
     */
    private boolean isChecked;
    private int isdistri;
    private int ordertype;
    private int affirm;
    private int abnormal;
    private int isdisablesale;
    private int affirmaftersetprice;
    private int userpricetype;
    private String suggestprice;
    /**
     * An int, so unlike the String prices it holds whole numbers only; a fractional difference
     * cannot be stored.
     */
    private int diffamount;
    private int isobtained;
    private String packname;
    private String serviceamount;
    private int packtype;
    /**
     * A plain count; negative values are accepted because the setter does no range check.
     */
    private int overdueday;

    public int getPacktype() {
        return packtype;
    }

    public void setPacktype(int packtype) {
        this.packtype = packtype;
    }

    public String getServiceamount() {
        return serviceamount;
    }

    public void setServiceamount(String serviceamount) {
        this.serviceamount = serviceamount;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public int getIsobtained() {
        return isobtained;
    }

    public void setIsobtained(int isobtained) {
        this.isobtained = isobtained;
    }

    public int getUserpricetype() {
        return userpricetype;
    }

    public void setUserpricetype(int userpricetype) {
        this.userpricetype = userpricetype;
    }

    public int getDiffamount() {
        return diffamount;
    }

    public void setDiffamount(int diffamount) {
        this.diffamount = diffamount;
    }

    public int getIsdisablesale() {
        return isdisablesale;
    }

    public void setIsdisablesale(int isdisablesale) {
        this.isdisablesale = isdisablesale;
    }

    public String getSuggestprice() {
        return suggestprice;
    }

    public void setSuggestprice(String suggestprice) {
        this.suggestprice = suggestprice;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getAppealstatusstr() {
        return appealstatusstr;
    }

    public void setAppealstatusstr(String appealstatusstr) {
        this.appealstatusstr = appealstatusstr;
    }

    public String getAppealid() {
        return appealid;
    }

    public void setAppealid(String appealid) {
        this.appealid = appealid;
    }

    public int getAppealstatus() {
        return appealstatus;
    }

    public void setAppealstatus(int appealstatus) {
        this.appealstatus = appealstatus;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    public int getAffirmaftersetprice() {
        return affirmaftersetprice;
    }

    public void setAffirmaftersetprice(int affirmaftersetprice) {
        this.affirmaftersetprice = affirmaftersetprice;
    }

    public String getPublishprice() {
        return publishprice;
    }

    public void setPublishprice(String publishprice) {
        this.publishprice = publishprice;
    }

    public int getAffirm() {
        return affirm;
    }

    public void setAffirm(int affirm) {
        this.affirm = affirm;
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

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getSkuname() {
        return skuname;
    }

    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }

    public String getUserprice() {
        return userprice;
    }

    public void setUserprice(String userprice) {
        this.userprice = userprice;
    }

    public String getFloatprice() {
        return floatprice;
    }

    public void setFloatprice(String floatprice) {
        this.floatprice = floatprice;
    }

    public String getSettledprice() {
        return settledprice;
    }

    public void setSettledprice(String settledprice) {
        this.settledprice = settledprice;
    }

    public String getReferprice() {
        return referprice;
    }

    public void setReferprice(String referprice) {
        this.referprice = referprice;
    }

    public String getRetrunstatusstr() {
        return retrunstatusstr;
    }

    public void setRetrunstatusstr(String retrunstatusstr) {
        this.retrunstatusstr = retrunstatusstr;
    }


    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getPassnumber() {
        return passnumber;
    }

    public void setPassnumber(int passnumber) {
        this.passnumber = passnumber;
    }

    /**
     * Reads the boolean field directly; false until setChecked(true) is called.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked, so the field can be assigned without this; the effect is the
     * same as the other setters.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getIsdistri() {
        return isdistri;
    }

    public void setIsdistri(int isdistri) {
        this.isdistri = isdistri;
    }

    public String getDistriprice() {
        return distriprice;
    }

    public void setDistriprice(String distriprice) {
        this.distriprice = distriprice;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrderlabels() {
        return orderlabels;
    }

    public void setOrderlabels(String orderlabels) {
        this.orderlabels = orderlabels;
    }

    public int getIsrisk() {
        return isrisk;
    }

    public void setIsrisk(int isrisk) {
        this.isrisk = isrisk;
    }

    public int getRisktype() {
        return risktype;
    }

    public void setRisktype(int risktype) {
        this.risktype = risktype;
    }

    public int getB2c() {
        return b2c;
    }

    public void setB2c(int b2c) {
        this.b2c = b2c;
    }

    public String getB2clable() {
        return b2clable;
    }

    public void setB2clable(String b2clable) {
        this.b2clable = b2clable;
    }

    public String getB2cprice() {
        return b2cprice;
    }

    public void setB2cprice(String b2cprice) {
        this.b2cprice = b2cprice;
    }

    public int getOverdueday() {
        return overdueday;
    }

    public void setOverdueday(int overdueday) {
        this.overdueday = overdueday;
    }
}
