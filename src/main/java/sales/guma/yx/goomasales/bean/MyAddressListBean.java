/*
 * Getter-only address entry: id, contact name and phone, area name and code, street address, a
 * type code, and isdefault as an int flag.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class MyAddressListBean extends BaseEntity {
    /**
     * isdefault is an int rather than a boolean, so callers compare it to a numeric value; it is 0
     * when never assigned.
     */
    private int isdefault;
    private String addressid;
    private int type;
    private String username;
    private String userphone;
    private String areaname;
    private String address;
    private String areacode;

    public int getIsdefault() {
        return isdefault;
    }

    public String getAddressid() {
        return addressid;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getAddress() {
        return address;
    }

    public String getAreacode() {
        return areacode;
    }
}
