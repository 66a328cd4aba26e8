/*
 * Holds the summary of one order item: identifiers, model and brand names, prices, status and end
 * time, each in a private field behind a getter and setter with no checks.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 订单item实体
 */

public class MatchOrderItem extends BaseEntity{

    private String itemid;
    private String goodsid;
    private String modelname;
    private String skuname;
    private String levelcode;
    /**
     * categoryid is an int while modelid and brandid are Strings, so identifiers cannot be
     * compared across these fields without conversion.
     */
    private int categoryid;
    private String modelid;
    private String brandid;
    private String brandname;
    /**
     * Both openprice and buyprice are Strings, so any difference or comparison between them needs
     * parsing; compared as strings, "95" sorts after "100".
     */
    private String openprice;
    private String buyprice;
    /**
     * status and statusstr are stored independently: setting one never updates the other, so
     * whoever fills the bean must keep the code and its label in agreement.
     */
    private int status;
    private String statusstr;
    /**
     * Kept as the raw String that was set; no time parsing or timezone handling takes place here.
     */
    private String endtime;
    /**
     * Stored as text, so leading zeros survive, and no length or checksum is enforced.
     */
    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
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

    public String getBuyprice() {
        return buyprice;
    }

    public void setBuyprice(String buyprice) {
        this.buyprice = buyprice;
    }
}
