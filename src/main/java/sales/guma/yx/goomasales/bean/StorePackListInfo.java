/*
 * Pairs one CombineShopBean with one CombineProductBean; either may be null until set, and nothing
 * here links the two.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class StorePackListInfo extends BaseEntity {


    private CombineShopBean shop;

    private CombineProductBean product;

    public CombineShopBean getShop() {
        return shop;
    }

    public void setShop(CombineShopBean shop) {
        this.shop = shop;
    }

    public CombineProductBean getProduct() {
        return product;
    }

    public void setProduct(CombineProductBean product) {
        this.product = product;
    }

}
