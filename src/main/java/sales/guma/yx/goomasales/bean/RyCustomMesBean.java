/*
 * Getter-only product message data: image url, model name, price and product id, all strings, so
 * price needs parsing before any arithmetic.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class RyCustomMesBean extends BaseEntity {
    private String phoneImgUrl;
    private String modelName;
    private String price;
    private String productid;

    public String getPhoneImgUrl() {
        return phoneImgUrl;
    }

    public String getModelName() {
        return modelName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductid() {
        return productid;
    }
}
