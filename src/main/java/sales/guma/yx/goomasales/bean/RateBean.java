/*
 * Pairs the goods being rated with their rating: getGoods returns the item's level code, model,
 * sku and id, and getRate returns the scores and remark. Either nested object is null when never
 * assigned, so callers should check before reading through it.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class RateBean extends BaseEntity {
    private GoodsBean goods;
    private RatesBean rate;

    public GoodsBean getGoods() {
        return goods;
    }

    public RatesBean getRate() {
        return rate;
    }

    /**
     * Item description held as strings; no field here is numeric.
     */
    public static class GoodsBean extends BaseEntity {
        private String levelcode;
        private String modelname;
        private String skuname;
        private String itemid;

        public String getLevelcode() {
            return levelcode;
        }

        public String getModelname() {
            return modelname;
        }

        public String getSkuname() {
            return skuname;
        }

        public String getItemid() {
            return itemid;
        }
    }

    /**
     * Holds rate and rate1 through rate4 as ints, each 0 when never assigned, plus a free-text
     * remark.
     */
    public static class RatesBean extends BaseEntity {
        private int rate;
        private int rate1;
        private int rate2;
        private int rate3;
        private int rate4;
        private String remark;

        public int getRate() {
            return rate;
        }

        public int getRate1() {
            return rate1;
        }

        public int getRate2() {
            return rate2;
        }

        public int getRate3() {
            return rate3;
        }

        public int getRate4() {
            return rate4;
        }

        public String getRemark() {
            return remark;
        }
    }
}
