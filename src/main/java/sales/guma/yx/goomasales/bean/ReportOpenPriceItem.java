/*
 * Pairs a price string with an integer number; for example, the sample has price 5520 and number
 * 1.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 描述:拆机价格
 */

public class ReportOpenPriceItem extends BaseEntity {
    /**
     * price : 5520
     * number : 1
     */

    public String price;
    public int number;


}
