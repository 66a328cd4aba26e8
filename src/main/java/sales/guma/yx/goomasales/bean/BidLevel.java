/*
 * Pairs one level record with a goods list. Level holds a user id, a numeric level, a level name,
 * two rates as decimal strings and a shelf count, and each GoodsItem holds a level code, ids, an
 * image URL and a price.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BidLevel extends BaseEntity {

    /**
     * level : {"level":0,"levelname":"C","returnrate":"0.5500","deliveryrate":"0.0000","shelfnumber":0}
     */

    public Level level;
    public List<GoodsItem> goodslist;

    public static class Level extends BaseEntity {
        /**
         * level : 0
         * levelname : C
         * returnrate : 0.5500
         * deliveryrate : 0.0000
         * shelfnumber : 0
         */

        public String userid;
        public int level;
        public String levelname;
        /**
         * Rates stay four-decimal strings as in the sample, so no rounding happens here.
         */
        public String returnrate;
        public String deliveryrate;
        public int shelfnumber;
    }

    public static class GoodsItem {
        /**
         * levelcode : C
         * itemid : 11
         * price : 12
         */

        public String levelcode;
        public String itemid;
        public String imgurl;
        public String price;
        public String goodsid;
    }
}
