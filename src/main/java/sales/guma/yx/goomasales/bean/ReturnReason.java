/*
 * Holds one selectable return reason with two flags, isChecked and isFirstClicked, both false
 * until set.
 */
package sales.guma.yx.goomasales.bean;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 * 描述:商家退货原因
 */

public class ReturnReason extends BaseEntity {
    private String returnReason;
    private boolean isChecked;
    /**
     * Kept apart from isChecked, so a reason can be marked first-clicked whether or not it is
     * currently checked.
     */
    private boolean isFirstClicked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public boolean isFirstClicked() {
        return isFirstClicked;
    }

    public void setFirstClicked(boolean firstClicked) {
        isFirstClicked = firstClicked;
    }
}
