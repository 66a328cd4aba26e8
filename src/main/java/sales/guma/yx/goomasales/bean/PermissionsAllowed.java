/*
 * Serializable group that pairs a name, an allowed flag, a key property, a code array and a memo
 * with a list of PermissionItemDetail entries. All members are plain getters and setters.
 * isAllowed is stored, not computed from the items, so it changes only when setAllowed is called.
 */
package sales.guma.yx.goomasales.bean;

import java.io.Serializable;
import java.util.List;

public class PermissionsAllowed implements Serializable {
    private String permissionNameStr;
    private boolean isAllowed;
    private String keyProperty;
    private String[] permissionCode;
    /**
     * Holds the caller's list reference. It is null until setItemList runs, and edits to the list
     * or its items show through getItemList.
     */
    private List<PermissionItemDetail> itemList;
    private String permissionMeno;

    public String getPermissionMeno() {
        return permissionMeno;
    }

    public void setPermissionMeno(String permissionMeno) {
        this.permissionMeno = permissionMeno;
    }

    public void setKeyProperty(String keyProperty) {
        this.keyProperty = keyProperty;
    }

    public String getKeyProperty() {
        return keyProperty;
    }

    public String[] getPermissionCode() {
        return permissionCode;
    }

    public void setPermissionCode(String[] permissionCode) {
        this.permissionCode = permissionCode;
    }

    public String getPermissionNameStr() {
        return permissionNameStr;
    }

    public void setPermissionNameStr(String permissionNameStr) {
        this.permissionNameStr = permissionNameStr;
    }

    public boolean isAllowed() {
        return isAllowed;
    }

    public void setAllowed(boolean allowed) {
        isAllowed = allowed;
    }

    public List<PermissionItemDetail> getItemList() {
        return itemList;
    }

    public void setItemList(List<PermissionItemDetail> itemList) {
        this.itemList = itemList;
    }
}
