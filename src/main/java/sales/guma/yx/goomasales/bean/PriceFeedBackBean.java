/*
 * Holds one price feedback entry as public mutable fields; price is an int, while the identifiers,
 * names and description are strings.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 报价反馈
 */

public class PriceFeedBackBean extends BaseEntity {
    public String itemid;
    public String modelname;
    public String skuname;
    public int price;
    public String checkid;
    public String desc;
    public String levelcode;
    public String source;
}
