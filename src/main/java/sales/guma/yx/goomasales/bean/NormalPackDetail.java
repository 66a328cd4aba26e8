/*
 * Holds the details of one goods entry: its level id, code and description, an accessory flag, two
 * reference prices and an opening price, a quantity, and category, brand, model and SKU
 * identifiers and names. It also holds the user's own price, wanted count and successful count, a
 * highest-bid price, a packType code and a recommendation flag. Prices are kept as strings and
 * counts as ints. The class only stores and returns them, with no arithmetic or checks.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class NormalPackDetail extends BaseEntity {

    private String goodslevelid;
    private String levelcode;
    private String leveldesc;
    /**
     * Stored as an int rather than a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int hasaccessories;
    /**
     * The two reference prices and the opening price are separate strings that nothing relates.
     * Compared as text, "90" comes after "100", so parse them before comparing.
     */
    private String referenceprice;
    private String referenceprice2;
    private String openprice;
    /**
     * Quantities are ints that default to 0. Nothing here checks that userbidsuccesscount stays
     * within userneedcount or number.
     */
    private int number;
    /**
     * categoryid is an int here, as in the return beans, but a String in MyChoiceBean.
     */
    private int categoryid;
    private String categoryname;
    private String brandid;
    private String brandname;
    private String modelid;
    private String modelname;
    private String skuname;
    private String userprice;
    private int userneedcount;
    private int userbidsuccesscount;
    /**
     * Kept as text like the other prices, so comparing it with userprice means parsing both first,
     * e.g. "850" and "900" become 850 and 900.
     */
    private String bidmaxprice;
    /**
     * Starts false. Its accessors isLimitRecomend and setLimitRecomend give property tools the
     * name limitRecomend.
     */
    private boolean isLimitRecomend;

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    /**
     * Declared after its accessors, which Java allows because a field's scope covers the whole
     * class. It reads 0 until set.
     */
    private int packType;
    public boolean isLimitRecomend() {
        return isLimitRecomend;
    }

    public void setLimitRecomend(boolean limitRecomend) {
        isLimitRecomend = limitRecomend;
    }

    public String getReferenceprice2() {
        return referenceprice2;
    }

    public void setReferenceprice2(String referenceprice2) {
        this.referenceprice2 = referenceprice2;
    }

    public String getGoodslevelid() {
        return goodslevelid;
    }

    public void setGoodslevelid(String goodslevelid) {
        this.goodslevelid = goodslevelid;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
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

    public String getLeveldesc() {
        return leveldesc;
    }

    public void setLeveldesc(String leveldesc) {
        this.leveldesc = leveldesc;
    }

    public int getHasaccessories() {
        return hasaccessories;
    }

    public void setHasaccessories(int hasaccessories) {
        this.hasaccessories = hasaccessories;
    }

    public String getReferenceprice() {
        return referenceprice;
    }

    public void setReferenceprice(String referenceprice) {
        this.referenceprice = referenceprice;
    }

    public String getOpenprice() {
        return openprice;
    }

    public void setOpenprice(String openprice) {
        this.openprice = openprice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUserprice() {
        return userprice;
    }

    public void setUserprice(String userprice) {
        this.userprice = userprice;
    }

    public int getUserneedcount() {
        return userneedcount;
    }

    public void setUserneedcount(int userneedcount) {
        this.userneedcount = userneedcount;
    }

    public int getUserbidsuccesscount() {
        return userbidsuccesscount;
    }

    public void setUserbidsuccesscount(int userbidsuccesscount) {
        this.userbidsuccesscount = userbidsuccesscount;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getBidmaxprice() {
        return bidmaxprice;
    }

    public void setBidmaxprice(String bidmaxprice) {
        this.bidmaxprice = bidmaxprice;
    }
}
