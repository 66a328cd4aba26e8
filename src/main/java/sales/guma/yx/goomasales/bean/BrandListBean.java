/*
 * Mutable pair of brand id and brand name, both Strings with a getter and a setter.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class BrandListBean extends BaseEntity {
    /**
     * Null until set, because the class has only the default constructor and both fields start
     * unset.
     */
    private String brandid;
    private String brandname;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }
}
