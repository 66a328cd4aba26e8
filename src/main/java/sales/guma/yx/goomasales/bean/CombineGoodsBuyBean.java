/*
 * Carries a single read-only order id String, returned by getOrderid.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CombineGoodsBuyBean extends BaseEntity {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
