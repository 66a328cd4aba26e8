/*
 * Read-only holder for an amount, bill name, bill id, code and order id, all Strings with no
 * setters.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BillInfo extends BaseEntity {
    /**
     * The amount defaults to null, not zero, when it is never assigned.
     */
    private String amount;
    private String billname;
    private String billid;
    private String code;
    private String orderid;

    public String getAmount() {
        return amount;
    }

    public String getBillname() {
        return billname;
    }

    public String getBillid() {
        return billid;
    }

    public String getCode() {
        return code;
    }

    public String getOrderid() {
        return orderid;
    }
}
