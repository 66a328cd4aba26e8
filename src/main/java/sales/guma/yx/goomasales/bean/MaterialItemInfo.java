/*
 * Getter-only row for a material order list: order id, status text, amount paid, count, freight
 * and creation time, all strings, so numbers need parsing before use.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class MaterialItemInfo extends BaseEntity {
    private String orderid;
    private String statusstr;
    private String payamount;
    private String number;
    private String freight;
    private String createtime;

    public String getOrderid() {
        return orderid;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public String getPayamount() {
        return payamount;
    }

    public String getNumber() {
        return number;
    }

    public String getFreight() {
        return freight;
    }

    public String getCreatetime() {
        return createtime;
    }
}
