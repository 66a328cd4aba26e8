/*
 * Shop summary with id, name, a total30 value and an imgs string, plus a list of ProductListBean
 * entries each holding an image, amount and product id.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ShopListBean extends BaseEntity {
    private String shopid;
    private String shopname;
    private String total30;
    private String imgs;
    /**
     * getProductlist returns the stored list itself, so edits through it affect this bean; it is
     * null when never assigned.
     */
    private List<ProductListBean> productlist;

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getTotal30() {
        return total30;
    }

    public String getImgs() {
        return imgs;
    }

    public List<ProductListBean> getProductlist() {
        return productlist;
    }

    public static class ProductListBean extends BaseEntity {
        private String img;
        private String amount;
        private String productid;

        public String getImg() {
            return img;
        }

        public String getAmount() {
            return amount;
        }

        public String getProductid() {
            return productid;
        }
    }
}
