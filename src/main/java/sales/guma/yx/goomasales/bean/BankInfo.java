/*
 * Bank entry as public fields: an id, a name, an image, and two integer limits, a single limit and
 * a daily limit.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BankInfo extends BaseEntity {

    /**
     * id : 01
     * name : 招商银行
     * singlelimit : 200000
     * dailylimit : 500000
     */

    public String id;
    public String name;
    public String img;
    public int singlelimit;
    public int dailylimit;
}
