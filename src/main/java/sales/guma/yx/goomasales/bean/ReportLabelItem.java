/*
 * Label line with a level, a number and an ischecked marker that callers can change, plus a
 * required value that only has a getter.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

public class ReportLabelItem extends BaseEntity {
    private int number;
    private int required;
    private String level;
    /**
     * ischecked is an int rather than a boolean; a fresh item holds 0.
     */
    private int ischecked;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getRequired() {
        return required;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getIschecked() {
        return ischecked;
    }

    public void setIschecked(int ischecked) {
        this.ischecked = ischecked;
    }
}
