/*
 * Flat data holder for one pack list entry, with fields named after the keys in the sample listing
 * and getters and setters that only store and return values. Identifiers, names, level text and
 * price are Strings, while category, the two bid flags and the two price amounts are ints that
 * read 0 when absent. No field is derived from another, so packtype and packtypestr, or levelcode
 * and leveldesc, can disagree unless whatever fills them keeps them aligned.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class OptimizationPackListBean extends BaseEntity {

    /**
     * price : null
     * goodsid : 90e724c7-f75e-4f2c-8018-03c65457ef66
     * modelname : ZTE
     * skuname : Blade A111
     * categoryid : 46
     * packid : ad88e8f6-00a5-437c-a91a-76f11d468131
     * packtype : 2
     * packname : 1212155
     * isbid : 1
     * bidmaxprice : 0
     * userprice : 1
     * levelcode : A
     * leveldesc : 优
     * packtypestr : 金刚包
     * isxybid : 0
     * itemid : 03da465f-3203-40f5-9475-a69709205c1a
     */

    private String price;
    private String goodsid;
    private String modelname;
    private String skuname;
    private int categoryid;
    private String packid;
    /**
     * packtype is held as a String here, whereas PackDetail.PackBean keeps the same key as an int,
     * so code moving values between the two must convert.
     */
    private String packtype;
    private String packname;
    private int isbid;
    /**
     * bidmaxprice and userprice are ints, unlike the String price field, so the price text must be
     * parsed before it can be compared with them.
     */
    private int bidmaxprice;
    private int userprice;
    private String levelcode;
    private String leveldesc;
    private String packtypestr;
    private int isxybid;
    private String itemid;

    /**
     * isxybid and isbid getters return the raw int, not a boolean, so callers must compare it with
     * the expected value.
     */
    public int getIsxybid() {
        return isxybid;
    }

    public void setIsxybid(int isxybid) {
        this.isxybid = isxybid;
    }

    public String getPacktypestr() {
        return packtypestr;
    }

    public void setPacktypestr(String packtypestr) {
        this.packtypestr = packtypestr;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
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

    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }

    public String getPacktype() {
        return packtype;
    }

    public void setPacktype(String packtype) {
        this.packtype = packtype;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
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

    public int getUserprice() {
        return userprice;
    }

    public void setUserprice(int userprice) {
        this.userprice = userprice;
    }

    public int getBidmaxprice() {
        return bidmaxprice;
    }

    public void setBidmaxprice(int bidmaxprice) {
        this.bidmaxprice = bidmaxprice;
    }

    public int getIsbid() {
        return isbid;
    }

    public void setIsbid(int isbid) {
        this.isbid = isbid;
    }
}
