/*
 * Holds one shop's profile and counters as private fields, each with a getter and setter and no
 * logic between them. Counts such as sale30number and returnnumber are ints that read 0 when
 * unset, while the totals and returnrate are kept as strings.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ShopBean extends BaseEntity {

    private String shopname;
    private String areaname;
    private int level;
    private String levelstr;
    private String remark;
    /**
     * imgs is a single string, not a list, and this class does no splitting of it.
     */
    private String imgs;
    /**
     * total and total30 are strings set independently; nothing here derives one from the other or
     * from sale30number.
     */
    private String total;
    private String total30;
    private String shopid;
    /**
     * iscollections and ismyshop are ints rather than booleans, so they read 0 when unset, and any
     * value is stored as it is given.
     */
    private int iscollections;
    private int ismyshop;
    private int sale30number;
    private int returnnumber;
    /**
     * returnrate is stored as given, not computed from the counts; for example, returnnumber 3 and
     * sale30number 60 leave returnrate as whatever string was set.
     */
    private String returnrate;

    public int getSale30number() {
        return sale30number;
    }

    public void setSale30number(int sale30number) {
        this.sale30number = sale30number;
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

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelstr() {
        return levelstr;
    }

    public void setLevelstr(String levelstr) {
        this.levelstr = levelstr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal30() {
        return total30;
    }

    public void setTotal30(String total30) {
        this.total30 = total30;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public int getIscollections() {
        return iscollections;
    }

    public void setIscollections(int iscollections) {
        this.iscollections = iscollections;
    }

    public int getIsmyshop() {
        return ismyshop;
    }

    public void setIsmyshop(int ismyshop) {
        this.ismyshop = ismyshop;
    }
}
