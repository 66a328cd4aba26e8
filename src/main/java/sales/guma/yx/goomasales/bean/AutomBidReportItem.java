/*
 * Holds four public fields that are read and written directly, with no accessors.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class AutomBidReportItem extends BaseEntity {
    public String accname;
    public int isnormal;
    public String levelname;
    public String type;
}
