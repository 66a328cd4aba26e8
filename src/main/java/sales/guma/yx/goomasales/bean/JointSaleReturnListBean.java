/*
 * Read-only record of nine Strings and two ints, each with a getter only.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointSaleReturnListBean extends BaseEntity {
    private String orderid;
    private String imei;
    private String itemid;
    private String createtime;
    private String levelcode;
    private String modelname;
    private String skuname;
    private int categoryid;
    /**
     * statusstr and status are independent fields; nothing here derives the text from the int, so
     * the two can disagree.
     */
    private String statusstr;
    /**
     * appealmemo stays null when no value is supplied, so display code must handle that case.
     */
    private String appealmemo;
    private int status;

    public String getOrderid() {
        return orderid;
    }

    public String getImei() {
        return imei;
    }

    public String getItemid() {
        return itemid;
    }

    public String getCreatetime() {
        return createtime;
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

    public String getStatusstr() {
        return statusstr;
    }

    public String getAppealmemo() {
        return appealmemo;
    }

    public int getStatus() {
        return status;
    }
}
