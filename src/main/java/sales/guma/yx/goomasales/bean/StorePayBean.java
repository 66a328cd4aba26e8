/*
 * Pay reply read by procesStorePayBean: applicationid as text and amount as an int, so a sent
 * "12.80" becomes 12.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class StorePayBean extends BaseEntity {
    private String applicationid;
    private int amount;

    public String getApplicationid() {
        return applicationid;
    }

    public int getAmount() {
        return amount;
    }
}
