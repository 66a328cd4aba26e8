/*
 * Carries one priced goods entry with product, pack, shop and quote data, plus a Level object and
 * a Date, each behind a plain getter and setter. Two fields have accessors whose names differ from
 * the field: labels is reached through getLables/setLables, and packtypestr through
 * getPackTypeStr/setPackTypeStr, so bean-style tooling sees the properties lables and packTypeStr.
 * Prices and rates stay Strings and need parsing before arithmetic. Two fields, tsaftersalesoption
 * and isfreebuyservicefee, are declared at the end of the class but are used by accessors above
 * them.
 */
package sales.guma.yx.goomasales.bean;

import java.util.Date;

import sales.guma.yx.goomasales.base.BaseEntity;

public class MatchPriceBean extends BaseEntity {
    private int type;
    private String goodsid;
    /**
     * Read and written only through getLables and setLables, so a search for getLabels will not
     * find it; labeltype is a separate field and is not derived from this one.
     */
    private String labels;
    private String imgurl;
    private int categoryid;
    private String categoryname;
    private String modelname;
    private String skuname;
    private String brandid;
    private String brandname;
    private String modelid;
    private String openprice;
    /**
     * packid and packname are set independently; nothing here checks that the name belongs to the
     * id.
     */
    private String packid;
    private String packname;
    private int status;
    private String price;
    private String userprice;
    private int packtype;
    /**
     * getCurrentDate returns the same Date instance that was stored, so changing it through the
     * returned reference also changes the bean's value.
     */
    private Date currentDate;
    private String itemid;
    /**
     * Stored as a plain int, so values other than 0 and 1 are accepted as they are.
     */
    private int isout;//是否超出区间:0没超过，1超过
    private String levellable;
    private String levelcode;
    /**
     * A double that the bean neither bounds nor rounds, so any rounding for display, such as
     * 0.8567 to 0.86, is up to the code that shows it.
     */
    private double likescore;//符合度
    /**
     * Holds a Level instance by reference; the setter stores whatever is passed, including null.
     */
    private Level level;
    private int showprice;
    private int sale30number;
    /**
     * Kept as a String like price and userprice; compared as strings, "1200" sorts before "950",
     * so parse before choosing the higher quote.
     */
    private String maxquoteprice;
    private int returnnumber;
    private String returnrate;
    /**
     * shopid and shopname are stored separately, and neither is looked up from the other.
     */
    private String shopid;
    private String shopname;
    /**
     * The only camel-case field name here; its range text is stored as given and is not computed
     * from price or referenceprice.
     */
    private String rangePrice;
    /**
     * Reached through getPackTypeStr and setPackTypeStr; this text is set separately from the int
     * packtype, so the two can disagree.
     */
    private String packtypestr;
    private String labeltype;
    private String quoterankremark;
    private int tsitemsource;//回收商品类型
    private String referenceprice;

    /**
     * Reads a field declared at the bottom of the class; field order has no effect on this in
     * Java, and the value is 0 until set.
     */
    public int getIsfreebuyservicefee() {
        return isfreebuyservicefee;
    }

    public void setIsfreebuyservicefee(int isfreebuyservicefee) {
        this.isfreebuyservicefee = isfreebuyservicefee;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public String getLabeltype() {
        return labeltype;
    }

    public void setLabeltype(String labeltype) {
        this.labeltype = labeltype;
    }

    public String getPackTypeStr() {
        return packtypestr;
    }

    public void setPackTypeStr(String packTypeStr) {

        packtypestr = packTypeStr;
    }


    public String getRangePrice() {
        return rangePrice;
    }

    public void setRangePrice(String rangePrice) {
        this.rangePrice = rangePrice;
    }

    public String getMaxquoteprice() {
        return maxquoteprice;
    }

    public void setMaxquoteprice(String maxquoteprice) {
        this.maxquoteprice = maxquoteprice;
    }




    public int getReturnnumber() {
        return returnnumber;
    }

    public void setReturnnumber(int returnnumber) {
        this.returnnumber = returnnumber;
    }

    public String getReturnrate() {
        return returnrate;
    }

    public void setReturnrate(String returnrate) {
        this.returnrate = returnrate;
    }



    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {

        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }



    public int getShowprice() {
        return showprice;
    }

    public void setShowprice(int showprice) {
        this.showprice = showprice;
    }

    public int getSale30number() {
        return sale30number;
    }

    public void setSale30number(int sale30number) {
        this.sale30number = sale30number;
    }


    public String getReferenceprice() {
        return referenceprice;
    }

    public void setReferenceprice(String referenceprice) {
        this.referenceprice = referenceprice;
    }



    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getOpenprice() {
        return openprice;
    }

    public void setOpenprice(String openprice) {
        this.openprice = openprice;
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

    public String getUserprice() {
        return userprice;
    }

    public void setUserprice(String userprice) {
        this.userprice = userprice;
    }

    public String getLables() {
        return labels;
    }

    public void setLables(String lables) {
        this.labels = lables;
    }

    public int getPacktype() {
        return packtype;
    }

    public void setPacktype(int packtype) {
        this.packtype = packtype;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    public int getIsout() {
        return isout;
    }

    public void setIsout(int isout) {
        this.isout = isout;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public double getLikescore() {
        return likescore;
    }

    public void setLikescore(double likescore) {
        this.likescore = likescore;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuoterankremark() {
        return quoterankremark;
    }

    public void setQuoterankremark(String quoterankremark) {
        this.quoterankremark = quoterankremark;
    }

    public int getTsitemsource() {
        return tsitemsource;
    }

    public void setTsitemsource(int tsitemsource) {
        this.tsitemsource = tsitemsource;
    }

    public int getTsaftersalesoption() {
        return tsaftersalesoption;
    }

    public void setTsaftersalesoption(int tsaftersalesoption) {
        this.tsaftersalesoption = tsaftersalesoption;
    }

    /**
     * Both trailing int fields start at 0 until their setters run.
     */
    private int tsaftersalesoption;//过保说明字段

    private int isfreebuyservicefee;
}
