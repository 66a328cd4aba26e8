/*
 * Mutable status option: a display string, a status key kept as a string, and checked and first
 * flags, all read and written through accessors.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class StatusFilter extends BaseEntity {
    /**
     * Both flags start false on a new instance, so neither is set until its setter is called.
     */
    private boolean first;
    private boolean checked;
    private String statusStr;
    private String status;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
