/*
 * A user-type option from processUserTypeBean. The int code and the display name come from the
 * reply and have no setters, while checked is the one value a screen can change.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class UserTypeBean extends BaseEntity {
    private int usertype;
    private boolean checked;
    private String usertypename;

    public int getUsertype() {
        return usertype;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUsertypename() {
        return usertypename;
    }
}
