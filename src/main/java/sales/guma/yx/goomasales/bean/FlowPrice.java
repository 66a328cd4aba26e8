/*
 * Holds the pricing data for one item: identity fields, a matched price, reference and limit
 * prices, several risk and protection flags, and the fields that drive price hints, all stored as
 * plain values on a BaseEntity subclass. No method computes, compares or validates, and each
 * getter returns what the matching setter stored. Prices are mostly strings while flags and counts
 * are ints, so a caller that compares prices must parse them and handle null or empty text itself.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class FlowPrice extends BaseEntity{

    private String itemid;
    private String imei;
    private String levelcode;
    private String modelname;
    private String skuname;
    private String categoryid;
    /**
     * matchprice, referenceprice and the other price fields are strings, and a price that was
     * never set reads null, not "0".
     */
    private String matchprice;
    /**
     * isprotect is an int flag, and protectprice below is a separate int; nothing here ties the
     * two.
     */
    private int isprotect;
    private String referenceprice;
    /**
     * Three numbered limit prices with separate accessors, and nothing here orders them or checks
     * how they relate.
     */
    private String limitprice1;
    private String limitprice2;
    private String limitprice3;
    private String memo;
    private String leveldesc;
    /**
     * pricetype is held as text, unlike the int flags around it, so comparing it against a code
     * means comparing strings.
     */
    private String pricetype;
    private String userprice;
    /**
     * The int flags and counts start at 0 when absent, so 0 cannot be told apart from a value that
     * was never set.
     */
    private int isquotefeedback;
    private int protectprice;
    /**
     * risktype and isrisk are kept apart, and no code here derives one from the other.
     */
    private int risktype;
    /**
     * source is an int code with no range check.
     */
    private int source;
    private String suggestprice;
    /**
     * maxreferenceprice sits beside referenceprice, and no code checks that it is at least as
     * large.
     */
    private String maxreferenceprice;
    private int isrisk;
    private String labels;/*标签名字符串*/
    private int isyushitips;/*是否显示你超出历史最高价*/
    private int maxpricenumber;/*历史最高价成交次数*/
    private int isyushistreamed;/*显示本页预示价引导窗*/
    private String lastyushiprice;/*上一个商品预示价*/
    /**
     * Another string price that stays null until set.
     */
    private String quickminprice;
    private int yushiuser;/*1：预示价用户 0：没有*/
    /**
     * A string like the other prices, so the caller must parse or format it before using it.
     */
    private String maxonebiteprice;

    public String getMaxonebiteprice() {
        return maxonebiteprice;
    }

    public void setMaxonebiteprice(String maxonebiteprice) {
        this.maxonebiteprice = maxonebiteprice;
    }

    public int getYushiuser() {
        return yushiuser;
    }

    public void setYushiuser(int yushiuser) {
        this.yushiuser = yushiuser;
    }

    public String getQuickminprice() {
        return quickminprice;
    }

    public void setQuickminprice(String quickminprice) {
        this.quickminprice = quickminprice;
    }

    public String getLastyushiprice() {
        return lastyushiprice;
    }

    public void setLastyushiprice(String lastyushiprice) {
        this.lastyushiprice = lastyushiprice;
    }

    public int getIsyushistreamed() {
        return isyushistreamed;
    }

    public void setIsyushistreamed(int isyushistreamed) {
        this.isyushistreamed = isyushistreamed;
    }

    public int getMaxpricenumber() {
        return maxpricenumber;
    }

    public void setMaxpricenumber(int maxpricenumber) {
        this.maxpricenumber = maxpricenumber;
    }

    public int getIsyushitips() {
        return isyushitips;
    }

    public void setIsyushitips(int isyushitips) {
        this.isyushitips = isyushitips;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public int getIsrisk() {
        return isrisk;
    }

    public void setIsrisk(int isrisk) {
        this.isrisk = isrisk;
    }

    public String getSuggestprice() {
        return suggestprice;
    }

    public void setSuggestprice(String suggestprice) {
        this.suggestprice = suggestprice;
    }

    public String getMaxreferenceprice() {
        return maxreferenceprice;
    }

    public void setMaxreferenceprice(String maxreferenceprice) {
        this.maxreferenceprice = maxreferenceprice;
    }

    public String getReferenceprice() {
        return referenceprice;
    }

    public void setReferenceprice(String referenceprice) {
        this.referenceprice = referenceprice;
    }

    public String getLimitprice1() {
        return limitprice1;
    }

    public void setLimitprice1(String limitprice1) {
        this.limitprice1 = limitprice1;
    }

    public String getLimitprice2() {
        return limitprice2;
    }

    public void setLimitprice2(String limitprice2) {
        this.limitprice2 = limitprice2;
    }

    public String getLimitprice3() {
        return limitprice3;
    }

    public void setLimitprice3(String limitprice3) {
        this.limitprice3 = limitprice3;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getLeveldesc() {
        return leveldesc;
    }

    public void setLeveldesc(String leveldesc) {
        this.leveldesc = leveldesc;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public String getUserprice() {
        return userprice;
    }

    public void setUserprice(String userprice) {
        this.userprice = userprice;
    }

    public int getIsquotefeedback() {
        return isquotefeedback;
    }

    public void setIsquotefeedback(int isquotefeedback) {
        this.isquotefeedback = isquotefeedback;
    }

    public int getProtectprice() {
        return protectprice;
    }

    public void setProtectprice(int protectprice) {
        this.protectprice = protectprice;
    }

    public int getRisktype() {
        return risktype;
    }

    public void setRisktype(int risktype) {
        this.risktype = risktype;
    }

    /**
     * The identity fields are strings with no format check. categoryid is a String here, as in
     * FixedPriceBean, but an int in FixedPriceDetailBean.
     */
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

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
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

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getMatchprice() {
        return matchprice;
    }

    public void setMatchprice(String matchprice) {
        this.matchprice = matchprice;
    }

    public int getIsprotect() {
        return isprotect;
    }

    public void setIsprotect(int isprotect) {
        this.isprotect = isprotect;
    }

    /**
     * source keeps whatever int the setter receives, including negative values.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
