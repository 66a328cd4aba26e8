/*
 * Getter-only row keyed by imei, itemid and orderid, carrying creation and finish times, level
 * code, model and sku names, price text, category id, status text and an isshow marker.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class SelfSaleJudgeBean extends BaseEntity {
    private String imei;
    private String itemid;
    private String orderid;
    private String createtime;
    private String finishtime;
    private String levelcode;
    private String modelname;
    private String skuname;
    private String price;
    private int categoryid;
    /**
     * isshow is an int flag, not a boolean, and reads 0 until assigned; status here exists only as
     * display text.
     */
    private int isshow;
    private String statusstr;

    public String getImei() {
        return imei;
    }

    public String getItemid() {
        return itemid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getFinishtime() {
        return finishtime;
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

    public String getPrice() {
        return price;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public int getIsshow() {
        return isshow;
    }

    public String getStatusstr() {
        return statusstr;
    }
}
