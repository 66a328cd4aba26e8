/*
 * Data holder for one listed item: pack, goods and item ids, an integer status with its text,
 * model, sku and level, invalidation time and memo, four price strings, a purchase-type code and a
 * sale id. Every field is private with a plain getter and setter, nothing validates values, and an
 * unset field reads null or 0.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 首页购物车列表item
 */

public class BargainPriceBean extends BaseEntity{
    //当前商品的packid
    private String packid;
    //商品id
    private String goodsid;
    //商品id
    private String itemid;
    //状态.1.竞拍ing 2.竞拍结束 重新评估未通过 3.预估价 重新评估未通过
    private int status;
    //状态
    private String statusstr;
    //型号
    private String modelname;
    //Sku
    private String skuname;
    //成色档位
    private String levelcode;
    //失效原因
    private String invalidtime;
    //失效备注
    private String invalimemo;

    //竞拍评估价
    private String maxprice;

    //预估回收价
    private String price;

    //我的竞拍价，可能有
    private String myprice;

    //中标价
    private String firstprice;

    //isbuy如果>0则是购买接着来判断这个 1 包赔维修，2.未检测，3，不退货 中标那个预估的价格，签收售卖用 0不是
    private int isbuy;

    /**
     * Only stored and returned; nothing here reads it.
     */
    private String saleid;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    /**
     * Returns 0 when never set, a value outside the 1 to 3 range that the field comment lists.
     */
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

    public String getInvalidtime() {
        return invalidtime;
    }

    public void setInvalidtime(String invalidtime) {
        this.invalidtime = invalidtime;
    }

    public String getInvalimemo() {
        return invalimemo;
    }

    public void setInvalimemo(String invalimemo) {
        this.invalimemo = invalimemo;
    }

    /**
     * The four prices are separate fields: maxprice, price, myprice and firstprice. Each is null
     * until set, and myprice may stay null, since the field comment marks it as optional.
     */
    public String getMaxprice() {
        return maxprice;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    public String getMyprice() {
        return myprice;
    }

    public void setMyprice(String myprice) {
        this.myprice = myprice;
    }

    public String getFirstprice() {
        return firstprice;
    }

    public void setFirstprice(String firstprice) {
        this.firstprice = firstprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Reads 0 when unset, which the field comment treats as not a purchase; only values above 0
     * call for the 1 to 3 codes.
     */
    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public String getSaleid() {
        return saleid;
    }

    public void setSaleid(String saleid) {
        this.saleid = saleid;
    }

    /**
     * Declared first but accessed last; like the other strings, it is null until setPackid runs.
     */
    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }
}
