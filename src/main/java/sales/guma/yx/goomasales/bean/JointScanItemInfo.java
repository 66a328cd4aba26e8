/*
 * Read-only scan result with an int risktype, which defaults to 0 when unset, and four Strings:
 * itemid, modelname, imei and orderid.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class JointScanItemInfo extends BaseEntity {
    private int risktype;
    private String itemid;
    private String modelname;
    private String imei;
    private String orderid;

    public int getRisktype() {
        return risktype;
    }

    public String getItemid() {
        return itemid;
    }

    public String getModelname() {
        return modelname;
    }

    public String getImei() {
        return imei;
    }

    public String getOrderid() {
        return orderid;
    }
}
