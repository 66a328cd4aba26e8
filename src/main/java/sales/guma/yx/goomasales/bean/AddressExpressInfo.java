/*
 * Groups one address, a list of express choices and a delay flag into a single result. Only
 * ExpresslistBean can change, through its checked flag, so callers can mark choices as selected.
 * Every other field has a getter only.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

public class AddressExpressInfo extends BaseEntity {
    private AddressBean address;
    /**
     * The getter returns the stored list itself, so changes to its elements' checked flags are
     * seen by every holder of this object.
     */
    private List<ExpresslistBean> expresslist;
    private DelayedBean delayed;

    public AddressBean getAddress() {
        return address;
    }

    public List<ExpresslistBean> getExpresslist() {
        return expresslist;
    }

    public DelayedBean getDelayed() {
        return delayed;
    }

    public static class DelayedBean extends BaseEntity {
        /**
         * Int flag with no setter; it reads 0 when never assigned.
         */
        private int isdelayed;

        public int getIsdelayed() {
            return isdelayed;
        }
    }

    public static class ExpresslistBean extends BaseEntity {
        private String name;
        private int id;
        /**
         * Defaults to false. Nothing in the class keeps at most one entry checked, so any
         * selection rule belongs to the caller.
         */
        private boolean checked;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public static class AddressBean extends BaseEntity {
        private String name;
        private String phone;
        private String areaname;
        private String address;
        private String code;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getAddress() {
            return address;
        }

        public String getCode() {
            return code;
        }
    }
}
