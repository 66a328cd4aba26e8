/*
 * Wraps a single imei String that only its getter exposes.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ImeiBean extends BaseEntity {
    private String imei;

    public String getImei() {
        return imei;
    }
}
