/*
 * The province name is a public field, while the code is private and read through getProvinceCode.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ProvinceInfo extends BaseEntity {
    public String ProvinceName;
    private String ProvinceCode;

    public String getProvinceCode() {
        return ProvinceCode;
    }
}
