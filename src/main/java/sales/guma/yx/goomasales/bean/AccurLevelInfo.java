/*
 * Plain holder for a level code, model and SKU names and ids, a price and check data, with no
 * logic of its own. Only price, checkIds and categoryid can be changed through setters; every
 * other field has a getter only.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class AccurLevelInfo extends BaseEntity {
    private String levelcode;
    private String modelname;
    private String skuname;
    /**
     * Whole-number price: an int keeps no fractional part, and it reads 0 when never set.
     */
    private int price;
    private String modelid;
    private String skuid;
    /**
     * checkIds and checkid are separate fields, and only checkIds has a setter, so the two can
     * hold different values.
     */
    private String checkIds;
    private String memo;
    private String checkid;
    private int categoryid;

    public String getLevelcode() {
        return levelcode;
    }

    public String getModelname() {
        return modelname;
    }

    public String getSkuname() {
        return skuname;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getModelid() {
        return modelid;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getCheckIds() {
        return checkIds;
    }

    public void setCheckIds(String checkIds) {
        this.checkIds = checkIds;
    }

    public String getMemo() {
        return memo;
    }

    public String getCheckid() {
        return checkid;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }
}
