/*
 * Groups two lists: ExpresslistBean entries with a name and id, and AddressBean entries with
 * contact fields and a checked flag. Every value is read-only here except AddressBean.checked,
 * which is the one field the code lets callers change.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class DirectShipperAddress extends BaseEntity {
    private List<ExpresslistBean> expresslist;
    private List<AddressBean> addresslist;

    public List<ExpresslistBean> getExpresslist() {
        return expresslist;
    }

    public List<AddressBean> getAddresslist() {
        return addresslist;
    }

    public static class AddressBean extends BaseEntity {
        /**
         * Starts false for each AddressBean; setting it on one entry leaves the flags on the other
         * entries in the list unchanged.
         */
        private boolean checked;
        private String name;
        private String phone;
        private String address;
        private String code;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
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

        public String getCode() {
            return code;
        }
    }

    public static class ExpresslistBean extends BaseEntity {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
