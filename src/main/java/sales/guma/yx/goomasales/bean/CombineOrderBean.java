/*
 * Read-only summary of a count, type, pay amount, shop name and buy service amount.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CombineOrderBean extends BaseEntity {
    /**
     * number is a String, while type is an int that defaults to 0.
     */
    private String number;
    private int type;
    private String payamount;
    private String shopname;
    private String buyserviceamount;

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public String getPayamount() {
        return payamount;
    }

    public String getShopname() {
        return shopname;
    }

    public String getBuyserviceamount() {
        return buyserviceamount;
    }
}
