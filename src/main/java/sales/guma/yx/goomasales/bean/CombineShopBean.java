/*
 * Read-only shop holder with city, name, open id, shop id and an ismyshop flag.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class CombineShopBean extends BaseEntity {
    private String city;
    private String shopname;
    /**
     * Int flag, 0 by default; this class does not limit it to 0 or 1.
     */
    private int ismyshop;
    private String openid;
    private String shopid;

    public String getCity() {
        return city;
    }

    public String getShopname() {
        return shopname;
    }

    public int getIsmyshop() {
        return ismyshop;
    }

    public String getOpenid() {
        return openid;
    }

    public String getShopid() {
        return shopid;
    }
}
