/*
 * Getter-only returned-item row: itemid, imei, model, sku, level code and category, price text,
 * status as code and text, an abnormal marker with a memo, and a mailway code.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ReturnListItem extends BaseEntity {
    private String itemid;
    private String imei;
    private String statusstr;
    private String levelcode;
    private String modelname;
    private String skuname;
    private int categoryid;
    private String price;
    /**
     * abnormal, status and mailway are int codes that read 0 when never assigned; their meanings
     * are not defined in this class.
     */
    private int abnormal;
    private String memo;
    private int status;
    private int mailway;

    public String getItemid() {
        return itemid;
    }

    public String getImei() {
        return imei;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public String getModelname() {
        return modelname;
    }

    public String getSkuname() {
        return skuname;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public String getPrice() {
        return price;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public String getMemo() {
        return memo;
    }

    public int getStatus() {
        return status;
    }

    public int getMailway() {
        return mailway;
    }
}
