/*
 * Holds one priced item entry: model, SKU, brand, category, pack and level details, a price and a
 * first price, a bargain flag and an added flag. It extends BaseEntity and only stores values, and
 * no method computes or checks anything. Prices and most ids are kept as strings. A Level object
 * can be attached alongside the plain levelcode and levellable strings.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class FixedPriceBean extends BaseEntity{

    private String modelname;
    private String skuname;
    private String labels;
    private int status;
    private String levelcode;
    private String categoryid;
    private String categoryname;
    /**
     * Held as a String here, while FixedPriceDetailBean keeps hasaccessories and categoryid as
     * int, so copying values between the two needs conversion.
     */
    private String hasaccessories;
    private String packid;
    private String itemid;
    private String modelid;
    private String brandid;
    private String brandname;
    private String goodsid;
    /**
     * price and firstprice are strings, so any arithmetic or comparison needs parsing by the
     * caller, and a null or empty value passes through unchanged.
     */
    private String price;
    private String packname;
    /**
     * Read through getIsAdd and written through setIsAdd, so bean-style tools name the property
     * isAdd; it starts false.
     */
    private boolean isAdd;
    private String levellable;
    /**
     * Int flag that reads 0 until set, with no range enforced.
     */
    private int isbargain;
    private String firstprice;
    /**
     * Exposed as getPackTypeStr and setPackTypeStr, so the accessor name is camel-cased while the
     * field stays all lower case, and tools that match fields to accessors by name see two
     * spellings.
     */
    private String packtypestr;
    /**
     * Set independently of levelcode and levellable, and nothing keeps the object and the strings
     * in agreement.
     */
    private Level level;

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public String getPackTypeStr() {
        return packtypestr;
    }

    public void setPackTypeStr(String packTypeStr) {
        this.packtypestr = packTypeStr;
    }

    public String getLevellable() {
        return levellable;
    }

    public void setLevellable(String levellable) {
        this.levellable = levellable;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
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

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getHasaccessories() {
        return hasaccessories;
    }

    public void setHasaccessories(String hasaccessories) {
        this.hasaccessories = hasaccessories;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public boolean getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(boolean add) {
        isAdd = add;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public int getIsbargain() {
        return isbargain;
    }

    public void setIsbargain(int isbargain) {
        this.isbargain = isbargain;
    }

    public String getFirstprice() {
        return firstprice;
    }

    public void setFirstprice(String firstprice) {
        this.firstprice = firstprice;
    }
}
