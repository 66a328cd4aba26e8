/*
 * Mutable pair of a name and a level name, both Strings.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ConsignSaleSkuBean extends BaseEntity {
    private String name;
    /**
     * The field is spelled levename, and its getter and setter use the same spelling, so the bean
     * property name is levename.
     */
    private String levename;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevename() {
        return levename;
    }

    public void setLevename(String levename) {
        this.levename = levename;
    }
}
