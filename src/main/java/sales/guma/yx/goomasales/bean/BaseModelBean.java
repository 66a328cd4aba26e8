/*
 * Model record of public strings: model id and name, brand id, product id, and sku ids with their
 * names.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BaseModelBean extends BaseEntity {
    public String modelId;
    public String modelName;
    public String brandId;

    public String skuids;

    public String productid;

    public String skuidNames;

}
