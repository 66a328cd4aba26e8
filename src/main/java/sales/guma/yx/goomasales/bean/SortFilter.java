/*
 * Mutable sort option: a display string, a sort key, a checked selection state, a clickedClose
 * flag and an INVALIDATE_TIME value, each with a getter and setter.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class SortFilter extends BaseEntity {
    private String sortStr;
    private boolean checked;
    private String sort;
    private boolean clickedClose;
    /**
     * Despite its constant-style name, INVALIDATE_TIME is an ordinary per-instance field that
     * starts at 0 and can be changed through setINVALIDATE_TIME.
     */
    private long INVALIDATE_TIME;

    public String getSortStr() {
        return sortStr;
    }

    public void setSortStr(String sortStr) {
        this.sortStr = sortStr;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public boolean isClickedClose() {
        return clickedClose;
    }

    public void setClickedClose(boolean clickedClose) {
        this.clickedClose = clickedClose;
    }

    public long getINVALIDATE_TIME() {
        return INVALIDATE_TIME;
    }

    public void setINVALIDATE_TIME(long INVALIDATE_TIME) {
        this.INVALIDATE_TIME = INVALIDATE_TIME;
    }
}
