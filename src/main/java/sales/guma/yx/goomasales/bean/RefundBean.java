/*
 * Getter-only refund record for one item: itemid, imei, model, sku and level code, status as code
 * and text, creation time, and three prices: sale, applied and refunded.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class RefundBean extends BaseEntity {
    private String createtime;
    /**
     * status is a string here, so compare it with equals.
     */
    private String status;
    private String statusstr;
    private String levelcode;
    private String modelname;
    private String skuname;
    private String itemid;
    private String imei;
    /**
     * All three prices are strings, so comparing applyprice with refundprice or saleprice requires
     * parsing; unassigned ones are null.
     */
    private String saleprice;
    private String applyprice;
    private String refundprice;

    public String getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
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

    public String getItemid() {
        return itemid;
    }

    public String getImei() {
        return imei;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public String getApplyprice() {
        return applyprice;
    }

    public String getRefundprice() {
        return refundprice;
    }
}
