/*
 * Read-only price range for a level code, with an integer minimum and maximum.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ConsignSalePriceBean extends BaseEntity {
    private String levelcode;
    /**
     * Both default to 0, and nothing checks that minprice is at most maxprice.
     */
    private int maxprice;
    private int minprice;

    public String getLevelcode() {
        return levelcode;
    }

    public int getMaxprice() {
        return maxprice;
    }

    public int getMinprice() {
        return minprice;
    }
}
