/*
 * Getter-only address entry holding a code, contact name, phone and address, each null when never
 * assigned.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class SelfAddressBean extends BaseEntity {
    private String code;
    private String name;
    private String phone;
    private String address;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
