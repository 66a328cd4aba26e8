/*
 * Serializable description of one permission entry, built by chaining setters on the nested
 * Builder and calling build(), whose constructor copies the eight values. Only the open flag can
 * change afterwards, through setOpen; the other fields are read-only from outside. statusStr and
 * statusInt are stored separately and nothing checks that they agree.
 */
package sales.guma.yx.goomasales.bean;

import java.io.Serializable;

public class PermissionItemDetail implements Serializable {
    private boolean isOpen;
    private String statusStr;
    private String permissionName;
    /**
     * The code array is taken by reference from the Builder and returned as-is by
     * getPermissionCode, so changing its elements elsewhere changes this object's codes too.
     */
    private String[] permissionCode;
    private int statusInt;
    private String pageName;
    private String pageClass;
    private String permissionIntro;

    public PermissionItemDetail(Builder builder) {
        isOpen = builder.isOpen;
        statusStr = builder.statusStr;
        statusInt = builder.statusInt;
        permissionName = builder.permissionName;
        permissionCode = builder.permissionCode;
        pageName = builder.pageName;
        pageClass = builder.pageClass;
        permissionIntro = builder.permissionIntro;
    }

    /**
     * The only mutator after construction; it flips the open state in place.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getStatusInt() {
        return statusInt;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String[] getPermissionCode() {
        return permissionCode;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageClass() {
        return pageClass;
    }

    public String getPermissionIntro() {
        return permissionIntro;
    }


    /**
     * Unset Builder fields arrive as null, false or 0. build() can be called again to make another
     * object with the current values.
     */
    public static class Builder {
        private boolean isOpen;
        private String statusStr;
        private int statusInt;
        private String permissionName;
        private String pageName;
        private String pageClass;
        private String permissionIntro;
        private String[] permissionCode;

        public Builder() {
        }

        public PermissionItemDetail build() {
            return new PermissionItemDetail(this);
        }

        public Builder setOpen(boolean open) {
            isOpen = open;
            return this;
        }

        public Builder setStatusStr(String statusStr) {
            this.statusStr = statusStr;
            return this;
        }

        public Builder setStatusInt(int statusInt) {
            this.statusInt = statusInt;
            return this;
        }

        public Builder setPermissionName(String permissionName) {
            this.permissionName = permissionName;
            return this;
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setPageClass(String pageClass) {
            this.pageClass = pageClass;
            return this;
        }

        public Builder setPermissionIntro(String permissionIntro) {
            this.permissionIntro = permissionIntro;
            return this;
        }

        /**
         * Stores the array reference as given, with no copy, so the Builder and every item built
         * from it share one array.
         */
        public Builder setPermissionCode(String[] permissionCode) {
            this.permissionCode = permissionCode;
            return this;
        }
    }
}
