/*
 * Holds a single province name, readable only through getName.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ProvinceBean extends BaseEntity {
    private String name;

    public String getName() {
        return name;
    }
}
