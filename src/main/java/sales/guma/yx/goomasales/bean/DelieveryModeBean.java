/*
 * Mutable holder for a checked flag, an int type and two Strings, with a getter and setter for
 * each; checked starts false and type starts at 0 until they are set.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class DelieveryModeBean extends BaseEntity {
    /**
     * Selection state that setChecked flips; nothing in this class keeps it exclusive across
     * instances, so unchecking other entries is up to callers.
     */
    private boolean checked;
    private int type;
    private String typeName;
    private String typeHint;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeHint() {
        return typeHint;
    }

    public void setTypeHint(String typeHint) {
        this.typeHint = typeHint;
    }
}
