/*
 * A store-level reply as ProcessNetData.procesStoreLevelInfo reads it: a list of StoreLevelBean
 * entries and one ShopBean with the shop's own figures. Neither class has setters, so Gson fills
 * the fields straight from reply keys of the same names. A key the reply lacks leaves its field
 * null or 0.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class StoreLevelInfoBean extends BaseEntity {
    private List<StoreLevelBean> list;
    private ShopBean shop;

    public List<StoreLevelBean> getList() {
        return list;
    }

    public ShopBean getShop() {
        return shop;
    }

    /**
     * The shop part. Counts and rates such as sale30number and returnrate stay strings exactly as
     * the reply sent them.
     */
    public static class ShopBean extends BaseEntity {
        private String shopname;
        private String sale30number;
        private String areaname;
        private String remark;
        private String returnnumber;
        private String returnrate;
        private String imgs;
        private String shopid;
        private String levelstr;
        private String margin;
        private String areacode;
        /**
         * level and levelupdatestatus are ints, so when read through ProcessNetData a sent "3"
         * gives 3 and an empty string gives 0.
         */
        private int level;
        private int levelupdatestatus;

        public String getShopname() {
            return shopname;
        }

        public String getSale30number() {
            return sale30number;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getRemark() {
            return remark;
        }

        public String getReturnnumber() {
            return returnnumber;
        }

        public String getReturnrate() {
            return returnrate;
        }

        public String getImgs() {
            return imgs;
        }

        public String getShopid() {
            return shopid;
        }

        public String getLevelstr() {
            return levelstr;
        }

        public String getMargin() {
            return margin;
        }

        public String getAreacode() {
            return areacode;
        }

        public int getLevel() {
            return level;
        }

        public int getLevelupdatestatus() {
            return levelupdatestatus;
        }
    }
}
