/*
 * Getter-only holder for a logistics record's address, time text and remark; with no setters here,
 * each stays null unless assigned by other means.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class LogisticInfo extends BaseEntity {
    private String address;
    private String times;
    private String remark;

    public String getAddress() {
        return address;
    }

    public String getTimes() {
        return times;
    }

    public String getRemark() {
        return remark;
    }
}
