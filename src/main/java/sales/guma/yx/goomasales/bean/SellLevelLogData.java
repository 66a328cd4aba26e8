/*
 * Four public fields for one log entry; integral and typeid default to 0.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class SellLevelLogData extends BaseEntity {
    public String mubiao;
    public int integral;
    public String type;
    public int typeid;
}
