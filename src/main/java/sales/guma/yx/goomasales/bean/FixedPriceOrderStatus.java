/*
 * Read-only result holding an int enough and a list of ListBean entries, each with int isself, int
 * status and a String goodsid; the int fields default to 0.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class FixedPriceOrderStatus extends BaseEntity {
    private List<ListBean> list;
    private int enough;

    public List<ListBean> getList() {
        return list;
    }

    public int getEnough() {
        return enough;
    }

    public static class ListBean extends BaseEntity {
        private int isself;
        private int status;
        private String goodsid;

        public int getIsself() {
            return isself;
        }

        public int getStatus() {
            return status;
        }

        public String getGoodsid() {
            return goodsid;
        }
    }
}
