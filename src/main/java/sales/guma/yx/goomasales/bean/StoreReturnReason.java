/*
 * Holds one return reason text plus a public isChecked flag that starts false.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class StoreReturnReason extends BaseEntity {
    public boolean isChecked;
    public String reason;
}
