/*
 * City holder whose name is a public field, while its code and parent code are read-only.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CityInfo extends BaseEntity {
    /**
     * CityName has no getter and is read directly.
     */
    public String CityName;
    private String CityCode;
    private String CityParentCode;

    public String getCityCode() {
        return CityCode;
    }

    public String getCityParentCode() {
        return CityParentCode;
    }
}
