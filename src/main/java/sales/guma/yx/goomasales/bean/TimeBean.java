/*
 * Holds the one time string of the reply that processTimeInfo reads.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class TimeBean extends BaseEntity {
    private String time;

    public String getTime() {
        return time;
    }
}
