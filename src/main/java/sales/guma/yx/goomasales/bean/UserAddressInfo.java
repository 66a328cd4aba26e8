/*
 * An address as processAddressInfo reads it: recipient name and phone, address text, area name and
 * area code, plus addressid. Every field but addressid has a setter, so a caller can edit the
 * record in place. addressid has only its getter and keeps the value Gson read from the reply.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class UserAddressInfo extends BaseEntity {
    private String username;
    private String userphone;
    private String address;
    private String areaname;
    private String addressid;
    private String areacode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAddressid() {
        return addressid;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }
}
