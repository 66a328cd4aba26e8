/*
 * Holds a name, an id and two flags, all fixed by the constructor except checked, which setChecked
 * can change afterward.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class DistributeServiceBean extends BaseEntity {
    private String name;
    private boolean checked;
    private boolean need;
    private String id;

    /**
     * Parameter order is name, id, checked, need, which differs from the field declaration order,
     * so swapping the two booleans at a call site still compiles.
     */
    public DistributeServiceBean(String name, String id, boolean checked, boolean need) {
        this.name = name;
        this.id = id;
        this.checked = checked;
        this.need = need;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isNeed() {
        return need;
    }

    public String getId() {
        return id;
    }
}
