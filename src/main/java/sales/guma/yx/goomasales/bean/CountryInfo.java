/*
 * Carries two public String fields read directly, plus a private parent code that only its getter
 * exposes.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CountryInfo extends BaseEntity {
    public String CountyName;
    public String CountyCode;
    private String CountyParentCode;

    public String getCountyParentCode() {
        return CountyParentCode;
    }
}
