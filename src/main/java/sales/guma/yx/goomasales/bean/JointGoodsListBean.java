/*
 * Holds one entry of a joint goods listing: identifiers, model and level text, several price
 * values, check and bid details, an image link, overdue and protection data, many int flags and a
 * selection flag. Each private field has a getter and setter that read or write it directly, with
 * no validation and no link between fields, so a flag and its related value can disagree. Prices
 * are Strings while diffamount, rate and the flags are int, and unset fields read as null, 0 or
 * false.
 */
package sales.guma.yx.goomasales.bean;

/**
 * Unlike GoodsListItem it extends no base type, so it has only the fields declared here.
 */
public class JointGoodsListBean {
    private String itemid;
    private String imei;
    private String modelname;
    private String skuname;
    private String levelcode;
    private String category;
    /**
     * Price fields are text, so arithmetic or comparison needs parsing, and null means never set
     * rather than zero.
     */
    private String referprice;
    private int status;

    private int categoryid;
    /**
     * Set independently of status; nothing here derives one from the other.
     */
    private String statusstr;
    private String settledprice;
    private String bidprice;
    private String onebiteprice;
    /**
     * Stored without parsing, so its format is whatever the setter received.
     */
    private String createtime;
    private int passnumber;
    private int affirm;
    private String packname;
    private String checkmemo;
    /**
     * Text, unlike the int is- flags, so checks on it compare strings and a null value must be
     * handled by the caller.
     */
    private String isbidd;
    /**
     * Separate from itemid; setting one leaves the other untouched.
     */
    private String checkid;
    /**
     * An int, so it can hold whole numbers only.
     */
    private int rate;
    private int risktype;
    /**
     * Selection state; accessed as isChecked and setChecked, so accessor-based bean tools see a
     * property named checked, false by default.
     */
    private boolean isChecked;
    private int isdistri;
    private int isrisk;
    private String imgurl;
    /**
     * The setter accepts any int, so nothing here keeps this or the other 0/1 flags within the
     * values their comments list.
     */
    private int isoverdue;//是否过期格菊鉴定单( 0：未过期，1:过期)
    /**
     * Reads as 0 when never set, which looks the same as an explicit zero.
     */
    private int overdueday; //格菊鉴定单过期天数
    private int isprotect;//是否在售保障期内, 0:否 1:是
    /**
     * Held as an int, so unlike the String prices it cannot carry a fractional amount.
     */
    private int diffamount;//商品金额差价
    private int isobtainedorder; //是否为剩余货源单: 0:否 1:是
    private int affirmaftersetprice;//改价是否核实改价后的信息: 0:否 1:是
    private int userpricetype; //是否为赚差价单,1是, 0 否
    /**
     * A code with no documented values here; 0 until set.
     */
    private int source;
    /**
     * Text, unlike diffamount, so it needs parsing before it can be added to other amounts.
     */
    private String serviceamount;  //增值服务费用
    private int packtype;//1是0否
    private int isspotcheckobtained;//代收寄卖单是否已经验货
    private int issaas;//1是0否 SaaS


    /**
     * Kept as text with no parsing or comparison to the current time, so deciding whether the
     * deadline has passed is left to callers.
     */
    private String endtime; //代收寄卖单截止时间


    /**
     * Plain read of the flag; returns 0 if setIssaas was never called.
     */
    public int getIssaas() {
        return issaas;
    }

    public void setIssaas(int issaas) {
        this.issaas = issaas;
    }

    public int getPacktype() {
        return packtype;
    }

    public void setPacktype(int packtype) {
        this.packtype = packtype;
    }

    public int getIsspotcheckobtained() {
        return isspotcheckobtained;
    }

    public void setIsspotcheckobtained(int isspotcheckobtained) {
        this.isspotcheckobtained = isspotcheckobtained;
    }

    public String getServiceamount() {
        return serviceamount;
    }

    public void setServiceamount(String serviceamount) {
        this.serviceamount = serviceamount;
    }

    public int getIsobtainedorder() {
        return isobtainedorder;
    }

    public void setIsobtainedorder(int isobtainedorder) {
        this.isobtainedorder = isobtainedorder;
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

    public int getIsprotect() {
        return isprotect;
    }

    public void setIsprotect(int isprotect) {
        this.isprotect = isprotect;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getIsrisk() {
        return isrisk;
    }

    public void setIsrisk(int isrisk) {
        this.isrisk = isrisk;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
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

    public String getReferprice() {
        return referprice;
    }

    public void setReferprice(String referprice) {
        this.referprice = referprice;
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

    public int getAffirm() {
        return affirm;
    }

    public void setAffirm(int affirm) {
        this.affirm = affirm;
    }

    public int getPassnumber() {
        return passnumber;
    }

    public void setPassnumber(int passnumber) {
        this.passnumber = passnumber;
    }

    public String getOnebiteprice() {
        return onebiteprice;
    }

    public void setOnebiteprice(String onebiteprice) {
        this.onebiteprice = onebiteprice;
    }

    public String getBidprice() {
        return bidprice;
    }

    public void setBidprice(String bidprice) {
        this.bidprice = bidprice;
    }

    public String getSettledprice() {
        return settledprice;
    }

    public void setSettledprice(String settledprice) {
        this.settledprice = settledprice;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getAffirmaftersetprice() {
        return affirmaftersetprice;
    }

    public void setAffirmaftersetprice(int affirmaftersetprice) {
        this.affirmaftersetprice = affirmaftersetprice;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getCheckmemo() {
        return checkmemo;
    }

    public void setCheckmemo(String checkmemo) {
        this.checkmemo = checkmemo;
    }

    public String getIsbidd() {
        return isbidd;
    }

    public void setIsbidd(String isbidd) {
        this.isbidd = isbidd;
    }

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked, so the field is assigned without this.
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

    public int getRisktype() {
        return risktype;
    }

    public void setRisktype(int risktype) {
        this.risktype = risktype;
    }

    /**
     * Returns the stored int as is; it is not recomputed from overdueday.
     */
    public int getIsoverdue() {
        return isoverdue;
    }

    public void setIsoverdue(int isoverdue) {
        this.isoverdue = isoverdue;
    }

    public int getOverdueday() {
        return overdueday;
    }

    public void setOverdueday(int overdueday) {
        this.overdueday = overdueday;
    }

}
