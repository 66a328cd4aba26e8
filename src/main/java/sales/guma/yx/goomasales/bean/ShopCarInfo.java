/*
 * The outer class declares no fields of its own and serves as a namespace for ListBean, one goods
 * line per instance.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ShopCarInfo extends BaseEntity {

    /**
     * Describes one goods line: level, model, sku, price, goods and item ids, delivery and
     * technical service fees as strings; status and checked are the only fields with setters, so
     * they hold the line's changeable state.
     */
    public static class ListBean extends BaseEntity {
        private String levelcode;
        private String modelname;
        private String skuname;
        private String price;
        private int status;
        /**
         * checked starts false, so a new line is unselected until setChecked(true) is called.
         */
        private boolean checked;
        private String goodsid;
        private String itemid;
        private String deliveryfee;
        private String techservicefee;

        public String getLevelcode() {
            return levelcode;
        }

        public String getModelname() {
            return modelname;
        }

        public String getSkuname() {
            return skuname;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getItemid() {
            return itemid;
        }

        public String getDeliveryfee() {
            return deliveryfee;
        }

        public String getTechservicefee() {
            return techservicefee;
        }
    }
}
