/*
 * Selectable option holding a display name, a nick name and a checked flag. Only checked can
 * change after construction.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ChooseBean extends BaseEntity {
    private boolean checked;
    private String name;
    private String nickName;

    /**
     * The argument order is nickName, checked, name, which differs from the field order, so
     * swapping the two Strings still compiles.
     */
    public ChooseBean(String nickName, boolean checked, String name) {
        this.nickName = nickName;
        this.checked = checked;
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }
}
